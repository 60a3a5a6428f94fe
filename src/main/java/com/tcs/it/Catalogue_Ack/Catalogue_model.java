/*
 * Holds one catalogue design row as plain strings: supplier and product codes, design number,
 * rates, colour, set, size and quantity details, a Base64 image and an entry year, number and
 * serial. Catalogue_Adapter reads each getter while binding and copies the values into the request
 * it builds, so every getter maps to a JSON key sent to the service. The type does no parsing or
 * validation, and the adapter parses the purchase rate as a whole number only when checking a
 * re-quote.
 */
package com.tcs.it.Catalogue_Ack;

public class Catalogue_model {

    /**
     * Every value is text, including rates and counts; CT_IMAGE holds Base64 text that the adapter
     * decodes into a bitmap.
     */
    private String CT_SUPCODE, CT_PRDCODE,CT_DESIGN_NO,CT_PURCHASE_RATE,CT_SALRATE,CT_NOFCLR,CT_NOOFSET,CT_SIZE,CT_SIZEMODE,CT_POFRSIZE,CT_POTOSIZE,CT_QTY,CT_IMAGE,entYear,entNumb,entSrno;


    /**
     * Leaves every field null until the setters are called.
     */
    public Catalogue_model(){

    }

    /**
     * All sixteen parameters are Strings, so callers must keep this exact order: swapping two
     * arguments still compiles but moves values into the wrong request keys.
     */
    public Catalogue_model(String CT_SUPCODE, String CT_PRDCODE, String CT_DESIGN_NO, String CT_PURCHASE_RATE, String CT_SALRATE, String CT_NOFCLR,String CT_NOOFSET,String CT_SIZE,String CT_SIZEMODE,String CT_POFRSIZE,String CT_POTOSIZE,String CT_QTY,String CT_IMAGE,String entYear,String entNumb,String entSrno) {
        this.CT_SUPCODE = CT_SUPCODE;
        this.CT_PRDCODE = CT_PRDCODE;
        this.CT_DESIGN_NO = CT_DESIGN_NO;
        this.CT_PURCHASE_RATE = CT_PURCHASE_RATE;
        this.CT_SALRATE = CT_SALRATE;
        this.CT_NOFCLR = CT_NOFCLR;
        this.CT_NOOFSET = CT_NOOFSET;
        this.CT_SIZE = CT_SIZE;
        this.CT_SIZEMODE = CT_SIZEMODE;
        this.CT_POFRSIZE = CT_POFRSIZE;
        this.CT_POTOSIZE = CT_POTOSIZE;
        this.CT_QTY = CT_QTY;
        this.CT_IMAGE = CT_IMAGE;
        this.entYear = entYear;
        this.entNumb = entNumb;
        this.entSrno = entSrno;

    }

    public String getEntYear() {
        return entYear;
    }

    public String getEntSrno() {
        return entSrno;
    }

    public void setEntSrno(String entSrno) {
        this.entSrno = entSrno;
    }

    public void setEntYear(String entYear) {
        this.entYear = entYear;
    }

    public String getEntNumb() {
        return entNumb;
    }

    public void setEntNumb(String entNumb) {
        this.entNumb = entNumb;
    }

    public String getCT_SUPCODE() {
        return CT_SUPCODE;
    }

    public void setCT_SUPCODE(String CT_SUPCODE) {
        this.CT_SUPCODE = CT_SUPCODE;
    }

    public String getCT_PRDCODE() {
        return CT_PRDCODE;
    }

    public void setCT_PRDCODE(String CT_PRDCODE) {
        this.CT_PRDCODE = CT_PRDCODE;
    }

    public String getCT_DESIGN_NO() {
        return CT_DESIGN_NO;
    }

    public void setCT_DESIGN_NO(String CT_DESIGN_NO) {
        this.CT_DESIGN_NO = CT_DESIGN_NO;
    }

    public String getCT_PURCHASE_RATE() {
        return CT_PURCHASE_RATE;
    }

    public void setCT_PURCHASE_RATE(String CT_PURCHASE_RATE) {
        this.CT_PURCHASE_RATE = CT_PURCHASE_RATE;
    }

    public String getCT_SALRATE() {
        return CT_SALRATE;
    }

    public void setCT_SALRATE(String CT_SALRATE) {
        this.CT_SALRATE = CT_SALRATE;
    }

    public String getCT_NOFCLR() {
        return CT_NOFCLR;
    }

    public void setCT_NOFCLR(String CT_NOFCLR) {
        this.CT_NOFCLR = CT_NOFCLR;
    }

    public String getCT_NOOFSET() {
        return CT_NOOFSET;
    }

    public void setCT_NOOFSET(String CT_NOOFSET) {
        this.CT_NOOFSET = CT_NOOFSET;
    }

    public String getCT_SIZE() {
        return CT_SIZE;
    }

    public void setCT_SIZE(String CT_SIZE) {
        this.CT_SIZE = CT_SIZE;
    }

    public String getCT_SIZEMODE() {
        return CT_SIZEMODE;
    }

    public void setCT_SIZEMODE(String CT_SIZEMODE) {
        this.CT_SIZEMODE = CT_SIZEMODE;
    }

    public String getCT_POFRSIZE() {
        return CT_POFRSIZE;
    }

    public void setCT_POFRSIZE(String CT_POFRSIZE) {
        this.CT_POFRSIZE = CT_POFRSIZE;
    }

    public String getCT_POTOSIZE() {
        return CT_POTOSIZE;
    }

    public void setCT_POTOSIZE(String CT_POTOSIZE) {
        this.CT_POTOSIZE = CT_POTOSIZE;
    }

    public String getCT_QTY() {
        return CT_QTY;
    }

    public void setCT_QTY(String CT_QTY) {
        this.CT_QTY = CT_QTY;
    }

    public String getCT_IMAGE() {
        return CT_IMAGE;
    }

    public void setCT_IMAGE(String CT_IMAGE) {
        this.CT_IMAGE = CT_IMAGE;
    }
}
