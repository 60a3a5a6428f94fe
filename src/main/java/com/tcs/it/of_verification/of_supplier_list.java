/*
 * Holds one supplier row for the verification screens: code, name, city, a verification status and
 * a type, each readable and replaceable through a getter and setter. of_supplierAdapter shows
 * name, code and city and uses the status to choose the row colour.
 */
package com.tcs.it.of_verification;

public class of_supplier_list {
    private String supCode, supName, supCity, VER, type;

    public of_supplier_list(String supCode, String supName, String supCity, String VER, String type) {
        this.supCode = supCode;
        this.supName = supName;
        this.supCity = supCity;
        this.VER = VER;
        this.type = type;
    }

    public String getSupCode() {
        return supCode;
    }

    public void setSupCode(String supCode) {
        this.supCode = supCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * of_supplierAdapter compares this case-insensitively with "NOT VERIFIED", so a null value
     * there throws.
     */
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
