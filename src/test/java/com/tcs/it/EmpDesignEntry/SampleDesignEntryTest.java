/*
 * Robolectric tests of the employee sample-design entry screen. The @Before step stores an
 * employee login in the "PREF" preferences and answers the supplier lookup. start() answers the
 * product list with a chosen open-design count in AVLDES, builds the screen, and waits for its
 * loading dialog to close. Tests fill the form and supply a design photo by writing a JPEG to the
 * camera's output Uri. They confirm the save dialog and read the JSON row posted in the DATA
 * parameter of CD_SAMPLE_SUBMIT_NEW. Validation toasts, a refused save, a product with no open
 * designs, and the section-filtered product list are covered as well.
 */
package com.tcs.it.EmpDesignEntry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.afollestad.materialdialogs.DialogAction;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SampleDesignEntryTest {

    private SoapBackend backend;
    private CommonDesign_Employee screen;

    @Before
    public void login() {
        backend = TestHost.backend();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PREF", Context.MODE_PRIVATE);
        TestHost.waitFor(() -> !prefs.contains("menu")); // the app's start clears the prefs of a signed-out user
        // Employee type "e", with login and supplier code both E100; the submitted ADDUSER is
        // later expected to be E100.
        prefs.edit().putString("type", "e").putString("loginid", "E100").putString("supcode", "E100")
                .putString("auth_key", "K1").commit();
        // the manifest's targetSdkVersion (34): the test set-up reports 24, under which a file Uri given to the camera goes to MediaStore
        RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = 34;
        // A single supplier 501. Its SECLIST 10 is what the section lookup later sends as SECGRNO.
        backend.answer("CD_GetSupplier", "[{\"SUPCODE\":\"501\",\"SUPNAME\":\"ANU SILKS\",\"SUPPCLS\":\"2\",\"SUPRGDC\":\"5\","
                + "\"SUPSPDC\":\"1\",\"ISMRP\":\"N\",\"ISCOST\":\"N\",\"LOT\":\"1\",\"SIZ\":\"N\",\"SECLIST\":\"10\"}]");
    }

    @Test
    public void employeeEntersSampleDesignWithColourImageAndSubmits() throws Exception {
        start("5");
        // The lookup is sent with Type "E", upper case, although the stored type is "e".
        assertEquals("E", backend.calls("CD_GetSupplier").get(0).get("Type"));
        assertEquals("501", backend.calls("CD_GETPRDSAMP_EMPLOYEE").get(0).get("SupCOde"));
        // The bracketed count follows AVLDES: 5 here, and 2 in the section test below.
        assertEquals("P1 - SAREE\n No of Design :3[5]", ((Spinner) screen.findViewById(R.id.spnProduct)).getSelectedItem().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnDesign).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.btnShade).getVisibility());
        fill(R.id.edtPurRate, "250");
        fill(R.id.edtDesignNo, "D9");
        fill(R.id.edtFromSize, "28");
        fill(R.id.edtToSize, "40");
        fill(R.id.edtPrdDesc, "ZARI BORDER");
        photoOfColourOne();

        backend.answer("CD_SAMPLE_SUBMIT_NEW", "{\"Success\":1,\"Msg\":\"OK\",\"Code\":\"E55\"}");
        // Toasts are reset and submit is clicked again until a click raises no toast. The save
        // confirmation is therefore only answered once the screen has accepted the form.
        TestHost.waitFor(() -> {
            ShadowToast.reset();
            screen.findViewById(R.id.btnSubmit).performClick();
            return ShadowToast.getTextOfLatestToast() == null;
        });
        confirm();
        // The success text embeds the Code "E55" from the answer.
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && "Design Submitted Successfully.\nYour Entry no is :- E55.".equals(content()));
        // DATA holds a JSON array as a string; the first object is the submitted design.
        JSONObject sent = new JSONArray(backend.calls("CD_SAMPLE_SUBMIT_NEW").get(0).get("DATA")).getJSONObject(0);
        assertEquals("501", sent.getString("SUPCODE"));
        assertEquals("P1", sent.getString("PRDCODE"));
        assertEquals("3", sent.getString("GRPCODE"));
        assertEquals("D9", sent.getString("PORDESG"));
        assertEquals("250", sent.getString("PURRATE"));
        assertEquals("28", sent.getString("PORFRSZ"));
        assertEquals("40", sent.getString("PORTOSZ"));
        assertEquals("S", sent.getString("SIZMODE"));
        // One colour photo was supplied, so one colour is reported.
        assertEquals("1", sent.getString("NOOFCLR"));
        assertEquals("ZARI BORDER", sent.getString("PRDDESC"));
        assertEquals("E100", sent.getString("ADDUSER"));
        assertEquals("N", sent.getString("ISRPEAT"));
        // Only the length of the design image is checked, not its content.
        assertTrue(sent.getString("DESIMAGE").length() > 10);
        assertEquals("NONE", sent.getString("CLRIMAGE"));
    }

    @Test
    public void submitChecksRateSizesAndImageAndShowsARefusal() throws Exception {
        start("5");
        // An empty form is refused first. Each later fill removes one refusal: purchase rate, then
        // sizes with the design number, then the colour photo.
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals("All Fields Are Required,Try Again...", ShadowToast.getTextOfLatestToast());
        fill(R.id.edtPurRate, "250");
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Check From Size To Size", ShadowToast.getTextOfLatestToast());
        fill(R.id.edtFromSize, "28");
        fill(R.id.edtToSize, "40");
        fill(R.id.edtDesignNo, "D9");
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Kindly Check color Image", ShadowToast.getTextOfLatestToast());

        photoOfColourOne();
        // Success 0 makes the screen show the answer's Msg in a dialog instead of the entry
        // number.
        backend.answer("CD_SAMPLE_SUBMIT_NEW", "{\"Success\":0,\"Msg\":\"Design already entered\",\"Code\":\"0\"}");
        TestHost.waitFor(() -> {
            ShadowToast.reset();
            screen.findViewById(R.id.btnSubmit).performClick();
            return ShadowToast.getTextOfLatestToast() == null;
        });
        confirm();
        TestHost.waitFor(() -> "Design already entered".equals(content()));
    }

    @Test
    public void productWithoutOpenDesignsCannotBeChosenButASectionsProductsCan() {
        // With AVLDES "0", the product cannot be chosen, and a later submit is refused for lack of
        // product details.
        start("0");
        assertEquals("No Requirement for this Products.", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Choose Product Details", ShadowToast.getTextOfLatestToast());

        // Checking the section box starts CP_SECTION with SECGRNO 10 from the supplier's SECLIST.
        // It then starts CP_EMPSAMPLE with the returned SECCODE 7, so both answers are queued
        // first.
        backend.answer("CP_SECTION", "[{\"SECCODE\":\"7\",\"SECSRNO\":\"1\",\"SECNAME\":\"SAREES\"}]");
        backend.answer("CP_EMPSAMPLE", product("2"));
        ((CheckBox) screen.findViewById(R.id.chkSec)).setChecked(true);
        Spinner products = screen.findViewById(R.id.spnProduct);
        // The product spinner is refilled in the background, so its adapter is awaited before it
        // is read.
        TestHost.waitFor(() -> products.getAdapter() != null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llSection).getVisibility());
        assertEquals("10", backend.calls("CP_SECTION").get(0).get("SECGRNO"));
        assertEquals("7", backend.calls("CP_EMPSAMPLE").get(0).get("SECCODE"));
        assertEquals("P1 - SAREE\n No of Design :3[2]", products.getSelectedItem().toString());
    }

    /**
     * The product answer is queued before the build, so the screen's first load uses it. The wait
     * then needs exactly one product call and the loading dialog to be hidden.
     */
    private void start(String openDesigns) {
        backend.answer("CD_GETPRDSAMP_EMPLOYEE", product(openDesigns));
        screen = Robolectric.buildActivity(CommonDesign_Employee.class, new Intent()).setup().get();
        TestHost.waitFor(() -> backend.calls("CD_GETPRDSAMP_EMPLOYEE").size() == 1 && !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * A one-product list in which only AVLDES varies, so a test can switch between open and closed
     * designs.
     */
    private static String product(String openDesigns) {
        return "[{\"PRDCODE\":\"P1\",\"VRTNAME\":\"SAREE\",\"SECNAME\":\"SAREES\",\"SECCODE\":\"7\",\"SECGRNO\":\"10\","
                + "\"GRPCODE\":\"3\",\"TOTDES\":\"8\",\"CLSDES\":\"3\",\"AVLDES\":\"" + openDesigns + "\",\"PFRATE\":\"100\","
                + "\"PTRATE\":\"300\",\"TYP\":\"RM\",\"MTR\":\"N\",\"SHAWL\":\"N\",\"IMAGE\":\"N\",\"PO_DET\":\"\",\"ISZF\":\"N\"}]";
    }

    private void fill(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Colour one through the camera intent; the test writes the picture. */
    private void photoOfColourOne() throws Exception {
        // No camera runs, so the test writes a 300x200 JPEG at the path of the Uri the screen put
        // in EXTRA_OUTPUT. It then returns RESULT_OK with no data Intent, leaving the screen to
        // read the file it named.
        screen.findViewById(R.id.btnDesign).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream file = new FileOutputStream(out.getPath())) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, file);
        }
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    private static void confirm() {
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Checks the exact confirmation text, trailing space included, before pressing the
        // positive button.
        assertEquals("Do You Want to Save? ", ask.getContentView().getText().toString());
        ask.getActionButton(DialogAction.POSITIVE).performClick();
    }

    /**
     * Returns null rather than failing a cast when the newest dialog is not a MaterialDialog, so
     * waitFor keeps polling.
     */
    private static String content() {
        return ShadowDialog.getLatestDialog() instanceof MaterialDialog
                ? ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString() : null;
    }
}
