/*
 * Holds SuplierName, SupplierCode and Cityname as strings set through setters. With only the
 * default constructor, each field is null until it is set.
 */
package com.tcs.it.discountadi;

public class SupplierSearchModel {

    String SuplierName;
    String SupplierCode;
    String Cityname;

    public String getSuplierName() {
        return SuplierName;
    }

    public void setSuplierName(String suplierName) {
        SuplierName = suplierName;
    }

    public String getSupplierCode() {
        return SupplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        SupplierCode = supplierCode;
    }

    public String getCityname() {
        return Cityname;
    }

    public void setCityname(String cityname) {
        Cityname = cityname;
    }
}
