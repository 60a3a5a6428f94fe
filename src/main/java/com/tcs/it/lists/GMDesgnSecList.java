package com.tcs.it.lists;

/**
 * Section row (code, name) of the section list; the code is passed on when a section is picked.
 */
public class GMDesgnSecList {
    private String secCode;
    private String secName;

    public GMDesgnSecList(String secCode, String secName) {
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
