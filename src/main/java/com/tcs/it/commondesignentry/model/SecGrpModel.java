/*
 * Holds one group row as eight strings: code, name, the four is-flags, pgrpcode and prdcode. The
 * constructor assigns them in parameter order. Setters replace single fields with no checks.
 * toString returns grpname alone, so anything that lists these objects as text shows only the
 * name.
 */
package com.tcs.it.commondesignentry.model;

public class SecGrpModel {
    private String grpcode;
    private String grpname;
    private String isRM;
    private String isMTR;
    private String isSHAWL;
    private String isSILK;
    private String pgrpcode;
    private String prdcode;


    public SecGrpModel(String grpcode, String grpname, String isRM, String isMTR, String isSHAWL, String isSILK,String pgrpcode,String prdcode) {
        this.grpcode = grpcode;
        this.grpname = grpname;
        this.isRM = isRM;
        this.isMTR = isMTR;
        this.isSHAWL = isSHAWL;
        this.isSILK = isSILK;
        this.pgrpcode = pgrpcode;
        this.prdcode = prdcode;

    }

    public String getGrpcode() {
        return grpcode;
    }

    public void setGrpcode(String grpcode) {
        this.grpcode = grpcode;
    }

    public String getGrpname() {
        return grpname;
    }

    public void setGrpname(String grpname) {
        this.grpname = grpname;
    }

    public String getIsRM() {
        return isRM;
    }

    public void setIsRM(String isRM) {
        this.isRM = isRM;
    }

    public String getIsMTR() {
        return isMTR;
    }

    public void setIsMTR(String isMTR) {
        this.isMTR = isMTR;
    }

    public String getIsSHAWL() {
        return isSHAWL;
    }

    public void setIsSHAWL(String isSHAWL) {
        this.isSHAWL = isSHAWL;
    }

    public String getIsSILK() {
        return isSILK;
    }

    public void setIsSILK(String isSILK) {
        this.isSILK = isSILK;
    }

    public String getPgrpcode() {
        return pgrpcode;
    }

    public void setPgrpcode(String pgrpcode) {
        this.pgrpcode = pgrpcode;
    }

    @Override
    public String toString() {
        // Two groups with the same grpname but different grpcode or pgrpcode produce the same
        // text, so matching on displayed text cannot tell them apart. When grpname is null, this
        // returns null instead of a string.
        return grpname;
    }

    public String getPrdcode() {
        return prdcode;
    }

    public void setPrdcode(String prdcode) {
        this.prdcode = prdcode;
    }
}
