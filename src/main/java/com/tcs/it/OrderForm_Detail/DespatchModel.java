/*
 * Holds one despatch entry as three strings (year, order number and serial), each with a getter
 * and setter.
 */
package com.tcs.it.OrderForm_Detail;

public class DespatchModel {

    String poyear, ponumb, dessrno;

    public DespatchModel() {
    }

    /**
     * Sets no field, so all three stay null until their setters are called.
     */
    public DespatchModel(String POYEAR, String PONUMB, String dessrno) {
    }

    public String getPoyear() {
        return poyear;
    }

    public void setPoyear(String poyear) {
        this.poyear = poyear;
    }

    public String getPonumb() {
        return ponumb;
    }

    public void setPonumb(String ponumb) {
        this.ponumb = ponumb;
    }

    public String getDessrno() {
        return dessrno;
    }

    public void setDessrno(String dessrno) {
        this.dessrno = dessrno;
    }
}
