package com.tcs.it.designEntry;

/**
 * A due-date range from DES_ENT_GETDATE_BETA (ID, FROMDATE, TODATE). The spinner shows the range;
 * the entry the service sends as its prompt keeps its prompt text in the shown string.
 */
public class DateAdapterclass {
    private String id, fromdate, todate;

    public DateAdapterclass(String id, String fromdate, String todate) {
        this.id = id;
        this.fromdate = fromdate;
        this.todate = todate;
    }

    public String getFromdate() {
        return fromdate;
    }

    public String getTodate() {
        return todate;
    }

    @Override
    public String toString() {
        return fromdate + " - " + todate;
    }
}
