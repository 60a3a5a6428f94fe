/*
 * Wraps one String, set by the constructor and replaceable through setaLert, with no validation.
 */
package com.tcs.it.lists;

public class ListAlert {
    private String aLert;

    public ListAlert(String aLert) {
        this.aLert = aLert;
    }

    public String getaLert() {
        return aLert;
    }

    public void setaLert(String aLert) {
        this.aLert = aLert;
    }
}
