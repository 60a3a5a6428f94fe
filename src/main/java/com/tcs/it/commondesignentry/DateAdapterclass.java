package com.tcs.it.commondesignentry;

import com.tcs.it.CommonDesign_Upgrade._Model.CD_DueDateModel;

/**
 * A due-date range (ID, FROMDATE, TODATE) of the DES_ENT_GETDATE_BETA reply; the same item as
 * CD_DueDateModel, built in one call.
 */
public class DateAdapterclass extends CD_DueDateModel {

    public DateAdapterclass(String id, String fromdate, String todate) {
        setId(id);
        setFromdate(fromdate);
        setTodate(todate);
    }
}
