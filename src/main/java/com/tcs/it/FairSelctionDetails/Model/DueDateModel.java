/*
 * Holds one due-date range as three strings, kept as given with no parsing or checks. The spinner
 * label is rebuilt from the two dates on every toString call, so a later setter call changes what
 * is shown.
 */
package com.tcs.it.FairSelctionDetails.Model;

/**
 * Due date range spinner entry (FAIR_DUEDATE: ID, FROMDATE, TODATE); toString shows
 * "from - to".
 */
public class DueDateModel {

    String ID, FDate, TDate;

    public DueDateModel() {
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getFDate() {
        return FDate;
    }

    public void setFDate(String FDate) {
        this.FDate = FDate;
    }

    public String getTDate() {
        return TDate;
    }

    public void setTDate(String TDate) {
        this.TDate = TDate;
    }

    @Override
    public String toString() {
        return FDate + " - " + TDate;
    }
}
