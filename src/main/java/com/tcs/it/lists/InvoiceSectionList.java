package com.tcs.it.lists;

/**
 * A section code and name for the payment-invoice section list.
 */
public class InvoiceSectionList {
    private String secCode;
    private String secName;

    public InvoiceSectionList(String secCode, String secName) {
        this.secCode = secCode;
        this.secName = secName;
    }

    public String getSecCode() {
        return secCode;
    }

    public String getSecName() {
        return secName;
    }
}
