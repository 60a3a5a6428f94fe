package com.tcs.it.ppsample;

/**
 * A PO row of the PP final acknowledgement list: the PO year is held as the "code" and the PO
 * number as the "name", as the list adapter and its click handler read them, with the PO's supplier comment.
 */
public class Merchandiser_Ack_List {
    private String supCode;
    private String supName;
    private String supComm;

    public Merchandiser_Ack_List(String supCode, String supName, String supComm) {
        this.supCode = supCode;
        this.supName = supName;
        this.supComm = supComm;
    }

    public String getSupCode() {
        return supCode;
    }

    public String getSupName() {
        return supName;
    }

    public String getSupComm() {
        return supComm;
    }
}
