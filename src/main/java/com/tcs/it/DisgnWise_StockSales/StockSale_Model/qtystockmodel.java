/*
 * Holds one size row of a design's stock: product code, design number, colour code, size, the
 * stock for that size and a stock total, all as text. The total travels with each row, and this
 * class never derives it or checks it against the per-size stock. Rows are filled by the full
 * constructor or by the setters after the empty constructor, with no validation.
 */
package com.tcs.it.DisgnWise_StockSales.StockSale_Model;

public class qtystockmodel {

    String qtyproductcode;
    String qtydesignno;
    String qtycolorcode;
    String qtysize;
    /**
     * Stock for this one size, kept as text.
     */
    String qtystock;
    /**
     * Stored as given; nothing here sums or compares it with qtystock.
     */
    String qtystocktotal;

    public qtystockmodel(){}

    /**
     * Assigned by position, so swapped String arguments compile but fill the wrong fields.
     */
    public qtystockmodel(String qtyproductcode, String qtydesignno, String qtycolorcode, String qtysize, String qtystock, String qtystocktotal) {
        this.qtyproductcode = qtyproductcode;
        this.qtydesignno = qtydesignno;
        this.qtycolorcode = qtycolorcode;
        this.qtysize = qtysize;
        this.qtystock = qtystock;
        this.qtystocktotal = qtystocktotal;
    }

    public String getQtyproductcode() {
        return qtyproductcode;
    }

    public void setQtyproductcode(String qtyproductcode) {
        this.qtyproductcode = qtyproductcode;
    }

    public String getQtydesignno() {
        return qtydesignno;
    }

    public void setQtydesignno(String qtydesignno) {
        this.qtydesignno = qtydesignno;
    }

    public String getQtycolorcode() {
        return qtycolorcode;
    }

    public void setQtycolorcode(String qtycolorcode) {
        this.qtycolorcode = qtycolorcode;
    }

    public String getQtysize() {
        return qtysize;
    }

    public void setQtysize(String qtysize) {
        this.qtysize = qtysize;
    }

    public String getQtystock() {
        return qtystock;
    }

    public void setQtystock(String qtystock) {
        this.qtystock = qtystock;
    }

    public String getQtystocktotal() {
        return qtystocktotal;
    }

    public void setQtystocktotal(String qtystocktotal) {
        this.qtystocktotal = qtystocktotal;
    }
}
