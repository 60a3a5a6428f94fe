/*
 * Pairs a code with a name as two mutable Strings, set by the constructor and replaceable through
 * setters; neither value is checked, so either may be null or empty.
 */
package com.tcs.it.lists;

public class LRSectionList {
    private String lrsecCode;
    private String lrsecName;

    public LRSectionList(String lrsecCode, String lrsecName) {
        this.lrsecCode = lrsecCode;
        this.lrsecName = lrsecName;
    }

    public String getLrsecCode() {
        return lrsecCode;
    }

    public void setLrsecCode(String lrsecCode) {
        this.lrsecCode = lrsecCode;
    }

    public String getLrsecName() {
        return lrsecName;
    }

    public void setLrsecName(String lrsecName) {
        this.lrsecName = lrsecName;
    }
}
