/*
 * Holds a pair of request values, a mode and a display name, and presents the name as its text.
 */
package com.tcs.it.designMarketEntry;

public class ReqAdapterclass {

    private String ReqMODE;
    private String ReqNAME;

    public ReqAdapterclass(String reqMODE, String reqNAME) {
        this.ReqMODE = reqMODE;
        this.ReqNAME = reqNAME;
    }

    public String getReqMODE() {
        return ReqMODE;
    }

    public void setReqMODE(String reqMODE) {
        ReqMODE = reqMODE;
    }

    public String getReqNAME() {
        return ReqNAME;
    }

    public void setReqNAME(String reqNAME) {
        ReqNAME = reqNAME;
    }

    /**
     * Returns only ReqNAME, so ReqMODE is not visible when the object is shown as text.
     */
    @Override
    public String toString() {
         return ReqNAME;
    }
}
