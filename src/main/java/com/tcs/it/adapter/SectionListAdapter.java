package com.tcs.it.adapter;

/**
 * A section shown in a spinner: getId() is SECCODE, toString() SECNAME; it also carries the
 * group serial number and the requirement-quantity calculation flag (REQQTYCAL).
 */
public class SectionListAdapter extends SpinnerAdapter {

    private int grpsrno;
    private String reqqtycal;

    public SectionListAdapter(String id, String name, int grpsrno, String reqqtycal) {
        super(id, name);
        this.grpsrno = grpsrno;
        this.reqqtycal = reqqtycal;
    }

    public String getreqqtycal() {
        return reqqtycal;
    }
}
