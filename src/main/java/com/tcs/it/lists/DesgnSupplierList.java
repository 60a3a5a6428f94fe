package com.tcs.it.lists;

/**
 * A supplier row of the design acknowledgement lists: code, name and city as the service gives them.
 */
public class DesgnSupplierList {

    private String supCode;
    private String supName;
    private String supCity;

    public DesgnSupplierList(String supCode, String supName, String supCity) {
        this.supCode = supCode;
        this.supName = supName;
        this.supCity = supCity;
    }

    public String getSupCode() {
        return supCode;
    }

    public String getSupName() {
        return supName;
    }

    public String getSupCity() {
        return supCity;
    }
}
