/*
 * Holds branch, supplier, order and product values as plain mutable fields. Each field is read and
 * written through a getter and setter pair with no validation or conversion. State lives in each
 * instance, not in static fields, so code that shares these values must pass the same Globals
 * object around. Setters simply overwrite, so the last call wins and a null argument clears a
 * value.
 */
package com.tcs.it.utils;

import java.io.File;

public class Globals {

    /**
     * Quantities, rates, discounts and dates are all held as text, so any parsing is left to
     * callers; a field that was never set reads as null.
     */
    private String BRNDISC,BRNDUE,SELECTOR,STR_BRNACH,STR_SUPCODE,STR_SUPNAME,STR_REQUIREMENTQTY,STR_SALRATE,
            STR_REGDISC,STR_SPLDISC,STR_PCSLES,STR_DUEDATE,STR_DELDAYS,OP_SUPCODE,OP_TYPE,REQQTYCAL,STR_AVBFROMSIZE,STR_AVBTOSIZE;
    private File ImageFile;
    private String STR_COLOR,STR_NOOFCOLOR,STR_ISSUPALLOWPHOTO,STR_DESNO,STR_CUTT,STR_PERSETQTY,STR_SIZEMODE,STR_MTRPERPCS,
            STR_WEIGHT,STR_NOOFSETS,STR_PRODCODE,STR_QTY,STR_PURRATE,STR_SECCODE;
    /**
     * Unlike the other fields this is an int, so it reads 0, not null, until setSTR_SECGRP is
     * called.
     */
    private int STR_SECGRP;


    public String getSELECTOR() {
        return SELECTOR;
    }

    public void setSELECTOR(String SELECTOR) {
        this.SELECTOR = SELECTOR;
    }

    public String getBRNDISC() {
        return BRNDISC;
    }

    public void setBRNDISC(String BRNDISC) {
        this.BRNDISC = BRNDISC;
    }

    public String getBRNDUE() {
        return BRNDUE;
    }

    public void setBRNDUE(String BRNDUE) {
        this.BRNDUE = BRNDUE;
    }

    public String getSTR_SECCODE() {
        return STR_SECCODE;
    }

    public void setSTR_SECCODE(String STR_SECCODE) {
        this.STR_SECCODE = STR_SECCODE;
    }

    public int getSTR_SECGRP() {
        return STR_SECGRP;
    }

    public void setSTR_SECGRP(int STR_SECGRP) {
        this.STR_SECGRP = STR_SECGRP;
    }

    /**
     * These accessor names drop the STR_ prefix: getBRNACH and setBRNACH work on STR_BRNACH. The
     * SUPCODE, SUPNAME, SALRATE, REGDISC, SPLDISC, PCSLES, DUEDATE and DELDAYS pairs follow the
     * same pattern.
     */
    public String getBRNACH() {
        return STR_BRNACH;
    }

    public void setBRNACH(String STR_BRNACH) {
        this.STR_BRNACH = STR_BRNACH;
    }

    public String getSUPCODE() {
        return STR_SUPCODE;
    }

    public void setSUPCODE(String STR_SUPCODE) {
        this.STR_SUPCODE = STR_SUPCODE;
    }

    public String getSUPNAME() {
        return STR_SUPNAME;
    }

    public void setSUPNAME(String STR_SUPNAME) {
        this.STR_SUPNAME = STR_SUPNAME;
    }

    public String getSTR_REQUIREMENTQTY() {
        return STR_REQUIREMENTQTY;
    }

    public void setSTR_REQUIREMENTQTY(String STR_REQUIREMENTQTY) {
        this.STR_REQUIREMENTQTY = STR_REQUIREMENTQTY;
    }

    public String getSALRATE() {
        return STR_SALRATE;
    }

    public void setSALRATE(String STR_SALRATE) {
        this.STR_SALRATE = STR_SALRATE;
    }

    public String getREGDISC() {
        return STR_REGDISC;
    }

    public void setREGDISC(String STR_REGDISC) {
        this.STR_REGDISC = STR_REGDISC;
    }

    public String getSPLDISC() {
        return STR_SPLDISC;
    }

    public void setSPLDISC(String STR_SPLDISC) {
        this.STR_SPLDISC = STR_SPLDISC;
    }

    public String getPCSLES() {
        return STR_PCSLES;
    }

    public void setPCSLES(String STR_PCSLES) {
        this.STR_PCSLES = STR_PCSLES;
    }

    public String getDUEDATE() {
        return STR_DUEDATE;
    }

    public void setDUEDATE(String STR_DUEDATE) {
        this.STR_DUEDATE = STR_DUEDATE;
    }

    public String getDELDAYS() {
        return STR_DELDAYS;
    }

    public void setDELDAYS(String STR_DELDAYS) {
        this.STR_DELDAYS = STR_DELDAYS;
    }

    public String getSTR_COLOR() {
        return STR_COLOR;
    }

    public void setSTR_COLOR(String STR_COLOR) {
        this.STR_COLOR = STR_COLOR;
    }

    public String getSTR_ISSUPALLOWPHOTO() {
        return STR_ISSUPALLOWPHOTO;
    }

    public void setSTR_ISSUPALLOWPHOTO(String STR_ISSUPALLOWPHOTO) {
        this.STR_ISSUPALLOWPHOTO = STR_ISSUPALLOWPHOTO;
    }

    /**
     * The matching setREQQTYCAL is further down, after the OP_ accessors.
     */
    public String getREQQTYCAL() {
        return REQQTYCAL;
    }

    public String getOP_SUPCODE() {
        return OP_SUPCODE;
    }

    public void setOP_SUPCODE(String OP_SUPCODE) {
        this.OP_SUPCODE = OP_SUPCODE;
    }

    public String getOP_TYPE() {
        return OP_TYPE;
    }

    public void setOP_TYPE(String OP_TYPE) {
        this.OP_TYPE = OP_TYPE;
    }

    public void setREQQTYCAL(String REQQTYCAL) {
        this.REQQTYCAL = REQQTYCAL;
    }

    /**
     * Private, so only code inside Globals can assign ImageFile.
     */
    private void setImageFile(File imageFile) {
        ImageFile = imageFile;
    }

}
