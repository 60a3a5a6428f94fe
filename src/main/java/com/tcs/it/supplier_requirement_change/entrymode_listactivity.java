package com.tcs.it.supplier_requirement_change;

/** Item type of a list supplier_req_change_main declares but never fills. */
public class entrymode_listactivity {
}
