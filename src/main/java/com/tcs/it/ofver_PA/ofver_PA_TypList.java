/*
 * Holds one PO type name and its number of POs, both shown in a row by ofver_PA_TypAdapter.
 */
package com.tcs.it.ofver_PA;

public class ofver_PA_TypList {

    private int Count;
    private String Typ;

    public ofver_PA_TypList(int Count, String Typ) {
        this.Count = Count;
        this.Typ = Typ;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public String getTyp() {
        return Typ;
    }

    public void setTyp(String Typ) {
        this.Typ = Typ;
    }
}
