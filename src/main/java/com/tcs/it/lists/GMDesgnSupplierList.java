package com.tcs.it.lists;

/**
 * Supplier row of the GM design list: code, name, city and the ISSUPMRP flag shown beside the name.
 */
public class GMDesgnSupplierList {
    private String supCode;
    private String supName;
    private String supCity;
    private String SUPMRP;

    public GMDesgnSupplierList(String supCode, String supName, String supCity, String SUPMRP) {
        this.supCode = supCode;
        this.supName = supName;
        this.supCity = supCity;
        this.SUPMRP = SUPMRP;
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

    public String getSUPMRP() {
        return SUPMRP;
    }
}
