/*
 * Robolectric tests for the pending purchase-order flow: an employee picks a supplier, the order
 * screen lists that group's pending POs, and PO or despatch slips are fetched from a test FTP tree
 * and handed to a PDF viewer. Each test seeds PREF as signed in, scripts replies per service name
 * on the shared SoapBackend and reads the sent parameters back from it. Results arrive
 * asynchronously, so every check polls with TestHost.waitFor.
 */
package com.tcs.it.OrderForm_Detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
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

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PendingOrdersTest {

    /**
     * A single pending order; its RDMADE value is the only YES in the string, which the supplier
     * test swaps to NO to flip the ready-entry label.
     */
    private static final String ORDERS = "[{\"SUPNAME\":\"ANU TEX\",\"SECNAME\":\"SAREES\",\"PORYEAR\":\"2024\",\"PORNUMB\":\"315\","
            + "\"POMODE\":\"N\",\"ORDERDATE\":\"01-Mar-2024\",\"ORDERQTY\":\"40\",\"ORDERVAL\":\"12000\",\"RDMADE\":\"YES\"}]";

    private SoapBackend backend;
    private SharedPreferences pref;

    @Before
    public void signedIn() {
        backend = TestHost.backend();
        pref = RuntimeEnvironment.getApplication().getSharedPreferences("PREF", Context.MODE_PRIVATE);
        TestHost.waitFor(() -> !pref.contains("menu")); // the app's start-up task has cleared a signed-out start's prefs
        // commit writes synchronously, so the signed-in employee values are in place before any
        // activity is built; tests that need a supplier overwrite type and supcode.
        pref.edit().putInt("login", 1).putString("type", "e").putString("loginid", "E100").putString("supcode", "501").commit();
    }

    private static AlertDialog alertShowing(String text) {
        // Scans every shown dialog, not only the latest; the second scan repeats the predicate, so
        // once the wait passes the Optional is present.
        TestHost.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && message(d).contains(text)));
        return (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && message(d).contains(text)).findFirst().get();
    }

    /**
     * Dialogs without the standard message view yield an empty string, so they never match a
     * non-empty search text.
     */
    private static String message(Dialog d) {
        TextView m = d.findViewById(android.R.id.message);
        return m == null ? "" : m.getText().toString();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * Places a tiny PDF-headed file under purchase_order_auto_pdf/<folder> of the test FTP root
     * and returns its bytes, so a test can compare the downloaded copy byte for byte.
     */
    private static byte[] pdfOnServer(String folder, String name) throws Exception {
        Path dir = TestHost.ftpRoot().resolve("purchase_order_auto_pdf").resolve(folder);
        Files.createDirectories(dir);
        byte[] pdf = ("%PDF-1.4 " + name).getBytes();
        Files.write(dir.resolve(name), pdf);
        return pdf;
    }

    private static File openedPdf(Activity screen) {
        // peek waits without consuming the launch that get then consumes; the launched intent
        // wraps the viewer intent in EXTRA_INTENT, whose data path is the local copy.
        TestHost.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent view = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", view.getType());
        return new File(view.getData().getPath());
    }

    private static SearchView search(Activity screen) {
        Menu menu = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu();
        return (SearchView) menu.findItem(R.id.search_id).getActionView();
    }

    private OF_OrderDetail orders() {
        // Waits for exactly one laid-out row, so the caller must register an OF_ORDERDETAIL reply
        // with a single order first.
        OF_OrderDetail screen = Robolectric.buildActivity(OF_OrderDetail.class, new Intent()).setup().get();
        RecyclerView list = screen.findViewById(R.id.orderlist);
        TestHost.waitFor(() -> list.getChildCount() == 1);
        return screen;
    }

    @Test
    public void employeePicksSupplierThenSeesItsPendingPosAndOpensTheirSlips() throws Exception {
        backend.answer("OF_GETSUPPLIER", "[{\"SUPCODE\":\"7001\",\"SGRCODE\":\"G12\",\"SUPNAME\":\"ANU TEX\"}]");
        OF_Supplier suppliers = Robolectric.buildActivity(OF_Supplier.class, new Intent()).setup().get();
        ListView rows = suppliers.findViewById(R.id.SupListView);
        TestHost.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        assertEquals("E", backend.calls("OF_GETSUPPLIER").get(0).get("TYPE"));
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("ANU TEX", text(row.findViewById(R.id.ofSupName)));
        // Tapping a supplier stores its SGRCODE as of_group and opens the order screen, which then
        // sends G12 as GROUP for an employee.
        rows.performItemClick(row, 0, 0);
        Intent next = shadowOf(suppliers).getNextStartedActivity();
        assertEquals(OF_OrderDetail.class.getName(), next.getComponent().getClassName());
        assertEquals("G12", pref.getString("of_group", ""));

        backend.answer("OF_ORDERDETAIL", ORDERS);
        backend.answer("OF_GETDESPO", "[{\"PORNUMB\":\"315\",\"DESSRNO\":\"1\",\"PORYEAR\":\"2024\"}]");
        byte[] po = pdfOnServer("purchase_order", "po_2024_315.pdf");
        byte[] slip = pdfOnServer("despatch_slip", "ds_2024_315_1.pdf");
        OF_OrderDetail screen = orders();
        assertEquals("G12", backend.calls("OF_ORDERDETAIL").get(0).get("GROUP"));
        assertEquals("e", backend.calls("OF_ORDERDETAIL").get(0).get("TYPE"));
        View order = ((RecyclerView) screen.findViewById(R.id.orderlist)).getChildAt(0);
        // The year and number of the order are joined as 2024 / 315, and RDMADE YES reads as READY
        // ENTRY MADE.
        assertEquals(": 2024 / 315", text(order.findViewById(R.id.of_poyear)));
        assertEquals("READY ENTRY MADE", text(order.findViewById(R.id.isReadyEntry)));

        order.findViewById(R.id.rlLayout).performClick();
        Dialog slips = ShadowDialog.getLatestDialog();
        slips.findViewById(R.id.poslip).performClick();
        assertTrue(Arrays.equals(po, Files.readAllBytes(openedPdf(screen).toPath())));

        slips.findViewById(R.id.desslip).performClick();
        ListView despatch = slips.findViewById(R.id.lstDs);
        TestHost.waitFor(() -> despatch.getAdapter() != null && despatch.getAdapter().getCount() == 1);
        assertEquals("315", backend.calls("OF_GETDESPO").get(0).get("PONUMB"));
        assertTrue(slips.findViewById(R.id.llList).isShown());
        View ds = despatch.getAdapter().getView(0, null, despatch);
        // The listed name lacks the ds_ prefix that the stored file carries, yet tapping it opens
        // that file.
        assertEquals("2024_315_1.pdf", text(ds.findViewById(R.id.txt1)));
        despatch.performItemClick(ds, 0, 0);
        assertTrue(Arrays.equals(slip, Files.readAllBytes(openedPdf(screen).toPath())));
    }

    @Test
    public void supplierSeesOwnPendingPosAndAMissingSlipIsTold() {
        // As a supplier, the user's own supcode 7001 is sent as GROUP instead of the of_group
        // value.
        pref.edit().putString("type", "s").putString("supcode", "7001").commit();
        backend.answer("OF_ORDERDETAIL", ORDERS.replace("YES", "NO"));
        // The FTP root is prepared but no PDF is placed in it, so the slip lookup finds nothing.
        TestHost.ftpRoot();
        OF_OrderDetail screen = orders();
        assertEquals("7001", backend.calls("OF_ORDERDETAIL").get(0).get("GROUP"));
        assertEquals("s", backend.calls("OF_ORDERDETAIL").get(0).get("TYPE"));
        View order = ((RecyclerView) screen.findViewById(R.id.orderlist)).getChildAt(0);
        assertEquals("READY ENTRY NOT MADE", text(order.findViewById(R.id.isReadyEntry)));
        // fab0 also opens a slip dialog; its proslip button reports the absent document through an
        // alert.
        order.findViewById(R.id.fab0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.proslip).performClick();
        alertShowing("No Documents Available to view");
    }

    @Test
    public void noPendingPoOrNoServiceLeadsBack() {
        backend.answer("OF_ORDERDETAIL", "[]");
        OF_OrderDetail none = Robolectric.buildActivity(OF_OrderDetail.class, new Intent()).setup().get();
        alertShowing("There is no Purchase Order to view").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the OK click posts, so the back navigation is
        // visible to the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OF_Supplier.class.getName(), shadowOf(none).getNextStartedActivity().getComponent().getClassName());

        // No OF_GETSUPPLIER reply is registered in this test, so the supplier list fails with the
        // timeout alert and OK returns to the navigation menu.
        OF_Supplier suppliers = Robolectric.buildActivity(OF_Supplier.class, new Intent()).setup().get();
        alertShowing("Request Timeout. please try again").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NavigationMenu.class.getName(), shadowOf(suppliers).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchingAListThatFailedToLoadDoesNothing() {
        OF_Supplier suppliers = Robolectric.buildActivity(OF_Supplier.class, new Intent()).setup().get();
        alertShowing("Request Timeout. please try again");
        // Submitting a query on a list that never loaded must not throw; the order list keeps a
        // null adapter afterwards.
        search(suppliers).setQuery("ANU", true);

        OF_OrderDetail orders = Robolectric.buildActivity(OF_OrderDetail.class, new Intent()).setup().get();
        alertShowing("Request Timeout. please try again");
        search(orders).setQuery("315", true);
        assertEquals(null, ((RecyclerView) orders.findViewById(R.id.orderlist)).getAdapter());
    }
}
