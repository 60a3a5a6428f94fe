package com.tcs.it.NonDesignEntry;

/**
 * One size range (SECTION, FSIZE, TSIZE) offered in the size popup.
 */
public class ND_SizeModel {
    private String section;
    private String fsize;
    private String tsize;

    public ND_SizeModel(String section, String fsize, String tsize) {
        this.section = section;
        this.fsize = fsize;
        this.tsize = tsize;
    }

    public String getSection() {
        return section;
    }

    public String getFsize() {
        return fsize;
    }

    public String getTsize() {
        return tsize;
    }
}
