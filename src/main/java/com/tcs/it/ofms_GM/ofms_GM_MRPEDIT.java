/*
 * Holds a rate and its "per" value as strings and renders them as a rupee label, e.g. RATE "120"
 * and PER "1" give "₹ 120 - 1".
 */
package com.tcs.it.ofms_GM;

public class ofms_GM_MRPEDIT {

    private String NAME, RATE, PER;

    public ofms_GM_MRPEDIT(String RATE, String PER) {
        this.RATE = RATE;
        this.PER = PER;

    }


    public String getRATE() {
        return RATE;
    }

    public void setRATE(String RATE) {
        this.RATE = RATE;
    }

    public String getPER() {
        return PER;
    }

    public void setPER(String PER) {
        this.PER = PER;
    }

    @Override
    public String toString() {
        return "₹ " + RATE + " - " + PER;
    }

}
