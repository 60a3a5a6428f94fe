package com.tcs.it.commondesignentry.model;

/**
 * One product group row (GRPCODE, GRPNAME) for the product group spinner; the spinner shows the name.
 */
public class PrdGrpModel {
    private String grpcode;
    private String grpname;

    public PrdGrpModel(String grpcode, String grpname) {
        this.grpcode = grpcode;
        this.grpname = grpname;
    }

    public String getGrpcode() {
        return grpcode;
    }

    public String getGrpname() {
        return grpname;
    }

    @Override
    public String toString() {
        return grpname;
    }
}
