package com.tcs.it.CommonDesign_Upgrade._Model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "tCD_SupplierModel")
public class CD_SupplierModel implements Serializable {
    /**
     * An id of 0 lets Room assign a new key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * All values, numeric-looking ones included, are stored as text; SIZ, SECLIST and FreshLot
     * keep their capitalised names as column names.
     */
    private String supcode, supname, piecesles, regulardisc, spldisc, ismrp, iscost, lot, SIZ, SECLIST, language, FreshLot;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSupcode() {
        return supcode;
    }

    public void setSupcode(String supcode) {
        this.supcode = supcode;
    }

    public String getSupname() {
        return supname;
    }

    public void setSupname(String supname) {
        this.supname = supname;
    }

    public String getPiecesles() {
        return piecesles;
    }

    public void setPiecesles(String piecesles) {
        this.piecesles = piecesles;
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

    public void setIscost(String iscost) {
        this.iscost = iscost;
    }

    public String getLot() {
        return lot;
    }

    public void setLot(String lot) {
        this.lot = lot;
    }

    public String getSIZ() {
        return SIZ;
    }

    public void setSIZ(String SIZ) {
        this.SIZ = SIZ;
    }

    public String getSECLIST() {
        return SECLIST;
    }

    public void setSECLIST(String SECLIST) {
        this.SECLIST = SECLIST;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    @NonNull
    @Override
    public String toString() {
        // Example: supcode S01 and supname Main give "S01 - Main"; a null part shows as the word
        // null.
        return supcode + " - " + supname;
    }

    public String getFreshLot() {
        return FreshLot;
    }

    public void setFreshLot(String freshLot) {
        FreshLot = freshLot;
    }
}
