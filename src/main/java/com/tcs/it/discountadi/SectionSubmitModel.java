/*
 * Carries eight strings for one submission and stores them as given, with no checks. The only
 * constructor takes all eight, so an instance cannot be made empty, though each value can still be
 * replaced through its setter.
 */
package com.tcs.it.discountadi;

public class SectionSubmitModel {
    String Supcode;
    String Secrgno;
    String Secname;
    String type;
    String proDet;
    String Spldis;
    String Adduser;
    String baseimage;

    /**
     * Arguments are positional and all strings, so swapping two compiles but stores values under
     * the wrong fields; keep the order supcode, secrgno, secname, type, proDet, Spldis, adduser,
     * baseimage.
     */
    public SectionSubmitModel(String supcode, String secrgno, String secname, String type, String proDet, String Spldis, String adduser, String baseimage) {
        Supcode = supcode;
        Secrgno = secrgno;
        Secname = secname;
        this.type = type;
        this.proDet = proDet;
        this.Spldis = Spldis;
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
     * The accessor pair named ProType reads and writes the proDet field; this class has no
     * getProDet.
     */
    public String getProType() {
        return proDet;
    }

    public void setProType(String proType) {
        this.proDet = proType;
    }

    public String getSpldis() {
        return Spldis;
    }

    public void setSpldis(String spldis) {
        this.Spldis = spldis;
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
