/*
 * Walks the stock and sales views for a signed-in employee. The stock main screen searches
 * suppliers in a popup, takes a section from a spinner and lists stock per branch; a branch opens
 * stock by section, and a section opens items with thumbnails. The sales screens list sections and
 * then products. Each step queues its backend answer before building or clicking, then checks
 * screen text and request parameters, and the intent a row click starts is used to build the next
 * activity. Further tests cover empty answers, and the state the main screen keeps when the
 * section changes or a second supplier search is dropped.
 */
package com.tcs.it.stockdetails;

import static com.tcs.it.readydespatch.Screens.clickOk;
import static com.tcs.it.readydespatch.Screens.clickRow;
import static com.tcs.it.readydespatch.Screens.login;
import static com.tcs.it.readydespatch.Screens.row;
import static com.tcs.it.readydespatch.Screens.text;
import static com.tcs.it.readydespatch.Screens.waitForMessage;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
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
import java.util.Map;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class StockViewTest {

    /**
     * Fetched once per test instance, and JUnit builds a new instance for each test method.
     */
    private final SoapBackend backend = TestHost.backend();

    /** Touches the supplier field, searches for the text and gives the popup's result list. */
    private static ListView searchSupplier(StockmainActivity screen, String text) {
        // The search opens on a touch-down rather than a click, so an ACTION_DOWN event is
        // dispatched to the field.
        screen.findViewById(R.id.search_editview).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.supplier_info)).setText(text);
        popup.findViewById(R.id.Search).performClick();
        return popup.findViewById(R.id.search_recycler);
    }

    private static void pick(Spinner spinner, int position) {
        // The adapter fills asynchronously, and a position past its count can't be selected, hence
        // the wait.
        TestHost.waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > position);
        spinner.setSelection(position);
        // The listener is also called directly, so the selection is handled within this step.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
    }

    @Test
    public void supplierSectionBranchStockDownToItsItems() throws Exception {
        // login returns the PREF preferences, used at the end to check the stored supplier code.
        // The answers below are chained because answer returns the backend.
        SharedPreferences prefs = login("e", "E100", "3");
        backend.answer("FAIR_GETSUPPLIER", "[{\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX - SALEM\",\"SECLIST\":\"12,14\"}]")
                .answer("GetSection", "[{\"SECCODE\":\"12\",\"SECNAME\":\"SILK\",\"SECGRNO\":\"1\"}]")
                .answer("APP_STK_GETQTYDETAIL_NEW", "{\"Name\":\"120\",\"Code\":\"80\",\"Msg\":\"200\",\"Success\":1}")
                .answer("APP_STK_GETSTOCKDET_NEW", "[{\"BRNNAME\":\"CHENNAI\",\"B90\":\"12\",\"A90\":\"3.5\",\"BRNCODE\":\"1\"}]");
        StockmainActivity screen = Robolectric.buildActivity(StockmainActivity.class).setup().get();
        ListView suppliers = searchSupplier(screen, "RAM");
        View supplier = row(suppliers, 0);
        // The shown name drops the part of SUPNAME after ' - '. A search with letters is sent with
        // TYPE LETTER.
        assertEquals("RAM TEX", text(supplier, R.id.txtSupName));
        assertEquals("LETTER", backend.calls("FAIR_GETSUPPLIER").get(0).get("TYPE"));
        suppliers.performItemClick(supplier, 0, 0);
        // After the pick, the field shows SUPCODE and the name joined by ' - '.
        assertEquals("S7 - RAM TEX", text(screen.getWindow().getDecorView(), R.id.search_editview));

        Spinner sections = screen.findViewById(R.id.section_spin);
        pick(sections, 0);
        // The supplier's SECLIST goes out as seclist. The spinner holds one entry more than the
        // single section answered.
        assertEquals("12,14", backend.calls("GetSection").get(0).get("seclist"));
        assertEquals(2, sections.getAdapter().getCount());
        View branch = row((ListView) screen.findViewById(R.id.stk_listview), 0);
        // From APP_STK_GETQTYDETAIL_NEW, Msg 200 becomes the total quantity and Name 120 fills
        // text_a90. The branch row adds B90 12 and A90 3.5 to give 15.5.
        TestHost.waitFor(() -> "200".equals(text(screen.getWindow().getDecorView(), R.id.text_totqty)));
        assertEquals("120", text(screen.getWindow().getDecorView(), R.id.text_a90));
        assertEquals("15.5", text(branch, R.id.ttl_qnty));
        Map<String, String> sent = backend.calls("APP_STK_GETSTOCKDET_NEW").get(0);
        assertEquals("S7", sent.get("CODE"));
        // Spinner position 0 is sent as Seccode A, while position 1 sends the section's own code
        // 12, as the last test shows.
        assertEquals("A", sent.get("Seccode"));
        // The picked supplier code is kept in stk_supcode. The other tests set it directly before
        // building the section and sales screens, which send it as CODE.
        assertEquals("S7", prefs.getString("stk_supcode", ""));

        branch.findViewById(R.id.stk_rel).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("brncode"));

        backend.answer("APP_STK_GETSECTION", "[{\"SUPCODE\":\"S7\",\"SECCODE\":\"12\",\"BRNCODE\":\"1\",\"SECNAME\":\"SILK\","
                + "\"FRATE\":\"1000\",\"TRATE\":\"2000\",\"B90\":\"12\",\"A90\":\"3\"}]");
        stocksectionView bySection = Robolectric.buildActivity(stocksectionView.class, next).setup().get();
        assertEquals("Stock View - CHENNAI", bySection.getSupportActionBar().getTitle());
        View section = row((ListView) bySection.findViewById(R.id.stocksectionlist), 0);
        // FRATE and TRATE are joined as 1000 - 2000. B90 12 plus A90 3 gives Qty : 15.0, shown
        // with a decimal, unlike the sales screen's Qty : 18.
        assertEquals("1000 - 2000", text(section, R.id.fromtorate));
        assertEquals("Qty : 15.0", text(section, R.id.totalqty));
        assertEquals("S7", backend.calls("APP_STK_GETSECTION").get(0).get("CODE"));
        // clickRow clicks the row and returns the intent it started.
        next = clickRow(bySection, R.id.stocksectionlist, 0);
        assertEquals("1", next.getStringExtra("stockbrncode"));

        // A blank 300 by 200 PNG, Base64-encoded into FTPPATH, gives the item its image data.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", png);
        backend.answer("APP_STK_GETIMAGE", "[{\"BRNCODE\":\"1\",\"SUPCODE\":\"S7\",\"PRDCODE\":\"P4\",\"DESIGN\":\"D77\","
                + "\"SIZ\":\"M\",\"NETRATE\":\"1500\",\"MRP\":\"2400\",\"ITMCODE\":\"Z1001\",\"CNT\":\"42\","
                + "\"PRDNAME\":\"KANCHI SILK\",\"NICADDR\":\"RACK 4\",\"ITMUSRD\":\"20-OCT-2026\",\"FTPPATH\":\""
                + Base64.getEncoder().encodeToString(png.toByteArray()) + "\"}]");
        Stock_Image_Activity items = Robolectric.buildActivity(Stock_Image_Activity.class, next).setup().get();
        View item = row((ListView) items.findViewById(R.id.stkimagelist), 0);
        assertEquals("P4 - KANCHI SILK", text(item, R.id.stk_prdcode));
        assertEquals("RACK 4", text(item, R.id.stk_location));
        // The thumbnail is scaled from the 300-pixel source to 175 pixels wide.
        assertEquals(175, ((BitmapDrawable) ((ImageView) item.findViewById(R.id.stk_thum_photo)).getDrawable()).getBitmap().getWidth());
        sent = backend.calls("APP_STK_GETIMAGE").get(0);
        // The item request carries the clicked section row's SECCODE and its FRATE and TRATE rate
        // band.
        assertEquals("12", sent.get("SECCODE"));
        assertEquals("1000", sent.get("FRATE"));
        assertEquals("2000", sent.get("TRATE"));
    }

    @Test
    public void branchWithoutSectionsSaysEmpty() {
        login("e", "E100", "3").edit().putString("stk_supcode", "S7").commit();
        backend.answer("APP_STK_GETSECTION", "[]");
        // An empty section answer leaves the screen with only an Empty toast.
        Robolectric.buildActivity(stocksectionView.class, new Intent().putExtra("brncode", "1")).setup();
        TestHost.waitFor(() -> "Empty".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void salesBySectionThenByProduct() {
        login("e", "E100", "3").edit().putString("stk_supcode", "S7").commit();
        backend.answer("APP_STK_GETSALESECTION", "[{\"PRDSRNO\":\"3\",\"SECCODE\":\"12\",\"SECNAME\":\"SILK\","
                + "\"FRATE\":\"1000\",\"TRATE\":\"2000\",\"SALQTY\":\"18\"}]");
        SalesmainActivity screen = Robolectric.buildActivity(SalesmainActivity.class).setup().get();
        assertEquals("Qty : 18", text(row((ListView) screen.findViewById(R.id.salessectionlist), 0), R.id.sal_totalqty));
        assertEquals("S7", backend.calls("APP_STK_GETSALESECTION").get(0).get("CODE"));
        Intent next = clickRow(screen, R.id.salessectionlist, 0);
        // The sales section row hands its PRDSRNO to the product screen as productsrno.
        assertEquals("3", next.getStringExtra("productsrno"));

        backend.answer("APP_STK_GETPRD", "[{\"ID\":\"1\",\"PRDSRNO\":\"3\",\"FRATE\":\"1000\",\"TRATE\":\"2000\","
                + "\"PRDCODE\":\"P4\",\"PRDNAME\":\"KANCHI SILK\",\"SALQTY\":\"18\"}]");
        salessectionView products = Robolectric.buildActivity(salessectionView.class, next).setup().get();
        View product = row((ListView) products.findViewById(R.id.sales_listview), 0);
        assertEquals("P4 - KANCHI SILK", text(product, R.id.prdname));
        Map<String, String> sent = backend.calls("APP_STK_GETPRD").get(0);
        assertEquals("12", sent.get("SECCODE"));
        assertEquals("2000", sent.get("TRATE"));

        // Building the product screen again with an empty answer shows the no-stock message
        // instead of a list.
        backend.answer("APP_STK_GETPRD", "[]");
        Robolectric.buildActivity(salessectionView.class, next).setup();
        waitForMessage("No Stock Details..");
    }

    @Test
    public void sectionChangeKeepsThePickedSupplierAndDropsOldTotals() {
        login("e", "E100", "3");
        backend.answer("FAIR_GETSUPPLIER", "[{\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX\",\"SECLIST\":\"12\"}]")
                .answer("GetSection", "[{\"SECCODE\":\"12\",\"SECNAME\":\"SILK\",\"SECGRNO\":\"1\"}]")
                .answer("APP_STK_GETQTYDETAIL_NEW", "{\"Name\":\"1\",\"Code\":\"2\",\"Msg\":\"3\",\"Success\":1}")
                .answer("APP_STK_GETSTOCKDET_NEW", "[{\"BRNNAME\":\"CHENNAI\",\"B90\":\"12\",\"A90\":\"3\",\"BRNCODE\":\"1\"}]");
        StockmainActivity screen = Robolectric.buildActivity(StockmainActivity.class).setup().get();
        ListView suppliers = searchSupplier(screen, "RAM");
        suppliers.performItemClick(row(suppliers, 0), 0, 0);
        Spinner sections = screen.findViewById(R.id.section_spin);
        // Position 1 is the single answered section; the quantity answer's Msg 3 becomes the
        // total.
        pick(sections, 1);
        TestHost.waitFor(() -> "3".equals(text(screen.getWindow().getDecorView(), R.id.text_totqty)));
        // A failed quantity answer with an empty Msg must blank the total rather than leave the
        // earlier 3.
        backend.answer("APP_STK_GETQTYDETAIL_NEW", "{\"Name\":\"\",\"Code\":\"\",\"Msg\":\"No stock\",\"Success\":0}");
        pick(sections, 0);
        TestHost.waitFor(() -> "".equals(text(screen.getWindow().getDecorView(), R.id.text_totqty)));

        // A second search for another supplier is run and its row rendered, but Pialog is
        // cancelled without a pick. The next section change must still send the first supplier's
        // code S7.
        backend.answer("FAIR_GETSUPPLIER", "[{\"SUPCODE\":\"S9\",\"SUPNAME\":\"SRI TEX\",\"SECLIST\":\"14\"}]");
        row(searchSupplier(screen, "SRI"), 0);
        screen.Pialog.cancel();
        // Counting the calls before the change lets the check read exactly the request that the
        // change caused.
        int before = backend.calls("APP_STK_GETSTOCKDET_NEW").size();
        pick(sections, 1);
        TestHost.waitFor(() -> backend.calls("APP_STK_GETSTOCKDET_NEW").size() > before);
        assertEquals("S7", backend.calls("APP_STK_GETSTOCKDET_NEW").get(before).get("CODE"));
    }

    @Test
    public void supplierWithoutSectionsOrStockShowsNothing() {
        login("e", "E100", "3");
        // SECLIST - makes the pick show a toast that the supplier has no section list.
        backend.answer("FAIR_GETSUPPLIER", "[{\"SUPCODE\":\"S8\",\"SUPNAME\":\"NEW TEX\",\"SECLIST\":\"-\"}]")
                .answer("GetSection", "[{\"SECCODE\":\"12\",\"SECNAME\":\"SILK\",\"SECGRNO\":\"1\"}]")
                .answer("APP_STK_GETSTOCKDET_NEW", "[]");
        StockmainActivity screen = Robolectric.buildActivity(StockmainActivity.class).setup().get();
        ListView suppliers = searchSupplier(screen, "");
        suppliers.performItemClick(row(suppliers, 0), 0, 0);
        // An empty search is sent as TYPE NUMBER with CODE 0.
        assertEquals("NUMBER", backend.calls("FAIR_GETSUPPLIER").get(0).get("TYPE"));
        assertEquals("0", backend.calls("FAIR_GETSUPPLIER").get(0).get("CODE"));
        assertEquals("There is no Section List for this selected Supplier Code", ShadowToast.getTextOfLatestToast());

        pick(screen.findViewById(R.id.section_spin), 1);
        // Even without a section list, picking position 1 fetches stock with the answered section
        // code 12. The empty answer then shows the no-stock message, and after OK the branch list
        // stays hidden.
        TestHost.waitFor(() -> backend.calls("APP_STK_GETSTOCKDET_NEW").stream().anyMatch(c -> "12".equals(c.get("Seccode"))));
        waitForMessage("No Stock Details..");
        clickOk();
        assertEquals(View.GONE, screen.findViewById(R.id.stk_listview).getVisibility());
    }
}
