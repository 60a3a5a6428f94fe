/*
 * Robolectric tests for the HOD zone due-date approval flow: the supplier screen loads pending
 * suppliers and the POs of the listed supplier, a tapped PO opens the final screen with its zone
 * list, and approve or reject posts to APP_HOD_APPROVE_ZONE. Each test seeds PREF as a signed-in
 * employee, scripts replies per service on the shared SoapBackend and checks the outcome through
 * the parameters it recorded and the dialogs shown.
 */
package com.tcs.it.Order_Tracking_Approval;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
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

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ZoneDueDateApprovalTest {

    private SoapBackend backend;
    private SharedPreferences pref;

    @Before
    public void employeeSignedIn() {
        backend = TestHost.backend();
        pref = RuntimeEnvironment.getApplication().getSharedPreferences("PREF", Context.MODE_PRIVATE);
        TestHost.waitFor(() -> !pref.contains("menu")); // the app's start-up task has cleared a signed-out start's prefs
        pref.edit().putInt("login", 1).putString("type", "e").putString("loginid", "E100")
                .putString("supcode", "501").commit();
    }

    /**
     * Only the latest dialog is polled, so the awaited text must belong to the dialog on top;
     * message reads both MaterialDialog content and standard alert text.
     */
    private static Dialog dialogShowing(String text) {
        TestHost.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && message(d).contains(text);
        });
        return ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog d) {
        // A MaterialDialog keeps its text in its content view rather than android.R.id.message; a
        // dialog with neither yields an empty string.
        if (d instanceof MaterialDialog) {
            TextView content = ((MaterialDialog) d).getContentView();
            return content == null ? "" : content.getText().toString();
        }
        TextView m = d.findViewById(android.R.id.message);
        return m == null ? "" : m.getText().toString();
    }

    @Test
    public void hodPicksSupplierThenPoAndApprovesTheZoneDueDates() {
        backend.answer("APP_ORDER_TRACK_SUPLIST", "[{\"SUPCODE\":\"7001\",\"SUPNAME\":\"ANU TEX\",\"CTYNAME\":\"SALEM\"}]");
        backend.answer("APP_ORDER_TRACK_SUPLIST_DET", "[{\"PORYEAR\":\"2024\",\"PORNUMB\":\"315\",\"PORQTY\":\"40\","
                + "\"PORVAL\":\"12000\",\"PORDATE\":\"01-Mar-2024\",\"POREDDT\":\"30-Apr-2024\"}]");
        Order_tracking_Approval screen = Robolectric.buildActivity(Order_tracking_Approval.class, new Intent()).setup().get();
        ListView pos = screen.findViewById(R.id.po_list);
        TestHost.waitFor(() -> pos.getAdapter() != null && pos.getAdapter().getCount() == 1);

        // The employee's supcode pref, 501, goes out as EMPSRNO, and the PO list is asked for
        // supplier 7001 without any tap.
        assertEquals("501", backend.calls("APP_ORDER_TRACK_SUPLIST").get(0).get("EMPSRNO"));
        assertEquals("7001", backend.calls("APP_ORDER_TRACK_SUPLIST_DET").get(0).get("SUPCODE"));
        android.view.View row = pos.getAdapter().getView(0, null, pos);
        // Quantity gets a Pcs suffix and value a rupee sign, from PORQTY 40 and PORVAL 12000.
        assertEquals("40 Pcs", ((TextView) row.findViewById(R.id.ordqty)).getText().toString());
        assertEquals("\u20B9 12000", ((TextView) row.findViewById(R.id.ordval)).getText().toString());
        pos.performItemClick(row, 0, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Order_tracking_Approval_final.class.getName(), next.getComponent().getClassName());
        // Tapping a PO stores its number under ponumb_track for the final screen and starts it.
        assertEquals("315", pref.getString("ponumb_track", ""));

        backend.answer("APP_ZONE_LIST_FINAL", "[{\"ZNENAME\":\"CUTTING\",\"ZNEDATE\":\"10-Apr-2024\",\"ZNEDUED\":\"15-Apr-2024\","
                + "\"ZNECODE\":\"2\",\"ZNEDAYS\":\"60\"}]");
        backend.answer("APP_HOD_APPROVE_ZONE", "{\"Success\":1,\"Msg\":\"OK\",\"Code\":\"1\"}");
        // The final screen is built from the very intent the list screen started.
        Order_tracking_Approval_final fin = Robolectric.buildActivity(Order_tracking_Approval_final.class, next).setup().get();
        ListView zones = fin.findViewById(R.id.zone_list);
        TestHost.waitFor(() -> zones.getAdapter() != null && zones.getAdapter().getCount() == 1);
        android.view.View zone = zones.getAdapter().getView(0, null, zones);
        // The label joins ZNECODE, ZNENAME and ZNEDAYS as ZONE 2 - CUTTING (60%), and the required
        // date shown is ZNEDUED, not ZNEDATE.
        assertEquals("ZONE 2 - CUTTING   (60%) DAYS FROM ORDER DATE", ((TextView) zone.findViewById(R.id.txt_zone)).getText().toString());
        assertEquals("15-Apr-2024", ((TextView) zone.findViewById(R.id.txt_reqdate)).getText().toString());

        fin.findViewById(R.id.btn_approve).performClick();
        Dialog done = dialogShowing("Submitted Successfull");
        // The approval sends the PO year and number, the employee's loginid and TYPE approve; a
        // Success of 1 raises the success dialog.
        Map<String, String> sent = backend.calls("APP_HOD_APPROVE_ZONE").get(0);
        assertEquals("2024", sent.get("PORYEAR"));
        assertEquals("315", sent.get("PORNUMB"));
        assertEquals("E100", sent.get("LOGINID"));
        assertEquals("approve", sent.get("TYPE"));
        ((AlertDialog) done).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the OK handler's posted work run before the started activity is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Order_tracking_Approval.class.getName(), shadowOf(fin).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noPendingSupplierAndServiceFailuresAreTold() {
        backend.answer("APP_ORDER_TRACK_SUPLIST", "[]");
        // An empty supplier array gives the no-pending message rather than the maintenance one.
        Robolectric.buildActivity(Order_tracking_Approval.class, new Intent()).setup();
        dialogShowing("No Supplier Is Pending");

        // the PO list fails (no answer): under maintenance, OK leads back to the menu
        backend.answer("APP_ORDER_TRACK_SUPLIST", "[{\"SUPCODE\":\"7001\",\"SUPNAME\":\"ANU TEX\",\"CTYNAME\":\"SALEM\"}]");
        // Only the supplier list is answered now, so the PO detail call fails and raises the
        // maintenance alert.
        Order_tracking_Approval screen = Robolectric.buildActivity(Order_tracking_Approval.class, new Intent()).setup().get();
        Dialog down = dialogShowing("under maintenance");
        ((AlertDialog) down).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NavigationMenu.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // a rejected approval that the service refuses shows the error
        pref.edit().putString("poyear_track", "2024").putString("ponumb_track", "315").commit();
        // The final screen is built with an empty intent, so the PO keys the list screen would
        // store are seeded here first.
        backend.answer("APP_ZONE_LIST_FINAL", "[]");
        Order_tracking_Approval_final fin = Robolectric.buildActivity(Order_tracking_Approval_final.class, new Intent()).setup().get();
        dialogShowing("There is no Details For PO");
        // Reject stays possible with no zones listed; with no approval reply registered it fails,
        // yet the call is still recorded with TYPE reject.
        fin.findViewById(R.id.btn_reject).performClick();
        dialogShowing("under maintenance");
        assertEquals("reject", backend.calls("APP_HOD_APPROVE_ZONE").get(0).get("TYPE"));
    }

    @Test
    public void failedSupplierListAndRefusedApprovalAreTold() {
        // No reply is registered at all here, so the supplier list itself fails with the
        // maintenance message.
        Robolectric.buildActivity(Order_tracking_Approval.class, new Intent()).setup();
        dialogShowing("under maintenance");

        pref.edit().putString("poyear_track", "2024").putString("ponumb_track", "315").commit();
        backend.answer("APP_ZONE_LIST_FINAL", "[{\"ZNENAME\":\"CUTTING\",\"ZNEDATE\":\"10-Apr-2024\",\"ZNEDUED\":\"15-Apr-2024\","
                + "\"ZNECODE\":\"2\",\"ZNEDAYS\":\"60\"}]");
        // A Success of 0 makes the screen show the service's Msg text as it came.
        backend.answer("APP_HOD_APPROVE_ZONE", "{\"Success\":0,\"Msg\":\"Zone dates already approved\",\"Code\":\"0\"}");
        Order_tracking_Approval_final fin = Robolectric.buildActivity(Order_tracking_Approval_final.class, new Intent()).setup().get();
        ListView zones = fin.findViewById(R.id.zone_list);
        TestHost.waitFor(() -> zones.getAdapter() != null && zones.getAdapter().getCount() == 1);
        fin.findViewById(R.id.btn_approve).performClick();
        dialogShowing("Zone dates already approved");
    }
}
