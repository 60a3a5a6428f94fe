/*
 * Holds one branch's stock row as five strings: branch name, the B90 and A90 values, total
 * quantity and branch code. stk_det_Adapter displays the first four and passes the code and name
 * on when the row is tapped.
 */
package com.tcs.it.stockdetails;

public class stk_det_listActivity {
    private String BRNNAME;
    private String B90;
    private String A90;
    private String TTLQNTY;
    private String BRNCODE;

    /**
     * Argument order is name, B90, A90, total, code; all are Strings, so a swapped argument
     * compiles without error.
     */
    public stk_det_listActivity(String BRNNAME, String B90, String A90, String TTLQNTY, String BRNCODE) {
        this.BRNNAME = BRNNAME;
        this.B90 = B90;
        this.A90 = A90;
        this.TTLQNTY = TTLQNTY;
        this.BRNCODE = BRNCODE;
    }

    public String getBRNNAME() {
        return BRNNAME;
    }

    public void setBRNNAME(String BRNNAME) {
        this.BRNNAME = BRNNAME;
    }

    public String getB90() {
        return B90;
    }

    public void setB90(String B90) {
        this.B90 = B90;
    }

    public String getA90() {
        return A90;
    }

    public void setA90(String A90) {
        this.A90 = A90;
    }

    public String getTTLQNTY() {
        return TTLQNTY;
    }

    public void setTTLQNTY(String TTLQNTY) {
        this.TTLQNTY = TTLQNTY;
    }

    public String getBRNCODE() {
        return BRNCODE;
    }

    public void setBRNCODE(String BRNCODE) {
        this.BRNCODE = BRNCODE;
    }
}
