package com.tcs.it.stockdetails;

/**
 * A supplier found by the stock search: code, name and its section list (SECLIST, "-" for none).
 */
public class StockModel {
    private String supCode, supName, seclist;

    public String getSupCode() {
        return supCode;
    }

    public void setSupCode(String supCode) {
        this.supCode = supCode;
    }

    public String getSupName() {
        return supName;
    }

    public void setSupName(String supName) {
        this.supName = supName;
    }

    public String getSeclist() {
        return seclist;
    }

    public void setSeclist(String seclist) {
        this.seclist = seclist;
    }
}
