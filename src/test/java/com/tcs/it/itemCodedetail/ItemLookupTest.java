/*
 * Drives the scan screen and the item detail screen under Robolectric against a scripted SOAP
 * backend. Each test sets canned JSON replies per service name with backend.answer, opens itemview
 * with a code in the "Barcodevalue" extra and waits for the header to fill. It then clicks through
 * buttons and dialogs, checking both the shown text and the parameters recorded by backend.calls.
 * The reply built by product() feeds most tests, so its ORDRETURN, PACYEAR and PACSLPNO values
 * come back as parameters of later requests. Branch breakup tests pair a list item click with
 * drainSerial before checking the follow-up request.
 */
package com.tcs.it.itemCodedetail;

import static com.tcs.it.readydespatch.Screens.clickOk;
import static com.tcs.it.readydespatch.Screens.message;
import static com.tcs.it.readydespatch.Screens.row;
import static com.tcs.it.readydespatch.Screens.text;
import static com.tcs.it.readydespatch.Screens.waitForMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.tcs.backend.SoapBackend;
import com.tcs.it.CounterReport.Steps;
import com.tcs.it.DisgnWise_StockSales.designnumwisestocksale;
import com.tcs.it.R;
import com.tcs.it.Sample_InwardDet.SampleInward_Details;
import com.tcs.it.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;

import io.github.g00fy2.quickie.QRScannerActivity;

@RunWith(RobolectricTestRunner.class)
public class ItemLookupTest {

    private final SoapBackend backend = TestHost.backend();

    /** A PNG of the given size, Base64 as the service sends product images. */
    static String image(int w, int h) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Only the size matters: the zoom test reads the width back, so image(80, 60) yields a
        // bitmap 80 pixels wide.
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", png);
        return Base64.getEncoder().encodeToString(png.toByteArray());
    }

    /**
     * One-row JSON array in the BRN_ITEMIMAGE reply shape, with only the code and UPDATEQTY
     * varying. Tests using Z1001 with "12" see zflayout shown, while P2002 with "0" sees it and
     * stock_details hidden. ORDRETURN is what later requests send as POLIST, and PACYEAR and
     * PACSLPNO are sent as BYEAR and BNUM.
     */
    private static String product(String code, String updateQty) throws Exception {
        return "[{\"PRCODE\":\"" + code + "\",\"PRNAME\":\"SILK SAREE\",\"SCODE\":\"S7\",\"SNAME\":\"RAM TEX\","
                + "\"SCITY\":\"SALEM\",\"CONTACT\":\"9840012345\",\"ORDNUM\":\"118\",\"ORDDATE\":\"05-JAN-2027\","
                + "\"ORDQTY\":\"40\",\"DISCOUNT\":\"5\",\"PACYEAR\":\"2026\",\"SELECTOR\":\"E100\",\"PACSLPNO\":\"77\","
                + "\"PACSLPQTY\":\"20\",\"PRATE\":\"450\",\"MRP\":\"900\",\"ORDDET\":\"2026/118#05-JAN-2027\","
                + "\"ORDRETURN\":\"2026-118\",\"ORDERCONFIRMATION\":\"CONFIRMED\",\"FABRICSOURCING\":\"SOURCED\","
                + "\"SUPPLIERPROCESSING\":\"WEAVING\",\"SAMPLERECEIVING\":\"RECEIVED\",\"SAMPLEAPPROVED\":\"APPROVED\","
                + "\"FINALINSPECTION\":\"PASSED\",\"UPDATEDATE\":\"02-DEC-2026\",\"UPDATEQTY\":\"" + updateQty + "\","
                + "\"TRDATE\":\"03-DEC-2026\",\"FABSUPPLIER\":\"S9 - FAB MILLS\",\"IMAGE\":\"" + image(80, 60) + "\"}]";
    }

    private static itemview itemScreen(String code) {
        // setup() runs the activity through create, start and resume, so the product request is
        // already under way when this returns, and callers wait for its text.
        return Robolectric.buildActivity(itemview.class, new Intent().putExtra("Barcodevalue", code)).setup().get();
    }

    /** Waits until the tasks queued on AsyncTask's serial executor so far have run. */
    private static void drainSerial() {
        CountDownLatch done = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs one task at a time in submission order, so the latch drops only
        // after every task queued before it has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        TestHost.waitFor(() -> done.getCount() == 0);
    }

    /**
     * Returns the activity that the scan result starts, or null when the result opens a dialog
     * instead, as it does for Z1001.
     */
    private static Intent scan(itmScanact screen, String value) {
        screen.findViewById(R.id.btn_scan).performClick();
        // Takes the scanner launch off the plain started-activity queue, so the final
        // getNextStartedActivity returns only what the result itself starts.
        shadowOf(screen).getNextStartedActivity();
        Intent scanner = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(QRScannerActivity.class.getName(), scanner.getComponent().getClassName());
        // Answers the scanner with RESULT_OK and the scanned text under "quickie-value".
        shadowOf(screen).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("quickie-value", value));
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void scannedCodeOpensInwardOrTheChosenProductScreen() {
        itmScanact screen = Robolectric.buildActivity(itmScanact.class).setup().get();
        // A code such as "SMP-2026-41" goes straight to the sample inward details, carried in
        // "inwardBarcodevalue".
        Intent next = scan(screen, "SMP-2026-41");
        assertEquals(SampleInward_Details.class.getName(), next.getComponent().getClassName());
        assertEquals("SMP-2026-41", next.getStringExtra("inwardBarcodevalue"));

        // Z1001 starts nothing and opens a choice dialog with counterScan hidden. Each later
        // choice needs a fresh scan, because the dialog is read from the latest one shown.
        assertEquals(null, scan(screen, "Z1001"));
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, menu.findViewById(R.id.counterScan).getVisibility());
        menu.findViewById(R.id.prdDet).performClick();
        next = shadowOf(screen).getNextStartedActivity();
        assertEquals(itemview.class.getName(), next.getComponent().getClassName());
        assertEquals("Z1001", next.getStringExtra("Barcodevalue"));

        // Scanning again opens a new choice dialog, and DNWStock passes the same code on as
        // "designBarcodevalue".
        scan(screen, "Z1001");
        ShadowDialog.getLatestDialog().findViewById(R.id.DNWStock).performClick();
        next = shadowOf(screen).getNextStartedActivity();
        assertEquals(designnumwisestocksale.class.getName(), next.getComponent().getClassName());
        assertEquals("Z1001", next.getStringExtra("designBarcodevalue"));

        screen.findViewById(R.id.btn_scan).performClick();
        // A cancelled scan with no data ends in the invalid barcode toast and starts no screen.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("Invalid Barcode, Please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void productDetailsWithImageAndStockAgeing() throws Exception {
        // The BRN_ITEMQT row mixes cases: "nil" for STKQTY, empty strings for the SAL16TO30 fields
        // and zeros elsewhere, so each rendering can be checked.
        backend.answer("BRN_ITEMIMAGE", product("Z1001", "12"))
                .answer("BRN_ITEMQT", "[{\"SALESQTY\":\"8\",\"STKQTY\":\"nil\",\"SAL7QTY\":\"3\",\"SAL7PERC\":\"37.5\","
                        + "\"SAL8TO15QTY\":\"5\",\"SAL8TO15PERC\":\"62.5\",\"SAL16TO30QTY\":\"\",\"SAL16TO30PERC\":\"\","
                        + "\"SAL31TO90QTY\":\"0\",\"SAL31TO90PERC\":\"0\",\"SALABV90QTY\":\"0\",\"SALABV90PERC\":\"0\"}]");
        itemview screen = itemScreen("Z1001");
        View page = screen.getWindow().getDecorView();
        // The header joins the code and PRNAME with " - ". The other product fields are checked
        // only after it shows.
        TestHost.waitFor(() -> "Z1001 - SILK SAREE".equals(text(page, R.id.prd_cod_name)));
        assertEquals("Z1001", backend.calls("BRN_ITEMIMAGE").get(0).get("CODE"));
        assertEquals("Product Code : Z1001", screen.getSupportActionBar().getTitle());
        // supplier is SCODE - SNAME, a line break and SCITY. orderno splits ORDDET at '#' onto two
        // lines, and pkg_slip_no is PACYEAR / PACSLPNO, here 2026 / 77.
        assertEquals("S7 - RAM TEX\nSALEM", text(page, R.id.supplier));
        assertEquals("2026/118\n05-JAN-2027", text(page, R.id.orderno));
        assertEquals("2026 / 77", text(page, R.id.pkg_slip_no));
        // PRATE gets a rupee sign in front, and UPDATEQTY gets a " Pcs" suffix.
        assertEquals("\u20B9450", text(page, R.id.pur_rate));
        assertEquals("12 Pcs", text(page, R.id.update_qty));
        assertEquals("Garment\nSupplier Detail", text(page, R.id.txtGarmentSup));
        assertEquals("S9 - FAB MILLS", text(page, R.id.Fabsupplier));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.zflayout).getVisibility());
        assertEquals("RECEIVED", text(page, R.id.samplereceving));

        // Tapping the image opens a zoom dialog whose bitmap is decoded from the Base64 IMAGE
        // field. It is 80 pixels wide, matching image(80, 60).
        screen.findViewById(R.id.image).performClick();
        ImageView zoom = ShadowDialog.getLatestDialog().findViewById(R.id.imagepopup);
        assertEquals(80, ((BitmapDrawable) zoom.getDrawable()).getBitmap().getWidth());

        // The stock request goes out only on this click and is keyed by the slip from the product
        // reply: BYEAR is PACYEAR and BNUM is PACSLPNO.
        screen.findViewById(R.id.stock_details).performClick();
        TestHost.waitFor(() -> "8 Pcs".equals(text(page, R.id.sales_qty)));
        assertEquals("2026", backend.calls("BRN_ITEMQT").get(0).get("BYEAR"));
        assertEquals("77", backend.calls("BRN_ITEMQT").get(0).get("BNUM"));
        // "nil" is shown upper-cased as NIL and the empty SAL16TO30QTY as "-", while a number such
        // as SAL8TO15PERC 62.5 is shown as sent.
        assertEquals("NIL", text(page, R.id.stock_qty));
        assertEquals("62.5", text(page, R.id.edt8_15Val));
        assertEquals("-", text(page, R.id.edt16_30Qty));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.itm_stockdetlay).getVisibility());
    }

    @Test
    public void stockOfASlipTheServiceHasNoFiguresForShowsNil() throws Exception {
        // An empty array for the stock request, where the previous test had one row.
        backend.answer("BRN_ITEMIMAGE", product("Z1001", "12")).answer("BRN_ITEMQT", "[]");
        itemview screen = itemScreen("Z1001");
        View page = screen.getWindow().getDecorView();
        TestHost.waitFor(() -> "Z1001 - SILK SAREE".equals(text(page, R.id.prd_cod_name)));
        screen.findViewById(R.id.stock_details).performClick();
        // With no row, both quantities read NIL and the ageing fields read "-", the same marks
        // used for "nil" and empty values within a row.
        TestHost.waitFor(() -> "NIL".equals(text(page, R.id.sales_qty)));
        assertEquals("NIL", text(page, R.id.stock_qty));
        assertEquals("-", text(page, R.id.edt8_15Val));
    }

    @Test
    public void poStatusAndItsDespatchBookingAndReceivedDetails() throws Exception {
        // The summary has one row per TITLE, and NOTDESP carries PJV_PO 0.
        backend.answer("BRN_ITEMIMAGE", product("P2002", "0"))
                .answer("ITM_POSTATUSSUMM", "[{\"TITLE\":\"DESP\",\"PJV_PO\":2,\"QTY\":30,\"VAL\":\"13500\"},"
                        + "{\"TITLE\":\"NOTDESP\",\"PJV_PO\":0,\"QTY\":0,\"VAL\":\"0\"},"
                        + "{\"TITLE\":\"BOOK\",\"PJV_PO\":1,\"QTY\":10,\"VAL\":\"4500\"},"
                        + "{\"TITLE\":\"RECNOTUP\",\"PJV_PO\":1,\"QTY\":5,\"VAL\":\"2250\"}]")
                .answer("ITM_DESPDETAILS", "[{\"PORYEAR\":\"2026\",\"PORNUMB\":\"118\",\"ORD_DATE\":\"2026-11-05 10:20:00\","
                        + "\"QTY\":\"30\",\"VAL\":\"13500\",\"BRANCH\":\"CHENNAI\"}]")
                .answer("ITM_BOOKDETAILS", "[{\"PURYEAR\":\"2026\",\"PURCONO\":\"55\",\"PJV_DATE\":\"2026-11-20T00:00:00\","
                        + "\"QTY\":\"10\",\"VAL\":\"4500\",\"BRNNAME\":\"MADURAI\",\"LRNO\":\"LR9\","
                        + "\"LR_DATE\":\"2026-11-18T00:00:00\",\"TRNNAME\":\"KPN\",\"NOFBUN\":\"2\"}]")
                .answer("ITM_RECNOTUPD", "[{\"GPNUM\":\"GP4\",\"GPDATE\":\"2026-11-25T09:30:00\",\"GPBRN\":\"SALEM\"}]");
        itemview screen = itemScreen("P2002");
        View page = screen.getWindow().getDecorView();
        TestHost.waitFor(() -> "P2002 - SILK SAREE".equals(text(page, R.id.prd_cod_name)));
        // For this product the zoom layout and the stock button stay hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.zflayout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.stock_details).getVisibility());

        screen.findViewById(R.id.buttonpostatus).performClick();
        // Waits on both the first (DESP) and last (RECNOTUP) summary values, so every row has been
        // applied before the checks.
        TestHost.waitFor(() -> "13500".equals(text(page, R.id.despatchvalue)) && "2250".equals(text(page, R.id.recbunupdvalue)));
        // POLIST is the product's ORDRETURN value.
        assertEquals("2026-118", backend.calls("ITM_POSTATUSSUMM").get(0).get("POLIST"));
        assertEquals("2", text(page, R.id.despatchpjv));
        // A title whose PJV_PO is 0 leaves its detail button INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.imgbtn_notdespatch).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.postatusdatalayout).getVisibility());

        screen.findViewById(R.id.imgbtn_despatch).performClick();
        View despatch = row((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.despatchviewitem), 0);
        // Dates keep only the part before the time, whether the service separates the time with a
        // space, as here, or with 'T', as in the lists below.
        assertEquals("2026-11-05", text(despatch, R.id.despatchdatedata));
        assertEquals("CHENNAI", text(despatch, R.id.despatchbranchdata));
        assertEquals("2026-118", backend.calls("ITM_DESPDETAILS").get(0).get("POLIST"));

        // The booking dialog holds two lists behind its own buttons, both filled from the
        // ITM_BOOKDETAILS rows. booking_pjvbutton shows BRNNAME per row, and lrdetailsbutton shows
        // LRNO and LR_DATE.
        screen.findViewById(R.id.imgbtn_booking).performClick();
        Dialog booking = ShadowDialog.getLatestDialog();
        booking.findViewById(R.id.booking_pjvbutton).performClick();
        assertEquals("MADURAI", text(row((ListView) booking.findViewById(R.id.booking_pjvlistviewitem), 0), R.id.branchdata));
        booking.findViewById(R.id.lrdetailsbutton).performClick();
        View lr = row((ListView) booking.findViewById(R.id.lrdetailsviewitem), 0);
        assertEquals("LR9", text(lr, R.id.lrnodata));
        assertEquals("2026-11-18", text(lr, R.id.lrdatedata));

        screen.findViewById(R.id.imgbtn_recbunnotupd).performClick();
        Dialog received = ShadowDialog.getLatestDialog();
        // The received dialog lists gate passes from ITM_RECNOTUPD behind
        // recbunnotupd_receiveddetails.
        received.findViewById(R.id.recbunnotupd_receiveddetails).performClick();
        View pass = row((ListView) received.findViewById(R.id.recbunnotupd_recevieddetailslistitem), 0);
        assertEquals("GP4", text(pass, R.id.recbun_gatepassno));
        assertEquals("2026-11-25", text(pass, R.id.recbun_date));
    }

    /**
     * Waits for the list's rows, laying the list out again, a pixel taller, at each step, as the screen's frames do
     * while the rows come in: a list changed under its adapter without notice throws here.
     */
    private static void rowsLaidOut(ListView list, int count) {
        TestHost.waitFor(() -> {
            // Growing the bottom by one pixel on each poll changes the bounds, so every call is a
            // real layout pass that reads the adapter's current count.
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom() + 1);
            // The adapter may still be null before the reply arrives. The count must match
            // exactly, so a list that kept stale rows after a reload never matches.
            return list.getAdapter() != null && list.getAdapter().getCount() == count;
        });
    }

    @Test
    public void listsFilledRowByRowOrReloadedWhileShownStayWholeWhenLaidOutMeanwhile() throws Exception {
        // order fills the despatch and not-despatched lists. pjv carries the booking, LR and
        // gate-pass fields, so one record serves every PJV-based list. branch is one breakup row.
        String order = "{\"PORYEAR\":\"2026\",\"PORNUMB\":\"118\",\"ORD_DATE\":\"2026-11-05 10:20:00\",\"QTY\":\"30\","
                + "\"VAL\":\"13500\",\"BRANCH\":\"CHENNAI\"}";
        String pjv = "{\"PURYEAR\":\"2026\",\"PURCONO\":\"55\",\"PJV_DATE\":\"2026-11-20T00:00:00\",\"QTY\":\"10\","
                + "\"VAL\":\"4500\",\"BRNNAME\":\"MADURAI\",\"LRNO\":\"LR9\",\"LR_DATE\":\"2026-11-18T00:00:00\","
                + "\"TRNNAME\":\"KPN\",\"NOFBUN\":\"2\",\"GPNUM\":\"GP4\",\"GPDATE\":\"2026-11-25T09:30:00\",\"GPBRN\":\"SALEM\"}";
        String branch = "{\"PURYEAR\":\"2026\",\"PURCONO\":\"55\",\"BRANCH\":\"MADURAI\"}";
        StringBuilder status = new StringBuilder();
        // Every title, NOTDESP and NOTBOOK included, gets PJV_PO 2, so each detail button can be
        // opened, unlike the 0 in the earlier test. All VAL are 9000, so the wait below only
        // proves that the last row was applied.
        for (String title : new String[]{"DESP", "NOTDESP", "BOOK", "NOTBOOK", "RECNOTUP"}) {
            status.append(status.length() == 0 ? "[" : ",").append("{\"TITLE\":\"").append(title)
                    .append("\",\"PJV_PO\":2,\"QTY\":20,\"VAL\":\"9000\"}");
        }
        backend.answer("BRN_ITEMIMAGE", product("P2002", "0")).answer("ITM_POSTATUSSUMM", status + "]")
                .answer("ITM_DESPDETAILS", "[" + order + "," + order + "]")
                .answer("ITM_NOTDESP", "[" + order + "," + order + "]")
                .answer("ITM_BOOKDETAILS", "[" + pjv + "," + pjv + "]")
                .answer("ITM_NOTBOOKDETAILS", "[" + pjv + "," + pjv + "]")
                .answer("ITM_RECNOTUPD", "[" + pjv + "," + pjv + "]")
                .answer("ITM_BRNBREAK", "[" + branch + "," + branch + "]");
        itemview screen = itemScreen("P2002");
        View page = screen.getWindow().getDecorView();
        TestHost.waitFor(() -> "P2002 - SILK SAREE".equals(text(page, R.id.prd_cod_name)));
        screen.findViewById(R.id.buttonpostatus).performClick();
        TestHost.waitFor(() -> "9000".equals(text(page, R.id.recbunupdvalue)));
        TestHost.slowWorkers(screen);

        // each list: the screen's button that opens its box (0: the box is open), the box's button, the list
        int[][] lists = {{R.id.imgbtn_despatch, 0, R.id.despatchviewitem},
                {R.id.imgbtn_notdespatch, 0, R.id.notdespatchviewitem},
                {R.id.imgbtn_notbooking, 0, R.id.notbookingpjvlistviewitem},
                {R.id.imgbtn_booking, R.id.booking_pjvbutton, R.id.booking_pjvlistviewitem},
                {0, R.id.lrdetailsbutton, R.id.lrdetailsviewitem},
                {R.id.imgbtn_recbunnotupd, R.id.recbunnotupd_pjvbutton, R.id.recbunnotupd_pjvlistviewitem},
                {0, R.id.recbunnotupd_lrdetailsbutton, R.id.recbunnotupd_lrdetailsviewitem},
                {0, R.id.recbunnotupd_receiveddetails, R.id.recbunnotupd_recevieddetailslistitem}};
        Dialog pop = null;
        for (int[] list : lists) {
            if (list[0] != 0) {
                screen.findViewById(list[0]).performClick();
                pop = ShadowDialog.getLatestDialog();
            }
            if (list[1] != 0) {
                pop.findViewById(list[1]).performClick();
            }
            // Every detail service answered two rows, so each list must settle at exactly two
            // while being laid out.
            rowsLaidOut(pop.findViewById(list[2]), 2);
        }

        // The branch breakup list sits on the screen itself, not in a dialog.
        ListView branches = screen.findViewById(R.id.bbupdetailslistitem);
        screen.findViewById(R.id.buttonbbupdetails).performClick();
        rowsLaidOut(branches, 2);
        // The reply grows to three rows. Two quick clicks reload the shown list twice, and it must
        // end with all three rows and no layout failure along the way.
        backend.answer("ITM_BRNBREAK", "[" + branch + "," + branch + "," + branch + "]");
        screen.findViewById(R.id.buttonbbupdetails).performClick();
        screen.findViewById(R.id.buttonbbupdetails).performClick();
        rowsLaidOut(branches, 3);
    }

    @Test
    public void branchBreakupOpensTheBranchItemDetails() throws Exception {
        backend.answer("BRN_ITEMIMAGE", product("Z1001", "12"))
                .answer("ITM_BRNBREAK", "[{\"PURYEAR\":\"2026\",\"PURCONO\":\"55\",\"BRANCH\":\"MADURAI\"},"
                        + "{\"PURYEAR\":\"2026\",\"PURCONO\":\"61\",\"BRANCH\":\"SALEM\"}]")
                .answer("ITM_BRNPRDDCODE", "[{\"ITMCODE\":\"Z1002\"}]")
                .answer("BRN_ITEMIMAGE_BETA", product("Z1002", "4"));
        itemview screen = itemScreen("Z1001");
        // Only the product request having been made is awaited before the breakup button is used.
        TestHost.waitFor(() -> !backend.calls("BRN_ITEMIMAGE").isEmpty());
        screen.findViewById(R.id.buttonbbupdetails).performClick();
        ListView branches = screen.findViewById(R.id.bbupdetailslistitem);
        // row() gives the first row's view. The breakup request's POLIST again comes from
        // ORDRETURN.
        View branch = row(branches, 0);
        assertEquals("MADURAI", text(branch, R.id.bbupbranch));
        assertEquals("2026-118", backend.calls("ITM_BRNBREAK").get(0).get("POLIST"));
        // Laying the list out with real bounds creates its child views, so getChildAt can hand
        // over the row to click.
        branches.layout(0, 0, 1080, 1920);
        branches.performItemClick(branches.getChildAt(0), 0, 0);
        // Lets the work the click queued on the serial executor finish before its PURCONO is
        // checked: 55, from row 0.
        drainSerial();
        assertEquals("55", backend.calls("ITM_BRNPRDDCODE").get(0).get("PURCONO"));
        assertEquals("Do you want to open Product Details.", message());
        // Confirming loads the ITMCODE the service returned, Z1002, through BRN_ITEMIMAGE_BETA
        // into a popup dialog.
        clickOk();
        // The root view of the popup's code field gives the whole popup tree to read the other
        // fields from.
        View popup = ShadowDialog.getLatestDialog().findViewById(R.id.popprd_cod_name).getRootView();
        TestHost.waitFor(() -> "Z1002 - SILK SAREE".equals(text(popup, R.id.popprd_cod_name)));
        assertEquals("Z1002", backend.calls("BRN_ITEMIMAGE_BETA").get(0).get("CODE"));
        assertEquals("RECEIVED", text(popup, R.id.popsamplereceving));
        assertEquals("APPROVED", text(popup, R.id.popsampleapproved));
        // Z1002 came with UPDATEQTY "4", and the popup's stock button is shown.
        assertEquals(View.VISIBLE, popup.findViewById(R.id.popstock_details).getVisibility());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        // The second branch row, PURCONO 61, now gets an empty reply.
        backend.answer("ITM_BRNPRDDCODE", "[]");
        branches.performItemClick(branches.getChildAt(1), 1, 1);
        drainSerial();
        assertEquals("61", backend.calls("ITM_BRNPRDDCODE").get(1).get("PURCONO"));
        // An empty reply brings up the "No Pending Item in this Branch" prompt, and a short toast
        // follows its OK. The final count proves that no second product request went out.
        TestHost.waitFor(() -> "No Pending Item in this Branch".equals(ShadowToast.getTextOfLatestToast()));
        clickOk();
        assertEquals("no pending item", ShadowToast.getTextOfLatestToast());
        Steps.settle();
        assertEquals(1, backend.calls("BRN_ITEMIMAGE_BETA").size());
    }

    @Test
    public void failedBranchProductRequestShowsItsErrorWithoutCrashing() throws Exception {
        // BRN_ITEMIMAGE_BETA gets no answer here, so the popup's product request fails.
        backend.answer("BRN_ITEMIMAGE", product("Z1001", "12"))
                .answer("ITM_BRNBREAK", "[{\"PURYEAR\":\"2026\",\"PURCONO\":\"55\",\"BRANCH\":\"MADURAI\"}]")
                .answer("ITM_BRNPRDDCODE", "[{\"ITMCODE\":\"Z1002\"}]");
        itemview screen = itemScreen("Z1001");
        TestHost.waitFor(() -> !backend.calls("BRN_ITEMIMAGE").isEmpty());
        screen.findViewById(R.id.buttonbbupdetails).performClick();
        ListView branches = screen.findViewById(R.id.bbupdetailslistitem);
        row(branches, 0);
        branches.layout(0, 0, 1080, 1920);
        branches.performItemClick(branches.getChildAt(0), 0, 0);
        drainSerial();
        // OK on the confirmation sends the request. Its failure shows as the timeout message, and
        // the test reaching its end shows that the screen survived.
        clickOk();
        waitForMessage("TIMEOUT! PLEASE TRY AGAIN");
        Steps.settle();
        // The failed request was still sent, with the code returned by ITM_BRNPRDDCODE.
        assertEquals("Z1002", backend.calls("BRN_ITEMIMAGE_BETA").get(0).get("CODE"));
    }

    @Test
    public void unknownOrUnreachableItemLeadsBackToTheScanner() {
        // Covers three outcomes of the product request: an empty array, no answer after reset(),
        // and a body that is not JSON.
        backend.answer("BRN_ITEMIMAGE", "[]");
        itemview screen = itemScreen("X1");
        // An empty array asks for a valid item, and OK leads back to the scan screen.
        waitForMessage("Please Scan Valid Item");
        clickOk();
        assertEquals(itmScanact.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        backend.reset();
        screen = itemScreen("X2");
        waitForMessage("TIMEOUT! PLEASE TRY AGAIN");
        // With nothing answered, the timeout is shown in an AlertDialog that has a positive
        // button.
        assertNotNull(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));

        // A plain-text body also ends in the timeout message rather than a crash.
        backend.answer("BRN_ITEMIMAGE", "Item not found");
        screen = itemScreen("X3");
        Steps.settle();
        waitForMessage("TIMEOUT! PLEASE TRY AGAIN");
    }
}
