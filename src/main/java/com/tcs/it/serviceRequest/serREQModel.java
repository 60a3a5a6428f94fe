/*
 * Holds a code and name pair whose text form is the name alone, so a widget built from these
 * objects through toString shows COMNAME while COMCODE stays available through its getter.
 */
package com.tcs.it.serviceRequest;

public class serREQModel {

    private String COMCODE;
    private String COMNAME;

    public serREQModel(String COMCODE, String COMNAME) {
        this.COMCODE = COMCODE;
        this.COMNAME = COMNAME;

    }

    public String getCOMCODE() {
        return COMCODE;
    }

    public void setCOMCODE(String COMCODE) {
        this.COMCODE = COMCODE;
    }

    public String getCOMNAME() {
        return COMNAME;
    }

    public void setCOMNAME(String COMNAME) {
        this.COMNAME = COMNAME;
    }

    @Override
    public String toString() {
        return this.COMNAME;
    }

}
