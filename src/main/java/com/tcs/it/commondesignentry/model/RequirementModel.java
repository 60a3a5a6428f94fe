package com.tcs.it.commondesignentry.model;

/**
 * One forward requirement (ID, MONTH, MODE) for the requirement month spinner; the spinner shows the month.
 */
public class RequirementModel {
    private String id;
    private String month;
    private String mode;

    public RequirementModel(String id, String month, String mode) {
        this.id = id;
        this.month = month;
        this.mode = mode;
    }

    public String getMonth() {
        return month;
    }

    public String getMode() {
        return mode;
    }

    @Override
    public String toString() {
        return month;
    }
}
