/*
 * Holds one supplier entry of code, name, sgrcode and mobile number as private Strings with plain
 * accessors; toString gives a "code - name" text wherever the object is turned into a string.
 */
package com.tcs.it.SupplierAppointment;

public class APSupplierModel {
    private String supcode;
    private String supname;
    private String sgrcode;
    private String supmobi;

    public APSupplierModel(String supcode, String supname, String sgrcode, String supmobi) {
        this.supcode = supcode;
        this.supname = supname;
        this.sgrcode = sgrcode;
        this.supmobi = supmobi;
    }

    public String getSupcode() {
        return supcode;
    }

    public void setSupcode(String supcode) {
        this.supcode = supcode;
    }

    public String getSupname() {
        return supname;
    }

    public void setSupname(String supname) {
        this.supname = supname;
    }

    public String getSgrcode() {
        return sgrcode;
    }

    public void setSgrcode(String sgrcode) {
        this.sgrcode = sgrcode;
    }

    public String getSupmobi() {
        return supmobi;
    }

    public void setSupmobi(String supmobi) {
        this.supmobi = supmobi;
    }

    @Override
    public String toString() {
        return supcode+" - "+supname;
    }
}
