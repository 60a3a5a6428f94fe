/*
 * Holds one size row of a design's sales: product code, design number, colour code, size, the
 * sales for that size and a sales total, all as text. Each row carries its own total, and this
 * class never computes it or checks it against the per-size value. Fields are set through the full
 * constructor or through the setters after the empty constructor, with no validation.
 */
package com.tcs.it.DisgnWise_StockSales.StockSale_Model;

public class qtysalemodel {

    String qtyproductcode;
    String qtydesignno;
    String qtycolorcode;
    String qtysize;
    /**
     * Sales for this one size, kept as text.
     */
    String qtysales;
    /**
     * Stored exactly as given; nothing here sums or compares it with qtysales.
     */
    String qtysalestotal;

    public qtysalemodel(){}

    /**
     * Assigned by position, so swapped String arguments compile but fill the wrong fields.
     */
    public qtysalemodel(String qtyproductcode, String qtydesignno, String qtycolorcode, String qtysize, String qtysales, String qtysalestotal) {
        this.qtyproductcode = qtyproductcode;
        this.qtydesignno = qtydesignno;
        this.qtycolorcode = qtycolorcode;
        this.qtysize = qtysize;
        this.qtysales = qtysales;
        this.qtysalestotal = qtysalestotal;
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

    public String getQtysales() {
        return qtysales;
    }

    public void setQtysales(String qtysales) {
        this.qtysales = qtysales;
    }

    public String getQtysalestotal() {
        return qtysalestotal;
    }

    public void setQtysalestotal(String qtysalestotal) {
        this.qtysalestotal = qtysalestotal;
    }
}
