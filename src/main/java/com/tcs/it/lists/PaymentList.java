/*
 * Holds one payment row. It is built with the implicit no-argument constructor and filled field by
 * field through setters. Until a setter runs, every String field reads null and both int fields
 * read 0. No field is validated or computed from another.
 */
package com.tcs.it.lists;

public class PaymentList{
    private String PAYNUMB;
    private String Supcode;

    /**
     * The PAYNUMB accessors come before most field declarations, but member order in a Java class
     * has no effect on behaviour.
     */
    public String getPAYNUMB() {
        return PAYNUMB;
    }

    public void setPAYNUMB(String PAYNUMB) {
        this.PAYNUMB = PAYNUMB;
    }

    private String btntext;


    private String dd_no;
    private String dd_date;

    private String email;

    private String courier_no;
    private String courier_date;
    private String couriername;
    /**
     * deb_amnt is an int, so it holds whole numbers only. An unset value reads 0, which a caller
     * cannot tell apart from a real zero.
     */
    private int deb_amnt;

    private String brncode;

    private String invoice_no;
    private String invoice_date;
    private String pjv_no;
    private String pjv_date;

    /**
     * Kept as an int like deb_amnt. The class does not relate amount to deb_amnt, so each one must
     * be set on its own.
     */
    private int amount;
    private String thumbnail;

    public String getBtntext() {
        return btntext;
    }

    public void setBtntext(String btntext) {
        this.btntext = btntext;
    }

    public String getBrncode() {
        return brncode;
    }

    public void setBrncode(String brncode) {
        this.brncode = brncode;
    }

    public String getInvoice_no() {
        return invoice_no;
    }

    public void setInvoice_no(String invoice_no) {
        this.invoice_no = invoice_no;
    }

    public String getInvoice_date() {
        return invoice_date;
    }

    public void setInvoice_date(String invoice_date) {
        this.invoice_date = invoice_date;
    }

    public String getPjv_no() {
        return pjv_no;
    }

    public void setPjv_no(String pjv_no) {
        this.pjv_no = pjv_no;
    }

    public String getPjv_date() {
        return pjv_date;
    }

    public void setPjv_date(String pjv_date) {
        this.pjv_date = pjv_date;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getDd_no() {
        return dd_no;
    }

    public void setDd_no(String dd_no) {
        this.dd_no = dd_no;
    }

    public String getDd_date() {
        return dd_date;
    }

    public void setDd_date(String dd_date) {
        this.dd_date = dd_date;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCourier_no() {
        return courier_no;
    }

    public void setCourier_no(String courier_no) {
        this.courier_no = courier_no;
    }

    public String getCourier_date() {
        return courier_date;
    }

    public void setCourier_date(String courier_date) {
        this.courier_date = courier_date;
    }

    public String getCouriername() {
        return couriername;
    }

    public void setCouriername(String couriername) {
        this.couriername = couriername;
    }

    public int getDeb_amnt() {
        return deb_amnt;
    }

    public void setDeb_amnt(int deb_amnt) {
        this.deb_amnt = deb_amnt;
    }

    public String getSupcode() {
        return Supcode;
    }

    /**
     * The parameter differs from the field Supcode only by case, so this plain assignment writes
     * the field without needing this.
     */
    public void setSupcode(String supcode) {
        Supcode = supcode;
    }



}
