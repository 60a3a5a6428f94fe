package com.tcs.it.FairSelctionDetails.Model;

public class GroupFilterModel {
    /**
     * These fields have no access modifier, so other classes in the package can bypass the
     * accessors. All are Strings, so a quantity such as "5" is text and any arithmetic needs
     * parsing first.
     */
    String SECGRNO,GRPSRNO,GRPNAME,SECSRNO,SECCODE,SECNAME,RANGEMODE,
            PGRPCODE,PGRPNAME,I_REQQNTY,I_RECQNTY,I_BALQTY,
            II_REQQNTY,II_RECQNTY,II_BALQTY,
            III_REQQNTY,III_RECQNTY,III_BALQTY,
            IV_REQQNTY,IV_RECQNTY,IV_BALQTY;

    /**
     * Parameters follow the field declaration order exactly, 21 Strings in all, so a misplaced
     * argument still compiles and lands in the wrong field. For example, passing II_BALQTY's value
     * in the II_RECQNTY slot swaps those two.
     */
    public GroupFilterModel(String SECGRNO, String GRPSRNO, String GRPNAME, String SECSRNO, String SECCODE, String SECNAME, String RANGEMODE, String PGRPCODE, String PGRPNAME, String i_REQQNTY, String i_RECQNTY, String i_BALQTY, String II_REQQNTY, String II_RECQNTY, String II_BALQTY, String III_REQQNTY, String III_RECQNTY, String III_BALQTY, String IV_REQQNTY, String IV_RECQNTY, String IV_BALQTY) {
        this.SECGRNO = SECGRNO;
        this.GRPSRNO = GRPSRNO;
        this.GRPNAME = GRPNAME;
        this.SECSRNO = SECSRNO;
        this.SECCODE = SECCODE;
        this.SECNAME = SECNAME;
        this.RANGEMODE = RANGEMODE;
        this.PGRPCODE = PGRPCODE;
        this.PGRPNAME = PGRPNAME;
        this.I_REQQNTY = i_REQQNTY;
        this.I_RECQNTY = i_RECQNTY;
        this.I_BALQTY = i_BALQTY;
        this.II_REQQNTY = II_REQQNTY;
        this.II_RECQNTY = II_RECQNTY;
        this.II_BALQTY = II_BALQTY;
        this.III_REQQNTY = III_REQQNTY;
        this.III_RECQNTY = III_RECQNTY;
        this.III_BALQTY = III_BALQTY;
        this.IV_REQQNTY = IV_REQQNTY;
        this.IV_RECQNTY = IV_RECQNTY;
        this.IV_BALQTY = IV_BALQTY;
    }

    /**
     * Leaves all 21 fields null until their setters run, so getters on a partly filled row return
     * null.
     */
    public GroupFilterModel() {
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

    public String getSECSRNO() {
        return SECSRNO;
    }

    public void setSECSRNO(String SECSRNO) {
        this.SECSRNO = SECSRNO;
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

    public String getPGRPCODE() {
        return PGRPCODE;
    }

    public void setPGRPCODE(String PGRPCODE) {
        this.PGRPCODE = PGRPCODE;
    }

    public String getPGRPNAME() {
        return PGRPNAME;
    }

    public void setPGRPNAME(String PGRPNAME) {
        this.PGRPNAME = PGRPNAME;
    }

    public String getI_REQQNTY() {
        return I_REQQNTY;
    }

    /**
     * Assigns without this. because the lower-case i_ parameter differs from the field in case.
     * Renaming the parameter to I_REQQNTY would make this line assign the parameter to itself and
     * leave the field unchanged.
     */
    public void setI_REQQNTY(String i_REQQNTY) {
        I_REQQNTY = i_REQQNTY;
    }

    public String getI_RECQNTY() {
        return I_RECQNTY;
    }

    public void setI_RECQNTY(String i_RECQNTY) {
        I_RECQNTY = i_RECQNTY;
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

    /**
     * From set II on, parameters match the field names exactly, so this. is required to reach the
     * field.
     */
    public void setII_REQQNTY(String II_REQQNTY) {
        this.II_REQQNTY = II_REQQNTY;
    }

    public String getII_RECQNTY() {
        return II_RECQNTY;
    }

    public void setII_RECQNTY(String II_RECQNTY) {
        this.II_RECQNTY = II_RECQNTY;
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

    public String getIII_RECQNTY() {
        return III_RECQNTY;
    }

    public void setIII_RECQNTY(String III_RECQNTY) {
        this.III_RECQNTY = III_RECQNTY;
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

    public String getIV_RECQNTY() {
        return IV_RECQNTY;
    }

    public void setIV_RECQNTY(String IV_RECQNTY) {
        this.IV_RECQNTY = IV_RECQNTY;
    }

    public String getIV_BALQTY() {
        return IV_BALQTY;
    }

    public void setIV_BALQTY(String IV_BALQTY) {
        this.IV_BALQTY = IV_BALQTY;
    }
}
