/*
 * Robolectric tests walk the order-form verification flow: menu, PO-type summary, supplier list,
 * PO list, then verifying one PO. Each screen is built by hand from the intent the previous one
 * started. Shared helpers come from OfmsSkTest. openOrders seeds the login, permit, PO type and
 * supplier prefs before building the PO list, so those values decide which controls a row offers
 * and which verifier type is sent. Further tests cover the PO and costing PDFs fetched through
 * ftpPdf, the storage-permission callback, an order already verified by both sides, row recycling,
 * and a CC push that routes to the supplier list.
 */
package com.tcs.it.of_verification;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;
import com.tcs.it.utils.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OfVerificationTest {

    /**
     * A single PO of supplier 501 with AUTPRTY N and VALIDMAIL "0". Tests build variants by plain
     * string replacement, so these exact substrings must stay as written.
     */
    static final String PO = "[{\"SUPCODE\":\"501\",\"SUPNAME\":\"Alpha Mills\",\"PORYEAR\":\"2024\",\"PORNUMB\":\"88\","
            + "\"ORDQTY\":120,\"ORDVAL\":36000,\"ORDDATE\":\"01-02-2024\",\"SECNAME\":\"SHIRTS\",\"AUTPRTY\":\"N\","
            + "\"VALIDMAIL\":\"0\",\"SELUSER\":\"\"}]";

    /** The PO list of the supplier for the login, as the supplier list opens it. */
    static of_verification openOrders(SoapBackend backend, String loginid, String permit) {
        backend.answer("APP_OF_LIST_BETA", PO);
        prefs().putString("loginid", loginid).putString("permit", permit).putString("potype", "M")
                .putString("pcode", "501").putString("pname", "Alpha Mills").commit();
        return start(of_verification.class, new Intent());
    }

    @Test
    public void verifierGoesFromSummaryToSupplierPosAndVerifiesOne() {
        SoapBackend backend = TestHost.backend();
        // Returns the intent the menu entry started for login 1054888, which must be the summary
        // screen.
        Intent next = fromMenu(backend, "ORDERFORM VERIFICATION", "1054888");
        assertEquals(of_verification_summary.class.getName(), next.getComponent().getClassName());
        backend.answer("OFMS_SUMMARY", "[{\"POTYPE\":\"A\",\"POCOUNT\":2,\"TOTQTY\":40,\"TOTVAL\":5000},"
                + "{\"POTYPE\":\"M\",\"POCOUNT\":3,\"TOTQTY\":90,\"TOTVAL\":7000}]");
        of_verification_summary summary = start(of_verification_summary.class, next);
        TextView mens = summary.findViewById(R.id.txt_mensval);
        // The M row has TOTVAL 7000 and is shown as "₹ 7000" on the mens tile, so POTYPE M maps to
        // mens.
        TestHost.waitFor(() -> mens.getText().toString().equals("₹ 7000"));
        // Login 1054888 goes out as USER BG on the summary call and as TYPE BG on the PO list and
        // verify calls.
        assertEquals("BG", backend.calls("OFMS_SUMMARY").get(0).get("USER"));
        summary.findViewById(R.id.menslay).performClick();

        backend.answer("OFMS_SUPPLIERS", "[{\"SUPCODE\":\"501\",\"SUPNAME\":\"Alpha Mills\",\"CTYNAME\":\"Erode\",\"VER\":\"NOT VERIFIED\"}]");
        of_verification_supplierActivity suppliers = start(of_verification_supplierActivity.class,
                shadowOf(summary).getNextStartedActivity());
        clickRow(suppliers.findViewById(R.id.supplier_list), 0);
        // Tapping the mens tile carries POTYPE M through to the supplier request.
        assertEquals("M", backend.calls("OFMS_SUPPLIERS").get(0).get("POTYPE"));

        backend.answer("APP_OF_LIST_BETA", PO);
        backend.answer("APP_ORDERFORM_VERIFIED_BETA", "{\"Success\":1,\"Msg\":\"OK\"}");
        // Login and permit are written to prefs before the PO list is built, since permission and
        // verifier type follow from them.
        prefs().putString("loginid", "1054888").putString("permit", "28").commit();
        of_verification orders = start(of_verification.class, shadowOf(suppliers).getNextStartedActivity());
        View po = row(orders.findViewById(R.id.orderconfirmation_list), 0);
        assertEquals("BG", backend.calls("APP_OF_LIST_BETA").get(0).get("TYPE"));
        // For this login the view-PO button is gone, while the PDF test below clicks it as login
        // 1111111.
        assertEquals(View.GONE, po.findViewById(R.id.desgn_viewpo).getVisibility());
        assertEquals("PO Not Verified ", ((TextView) po.findViewById(R.id.txt_ofvernot)).getText().toString());
        po.findViewById(R.id.desgn_verified).performClick();
        // Verifying asks for confirmation, and only the positive button sends the request.
        tap(DialogInterface.BUTTON_POSITIVE);
        TestHost.waitFor(() -> latestMessage().equals("Po Number 88 Verified SuccessFully...!"));
        Map<String, String> verify = backend.calls("APP_ORDERFORM_VERIFIED_BETA").get(0);
        assertEquals("BG", verify.get("TYPE"));
        // The BG verifier typed no remark, and REMARKS goes out as "OK".
        assertEquals("OK", verify.get("REMARKS"));
        assertEquals("1054888", verify.get("USRCODE"));
    }

    @Test
    public void verifyNeedsPermission28AndPfVerifiersSendTheirRemark() {
        SoapBackend backend = TestHost.backend();
        View po = row(openOrders(backend, "1111111", "12").findViewById(R.id.orderconfirmation_list), 0);
        po.findViewById(R.id.desgn_verified).performClick();
        assertEquals("This User Does Not Have Write Permission ", latestMessage());

        // Success 0 is scripted because only the parameters of the request are checked, not how
        // the screen reports the outcome.
        backend.answer("APP_ORDERFORM_VERIFIED_BETA", "{\"Success\":0,\"Msg\":\"NO\"}");
        View pf = row(openOrders(backend, "4046388", "28").findViewById(R.id.orderconfirmation_list), 0);
        assertEquals(View.VISIBLE, pf.findViewById(R.id.desgn_remarklay).getVisibility());
        ((EditText) pf.findViewById(R.id.desgn_verifyremarks)).setText("Rate checked");
        pf.findViewById(R.id.desgn_verified).performClick();
        tap(DialogInterface.BUTTON_POSITIVE);
        // The wait is on the recorded call count, since the failure message is not asserted.
        TestHost.waitFor(() -> backend.calls("APP_ORDERFORM_VERIFIED_BETA").size() == 1);
        assertEquals("Rate checked", backend.calls("APP_ORDERFORM_VERIFIED_BETA").get(0).get("REMARKS"));
        assertEquals("PF", backend.calls("APP_ORDERFORM_VERIFIED_BETA").get(0).get("TYPE"));
    }

    @Test
    public void poPdfAndCostingAttachmentsComeFromTheFtpServer() throws Exception {
        // Storage permission is granted up front, so the downloads begin without going through the
        // permission callback used in the next test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Paths follow the PO's year and number: PORYEAR 2024 and PORNUMB 88 give po_2024_88.pdf
        // and the folder PO_Costing_Sheet/2024_88/.
        ftpPdf("purchase_order_auto_pdf/purchase_order/po_2024_88.pdf");
        ftpPdf("PO_Costing_Sheet/2024_88/costing.pdf");
        of_verification orders = openOrders(TestHost.backend(), "1111111", "28");
        View po = row(orders.findViewById(R.id.orderconfirmation_list), 0);

        po.findViewById(R.id.desgn_viewpo).performClick();
        Intent open = shadowOf(orders).getNextStartedActivity();
        assertEquals("88", open.getStringExtra("PNUM"));
        assertTrue(openedPdf(start(of_verification_PDFView.class, open)).getData().getPath().endsWith("po_2024_88.pdf"));

        po.findViewById(R.id.pf_costingbtn).performClick();
        // The costing button opens a popup whose grid lists the attachment files. Its adapter is
        // set later, hence the wait on it.
        GridView files = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.list_resattach);
        TestHost.waitFor(() -> files.getAdapter() != null);
        View file = files.getAdapter().getView(0, null, files);
        assertEquals("costing.pdf", ((TextView) file.findViewById(R.id.txt_attaname)).getText().toString());
        files.performItemClick(file, 0, 0);
        Intent attachment = shadowOf(orders).getNextStartedActivity();
        assertEquals(pf_ATTPDFView.class.getName(), attachment.getComponent().getClassName());
        // PATH carries only the folder. The file name travels separately, as the FNAME extra in
        // the next test shows.
        assertEquals("PO_Costing_Sheet/2024_88/", attachment.getStringExtra("PATH"));
        pf_ATTPDFView pdf = start(pf_ATTPDFView.class, attachment);
        assertTrue(openedPdf(pdf).getData().getPath().endsWith("costing.pdf"));
    }

    @Test
    public void aStorageGrantStartsTheCostingAttachmentDownload() throws Exception {
        ftpPdf("PO_Costing_Sheet/2024_89/costing_89.pdf");
        pf_ATTPDFView pdf = start(pf_ATTPDFView.class, new Intent().putExtra("PATH", "PO_Costing_Sheet/2024_89/")
                .putExtra("FNAME", "costing_89.pdf"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The grant is recorded on the shadow before the callback is called directly with a
        // granted result. The download then follows from the callback alone.
        pdf.onRequestPermissionsResult(2909, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(openedPdf(pdf).getData().getPath().endsWith("costing_89.pdf"));
    }

    @Test
    public void anOrderVerifiedByBgAndPfOffersNoVerifyToABgVerifier() {
        // AUTPRTY C in place of N makes the BG verifier's row hide the verify button.
        TestHost.backend().answer("APP_OF_LIST_BETA", PO.replace("\"AUTPRTY\":\"N\"", "\"AUTPRTY\":\"C\""));
        prefs().putString("loginid", "1054888").putString("permit", "28").putString("potype", "M")
                .putString("pcode", "501").putString("pname", "Alpha Mills").commit();
        View po = row(start(of_verification.class, new Intent()).findViewById(R.id.orderconfirmation_list), 0);
        assertEquals(View.GONE, po.findViewById(R.id.desgn_verified).getVisibility());
    }

    @Test
    public void aRecycledRowDropsTheValidMailMark() {
        // The first replace turns the only quoted "0" (VALIDMAIL) into "1". The second appends an
        // untouched copy of the PO, so row 0 has VALIDMAIL 1 and row 1 has VALIDMAIL 0.
        TestHost.backend().answer("APP_OF_LIST_BETA", PO.replace("\"0\"", "\"1\"").replace("}]", "}," + PO.substring(1)));
        prefs().putString("potype", "M").putString("pcode", "501").putString("pname", "Alpha Mills").commit();
        ListView list = start(of_verification.class, new Intent()).findViewById(R.id.orderconfirmation_list);
        // Row 0's view is passed back as convertView for position 1. Its validmail text must then
        // equal a freshly inflated row 1, so row 0's mark may not linger.
        View recycled = list.getAdapter().getView(1, row(list, 0), list);
        assertEquals(((TextView) row(list, 1).findViewById(R.id.validmail)).getText().toString(),
                ((TextView) recycled.findViewById(R.id.validmail)).getText().toString());
    }

    @Test
    public void aCcPushOpensTheSupplierListForItsLogin() {
        prefs().putInt("login", 1).putString("loginid", "1000001").commit();
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).get();
        // A data message tagged CC is expected to post a notification whose content intent opens
        // the supplier list.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("tag", "CC")
                .addData("title", "Order form").addData("message", "PO 88 waits").build());
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Intent target = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(of_verification_supplierActivity.class.getName(), target.getComponent().getClassName());
        // Handling the push also writes potype M into the PREF prefs.
        assertEquals("M", RuntimeEnvironment.getApplication().getSharedPreferences("PREF", 0).getString("potype", ""));
    }
}
