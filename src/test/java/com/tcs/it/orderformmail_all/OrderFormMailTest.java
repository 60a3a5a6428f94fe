/*
 * Robolectric tests for the purchase-mail screens, where an employee picks a section and supplier,
 * sees a summary and then mails or rejects each order form. Tests start screens through OfmsSkTest
 * helpers, feed canned backend answers by call name and check the recorded request parameters.
 * openOrders seeds the list answer and the permit, section and supplier preferences that the
 * order-form list reads. The tests show that permit "16" lets mail actions through and "28" does
 * not.
 */
package com.tcs.it.orderformmail_all;

import static com.tcs.it.ofms_SK.OfmsSkTest.fromMenu;
import static com.tcs.it.ofms_SK.OfmsSkTest.ftpPdf;
import static com.tcs.it.ofms_SK.OfmsSkTest.latestMessage;
import static com.tcs.it.ofms_SK.OfmsSkTest.openedPdf;
import static com.tcs.it.ofms_SK.OfmsSkTest.prefs;
import static com.tcs.it.ofms_SK.OfmsSkTest.row;
import static com.tcs.it.ofms_SK.OfmsSkTest.start;
import static com.tcs.it.ofms_SK.OfmsSkTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OrderFormMailTest {

    /**
     * One PO for supplier 501, number 88 of 2024, shared by the list and PDF tests.
     */
    static final String PO = "[{\"SUPCODE\":\"501\",\"SUPNAME\":\"Alpha Mills\",\"PORYEAR\":\"2024\",\"PORNUMB\":\"88\","
            + "\"ORDQTY\":120,\"ORDVAL\":36000,\"ORDDATE\":\"01-02-2024\",\"SECNAME\":\"SAREES\"}]";

    /** The supplier's order forms in the section, as the summary's search button opens them. */
    static OrderForm_All openOrders(SoapBackend backend, String permit) {
        backend.answer("APP_OF_EMP_GETLIST", PO);
        prefs().putString("permit", permit).putString("seccode_orderform", "12").putString("supcode_orderform", "501")
                .putString("supname_orderform", "Alpha Mills").commit();
        return start(OrderForm_All.class, new Intent());
    }

    @Test
    public void summaryBySectionAndSupplierLeadsToOrderFormsThatAreMailedOrRejected() {
        SoapBackend backend = TestHost.backend();
        // Menu launch for login 3000000, which is later sent as ADDUSER on the mail request.
        Intent next = fromMenu(backend, "PURCHASE MAIL SEND", "3000000");
        assertEquals(orderform_sum.class.getName(), next.getComponent().getClassName());
        backend.answer("APP_OF_EMP_GETSEC", "[{\"SECCODE\":\"12\",\"SECNAME\":\"SAREES\"}]");
        backend.answer("APP_OF_EMP_GETSUP", "[{\"SUPCODE\":\"501\",\"SUPNAME\":\"Alpha Mills\"}]");
        backend.answer("APP_OF_EMP_GETSUMMARY", "[{\"POCOUNT\":2,\"TOTQTY\":50,\"TOTVAL\":12000}]");
        orderform_sum summary = start(orderform_sum.class, next);
        TextView total = summary.findViewById(R.id.txt_totval);
        // The summary loads asynchronously; the total value is polled before the request
        // parameters are read.
        TestHost.waitFor(() -> total.getText().toString().equals("₹ 12000"));
        // The section request carries EMPSRNO 77, not the login id.
        assertEquals("77", backend.calls("APP_OF_EMP_GETSEC").get(0).get("EMPSRNO"));
        Map<String, String> summaryCall = backend.calls("APP_OF_EMP_GETSUMMARY").get(0);
        assertEquals("12", summaryCall.get("SECCODE"));
        assertEquals("501", summaryCall.get("SUPCODE"));
        summary.findViewById(R.id.search_po).performClick();

        backend.answer("APP_OF_EMP_GETLIST", PO);
        backend.answer("APP_OF_EMP_SELECTMAIL", "{\"Success\":1,\"Msg\":\"OK\"}");
        backend.answer("APP_OF_EMP_REJECTMAIL", "{\"Success\":1,\"Msg\":\"OK\"}");
        // Permit 16 is set before the list starts so that mail and reject are allowed.
        prefs().putString("permit", "16").commit();
        OrderForm_All orders = start(OrderForm_All.class, shadowOf(summary).getNextStartedActivity());
        View po = row(orders.findViewById(R.id.orderconfirmation_list), 0);
        assertEquals("₹ 36000", ((TextView) po.findViewById(R.id.ordval)).getText().toString());
        assertEquals("12", backend.calls("APP_OF_EMP_GETLIST").get(0).get("SECCODE"));

        po.findViewById(R.id.desgn_sendmail).performClick();
        // Confirms the send prompt; the select-mail answer, Success 1, gives the success message.
        tap(DialogInterface.BUTTON_POSITIVE);
        TestHost.waitFor(() -> latestMessage().equals("Sucessfully Mail Sent For Po Number 88...!"));
        Map<String, String> select = backend.calls("APP_OF_EMP_SELECTMAIL").get(0);
        assertEquals("501", select.get("SUPCODE"));
        assertEquals("3000000", select.get("ADDUSER"));

        po.findViewById(R.id.desgn_rejectmail).performClick();
        // Reject opens a MaterialDialog with an input field, and its text is sent as REASON.
        MaterialDialog reason = (MaterialDialog) ShadowDialog.getLatestDialog();
        reason.getInputEditText().setText("Duplicate");
        reason.getActionButton(DialogAction.POSITIVE).performClick();
        TestHost.waitFor(() -> latestMessage().equals("Rejected Po Number 88 SuccessFully...!"));
        assertEquals("Duplicate", backend.calls("APP_OF_EMP_REJECTMAIL").get(0).get("REASON"));
    }

    @Test
    public void mailNeedsPermission16AndAFailedSelectSaysWhy() {
        SoapBackend backend = TestHost.backend();
        // With permit 28, both the mail and reject buttons stop at the permission message.
        View po = row(openOrders(backend, "28").findViewById(R.id.orderconfirmation_list), 0);
        po.findViewById(R.id.desgn_sendmail).performClick();
        assertEquals("This User Does Not Have Write Permission ", latestMessage());
        po.findViewById(R.id.desgn_rejectmail).performClick();
        assertEquals("This User Does Not Have Write Permission ", latestMessage());

        // Success 0 on select-mail yields a message beginning "Invalid Mail ID".
        backend.answer("APP_OF_EMP_SELECTMAIL", "{\"Success\":0,\"Msg\":\"MAIL FAIL\"}");
        View allowed = row(openOrders(backend, "16").findViewById(R.id.orderconfirmation_list), 0);
        allowed.findViewById(R.id.desgn_sendmail).performClick();
        tap(DialogInterface.BUTTON_POSITIVE);
        TestHost.waitFor(() -> latestMessage().startsWith("Invalid Mail ID"));
    }

    @Test
    public void aSupplierWithNothingPendingIsSaid() {
        SoapBackend backend = TestHost.backend();
        backend.answer("APP_OF_EMP_GETSEC", "[{\"SECCODE\":\"12\",\"SECNAME\":\"SAREES\"}]");
        backend.answer("APP_OF_EMP_GETSUP", "[{\"SUPCODE\":\"501\",\"SUPNAME\":\"Alpha Mills\"}]");
        // An empty summary names the supplier from the supplier answer in the no-pending message.
        backend.answer("APP_OF_EMP_GETSUMMARY", "[]");
        prefs().commit();
        start(orderform_sum.class, new Intent());
        TestHost.waitFor(() -> latestMessage().equals("No PO is Pending For Alpha Mills in Selected Section "));
    }

    @Test
    public void poPdfOpensFromTheRowAndComesFromTheFtpServer() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // FTP path built from the fixture's year 2024 and PO 88.
        ftpPdf("purchase_order_auto_pdf/purchase_order/po_2024_88.pdf");
        OrderForm_All orders = openOrders(TestHost.backend(), "16");
        // The row's view button starts OrderFormPDFView_All, which must open the downloaded file.
        row(orders.findViewById(R.id.orderconfirmation_list), 0).findViewById(R.id.desgn_viewpo).performClick();
        Intent open = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderFormPDFView_All.class.getName(), open.getComponent().getClassName());
        assertTrue(openedPdf(start(OrderFormPDFView_All.class, open)).getData().getPath().endsWith("po_2024_88.pdf"));
    }
}
