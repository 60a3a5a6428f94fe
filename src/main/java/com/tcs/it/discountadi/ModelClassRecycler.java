/*
 * Plain holder for four values, all stored as strings and set one by one. With only the default
 * constructor, every field stays null until its setter is called.
 */
package com.tcs.it.discountadi;

public class ModelClassRecycler {
    String Title;
    /**
     * TotalVal and creditValue are kept as text, so any arithmetic on them needs parsing first.
     */
    String TotalVal;
    String Discount;
    String creditValue;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getTotalVal() {
        return TotalVal;
    }

    public void setTotalVal(String totalVal) {
        TotalVal = totalVal;
    }

    public String getDiscount() {
        return Discount;
    }

    public void setDiscount(String discount) {
        Discount = discount;
    }

    public String getCreditValue() {
        return creditValue;
    }

    public void setCreditValue(String creditValue) {
        this.creditValue = creditValue;
    }
}
