package com.tcs.it.CounterReport;

import com.tcs.it.SilkStockandSales.SectionGroupModel;

/** The section group of a counter report: the silk report's section group model. */
public class CR_GroupModel extends SectionGroupModel {
}
