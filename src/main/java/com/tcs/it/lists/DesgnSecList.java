package com.tcs.it.lists;

/**
 * A section row of the design acknowledgement lists: code and name as the service gives them.
 */
public class DesgnSecList {
    private String secCode;
    private String secName;

    public DesgnSecList(String secCode, String secName) {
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
