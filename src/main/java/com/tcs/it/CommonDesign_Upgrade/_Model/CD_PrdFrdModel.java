package com.tcs.it.CommonDesign_Upgrade._Model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "tCD_PrdFrdModel")
public class CD_PrdFrdModel implements Serializable {
    /**
     * With auto-generation, an id of 0 lets Room assign a new key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String seccode,secname,secgrp,po_det,prdgrp,prdcode,prdname,totdes,clsdes,avldes,frate,trate,isRM,Due;
    /**
     * Capitalised field names such as ISZF and Color become column names as written, so renaming
     * one changes the stored schema.
     */
    private String isMTR,isSHAWL,isSILK,ISZF,reqtype, Color;

    @NonNull
    @Override
    public String toString() {
        // reqtype must be non-null, and clsdes and avldes must parse as floats, as must frate and
        // trate outside the S case, or this throws; each number is rounded to the nearest whole
        // value.
        if(reqtype.equalsIgnoreCase("S")){
            // Example: clsdes 12.6 and avldes 3.4 give "No of Design :13[3]".
            return  prdcode + " - " + prdname + "\n No of Design :" + Math.round(Float.parseFloat(clsdes)) + "[" + Math.round(Float.parseFloat(avldes)) + "]";
        }else if (reqtype.equalsIgnoreCase("A")){
            // Example: frate 499.5 and trate 1200 round to 500 and 1200, each shown after a rupee
            // sign.
            return  prdcode + " - " + prdname + "\n No of Design :" + Math.round(Float.parseFloat(clsdes)) + "[" + Math.round(Float.parseFloat(avldes)) + "] Rate : \u20B9 " + Math.round(Float.parseFloat(frate)) + " to \u20B9 " + Math.round(Float.parseFloat(trate));
        }else{
            // Differs from the A label only in spacing: there is a space before the line break and
            // after the colon.
            return  prdcode + " - " + prdname + " \nNo of Design : " + Math.round(Float.parseFloat(clsdes)) + "[" + Math.round(Float.parseFloat(avldes)) + "] Rate : \u20B9 " + Math.round(Float.parseFloat(frate)) + " to \u20B9 " + Math.round(Float.parseFloat(trate));

        }
    }

    public String getISZF() {
        return ISZF;
    }

    public void setISZF(String ISZF) {
        this.ISZF = ISZF;
    }

    public String getSecgrp() {
        return secgrp;
    }

    public void setSecgrp(String secgrp) {
        this.secgrp = secgrp;
    }

    public String getPo_det() {
        return po_det;
    }

    public void setPo_det(String po_det) {
        this.po_det = po_det;
    }

    public String getPrdgrp() {
        return prdgrp;
    }

    public void setPrdgrp(String prdgrp) {
        this.prdgrp = prdgrp;
    }

    public String getPrdcode() {
        return prdcode;
    }

    public void setPrdcode(String prdcode) {
        this.prdcode = prdcode;
    }

    public String getPrdname() {
        return prdname;
    }

    public void setPrdname(String prdname) {
        this.prdname = prdname;
    }

    public String getSeccode() {
        return seccode;
    }

    public void setSeccode(String seccode) {
        this.seccode = seccode;
    }

    public String getSecname() {
        return secname;
    }

    public void setSecname(String secname) {
        this.secname = secname;
    }

    public String getTotdes() {
        return totdes;
    }

    public void setTotdes(String totdes) {
        this.totdes = totdes;
    }

    public String getClsdes() {
        return clsdes;
    }

    public void setClsdes(String clsdes) {
        this.clsdes = clsdes;
    }

    public String getAvldes() {
        return avldes;
    }

    public void setAvldes(String avldes) {
        this.avldes = avldes;
    }

    public String getFrate() {
        return frate;
    }

    public void setFrate(String frate) {
        this.frate = frate;
    }

    public String getTrate() {
        return trate;
    }

    public void setTrate(String trate) {
        this.trate = trate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIsRM() {
        return isRM;
    }

    public void setIsRM(String isRM) {
        this.isRM = isRM;
    }

    public String getIsMTR() {
        return isMTR;
    }

    public String getColor() {
        return Color;
    }

    public void setColor(String color) {
        Color = color;
    }

    public void setIsMTR(String isMTR) {
        this.isMTR = isMTR;
    }

    public String getIsSHAWL() {
        return isSHAWL;
    }

    public void setIsSHAWL(String isSHAWL) {
        this.isSHAWL = isSHAWL;
    }

    public String getIsSILK() {
        return isSILK;
    }

    public void setIsSILK(String isSILK) {
        this.isSILK = isSILK;
    }

    public String getReqtype() {
        return reqtype;
    }

    public void setReqtype(String reqtype) {
        this.reqtype = reqtype;
    }

    public String getDue() { return Due; }

    public void setDue(String due) { Due = due; }
}
