package com.tcs.it.Sup_profile_HOD_GM_approval;

import com.tcs.it.adapter.SpinnerAdapter;

/**
 * Supplier profile spinner entry of the GM approval screen: profile code, bill name shown in the spinner, and the city (SUPADD3).
 */
public class gm_supplier_lists extends SpinnerAdapter {

    private String city;

    public gm_supplier_lists(String id, String name, String city) {
        super(id, name);
        this.city = city;
    }
}
