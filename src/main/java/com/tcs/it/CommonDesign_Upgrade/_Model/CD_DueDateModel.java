package com.tcs.it.CommonDesign_Upgrade._Model;

import androidx.annotation.NonNull;

/**
 * One due-date range of the CD_GetDueDate_BETA reply (ID, FROMDATE, TODATE, dates as
 * dd-MMM-yyyy). The spinner shows the range; the placeholder row carries its prompt text
 * ("Select A Due Date Range") in place of a date.
 */
public class CD_DueDateModel {
    private String id, fromdate, todate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFromdate() {
        return fromdate;
    }

    public void setFromdate(String fromdate) {
        this.fromdate = fromdate;
    }

    public String getTodate() {
        return todate;
    }

    public void setTodate(String todate) {
        this.todate = todate;
    }

    @NonNull
    @Override
    public String toString() {
        if (todate == null || todate.isEmpty()) return fromdate == null ? "" : fromdate;
        if (fromdate == null || fromdate.isEmpty()) return todate;
        return fromdate + " - " + todate;
    }
}
