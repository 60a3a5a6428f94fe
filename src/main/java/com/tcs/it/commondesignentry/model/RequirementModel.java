package com.tcs.it.commondesignentry.model;

import com.tcs.it.CommonDesign_Upgrade._Model.CD_ReqMonthModel;

/**
 * A requirement month (ID, MONTH, MODE) of the CP_GETFRDMONTH reply; the same item as
 * CD_ReqMonthModel, built in one call. The spinner shows the month.
 */
public class RequirementModel extends CD_ReqMonthModel {

    public RequirementModel(String id, String month, String mode) {
        setIds(id);
        setMonth(month);
        setMode(mode);
    }
}
