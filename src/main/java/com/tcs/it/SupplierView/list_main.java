package com.tcs.it.SupplierView;

import com.tcs.it.lists.SupplierList;

/**
 * One supplier with designs to review (SUPCODE, SUPNAME, CTYNAME).
 */
public class list_main extends SupplierList {

    public list_main(String supCode, String supName, String supCity) {
        super(supCode, supName, supCity, null);
    }
}
