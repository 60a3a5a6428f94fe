package com.tcs.it.airportheadack;

/**
 * Supplier row (code, name, city) of the supplier list.
 */
public class AirportHeadDesgnSupplierList {
    private String supCode;
    private String supName;
    private String supCity;

    public AirportHeadDesgnSupplierList(String supCode, String supName, String supCity) {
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
