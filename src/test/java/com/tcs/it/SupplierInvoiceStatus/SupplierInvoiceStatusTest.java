/*
 * Walks an employee through SupplierInvoiceStatus: type part of a supplier name, pick a
 * suggestion, choose a from date, then load the invoice list. The tests check the guards that fire
 * before a supplier or from date is set. They also check the parameters of the supplier search and
 * the status request, and that a pick is read from the narrowed suggestion list.
 */
package com.tcs.it.SupplierInvoiceStatus;

import static com.tcs.it.readydespatch.Screens.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;


import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The screen asks its service over https, which the stand-in answers on 127.0.0.1:443. */
@RunWith(RobolectricTestRunner.class)
public class SupplierInvoiceStatusTest {

    private final SoapBackend backend = TestHost.backend();

    @Test
    public void employeeListsASuppliersInvoicesForADateRange() {
        login("e", "E100", "");
        backend.answer("CD_GETSUPPLIER_EMPLOYEE", "[{\"SUPCODE\":\"S1\",\"SUPNAME\":\"RAMA\",\"SUPPCLS\":\"0\","
                + "\"SUPRGDC\":\"0\",\"SUPSPDC\":\"0\",\"ISMRP\":\"N\",\"ISCOST\":\"N\",\"LOT\":\"0\",\"SIZ\":\"N\","
                + "\"SECLIST\":\"1\"}]");
        backend.answer("SUP_INVOICE_STATUS", "[{\"BRNNAME\":\"MAIN\",\"PURINVN\":\"INV7\",\"PURDATE\":\"01-MAR-2024\","
                + "\"PURPAID\":\"Y\",\"RETUR\":\"0\",\"BUNYEAR\":\"2024\",\"BUNNUMB\":\"5\",\"QTY\":\"10\","
                + "\"VAL\":\"1500\",\"PAYMODE\":\"NEFT\"}]");
        SupplierInvoiceStatus screen = Robolectric.buildActivity(SupplierInvoiceStatus.class).setup().get();
        // Before any choice, Load asks for a supplier, and the To date asks for a From date first.
        screen.findViewById(R.id.btnLoad).performClick();
        assertEquals("Please choose the Supplier code.", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.txtToDate).performClick();
        assertEquals("Choose From date first.", ShadowToast.getTextOfLatestToast());

        AutoCompleteTextView search = screen.findViewById(R.id.supplier_search);
        search.setText("RAM");
        // Typing starts the supplier search with Type "LETTER". The single returned row yields one
        // suggestion.
        TestHost.waitFor(() -> search.getAdapter() != null && search.getAdapter().getCount() == 1);
        assertEquals("LETTER", backend.calls("CD_GETSUPPLIER_EMPLOYEE").get(0).get("Type"));
        // Calling the item-click listener directly with null views and position 0 picks the first
        // suggestion, as a tap would.
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        screen.findViewById(R.id.txtFromDate).performClick();
        // Accept the picker's preselected date, then idle the main looper so the date callback
        // runs before Load is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btnLoad).performClick();

        ListView list = screen.findViewById(R.id.lstInvoiceStatus);
        TestHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("S1", backend.calls("SUP_INVOICE_STATUS").get(0).get("supcode"));
        // The from date goes out as two digits, three upper-case letters and four digits, matching
        // dd-MMM-yyyy.
        assertTrue(backend.calls("SUP_INVOICE_STATUS").get(0).get("fromdate").matches("\\d\\d-[A-Z]{3}-\\d{4}"));
    }

    @Test
    public void theSupplierPickedFromANarrowedDropdownIsLoaded() {
        login("e", "E100", "");
        backend.answer("CD_GETSUPPLIER_EMPLOYEE", "[" + supplier("S1", "RAM TEX") + "," + supplier("S2", "RAMA SILKS") + "]");
        backend.answer("SUP_INVOICE_STATUS", "[]");
        SupplierInvoiceStatus screen = Robolectric.buildActivity(SupplierInvoiceStatus.class).setup().get();
        AutoCompleteTextView search = screen.findViewById(R.id.supplier_search);
        search.setText("RAM");
        TestHost.waitFor(() -> search.getAdapter() != null && search.getAdapter().getCount() == 2);
        // Appending "A" turns "RAM" into "RAMA", which only RAMA SILKS matches. Position 0 now
        // refers to S2, so the load must send S2 and not the first supplier of the unfiltered
        // answer.
        search.append("A");
        TestHost.waitFor(() -> search.getAdapter().getCount() == 1);
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        screen.findViewById(R.id.txtFromDate).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btnLoad).performClick();
        TestHost.waitFor(() -> !backend.calls("SUP_INVOICE_STATUS").isEmpty());
        assertEquals("S2", backend.calls("SUP_INVOICE_STATUS").get(0).get("supcode"));
    }

    /**
     * Builds one supplier row with the given code and name and fixed values for the remaining
     * keys.
     */
    private static String supplier(String code, String name) {
        return "{\"SUPCODE\":\"" + code + "\",\"SUPNAME\":\"" + name + "\",\"SUPPCLS\":\"0\",\"SUPRGDC\":\"0\","
                + "\"SUPSPDC\":\"0\",\"ISMRP\":\"N\",\"ISCOST\":\"N\",\"LOT\":\"0\",\"SIZ\":\"N\",\"SECLIST\":\"1\"}";
    }
}
