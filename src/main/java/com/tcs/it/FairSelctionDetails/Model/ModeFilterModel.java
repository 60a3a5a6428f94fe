package com.tcs.it.FairSelctionDetails.Model;

public class ModeFilterModel {
    /**
     * These fields have no access modifier, so classes in the package can read them directly. All
     * quantities are text, for example "7" rather than 7, so sums need Integer.parseInt or similar
     * first.
     */
    String SECGRNO,GRPSRNO,GRPNAME,SECCODE,SECNAME,RANGEMODE,I_REQQNTY,I_EXTRECV,I_BALQTY,II_REQQNTY,II_EXTRECV,II_BALQTY,III_REQQNTY,III_EXTRECV,III_BALQTY,IV_REQQNTY,IV_EXTRECV,IV_BALQTY;

    /**
     * Leaves every field null until it is set.
     */
    public ModeFilterModel() {
    }

    /**
     * Takes eighteen positional Strings in field declaration order. A swapped pair such as
     * I_EXTRECV and I_BALQTY compiles and stores each value in the other's field.
     */
    public ModeFilterModel(String SECGRNO, String GRPSRNO, String GRPNAME, String SECCODE, String SECNAME, String RANGEMODE, String i_REQQNTY, String i_EXTRECV, String i_BALQTY, String II_REQQNTY, String II_EXTRECV, String II_BALQTY, String III_REQQNTY, String III_EXTRECV, String III_BALQTY, String IV_REQQNTY, String IV_EXTRECV, String IV_BALQTY) {
        this.SECGRNO = SECGRNO;
        this.GRPSRNO = GRPSRNO;
        this.GRPNAME = GRPNAME;
        this.SECCODE = SECCODE;
        this.SECNAME = SECNAME;
        this.RANGEMODE = RANGEMODE;
        this.I_REQQNTY = i_REQQNTY;
        this.I_EXTRECV = i_EXTRECV;
        this.I_BALQTY = i_BALQTY;
        this.II_REQQNTY = II_REQQNTY;
        this.II_EXTRECV = II_EXTRECV;
        this.II_BALQTY = II_BALQTY;
        this.III_REQQNTY = III_REQQNTY;
        this.III_EXTRECV = III_EXTRECV;
        this.III_BALQTY = III_BALQTY;
        this.IV_REQQNTY = IV_REQQNTY;
        this.IV_EXTRECV = IV_EXTRECV;
        this.IV_BALQTY = IV_BALQTY;
    }

    public String getSECGRNO() {
        return SECGRNO;
    }

    public void setSECGRNO(String SECGRNO) {
        this.SECGRNO = SECGRNO;
    }

    public String getGRPSRNO() {
        return GRPSRNO;
    }

    public void setGRPSRNO(String GRPSRNO) {
        this.GRPSRNO = GRPSRNO;
    }

    public String getGRPNAME() {
        return GRPNAME;
    }

    public void setGRPNAME(String GRPNAME) {
        this.GRPNAME = GRPNAME;
    }

    public String getSECCODE() {
        return SECCODE;
    }

    public void setSECCODE(String SECCODE) {
        this.SECCODE = SECCODE;
    }

    public String getSECNAME() {
        return SECNAME;
    }

    public void setSECNAME(String SECNAME) {
        this.SECNAME = SECNAME;
    }

    public String getRANGEMODE() {
        return RANGEMODE;
    }

    public void setRANGEMODE(String RANGEMODE) {
        this.RANGEMODE = RANGEMODE;
    }

    public String getI_REQQNTY() {
        return I_REQQNTY;
    }

    public void setI_REQQNTY(String i_REQQNTY) {
        I_REQQNTY = i_REQQNTY;
    }

    public String getI_EXTRECV() {
        return I_EXTRECV;
    }

    /**
     * The unqualified assignment relies on the parameter's lower-case i; renaming the parameter to
     * match the field would turn this into a self-assignment.
     */
    public void setI_EXTRECV(String i_EXTRECV) {
        I_EXTRECV = i_EXTRECV;
    }

    public String getI_BALQTY() {
        return I_BALQTY;
    }

    public void setI_BALQTY(String i_BALQTY) {
        I_BALQTY = i_BALQTY;
    }

    public String getII_REQQNTY() {
        return II_REQQNTY;
    }

    public void setII_REQQNTY(String II_REQQNTY) {
        this.II_REQQNTY = II_REQQNTY;
    }

    public String getII_EXTRECV() {
        return II_EXTRECV;
    }

    /**
     * Parameters in sets II to IV share the field's exact name, so this. is what routes the value
     * to the field.
     */
    public void setII_EXTRECV(String II_EXTRECV) {
        this.II_EXTRECV = II_EXTRECV;
    }

    public String getII_BALQTY() {
        return II_BALQTY;
    }

    public void setII_BALQTY(String II_BALQTY) {
        this.II_BALQTY = II_BALQTY;
    }

    public String getIII_REQQNTY() {
        return III_REQQNTY;
    }

    public void setIII_REQQNTY(String III_REQQNTY) {
        this.III_REQQNTY = III_REQQNTY;
    }

    public String getIII_EXTRECV() {
        return III_EXTRECV;
    }

    public void setIII_EXTRECV(String III_EXTRECV) {
        this.III_EXTRECV = III_EXTRECV;
    }

    public String getIII_BALQTY() {
        return III_BALQTY;
    }

    public void setIII_BALQTY(String III_BALQTY) {
        this.III_BALQTY = III_BALQTY;
    }

    public String getIV_REQQNTY() {
        return IV_REQQNTY;
    }

    public void setIV_REQQNTY(String IV_REQQNTY) {
        this.IV_REQQNTY = IV_REQQNTY;
    }

    public String getIV_EXTRECV() {
        return IV_EXTRECV;
    }

    public void setIV_EXTRECV(String IV_EXTRECV) {
        this.IV_EXTRECV = IV_EXTRECV;
    }

    /**
     * Returns the stored text. BALQTY is never computed from REQQNTY and EXTRECV here, so it
     * reflects only what the caller set.
     */
    public String getIV_BALQTY() {
        return IV_BALQTY;
    }

    public void setIV_BALQTY(String IV_BALQTY) {
        this.IV_BALQTY = IV_BALQTY;
    }
}
