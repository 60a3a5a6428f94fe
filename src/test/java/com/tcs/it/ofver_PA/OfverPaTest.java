/*
 * Robolectric tests that drive the PA order-form verification screens against a stub SOAP backend
 * and a local FTP root. Each test registers canned answers by call name, seeds preferences, then
 * starts activities with the intent the previous screen produced: summary, then suppliers, then
 * the PO list, then one PO's detail screen. Request parameters are checked afterwards through
 * backend.calls(name), which holds one parameter map per call in order. Screen helpers such as
 * start, row, tap and latestMessage come from OfmsSkTest, and openDetail is the shared path into
 * the detail screen for most tests.
 */
package com.tcs.it.ofver_PA;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;
import com.tcs.it.extras.TouchImageView;
import com.tcs.it.utils.Var;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OfverPaTest {

    /**
     * One-record PO list used by every test here, with %s filling AUTPRTY. The tests show what
     * each value does: "B" keeps the verify button, "Z" hides it and shows PO VERIFIED, and "C"
     * gives the list row a verified-by note. VALIDMAIL "1" gives the valid-mail tick and ISFAB "N"
     * hides the fabric card.
     */
    static final String PO = "[{\"SUPCODE\":\"501\",\"SUPNAME\":\"Alpha Mills\",\"PORYEAR\":\"2024\",\"PORNUMB\":\"88\","
            + "\"STYLENAME\":\"ST9\",\"ORDQTY\":120,\"ORDVAL\":36000,\"ORDDATE\":\"01-02-2024\",\"SECNAME\":\"SHIRTS\","
            + "\"AUTPRTY\":\"%s\",\"SELUSER\":\"\",\"REMARKS\":\"cost ok\",\"ISFAB\":\"N\",\"VALIDMAIL\":\"1\"}]";

    /** The PA's detail screen for the PO, opened from the PO list's VIEW DETAILS button. */
    static ofver_PA_OFDetail openDetail(SoapBackend backend, String autprty) {
        // The answer is registered before the list screen starts, so the list's load finds it.
        backend.answer("OFMS_POLIST_BETA", String.format(PO, autprty));
        prefs().putString("loginid", "5057888").putString("potype", "M").putString("POMODE", "SHIRT")
                .putString("pcode", "501").commit();
        ofver_PA_OF orders = start(ofver_PA_OF.class, new Intent());
        // The click only records an intent on the list activity's shadow, and the next line starts
        // the detail screen from that intent.
        row(orders.findViewById(R.id.orderconfirmation_list), 0).findViewById(R.id.pa_btnviewdetails).performClick();
        return start(ofver_PA_OFDetail.class, shadowOf(orders).getNextStartedActivity());
    }

    @Test
    public void paSummaryLeadsToSuppliersAndTheirOrderForms() {
        SoapBackend backend = TestHost.backend();
        // Returns the intent that the ORDERFORM VERIFICATION menu entry launches for login
        // 5057888.
        Intent next = fromMenu(backend, "ORDERFORM VERIFICATION", "5057888");
        assertEquals(ofver_PA_Summary.class.getName(), next.getComponent().getClassName());
        // Two summary rows. Air row A supplies txt_skairval ("₹ 5000") and row M supplies
        // txt_mensqty ("Total QTY : 90"), so a mix-up between the types fails one of the two
        // asserts.
        backend.answer("OFMS_SUMMARY", "[{\"POTYPE\":\"A\",\"POCOUNT\":2,\"TOTQTY\":40,\"TOTVAL\":5000},"
                + "{\"POTYPE\":\"M\",\"POCOUNT\":3,\"TOTQTY\":90,\"TOTVAL\":7000}]");
        backend.answer("OFMS_POTYPES", "[{\"COUNT\":3,\"TYP\":\"SHIRT\"}]");
        ofver_PA_Summary summary = start(ofver_PA_Summary.class, next);
        TextView sectionAir = summary.findViewById(R.id.txt_skairval);
        // The summary fills in asynchronously, so the test polls until the air value appears
        // before reading any other field.
        TestHost.waitFor(() -> sectionAir.getText().toString().equals("₹ 5000"));
        assertEquals("Total QTY : 90", ((TextView) summary.findViewById(R.id.txt_mensqty)).getText().toString());
        clickRow(summary.findViewById(R.id.ofverpa_fablist), 0);

        backend.answer("OFMS_SUPPLIERS", "[{\"SUPCODE\":\"501\",\"SUPNAME\":\"Alpha Mills\",\"CTYNAME\":\"Erode\",\"VER\":\"VERIFIED\"}]");
        ofver_PA_Sup suppliers = start(ofver_PA_Sup.class, shadowOf(summary).getNextStartedActivity());
        clickRow(suppliers.findViewById(R.id.supplier_list), 0);
        // The first supplier request must carry the PO type from the clicked row (M) and the PA
        // user role.
        Map<String, String> supplierCall = backend.calls("OFMS_SUPPLIERS").get(0);
        assertEquals("M", supplierCall.get("POTYPE"));
        assertEquals("PA", supplierCall.get("USER"));

        backend.answer("OFMS_POLIST_BETA", String.format(PO, "C"));
        ofver_PA_OF orders = start(ofver_PA_OF.class, shadowOf(suppliers).getNextStartedActivity());
        View po = row(orders.findViewById(R.id.orderconfirmation_list), 0);
        // VALIDMAIL "1" in the fixture becomes the text followed by a check mark.
        assertEquals("VALID MAIL \u2714", ((TextView) po.findViewById(R.id.validmail)).getText().toString());
        assertEquals("PO Verified By ARUN K & VIJAY KUMAR", ((TextView) po.findViewById(R.id.txt_ofvernott)).getText().toString());
        // The supplier code of the clicked supplier row (501) is passed on to the PO list request.
        assertEquals("501", backend.calls("OFMS_POLIST_BETA").get(0).get("SUPCODE"));
    }

    @Test
    public void paOpensTheOrderFormDesignsAndMarksItVerified() {
        SoapBackend backend = TestHost.backend();
        // One design whose image is the shared PNG fixture. The verify call answers Success 1,
        // which leads to the success message checked below.
        backend.answer("OFMS_GETDESIGNS", "[{\"ID\":\"1\",\"IMAGE\":\"" + PNG + "\"}]");
        backend.answer("APP_ORDERFORM_VERIFIED_BETA", "{\"Success\":1,\"Msg\":\"OK\"}");
        ofver_PA_OFDetail detail = openDetail(backend, "B");
        GridView designs = detail.findViewById(R.id.sk_desgrid);
        TestHost.waitFor(() -> designs.getAdapter() != null);
        assertEquals("cost ok", ((TextView) detail.findViewById(R.id.pfremarks)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.card_offabric).getVisibility());
        // getView builds the first grid cell directly. Clicking its image must open a dialog whose
        // popup view is a zoomable TouchImageView.
        designs.getAdapter().getView(0, null, designs).findViewById(R.id.image).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.imagepopup) instanceof TouchImageView);

        detail.findViewById(R.id.desgn_sendmail).performClick();
        // Confirms the verify prompt that the send-mail button opens.
        tap(DialogInterface.BUTTON_POSITIVE);
        TestHost.waitFor(() -> latestMessage().equals("Po Number 88 Verified SuccessFully...!"));
        // The verify request carries the PA role, the fixed remark OK, the login id from
        // openDetail and the PO year from the fixture.
        Map<String, String> verify = backend.calls("APP_ORDERFORM_VERIFIED_BETA").get(0);
        assertEquals("PA", verify.get("TYPE"));
        assertEquals("OK", verify.get("REMARKS"));
        assertEquals("5057888", verify.get("USRCODE"));
        assertEquals("2024", verify.get("PORYEAR"));
    }

    @Test
    public void verifiedFormsHideVerifyAndAFailedVerifyIsReported() {
        SoapBackend backend = TestHost.backend();
        // AUTPRTY "Z" marks the form as already verified. No verify answer is needed because the
        // button is hidden.
        ofver_PA_OFDetail verified = openDetail(backend, "Z");
        assertEquals(View.GONE, verified.findViewById(R.id.desgn_sendmail).getVisibility());
        assertEquals("PO VERIFIED", ((TextView) verified.findViewById(R.id.txt_ofvernott)).getText().toString());

        // Success 0 must be reported as "Can't Send Mail" rather than as a verified PO.
        backend.answer("APP_ORDERFORM_VERIFIED_BETA", "{\"Success\":0,\"Msg\":\"NO\"}");
        ofver_PA_OFDetail detail = openDetail(backend, "B");
        detail.findViewById(R.id.desgn_sendmail).performClick();
        tap(DialogInterface.BUTTON_POSITIVE);
        TestHost.waitFor(() -> latestMessage().equals("Can't Send Mail"));
    }

    @Test
    public void poStyleAndAttachmentFilesComeFromTheFtpServer() throws Exception {
        // Grants storage permission so that the downloads below are allowed to write.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Server paths are built from the fixture's year 2024, PO number 88 and style ST9.
        ftpPdf("purchase_order_auto_pdf/purchase_order/po_2024_88.pdf");
        ftpPdf("STYLE_MASTER_ENTRY/ST9/STYLE_MASTER_ENTRY-ST9.pdf");
        ftpPdf("PO_TnA_Sheet/2024_88/plan.pdf");
        // Files.write needs the folder to exist already, so this line stays after the plan.pdf
        // upload into the same folder. This gives the attachment list exactly two entries.
        Files.write(TestHost.ftpRoot().resolve("PO_TnA_Sheet/2024_88/swatch.jpg"), new byte[] {1});
        SoapBackend backend = TestHost.backend();
        // Image attachments are fetched through this backend call rather than by FTP. The call's
        // PT parameter names the file.
        backend.answer("OFMS_GETFLBASE", PNG);
        ofver_PA_OFDetail detail = openDetail(backend, "B");

        detail.findViewById(R.id.desgn_viewpo).performClick();
        assertTrue(openedPdf(start(ofver_PA_PDFView.class, shadowOf(detail).getNextStartedActivity()))
                .getData().getPath().endsWith("po_2024_88.pdf"));
        detail.findViewById(R.id.desgn_viewstyle).performClick();
        assertTrue(openedPdf(start(ofver_PA_OFStyleView.class, shadowOf(detail).getNextStartedActivity()))
                .getData().getPath().endsWith("STYLE_MASTER_ENTRY-ST9.pdf"));

        detail.findViewById(R.id.sk_tabtn).performClick();
        // The attachment grid lives in a popup window, not in the activity layout.
        GridView files = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.list_resattach);
        TestHost.waitFor(() -> files.getAdapter() != null && files.getAdapter().getCount() == 2);
        // The test does not rely on the order of the two files. If cell 0 shows swatch.jpg, then
        // jpg is 0 and the PDF is at 1 - jpg = 1; otherwise the indexes swap.
        int jpg = "swatch.jpg".equals(((TextView) files.getAdapter().getView(0, null, files)
                .findViewById(R.id.txt_attaname)).getText().toString()) ? 0 : 1;
        files.performItemClick(files.getAdapter().getView(jpg, null, files), jpg, jpg);
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.imagepopup) != null);
        assertTrue(backend.calls("OFMS_GETFLBASE").get(0).get("PT").endsWith("/swatch.jpg"));

        // A PDF attachment opens a viewer activity. Its FNAME and PATH extras split the server
        // path, and PATH keeps the trailing slash.
        files.performItemClick(files.getAdapter().getView(1 - jpg, null, files), 1 - jpg, 1 - jpg);
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals("plan.pdf", open.getStringExtra("FNAME"));
        assertEquals("PO_TnA_Sheet/2024_88/", open.getStringExtra("PATH"));
        ofver_PA_ATTPDFView pdf = start(ofver_PA_ATTPDFView.class, open);
        assertTrue(openedPdf(pdf).getData().getPath().endsWith("plan.pdf"));
    }

    @Test
    public void aRecycledRowDropsTheValidMailMark() {
        SoapBackend backend = TestHost.backend();
        String po = String.format(PO, "C");
        // Builds a two-record list. po.substring(1) drops the leading bracket, and the second copy
        // has its final VALIDMAIL "1"} changed to "0"}, giving [{...VALIDMAIL 1},{...VALIDMAIL
        // 0}].
        backend.answer("OFMS_POLIST_BETA", po.replace("}]", "}," + po.substring(1).replace("\"1\"}", "\"0\"}")));
        prefs().putString("potype", "M").putString("POMODE", "SHIRT").putString("pcode", "501").commit();
        ListView list = start(ofver_PA_OF.class, new Intent()).findViewById(R.id.orderconfirmation_list);
        // Passing row 0 as convertView imitates ListView recycling. The reused view must show the
        // same valid-mail text as a fresh row 1, so row 0's tick must not carry over.
        View recycled = list.getAdapter().getView(1, row(list, 0), list);
        assertEquals(((TextView) row(list, 1).findViewById(R.id.validmail)).getText().toString(),
                ((TextView) recycled.findViewById(R.id.validmail)).getText().toString());
    }

    @Test
    public void aStyleDownloadedEarlierIsOfferedAgain() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The mounted state and the created folder let the style viewer look in Var.PDF_FOLDER for
        // an earlier download.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new File(Var.PDF_FOLDER).mkdirs();
        // A file named STYLE_MASTER_ENTRY-<style>.pdf already exists for ST7. Starting the viewer
        // with NAME ST7 must show an "Exists" alert.
        Files.write(new File(Var.PDF_FOLDER, "STYLE_MASTER_ENTRY-ST7.pdf").toPath(), new byte[] {1});
        start(ofver_PA_OFStyleView.class, new Intent().putExtra("NAME", "ST7"));
        assertEquals("Exists", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void aPoListBrokenMidwayCannotBeSearched() {
        SoapBackend backend = TestHost.backend();
        // Replacing "}]" with "},5]" leaves a valid record followed by a bare number, so parsing
        // fails partway and the maintenance message is shown.
        backend.answer("OFMS_POLIST_BETA", String.format(PO, "C").replace("}]", "},5]"));
        prefs().putString("potype", "M").putString("POMODE", "SHIRT").putString("pcode", "501").commit();
        ofver_PA_OF orders = start(ofver_PA_OF.class, new Intent());
        TestHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && latestMessage().equals(orders.getString(R.string.string_UnderMaintainence)));
        // There is no assertion after typing: the test passes only if filtering a list whose load
        // failed does not throw.
        shadowOf(orders).clickMenuItem(R.id.action_search);
        ((EditText) orders.findViewById(R.id.inputSearch)).setText("88");
    }

    @Test
    public void aSearchedPoOpensItsOwnDetails() {
        String po = String.format(PO, "C");
        // Adds a second record that is identical except for PORNUMB 99.
        TestHost.backend().answer("OFMS_POLIST_BETA", po.replace("}]", "}," + po.substring(1).replace("\"88\"", "\"99\"")));
        prefs().putString("potype", "M").putString("POMODE", "SHIRT").putString("pcode", "501").commit();
        ofver_PA_OF orders = start(ofver_PA_OF.class, new Intent());
        ListView list = orders.findViewById(R.id.orderconfirmation_list);
        TestHost.waitFor(() -> list.getAdapter() != null);
        shadowOf(orders).clickMenuItem(R.id.action_search);
        ((EditText) orders.findViewById(R.id.inputSearch)).setText("99");
        // After the search for 99 the filtered row 0 is PO 99, and the detail screen must show 99
        // rather than the unfiltered first record, 88.
        row(list, 0).findViewById(R.id.pa_btnviewdetails).performClick();
        ofver_PA_OFDetail detail = start(ofver_PA_OFDetail.class, shadowOf(orders).getNextStartedActivity());
        assertEquals("99", ((TextView) detail.findViewById(R.id.ponumb)).getText().toString());
    }
}
