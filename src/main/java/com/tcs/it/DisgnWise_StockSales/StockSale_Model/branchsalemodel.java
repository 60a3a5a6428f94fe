/*
 * Holds one design's sales at one branch as a mutable bean: branch name and code, product code and
 * name, design number, colour code and the sales figure. Every field is a String, so the sales
 * value is kept exactly as text and is never parsed or checked here. A row is filled either
 * through the full constructor or through the empty constructor followed by the setters. Nothing
 * is validated, so any field may stay null.
 */
package com.tcs.it.DisgnWise_StockSales.StockSale_Model;

public class branchsalemodel {

    /**
     * Fields have package access, so other classes in this package can read and write them
     * directly, without the accessors.
     */
    String designbranch;
    String designbranchcode;
    String designproductcode;
    String designproductname;
    String designno;
    String designcolorcode;
    /**
     * Sales figure stored as text; a caller that adds or compares sales must parse it first.
     */
    String designsales;

    /**
     * Leaves every field null until the setters fill it in.
     */
    public branchsalemodel(){}

    /**
     * Arguments are assigned by position, so swapping two of these String arguments at a call site
     * still compiles but stores values in the wrong fields.
     */
    public branchsalemodel(String designbranch, String designbranchcode, String designproductcode, String designproductname, String designno, String designcolorcode, String designsales) {
        this.designbranch = designbranch;
        this.designbranchcode = designbranchcode;
        this.designproductcode = designproductcode;
        this.designproductname = designproductname;
        this.designno = designno;
        this.designcolorcode = designcolorcode;
        this.designsales = designsales;
    }

    public String getDesignbranch() {
        return designbranch;
    }

    public void setDesignbranch(String designbranch) {
        this.designbranch = designbranch;
    }

    public String getDesignbranchcode() {
        return designbranchcode;
    }

    public void setDesignbranchcode(String designbranchcode) {
        this.designbranchcode = designbranchcode;
    }

    public String getDesignproductcode() {
        return designproductcode;
    }

    public void setDesignproductcode(String designproductcode) {
        this.designproductcode = designproductcode;
    }

    public String getDesignproductname() {
        return designproductname;
    }

    public void setDesignproductname(String designproductname) {
        this.designproductname = designproductname;
    }

    public String getDesignno() {
        return designno;
    }

    public void setDesignno(String designno) {
        this.designno = designno;
    }

    public String getDesigncolorcode() {
        return designcolorcode;
    }

    public void setDesigncolorcode(String designcolorcode) {
        this.designcolorcode = designcolorcode;
    }

    public String getDesignsales() {
        return designsales;
    }

    public void setDesignsales(String designsales) {
        this.designsales = designsales;
    }
}
