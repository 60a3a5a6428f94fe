/*
 * A record of five strings: code, name, quantity, value and a type tag, each with a getter and
 * setter. The constructor stores the values as given without parsing or checks, so callers must
 * pass text that is already formatted.
 */
package com.tcs.it.salesReport;

public class salespop_model {
    private String CODE;
    private String NAME;
    private String QTY;
    private String VAL;
    private String TYP;

    public salespop_model(String CODE, String NAME, String QTY, String VAL,String TYP) {
        this.CODE = CODE;
        this.NAME = NAME;
        this.QTY = QTY;
        this.VAL = VAL;
        this.TYP=TYP;
    }

    public String getCODE() {
        return CODE;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getQTY() {
        return QTY;
    }

    public void setQTY(String QTY) {
        this.QTY = QTY;
    }

    public String getVAL() {
        return VAL;
    }

    public void setVAL(String VAL) {
        this.VAL = VAL;
    }
    public String getTYP() {
        return TYP;
    }
    public void setTYP(String TYP) {
        this.TYP = TYP;
    }
}
