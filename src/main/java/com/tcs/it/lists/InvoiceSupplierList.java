package com.tcs.it.lists;

/**
 * A supplier code, name and city for the payment-invoice supplier list.
 */
public class InvoiceSupplierList {
    private String supCode;
    private String supName;
    private String supCity;

    public InvoiceSupplierList(String supCode, String supName, String supCity) {
        this.supCode = supCode;
        this.supName = supName;
        this.supCity = supCity;
    }

    public String getSupCode() {
        return supCode;
    }

    public String getSupName() {
        return supName;
    }

    public String getSupCity() {
        return supCity;
    }
}
