/*
 * Carries one group row for a report view as 32 strings: group code and name, RANSR, RANGEMODE,
 * then quantity and value pairs, plus REXSH, REALPER, TEXSH and TOTPER. GroupViewAdapter reads the
 * fields through the getters and passes each one straight to TextView.setText, so values must
 * already be formatted for display. Nothing here parses numbers or checks that a quantity and its
 * value agree. Every field can be changed through a setter, and the default constructor leaves
 * them all null.
 */
package com.tcs.it.CounterReport;

public class GroupViewModel {
    String GRPCODE;
    String GRPNAME;
    /**
     * RANSR and RANGEMODE travel with the row; GroupViewAdapter writes neither into a column.
     */
    String RANSR;
    String RANGEMODE;
    /**
     * MINQTY and MINVAL fill the grpRol quantity and value columns in GroupViewAdapter.
     */
    String MINQTY;
    String MINVAL;
    /**
     * GroupViewAdapter fills its grpStck columns from REALQTY and REALVAL, not from these GSTK or
     * SSTK pairs.
     */
    String GSTKQTY;
    String GSTKVAL;
    String SSTKQTY;
    String SSTKVAL;
    String REALQTY;
    String REALVAL;
    /**
     * INVQTY and INVVAL fill the adapter's grpInv columns.
     */
    String INVQTY;
    String INVVAL;
    /**
     * RECQTY and RECVAL fill the adapter's grpNupdate columns.
     */
    String RECQTY;
    String RECVAL;
    /**
     * The BK and NBK pairs fill the adapter's grpBook and grpNBook columns.
     */
    String BKQTY;
    String BKVAL;
    String NBKQTY;
    String NBKVAL;
    /**
     * ORDQTY and ORDVAL fill the adapter's grpPen columns.
     */
    String ORDQTY;
    String ORDVAL;
    /**
     * TOTQTY and TOTVAL fill grpTot; no code here sums the other pairs into them, so they show
     * whatever the creator supplied.
     */
    String TOTQTY;
    String TOTVAL;
    /**
     * REXSH, REALPER, TEXSH and TOTPER fill the adapter's grpRalEx and grpTotEx quantity and value
     * cells, in that order.
     */
    String REXSH;
    String REALPER;
    String TEXSH;
    String TOTPER;
    /**
     * YSALQTY and YSALVAL fill the grpYS columns, and MONQTY and MONVAL fill the grpMon columns.
     */
    String YSALQTY;
    String YSALVAL;
    String MONQTY;
    String MONVAL;

    /**
     * Leaves every field null until setters run, so a row built this way reaches setText with null
     * values.
     */
    public GroupViewModel() {
    }

    /**
     * All 32 arguments are strings, assigned in declaration order. Because they share one type,
     * swapping two positions still compiles and quietly moves a value into the wrong column:
     * passing MINVAL before MINQTY puts the value into the grpRolQty cell.
     */
    public GroupViewModel(String GRPCODE, String GRPNAME, String RANSR, String RANGEMODE, String MINQTY, String MINVAL,
                          String GSTKQTY, String GSTKVAL, String SSTKQTY, String SSTKVAL, String REALQTY, String REALVAL,
                          String INVQTY, String INVVAL, String RECQTY, String RECVAL, String BKQTY, String BKVAL,
                          String NBKQTY, String NBKVAL, String ORDQTY, String ORDVAL, String TOTQTY, String TOTVAL,
                          String REXSH, String REALPER, String TEXSH, String TOTPER, String YSALQTY, String YSALVAL, String MONQTY, String MONVAL) {
        this.GRPCODE = GRPCODE;
        this.GRPNAME = GRPNAME;
        this.RANSR = RANSR;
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

    /**
     * Each accessor below reads or writes its field directly, with no copying, trimming or
     * validation.
     */
    public String getGRPCODE() {
        return GRPCODE;
    }

    public void setGRPCODE(String GRPCODE) {
        this.GRPCODE = GRPCODE;
    }

    public String getGRPNAME() {
        return GRPNAME;
    }

    public void setGRPNAME(String GRPNAME) {
        this.GRPNAME = GRPNAME;
    }

    public String getRANSR() {
        return RANSR;
    }

    public void setRANSR(String RANSR) {
        this.RANSR = RANSR;
    }

    public String getRANGEMODE() {
        return RANGEMODE;
    }

    public void setRANGEMODE(String RANGEMODE) {
        this.RANGEMODE = RANGEMODE;
    }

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
