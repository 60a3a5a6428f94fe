/*
 * Holds one catalogue row for CatAdapter as sixteen String fields, set together by the full
 * constructor or one at a time by setters. CatAdapter reads eight of them into text views:
 * PORDESG, NOOFCLR, NOOFSET, PURRATE, QUANTITY, SALRATE, PRDCODE and PRDNAME.
 */
package com.tcs.it.ProductCatalogue;

public class CatMainModel {
    /**
     * Being Strings matters to CatAdapter, which passes them straight to TextView.setText, where
     * an int would be taken as a resource id. They are package-private, so same-package code can
     * reach them directly.
     */
    String ENTYEAR;
    String ENTNUMB;
    String SUPCODE;
    String PORDESG;
    String DESPATH;
    String ISSI;
    String NOOFSET;
    String NOOFCLR;
    String NOOFSIZE;
    String QUANTITY;
    String SUPNAME;
    String PURRATE;
    String GRPCODE;
    String PRDCODE;
    String SALRATE;
    String PRDNAME;

    /**
     * All fields stay null until set. CatAdapter would then show empty text, and the code/name
     * pair would print as "null/null".
     */
    public CatMainModel() {
    }

    /**
     * Takes PRDCODE before GRPCODE, the reverse of the field order. Both are Strings, so swapped
     * arguments still compile.
     */
    public CatMainModel(String ENTYEAR, String ENTNUMB, String SUPCODE, String PORDESG, String DESPATH, String ISSI, String NOOFSET, String NOOFCLR, String NOOFSIZE, String QUANTITY, String SUPNAME, String PURRATE, String PRDCODE, String GRPCODE, String SALRATE, String PRDNAME) {
        this.ENTYEAR = ENTYEAR;
        this.ENTNUMB = ENTNUMB;
        this.SUPCODE = SUPCODE;
        this.PORDESG = PORDESG;
        this.DESPATH = DESPATH;
        this.ISSI = ISSI;
        this.NOOFSET = NOOFSET;
        this.NOOFCLR = NOOFCLR;
        this.NOOFSIZE = NOOFSIZE;
        this.QUANTITY = QUANTITY;
        this.SUPNAME = SUPNAME;
        this.PURRATE = PURRATE;
        this.GRPCODE = GRPCODE;
        this.PRDCODE = PRDCODE;
        this.SALRATE = SALRATE;
        this.PRDNAME = PRDNAME;
    }

    /**
     * Getters and setters only read or replace a single field, and nothing is validated.
     */
    public String getPRDNAME() {
        return PRDNAME;
    }

    public void setPRDNAME(String PRDNAME) {
        this.PRDNAME = PRDNAME;
    }

    public String getSALRATE() {
        return SALRATE;
    }

    public void setSALRATE(String SALRATE) {
        this.SALRATE = SALRATE;
    }

    public String getPRDCODE() {
        return PRDCODE;
    }

    public void setPRDCODE(String PRDCODE) {
        this.PRDCODE = PRDCODE;
    }

    public String getGRPCODE() {
        return GRPCODE;
    }

    public void setGRPCODE(String GRPCODE) {
        this.GRPCODE = GRPCODE;
    }

    public String getPURRATE() {
        return PURRATE;
    }

    public void setPURRATE(String PURRATE) {
        this.PURRATE = PURRATE;
    }

    public String getSUPNAME() {
        return SUPNAME;
    }

    public void setSUPNAME(String SUPNAME) {
        this.SUPNAME = SUPNAME;
    }

    public String getISSI() {
        return ISSI;
    }

    public void setISSI(String ISSI) {
        this.ISSI = ISSI;
    }

    public String getNOOFSET() {
        return NOOFSET;
    }

    public void setNOOFSET(String NOOFSET) {
        this.NOOFSET = NOOFSET;
    }

    public String getNOOFCLR() {
        return NOOFCLR;
    }

    public void setNOOFCLR(String NOOFCLR) {
        this.NOOFCLR = NOOFCLR;
    }

    public String getNOOFSIZE() {
        return NOOFSIZE;
    }

    public void setNOOFSIZE(String NOOFSIZE) {
        this.NOOFSIZE = NOOFSIZE;
    }

    public String getQUANTITY() {
        return QUANTITY;
    }

    public void setQUANTITY(String QUANTITY) {
        this.QUANTITY = QUANTITY;
    }

    public String getENTYEAR() {
        return ENTYEAR;
    }

    public void setENTYEAR(String ENTYEAR) {
        this.ENTYEAR = ENTYEAR;
    }

    public String getENTNUMB() {
        return ENTNUMB;
    }

    public void setENTNUMB(String ENTNUMB) {
        this.ENTNUMB = ENTNUMB;
    }

    public String getSUPCODE() {
        return SUPCODE;
    }

    public void setSUPCODE(String SUPCODE) {
        this.SUPCODE = SUPCODE;
    }

    public String getPORDESG() {
        return PORDESG;
    }

    public void setPORDESG(String PORDESG) {
        this.PORDESG = PORDESG;
    }

    public String getDESPATH() {
        return DESPATH;
    }

    public void setDESPATH(String DESPATH) {
        this.DESPATH = DESPATH;
    }
}
