/*
 * Value holder for one product group, identified by section code and group code, with a display
 * name.
 */
package com.tcs.it.suprolfix;

public class GroupListAdapter {
    private String SECCODE,GRPCODE,GRPNAME;

    public GroupListAdapter(String SECCODE, String GRPCODE, String GRPNAME) {
        this.SECCODE = SECCODE;
        this.GRPCODE = GRPCODE;
        this.GRPNAME = GRPNAME;
    }

    public String getGRPCODE() {
        return GRPCODE;
    }

    public void setGRPCODE(String GRPCODE) {
        this.GRPCODE = GRPCODE;
    }

    public String getSECCODE() {
        return SECCODE;
    }

    public void setSECCODE(String SECCODE) {
        this.SECCODE = SECCODE;
    }

    public String getGRPNAME() {
        return GRPNAME;
    }

    public void setGRPNAME(String GRPNAME) {
        this.GRPNAME = GRPNAME;
    }

    @Override
    public String toString() {
        return GRPCODE +" - "+ GRPNAME;
    }
}
