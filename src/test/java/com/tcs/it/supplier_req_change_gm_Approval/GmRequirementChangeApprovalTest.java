/*
 * Robolectric tests drive the GM approval screen for supplier requirement changes against a
 * scripted SOAP backend. The @Before method signs a GM in through the "PREF" preferences and
 * scripts one pending change. open() builds the screen and waits for the list to show that change.
 * The tests then press row or screen buttons, confirm dialogs, and check both what the user is
 * shown and what parameters each backend method received. Answers a test scripts for a method name
 * are set before the screen that uses them is built.
 */
package com.tcs.it.supplier_req_change_gm_Approval;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GmRequirementChangeApprovalTest {

    /**
     * Scripted backend that each test primes with answers by SOAP method name and later reads back
     * through calls() to see the parameters that were sent.
     */
    private SoapBackend backend;

    @Before
    public void gmSignedIn() {
        backend = TestHost.backend();
        SharedPreferences pref = RuntimeEnvironment.getApplication().getSharedPreferences("PREF", Context.MODE_PRIVATE);
        TestHost.waitFor(() -> !pref.contains("menu")); // the app's start-up task has cleared a signed-out start's prefs
        // The supcode written here is what the screen sends as EMPSRNO (checked as "900"), and
        // loginid goes out as LOGINID (checked as "GM1").
        pref.edit().putInt("login", 1).putString("type", "e").putString("loginid", "GM1").putString("supcode", "900").commit();
        // A single pending change: the row renders each supplier as code-name-city, so 7001, ANU
        // TEX and SALEM become "7001-ANU TEX-SALEM", and ENTYEAR 2024 with ENTNUMB 55 identify the
        // entry when it is approved or rejected.
        backend.answer("App_Sup_Req_Chg_Approval", "[{\"BRANCH\":\"CHENNAI\",\"PTNUMB\":\"101\",\"SECNAME\":\"SAREES\",\"VRTNAME\":\"SILK SAREE\","
                + "\"FRATE\":\"500\",\"TRATE\":\"900\",\"RANGEMODE\":\"R\",\"O_SUPCODE\":\"7001\",\"O_SUPNAME\":\"ANU TEX\",\"O_CITY\":\"SALEM\","
                + "\"N_SUPCODE\":\"7002\",\"N_SUPNAME\":\"RANI SILKS\",\"N_CITY\":\"ERODE\",\"CHANGE_QTY\":\"20\",\"ENTYEAR\":\"2024\","
                + "\"ENTNUMB\":\"55\",\"CHGREAS\":\"Supplier closed\"}]");
    }

    private sup_req_chng_gm_main open() {
        sup_req_chng_gm_main screen = Robolectric.buildActivity(sup_req_chng_gm_main.class, new Intent()).setup().get();
        ListView rows = screen.findViewById(R.id.req_chng_list);
        // The list fills asynchronously, so this waits until an adapter exists and holds exactly
        // the one scripted row.
        TestHost.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        return screen;
    }

    private static View row(sup_req_chng_gm_main screen) {
        ListView rows = screen.findViewById(R.id.req_chng_list);
        // getView with a null convertView inflates a fresh row, so its buttons carry the listeners
        // the adapter binds, whatever the ListView has laid out.
        return rows.getAdapter().getView(0, null, rows);
    }

    /**
     * Presses OK on the most recent dialog, then idles the main looper so work posted by the click
     * runs before the caller asserts.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until some dialog is showing with a message containing the text, then evaluates the
     * same test again to return that dialog.
     */
    private static AlertDialog alertShowing(String text) {
        TestHost.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && message(d).contains(text)));
        return (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && message(d).contains(text)).findFirst().get();
    }

    private static String message(Dialog d) {
        TextView m = d.findViewById(android.R.id.message);
        // Dialogs without a standard message view give an empty string, so they never match a
        // non-empty search text.
        return m == null ? "" : m.getText().toString();
    }

    @Test
    public void gmApprovesOneChangeThenAllChanges() {
        backend.answer("App_Sup_Req_Chg_App_Rej", "{\"Success\":1,\"Msg\":\"Done\"}");
        backend.answer("App_Sup_Req_App_All", "{\"Success\":1,\"Msg\":\"Done\",\"Code\":\"1\"}");
        sup_req_chng_gm_main screen = open();
        assertEquals("900", backend.calls("App_Sup_Req_Chg_Approval").get(0).get("EMPSRNO"));
        View row = row(screen);
        assertEquals("7001-ANU TEX-SALEM", ((TextView) row.findViewById(R.id.oldsup)).getText().toString());
        assertEquals("7002-RANI SILKS-ERODE", ((TextView) row.findViewById(R.id.newsup)).getText().toString());

        // Approving a single row needs no confirmation; the success alert appears only after the
        // App_Sup_Req_Chg_App_Rej reply is handled.
        row.findViewById(R.id.approve).performClick();
        AlertDialog done = alertShowing("Approved Successfully");
        Map<String, String> sent = backend.calls("App_Sup_Req_Chg_App_Rej").get(0);
        assertEquals("approve", sent.get("TYPE"));
        assertEquals("GM1", sent.get("LOGINID"));
        assertEquals("2024", sent.get("ENTYEAR"));
        assertEquals("55", sent.get("ENTNUMB"));
        // Pressing OK on the success alert starts the same screen again, which reloads the list.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(sup_req_chng_gm_main.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        screen.findViewById(R.id.apprve_all_req).performClick();
        confirm();
        alertShowing("All Requirements Approved Successfully!");
        Map<String, String> all = backend.calls("App_Sup_Req_App_All").get(0);
        assertEquals("approve", all.get("TYPE"));
        assertEquals("GM1", all.get("LOGINID"));
        assertEquals("900", all.get("EMPSRNO"));
    }

    @Test
    public void refusedRejectionFailedRejectAllAndNothingPending() {
        // A reply with Success 0 makes the screen show the "Try Again..." toast rather than an
        // alert.
        backend.answer("App_Sup_Req_Chg_App_Rej", "{\"Success\":0,\"Msg\":\"Locked\"}");
        sup_req_chng_gm_main screen = open();
        row(screen).findViewById(R.id.reject).performClick();
        TestHost.waitFor(() -> "Try Again...".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("reject", backend.calls("App_Sup_Req_Chg_App_Rej").get(0).get("TYPE"));

        // No answer is scripted for App_Sup_Req_App_All in this test; the screen ends at its
        // "under maintenance" alert, yet the call is still recorded with TYPE reject.
        screen.findViewById(R.id.rejectall_req).performClick();
        confirm();
        alertShowing("under maintenance");
        assertEquals("reject", backend.calls("App_Sup_Req_App_All").get(0).get("TYPE"));

        // With an empty pending list, the new screen shows its no-requirement alert, and
        // approve-all then only shows a toast without asking for confirmation.
        backend.answer("App_Sup_Req_Chg_Approval", "[]");
        sup_req_chng_gm_main none = Robolectric.buildActivity(sup_req_chng_gm_main.class, new Intent()).setup().get();
        alertShowing("There is No Requirement..");
        none.findViewById(R.id.apprve_all_req).performClick();
        assertEquals("There is No Requirement..Try Again", ShadowToast.getTextOfLatestToast());
    }
}
