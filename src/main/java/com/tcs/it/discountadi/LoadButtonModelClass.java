/*
 * Holds one row for SupplierAdapter: a title, an integer total and two strings. The adapter reads
 * TITLE and TOTVAL straight from these package-private fields, so renaming them or changing their
 * access breaks it.
 */
package com.tcs.it.discountadi;

public class LoadButtonModelClass {
    String TITLE;
    /**
     * TOTVAL is an int, so the adapter shows it through String.valueOf and it is never blank; 2500
     * shows as "2500".
     */
    int   TOTVAL;
    String discount;
    String create_note;

    public LoadButtonModelClass() {
    }

    public LoadButtonModelClass(String TITLE, int TOTVAL,String discount,String create_note) {
        this.TITLE = TITLE;
        this.TOTVAL = TOTVAL;
        this.discount=discount;
        this.create_note=create_note;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public int getTOTVAL() {
        return TOTVAL;
    }

    public void setTOTVAL(int TOTVAL) {
        this.TOTVAL = TOTVAL;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getCreate_note() {
        return create_note;
    }

    public void setCreate_note(String create_note) {
        this.create_note = create_note;
    }
}
