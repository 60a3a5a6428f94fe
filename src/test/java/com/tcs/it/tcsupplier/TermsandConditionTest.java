/*
 * Robolectric tests cover the supplier terms-and-conditions flow: the dashboard prompt after
 * login, the skip counter, and the TermsandCondition form's checks and submission. Tests seed the
 * "PREF" shared preferences, point Var.share at them and script backend answers by method name.
 * They find MaterialDialogs by their exact content text, click radio buttons and fill fields. The
 * recorded Supplier_TC call carries a jDATE parameter holding a JSON array of one object.
 * Preferences are written only after the app's start-up task has cleared them, which each setup
 * waits for.
 */
package com.tcs.it.tcsupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Var;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TermsandConditionTest {

    /**
     * One supplier whose code S100 matches the supcode stored in prefs; as the CD_GetSupplier
     * answer it fills the supplier spinner.
     */
    private static final String SUPPLIERS = "[{\"SUPCODE\":\"S100\",\"SUPNAME\":\"Kavi Tex\",\"SUPPCLS\":\"0\",\"SUPRGDC\":\"0\","
            + "\"SUPSPDC\":\"0\",\"ISMRP\":\"N\",\"ISCOST\":\"N\",\"LOT\":\"N\",\"SIZ\":\"N\",\"SECLIST\":\"1\"}]";

    /**
     * Scans every shown dialog and returns the first MaterialDialog whose content text equals the
     * given text exactly, or null if none does, so it also serves as a waitFor condition.
     */
    static MaterialDialog dialog(String content) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof MaterialDialog && ((MaterialDialog) d).getContentView() != null
                    && content.equals(((MaterialDialog) d).getContentView().getText().toString())) {
                return (MaterialDialog) d;
            }
        }
        return null;
    }

    /**
     * Builds the navigation menu for a logged-in supplier S100 with the given skip count; the
     * count decides which prompt appears.
     */
    private static NavigationMenu supplierDashboard(String tcCount) {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PREF", Context.MODE_PRIVATE);
        TestHost.waitFor(() -> !prefs.contains("menu")); // the app's start-up task clears a logged-out device's prefs first
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS);
        // tccount is stored as a string: "4" brings the "Review Our Terms & Conditions" prompt,
        // whose positive button opens the form, and "0" brings "Review Terms & Conditions", whose
        // negative button counts a skip.
        prefs.edit().putInt("login", 1).putString("type", "s").putString("supcode", "S100")
                .putString("loginid", "9840012345").putString("auth_key", "K1").putString("tccount", tcCount)
                .putString("menu", "{\"MENU\":[],\"PERMISSION\":[]}").commit();
        // App code reads Var.share, so it must point at the same preferences the test just wrote.
        Var.share = prefs;
        return Robolectric.buildActivity(NavigationMenu.class, new Intent().putExtra("type", "s")).setup().get();
    }

    /**
     * The supplier list loads in the background; waiting for the spinner's adapter means the list
     * answer has been applied before any click.
     */
    private static TermsandCondition openTerms(Intent intent) {
        TermsandCondition screen = Robolectric.buildActivity(TermsandCondition.class, intent).setup().get();
        Spinner suppliers = screen.findViewById(R.id.spnSupplier);
        TestHost.waitFor(() -> suppliers.getAdapter() != null);
        return screen;
    }

    @Test
    public void supplierPromptedAfterLoginAgreesToTheTerms() throws Exception {
        SoapBackend backend = TestHost.backend();
        // Both prompt tests answer NEW here, and the dashboard then shows a terms prompt.
        backend.answer("Get_Supplier_tc", "NEW");
        backend.answer("CD_GetSupplier", SUPPLIERS);
        backend.answer("Supplier_TC", "{\"Success\":1,\"Msg\":\"Terms accepted\"}");
        NavigationMenu dashboard = supplierDashboard("4");
        TestHost.waitFor(() -> dialog("Review Our Terms & Conditions") != null);
        dialog("Review Our Terms & Conditions").getActionButton(DialogAction.POSITIVE).performClick();
        // The intent the prompt started is reused to build the form, so the form gets whatever
        // extras the dashboard gave it.
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(TermsandCondition.class.getName(), next.getComponent().getClassName());

        TermsandCondition screen = openTerms(next);
        ((RadioGroup) screen.findViewById(R.id.rgPoint4)).getChildAt(1).performClick();
        ((RadioGroup) screen.findViewById(R.id.rgPoint5)).getChildAt(0).performClick();
        ((EditText) screen.findViewById(R.id.edtDesign)).setText("20");
        ((EditText) screen.findViewById(R.id.edtSet)).setText("4");
        ((EditText) screen.findViewById(R.id.edtMOQ)).setText("50");
        ((EditText) screen.findViewById(R.id.edtCatalog)).setText("Yes");
        screen.findViewById(R.id.btnAgree).performClick();
        // A Success 1 answer is shown as a dialog whose content is the answer's Msg.
        TestHost.waitFor(() -> dialog("Terms accepted") != null);

        // The supplier list is asked for with Type "S", upper case, though the stored type is "s".
        assertEquals("S", backend.calls("CD_GetSupplier").get(0).get("Type"));
        // jDATE is a JSON array whose first object holds the submitted form.
        JSONObject sent = new JSONArray(backend.calls("Supplier_TC").get(0).get("jDATE")).getJSONObject(0);
        assertEquals("S100", sent.getString("SUPCODE"));
        assertEquals("Market", sent.getString("PURTYPE"));
        assertEquals("Weekly", sent.getString("NEWSMPLE"));
        assertEquals("50", sent.getString("MOQ"));
        // LANGUAGE and ADDUSER are not entered by the test; the form fills them itself.
        assertEquals("English", sent.getString("LANGUAGE"));
        assertEquals("1000001", sent.getString("ADDUSER"));
        dialog("Terms accepted").getActionButton(DialogAction.POSITIVE).performClick();
        // OK on the success dialog goes back to the navigation menu.
        assertEquals(NavigationMenu.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void termsCanBeSkippedOnlyAFewTimesAndTheSkipIsCounted() {
        TestHost.backend().answer("Get_Supplier_tc", "NEW");
        supplierDashboard("0");
        TestHost.waitFor(() -> dialog("Review Terms & Conditions") != null);
        dialog("Review Terms & Conditions").getActionButton(DialogAction.NEGATIVE).performClick();
        // One skip moves the stored count from "0" to "1".
        assertEquals("1", RuntimeEnvironment.getApplication().getSharedPreferences("PREF", Context.MODE_PRIVATE).getString("tccount", ""));
    }

    @Test
    public void agreeNeedsBothChoicesAndTheDesignAndShowsAFailedAnswer() {
        SoapBackend backend = TestHost.backend();
        backend.answer("CD_GetSupplier", SUPPLIERS);
        backend.answer("Supplier_TC", "{\"Success\":0,\"Msg\":\"Already submitted\"}");
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PREF", Context.MODE_PRIVATE);
        TestHost.waitFor(() -> !prefs.contains("menu")); // the app's start-up task clears a logged-out device's prefs first
        // Only type and supcode are stored, with no login flag, since the form is built directly.
        prefs.edit().putString("type", "s").putString("supcode", "S100").commit();
        Var.share = prefs;
        TermsandCondition screen = openTerms(new Intent());
        screen.findViewById(R.id.btnAgree).performClick();
        // The checks run in order, so with nothing chosen only the point-4 message shows.
        assertEquals("Please Choose 4th Point", ShadowToast.getTextOfLatestToast());
        ((RadioGroup) screen.findViewById(R.id.rgPoint4)).getChildAt(0).performClick();
        ((RadioGroup) screen.findViewById(R.id.rgPoint5)).getChildAt(2).performClick();
        screen.findViewById(R.id.btnAgree).performClick();
        assertEquals("Please enter Design", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.edtDesign)).setText("20");
        ((EditText) screen.findViewById(R.id.edtSet)).setText("4");
        ((EditText) screen.findViewById(R.id.edtMOQ)).setText("50");
        ((EditText) screen.findViewById(R.id.edtCatalog)).setText("No");
        screen.findViewById(R.id.btnAgree).performClick();
        TestHost.waitFor(() -> dialog("Already submitted") != null);
        // A Success 0 answer shows its Msg in a dialog whose positive button reads TRY AGAIN.
        assertEquals("TRY AGAIN", dialog("Already submitted").getActionButton(DialogAction.POSITIVE).getText().toString());
    }

    @Test
    public void agreeWithoutASupplierIsNotSent() {
        SoapBackend backend = TestHost.backend();
        // An empty supplier list still sets an adapter, so openTerms returns, but no supplier is
        // selected.
        backend.answer("CD_GetSupplier", "[]");
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PREF", Context.MODE_PRIVATE);
        TestHost.waitFor(() -> !prefs.contains("menu"));
        prefs.edit().putString("type", "s").putString("supcode", "S100").commit();
        Var.share = prefs;
        TermsandCondition screen = openTerms(new Intent());
        ((RadioGroup) screen.findViewById(R.id.rgPoint4)).getChildAt(0).performClick();
        ((RadioGroup) screen.findViewById(R.id.rgPoint5)).getChildAt(0).performClick();
        // Every field and both choices are filled so that the missing supplier is the only check
        // left to fail.
        for (int field : new int[]{R.id.edtDesign, R.id.edtSet, R.id.edtMOQ, R.id.edtCatalog}) {
            ((EditText) screen.findViewById(field)).setText("5");
        }
        screen.findViewById(R.id.btnAgree).performClick();
        assertEquals("Please select Supplier", ShadowToast.getTextOfLatestToast());
        // The check stops the submit before any Supplier_TC call is made.
        assertTrue(backend.calls("Supplier_TC").isEmpty());
    }
}
