/*
 * Builds and checks the SQLite schema behind AppDatabase and hands out its single DAO.
 * createOpenHelper sets up a RoomOpenHelper delegate that creates, drops, opens and validates four
 * tables at schema version 2, keyed by one identity hash; Room calls these methods as the file is
 * created, opened or moved between versions. createInvalidationTracker names the same four tables
 * so change observers fire, clearAllTables empties them in one transaction, and serverDAO lazily
 * builds one serverDAO_Impl that all callers share. The table and column lists recur in
 * createAllTables, onValidateSchema, dropAllTables, clearAllTables and createInvalidationTracker,
 * so they must be changed together.
 */
package com.tcs.it.utils.RoomDB;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Room database class that Room.databaseBuilder(..., AppDatabase.class, ...) loads by name, in
 * the form room-compiler gives it. Tables and columns are the ones serverDAO_Impl reads and writes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile, so threads that read the field without the lock in serverDAO see a fully built DAO.
  private volatile serverDAO _serverDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 2 is the schema version. Room compares it with the version stored in the file and, on a
    // mismatch, runs migrations or, when destructive fallback is allowed, dropAllTables followed
    // by createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each column must match the tDesignSubmitModel TableInfo in onValidateSchema in name,
        // type, NOT NULL flag and key. id is an autoincrementing INTEGER primary key, and PORDISC
        // is the only other NOT NULL column, so every row must carry a REAL there.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tDesignSubmitModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `json` TEXT, `SUPCODE` TEXT, `GRPCODE` TEXT, `PRDCODE` TEXT, `PORDESG` TEXT, `DUEDATE` TEXT, `PORDISC` REAL NOT NULL, `PORSPDC` TEXT, `PORPCLS` TEXT, `PURRATE` TEXT, `FABCOST` TEXT, `CUTCOST` TEXT, `OTRCOST` TEXT, `PRTCOSR` TEXT, `WSHCOST` TEXT, `TRMCOSR` TEXT, `MARCOST` TEXT, `SALRATE` TEXT, `SIZMODE` TEXT, `PORFRSZ` TEXT, `PORTOSZ` TEXT, `PORCUTT` TEXT, `PORWGHT` TEXT, `PORPMTR` TEXT, `NOOFCLR` TEXT, `PRDDESC` TEXT, `APPCODE` TEXT, `ADDUSER` TEXT, `ISRPEAT` TEXT, `RPTDATE` TEXT, `DESIMAGE` TEXT, `CLRIMAGE` TEXT, `SLKIMAGE` TEXT, `CLRIMAG1` TEXT, `CLRIMAG2` TEXT, `CLRIMAG3` TEXT, `CLRIMAG4` TEXT, `CLRIMAG5` TEXT, `CLRIMAG6` TEXT, `CLRIMAG7` TEXT, `CLRIMAG8` TEXT, `CLRIMAG9` TEXT, `TOPMTRS` TEXT, `BOTMTRS` TEXT, `CHK_SIZEWISE` TEXT, `STR_ISMRP` TEXT, `SWLMTRS` TEXT, `SAMPTYP` TEXT, `ISMRP` TEXT, `ISCOST` TEXT, `ISRM` TEXT, `ISMT` TEXT, `ISSHAWL` TEXT, `ISSILK` TEXT, `REQMODE` TEXT, `SETS` TEXT, `PODET` TEXT, `ZFCOUNT` TEXT, `ZFRANDP` TEXT, `ZFWIDTH` TEXT, `ZFWEAVE` TEXT, `ZFFINISH` TEXT, `ZFCONTENT` TEXT, `ZFGSM` TEXT, `ISZF` TEXT, `PERWKQTY` TEXT, `ISMTR` TEXT, `STR_MRP1` TEXT, `STR_MRP2` TEXT, `STR_MRP3` TEXT, `STR_MRP4` TEXT, `STR_MRP5` TEXT, `STR_MRP6` TEXT, `STR_FSIZE1` TEXT, `STR_FSIZE2` TEXT, `STR_FSIZE3` TEXT, `STR_FSIZE4` TEXT, `STR_FSIZE5` TEXT, `STR_FSIZE6` TEXT, `STR_TSIZE1` TEXT, `STR_TSIZE2` TEXT, `STR_TSIZE3` TEXT, `STR_TSIZE4` TEXT, `STR_TSIZE5` TEXT, `STR_TSIZE6` TEXT, `PURRATE1` TEXT, `PURRATE2` TEXT, `PURRATE3` TEXT, `PURRATE4` TEXT, `PURRATE5` TEXT, `PURRATE6` TEXT)");
        // Thirteen columns counting id; all columns but the key are nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tCD_SupplierModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `SUPCODE` TEXT, `SUPNAME` TEXT, `LANGUAGE` TEXT, `PIEACESLES` TEXT, `REGULARDISC` TEXT, `SPLDISC` TEXT, `ISMRP` TEXT, `ISCOST` TEXT, `LOT` TEXT, `SIZ` TEXT, `SECLIST` TEXT, `FreshLot` TEXT)");
        // Twenty-one columns counting id; all columns but the key are nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tCD_PrdFrdModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `PRDCODE` TEXT, `PRDNAME` TEXT, `SECCODE` TEXT, `SECNAME` TEXT, `TOTDES` TEXT, `CLSDES` TEXT, `AVLDES` TEXT, `FRATE` TEXT, `TRATE` TEXT, `SECGRP` TEXT, `PRDGRP` TEXT, `ISRM` TEXT, `ISMTR` TEXT, `ISSHAWL` TEXT, `ISSILK` TEXT, `REQTYPE` TEXT, `PODET` TEXT, `ISZF` TEXT, `COLOR` TEXT, `DUE` TEXT)");
        // Four columns counting id; IDS, MONTH and MODE are nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tCD_ReqMonthModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `IDS` TEXT, `MONTH` TEXT, `MODE` TEXT)");
        // room_master_table holds one row, id 42, with the identity hash. The same hash is passed
        // to RoomOpenHelper below, and Room compares the stored value with it on open to detect a
        // changed schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6982c7e02f0d79095ed0c10186a57989')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // No table declares foreign keys, so the drop order does not matter. IF EXISTS lets this
        // run on a file where some tables were never created.
        _db.execSQL("DROP TABLE IF EXISTS `tDesignSubmitModel`");
        _db.execSQL("DROP TABLE IF EXISTS `tCD_SupplierModel`");
        _db.execSQL("DROP TABLE IF EXISTS `tCD_PrdFrdModel`");
        _db.execSQL("DROP TABLE IF EXISTS `tCD_ReqMonthModel`");
        // Registered RoomDatabase callbacks are told about the destructive migration after every
        // table is dropped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs only when the file is first created, after createAllTables, so callbacks see the
        // new tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored in mDatabase before the invalidation tracker starts on it. User
        // callbacks run last, once the database is fully set up.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS sync triggers before migration steps run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity of 92 equals the number of columns put below, counting id. Each Column
        // gives name, SQL type, NOT NULL flag, primary-key position (1 for id, 0 otherwise),
        // default value (none) and the entity origin.
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(92);
        _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("json", new TableInfo.Column("json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("SUPCODE", new TableInfo.Column("SUPCODE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("GRPCODE", new TableInfo.Column("GRPCODE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("PRDCODE", new TableInfo.Column("PRDCODE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("PORDESG", new TableInfo.Column("PORDESG", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("DUEDATE", new TableInfo.Column("DUEDATE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // PORDISC is the only non-key column marked NOT NULL, matching REAL NOT NULL in
        // createAllTables. A file where it is nullable fails validation.
        _columns.put("PORDISC", new TableInfo.Column("PORDISC", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("PORSPDC", new TableInfo.Column("PORSPDC", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("PORPCLS", new TableInfo.Column("PORPCLS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("PURRATE", new TableInfo.Column("PURRATE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("FABCOST", new TableInfo.Column("FABCOST", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("CUTCOST", new TableInfo.Column("CUTCOST", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("OTRCOST", new TableInfo.Column("OTRCOST", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("PRTCOSR", new TableInfo.Column("PRTCOSR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("WSHCOST", new TableInfo.Column("WSHCOST", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("TRMCOSR", new TableInfo.Column("TRMCOSR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("MARCOST", new TableInfo.Column("MARCOST", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("SALRATE", new TableInfo.Column("SALRATE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("SIZMODE", new TableInfo.Column("SIZMODE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("PORFRSZ", new TableInfo.Column("PORFRSZ", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("PORTOSZ", new TableInfo.Column("PORTOSZ", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("PORCUTT", new TableInfo.Column("PORCUTT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("PORWGHT", new TableInfo.Column("PORWGHT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("PORPMTR", new TableInfo.Column("PORPMTR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("NOOFCLR", new TableInfo.Column("NOOFCLR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("PRDDESC", new TableInfo.Column("PRDDESC", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("APPCODE", new TableInfo.Column("APPCODE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("ADDUSER", new TableInfo.Column("ADDUSER", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("ISRPEAT", new TableInfo.Column("ISRPEAT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("RPTDATE", new TableInfo.Column("RPTDATE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("DESIMAGE", new TableInfo.Column("DESIMAGE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("CLRIMAGE", new TableInfo.Column("CLRIMAGE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("SLKIMAGE", new TableInfo.Column("SLKIMAGE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("CLRIMAG1", new TableInfo.Column("CLRIMAG1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("CLRIMAG2", new TableInfo.Column("CLRIMAG2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("CLRIMAG3", new TableInfo.Column("CLRIMAG3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("CLRIMAG4", new TableInfo.Column("CLRIMAG4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("CLRIMAG5", new TableInfo.Column("CLRIMAG5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("CLRIMAG6", new TableInfo.Column("CLRIMAG6", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("CLRIMAG7", new TableInfo.Column("CLRIMAG7", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("CLRIMAG8", new TableInfo.Column("CLRIMAG8", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("CLRIMAG9", new TableInfo.Column("CLRIMAG9", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("TOPMTRS", new TableInfo.Column("TOPMTRS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("BOTMTRS", new TableInfo.Column("BOTMTRS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("CHK_SIZEWISE", new TableInfo.Column("CHK_SIZEWISE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("STR_ISMRP", new TableInfo.Column("STR_ISMRP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("SWLMTRS", new TableInfo.Column("SWLMTRS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("SAMPTYP", new TableInfo.Column("SAMPTYP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("ISMRP", new TableInfo.Column("ISMRP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("ISCOST", new TableInfo.Column("ISCOST", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("ISRM", new TableInfo.Column("ISRM", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("ISMT", new TableInfo.Column("ISMT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("ISSHAWL", new TableInfo.Column("ISSHAWL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("ISSILK", new TableInfo.Column("ISSILK", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("REQMODE", new TableInfo.Column("REQMODE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("SETS", new TableInfo.Column("SETS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("PODET", new TableInfo.Column("PODET", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("ZFCOUNT", new TableInfo.Column("ZFCOUNT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("ZFRANDP", new TableInfo.Column("ZFRANDP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("ZFWIDTH", new TableInfo.Column("ZFWIDTH", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("ZFWEAVE", new TableInfo.Column("ZFWEAVE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("ZFFINISH", new TableInfo.Column("ZFFINISH", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("ZFCONTENT", new TableInfo.Column("ZFCONTENT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("ZFGSM", new TableInfo.Column("ZFGSM", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("ISZF", new TableInfo.Column("ISZF", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("PERWKQTY", new TableInfo.Column("PERWKQTY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("ISMTR", new TableInfo.Column("ISMTR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("STR_MRP1", new TableInfo.Column("STR_MRP1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("STR_MRP2", new TableInfo.Column("STR_MRP2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("STR_MRP3", new TableInfo.Column("STR_MRP3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("STR_MRP4", new TableInfo.Column("STR_MRP4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("STR_MRP5", new TableInfo.Column("STR_MRP5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("STR_MRP6", new TableInfo.Column("STR_MRP6", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("STR_FSIZE1", new TableInfo.Column("STR_FSIZE1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("STR_FSIZE2", new TableInfo.Column("STR_FSIZE2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("STR_FSIZE3", new TableInfo.Column("STR_FSIZE3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("STR_FSIZE4", new TableInfo.Column("STR_FSIZE4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("STR_FSIZE5", new TableInfo.Column("STR_FSIZE5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("STR_FSIZE6", new TableInfo.Column("STR_FSIZE6", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("STR_TSIZE1", new TableInfo.Column("STR_TSIZE1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("STR_TSIZE2", new TableInfo.Column("STR_TSIZE2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("STR_TSIZE3", new TableInfo.Column("STR_TSIZE3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("STR_TSIZE4", new TableInfo.Column("STR_TSIZE4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("STR_TSIZE5", new TableInfo.Column("STR_TSIZE5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("STR_TSIZE6", new TableInfo.Column("STR_TSIZE6", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("PURRATE1", new TableInfo.Column("PURRATE1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("PURRATE2", new TableInfo.Column("PURRATE2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("PURRATE3", new TableInfo.Column("PURRATE3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("PURRATE4", new TableInfo.Column("PURRATE4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("PURRATE5", new TableInfo.Column("PURRATE5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("PURRATE6", new TableInfo.Column("PURRATE6", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are declared for this table; both sets are part of the
        // expected shape compared below.
        final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
        final TableInfo _info = new TableInfo("tDesignSubmitModel", _columns, _foreignKeys, _indices);
        // TableInfo.read reads the table as it exists in the file, and equals compares it with the
        // expected shape. For example, if a file lacks CLRIMAG9, the column maps differ and the
        // method returns a failed result at once, without checking the other three tables.
        final TableInfo _existing = TableInfo.read(_db, "tDesignSubmitModel");
        if (! _info.equals(_existing)) {
          // The message names the table, the entity class it maps and both shapes, so the failure
          // report shows which column differs.
          return new RoomOpenHelper.ValidationResult(false, "tDesignSubmitModel(com.tcs.it.commondesignentry.RoomData.DesignSubmitModel).\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
        // The capacity of 13 matches the thirteen supplier columns, counting id.
        final HashMap<String, TableInfo.Column> _columns2 = new HashMap<String, TableInfo.Column>(13);
        _columns2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("SUPCODE", new TableInfo.Column("SUPCODE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("SUPNAME", new TableInfo.Column("SUPNAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("LANGUAGE", new TableInfo.Column("LANGUAGE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("PIEACESLES", new TableInfo.Column("PIEACESLES", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("REGULARDISC", new TableInfo.Column("REGULARDISC", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("SPLDISC", new TableInfo.Column("SPLDISC", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("ISMRP", new TableInfo.Column("ISMRP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("ISCOST", new TableInfo.Column("ISCOST", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("LOT", new TableInfo.Column("LOT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("SIZ", new TableInfo.Column("SIZ", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("SECLIST", new TableInfo.Column("SECLIST", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("FreshLot", new TableInfo.Column("FreshLot", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info2 = new TableInfo("tCD_SupplierModel", _columns2, _foreignKeys2, _indices2);
        // Same check as for the first table. A column added to the supplier entity without a
        // matching migration makes this comparison unequal.
        final TableInfo _existing2 = TableInfo.read(_db, "tCD_SupplierModel");
        if (! _info2.equals(_existing2)) {
          return new RoomOpenHelper.ValidationResult(false, "tCD_SupplierModel(com.tcs.it.CommonDesign_Upgrade._Model.CD_SupplierModel).\n"
                  + " Expected:\n" + _info2 + "\n"
                  + " Found:\n" + _existing2);
        }
        // The capacity of 21 matches the twenty-one columns, counting id.
        final HashMap<String, TableInfo.Column> _columns3 = new HashMap<String, TableInfo.Column>(21);
        _columns3.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns3.put("PRDCODE", new TableInfo.Column("PRDCODE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns3.put("PRDNAME", new TableInfo.Column("PRDNAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns3.put("SECCODE", new TableInfo.Column("SECCODE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns3.put("SECNAME", new TableInfo.Column("SECNAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns3.put("TOTDES", new TableInfo.Column("TOTDES", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns3.put("CLSDES", new TableInfo.Column("CLSDES", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns3.put("AVLDES", new TableInfo.Column("AVLDES", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns3.put("FRATE", new TableInfo.Column("FRATE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns3.put("TRATE", new TableInfo.Column("TRATE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns3.put("SECGRP", new TableInfo.Column("SECGRP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns3.put("PRDGRP", new TableInfo.Column("PRDGRP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns3.put("ISRM", new TableInfo.Column("ISRM", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns3.put("ISMTR", new TableInfo.Column("ISMTR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns3.put("ISSHAWL", new TableInfo.Column("ISSHAWL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns3.put("ISSILK", new TableInfo.Column("ISSILK", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns3.put("REQTYPE", new TableInfo.Column("REQTYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns3.put("PODET", new TableInfo.Column("PODET", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns3.put("ISZF", new TableInfo.Column("ISZF", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns3.put("COLOR", new TableInfo.Column("COLOR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns3.put("DUE", new TableInfo.Column("DUE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys3 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices3 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info3 = new TableInfo("tCD_PrdFrdModel", _columns3, _foreignKeys3, _indices3);
        // A file whose tCD_PrdFrdModel lacks, for example, the DUE column fails here, after the
        // first two tables have passed.
        final TableInfo _existing3 = TableInfo.read(_db, "tCD_PrdFrdModel");
        if (! _info3.equals(_existing3)) {
          return new RoomOpenHelper.ValidationResult(false, "tCD_PrdFrdModel(com.tcs.it.CommonDesign_Upgrade._Model.CD_PrdFrdModel).\n"
                  + " Expected:\n" + _info3 + "\n"
                  + " Found:\n" + _existing3);
        }
        // The capacity of 4 matches id, IDS, MONTH and MODE.
        final HashMap<String, TableInfo.Column> _columns4 = new HashMap<String, TableInfo.Column>(4);
        _columns4.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns4.put("IDS", new TableInfo.Column("IDS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns4.put("MONTH", new TableInfo.Column("MONTH", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns4.put("MODE", new TableInfo.Column("MODE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys4 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices4 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info4 = new TableInfo("tCD_ReqMonthModel", _columns4, _foreignKeys4, _indices4);
        final TableInfo _existing4 = TableInfo.read(_db, "tCD_ReqMonthModel");
        if (! _info4.equals(_existing4)) {
          return new RoomOpenHelper.ValidationResult(false, "tCD_ReqMonthModel(com.tcs.it.CommonDesign_Upgrade._Model.CD_ReqMonthModel).\n"
                  + " Expected:\n" + _info4 + "\n"
                  + " Found:\n" + _existing4);
        }
        // Reached only when all four tables match their expected shapes.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6982c7e02f0d79095ed0c10186a57989", "6982c7e02f0d79095ed0c10186a57989");
    // The helper opens the file named by the configuration and sends create, upgrade and open
    // events to the callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory taken from the configuration decides which SQLite implementation backs the
    // helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables or views exist, so both maps are empty. Writes to the four listed
    // tables mark observed queries on them as stale.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tDesignSubmitModel","tCD_SupplierModel","tCD_PrdFrdModel","tCD_ReqMonthModel");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries, since
    // deleting and vacuuming block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction. If any of them throws, setTransactionSuccessful is
      // skipped and endTransaction rolls all of them back; the tables themselves are kept.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tDesignSubmitModel`");
      _db.execSQL("DELETE FROM `tCD_SupplierModel`");
      _db.execSQL("DELETE FROM `tCD_PrdFrdModel`");
      _db.execSQL("DELETE FROM `tCD_ReqMonthModel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even after a failure. The FULL checkpoint moves write-ahead log pages into the main
      // file before VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so the step is skipped while an outer
      // transaction is still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps the DAO interface to the type converter classes that its implementation reports as
    // required.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(serverDAO.class, serverDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public serverDAO serverDAO() {
    // Once the DAO exists it is returned without locking.
    if (_serverDAO != null) {
      return _serverDAO;
    } else {
      synchronized(this) {
        // Checked again under the lock so that two threads arriving together build only one
        // serverDAO_Impl.
        if(_serverDAO == null) {
          _serverDAO = new serverDAO_Impl(this);
        }
        return _serverDAO;
      }
    }
  }
}
