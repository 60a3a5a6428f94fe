/*
 * Holds one entry of the waiting list as plain strings: supplier code and name, CTYNAME, order
 * year and number, employee name and roll, and ECNO. GetWaitingDetails fills it through the
 * no-argument constructor and the setters. WaitingAdapter reads it through the getters to build
 * each row.
 */
package com.tcs.it.PO_Acknowledge;

public class WaitingModel {

    /**
     * Fields are package-private, so classes in this package can read them without the getters;
     * GetWaitingDetails fills each one it sets from the JSON key of the same name.
     */
    String SUPCODE;
    String SUPNAME;
    String CTYNAME;
    String PORYEAR;
    String PORNUMB;
    String EMPNAME;
    String EMPROLL;
    String ECNO;


    public WaitingModel() {
    }

    /**
     * Arguments follow the field order, with CTYNAME third and ECNO last.
     */
    public WaitingModel(String SUPCODE, String SUPNAME, String CTYNAME,
                        String PORYEAR, String PORNUMB, String EMPNAME, String EMPROLL, String ECNO) {

        this.SUPCODE = SUPCODE;
        this.SUPNAME = SUPNAME;
        this.CTYNAME = CTYNAME;
        this.PORYEAR = PORYEAR;
        this.PORNUMB = PORNUMB;
        this.EMPNAME = EMPNAME;
        this.EMPROLL = EMPROLL;
        this.ECNO = ECNO;
    }

    public String getECNO() {
        return ECNO;
    }

    public void setECNO(String ECNO) {
        this.ECNO = ECNO;
    }

    public String getEMPROLL() {
        return EMPROLL;
    }

    public void setEMPROLL(String EMPROLL) {
        this.EMPROLL = EMPROLL;
    }

    public String getSUPCODE() {
        return SUPCODE;
    }

    public void setSUPCODE(String SUPCODE) {
        this.SUPCODE = SUPCODE;
    }

    public String getSUPNAME() {
        return SUPNAME;
    }

    public void setSUPNAME(String SUPNAME) {
        this.SUPNAME = SUPNAME;
    }

    public String getCTYNAME() {
        return CTYNAME;
    }

    public void setCTYNAME(String CTYNAME) {
        this.CTYNAME = CTYNAME;
    }

    public String getPORYEAR() {
        return PORYEAR;
    }

    public void setPORYEAR(String PORYEAR) {
        this.PORYEAR = PORYEAR;
    }

    public String getPORNUMB() {
        return PORNUMB;
    }

    public void setPORNUMB(String PORNUMB) {
        this.PORNUMB = PORNUMB;
    }

    public String getEMPNAME() {
        return EMPNAME;
    }

    public void setEMPNAME(String EMPNAME) {
        this.EMPNAME = EMPNAME;
    }

}
