/*
 * Holds a supplier's code, name, mobile and mail as plain strings. Its text form joins code and
 * name, so both show wherever items are rendered through toString.
 */
package com.tcs.it.serviceRequest;

public class serSupplierModel {

    private String supcode;
    private String supname;
    private String supmobi;
    private String supmail;


    /**
     * Arguments go code, name, mobile, mail, matching the field order. All are Strings, so a
     * swapped pair compiles without error.
     */
    public serSupplierModel(String supcode, String supname, String supmobi, String supmail) {
        this.supcode = supcode;
        this.supname = supname;
        this.supmobi = supmobi;
        this.supmail = supmail;
    }

    public String getSupcode() {
        return supcode;
    }

    public void setSupcode(String supcode) {
        this.supcode = supcode;
    }

    public String getSupmobi() {
        return supmobi;
    }

    public void setSupmobi(String supmobi) {
        this.supmobi = supmobi;
    }

    public String getSupmail() {
        return supmail;
    }

    public void setSupmail(String supmail) {
        this.supmail = supmail;
    }

    public String getSupname() {
        return supname;
    }

    public void setSupname(String supname) {
        this.supname = supname;
    }

    @Override
    public String toString() {
        // Code S01 and name Steel give "S01 - Steel". The mobile and mail are left out.
        return this.supcode + " - " + this.supname;
    }
}
