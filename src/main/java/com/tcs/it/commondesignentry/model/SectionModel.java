/*
 * Holds one section record as seven mutable strings, filled together by the constructor. toString
 * returns only the section name, so wherever the object is rendered as text only that name
 * appears.
 */
package com.tcs.it.commondesignentry.model;

public class SectionModel {
    private String seccode;
    private String grpcode;
    private String secname;
    /**
     * The flags are kept as raw strings, and nothing here parses or checks their values.
     */
    private String isRM;
    private String isMTR;
    private String isSHAWL;
    private String isSILK;

    /**
     * All seven parameters are Strings, so arguments passed in the wrong order still compile and
     * end up in the wrong fields.
     */
    public SectionModel(String seccode, String grpcode, String secname, String isRM, String isMTR, String isSHAWL, String isSILK) {
        this.seccode = seccode;
        this.grpcode = grpcode;
        this.secname = secname;
        this.isRM = isRM;
        this.isMTR = isMTR;
        this.isSHAWL = isSHAWL;
        this.isSILK = isSILK;
    }

    public String getGrpcode() {
        return grpcode;
    }

    public void setGrpcode(String grpcode) {
        this.grpcode = grpcode;
    }

    public String getSecname() {
        return secname;
    }

    public void setSecname(String secname) {
        this.secname = secname;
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

    @Override
    public String toString() {
        return secname;
    }

    public String getSeccode() {
        return seccode;
    }

    public void setSeccode(String seccode) {
        this.seccode = seccode;
    }
}
