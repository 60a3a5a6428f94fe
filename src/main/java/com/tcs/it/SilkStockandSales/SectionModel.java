/*
 * Pairs a section code with a section name as mutable strings, filled by the constructor or the
 * setters.
 */
package com.tcs.it.SilkStockandSales;

public class SectionModel {
    String Seccode;
    String Secname;

    public SectionModel(){

    }
    public SectionModel(String Seccode,String Secname){
        this.Seccode = Seccode;
        this.Secname = Secname;
    }

    public String getSeccode() {
        return Seccode;
    }

    public void setSeccode(String seccode) {
        Seccode = seccode;
    }

    public String getSecname() {
        return Secname;
    }

    public void setSecname(String secname) {
        Secname = secname;
    }

    @Override
    public String toString() {
        // Unlike the group model, spaces surround the hyphen, so "S1" and "Saree" give "S1 -
        // Saree"; a null field prints as "null".
        return Seccode+" - "+Secname;
    }
}
