/*
 * Holds one supplier row for the supplier list: supcode, supname, ctyname, order quantity, order
 * value and purchase-order count. OP_SupplierDetails builds each row with the no-argument
 * constructor and setters from one JSON object. It reads supcode back when a row is tapped. The
 * six-argument constructor fills the same fields in one call.
 */
package com.tcs.it.ZF_OrderDetail;

public class OP_SupModel {
    String supcode;
    String supname;
    String ctyname;
    int ordqty;
    /**
     * The order value stays a String copied from the JSON "ORDERVAL" text, so no numeric parsing
     * or rounding happens here.
     */
    String ordval;
    int pocount;

    public OP_SupModel() {
    }

    public OP_SupModel(String SUPCODE, String SUPNAME, String CTYNAME, int ORDQTY, String ORDVAL, int POCOUNT) {
        this.supcode = SUPCODE;
        this.supname = SUPNAME;
        this.ctyname = CTYNAME;
        this.ordqty = ORDQTY;
        this.ordval = ORDVAL;
        this.pocount = POCOUNT;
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

    public String getCtyname() {
        return ctyname;
    }

    public void setCtyname(String ctyname) {
        this.ctyname = ctyname;
    }

    public int getOrdqty() {
        return ordqty;
    }

    public void setOrdqty(int ordqty) {
        this.ordqty = ordqty;
    }

    public String getOrdval() {
        return ordval;
    }

    public void setOrdval(String ordval) {
        this.ordval = ordval;
    }
    public int getPocount() {
        return pocount;
    }

    public void setPocount(int pocount) {
        this.pocount = pocount;
    }
}
