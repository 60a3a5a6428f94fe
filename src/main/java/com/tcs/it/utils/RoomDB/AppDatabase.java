/*
 * Declares the Room database built from four entity classes at schema version 2, with schema
 * export turned off, and exposes serverDAO as its one accessor for reading and writing those
 * tables.
 */
package com.tcs.it.utils.RoomDB;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.tcs.it.CommonDesign_Upgrade._Model.CD_PrdFrdModel;
import com.tcs.it.CommonDesign_Upgrade._Model.CD_ReqMonthModel;
import com.tcs.it.CommonDesign_Upgrade._Model.CD_SupplierModel;
import com.tcs.it.commondesignentry.RoomData.DesignSubmitModel;

@Database(entities = {DesignSubmitModel.class,CD_SupplierModel.class,CD_PrdFrdModel.class,CD_ReqMonthModel.class}, version = 2, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract serverDAO serverDAO();

}
