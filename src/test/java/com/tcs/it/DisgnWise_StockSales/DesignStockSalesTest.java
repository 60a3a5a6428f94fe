/*
 * Robolectric tests of the design-number stock and sales screens against a scripted SOAP backend.
 * Each test queues JSON answers by method name with answer(...), builds the activity, and waits
 * for loaded text, since loading runs off the main thread. It then checks both what the screen
 * shows and the parameters the backend recorded under calls(...). The scan screen hands the
 * scanned code to the stock screen in the "designBarcodevalue" extra. The stock screen loads
 * product details, then branch stock or branch sales lists. A row tap there opens a dialog of
 * per-size quantities, fetched with that row's colour and branch code. Failure paths cover an
 * empty detail answer, no answer after backend.reset(), and a size fetch with no answer.
 */
package com.tcs.it.DisgnWise_StockSales;

import static com.tcs.it.readydespatch.Screens.clickOk;
import static com.tcs.it.readydespatch.Screens.row;
import static com.tcs.it.readydespatch.Screens.text;
import static com.tcs.it.readydespatch.Screens.waitForMessage;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.blikoon.qrcodescanner.QrCodeActivity;
import com.tcs.backend.SoapBackend;
import com.tcs.it.CounterReport.Steps;
import com.tcs.it.R;
import com.tcs.it.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DesignStockSalesTest {

    /**
     * A field initialiser, so each test method gets its own backend handle, because JUnit builds a
     * fresh instance per test.
     */
    private final SoapBackend backend = TestHost.backend();

    /**
     * Opens the stock screen straight from an Intent carrying the code, skipping the scan screen;
     * setup() takes the activity through create, start and resume.
     */
    private static designnumwisestocksale designScreen(String code) {
        return Robolectric.buildActivity(designnumwisestocksale.class,
                new Intent().putExtra("designBarcodevalue", code)).setup().get();
    }

    /** The view with this id in the dialog shown last that holds one (the progress dialogs hold none). */
    private static View shown(int id) {
        // Several dialogs can be open at once, so the loop walks all shown dialogs in order and
        // keeps the last one holding the id. A progress dialog shown after the size dialog
        // therefore does not replace the match.
        View found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            found = d.findViewById(id) != null ? d.findViewById(id) : found;
        }
        // The root view is returned so callers can search the whole dialog, not just the matched
        // view. The result is null while no shown dialog holds the id, which the waits below test
        // first.
        return found == null ? null : found.getRootView();
    }

    @Test
    public void scannedDesignShowsBranchStockAndSalesBySize() {
        designitmScanact scan = Robolectric.buildActivity(designitmScanact.class).setup().get();
        scan.findViewById(R.id.btn_scan).performClick();
        // Drops the first entry the button click leaves in the started-activity queue, so the
        // later read returns the screen opened from the scan result.
        shadowOf(scan).getNextStartedActivity();
        Intent scanner = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(QrCodeActivity.class.getName(), scanner.getComponent().getClassName());
        // Delivers a scanner result under the library's own extra key, spelled as the screen reads
        // it, as if a code had been read.
        shadowOf(scan).receiveResult(scanner, Activity.RESULT_OK,
                new Intent().putExtra("com.blikoon.qrcodescanner.got_qr_scan_relult", "Z1001"));
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals("Z1001", next.getStringExtra("designBarcodevalue"));

        // All five answers are queued before the screen is built, so each background call finds
        // its answer whenever it runs.
        backend.answer("DNW_PRDDETAILS", "[{\"SECNAME\":\"SILK SAREES\",\"PRDCODE\":\"P4\",\"PRDNAME\":\"KANCHI SILK\","
                        + "\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX\",\"UpdateQty\":\"40\",\"ITMDESG\":\"D77\","
                        + "\"StockQty\":\"25\",\"IMAGE\":\"-\"}]")
                .answer("DNW_BRNSTOCK", "[{\"BRNNAME\":\"CHENNAI\",\"PRDCODE\":\"P4\",\"ITMDESG\":\"D77\","
                        + "\"CLRCODE\":\"RED\",\"BRNCODE\":\"1\",\"QTY\":\"15\"}]")
                .answer("DNW_BRNSTOCKDET", "[{\"TOTAL\":\"15\",\"PRDCODE\":\"P4\",\"ITMDESG\":\"D77\",\"CLRCODE\":\"RED\","
                        + "\"ITMSIZE\":\"M\",\"QTY\":\"15\"}]")
                .answer("DNW_BRNSALE", "[{\"BRNNAME\":\"MADURAI\",\"PRDCODE\":\"P4\",\"ITMDESG\":\"D77\","
                        + "\"CLRCODE\":\"BLUE\",\"BRNCODE\":\"2\",\"SALQTY\":\"9\"}]")
                .answer("DNW_BRNSALESDET", "[{\"TOTAL\":\"9\",\"PRDCODE\":\"P4\",\"ITMDESG\":\"D77\",\"CLRCODE\":\"BLUE\","
                        + "\"ITMSIZE\":\"L\",\"SALQTY\":\"9\"}]");
        designnumwisestocksale screen = Robolectric.buildActivity(designnumwisestocksale.class, next).setup().get();
        View page = screen.getWindow().getDecorView();
        // The product line joins PRDCODE and PRDNAME with " - ": "P4" and "KANCHI SILK" give "P4 -
        // KANCHI SILK".
        TestHost.waitFor(() -> "P4 - KANCHI SILK".equals(text(page, R.id.designproductcodename)));
        assertEquals("Z1001", backend.calls("DNW_PRDDETAILS").get(0).get("ITEMCODE"));
        assertEquals("S7 - RAM TEX", text(page, R.id.designsupplier));
        // The figure comes from StockQty (25), not UpdateQty (40), followed by " Pcs".
        assertEquals("25 Pcs", text(page, R.id.designnowstock));

        // No wait follows this click; the assertions rely on the branch list being filled by the
        // time performClick returns.
        screen.findViewById(R.id.bootdesignbranchstock).performClick();
        ListView stock = screen.findViewById(R.id.branchstocklayoutlist);
        assertEquals("15", text(row(stock, 0), R.id.branchstockdata));
        assertEquals("D77", backend.calls("DNW_BRNSTOCK").get(0).get("ITMDESG"));
        // The tap sends the row's CLRCODE RED and BRNCODE 1 to DNW_BRNSTOCKDET. The wait then
        // holds until the size dialog shows the total of 15.
        stock.performItemClick(row(stock, 0), 0, 0);
        TestHost.waitFor(() -> shown(R.id.stocktotalqty) != null && "15".equals(text(shown(R.id.stocktotalqty), R.id.stocktotalqty)));
        assertEquals("M", text(row((ListView) shown(R.id.branchstockqtylist).findViewById(R.id.branchstockqtylist), 0), R.id.branchstockqtysize));
        Map<String, String> sent = backend.calls("DNW_BRNSTOCKDET").get(0);
        assertEquals("RED", sent.get("CLRCODE"));
        assertEquals("1", sent.get("BRNCODE"));

        screen.findViewById(R.id.designbranchsales).performClick();
        ListView sales = screen.findViewById(R.id.branchsaleslayoutlist);
        // The row's branch name sits in a view sharing the sales button's id, so it is looked up
        // inside the row rather than on the page.
        assertEquals("MADURAI", text(row(sales, 0), R.id.designbranchsales));
        sales.performItemClick(row(sales, 0), 0, 0);
        TestHost.waitFor(() -> shown(R.id.salestotalqty) != null && "9".equals(text(shown(R.id.salestotalqty), R.id.salestotalqty)));
        assertEquals("L", text(row((ListView) shown(R.id.branchsalesqtylist).findViewById(R.id.branchsalesqtylist), 0), R.id.branchsalesqtysize));
        assertEquals("2", backend.calls("DNW_BRNSALESDET").get(0).get("BRNCODE"));
    }

    @Test
    public void designWithNoItemsOrNoServiceLeadsBackToTheScanner() {
        // An empty array means the design has no items; confirming the message returns the user to
        // the scan screen.
        backend.answer("DNW_PRDDETAILS", "[]");
        designnumwisestocksale screen = designScreen("Z0");
        waitForMessage("NO DESIGN ITEMS");
        clickOk();
        assertEquals(designitmScanact.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // With the answers cleared, the next lookup gets no reply and the screen reports a timeout
        // instead.
        backend.reset();
        designScreen("Z1");
        waitForMessage("TIMEOUT! PLEASE TRY AGAIN");
    }

    @Test
    public void branchRowWhoseSizeStockFailsKeepsTheScreenOpen() {
        // No DNW_BRNSTOCKDET answer is queued, so the size lookup behind the row tap fails.
        backend.answer("DNW_PRDDETAILS", "[{\"SECNAME\":\"SILK SAREES\",\"PRDCODE\":\"P4\",\"PRDNAME\":\"KANCHI SILK\","
                        + "\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX\",\"UpdateQty\":\"40\",\"ITMDESG\":\"D77\","
                        + "\"StockQty\":\"25\",\"IMAGE\":\"-\"}]")
                .answer("DNW_BRNSTOCK", "[{\"BRNNAME\":\"CHENNAI\",\"PRDCODE\":\"P4\",\"ITMDESG\":\"D77\","
                        + "\"CLRCODE\":\"RED\",\"BRNCODE\":\"1\",\"QTY\":\"15\"}]");
        designnumwisestocksale screen = designScreen("Z1001");
        TestHost.waitFor(() -> "P4 - KANCHI SILK".equals(text(screen.getWindow().getDecorView(), R.id.designproductcodename)));
        screen.findViewById(R.id.bootdesignbranchstock).performClick();
        ListView stock = screen.findViewById(R.id.branchstocklayoutlist);
        stock.performItemClick(row(stock, 0), 0, 0);
        // Waits for the background pool to go quiet, so the failed call has ended before the
        // checks. Exactly one call must have gone out, and the dialog shown last must be closed.
        Steps.settle();
        assertEquals(1, backend.calls("DNW_BRNSTOCKDET").size());
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing());
    }
}
