/*
 * Robolectric tests drive the invoice-pending screens against canned SoapBackend replies, checking
 * both the parameters each call sent and the messages shown. An employee walks the section and
 * supplier lists, passing each chosen row's Intent onward, then ticks an invoice, fills in the
 * courier name, number and date, and submits. A supplier opens the invoice list directly. Other
 * tests cover a refused save, failed and unanswered submits, an empty invoice list and broken or
 * empty section replies.
 */
package com.tcs.it.invoicestatus;

import static com.tcs.it.readydespatch.Screens.clickOk;
import static com.tcs.it.readydespatch.Screens.clickRow;
import static com.tcs.it.readydespatch.Screens.login;
import static com.tcs.it.readydespatch.Screens.row;
import static com.tcs.it.readydespatch.Screens.text;
import static com.tcs.it.readydespatch.Screens.waitForMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;

import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class InvoicePendingTest {

    /**
     * One pending invoice; its PURINVN and PURDATE are shown together on the row as "INV9
     * [01-DEC-2026 ]", and PURINVN and PURCONO are expected back in the submitted JSON.
     */
    private static final String INVOICES = "[{\"UPDSTST\":\"PENDING\",\"PURINVN\":\"INV9\",\"PURDATE\":\"01-DEC-2026\","
            + "\"BRNCODE\":\"3\",\"SUPCODE\":\"S7\",\"PURYEAR\":\"2026\",\"PURCONO\":\"77\"}]";

    private final SoapBackend backend = TestHost.backend();

    /** The invoice list with its first invoice ticked. */
    private static InvoiceStatus tickFirst(InvoiceStatus screen) {
        // Ticking the row's checkbox puts the invoice into the submitted JSON; callers register
        // the App_Invoice_List answer before building the screen.
        View invoice = row((ListView) screen.findViewById(R.id.inv_list), 0);
        ((CheckBox) invoice.findViewById(R.id.chech_box)).setChecked(true);
        return screen;
    }

    @Test
    public void employeePicksSupplierAndSubmitsInvoiceWithCourier() throws Exception {
        // Type e at level 6 may save invoices; level 1 is refused in a later test.
        login("e", "E100", "6");
        backend.answer("App_Invoice_Section", "[{\"SECCODE\":\"12\",\"SECNAME\":\"SILK SAREES\"}]");
        android.content.Intent next = clickRow(Robolectric.buildActivity(InvoiceSection.class).setup().get(),
                R.id.despatch_sec_list, 0);
        assertEquals("E100", backend.calls("App_Invoice_Section").get(0).get("EMPSRNO"));

        backend.answer("App_Invoice_Supplier", "[{\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX\",\"CTYNAME\":\"SALEM\"}]");
        next = clickRow(Robolectric.buildActivity(InvoiceSupplier.class, next).setup().get(), R.id.despatch_sup_list, 0);
        assertEquals("12", backend.calls("App_Invoice_Supplier").get(0).get("SEC"));

        // All three replies are registered before the screen is built, and the courier list is
        // requested with TRN C.
        backend.answer("App_TRN_List", "[{\"CORNAME\":\"PROFESSIONAL\"}]").answer("App_Invoice_List", INVOICES)
                .answer("App_Invoice_Submit", "{\"Success\":1,\"Msg\":\"Saved\"}");
        InvoiceStatus invoices = tickFirst(Robolectric.buildActivity(InvoiceStatus.class, next).setup().get());
        assertEquals("S7", backend.calls("App_Invoice_List").get(0).get("SUPCODE"));
        assertEquals("C", backend.calls("App_TRN_List").get(0).get("TRN"));
        assertEquals("INV9  [01-DEC-2026 ]", text(row((ListView) invoices.findViewById(R.id.inv_list), 0), R.id.txt_invno));
        ((EditText) invoices.findViewById(R.id.auto_couriername)).setText("PROFESSIONAL");
        ((EditText) invoices.findViewById(R.id.edt_courierno)).setText("PC991");
        // The date dialog's months are zero-based, so updateDate(2026, 11, 3) picks 3 December
        // 2026, which is sent as CORDATE 03/12/2026.
        invoices.findViewById(R.id.edt_courierdate).performClick();
        ((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.date)).updateDate(2026, 11, 3);
        clickOk();
        invoices.findViewById(R.id.btn_inv_save).performClick();
        waitForMessage("Process Done...!");
        Map<String, String> sent = backend.calls("App_Invoice_Submit").get(0);
        assertEquals("PROFESSIONAL", sent.get("CORNAME"));
        assertEquals("PC991", sent.get("CORNUMB"));
        assertEquals("03/12/2026", sent.get("CORDATE"));
        // JSONOBJ holds the ticked invoices as a JSON array string.
        JSONObject invoice = new JSONArray(sent.get("JSONOBJ")).getJSONObject(0);
        assertEquals("INV9", invoice.getString("PURINVN"));
        assertEquals("77", invoice.getString("PURCONO"));
    }

    @Test
    public void supplierListPermissionAndFailureAnswers() {
        // A supplier login at level 1: the list is requested with TYPE s, and a toast refuses the
        // save.
        login("s", "S7", "1");
        backend.answer("App_Invoice_List", INVOICES);
        InvoiceStatus invoices = tickFirst(Robolectric.buildActivity(InvoiceStatus.class).setup().get());
        assertEquals("s", backend.calls("App_Invoice_List").get(0).get("TYPE"));
        invoices.findViewById(R.id.btn_inv_save).performClick();
        assertEquals("You Do Not Have This Permission", ShadowToast.getTextOfLatestToast());

        // At level 6 the save goes out, and a Success 0 reply shows Try Again Later.
        login("s", "S7", "6");
        backend.answer("App_Invoice_Submit", "{\"Success\":0,\"Msg\":\"TRAN FAILED\"}");
        invoices = tickFirst(Robolectric.buildActivity(InvoiceStatus.class).setup().get());
        invoices.findViewById(R.id.btn_inv_save).performClick();
        waitForMessage("Try Again Later");

        backend.answer("App_Invoice_List", "[]");
        // The screen is not kept; only the message for an empty list is checked.
        Robolectric.buildActivity(InvoiceStatus.class).setup();
        waitForMessage("There is No Pending Invoice");
    }

    @Test
    public void aFailedSubmitSaysSo() {
        login("s", "S7", "6");
        backend.answer("App_Invoice_List", INVOICES);
        // No App_Invoice_Submit reply is registered here, and the save ends in the upload-failure
        // message.
        tickFirst(Robolectric.buildActivity(InvoiceStatus.class).setup().get()).findViewById(R.id.btn_inv_save).performClick();
        waitForMessage("Can't Upload Details");
    }

    @Test
    public void aSectionReplyBrokenMidwayOffersNoSearchAndAnEmptyOneLeavesTheScreen() {
        login("e", "E100", "6");
        // The second section has no SECNAME, so reading fails midway; unlike the goods-ready
        // section screen, search here answers with a Nothing to Search toast.
        backend.answer("App_Invoice_Section", "[{\"SECCODE\":\"12\",\"SECNAME\":\"SILK SAREES\"},{\"SECCODE\":\"13\"}]");
        InvoiceSection broken = Robolectric.buildActivity(InvoiceSection.class).setup().get();
        waitForMessage("Under Maintainence Please Try Again later");
        shadowOf(broken).clickMenuItem(R.id.action_search);
        ((EditText) broken.findViewById(R.id.inputSearch)).setText("silk");
        assertEquals("Nothing to Search", ShadowToast.getTextOfLatestToast());

        // An empty array shows the no-pending message, and OK finishes the screen.
        backend.answer("App_Invoice_Section", "[]");
        InvoiceSection empty = Robolectric.buildActivity(InvoiceSection.class).setup().get();
        waitForMessage("There is No Pending Section list");
        clickOk();
        assertTrue(empty.isFinishing());
    }
}
