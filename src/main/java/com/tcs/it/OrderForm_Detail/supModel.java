package com.tcs.it.OrderForm_Detail;

import com.tcs.it.POConvertDetail.SupModel;

/** A supplier of the pending orders: the same model as POConvertDetail's. */
public class supModel extends SupModel {
}
