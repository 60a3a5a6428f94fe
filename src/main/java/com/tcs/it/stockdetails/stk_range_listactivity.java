package com.tcs.it.stockdetails;

/** Item type of a list StockmainActivity declares but never fills. */
public class stk_range_listactivity {
}
