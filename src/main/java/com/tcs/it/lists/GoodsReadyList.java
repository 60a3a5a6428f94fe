/*
 * Holds seven String values for one item plus a boolean selected flag. The flag is kept apart from
 * the data and can be changed only through setSelected.
 */
package com.tcs.it.lists;

public class GoodsReadyList {
    /**
     * Not a constructor parameter, so every new instance starts unselected (false) until
     * setSelected is called.
     */
    private boolean selected;
    private String desNo,dueDate,srNo,prodCode,colorCode,purRate,qTy;


    /**
     * Stores all seven String arguments in the order given, with no parsing of purRate or qTy and
     * no null checks.
     */
    public GoodsReadyList(String desNo, String dueDate, String srNo, String prodCode, String colorCode, String purRate, String qTy) {
        this.desNo = desNo;
        this.dueDate = dueDate;
        this.srNo = srNo;
        this.prodCode = prodCode;
        this.colorCode = colorCode;
        this.purRate = purRate;
        this.qTy = qTy;
    }

    public String getDesNo() {
        return desNo;
    }

    public void setDesNo(String desNo) {
        this.desNo = desNo;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getSrNo() {
        return srNo;
    }

    public void setSrNo(String srNo) {
        this.srNo = srNo;
    }

    public String getProdCode() {
        return prodCode;
    }

    public void setProdCode(String prodCode) {
        this.prodCode = prodCode;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public String getPurRate() {
        return purRate;
    }

    public void setPurRate(String purRate) {
        this.purRate = purRate;
    }

    /**
     * The accessor names getqTy and setqTy follow the field's spelling exactly, so any lookup by
     * property name must use qTy.
     */
    public String getqTy() {
        return qTy;
    }

    public void setqTy(String qTy) {
        this.qTy = qTy;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
