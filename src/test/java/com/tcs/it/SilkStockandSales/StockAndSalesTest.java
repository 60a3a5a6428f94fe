/*
 * Walks the silk stock and sales screen through its chain of section group, section and branch
 * spinners, where each choice starts a load from the canned backend. It then checks the
 * STOCK_GROUP request and the rows drawn from its reply. settle() and pick() keep the test in step
 * with the screen's AsyncTask loads, and stockRow() builds complete reply rows from a fixed key
 * list. The tests cover a single branch and all branches, the group-wise and upcoming-sales modes,
 * and a failed first load.
 */
package com.tcs.it.SilkStockandSales;

import static com.tcs.it.readydespatch.Screens.row;
import static com.tcs.it.readydespatch.Screens.text;
import static org.junit.Assert.assertEquals;

import android.os.AsyncTask;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;

import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class StockAndSalesTest {

    /**
     * Every key a STOCK_GROUP row carries, separated by spaces; stockRow() sets each one to "0" so
     * a test names only the values it checks.
     */
    private static final String KEYS = "FRATE TRATE RANGEMODE STKQ YSALQTY BOOKQTY NBOKQTY TOTSTKQTY MONSALQTY DESROL Split PENQTY"
            + " LSTKQ LYSsal LBook LNbook LDROL LTotStck L1MonSal LPenQty MSTKQ MYSsal MBook MNbook MDROL MTotStck M1MonSal"
            + " MPenQty CSTKQ CYSsal CBook CNbook CDROL CTotStck C1MonSal CPenQty HSTKQ HYSsal HBook HNbook HDROL HTotStck"
            + " H1MonSal HPenQty DSTKQ DYSsal DBook DNbook DDROL DTotStck D1MonSal DPenQty GrdSTKQ GrdYSsal GrdBook GrdNbook"
            + " GrdDROL GrdTotStck Grd1MonSal GrdPenQty G_Split HRGMDE HRGNTMDE LHRGMDE LHRGNTMDE MHRGMDE MHRGNTMDE CHRGMDE"
            + " CHRGNTMDE HHRGMDE HHRGNTMDE DHRGMDE DHRGNTMDE GHRGMDE GHRGNTMDE";

    private final SoapBackend backend = TestHost.backend();

    /** A stock row as STOCK_GROUP sends it: every key "0" but the given pairs. */
    private static JSONObject stockRow(String... pairs) throws Exception {
        // Defaults go in first and the pairs after, so a pair replaces its key's "0". For example,
        // stockRow("STKQ", "40") gives STKQ "40" and "0" for all other keys. Pairs must come in
        // key, value order with an even count, or pairs[i + 1] runs past the end.
        JSONObject row = new JSONObject();
        for (String key : KEYS.split(" ")) {
            row.put(key, "0");
        }
        for (int i = 0; i < pairs.length; i += 2) {
            row.put(pairs[i], pairs[i + 1]);
        }
        return row;
    }

    /** Waits for the loads the screen has started so far (its tasks run one after another). */
    private static void settle() {
        // The latch is counted down by a task queued behind every load already on the serial
        // executor, so reaching zero means those loads have finished.
        CountDownLatch loaded = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(loaded::countDown);
        TestHost.waitFor(() -> loaded.getCount() == 0);
    }

    private static void pick(Spinner spinner, int position) {
        settle();
        // settle() alone does not prove the adapter is filled, so this also waits until the
        // spinner has an entry at the wanted position.
        TestHost.waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > position);
        spinner.setSelection(position);
        // Calls the listener directly so the screen's selection handler runs now, instead of
        // waiting for the spinner to dispatch it.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
    }

    /**
     * Sets replies for the group, section and branch loads, then picks the only group and the only
     * section so that the branch spinner gets filled; each pick waits for the load before it.
     */
    private StckandSales screenUpToBranches() {
        backend.answer("STKSAL_SECGROUP", "[{\"SECGRNO\":\"1\",\"SECNAME\":\"SILK\"}]")
                .answer("STKSAL_SECTION", "[{\"SECCODE\":\"12\",\"SECNAME\":\"KANCHI SAREES\"}]")
                .answer("STKSAL_BRN", "[{\"BRNCODE\":\"4\",\"BRNNAME\":\"CHENNAI\"}]");
        StckandSales screen = Robolectric.buildActivity(StckandSales.class).setup().get();
        pick(screen.findViewById(R.id.spnSecGrp), 0);
        pick(screen.findViewById(R.id.spnSection), 0);
        return screen;
    }

    @Test
    public void groupSectionBranchGiveStockAndSalesByRangeWithTotals() throws Exception {
        StckandSales screen = screenUpToBranches();
        // Picking group 1 sends its SECGRNO as the SECCODE parameter of the section load.
        assertEquals("1", backend.calls("STKSAL_SECTION").get(0).get("SECCODE"));
        Spinner branches = screen.findViewById(R.id.spnBranch);
        pick(branches, 0);
        // Position 0 is a prompt and position 1 is ALL BRANCH, so the single branch from the reply
        // sits at position 2.
        assertEquals("Choose Branch", branches.getSelectedItem().toString());
        assertEquals("ALL BRANCH", branches.getAdapter().getItem(1).toString());

        // The first row has Split "1" and G_Split "0" and the second has the reverse, so each row
        // shows a different footer.
        backend.answer("STOCK_GROUP", new JSONArray()
                .put(stockRow("RANGEMODE", "L", "FRATE", "100", "TRATE", "500", "STKQ", "40", "Split", "1", "LSTKQ", "90",
                        "G_Split", "0"))
                .put(stockRow("RANGEMODE", "M", "FRATE", "501", "TRATE", "900", "STKQ", "50", "Split", "0",
                        "G_Split", "1", "GrdSTKQ", "230")).toString());
        pick(branches, 2);
        ListView list = screen.findViewById(R.id.lstStockSal);
        View low = row(list, 0);
        assertEquals("L [100 - 500]", text(low, R.id.fRate));
        assertEquals("40", text(low, R.id.stkQty));
        // Split "1" shows the total strip, with LSTKQ (90) as the total stock, while G_Split "0"
        // hides the grand total strip.
        assertEquals(View.VISIBLE, low.findViewById(R.id.llTotal).getVisibility());
        assertEquals("90", text(low, R.id.totStk));
        assertEquals(View.GONE, low.findViewById(R.id.llGrand).getVisibility());
        // The second row is built directly from the adapter; its Split "0" hides the total strip
        // and its G_Split "1" shows GrdSTKQ (230).
        View mid = list.getAdapter().getView(1, null, list);
        assertEquals(View.GONE, mid.findViewById(R.id.llTotal).getVisibility());
        assertEquals("230", text(mid, R.id.GrdStk));
        Map<String, String> sent = backend.calls("STOCK_GROUP").get(0);
        // Picking position 2 sends that branch's BRNCODE 4, along with group 1, section 12 and
        // isGROUP "N" for section-wise mode.
        assertEquals("1", sent.get("SECGRNO"));
        assertEquals("4", sent.get("BRNCODE"));
        assertEquals("N", sent.get("isGROUP"));
        assertEquals("12", sent.get("SECCODE"));

        backend.answer("STOCK_GROUP", new JSONArray().put(stockRow("RANGEMODE", "H", "STKQ", "7")).toString());
        // Choosing ALL BRANCH loads again, and the list is replaced by the single row of the new
        // reply.
        pick(branches, 1);
        TestHost.layOutBeforeTheResults(list);
        TestHost.waitFor(() -> list.getAdapter().getCount() == 1);
    }

    @Test
    public void groupWiseAndUpcomingSalesModes() {
        StckandSales screen = screenUpToBranches();
        backend.answer("STOCK_GROUP", "[]");
        ((CheckBox) screen.findViewById(R.id.grpWise)).setChecked(true);
        assertEquals(View.GONE, screen.findViewById(R.id.spnSection).getVisibility());
        Spinner branches = screen.findViewById(R.id.spnBranch);
        pick(branches, 1);
        TestHost.waitFor(() -> "No data found. Please try Again".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Y", backend.calls("STOCK_GROUP").get(0).get("isGROUP"));
        // With ALL BRANCH picked in group-wise mode, BRNCODE is sent as "Y".
        assertEquals("Y", backend.calls("STOCK_GROUP").get(0).get("BRNCODE"));

        settle();
        // Counts the requests after earlier loads settle, so the check below sees only what the
        // upcoming-sales pick causes.
        int asked = backend.calls("STOCK_GROUP").size();
        screen.findViewById(R.id.chkUpcmgSal).performClick();
        pick(branches, 2);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llUpcomingSales).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.llStock).getVisibility());
        // In upcoming-sales mode, picking a branch shows the upcoming layout in place of the stock
        // layout and sends no STOCK_GROUP request.
        assertEquals(asked, backend.calls("STOCK_GROUP").size());
    }

    @Test
    public void sectionGroupsThatFailToLoadAreReported() {
        // No replies are set, so the first load of section groups fails and the screen reports it
        // in a toast.
        Robolectric.buildActivity(StckandSales.class).setup();
        TestHost.waitFor(() -> "Some problem occur, Please try again".equals(ShadowToast.getTextOfLatestToast()));
    }
}
