/*
 * Holds one debit record as private fields, each with its own getter and setter: branch codes,
 * LETRCLYEAR and LETRCLNUMB, acktg, remarks, btntext, account_year, pjv_number, invoice, debit and
 * LR details. No constructor is declared, so Java supplies a no-argument one and every field
 * starts as null, or 0 for the two int fields, until its setter runs. Fields are independent;
 * nothing validates or links them.
 */
package com.tcs.it.lists;

public class DebitStatusList {

    public String getBrncode() {
        return brncode;
    }

    public void setBrncode(String brncode) {
        this.brncode = brncode;
    }

    /**
     * brncode and LETBRNCODE are separate fields; setting one leaves the other unchanged.
     */
    private String brncode;

    public String getLETBRNCODE() {
        return LETBRNCODE;
    }

    public void setLETBRNCODE(String LETBRNCODE) {
        this.LETBRNCODE = LETBRNCODE;
    }

    private String LETBRNCODE;
    public String getLETRCLYEAR() {
        return LETRCLYEAR;
    }

    public void setLETRCLYEAR(String LETRCLYEAR) {
        this.LETRCLYEAR = LETRCLYEAR;
    }

    private String LETRCLYEAR;

    public String getLETRCLNUMB() {
        return LETRCLNUMB;
    }

    public void setLETRCLNUMB(String LETRCLNUMB) {
        this.LETRCLNUMB = LETRCLNUMB;
    }

    private String LETRCLNUMB;
    private String acktg;

    public String getAcktg() {
        return acktg;
    }

    public void setAcktg(String acktg) {
        this.acktg = acktg;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    private String remarks;
    public String getBtntext() {
        return btntext;
    }

    public void setBtntext(String btntext) {
        this.btntext = btntext;
    }

    /**
     * btntext is stored as plain text beside the record data; no method here derives it from acktg
     * or any other field.
     */
    private String btntext;

    public String getAccount_year() {
        return account_year;
    }

    public void setAccount_year(String account_year) {
        this.account_year = account_year;
    }

    private String account_year;

    public String getPjv_number() {
        return pjv_number;
    }

    public void setPjv_number(String pjv_number) {
        this.pjv_number = pjv_number;
    }

    private String pjv_number;

    public String getInvoice_date() {
        return invoice_date;
    }

    public void setInvoice_date(String invoice_date) {
        this.invoice_date = invoice_date;
    }

    private String invoice_date;

    public String getInvoice_number() {
        return invoice_number;
    }

    public void setInvoice_number(String invoice_number) {
        this.invoice_number = invoice_number;
    }

    private String invoice_number;

    public int getDebit_amount() {
        return debit_amount;
    }

    public void setDebit_amount(int debit_amount) {
        this.debit_amount = debit_amount;
    }

    /**
     * debit_amount is an int, so it holds whole numbers only; a caller with a fractional amount
     * must round or truncate it before calling the setter.
     */
    private int debit_amount;

    public String getDebit_date() {
        return debit_date;
    }

    public void setDebit_date(String debit_date) {
        this.debit_date = debit_date;
    }

    private String debit_date;

    public int getDebit_qty() {
        return debit_qty;
    }

    public void setDebit_qty(int debit_qty) {
        this.debit_qty = debit_qty;
    }

    /**
     * debit_qty is an int like debit_amount, while the dates, numbers and lr_tran around it stay
     * strings in whatever format the caller gives.
     */
    private int debit_qty;

    public String getLr_no() {
        return lr_no;
    }

    public void setLr_no(String lr_no) {
        this.lr_no = lr_no;
    }

    private String lr_no;

    public String getLr_date() {
        return lr_date;
    }

    public void setLr_date(String lr_date) {
        this.lr_date = lr_date;
    }

    private String lr_date;

    public String getLr_tran() {
        return lr_tran;
    }

    public void setLr_tran(String lr_tran) {
        this.lr_tran = lr_tran;
    }

    private String lr_tran;
}
