/*
 * Holds a rate and its unit as strings and formats them as display text through toString.
 */
package com.tcs.it.ofms_SK;

public class ofms_SK_MRPEDIT {
    private String NAME,RATE,PER;

    public ofms_SK_MRPEDIT(String RATE, String PER) {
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
        // With RATE "120" and PER "KG", this gives "₹ 120 - KG".
        return "₹ "+RATE+" - "+PER;
    }
}
