/*
 * Drives the first page of the POMain stepper, which picks branch, section, supplier, due date and
 * selector, and its colour-code page, against canned backend answers. prefs() must run before the
 * screen is built. It points Var.share at DesignTest's login prefs and writes the login type, code
 * and entry mode that the page reads; the type decides whether the branch and selector rows
 * appear. Setup answers the colour list and section list shared by all tests, and each test adds
 * the branch, supplier, due-date and selector answers it needs. Pressing next copies the page's
 * choices into POMain.global, which the tests read directly.
 */
package com.tcs.it.poselectionentry;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;
import com.tcs.it.commondesignentry.DesignTest;
import com.tcs.it.utils.Var;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The PO-selection stepper, which nothing in the app starts: reached through the manifest with the
 * prefs its pages read (the login's type and code, and the entry mode, which no screen writes).
 */
@RunWith(RobolectricTestRunner.class)
public class POMainTest {

    private SoapBackend backend;

    @Before
    public void login() {
        backend = TestHost.backend();
        // One colour with code 11; picking it later puts 11 into the colour row's caption.
        backend.answer("ColorCodeJson", "{\"COLORS\":[{\"COL\":\"200,20,20\",\"CLRCODE\":11,\"CLRNAME\":\"RED\","
                + "\"PANCODE\":\"18-1663\",\"CLRGRP\":\"R\",\"CLNAME\":\"WARM\"}]}");
        // Section 12 is what the supplier query is then asked for.
        backend.answer("APP_DESIGN_SECTION_BETA", "[{\"SECCODE\":\"12\",\"SECNAME\":\"SAREES\",\"GRPSRNO\":3,\"REQQTYCAL\":\"Y\"}]");
    }

    /**
     * Var.share is replaced as well as written to, so the screen and the test use the same prefs
     * object.
     */
    private void prefs(String type, String code) {
        (Var.share = DesignTest.loginPrefs()).edit().putString("type", type).putString("supcode", code).putString("entrymode", "FORWARD I").commit();
    }

    @Test
    public void employeePicksBranchSectionSupplierDueDateSelectorThenColourCodes() {
        prefs("e", "E500");
        // The due date is set 10 days ahead so that the delivery-days field must read 10.
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DATE, 10);
        String dueFrom = new SimpleDateFormat("dd-MMM-yyyy").format(due.getTime());
        backend.answer("APP_DESGN_BRANCH", "[{\"BRNCODE\":\"1\",\"BRNNAME\":\"CHENNAI\"}]");
        // SUPRGDC 5 becomes the regular discount shown in edt_REGDISC.
        backend.answer("App_DESGN_SUPPLIER_BETA", "{\"MASTER\":[{\"SUPCODE\":\"S100\",\"SUPNAME\":\"RANI TEX\",\"SECCODE\":\"12\","
                + "\"SUPPCLS\":\"2\",\"SUPRGDC\":\"5\",\"SUPSPDC\":\"3\",\"ISSUPALLOWPHOTO\":\"Y\",\"DUE\":\"30.0\"}]}");
        backend.answer("APP_DESIGN_GETDUEDATE", "[{\"DUEFROM\":\"" + dueFrom + "\",\"DUETO\":\"" + dueFrom + "\"}]");
        backend.answer("APP_DESIGN_SELECTOR", "[{\"PGRCODE\":\"5\",\"PGRNAME\":\"RAVI\"}]");

        POMain screen = Robolectric.buildActivity(POMain.class, new Intent()).setup().get();
        TestHost.waitFor(() -> ((EditText) screen.findViewById(R.id.edt_DUEDATE)).getText().length() > 0
                && ((Spinner) screen.findViewById(R.id.masterselector_spinner)).getSelectedItem() != null);
        // The entry mode "FORWARD I" stored by prefs() is sent to the branch query as "F".
        assertEquals("F", backend.calls("APP_DESGN_BRANCH").get(0).get("ENTRYMODE"));
        assertEquals("1", backend.calls("APP_DESIGN_SECTION_BETA").get(0).get("BRNCODE"));
        assertEquals("12", backend.calls("App_DESGN_SUPPLIER_BETA").get(0).get("SECCODE"));
        assertEquals("S100 - RANI TEX", ((TextView) screen.findViewById(R.id.lbl_supdet)).getText().toString());
        assertEquals("5", ((EditText) screen.findViewById(R.id.edt_REGDISC)).getText().toString());
        assertEquals(dueFrom, ((EditText) screen.findViewById(R.id.edt_DUEDATE)).getText().toString());
        assertEquals("10", ((EditText) screen.findViewById(R.id.edt_DELDAYS)).getText().toString());
        assertEquals("RAVI", ((Spinner) screen.findViewById(R.id.masterselector_spinner)).getSelectedItem().toString());
        // The colour-list answer is saved into the clrcode pref, and the colour page needs it.
        TestHost.waitFor(() -> screen.getSharedPreferences("PREF", 0).getString("clrcode", "").contains("COLORS"));

        // Next moves the pager to page 1, sets the progress to 2 and shows back.
        screen.findViewById(R.id.next).performClick();
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(2, ((ProgressBar) screen.findViewById(R.id.stepperprogressbar)).getProgress());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.back).getVisibility());
        assertEquals("S100", POMain.global.getSUPCODE());
        assertEquals("1", POMain.global.getBRNACH());
        assertEquals("12", POMain.global.getSTR_SECCODE());
        // The selector is stored by its code 5, while the spinner showed the name RAVI.
        assertEquals("5", POMain.global.getSELECTOR());
        assertEquals(dueFrom, POMain.global.getDUEDATE());

        ((EditText) screen.findViewById(R.id.edt_NOOFCOLOR)).setText("2");
        ListView colours = screen.findViewById(R.id.colorcode_list);
        // Entering 2 colours must produce exactly two colour rows.
        TestHost.waitFor(() -> colours.getChildCount() == 2);
        colours.getChildAt(0).findViewById(R.id.ItemCption).performClick();
        Spinner picker = ShadowDialog.getLatestDialog().findViewById(R.id.color1_spinner);
        TestHost.waitFor(() -> picker.getAdapter() != null && picker.getSelectedView() != null);
        // Item 0 is a placeholder, so the one colour from setup sits at position 1.
        assertEquals("Select A Color", picker.getSelectedItem().toString());
        picker.setSelection(1);
        TestHost.waitFor(() -> colours.getChildCount() == 2
                && "11".equals(((TextView) colours.getChildAt(0).findViewById(R.id.ItemCption)).getText().toString()));

        // Back returns to the first page.
        screen.findViewById(R.id.back).performClick();
        assertEquals(0, ((ViewPager) screen.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void supplierLoginSkipsBranchAndNextIsRefusedWithoutASupplier() {
        prefs("s", "S100");
        POMain screen = Robolectric.buildActivity(POMain.class, new Intent()).setup().get();
        // A supplier login hides the branch and selector rows.
        assertEquals(View.GONE, screen.findViewById(R.id.branch_lay).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.selectorrow).getVisibility());
        // With no supplier list answered in this test, the page ends in the maintenance alert.
        TestHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "Under Maintainence Please Try Again Later"
                .equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // Without a branch choice, the section query goes out with BRNCODE 100.
        assertEquals("100", backend.calls("APP_DESIGN_SECTION_BETA").get(0).get("BRNCODE"));
        assertEquals("S100", backend.calls("App_DESGN_SUPPLIER_BETA").get(0).get("CODE"));

        // With no supplier loaded the regular discount is empty, so next is refused and the pager
        // stays on page 0.
        screen.findViewById(R.id.next).performClick();
        assertEquals("Please Enter Valid Regular Discount", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewPager) screen.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void englishDueDateIsReadOnAFrenchDevice() {
        Locale device = Locale.getDefault();
        // French month abbreviations differ from English, so an English date must be parsed
        // independently of the device locale.
        Locale.setDefault(Locale.FRANCE);
        try {
            prefs("e", "E500");
            Calendar due = Calendar.getInstance();
            due.add(Calendar.DATE, 10);
            // The expected text is the English form, whatever the device locale.
            String dueFrom = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(due.getTime());
            backend.answer("APP_DESGN_BRANCH", "[{\"BRNCODE\":\"1\",\"BRNNAME\":\"CHENNAI\"}]");
            backend.answer("App_DESGN_SUPPLIER_BETA", "{\"MASTER\":[{\"SUPCODE\":\"S100\",\"SUPNAME\":\"RANI TEX\",\"SECCODE\":\"12\","
                    + "\"SUPPCLS\":\"2\",\"SUPRGDC\":\"5\",\"SUPSPDC\":\"3\",\"ISSUPALLOWPHOTO\":\"Y\",\"DUE\":\"30.0\"}]}");
            // DUEFROM is sent upper-case; the screen must still read it and show the mixed-case
            // form.
            backend.answer("APP_DESIGN_GETDUEDATE", "[{\"DUEFROM\":\"" + dueFrom.toUpperCase(Locale.ENGLISH) + "\",\"DUETO\":\"" + dueFrom + "\"}]");
            POMain screen = Robolectric.buildActivity(POMain.class, new Intent()).setup().get();
            TestHost.waitFor(() -> ((EditText) screen.findViewById(R.id.edt_DUEDATE)).getText().length() > 0);
            assertEquals(dueFrom, ((EditText) screen.findViewById(R.id.edt_DUEDATE)).getText().toString());
            // The same 10 days as in the employee test, which shows the date was parsed.
            assertEquals("10", ((EditText) screen.findViewById(R.id.edt_DELDAYS)).getText().toString());
        } finally {
            Locale.setDefault(device);
        }
    }

    @Test
    public void dueDateTappedBeforeItIsLoadedOpensNothing() {
        // No due date is answered here, so the field stays empty.
        prefs("s", "S100");
        POMain screen = Robolectric.buildActivity(POMain.class, new Intent()).setup().get();
        // The maintenance alert marks that loading has settled before the field is tapped.
        TestHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        screen.findViewById(R.id.edt_DUEDATE).performClick();
        // The latest alert is still the same one, so tapping an empty due date opened no picker.
        assertEquals(shown, ShadowAlertDialog.getLatestAlertDialog());
    }
}
