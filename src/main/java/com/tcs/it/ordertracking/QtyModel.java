/*
 * Mutable holder for one order line. It keeps string fields for year, number, serial number,
 * product code, rate, design, supplier, order quantity, value, pending quantity and ready
 * quantity, plus an int CHECK flag. QtyAdapter displays these fields and parses PORQTY and PenQty
 * as integers. It writes RdyQty and CHECK back when the user edits the ready quantity.
 */
package com.tcs.it.ordertracking;

public class QtyModel {
    /**
     * Fields are package-private, so other classes in this package can read and write them without
     * the accessors.
     */
    String PORYEAR,PORNUMB,PORSRNO,PRDCODE,PORPRAT,PORDESG,SUPCODE,PORQTY,PORVAL,PenQty,RdyQty;
    /**
     * In QtyAdapter, 0 forces the ready quantity to show "0"; any other value lets it show order
     * quantity minus pending quantity.
     */
    int CHECK;
    /**
     * Leaves every string null and CHECK at 0.
     */
    public QtyModel(){
    }
    /**
     * Parameter order differs from the field declaration: PORQTY and PORVAL come before SUPCODE,
     * then PenQty, RdyQty and CHECK, so callers must follow this order.
     */
    public QtyModel(String PORYEAR,String PORNUMB,String PORSRNO,String PRDCODE,String PORPRAT,String PORDESG,String PORQTY,String PORVAL,String SUPCODE,String PenQty,String RdyQty,int CHECK){
        this.PORYEAR=PORYEAR;
        this.PORNUMB=PORNUMB;
        this.PORSRNO=PORSRNO;
        this.PRDCODE=PRDCODE;
        this.PORPRAT=PORPRAT;
        this.PORDESG=PORDESG;
        this.PORQTY=PORQTY;
        this.PORVAL=PORVAL;
        this.SUPCODE=SUPCODE;
        this.CHECK=CHECK;
        this.PenQty=PenQty;
        this.RdyQty=RdyQty;
    }

    public String getPORYEAR() {
        return PORYEAR;
    }

    public void setPORYEAR(String PORYEAR) {
        this.PORYEAR = PORYEAR;
    }

    public String getPORNUMB() {
        return PORNUMB;
    }

    public void setPORNUMB(String PORNUMB) {
        this.PORNUMB = PORNUMB;
    }

    public String getPORSRNO() {
        return PORSRNO;
    }

    public void setPORSRNO(String PORSRNO) {
        this.PORSRNO = PORSRNO;
    }

    public String getPRDCODE() {
        return PRDCODE;
    }

    public void setPRDCODE(String PRDCODE) {
        this.PRDCODE = PRDCODE;
    }

    public String getPORPRAT() {
        return PORPRAT;
    }

    public void setPORPRAT(String PORPRAT) {
        this.PORPRAT = PORPRAT;
    }

    public String getPORDESG() {
        return PORDESG;
    }

    public void setPORDESG(String PORDESG) {
        this.PORDESG = PORDESG;
    }

    public String getPORQTY() {
        return PORQTY;
    }

    public void setPORQTY(String PORQTY) {
        this.PORQTY = PORQTY;
    }

    public String getPORVAL() {
        return PORVAL;
    }

    public void setPORVAL(String PORVAL) {
        this.PORVAL = PORVAL;
    }

    public String getSUPCODE() {
        return SUPCODE;
    }

    public void setSUPCODE(String SUPCODE) {
        this.SUPCODE = SUPCODE;
    }


    public int getCHECK() {
        return CHECK;
    }

    public void setCHECK(int CHECK) {
        this.CHECK = CHECK;
    }

    public String getPenQty() {
        return PenQty;
    }

    public void setPenQty(String penQty) {
        PenQty = penQty;
    }

    public String getRdyQty() {
        return RdyQty;
    }

    public void setRdyQty(String rdyQty) {
        RdyQty = rdyQty;
    }
}
