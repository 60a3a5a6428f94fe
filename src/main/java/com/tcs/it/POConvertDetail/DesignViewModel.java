/*
 * Holds one design row of a converted purchase order as nineteen String fields, with a getter and
 * a setter for each. POConvertedDesign's LoadDesign creates one for each element of the JSON array
 * returned by the POCONVERTDETAIL call. It fills each one through the setters, using JSON keys
 * spelled the same as the field names, and passes the list to DRAdapter. No value is parsed or
 * checked here, so rates, quantities and dates stay in whatever text form the service sent.
 */
package com.tcs.it.POConvertDetail;

public class DesignViewModel {
    /**
     * The fields are package-private, so other classes in this package can read or write them
     * directly without the setters. Each starts as null until it is set.
     */
    String SUPCODE,SUPNAME,SGRCODE,ENTYEAR,ENTNUMB,PRDCODE,PRDNAME,PURRATE,SALRATE,DESPHOT,PORDESG,PURRATE1,
    SALRATE1,PORYEAR,PORNUMB,PORDATE,GRPSRNO,ORDQ,REMARKS;

    /**
     * LoadDesign uses this no-argument form, so every field stays null until its setter runs.
     */
    public DesignViewModel() {
    }

    /**
     * Arguments come in the same order as the field declaration, with PURRATE1 and SALRATE1
     * between PORDESG and PORYEAR. Since all nineteen are Strings, two swapped arguments still
     * compile and land in the wrong fields.
     */
    public DesignViewModel(String SUPCODE, String SUPNAME, String SGRCODE, String ENTYEAR, String ENTNUMB, String PRDCODE, String PRDNAME, String PURRATE, String SALRATE, String DESPHOT, String PORDESG, String PURRATE1, String SALRATE1, String PORYEAR, String PORNUMB, String PORDATE, String GRPSRNO, String ORDQ, String REMARKS) {
        this.SUPCODE = SUPCODE;
        this.SUPNAME = SUPNAME;
        this.SGRCODE = SGRCODE;
        this.ENTYEAR = ENTYEAR;
        this.ENTNUMB = ENTNUMB;
        this.PRDCODE = PRDCODE;
        this.PRDNAME = PRDNAME;
        this.PURRATE = PURRATE;
        this.SALRATE = SALRATE;
        this.DESPHOT = DESPHOT;
        this.PORDESG = PORDESG;
        this.PURRATE1 = PURRATE1;
        this.SALRATE1 = SALRATE1;
        this.PORYEAR = PORYEAR;
        this.PORNUMB = PORNUMB;
        this.PORDATE = PORDATE;
        this.GRPSRNO = GRPSRNO;
        this.ORDQ = ORDQ;
        this.REMARKS = REMARKS;
    }

    /**
     * The getters and setters below only read or assign their field, with no trimming or null
     * check, so a getter returns exactly what its setter stored.
     */
    public String getREMARKS() {
        return REMARKS;
    }

    public void setREMARKS(String REMARKS) {
        this.REMARKS = REMARKS;
    }

    public String getSUPCODE() {
        return SUPCODE;
    }

    public void setSUPCODE(String SUPCODE) {
        this.SUPCODE = SUPCODE;
    }

    public String getSUPNAME() {
        return SUPNAME;
    }

    public void setSUPNAME(String SUPNAME) {
        this.SUPNAME = SUPNAME;
    }

    public String getSGRCODE() {
        return SGRCODE;
    }

    public void setSGRCODE(String SGRCODE) {
        this.SGRCODE = SGRCODE;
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

    public String getPRDCODE() {
        return PRDCODE;
    }

    public void setPRDCODE(String PRDCODE) {
        this.PRDCODE = PRDCODE;
    }

    public String getPRDNAME() {
        return PRDNAME;
    }

    public void setPRDNAME(String PRDNAME) {
        this.PRDNAME = PRDNAME;
    }

    public String getPURRATE() {
        return PURRATE;
    }

    public void setPURRATE(String PURRATE) {
        this.PURRATE = PURRATE;
    }

    public String getSALRATE() {
        return SALRATE;
    }

    public void setSALRATE(String SALRATE) {
        this.SALRATE = SALRATE;
    }

    public String getDESPHOT() {
        return DESPHOT;
    }

    public void setDESPHOT(String DESPHOT) {
        this.DESPHOT = DESPHOT;
    }

    public String getPORDESG() {
        return PORDESG;
    }

    public void setPORDESG(String PORDESG) {
        this.PORDESG = PORDESG;
    }

    public String getPURRATE1() {
        return PURRATE1;
    }

    public void setPURRATE1(String PURRATE1) {
        this.PURRATE1 = PURRATE1;
    }

    public String getSALRATE1() {
        return SALRATE1;
    }

    public void setSALRATE1(String SALRATE1) {
        this.SALRATE1 = SALRATE1;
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

    public String getPORDATE() {
        return PORDATE;
    }

    public void setPORDATE(String PORDATE) {
        this.PORDATE = PORDATE;
    }

    public String getGRPSRNO() {
        return GRPSRNO;
    }

    public void setGRPSRNO(String GRPSRNO) {
        this.GRPSRNO = GRPSRNO;
    }

    public String getORDQ() {
        return ORDQ;
    }

    public void setORDQ(String ORDQ) {
        this.ORDQ = ORDQ;
    }
}
