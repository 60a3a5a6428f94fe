/*
 * Robolectric tests of the purchase-detail screen, which looks up sections, suppliers, products
 * and price ranges, then the rate summary and design list for the chosen product and range. open
 * gives each SOAP method an answer. The tests drive the screen's widgets and check both what is
 * shown and which parameters each recorded call carried. The input panel and the design list take
 * turns on screen, and an empty or failed design lookup ends in a dialog.
 */
package com.tcs.it.purdet;

import static com.tcs.it.CounterReport.Steps.pick;
import static com.tcs.it.readydespatch.Screens.clickOk;
import static com.tcs.it.readydespatch.Screens.login;
import static com.tcs.it.readydespatch.Screens.row;
import static com.tcs.it.readydespatch.Screens.text;
import static com.tcs.it.readydespatch.Screens.waitForMessage;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.tcs.backend.SoapBackend;
import com.tcs.it.CounterReport.Steps;
import com.tcs.it.R;
import com.tcs.it.TestHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PurDetTest {

    /**
     * Rate summary shared by both tests: HIGH_PUR_RATE 1400 and AVG_SAL_RATE 1450 appear on
     * screen, so waiting for "1400" tells that the details lookup has been shown.
     */
    private static final String RATES = "\"RATE\":[{\"LOW_PUR_RATE\":\"800\",\"LOW_SAL_RATE\":\"1100\",\"HIGH_PUR_RATE\":\"1400\","
            + "\"HIGH_SAL_RATE\":\"1900\",\"AVG_PUR_RATE\":\"1050\",\"AVG_SAL_RATE\":\"1450\"}]";

    private final SoapBackend backend = TestHost.backend();

    @After
    public void settle() {
        Steps.settle();
    }

    /**
     * Logs in as employee E100 with no permits, answers the four lookups the screen makes, and
     * starts the screen; designs is the raw JSON array placed under DESIGNLIST.
     */
    private PurDetActivity open(String designs) {
        login("e", "E100", "");
        backend.answer("PURDET_GETSECTION", "{\"SECTION\":[{\"SECCODE\":\"3\",\"SECNAME\":\"SAREES\"}]}")
                .answer("PURDET_GETSUPPLIER", "{\"SUPPLIER\":[{\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX\"}]}")
                .answer("PURDET_GETPRODUCT", "{\"PRODUCTS\":[{\"PRDCODE\":\"P55\",\"PRDNAME\":\"SILK SAREE\"}],"
                        + "\"RANGES\":[\"1000-2000\",\"2001-3000\"]}")
                .answer("PURDET_GETDETAILS", "{" + RATES + ",\"DESIGNLIST\":" + designs + "}");
        return Robolectric.buildActivity(PurDetActivity.class).setup().get();
    }

    @Test
    public void lastPurchaseRatesBySectionSupplierProductAndRangeThenTheirDesigns() {
        PurDetActivity screen = open("[{\"PRDCODE\":\"P55\",\"PRDNAME\":\"SILK SAREE\",\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX\","
                + "\"CITYNAME\":\"SALEM\",\"PURRATE\":850.6,\"SALRATE\":1299,\"DESIGNNO\":\"D12\",\"DESIGNSERIAL\":\"4\","
                + "\"BRANCHNAME\":\"MADURAI\"}]");
        View root = screen.getWindow().getDecorView();
        // Item 1 of RANGES is "2001-3000", so the details call after this pick carries its two
        // ends split at the hyphen, 2001 and 3000.
        pick(screen.findViewById(R.id.range_spin), 1);
        TestHost.waitFor(() -> "1400".equals(text(root, R.id.txt_high_pr)));
        assertEquals("1450", text(root, R.id.txt_avg_sr));
        assertEquals("E100", backend.calls("PURDET_GETSECTION").get(0).get("EMPSRNO"));
        assertEquals("3", backend.calls("PURDET_GETPRODUCT").get(0).get("SECCODE"));
        assertEquals("S7", backend.calls("PURDET_GETPRODUCT").get(0).get("SUPCODE"));
        // The last details call is checked because earlier calls may carry the range shown before
        // the pick.
        List<Map<String, String>> details = backend.calls("PURDET_GETDETAILS");
        assertEquals("P55", details.get(details.size() - 1).get("PRDCODE"));
        assertEquals("2001", details.get(details.size() - 1).get("RANGEFROM"));
        assertEquals("3000", details.get(details.size() - 1).get("RANGETO"));

        screen.findViewById(R.id.btn_showdesgn).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.rellay_input).getVisibility());
        View design = row((ListView) screen.findViewById(R.id.productlistview), 0);
        assertEquals("P55 - SILK SAREE", text(design, R.id.txt_product));
        assertEquals("S7 - RAM TEX - SALEM", text(design, R.id.txt_supplier));
        // PURRATE 850.6 is shown rounded to a whole number, 851.
        assertEquals("851", text(design, R.id.txt_purrate));
        assertEquals("1299", text(design, R.id.txt_mrp));
        assertEquals("D12", text(design, R.id.txt_designno));

        screen.findViewById(R.id.btn_back).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rellay_input).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rellay_designlist).getVisibility());

        // The list gets a new adapter when the designs are shown again, so waiting for the swap
        // tells that the list was filled anew.
        ListView designs = screen.findViewById(R.id.productlistview);
        Object shown = designs.getAdapter();
        screen.findViewById(R.id.btn_showdesgn).performClick();
        TestHost.waitFor(() -> designs.getAdapter() != shown);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rellay_designlist).getVisibility());
    }

    @Test
    public void noDesignsOrAFailedLookupIsShown() {
        // An empty DESIGNLIST still comes with the rates, so the summary fills and the dialog
        // appears only when the designs are asked for.
        PurDetActivity screen = open("[]");
        View root = screen.getWindow().getDecorView();
        TestHost.waitFor(() -> "1400".equals(text(root, R.id.txt_high_pr)));
        screen.findViewById(R.id.btn_showdesgn).performClick();
        waitForMessage("There is No Purchase found Try Again.");

        // With a null answer the details lookup fails; once the dialog is dismissed the rate
        // fields go back to "-" and the input panel stays on screen.
        backend.answer("PURDET_GETDETAILS", null);
        screen.findViewById(R.id.btn_showdesgn).performClick();
        waitForMessage("There is No Purchase Detail found Try Again.");
        clickOk();
        TestHost.waitFor(() -> "-".equals(text(root, R.id.txt_high_pr)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rellay_input).getVisibility());
    }
}
