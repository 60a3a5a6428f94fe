package com.tcs.it.PoMailAck_Employee;

import com.tcs.it.lists.SupplierList;

/**
 * A supplier row of the PO mail acknowledgement list: code, name, city and verification status.
 */
public class PoSupModel extends SupplierList {

    public PoSupModel(String supCode, String supName, String supCity, String VER) {
        super(supCode, supName, supCity, VER);
    }
}
