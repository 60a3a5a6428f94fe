/*
 * Pairs a prdcode with a prdname and renders them as code-hyphen-name through toString, for
 * example prdcode "10" and prdname "Shirts" give "10-Shirts".
 */
package com.tcs.it.supplier_requirement_change;

public class productgrp_listactivity {

    private String prdcode;
    private String prdname;

    public productgrp_listactivity(String prdcode, String prdname) {

        this.prdcode = prdcode;
        this.prdname = prdname;
    }

    public String getPrdcode() {
        return prdcode;
    }

    /**
     * Writes prdcode despite the parameter name id.
     */
    public void setPrdcode(String id) {
        this.prdcode = id;
    }

    public String getPrdname() {
        return prdname;

    }

    public void setPrdname(String name) {
        this.prdname = name;
    }

    public String toString() {
        return prdcode + "-" + prdname;
    }

}
