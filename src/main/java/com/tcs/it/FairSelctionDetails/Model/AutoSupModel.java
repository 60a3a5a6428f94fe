/*
 * Holds seven String values for one entry, filled either by setters after the empty constructor or
 * all at once by the seven-argument constructor. toString renders SupCode, a hyphen and SupName.
 * Nothing is checked or parsed, so null and empty values pass through unchanged.
 */
package com.tcs.it.FairSelctionDetails.Model;

public class AutoSupModel {

    String SupCode, SupName, CtyName, CtyCode, SUPMOBI, SUPADD1;
    String SECLIST;

    public AutoSupModel() {
    }

    /**
     * SUPADD1 comes before SUPMOBI here, although the fields declare SUPMOBI first. All arguments
     * are Strings, so a call that swaps them compiles and stores each value in the other's field.
     */
    public AutoSupModel(String supCode,
                        String supName,
                        String ctyName,
                        String ctyCode,
                        String SUPADD1, String SUPMOBI, String SECLIST) {

        this.SupCode = supCode;
        this.SupName = supName;
        this.CtyName = ctyName;
        this.CtyCode = ctyCode;
        this.SUPMOBI = SUPMOBI;
        this.SUPADD1 = SUPADD1;
        this.SECLIST = SECLIST;
    }

    public String getSupName() {
        return SupName;
    }

    public void setSupName(String supName) {
        SupName = supName;
    }

    public String getSupCode() {
        return SupCode;
    }

    public void setSupCode(String supCode) {
        SupCode = supCode;
    }

    public String getCtyName() {
        return CtyName;
    }

    public void setCtyName(String ctyName) {
        CtyName = ctyName;
    }

    public String getCtyCode() {
        return CtyCode;
    }

    public void setCtyCode(String ctyCode) {
        CtyCode = ctyCode;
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

    public String getSECLIST() {
        return SECLIST;
    }

    public void setSECLIST(String SECLIST) {
        this.SECLIST = SECLIST;
    }

    @Override
    public String toString() {
        // For example, code "101" and name "Alpha" give "101 - Alpha", and a null part prints as
        // "null".
        return SupCode + " - " + SupName;
    }
}
