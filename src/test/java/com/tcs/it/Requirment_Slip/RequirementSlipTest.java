/*
 * Robolectric tests for the requirement slip flow, from supplier to target month to products with
 * a dispatch date. Before each test, sign-in is written straight into the "PREF" shared
 * preferences, and a default target-month reply is registered. Each screen loads asynchronously,
 * so tests wait on adapter counts or dialogs. The next screen is built from the intent the
 * previous one started. The second test covers the supplier login, which skips the supplier
 * choice, along with the timeout and empty-list dialogs.
 */
package com.tcs.it.Requirment_Slip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;
import com.tcs.it.menus.NavigationMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

/** Requirement slip per supplier and month: nothing starts ReqSlp_Supplier, so it is reached through the manifest. */
@RunWith(RobolectricTestRunner.class)
public class RequirementSlipTest {

    private SoapBackend backend;
    private SharedPreferences pref;

    @Before
    public void employeeSignedIn() {
        backend = TestHost.backend();
        pref = RuntimeEnvironment.getApplication().getSharedPreferences("PREF", Context.MODE_PRIVATE);
        // Sign-in is only written after this wait, so the start-up task cannot clear it.
        TestHost.waitFor(() -> !pref.contains("menu")); // the app's start-up task has cleared a signed-out start's prefs
        // Employee sign-in as E100; supplier logins set type "s" and their own supcode instead.
        pref.edit().putInt("login", 1).putString("type", "e").putString("loginid", "E100").putString("supcode", "501").commit();
        // Default month reply, replaced by an empty list in the second test.
        backend.answer("REQSLP_TARGETMONTH", "[{\"SUPCODE\":\"7001\",\"PTNAME\":\"APR-2024\",\"PTFNUMB\":\"101\",\"PTTNUMB\":\"130\",\"TOTLDES\":\"12\"}]");
    }

    /**
     * Waits for a showing dialog whose message contains the text and returns it; the lookup
     * repeats the wait's filter.
     */
    private static AlertDialog alertShowing(String text) {
        TestHost.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && message(d).contains(text)));
        return (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && message(d).contains(text)).findFirst().get();
    }

    private static String message(Dialog d) {
        TextView m = d.findViewById(android.R.id.message);
        // Dialogs without a message view, such as the date picker, yield "" so the stream filter
        // can run over every shown dialog.
        return m == null ? "" : m.getText().toString();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void supplierThenMonthThenItsProductsWithADispatchDate() {
        backend.answer("REQSLP_GETSUPPLIER", "[{\"SUPCODE\":\"7001\",\"SUPNAME\":\"ANU TEX\",\"SGRCODE\":\"G12\"}]");
        backend.answer("REQSLP_GETPRDCT", "[{\"PRDCODE\":\"P9\",\"PRDNAME\":\"SILK SAREE\",\"GRPNAME\":\"SILKS\",\"FRATE\":\"500\","
                + "\"TRATE\":\"900\",\"PRATE\":\"600\",\"NOFCLR\":\"3\",\"TOTLDES\":\"4\"}]");
        ReqSlp_Supplier suppliers = Robolectric.buildActivity(ReqSlp_Supplier.class, new Intent()).setup().get();
        ListView rows = suppliers.findViewById(R.id.RSlist);
        TestHost.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        // An employee login requests suppliers with TYPE "E".
        assertEquals("E", backend.calls("REQSLP_GETSUPPLIER").get(0).get("TYPE"));
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("ANU TEX", text(row.findViewById(R.id.reqSupName)));
        rows.performItemClick(row, 0, 0);
        Intent next = shadowOf(suppliers).getNextStartedActivity();
        // The click stores the row's SGRCODE, not its SUPCODE, under "rssupcode", and the month
        // screen sends it as SGRCODE.
        assertEquals("G12", pref.getString("rssupcode", ""));

        Requir_month months = Robolectric.buildActivity(Requir_month.class, next).setup().get();
        ListView monthRows = months.findViewById(R.id.reqslipMonth);
        TestHost.waitFor(() -> monthRows.getAdapter() != null && monthRows.getAdapter().getCount() == 1);
        assertEquals("G12", backend.calls("REQSLP_TARGETMONTH").get(0).get("SGRCODE"));
        View month = monthRows.getAdapter().getView(0, null, monthRows);
        // TOTLDES is shown with the suffix " No's": 12 becomes "12 No's".
        assertEquals("12 No's", text(month.findViewById(R.id.summaryCount)));
        monthRows.performItemClick(month, 0, 0);
        next = shadowOf(months).getNextStartedActivity();
        assertEquals(RequirmentSlip.class.getName(), next.getComponent().getClassName());

        RequirmentSlip slip = Robolectric.buildActivity(RequirmentSlip.class, next).setup().get();
        RecyclerView products = slip.findViewById(R.id.reqslip);
        TestHost.waitFor(() -> products.getChildCount() == 1);
        Map<String, String> asked = backend.calls("REQSLP_GETPRDCT").get(0);
        assertEquals("G12", asked.get("SGRCODE"));
        // FTAR and TTAR come from the picked month's PTFNUMB and PTTNUMB, 101 and 130.
        assertEquals("101", asked.get("FTAR"));
        assertEquals("130", asked.get("TTAR"));
        View product = products.getChildAt(0);
        // The product label is "PRDCODE / PRDNAME", and prate shows PRATE.
        assertEquals("P9 / SILK SAREE", text(product.findViewById(R.id.prdNum)));
        assertEquals("600", text(product.findViewById(R.id.prate)));

        product.findViewById(R.id.choosedate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // The chosen date is two days after today.
        day.add(Calendar.DAY_OF_MONTH, 2);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is idled so the date-set listener runs before the label is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The button shows the chosen date as dd-MMM-yyyy in US English.
        assertEquals(new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(day.getTime()), text(product.findViewById(R.id.choosedate)));
        product.findViewById(R.id.btnCnfrm).performClick();
        assertEquals("Clicked", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void supplierOwnMonthsAndEmptyOrFailingLists() {
        // No REQSLP_GETSUPPLIER reply is registered, so the load times out and the dialog's OK
        // sends the user to NavigationMenu.
        ReqSlp_Supplier failed = Robolectric.buildActivity(ReqSlp_Supplier.class, new Intent()).setup().get();
        alertShowing("Connection TimeOut. Please Try Again").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NavigationMenu.class.getName(), shadowOf(failed).getNextStartedActivity().getComponent().getClassName());

        // A supplier login skips the supplier list, and its own supcode is sent as SGRCODE.
        pref.edit().putString("type", "s").putString("supcode", "7001").commit();
        backend.answer("REQSLP_TARGETMONTH", "[]");
        Requir_month months = Robolectric.buildActivity(Requir_month.class, new Intent()).setup().get();
        AlertDialog none = alertShowing("There is No Pending Supplier.");
        assertEquals("7001", backend.calls("REQSLP_TARGETMONTH").get(0).get("SGRCODE"));
        none.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no months, the dialog's OK opens ReqSlp_Supplier.
        assertEquals(ReqSlp_Supplier.class.getName(), shadowOf(months).getNextStartedActivity().getComponent().getClassName());
    }
}
