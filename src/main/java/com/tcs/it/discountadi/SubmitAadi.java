/*
 * Holds the same eight strings as StockSubmitModel plus stockVal. Unlike the two submit models, it
 * also has a no-argument constructor, so an instance can start empty and be filled through
 * setters; any field left unset stays null.
 */
package com.tcs.it.discountadi;

public class SubmitAadi {

    String Supcode;
    String Secrgno;
    String Secname;
    String type;
    String proDet;
    String Spldis;
    String Adduser;
    String baseimage;
    /**
     * stockVal is text, not a number, so callers must parse it before computing with it.
     */
    String stockVal;

    public SubmitAadi() {
    }

    /**
     * Takes the eight submit values in StockSubmitModel's order, then stockVal last; all are
     * strings, so a swap compiles without warning.
     */
    public SubmitAadi(String supcode, String secrgno, String secname, String type, String proDet, String spldis, String adduser, String baseimage, String stockVal) {
        Supcode = supcode;
        Secrgno = secrgno;
        Secname = secname;
        this.type = type;
        this.proDet = proDet;
        Spldis = spldis;
        Adduser = adduser;
        this.baseimage = baseimage;
        this.stockVal = stockVal;
    }

    public String getStockVal() {
        return stockVal;
    }

    public void setStockVal(String stockVal) {
        this.stockVal = stockVal;
    }

    public String getSupcode() {
        return Supcode;
    }

    public void setSupcode(String supcode) {
        Supcode = supcode;
    }

    public String getSecrgno() {
        return Secrgno;
    }

    public void setSecrgno(String secrgno) {
        Secrgno = secrgno;
    }

    public String getSecname() {
        return Secname;
    }

    public void setSecname(String secname) {
        Secname = secname;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProDet() {
        return proDet;
    }

    public void setProDet(String proDet) {
        this.proDet = proDet;
    }


    public String getSpldis() {
        return Spldis;
    }

    public void setSpldis(String spldis) {
        Spldis = spldis;
    }

    public String getAdduser() {
        return Adduser;
    }

    public void setAdduser(String adduser) {
        Adduser = adduser;
    }

    public String getBaseimage() {
        return baseimage;
    }

    public void setBaseimage(String baseimage) {
        this.baseimage = baseimage;
    }


}
