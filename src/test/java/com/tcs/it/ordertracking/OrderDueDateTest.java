/*
 * Drives the zone due-date screen for a supplier login against canned backend answers. Each test
 * starts order_tracking, waits for the PO's zone dates to load, lengthens or shortens zones with
 * the increment and decrement buttons, then confirms and checks the parameters sent to
 * APP_ZONE_TRACK_CONFIRM_DATE. Setup stores the login prefs and answers the supplier list, PO list
 * and confirm before the screen is built, so its first load reads them. A test that needs another
 * PO replaces the PO-list answer and builds a second screen. submitted() is the shared wait for
 * the success dialog after any confirm.
 */
package com.tcs.it.ordertracking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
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

import java.util.Map;

/** Order due-date confirmation / extension by zone (order_tracking: nothing starts it; reached through the manifest). */
@RunWith(RobolectricTestRunner.class)
public class OrderDueDateTest {

    private SoapBackend backend;
    /**
     * Built in setup; a test that answers a different PO overwrites it with a screen built after
     * that answer.
     */
    private order_tracking screen;

    @Before
    public void supplierPoOpen() {
        backend = TestHost.backend();
        SharedPreferences pref = RuntimeEnvironment.getApplication().getSharedPreferences("PREF", Context.MODE_PRIVATE);
        TestHost.waitFor(() -> !pref.contains("menu")); // the app's start-up task has cleared a signed-out start's prefs
        // The type and supcode written here come back as the TYPE and CODE parameters checked in
        // the first test, so they must be stored before the screen is built.
        pref.edit().putInt("login", 1).putString("type", "s").putString("loginid", "9840012345").putString("supcode", "7001").commit();
        backend.answer("APP_ZONE_TRACK_GETSUPPLIER", "[{\"SCODE\":\"7001\",\"SNAME\":\"ANU TEX\"}]");
        // 100 due days from 01-Mar-2024 end on 09-Jun-2024; every zone date asserted in the first
        // and last tests is a slice of this span.
        backend.answer("APP_ZONE_TRACK_GETPOLIST", "[{\"SCODE\":\"7001\",\"SNAME\":\"ANU TEX\",\"POYR\":\"2024\",\"PONO\":\"315\","
                + "\"PODATE\":\"01-Mar-2024\",\"DUEDATE\":\"09-Jun-2024\",\"DUEDAYS\":\"100\",\"ORDQTY\":\"40\",\"ORDVAL\":\"12000\",\"GRPSRNO\":\"1\"}]");
        backend.answer("APP_ZONE_TRACK_CONFIRM_DATE", "{\"Success\":1,\"Msg\":\"Saved\"}");
        screen = Robolectric.buildActivity(order_tracking.class, new Intent()).setup().get();
        // Zone 4's required date equal to the PO due date shows the PO list has been applied, so
        // the tests start from loaded data.
        TestHost.waitFor(() -> text(R.id.txt_req_zne4date).equals("09-Jun-2024"));
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Every confirm path ends in this dialog; returning it lets a test press its OK button
     * afterwards.
     */
    private static MaterialDialog submitted() {
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        MaterialDialog done = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Due dates Submitted Successfully", done.getContentView().getText().toString());
        return done;
    }

    @Test
    public void supplierExtendsAZoneAndConfirmsTheExtension() {
        Map<String, String> asked = backend.calls("APP_ZONE_TRACK_GETSUPPLIER").get(0);
        assertEquals("7001", asked.get("CODE"));
        assertEquals("s", asked.get("TYPE"));
        assertEquals("7001", backend.calls("APP_ZONE_TRACK_GETPOLIST").get(0).get("SUPCODE"));
        assertEquals(" PO Num : 315", text(R.id.zone_txt_ponum));
        assertEquals("Zone 2 - Production   (40%)", text(R.id.text_zone2));
        // Zone 1 takes 30 of the 100 days: 01-Mar + 30 = 31-Mar. Zone 2 then adds 40 days,
        // matching its 40% label: 31-Mar + 40 = 10-May.
        assertEquals("31-Mar-2024 (30 Days)", text(R.id.txt_act_zne1date));
        assertEquals("10-May-2024", text(R.id.txt_req_zne2date));

        // One extra day in zone 1 moves its date to 01-Apr and shifts every later zone by a day,
        // so zone 4 ends on 10-Jun, one day past the PO due date.
        screen.findViewById(R.id.z1increment).performClick();
        assertEquals("31", text(R.id.z1display));
        assertEquals("01-Apr-2024", text(R.id.txt_req_zne1date));
        assertEquals("10-Jun-2024", text(R.id.txt_req_zne4date));

        // With the plan now ending after the due date, confirm first asks through an AlertDialog.
        // The unchanged and shortened plans in the other tests go straight to the success dialog.
        screen.findViewById(R.id.btn_confirm_duedates).performClick();
        AlertDialog sure = (AlertDialog) ShadowDialog.getLatestDialog();
        sure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's work is posted to the main looper, and idling runs it before the
        // wait for the success dialog.
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog done = submitted();
        Map<String, String> sent = backend.calls("APP_ZONE_TRACK_CONFIRM_DATE").get(0);
        assertEquals("315", sent.get("PORNUMB"));
        assertEquals("2024", sent.get("PORYEAR"));
        // actdate carries the zone's loaded date and newdate the edited one, so zone 1 is sent as
        // 31-Mar to 01-Apr.
        assertEquals("31-Mar-2024", sent.get("actdatez1"));
        assertEquals("01-Apr-2024", sent.get("newdatez1"));
        assertEquals("10-Jun-2024", sent.get("newdatez4"));
        // "E" is sent when a zone was lengthened; the unchanged and shortened plans below send
        // "I".
        assertEquals("E", sent.get("ISEXTEND"));

        done.getActionButton(DialogAction.POSITIVE).performClick();
        // Pressing OK reloads the PO list, which shows up as a second recorded call.
        TestHost.waitFor(() -> backend.calls("APP_ZONE_TRACK_GETPOLIST").size() == 2);
    }

    @Test
    public void oddDueDaysSplitIntoZonesThatAddUpSoAnUnchangedPoIsConfirmed() {
        // 15 due days must be split into whole-day zones. Zone 4 landing on 16-Mar-2024 proves
        // that the parts still add up to 15.
        backend.answer("APP_ZONE_TRACK_GETPOLIST", "[{\"SCODE\":\"7001\",\"SNAME\":\"ANU TEX\",\"POYR\":\"2024\",\"PONO\":\"316\","
                + "\"PODATE\":\"01-Mar-2024\",\"DUEDATE\":\"16-Mar-2024\",\"DUEDAYS\":\"15\",\"ORDQTY\":\"40\",\"ORDVAL\":\"12000\",\"GRPSRNO\":\"1\"}]");
        // This second screen is built after the 316 answer, so it loads that PO instead of 315.
        screen = Robolectric.buildActivity(order_tracking.class, new Intent()).setup().get();
        TestHost.waitFor(() -> text(R.id.zone_txt_ponum).equals(" PO Num : 316"));
        assertEquals("16-Mar-2024", text(R.id.txt_req_zne4date));
        // No AlertDialog appears here: the success dialog follows the click directly.
        screen.findViewById(R.id.btn_confirm_duedates).performClick();
        submitted();
        assertEquals("I", backend.calls("APP_ZONE_TRACK_CONFIRM_DATE").get(0).get("ISEXTEND"));
    }

    @Test
    public void shorterZonesAreConfirmedWithoutAskingAndHistoryOpensProductionStatus() {
        // Shortening zone 3 from 10 to 9 days moves its date from 20-May to 19-May. Zone 2, which
        // ends before it, stays at 10-May.
        screen.findViewById(R.id.z3decrement).performClick();
        assertEquals("9", text(R.id.z3display));
        assertEquals("19-May-2024", text(R.id.txt_req_zne3date));
        assertEquals("10-May-2024", text(R.id.txt_req_zne2date));
        screen.findViewById(R.id.btn_confirm_duedates).performClick();
        submitted();
        assertEquals("I", backend.calls("APP_ZONE_TRACK_CONFIRM_DATE").get(0).get("ISEXTEND"));

        // The history menu item is expected to start the production-status screen.
        shadowOf(screen).clickMenuItem(R.id.action_ord_history);
        assertEquals(orderstatus_update.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
