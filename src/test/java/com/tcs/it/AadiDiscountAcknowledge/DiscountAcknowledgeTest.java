/*
 * Robolectric tests of the discount acknowledgement flows: the supplier panel on the
 * NavigationMenu dashboard and the Discount_Order screen. Each test registers canned JSON replies
 * on TestHost's SoapBackend by method name, seeds a logged-in supplier in the "PREF" prefs, builds
 * the activity and polls until the background calls have filled the list. It then checks the shown
 * rows, the validation toast for empty input, the confirmation and result dialogs, and the
 * parameters the backend recorded for each call. The dialog helper finds result dialogs by their
 * text, and supplierPrefs prepares the shared login state.
 */
package com.tcs.it.AadiDiscountAcknowledge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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
public class DiscountAcknowledgeTest {

    /**
     * Two PO rows with the same ACKSRNO; the first quantity "120.000" is expected to show as
     * "120", and the second row (5502, 5 sets) is checked in the submitted data and in the list.
     */
    private static final String POS = "[{\"ACKSRNO\":\"1\",\"REFYEAR\":\"2024\",\"REFNUMB\":\"5501\",\"ORDQNTY\":\"120.000\","
            + "\"ACKNAME\":\"ORDER\",\"NOFSETS\":\"10\"},{\"ACKSRNO\":\"1\",\"REFYEAR\":\"2024\",\"REFNUMB\":\"5502\","
            + "\"ORDQNTY\":\"60\",\"ACKNAME\":\"ORDER\",\"NOFSETS\":\"5\"}]";

    /**
     * Returns the first MaterialDialog Robolectric has recorded as shown whose content text equals
     * the argument exactly, or null when none matches; callers poll this with waitFor until the
     * dialog appears.
     */
    private static MaterialDialog dialog(String content) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof MaterialDialog && ((MaterialDialog) d).getContentView() != null
                    && content.equals(((MaterialDialog) d).getContentView().getText().toString())) {
                return (MaterialDialog) d;
            }
        }
        return null;
    }

    /**
     * Waits for the start-up clearing to finish before writing, because a clear that ran
     * afterwards would wipe the entries this method puts in.
     */
    private static void supplierPrefs() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PREF", Context.MODE_PRIVATE);
        TestHost.waitFor(() -> !prefs.contains("menu")); // the app's start-up task clears a logged-out device's prefs first
        // Grants the runtime permissions up front, so permission checks in the activities see them
        // as already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS);
        // commit() writes synchronously, so the login, type "s", supplier code G10, auth key and
        // an empty menu are visible before the activity is built.
        prefs.edit().putInt("login", 1).putString("type", "s").putString("supcode", "G10").putString("loginid", "9840012345")
                .putString("auth_key", "K1").putString("menu", "{\"MENU\":[],\"PERMISSION\":[]}").commit();
        // Points the app's shared prefs holder at the same prefs object, so code that reads
        // Var.share sees these entries.
        Var.share = prefs;
    }

    @Test
    public void dashboardPanelAcknowledgesTheSuppliersDiscountPOs() throws Exception {
        SoapBackend backend = TestHost.backend();
        backend.answer("Dis_GETSUPPLIER", "[{\"SUPCODE\":\"S200\",\"SUPNAME\":\"Aadi Silks\"}]");
        backend.answer("DISCOUNT_ACKNOWLEDGE", POS);
        // A Success of 1 is the reply that leads to the thanks dialog awaited below.
        backend.answer("DIS_ACK_SUBMIT", "{\"Success\":1,\"Msg\":\"Saved\",\"Code\":\"7\"}");
        supplierPrefs();
        NavigationMenu dashboard = Robolectric.buildActivity(NavigationMenu.class, new Intent().putExtra("type", "s")).setup().get();
        ListView pos = dashboard.findViewById(R.id.discountdespatchlistview);
        // The PO list gets its adapter only after the discount PO call returns, so the test polls
        // rather than asserting at once.
        TestHost.waitFor(() -> pos.getAdapter() != null);
        // With one discount supplier returned, the panel shows and the usual dashboard is hidden.
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.llPDYDic).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.dashLayout).getVisibility());
        // The supplier lookup is sent the logged-in code G10, and the PO call is sent the code
        // S200 that the lookup returned.
        assertEquals("G10", backend.calls("Dis_GETSUPPLIER").get(0).get("CODE"));
        assertEquals("S200", backend.calls("DISCOUNT_ACKNOWLEDGE").get(0).get("SUPCODE"));
        View row = pos.getAdapter().getView(0, null, pos);
        assertEquals("5501", ((TextView) row.findViewById(R.id.txtdespatchponumber)).getText().toString());
        assertEquals("120", ((TextView) row.findViewById(R.id.txtdespatchqty)).getText().toString());

        // With both discount and comments empty, the click only raises a toast and nothing is
        // submitted.
        dashboard.findViewById(R.id.orderacknowledge).performClick();
        assertEquals("Please Enter Comments or Discount", ShadowToast.getTextOfLatestToast());
        ((EditText) dashboard.findViewById(R.id.edtorderDis)).setText("5");
        dashboard.findViewById(R.id.orderacknowledge).performClick();
        dialog("Do you want to Acknowledge?").getActionButton(DialogAction.POSITIVE).performClick();
        String thanks = "Thanks For your valuable support. Your Comments Saved Successfully";
        TestHost.waitFor(() -> dialog(thanks) != null);
        // JDATA holds one entry per PO row: two rows give length 2, all carrying the same
        // discount.
        JSONArray sent = new JSONArray(backend.calls("DIS_ACK_SUBMIT").get(0).get("JDATA"));
        assertEquals(2, sent.length());
        JSONObject second = sent.getJSONObject(1);
        assertEquals("5", second.getString("AckDiscount"));
        // Empty comments are sent as "-".
        assertEquals("-", second.getString("AckRemarks"));
        assertEquals("S200", second.getString("SupCode"));
        assertEquals("5502", second.getString("PoNumb"));
    }

    @Test
    public void noDiscountSuppliersKeepsTheUsualDashboard() {
        // An empty supplier list is expected to keep the panel hidden and the normal dashboard
        // shown.
        TestHost.backend().answer("Dis_GETSUPPLIER", "[]");
        supplierPrefs();
        NavigationMenu dashboard = Robolectric.buildActivity(NavigationMenu.class, new Intent().putExtra("type", "s")).setup().get();
        TestHost.waitFor(() -> dashboard.findViewById(R.id.llPDYDic).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.dashLayout).getVisibility());
    }

    @Test
    public void orderScreenAcknowledgesTheNewBranchOrders() throws Exception {
        SoapBackend backend = TestHost.backend();
        backend.answer("Dis_GetOrderSupplier", POS);
        backend.answer("Dis_OrdDetail", POS);
        // Success 0 is expected to end in the "Updated failed" dialog awaited below.
        backend.answer("DIS_ACK_SUBMIT", "{\"Success\":0,\"Msg\":\"Failed\",\"Code\":\"0\"}");
        supplierPrefs();
        Discount_Order screen = Robolectric.buildActivity(Discount_Order.class,
                new Intent().putExtra("SUPCODE", "S200").putExtra("SUPNAME", "Aadi Silks")).setup().get();
        ListView orders = screen.findViewById(R.id.discountdespatchlistview);
        // Waits for both the list adapter and the single detail call, so the assertions below read
        // the detail rows.
        TestHost.waitFor(() -> orders.getAdapter() != null && backend.calls("Dis_OrdDetail").size() == 1);
        // The header is built from the SUPCODE and SUPNAME extras as "code - name".
        assertEquals("S200 - Aadi Silks", ((TextView) screen.findViewById(R.id.txtSupDet)).getText().toString());
        assertEquals("10", ((TextView) orders.getAdapter().getView(0, null, orders).findViewById(R.id.txtordernofset)).getText().toString());

        screen.findViewById(R.id.orderacknowledge).performClick();
        assertEquals("Please enter Discount or Comments", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.edtorderDis)).setText("10");
        screen.findViewById(R.id.orderacknowledge).performClick();
        TestHost.waitFor(() -> dialog("Do you want to Acknowledge?") != null);
        dialog("Do you want to Acknowledge?").getActionButton(DialogAction.POSITIVE).performClick();
        TestHost.waitFor(() -> dialog("Updated failed") != null);
        JSONObject first = new JSONArray(backend.calls("DIS_ACK_SUBMIT").get(0).get("JDATA")).getJSONObject(0);
        assertEquals("2", first.getString("AckSrNo"));
        assertEquals("1000001", first.getString("AckUser"));
        assertEquals("5501", first.getString("PoNumb"));
    }

    @Test
    public void orderDetailsShowEveryPOOfTheSupplier() {
        SoapBackend backend = TestHost.backend();
        // The summary call returns one aggregate row while the detail call returns both POs; the
        // list is expected to show the two detail rows.
        backend.answer("Dis_GetOrderSupplier", "[{\"ACKSRNO\":\"1\",\"ORDQNTY\":\"180\",\"ACKNAME\":\"ORDER\",\"NOFSETS\":\"15\"}]");
        backend.answer("Dis_OrdDetail", POS);
        supplierPrefs();
        Discount_Order screen = Robolectric.buildActivity(Discount_Order.class,
                new Intent().putExtra("SUPCODE", "S200").putExtra("SUPNAME", "Aadi Silks")).setup().get();
        ListView orders = screen.findViewById(R.id.discountdespatchlistview);
        TestHost.waitFor(() -> backend.calls("Dis_OrdDetail").size() == 1 && orders.getAdapter().getCount() == 2);
        // Polls until no recorded dialog is still showing before measuring the list.
        TestHost.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertEquals("5", ((TextView) orders.getAdapter().getView(1, null, orders).findViewById(R.id.txtordernofset)).getText().toString());
        // The list is as tall as its two rows, so the second PO is not cut off.
        int shown = orders.getLayoutParams().height;
        // Recomputes the height from the two rows; an equal result means the screen had already
        // applied the same sizing.
        Discount_Order.setListViewHeightBasedOnChildren(orders);
        assertEquals(orders.getLayoutParams().height, shown);
    }
}
