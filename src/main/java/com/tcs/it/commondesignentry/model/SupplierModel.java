/*
 * Holds one supplier record as nine mutable strings, filled together by the constructor. Discount,
 * pieces, price-flag, lot and size values stay as unparsed text, and callers convert them when
 * they need numbers. toString joins code and name for display, so code "A1" and name "North"
 * render as "A1 - North".
 */
package com.tcs.it.commondesignentry.model;

public class SupplierModel {
    private String supcode;
    private String supname;
    /**
     * Numeric-looking values such as the discounts are stored as text, so an empty or malformed
     * value is accepted here and only fails where a caller parses it.
     */
    private String piecesles;
    private String regulardisc;
    private String spldisc;
    private String ismrp;
    private String iscost;
    private String lot;
    private String SIZ;

    /**
     * All nine parameters are Strings in a fixed order, so swapping two arguments compiles
     * silently and stores each value in the other's field.
     */
    public SupplierModel(String supcode, String supname, String piecesles, String regulardisc, String spldisc, String ismrp, String iscost, String lot, String SIZ) {
        this.supcode = supcode;
        this.supname = supname;
        this.piecesles = piecesles;
        this.regulardisc = regulardisc;
        this.spldisc = spldisc;
        this.ismrp = ismrp;
        this.iscost = iscost;
        this.lot = lot;
        this.SIZ = SIZ;
    }

    public String getSupcode() {
        return supcode;
    }

    public void setSupcode(String supcode) {
        this.supcode = supcode;
    }

    public String getPiecesles() {
        return piecesles;
    }

    public void setPiecesles(String piecesles) {
        this.piecesles = piecesles;
    }

    public String getSupname() {
        return supname;
    }

    public void setSupname(String supname) {
        this.supname = supname;
    }

    public String getRegulardisc() {
        return regulardisc;
    }

    public void setRegulardisc(String regulardisc) {
        this.regulardisc = regulardisc;
    }

    public String getSpldisc() {
        return spldisc;
    }

    public void setSpldisc(String spldisc) {
        this.spldisc = spldisc;
    }

    public String getIsmrp() {
        return ismrp;
    }

    public void setIsmrp(String ismrp) {
        this.ismrp = ismrp;
    }

    public String getIscost() {
        return iscost;
    }
    public String getLot() {
        return lot;
    }

    public void setLot(String lot) {
        this.lot = lot;
    }
    public void setIscost(String iscost) {
        this.iscost = iscost;
    }

    public String getSIZ() {
        return SIZ;
    }

    public void setSIZ(String SIZ) {
        this.SIZ = SIZ;
    }

    @Override
    public String toString() {
        // String concatenation turns a null field into the text "null", so a supplier with no name
        // renders as "A1 - null".
        return supcode + " - " + supname;
    }
}
