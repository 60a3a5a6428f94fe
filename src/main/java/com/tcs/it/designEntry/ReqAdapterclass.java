/*
 * Pairs a request mode with a request name, and its text form is the name alone.
 */
package com.tcs.it.designEntry;

public class ReqAdapterclass {
    private String ReqMODE, ReqNAME;

    public ReqAdapterclass(String ReqMODE, String ReqNAME){
        this.ReqMODE = ReqMODE;
        this.ReqNAME = ReqNAME;
    }

    public String getReqMODE() {
        return ReqMODE;
    }

    public void setReqMODE(String ReqMODE) {
        this.ReqMODE = ReqMODE;
    }

    public String getReqNAME() {
        return ReqNAME;
    }

    public void setReqNAME(String ReqNAME) {
        this.ReqNAME = ReqNAME;
    }

    /**
     * Returns ReqNAME only, so any display built on toString shows the name and never ReqMODE.
     */
    @Override
    public String toString() {
        return ReqNAME;
    }
}
