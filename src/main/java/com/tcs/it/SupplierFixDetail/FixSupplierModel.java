/*
 * Holds a supplier code, name and a Seclist string, all with package access. toString renders
 * "code - name", for example "S01 - Alpha", and leaves Seclist out, so that value is read only
 * through getSeclist.
 */
package com.tcs.it.SupplierFixDetail;

public class FixSupplierModel {
    String Supcode;
    String Supname;
    String Seclist;

    public FixSupplierModel() {

    }

    public FixSupplierModel(String supcode, String supname,String Seclist) {
        Supcode = supcode;
        Supname = supname;
        this.Seclist = Seclist;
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

    public String getSeclist() {
        return Seclist;
    }

    public void setSeclist(String seclist) {
        Seclist = seclist;
    }

    @Override
    public String toString() {
        return Supcode+" - "+Supname;
    }
}
