/*
 * Plain data holder for one supplier: code, name, city name, city code, mobile number and first
 * address line, all stored as strings with a getter and setter for each. It does no checking or
 * formatting, so any field left unset, or built with the no-argument constructor, reads back as
 * null.
 */
package com.tcs.it.FairSelctionDetails.Model;

public class fairSupplierModel {
    String SupCode, SupName, CtyName, CtyCode, SUPMOBI,SUPADD1;
 public fairSupplierModel()
    {}
    /**
     * The address comes before the mobile number in the parameter list, the reverse of the field
     * declaration order. Because every argument is a String, swapping them still compiles and
     * silently stores each value in the other field.
     */
    public fairSupplierModel(String supCode, String supName, String ctyName, String ctyCode,String sUPADD1,String SUPMOBI) {
        SupCode = supCode;
        SupName = supName;
        CtyName = ctyName;
        CtyCode = ctyCode;
        this.SUPMOBI = SUPMOBI;
        this.SUPADD1 = sUPADD1;
    }

    public String getSupName(){
        return SupName;
    }
    public void setSupName(String suppliername)
    {
        this.SupName= suppliername;
    }

    public String getSupCode() {
        return SupCode;
    }
    public void setSupCode(String suppliercode)
    {
        this.SupCode= suppliercode;
    }

    public String getCtyName() {
        return CtyName;
    }
    public void setCtyName(String CtyName)
    {
        this.CtyName= CtyName;
    }

    public String getCtyCode() {
        return CtyCode;
    }
    public void setCtyCode(String citycode)
    {
        this.CtyCode= citycode;
    }

    public String getSUPMOBI() {
        return SUPMOBI;
    }

    public void setSUPMOBI(String SUPMOBI) {
        this.SUPMOBI = SUPMOBI;
    }

    public String getSUPADD1() {
       return SUPADD1;
    }

    public void setSUPADD1(String SUPADD1) {
        this.SUPADD1 = SUPADD1;
    }
}
