package com.tcs.it.commondesignentry;
import android.os.AsyncTask;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import com.tcs.it.commondesignentry.RoomData.DesignSubmitModel;
import com.tcs.it.utils.RoomDB.AppDatabase;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * In the shown code this activity turns the locally stored DesignSubmitModel rows into the JSON
 * array that SAVEDESIGN is started with.
 */
public class Design extends AppCompatActivity {
  /**
   * One JSON object per emitted size slot, in row order. It is replaced with a new array for each
   * non-empty query result. An empty or null result leaves it as it was.
   */
  private JSONArray jsonArray;

  /**
   * Must be set before getTasks runs; its serverDAO() supplies the rows that become jsonArray.
   */
  private AppDatabase db;
  /**
   * Written by doInBackground on the worker thread and returned from it. It keeps the last
   * successful result when a later query throws.
   */
  List<DesignSubmitModel> taskList;

  /**
   * Loads every DesignSubmitModel row through db.serverDAO() off the main thread. Then, on the
   * main thread, it flattens each row into one to six JSON objects in jsonArray and starts
   * SAVEDESIGN. db must be set before this is called.
   */
  private void getTasks() {
        // Local to getTasks, and a fresh instance is made on every call. doInBackground runs on a
        // worker thread and onPostExecute on the main thread, so jsonArray is written only from
        // the main thread.
        class GetTasks extends AsyncTask<Void, Void, List<DesignSubmitModel>> {
            @Override
            protected List<DesignSubmitModel> doInBackground(Void... voids) {
                try {
                    // Arrays.asList wraps the array from selectAllBarangs in a fixed-size list.
                    // Calling add or remove on taskList throws UnsupportedOperationException.
                    taskList = Arrays.asList(db.serverDAO().selectAllBarangs());
                } catch (Exception e) {
                    // On any failure, including a null db, the query result is lost and taskList
                    // keeps its previous value. That is null on the first call, or the list from
                    // an earlier successful call, which onPostExecute then turns into JSON again.
                    Log.e("GetRoom", e.getMessage());
                }
                // Returns the field, not a local, so a failed query hands onPostExecute the value
                // taskList already held.
                return taskList;
            }

            @Override
            protected void onPostExecute(List<DesignSubmitModel> tasks) {
                super.onPostExecute(tasks);
                // A null list and an empty list both end here without starting SAVEDESIGN.
                // jsonArray is not reset in either case, so it keeps whatever an earlier run
                // built.
                if (tasks != null) {
                    try {
                        if (tasks.size() > 0) {

                            Log.e("Size", String.valueOf(tasks.size()));
                            jsonArray = null;
                            // A fresh array for each non-empty result, so objects from an earlier
                            // run are not carried into this one.
                            jsonArray = new JSONArray();

                            // Output order is row order, and within a row slot 1 then slots 2 to
                            // 6. Each row gives one to six objects, fewer only when a
                            // JSONException drops one. Example: three rows where only the second
                            // has PURRATE2 and PURRATE3 above zero give 1 + 3 + 1 = 5 objects.
                            for (int i = 0; i < tasks.size(); i++) {
                                String CHK_SIZEWISE = tasks.get(i).getCHK_SIZEWISE();
                                String STR_ISMRP = tasks.get(i).getSTR_ISMRP();
                                // The comparison ignores case, so "y" also selects the size-wise
                                // first slot. Any other value, including "N" and "", takes the
                                // else branch. A null CHK_SIZEWISE throws NullPointerException,
                                // which escapes to the outer catch: the loop stops, jsonArray
                                // keeps the objects built so far, and SAVEDESIGN is not started.
                                if (CHK_SIZEWISE.equalsIgnoreCase("Y")) {
                                    JSONObject jsonobject = new JSONObject();
                                    try {
                                        jsonobject.put("SUPCODE", tasks.get(i).getSUPCODE());
                                        jsonobject.put("GRPCODE", tasks.get(i).getGRPCODE());
                                        jsonobject.put("PRDCODE", tasks.get(i).getPRDCODE());
                                        jsonobject.put("PORDESG", tasks.get(i).getPORDESG());
                                        jsonobject.put("DUEDATE", tasks.get(i).getDUEDATE());
                                        // Math.round rounds halves toward positive infinity, and
                                        // the result is sent as a string: 12.5 gives "13", 12.4
                                        // gives "12", -2.5 gives "-2". Every slot repeats the same
                                        // rounding.
                                        jsonobject.put("PORDISC", String.valueOf(Math.round(tasks.get(i).getPORDISC())));
                                        jsonobject.put("PORSPDC", tasks.get(i).getPORSPDC());
                                        jsonobject.put("PORPCLS", tasks.get(i).getPORPCLS());
                                        // The size-wise first slot takes PURRATE1, not PURRATE.
                                        // PURRATE1 is never tested against zero, so this object is
                                        // emitted whatever its value.
                                        jsonobject.put("PURRATE", tasks.get(i).getPURRATE1());
                                        jsonobject.put("FABCOST", tasks.get(i).getFABCOST());
                                        jsonobject.put("CUTCOST", tasks.get(i).getCUTCOST());
                                        jsonobject.put("OTRCOST", tasks.get(i).getOTRCOST());
                                        jsonobject.put("PRTCOSR", tasks.get(i).getPRTCOSR());
                                        jsonobject.put("WSHCOST", tasks.get(i).getWSHCOST());
                                        jsonobject.put("TRMCOSR", tasks.get(i).getTRMCOSR());
                                        jsonobject.put("MARCOST", tasks.get(i).getMARCOST());
                                        // SALRATE for slot 1 is STR_MRP1 when STR_ISMRP is "Y" in
                                        // any case, otherwise the row's SALRATE.
                                        if (STR_ISMRP.equalsIgnoreCase("Y")) {
                                            jsonobject.put("SALRATE", tasks.get(i).getSTR_MRP1());
                                        } else {
                                            jsonobject.put("SALRATE", tasks.get(i).getSALRATE());
                                        }
                                        jsonobject.put("SIZMODE", tasks.get(i).getSIZMODE());
                                        // The size-wise first slot takes its size range from
                                        // STR_FSIZE1/STR_TSIZE1. The non-size-wise branch uses
                                        // PORFRSZ/PORTOSZ instead.
                                        jsonobject.put("PORFRSZ", tasks.get(i).getSTR_FSIZE1());
                                        jsonobject.put("PORTOSZ", tasks.get(i).getSTR_TSIZE1());
                                        jsonobject.put("PORCUTT", tasks.get(i).getPORCUTT());
                                        jsonobject.put("PORWGHT", tasks.get(i).getPORWGHT());
                                        jsonobject.put("PORPMTR", tasks.get(i).getPORPMTR());
                                        jsonobject.put("NOOFCLR", tasks.get(i).getNOOFCLR());
                                        jsonobject.put("PRDDESC", tasks.get(i).getPRDDESC());
                                        jsonobject.put("APPCODE", tasks.get(i).getAPPCODE());
                                        jsonobject.put("ADDUSER", tasks.get(i).getADDUSER());
                                        jsonobject.put("ISRPEAT", tasks.get(i).getISRPEAT());
                                        jsonobject.put("RPTDATE", tasks.get(i).getRPTDATE());
                                        jsonobject.put("DESIMAGE", tasks.get(i).getDESIMAGE());
                                        jsonobject.put("CLRIMAGE", tasks.get(i).getCLRIMAGE());
                                        jsonobject.put("SLKIMAGE", tasks.get(i).getSLKIMAGE());
                                        jsonobject.put("CLRIMAG1", tasks.get(i).getCLRIMAG1());
                                        jsonobject.put("CLRIMAG2", tasks.get(i).getCLRIMAG2());
                                        jsonobject.put("CLRIMAG3", tasks.get(i).getCLRIMAG3());
                                        jsonobject.put("CLRIMAG4", tasks.get(i).getCLRIMAG4());
                                        jsonobject.put("CLRIMAG5", tasks.get(i).getCLRIMAG5());
                                        jsonobject.put("CLRIMAG6", tasks.get(i).getCLRIMAG6());
                                        jsonobject.put("CLRIMAG7", tasks.get(i).getCLRIMAG7());
                                        jsonobject.put("CLRIMAG8", tasks.get(i).getCLRIMAG8());
                                        jsonobject.put("CLRIMAG9", tasks.get(i).getCLRIMAG9());
                                        jsonobject.put("TOPMTRS", tasks.get(i).getTOPMTRS());
                                        jsonobject.put("BOTMTRS", tasks.get(i).getBOTMTRS());
                                        jsonobject.put("SWLMTRS", tasks.get(i).getSWLMTRS());
                                        jsonobject.put("SAMPTYP", tasks.get(i).getSAMPTYP());
                                        jsonobject.put("ISMRP", tasks.get(i).getISMRP());
                                        jsonobject.put("ISCOST", tasks.get(i).getISCOST());
                                        jsonobject.put("ISRM", tasks.get(i).getISRM());
                                        jsonobject.put("ISMTR", tasks.get(i).getISMTR());
                                        jsonobject.put("ISSHAWL", tasks.get(i).getISSHAWL());
                                        jsonobject.put("ISSILK", tasks.get(i).getISSILK());
                                        jsonobject.put("REQMODE", tasks.get(i).getREQMODE());
                                        jsonobject.put("SETS", tasks.get(i).getSETS());
                                        jsonobject.put("PODET", tasks.get(i).getPODET());
                                        jsonobject.put("ZFCOUNT", tasks.get(i).getZFCOUNT());
                                        jsonobject.put("ZFRANDP", tasks.get(i).getZFRANDP());
                                        jsonobject.put("ZFWIDTH", tasks.get(i).getZFWIDTH());
                                        jsonobject.put("ZFWEAVE", tasks.get(i).getZFWEAVE());
                                        jsonobject.put("ZFFINISH", tasks.get(i).getZFFINISH());
                                        jsonobject.put("ZFCONTENT", tasks.get(i).getZFCONTENT());
                                        jsonobject.put("ZFGSM", tasks.get(i).getZFGSM());
                                        jsonobject.put("ISZF", tasks.get(i).getISZF());
                                        jsonobject.put("PERWKQTY", tasks.get(i).getPERWKQTY());
                                        // jsonArray.put is the last statement in the try, so an
                                        // object whose puts threw JSONException is dropped whole,
                                        // never sent half-filled. The loop then carries on with
                                        // the next slot. JSONObject.put rejects NaN and infinite
                                        // numbers this way. A getter returning null does not
                                        // throw: JSONObject.put with a null value removes the
                                        // name, so that key is simply absent from the object.
                                        jsonArray.put(jsonobject);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    JSONObject jsonobject = new JSONObject();
                                    try {
                                        jsonobject.put("SUPCODE", tasks.get(i).getSUPCODE());
                                        jsonobject.put("GRPCODE", tasks.get(i).getGRPCODE());
                                        jsonobject.put("PRDCODE", tasks.get(i).getPRDCODE());
                                        jsonobject.put("PORDESG", tasks.get(i).getPORDESG());
                                        jsonobject.put("DUEDATE", tasks.get(i).getDUEDATE());
                                        jsonobject.put("PORDISC", String.valueOf(Math.round(tasks.get(i).getPORDISC())));
                                        jsonobject.put("PORSPDC", tasks.get(i).getPORSPDC());
                                        jsonobject.put("PORPCLS", tasks.get(i).getPORPCLS());
                                        // Non-size-wise rows take PURRATE, SALRATE, PORFRSZ and
                                        // PORTOSZ straight from the row. STR_ISMRP has no effect
                                        // on this first object.
                                        jsonobject.put("PURRATE", tasks.get(i).getPURRATE());
                                        jsonobject.put("FABCOST", tasks.get(i).getFABCOST());
                                        jsonobject.put("CUTCOST", tasks.get(i).getCUTCOST());
                                        jsonobject.put("OTRCOST", tasks.get(i).getOTRCOST());
                                        jsonobject.put("PRTCOSR", tasks.get(i).getPRTCOSR());
                                        jsonobject.put("WSHCOST", tasks.get(i).getWSHCOST());
                                        jsonobject.put("TRMCOSR", tasks.get(i).getTRMCOSR());
                                        jsonobject.put("MARCOST", tasks.get(i).getMARCOST());
                                        jsonobject.put("SALRATE", tasks.get(i).getSALRATE());
                                        jsonobject.put("SIZMODE", tasks.get(i).getSIZMODE());
                                        jsonobject.put("PORFRSZ", tasks.get(i).getPORFRSZ());
                                        jsonobject.put("PORTOSZ", tasks.get(i).getPORTOSZ());
                                        jsonobject.put("PORCUTT", tasks.get(i).getPORCUTT());
                                        jsonobject.put("PORWGHT", tasks.get(i).getPORWGHT());
                                        jsonobject.put("PORPMTR", tasks.get(i).getPORPMTR());
                                        jsonobject.put("NOOFCLR", tasks.get(i).getNOOFCLR());
                                        jsonobject.put("PRDDESC", tasks.get(i).getPRDDESC());
                                        jsonobject.put("APPCODE", tasks.get(i).getAPPCODE());
                                        jsonobject.put("ADDUSER", tasks.get(i).getADDUSER());
                                        jsonobject.put("ISRPEAT", tasks.get(i).getISRPEAT());
                                        jsonobject.put("RPTDATE", tasks.get(i).getRPTDATE());
                                        jsonobject.put("DESIMAGE", tasks.get(i).getDESIMAGE());
                                        jsonobject.put("CLRIMAGE", tasks.get(i).getCLRIMAGE());
                                        jsonobject.put("SLKIMAGE", tasks.get(i).getSLKIMAGE());
                                        jsonobject.put("CLRIMAG1", tasks.get(i).getCLRIMAG1());
                                        jsonobject.put("CLRIMAG2", tasks.get(i).getCLRIMAG2());
                                        jsonobject.put("CLRIMAG3", tasks.get(i).getCLRIMAG3());
                                        jsonobject.put("CLRIMAG4", tasks.get(i).getCLRIMAG4());
                                        jsonobject.put("CLRIMAG5", tasks.get(i).getCLRIMAG5());
                                        jsonobject.put("CLRIMAG6", tasks.get(i).getCLRIMAG6());
                                        jsonobject.put("CLRIMAG7", tasks.get(i).getCLRIMAG7());
                                        jsonobject.put("CLRIMAG8", tasks.get(i).getCLRIMAG8());
                                        jsonobject.put("CLRIMAG9", tasks.get(i).getCLRIMAG9());
                                        jsonobject.put("TOPMTRS", tasks.get(i).getTOPMTRS());
                                        jsonobject.put("BOTMTRS", tasks.get(i).getBOTMTRS());
                                        jsonobject.put("SWLMTRS", tasks.get(i).getSWLMTRS());
                                        jsonobject.put("SAMPTYP", tasks.get(i).getSAMPTYP());
                                        jsonobject.put("ISMRP", tasks.get(i).getISMRP());
                                        jsonobject.put("ISCOST", tasks.get(i).getISCOST());
                                        jsonobject.put("ISRM", tasks.get(i).getISRM());
                                        jsonobject.put("ISMTR", tasks.get(i).getISMTR());
                                        jsonobject.put("ISSHAWL", tasks.get(i).getISSHAWL());
                                        jsonobject.put("ISSILK", tasks.get(i).getISSILK());
                                        jsonobject.put("REQMODE", tasks.get(i).getREQMODE());
                                        jsonobject.put("SETS", tasks.get(i).getSETS());
                                        jsonobject.put("PODET", tasks.get(i).getPODET());
                                        jsonobject.put("ZFCOUNT", tasks.get(i).getZFCOUNT());
                                        jsonobject.put("ZFRANDP", tasks.get(i).getZFRANDP());
                                        jsonobject.put("ZFWIDTH", tasks.get(i).getZFWIDTH());
                                        jsonobject.put("ZFWEAVE", tasks.get(i).getZFWEAVE());
                                        jsonobject.put("ZFFINISH", tasks.get(i).getZFFINISH());
                                        jsonobject.put("ZFCONTENT", tasks.get(i).getZFCONTENT());
                                        jsonobject.put("ZFGSM", tasks.get(i).getZFGSM());
                                        jsonobject.put("ISZF", tasks.get(i).getISZF());
                                        jsonobject.put("PERWKQTY", tasks.get(i).getPERWKQTY());
                                        jsonArray.put(jsonobject);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    // Logged only on the non-size-wise branch, after the object is
                                    // appended or its JSONException printed. Nothing is written to
                                    // the database at this point.
                                    Log.e("Room", "Saved");
                                }
                                //Size Wise Second

                                float purrate2 = Float.parseFloat(tasks.get(i).getPURRATE2());
                                // Slots 2 to 6 are checked for every row, whether or not
                                // CHK_SIZEWISE is "Y", so a row that is not size-wise can still
                                // add extra objects here. A slot is emitted only when its PURRATE
                                // string parses to a value above zero. "0", "0.00", negative
                                // values and "NaN" are skipped. The parsed float only decides
                                // whether the slot is emitted. The object carries the original
                                // string from getPURRATE2, so "150.00" is sent as "150.00". An
                                // empty, null or non-numeric PURRATE2 makes Float.parseFloat throw
                                // before this test. That exception is not a JSONException, so it
                                // leaves through the outer catch: the remaining rows are dropped
                                // and SAVEDESIGN is not started.
                                if (purrate2 > 0) {
                                    // Each extra slot copies the row's shared fields and changes
                                    // only PURRATE, SALRATE when STR_ISMRP is "Y", PORFRSZ,
                                    // PORTOSZ and the three image fields. A key added to one of
                                    // the five slot blocks and not the others makes the objects in
                                    // jsonArray differ in shape.
                                    JSONObject jsonobject2 = new JSONObject();
                                    try {
                                        jsonobject2.put("SUPCODE", tasks.get(i).getSUPCODE());
                                        jsonobject2.put("GRPCODE", tasks.get(i).getGRPCODE());
                                        jsonobject2.put("PRDCODE", tasks.get(i).getPRDCODE());
                                        jsonobject2.put("PORDESG", tasks.get(i).getPORDESG());
                                        jsonobject2.put("DUEDATE", tasks.get(i).getDUEDATE());
                                        jsonobject2.put("PORDISC", String.valueOf(Math.round(tasks.get(i).getPORDISC())));
                                        jsonobject2.put("PORSPDC", tasks.get(i).getPORSPDC());
                                        jsonobject2.put("PORPCLS", tasks.get(i).getPORPCLS());
                                        jsonobject2.put("PURRATE", tasks.get(i).getPURRATE2());
                                        jsonobject2.put("FABCOST", tasks.get(i).getFABCOST());
                                        jsonobject2.put("CUTCOST", tasks.get(i).getCUTCOST());
                                        jsonobject2.put("OTRCOST", tasks.get(i).getOTRCOST());
                                        jsonobject2.put("PRTCOSR", tasks.get(i).getPRTCOSR());
                                        jsonobject2.put("WSHCOST", tasks.get(i).getWSHCOST());
                                        jsonobject2.put("TRMCOSR", tasks.get(i).getTRMCOSR());
                                        jsonobject2.put("MARCOST", tasks.get(i).getMARCOST());
                                        // STR_ISMRP is read once per row, before the first-slot
                                        // branch. Here it picks STR_MRP2 for SALRATE even when the
                                        // row took the non-size-wise branch, whose first object
                                        // always sends the row's SALRATE. A null STR_ISMRP throws
                                        // NullPointerException here, which this catch does not
                                        // handle.
                                        if (STR_ISMRP.equalsIgnoreCase("Y")) {
                                            jsonobject2.put("SALRATE", tasks.get(i).getSTR_MRP2());
                                        } else {
                                            jsonobject2.put("SALRATE", tasks.get(i).getSALRATE());
                                        }
                                        jsonobject2.put("SIZMODE", tasks.get(i).getSIZMODE());
                                        jsonobject2.put("PORFRSZ", tasks.get(i).getSTR_FSIZE2());
                                        jsonobject2.put("PORTOSZ", tasks.get(i).getSTR_TSIZE2());
                                        jsonobject2.put("PORCUTT", tasks.get(i).getPORCUTT());
                                        jsonobject2.put("PORWGHT", tasks.get(i).getPORWGHT());
                                        jsonobject2.put("PORPMTR", tasks.get(i).getPORPMTR());
                                        jsonobject2.put("NOOFCLR", tasks.get(i).getNOOFCLR());
                                        jsonobject2.put("PRDDESC", tasks.get(i).getPRDDESC());
                                        jsonobject2.put("APPCODE", tasks.get(i).getAPPCODE());
                                        jsonobject2.put("ADDUSER", tasks.get(i).getADDUSER());
                                        jsonobject2.put("ISRPEAT", tasks.get(i).getISRPEAT());
                                        jsonobject2.put("RPTDATE", tasks.get(i).getRPTDATE());
                                        // Slots 2 to 6 send "-" for DESIMAGE, CLRIMAGE and
                                        // SLKIMAGE, so those three values travel only with the
                                        // first object of each row. CLRIMAG1 to CLRIMAG9 are still
                                        // repeated in every slot.
                                        jsonobject2.put("DESIMAGE", "-");
                                        jsonobject2.put("CLRIMAGE", "-");
                                        jsonobject2.put("SLKIMAGE", "-");
                                        jsonobject2.put("CLRIMAG1", tasks.get(i).getCLRIMAG1());
                                        jsonobject2.put("CLRIMAG2", tasks.get(i).getCLRIMAG2());
                                        jsonobject2.put("CLRIMAG3", tasks.get(i).getCLRIMAG3());
                                        jsonobject2.put("CLRIMAG4", tasks.get(i).getCLRIMAG4());
                                        jsonobject2.put("CLRIMAG5", tasks.get(i).getCLRIMAG5());
                                        jsonobject2.put("CLRIMAG6", tasks.get(i).getCLRIMAG6());
                                        jsonobject2.put("CLRIMAG7", tasks.get(i).getCLRIMAG7());
                                        jsonobject2.put("CLRIMAG8", tasks.get(i).getCLRIMAG8());
                                        jsonobject2.put("CLRIMAG9", tasks.get(i).getCLRIMAG9());
                                        jsonobject2.put("TOPMTRS", tasks.get(i).getTOPMTRS());
                                        jsonobject2.put("BOTMTRS", tasks.get(i).getBOTMTRS());
                                        jsonobject2.put("SWLMTRS", tasks.get(i).getSWLMTRS());
                                        jsonobject2.put("SAMPTYP", tasks.get(i).getSAMPTYP());
                                        jsonobject2.put("ISMRP", tasks.get(i).getISMRP());
                                        jsonobject2.put("ISCOST", tasks.get(i).getISCOST());
                                        jsonobject2.put("ISRM", tasks.get(i).getISRM());
                                        jsonobject2.put("ISMTR", tasks.get(i).getISMTR());
                                        jsonobject2.put("ISSHAWL", tasks.get(i).getISSHAWL());
                                        jsonobject2.put("ISSILK", tasks.get(i).getISSILK());
                                        jsonobject2.put("REQMODE", tasks.get(i).getREQMODE());
                                        jsonobject2.put("SETS", tasks.get(i).getSETS());
                                        jsonobject2.put("PODET", tasks.get(i).getPODET());
                                        jsonobject2.put("ZFCOUNT", tasks.get(i).getZFCOUNT());
                                        jsonobject2.put("ZFRANDP", tasks.get(i).getZFRANDP());
                                        jsonobject2.put("ZFWIDTH", tasks.get(i).getZFWIDTH());
                                        jsonobject2.put("ZFWEAVE", tasks.get(i).getZFWEAVE());
                                        jsonobject2.put("ZFFINISH", tasks.get(i).getZFFINISH());
                                        jsonobject2.put("ZFCONTENT", tasks.get(i).getZFCONTENT());
                                        jsonobject2.put("ZFGSM", tasks.get(i).getZFGSM());
                                        jsonobject2.put("ISZF", tasks.get(i).getISZF());
                                        jsonobject2.put("PERWKQTY", tasks.get(i).getPERWKQTY());
                                        jsonArray.put(jsonobject2);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Slot 3 follows the slot 2 rules, with PURRATE3, STR_MRP3 and
                                // STR_FSIZE3/STR_TSIZE3. A parse failure here stops the loop even
                                // though slots 1 and 2 of this row are already in jsonArray.
                                float purrate3 = Float.parseFloat(tasks.get(i).getPURRATE3());
                                if (purrate3 > 0) {
                                    JSONObject jsonobject3 = new JSONObject();
                                    try {
                                        jsonobject3.put("SUPCODE", tasks.get(i).getSUPCODE());
                                        jsonobject3.put("GRPCODE", tasks.get(i).getGRPCODE());
                                        jsonobject3.put("PRDCODE", tasks.get(i).getPRDCODE());
                                        jsonobject3.put("PORDESG", tasks.get(i).getPORDESG());
                                        jsonobject3.put("DUEDATE", tasks.get(i).getDUEDATE());
                                        jsonobject3.put("PORDISC", String.valueOf(Math.round(tasks.get(i).getPORDISC())));
                                        jsonobject3.put("PORSPDC", tasks.get(i).getPORSPDC());
                                        jsonobject3.put("PORPCLS", tasks.get(i).getPORPCLS());
                                        jsonobject3.put("PURRATE", tasks.get(i).getPURRATE3());
                                        jsonobject3.put("FABCOST", tasks.get(i).getFABCOST());
                                        jsonobject3.put("CUTCOST", tasks.get(i).getCUTCOST());
                                        jsonobject3.put("OTRCOST", tasks.get(i).getOTRCOST());
                                        jsonobject3.put("PRTCOSR", tasks.get(i).getPRTCOSR());
                                        jsonobject3.put("WSHCOST", tasks.get(i).getWSHCOST());
                                        jsonobject3.put("TRMCOSR", tasks.get(i).getTRMCOSR());
                                        jsonobject3.put("MARCOST", tasks.get(i).getMARCOST());
                                        if (STR_ISMRP.equalsIgnoreCase("Y")) {
                                            jsonobject3.put("SALRATE", tasks.get(i).getSTR_MRP3());
                                        } else {
                                            jsonobject3.put("SALRATE", tasks.get(i).getSALRATE());
                                        }
                                        jsonobject3.put("SIZMODE", tasks.get(i).getSIZMODE());
                                        jsonobject3.put("PORFRSZ", tasks.get(i).getSTR_FSIZE3());
                                        jsonobject3.put("PORTOSZ", tasks.get(i).getSTR_TSIZE3());
                                        jsonobject3.put("PORCUTT", tasks.get(i).getPORCUTT());
                                        jsonobject3.put("PORWGHT", tasks.get(i).getPORWGHT());
                                        jsonobject3.put("PORPMTR", tasks.get(i).getPORPMTR());
                                        jsonobject3.put("NOOFCLR", tasks.get(i).getNOOFCLR());
                                        jsonobject3.put("PRDDESC", tasks.get(i).getPRDDESC());
                                        jsonobject3.put("APPCODE", tasks.get(i).getAPPCODE());
                                        jsonobject3.put("ADDUSER", tasks.get(i).getADDUSER());
                                        jsonobject3.put("ISRPEAT", tasks.get(i).getISRPEAT());
                                        jsonobject3.put("RPTDATE", tasks.get(i).getRPTDATE());
                                        jsonobject3.put("DESIMAGE", "-");
                                        jsonobject3.put("CLRIMAGE", "-");
                                        jsonobject3.put("SLKIMAGE", "-");
                                        jsonobject3.put("CLRIMAG1", tasks.get(i).getCLRIMAG1());
                                        jsonobject3.put("CLRIMAG2", tasks.get(i).getCLRIMAG2());
                                        jsonobject3.put("CLRIMAG3", tasks.get(i).getCLRIMAG3());
                                        jsonobject3.put("CLRIMAG4", tasks.get(i).getCLRIMAG4());
                                        jsonobject3.put("CLRIMAG5", tasks.get(i).getCLRIMAG5());
                                        jsonobject3.put("CLRIMAG6", tasks.get(i).getCLRIMAG6());
                                        jsonobject3.put("CLRIMAG7", tasks.get(i).getCLRIMAG7());
                                        jsonobject3.put("CLRIMAG8", tasks.get(i).getCLRIMAG8());
                                        jsonobject3.put("CLRIMAG9", tasks.get(i).getCLRIMAG9());
                                        jsonobject3.put("TOPMTRS", tasks.get(i).getTOPMTRS());
                                        jsonobject3.put("BOTMTRS", tasks.get(i).getBOTMTRS());
                                        jsonobject3.put("SWLMTRS", tasks.get(i).getSWLMTRS());
                                        jsonobject3.put("SAMPTYP", tasks.get(i).getSAMPTYP());
                                        jsonobject3.put("ISMRP", tasks.get(i).getISMRP());
                                        jsonobject3.put("ISCOST", tasks.get(i).getISCOST());
                                        jsonobject3.put("ISRM", tasks.get(i).getISRM());
                                        jsonobject3.put("ISMTR", tasks.get(i).getISMTR());
                                        jsonobject3.put("ISSHAWL", tasks.get(i).getISSHAWL());
                                        jsonobject3.put("ISSILK", tasks.get(i).getISSILK());
                                        jsonobject3.put("REQMODE", tasks.get(i).getREQMODE());
                                        jsonobject3.put("SETS", tasks.get(i).getSETS());
                                        jsonobject3.put("PODET", tasks.get(i).getPODET());
                                        jsonobject3.put("ZFCOUNT", tasks.get(i).getZFCOUNT());
                                        jsonobject3.put("ZFRANDP", tasks.get(i).getZFRANDP());
                                        jsonobject3.put("ZFWIDTH", tasks.get(i).getZFWIDTH());
                                        jsonobject3.put("ZFWEAVE", tasks.get(i).getZFWEAVE());
                                        jsonobject3.put("ZFFINISH", tasks.get(i).getZFFINISH());
                                        jsonobject3.put("ZFCONTENT", tasks.get(i).getZFCONTENT());
                                        jsonobject3.put("ZFGSM", tasks.get(i).getZFGSM());
                                        jsonobject3.put("ISZF", tasks.get(i).getISZF());
                                        jsonobject3.put("PERWKQTY", tasks.get(i).getPERWKQTY());
                                        jsonArray.put(jsonobject3);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Slot 4 follows the same rules with PURRATE4, STR_MRP4 and
                                // STR_FSIZE4/STR_TSIZE4.
                                float purrate4 = Float.parseFloat(tasks.get(i).getPURRATE4());
                                if (purrate4 > 0) {
                                    JSONObject jsonobject4 = new JSONObject();
                                    try {
                                        jsonobject4.put("SUPCODE", tasks.get(i).getSUPCODE());
                                        jsonobject4.put("GRPCODE", tasks.get(i).getGRPCODE());
                                        jsonobject4.put("PRDCODE", tasks.get(i).getPRDCODE());
                                        jsonobject4.put("PORDESG", tasks.get(i).getPORDESG());
                                        jsonobject4.put("DUEDATE", tasks.get(i).getDUEDATE());
                                        jsonobject4.put("PORDISC", String.valueOf(Math.round(tasks.get(i).getPORDISC())));
                                        jsonobject4.put("PORSPDC", tasks.get(i).getPORSPDC());
                                        jsonobject4.put("PORPCLS", tasks.get(i).getPORPCLS());
                                        jsonobject4.put("PURRATE", tasks.get(i).getPURRATE4());
                                        jsonobject4.put("FABCOST", tasks.get(i).getFABCOST());
                                        jsonobject4.put("CUTCOST", tasks.get(i).getCUTCOST());
                                        jsonobject4.put("OTRCOST", tasks.get(i).getOTRCOST());
                                        jsonobject4.put("PRTCOSR", tasks.get(i).getPRTCOSR());
                                        jsonobject4.put("WSHCOST", tasks.get(i).getWSHCOST());
                                        jsonobject4.put("TRMCOSR", tasks.get(i).getTRMCOSR());
                                        jsonobject4.put("MARCOST", tasks.get(i).getMARCOST());
                                        if (STR_ISMRP.equalsIgnoreCase("Y")) {
                                            jsonobject4.put("SALRATE", tasks.get(i).getSTR_MRP4());
                                        } else {
                                            jsonobject4.put("SALRATE", tasks.get(i).getSALRATE());
                                        }
                                        jsonobject4.put("SIZMODE", tasks.get(i).getSIZMODE());
                                        jsonobject4.put("PORFRSZ", tasks.get(i).getSTR_FSIZE4());
                                        jsonobject4.put("PORTOSZ", tasks.get(i).getSTR_TSIZE4());
                                        jsonobject4.put("PORCUTT", tasks.get(i).getPORCUTT());
                                        jsonobject4.put("PORWGHT", tasks.get(i).getPORWGHT());
                                        jsonobject4.put("PORPMTR", tasks.get(i).getPORPMTR());
                                        jsonobject4.put("NOOFCLR", tasks.get(i).getNOOFCLR());
                                        jsonobject4.put("PRDDESC", tasks.get(i).getPRDDESC());
                                        jsonobject4.put("APPCODE", tasks.get(i).getAPPCODE());
                                        jsonobject4.put("ADDUSER", tasks.get(i).getADDUSER());
                                        jsonobject4.put("ISRPEAT", tasks.get(i).getISRPEAT());
                                        jsonobject4.put("RPTDATE", tasks.get(i).getRPTDATE());
                                        jsonobject4.put("DESIMAGE", "-");
                                        jsonobject4.put("CLRIMAGE", "-");
                                        jsonobject4.put("SLKIMAGE", "-");
                                        jsonobject4.put("CLRIMAG1", tasks.get(i).getCLRIMAG1());
                                        jsonobject4.put("CLRIMAG2", tasks.get(i).getCLRIMAG2());
                                        jsonobject4.put("CLRIMAG3", tasks.get(i).getCLRIMAG3());
                                        jsonobject4.put("CLRIMAG4", tasks.get(i).getCLRIMAG4());
                                        jsonobject4.put("CLRIMAG5", tasks.get(i).getCLRIMAG5());
                                        jsonobject4.put("CLRIMAG6", tasks.get(i).getCLRIMAG6());
                                        jsonobject4.put("CLRIMAG7", tasks.get(i).getCLRIMAG7());
                                        jsonobject4.put("CLRIMAG8", tasks.get(i).getCLRIMAG8());
                                        jsonobject4.put("CLRIMAG9", tasks.get(i).getCLRIMAG9());

                                        jsonobject4.put("TOPMTRS", tasks.get(i).getTOPMTRS());
                                        jsonobject4.put("BOTMTRS", tasks.get(i).getBOTMTRS());
                                        jsonobject4.put("SWLMTRS", tasks.get(i).getSWLMTRS());
                                        jsonobject4.put("SAMPTYP", tasks.get(i).getSAMPTYP());
                                        jsonobject4.put("ISMRP", tasks.get(i).getISMRP());
                                        jsonobject4.put("ISCOST", tasks.get(i).getISCOST());
                                        jsonobject4.put("ISRM", tasks.get(i).getISRM());
                                        jsonobject4.put("ISMTR", tasks.get(i).getISMTR());
                                        jsonobject4.put("ISSHAWL", tasks.get(i).getISSHAWL());
                                        jsonobject4.put("ISSILK", tasks.get(i).getISSILK());
                                        jsonobject4.put("REQMODE", tasks.get(i).getREQMODE());
                                        jsonobject4.put("SETS", tasks.get(i).getSETS());
                                        jsonobject4.put("PODET", tasks.get(i).getPODET());
                                        jsonobject4.put("ZFCOUNT", tasks.get(i).getZFCOUNT());
                                        jsonobject4.put("ZFRANDP", tasks.get(i).getZFRANDP());
                                        jsonobject4.put("ZFWIDTH", tasks.get(i).getZFWIDTH());
                                        jsonobject4.put("ZFWEAVE", tasks.get(i).getZFWEAVE());
                                        jsonobject4.put("ZFFINISH", tasks.get(i).getZFFINISH());
                                        jsonobject4.put("ZFCONTENT", tasks.get(i).getZFCONTENT());
                                        jsonobject4.put("ZFGSM", tasks.get(i).getZFGSM());
                                        jsonobject4.put("ISZF", tasks.get(i).getISZF());
                                        jsonobject4.put("PERWKQTY", tasks.get(i).getPERWKQTY());
                                        jsonArray.put(jsonobject4);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Slot 5 follows the same rules with PURRATE5, STR_MRP5 and
                                // STR_FSIZE5/STR_TSIZE5.
                                float purrate5 = Float.parseFloat(tasks.get(i).getPURRATE5());
                                if (purrate5 > 0) {
                                    JSONObject jsonobject5 = new JSONObject();
                                    try {
                                        jsonobject5.put("SUPCODE", tasks.get(i).getSUPCODE());
                                        jsonobject5.put("GRPCODE", tasks.get(i).getGRPCODE());
                                        jsonobject5.put("PRDCODE", tasks.get(i).getPRDCODE());
                                        jsonobject5.put("PORDESG", tasks.get(i).getPORDESG());
                                        jsonobject5.put("DUEDATE", tasks.get(i).getDUEDATE());
                                        jsonobject5.put("PORDISC", String.valueOf(Math.round(tasks.get(i).getPORDISC())));
                                        jsonobject5.put("PORSPDC", tasks.get(i).getPORSPDC());
                                        jsonobject5.put("PORPCLS", tasks.get(i).getPORPCLS());
                                        jsonobject5.put("PURRATE", tasks.get(i).getPURRATE5());
                                        jsonobject5.put("FABCOST", tasks.get(i).getFABCOST());
                                        jsonobject5.put("CUTCOST", tasks.get(i).getCUTCOST());
                                        jsonobject5.put("OTRCOST", tasks.get(i).getOTRCOST());
                                        jsonobject5.put("PRTCOSR", tasks.get(i).getPRTCOSR());
                                        jsonobject5.put("WSHCOST", tasks.get(i).getWSHCOST());
                                        jsonobject5.put("TRMCOSR", tasks.get(i).getTRMCOSR());
                                        jsonobject5.put("MARCOST", tasks.get(i).getMARCOST());
                                        if (STR_ISMRP.equalsIgnoreCase("Y")) {
                                            jsonobject5.put("SALRATE", tasks.get(i).getSTR_MRP5());
                                        } else {
                                            jsonobject5.put("SALRATE", tasks.get(i).getSALRATE());
                                        }
                                        jsonobject5.put("SIZMODE", tasks.get(i).getSIZMODE());
                                        jsonobject5.put("PORFRSZ", tasks.get(i).getSTR_FSIZE5());
                                        jsonobject5.put("PORTOSZ", tasks.get(i).getSTR_TSIZE5());
                                        jsonobject5.put("PORCUTT", tasks.get(i).getPORCUTT());
                                        jsonobject5.put("PORWGHT", tasks.get(i).getPORWGHT());
                                        jsonobject5.put("PORPMTR", tasks.get(i).getPORPMTR());
                                        jsonobject5.put("NOOFCLR", tasks.get(i).getNOOFCLR());
                                        jsonobject5.put("PRDDESC", tasks.get(i).getPRDDESC());
                                        jsonobject5.put("APPCODE", tasks.get(i).getAPPCODE());
                                        jsonobject5.put("ADDUSER", tasks.get(i).getADDUSER());
                                        jsonobject5.put("ISRPEAT", tasks.get(i).getISRPEAT());
                                        jsonobject5.put("RPTDATE", tasks.get(i).getRPTDATE());
                                        jsonobject5.put("DESIMAGE", "-");
                                        jsonobject5.put("CLRIMAGE", "-");
                                        jsonobject5.put("SLKIMAGE", "-");
                                        jsonobject5.put("CLRIMAG1", tasks.get(i).getCLRIMAG1());
                                        jsonobject5.put("CLRIMAG2", tasks.get(i).getCLRIMAG2());
                                        jsonobject5.put("CLRIMAG3", tasks.get(i).getCLRIMAG3());
                                        jsonobject5.put("CLRIMAG4", tasks.get(i).getCLRIMAG4());
                                        jsonobject5.put("CLRIMAG5", tasks.get(i).getCLRIMAG5());
                                        jsonobject5.put("CLRIMAG6", tasks.get(i).getCLRIMAG6());
                                        jsonobject5.put("CLRIMAG7", tasks.get(i).getCLRIMAG7());
                                        jsonobject5.put("CLRIMAG8", tasks.get(i).getCLRIMAG8());
                                        jsonobject5.put("CLRIMAG9", tasks.get(i).getCLRIMAG9());
                                        jsonobject5.put("TOPMTRS", tasks.get(i).getTOPMTRS());
                                        jsonobject5.put("BOTMTRS", tasks.get(i).getBOTMTRS());
                                        jsonobject5.put("SWLMTRS", tasks.get(i).getSWLMTRS());
                                        jsonobject5.put("SAMPTYP", tasks.get(i).getSAMPTYP());
                                        jsonobject5.put("ISMRP", tasks.get(i).getISMRP());
                                        jsonobject5.put("ISCOST", tasks.get(i).getISCOST());
                                        jsonobject5.put("ISRM", tasks.get(i).getISRM());
                                        jsonobject5.put("ISMTR", tasks.get(i).getISMTR());
                                        jsonobject5.put("ISSHAWL", tasks.get(i).getISSHAWL());
                                        jsonobject5.put("ISSILK", tasks.get(i).getISSILK());
                                        jsonobject5.put("REQMODE", tasks.get(i).getREQMODE());
                                        jsonobject5.put("SETS", tasks.get(i).getSETS());
                                        jsonobject5.put("PODET", tasks.get(i).getPODET());
                                        jsonobject5.put("ZFCOUNT", tasks.get(i).getZFCOUNT());
                                        jsonobject5.put("ZFRANDP", tasks.get(i).getZFRANDP());
                                        jsonobject5.put("ZFWIDTH", tasks.get(i).getZFWIDTH());
                                        jsonobject5.put("ZFWEAVE", tasks.get(i).getZFWEAVE());
                                        jsonobject5.put("ZFFINISH", tasks.get(i).getZFFINISH());
                                        jsonobject5.put("ZFCONTENT", tasks.get(i).getZFCONTENT());
                                        jsonobject5.put("ZFGSM", tasks.get(i).getZFGSM());
                                        jsonobject5.put("ISZF", tasks.get(i).getISZF());
                                        jsonobject5.put("PERWKQTY", tasks.get(i).getPERWKQTY());
                                        jsonArray.put(jsonobject5);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Slot 6 is the last one checked. Whatever the row holds, it
                                // cannot give more than six objects.
                                float purrate6 = Float.parseFloat(tasks.get(i).getPURRATE6());
                                if (purrate6 > 0) {
                                    JSONObject jsonobject6 = new JSONObject();
                                    try {
                                        jsonobject6.put("SUPCODE", tasks.get(i).getSUPCODE());
                                        jsonobject6.put("GRPCODE", tasks.get(i).getGRPCODE());
                                        jsonobject6.put("PRDCODE", tasks.get(i).getPRDCODE());
                                        jsonobject6.put("PORDESG", tasks.get(i).getPORDESG());
                                        jsonobject6.put("DUEDATE", tasks.get(i).getDUEDATE());
                                        jsonobject6.put("PORDISC", String.valueOf(Math.round(tasks.get(i).getPORDISC())));
                                        jsonobject6.put("PORSPDC", tasks.get(i).getPORSPDC());
                                        jsonobject6.put("PORPCLS", tasks.get(i).getPORPCLS());
                                        jsonobject6.put("PURRATE", tasks.get(i).getPURRATE6());
                                        jsonobject6.put("FABCOST", tasks.get(i).getFABCOST());
                                        jsonobject6.put("CUTCOST", tasks.get(i).getCUTCOST());
                                        jsonobject6.put("OTRCOST", tasks.get(i).getOTRCOST());
                                        jsonobject6.put("PRTCOSR", tasks.get(i).getPRTCOSR());
                                        jsonobject6.put("WSHCOST", tasks.get(i).getWSHCOST());
                                        jsonobject6.put("TRMCOSR", tasks.get(i).getTRMCOSR());
                                        jsonobject6.put("MARCOST", tasks.get(i).getMARCOST());
                                        if (STR_ISMRP.equalsIgnoreCase("Y")) {
                                            jsonobject6.put("SALRATE", tasks.get(i).getSTR_MRP6());
                                        } else {
                                            jsonobject6.put("SALRATE", tasks.get(i).getSALRATE());
                                        }
                                        jsonobject6.put("SIZMODE", tasks.get(i).getSIZMODE());
                                        jsonobject6.put("PORFRSZ", tasks.get(i).getSTR_FSIZE6());
                                        jsonobject6.put("PORTOSZ", tasks.get(i).getSTR_TSIZE6());
                                        jsonobject6.put("PORCUTT", tasks.get(i).getPORCUTT());
                                        jsonobject6.put("PORWGHT", tasks.get(i).getPORWGHT());
                                        jsonobject6.put("PORPMTR", tasks.get(i).getPORPMTR());
                                        jsonobject6.put("NOOFCLR", tasks.get(i).getNOOFCLR());
                                        jsonobject6.put("PRDDESC", tasks.get(i).getPRDDESC());
                                        jsonobject6.put("APPCODE", tasks.get(i).getAPPCODE());
                                        jsonobject6.put("ADDUSER", tasks.get(i).getADDUSER());
                                        jsonobject6.put("ISRPEAT", tasks.get(i).getISRPEAT());
                                        jsonobject6.put("RPTDATE", tasks.get(i).getRPTDATE());
                                        jsonobject6.put("DESIMAGE", "-");
                                        jsonobject6.put("CLRIMAGE", "-");
                                        jsonobject6.put("SLKIMAGE", "-");
                                        jsonobject6.put("CLRIMAG1", tasks.get(i).getCLRIMAG1());
                                        jsonobject6.put("CLRIMAG2", tasks.get(i).getCLRIMAG2());
                                        jsonobject6.put("CLRIMAG3", tasks.get(i).getCLRIMAG3());
                                        jsonobject6.put("CLRIMAG4", tasks.get(i).getCLRIMAG4());
                                        jsonobject6.put("CLRIMAG5", tasks.get(i).getCLRIMAG5());
                                        jsonobject6.put("CLRIMAG6", tasks.get(i).getCLRIMAG6());
                                        jsonobject6.put("CLRIMAG7", tasks.get(i).getCLRIMAG7());
                                        jsonobject6.put("CLRIMAG8", tasks.get(i).getCLRIMAG8());
                                        jsonobject6.put("CLRIMAG9", tasks.get(i).getCLRIMAG9());
                                        jsonobject6.put("TOPMTRS", tasks.get(i).getTOPMTRS());
                                        jsonobject6.put("BOTMTRS", tasks.get(i).getBOTMTRS());
                                        jsonobject6.put("SWLMTRS", tasks.get(i).getSWLMTRS());
                                        jsonobject6.put("SAMPTYP", tasks.get(i).getSAMPTYP());
                                        jsonobject6.put("ISMRP", tasks.get(i).getISMRP());
                                        jsonobject6.put("ISCOST", tasks.get(i).getISCOST());
                                        jsonobject6.put("ISRM", tasks.get(i).getISRM());
                                        jsonobject6.put("ISMTR", tasks.get(i).getISMTR());
                                        jsonobject6.put("ISSHAWL", tasks.get(i).getISSHAWL());
                                        jsonobject6.put("ISSILK", tasks.get(i).getISSILK());
                                        jsonobject6.put("REQMODE", tasks.get(i).getREQMODE());
                                        jsonobject6.put("SETS", tasks.get(i).getSETS());
                                        jsonobject6.put("PODET", tasks.get(i).getPODET());
                                        jsonobject6.put("ZFCOUNT", tasks.get(i).getZFCOUNT());
                                        jsonobject6.put("ZFRANDP", tasks.get(i).getZFRANDP());
                                        jsonobject6.put("ZFWIDTH", tasks.get(i).getZFWIDTH());
                                        jsonobject6.put("ZFWEAVE", tasks.get(i).getZFWEAVE());
                                        jsonobject6.put("ZFFINISH", tasks.get(i).getZFFINISH());
                                        jsonobject6.put("ZFCONTENT", tasks.get(i).getZFCONTENT());
                                        jsonobject6.put("ZFGSM", tasks.get(i).getZFGSM());
                                        jsonobject6.put("ISZF", tasks.get(i).getISZF());
                                        jsonobject6.put("PERWKQTY", tasks.get(i).getPERWKQTY());
                                        jsonArray.put(jsonobject6);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            // Logcat limits the length of each message, so a long array may show
                            // up cut off here. jsonArray itself is not shortened.
                            Log.e("###**last", jsonArray.toString());
                            // Reached only when the query returned at least one row and the loop
                            // finished without an exception reaching the outer catch. It still
                            // runs when every object was dropped by JSONException and jsonArray is
                            // empty. A new instance is made each time because an AsyncTask can be
                            // executed only once.
                            SAVEDESIGN sd = new SAVEDESIGN();
                            sd.execute();
                        }
                    } catch (Exception ex) {
                        // Catches the NullPointerException or NumberFormatException from any row.
                        // Every row and slot after the failing one is skipped, jsonArray keeps the
                        // partial list, and SAVEDESIGN is not started for this result.
                        Log.e("Error", ex.toString());
                    }
                }
            }
        }
        // execute() queues the task on AsyncTask's shared serial executor, so a second getTasks
        // call does its background step only after the first has finished its own.
        GetTasks gt = new GetTasks();
        gt.execute();
    }

}
