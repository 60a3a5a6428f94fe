/*
 * Holds one product-and-supplier row as eleven Strings, set together by the constructor. The
 * fields are public and also have getters and setters, so callers can read or write them either
 * way and both routes see the same value.
 */
package com.tcs.it.lists;

public class Requestlist {

    /**
     * Nothing here checks or parses these values; purrate and mrp, for instance, stay as the text
     * supplied.
     */
    public String prdcode;
    public String prdname;
    public String supcode;
    public String supname;
    public String supcity;
    public String purrate;
    public String mrp;
    /**
     * image holds whatever String the caller passes; this class neither loads nor checks it.
     */
    public String image;
    public String designno;
    public String designsrno;
    public String branch;

    /**
     * Parameter order differs from field order: image is the tenth argument, after designno and
     * designsrno, although it is declared before them, and branch comes last. All eleven are
     * Strings, so a misplaced argument compiles and lands in the wrong field.
     */
    public Requestlist(String prdcode, String prdname, String supcode, String supname, String supcity, String purrate, String mrp, String designno, String designsrno,String image,String branch) {
        this.prdcode = prdcode;
        this.prdname = prdname;
        this.supcode = supcode;
        this.supname = supname;
        this.supcity = supcity;
        this.purrate = purrate;
        this.mrp = mrp;
        this.image = image;
        this.designno = designno;
        this.designsrno = designsrno;
        this.branch = branch;


    }


    public String getPrdcode() {
        return prdcode;
    }

    public void setPrdcode(String prdcode) {
        this.prdcode = prdcode;
    }

    public String getPrdname() {
        return prdname;
    }

    public void setPrdname(String prdname) {
        this.prdname = prdname;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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

    public String getSupcity() {
        return supcity;
    }

    public void setSupcity(String supcity) {
        this.supcity = supcity;
    }

    public String getPurrate() {
        return purrate;
    }

    public void setPurrate(String purrate) {
        this.purrate = purrate;
    }

    public String getMrp() {
        return mrp;
    }

    public void setMrp(String mrp) {
        this.mrp = mrp;
    }

    public String getDesignno() {
        return designno;
    }

    public void setDesignno(String designno) {
        this.designno = designno;
    }

    public String getDesignsrno() {
        return designsrno;
    }

    public void setDesignsrno(String designsrno) {
        this.designsrno = designsrno;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getBranch() {
        return branch;
    }
}
