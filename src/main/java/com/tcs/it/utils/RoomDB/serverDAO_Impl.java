/*
 * Maps four record types to four SQLite tables through the Room library. The table
 * tDesignSubmitModel gets insert, update, delete by id, delete of all rows, a full scan and a
 * lookup by id. The tables tCD_SupplierModel, tCD_ReqMonthModel and tCD_PrdFrdModel get a batch
 * insert and a full scan. The constructor builds one write adapter per statement, pairing an SQL
 * string with a bind method that copies getter values into numbered placeholders, and each public
 * write wraps its adapter call in its own transaction. Reads run a pooled query, resolve column
 * positions by name once, and copy each row through setters into a fresh model. Each database call
 * runs synchronously on the calling thread against the single RoomDatabase held in __db.
 */
package com.tcs.it.utils.RoomDB;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tcs.it.CommonDesign_Upgrade._Model.CD_PrdFrdModel;
import com.tcs.it.CommonDesign_Upgrade._Model.CD_ReqMonthModel;
import com.tcs.it.CommonDesign_Upgrade._Model.CD_SupplierModel;
import com.tcs.it.commondesignentry.RoomData.DesignSubmitModel;

import java.util.Collections;
import java.util.List;

/**
 * The warning suppression covers the whole class. Every field is final and assigned once in the
 * constructor, so the adapters and the shared statement live as long as the instance does. The
 * public methods can be called in any order, because none of them relies on anything left behind
 * by an earlier call except the rows already in the database.
 */
@SuppressWarnings("unchecked")
public final class serverDAO_Impl implements serverDAO {
  /**
   * This is the one database that every adapter, shared statement and query here is tied to. Each
   * write method begins and ends its own transaction on it, so no call returns with a transaction
   * still open for the caller to finish. Passing the same instance to every adapter is what lets
   * their statements join those transactions.
   */
  private final RoomDatabase __db;

  /**
   * Writes one DesignSubmitModel per call through the 92-column INSERT OR REPLACE defined in the
   * constructor, and insertData is its only user. Keeping it as a field lets the compiled
   * statement be reused across calls instead of rebuilding the long SQL text each time.
   */
  private final EntityInsertionAdapter<DesignSubmitModel> __insertionAdapterOfDesignSubmitModel;

  /**
   * Batch writer for supplier rows, used only by insertSupplierData. It binds and executes once
   * per list element inside whatever transaction the caller has open.
   */
  private final EntityInsertionAdapter<CD_SupplierModel> __insertionAdapterOfCD_SupplierModel;

  /**
   * Batch writer for tCD_ReqMonthModel, used only by insertReqMonth. It writes four columns per
   * element.
   */
  private final EntityInsertionAdapter<CD_ReqMonthModel> __insertionAdapterOfCD_ReqMonthModel;

  /**
   * Batch writer for tCD_PrdFrdModel, used only by insertPrdFrd, with a 21-column statement.
   */
  private final EntityInsertionAdapter<CD_PrdFrdModel> __insertionAdapterOfCD_PrdFrdModel;

  /**
   * Removes one tDesignSubmitModel row chosen by id, and reads nothing else from the entity. A
   * model with only its id filled in is therefore enough for deleteBarang.
   */
  private final EntityDeletionOrUpdateAdapter<DesignSubmitModel> __deletionAdapterOfDesignSubmitModel;

  /**
   * Rewrites all 92 columns of the tDesignSubmitModel row whose id matches the entity, and is used
   * only by updateBarang. Unlike the insertion adapter it never creates a row.
   */
  private final EntityDeletionOrUpdateAdapter<DesignSubmitModel> __updateAdapterOfDesignSubmitModel;

  /**
   * Parameterless statement that empties tDesignSubmitModel. The delete method acquires it and
   * releases it around each call instead of building a new statement every time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Only wires SQL text and bind logic to the given database: no statement runs and no table is
   * read or written while an instance is built. All adapters must share the same __db, or their
   * writes would not take part in the transactions that the public methods begin on it.
   */
  public serverDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insertion adapter for DesignSubmitModel. createQuery supplies the SQL and bind copies one
    // entity into it. The library's insert helpers call bind, execute the statement and collect
    // the row id SQLite reports.
    this.__insertionAdapterOfDesignSubmitModel = new EntityInsertionAdapter<DesignSubmitModel>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so with an integer key SQLite assigns a fresh row id;
        // any other id is stored as given. OR REPLACE makes SQLite delete a row that already holds
        // that id, or clashes on any other unique column, before inserting. Example: saving an
        // entity with id 7 while row 7 exists replaces row 7 completely. The 92 column names, the
        // 92 placeholders and bind positions 1 to 92 must stay in the same order, so adding a
        // field means changing all three together.
        return "INSERT OR REPLACE INTO `tDesignSubmitModel` (`id`,`json`,`SUPCODE`,`GRPCODE`,`PRDCODE`,`PORDESG`,`DUEDATE`,`PORDISC`,`PORSPDC`,`PORPCLS`,`PURRATE`,`FABCOST`,`CUTCOST`,`OTRCOST`,`PRTCOSR`,`WSHCOST`,`TRMCOSR`,`MARCOST`,`SALRATE`,`SIZMODE`,`PORFRSZ`,`PORTOSZ`,`PORCUTT`,`PORWGHT`,`PORPMTR`,`NOOFCLR`,`PRDDESC`,`APPCODE`,`ADDUSER`,`ISRPEAT`,`RPTDATE`,`DESIMAGE`,`CLRIMAGE`,`SLKIMAGE`,`CLRIMAG1`,`CLRIMAG2`,`CLRIMAG3`,`CLRIMAG4`,`CLRIMAG5`,`CLRIMAG6`,`CLRIMAG7`,`CLRIMAG8`,`CLRIMAG9`,`TOPMTRS`,`BOTMTRS`,`CHK_SIZEWISE`,`STR_ISMRP`,`SWLMTRS`,`SAMPTYP`,`ISMRP`,`ISCOST`,`ISRM`,`ISMT`,`ISSHAWL`,`ISSILK`,`REQMODE`,`SETS`,`PODET`,`ZFCOUNT`,`ZFRANDP`,`ZFWIDTH`,`ZFWEAVE`,`ZFFINISH`,`ZFCONTENT`,`ZFGSM`,`ISZF`,`PERWKQTY`,`ISMTR`,`STR_MRP1`,`STR_MRP2`,`STR_MRP3`,`STR_MRP4`,`STR_MRP5`,`STR_MRP6`,`STR_FSIZE1`,`STR_FSIZE2`,`STR_FSIZE3`,`STR_FSIZE4`,`STR_FSIZE5`,`STR_FSIZE6`,`STR_TSIZE1`,`STR_TSIZE2`,`STR_TSIZE3`,`STR_TSIZE4`,`STR_TSIZE5`,`STR_TSIZE6`,`PURRATE1`,`PURRATE2`,`PURRATE3`,`PURRATE4`,`PURRATE5`,`PURRATE6`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // The library calls this once per entity. Positions refer to the question marks in
      // createQuery, counted from 1, and a position left unbound would be sent as NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, DesignSubmitModel value) {
        // Position 1 is the value nullif compares with 0. The id is bound directly as a long with
        // no null branch, so the getter must return a primitive number. Leaving it at 0 on a new
        // entity is what lets the database choose the key.
        stmt.bindLong(1, value.getId());
        // From here on every text column uses the same two-way branch: null becomes SQL NULL, and
        // anything else is bound as text. The branch is needed because bindString rejects a null
        // argument, so removing it would make any entity with an unset field fail to insert.
        if (value.getJson() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getJson());
        }
        // Positions 3 to 7 carry SUPCODE, GRPCODE, PRDCODE, PORDESG and DUEDATE, following the
        // order of the column list. DUEDATE is stored as whatever string the model holds, with no
        // date conversion.
        if (value.getSUPCODE() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSUPCODE());
        }
        if (value.getGRPCODE() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGRPCODE());
        }
        if (value.getPRDCODE() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPRDCODE());
        }
        if (value.getPORDESG() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPORDESG());
        }
        if (value.getDUEDATE() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDUEDATE());
        }
        // Position 8, PORDISC, is the only column besides id that is bound as a number. It goes in
        // through bindDouble with no null check, so this path can never store NULL there. The
        // select methods read it back with getFloat, so the value returned is the float nearest to
        // the one stored.
        stmt.bindDouble(8, value.getPORDISC());
        if (value.getPORSPDC() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPORSPDC());
        }
        if (value.getPORPCLS() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPORPCLS());
        }
        // Positions 11 to 19, PURRATE through SALRATE, are bound as text rather than as numbers.
        // Nothing in this class parses them, so each string is stored and later returned exactly
        // as the model held it.
        if (value.getPURRATE() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPURRATE());
        }
        if (value.getFABCOST() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFABCOST());
        }
        if (value.getCUTCOST() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCUTCOST());
        }
        if (value.getOTRCOST() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getOTRCOST());
        }
        if (value.getPRTCOSR() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPRTCOSR());
        }
        if (value.getWSHCOST() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getWSHCOST());
        }
        if (value.getTRMCOSR() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTRMCOSR());
        }
        if (value.getMARCOST() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getMARCOST());
        }
        if (value.getSALRATE() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getSALRATE());
        }
        // Positions 20 to 26 hold SIZMODE, PORFRSZ, PORTOSZ, PORCUTT, PORWGHT, PORPMTR and
        // NOOFCLR, each as nullable text.
        if (value.getSIZMODE() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getSIZMODE());
        }
        if (value.getPORFRSZ() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPORFRSZ());
        }
        if (value.getPORTOSZ() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPORTOSZ());
        }
        if (value.getPORCUTT() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPORCUTT());
        }
        if (value.getPORWGHT() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getPORWGHT());
        }
        if (value.getPORPMTR() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getPORPMTR());
        }
        if (value.getNOOFCLR() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getNOOFCLR());
        }
        // PRDDESC at 27 is followed by APPCODE, ADDUSER, ISRPEAT and RPTDATE at positions 28 to
        // 31. RPTDATE, like DUEDATE, is kept as plain text.
        if (value.getPRDDESC() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getPRDDESC());
        }
        if (value.getAPPCODE() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getAPPCODE());
        }
        if (value.getADDUSER() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getADDUSER());
        }
        if (value.getISRPEAT() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getISRPEAT());
        }
        if (value.getRPTDATE() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getRPTDATE());
        }
        // Positions 32 to 43 take DESIMAGE, CLRIMAGE, SLKIMAGE and CLRIMAG1 to CLRIMAG9, twelve
        // text columns in all. Each string is written into the row whole, with no size limit
        // applied here.
        if (value.getDESIMAGE() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getDESIMAGE());
        }
        if (value.getCLRIMAGE() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getCLRIMAGE());
        }
        if (value.getSLKIMAGE() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getSLKIMAGE());
        }
        if (value.getCLRIMAG1() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getCLRIMAG1());
        }
        if (value.getCLRIMAG2() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getCLRIMAG2());
        }
        if (value.getCLRIMAG3() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getCLRIMAG3());
        }
        if (value.getCLRIMAG4() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getCLRIMAG4());
        }
        if (value.getCLRIMAG5() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getCLRIMAG5());
        }
        if (value.getCLRIMAG6() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getCLRIMAG6());
        }
        if (value.getCLRIMAG7() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getCLRIMAG7());
        }
        if (value.getCLRIMAG8() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getCLRIMAG8());
        }
        if (value.getCLRIMAG9() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getCLRIMAG9());
        }
        // TOPMTRS, BOTMTRS, CHK_SIZEWISE, STR_ISMRP and SWLMTRS fill positions 44 to 48.
        if (value.getTOPMTRS() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getTOPMTRS());
        }
        if (value.getBOTMTRS() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getBOTMTRS());
        }
        if (value.getCHK_SIZEWISE() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getCHK_SIZEWISE());
        }
        if (value.getSTR_ISMRP() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getSTR_ISMRP());
        }
        if (value.getSWLMTRS() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getSWLMTRS());
        }
        // Positions 49 to 58 cover SAMPTYP, then ISMRP, ISCOST, ISRM, ISMT, ISSHAWL and ISSILK,
        // then REQMODE, SETS and PODET, all as nullable text.
        if (value.getSAMPTYP() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getSAMPTYP());
        }
        if (value.getISMRP() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getISMRP());
        }
        if (value.getISCOST() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.getISCOST());
        }
        if (value.getISRM() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getISRM());
        }
        if (value.getISMT() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, value.getISMT());
        }
        if (value.getISSHAWL() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.getISSHAWL());
        }
        if (value.getISSILK() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.getISSILK());
        }
        if (value.getREQMODE() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getREQMODE());
        }
        if (value.getSETS() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.getSETS());
        }
        if (value.getPODET() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getPODET());
        }
        // The ZF columns, ZFCOUNT through ZFGSM plus ISZF, sit at positions 59 to 66. They are
        // followed by PERWKQTY at 67 and ISMTR at 68.
        if (value.getZFCOUNT() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, value.getZFCOUNT());
        }
        if (value.getZFRANDP() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, value.getZFRANDP());
        }
        if (value.getZFWIDTH() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.getZFWIDTH());
        }
        if (value.getZFWEAVE() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, value.getZFWEAVE());
        }
        if (value.getZFFINISH() == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindString(63, value.getZFFINISH());
        }
        if (value.getZFCONTENT() == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindString(64, value.getZFCONTENT());
        }
        if (value.getZFGSM() == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindString(65, value.getZFGSM());
        }
        if (value.getISZF() == null) {
          stmt.bindNull(66);
        } else {
          stmt.bindString(66, value.getISZF());
        }
        if (value.getPERWKQTY() == null) {
          stmt.bindNull(67);
        } else {
          stmt.bindString(67, value.getPERWKQTY());
        }
        if (value.getISMTR() == null) {
          stmt.bindNull(68);
        } else {
          stmt.bindString(68, value.getISMTR());
        }
        // The four six-slot groups start here: STR_MRP1 to 6 at positions 69 to 74, STR_FSIZE1 to
        // 6 at 75 to 80, STR_TSIZE1 to 6 at 81 to 86, and PURRATE1 to 6 at 87 to 92. Slot n of
        // each group lies exactly six positions after slot n of the group before it. For example,
        // STR_MRP3 is 71, STR_FSIZE3 is 77, STR_TSIZE3 is 83 and PURRATE3 is 89.
        if (value.getSTR_MRP1() == null) {
          stmt.bindNull(69);
        } else {
          stmt.bindString(69, value.getSTR_MRP1());
        }
        if (value.getSTR_MRP2() == null) {
          stmt.bindNull(70);
        } else {
          stmt.bindString(70, value.getSTR_MRP2());
        }
        if (value.getSTR_MRP3() == null) {
          stmt.bindNull(71);
        } else {
          stmt.bindString(71, value.getSTR_MRP3());
        }
        if (value.getSTR_MRP4() == null) {
          stmt.bindNull(72);
        } else {
          stmt.bindString(72, value.getSTR_MRP4());
        }
        if (value.getSTR_MRP5() == null) {
          stmt.bindNull(73);
        } else {
          stmt.bindString(73, value.getSTR_MRP5());
        }
        if (value.getSTR_MRP6() == null) {
          stmt.bindNull(74);
        } else {
          stmt.bindString(74, value.getSTR_MRP6());
        }
        if (value.getSTR_FSIZE1() == null) {
          stmt.bindNull(75);
        } else {
          stmt.bindString(75, value.getSTR_FSIZE1());
        }
        if (value.getSTR_FSIZE2() == null) {
          stmt.bindNull(76);
        } else {
          stmt.bindString(76, value.getSTR_FSIZE2());
        }
        if (value.getSTR_FSIZE3() == null) {
          stmt.bindNull(77);
        } else {
          stmt.bindString(77, value.getSTR_FSIZE3());
        }
        if (value.getSTR_FSIZE4() == null) {
          stmt.bindNull(78);
        } else {
          stmt.bindString(78, value.getSTR_FSIZE4());
        }
        if (value.getSTR_FSIZE5() == null) {
          stmt.bindNull(79);
        } else {
          stmt.bindString(79, value.getSTR_FSIZE5());
        }
        if (value.getSTR_FSIZE6() == null) {
          stmt.bindNull(80);
        } else {
          stmt.bindString(80, value.getSTR_FSIZE6());
        }
        if (value.getSTR_TSIZE1() == null) {
          stmt.bindNull(81);
        } else {
          stmt.bindString(81, value.getSTR_TSIZE1());
        }
        if (value.getSTR_TSIZE2() == null) {
          stmt.bindNull(82);
        } else {
          stmt.bindString(82, value.getSTR_TSIZE2());
        }
        if (value.getSTR_TSIZE3() == null) {
          stmt.bindNull(83);
        } else {
          stmt.bindString(83, value.getSTR_TSIZE3());
        }
        if (value.getSTR_TSIZE4() == null) {
          stmt.bindNull(84);
        } else {
          stmt.bindString(84, value.getSTR_TSIZE4());
        }
        if (value.getSTR_TSIZE5() == null) {
          stmt.bindNull(85);
        } else {
          stmt.bindString(85, value.getSTR_TSIZE5());
        }
        if (value.getSTR_TSIZE6() == null) {
          stmt.bindNull(86);
        } else {
          stmt.bindString(86, value.getSTR_TSIZE6());
        }
        if (value.getPURRATE1() == null) {
          stmt.bindNull(87);
        } else {
          stmt.bindString(87, value.getPURRATE1());
        }
        if (value.getPURRATE2() == null) {
          stmt.bindNull(88);
        } else {
          stmt.bindString(88, value.getPURRATE2());
        }
        if (value.getPURRATE3() == null) {
          stmt.bindNull(89);
        } else {
          stmt.bindString(89, value.getPURRATE3());
        }
        if (value.getPURRATE4() == null) {
          stmt.bindNull(90);
        } else {
          stmt.bindString(90, value.getPURRATE4());
        }
        if (value.getPURRATE5() == null) {
          stmt.bindNull(91);
        } else {
          stmt.bindString(91, value.getPURRATE5());
        }
        // Position 92 is the final placeholder. Its count has to match the 92 question marks:
        // binding a higher index throws, and any position skipped is sent as NULL.
        if (value.getPURRATE6() == null) {
          stmt.bindNull(92);
        } else {
          stmt.bindString(92, value.getPURRATE6());
        }
      }
    };
    // Supplier insertion adapter, built the same way: one SQL string plus a bind that copies a
    // CD_SupplierModel into 13 positions.
    this.__insertionAdapterOfCD_SupplierModel = new EntityInsertionAdapter<CD_SupplierModel>(__db) {
      @Override
      public String createQuery() {
        // Thirteen columns, with the same nullif(?, 0) key handling and OR REPLACE conflict rule
        // as the design table. The PIEACESLES column is filled from getPiecesles, and FreshLot
        // keeps its mixed-case name. selectAllSupplier looks up these SQL names, not the getter
        // names.
        return "INSERT OR REPLACE INTO `tCD_SupplierModel` (`id`,`SUPCODE`,`SUPNAME`,`LANGUAGE`,`PIEACESLES`,`REGULARDISC`,`SPLDISC`,`ISMRP`,`ISCOST`,`LOT`,`SIZ`,`SECLIST`,`FreshLot`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per list element by insertAndReturnIdsArray, each time on the same compiled
      // statement, with positions numbered from 1 as in the column list.
      @Override
      public void bind(SupportSQLiteStatement stmt, CD_SupplierModel value) {
        // The supplier id is bound without a null check, and an id of 0 reaches the table as NULL
        // through nullif.
        stmt.bindLong(1, value.getId());
        if (value.getSupcode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSupcode());
        }
        if (value.getSupname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSupname());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLanguage());
        }
        // Position 5 is the PIEACESLES column, whose spelling differs from the getter's. Renaming
        // either side means keeping the SQL, this bind and the read in selectAllSupplier in
        // agreement.
        if (value.getPiecesles() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPiecesles());
        }
        if (value.getRegulardisc() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRegulardisc());
        }
        if (value.getSpldisc() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSpldisc());
        }
        if (value.getIsmrp() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIsmrp());
        }
        if (value.getIscost() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIscost());
        }
        // LOT, SIZ, SECLIST and FreshLot finish the row at positions 10 to 13, each bound as NULL
        // or text.
        if (value.getLot() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLot());
        }
        if (value.getSIZ() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSIZ());
        }
        if (value.getSECLIST() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSECLIST());
        }
        if (value.getFreshLot() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFreshLot());
        }
      }
    };
    // Insertion adapter for tCD_ReqMonthModel rows, the smallest of the four.
    this.__insertionAdapterOfCD_ReqMonthModel = new EntityInsertionAdapter<CD_ReqMonthModel>(__db) {
      @Override
      public String createQuery() {
        // Four columns: the key through nullif, then IDS, MONTH and MODE as text. IDS is a text
        // column separate from the numeric id key, and nothing here relates the two.
        return "INSERT OR REPLACE INTO `tCD_ReqMonthModel` (`id`,`IDS`,`MONTH`,`MODE`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CD_ReqMonthModel value) {
        // Position 1 takes the primitive id; an id of 0 lets the database choose the key, exactly
        // as for the other tables.
        stmt.bindLong(1, value.getId());
        // IDS, MONTH and MODE each take the null-or-text branch, at positions 2, 3 and 4.
        if (value.getIds() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIds());
        }
        if (value.getMonth() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMonth());
        }
        if (value.getMode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMode());
        }
      }
    };
    // Insertion adapter for tCD_PrdFrdModel, 21 positions long.
    this.__insertionAdapterOfCD_PrdFrdModel = new EntityInsertionAdapter<CD_PrdFrdModel>(__db) {
      @Override
      public String createQuery() {
        // Same key and replace rules as the other inserts. Several column names here also appear
        // in tDesignSubmitModel, such as PRDCODE, ISRM, ISMTR, ISSHAWL, ISSILK, PODET and ISZF,
        // but each table is written on its own and this code keeps no link between them.
        return "INSERT OR REPLACE INTO `tCD_PrdFrdModel` (`id`,`PRDCODE`,`PRDNAME`,`SECCODE`,`SECNAME`,`TOTDES`,`CLSDES`,`AVLDES`,`FRATE`,`TRATE`,`SECGRP`,`PRDGRP`,`ISRM`,`ISMTR`,`ISSHAWL`,`ISSILK`,`REQTYPE`,`PODET`,`ISZF`,`COLOR`,`DUE`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CD_PrdFrdModel value) {
        // Position 1 again gets the primitive id. The remaining 20 positions are nullable text, in
        // column-list order.
        stmt.bindLong(1, value.getId());
        if (value.getPrdcode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPrdcode());
        }
        if (value.getPrdname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPrdname());
        }
        if (value.getSeccode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSeccode());
        }
        if (value.getSecname() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSecname());
        }
        if (value.getTotdes() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTotdes());
        }
        if (value.getClsdes() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getClsdes());
        }
        if (value.getAvldes() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAvldes());
        }
        // FRATE and TRATE at positions 9 and 10 are stored as text, with no numeric conversion,
        // just like the rate columns of the design table.
        if (value.getFrate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFrate());
        }
        if (value.getTrate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTrate());
        }
        if (value.getSecgrp() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSecgrp());
        }
        if (value.getPrdgrp() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPrdgrp());
        }
        // The ISRM, ISMTR, ISSHAWL and ISSILK columns at positions 13 to 16 are filled from
        // getters spelled getIsRM, getIsMTR, getIsSHAWL and getIsSILK.
        if (value.getIsRM() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getIsRM());
        }
        if (value.getIsMTR() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getIsMTR());
        }
        if (value.getIsSHAWL() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getIsSHAWL());
        }
        if (value.getIsSILK() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getIsSILK());
        }
        if (value.getReqtype() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getReqtype());
        }
        // Position 18, the PODET column, comes from getPo_det, and selectprdFrd reads PODET back
        // into setPo_det.
        if (value.getPo_det() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPo_det());
        }
        if (value.getISZF() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getISZF());
        }
        if (value.getColor() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getColor());
        }
        // DUE closes the list at position 21, matching the last placeholder in createQuery.
        if (value.getDue() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDue());
        }
      }
    };
    // Deletion adapter. Its handle method binds one entity, runs the statement and returns the
    // number of rows it removed.
    this.__deletionAdapterOfDesignSubmitModel = new EntityDeletionOrUpdateAdapter<DesignSubmitModel>(__db) {
      @Override
      public String createQuery() {
        // Only the id chooses the row, so two models with the same id but different contents
        // delete the same row.
        return "DELETE FROM `tDesignSubmitModel` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DesignSubmitModel value) {
        // Every field other than the id is ignored. An entity whose id is 0 matches only a row
        // actually stored with id 0, and no insert in this class stores a literal 0 through
        // nullif.
        stmt.bindLong(1, value.getId());
      }
    };
    // Update adapter. Its handle method returns the number of rows the UPDATE changed.
    this.__updateAdapterOfDesignSubmitModel = new EntityDeletionOrUpdateAdapter<DesignSubmitModel>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops the statement on a constraint violation, undoes that statement's
        // own change and raises an error. The error reaches updateBarang, whose transaction then
        // rolls back. The SET list names the same 92 columns in the same order as the insert, and
        // placeholder 93 belongs to the WHERE clause.
        return "UPDATE OR ABORT `tDesignSubmitModel` SET `id` = ?,`json` = ?,`SUPCODE` = ?,`GRPCODE` = ?,`PRDCODE` = ?,`PORDESG` = ?,`DUEDATE` = ?,`PORDISC` = ?,`PORSPDC` = ?,`PORPCLS` = ?,`PURRATE` = ?,`FABCOST` = ?,`CUTCOST` = ?,`OTRCOST` = ?,`PRTCOSR` = ?,`WSHCOST` = ?,`TRMCOSR` = ?,`MARCOST` = ?,`SALRATE` = ?,`SIZMODE` = ?,`PORFRSZ` = ?,`PORTOSZ` = ?,`PORCUTT` = ?,`PORWGHT` = ?,`PORPMTR` = ?,`NOOFCLR` = ?,`PRDDESC` = ?,`APPCODE` = ?,`ADDUSER` = ?,`ISRPEAT` = ?,`RPTDATE` = ?,`DESIMAGE` = ?,`CLRIMAGE` = ?,`SLKIMAGE` = ?,`CLRIMAG1` = ?,`CLRIMAG2` = ?,`CLRIMAG3` = ?,`CLRIMAG4` = ?,`CLRIMAG5` = ?,`CLRIMAG6` = ?,`CLRIMAG7` = ?,`CLRIMAG8` = ?,`CLRIMAG9` = ?,`TOPMTRS` = ?,`BOTMTRS` = ?,`CHK_SIZEWISE` = ?,`STR_ISMRP` = ?,`SWLMTRS` = ?,`SAMPTYP` = ?,`ISMRP` = ?,`ISCOST` = ?,`ISRM` = ?,`ISMT` = ?,`ISSHAWL` = ?,`ISSILK` = ?,`REQMODE` = ?,`SETS` = ?,`PODET` = ?,`ZFCOUNT` = ?,`ZFRANDP` = ?,`ZFWIDTH` = ?,`ZFWEAVE` = ?,`ZFFINISH` = ?,`ZFCONTENT` = ?,`ZFGSM` = ?,`ISZF` = ?,`PERWKQTY` = ?,`ISMTR` = ?,`STR_MRP1` = ?,`STR_MRP2` = ?,`STR_MRP3` = ?,`STR_MRP4` = ?,`STR_MRP5` = ?,`STR_MRP6` = ?,`STR_FSIZE1` = ?,`STR_FSIZE2` = ?,`STR_FSIZE3` = ?,`STR_FSIZE4` = ?,`STR_FSIZE5` = ?,`STR_FSIZE6` = ?,`STR_TSIZE1` = ?,`STR_TSIZE2` = ?,`STR_TSIZE3` = ?,`STR_TSIZE4` = ?,`STR_TSIZE5` = ?,`STR_TSIZE6` = ?,`PURRATE1` = ?,`PURRATE2` = ?,`PURRATE3` = ?,`PURRATE4` = ?,`PURRATE5` = ?,`PURRATE6` = ? WHERE `id` = ?";
      }

      // Binds 93 positions: 92 for the SET list and one more for the row selector.
      @Override
      public void bind(SupportSQLiteStatement stmt, DesignSubmitModel value) {
        // Position 1 sets id to the entity's own id, which is the same value bound at 93 for the
        // WHERE clause, so the row keeps its key. There is no nullif here, so the id is written
        // exactly as given.
        stmt.bindLong(1, value.getId());
        // Positions 2 to 92 follow the insert's binding rules one for one, with null becoming SQL
        // NULL and text bound as is. A change to either bind method must be made in the other too,
        // or the two statements would write different columns at the same position.
        if (value.getJson() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getJson());
        }
        if (value.getSUPCODE() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSUPCODE());
        }
        if (value.getGRPCODE() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGRPCODE());
        }
        if (value.getPRDCODE() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPRDCODE());
        }
        if (value.getPORDESG() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPORDESG());
        }
        if (value.getDUEDATE() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDUEDATE());
        }
        // PORDISC is written as a double here too, so an update cannot set it to NULL.
        stmt.bindDouble(8, value.getPORDISC());
        if (value.getPORSPDC() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPORSPDC());
        }
        if (value.getPORPCLS() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPORPCLS());
        }
        if (value.getPURRATE() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPURRATE());
        }
        if (value.getFABCOST() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFABCOST());
        }
        if (value.getCUTCOST() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCUTCOST());
        }
        if (value.getOTRCOST() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getOTRCOST());
        }
        if (value.getPRTCOSR() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPRTCOSR());
        }
        if (value.getWSHCOST() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getWSHCOST());
        }
        if (value.getTRMCOSR() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTRMCOSR());
        }
        if (value.getMARCOST() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getMARCOST());
        }
        if (value.getSALRATE() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getSALRATE());
        }
        if (value.getSIZMODE() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getSIZMODE());
        }
        if (value.getPORFRSZ() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPORFRSZ());
        }
        if (value.getPORTOSZ() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPORTOSZ());
        }
        if (value.getPORCUTT() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPORCUTT());
        }
        if (value.getPORWGHT() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getPORWGHT());
        }
        if (value.getPORPMTR() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getPORPMTR());
        }
        if (value.getNOOFCLR() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getNOOFCLR());
        }
        if (value.getPRDDESC() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getPRDDESC());
        }
        if (value.getAPPCODE() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getAPPCODE());
        }
        if (value.getADDUSER() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getADDUSER());
        }
        if (value.getISRPEAT() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getISRPEAT());
        }
        if (value.getRPTDATE() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getRPTDATE());
        }
        if (value.getDESIMAGE() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getDESIMAGE());
        }
        if (value.getCLRIMAGE() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getCLRIMAGE());
        }
        if (value.getSLKIMAGE() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getSLKIMAGE());
        }
        if (value.getCLRIMAG1() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getCLRIMAG1());
        }
        if (value.getCLRIMAG2() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getCLRIMAG2());
        }
        if (value.getCLRIMAG3() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getCLRIMAG3());
        }
        if (value.getCLRIMAG4() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getCLRIMAG4());
        }
        if (value.getCLRIMAG5() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getCLRIMAG5());
        }
        if (value.getCLRIMAG6() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getCLRIMAG6());
        }
        if (value.getCLRIMAG7() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getCLRIMAG7());
        }
        if (value.getCLRIMAG8() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getCLRIMAG8());
        }
        if (value.getCLRIMAG9() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getCLRIMAG9());
        }
        if (value.getTOPMTRS() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getTOPMTRS());
        }
        if (value.getBOTMTRS() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getBOTMTRS());
        }
        if (value.getCHK_SIZEWISE() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getCHK_SIZEWISE());
        }
        if (value.getSTR_ISMRP() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getSTR_ISMRP());
        }
        if (value.getSWLMTRS() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getSWLMTRS());
        }
        if (value.getSAMPTYP() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getSAMPTYP());
        }
        if (value.getISMRP() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getISMRP());
        }
        if (value.getISCOST() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.getISCOST());
        }
        if (value.getISRM() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getISRM());
        }
        if (value.getISMT() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, value.getISMT());
        }
        if (value.getISSHAWL() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.getISSHAWL());
        }
        if (value.getISSILK() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.getISSILK());
        }
        if (value.getREQMODE() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getREQMODE());
        }
        if (value.getSETS() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.getSETS());
        }
        if (value.getPODET() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getPODET());
        }
        if (value.getZFCOUNT() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, value.getZFCOUNT());
        }
        if (value.getZFRANDP() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, value.getZFRANDP());
        }
        if (value.getZFWIDTH() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.getZFWIDTH());
        }
        if (value.getZFWEAVE() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, value.getZFWEAVE());
        }
        if (value.getZFFINISH() == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindString(63, value.getZFFINISH());
        }
        if (value.getZFCONTENT() == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindString(64, value.getZFCONTENT());
        }
        if (value.getZFGSM() == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindString(65, value.getZFGSM());
        }
        if (value.getISZF() == null) {
          stmt.bindNull(66);
        } else {
          stmt.bindString(66, value.getISZF());
        }
        if (value.getPERWKQTY() == null) {
          stmt.bindNull(67);
        } else {
          stmt.bindString(67, value.getPERWKQTY());
        }
        if (value.getISMTR() == null) {
          stmt.bindNull(68);
        } else {
          stmt.bindString(68, value.getISMTR());
        }
        if (value.getSTR_MRP1() == null) {
          stmt.bindNull(69);
        } else {
          stmt.bindString(69, value.getSTR_MRP1());
        }
        if (value.getSTR_MRP2() == null) {
          stmt.bindNull(70);
        } else {
          stmt.bindString(70, value.getSTR_MRP2());
        }
        if (value.getSTR_MRP3() == null) {
          stmt.bindNull(71);
        } else {
          stmt.bindString(71, value.getSTR_MRP3());
        }
        if (value.getSTR_MRP4() == null) {
          stmt.bindNull(72);
        } else {
          stmt.bindString(72, value.getSTR_MRP4());
        }
        if (value.getSTR_MRP5() == null) {
          stmt.bindNull(73);
        } else {
          stmt.bindString(73, value.getSTR_MRP5());
        }
        if (value.getSTR_MRP6() == null) {
          stmt.bindNull(74);
        } else {
          stmt.bindString(74, value.getSTR_MRP6());
        }
        if (value.getSTR_FSIZE1() == null) {
          stmt.bindNull(75);
        } else {
          stmt.bindString(75, value.getSTR_FSIZE1());
        }
        if (value.getSTR_FSIZE2() == null) {
          stmt.bindNull(76);
        } else {
          stmt.bindString(76, value.getSTR_FSIZE2());
        }
        if (value.getSTR_FSIZE3() == null) {
          stmt.bindNull(77);
        } else {
          stmt.bindString(77, value.getSTR_FSIZE3());
        }
        if (value.getSTR_FSIZE4() == null) {
          stmt.bindNull(78);
        } else {
          stmt.bindString(78, value.getSTR_FSIZE4());
        }
        if (value.getSTR_FSIZE5() == null) {
          stmt.bindNull(79);
        } else {
          stmt.bindString(79, value.getSTR_FSIZE5());
        }
        if (value.getSTR_FSIZE6() == null) {
          stmt.bindNull(80);
        } else {
          stmt.bindString(80, value.getSTR_FSIZE6());
        }
        if (value.getSTR_TSIZE1() == null) {
          stmt.bindNull(81);
        } else {
          stmt.bindString(81, value.getSTR_TSIZE1());
        }
        if (value.getSTR_TSIZE2() == null) {
          stmt.bindNull(82);
        } else {
          stmt.bindString(82, value.getSTR_TSIZE2());
        }
        if (value.getSTR_TSIZE3() == null) {
          stmt.bindNull(83);
        } else {
          stmt.bindString(83, value.getSTR_TSIZE3());
        }
        if (value.getSTR_TSIZE4() == null) {
          stmt.bindNull(84);
        } else {
          stmt.bindString(84, value.getSTR_TSIZE4());
        }
        if (value.getSTR_TSIZE5() == null) {
          stmt.bindNull(85);
        } else {
          stmt.bindString(85, value.getSTR_TSIZE5());
        }
        if (value.getSTR_TSIZE6() == null) {
          stmt.bindNull(86);
        } else {
          stmt.bindString(86, value.getSTR_TSIZE6());
        }
        if (value.getPURRATE1() == null) {
          stmt.bindNull(87);
        } else {
          stmt.bindString(87, value.getPURRATE1());
        }
        if (value.getPURRATE2() == null) {
          stmt.bindNull(88);
        } else {
          stmt.bindString(88, value.getPURRATE2());
        }
        if (value.getPURRATE3() == null) {
          stmt.bindNull(89);
        } else {
          stmt.bindString(89, value.getPURRATE3());
        }
        if (value.getPURRATE4() == null) {
          stmt.bindNull(90);
        } else {
          stmt.bindString(90, value.getPURRATE4());
        }
        if (value.getPURRATE5() == null) {
          stmt.bindNull(91);
        } else {
          stmt.bindString(91, value.getPURRATE5());
        }
        if (value.getPURRATE6() == null) {
          stmt.bindNull(92);
        } else {
          stmt.bindString(92, value.getPURRATE6());
        }
        // Position 93 fills WHERE id = ?. Example: an entity with id 12 rewrites row 12 and makes
        // handle return 1. If no row has id 12, nothing is written and handle returns 0, so
        // updateBarang never inserts a missing row.
        stmt.bindLong(93, value.getId());
      }
    };
    // Shared statement for clearing tDesignSubmitModel. acquire hands out one reusable compiled
    // statement, and release makes it available again.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of tDesignSubmitModel is removed. The supplier,
        // month and product tables keep their rows.
        final String _query = "DELETE FROM tDesignSubmitModel";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one design record and returns the row id SQLite reports. A caller that
   * passed id 0 learns the newly assigned key this way.
   */
  @Override
  public long insertData(final DesignSubmitModel barang) {
    // Room's guard for blocking calls: it throws when the call comes from a coroutine context tied
    // to a suspending transaction that this thread does not hold. It runs before beginTransaction,
    // so a failure here leaves no transaction open.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction. If insertData is called inside an outer transaction,
    // this one nests, and its work commits only when the outer one does.
    __db.beginTransaction();
    try {
      // Binds barang through the adapter's bind, executes the INSERT OR REPLACE and returns the
      // row id.
      final long _result = __insertionAdapterOfDesignSubmitModel.insertAndReturnId(barang);
      // Reached only if the insert did not throw. An exception skips this line, so endTransaction
      // rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on every path. It commits when the transaction was marked successful and rolls back
      // otherwise, so the connection never stays inside this transaction.
      __db.endTransaction();
    }
  }

  /**
   * Writes the whole supplier list in one transaction and returns one row id per element, in list
   * order. If any element throws, the rows this call already wrote are rolled back too. An empty
   * list gives an empty array and writes nothing.
   */
  @Override
  public long[] insertSupplierData(final List<CD_SupplierModel> supModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter acquires its statement once, binds and executes it for each element in turn,
      // and stores each id at that element's index. So result[i] belongs to supModel.get(i).
      final long[] _result = __insertionAdapterOfCD_SupplierModel.insertAndReturnIdsArray(supModel);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same all-or-nothing batch pattern as insertSupplierData, applied to month rows, with returned
   * ids lined up with list positions.
   */
  @Override
  public long[] insertReqMonth(final List<CD_ReqMonthModel> reqMonthModels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Because of OR REPLACE, two list entries that share a non-zero id leave only the later one
      // in the table, although the returned array still holds an entry for each of them.
      final long[] _result = __insertionAdapterOfCD_ReqMonthModel.insertAndReturnIdsArray(reqMonthModels);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Batch insert for product rows, again in a single transaction, with ids returned in list order.
   */
  @Override
  public long[] insertPrdFrd(final List<CD_PrdFrdModel> prdFrdModels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Entries with id 0 each get a fresh key, while entries with a set id overwrite the stored
      // row that has that id.
      final long[] _result = __insertionAdapterOfCD_PrdFrdModel.insertAndReturnIdsArray(prdFrdModels);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose id equals barang's id and returns the number of rows removed, which is 0
   * when no row matched.
   */
  @Override
  public int deleteBarang(final DesignSubmitModel barang) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The running total starts at 0 and takes the single handle result, so with one entity it
      // equals that result.
      int _total = 0;
      // handle binds the id, runs the DELETE and returns the number of rows it changed.
      _total +=__deletionAdapterOfDesignSubmitModel.handle(barang);
      __db.setTransactionSuccessful();
      // The count is returned before endTransaction runs in the finally block. If the commit
      // itself failed, the caller would get an exception instead of this value.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row with barang's values and returns the number of rows changed. It does
   * not insert anything when the id is absent.
   */
  @Override
  public int updateBarang(final DesignSubmitModel barang) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle runs the UPDATE OR ABORT. A constraint failure throws here and skips the success
      // mark below, so the transaction rolls back.
      _total +=__updateAdapterOfDesignSubmitModel.handle(barang);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Clears tDesignSubmitModel and returns nothing, so the caller cannot see how many rows were
   * removed.
   */
  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken from the shared slot before the transaction opens. The release in the
    // finally block is what makes it available to the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // Runs the DELETE and discards the row count it returns.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, inside finally, so the statement is given back even
      // when the delete or the commit throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Loads every tDesignSubmitModel row into a new array. The query has no ORDER BY, so rows come
   * in whatever order SQLite returns them.
   */
  @Override
  public DesignSubmitModel[] selectAllBarangs() {
    final String _sql = "SELECT * FROM tDesignSubmitModel";
    // Takes a query object from Room's pool, sized for zero arguments. The finally block hands it
    // back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor into memory and without a cancellation signal. The
    // cursor stays open until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column position is looked up by name once, before the row loop, so every row needs
      // only positional reads. getColumnIndexOrThrow throws when a name is missing, so a renamed
      // column fails here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final int _cursorIndexOfSUPCODE = CursorUtil.getColumnIndexOrThrow(_cursor, "SUPCODE");
      final int _cursorIndexOfGRPCODE = CursorUtil.getColumnIndexOrThrow(_cursor, "GRPCODE");
      final int _cursorIndexOfPRDCODE = CursorUtil.getColumnIndexOrThrow(_cursor, "PRDCODE");
      final int _cursorIndexOfPORDESG = CursorUtil.getColumnIndexOrThrow(_cursor, "PORDESG");
      final int _cursorIndexOfDUEDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "DUEDATE");
      final int _cursorIndexOfPORDISC = CursorUtil.getColumnIndexOrThrow(_cursor, "PORDISC");
      final int _cursorIndexOfPORSPDC = CursorUtil.getColumnIndexOrThrow(_cursor, "PORSPDC");
      final int _cursorIndexOfPORPCLS = CursorUtil.getColumnIndexOrThrow(_cursor, "PORPCLS");
      final int _cursorIndexOfPURRATE = CursorUtil.getColumnIndexOrThrow(_cursor, "PURRATE");
      final int _cursorIndexOfFABCOST = CursorUtil.getColumnIndexOrThrow(_cursor, "FABCOST");
      final int _cursorIndexOfCUTCOST = CursorUtil.getColumnIndexOrThrow(_cursor, "CUTCOST");
      final int _cursorIndexOfOTRCOST = CursorUtil.getColumnIndexOrThrow(_cursor, "OTRCOST");
      final int _cursorIndexOfPRTCOSR = CursorUtil.getColumnIndexOrThrow(_cursor, "PRTCOSR");
      final int _cursorIndexOfWSHCOST = CursorUtil.getColumnIndexOrThrow(_cursor, "WSHCOST");
      final int _cursorIndexOfTRMCOSR = CursorUtil.getColumnIndexOrThrow(_cursor, "TRMCOSR");
      final int _cursorIndexOfMARCOST = CursorUtil.getColumnIndexOrThrow(_cursor, "MARCOST");
      final int _cursorIndexOfSALRATE = CursorUtil.getColumnIndexOrThrow(_cursor, "SALRATE");
      final int _cursorIndexOfSIZMODE = CursorUtil.getColumnIndexOrThrow(_cursor, "SIZMODE");
      final int _cursorIndexOfPORFRSZ = CursorUtil.getColumnIndexOrThrow(_cursor, "PORFRSZ");
      final int _cursorIndexOfPORTOSZ = CursorUtil.getColumnIndexOrThrow(_cursor, "PORTOSZ");
      final int _cursorIndexOfPORCUTT = CursorUtil.getColumnIndexOrThrow(_cursor, "PORCUTT");
      final int _cursorIndexOfPORWGHT = CursorUtil.getColumnIndexOrThrow(_cursor, "PORWGHT");
      final int _cursorIndexOfPORPMTR = CursorUtil.getColumnIndexOrThrow(_cursor, "PORPMTR");
      final int _cursorIndexOfNOOFCLR = CursorUtil.getColumnIndexOrThrow(_cursor, "NOOFCLR");
      final int _cursorIndexOfPRDDESC = CursorUtil.getColumnIndexOrThrow(_cursor, "PRDDESC");
      final int _cursorIndexOfAPPCODE = CursorUtil.getColumnIndexOrThrow(_cursor, "APPCODE");
      final int _cursorIndexOfADDUSER = CursorUtil.getColumnIndexOrThrow(_cursor, "ADDUSER");
      final int _cursorIndexOfISRPEAT = CursorUtil.getColumnIndexOrThrow(_cursor, "ISRPEAT");
      final int _cursorIndexOfRPTDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "RPTDATE");
      final int _cursorIndexOfDESIMAGE = CursorUtil.getColumnIndexOrThrow(_cursor, "DESIMAGE");
      final int _cursorIndexOfCLRIMAGE = CursorUtil.getColumnIndexOrThrow(_cursor, "CLRIMAGE");
      final int _cursorIndexOfSLKIMAGE = CursorUtil.getColumnIndexOrThrow(_cursor, "SLKIMAGE");
      final int _cursorIndexOfCLRIMAG1 = CursorUtil.getColumnIndexOrThrow(_cursor, "CLRIMAG1");
      final int _cursorIndexOfCLRIMAG2 = CursorUtil.getColumnIndexOrThrow(_cursor, "CLRIMAG2");
      final int _cursorIndexOfCLRIMAG3 = CursorUtil.getColumnIndexOrThrow(_cursor, "CLRIMAG3");
      final int _cursorIndexOfCLRIMAG4 = CursorUtil.getColumnIndexOrThrow(_cursor, "CLRIMAG4");
      final int _cursorIndexOfCLRIMAG5 = CursorUtil.getColumnIndexOrThrow(_cursor, "CLRIMAG5");
      final int _cursorIndexOfCLRIMAG6 = CursorUtil.getColumnIndexOrThrow(_cursor, "CLRIMAG6");
      final int _cursorIndexOfCLRIMAG7 = CursorUtil.getColumnIndexOrThrow(_cursor, "CLRIMAG7");
      final int _cursorIndexOfCLRIMAG8 = CursorUtil.getColumnIndexOrThrow(_cursor, "CLRIMAG8");
      final int _cursorIndexOfCLRIMAG9 = CursorUtil.getColumnIndexOrThrow(_cursor, "CLRIMAG9");
      final int _cursorIndexOfTOPMTRS = CursorUtil.getColumnIndexOrThrow(_cursor, "TOPMTRS");
      final int _cursorIndexOfBOTMTRS = CursorUtil.getColumnIndexOrThrow(_cursor, "BOTMTRS");
      // The local index names drop the underscore, but the strings looked up keep it, as in
      // CHK_SIZEWISE and STR_ISMRP. The string is what has to match the table.
      final int _cursorIndexOfCHKSIZEWISE = CursorUtil.getColumnIndexOrThrow(_cursor, "CHK_SIZEWISE");
      final int _cursorIndexOfSTRISMRP = CursorUtil.getColumnIndexOrThrow(_cursor, "STR_ISMRP");
      final int _cursorIndexOfSWLMTRS = CursorUtil.getColumnIndexOrThrow(_cursor, "SWLMTRS");
      final int _cursorIndexOfSAMPTYP = CursorUtil.getColumnIndexOrThrow(_cursor, "SAMPTYP");
      final int _cursorIndexOfISMRP = CursorUtil.getColumnIndexOrThrow(_cursor, "ISMRP");
      final int _cursorIndexOfISCOST = CursorUtil.getColumnIndexOrThrow(_cursor, "ISCOST");
      final int _cursorIndexOfISRM = CursorUtil.getColumnIndexOrThrow(_cursor, "ISRM");
      final int _cursorIndexOfISMT = CursorUtil.getColumnIndexOrThrow(_cursor, "ISMT");
      final int _cursorIndexOfISSHAWL = CursorUtil.getColumnIndexOrThrow(_cursor, "ISSHAWL");
      final int _cursorIndexOfISSILK = CursorUtil.getColumnIndexOrThrow(_cursor, "ISSILK");
      final int _cursorIndexOfREQMODE = CursorUtil.getColumnIndexOrThrow(_cursor, "REQMODE");
      final int _cursorIndexOfSETS = CursorUtil.getColumnIndexOrThrow(_cursor, "SETS");
      final int _cursorIndexOfPODET = CursorUtil.getColumnIndexOrThrow(_cursor, "PODET");
      final int _cursorIndexOfZFCOUNT = CursorUtil.getColumnIndexOrThrow(_cursor, "ZFCOUNT");
      final int _cursorIndexOfZFRANDP = CursorUtil.getColumnIndexOrThrow(_cursor, "ZFRANDP");
      final int _cursorIndexOfZFWIDTH = CursorUtil.getColumnIndexOrThrow(_cursor, "ZFWIDTH");
      final int _cursorIndexOfZFWEAVE = CursorUtil.getColumnIndexOrThrow(_cursor, "ZFWEAVE");
      final int _cursorIndexOfZFFINISH = CursorUtil.getColumnIndexOrThrow(_cursor, "ZFFINISH");
      final int _cursorIndexOfZFCONTENT = CursorUtil.getColumnIndexOrThrow(_cursor, "ZFCONTENT");
      final int _cursorIndexOfZFGSM = CursorUtil.getColumnIndexOrThrow(_cursor, "ZFGSM");
      final int _cursorIndexOfISZF = CursorUtil.getColumnIndexOrThrow(_cursor, "ISZF");
      final int _cursorIndexOfPERWKQTY = CursorUtil.getColumnIndexOrThrow(_cursor, "PERWKQTY");
      final int _cursorIndexOfISMTR = CursorUtil.getColumnIndexOrThrow(_cursor, "ISMTR");
      final int _cursorIndexOfSTRMRP1 = CursorUtil.getColumnIndexOrThrow(_cursor, "STR_MRP1");
      final int _cursorIndexOfSTRMRP2 = CursorUtil.getColumnIndexOrThrow(_cursor, "STR_MRP2");
      final int _cursorIndexOfSTRMRP3 = CursorUtil.getColumnIndexOrThrow(_cursor, "STR_MRP3");
      final int _cursorIndexOfSTRMRP4 = CursorUtil.getColumnIndexOrThrow(_cursor, "STR_MRP4");
      final int _cursorIndexOfSTRMRP5 = CursorUtil.getColumnIndexOrThrow(_cursor, "STR_MRP5");
      final int _cursorIndexOfSTRMRP6 = CursorUtil.getColumnIndexOrThrow(_cursor, "STR_MRP6");
      final int _cursorIndexOfSTRFSIZE1 = CursorUtil.getColumnIndexOrThrow(_cursor, "STR_FSIZE1");
      final int _cursorIndexOfSTRFSIZE2 = CursorUtil.getColumnIndexOrThrow(_cursor, "STR_FSIZE2");
      final int _cursorIndexOfSTRFSIZE3 = CursorUtil.getColumnIndexOrThrow(_cursor, "STR_FSIZE3");
      final int _cursorIndexOfSTRFSIZE4 = CursorUtil.getColumnIndexOrThrow(_cursor, "STR_FSIZE4");
      final int _cursorIndexOfSTRFSIZE5 = CursorUtil.getColumnIndexOrThrow(_cursor, "STR_FSIZE5");
      final int _cursorIndexOfSTRFSIZE6 = CursorUtil.getColumnIndexOrThrow(_cursor, "STR_FSIZE6");
      final int _cursorIndexOfSTRTSIZE1 = CursorUtil.getColumnIndexOrThrow(_cursor, "STR_TSIZE1");
      final int _cursorIndexOfSTRTSIZE2 = CursorUtil.getColumnIndexOrThrow(_cursor, "STR_TSIZE2");
      final int _cursorIndexOfSTRTSIZE3 = CursorUtil.getColumnIndexOrThrow(_cursor, "STR_TSIZE3");
      final int _cursorIndexOfSTRTSIZE4 = CursorUtil.getColumnIndexOrThrow(_cursor, "STR_TSIZE4");
      final int _cursorIndexOfSTRTSIZE5 = CursorUtil.getColumnIndexOrThrow(_cursor, "STR_TSIZE5");
      final int _cursorIndexOfSTRTSIZE6 = CursorUtil.getColumnIndexOrThrow(_cursor, "STR_TSIZE6");
      final int _cursorIndexOfPURRATE1 = CursorUtil.getColumnIndexOrThrow(_cursor, "PURRATE1");
      final int _cursorIndexOfPURRATE2 = CursorUtil.getColumnIndexOrThrow(_cursor, "PURRATE2");
      final int _cursorIndexOfPURRATE3 = CursorUtil.getColumnIndexOrThrow(_cursor, "PURRATE3");
      final int _cursorIndexOfPURRATE4 = CursorUtil.getColumnIndexOrThrow(_cursor, "PURRATE4");
      final int _cursorIndexOfPURRATE5 = CursorUtil.getColumnIndexOrThrow(_cursor, "PURRATE5");
      final int _cursorIndexOfPURRATE6 = CursorUtil.getColumnIndexOrThrow(_cursor, "PURRATE6");
      // The array is sized from the row count before iterating and filled through _index, so each
      // row lands at its cursor position. An empty table yields a zero-length array, never null.
      final DesignSubmitModel[] _result = new DesignSubmitModel[_cursor.getCount()];
      int _index = 0;
      // The cursor starts before the first row, so moveToNext visits each row exactly once and
      // returns false after the last.
      while(_cursor.moveToNext()) {
        final DesignSubmitModel _item;
        // A fresh model is made for each row and filled only through setters, so every read below
        // goes into this one object.
        _item = new DesignSubmitModel();
        final int _tmpId;
        // The key is read as an int with no null check and passed straight to setId.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpJson;
        // Text columns are tested with isNull first, so a stored NULL becomes a null field. This
        // mirrors the null-to-NULL rule in the bind methods, and a value written as null reads
        // back as null.
        if (_cursor.isNull(_cursorIndexOfJson)) {
          _tmpJson = null;
        } else {
          _tmpJson = _cursor.getString(_cursorIndexOfJson);
        }
        _item.setJson(_tmpJson);
        final String _tmpSUPCODE;
        if (_cursor.isNull(_cursorIndexOfSUPCODE)) {
          _tmpSUPCODE = null;
        } else {
          _tmpSUPCODE = _cursor.getString(_cursorIndexOfSUPCODE);
        }
        _item.setSUPCODE(_tmpSUPCODE);
        final String _tmpGRPCODE;
        if (_cursor.isNull(_cursorIndexOfGRPCODE)) {
          _tmpGRPCODE = null;
        } else {
          _tmpGRPCODE = _cursor.getString(_cursorIndexOfGRPCODE);
        }
        _item.setGRPCODE(_tmpGRPCODE);
        final String _tmpPRDCODE;
        if (_cursor.isNull(_cursorIndexOfPRDCODE)) {
          _tmpPRDCODE = null;
        } else {
          _tmpPRDCODE = _cursor.getString(_cursorIndexOfPRDCODE);
        }
        _item.setPRDCODE(_tmpPRDCODE);
        final String _tmpPORDESG;
        if (_cursor.isNull(_cursorIndexOfPORDESG)) {
          _tmpPORDESG = null;
        } else {
          _tmpPORDESG = _cursor.getString(_cursorIndexOfPORDESG);
        }
        _item.setPORDESG(_tmpPORDESG);
        final String _tmpDUEDATE;
        if (_cursor.isNull(_cursorIndexOfDUEDATE)) {
          _tmpDUEDATE = null;
        } else {
          _tmpDUEDATE = _cursor.getString(_cursorIndexOfDUEDATE);
        }
        _item.setDUEDATE(_tmpDUEDATE);
        final float _tmpPORDISC;
        // PORDISC has no null check. A NULL in that column would come back from getFloat as 0.
        _tmpPORDISC = _cursor.getFloat(_cursorIndexOfPORDISC);
        _item.setPORDISC(_tmpPORDISC);
        final String _tmpPORSPDC;
        if (_cursor.isNull(_cursorIndexOfPORSPDC)) {
          _tmpPORSPDC = null;
        } else {
          _tmpPORSPDC = _cursor.getString(_cursorIndexOfPORSPDC);
        }
        _item.setPORSPDC(_tmpPORSPDC);
        final String _tmpPORPCLS;
        if (_cursor.isNull(_cursorIndexOfPORPCLS)) {
          _tmpPORPCLS = null;
        } else {
          _tmpPORPCLS = _cursor.getString(_cursorIndexOfPORPCLS);
        }
        _item.setPORPCLS(_tmpPORPCLS);
        // PURRATE through SALRATE come back as the same strings the insert stored, without
        // parsing.
        final String _tmpPURRATE;
        if (_cursor.isNull(_cursorIndexOfPURRATE)) {
          _tmpPURRATE = null;
        } else {
          _tmpPURRATE = _cursor.getString(_cursorIndexOfPURRATE);
        }
        _item.setPURRATE(_tmpPURRATE);
        final String _tmpFABCOST;
        if (_cursor.isNull(_cursorIndexOfFABCOST)) {
          _tmpFABCOST = null;
        } else {
          _tmpFABCOST = _cursor.getString(_cursorIndexOfFABCOST);
        }
        _item.setFABCOST(_tmpFABCOST);
        final String _tmpCUTCOST;
        if (_cursor.isNull(_cursorIndexOfCUTCOST)) {
          _tmpCUTCOST = null;
        } else {
          _tmpCUTCOST = _cursor.getString(_cursorIndexOfCUTCOST);
        }
        _item.setCUTCOST(_tmpCUTCOST);
        final String _tmpOTRCOST;
        if (_cursor.isNull(_cursorIndexOfOTRCOST)) {
          _tmpOTRCOST = null;
        } else {
          _tmpOTRCOST = _cursor.getString(_cursorIndexOfOTRCOST);
        }
        _item.setOTRCOST(_tmpOTRCOST);
        final String _tmpPRTCOSR;
        if (_cursor.isNull(_cursorIndexOfPRTCOSR)) {
          _tmpPRTCOSR = null;
        } else {
          _tmpPRTCOSR = _cursor.getString(_cursorIndexOfPRTCOSR);
        }
        _item.setPRTCOSR(_tmpPRTCOSR);
        final String _tmpWSHCOST;
        if (_cursor.isNull(_cursorIndexOfWSHCOST)) {
          _tmpWSHCOST = null;
        } else {
          _tmpWSHCOST = _cursor.getString(_cursorIndexOfWSHCOST);
        }
        _item.setWSHCOST(_tmpWSHCOST);
        final String _tmpTRMCOSR;
        if (_cursor.isNull(_cursorIndexOfTRMCOSR)) {
          _tmpTRMCOSR = null;
        } else {
          _tmpTRMCOSR = _cursor.getString(_cursorIndexOfTRMCOSR);
        }
        _item.setTRMCOSR(_tmpTRMCOSR);
        final String _tmpMARCOST;
        if (_cursor.isNull(_cursorIndexOfMARCOST)) {
          _tmpMARCOST = null;
        } else {
          _tmpMARCOST = _cursor.getString(_cursorIndexOfMARCOST);
        }
        _item.setMARCOST(_tmpMARCOST);
        final String _tmpSALRATE;
        if (_cursor.isNull(_cursorIndexOfSALRATE)) {
          _tmpSALRATE = null;
        } else {
          _tmpSALRATE = _cursor.getString(_cursorIndexOfSALRATE);
        }
        _item.setSALRATE(_tmpSALRATE);
        final String _tmpSIZMODE;
        if (_cursor.isNull(_cursorIndexOfSIZMODE)) {
          _tmpSIZMODE = null;
        } else {
          _tmpSIZMODE = _cursor.getString(_cursorIndexOfSIZMODE);
        }
        _item.setSIZMODE(_tmpSIZMODE);
        final String _tmpPORFRSZ;
        if (_cursor.isNull(_cursorIndexOfPORFRSZ)) {
          _tmpPORFRSZ = null;
        } else {
          _tmpPORFRSZ = _cursor.getString(_cursorIndexOfPORFRSZ);
        }
        _item.setPORFRSZ(_tmpPORFRSZ);
        final String _tmpPORTOSZ;
        if (_cursor.isNull(_cursorIndexOfPORTOSZ)) {
          _tmpPORTOSZ = null;
        } else {
          _tmpPORTOSZ = _cursor.getString(_cursorIndexOfPORTOSZ);
        }
        _item.setPORTOSZ(_tmpPORTOSZ);
        final String _tmpPORCUTT;
        if (_cursor.isNull(_cursorIndexOfPORCUTT)) {
          _tmpPORCUTT = null;
        } else {
          _tmpPORCUTT = _cursor.getString(_cursorIndexOfPORCUTT);
        }
        _item.setPORCUTT(_tmpPORCUTT);
        final String _tmpPORWGHT;
        if (_cursor.isNull(_cursorIndexOfPORWGHT)) {
          _tmpPORWGHT = null;
        } else {
          _tmpPORWGHT = _cursor.getString(_cursorIndexOfPORWGHT);
        }
        _item.setPORWGHT(_tmpPORWGHT);
        final String _tmpPORPMTR;
        if (_cursor.isNull(_cursorIndexOfPORPMTR)) {
          _tmpPORPMTR = null;
        } else {
          _tmpPORPMTR = _cursor.getString(_cursorIndexOfPORPMTR);
        }
        _item.setPORPMTR(_tmpPORPMTR);
        final String _tmpNOOFCLR;
        if (_cursor.isNull(_cursorIndexOfNOOFCLR)) {
          _tmpNOOFCLR = null;
        } else {
          _tmpNOOFCLR = _cursor.getString(_cursorIndexOfNOOFCLR);
        }
        _item.setNOOFCLR(_tmpNOOFCLR);
        final String _tmpPRDDESC;
        if (_cursor.isNull(_cursorIndexOfPRDDESC)) {
          _tmpPRDDESC = null;
        } else {
          _tmpPRDDESC = _cursor.getString(_cursorIndexOfPRDDESC);
        }
        _item.setPRDDESC(_tmpPRDDESC);
        final String _tmpAPPCODE;
        if (_cursor.isNull(_cursorIndexOfAPPCODE)) {
          _tmpAPPCODE = null;
        } else {
          _tmpAPPCODE = _cursor.getString(_cursorIndexOfAPPCODE);
        }
        _item.setAPPCODE(_tmpAPPCODE);
        final String _tmpADDUSER;
        if (_cursor.isNull(_cursorIndexOfADDUSER)) {
          _tmpADDUSER = null;
        } else {
          _tmpADDUSER = _cursor.getString(_cursorIndexOfADDUSER);
        }
        _item.setADDUSER(_tmpADDUSER);
        final String _tmpISRPEAT;
        if (_cursor.isNull(_cursorIndexOfISRPEAT)) {
          _tmpISRPEAT = null;
        } else {
          _tmpISRPEAT = _cursor.getString(_cursorIndexOfISRPEAT);
        }
        _item.setISRPEAT(_tmpISRPEAT);
        final String _tmpRPTDATE;
        if (_cursor.isNull(_cursorIndexOfRPTDATE)) {
          _tmpRPTDATE = null;
        } else {
          _tmpRPTDATE = _cursor.getString(_cursorIndexOfRPTDATE);
        }
        _item.setRPTDATE(_tmpRPTDATE);
        final String _tmpDESIMAGE;
        if (_cursor.isNull(_cursorIndexOfDESIMAGE)) {
          _tmpDESIMAGE = null;
        } else {
          _tmpDESIMAGE = _cursor.getString(_cursorIndexOfDESIMAGE);
        }
        // The twelve image columns are read in full into strings, so every value for every row is
        // held in memory at once while the array exists.
        _item.setDESIMAGE(_tmpDESIMAGE);
        final String _tmpCLRIMAGE;
        if (_cursor.isNull(_cursorIndexOfCLRIMAGE)) {
          _tmpCLRIMAGE = null;
        } else {
          _tmpCLRIMAGE = _cursor.getString(_cursorIndexOfCLRIMAGE);
        }
        _item.setCLRIMAGE(_tmpCLRIMAGE);
        final String _tmpSLKIMAGE;
        if (_cursor.isNull(_cursorIndexOfSLKIMAGE)) {
          _tmpSLKIMAGE = null;
        } else {
          _tmpSLKIMAGE = _cursor.getString(_cursorIndexOfSLKIMAGE);
        }
        _item.setSLKIMAGE(_tmpSLKIMAGE);
        final String _tmpCLRIMAG1;
        if (_cursor.isNull(_cursorIndexOfCLRIMAG1)) {
          _tmpCLRIMAG1 = null;
        } else {
          _tmpCLRIMAG1 = _cursor.getString(_cursorIndexOfCLRIMAG1);
        }
        _item.setCLRIMAG1(_tmpCLRIMAG1);
        final String _tmpCLRIMAG2;
        if (_cursor.isNull(_cursorIndexOfCLRIMAG2)) {
          _tmpCLRIMAG2 = null;
        } else {
          _tmpCLRIMAG2 = _cursor.getString(_cursorIndexOfCLRIMAG2);
        }
        _item.setCLRIMAG2(_tmpCLRIMAG2);
        final String _tmpCLRIMAG3;
        if (_cursor.isNull(_cursorIndexOfCLRIMAG3)) {
          _tmpCLRIMAG3 = null;
        } else {
          _tmpCLRIMAG3 = _cursor.getString(_cursorIndexOfCLRIMAG3);
        }
        _item.setCLRIMAG3(_tmpCLRIMAG3);
        final String _tmpCLRIMAG4;
        if (_cursor.isNull(_cursorIndexOfCLRIMAG4)) {
          _tmpCLRIMAG4 = null;
        } else {
          _tmpCLRIMAG4 = _cursor.getString(_cursorIndexOfCLRIMAG4);
        }
        _item.setCLRIMAG4(_tmpCLRIMAG4);
        final String _tmpCLRIMAG5;
        if (_cursor.isNull(_cursorIndexOfCLRIMAG5)) {
          _tmpCLRIMAG5 = null;
        } else {
          _tmpCLRIMAG5 = _cursor.getString(_cursorIndexOfCLRIMAG5);
        }
        _item.setCLRIMAG5(_tmpCLRIMAG5);
        final String _tmpCLRIMAG6;
        if (_cursor.isNull(_cursorIndexOfCLRIMAG6)) {
          _tmpCLRIMAG6 = null;
        } else {
          _tmpCLRIMAG6 = _cursor.getString(_cursorIndexOfCLRIMAG6);
        }
        _item.setCLRIMAG6(_tmpCLRIMAG6);
        final String _tmpCLRIMAG7;
        if (_cursor.isNull(_cursorIndexOfCLRIMAG7)) {
          _tmpCLRIMAG7 = null;
        } else {
          _tmpCLRIMAG7 = _cursor.getString(_cursorIndexOfCLRIMAG7);
        }
        _item.setCLRIMAG7(_tmpCLRIMAG7);
        final String _tmpCLRIMAG8;
        if (_cursor.isNull(_cursorIndexOfCLRIMAG8)) {
          _tmpCLRIMAG8 = null;
        } else {
          _tmpCLRIMAG8 = _cursor.getString(_cursorIndexOfCLRIMAG8);
        }
        _item.setCLRIMAG8(_tmpCLRIMAG8);
        final String _tmpCLRIMAG9;
        if (_cursor.isNull(_cursorIndexOfCLRIMAG9)) {
          _tmpCLRIMAG9 = null;
        } else {
          _tmpCLRIMAG9 = _cursor.getString(_cursorIndexOfCLRIMAG9);
        }
        _item.setCLRIMAG9(_tmpCLRIMAG9);
        final String _tmpTOPMTRS;
        if (_cursor.isNull(_cursorIndexOfTOPMTRS)) {
          _tmpTOPMTRS = null;
        } else {
          _tmpTOPMTRS = _cursor.getString(_cursorIndexOfTOPMTRS);
        }
        _item.setTOPMTRS(_tmpTOPMTRS);
        final String _tmpBOTMTRS;
        if (_cursor.isNull(_cursorIndexOfBOTMTRS)) {
          _tmpBOTMTRS = null;
        } else {
          _tmpBOTMTRS = _cursor.getString(_cursorIndexOfBOTMTRS);
        }
        _item.setBOTMTRS(_tmpBOTMTRS);
        final String _tmpCHK_SIZEWISE;
        if (_cursor.isNull(_cursorIndexOfCHKSIZEWISE)) {
          _tmpCHK_SIZEWISE = null;
        } else {
          _tmpCHK_SIZEWISE = _cursor.getString(_cursorIndexOfCHKSIZEWISE);
        }
        _item.setCHK_SIZEWISE(_tmpCHK_SIZEWISE);
        final String _tmpSTR_ISMRP;
        if (_cursor.isNull(_cursorIndexOfSTRISMRP)) {
          _tmpSTR_ISMRP = null;
        } else {
          _tmpSTR_ISMRP = _cursor.getString(_cursorIndexOfSTRISMRP);
        }
        _item.setSTR_ISMRP(_tmpSTR_ISMRP);
        final String _tmpSWLMTRS;
        if (_cursor.isNull(_cursorIndexOfSWLMTRS)) {
          _tmpSWLMTRS = null;
        } else {
          _tmpSWLMTRS = _cursor.getString(_cursorIndexOfSWLMTRS);
        }
        _item.setSWLMTRS(_tmpSWLMTRS);
        final String _tmpSAMPTYP;
        if (_cursor.isNull(_cursorIndexOfSAMPTYP)) {
          _tmpSAMPTYP = null;
        } else {
          _tmpSAMPTYP = _cursor.getString(_cursorIndexOfSAMPTYP);
        }
        _item.setSAMPTYP(_tmpSAMPTYP);
        final String _tmpISMRP;
        if (_cursor.isNull(_cursorIndexOfISMRP)) {
          _tmpISMRP = null;
        } else {
          _tmpISMRP = _cursor.getString(_cursorIndexOfISMRP);
        }
        _item.setISMRP(_tmpISMRP);
        final String _tmpISCOST;
        if (_cursor.isNull(_cursorIndexOfISCOST)) {
          _tmpISCOST = null;
        } else {
          _tmpISCOST = _cursor.getString(_cursorIndexOfISCOST);
        }
        _item.setISCOST(_tmpISCOST);
        final String _tmpISRM;
        if (_cursor.isNull(_cursorIndexOfISRM)) {
          _tmpISRM = null;
        } else {
          _tmpISRM = _cursor.getString(_cursorIndexOfISRM);
        }
        _item.setISRM(_tmpISRM);
        final String _tmpISMT;
        if (_cursor.isNull(_cursorIndexOfISMT)) {
          _tmpISMT = null;
        } else {
          _tmpISMT = _cursor.getString(_cursorIndexOfISMT);
        }
        _item.setISMT(_tmpISMT);
        final String _tmpISSHAWL;
        if (_cursor.isNull(_cursorIndexOfISSHAWL)) {
          _tmpISSHAWL = null;
        } else {
          _tmpISSHAWL = _cursor.getString(_cursorIndexOfISSHAWL);
        }
        _item.setISSHAWL(_tmpISSHAWL);
        final String _tmpISSILK;
        if (_cursor.isNull(_cursorIndexOfISSILK)) {
          _tmpISSILK = null;
        } else {
          _tmpISSILK = _cursor.getString(_cursorIndexOfISSILK);
        }
        _item.setISSILK(_tmpISSILK);
        final String _tmpREQMODE;
        if (_cursor.isNull(_cursorIndexOfREQMODE)) {
          _tmpREQMODE = null;
        } else {
          _tmpREQMODE = _cursor.getString(_cursorIndexOfREQMODE);
        }
        _item.setREQMODE(_tmpREQMODE);
        final String _tmpSETS;
        if (_cursor.isNull(_cursorIndexOfSETS)) {
          _tmpSETS = null;
        } else {
          _tmpSETS = _cursor.getString(_cursorIndexOfSETS);
        }
        _item.setSETS(_tmpSETS);
        final String _tmpPODET;
        if (_cursor.isNull(_cursorIndexOfPODET)) {
          _tmpPODET = null;
        } else {
          _tmpPODET = _cursor.getString(_cursorIndexOfPODET);
        }
        _item.setPODET(_tmpPODET);
        final String _tmpZFCOUNT;
        if (_cursor.isNull(_cursorIndexOfZFCOUNT)) {
          _tmpZFCOUNT = null;
        } else {
          _tmpZFCOUNT = _cursor.getString(_cursorIndexOfZFCOUNT);
        }
        _item.setZFCOUNT(_tmpZFCOUNT);
        final String _tmpZFRANDP;
        if (_cursor.isNull(_cursorIndexOfZFRANDP)) {
          _tmpZFRANDP = null;
        } else {
          _tmpZFRANDP = _cursor.getString(_cursorIndexOfZFRANDP);
        }
        _item.setZFRANDP(_tmpZFRANDP);
        final String _tmpZFWIDTH;
        if (_cursor.isNull(_cursorIndexOfZFWIDTH)) {
          _tmpZFWIDTH = null;
        } else {
          _tmpZFWIDTH = _cursor.getString(_cursorIndexOfZFWIDTH);
        }
        _item.setZFWIDTH(_tmpZFWIDTH);
        final String _tmpZFWEAVE;
        if (_cursor.isNull(_cursorIndexOfZFWEAVE)) {
          _tmpZFWEAVE = null;
        } else {
          _tmpZFWEAVE = _cursor.getString(_cursorIndexOfZFWEAVE);
        }
        _item.setZFWEAVE(_tmpZFWEAVE);
        final String _tmpZFFINISH;
        if (_cursor.isNull(_cursorIndexOfZFFINISH)) {
          _tmpZFFINISH = null;
        } else {
          _tmpZFFINISH = _cursor.getString(_cursorIndexOfZFFINISH);
        }
        _item.setZFFINISH(_tmpZFFINISH);
        final String _tmpZFCONTENT;
        if (_cursor.isNull(_cursorIndexOfZFCONTENT)) {
          _tmpZFCONTENT = null;
        } else {
          _tmpZFCONTENT = _cursor.getString(_cursorIndexOfZFCONTENT);
        }
        _item.setZFCONTENT(_tmpZFCONTENT);
        final String _tmpZFGSM;
        if (_cursor.isNull(_cursorIndexOfZFGSM)) {
          _tmpZFGSM = null;
        } else {
          _tmpZFGSM = _cursor.getString(_cursorIndexOfZFGSM);
        }
        _item.setZFGSM(_tmpZFGSM);
        final String _tmpISZF;
        if (_cursor.isNull(_cursorIndexOfISZF)) {
          _tmpISZF = null;
        } else {
          _tmpISZF = _cursor.getString(_cursorIndexOfISZF);
        }
        _item.setISZF(_tmpISZF);
        final String _tmpPERWKQTY;
        if (_cursor.isNull(_cursorIndexOfPERWKQTY)) {
          _tmpPERWKQTY = null;
        } else {
          _tmpPERWKQTY = _cursor.getString(_cursorIndexOfPERWKQTY);
        }
        _item.setPERWKQTY(_tmpPERWKQTY);
        final String _tmpISMTR;
        if (_cursor.isNull(_cursorIndexOfISMTR)) {
          _tmpISMTR = null;
        } else {
          _tmpISMTR = _cursor.getString(_cursorIndexOfISMTR);
        }
        _item.setISMTR(_tmpISMTR);
        // The four six-slot groups are read back in the order they are bound: STR_MRP, then
        // STR_FSIZE, then STR_TSIZE, then PURRATE1 to 6.
        final String _tmpSTR_MRP1;
        if (_cursor.isNull(_cursorIndexOfSTRMRP1)) {
          _tmpSTR_MRP1 = null;
        } else {
          _tmpSTR_MRP1 = _cursor.getString(_cursorIndexOfSTRMRP1);
        }
        _item.setSTR_MRP1(_tmpSTR_MRP1);
        final String _tmpSTR_MRP2;
        if (_cursor.isNull(_cursorIndexOfSTRMRP2)) {
          _tmpSTR_MRP2 = null;
        } else {
          _tmpSTR_MRP2 = _cursor.getString(_cursorIndexOfSTRMRP2);
        }
        _item.setSTR_MRP2(_tmpSTR_MRP2);
        final String _tmpSTR_MRP3;
        if (_cursor.isNull(_cursorIndexOfSTRMRP3)) {
          _tmpSTR_MRP3 = null;
        } else {
          _tmpSTR_MRP3 = _cursor.getString(_cursorIndexOfSTRMRP3);
        }
        _item.setSTR_MRP3(_tmpSTR_MRP3);
        final String _tmpSTR_MRP4;
        if (_cursor.isNull(_cursorIndexOfSTRMRP4)) {
          _tmpSTR_MRP4 = null;
        } else {
          _tmpSTR_MRP4 = _cursor.getString(_cursorIndexOfSTRMRP4);
        }
        _item.setSTR_MRP4(_tmpSTR_MRP4);
        final String _tmpSTR_MRP5;
        if (_cursor.isNull(_cursorIndexOfSTRMRP5)) {
          _tmpSTR_MRP5 = null;
        } else {
          _tmpSTR_MRP5 = _cursor.getString(_cursorIndexOfSTRMRP5);
        }
        _item.setSTR_MRP5(_tmpSTR_MRP5);
        final String _tmpSTR_MRP6;
        if (_cursor.isNull(_cursorIndexOfSTRMRP6)) {
          _tmpSTR_MRP6 = null;
        } else {
          _tmpSTR_MRP6 = _cursor.getString(_cursorIndexOfSTRMRP6);
        }
        _item.setSTR_MRP6(_tmpSTR_MRP6);
        final String _tmpSTR_FSIZE1;
        if (_cursor.isNull(_cursorIndexOfSTRFSIZE1)) {
          _tmpSTR_FSIZE1 = null;
        } else {
          _tmpSTR_FSIZE1 = _cursor.getString(_cursorIndexOfSTRFSIZE1);
        }
        _item.setSTR_FSIZE1(_tmpSTR_FSIZE1);
        final String _tmpSTR_FSIZE2;
        if (_cursor.isNull(_cursorIndexOfSTRFSIZE2)) {
          _tmpSTR_FSIZE2 = null;
        } else {
          _tmpSTR_FSIZE2 = _cursor.getString(_cursorIndexOfSTRFSIZE2);
        }
        _item.setSTR_FSIZE2(_tmpSTR_FSIZE2);
        final String _tmpSTR_FSIZE3;
        if (_cursor.isNull(_cursorIndexOfSTRFSIZE3)) {
          _tmpSTR_FSIZE3 = null;
        } else {
          _tmpSTR_FSIZE3 = _cursor.getString(_cursorIndexOfSTRFSIZE3);
        }
        _item.setSTR_FSIZE3(_tmpSTR_FSIZE3);
        final String _tmpSTR_FSIZE4;
        if (_cursor.isNull(_cursorIndexOfSTRFSIZE4)) {
          _tmpSTR_FSIZE4 = null;
        } else {
          _tmpSTR_FSIZE4 = _cursor.getString(_cursorIndexOfSTRFSIZE4);
        }
        _item.setSTR_FSIZE4(_tmpSTR_FSIZE4);
        final String _tmpSTR_FSIZE5;
        if (_cursor.isNull(_cursorIndexOfSTRFSIZE5)) {
          _tmpSTR_FSIZE5 = null;
        } else {
          _tmpSTR_FSIZE5 = _cursor.getString(_cursorIndexOfSTRFSIZE5);
        }
        _item.setSTR_FSIZE5(_tmpSTR_FSIZE5);
        final String _tmpSTR_FSIZE6;
        if (_cursor.isNull(_cursorIndexOfSTRFSIZE6)) {
          _tmpSTR_FSIZE6 = null;
        } else {
          _tmpSTR_FSIZE6 = _cursor.getString(_cursorIndexOfSTRFSIZE6);
        }
        _item.setSTR_FSIZE6(_tmpSTR_FSIZE6);
        final String _tmpSTR_TSIZE1;
        if (_cursor.isNull(_cursorIndexOfSTRTSIZE1)) {
          _tmpSTR_TSIZE1 = null;
        } else {
          _tmpSTR_TSIZE1 = _cursor.getString(_cursorIndexOfSTRTSIZE1);
        }
        _item.setSTR_TSIZE1(_tmpSTR_TSIZE1);
        final String _tmpSTR_TSIZE2;
        if (_cursor.isNull(_cursorIndexOfSTRTSIZE2)) {
          _tmpSTR_TSIZE2 = null;
        } else {
          _tmpSTR_TSIZE2 = _cursor.getString(_cursorIndexOfSTRTSIZE2);
        }
        _item.setSTR_TSIZE2(_tmpSTR_TSIZE2);
        final String _tmpSTR_TSIZE3;
        if (_cursor.isNull(_cursorIndexOfSTRTSIZE3)) {
          _tmpSTR_TSIZE3 = null;
        } else {
          _tmpSTR_TSIZE3 = _cursor.getString(_cursorIndexOfSTRTSIZE3);
        }
        _item.setSTR_TSIZE3(_tmpSTR_TSIZE3);
        final String _tmpSTR_TSIZE4;
        if (_cursor.isNull(_cursorIndexOfSTRTSIZE4)) {
          _tmpSTR_TSIZE4 = null;
        } else {
          _tmpSTR_TSIZE4 = _cursor.getString(_cursorIndexOfSTRTSIZE4);
        }
        _item.setSTR_TSIZE4(_tmpSTR_TSIZE4);
        final String _tmpSTR_TSIZE5;
        if (_cursor.isNull(_cursorIndexOfSTRTSIZE5)) {
          _tmpSTR_TSIZE5 = null;
        } else {
          _tmpSTR_TSIZE5 = _cursor.getString(_cursorIndexOfSTRTSIZE5);
        }
        _item.setSTR_TSIZE5(_tmpSTR_TSIZE5);
        final String _tmpSTR_TSIZE6;
        if (_cursor.isNull(_cursorIndexOfSTRTSIZE6)) {
          _tmpSTR_TSIZE6 = null;
        } else {
          _tmpSTR_TSIZE6 = _cursor.getString(_cursorIndexOfSTRTSIZE6);
        }
        _item.setSTR_TSIZE6(_tmpSTR_TSIZE6);
        final String _tmpPURRATE1;
        if (_cursor.isNull(_cursorIndexOfPURRATE1)) {
          _tmpPURRATE1 = null;
        } else {
          _tmpPURRATE1 = _cursor.getString(_cursorIndexOfPURRATE1);
        }
        _item.setPURRATE1(_tmpPURRATE1);
        final String _tmpPURRATE2;
        if (_cursor.isNull(_cursorIndexOfPURRATE2)) {
          _tmpPURRATE2 = null;
        } else {
          _tmpPURRATE2 = _cursor.getString(_cursorIndexOfPURRATE2);
        }
        _item.setPURRATE2(_tmpPURRATE2);
        final String _tmpPURRATE3;
        if (_cursor.isNull(_cursorIndexOfPURRATE3)) {
          _tmpPURRATE3 = null;
        } else {
          _tmpPURRATE3 = _cursor.getString(_cursorIndexOfPURRATE3);
        }
        _item.setPURRATE3(_tmpPURRATE3);
        final String _tmpPURRATE4;
        if (_cursor.isNull(_cursorIndexOfPURRATE4)) {
          _tmpPURRATE4 = null;
        } else {
          _tmpPURRATE4 = _cursor.getString(_cursorIndexOfPURRATE4);
        }
        _item.setPURRATE4(_tmpPURRATE4);
        final String _tmpPURRATE5;
        if (_cursor.isNull(_cursorIndexOfPURRATE5)) {
          _tmpPURRATE5 = null;
        } else {
          _tmpPURRATE5 = _cursor.getString(_cursorIndexOfPURRATE5);
        }
        _item.setPURRATE5(_tmpPURRATE5);
        final String _tmpPURRATE6;
        if (_cursor.isNull(_cursorIndexOfPURRATE6)) {
          _tmpPURRATE6 = null;
        } else {
          _tmpPURRATE6 = _cursor.getString(_cursorIndexOfPURRATE6);
        }
        _item.setPURRATE6(_tmpPURRATE6);
        // The filled model goes into the next array slot. After the last row, _index equals the
        // array length.
        _result[_index] = _item;
        _index++;
      }
      // The array is returned from inside try, and the finally block still runs before the caller
      // receives it.
      return _result;
    } finally {
      // The cursor is closed first and the statement released second. Release returns the query
      // object to Room's pool for reuse, so it must not be touched after this line.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one design record by id and returns it, or null when no row has that id.
   */
  @Override
  public DesignSubmitModel selectBarangDetail(final int id) {
    // LIMIT 1 caps the result at a single row even if more than one row carries the id.
    final String _sql = "SELECT * FROM tDesignSubmitModel WHERE id = ? LIMIT 1";
    // Pooled query object sized for one argument, the id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholders count from 1, so the id goes to position 1, widened from int to long for
    // binding.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // Same uncopied cursor as in the full scan. It is closed in the finally block whether or not a
    // row was found.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookups happen before moveToFirst, so a missing column throws even when no row
      // matches the id.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final int _cursorIndexOfSUPCODE = CursorUtil.getColumnIndexOrThrow(_cursor, "SUPCODE");
      final int _cursorIndexOfGRPCODE = CursorUtil.getColumnIndexOrThrow(_cursor, "GRPCODE");
      final int _cursorIndexOfPRDCODE = CursorUtil.getColumnIndexOrThrow(_cursor, "PRDCODE");
      final int _cursorIndexOfPORDESG = CursorUtil.getColumnIndexOrThrow(_cursor, "PORDESG");
      final int _cursorIndexOfDUEDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "DUEDATE");
      final int _cursorIndexOfPORDISC = CursorUtil.getColumnIndexOrThrow(_cursor, "PORDISC");
      final int _cursorIndexOfPORSPDC = CursorUtil.getColumnIndexOrThrow(_cursor, "PORSPDC");
      final int _cursorIndexOfPORPCLS = CursorUtil.getColumnIndexOrThrow(_cursor, "PORPCLS");
      final int _cursorIndexOfPURRATE = CursorUtil.getColumnIndexOrThrow(_cursor, "PURRATE");
      final int _cursorIndexOfFABCOST = CursorUtil.getColumnIndexOrThrow(_cursor, "FABCOST");
      final int _cursorIndexOfCUTCOST = CursorUtil.getColumnIndexOrThrow(_cursor, "CUTCOST");
      final int _cursorIndexOfOTRCOST = CursorUtil.getColumnIndexOrThrow(_cursor, "OTRCOST");
      final int _cursorIndexOfPRTCOSR = CursorUtil.getColumnIndexOrThrow(_cursor, "PRTCOSR");
      final int _cursorIndexOfWSHCOST = CursorUtil.getColumnIndexOrThrow(_cursor, "WSHCOST");
      final int _cursorIndexOfTRMCOSR = CursorUtil.getColumnIndexOrThrow(_cursor, "TRMCOSR");
      final int _cursorIndexOfMARCOST = CursorUtil.getColumnIndexOrThrow(_cursor, "MARCOST");
      final int _cursorIndexOfSALRATE = CursorUtil.getColumnIndexOrThrow(_cursor, "SALRATE");
      final int _cursorIndexOfSIZMODE = CursorUtil.getColumnIndexOrThrow(_cursor, "SIZMODE");
      final int _cursorIndexOfPORFRSZ = CursorUtil.getColumnIndexOrThrow(_cursor, "PORFRSZ");
      final int _cursorIndexOfPORTOSZ = CursorUtil.getColumnIndexOrThrow(_cursor, "PORTOSZ");
      final int _cursorIndexOfPORCUTT = CursorUtil.getColumnIndexOrThrow(_cursor, "PORCUTT");
      final int _cursorIndexOfPORWGHT = CursorUtil.getColumnIndexOrThrow(_cursor, "PORWGHT");
      final int _cursorIndexOfPORPMTR = CursorUtil.getColumnIndexOrThrow(_cursor, "PORPMTR");
      final int _cursorIndexOfNOOFCLR = CursorUtil.getColumnIndexOrThrow(_cursor, "NOOFCLR");
      final int _cursorIndexOfPRDDESC = CursorUtil.getColumnIndexOrThrow(_cursor, "PRDDESC");
      final int _cursorIndexOfAPPCODE = CursorUtil.getColumnIndexOrThrow(_cursor, "APPCODE");
      final int _cursorIndexOfADDUSER = CursorUtil.getColumnIndexOrThrow(_cursor, "ADDUSER");
      final int _cursorIndexOfISRPEAT = CursorUtil.getColumnIndexOrThrow(_cursor, "ISRPEAT");
      final int _cursorIndexOfRPTDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "RPTDATE");
      final int _cursorIndexOfDESIMAGE = CursorUtil.getColumnIndexOrThrow(_cursor, "DESIMAGE");
      final int _cursorIndexOfCLRIMAGE = CursorUtil.getColumnIndexOrThrow(_cursor, "CLRIMAGE");
      final int _cursorIndexOfSLKIMAGE = CursorUtil.getColumnIndexOrThrow(_cursor, "SLKIMAGE");
      final int _cursorIndexOfCLRIMAG1 = CursorUtil.getColumnIndexOrThrow(_cursor, "CLRIMAG1");
      final int _cursorIndexOfCLRIMAG2 = CursorUtil.getColumnIndexOrThrow(_cursor, "CLRIMAG2");
      final int _cursorIndexOfCLRIMAG3 = CursorUtil.getColumnIndexOrThrow(_cursor, "CLRIMAG3");
      final int _cursorIndexOfCLRIMAG4 = CursorUtil.getColumnIndexOrThrow(_cursor, "CLRIMAG4");
      final int _cursorIndexOfCLRIMAG5 = CursorUtil.getColumnIndexOrThrow(_cursor, "CLRIMAG5");
      final int _cursorIndexOfCLRIMAG6 = CursorUtil.getColumnIndexOrThrow(_cursor, "CLRIMAG6");
      final int _cursorIndexOfCLRIMAG7 = CursorUtil.getColumnIndexOrThrow(_cursor, "CLRIMAG7");
      final int _cursorIndexOfCLRIMAG8 = CursorUtil.getColumnIndexOrThrow(_cursor, "CLRIMAG8");
      final int _cursorIndexOfCLRIMAG9 = CursorUtil.getColumnIndexOrThrow(_cursor, "CLRIMAG9");
      final int _cursorIndexOfTOPMTRS = CursorUtil.getColumnIndexOrThrow(_cursor, "TOPMTRS");
      final int _cursorIndexOfBOTMTRS = CursorUtil.getColumnIndexOrThrow(_cursor, "BOTMTRS");
      final int _cursorIndexOfCHKSIZEWISE = CursorUtil.getColumnIndexOrThrow(_cursor, "CHK_SIZEWISE");
      final int _cursorIndexOfSTRISMRP = CursorUtil.getColumnIndexOrThrow(_cursor, "STR_ISMRP");
      final int _cursorIndexOfSWLMTRS = CursorUtil.getColumnIndexOrThrow(_cursor, "SWLMTRS");
      final int _cursorIndexOfSAMPTYP = CursorUtil.getColumnIndexOrThrow(_cursor, "SAMPTYP");
      final int _cursorIndexOfISMRP = CursorUtil.getColumnIndexOrThrow(_cursor, "ISMRP");
      final int _cursorIndexOfISCOST = CursorUtil.getColumnIndexOrThrow(_cursor, "ISCOST");
      final int _cursorIndexOfISRM = CursorUtil.getColumnIndexOrThrow(_cursor, "ISRM");
      final int _cursorIndexOfISMT = CursorUtil.getColumnIndexOrThrow(_cursor, "ISMT");
      final int _cursorIndexOfISSHAWL = CursorUtil.getColumnIndexOrThrow(_cursor, "ISSHAWL");
      final int _cursorIndexOfISSILK = CursorUtil.getColumnIndexOrThrow(_cursor, "ISSILK");
      final int _cursorIndexOfREQMODE = CursorUtil.getColumnIndexOrThrow(_cursor, "REQMODE");
      final int _cursorIndexOfSETS = CursorUtil.getColumnIndexOrThrow(_cursor, "SETS");
      final int _cursorIndexOfPODET = CursorUtil.getColumnIndexOrThrow(_cursor, "PODET");
      final int _cursorIndexOfZFCOUNT = CursorUtil.getColumnIndexOrThrow(_cursor, "ZFCOUNT");
      final int _cursorIndexOfZFRANDP = CursorUtil.getColumnIndexOrThrow(_cursor, "ZFRANDP");
      final int _cursorIndexOfZFWIDTH = CursorUtil.getColumnIndexOrThrow(_cursor, "ZFWIDTH");
      final int _cursorIndexOfZFWEAVE = CursorUtil.getColumnIndexOrThrow(_cursor, "ZFWEAVE");
      final int _cursorIndexOfZFFINISH = CursorUtil.getColumnIndexOrThrow(_cursor, "ZFFINISH");
      final int _cursorIndexOfZFCONTENT = CursorUtil.getColumnIndexOrThrow(_cursor, "ZFCONTENT");
      final int _cursorIndexOfZFGSM = CursorUtil.getColumnIndexOrThrow(_cursor, "ZFGSM");
      final int _cursorIndexOfISZF = CursorUtil.getColumnIndexOrThrow(_cursor, "ISZF");
      final int _cursorIndexOfPERWKQTY = CursorUtil.getColumnIndexOrThrow(_cursor, "PERWKQTY");
      final int _cursorIndexOfISMTR = CursorUtil.getColumnIndexOrThrow(_cursor, "ISMTR");
      final int _cursorIndexOfSTRMRP1 = CursorUtil.getColumnIndexOrThrow(_cursor, "STR_MRP1");
      final int _cursorIndexOfSTRMRP2 = CursorUtil.getColumnIndexOrThrow(_cursor, "STR_MRP2");
      final int _cursorIndexOfSTRMRP3 = CursorUtil.getColumnIndexOrThrow(_cursor, "STR_MRP3");
      final int _cursorIndexOfSTRMRP4 = CursorUtil.getColumnIndexOrThrow(_cursor, "STR_MRP4");
      final int _cursorIndexOfSTRMRP5 = CursorUtil.getColumnIndexOrThrow(_cursor, "STR_MRP5");
      final int _cursorIndexOfSTRMRP6 = CursorUtil.getColumnIndexOrThrow(_cursor, "STR_MRP6");
      final int _cursorIndexOfSTRFSIZE1 = CursorUtil.getColumnIndexOrThrow(_cursor, "STR_FSIZE1");
      final int _cursorIndexOfSTRFSIZE2 = CursorUtil.getColumnIndexOrThrow(_cursor, "STR_FSIZE2");
      final int _cursorIndexOfSTRFSIZE3 = CursorUtil.getColumnIndexOrThrow(_cursor, "STR_FSIZE3");
      final int _cursorIndexOfSTRFSIZE4 = CursorUtil.getColumnIndexOrThrow(_cursor, "STR_FSIZE4");
      final int _cursorIndexOfSTRFSIZE5 = CursorUtil.getColumnIndexOrThrow(_cursor, "STR_FSIZE5");
      final int _cursorIndexOfSTRFSIZE6 = CursorUtil.getColumnIndexOrThrow(_cursor, "STR_FSIZE6");
      final int _cursorIndexOfSTRTSIZE1 = CursorUtil.getColumnIndexOrThrow(_cursor, "STR_TSIZE1");
      final int _cursorIndexOfSTRTSIZE2 = CursorUtil.getColumnIndexOrThrow(_cursor, "STR_TSIZE2");
      final int _cursorIndexOfSTRTSIZE3 = CursorUtil.getColumnIndexOrThrow(_cursor, "STR_TSIZE3");
      final int _cursorIndexOfSTRTSIZE4 = CursorUtil.getColumnIndexOrThrow(_cursor, "STR_TSIZE4");
      final int _cursorIndexOfSTRTSIZE5 = CursorUtil.getColumnIndexOrThrow(_cursor, "STR_TSIZE5");
      final int _cursorIndexOfSTRTSIZE6 = CursorUtil.getColumnIndexOrThrow(_cursor, "STR_TSIZE6");
      final int _cursorIndexOfPURRATE1 = CursorUtil.getColumnIndexOrThrow(_cursor, "PURRATE1");
      final int _cursorIndexOfPURRATE2 = CursorUtil.getColumnIndexOrThrow(_cursor, "PURRATE2");
      final int _cursorIndexOfPURRATE3 = CursorUtil.getColumnIndexOrThrow(_cursor, "PURRATE3");
      final int _cursorIndexOfPURRATE4 = CursorUtil.getColumnIndexOrThrow(_cursor, "PURRATE4");
      final int _cursorIndexOfPURRATE5 = CursorUtil.getColumnIndexOrThrow(_cursor, "PURRATE5");
      final int _cursorIndexOfPURRATE6 = CursorUtil.getColumnIndexOrThrow(_cursor, "PURRATE6");
      // Declared final with no value, so each branch below must assign it exactly once.
      final DesignSubmitModel _result;
      // moveToFirst returns false on an empty result, which sends control to the null branch.
      // Example: with rows 3 and 5 stored, asking for 4 returns null, and asking for 5 returns a
      // model whose id is 5.
      if(_cursor.moveToFirst()) {
        _result = new DesignSubmitModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        // The single row is copied field by field just as in the full scan, but into _result
        // instead of an array slot.
        _result.setId(_tmpId);
        final String _tmpJson;
        if (_cursor.isNull(_cursorIndexOfJson)) {
          _tmpJson = null;
        } else {
          _tmpJson = _cursor.getString(_cursorIndexOfJson);
        }
        _result.setJson(_tmpJson);
        final String _tmpSUPCODE;
        if (_cursor.isNull(_cursorIndexOfSUPCODE)) {
          _tmpSUPCODE = null;
        } else {
          _tmpSUPCODE = _cursor.getString(_cursorIndexOfSUPCODE);
        }
        _result.setSUPCODE(_tmpSUPCODE);
        final String _tmpGRPCODE;
        if (_cursor.isNull(_cursorIndexOfGRPCODE)) {
          _tmpGRPCODE = null;
        } else {
          _tmpGRPCODE = _cursor.getString(_cursorIndexOfGRPCODE);
        }
        _result.setGRPCODE(_tmpGRPCODE);
        final String _tmpPRDCODE;
        if (_cursor.isNull(_cursorIndexOfPRDCODE)) {
          _tmpPRDCODE = null;
        } else {
          _tmpPRDCODE = _cursor.getString(_cursorIndexOfPRDCODE);
        }
        _result.setPRDCODE(_tmpPRDCODE);
        final String _tmpPORDESG;
        if (_cursor.isNull(_cursorIndexOfPORDESG)) {
          _tmpPORDESG = null;
        } else {
          _tmpPORDESG = _cursor.getString(_cursorIndexOfPORDESG);
        }
        _result.setPORDESG(_tmpPORDESG);
        final String _tmpDUEDATE;
        if (_cursor.isNull(_cursorIndexOfDUEDATE)) {
          _tmpDUEDATE = null;
        } else {
          _tmpDUEDATE = _cursor.getString(_cursorIndexOfDUEDATE);
        }
        _result.setDUEDATE(_tmpDUEDATE);
        final float _tmpPORDISC;
        // PORDISC is read the same way as in the full scan: as a float, with no null check.
        _tmpPORDISC = _cursor.getFloat(_cursorIndexOfPORDISC);
        _result.setPORDISC(_tmpPORDISC);
        final String _tmpPORSPDC;
        if (_cursor.isNull(_cursorIndexOfPORSPDC)) {
          _tmpPORSPDC = null;
        } else {
          _tmpPORSPDC = _cursor.getString(_cursorIndexOfPORSPDC);
        }
        _result.setPORSPDC(_tmpPORSPDC);
        final String _tmpPORPCLS;
        if (_cursor.isNull(_cursorIndexOfPORPCLS)) {
          _tmpPORPCLS = null;
        } else {
          _tmpPORPCLS = _cursor.getString(_cursorIndexOfPORPCLS);
        }
        _result.setPORPCLS(_tmpPORPCLS);
        final String _tmpPURRATE;
        if (_cursor.isNull(_cursorIndexOfPURRATE)) {
          _tmpPURRATE = null;
        } else {
          _tmpPURRATE = _cursor.getString(_cursorIndexOfPURRATE);
        }
        _result.setPURRATE(_tmpPURRATE);
        final String _tmpFABCOST;
        if (_cursor.isNull(_cursorIndexOfFABCOST)) {
          _tmpFABCOST = null;
        } else {
          _tmpFABCOST = _cursor.getString(_cursorIndexOfFABCOST);
        }
        _result.setFABCOST(_tmpFABCOST);
        final String _tmpCUTCOST;
        if (_cursor.isNull(_cursorIndexOfCUTCOST)) {
          _tmpCUTCOST = null;
        } else {
          _tmpCUTCOST = _cursor.getString(_cursorIndexOfCUTCOST);
        }
        _result.setCUTCOST(_tmpCUTCOST);
        final String _tmpOTRCOST;
        if (_cursor.isNull(_cursorIndexOfOTRCOST)) {
          _tmpOTRCOST = null;
        } else {
          _tmpOTRCOST = _cursor.getString(_cursorIndexOfOTRCOST);
        }
        _result.setOTRCOST(_tmpOTRCOST);
        final String _tmpPRTCOSR;
        if (_cursor.isNull(_cursorIndexOfPRTCOSR)) {
          _tmpPRTCOSR = null;
        } else {
          _tmpPRTCOSR = _cursor.getString(_cursorIndexOfPRTCOSR);
        }
        _result.setPRTCOSR(_tmpPRTCOSR);
        final String _tmpWSHCOST;
        if (_cursor.isNull(_cursorIndexOfWSHCOST)) {
          _tmpWSHCOST = null;
        } else {
          _tmpWSHCOST = _cursor.getString(_cursorIndexOfWSHCOST);
        }
        _result.setWSHCOST(_tmpWSHCOST);
        final String _tmpTRMCOSR;
        if (_cursor.isNull(_cursorIndexOfTRMCOSR)) {
          _tmpTRMCOSR = null;
        } else {
          _tmpTRMCOSR = _cursor.getString(_cursorIndexOfTRMCOSR);
        }
        _result.setTRMCOSR(_tmpTRMCOSR);
        final String _tmpMARCOST;
        if (_cursor.isNull(_cursorIndexOfMARCOST)) {
          _tmpMARCOST = null;
        } else {
          _tmpMARCOST = _cursor.getString(_cursorIndexOfMARCOST);
        }
        _result.setMARCOST(_tmpMARCOST);
        final String _tmpSALRATE;
        if (_cursor.isNull(_cursorIndexOfSALRATE)) {
          _tmpSALRATE = null;
        } else {
          _tmpSALRATE = _cursor.getString(_cursorIndexOfSALRATE);
        }
        _result.setSALRATE(_tmpSALRATE);
        final String _tmpSIZMODE;
        if (_cursor.isNull(_cursorIndexOfSIZMODE)) {
          _tmpSIZMODE = null;
        } else {
          _tmpSIZMODE = _cursor.getString(_cursorIndexOfSIZMODE);
        }
        _result.setSIZMODE(_tmpSIZMODE);
        final String _tmpPORFRSZ;
        if (_cursor.isNull(_cursorIndexOfPORFRSZ)) {
          _tmpPORFRSZ = null;
        } else {
          _tmpPORFRSZ = _cursor.getString(_cursorIndexOfPORFRSZ);
        }
        _result.setPORFRSZ(_tmpPORFRSZ);
        final String _tmpPORTOSZ;
        if (_cursor.isNull(_cursorIndexOfPORTOSZ)) {
          _tmpPORTOSZ = null;
        } else {
          _tmpPORTOSZ = _cursor.getString(_cursorIndexOfPORTOSZ);
        }
        _result.setPORTOSZ(_tmpPORTOSZ);
        final String _tmpPORCUTT;
        if (_cursor.isNull(_cursorIndexOfPORCUTT)) {
          _tmpPORCUTT = null;
        } else {
          _tmpPORCUTT = _cursor.getString(_cursorIndexOfPORCUTT);
        }
        _result.setPORCUTT(_tmpPORCUTT);
        final String _tmpPORWGHT;
        if (_cursor.isNull(_cursorIndexOfPORWGHT)) {
          _tmpPORWGHT = null;
        } else {
          _tmpPORWGHT = _cursor.getString(_cursorIndexOfPORWGHT);
        }
        _result.setPORWGHT(_tmpPORWGHT);
        final String _tmpPORPMTR;
        if (_cursor.isNull(_cursorIndexOfPORPMTR)) {
          _tmpPORPMTR = null;
        } else {
          _tmpPORPMTR = _cursor.getString(_cursorIndexOfPORPMTR);
        }
        _result.setPORPMTR(_tmpPORPMTR);
        final String _tmpNOOFCLR;
        if (_cursor.isNull(_cursorIndexOfNOOFCLR)) {
          _tmpNOOFCLR = null;
        } else {
          _tmpNOOFCLR = _cursor.getString(_cursorIndexOfNOOFCLR);
        }
        _result.setNOOFCLR(_tmpNOOFCLR);
        final String _tmpPRDDESC;
        if (_cursor.isNull(_cursorIndexOfPRDDESC)) {
          _tmpPRDDESC = null;
        } else {
          _tmpPRDDESC = _cursor.getString(_cursorIndexOfPRDDESC);
        }
        _result.setPRDDESC(_tmpPRDDESC);
        final String _tmpAPPCODE;
        if (_cursor.isNull(_cursorIndexOfAPPCODE)) {
          _tmpAPPCODE = null;
        } else {
          _tmpAPPCODE = _cursor.getString(_cursorIndexOfAPPCODE);
        }
        _result.setAPPCODE(_tmpAPPCODE);
        final String _tmpADDUSER;
        if (_cursor.isNull(_cursorIndexOfADDUSER)) {
          _tmpADDUSER = null;
        } else {
          _tmpADDUSER = _cursor.getString(_cursorIndexOfADDUSER);
        }
        _result.setADDUSER(_tmpADDUSER);
        final String _tmpISRPEAT;
        if (_cursor.isNull(_cursorIndexOfISRPEAT)) {
          _tmpISRPEAT = null;
        } else {
          _tmpISRPEAT = _cursor.getString(_cursorIndexOfISRPEAT);
        }
        _result.setISRPEAT(_tmpISRPEAT);
        final String _tmpRPTDATE;
        if (_cursor.isNull(_cursorIndexOfRPTDATE)) {
          _tmpRPTDATE = null;
        } else {
          _tmpRPTDATE = _cursor.getString(_cursorIndexOfRPTDATE);
        }
        _result.setRPTDATE(_tmpRPTDATE);
        final String _tmpDESIMAGE;
        if (_cursor.isNull(_cursorIndexOfDESIMAGE)) {
          _tmpDESIMAGE = null;
        } else {
          _tmpDESIMAGE = _cursor.getString(_cursorIndexOfDESIMAGE);
        }
        _result.setDESIMAGE(_tmpDESIMAGE);
        final String _tmpCLRIMAGE;
        if (_cursor.isNull(_cursorIndexOfCLRIMAGE)) {
          _tmpCLRIMAGE = null;
        } else {
          _tmpCLRIMAGE = _cursor.getString(_cursorIndexOfCLRIMAGE);
        }
        _result.setCLRIMAGE(_tmpCLRIMAGE);
        final String _tmpSLKIMAGE;
        if (_cursor.isNull(_cursorIndexOfSLKIMAGE)) {
          _tmpSLKIMAGE = null;
        } else {
          _tmpSLKIMAGE = _cursor.getString(_cursorIndexOfSLKIMAGE);
        }
        _result.setSLKIMAGE(_tmpSLKIMAGE);
        final String _tmpCLRIMAG1;
        if (_cursor.isNull(_cursorIndexOfCLRIMAG1)) {
          _tmpCLRIMAG1 = null;
        } else {
          _tmpCLRIMAG1 = _cursor.getString(_cursorIndexOfCLRIMAG1);
        }
        _result.setCLRIMAG1(_tmpCLRIMAG1);
        final String _tmpCLRIMAG2;
        if (_cursor.isNull(_cursorIndexOfCLRIMAG2)) {
          _tmpCLRIMAG2 = null;
        } else {
          _tmpCLRIMAG2 = _cursor.getString(_cursorIndexOfCLRIMAG2);
        }
        _result.setCLRIMAG2(_tmpCLRIMAG2);
        final String _tmpCLRIMAG3;
        if (_cursor.isNull(_cursorIndexOfCLRIMAG3)) {
          _tmpCLRIMAG3 = null;
        } else {
          _tmpCLRIMAG3 = _cursor.getString(_cursorIndexOfCLRIMAG3);
        }
        _result.setCLRIMAG3(_tmpCLRIMAG3);
        final String _tmpCLRIMAG4;
        if (_cursor.isNull(_cursorIndexOfCLRIMAG4)) {
          _tmpCLRIMAG4 = null;
        } else {
          _tmpCLRIMAG4 = _cursor.getString(_cursorIndexOfCLRIMAG4);
        }
        _result.setCLRIMAG4(_tmpCLRIMAG4);
        final String _tmpCLRIMAG5;
        if (_cursor.isNull(_cursorIndexOfCLRIMAG5)) {
          _tmpCLRIMAG5 = null;
        } else {
          _tmpCLRIMAG5 = _cursor.getString(_cursorIndexOfCLRIMAG5);
        }
        _result.setCLRIMAG5(_tmpCLRIMAG5);
        final String _tmpCLRIMAG6;
        if (_cursor.isNull(_cursorIndexOfCLRIMAG6)) {
          _tmpCLRIMAG6 = null;
        } else {
          _tmpCLRIMAG6 = _cursor.getString(_cursorIndexOfCLRIMAG6);
        }
        _result.setCLRIMAG6(_tmpCLRIMAG6);
        final String _tmpCLRIMAG7;
        if (_cursor.isNull(_cursorIndexOfCLRIMAG7)) {
          _tmpCLRIMAG7 = null;
        } else {
          _tmpCLRIMAG7 = _cursor.getString(_cursorIndexOfCLRIMAG7);
        }
        _result.setCLRIMAG7(_tmpCLRIMAG7);
        final String _tmpCLRIMAG8;
        if (_cursor.isNull(_cursorIndexOfCLRIMAG8)) {
          _tmpCLRIMAG8 = null;
        } else {
          _tmpCLRIMAG8 = _cursor.getString(_cursorIndexOfCLRIMAG8);
        }
        _result.setCLRIMAG8(_tmpCLRIMAG8);
        final String _tmpCLRIMAG9;
        if (_cursor.isNull(_cursorIndexOfCLRIMAG9)) {
          _tmpCLRIMAG9 = null;
        } else {
          _tmpCLRIMAG9 = _cursor.getString(_cursorIndexOfCLRIMAG9);
        }
        _result.setCLRIMAG9(_tmpCLRIMAG9);
        final String _tmpTOPMTRS;
        if (_cursor.isNull(_cursorIndexOfTOPMTRS)) {
          _tmpTOPMTRS = null;
        } else {
          _tmpTOPMTRS = _cursor.getString(_cursorIndexOfTOPMTRS);
        }
        _result.setTOPMTRS(_tmpTOPMTRS);
        final String _tmpBOTMTRS;
        if (_cursor.isNull(_cursorIndexOfBOTMTRS)) {
          _tmpBOTMTRS = null;
        } else {
          _tmpBOTMTRS = _cursor.getString(_cursorIndexOfBOTMTRS);
        }
        _result.setBOTMTRS(_tmpBOTMTRS);
        final String _tmpCHK_SIZEWISE;
        if (_cursor.isNull(_cursorIndexOfCHKSIZEWISE)) {
          _tmpCHK_SIZEWISE = null;
        } else {
          _tmpCHK_SIZEWISE = _cursor.getString(_cursorIndexOfCHKSIZEWISE);
        }
        _result.setCHK_SIZEWISE(_tmpCHK_SIZEWISE);
        final String _tmpSTR_ISMRP;
        if (_cursor.isNull(_cursorIndexOfSTRISMRP)) {
          _tmpSTR_ISMRP = null;
        } else {
          _tmpSTR_ISMRP = _cursor.getString(_cursorIndexOfSTRISMRP);
        }
        _result.setSTR_ISMRP(_tmpSTR_ISMRP);
        final String _tmpSWLMTRS;
        if (_cursor.isNull(_cursorIndexOfSWLMTRS)) {
          _tmpSWLMTRS = null;
        } else {
          _tmpSWLMTRS = _cursor.getString(_cursorIndexOfSWLMTRS);
        }
        _result.setSWLMTRS(_tmpSWLMTRS);
        final String _tmpSAMPTYP;
        if (_cursor.isNull(_cursorIndexOfSAMPTYP)) {
          _tmpSAMPTYP = null;
        } else {
          _tmpSAMPTYP = _cursor.getString(_cursorIndexOfSAMPTYP);
        }
        _result.setSAMPTYP(_tmpSAMPTYP);
        final String _tmpISMRP;
        if (_cursor.isNull(_cursorIndexOfISMRP)) {
          _tmpISMRP = null;
        } else {
          _tmpISMRP = _cursor.getString(_cursorIndexOfISMRP);
        }
        _result.setISMRP(_tmpISMRP);
        final String _tmpISCOST;
        if (_cursor.isNull(_cursorIndexOfISCOST)) {
          _tmpISCOST = null;
        } else {
          _tmpISCOST = _cursor.getString(_cursorIndexOfISCOST);
        }
        _result.setISCOST(_tmpISCOST);
        final String _tmpISRM;
        if (_cursor.isNull(_cursorIndexOfISRM)) {
          _tmpISRM = null;
        } else {
          _tmpISRM = _cursor.getString(_cursorIndexOfISRM);
        }
        _result.setISRM(_tmpISRM);
        final String _tmpISMT;
        if (_cursor.isNull(_cursorIndexOfISMT)) {
          _tmpISMT = null;
        } else {
          _tmpISMT = _cursor.getString(_cursorIndexOfISMT);
        }
        _result.setISMT(_tmpISMT);
        final String _tmpISSHAWL;
        if (_cursor.isNull(_cursorIndexOfISSHAWL)) {
          _tmpISSHAWL = null;
        } else {
          _tmpISSHAWL = _cursor.getString(_cursorIndexOfISSHAWL);
        }
        _result.setISSHAWL(_tmpISSHAWL);
        final String _tmpISSILK;
        if (_cursor.isNull(_cursorIndexOfISSILK)) {
          _tmpISSILK = null;
        } else {
          _tmpISSILK = _cursor.getString(_cursorIndexOfISSILK);
        }
        _result.setISSILK(_tmpISSILK);
        final String _tmpREQMODE;
        if (_cursor.isNull(_cursorIndexOfREQMODE)) {
          _tmpREQMODE = null;
        } else {
          _tmpREQMODE = _cursor.getString(_cursorIndexOfREQMODE);
        }
        _result.setREQMODE(_tmpREQMODE);
        final String _tmpSETS;
        if (_cursor.isNull(_cursorIndexOfSETS)) {
          _tmpSETS = null;
        } else {
          _tmpSETS = _cursor.getString(_cursorIndexOfSETS);
        }
        _result.setSETS(_tmpSETS);
        final String _tmpPODET;
        if (_cursor.isNull(_cursorIndexOfPODET)) {
          _tmpPODET = null;
        } else {
          _tmpPODET = _cursor.getString(_cursorIndexOfPODET);
        }
        _result.setPODET(_tmpPODET);
        final String _tmpZFCOUNT;
        if (_cursor.isNull(_cursorIndexOfZFCOUNT)) {
          _tmpZFCOUNT = null;
        } else {
          _tmpZFCOUNT = _cursor.getString(_cursorIndexOfZFCOUNT);
        }
        _result.setZFCOUNT(_tmpZFCOUNT);
        final String _tmpZFRANDP;
        if (_cursor.isNull(_cursorIndexOfZFRANDP)) {
          _tmpZFRANDP = null;
        } else {
          _tmpZFRANDP = _cursor.getString(_cursorIndexOfZFRANDP);
        }
        _result.setZFRANDP(_tmpZFRANDP);
        final String _tmpZFWIDTH;
        if (_cursor.isNull(_cursorIndexOfZFWIDTH)) {
          _tmpZFWIDTH = null;
        } else {
          _tmpZFWIDTH = _cursor.getString(_cursorIndexOfZFWIDTH);
        }
        _result.setZFWIDTH(_tmpZFWIDTH);
        final String _tmpZFWEAVE;
        if (_cursor.isNull(_cursorIndexOfZFWEAVE)) {
          _tmpZFWEAVE = null;
        } else {
          _tmpZFWEAVE = _cursor.getString(_cursorIndexOfZFWEAVE);
        }
        _result.setZFWEAVE(_tmpZFWEAVE);
        final String _tmpZFFINISH;
        if (_cursor.isNull(_cursorIndexOfZFFINISH)) {
          _tmpZFFINISH = null;
        } else {
          _tmpZFFINISH = _cursor.getString(_cursorIndexOfZFFINISH);
        }
        _result.setZFFINISH(_tmpZFFINISH);
        final String _tmpZFCONTENT;
        if (_cursor.isNull(_cursorIndexOfZFCONTENT)) {
          _tmpZFCONTENT = null;
        } else {
          _tmpZFCONTENT = _cursor.getString(_cursorIndexOfZFCONTENT);
        }
        _result.setZFCONTENT(_tmpZFCONTENT);
        final String _tmpZFGSM;
        if (_cursor.isNull(_cursorIndexOfZFGSM)) {
          _tmpZFGSM = null;
        } else {
          _tmpZFGSM = _cursor.getString(_cursorIndexOfZFGSM);
        }
        _result.setZFGSM(_tmpZFGSM);
        final String _tmpISZF;
        if (_cursor.isNull(_cursorIndexOfISZF)) {
          _tmpISZF = null;
        } else {
          _tmpISZF = _cursor.getString(_cursorIndexOfISZF);
        }
        _result.setISZF(_tmpISZF);
        final String _tmpPERWKQTY;
        if (_cursor.isNull(_cursorIndexOfPERWKQTY)) {
          _tmpPERWKQTY = null;
        } else {
          _tmpPERWKQTY = _cursor.getString(_cursorIndexOfPERWKQTY);
        }
        _result.setPERWKQTY(_tmpPERWKQTY);
        final String _tmpISMTR;
        if (_cursor.isNull(_cursorIndexOfISMTR)) {
          _tmpISMTR = null;
        } else {
          _tmpISMTR = _cursor.getString(_cursorIndexOfISMTR);
        }
        _result.setISMTR(_tmpISMTR);
        final String _tmpSTR_MRP1;
        if (_cursor.isNull(_cursorIndexOfSTRMRP1)) {
          _tmpSTR_MRP1 = null;
        } else {
          _tmpSTR_MRP1 = _cursor.getString(_cursorIndexOfSTRMRP1);
        }
        _result.setSTR_MRP1(_tmpSTR_MRP1);
        final String _tmpSTR_MRP2;
        if (_cursor.isNull(_cursorIndexOfSTRMRP2)) {
          _tmpSTR_MRP2 = null;
        } else {
          _tmpSTR_MRP2 = _cursor.getString(_cursorIndexOfSTRMRP2);
        }
        _result.setSTR_MRP2(_tmpSTR_MRP2);
        final String _tmpSTR_MRP3;
        if (_cursor.isNull(_cursorIndexOfSTRMRP3)) {
          _tmpSTR_MRP3 = null;
        } else {
          _tmpSTR_MRP3 = _cursor.getString(_cursorIndexOfSTRMRP3);
        }
        _result.setSTR_MRP3(_tmpSTR_MRP3);
        final String _tmpSTR_MRP4;
        if (_cursor.isNull(_cursorIndexOfSTRMRP4)) {
          _tmpSTR_MRP4 = null;
        } else {
          _tmpSTR_MRP4 = _cursor.getString(_cursorIndexOfSTRMRP4);
        }
        _result.setSTR_MRP4(_tmpSTR_MRP4);
        final String _tmpSTR_MRP5;
        if (_cursor.isNull(_cursorIndexOfSTRMRP5)) {
          _tmpSTR_MRP5 = null;
        } else {
          _tmpSTR_MRP5 = _cursor.getString(_cursorIndexOfSTRMRP5);
        }
        _result.setSTR_MRP5(_tmpSTR_MRP5);
        final String _tmpSTR_MRP6;
        if (_cursor.isNull(_cursorIndexOfSTRMRP6)) {
          _tmpSTR_MRP6 = null;
        } else {
          _tmpSTR_MRP6 = _cursor.getString(_cursorIndexOfSTRMRP6);
        }
        _result.setSTR_MRP6(_tmpSTR_MRP6);
        final String _tmpSTR_FSIZE1;
        if (_cursor.isNull(_cursorIndexOfSTRFSIZE1)) {
          _tmpSTR_FSIZE1 = null;
        } else {
          _tmpSTR_FSIZE1 = _cursor.getString(_cursorIndexOfSTRFSIZE1);
        }
        _result.setSTR_FSIZE1(_tmpSTR_FSIZE1);
        final String _tmpSTR_FSIZE2;
        if (_cursor.isNull(_cursorIndexOfSTRFSIZE2)) {
          _tmpSTR_FSIZE2 = null;
        } else {
          _tmpSTR_FSIZE2 = _cursor.getString(_cursorIndexOfSTRFSIZE2);
        }
        _result.setSTR_FSIZE2(_tmpSTR_FSIZE2);
        final String _tmpSTR_FSIZE3;
        if (_cursor.isNull(_cursorIndexOfSTRFSIZE3)) {
          _tmpSTR_FSIZE3 = null;
        } else {
          _tmpSTR_FSIZE3 = _cursor.getString(_cursorIndexOfSTRFSIZE3);
        }
        _result.setSTR_FSIZE3(_tmpSTR_FSIZE3);
        final String _tmpSTR_FSIZE4;
        if (_cursor.isNull(_cursorIndexOfSTRFSIZE4)) {
          _tmpSTR_FSIZE4 = null;
        } else {
          _tmpSTR_FSIZE4 = _cursor.getString(_cursorIndexOfSTRFSIZE4);
        }
        _result.setSTR_FSIZE4(_tmpSTR_FSIZE4);
        final String _tmpSTR_FSIZE5;
        if (_cursor.isNull(_cursorIndexOfSTRFSIZE5)) {
          _tmpSTR_FSIZE5 = null;
        } else {
          _tmpSTR_FSIZE5 = _cursor.getString(_cursorIndexOfSTRFSIZE5);
        }
        _result.setSTR_FSIZE5(_tmpSTR_FSIZE5);
        final String _tmpSTR_FSIZE6;
        if (_cursor.isNull(_cursorIndexOfSTRFSIZE6)) {
          _tmpSTR_FSIZE6 = null;
        } else {
          _tmpSTR_FSIZE6 = _cursor.getString(_cursorIndexOfSTRFSIZE6);
        }
        _result.setSTR_FSIZE6(_tmpSTR_FSIZE6);
        final String _tmpSTR_TSIZE1;
        if (_cursor.isNull(_cursorIndexOfSTRTSIZE1)) {
          _tmpSTR_TSIZE1 = null;
        } else {
          _tmpSTR_TSIZE1 = _cursor.getString(_cursorIndexOfSTRTSIZE1);
        }
        _result.setSTR_TSIZE1(_tmpSTR_TSIZE1);
        final String _tmpSTR_TSIZE2;
        if (_cursor.isNull(_cursorIndexOfSTRTSIZE2)) {
          _tmpSTR_TSIZE2 = null;
        } else {
          _tmpSTR_TSIZE2 = _cursor.getString(_cursorIndexOfSTRTSIZE2);
        }
        _result.setSTR_TSIZE2(_tmpSTR_TSIZE2);
        final String _tmpSTR_TSIZE3;
        if (_cursor.isNull(_cursorIndexOfSTRTSIZE3)) {
          _tmpSTR_TSIZE3 = null;
        } else {
          _tmpSTR_TSIZE3 = _cursor.getString(_cursorIndexOfSTRTSIZE3);
        }
        _result.setSTR_TSIZE3(_tmpSTR_TSIZE3);
        final String _tmpSTR_TSIZE4;
        if (_cursor.isNull(_cursorIndexOfSTRTSIZE4)) {
          _tmpSTR_TSIZE4 = null;
        } else {
          _tmpSTR_TSIZE4 = _cursor.getString(_cursorIndexOfSTRTSIZE4);
        }
        _result.setSTR_TSIZE4(_tmpSTR_TSIZE4);
        final String _tmpSTR_TSIZE5;
        if (_cursor.isNull(_cursorIndexOfSTRTSIZE5)) {
          _tmpSTR_TSIZE5 = null;
        } else {
          _tmpSTR_TSIZE5 = _cursor.getString(_cursorIndexOfSTRTSIZE5);
        }
        _result.setSTR_TSIZE5(_tmpSTR_TSIZE5);
        final String _tmpSTR_TSIZE6;
        if (_cursor.isNull(_cursorIndexOfSTRTSIZE6)) {
          _tmpSTR_TSIZE6 = null;
        } else {
          _tmpSTR_TSIZE6 = _cursor.getString(_cursorIndexOfSTRTSIZE6);
        }
        _result.setSTR_TSIZE6(_tmpSTR_TSIZE6);
        final String _tmpPURRATE1;
        if (_cursor.isNull(_cursorIndexOfPURRATE1)) {
          _tmpPURRATE1 = null;
        } else {
          _tmpPURRATE1 = _cursor.getString(_cursorIndexOfPURRATE1);
        }
        _result.setPURRATE1(_tmpPURRATE1);
        final String _tmpPURRATE2;
        if (_cursor.isNull(_cursorIndexOfPURRATE2)) {
          _tmpPURRATE2 = null;
        } else {
          _tmpPURRATE2 = _cursor.getString(_cursorIndexOfPURRATE2);
        }
        _result.setPURRATE2(_tmpPURRATE2);
        final String _tmpPURRATE3;
        if (_cursor.isNull(_cursorIndexOfPURRATE3)) {
          _tmpPURRATE3 = null;
        } else {
          _tmpPURRATE3 = _cursor.getString(_cursorIndexOfPURRATE3);
        }
        _result.setPURRATE3(_tmpPURRATE3);
        final String _tmpPURRATE4;
        if (_cursor.isNull(_cursorIndexOfPURRATE4)) {
          _tmpPURRATE4 = null;
        } else {
          _tmpPURRATE4 = _cursor.getString(_cursorIndexOfPURRATE4);
        }
        _result.setPURRATE4(_tmpPURRATE4);
        final String _tmpPURRATE5;
        if (_cursor.isNull(_cursorIndexOfPURRATE5)) {
          _tmpPURRATE5 = null;
        } else {
          _tmpPURRATE5 = _cursor.getString(_cursorIndexOfPURRATE5);
        }
        _result.setPURRATE5(_tmpPURRATE5);
        final String _tmpPURRATE6;
        if (_cursor.isNull(_cursorIndexOfPURRATE6)) {
          _tmpPURRATE6 = null;
        } else {
          _tmpPURRATE6 = _cursor.getString(_cursorIndexOfPURRATE6);
        }
        // PURRATE6 is the last of the 92 columns, so the single model is now complete.
        _result.setPURRATE6(_tmpPURRATE6);
      } else {
        // No matching row, so the caller receives null rather than an empty model.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads every supplier row into an array, using the same resolve-once, copy-per-row pattern as
   * selectAllBarangs.
   */
  @Override
  public CD_SupplierModel[] selectAllSupplier() {
    final String _sql = "SELECT * FROM tCD_SupplierModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly and not copied, and it is closed in the finally block on every
    // path.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSupcode = CursorUtil.getColumnIndexOrThrow(_cursor, "SUPCODE");
      final int _cursorIndexOfSupname = CursorUtil.getColumnIndexOrThrow(_cursor, "SUPNAME");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "LANGUAGE");
      // The cursor is searched for PIEACESLES, the spelling used in the insert SQL, even though
      // the setter is setPiecesles.
      final int _cursorIndexOfPiecesles = CursorUtil.getColumnIndexOrThrow(_cursor, "PIEACESLES");
      final int _cursorIndexOfRegulardisc = CursorUtil.getColumnIndexOrThrow(_cursor, "REGULARDISC");
      final int _cursorIndexOfSpldisc = CursorUtil.getColumnIndexOrThrow(_cursor, "SPLDISC");
      final int _cursorIndexOfIsmrp = CursorUtil.getColumnIndexOrThrow(_cursor, "ISMRP");
      final int _cursorIndexOfIscost = CursorUtil.getColumnIndexOrThrow(_cursor, "ISCOST");
      final int _cursorIndexOfLot = CursorUtil.getColumnIndexOrThrow(_cursor, "LOT");
      final int _cursorIndexOfSIZ = CursorUtil.getColumnIndexOrThrow(_cursor, "SIZ");
      final int _cursorIndexOfSECLIST = CursorUtil.getColumnIndexOrThrow(_cursor, "SECLIST");
      // FreshLot is looked up with the same mixed case used in the column list of the insert.
      final int _cursorIndexOfFreshLot = CursorUtil.getColumnIndexOrThrow(_cursor, "FreshLot");
      // The array is sized from the row count, so an empty supplier table gives a zero-length
      // array.
      final CD_SupplierModel[] _result = new CD_SupplierModel[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final CD_SupplierModel _item;
        _item = new CD_SupplierModel();
        final int _tmpId;
        // The id comes back as an int with no null check, just as for the design table.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpSupcode;
        if (_cursor.isNull(_cursorIndexOfSupcode)) {
          _tmpSupcode = null;
        } else {
          _tmpSupcode = _cursor.getString(_cursorIndexOfSupcode);
        }
        _item.setSupcode(_tmpSupcode);
        final String _tmpSupname;
        if (_cursor.isNull(_cursorIndexOfSupname)) {
          _tmpSupname = null;
        } else {
          _tmpSupname = _cursor.getString(_cursorIndexOfSupname);
        }
        _item.setSupname(_tmpSupname);
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        _item.setLanguage(_tmpLanguage);
        final String _tmpPiecesles;
        if (_cursor.isNull(_cursorIndexOfPiecesles)) {
          _tmpPiecesles = null;
        } else {
          _tmpPiecesles = _cursor.getString(_cursorIndexOfPiecesles);
        }
        _item.setPiecesles(_tmpPiecesles);
        final String _tmpRegulardisc;
        if (_cursor.isNull(_cursorIndexOfRegulardisc)) {
          _tmpRegulardisc = null;
        } else {
          _tmpRegulardisc = _cursor.getString(_cursorIndexOfRegulardisc);
        }
        _item.setRegulardisc(_tmpRegulardisc);
        final String _tmpSpldisc;
        if (_cursor.isNull(_cursorIndexOfSpldisc)) {
          _tmpSpldisc = null;
        } else {
          _tmpSpldisc = _cursor.getString(_cursorIndexOfSpldisc);
        }
        _item.setSpldisc(_tmpSpldisc);
        final String _tmpIsmrp;
        if (_cursor.isNull(_cursorIndexOfIsmrp)) {
          _tmpIsmrp = null;
        } else {
          _tmpIsmrp = _cursor.getString(_cursorIndexOfIsmrp);
        }
        _item.setIsmrp(_tmpIsmrp);
        final String _tmpIscost;
        if (_cursor.isNull(_cursorIndexOfIscost)) {
          _tmpIscost = null;
        } else {
          _tmpIscost = _cursor.getString(_cursorIndexOfIscost);
        }
        _item.setIscost(_tmpIscost);
        final String _tmpLot;
        if (_cursor.isNull(_cursorIndexOfLot)) {
          _tmpLot = null;
        } else {
          _tmpLot = _cursor.getString(_cursorIndexOfLot);
        }
        // LOT, SIZ, SECLIST and FreshLot fill the last four fields, each null when its column
        // holds NULL.
        _item.setLot(_tmpLot);
        final String _tmpSIZ;
        if (_cursor.isNull(_cursorIndexOfSIZ)) {
          _tmpSIZ = null;
        } else {
          _tmpSIZ = _cursor.getString(_cursorIndexOfSIZ);
        }
        _item.setSIZ(_tmpSIZ);
        final String _tmpSECLIST;
        if (_cursor.isNull(_cursorIndexOfSECLIST)) {
          _tmpSECLIST = null;
        } else {
          _tmpSECLIST = _cursor.getString(_cursorIndexOfSECLIST);
        }
        _item.setSECLIST(_tmpSECLIST);
        final String _tmpFreshLot;
        if (_cursor.isNull(_cursorIndexOfFreshLot)) {
          _tmpFreshLot = null;
        } else {
          _tmpFreshLot = _cursor.getString(_cursorIndexOfFreshLot);
        }
        _item.setFreshLot(_tmpFreshLot);
        // Each model lands at the index matching its cursor row. No row is skipped, so the array
        // has no null gaps.
        _result[_index] = _item;
        _index++;
      }
      // The query has no ORDER BY, so array order is whatever SQLite yields.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads all month rows. Each row needs one int read and three null-checked text reads.
   */
  @Override
  public CD_ReqMonthModel[] selectReqMonth() {
    final String _sql = "SELECT * FROM tCD_ReqMonthModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // IDS is looked up separately from id, and the two feed setIds and setId, so they stay
      // distinct fields.
      final int _cursorIndexOfIds = CursorUtil.getColumnIndexOrThrow(_cursor, "IDS");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "MONTH");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "MODE");
      // One slot per row, filled in cursor order.
      final CD_ReqMonthModel[] _result = new CD_ReqMonthModel[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final CD_ReqMonthModel _item;
        _item = new CD_ReqMonthModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpIds;
        if (_cursor.isNull(_cursorIndexOfIds)) {
          _tmpIds = null;
        } else {
          _tmpIds = _cursor.getString(_cursorIndexOfIds);
        }
        _item.setIds(_tmpIds);
        final String _tmpMonth;
        if (_cursor.isNull(_cursorIndexOfMonth)) {
          _tmpMonth = null;
        } else {
          _tmpMonth = _cursor.getString(_cursorIndexOfMonth);
        }
        _item.setMonth(_tmpMonth);
        final String _tmpMode;
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _tmpMode = null;
        } else {
          _tmpMode = _cursor.getString(_cursorIndexOfMode);
        }
        _item.setMode(_tmpMode);
        _result[_index] = _item;
        _index++;
      }
      // An empty month table returns a zero-length array. The finally block closes the cursor and
      // releases the query before the caller sees it.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every product row into an array, 21 fields per row, following the same pattern as the
   * other scans.
   */
  @Override
  public CD_PrdFrdModel[] selectprdFrd() {
    final String _sql = "SELECT * FROM tCD_PrdFrdModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPrdcode = CursorUtil.getColumnIndexOrThrow(_cursor, "PRDCODE");
      final int _cursorIndexOfPrdname = CursorUtil.getColumnIndexOrThrow(_cursor, "PRDNAME");
      final int _cursorIndexOfSeccode = CursorUtil.getColumnIndexOrThrow(_cursor, "SECCODE");
      final int _cursorIndexOfSecname = CursorUtil.getColumnIndexOrThrow(_cursor, "SECNAME");
      final int _cursorIndexOfTotdes = CursorUtil.getColumnIndexOrThrow(_cursor, "TOTDES");
      final int _cursorIndexOfClsdes = CursorUtil.getColumnIndexOrThrow(_cursor, "CLSDES");
      final int _cursorIndexOfAvldes = CursorUtil.getColumnIndexOrThrow(_cursor, "AVLDES");
      final int _cursorIndexOfFrate = CursorUtil.getColumnIndexOrThrow(_cursor, "FRATE");
      final int _cursorIndexOfTrate = CursorUtil.getColumnIndexOrThrow(_cursor, "TRATE");
      final int _cursorIndexOfSecgrp = CursorUtil.getColumnIndexOrThrow(_cursor, "SECGRP");
      final int _cursorIndexOfPrdgrp = CursorUtil.getColumnIndexOrThrow(_cursor, "PRDGRP");
      // The ISRM, ISMTR, ISSHAWL and ISSILK lookups feed setters spelled setIsRM, setIsMTR,
      // setIsSHAWL and setIsSILK, which mirrors the getters the insert uses.
      final int _cursorIndexOfIsRM = CursorUtil.getColumnIndexOrThrow(_cursor, "ISRM");
      final int _cursorIndexOfIsMTR = CursorUtil.getColumnIndexOrThrow(_cursor, "ISMTR");
      final int _cursorIndexOfIsSHAWL = CursorUtil.getColumnIndexOrThrow(_cursor, "ISSHAWL");
      final int _cursorIndexOfIsSILK = CursorUtil.getColumnIndexOrThrow(_cursor, "ISSILK");
      final int _cursorIndexOfReqtype = CursorUtil.getColumnIndexOrThrow(_cursor, "REQTYPE");
      // The PODET column fills setPo_det, matching the insert that writes getPo_det into the same
      // column.
      final int _cursorIndexOfPo_det = CursorUtil.getColumnIndexOrThrow(_cursor, "PODET");
      final int _cursorIndexOfISZF = CursorUtil.getColumnIndexOrThrow(_cursor, "ISZF");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "COLOR");
      final int _cursorIndexOfDue = CursorUtil.getColumnIndexOrThrow(_cursor, "DUE");
      // Zero rows give a zero-length array.
      final CD_PrdFrdModel[] _result = new CD_PrdFrdModel[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final CD_PrdFrdModel _item;
        _item = new CD_PrdFrdModel();
        final int _tmpId;
        // The int key is copied with no null check, and each of the 20 text fields after it is
        // null-checked.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpPrdcode;
        if (_cursor.isNull(_cursorIndexOfPrdcode)) {
          _tmpPrdcode = null;
        } else {
          _tmpPrdcode = _cursor.getString(_cursorIndexOfPrdcode);
        }
        _item.setPrdcode(_tmpPrdcode);
        final String _tmpPrdname;
        if (_cursor.isNull(_cursorIndexOfPrdname)) {
          _tmpPrdname = null;
        } else {
          _tmpPrdname = _cursor.getString(_cursorIndexOfPrdname);
        }
        _item.setPrdname(_tmpPrdname);
        final String _tmpSeccode;
        if (_cursor.isNull(_cursorIndexOfSeccode)) {
          _tmpSeccode = null;
        } else {
          _tmpSeccode = _cursor.getString(_cursorIndexOfSeccode);
        }
        _item.setSeccode(_tmpSeccode);
        final String _tmpSecname;
        if (_cursor.isNull(_cursorIndexOfSecname)) {
          _tmpSecname = null;
        } else {
          _tmpSecname = _cursor.getString(_cursorIndexOfSecname);
        }
        _item.setSecname(_tmpSecname);
        final String _tmpTotdes;
        if (_cursor.isNull(_cursorIndexOfTotdes)) {
          _tmpTotdes = null;
        } else {
          _tmpTotdes = _cursor.getString(_cursorIndexOfTotdes);
        }
        _item.setTotdes(_tmpTotdes);
        final String _tmpClsdes;
        if (_cursor.isNull(_cursorIndexOfClsdes)) {
          _tmpClsdes = null;
        } else {
          _tmpClsdes = _cursor.getString(_cursorIndexOfClsdes);
        }
        _item.setClsdes(_tmpClsdes);
        final String _tmpAvldes;
        if (_cursor.isNull(_cursorIndexOfAvldes)) {
          _tmpAvldes = null;
        } else {
          _tmpAvldes = _cursor.getString(_cursorIndexOfAvldes);
        }
        _item.setAvldes(_tmpAvldes);
        final String _tmpFrate;
        if (_cursor.isNull(_cursorIndexOfFrate)) {
          _tmpFrate = null;
        } else {
          _tmpFrate = _cursor.getString(_cursorIndexOfFrate);
        }
        _item.setFrate(_tmpFrate);
        final String _tmpTrate;
        if (_cursor.isNull(_cursorIndexOfTrate)) {
          _tmpTrate = null;
        } else {
          _tmpTrate = _cursor.getString(_cursorIndexOfTrate);
        }
        _item.setTrate(_tmpTrate);
        final String _tmpSecgrp;
        if (_cursor.isNull(_cursorIndexOfSecgrp)) {
          _tmpSecgrp = null;
        } else {
          _tmpSecgrp = _cursor.getString(_cursorIndexOfSecgrp);
        }
        _item.setSecgrp(_tmpSecgrp);
        final String _tmpPrdgrp;
        if (_cursor.isNull(_cursorIndexOfPrdgrp)) {
          _tmpPrdgrp = null;
        } else {
          _tmpPrdgrp = _cursor.getString(_cursorIndexOfPrdgrp);
        }
        _item.setPrdgrp(_tmpPrdgrp);
        final String _tmpIsRM;
        if (_cursor.isNull(_cursorIndexOfIsRM)) {
          _tmpIsRM = null;
        } else {
          _tmpIsRM = _cursor.getString(_cursorIndexOfIsRM);
        }
        _item.setIsRM(_tmpIsRM);
        final String _tmpIsMTR;
        if (_cursor.isNull(_cursorIndexOfIsMTR)) {
          _tmpIsMTR = null;
        } else {
          _tmpIsMTR = _cursor.getString(_cursorIndexOfIsMTR);
        }
        _item.setIsMTR(_tmpIsMTR);
        final String _tmpIsSHAWL;
        if (_cursor.isNull(_cursorIndexOfIsSHAWL)) {
          _tmpIsSHAWL = null;
        } else {
          _tmpIsSHAWL = _cursor.getString(_cursorIndexOfIsSHAWL);
        }
        _item.setIsSHAWL(_tmpIsSHAWL);
        final String _tmpIsSILK;
        if (_cursor.isNull(_cursorIndexOfIsSILK)) {
          _tmpIsSILK = null;
        } else {
          _tmpIsSILK = _cursor.getString(_cursorIndexOfIsSILK);
        }
        _item.setIsSILK(_tmpIsSILK);
        final String _tmpReqtype;
        if (_cursor.isNull(_cursorIndexOfReqtype)) {
          _tmpReqtype = null;
        } else {
          _tmpReqtype = _cursor.getString(_cursorIndexOfReqtype);
        }
        _item.setReqtype(_tmpReqtype);
        final String _tmpPo_det;
        if (_cursor.isNull(_cursorIndexOfPo_det)) {
          _tmpPo_det = null;
        } else {
          _tmpPo_det = _cursor.getString(_cursorIndexOfPo_det);
        }
        _item.setPo_det(_tmpPo_det);
        final String _tmpISZF;
        if (_cursor.isNull(_cursorIndexOfISZF)) {
          _tmpISZF = null;
        } else {
          _tmpISZF = _cursor.getString(_cursorIndexOfISZF);
        }
        _item.setISZF(_tmpISZF);
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        _item.setColor(_tmpColor);
        final String _tmpDue;
        if (_cursor.isNull(_cursorIndexOfDue)) {
          _tmpDue = null;
        } else {
          _tmpDue = _cursor.getString(_cursorIndexOfDue);
        }
        // DUE is the last field read, which completes the model before it is stored in the array.
        _item.setDue(_tmpDue);
        _result[_index] = _item;
        _index++;
      }
      // When the loop ends, every slot from 0 to the row count minus one is filled.
      return _result;
    } finally {
      // The cursor is closed first and the pooled query released second, on every path, including
      // when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports that no type converters are needed. Every column here is read and written with the
   * built-in long, double, int, float and string calls on statements and cursors.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
