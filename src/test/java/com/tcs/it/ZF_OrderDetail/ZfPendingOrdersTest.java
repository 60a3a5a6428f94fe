/*
 * Robolectric tests of the employee pending-order screens. The first test walks from
 * OP_OrderSummary to OP_SupplierDetails to OP_OrderDetails. Each screen's started intent is
 * captured and passed to the next buildActivity, so the section group chosen on the summary
 * reaches later calls. Along the way it checks the parameters sent and the formatted text on each
 * screen. The second test shows the alert each screen gives for an empty list or an unanswered
 * call. The third searches a supplier list that failed to load.
 */
package com.tcs.it.ZF_OrderDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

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

@RunWith(RobolectricTestRunner.class)
public class ZfPendingOrdersTest {

    private SoapBackend backend;
    private SharedPreferences pref;

    @Before
    public void employeeSignedIn() {
        // Fetched in @Before so each test gets a backend reset of answers and calls.
        backend = TestHost.backend();
        pref = RuntimeEnvironment.getApplication().getSharedPreferences("PREF", Context.MODE_PRIVATE);
        TestHost.waitFor(() -> !pref.contains("menu")); // the app's start-up task has cleared a signed-out start's prefs
        // Signs in as employee E100 (type "e") without passing through the login screen.
        pref.edit().putInt("login", 1).putString("type", "e").putString("loginid", "E100").putString("supcode", "501").commit();
    }

    /**
     * Polls every dialog shown so far and passes as soon as one still showing has a message
     * containing the text.
     */
    private static void alertShowing(String text) {
        TestHost.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && message(d).contains(text)));
    }

    /**
     * Dialogs without an android.R.id.message view yield "", so they never match and never throw.
     */
    private static String message(Dialog d) {
        TextView m = d.findViewById(android.R.id.message);
        return m == null ? "" : m.getText().toString();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void summaryOfASectionGroupThenFabricSuppliersThenTheirPendingOrders() {
        // The first entry is a placeholder with MODE "0", so the spinner holds 2 items and the
        // real group is at position 1.
        backend.answer("OP_GETSECGROUP", "{\"RESULT\":[{\"SECTION\":\"Select Section group\",\"MODE\":\"0\"},{\"SECTION\":\"ZF SAREES\",\"MODE\":\"ZF\"}]}");
        backend.answer("OP_ORDERSUMMARY", "[{\"TOLFABPO\":\"4\",\"TOLGRNPO\":\"2\",\"ORDERQTY\":\"1200\",\"ORDERVAL\":\"360000\",\"SPLITQTY\":\"800\","
                + "\"SPLITVAL\":\"240000\",\"NOTSPLITQTY\":\"400\",\"NOTSPLITVAL\":\"120000\",\"RECQTY\":\"500\",\"RECVAL\":\"150000\","
                + "\"SPLITPENQTY\":\"300\",\"SPLITPENVAL\":\"90000\"}]");
        OP_OrderSummary summary = Robolectric.buildActivity(OP_OrderSummary.class, new Intent()).setup().get();
        Spinner groups = summary.findViewById(R.id.getSecGroupDet);
        TestHost.waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getCount() == 2);
        // Section groups are requested with MODE "E".
        assertEquals("E", backend.calls("OP_GETSECGROUP").get(0).get("MODE"));
        // Selecting position 1 triggers the summary call for the "ZF SAREES" group with its MODE
        // "ZF" as CODE.
        groups.setSelection(1);
        // Quantities are shown with two spaces and "Pcs": ORDERQTY "1200" gives "1200  Pcs".
        TestHost.waitFor(() -> text(summary.findViewById(R.id.txtOrdQty)).equals("1200  Pcs"));
        assertEquals("ZF SAREES", backend.calls("OP_ORDERSUMMARY").get(0).get("SECTION"));
        assertEquals("ZF", backend.calls("OP_ORDERSUMMARY").get(0).get("CODE"));
        // TOLFABPO "4" is shown as "4  No's"; NOTSPLITVAL "120000" is shown with two spaces and
        // the rupee sign.
        assertEquals("4  No's", text(summary.findViewById(R.id.txtFOB)));
        assertEquals("120000  \u20B9", text(summary.findViewById(R.id.txtNSpltVal)));

        summary.findViewById(R.id.llFabric).performClick();
        Intent next = shadowOf(summary).getNextStartedActivity();
        assertEquals(OP_SupplierDetails.class.getName(), next.getComponent().getClassName());

        // ORDERQTY and POCOUNT are JSON numbers here, not strings; the row text below shows them
        // as 40 and 2.
        backend.answer("OP_GETSUPPLIERDET", "[{\"SUPCODE\":\"7001\",\"SUPNAME\":\"ANU TEX\",\"CTYNAME\":\"SALEM\",\"ORDERQTY\":40,"
                + "\"ORDERVAL\":\"12000\",\"POCOUNT\":2}]");
        OP_SupplierDetails suppliers = Robolectric.buildActivity(OP_SupplierDetails.class, next).setup().get();
        ListView rows = suppliers.findViewById(R.id.opSupplier);
        TestHost.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        // Supplier details are asked for with TYPE "F" and the group name carried by the intent.
        assertEquals("F", backend.calls("OP_GETSUPPLIERDET").get(0).get("TYPE"));
        assertEquals("ZF SAREES", backend.calls("OP_GETSUPPLIERDET").get(0).get("SECGROUP"));
        View row = rows.getAdapter().getView(0, null, rows);
        // Built from POCOUNT, ORDERQTY and ORDERVAL: 2, 40 and 12000.
        assertEquals("No'f PO : 2 & Qty : 40 / Value : 12000", text(row.findViewById(R.id.adp_ordDet)));
        rows.performItemClick(row, 0, 0);
        next = shadowOf(suppliers).getNextStartedActivity();
        assertEquals(OP_OrderDetails.class.getName(), next.getComponent().getClassName());

        // FRMDATE is empty, so the order row shows " :  Nil " instead of a date, while TODATE is
        // shown as given.
        backend.answer("OP_GETORDERDET", "[{\"PORYEAR\":\"2024\",\"PORNUMB\":\"315\",\"ORDDATE\":\"01-Mar-2024\",\"POMODE\":\"ZF\","
                + "\"SUPNAME\":\"ANU TEX\",\"FRMDATE\":\"\",\"TODATE\":\"30-Apr-2024\",\"FAB_FDATE\":\"\",\"FAB_TDATE\":\"\",\"OrderQty\":\"40\","
                + "\"ORDERVAL\":\"12000\",\"Splitqty\":\"30\",\"Splitval\":\"9000\",\"NotSplitqty\":\"10\",\"NotSplitval\":\"3000\","
                + "\"Recqty\":\"20\",\"Recval\":\"6000\",\"SplitPenqty\":\"10\",\"SplitPenval\":\"3000\"}]");
        OP_OrderDetails orders = Robolectric.buildActivity(OP_OrderDetails.class, next).setup().get();
        ListView pos = orders.findViewById(R.id.lvOrderDet);
        TestHost.waitFor(() -> pos.getAdapter() != null && pos.getAdapter().getCount() == 1);
        Map<String, String> sent = backend.calls("OP_GETORDERDET").get(0);
        assertEquals("7001", sent.get("SUPCODE"));
        // The supplier code 7001 from the clicked row and MODE "F" reach the order call.
        assertEquals("F", sent.get("MODE"));
        assertEquals("ZF SAREES", sent.get("SECGROUP"));
        View po = pos.getAdapter().getView(0, null, pos);
        assertEquals(" : 2024 / 315", text(po.findViewById(R.id.podet)));
        assertEquals(" :  Nil ", text(po.findViewById(R.id.txtfromdate)));
        assertEquals(" : 30-Apr-2024", text(po.findViewById(R.id.txttodate)));
        assertEquals(" : 30  Pcs", text(po.findViewById(R.id.txtspltqty)));
        assertEquals(" : 9000  \u20B9", text(po.findViewById(R.id.txtspltval)));
        assertTrue(po.findViewById(R.id.linear1).getVisibility() == View.VISIBLE);
    }

    @Test
    public void emptyOrFailingListsAreTold() {
        // With only one group and no placeholder, the summary loads without a selection and its
        // empty answer gives the alert.
        backend.answer("OP_GETSECGROUP", "{\"RESULT\":[{\"SECTION\":\"ZF SAREES\",\"MODE\":\"ZF\"}]}");
        backend.answer("OP_ORDERSUMMARY", "[]");
        Robolectric.buildActivity(OP_OrderSummary.class, new Intent()).setup();
        alertShowing("There is No Pending Supplier.");

        // OP_GETSUPPLIERDET has no answer on file, and the screen reports this as a connection
        // timeout.
        Robolectric.buildActivity(OP_SupplierDetails.class, new Intent()).setup();
        alertShowing("Connection TimeOut. Please Try Again");

        backend.answer("OP_GETORDERDET", "[]");
        Robolectric.buildActivity(OP_OrderDetails.class, new Intent()).setup();
        alertShowing("There is No Order Pending for this Supplier.");
    }

    @Test
    public void searchingSuppliersThatFailedToLoadDoesNotCrash() {
        // No answer is on file, so the supplier list never gets an adapter.
        OP_SupplierDetails suppliers = Robolectric.buildActivity(OP_SupplierDetails.class, new Intent()).setup().get();
        alertShowing("Connection TimeOut. Please Try Again");
        Toolbar toolbar = suppliers.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.search_id).getActionView();
        // Submitting a query must leave the adapter null rather than filter a list that was never
        // set.
        search.setQuery("ANU", true);
        assertNull(((ListView) suppliers.findViewById(R.id.opSupplier)).getAdapter());
    }
}
