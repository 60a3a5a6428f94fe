package com.tcs.it.AadiDiscountAcknowledge;

import com.tcs.it.CommonDesign_Upgrade._Model.CD_SupplierModel;

/**
 * A supplier of the discount PO acknowledgement (Dis_GETSUPPLIER): supplier code and name.
 */
public class DisSupplierModel extends CD_SupplierModel {
}
