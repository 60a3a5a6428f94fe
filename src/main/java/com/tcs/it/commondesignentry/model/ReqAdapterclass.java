/*
 * Pairs a request mode with a display name. toString returns only ReqNAME, so code that renders
 * the object as text shows the name, while getReqMODE still supplies the mode.
 */
package com.tcs.it.commondesignentry.model;

public class ReqAdapterclass {
    private String ReqMODE;
    private String ReqNAME;

    public ReqAdapterclass(String ReqMODE, String ReqNAME) {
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

    @Override
    public String toString() {
        return  ReqNAME;
    }
}
