package com.tcs.it.Tax_Invoice_Entry;

/**
 * A supplier in the invoice-entry supplier spinner: code, name and city; the spinner shows the name.
 */
public class supplierlistActivity {
    private String id;
    private String name;
    private String city;

    public supplierlistActivity(String id, String name, String city) {
        this.id = id;
        this.name = name;
        this.city = city;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCity() {
        return city;
    }

    @Override
    public String toString() {
        return name;
    }
}
