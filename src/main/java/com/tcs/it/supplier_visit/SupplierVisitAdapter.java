package com.tcs.it.supplier_visit;

import com.tcs.it.adapter.SpinnerAdapter;

/**
 * Supplier spinner entry of the supplier visit screen: supplier code, the "code - name-city" text shown in the spinner, and the city.
 */
public class SupplierVisitAdapter extends SpinnerAdapter {

    private String city;

    public SupplierVisitAdapter(String id, String name, String city) {
        super(id, name);
        this.city = city;
    }
}
