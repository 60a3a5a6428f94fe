/*
 * Holds one supplier as four Strings, set together by the constructor in declaration order and
 * read or replaced through getters and setters.
 */
package com.tcs.it.lists;

public class SupplierList {

    private String supCode;
    private String supName;
    private String supCity;
    private String VER;

    /**
     * No argument is checked, so null or empty values are kept and returned as given; VER is plain
     * text like the other fields.
     */
    public SupplierList(String supCode, String supName, String supCity, String VER) {
        this.supCode = supCode;
        this.supName = supName;
        this.supCity = supCity;
        this.VER = VER;
    }

    public String getSupCode() {
        return supCode;
    }

    public void setSupCode(String supCode) {
        this.supCode = supCode;
    }

    public String getVER() {
        return VER;
    }

    public void setVER(String VER) {
        this.VER = VER;
    }

    public String getSupName() {
        return supName;
    }

    public void setSupName(String supName) {
        this.supName = supName;
    }

    public String getSupCity() {
        return supCity;
    }

    public void setSupCity(String supCity) {
        this.supCity = supCity;
    }
}
