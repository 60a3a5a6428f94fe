package com.tcs.it.designEntry;

/**
 * A section group (GRUPCODE, GRPNAME) shown in the section-group spinner by its name.
 */
public class SecgrpAdapterclass {
    private String Grpcode, Grpname;

    public SecgrpAdapterclass(String Grpcode, String Grpname) {
        this.Grpcode = Grpcode;
        this.Grpname = Grpname;
    }

    public String getGrpcode() {
        return Grpcode;
    }

    @Override
    public String toString() {
        return Grpname;
    }
}
