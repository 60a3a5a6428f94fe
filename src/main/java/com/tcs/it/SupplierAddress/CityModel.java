/*
 * Holds one Ctycode and Ctyname pair. toString returns Ctyname, which is the text an ArrayAdapter
 * shows for each spinner entry.
 */
package com.tcs.it.SupplierAddress;

public class CityModel {
    String Ctycode,Ctyname;

    public CityModel() {
    }

    public CityModel(String ctycode, String ctyname) {

        Ctycode = ctycode;
        Ctyname = ctyname;
    }

    public String getCtycode() {
        return Ctycode;
    }

    public void setCtycode(String ctycode) {
        Ctycode = ctycode;
    }

    public String getCtyname() {
        return Ctyname;
    }

    public void setCtyname(String ctyname) {
        Ctyname = ctyname;
    }

    public String toString() {
        return Ctyname;
    }
}
