/*
 * Data holder for one branch's row, with codes, name, quantities, values, stock and sales, all
 * kept as strings. Each field has a getter and setter and nothing is parsed or checked. The branch
 * adapter shows the name, stock, sales and display quantity. It uses the branch code as its key
 * and copies the stock value, display value and counter quantity and value into its recorded
 * entries.
 */
package com.tcs.it.GroupBranchCount;

public class BrnFixModel {
    String BRNCODE, BRNNAME, GRPCODE, CNTROLQ, CNTROLV, DSPROLQ, DSPROLV,TOTSTKQTY, TOTSTKVAL,SALQ90,SALV90,DONE;

    public BrnFixModel() {
    }

    /**
     * The arguments start with DONE, followed by the branch fields, which is not the field
     * declaration order. Since all twelve are strings, a misplaced argument compiles and lands in
     * the wrong field.
     */
    public BrnFixModel(String DONE,String BRNCODE, String BRNNAME, String GRPCODE, String CNTROLQ, String CNTROLV, String DSPROLQ, String DSPROLV,String TOTSTKQTY, String TOTSTKVAL,String SALQ90,String SALV90) {
        this.DONE = DONE;
        this.BRNCODE = BRNCODE;
        this.BRNNAME = BRNNAME;
        this.GRPCODE = GRPCODE;
        this.CNTROLQ = CNTROLQ;
        this.CNTROLV = CNTROLV;
        this.DSPROLQ = DSPROLQ;
        this.DSPROLV = DSPROLV;
        this.TOTSTKQTY = TOTSTKQTY;
        this.TOTSTKVAL = TOTSTKVAL;
        this.SALQ90 = SALQ90;
        this.SALV90 = SALV90;
    }

    public String getDONE() {
        return DONE;
    }

    public void setDONE(String DONE) {
        this.DONE = DONE;
    }

    /**
     * The branch adapter looks rows up by this code with indexOf. If two rows share a code, only
     * the first recorded entry is found.
     */
    public String getBRNCODE() {
        return BRNCODE;
    }

    public void setBRNCODE(String BRNCODE) {
        this.BRNCODE = BRNCODE;
    }

    public String getBRNNAME() {
        return BRNNAME;
    }

    public void setBRNNAME(String BRNNAME) {
        this.BRNNAME = BRNNAME;
    }

    public String getGRPCODE() {
        return GRPCODE;
    }

    public void setGRPCODE(String GRPCODE) {
        this.GRPCODE = GRPCODE;
    }

    public String getCNTROLQ() {
        return CNTROLQ;
    }

    public void setCNTROLQ(String CNTROLQ) {
        this.CNTROLQ = CNTROLQ;
    }

    public String getCNTROLV() {
        return CNTROLV;
    }

    public void setCNTROLV(String CNTROLV) {
        this.CNTROLV = CNTROLV;
    }

    /**
     * This value is shown as the entry field's hint and recorded as the old quantity next to the
     * newly typed one.
     */
    public String getDSPROLQ() {
        return DSPROLQ;
    }

    public void setDSPROLQ(String DSPROLQ) {
        this.DSPROLQ = DSPROLQ;
    }

    public String getDSPROLV() {
        return DSPROLV;
    }

    public void setDSPROLV(String DSPROLV) {
        this.DSPROLV = DSPROLV;
    }

    public String getTOTSTKQTY() {
        return TOTSTKQTY;
    }

    public void setTOTSTKQTY(String TOTSTKQTY) {
        this.TOTSTKQTY = TOTSTKQTY;
    }

    public String getTOTSTKVAL() {
        return TOTSTKVAL;
    }

    public void setTOTSTKVAL(String TOTSTKVAL) {
        this.TOTSTKVAL = TOTSTKVAL;
    }

    public String getSALQ90() {
        return SALQ90;
    }

    public void setSALQ90(String SALQ90) {
        this.SALQ90 = SALQ90;
    }

    public String getSALV90() {
        return SALV90;
    }

    public void setSALV90(String SALV90) {
        this.SALV90 = SALV90;
    }
}
