/*
 * Holds a supplier's code, its name and a third text field, strSupCty, as plain strings, set
 * through either the three-argument constructor or the setters.
 */
package com.tcs.it.PO_Acknowledge;

public class POA_SupModel {

    String strSupCode;
    String strSupName;
    String strSupCty;

    public POA_SupModel() {
    }

    /**
     * Arguments run code, name, then strSupCty, matching the field order.
     */
    public POA_SupModel(String strSupCode, String strSupName, String strSupCty) {

        this.strSupCode = strSupCode;
        this.strSupName = strSupName;
        this.strSupCty = strSupCty;
    }

    public String getStrSupCode() {
        return strSupCode;
    }

    public void setStrSupCode(String strSupCode) {
        this.strSupCode = strSupCode;
    }

    public String getStrSupName() {
        return strSupName;
    }

    public void setStrSupName(String strSupName) {
        this.strSupName = strSupName;
    }

    public String getStrSupCty() {
        return strSupCty;
    }

    public void setStrSupCty(String strSupCty) {
        this.strSupCty = strSupCty;
    }
}
