/*
 * A plain holder for one branch row, keeping a code, a branch name and a quantity as strings, with
 * a no-argument constructor and a getter and setter for each field.
 */
package com.tcs.it.OrderForm_Detail;

public class BrnModel {

    String BRNCODE, BRANCH, QTY;

    public BrnModel() {
        //empty constructor
    }

    /**
     * Stores the arguments exactly as given, with no null or format checks.
     */
    public BrnModel(String BRNCODE, String BRANCH, String QTY) {
        this.BRNCODE = BRNCODE;
        this.BRANCH = BRANCH;
        this.QTY = QTY;
    }

    public String getBRNCODE() {
        return BRNCODE;
    }

    public void setBRNCODE(String BRNCODE) {
        this.BRNCODE = BRNCODE;
    }

    public String getBRANCH() {
        return BRANCH;
    }

    public void setBRANCH(String BRANCH) {
        this.BRANCH = BRANCH;
    }

    public String getQTY() {
        return QTY;
    }

    public void setQTY(String QTY) {
        this.QTY = QTY;
    }
}
