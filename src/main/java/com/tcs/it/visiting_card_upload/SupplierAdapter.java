package com.tcs.it.visiting_card_upload;

import com.tcs.it.adapter.SpinnerAdapter;

/**
 * Supplier spinner entry of the visiting card screen: supplier code, the "code - name-city" text shown in the spinner, and the city.
 */
public class SupplierAdapter extends SpinnerAdapter {

    private String city;

    public SupplierAdapter(String id, String name, String city) {
        super(id, name);
        this.city = city;
    }
}
