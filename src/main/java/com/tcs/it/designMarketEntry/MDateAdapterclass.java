package com.tcs.it.designMarketEntry;

import com.tcs.it.designEntry.DateAdapterclass;

/**
 * A due-date range from MDES_ENT_GETDATE_BETA (ID, FROMDATE, TODATE); same as the design entry's.
 */
public class MDateAdapterclass extends DateAdapterclass {

    public MDateAdapterclass(String id, String fromdate, String todate) {
        super(id, fromdate, todate);
    }
}
