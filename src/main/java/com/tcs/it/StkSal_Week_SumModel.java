package com.tcs.it;

/**
 * Mutable holder for one weekly stock and sales summary row. Every field is a String with no
 * checks, and the no-argument constructor leaves all five null. All_StkSal_Week_Adapter reads
 * every field and needs str_qty and str_poQty to be integers followed by two extra characters.
 */
public class StkSal_Week_SumModel {
    String str_week;
    String str_date;
    String str_qty;
    String str_value;
    String str_poQty;


    public StkSal_Week_SumModel() {
    }

    /**
     * Arguments come in the order week, date, qty, value, poQty, so value sits between the two
     * quantities.
     */
    public StkSal_Week_SumModel(String str_week, String str_date, String str_qty, String str_value, String str_poQty) {
        this.str_week = str_week;
        this.str_date = str_date;
        this.str_qty = str_qty;
        this.str_value = str_value;
        this.str_poQty = str_poQty;
    }

    public String getStr_week() {
        return str_week;
    }

    public void setStr_week(String str_week) {
        this.str_week = str_week;
    }

    public String getStr_date() {
        return str_date;
    }

    public void setStr_date(String str_date) {
        this.str_date = str_date;
    }

    public String getStr_qty() {
        return str_qty;
    }

    public void setStr_qty(String str_qty) {
        this.str_qty = str_qty;
    }

    public String getStr_value() {
        return str_value;
    }

    public void setStr_value(String str_value) {
        this.str_value = str_value;
    }

    public String getStr_poQty() {
        return str_poQty;
    }

    public void setStr_poQty(String str_poQty) {
        this.str_poQty = str_poQty;
    }
}
