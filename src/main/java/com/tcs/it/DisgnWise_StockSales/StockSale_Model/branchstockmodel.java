/*
 * Holds one design's stock at one branch as a mutable bean: branch name and code, product code and
 * name, design number, colour code and the stock figure. All seven fields are Strings, so the
 * stock value is kept as text and is never parsed or checked here. A row is filled either through
 * the full constructor or through the empty constructor followed by the setters. No value is
 * validated, so any field can be null.
 */
package com.tcs.it.DisgnWise_StockSales.StockSale_Model;

public class branchstockmodel {

    /**
     * Package-access fields, so classes in the same package can reach them without going through
     * the getters and setters.
     */
    String designbranch;
    String designbranchcode;
    String designproductcode;
    String designproductname;
    String designno;
    String designcolorcode;
    /**
     * Stock quantity as text; any arithmetic on it needs the caller to parse it first.
     */
    String designstock;

    /**
     * Creates an empty row whose fields all stay null until set.
     */
    public branchstockmodel(){}

    /**
     * Values are stored by argument position, so two swapped String arguments compile fine but
     * land in the wrong fields.
     */
    public branchstockmodel(String designbranch, String designbranchcode, String designproductcode, String designproductname, String designno, String designcolorcode, String designstock) {
        this.designbranch = designbranch;
        this.designbranchcode = designbranchcode;
        this.designproductcode = designproductcode;
        this.designproductname = designproductname;
        this.designno = designno;
        this.designcolorcode = designcolorcode;
        this.designstock = designstock;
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

    public String getDesignstock() {
        return designstock;
    }

    public void setDesignstock(String designstock) {
        this.designstock = designstock;
    }
}
