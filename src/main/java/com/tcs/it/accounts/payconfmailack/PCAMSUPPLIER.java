package com.tcs.it.accounts.payconfmailack;

/**
 * A supplier with a pending payment-confirmation acknowledgement, as TCS_PCAM_GETSUP returns it.
 * The spinner shows the name.
 */
public class PCAMSUPPLIER {

    private String code;
    private String name;
    private String sgr;
    private String adr1;
    private String adr2;
    private String adr3;
    private String city;
    private String mobile;
    private String mail;
    private String qtr;
    private String acyear;
    private String note;

    public PCAMSUPPLIER(String code, String name, String sgr, String adr1, String adr2, String adr3,
                        String city, String mobile, String mail, String qtr, String acyear, String note) {
        this.code = code;
        this.name = name;
        this.sgr = sgr;
        this.adr1 = adr1;
        this.adr2 = adr2;
        this.adr3 = adr3;
        this.city = city;
        this.mobile = mobile;
        this.mail = mail;
        this.qtr = qtr;
        this.acyear = acyear;
        this.note = note;
    }

    public String getCode() {
        return code;
    }

    public String getQtr() {
        return qtr;
    }

    public String getAcyear() {
        return acyear;
    }

    public String getNote() {
        return note;
    }

    @Override
    public String toString() {
        return name;
    }
}
