package com.tcs.it.airportheadack;

/**
 * Section row (code, name) of the section list; the code is passed on when a section is picked.
 */
public class AirportHeadDesgnSecList {
    private String secCode;
    private String secName;

    public AirportHeadDesgnSecList(String secCode, String secName) {
        this.secCode = secCode;
        this.secName = secName;
    }

    public String getSecCode() {
        return secCode;
    }

    public String getSecName() {
        return secName;
    }
}
