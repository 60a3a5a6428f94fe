/*
 * Exercises the order-form mail screens under Robolectric against a scripted SOAP backend, and
 * hosts the public static helpers that OfmsGmTest imports. The helpers set the login prefs, start
 * a screen through its lifecycle, fetch or click a list row, work the latest alert dialog, and
 * place PDFs where the FTP server serves them. The tests follow the path from summary to
 * suppliers, PO list and detail, then on to rate edit, PDF viewers and attachments. Each screen
 * starts from the intent the previous one started. The prefs under PREF are the state the screens
 * share: potype, POMODE and pcode choose what each list asks for.
 */
package com.tcs.it.ofms_SK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.navigation.NavigationView;
import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;
import com.tcs.it.extras.TouchImageView;
import com.tcs.it.menus.NavigationMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OfmsSkTest {

    /** The login's prefs, written once the application's start-up task has cleared the signed-out prefs. */
    public static SharedPreferences.Editor prefs() {
        SharedPreferences share = RuntimeEnvironment.getApplication().getSharedPreferences("PREF", Context.MODE_PRIVATE);
        // Waits until there is no menu key or a loginid is present. This keeps the start-up task's
        // clearing from wiping values written after it.
        TestHost.waitFor(() -> !share.contains("menu") || share.contains("loginid"));
        // Every caller gets this base login: type e, loginid 3000000, supcode 77 and auth_key K1.
        // Callers override keys by chaining puts, and nothing is saved until they call commit.
        return share.edit()
                .putString("type", "e").putString("loginid", "3000000").putString("supcode", "77")
                .putString("auth_key", "K1");
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // Points the intent at the screen class, so callers can pass a bare Intent or one that
        // another screen started. setup runs the lifecycle through to a visible, resumed activity.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Signs the employee in, lets the drawer load the one title and picks it; gives the screen it starts. */
    public static Intent fromMenu(SoapBackend backend, String title, String loginid) {
        // The drawer gets exactly one title, with permission 3. The wait for a drawer size of 1
        // relies on this.
        backend.answer("TCS_PUR_MENUPERMISSION_BETA_UPGRADE", "{\"MENU\":[\"" + title + "\"],\"PERMISSION\":[\"3\"]}");
        // login 1 and menu NULL are written with the loginid, so the prefs() wait is satisfied by
        // loginid.
        prefs().putString("loginid", loginid).putInt("login", 1).putString("menu", "NULL").putBoolean("false", true).commit();
        NavigationMenu menu = start(NavigationMenu.class, new Intent().putExtra("type", "e"));
        android.view.Menu drawer = ((NavigationView) menu.findViewById(R.id.nav_view)).getMenu();
        TestHost.waitFor(() -> drawer.size() == 1);
        // Calls the selection handler directly with the single item rather than tapping the
        // drawer.
        menu.onNavigationItemSelected(drawer.getItem(0));
        // Started intents without a component are skipped until the screen the item opened is
        // reached.
        Intent next = shadowOf(menu).getNextStartedActivity();
        while (next.getComponent() == null) { // the menu's own permission request
            next = shadowOf(menu).getNextStartedActivity();
        }
        return next;
    }

    /**
     * Image data placed in the IMGDATA and IMAGE fields of scripted answers.
     */
    public static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    /**
     * One pending PO, 88 of 2024, for supplier 501 with style ST9 and AUTPRTY B. REMARKS holds the
     * text null, which the detail screen is expected to show as -.
     */
    public static final String PO = "[{\"SUPCODE\":\"501\",\"SUPNAME\":\"Alpha Mills\",\"PORYEAR\":\"2024\",\"PORNUMB\":\"88\","
            + "\"STYLENAME\":\"ST9\",\"ORDQTY\":120,\"ORDVAL\":36000,\"ORDDATE\":\"01-02-2024\",\"SECNAME\":\"SHIRTS\","
            + "\"FDUEDATE\":\"10-02-2024\",\"TDUEDATE\":\"20-02-2024\",\"AUTPRTY\":\"B\",\"SELUSER\":\"2952688\","
            + "\"REMARKS\":\"null\",\"ISFAB\":\"F\"}]";

    /** A tiny valid PDF written where the FTP server serves the given path. */
    public static void ftpPdf(String path) throws Exception {
        // Resolves the relative path under the FTP root and creates the parent folders before
        // writing, so nested server paths work.
        Path file = TestHost.ftpRoot().resolve(path);
        Files.createDirectories(file.getParent());
        Files.write(file, ("%PDF-1.1\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
                + "2 0 obj<</Type/Pages/Kids[]/Count 0>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n").getBytes());
    }

    /** Waits for the screen's download dialog, taps OPEN and returns the chooser's PDF view intent. */
    public static Intent openedPdf(Activity screen) {
        // Passes over dialogs with other titles and waits for the one titled Success, which the
        // screen shows once the download is done.
        TestHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Success".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        // Clicks OPEN, then idles the main looper so the chooser has started before it is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // The chooser wraps the real view intent in EXTRA_INTENT, and that intent carries the file
        // path and type.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** Taps a button of the latest alert dialog and lets its click run. */
    public static void tap(int which) {
        // which is a DialogInterface button constant such as BUTTON_POSITIVE. Idling runs whatever
        // the click posted to the main looper before the caller's next check.
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String latestMessage() {
        // Reads the newest alert dialog even if it is no longer showing. Callers that may run
        // before any dialog exists first check getLatestAlertDialog for null, as the waits in this
        // file do.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Starts the detail screen the way the PO list's VIEW DETAILS button does. */
    public static ofms_SK_OFDetail openDetail(SoapBackend backend, String potype) {
        // The list answer is in place before the PO list starts.
        backend.answer("OFMS_POLIST_BETA", PO);
        // POMODE SHIRT and pcode 501 pick the list. potype comes from the caller and decides, for
        // example, whether reject is offered.
        prefs().putString("potype", potype).putString("POMODE", "SHIRT").putString("pcode", "501").commit();
        ofms_SK_OF orders = start(ofms_SK_OF.class, new Intent());
        ListView list = orders.findViewById(R.id.orderconfirmation_list);
        TestHost.waitFor(() -> list.getAdapter() != null);
        // Builds row 0 through the adapter and clicks its view-details button, so the detail
        // intent carries PO 88.
        list.getAdapter().getView(0, null, list).findViewById(R.id.sk_btnviewdetails).performClick();
        return start(ofms_SK_OFDetail.class, shadowOf(orders).getNextStartedActivity());
    }

    /** The list's row at the position, once its adapter is set. */
    public static View row(ListView list, int position) {
        // Adapters are set after each screen's asynchronous load, so this waits first. With a null
        // convertView the returned view is newly made, not the one on screen.
        TestHost.waitFor(() -> list.getAdapter() != null);
        return list.getAdapter().getView(position, null, list);
    }

    /** Clicks the row at the position the way the list does, with the row view its adapter makes. */
    public static void clickRow(ListView list, int position) {
        TestHost.waitFor(() -> list.getAdapter() != null);
        View row = list.getAdapter().getView(position, null, list);
        // Passes the position as the id too, so listeners that read either one see the same value.
        list.performItemClick(row, position, position);
    }

    @Test
    public void summaryTypeLeadsToSuppliersAndTheirPendingOrderForms() {
        SoapBackend backend = TestHost.backend();
        Intent next = fromMenu(backend, "ORDER FORM MAIL SEND", "3000000");
        assertEquals(ofms_SK_Summary.class.getName(), next.getComponent().getClassName());

        // The summary answer holds types A and M. A fills the airport card and M fills the mens
        // card.
        backend.answer("OFMS_SUMMARY", "[{\"POTYPE\":\"A\",\"POCOUNT\":2,\"TOTQTY\":40,\"TOTVAL\":5000},"
                + "{\"POTYPE\":\"M\",\"POCOUNT\":3,\"TOTQTY\":90,\"TOTVAL\":7000}]");
        backend.answer("OFMS_POTYPES", "[{\"COUNT\":3,\"TYP\":\"SHIRT\"}]");
        ofms_SK_Summary summary = start(ofms_SK_Summary.class, next);
        TextView airValue = summary.findViewById(R.id.txt_airval);
        // TOTVAL 5000 of type A shows with a rupee prefix, and POCOUNT 3 of type M goes to the
        // mens count.
        TestHost.waitFor(() -> airValue.getText().toString().equals("₹ 5000"));
        assertEquals("No of PO : 3", ((TextView) summary.findViewById(R.id.txt_mensnoofpo)).getText().toString());
        // Row 0 is the single SHIRT type from OFMS_POTYPES. Clicking it stores potype M and POMODE
        // with a trailing space, which the supplier request sends unchanged.
        clickRow(summary.findViewById(R.id.supplier_list), 0);
        SharedPreferences share = summary.getSharedPreferences("PREF", 0);
        assertEquals("M", share.getString("potype", ""));
        assertEquals("SHIRT ", share.getString("POMODE", ""));

        backend.answer("OFMS_SUPPLIERS", "[{\"SUPCODE\":\"501\",\"SUPNAME\":\"Alpha Mills\",\"CTYNAME\":\"Erode\",\"VER\":\"VERIFIED\"}]");
        ofms_SK_Sup suppliers = start(ofms_SK_Sup.class, shadowOf(summary).getNextStartedActivity());
        ListView supplierList = suppliers.findViewById(R.id.supplier_list);
        clickRow(supplierList, 0);
        Map<String, String> supplierCall = backend.calls("OFMS_SUPPLIERS").get(0);
        assertEquals("M", supplierCall.get("POTYPE"));
        assertEquals("SHIRT ", supplierCall.get("POMODE"));
        // pcode 501 is written by the supplier row click.
        assertEquals("501", share.getString("pcode", ""));

        // AUTPRTY Z with an empty SELUSER is expected to read PO VERIFIED.
        backend.answer("OFMS_POLIST_BETA", "[{\"SUPCODE\":\"501\",\"SUPNAME\":\"Alpha Mills\",\"PORYEAR\":\"2024\","
                + "\"PORNUMB\":\"88\",\"ORDQTY\":120,\"ORDVAL\":36000,\"ORDDATE\":\"01-02-2024\",\"SECNAME\":\"SHIRTS\","
                + "\"FDUEDATE\":\"10-02-2024\",\"TDUEDATE\":\"20-02-2024\",\"AUTPRTY\":\"Z\",\"SELUSER\":\"\"}]");
        ofms_SK_OF orders = start(ofms_SK_OF.class, shadowOf(suppliers).getNextStartedActivity());
        ListView poList = orders.findViewById(R.id.orderconfirmation_list);
        TestHost.waitFor(() -> poList.getAdapter() != null);
        View row = poList.getAdapter().getView(0, null, poList);
        assertEquals("88", ((TextView) row.findViewById(R.id.ponumb)).getText().toString());
        // ORDQTY 120 shows as 120 Pcs.
        assertEquals("120 Pcs", ((TextView) row.findViewById(R.id.ordqty)).getText().toString());
        assertEquals("PO VERIFIED", ((TextView) row.findViewById(R.id.txt_ofvernott)).getText().toString());
        assertEquals("501", backend.calls("OFMS_POLIST_BETA").get(0).get("SUPCODE"));
        // The raw list answer is also stored in prefs under skjson.
        assertTrue(share.getString("skjson", "").contains("\"PORNUMB\":\"88\""));
    }

    @Test
    public void aRecycledAirportRowShowsItsOwnMailState() {
        // Template for one PO with year, number, AUTPRTY and EDTUSER. POs 88 and 89 both have
        // AUTPRTY M but different EDTUSER codes, and 90 has AUTPRTY B with no editor.
        String po = "{\"PORYEAR\":\"2024\",\"PORNUMB\":\"%s\",\"AUTPRTY\":\"%s\",\"EDTUSER\":\"%s\"}";
        TestHost.backend().answer("OFMS_POLIST_BETA", "[" + String.format(po, "88", "M", "2001002") + ","
                + String.format(po, "89", "M", "1500001") + "," + String.format(po, "90", "B", "") + "]");
        prefs().putString("potype", "A").putString("POMODE", "-").putString("pcode", "501").commit();
        ListView list = start(ofms_SK_OF.class, new Intent()).findViewById(R.id.orderconfirmation_list);
        // The view built for row 0 is passed back as convertView for rows 1 and 2. Each label must
        // therefore be rewritten and not left over from the row before.
        View row = row(list, 0);
        TextView label = row.findViewById(R.id.txt_ofvernott);
        assertEquals("MAIL SENT BY GM - ALEX M", label.getText().toString());
        list.getAdapter().getView(1, row, list);
        // EDTUSER 1500001 is expected to give the plain label with no name after it.
        assertEquals("MAIL SENT BY GM", label.getText().toString());
        list.getAdapter().getView(2, row, list);
        // AUTPRTY B on the airport list is expected to read as not verified.
        assertEquals("PO Not Verified ", label.getText().toString());
    }

    @Test
    public void orderFormShowsDesignsFabricAndLeadsToItsPdfs() {
        SoapBackend backend = TestHost.backend();
        backend.answer("OFMS_GETDESIGNS", "[{\"ID\":\"1\",\"IMAGE\":\"" + PNG + "\"}]");
        // The fabric answer describes PO 91, linked to PO 88, which the detail screen shows
        // alongside the designs.
        backend.answer("OFMS_POFABDET", "[{\"SUPCODE\":\"620\",\"SUPNAME\":\"Weave Co\",\"PORYEAR\":\"2024\","
                + "\"PORNUMB\":\"91\",\"CITY\":\"Salem\",\"ORDQTY\":300,\"ORDDATE\":\"02-02-2024\","
                + "\"DUEFROM\":\"05-02-2024\",\"DUETO\":\"09-02-2024\"}]");
        ofms_SK_OFDetail detail = openDetail(backend, "M");
        GridView designs = detail.findViewById(R.id.sk_desgrid);
        TextView fabricPo = detail.findViewById(R.id.ofms_fabponum);
        // The design grid and the fabric PO text load separately, so the wait covers both.
        TestHost.waitFor(() -> designs.getAdapter() != null && fabricPo.getText().toString().contains("91"));

        assertEquals(1, designs.getAdapter().getCount());
        assertEquals("PO YEAR/NUM  : 2024 || 91", fabricPo.getText().toString());
        assertEquals("PO VERIFIED BY KARTHIK SUNDAR", ((TextView) detail.findViewById(R.id.txt_ofvernott)).getText().toString());
        assertEquals("-", ((TextView) detail.findViewById(R.id.pfremarks)).getText().toString());
        // The designs request is keyed by PO 88 from the list row.
        assertEquals("88", backend.calls("OFMS_GETDESIGNS").get(0).get("PONUMBER"));
        designs.getAdapter().getView(0, null, designs).findViewById(R.id.image).performClick();
        // Tapping a design opens a dialog that shows it in a TouchImageView.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.imagepopup) instanceof TouchImageView);

        // PO 88, fabric PO 91 and style ST9 each open their own viewer, and each is checked
        // through the next started intent.
        detail.findViewById(R.id.desgn_viewpo).performClick();
        Intent po = shadowOf(detail).getNextStartedActivity();
        assertEquals(ofms_SK_OFPDFView.class.getName(), po.getComponent().getClassName());
        assertEquals("88", po.getStringExtra("PNUM"));
        detail.findViewById(R.id.sk_btnfabricpo).performClick();
        assertEquals("91", shadowOf(detail).getNextStartedActivity().getStringExtra("PNUM"));
        detail.findViewById(R.id.desgn_viewstyle).performClick();
        Intent style = shadowOf(detail).getNextStartedActivity();
        assertEquals(ofms_SK_OFStyleView.class.getName(), style.getComponent().getClassName());
        assertEquals("ST9", style.getStringExtra("NAME"));
    }

    @Test
    public void poAndStylePdfsComeFromTheFtpServerAndOpenInAViewer() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ftpPdf("purchase_order_auto_pdf/purchase_order/po_2024_88.pdf");
        // The PO path is built from the year and number. The style path uses the style name as a
        // folder and inside the file name.
        ftpPdf("STYLE_MASTER_ENTRY/ST9/STYLE_MASTER_ENTRY-ST9.pdf");

        ofms_SK_OFPDFView po = start(ofms_SK_OFPDFView.class, new Intent().putExtra("PYEAR", "2024").putExtra("PNUM", "88"));
        Intent view = openedPdf(po);
        assertEquals("application/pdf", view.getType());
        assertTrue(new File(view.getData().getPath()).getName().equals("po_2024_88.pdf"));
        // The viewer gets the downloaded copy, named as on the server and not empty.
        assertTrue(new File(view.getData().getPath()).length() > 0);

        ofms_SK_OFStyleView style = start(ofms_SK_OFStyleView.class, new Intent().putExtra("NAME", "ST9"));
        assertTrue(openedPdf(style).getData().getPath().endsWith("STYLE_MASTER_ENTRY-ST9.pdf"));

        // PO 404 has no file on the server, so the not-generated message is expected.
        start(ofms_SK_OFPDFView.class, new Intent().putExtra("PYEAR", "2024").putExtra("PNUM", "404"));
        TestHost.waitFor(() -> latestMessage().startsWith("PDF Not Yet Generated"));
    }

    @Test
    public void costingAttachmentsAreListedFromFtpAndAPdfOneDownloads() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The costing folder is named from the year and number joined as 2024_88.
        ftpPdf("PO_Costing_Sheet/2024_88/costing.pdf");
        ofms_SK_OFDetail detail = openDetail(TestHost.backend(), "M");
        detail.findViewById(R.id.sk_costingbtn).performClick();
        // The costing button opens a popup window whose grid lists the folder's files once the FTP
        // listing returns.
        GridView files = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.list_resattach);
        TestHost.waitFor(() -> files.getAdapter() != null);
        assertEquals(1, files.getAdapter().getCount());
        View file = files.getAdapter().getView(0, null, files);
        assertEquals("costing.pdf", ((TextView) file.findViewById(R.id.txt_attaname)).getText().toString());

        // Clicks the only file, the PDF, which starts the attachment viewer.
        files.performItemClick(file, 0, 0);
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(ofms_SK_ATTPDFView.class.getName(), open.getComponent().getClassName());
        assertEquals("costing.pdf", open.getStringExtra("FNAME"));
        // The server names each file of the listed folder with that folder in front; the screen keeps the folder.
        assertEquals("PO_Costing_Sheet/2024_88/", open.getStringExtra("PATH"));
        ofms_SK_ATTPDFView pdf = start(ofms_SK_ATTPDFView.class, open);
        assertTrue(openedPdf(pdf).getData().getPath().endsWith("costing.pdf"));
    }

    @Test
    public void fabricScreenListsFabricPosAndOpensTheirPdf() {
        TestHost.backend().answer("OFMS_POFABDET", "[{\"SUPCODE\":\"620\",\"SUPNAME\":\"Weave Co\",\"PORYEAR\":\"2024\","
                + "\"PORNUMB\":\"91\",\"CITY\":\"Salem\",\"ORDQTY\":300,\"ORDDATE\":\"02-02-2024\"}]");
        // Only the base login prefs are saved, because the PO comes in the PYEAR and PNUM extras.
        prefs().commit();
        ofms_SK_OFFabric fabric = start(ofms_SK_OFFabric.class, new Intent().putExtra("PYEAR", "2024").putExtra("PNUM", "88"));
        ListView list = fabric.findViewById(R.id.orderconfirmation_list);
        TestHost.waitFor(() -> list.getAdapter() != null);
        View row = list.getAdapter().getView(0, null, list);
        // ORDQTY 300 shows after its padded label with the Pcs unit.
        assertEquals("ORDER QTY       : 300 Pcs", ((TextView) row.findViewById(R.id.ofms_fabpoqty)).getText().toString());
        row.findViewById(R.id.sk_btnfabricpdf).performClick();
        Intent pdf = shadowOf(fabric).getNextStartedActivity();
        assertEquals(ofms_SK_OFPDFView.class.getName(), pdf.getComponent().getClassName());
        assertEquals("91", pdf.getStringExtra("PNUM"));
    }

    @Test
    public void orderFormIsSelectedForMailOrRejectedWithAReason() {
        SoapBackend backend = TestHost.backend();
        backend.answer("OFMS_SELECT", "{\"Success\":1,\"Msg\":\"OK\"}");
        backend.answer("OFMS_REJECT", "{\"Success\":1,\"Msg\":\"OK\"}");
        ofms_SK_OFDetail detail = openDetail(backend, "M");

        detail.findViewById(R.id.desgn_sendmail).performClick();
        // On a mens order the confirm asks about selecting. The airport test below expects
        // acknowledging instead.
        assertEquals("Are You Sure About Selecting This Order....!!", latestMessage());
        tap(DialogInterface.BUTTON_POSITIVE);
        TestHost.waitFor(() -> latestMessage().equals("Sucessfully Mail Sent For Po Number 88...!"));
        Map<String, String> select = backend.calls("OFMS_SELECT").get(0);
        assertEquals("2024", select.get("PORYEAR"));
        assertEquals("501", select.get("SUPCODE"));
        assertEquals("3000000", select.get("ADDUSER"));
        // potype M is sent as TYPE menak, and the airport case sends airak.
        assertEquals("menak", select.get("TYPE"));

        detail.findViewById(R.id.desgn_rejectmail).performClick();
        MaterialDialog reason = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The reason typed into the dialog is sent unchanged as REASON.
        reason.getInputEditText().setText("Late fabric");
        reason.getActionButton(DialogAction.POSITIVE).performClick();
        TestHost.waitFor(() -> latestMessage().equals("Rejected Po Number 88 SuccessFully...!"));
        assertEquals("Late fabric", backend.calls("OFMS_REJECT").get(0).get("REASON"));
    }

    @Test
    public void selectFailuresShowTheirMessagesAndAirportOrdersAreAcknowledged() {
        SoapBackend backend = TestHost.backend();
        // Success 0 is expected to show a dialog that starts with Invalid Mail ID.
        backend.answer("OFMS_SELECT", "{\"Success\":0,\"Msg\":\"MAIL FAIL\"}");
        ofms_SK_OFDetail detail = openDetail(backend, "A");
        // Airport orders hide the reject button.
        assertEquals(View.GONE, detail.findViewById(R.id.desgn_rejectmail).getVisibility());
        detail.findViewById(R.id.desgn_sendmail).performClick();
        assertEquals("Are You Sure About Acknowledging This Order....!!", latestMessage());
        tap(DialogInterface.BUTTON_POSITIVE);
        TestHost.waitFor(() -> latestMessage().startsWith("Invalid Mail ID"));
        assertEquals("airak", backend.calls("OFMS_SELECT").get(0).get("TYPE"));

        // After backend.reset() the same select is expected to show the maintenance message.
        backend.reset();
        detail.findViewById(R.id.desgn_sendmail).performClick();
        tap(DialogInterface.BUTTON_POSITIVE);
        TestHost.waitFor(() -> latestMessage().equals("Under Maintainence Please Try Again Later"));
    }

    /** Opens the rate edit list from the detail screen's RATE EDIT button, with one editable line. */
    public static ofms_SK_OFRateEdit_Main openRateEdit(SoapBackend backend) {
        // One editable line: group serial 3, mode N, purchase rate 100, sales rate 250 and markup
        // 2.5.
        backend.answer("OFMS_RATEEDIT", "[{\"PORYEAR\":\"2024\",\"PORNUMB\":\"88\",\"GRPSRNO\":\"3\",\"SUPCODE\":\"501\","
                + "\"SUPNAME\":\"Alpha Mills\",\"CTYNAME\":\"Erode\",\"ORDDATE\":\"01-02-2024\",\"PORDISC\":\"2\","
                + "\"PORSPDC\":\"1\",\"PORPCLS\":\"0\",\"ORDQTY\":\"120\",\"ORDVAL\":\"36000\",\"PURRATE\":\"100\","
                + "\"SALRATE\":\"250\",\"PRDCODE\":\"P7\",\"PRDNAME\":\"SHIRT\",\"DESCRIP\":\"Cotton\",\"ORDERMU\":\"2.5\","
                + "\"PORMODE\":\"N\",\"IMGDATA\":\"" + PNG + "\",\"MAXPUR\":\"110\",\"MINPUR\":\"90\"}]");
        ofms_SK_OFDetail detail = openDetail(backend, "M");
        detail.findViewById(R.id.rate_edit).performClick();
        return start(ofms_SK_OFRateEdit_Main.class, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void poRateIsEditedWithinItsRangesAndSubmitted() {
        SoapBackend backend = TestHost.backend();
        backend.answer("OFMS_PRVALIDATION", "[{\"PORPRAT\":\"100\",\"PORSALR\":\"250\",\"FRATE\":200,\"TRATE\":300,"
                + "\"PFRATE\":90,\"PTRATE\":110}]");
        // GETMRP suggests 249. That value is sent as SALESRATE to GETMU, and with no custom MRP
        // entered it becomes the submitted sales rate.
        backend.answer("OFMS_RATEEDIT_GETMRP", "{\"SALESRATE\":[{\"RATE\":\"249\",\"PER\":\"40\"}]}");
        backend.answer("OFMS_GETMU", "[{\"MU\":\"2.49\"}]");
        backend.answer("OFMS_RATEEDIT_SUBMIT", "[{\"Success\":1,\"Msg\":\"OK\",\"Code\":\"0\"}]");
        ofms_SK_OFRateEdit_Main main = openRateEdit(backend);
        ListView lines = main.findViewById(R.id.list_view_rate);
        TestHost.waitFor(() -> lines.getAdapter() != null);
        // The header reads MENS GROUP PO because potype is M.
        assertEquals("MENS GROUP PO", ((TextView) main.findViewById(R.id.potype)).getText().toString());
        View line = lines.getAdapter().getView(0, null, lines);
        // The product label joins PRDCODE P7 and PRDNAME with a dash.
        assertEquals("P7 - SHIRT", ((TextView) line.findViewById(R.id.product)).getText().toString());
        line.findViewById(R.id.lin_click).performClick();

        ofms_SK_OFRateEdit_Final edit = start(ofms_SK_OFRateEdit_Final.class, shadowOf(main).getNextStartedActivity());
        TextView mu = edit.findViewById(R.id.mu_fnl_txt);
        TestHost.waitFor(() -> mu.getText().toString().equals("2.49"));
        // The MRP range comes from FRATE 200 and TRATE 300 of the validation answer.
        assertEquals("From MRP : 200  - To MRP : 300", ((TextView) edit.findViewById(R.id.frate_trate)).getText().toString());
        assertEquals("249", backend.calls("OFMS_GETMU").get(0).get("SALESRATE"));
        assertEquals("501", backend.calls("OFMS_RATEEDIT_GETMRP").get(0).get("SUPPLIERCODE"));

        ((EditText) edit.findViewById(R.id.edt_prrate)).setText("105");
        edit.findViewById(R.id.save_rate).performClick();
        tap(DialogInterface.BUTTON_POSITIVE);
        TestHost.waitFor(() -> latestMessage().equals("Saved Successfully"));
        Map<String, String> submit = backend.calls("OFMS_RATEEDIT_SUBMIT").get(0);
        assertEquals("3", submit.get("GRPSRNO"));
        // OLD_PURRATE keeps the line's 100 and NEW_PURRATE carries the typed 105.
        assertEquals("100", submit.get("OLD_PURRATE"));
        assertEquals("105", submit.get("NEW_PURRATE"));
        assertEquals("249", submit.get("NEW_SALESRATE"));
        assertEquals("3000000", submit.get("ADDUSER"));
    }

    @Test
    public void rateEditRefusesRatesOutOfRangeAndReportsAnEditedEntry() {
        SoapBackend backend = TestHost.backend();
        backend.answer("OFMS_PRVALIDATION", "[{\"PORPRAT\":\"100\",\"PORSALR\":\"250\",\"FRATE\":200,\"TRATE\":300,"
                + "\"PFRATE\":90,\"PTRATE\":110}]");
        // Code 1 in the submit answer is expected to show as the already-edited toast.
        backend.answer("OFMS_RATEEDIT_SUBMIT", "[{\"Success\":0,\"Msg\":\"NO\",\"Code\":\"1\"}]");
        // The final screen is started directly, so the rates, ranges and PO keys it needs are put
        // in prefs.
        prefs().putString("pur_rate", "100").putString("mrp_rate", "250").putString("maxpur", "110").putString("minpur", "90")
                .putString("poyear_rate", "2024").putString("ponumb_rate", "88").putString("grpsrno_rate", "3").commit();
        ofms_SK_OFRateEdit_Final edit = start(ofms_SK_OFRateEdit_Final.class, new Intent());
        TestHost.waitFor(() -> backend.calls("OFMS_PRVALIDATION").size() == 1);
        EditText pr = edit.findViewById(R.id.edt_prrate);
        EditText mrp = edit.findViewById(R.id.edt_mrp);

        // An empty PR is refused before any range check.
        pr.setText("");
        edit.findViewById(R.id.save_rate).performClick();
        assertEquals("Kindly Check PR and MRP", latestMessage());
        // 120 is above PTRATE 110.
        pr.setText("120");
        edit.findViewById(R.id.save_rate).performClick();
        assertEquals("Enter Correct PR Rate", latestMessage());
        pr.setText("100");
        // PR 100 is back in range, but MRP 350 is above TRATE 300.
        mrp.setText("350");
        edit.findViewById(R.id.save_rate).performClick();
        assertEquals("Enter Correct MRP Rate", latestMessage());
        pr.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        pr.setText("80");
        // The next key checks PR on its own. 80 is below PFRATE 90, so it sets the field error
        // instead of opening a dialog.
        pr.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertEquals("Invalid Purchase Rate", pr.getError().toString());

        // 100 and 250 are both in range, so the confirm is reached and the submit answer's code
        // decides the outcome.
        pr.setText("100");
        mrp.setText("250");
        edit.findViewById(R.id.save_rate).performClick();
        tap(DialogInterface.BUTTON_POSITIVE);
        TestHost.waitFor(() -> "Already Edited This Entry".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theDoneKeyAndADecimalStoredMrpLeadToTheSaveConfirm() {
        SoapBackend backend = TestHost.backend();
        backend.answer("OFMS_PRVALIDATION", "[{\"PORPRAT\":\"100\",\"PORSALR\":\"250\",\"FRATE\":200,\"TRATE\":300,"
                + "\"PFRATE\":90,\"PTRATE\":110}]");
        // mrp_rate 250.00 has decimals while the ranges are whole numbers. The test expects the
        // done keys still to lead to the save confirm.
        prefs().putString("pur_rate", "100").putString("mrp_rate", "250.00").putString("maxpur", "110").putString("minpur", "90")
                .commit();
        ofms_SK_OFRateEdit_Final edit = start(ofms_SK_OFRateEdit_Final.class, new Intent());
        TestHost.waitFor(() -> backend.calls("OFMS_PRVALIDATION").size() == 1);
        ((EditText) edit.findViewById(R.id.edt_prrate)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        ((EditText) edit.findViewById(R.id.edt_mrp)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        edit.findViewById(R.id.save_rate).performClick();
        assertEquals("Do you want to Save !!!", latestMessage());
        // GETMU is expected once, and no progress dialog may still be showing when the test ends.
        TestHost.waitFor(() -> backend.calls("OFMS_GETMU").size() == 1 && ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof android.app.ProgressDialog && d.isShowing()));
    }

    @Test
    public void aSinglePoLineIsRejectedWithAReason() {
        SoapBackend backend = TestHost.backend();
        backend.answer("OFMS_REJECT_INDPO", "[{\"Success\":\"1\"}]");
        ofms_SK_OFRateEdit_Main main = openRateEdit(backend);
        ListView lines = main.findViewById(R.id.list_view_rate);
        TestHost.waitFor(() -> lines.getAdapter() != null);
        View line = lines.getAdapter().getView(0, null, lines);

        line.findViewById(R.id.btn_ratedelete).performClick();
        // Confirming with an empty reason is refused with the Enter Reason toast. The first
        // recorded request below is the second attempt, so this one sent nothing.
        tap(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Enter Reason", ShadowToast.getTextOfLatestToast());
        line.findViewById(R.id.btn_ratedelete).performClick();
        ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.edt_rsn)).setText("Wrong size");
        tap(DialogInterface.BUTTON_POSITIVE);
        TestHost.waitFor(() -> latestMessage().equals("Rejected SuccessFully...!"));
        Map<String, String> reject = backend.calls("OFMS_REJECT_INDPO").get(0);
        assertEquals("3", reject.get("GRPSRNO"));
        // The screen appends - Android to the typed reason.
        assertEquals("Wrong size - Android", reject.get("REASON"));
        assertEquals("88", reject.get("PONUMBER"));
    }

    @Test
    public void aFailedSupplierLoadShowsTheErrorStateAndNoPendingPosLeadBack() {
        SoapBackend backend = TestHost.backend();
        prefs().putString("potype", "M").putString("POMODE", "SHIRT").commit();
        // No OFMS_SUPPLIERS answer is scripted, so the load fails and the list is hidden.
        ofms_SK_Sup suppliers = start(ofms_SK_Sup.class, new Intent());
        View list = suppliers.findViewById(R.id.supplier_list);
        TestHost.waitFor(() -> list.getVisibility() == View.GONE);
        // The progress view's second child is the error state. Its last child is the control that
        // goes back to the summary.
        ViewGroup state = (ViewGroup) ((ViewGroup) suppliers.findViewById(R.id.progress)).getChildAt(1);
        state.getChildAt(state.getChildCount() - 1).performClick();
        assertEquals(ofms_SK_Summary.class.getName(), shadowOf(suppliers).getNextStartedActivity().getComponent().getClassName());

        // An empty list is expected to show the no-pending dialog, whose OK returns to the
        // suppliers screen.
        backend.answer("OFMS_POLIST_BETA", "[]");
        ofms_SK_OF orders = start(ofms_SK_OF.class, new Intent());
        TestHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && latestMessage().equals("There is No Pending Po"));
        tap(DialogInterface.BUTTON_POSITIVE);
        assertEquals(ofms_SK_Sup.class.getName(), shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSearchedPoOpensItsOwnDetails() {
        // Builds a two-PO answer from PO: the first entry keeps 88, and a copy with 99 is appended
        // before the closing bracket.
        TestHost.backend().answer("OFMS_POLIST_BETA", PO.replace("}]", "}," + PO.substring(1).replace("\"88\"", "\"99\"")));
        prefs().putString("potype", "M").putString("POMODE", "SHIRT").putString("pcode", "501").commit();
        ofms_SK_OF orders = start(ofms_SK_OF.class, new Intent());
        ListView list = orders.findViewById(R.id.orderconfirmation_list);
        TestHost.waitFor(() -> list.getAdapter() != null);
        // Opening search and typing 99 filters the list, so row 0 becomes PO 99 and its details
        // button opens that PO.
        shadowOf(orders).clickMenuItem(R.id.action_search);
        ((EditText) orders.findViewById(R.id.inputSearch)).setText("99");
        row(list, 0).findViewById(R.id.sk_btnviewdetails).performClick();
        ofms_SK_OFDetail detail = start(ofms_SK_OFDetail.class, shadowOf(orders).getNextStartedActivity());
        assertEquals("99", ((TextView) detail.findViewById(R.id.ponumb)).getText().toString());
    }
}
