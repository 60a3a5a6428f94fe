package com.tcs.it.designMarketEntry;

/**
 * A section group (GRUPCODE, GRPNAME) shown in the section-group spinner by its name; same as the
 * design entry's.
 */
public class SecgrpAdapterclass extends com.tcs.it.designEntry.SecgrpAdapterclass {

    public SecgrpAdapterclass(String Grpcode, String Grpname) {
        super(Grpcode, Grpname);
    }
}
