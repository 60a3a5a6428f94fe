package com.tcs.it.Requirment_Slip;

import com.tcs.it.POConvertDetail.SupModel;

/** A supplier of the requirement slip: the same model as POConvertDetail's. */
public class RS_SupplierModel extends SupModel {
}
