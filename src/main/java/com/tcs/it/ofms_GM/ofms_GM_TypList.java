/*
 * Holds a PO type and its count, as shown in one row of ofms_GM_TypAdapter and matched by its
 * filter.
 */
package com.tcs.it.ofms_GM;

class ofms_GM_TypList {

    private int Count;
    private String Typ;

    public ofms_GM_TypList(int Count, String Typ) {
        this.Count = Count;
        this.Typ = Typ;
    }


    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public String getTyp() {
        return Typ;
    }

    public void setTyp(String typ) {
        Typ = typ;
    }
}
