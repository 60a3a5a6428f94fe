/*
 * Mutable pair of a type label and its integer count; built empty, it has a null label and a zero
 * count.
 */
package com.tcs.it.PoMailAck_PA;

public class POSummaryModel {

    private String Typ;
    private int Count;

    public POSummaryModel() {
    }

    public POSummaryModel(String typ, int count) {
        Typ = typ;
        Count = count;
    }

    public String getTyp() {
        return Typ;
    }

    public void setTyp(String typ) {
        Typ = typ;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }
}
