/*
 * Holds one record of fifteen values: ENTNUMB, ENTYEAR, SUPCODE, SUPNAME, PRDCODE, PRDNAME, the
 * FRATE and TRATE strings, old and new int pairs for COMMONMU, EKM and MDU, and ADDUSER. It
 * extends no Android type and has no view code. The constructor sets every field at once, and each
 * field has a getter and setter. None of them checks its value, so any value, null included, is
 * stored as given.
 */
package com.tcs.it.mufix_GM_Approval;

public class GM_MU_ListActivity {
    /**
     * Fields are package-private, so classes in this package can read and write them without the
     * accessors.
     */
    String ENTNUMB;
    String ENTYEAR;
    String SUPCODE;
    String PRDNAME;

    String SUPNAME;
    String PRDCODE;
    /**
     * FRATE and TRATE stay strings, so no numeric parsing or format check happens here.
     */
    String FRATE;
    String TRATE;
    int  COMMONMUOLD;
    int COMMONMUNEW;
    int EKMNEW;
    int EKMOLD;
    int MDUNEW;
    int MDUOLD;
    String ADDUSER;

    /**
     * Parameter order differs from the field order: SUPNAME and PRDCODE come before PRDNAME, and
     * COMMONMUOLD comes before COMMONMUNEW while EKMNEW and MDUNEW come before their OLD values.
     * Many neighbouring parameters share a type, so swapping two of them still compiles and
     * silently stores the values in the wrong fields.
     */
    public GM_MU_ListActivity(String ENTNUMB,String ENTYEAR, String SUPCODE,String SUPNAME,String PRDCODE,
    String PRDNAME, String FRATE,String TRATE, int COMMONMUOLD, int COMMONMUNEW, int EKMNEW,int EKMOLD, int MDUNEW,int MDUOLD,String ADDUSER){
        this.ENTNUMB = ENTNUMB;
        this.ENTYEAR = ENTYEAR;
        this.SUPCODE = SUPCODE;
        this.PRDNAME = PRDNAME;

        this.SUPNAME=SUPNAME;
        this.PRDCODE=PRDCODE;
        this.FRATE=FRATE;
        this.TRATE=TRATE;

        this.COMMONMUOLD = COMMONMUOLD;
        this.COMMONMUNEW = COMMONMUNEW;
        this.EKMNEW = EKMNEW;
        this.EKMOLD = EKMOLD;

        this.MDUNEW = MDUNEW;
        this.MDUOLD = MDUOLD;
        this.ADDUSER= ADDUSER;
    }
    public String getENTYEAR() {
        return ENTYEAR;
    }

    public void setENTYEAR(String ENTYEAR) {
        this.ENTYEAR = ENTYEAR;
    }

    public String getSUPCODE() {
        return SUPCODE;
    }

    public void setSUPCODE(String SUPCODE) {
        this.SUPCODE = SUPCODE;
    }

    public String getPRDNAME() {
        return PRDNAME;
    }

    public void setPRDNAME(String PRDNAME) {
        this.PRDNAME = PRDNAME;
    }

    public int getCOMMONMUOLD() {
        return COMMONMUOLD;
    }

    public void setCOMMONMUOLD(int COMMONMUOLD) {
        this.COMMONMUOLD = COMMONMUOLD;
    }

    public int getCOMMONMUNEW() {
        return COMMONMUNEW;
    }

    public void setCOMMONMUNEW(int COMMONMUNEW) {
        this.COMMONMUNEW = COMMONMUNEW;
    }

    public int getEKMNEW() {
        return EKMNEW;
    }

    public void setEKMNEW(int EKMNEW) {
        this.EKMNEW = EKMNEW;
    }

    public int getEKMOLD() {
        return EKMOLD;
    }

    public void setEKMOLD(int EKMOLD) {
        this.EKMOLD = EKMOLD;
    }

    public int getMDUNEW() {
        return MDUNEW;
    }

    public void setMDUNEW(int MDUNEW) {
        this.MDUNEW = MDUNEW;
    }

    public int getMDUOLD() {
        return MDUOLD;
    }

    public void setMDUOLD(int MDUOLD) {
        this.MDUOLD = MDUOLD;
    }

public String getFRATE() {
    return FRATE;
}
public void setFRATE(String FRATE) {
    this.FRATE = FRATE;
}
    public String getTRATE() {
        return TRATE;
    }
    public void setTRATE(String TRATE) {
        this.TRATE = TRATE;
    }
public String getSUPNAME() {
    return SUPNAME;
}
public void setSUPNAME(String SUPNAME) {
    this.SUPNAME = SUPNAME;
}
    public String getPRDCODE() {
        return PRDCODE;
    }
    public void setPRDCODE(String PRDCODE) {
        this.PRDCODE = PRDCODE;
    }
public String getENTNUMB() {
    return ENTNUMB;
}
public void setENTNUMB(String ENTNUMB) {
    this.ENTNUMB = ENTNUMB;
}

    public String getADDUSER() {
        return ADDUSER;
    }

    public void setADDUSER(String ADDUSER) {
        this.ADDUSER = ADDUSER;
    }
}
