package com.tcs.it.commondesignentry;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that collects one design's codes, costs, sizes, meters and images, and sends them as a
 * JSON array of one or more rows.
 */
public class DesignMaster extends AppCompatActivity {
	private CheckBox CHK_SIZEWISE;
	private EditText EDT_BOTMTR;
	private EditText EDT_SHAWL;
	private EditText EDT_TOPMTR;

	private String STR_ADDUSER;
	private String STR_APPCODE;
	private String STR_BOTMTR;
	private String STR_COLORS;
	private String STR_CUTCOST;
	private String STR_CUTT;
	private String STR_DESC;
	private String STR_DESNO;
	private String STR_DUEDATE;
	private String STR_FABCOST;
	private String STR_FSIZE;
	private String STR_FSIZE1;
	private String STR_FSIZE2;
	private String STR_FSIZE3;
	private String STR_FSIZE4;
	private String STR_FSIZE5;
	private String STR_FSIZE6;
	private String STR_ISCOST;
	private String STR_ISMRP;
	private String STR_ISMTR;
	private String STR_ISRM;
	private String STR_ISRPEAT;
	private String STR_ISSHAWL;
	private String STR_ISSILK;
	private String STR_MARGIN;
	private String STR_MTRPERPCS;
	private String STR_OTRCOST;
	private String STR_PCSLES;
	private String STR_PRD;
	private String STR_PRDGRP;
	private String STR_PRNTCOST;
	private String STR_PURRATE;
	private String STR_REGDISC;
	private String STR_REQMODE;
	private String STR_RPTDATE;
	private String STR_SALRATE;
	private String STR_SAMPTYPE;
	private String STR_SHLMTR;
	private String STR_SIZEMODE;
	private String STR_SPDC;
	private String STR_SUPCODE;
	private String STR_TOPMTR;
	private String STR_TRIMCOST;
	private String STR_TSIZE;
	private String STR_TSIZE1;
	private String STR_TSIZE2;
	private String STR_TSIZE3;
	private String STR_TSIZE4;
	private String STR_TSIZE5;
	private String STR_TSIZE6;
	private String STR_WASHCOST;
	private String STR_WGHT;

	/**
	 * Slots 2 to 6 are sent only when their rate parses above zero, so the "0" default keeps
	 * unused slots out of the payload. A null here would throw when parsed.
	 */
	private String STR_PRATE1 = "0";
	private String STR_PRATE2 = "0";
	private String STR_PRATE3 = "0";
	private String STR_PRATE4 = "0";
	private String STR_PRATE5 = "0";
	private String STR_PRATE6 = "0";

	/**
	 * Used as the sale rate for the matching slot only when STR_ISMRP is "Y".
	 */
	private String STR_MRP1 = "0";
	private String STR_MRP2 = "0";
	private String STR_MRP3 = "0";
	private String STR_MRP4 = "0";
	private String STR_MRP5 = "0";
	private String STR_MRP6 = "0";

	private JSONArray jsonArray;

	/**
	 * "NONE" marks an image not yet captured, and SaveDesign rejects it.
	 */
	private String DESBASE64IMG = "NONE";
	private String SLKBASE64IMG = "NONE";
	private String CLRBASE64IMG = "NONE";


	/*
	 * Validates the design, shade and silk images and the meter values, then builds
	 * the JSON rows (one per price slot when size-wise) and starts the background save.
	 */
	public void SaveDesign() {
		// Checks run in order and only the first failure is shown. Any image string shorter than
		// 10 characters is rejected, which also covers the empty string.
		if (DESBASE64IMG.length() < 10 || DESBASE64IMG.isEmpty() || DESBASE64IMG.equalsIgnoreCase("NONE")) {
			Toast.makeText(this, "Kindly Check Design Image", Toast.LENGTH_SHORT).show();

		} else if (CLRBASE64IMG.length() < 10 || CLRBASE64IMG.isEmpty() || CLRBASE64IMG.equalsIgnoreCase("NONE")) {
			Toast.makeText(this, "Kindly Check Shade Image", Toast.LENGTH_SHORT).show();

		} else if (STR_ISSILK.equalsIgnoreCase("SILK") && (SLKBASE64IMG.length() < 10 || SLKBASE64IMG.isEmpty() || SLKBASE64IMG.equalsIgnoreCase("NONE"))) {
			Toast.makeText(this, "Kindly Check Silk Image", Toast.LENGTH_SHORT).show();

		} else if (STR_ISRM.equalsIgnoreCase("PAR") && ((STR_TOPMTR == null || STR_BOTMTR == null) || (STR_TOPMTR.isEmpty() || STR_BOTMTR.isEmpty()) || (STR_TOPMTR.equalsIgnoreCase("0") || STR_BOTMTR.equalsIgnoreCase("0")))) {
			Toast.makeText(this, "Enter Valid TOPS/BOTTOMS METER", Toast.LENGTH_SHORT).show();
			// Only the input boxes are reset here. STR_TOPMTR and STR_BOTMTR keep their rejected
			// values until they are read again.
			EDT_TOPMTR.setText("0");
			EDT_BOTMTR.setText("0");

		} else if (STR_ISRM.equalsIgnoreCase("ALL") && ((STR_TOPMTR == null || STR_BOTMTR == null || STR_SHLMTR == null) || (STR_TOPMTR.isEmpty() || STR_BOTMTR.isEmpty() || STR_SHLMTR.isEmpty()) || (STR_TOPMTR.equalsIgnoreCase("0") || STR_BOTMTR.equalsIgnoreCase("0") || STR_SHLMTR.equalsIgnoreCase("0")))) {
			Toast.makeText(this, "Enter Valid TOPS/BOTTOMS/SHAWL METER", Toast.LENGTH_SHORT).show();
			EDT_TOPMTR.setText("0");
			EDT_BOTMTR.setText("0");
			EDT_SHAWL.setText("0");

		} else {

			// A fresh array on each call keeps rows from an earlier attempt out of this save.
			jsonArray = null;
			jsonArray = new JSONArray();

			// When size-wise, slot 1 is always sent with its own rate, sizes and images. Slots 2
			// to 6 are each sent independently when their rate is above zero, so slot 3 can be
			// sent while slot 2 is skipped.
			if (CHK_SIZEWISE.isChecked()) {

				JSONObject jsonObject1 = new JSONObject();

				try {
					jsonObject1.put("SUPCODE", STR_SUPCODE);
					jsonObject1.put("GRPCODE", STR_PRDGRP);
					jsonObject1.put("PRDCODE", STR_PRD);
					jsonObject1.put("PORDESG", STR_DESNO);
					jsonObject1.put("DUEDATE", STR_DUEDATE);
					jsonObject1.put("PORDISC", STR_REGDISC);
					jsonObject1.put("PORSPDC", STR_SPDC);
					jsonObject1.put("PORPCLS", STR_PCSLES);
					// Size-wise rows take the per-slot rate STR_PRATE1 to STR_PRATE6, not
					// STR_PURRATE.
					jsonObject1.put("PURRATE", STR_PRATE1);
					jsonObject1.put("FABCOST", STR_FABCOST);
					jsonObject1.put("CUTCOST", STR_CUTCOST);
					jsonObject1.put("OTRCOST", STR_OTRCOST);
					jsonObject1.put("PRTCOSR", STR_PRNTCOST);
					jsonObject1.put("WSHCOST", STR_WASHCOST);
					jsonObject1.put("TRMCOSR", STR_TRIMCOST);
					jsonObject1.put("MARCOST", STR_MARGIN);

					// With STR_ISMRP "Y", each slot's sale rate is its own MRP, for example
					// STR_MRP1 for slot 1. Otherwise every slot shares STR_SALRATE.
					if (STR_ISMRP.equalsIgnoreCase("Y")) {
						jsonObject1.put("SALRATE", STR_MRP1);
					} else {
						jsonObject1.put("SALRATE", STR_SALRATE);
					}

					jsonObject1.put("SIZMODE", STR_SIZEMODE);
					jsonObject1.put("PORFRSZ", STR_FSIZE1);
					jsonObject1.put("PORTOSZ", STR_TSIZE1);
					jsonObject1.put("PORCUTT", STR_CUTT);
					jsonObject1.put("PORWGHT", STR_WGHT);
					jsonObject1.put("PORPMTR", STR_MTRPERPCS);
					jsonObject1.put("NOOFCLR", STR_COLORS);
					jsonObject1.put("PRDDESC", STR_DESC);
					jsonObject1.put("APPCODE", STR_APPCODE);
					jsonObject1.put("ADDUSER", STR_ADDUSER);
					jsonObject1.put("ISRPEAT", STR_ISRPEAT);
					jsonObject1.put("RPTDATE", STR_RPTDATE);
					// Only the first row carries the images. Later rows send "-" in these keys.
					jsonObject1.put("DESIMAGE", DESBASE64IMG);
					jsonObject1.put("CLRIMAGE", CLRBASE64IMG);
					jsonObject1.put("SLKIMAGE", SLKBASE64IMG);
					jsonObject1.put("TOPMTRS", STR_TOPMTR);
					jsonObject1.put("BOTMTRS", STR_BOTMTR);
					jsonObject1.put("SWLMTRS", STR_SHLMTR);
					jsonObject1.put("SAMPTYP", STR_SAMPTYPE);
					jsonObject1.put("ISMRP", STR_ISMRP);
					jsonObject1.put("ISCOST", STR_ISCOST);
					jsonObject1.put("ISRM", STR_ISRM);
					jsonObject1.put("ISMTR", STR_ISMTR);
					jsonObject1.put("ISSHAWL", STR_ISSHAWL);
					jsonObject1.put("ISSILK", STR_ISSILK);
					jsonObject1.put("REQMODE", STR_REQMODE);

					jsonArray.put(jsonObject1);

				} catch (JSONException e) {
					e.printStackTrace();
				}

				// Further size slots are sent without images
				if (Float.parseFloat(STR_PRATE2) > 0) {

					JSONObject jsonObject2 = new JSONObject();

					try {
						jsonObject2.put("SUPCODE", STR_SUPCODE);
						jsonObject2.put("GRPCODE", STR_PRDGRP);
						jsonObject2.put("PRDCODE", STR_PRD);
						jsonObject2.put("PORDESG", STR_DESNO);
						jsonObject2.put("DUEDATE", STR_DUEDATE);
						jsonObject2.put("PORDISC", STR_REGDISC);
						jsonObject2.put("PORSPDC", STR_SPDC);
						jsonObject2.put("PORPCLS", STR_PCSLES);
						// Same keys as slot 1. Only the rate, sale rate and size range change per
						// slot.
						jsonObject2.put("PURRATE", STR_PRATE2);
						jsonObject2.put("FABCOST", STR_FABCOST);
						jsonObject2.put("CUTCOST", STR_CUTCOST);
						jsonObject2.put("OTRCOST", STR_OTRCOST);
						jsonObject2.put("PRTCOSR", STR_PRNTCOST);
						jsonObject2.put("WSHCOST", STR_WASHCOST);
						jsonObject2.put("TRMCOSR", STR_TRIMCOST);
						jsonObject2.put("MARCOST", STR_MARGIN);

						if (STR_ISMRP.equalsIgnoreCase("Y")) {
							jsonObject2.put("SALRATE", STR_MRP2);
						} else {
							jsonObject2.put("SALRATE", STR_SALRATE);
						}
						jsonObject2.put("SIZMODE", STR_SIZEMODE);
						jsonObject2.put("PORFRSZ", STR_FSIZE2);
						jsonObject2.put("PORTOSZ", STR_TSIZE2);
						jsonObject2.put("PORCUTT", STR_CUTT);
						jsonObject2.put("PORWGHT", STR_WGHT);
						jsonObject2.put("PORPMTR", STR_MTRPERPCS);
						jsonObject2.put("NOOFCLR", STR_COLORS);
						jsonObject2.put("PRDDESC", STR_DESC);
						jsonObject2.put("APPCODE", STR_APPCODE);
						jsonObject2.put("ADDUSER", STR_ADDUSER);
						jsonObject2.put("ISRPEAT", STR_ISRPEAT);
						jsonObject2.put("RPTDATE", STR_RPTDATE);
						jsonObject2.put("DESIMAGE", "-");
						jsonObject2.put("CLRIMAGE", "-");
						jsonObject2.put("SLKIMAGE", "-");
						jsonObject2.put("TOPMTRS", STR_TOPMTR);
						jsonObject2.put("BOTMTRS", STR_BOTMTR);
						jsonObject2.put("SWLMTRS", STR_SHLMTR);
						jsonObject2.put("SAMPTYP", STR_SAMPTYPE);
						jsonObject2.put("ISMRP", STR_ISMRP);
						jsonObject2.put("ISCOST", STR_ISCOST);
						jsonObject2.put("ISRM", STR_ISRM);
						jsonObject2.put("ISMTR", STR_ISMTR);
						jsonObject2.put("ISSHAWL", STR_ISSHAWL);
						jsonObject2.put("ISSILK", STR_ISSILK);
						jsonObject2.put("REQMODE", STR_REQMODE);

						jsonArray.put(jsonObject2);

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				// Same rule as slot 2: the row is added only when the rate parses above zero.
				if (Float.parseFloat(STR_PRATE3) > 0) {

					JSONObject jsonObject3 = new JSONObject();
					try {
						jsonObject3.put("SUPCODE", STR_SUPCODE);
						jsonObject3.put("GRPCODE", STR_PRDGRP);
						jsonObject3.put("PRDCODE", STR_PRD);
						jsonObject3.put("PORDESG", STR_DESNO);
						jsonObject3.put("DUEDATE", STR_DUEDATE);
						jsonObject3.put("PORDISC", STR_REGDISC);
						jsonObject3.put("PORSPDC", STR_SPDC);
						jsonObject3.put("PORPCLS", STR_PCSLES);
						jsonObject3.put("PURRATE", STR_PRATE3);
						jsonObject3.put("FABCOST", STR_FABCOST);
						jsonObject3.put("CUTCOST", STR_CUTCOST);
						jsonObject3.put("OTRCOST", STR_OTRCOST);
						jsonObject3.put("PRTCOSR", STR_PRNTCOST);
						jsonObject3.put("WSHCOST", STR_WASHCOST);
						jsonObject3.put("TRMCOSR", STR_TRIMCOST);
						jsonObject3.put("MARCOST", STR_MARGIN);

						if (STR_ISMRP.equalsIgnoreCase("Y")) {
							jsonObject3.put("SALRATE", STR_MRP3);
						} else {
							jsonObject3.put("SALRATE", STR_SALRATE);
						}
						jsonObject3.put("SIZMODE", STR_SIZEMODE);
						jsonObject3.put("PORFRSZ", STR_FSIZE3);
						jsonObject3.put("PORTOSZ", STR_TSIZE3);
						jsonObject3.put("PORCUTT", STR_CUTT);
						jsonObject3.put("PORWGHT", STR_WGHT);
						jsonObject3.put("PORPMTR", STR_MTRPERPCS);
						jsonObject3.put("NOOFCLR", STR_COLORS);
						jsonObject3.put("PRDDESC", STR_DESC);
						jsonObject3.put("APPCODE", STR_APPCODE);
						jsonObject3.put("ADDUSER", STR_ADDUSER);
						jsonObject3.put("ISRPEAT", STR_ISRPEAT);
						jsonObject3.put("RPTDATE", STR_RPTDATE);
						jsonObject3.put("DESIMAGE", "-");
						jsonObject3.put("CLRIMAGE", "-");
						jsonObject3.put("SLKIMAGE", "-");
						jsonObject3.put("TOPMTRS", STR_TOPMTR);
						jsonObject3.put("BOTMTRS", STR_BOTMTR);
						jsonObject3.put("SWLMTRS", STR_SHLMTR);
						jsonObject3.put("SAMPTYP", STR_SAMPTYPE);
						jsonObject3.put("ISMRP", STR_ISMRP);
						jsonObject3.put("ISCOST", STR_ISCOST);
						jsonObject3.put("ISRM", STR_ISRM);
						jsonObject3.put("ISMTR", STR_ISMTR);
						jsonObject3.put("ISSHAWL", STR_ISSHAWL);
						jsonObject3.put("ISSILK", STR_ISSILK);
						jsonObject3.put("REQMODE", STR_REQMODE);

						jsonArray.put(jsonObject3);

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				// Same rule as slot 2: the row is added only when the rate parses above zero.
				if (Float.parseFloat(STR_PRATE4) > 0) {
					JSONObject jsonObject4 = new JSONObject();
					try {
						jsonObject4.put("SUPCODE", STR_SUPCODE);
						jsonObject4.put("GRPCODE", STR_PRDGRP);
						jsonObject4.put("PRDCODE", STR_PRD);
						jsonObject4.put("PORDESG", STR_DESNO);
						jsonObject4.put("DUEDATE", STR_DUEDATE);
						jsonObject4.put("PORDISC", STR_REGDISC);
						jsonObject4.put("PORSPDC", STR_SPDC);
						jsonObject4.put("PORPCLS", STR_PCSLES);
						jsonObject4.put("PURRATE", STR_PRATE4);
						jsonObject4.put("FABCOST", STR_FABCOST);
						jsonObject4.put("CUTCOST", STR_CUTCOST);
						jsonObject4.put("OTRCOST", STR_OTRCOST);
						jsonObject4.put("PRTCOSR", STR_PRNTCOST);
						jsonObject4.put("WSHCOST", STR_WASHCOST);
						jsonObject4.put("TRMCOSR", STR_TRIMCOST);
						jsonObject4.put("MARCOST", STR_MARGIN);

						if (STR_ISMRP.equalsIgnoreCase("Y")) {
							jsonObject4.put("SALRATE", STR_MRP4);
						} else {
							jsonObject4.put("SALRATE", STR_SALRATE);
						}
						jsonObject4.put("SIZMODE", STR_SIZEMODE);
						jsonObject4.put("PORFRSZ", STR_FSIZE4);
						jsonObject4.put("PORTOSZ", STR_TSIZE4);
						jsonObject4.put("PORCUTT", STR_CUTT);
						jsonObject4.put("PORWGHT", STR_WGHT);
						jsonObject4.put("PORPMTR", STR_MTRPERPCS);
						jsonObject4.put("NOOFCLR", STR_COLORS);
						jsonObject4.put("PRDDESC", STR_DESC);
						jsonObject4.put("APPCODE", STR_APPCODE);
						jsonObject4.put("ADDUSER", STR_ADDUSER);
						jsonObject4.put("ISRPEAT", STR_ISRPEAT);
						jsonObject4.put("RPTDATE", STR_RPTDATE);
						jsonObject4.put("DESIMAGE", "-");
						jsonObject4.put("CLRIMAGE", "-");
						jsonObject4.put("SLKIMAGE", "-");
						jsonObject4.put("TOPMTRS", STR_TOPMTR);
						jsonObject4.put("BOTMTRS", STR_BOTMTR);
						jsonObject4.put("SWLMTRS", STR_SHLMTR);
						jsonObject4.put("SAMPTYP", STR_SAMPTYPE);
						jsonObject4.put("ISMRP", STR_ISMRP);
						jsonObject4.put("ISCOST", STR_ISCOST);
						jsonObject4.put("ISRM", STR_ISRM);
						jsonObject4.put("ISMTR", STR_ISMTR);
						jsonObject4.put("ISSHAWL", STR_ISSHAWL);
						jsonObject4.put("ISSILK", STR_ISSILK);
						jsonObject4.put("REQMODE", STR_REQMODE);

						jsonArray.put(jsonObject4);

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				// Same rule as slot 2: the row is added only when the rate parses above zero.
				if (Float.parseFloat(STR_PRATE5) > 0) {
					JSONObject jsonObject5 = new JSONObject();
					try {
						jsonObject5.put("SUPCODE", STR_SUPCODE);
						jsonObject5.put("GRPCODE", STR_PRDGRP);
						jsonObject5.put("PRDCODE", STR_PRD);
						jsonObject5.put("PORDESG", STR_DESNO);
						jsonObject5.put("DUEDATE", STR_DUEDATE);
						jsonObject5.put("PORDISC", STR_REGDISC);
						jsonObject5.put("PORSPDC", STR_SPDC);
						jsonObject5.put("PORPCLS", STR_PCSLES);
						jsonObject5.put("PURRATE", STR_PRATE5);
						jsonObject5.put("FABCOST", STR_FABCOST);
						jsonObject5.put("CUTCOST", STR_CUTCOST);
						jsonObject5.put("OTRCOST", STR_OTRCOST);
						jsonObject5.put("PRTCOSR", STR_PRNTCOST);
						jsonObject5.put("WSHCOST", STR_WASHCOST);
						jsonObject5.put("TRMCOSR", STR_TRIMCOST);
						jsonObject5.put("MARCOST", STR_MARGIN);

						if (STR_ISMRP.equalsIgnoreCase("Y")) {
							jsonObject5.put("SALRATE", STR_MRP5);
						} else {
							jsonObject5.put("SALRATE", STR_SALRATE);
						}

						jsonObject5.put("SIZMODE", STR_SIZEMODE);
						jsonObject5.put("PORFRSZ", STR_FSIZE5);
						jsonObject5.put("PORTOSZ", STR_TSIZE5);
						jsonObject5.put("PORCUTT", STR_CUTT);
						jsonObject5.put("PORWGHT", STR_WGHT);
						jsonObject5.put("PORPMTR", STR_MTRPERPCS);
						jsonObject5.put("NOOFCLR", STR_COLORS);
						jsonObject5.put("PRDDESC", STR_DESC);
						jsonObject5.put("APPCODE", STR_APPCODE);
						jsonObject5.put("ADDUSER", STR_ADDUSER);
						jsonObject5.put("ISRPEAT", STR_ISRPEAT);
						jsonObject5.put("RPTDATE", STR_RPTDATE);
						jsonObject5.put("DESIMAGE", "-");
						jsonObject5.put("CLRIMAGE", "-");
						jsonObject5.put("SLKIMAGE", "-");
						jsonObject5.put("TOPMTRS", STR_TOPMTR);
						jsonObject5.put("BOTMTRS", STR_BOTMTR);
						jsonObject5.put("SWLMTRS", STR_SHLMTR);
						jsonObject5.put("SAMPTYP", STR_SAMPTYPE);
						jsonObject5.put("ISMRP", STR_ISMRP);
						jsonObject5.put("ISCOST", STR_ISCOST);
						jsonObject5.put("ISRM", STR_ISRM);
						jsonObject5.put("ISMTR", STR_ISMTR);
						jsonObject5.put("ISSHAWL", STR_ISSHAWL);
						jsonObject5.put("ISSILK", STR_ISSILK);
						jsonObject5.put("REQMODE", STR_REQMODE);

						jsonArray.put(jsonObject5);

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				// Same rule as slot 2: the row is added only when the rate parses above zero.
				if (Float.parseFloat(STR_PRATE6) > 0) {
					JSONObject jsonObject6 = new JSONObject();
					try {
						jsonObject6.put("SUPCODE", STR_SUPCODE);
						jsonObject6.put("GRPCODE", STR_PRDGRP);
						jsonObject6.put("PRDCODE", STR_PRD);
						jsonObject6.put("PORDESG", STR_DESNO);
						jsonObject6.put("DUEDATE", STR_DUEDATE);
						jsonObject6.put("PORDISC", STR_REGDISC);
						jsonObject6.put("PORSPDC", STR_SPDC);
						jsonObject6.put("PORPCLS", STR_PCSLES);
						jsonObject6.put("PURRATE", STR_PRATE6);
						jsonObject6.put("FABCOST", STR_FABCOST);
						jsonObject6.put("CUTCOST", STR_CUTCOST);
						jsonObject6.put("OTRCOST", STR_OTRCOST);
						jsonObject6.put("PRTCOSR", STR_PRNTCOST);
						jsonObject6.put("WSHCOST", STR_WASHCOST);
						jsonObject6.put("TRMCOSR", STR_TRIMCOST);
						jsonObject6.put("MARCOST", STR_MARGIN);

						if (STR_ISMRP.equalsIgnoreCase("Y")) {
							jsonObject6.put("SALRATE", STR_MRP6);
						} else {
							jsonObject6.put("SALRATE", STR_SALRATE);
						}
						jsonObject6.put("SIZMODE", STR_SIZEMODE);
						jsonObject6.put("PORFRSZ", STR_FSIZE6);
						jsonObject6.put("PORTOSZ", STR_TSIZE6);
						jsonObject6.put("PORCUTT", STR_CUTT);
						jsonObject6.put("PORWGHT", STR_WGHT);
						jsonObject6.put("PORPMTR", STR_MTRPERPCS);
						jsonObject6.put("NOOFCLR", STR_COLORS);
						jsonObject6.put("PRDDESC", STR_DESC);
						jsonObject6.put("APPCODE", STR_APPCODE);
						jsonObject6.put("ADDUSER", STR_ADDUSER);
						jsonObject6.put("ISRPEAT", STR_ISRPEAT);
						jsonObject6.put("RPTDATE", STR_RPTDATE);
						jsonObject6.put("DESIMAGE", "-");
						jsonObject6.put("CLRIMAGE", "-");
						jsonObject6.put("SLKIMAGE", "-");
						jsonObject6.put("TOPMTRS", STR_TOPMTR);
						jsonObject6.put("BOTMTRS", STR_BOTMTR);
						jsonObject6.put("SWLMTRS", STR_SHLMTR);
						jsonObject6.put("SAMPTYP", STR_SAMPTYPE);
						jsonObject6.put("ISMRP", STR_ISMRP);
						jsonObject6.put("ISCOST", STR_ISCOST);
						jsonObject6.put("ISRM", STR_ISRM);
						jsonObject6.put("ISMTR", STR_ISMTR);
						jsonObject6.put("ISSHAWL", STR_ISSHAWL);
						jsonObject6.put("ISSILK", STR_ISSILK);
						jsonObject6.put("REQMODE", STR_REQMODE);

						jsonArray.put(jsonObject6);

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			} else {

				// Without size-wise, exactly one row is sent. It uses STR_PURRATE, STR_FSIZE and
				// STR_TSIZE.
				JSONObject jsonObject = new JSONObject();
				try {

					jsonObject.put("SUPCODE", STR_SUPCODE);
					jsonObject.put("GRPCODE", STR_PRDGRP);
					jsonObject.put("PRDCODE", STR_PRD);
					jsonObject.put("PORDESG", STR_DESNO);
					jsonObject.put("DUEDATE", STR_DUEDATE);
					jsonObject.put("PORDISC", STR_REGDISC);
					jsonObject.put("PORSPDC", STR_SPDC);
					jsonObject.put("PORPCLS", STR_PCSLES);
					jsonObject.put("PURRATE", STR_PURRATE);
					jsonObject.put("FABCOST", STR_FABCOST);
					jsonObject.put("CUTCOST", STR_CUTCOST);
					jsonObject.put("OTRCOST", STR_OTRCOST);
					jsonObject.put("PRTCOSR", STR_PRNTCOST);
					jsonObject.put("WSHCOST", STR_WASHCOST);
					jsonObject.put("TRMCOSR", STR_TRIMCOST);
					jsonObject.put("MARCOST", STR_MARGIN);
					// STR_ISMRP does not affect the sale rate here. STR_SALRATE is always used,
					// though ISMRP is still sent below.
					jsonObject.put("SALRATE", STR_SALRATE);
					jsonObject.put("SIZMODE", STR_SIZEMODE);
					jsonObject.put("PORFRSZ", STR_FSIZE);
					jsonObject.put("PORTOSZ", STR_TSIZE);
					jsonObject.put("PORCUTT", STR_CUTT);
					jsonObject.put("PORWGHT", STR_WGHT);
					jsonObject.put("PORPMTR", STR_MTRPERPCS);
					jsonObject.put("NOOFCLR", STR_COLORS);
					jsonObject.put("PRDDESC", STR_DESC);
					jsonObject.put("APPCODE", STR_APPCODE);
					jsonObject.put("ADDUSER", STR_ADDUSER);
					jsonObject.put("ISRPEAT", STR_ISRPEAT);
					jsonObject.put("RPTDATE", STR_RPTDATE);
					// The images go on this single row, including SLKIMAGE. That field may still
					// be "NONE" when STR_ISSILK is not "SILK".
					jsonObject.put("DESIMAGE", DESBASE64IMG);
					jsonObject.put("CLRIMAGE", CLRBASE64IMG);
					jsonObject.put("SLKIMAGE", SLKBASE64IMG);
					jsonObject.put("TOPMTRS", STR_TOPMTR);
					jsonObject.put("BOTMTRS", STR_BOTMTR);
					jsonObject.put("SWLMTRS", STR_SHLMTR);
					jsonObject.put("SAMPTYP", STR_SAMPTYPE);
					jsonObject.put("ISMRP", STR_ISMRP);
					jsonObject.put("ISCOST", STR_ISCOST);
					jsonObject.put("ISRM", STR_ISRM);
					jsonObject.put("ISMTR", STR_ISMTR);
					jsonObject.put("ISSHAWL", STR_ISSHAWL);
					jsonObject.put("ISSILK", STR_ISSILK);
					jsonObject.put("REQMODE", STR_REQMODE);

					jsonArray.put(jsonObject);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// This logs the whole payload, including the full base64 image strings, at error
			// level.
			Log.e("###**last", jsonArray.toString());
			// Runs on the shared thread-pool executor, so it is not queued behind other AsyncTasks
			// on the default serial executor. Nothing here blocks a second save while one is still
			// running.
			new SAVEDESIGN().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}
}
