package com.tcs.it.Sup_profile_HOD_GM_approval;

import com.tcs.it.adapter.SpinnerAdapter;

/**
 * Supplier profile spinner entry of the HOD approval screen: profile code, supplier name shown in the spinner, and the city (SUPADD3).
 */
public class sup_profile_sup_lists extends SpinnerAdapter {

    private String city;

    public sup_profile_sup_lists(String id, String name, String city) {
        super(id, name);
        this.city = city;
    }
}
