/*
 * Holds a PO type label and its count, which ofms_SK_TypAdapter displays and filters on.
 */
package com.tcs.it.ofms_SK;

class ofms_SK_TypList {

    private int Count;
    private String Typ;

    public ofms_SK_TypList(int ct, String ty) {

        this.Count= ct;
        this.Typ= ty;
    }
    public int getCount() {
        return this.Count;
    }

    public void setCount(int ct) {
        this.Count = ct;
    }

    public String getTyp() {
        return this.Typ;
    }

    public void setTyp(String ty) {
        this.Typ = ty;
    }
}
