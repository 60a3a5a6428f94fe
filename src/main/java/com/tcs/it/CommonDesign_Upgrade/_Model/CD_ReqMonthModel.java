/*
 * Describes one requirement month as a Room row and a spinner entry. The local key id is separate
 * from the server's ID, which is kept as text in the IDS column. The class is Serializable, so a
 * whole row can be passed as one value. The spinner label is the month text alone, so two rows
 * with the same month look the same.
 */
package com.tcs.it.CommonDesign_Upgrade._Model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * One requirement month of the CD_GetFwdMonth reply (ID, MONTH, MODE), also kept in the Room
 * table tCD_ReqMonthModel. The spinner shows the month.
 */
@Entity(tableName = "tCD_ReqMonthModel")
public class CD_ReqMonthModel implements Serializable {
    /**
     * With autoGenerate, a row inserted with id 0 gets its key from Room. Set a non-zero id only
     * to address a row that is already stored.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * The ID field of the server's reply is kept as text here, under the IDS column, not in the
     * Room key.
     */
    @ColumnInfo(name = "IDS")
    private String ids;
    @ColumnInfo(name = "MONTH")
    private String month;
    @ColumnInfo(name = "MODE")
    private String mode;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    @NonNull
    @Override
    public String toString() {
        return month;
    }
}
