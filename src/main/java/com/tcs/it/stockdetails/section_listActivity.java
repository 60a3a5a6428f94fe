package com.tcs.it.stockdetails;

/** Item type of a list StockmainActivity declares but never fills. */
public class section_listActivity {
}
