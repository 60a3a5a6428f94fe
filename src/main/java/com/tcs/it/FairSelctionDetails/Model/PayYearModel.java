package com.tcs.it.FairSelctionDetails.Model;

/**
 * Accounting year spinner entry (SD_GETACCNTYEAR: ID, YEAR); toString shows the year.
 */
public class PayYearModel {

    String ID, YEAR;

    public PayYearModel() {
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getYEAR() {
        return YEAR;
    }

    public void setYEAR(String YEAR) {
        this.YEAR = YEAR;
    }

    @Override
    public String toString() {
        return YEAR;
    }
}
