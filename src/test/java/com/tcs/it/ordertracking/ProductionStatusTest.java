/*
 * Drives the production-status screens orderstatus_update and orderstatus_update_test for an
 * employee login against canned backend answers. Through open(), each test answers the PO list,
 * the three zone rows and the pre-production lock for PO 2024/315. open() builds the screen and
 * waits for the lock query that the screen makes. The test then presses a zone confirm button or
 * uses the silk quantity form and checks what was sent. The section code in the PO list selects
 * the layout and the zone number sent on confirm. The lock answer decides whether a confirm
 * reaches the backend. Missing or empty answers must produce the messages checked in
 * emptyListsAndBadPoAreTold.
 */
package com.tcs.it.ordertracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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

import java.util.Calendar;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ProductionStatusTest {

    private SoapBackend backend;

    @Before
    public void employeeSignedIn() {
        backend = TestHost.backend();
        SharedPreferences pref = RuntimeEnvironment.getApplication().getSharedPreferences("PREF", Context.MODE_PRIVATE);
        TestHost.waitFor(() -> !pref.contains("menu")); // the app's start-up task has cleared a signed-out start's prefs
        // The supcode 501 and type e stored here are expected back as CODE and TYPE of the
        // supplier-list query in the first test.
        pref.edit().putInt("login", 1).putString("type", "e").putString("loginid", "E100").putString("supcode", "501").commit();
        backend.answer("APP_ORDER_TRACK_SUPLIST_STATUS", "[{\"SCODE\":\"7001\",\"SNAME\":\"ANU TEX\"}]");
    }

    /**
     * Builds one zone row of PO 2024/315 from its status and its end date, with the time part
     * appended. All rows share the finish date 2024-03-05, which the screen shows as 05-Mar-2024.
     */
    private static String zone(String stat, String due) {
        return "{\"PORYEAR\":\"2024\",\"PORNUMB\":\"315\",\"PORQTY\":\"40\",\"PORVAL\":\"12000\",\"GRPSRNO\":\"1\",\"PRDCODE\":\"P9\","
                + "\"PORDATE\":\"2024-03-01T00:00:00\",\"POREDDT\":\"2030-12-31T00:00:00\",\"ZNEDATE\":\"" + due
                + "T00:00:00\",\"ZNESTAT\":\"" + stat + "\",\"ZNEFIND\":\"2024-03-05T00:00:00\"}";
    }

    /** Opens the screen as the menu does and waits until the PO of section sect shows its zones. */
    private orderstatus_update open(String sect, String z1, String z2, String z3, int ppLock) {
        return open(orderstatus_update.class, sect, z1, z2, z3, ppLock);
    }

    /**
     * Generic so that the same answers and wait serve both orderstatus_update and
     * orderstatus_update_test.
     */
    private <T extends android.app.Activity> T open(Class<T> screenClass, String sect, String z1, String z2, String z3, int ppLock) {
        // sect is echoed into the PO row; the tests use it to switch between the zone layout, the
        // silk layout and the ZF zone numbering.
        backend.answer("APP_ORDER_TRACK_POLIST", "[{\"PORYEAR\":\"2024\",\"PORNUMB\":\"315\",\"SECT\":\"" + sect + "\"}]");
        // Three zones ending 10, 20 and 30 Dec 2030, given the statuses passed in.
        backend.answer("APP_ORDER_TRACK_POLIST_DET", "[" + zone(z1, "2030-12-10") + "," + zone(z2, "2030-12-20") + ","
                + zone(z3, "2030-12-30") + "]");
        // A Success of 1 lets a confirm through; 0 makes the screen refuse with the pre-production
        // snackbar instead.
        backend.answer("APP_PP_LOCK_ZONE", "{\"Success\":" + ppLock + ",\"Msg\":\"\"}");
        // The count is taken before building, so the wait only passes on a lock query from this
        // new screen. Otherwise one made by a screen opened earlier in the same test would pass
        // it.
        int locks = backend.calls("APP_PP_LOCK_ZONE").size();
        T screen = Robolectric.buildActivity(screenClass, new Intent()).setup().get();
        // The test also waits for the latest dialog to close, so that clicks and assertions do not
        // run while loading is still on screen.
        TestHost.waitFor(() -> backend.calls("APP_PP_LOCK_ZONE").size() > locks && !ShadowDialog.getLatestDialog().isShowing());
        return screen;
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * Matches a substring of the content, so a dialog with other text left from an earlier step
     * does not end the wait.
     */
    private static MaterialDialog dialogShowing(String text) {
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString().contains(text));
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void supplierPoZonesShownAndCurrentZoneConfirmed() {
        backend.answer("APP_ZONE_TRACK_CONFIRM_STATUS", "{\"Success\":1,\"Msg\":\"Saved\"}");
        // Zone 1 finished and zones 2 and 3 pending make zone 2 the current zone.
        orderstatus_update screen = open("SK", "F", "N", "N", 1);

        assertEquals("501", backend.calls("APP_ORDER_TRACK_SUPLIST_STATUS").get(0).get("CODE"));
        assertEquals("e", backend.calls("APP_ORDER_TRACK_SUPLIST_STATUS").get(0).get("TYPE"));
        assertEquals("7001", backend.calls("APP_ORDER_TRACK_POLIST").get(0).get("SUPCODE"));
        assertEquals("315", backend.calls("APP_ORDER_TRACK_POLIST_DET").get(0).get("PONUMB"));
        assertEquals("2024", backend.calls("APP_PP_LOCK_ZONE").get(0).get("POYEAR"));
        assertEquals("PO NUM : 315", text(screen.findViewById(R.id.zone_txt_statponum)));
        assertEquals("PO Date : 01-Mar-2024", text(screen.findViewById(R.id.zone_txt_statpodate)));
        assertEquals("Cutting & Making    ", text(screen.findViewById(R.id.text_zn2)));
        assertEquals("05-Mar-2024", text(screen.findViewById(R.id.zone1sumfinishdate)));
        assertEquals("End Date : 20-Dec-2030", text(screen.findViewById(R.id.stat_zne2_enddate)));
        // Only the current zone offers a confirm button; the finished zone 1 does not.
        assertTrue(screen.findViewById(R.id.stat_zne2_btnConfirm).isShown());
        assertTrue(!screen.findViewById(R.id.stat_zne1_btnConfirm).isShown());

        screen.findViewById(R.id.stat_zne2_btnConfirm).performClick();
        MaterialDialog done = dialogShowing("Status updated Successfully");
        Map<String, String> sent = backend.calls("APP_ZONE_TRACK_CONFIRM_STATUS").get(0);
        assertEquals("315", sent.get("PORNUMB"));
        assertEquals("2024", sent.get("PORYEAR"));
        // The zone sent is the number of the zone whose button was pressed.
        assertEquals("2", sent.get("ZONE"));
        done.getActionButton(DialogAction.POSITIVE).performClick();
        // Pressing OK starts the same screen again, which reloads the PO.
        assertEquals(orderstatus_update.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void silkPoReadyQuantitiesAreSubmittedWithTheDispatchDate() throws Exception {
        backend.answer("SILKPOLIST", "[{\"poryear\":\"2024\",\"pornumb\":\"315\",\"porsrno\":\"1\",\"prdcode\":\"P9\",\"porprat\":\"300\","
                + "\"pordesg\":\"D-44\",\"PORQTY\":\"10\",\"PORVAL\":\"3000\",\"supcode\":\"7001\",\"PenQty\":\"4\"}]");
        backend.answer("SILKPOLISTSubmit", "{\"Success\":1,\"Msg\":\"Saved\"}");
        // A SILKS PO shows the quantity form in place of the zone 3 card.
        orderstatus_update screen = open("SILKS", "F", "F", "N", 1);
        ListView rows = screen.findViewById(R.id.qtyList);
        TestHost.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        assertEquals("2024", backend.calls("SILKPOLIST").get(0).get("PORYEAR"));
        assertTrue(screen.findViewById(R.id.cardSilkQty).isShown());
        assertTrue(!screen.findViewById(R.id.card_zne3).isShown());
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("D-44", text(row.findViewById(R.id.qtyDesign)));

        // Submitting before a dispatch date is picked is refused with a toast.
        screen.findViewById(R.id.silkQtySubmit).performClick();
        assertEquals("Please Choose dispatch date", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.trQtyDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        // The day picked is three days from today, so the test does not depend on the calendar.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The field's text is read back to compare with DESDATE, so the test does not fix a date
        // format of its own.
        String date = text(screen.findViewById(R.id.qtyDate));

        ((EditText) row.findViewById(R.id.qtyReadyQty)).setText("7");
        screen.findViewById(R.id.silkQtySubmit).performClick();
        // 7 is refused. The expected values fit ready plus PenQty measured against PORQTY: 7 + 4 =
        // 11 exceeds 10.
        assertEquals("Ready Qty is higher than total Qty", ShadowToast.getTextOfLatestToast());

        ((EditText) row.findViewById(R.id.qtyReadyQty)).setText("5");
        screen.findViewById(R.id.silkQtySubmit).performClick();
        dialogShowing("Status updated Successfully");
        // JDATA is a JSON array string with one object per row, and this PO has one row.
        JSONObject line = new JSONArray(backend.calls("SILKPOLISTSubmit").get(0).get("JDATA")).getJSONObject(0);
        assertEquals("315", line.getString("PORNUMB"));
        assertEquals("7001", line.getString("SUPCODE"));
        assertEquals("D-44", line.getString("DESNUMB"));
        // These fit 5 ready + 4 pending = 9, leaving 10 − 9 = 1 of PORQTY.
        assertEquals(9, line.getInt("DPORQTY"));
        assertEquals(1, line.getInt("BPORQTY"));
        assertEquals(date, line.getString("DESDATE"));
    }

    @Test
    public void zfFirstZoneSendsZoneSixAndLockedSecondZoneIsRefused() {
        backend.answer("APP_ZONE_TRACK_CONFIRM_STATUS", "{\"Success\":1,\"Msg\":\"Saved\"}");
        orderstatus_update zf = open("ZF", "N", "N", "N", 1);
        // Under ZF, confirming the first zone is expected to send zone 6 rather than 1.
        zf.findViewById(R.id.stat_zne1_btnConfirm).performClick();
        dialogShowing("Status updated Successfully");
        assertEquals("6", backend.calls("APP_ZONE_TRACK_CONFIRM_STATUS").get(0).get("ZONE"));

        // A second screen in the same test, this time with the lock answered 0.
        orderstatus_update locked = open("SK", "F", "N", "N", 0);
        locked.findViewById(R.id.stat_zne2_btnConfirm).performClick();
        // The snackbar is shown through posted work, so the main looper is idled before its text
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("First Complete Your Pre Production Sample Entry!", text(locked.findViewById(R.id.snackbar_text)));
        // The count stays at 1 from the ZF confirm, so the refused confirm made no call.
        assertEquals(1, backend.calls("APP_ZONE_TRACK_CONFIRM_STATUS").size());
    }

    @Test
    public void emptyListsAndBadPoAreTold() {
        // An empty supplier list must end in this dialog rather than an empty screen.
        backend.answer("APP_ORDER_TRACK_SUPLIST_STATUS", "[]");
        Robolectric.buildActivity(orderstatus_update.class, new Intent()).setup();
        dialogShowing("No Supplier Is Pending For Production Status");

        backend.answer("APP_ORDER_TRACK_SUPLIST_STATUS", "[{\"SCODE\":\"7001\",\"SNAME\":\"ANU TEX\"}]");
        // The supplier list is filled but no PO list is answered yet, so the no-PO message is
        // expected.
        Robolectric.buildActivity(orderstatus_update.class, new Intent()).setup();
        dialogShowing("No PO Is Pending For This Supplier");

        // The PO list is answered but its zone details are not, which must be reported as an
        // invalid PO.
        backend.answer("APP_ORDER_TRACK_POLIST", "[{\"PORYEAR\":\"2024\",\"PORNUMB\":\"315\",\"SECT\":\"SK\"}]");
        Robolectric.buildActivity(orderstatus_update.class, new Intent()).setup();
        // All shown dialogs are searched, because the alert need not be the latest dialog.
        TestHost.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof android.app.AlertDialog && d.isShowing()
                && "Invalid PO Try Another PO".equals(((TextView) d.findViewById(android.R.id.message)).getText().toString())));
    }

    @Test
    public void finishedZonesWithoutAFinishDateStillShowThePo() {
        // The same data is run through both screens, and each must show the PO.
        for (Class<? extends android.app.Activity> screenClass : java.util.Arrays.asList(orderstatus_update.class, orderstatus_update_test.class)) {
            backend.answer("APP_ORDER_TRACK_POLIST", "[{\"PORYEAR\":\"2024\",\"PORNUMB\":\"315\",\"SECT\":\"SK\"}]");
            // Blanking ZNEFIND in every row gives all three finished zones an empty finish date.
            backend.answer("APP_ORDER_TRACK_POLIST_DET", ("[" + zone("F", "2030-12-10") + "," + zone("F", "2030-12-20") + ","
                    + zone("F", "2030-12-30") + "]").replace("2024-03-05T00:00:00", ""));
            android.app.Activity screen = Robolectric.buildActivity(screenClass, new Intent()).setup().get();
            TestHost.waitFor(() -> text(screen.findViewById(R.id.zone_txt_statponum)).equals("PO NUM : 315"));
            // A missing finish date shows as empty text while the PO header still loads.
            assertEquals("", text(screen.findViewById(R.id.zone2sumfinishdate)));
        }
    }

    @Test
    public void trialScreenConfirmsTheCurrentZoneOfThePo() {
        backend.answer("APP_ZONE_TRACK_CONFIRM_STATUS", "{\"Success\":1,\"Msg\":\"Saved\"}");
        orderstatus_update_test screen = open(orderstatus_update_test.class, "ZF", "N", "N", "N", 1);
        assertEquals("PO NUM : 315", text(screen.findViewById(R.id.zone_txt_statponum)));
        screen.findViewById(R.id.stat_zne1_btnConfirm).performClick();
        dialogShowing("Status updated Successfully");
        // The trial screen sends zone 1 for a ZF PO's first zone, where orderstatus_update sends
        // 6.
        assertEquals("1", backend.calls("APP_ZONE_TRACK_CONFIRM_STATUS").get(0).get("ZONE"));
    }
}
