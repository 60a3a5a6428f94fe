/*
 * Holds one purchase order row as plain strings: number, year, order date, supplier code and name,
 * due date, quantity, value, acknowledgement serial and status, and an employee roll value.
 * POA_PoDetails fills each instance through the no-argument constructor and the setters, taking
 * values from the service's JSON keys, so numbers and dates stay as the text the service sent.
 */
package com.tcs.it.PO_Acknowledge;

public class POA_POModel {
private String PONumb;
private String POYear;
private String PODate;
private String SupCode;
private String SupName;
/**
 * Filled from the PORDEDT key, not from a key named after the due date.
 */
private String DueDate;
/**
 * Quantity and value are kept as text, so any arithmetic or sorting must parse them first.
 */
private String Qty;
private String Val;
private String Acksrno;
private String Ackstat;

     private String EmpRoll;

    public POA_POModel(){ }

    /**
     * Takes the year before the number, the reverse of the field order, so positional callers must
     * pass PORYEAR first.
     */
    public POA_POModel(String POYear, String PONumb,
                       String PODate,String SupCode,String SupName,
                       String DueDate, String QTY, String VAL, String ACKSRNO, String ACKSTAT,
                       String EMPROLL) {
        this.PONumb = PONumb;
        this.POYear = POYear;
        this.PODate=PODate;
        this.SupCode =SupCode;
        this.SupName =SupName;
        this.DueDate=DueDate;
        this.Qty=QTY;
        this.Val=VAL;
        this.Acksrno=ACKSRNO;
        this.Ackstat=ACKSTAT;

        this.EmpRoll = EMPROLL;
    }

    public String getEmpRoll() {
        return EmpRoll;
    }

    public void setEmpRoll(String empRoll) {
        EmpRoll = empRoll;
    }

    public String getAcksrno() {
        return Acksrno;
    }

    public void setAcksrno(String acksrno) {
        Acksrno = acksrno;
    }

    public String getAckstat() {
        return Ackstat;
    }

    public void setAckstat(String ackstat) {
        Ackstat = ackstat;
    }

    public String getPODate() {
        return PODate;
    }

    public void setPODate(String PODate) {
        this.PODate = PODate;
    }

    public String getSupCode() {
        return SupCode;
    }

    public String getDueDate() {
        return DueDate;
    }

    public void setDueDate(String dueDate) {
        DueDate = dueDate;
    }

    public String getQty() {
        return Qty;
    }

    public void setQty(String qty) {
        Qty = qty;
    }

    public String getVal() {
        return Val;
    }

    public void setVal(String val) {
        Val = val;
    }

    public void setSupCode(String supCode) {
        SupCode = supCode;
    }

    public String getSupName() {
        return SupName;
    }

    public void setSupName(String supName) {
        SupName = supName;
    }

    public String getPOYear() {
        return POYear;
    }

    public void setPOYear(String POYear) {
        this.POYear = POYear;
    }

    public String getPONumb() {
        return PONumb;
    }

    public void setPONumb(String PONumb) {
        this.PONumb = PONumb;
    }
}
