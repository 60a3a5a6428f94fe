/*
 * Holds a supplier's code, name and group code as plain Strings. toString gives a "code - name"
 * label.
 */
package com.tcs.it.POConvertDetail;

public class SupModel {
    String Supcode;
    String Supname;
    String Sgrcode;

    public SupModel() {
    }

    public SupModel(String Supcode, String Supname, String Sgrcode) {
        this.Supcode = Supcode;
        this.Supname = Supname;
        this.Sgrcode = Sgrcode;
    }

    public String getSupcode() {
        return Supcode;
    }

    public void setSupcode(String supcode) {
        Supcode = supcode;
    }

    public String getSupname() {
        return Supname;
    }

    public void setSupname(String supname) {
        Supname = supname;
    }

    public String getSgrcode() {
        return Sgrcode;
    }

    public void setSgrcode(String sgrcode) {
        Sgrcode = sgrcode;
    }

    /**
     * Code "A1" and name "Alpha" give "A1 - Alpha". A null field prints as "null".
     */
    @Override
    public String toString() {
        return Supcode+" - "+ Supname;
    }
}
