package com.tcs.it.ppsample;

/**
 * A PO row of the PP final acknowledgement list: the PO year is held as the "code" and the PO
 * number as the "name", as the list adapter and its click handler read them.
 */
public class Merchandiser_Ack_List {
    private String supCode;
    private String supName;

    public Merchandiser_Ack_List(String supCode, String supName) {
        this.supCode = supCode;
        this.supName = supName;
    }

    public String getSupCode() {
        return supCode;
    }

    public String getSupName() {
        return supName;
    }
}
