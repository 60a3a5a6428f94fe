/*
 * Keeps three Strings for a supplier: a code, a name and a city. The constructor sets them and the
 * setters can replace them, with no validation.
 */
package com.tcs.it.lists;

public class LRSupplierList {

    private String lrsupCode;
    private String lrsupName;
    private String lrsupCity;

    /**
     * All three parameters are Strings, so passing name and code the wrong way round still
     * compiles; arguments must follow the code, name, city order.
     */
    public LRSupplierList(String lrsupCode, String lrsupName, String lrsupCity) {
        this.lrsupCode = lrsupCode;
        this.lrsupName = lrsupName;
        this.lrsupCity = lrsupCity;
    }

    public String getLrsupCode() {
        return lrsupCode;
    }

    public void setLrsupCode(String lrsupCode) {
        this.lrsupCode = lrsupCode;
    }

    public String getLrsupName() {
        return lrsupName;
    }

    public void setLrsupName(String lrsupName) {
        this.lrsupName = lrsupName;
    }

    public String getLrsupCity() {
        return lrsupCity;
    }

    public void setLrsupCity(String lrsupCity) {
        this.lrsupCity = lrsupCity;
    }
}
