/*
 * Keeps three Strings for a supplier: a code, a name and a city. The constructor sets them and the
 * setters can replace them, with no validation.
 */
package com.tcs.it.lists;

public class GRSupplierList {

    private String grsupCode;
    private String grsupName;
    private String grsupCity;

    /**
     * All three parameters are Strings, so passing name and code the wrong way round still
     * compiles; arguments must follow the code, name, city order.
     */
    public GRSupplierList(String grsupCode, String grsupName, String grsupCity) {
        this.grsupCode = grsupCode;
        this.grsupName = grsupName;
        this.grsupCity = grsupCity;
    }

    public String getGrsupCode() {
        return grsupCode;
    }

    public void setGrsupCode(String grsupCode) {
        this.grsupCode = grsupCode;
    }

    public String getGrsupName() {
        return grsupName;
    }

    public void setGrsupName(String grsupName) {
        this.grsupName = grsupName;
    }

    public String getGrsupCity() {
        return grsupCity;
    }

    public void setGrsupCity(String grsupCity) {
        this.grsupCity = grsupCity;
    }
}
