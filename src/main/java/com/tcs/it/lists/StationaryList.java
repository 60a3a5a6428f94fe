/*
 * Holds one row of received items as eleven Strings and three ints. No constructor is declared, so
 * every field is set one by one through its setter. Until set, String fields read null and int
 * fields read 0.
 */
package com.tcs.it.lists;

public class StationaryList{
    /**
     * Stored as given; nothing in this class sets it from other fields.
     */
    private String sre_btntext;
    private String sre_entno;

    private String sre_entyr;
    /**
     * sre_isreceived is a String rather than a boolean, so callers compare its text, and an unset
     * value is null rather than false.
     */
    private String sre_isreceived;


    private String sre_suppliercode;

    private String sre_productcode;
    private String sre_lr_no;
    /**
     * The date is kept as text with no format check.
     */
    private String sre_lr_date;
    private String sre_lr_tran;
    private String sre_productname;

    /**
     * sre_value is not derived from sre_quantity and sre_rate. For example, setting quantity 3 and
     * rate 10 leaves sre_value at 0 until setSre_value is called, so any total must be set
     * separately.
     */
    private int sre_quantity;
    /**
     * sre_rate is an int, so it holds whole numbers only, and any fraction is lost before a value
     * reaches setSre_rate.
     */
    private int sre_rate;
    private int sre_value;
    private String sre_suppliername;

    public int getSre_value() {
        return sre_value;
    }

    public void setSre_value(int sre_value) {
        this.sre_value = sre_value;
    }

    public int getSre_rate() {
        return sre_rate;
    }

    public void setSre_rate(int sre_rate) {
        this.sre_rate = sre_rate;
    }

    public int getSre_quantity() {
        return sre_quantity;
    }

    public void setSre_quantity(int sre_quantity) {
        this.sre_quantity = sre_quantity;
    }

    public String getSre_suppliername() {
        return sre_suppliername;
    }

    public void setSre_suppliername(String sre_suppliername) {
        this.sre_suppliername = sre_suppliername;
    }

    public String getSre_btntext() {
        return sre_btntext;
    }

    public void setSre_btntext(String sre_btntext) {
        this.sre_btntext = sre_btntext;
    }

    public String getSre_isreceived() {
        return sre_isreceived;
    }

    public void setSre_isreceived(String sre_isreceived) {
        this.sre_isreceived = sre_isreceived;
    }

    public String getSre_entno() {
        return sre_entno;
    }

    public void setSre_entno(String sre_entno) {
        this.sre_entno = sre_entno;
    }

    public String getSre_entyr() {
        return sre_entyr;
    }

    public void setSre_entyr(String sre_entyr) {
        this.sre_entyr = sre_entyr;
    }

    public String getSre_suppliercode() {
        return sre_suppliercode;
    }

    public void setSre_suppliercode(String sre_suppliercode) {
        this.sre_suppliercode = sre_suppliercode;
    }

    public String getSre_productcode() {
        return sre_productcode;
    }

    public void setSre_productcode(String sre_productcode) {
        this.sre_productcode = sre_productcode;
    }

    public String getSre_lr_no() {
        return sre_lr_no;
    }

    public void setSre_lr_no(String sre_lr_no) {
        this.sre_lr_no = sre_lr_no;
    }

    public String getSre_lr_date() {
        return sre_lr_date;
    }

    public void setSre_lr_date(String sre_lr_date) {
        this.sre_lr_date = sre_lr_date;
    }

    public String getSre_lr_tran() {
        return sre_lr_tran;
    }

    public void setSre_lr_tran(String sre_lr_tran) {
        this.sre_lr_tran = sre_lr_tran;
    }

    public String getSre_productname() {
        return sre_productname;
    }

    public void setSre_productname(String sre_productname) {
        this.sre_productname = sre_productname;
    }
}
