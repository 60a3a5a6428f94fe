/*
 * Drives the general manager's purchase-order screens under Robolectric against a scripted SOAP
 * backend. It reuses the helpers of OfmsSkTest for prefs, screen start-up, list rows, dialog taps
 * and FTP-served PDFs. Each test scripts the backend's answers first. It then starts the screens
 * in the order a user reaches them, giving each screen the intent the previous one started.
 * Finally it checks the shown text and the parameters the backend recorded for each call.
 * openOrders and openRateEdit set up the shared starting points: the pending airport PO list for
 * supplier 501, and the rate lines of its PO 88.
 */
package com.tcs.it.ofms_GM;

import static com.tcs.it.ofms_SK.OfmsSkTest.PNG;
import static com.tcs.it.ofms_SK.OfmsSkTest.clickRow;
import static com.tcs.it.ofms_SK.OfmsSkTest.fromMenu;
import static com.tcs.it.ofms_SK.OfmsSkTest.ftpPdf;
import static com.tcs.it.ofms_SK.OfmsSkTest.latestMessage;
import static com.tcs.it.ofms_SK.OfmsSkTest.openedPdf;
import static com.tcs.it.ofms_SK.OfmsSkTest.prefs;
import static com.tcs.it.ofms_SK.OfmsSkTest.row;
import static com.tcs.it.ofms_SK.OfmsSkTest.start;
import static com.tcs.it.ofms_SK.OfmsSkTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OfmsGmTest {

    /**
     * One pending airport PO, number 88 of 2024 for supplier 501, used as the OFMS_POLIST answer.
     * A row with AUTPRTY Z is expected to read as verified by PA.
     */
    static final String PO = "[{\"SUPCODE\":\"501\",\"SUPNAME\":\"Alpha Mills\",\"PORYEAR\":\"2024\",\"PORNUMB\":\"88\","
            + "\"ORDQTY\":120,\"ORDVAL\":36000,\"ORDDATE\":\"01-02-2024\",\"SECNAME\":\"AIRPORT\",\"AUTPRTY\":\"Z\"}]";

    /** The GM's pending PO list for the airport type, as the supplier screen opens it. */
    static ofms_GM_OF openOrders(SoapBackend backend, String permit) {
        // The answer is registered before the screen starts, so its first list request finds it.
        backend.answer("OFMS_POLIST", PO);
        // permit is the comma list the caller passes. The tests use 46 as the permission the
        // select and reject buttons need, and 12 as one without it. potype A with POMODE - selects
        // the airport list, and pcode names the supplier whose orders are listed.
        prefs().putString("loginid", "2001002").putString("permit", permit).putString("potype", "A")
                .putString("POMODE", "-").putString("pcode", "501").putString("pname", "Alpha Mills").commit();
        return start(ofms_GM_OF.class, new Intent());
    }

    @Test
    public void airportSummaryLeadsToSuppliersAndTheirPendingOrderForms() {
        SoapBackend backend = TestHost.backend();
        // The drawer offers only this title and the login is 2001002. The returned intent is the
        // one the chosen item starts.
        Intent next = fromMenu(backend, "GM - PO MAIL SEND", "2001002");
        assertEquals(ofms_GM_Summary.class.getName(), next.getComponent().getClassName());
        backend.answer("OFMS_SUMMARY", "[{\"POTYPE\":\"A\",\"POCOUNT\":4,\"TOTQTY\":80,\"TOTVAL\":9000}]");
        ofms_GM_Summary summary = start(ofms_GM_Summary.class, next);
        TextView count = summary.findViewById(R.id.txt_airnoofpo);
        TestHost.waitFor(() -> count.getText().toString().equals("No of PO : 4"));
        // For this login the summary request is expected to send USER as RED rather than the login
        // id.
        assertEquals("RED", backend.calls("OFMS_SUMMARY").get(0).get("USER"));
        // Tapping the airport card stores potype A, which the supplier and PO list requests send
        // later.
        summary.findViewById(R.id.airlay).performClick();
        assertEquals("A", summary.getSharedPreferences("PREF", 0).getString("potype", ""));

        backend.answer("OFMS_SUPPLIERS", "[{\"SUPCODE\":\"501\",\"SUPNAME\":\"Alpha Mills\",\"CTYNAME\":\"Erode\",\"VER\":\"NOT VERIFIED\"}]");
        // Each screen starts from the intent its predecessor started, so extras pass along as they
        // do in the app.
        ofms_GM_Sup suppliers = start(ofms_GM_Sup.class, shadowOf(summary).getNextStartedActivity());
        clickRow(suppliers.findViewById(R.id.supplier_list), 0);
        assertEquals("RED", backend.calls("OFMS_SUPPLIERS").get(0).get("USER"));

        backend.answer("OFMS_POLIST", PO);
        ofms_GM_OF orders = start(ofms_GM_OF.class, shadowOf(suppliers).getNextStartedActivity());
        View po = row(orders.findViewById(R.id.orderconfirmation_list), 0);
        // ORDVAL 36000 from the answer shows with a rupee prefix. AUTPRTY Z in the same row gives
        // the PA label, with its trailing space.
        assertEquals("₹ 36000", ((TextView) po.findViewById(R.id.ordval)).getText().toString());
        assertEquals("PO VERIFIED BY PA ", ((TextView) po.findViewById(R.id.txt_ofvernott)).getText().toString());
        // The list request is keyed by the supplier code and PO type the earlier screens stored.
        Map<String, String> list = backend.calls("OFMS_POLIST").get(0);
        assertEquals("501", list.get("SUPCODE"));
        assertEquals("A", list.get("POTYPE"));
    }

    @Test
    public void poPdfOpensFromTheRowAndComesFromTheFtpServer() throws Exception {
        // The PDF screen saves the download to external storage, so the grant is made before any
        // screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The file is served at the path built from year 2024 and number 88, which the screen is
        // expected to download.
        ftpPdf("purchase_order_auto_pdf/purchase_order/po_2024_88.pdf");
        ofms_GM_OF orders = openOrders(TestHost.backend(), "46");
        // The row's view-PO button passes PORNUMB 88 on as PNUM.
        row(orders.findViewById(R.id.orderconfirmation_list), 0).findViewById(R.id.desgn_viewpo).performClick();
        Intent open = shadowOf(orders).getNextStartedActivity();
        assertEquals("88", open.getStringExtra("PNUM"));
        ofms_GM_OFPDFView pdf = start(ofms_GM_OFPDFView.class, open);
        assertTrue(openedPdf(pdf).getData().getPath().endsWith("po_2024_88.pdf"));
    }

    @Test
    public void aStorageGrantStartsTheDownloadAndAPdfNotYetGeneratedStaysSoOnTheNextVisit() {
        // No file is written for PO 4041, so the download is expected to find nothing on the
        // server.
        TestHost.ftpRoot();
        Intent open = new Intent().putExtra("PYEAR", "2024").putExtra("PNUM", "4041");
        ofms_GM_OFPDFView pdf = start(ofms_GM_OFPDFView.class, open);
        // The grant is set on the application before the callback, so any permission check inside
        // it agrees with the granted result passed in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pdf.onRequestPermissionsResult(2909, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        TestHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && latestMessage().startsWith("PDF Not Yet Generated"));
        // The first dialog is kept so that the wait below passes only on a new dialog from the
        // second visit. This shows the message is raised again, not carried over.
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        start(ofms_GM_OFPDFView.class, open);
        TestHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != first
                && latestMessage().startsWith("PDF Not Yet Generated"));
    }

    @Test
    public void gmWithWritePermissionSelectsOrRejectsTheOrderForm() {
        SoapBackend backend = TestHost.backend();
        // Select answers Success 1 and reject answers Success 0, so the test sees both the success
        // message and the failure message.
        backend.answer("OFMS_SELECT", "{\"Success\":1,\"Msg\":\"OK\"}");
        backend.answer("OFMS_REJECT", "{\"Success\":0,\"Msg\":\"NO\"}");
        // permit 12,46 contains 46, so both buttons are allowed.
        View po = row(openOrders(backend, "12,46").findViewById(R.id.orderconfirmation_list), 0);

        po.findViewById(R.id.desgn_sendmail).performClick();
        // Confirms the select dialog. tap idles the main looper so the click's work runs before
        // the wait.
        tap(DialogInterface.BUTTON_POSITIVE);
        TestHost.waitFor(() -> latestMessage().equals("Sucessfully Mail Sent For Po Number 88...!"));
        Map<String, String> select = backend.calls("OFMS_SELECT").get(0);
        assertEquals("2001002", select.get("ADDUSER"));
        // TYPE A mirrors the potype that openOrders stored.
        assertEquals("A", select.get("TYPE"));

        po.findViewById(R.id.desgn_rejectmail).performClick();
        MaterialDialog reason = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The reason is left empty, and the reject request is expected to send - in its place.
        reason.getActionButton(DialogAction.POSITIVE).performClick();
        TestHost.waitFor(() -> latestMessage().equals("Can't Send Mail"));
        assertEquals("-", backend.calls("OFMS_REJECT").get(0).get("REASON"));
    }

    @Test
    public void withoutPermission46NeitherSelectNorRejectIsSent() {
        SoapBackend backend = TestHost.backend();
        // permit 12 lacks 46. Each button is expected to show the permission message and to send
        // no request.
        View po = row(openOrders(backend, "12").findViewById(R.id.orderconfirmation_list), 0);
        po.findViewById(R.id.desgn_sendmail).performClick();
        assertEquals("This User Does Not Have Write Permission ", latestMessage());
        po.findViewById(R.id.desgn_rejectmail).performClick();
        assertEquals("This User Does Not Have Write Permission ", latestMessage());
        assertTrue(backend.calls("OFMS_SELECT").isEmpty() && backend.calls("OFMS_REJECT").isEmpty());
    }

    /** The rate lines of the PO, opened from the row's RATE EDIT button: an editable line and a fixed-rate one. */
    static ofms_GM_OFRateEdit_Main openRateEdit(SoapBackend backend) {
        String line = "{\"PORYEAR\":\"2024\",\"PORNUMB\":\"88\",\"GRPSRNO\":\"%s\",\"SUPCODE\":\"501\",\"SUPNAME\":\"Alpha Mills\","
                + "\"CTYNAME\":\"Erode\",\"ORDDATE\":\"01-02-2024\",\"PORDISC\":\"2\",\"PORSPDC\":\"1\",\"PORPCLS\":\"0\","
                + "\"ORDQTY\":\"120\",\"ORDVAL\":\"36000\",\"PURRATE\":\"100\",\"SALRATE\":\"250\",\"PRDCODE\":\"P7\","
                + "\"PRDNAME\":\"BAG\",\"DESCRIP\":\"Leather\",\"ORDERMU\":\"2.5\",\"PORMODE\":\"%s\",\"IMGDATA\":\"" + PNG + "\","
                + "\"MAXPUR\":\"110\",\"MINPUR\":\"90\"}";
        // The two lines are joined into one JSON array: row 0 is the editable N line and row 1 is
        // the F line.
        backend.answer("OFMS_RATEEDIT", "[" + String.format(line, "3", "N") + "," + String.format(line, "4", "F") + "]");
        ofms_GM_OF orders = openOrders(backend, "46");
        // The RATE EDIT button of PO 88's row starts the rate list that is returned.
        row(orders.findViewById(R.id.orderconfirmation_list), 0).findViewById(R.id.rate_edit).performClick();
        return start(ofms_GM_OFRateEdit_Main.class, shadowOf(orders).getNextStartedActivity());
    }

    @Test
    public void poRateWithACustomMrpIsSubmittedAndFixedLinesStayClosed() {
        SoapBackend backend = TestHost.backend();
        // The validation answer gives the current rates 100 and 250, the MRP range 200 to 300 and
        // the purchase range 90 to 110.
        backend.answer("OFMS_PRVALIDATION", "[{\"PORPRAT\":\"100\",\"PORSALR\":\"250\",\"FRATE\":200,\"TRATE\":300,"
                + "\"PFRATE\":90,\"PTRATE\":110}]");
        backend.answer("OFMS_RATEEDIT_GETMRP", "{\"SALESRATE\":[{\"RATE\":\"249\",\"PER\":\"40\"}]}");
        backend.answer("OFMS_MRPVALIDATION", "{\"Success\":1,\"Msg\":\"OK\"}");
        backend.answer("OFMS_GETMU", "[{\"MU\":\"2.6\"}]");
        backend.answer("OFMS_RATEEDIT_SUBMIT", "[{\"Success\":1,\"Msg\":\"OK\",\"Code\":\"0\"}]");
        ofms_GM_OFRateEdit_Main main = openRateEdit(backend);
        ListView lines = main.findViewById(R.id.list_view_rate);
        // Row 1 is the F line. Clicking it starts nothing, which the null next-activity check
        // below confirms.
        row(lines, 1).findViewById(R.id.lin_click).performClick();
        // The header reads AIRPORT PO because potype is A.
        assertEquals("AIRPORT PO", ((TextView) main.findViewById(R.id.potype)).getText().toString());
        assertNull(shadowOf(main).getNextStartedActivity());
        row(lines, 0).findViewById(R.id.lin_click).performClick();

        ofms_GM_OFRateEdit_Final edit = start(ofms_GM_OFRateEdit_Final.class, shadowOf(main).getNextStartedActivity());
        // The first GETMU request comes from the screen's start-up. Waiting for it means the later
        // count of 2 comes from the custom MRP.
        TestHost.waitFor(() -> backend.calls("OFMS_GETMU").size() == 1);
        // Custom MRP shows the hidden block that holds the MRP field.
        edit.findViewById(R.id.custm_mrp).performClick();
        assertEquals(View.VISIBLE, edit.findViewById(R.id.linearhide).getVisibility());
        EditText mrp = edit.findViewById(R.id.edt_mrp);
        mrp.setText("260");
        // The next key on the MRP field validates 260 with the backend and fetches a new markup,
        // so both call counts rise.
        mrp.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_NEXT);
        TestHost.waitFor(() -> backend.calls("OFMS_GETMU").size() == 2 && backend.calls("OFMS_MRPVALIDATION").size() == 1);
        assertEquals("260", backend.calls("OFMS_MRPVALIDATION").get(0).get("SALRATE"));
        TextView mu = edit.findViewById(R.id.mu_fnl_txt);
        // The markup label takes MU 2.6 from the second GETMU answer.
        TestHost.waitFor(() -> mu.getText().toString().equals("2.6"));

        edit.findViewById(R.id.save_rate).performClick();
        tap(DialogInterface.BUTTON_POSITIVE);
        TestHost.waitFor(() -> latestMessage().equals("Saved Successfully"));
        Map<String, String> submit = backend.calls("OFMS_RATEEDIT_SUBMIT").get(0);
        // The submitted sales rate is the custom 260, while OLD_SALESRATE keeps the line's 250.
        assertEquals("260", submit.get("NEW_SALESRATE"));
        assertEquals("250", submit.get("OLD_SALESRATE"));
        assertEquals("2001002", submit.get("ADDUSER"));
    }

    @Test
    public void theDoneKeyAndADecimalStoredMrpLeadToTheSaveConfirm() {
        SoapBackend backend = TestHost.backend();
        backend.answer("OFMS_PRVALIDATION", "[{\"PORPRAT\":\"100\",\"PORSALR\":\"250\",\"FRATE\":200,\"TRATE\":300,"
                + "\"PFRATE\":90,\"PTRATE\":110}]");
        // The final screen is started directly, so the rates it needs go into prefs. mrp_rate
        // 250.00 has decimals, unlike the validation answer's 250.
        prefs().putString("pur_rate", "100").putString("mrp_rate", "250.00").putString("maxpur", "110").putString("minpur", "90")
                .commit();
        ofms_GM_OFRateEdit_Final edit = start(ofms_GM_OFRateEdit_Final.class, new Intent());
        // The done keys are pressed only after the ranges have loaded from OFMS_PRVALIDATION.
        TestHost.waitFor(() -> backend.calls("OFMS_PRVALIDATION").size() == 1);
        ((EditText) edit.findViewById(R.id.edt_prrate)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        ((EditText) edit.findViewById(R.id.edt_mrp)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        edit.findViewById(R.id.save_rate).performClick();
        assertEquals("Do you want to Save !!!", latestMessage());
    }

    @Test
    public void aFailedLineRejectNamesTheLine() {
        SoapBackend backend = TestHost.backend();
        // Success 0 with Failed 3 is expected to give a failure message that ends in the failed
        // value 3.
        backend.answer("OFMS_REJECT_INDPO", "[{\"Success\":\"0\",\"Failed\":\"3\"}]");
        View line = row(openRateEdit(backend).findViewById(R.id.list_view_rate), 0);
        // The delete button opens an alert whose edt_rsn field takes the reason.
        line.findViewById(R.id.btn_ratedelete).performClick();
        ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.edt_rsn)).setText("Wrong size");
        tap(DialogInterface.BUTTON_POSITIVE);
        TestHost.waitFor(() -> latestMessage().equals("Falied ...This PO not deleted Try again..!,3"));
        // The line reject sends the login id as USERCODE.
        assertEquals("2001002", backend.calls("OFMS_REJECT_INDPO").get(0).get("USERCODE"));
    }
}
