package com.tcs.it.adapter;

/**
 * A section spinner item (SECCODE, SECNAME) with its group serial number and its requirement
 * quantity calculation flag; getId() is the section code, the spinner shows the name.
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
