/*
 * Room data-access interface for the four tables. It offers bulk replace-inserts for the supplier,
 * product and month lists, a strict single insert for design submissions, and lookup, update and
 * delete for those submissions. Each table also has a full-table select that returns an array.
 */
package com.tcs.it.utils.RoomDB;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.tcs.it.CommonDesign_Upgrade._Model.CD_PrdFrdModel;
import com.tcs.it.CommonDesign_Upgrade._Model.CD_ReqMonthModel;
import com.tcs.it.CommonDesign_Upgrade._Model.CD_SupplierModel;
import com.tcs.it.commondesignentry.RoomData.DesignSubmitModel;

import java.util.List;

@Dao
public interface serverDAO {
    /**
     * ABORT makes a duplicate primary key throw instead of overwriting; on success the new row id
     * is returned.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    long insertData(DesignSubmitModel barang);


    /**
     * REPLACE deletes any row with a clashing key and inserts the new one; the returned ids follow
     * list order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertSupplierData(List<CD_SupplierModel> barangs);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertPrdFrd(List<CD_PrdFrdModel> barangs);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertReqMonth(List<CD_ReqMonthModel> barangs);

    @Query("SELECT * FROM tDesignSubmitModel")
    DesignSubmitModel[] selectAllBarangs();

    @Query("SELECT * FROM tCD_SupplierModel")
    CD_SupplierModel[] selectAllSupplier();

    @Query("SELECT * FROM tCD_PrdFrdModel")
    CD_PrdFrdModel[] selectprdFrd();

    @Query("SELECT * FROM tCD_ReqMonthModel")
    CD_ReqMonthModel[] selectReqMonth();


    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM tDesignSubmitModel WHERE id = :barangId LIMIT 1")
    DesignSubmitModel selectBarangDetail(int barangId);

    /**
     * Returns the count of rows matched by the entity's primary key, 0 when none match;
     * deleteBarang below reports the same way.
     */
    @Update
    int updateBarang(DesignSubmitModel barang);

    @Delete
    int deleteBarang(DesignSubmitModel barang);

    /**
     * Empties tDesignSubmitModel only; the other three tables keep their rows.
     */
    @Query("DELETE FROM tDesignSubmitModel")
    public void delete();

}
