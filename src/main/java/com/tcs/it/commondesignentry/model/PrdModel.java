package com.tcs.it.commondesignentry.model;

import com.tcs.it.supplier_requirement_change.productgrp_listactivity;

/**
 * One product row (PRDCODE, PRDNAME) for the product spinner: the same code and name pair as the
 * requirement-change product model, shown as "code-name".
 */
public class PrdModel extends productgrp_listactivity {

    public PrdModel(String prdcode, String prdname) {
        super(prdcode, prdname);
    }
}
