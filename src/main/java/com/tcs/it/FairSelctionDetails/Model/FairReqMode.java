/*
 * Carries one row of twenty-five String values plus an int flag. A row is filled either through
 * setters after the empty constructor or all at once through the twenty-six-argument constructor.
 * Quantities and rates such as REQQ, BALQ and FRATE are held as text, so nothing here computes or
 * checks them. Every field has a matching getter and setter, and none of them validates or
 * transforms the value.
 */
package com.tcs.it.FairSelctionDetails.Model;

public class FairReqMode {

    /**
     * These fields have no access modifier, so classes in the same package can read or write them
     * directly without the accessors.
     */
    String GRPSRNO, SECGRNO, SECNAME, SECSRNO, SECCODE, ORD, RANGEMODE,
            PR, SR, REQQ, RECQ, BALQ, I_BALQ, II_BALQ, III_BALQ, IV_BALQ, PGRPCODE, PGRPNAME,
            FRATE, TRATE, PFRATE, PTRATE;

    /**
     * Stays 0 when the empty constructor is used and setCheckMode is never called.
     */
    int checkMode;

    public FairReqMode() {

    }

    /**
     * These are still fields even though they are declared after the constructor. The full
     * constructor takes them last, after checkMode.
     */
    String V_BALQ, VI_BALQ, VII_BALQ;

    /**
     * Arguments are positional: 22 Strings in field declaration order, then checkMode, then
     * V_BALQ, VI_BALQ and VII_BALQ. Because nearly all are Strings, two neighbouring values passed
     * in the wrong order still compile, so each call site must be checked against this list.
     */
    public FairReqMode(String GRPSRNO, String SECGRNO, String SECNAME, String SECSRNO, String SECCODE, String ORD, String RANGEMODE, String PR, String SR, String REQQ, String RECQ, String BALQ, String I_BALQ, String II_BALQ, String III_BALQ, String IV_BALQ, String PGRPCODE, String PGRPNAME, String FRATE, String TRATE, String PFRATE, String PTRATE, int checkMode, String V_BALQ, String VI_BALQ, String VII_BALQ) {
        this.GRPSRNO = GRPSRNO;
        this.SECGRNO = SECGRNO;
        this.SECNAME = SECNAME;
        this.SECSRNO = SECSRNO;
        this.SECCODE = SECCODE;
        this.ORD = ORD;
        this.RANGEMODE = RANGEMODE;
        this.PR = PR;
        this.SR = SR;
        this.REQQ = REQQ;
        this.RECQ = RECQ;
        this.BALQ = BALQ;
        this.I_BALQ = I_BALQ;
        this.II_BALQ = II_BALQ;
        this.III_BALQ = III_BALQ;
        this.IV_BALQ = IV_BALQ;
        this.PGRPCODE = PGRPCODE;
        this.PGRPNAME = PGRPNAME;
        this.FRATE = FRATE;
        this.TRATE = TRATE;
        this.PFRATE = PFRATE;
        this.PTRATE = PTRATE;
        this.checkMode = checkMode;
        this.V_BALQ = V_BALQ;
        this.VI_BALQ = VI_BALQ;
        this.VII_BALQ = VII_BALQ;
    }

    public String getGRPSRNO() {
        return GRPSRNO;
    }

    public void setGRPSRNO(String GRPSRNO) {
        this.GRPSRNO = GRPSRNO;
    }

    public String getSECGRNO() {
        return SECGRNO;
    }

    public void setSECGRNO(String SECGRNO) {
        this.SECGRNO = SECGRNO;
    }

    public String getSECNAME() {
        return SECNAME;
    }

    public void setSECNAME(String SECNAME) {
        this.SECNAME = SECNAME;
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

    public String getORD() {
        return ORD;
    }

    public void setORD(String ORD) {
        this.ORD = ORD;
    }

    public String getRANGEMODE() {
        return RANGEMODE;
    }

    public void setRANGEMODE(String RANGEMODE) {
        this.RANGEMODE = RANGEMODE;
    }

    public String getPR() {
        return PR;
    }

    public void setPR(String PR) {
        this.PR = PR;
    }

    public String getSR() {

        return SR;
    }

    public void setSR(String SR) {
        this.SR = SR;
    }

    /**
     * Returns the stored text unchanged. A caller doing arithmetic must parse it first, and
     * Integer.parseInt on null or on "12.5" throws NumberFormatException.
     */
    public String getREQQ() {
        return REQQ;
    }

    public void setREQQ(String REQQ) {
        this.REQQ = REQQ;
    }

    public String getRECQ() {
        return RECQ;
    }

    public void setRECQ(String RECQ) {
        this.RECQ = RECQ;
    }

    public String getBALQ() {
        return BALQ;
    }

    public void setBALQ(String BALQ) {
        this.BALQ = BALQ;
    }

    public String getI_BALQ() {
        return I_BALQ;
    }

    /**
     * The parameter i_BALQ differs from the field only in case, and this. makes the target
     * explicit.
     */
    public void setI_BALQ(String i_BALQ) {
        this.I_BALQ = i_BALQ;
    }

    public String getII_BALQ() {
        return II_BALQ;
    }

    public void setII_BALQ(String II_BALQ) {
        this.II_BALQ = II_BALQ;
    }

    public String getIII_BALQ() {
        return III_BALQ;
    }

    public void setIII_BALQ(String III_BALQ) {
        this.III_BALQ = III_BALQ;
    }

    public String getIV_BALQ() {
        return IV_BALQ;
    }

    public void setIV_BALQ(String IV_BALQ) {
        this.IV_BALQ = IV_BALQ;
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

    /**
     * Held as text like the quantities: Double.parseDouble("12.50") yields 12.5, while
     * Double.parseDouble(null) throws NullPointerException.
     */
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

    public String getPFRATE() {
        return PFRATE;
    }


    public void setPFRATE(String PFRATE) {
        this.PFRATE = PFRATE;
    }

    public String getV_BALQ() {
        return V_BALQ;
    }

    public void setV_BALQ(String v_BALQ) {
        this.V_BALQ = v_BALQ;
    }

    public String getVI_BALQ() {
        return VI_BALQ;
    }

    public void setVI_BALQ(String VI_BALQ) {
        this.VI_BALQ = VI_BALQ;
    }

    public String getPTRATE() {
        return PTRATE;
    }

    public void setPTRATE(String PTRATE) {
        this.PTRATE = PTRATE;
    }

    /**
     * This is the only int field, so it can never be null, but a stored 0 looks the same as a
     * value that was never set.
     */
    public int getCheckMode() {
        return checkMode;
    }

    public void setCheckMode(int checkMode) {
        this.checkMode = checkMode;
    }

    public String getVII_BALQ() {
        return VII_BALQ;
    }

    public void setVII_BALQ(String VII_BALQ) {
        this.VII_BALQ = VII_BALQ;
    }
}
