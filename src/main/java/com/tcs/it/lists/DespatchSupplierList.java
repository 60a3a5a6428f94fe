/*
 * Holds a supplier's code, name and city, set only in the constructor and read through getters,
 * with no setters.
 */
package com.tcs.it.lists;

/**
 * Supplier row (code, name, city) of the supplier list.
 */
public class DespatchSupplierList {
    /**
     * Values are stored as given, with no null check.
     */
    private String supCode;
    private String supName;
    private String supCity;

    public DespatchSupplierList(String supCode, String supName, String supCity) {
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
