/*
 * Carries the same eight strings as SectionSubmitModel. A single constructor sets all of them
 * together and stores them without checks.
 */
package com.tcs.it.discountadi;

public class StockSubmitModel {

    String Supcode;
    String Secrgno;
    String Secname;
    String type;
    String proDet;
    String Spldis;
    String Adduser;
    /**
     * baseimage is kept as a plain string, so any encoding must be done before it is passed in.
     */
    String baseimage;

    /**
     * Parameter order matches SectionSubmitModel's constructor, so one argument list builds either
     * type; all are strings, so a misordered call still compiles.
     */
    public StockSubmitModel(String supcode, String secrgno, String secname, String type, String proDet, String spldis, String adduser, String baseimage) {
        Supcode = supcode;
        Secrgno = secrgno;
        Secname = secname;
        this.type = type;
        this.proDet = proDet;
        Spldis = spldis;
        Adduser = adduser;
        this.baseimage = baseimage;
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

    /**
     * Unlike SectionSubmitModel, proDet is reached here through getProDet and setProDet.
     */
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
