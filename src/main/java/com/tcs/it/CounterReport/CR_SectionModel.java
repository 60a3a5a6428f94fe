package com.tcs.it.CounterReport;

import com.tcs.it.SilkStockandSales.SectionModel;

/** The section of a counter report: the silk report's section model. */
public class CR_SectionModel extends SectionModel {
}
