/*
 * Drives the market brand design entry screens through Robolectric against canned MDES_ENT SOAP
 * answers. Unlike the requirement flow, there is no requirement choice: the master goes from the
 * supplier straight to the section-group list in mode M. login seeds preferences and the supplier
 * and date answers, pickProduct returns the Intent the master starts, and openDetail builds
 * MDesignEntryDetail from it. The helpers fill fields, feed camera results and tap save, while the
 * assertions read toasts, dialogs and recorded request fields. openDetail must set detail before
 * any view helper runs.
 */
package com.tcs.it.designMarketEntry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Market brand design entry: nothing in the menu starts it, so the test opens the master screen as the manifest declares it. */
@RunWith(RobolectricTestRunner.class)
public class MarketDesignEntryTest {

    /**
     * Answers MDES_ENT calls by name and records each call's request fields, which calls reads
     * back.
     */
    private SoapBackend backend;
    /**
     * Set by openDetail; every view helper reads it.
     */
    private MDesignEntryDetail detail;
    /**
     * First day of the real date range, ten days from today, which the picker's OK is expected to
     * keep.
     */
    private String from;

    @Before
    public void login() {
        backend = TestHost.backend();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PREF", Context.MODE_PRIVATE);
        TestHost.waitFor(() -> !prefs.contains("menu")); // the app's start clears the prefs of a signed-out user
        // commit writes synchronously before any activity is built; supcode 501 is later expected
        // as CODE, SUPCODE and ADDUSER.
        prefs.edit().putString("type", "s").putString("loginid", "S501").putString("supcode", "501")
                .putString("auth_key", "K1").commit();
        // the manifest's targetSdkVersion (34): the test set-up reports 24, under which a file Uri given to the camera goes to MediaStore
        RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = 34;
        // SUPRGDC 5 matches the PORDISC extra expected on the chosen product.
        backend.answer("MDES_ENT_GETSUPPLIER_BETA", "[{\"SUPCODE\":\"501\",\"SUPNAME\":\"ANU SILKS\",\"SUPPCLS\":\"2\","
                + "\"SUPRGDC\":\"5\",\"SUPSPDC\":\"1\",\"DUE\":\"30\"}]");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 10);
        // Locale.US plus upper case keeps the month text English, so from matches the screen under
        // any default locale.
        SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        from = format.format(day.getTime()).toUpperCase(Locale.US);
        // The range ends 30 days from today; ID 0 is the placeholder entry.
        day.add(Calendar.DATE, 20);
        backend.answer("MDES_ENT_GETDATE_BETA", "{\"MASTER\":[{\"ID\":\"0\",\"FROMDATE\":\"Select A Date Range\",\"TODATE\":\"\"},"
                + "{\"ID\":\"1\",\"FROMDATE\":\"" + from + "\",\"TODATE\":\"" + format.format(day.getTime()).toUpperCase(Locale.US) + "\"}]}");
    }

    @Test
    public void supplierPicksSectionGroupThenSavesMarketDesignWithImages() throws Exception {
        Intent chosen = pickProduct();
        assertEquals("501", backend.calls("MDES_ENT_GETSUPPLIER_BETA").get(0).get("CODE"));
        // Mode M is sent without any requirement being picked.
        assertEquals("M", backend.calls("MDES_ENT_GETSECGRP").get(0).get("REQMODE"));
        assertEquals("P1", chosen.getStringExtra("PRDCODE"));
        assertEquals("4", chosen.getStringExtra("SETS"));
        // DESGN 12 is expected from a row whose DESG is 6, where the requirement screen expects 6
        // for the same row.
        assertEquals("12", chosen.getStringExtra("DESGN"));
        assertEquals("28", chosen.getStringExtra("FSIZE"));
        assertEquals("5", chosen.getStringExtra("PORDISC"));

        openDetail(chosen, "4");
        // Total 12 matches DESGN; Closed 2 and Balance 4 match the Name and Code fields of the
        // GETDESIGN answer.
        assertEquals("GOTO MASTER PAGE \nTotal Designs : 12  |  Closed : 2  |  Balance : 4", text(R.id.gobackbutton2));
        assertEquals("12", backend.calls("MDES_ENT_GETDESIGN").get(0).get("TOTDESG"));
        fill(R.id.desent_nettpr, "150");
        fill(R.id.desent_deisgnno, "D9");
        pickDueDate();
        assertEquals(from, text(R.id.des_ent_duedate));
        photo(R.id.desent_capture, false);
        photo(R.id.desent_colorpreview, true);

        // Registered just before saving, so the save answers with success and reference D77.
        backend.answer("MDES_ENT_SAVE_BETA", "{\"Success\":1,\"Msg\":\"OK\",\"Code\":\"D77\"}");
        // Image compression finishes later, so save is retried until a tap raises no toast.
        saveWhenImagesAreReady();
        TestHost.waitFor(() -> "Design Submitted Successfully\n\t Ref No : D77".equals(content()));
        // DATA holds a JSON array string; element 0 is the entered design.
        JSONObject sent = new JSONArray(backend.calls("MDES_ENT_SAVE_BETA").get(0).get("DATA")).getJSONObject(0);
        assertEquals("501", sent.getString("SUPCODE"));
        assertEquals("P1", sent.getString("PRDCODE"));
        assertEquals("D9", sent.getString("PORDESG"));
        assertEquals("150", sent.getString("PURRATE"));
        assertEquals(from, sent.getString("DUEDATE"));
        // NOOFCLR 4 and sizes 28 to 40 match CLRS, MINSZE and MAXSZE of the product row.
        assertEquals("4", sent.getString("NOOFCLR"));
        assertEquals("28", sent.getString("PORFRSZ"));
        assertEquals("40", sent.getString("PORTOSZ"));
        // The record carries mode M, the same mode sent to GETSECGRP.
        assertEquals("M", sent.getString("REQTYPE"));
        assertEquals("501", sent.getString("ADDUSER"));
        // Checks only that both encoded images are longer than 10 characters.
        assertTrue(sent.getString("DESIMAGE").length() > 10 && sent.getString("CLRIMAGE").length() > 10);
    }

    @Test
    public void closedRequirementRefusesEntryAndPhotosNeedDesignNoAndDueDate() {
        // A balance of 0: capture is refused first for the missing design number and due date,
        // then save for the missing requirement.
        openDetail(pickProduct(), "0");
        detail.findViewById(R.id.desent_capture).performClick();
        assertEquals("Check Design No and Due Date", ShadowToast.getTextOfLatestToast());
        fill(R.id.desent_nettpr, "150");
        detail.findViewById(R.id.desentsubmit).performClick();
        assertEquals("No Design Requirement", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateOutsideTheRangeAndARefusedSaveAreReported() throws Exception {
        // A rate of 500 is above the product's top rate of 200.
        openDetail(pickProduct(), "4");
        fill(R.id.desent_nettpr, "500");
        detail.findViewById(R.id.desentsubmit).performClick();
        assertEquals("INVALID PURCHASE RATE", ShadowToast.getTextOfLatestToast());

        fill(R.id.desent_nettpr, "150");
        fill(R.id.desent_deisgnno, "D9");
        pickDueDate();
        photo(R.id.desent_capture, false);
        photo(R.id.desent_colorpreview, true);
        // A duplicate-key refusal is expected to be shown as "Design Already Submitted".
        backend.answer("MDES_ENT_SAVE_BETA", "{\"Success\":0,\"Msg\":\"ORA-00001: unique constraint violated\",\"Code\":\"0\"}");
        saveWhenImagesAreReady();
        TestHost.waitFor(() -> "Design Already Submitted".equals(content()));
    }

    @Test
    public void loneDotEmptiedFieldsRepeatBoxAndOneDateRangeLeaveTheScreenWorking() {
        // Only the placeholder date range, so the touches on the spinner below must not break the
        // screen.
        backend.answer("MDES_ENT_GETDATE_BETA", "{\"MASTER\":[{\"ID\":\"0\",\"FROMDATE\":\"Select A Date Range\",\"TODATE\":\"\"}]}");
        // The decimal FSIZE 28.0 is tested, and ISMRP Y makes MRP required.
        openDetail(pickProduct().putExtra("FSIZE", "28.0").putExtra("ISMRP", "Y"), "4");
        // A lone dot must not stop the screen.
        fill(R.id.desent_fabriccost, ".");
        CheckBox repeat = detail.findViewById(R.id.desent_repeat);
        repeat.setChecked(true);
        repeat.setChecked(false);
        assertFalse(detail.findViewById(R.id.desent_deldate).isEnabled());
        View dates = detail.findViewById(R.id.des_ent_spindates);
        dates.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        dates.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));

        fill(R.id.desent_nettpr, "150");
        // An empty size is refused and restored to 28.
        fill(R.id.des_ent_fsize, "");
        detail.findViewById(R.id.desentsubmit).performClick();
        assertEquals("Enter Valid Size", ShadowToast.getTextOfLatestToast());
        assertEquals("28", text(R.id.des_ent_fsize));
        // The restored size passes, and the save stops at the missing MRP.
        detail.findViewById(R.id.desentsubmit).performClick();
        assertEquals("Enter Valid MRP", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nonEnglishDeviceCancelledShadePhotoAndEmptyFirstSizeRowAreHandled() throws Exception {
        Locale before = Locale.getDefault();
        // The due date must still match from under a Hindi default locale.
        Locale.setDefault(new Locale("hi", "IN"));
        try {
            openDetail(pickProduct(), "4");
            fill(R.id.desent_nettpr, "150");
            fill(R.id.desent_deisgnno, "D9");
            pickDueDate();
            assertEquals(from, text(R.id.des_ent_duedate));
            photo(R.id.desent_capture, false);
            // Retries until only the shade image is missing.
            TestHost.waitFor(() -> {
                detail.findViewById(R.id.desentsubmit).performClick();
                return "Kindly Check Shade Image".equals(ShadowToast.getTextOfLatestToast());
            });
            detail.findViewById(R.id.desent_colorpreview).performClick();
            // Accepts the prompt, then idles so the camera request is started before it is read.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // A cancelled camera leaves no shade image.
            shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
            detail.findViewById(R.id.desentsubmit).performClick();
            assertEquals("Kindly Check Shade Image", ShadowToast.getTextOfLatestToast());

            photo(R.id.desent_colorpreview, true);
            backend.answer("MDES_ENT_SAVE_BETA", "{\"Success\":0,\"Msg\":\"ORA-00001: unique constraint violated\",\"Code\":\"0\"}");
            saveWhenImagesAreReady();
            TestHost.waitFor(() -> "Design Already Submitted".equals(content()));
            ((CheckBox) detail.findViewById(R.id.chk_sizewise)).setChecked(true);
            // An empty rate in the first size row is refused once size-wise entry is on.
            fill(R.id.desent_nettpr1, "");
            detail.findViewById(R.id.desentsubmit).performClick();
            assertEquals("INVALID PURCHASE RATE", ShadowToast.getTextOfLatestToast());
            // The earlier result dialog is still the latest, so no new save reply came.
            assertEquals("Design Already Submitted", content());
        } finally {
            // Restores the locale whatever the outcome.
            Locale.setDefault(before);
        }
    }

    @Test
    public void productRowWithAMissingFieldIsReported() {
        // An incomplete row; no GETREQ answer is set because this master makes no requirement
        // choice.
        backend.answer("MDES_ENT_GETSECGRP", "[{\"GRUPCODE\":\"G1\",\"GRPNAME\":\"SILK SAREES\",\"SECCODE\":\"7\",\"SECNAME\":\"SAREES\",\"PRDCODE\":\"P1\"}]");
        Robolectric.buildActivity(MDesignEntryMaster.class, new Intent()).setup();
        TestHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "No Requirement for this Group..Please Check Later"
                .equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
    }

    /** Master screen: supplier, section group, then the product row; returns what it starts. */
    private Intent pickProduct() {
        // One complete product row whose values feed the expectations in the tests.
        backend.answer("MDES_ENT_GETSECGRP", "[{\"GRUPCODE\":\"G1\",\"GRPNAME\":\"SILK SAREES\",\"SECCODE\":\"7\",\"SECNAME\":\"SAREES\","
                + "\"PRDCODE\":\"P1\",\"VRTNAME\":\"SOFT SILK\",\"FRATE\":\"100\",\"TRATE\":\"200\",\"PFRATE\":\"100\",\"PTRATE\":\"200\","
                + "\"PRDREAD\":\"Y\",\"UNTCODE\":\"1\",\"RANGEMODE\":\"N\",\"MINSZE\":\"28\",\"MAXSZE\":\"40\",\"NOFPRDSIZE\":\"1\",\"REQ\":\"10\","
                + "\"SETS\":\"2\",\"CLRS\":\"4\",\"DESG\":\"6\",\"SUPCODE\":\"501\",\"REQUIREMENT\":\"R\",\"MRP_SUPPLIER\":\"N\",\"ISDM\":\"N\"}]");
        MDesignEntryMaster master = Robolectric.buildActivity(MDesignEntryMaster.class, new Intent()).setup().get();
        ExpandableListView list = master.findViewById(R.id.sample_activity_list);
        // Waits for one loaded group.
        TestHost.waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1);
        View group = list.getExpandableListAdapter().getGroupView(0, false, null, list);
        assertEquals("SAREES", ((TextView) group.findViewById(R.id.sample_activity_list_group_item_text)).getText().toString());
        View product = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        assertEquals("P1 - SOFT SILK", ((TextView) product.findViewById(R.id.sample_activity_list_child_item_header)).getText().toString());
        // Expected 12 designs with a minimum of 6 for a row with DESG 6.
        assertEquals(" Noof Colors : 4 ( Min : 1 )  | Noof Designs : 12  ( Min : 6 ) \nPurchase Range : \u20b9 100 to \u20b9 200",
                ((TextView) product.findViewById(R.id.sample_activity_list_child_item_text)).getText().toString());
        // The row click starts the detail screen.
        product.performClick();
        Intent started = shadowOf(master).getNextStartedActivity();
        assertEquals(MDesignEntryDetail.class.getName(), started.getComponent().getClassName());
        return started;
    }

    private void openDetail(Intent intent, String balance) {
        // Registered before the build because the screen asks for it while starting.
        backend.answer("MDES_ENT_GETDESIGN", "{\"Success\":1,\"Code\":\"" + balance + "\",\"Name\":\"2\"}");
        detail = Robolectric.buildActivity(MDesignEntryDetail.class, intent).setup().get();
        Spinner dates = detail.findViewById(R.id.des_ent_spindates);
        // Ready once the dates are loaded and the header shows the balance.
        TestHost.waitFor(() -> dates.getAdapter() != null && text(R.id.gobackbutton2).contains("Balance : " + balance));
    }

    /** The second date range opens the picker, whose OK keeps the first allowed day. */
    private void pickDueDate() {
        ((Spinner) detail.findViewById(R.id.des_ent_spindates)).setSelection(1);
        // Runs the selection so the picker is showing before lookup.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the OK's queued work before the due date is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The camera writes the picture the test made; the shade preview asks first and its Capture answers. */
    private void photo(int button, boolean askFirst) throws Exception {
        // For the shade button, a prompt precedes the camera.
        detail.findViewById(button).performClick();
        if (askFirst) {
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Writes a 300 by 200 JPEG at the requested output path, then returns RESULT_OK.
        Intent camera = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream file = new FileOutputStream(out.getPath())) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, file);
        }
        shadowOf(detail).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** Taps save until both images are compressed (till then the screen says which one to check). */
    private void saveWhenImagesAreReady() {
        // Clears toasts so a null latest toast means this tap passed.
        TestHost.waitFor(() -> {
            ShadowToast.reset();
            detail.findViewById(R.id.desentsubmit).performClick();
            return ShadowToast.getTextOfLatestToast() == null;
        });
    }

    private void fill(int id, String value) {
        ((EditText) detail.findViewById(id)).setText(value);
    }

    private String text(int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /**
     * Returns null unless the latest dialog is a MaterialDialog.
     */
    private static String content() {
        return ShadowDialog.getLatestDialog() instanceof MaterialDialog
                ? ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString() : null;
    }
}
