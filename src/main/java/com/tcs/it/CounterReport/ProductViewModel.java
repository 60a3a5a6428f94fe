/*
 * Holds one product report row as 33 string fields. Each field can be set through the full
 * constructor or its own setter and read back through a matching getter, with no checks or
 * conversion. Most fields come in quantity/value pairs. ProductViewAdapter reads 26 of them
 * through the getters to fill a row and joins FRATE and TRATE into its range label. Every value is
 * a String, so amounts are shown exactly as supplied and no arithmetic happens here.
 */
package com.tcs.it.CounterReport;

public class ProductViewModel {



    /**
     * The fields have package access, so any code in this package can read or change them directly
     * without going through the setters.
     */
    String PRDCODE;
    String VRTNAME;
    String FRATE;
    String TRATE;
    String RANGEMODE;
    String MINQTY;
    String MINVAL;
    String GSTKQTY;
    String GSTKVAL;
    String SSTKQTY;
    String SSTKVAL;
    String REALQTY;
    String REALVAL;
    String INVQTY;
    String INVVAL;
    String RECQTY;
    String RECVAL;
    String BKQTY;
    String BKVAL;
    String NBKQTY;
    String NBKVAL;
    String ORDQTY;
    String ORDVAL;
    String TOTQTY;
    String TOTVAL;
    String REXSH;
    String REALPER;
    String TEXSH;
    String TOTPER;
    String YSALQTY;
    String YSALVAL;
    String MONQTY;
    String MONVAL;

    /**
     * Leaves every field null until the setters run. ProductViewAdapter then shows a null rate as
     * the text "null" in its range label.
     */
    public ProductViewModel() {
    }


    /**
     * All parameters are Strings and bind by position. Passing two arguments in swapped order
     * still compiles and puts the values in the wrong fields. The order here matches the field
     * order above.
     */
    public ProductViewModel(String PRDCODE, String VRTNAME, String FRATE, String TRATE, String RANGEMODE, String MINQTY, String MINVAL, String GSTKQTY,
                            String GSTKVAL, String SSTKQTY, String SSTKVAL, String REALQTY, String REALVAL, String INVQTY,
                            String INVVAL, String RECQTY, String RECVAL, String BKQTY, String BKVAL, String NBKQTY,
                            String NBKVAL, String ORDQTY, String ORDVAL, String TOTQTY, String TOTVAL, String REXSH,
                            String REALPER, String TEXSH, String TOTPER, String YSALQTY, String YSALVAL, String MONQTY, String MONVAL) {

        this.PRDCODE = PRDCODE;
        this.VRTNAME = VRTNAME;
        this.FRATE = FRATE;
        this.TRATE = TRATE;
        this.RANGEMODE = RANGEMODE;
        this.MINQTY = MINQTY;
        this.MINVAL = MINVAL;
        this.GSTKQTY = GSTKQTY;
        this.GSTKVAL = GSTKVAL;
        this.SSTKQTY = SSTKQTY;
        this.SSTKVAL = SSTKVAL;
        this.REALQTY = REALQTY;
        this.REALVAL = REALVAL;
        this.INVQTY = INVQTY;
        this.INVVAL = INVVAL;
        this.RECQTY = RECQTY;
        this.RECVAL = RECVAL;
        this.BKQTY = BKQTY;
        this.BKVAL = BKVAL;
        this.NBKQTY = NBKQTY;
        this.NBKVAL = NBKVAL;
        this.ORDQTY = ORDQTY;
        this.ORDVAL = ORDVAL;
        this.TOTQTY = TOTQTY;
        this.TOTVAL = TOTVAL;
        this.REXSH = REXSH;
        this.REALPER = REALPER;
        this.TEXSH = TEXSH;
        this.TOTPER = TOTPER;
        this.YSALQTY = YSALQTY;
        this.YSALVAL = YSALVAL;
        this.MONQTY = MONQTY;
        this.MONVAL = MONVAL;
    }

    public String getPRDCODE() {
        return PRDCODE;
    }

    public void setPRDCODE(String PRDCODE) {
        this.PRDCODE = PRDCODE;
    }

    public String getVRTNAME() {
        return VRTNAME;
    }

    public void setVRTNAME(String VRTNAME) {
        this.VRTNAME = VRTNAME;
    }

    /**
     * ProductViewAdapter reads this together with getTRATE to build its "from - to" range label.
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

    /**
     * ProductViewAdapter does not read this. Its range label uses only FRATE and TRATE.
     */
    public String getRANGEMODE() {
        return RANGEMODE;
    }

    public void setRANGEMODE(String RANGEMODE) {
        this.RANGEMODE = RANGEMODE;
    }

    /**
     * Feeds the adapter's prdRolQty cell; getMINVAL feeds prdRolVal.
     */
    public String getMINQTY() {
        return MINQTY;
    }

    public void setMINQTY(String MINQTY) {
        this.MINQTY = MINQTY;
    }

    public String getMINVAL() {
        return MINVAL;
    }

    public void setMINVAL(String MINVAL) {
        this.MINVAL = MINVAL;
    }

    public String getGSTKQTY() {
        return GSTKQTY;
    }

    public void setGSTKQTY(String GSTKQTY) {
        this.GSTKQTY = GSTKQTY;
    }

    public String getGSTKVAL() {
        return GSTKVAL;
    }

    public void setGSTKVAL(String GSTKVAL) {
        this.GSTKVAL = GSTKVAL;
    }

    public String getSSTKQTY() {
        return SSTKQTY;
    }

    public void setSSTKQTY(String SSTKQTY) {
        this.SSTKQTY = SSTKQTY;
    }

    public String getSSTKVAL() {
        return SSTKVAL;
    }

    public void setSSTKVAL(String SSTKVAL) {
        this.SSTKVAL = SSTKVAL;
    }

    /**
     * In the adapter this feeds prdStckQty, and getREALVAL feeds prdStckVal.
     */
    public String getREALQTY() {
        return REALQTY;
    }

    public void setREALQTY(String REALQTY) {
        this.REALQTY = REALQTY;
    }

    public String getREALVAL() {
        return REALVAL;
    }

    public void setREALVAL(String REALVAL) {
        this.REALVAL = REALVAL;
    }

    public String getINVQTY() {
        return INVQTY;
    }

    public void setINVQTY(String INVQTY) {
        this.INVQTY = INVQTY;
    }

    public String getINVVAL() {
        return INVVAL;
    }

    public void setINVVAL(String INVVAL) {
        this.INVVAL = INVVAL;
    }

    /**
     * Shown in the adapter's prdNupdateQty cell, with getRECVAL shown in prdNupdateVal.
     */
    public String getRECQTY() {
        return RECQTY;
    }

    public void setRECQTY(String RECQTY) {
        this.RECQTY = RECQTY;
    }

    public String getRECVAL() {
        return RECVAL;
    }

    public void setRECVAL(String RECVAL) {
        this.RECVAL = RECVAL;
    }

    /**
     * Feeds prdBookQty, and getBKVAL feeds prdBookVal. The NBK pair feeds the prdNBook cells the
     * same way.
     */
    public String getBKQTY() {
        return BKQTY;
    }

    public void setBKQTY(String BKQTY) {
        this.BKQTY = BKQTY;
    }

    public String getBKVAL() {
        return BKVAL;
    }

    public void setBKVAL(String BKVAL) {
        this.BKVAL = BKVAL;
    }

    public String getNBKQTY() {
        return NBKQTY;
    }

    public void setNBKQTY(String NBKQTY) {
        this.NBKQTY = NBKQTY;
    }

    public String getNBKVAL() {
        return NBKVAL;
    }

    public void setNBKVAL(String NBKVAL) {
        this.NBKVAL = NBKVAL;
    }

    /**
     * Shown in the adapter's prdPenQty cell, with getORDVAL shown in prdPenVal.
     */
    public String getORDQTY() {
        return ORDQTY;
    }

    public void setORDQTY(String ORDQTY) {
        this.ORDQTY = ORDQTY;
    }

    public String getORDVAL() {
        return ORDVAL;
    }

    public void setORDVAL(String ORDVAL) {
        this.ORDVAL = ORDVAL;
    }

    public String getTOTQTY() {
        return TOTQTY;
    }

    public void setTOTQTY(String TOTQTY) {
        this.TOTQTY = TOTQTY;
    }

    public String getTOTVAL() {
        return TOTVAL;
    }

    public void setTOTVAL(String TOTVAL) {
        this.TOTVAL = TOTVAL;
    }

    /**
     * Fills the quantity half of the adapter's real-excess pair (prdRalExQty). The value half
     * comes from getREALPER.
     */
    public String getREXSH() {
        return REXSH;
    }

    public void setREXSH(String REXSH) {
        this.REXSH = REXSH;
    }

    public String getREALPER() {
        return REALPER;
    }

    public void setREALPER(String REALPER) {
        this.REALPER = REALPER;
    }

    /**
     * TEXSH fills prdTotExQty, and TOTPER below fills the matching prdTotExVal.
     */
    public String getTEXSH() {
        return TEXSH;
    }

    public void setTEXSH(String TEXSH) {
        this.TEXSH = TEXSH;
    }

    public String getTOTPER() {
        return TOTPER;
    }

    public void setTOTPER(String TOTPER) {
        this.TOTPER = TOTPER;
    }

    /**
     * Feeds prdYSQty; getYSALVAL feeds prdYSVal.
     */
    public String getYSALQTY() {
        return YSALQTY;
    }

    public void setYSALQTY(String YSALQTY) {
        this.YSALQTY = YSALQTY;
    }

    public String getYSALVAL() {
        return YSALVAL;
    }

    public void setYSALVAL(String YSALVAL) {
        this.YSALVAL = YSALVAL;
    }

    /**
     * Feeds prdMonQty, and getMONVAL feeds prdMonVal, which are the last cells the adapter fills.
     */
    public String getMONQTY() {
        return MONQTY;
    }

    public void setMONQTY(String MONQTY) {
        this.MONQTY = MONQTY;
    }

    public String getMONVAL() {
        return MONVAL;
    }

    public void setMONVAL(String MONVAL) {
        this.MONVAL = MONVAL;
    }
}
