/*
 * Pairs a code with a name as two mutable Strings, set by the constructor and changeable later
 * through setters; neither value is checked, so either may be null or empty.
 */
package com.tcs.it.lists;

public class GRSectionList {
    private String grsecCode;
    private String grsecName;

    public GRSectionList(String grsecCode, String grsecName) {
        this.grsecCode = grsecCode;
        this.grsecName = grsecName;
    }

    public String getGrsecCode() {
        return grsecCode;
    }

    public void setGrsecCode(String grsecCode) {
        this.grsecCode = grsecCode;
    }

    public String getGrsecName() {
        return grsecName;
    }

    public void setGrsecName(String grsecName) {
        this.grsecName = grsecName;
    }
}
