package com.tcs.it.FairSelctionDetails.Model;

import com.tcs.it.SupplierAddress.CityModel;

/**
 * Supplier city spinner entry of the fair screens; same shape as the supplier-address city
 * (Ctycode, Ctyname; toString shows the name).
 */
public class FairCityModel extends CityModel {

    public FairCityModel() {
    }
}
