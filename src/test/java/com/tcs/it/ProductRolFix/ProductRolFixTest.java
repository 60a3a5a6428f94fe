/*
 * Robolectric tests for the product reorder-level (ROL) fix screen, reached from the group counter
 * menu. The menu's RolFix button opens GroupCounterScan in a mode with the product panel hidden,
 * and typing a code and pressing GO opens ProductRolFix. That screen loads the supplier fixed
 * quantities and the section ranges for the branch. The saved branch and the item reply come from
 * GroupCounterTest.
 */
package com.tcs.it.ProductRolFix;

import static com.tcs.it.CounterReport.Steps.next;
import static com.tcs.it.readydespatch.Screens.item;
import static com.tcs.it.readydespatch.Screens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tcs.backend.SoapBackend;
import com.tcs.it.CounterReport.Steps;
import com.tcs.it.GroupBranchCount.CounterMain;
import com.tcs.it.GroupBranchCount.GroupCounterScan;
import com.tcs.it.GroupBranchCount.GroupCounterTest;
import com.tcs.it.R;
import com.tcs.it.TestHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ProductRolFixTest {

    private final SoapBackend backend = TestHost.backend();

    @After
    public void settle() {
        Steps.settle();
    }

    @Test
    public void typedItemShowsSupplierFixedQuantitiesAndSectionRanges() {
        GroupCounterTest.savedBranch();
        backend.answer("Brn_GetBranch", "[{\"BRNCODE\":\"14\",\"BRNNAME\":\"MADURAI\"}]").answer("GB_GETITM_NEW", GroupCounterTest.ITEM);
        CounterMain menu = Robolectric.buildActivity(CounterMain.class).setup().get();
        // The RolFix button opens the same scan screen that the counter flow uses; next(menu)
        // hands its intent to the build below.
        menu.findViewById(R.id.btnRolFix).performClick();
        GroupCounterScan scan = Robolectric.buildActivity(GroupCounterScan.class, next(menu)).setup().get();
        // In this mode the scan screen hides llProduct and moves straight to ProductRolFix on GO.
        assertEquals(View.GONE, scan.findViewById(R.id.llProduct).getVisibility());
        ((TextView) scan.findViewById(R.id.Type)).setText("ITM1");
        scan.findViewById(R.id.btnGO).performClick();
        Intent rolFix = next(scan);
        assertEquals(ProductRolFix.class.getName(), rolFix.getComponent().getClassName());

        backend.answer("CODESCAN_FIXDETAILS_BETA", "[{\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX\",\"FIXEDQTY\":\"6\","
                + "\"TRACK\":\"GOLD I\",\"MRP\":\"1500\"}]").answer("ROL_GetSectionRange", "[{\"SECCODE\":\"3\",\"BRNCODE\":\"14\","
                + "\"FRATE\":\"1000\",\"TRATE\":\"2000\",\"RANGEMODE\":\"MRP\",\"ROLQ\":\"40\",\"I_SAL\":\"12\",\"II_SAL\":\"9\","
                + "\"STKQ\":\"33\"}]");
        ProductRolFix screen = Robolectric.buildActivity(ProductRolFix.class, rolFix).setup().get();
        View root = screen.getWindow().getDecorView();
        assertEquals("SAREES", text(root, R.id.txtSectionName));
        // The range label joins RANGEMODE, FRATE and TRATE as "MRP / 1000 - 2000".
        assertEquals("MRP / 1000 - 2000", text(root, R.id.txtRange));
        assertEquals("S7 - RAM TEX", text(root, R.id.txtSupplier));
        assertEquals("S7 - RAM TEX", text(item(screen.findViewById(R.id.lstSupplierFix), 0), R.id.txtSupName));
        Map<String, String> fixed = backend.calls("CODESCAN_FIXDETAILS_BETA").get(0);
        // The fixed-quantity request carries the scanned item's group and supplier codes.
        assertEquals("G7", fixed.get("GRPCODE"));
        assertEquals("S7", fixed.get("SUPCODE"));
        // Only the supplier list shows at first; clicking the section-range header swaps it for
        // the range list.
        assertEquals(View.GONE, screen.findViewById(R.id.lstSectionRange).getVisibility());

        screen.findViewById(R.id.txtSectionRange).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.lstSupplierFix).getVisibility());
        View range = item(screen.findViewById(R.id.lstSectionRange), 0);
        assertEquals("MRP / 1000 - 2000", text(range, R.id.range));
        // ROLQ fills brnRol and STKQ fills stockQty.
        assertEquals("40", text(range, R.id.brnRol));
        assertEquals("33", text(range, R.id.stockQty));
        Map<String, String> ranges = backend.calls("ROL_GetSectionRange").get(0);
        assertEquals("3", ranges.get("Seccode"));
        assertEquals("14", ranges.get("Brncode"));
        // The range request carries section 3, branch 14 and an MRP of 1500, the same MRP as in
        // the fixed-details row.
        assertEquals("1500", ranges.get("MRP"));
    }

    @Test
    public void failedSupplierLookupIsShown() {
        GroupCounterTest.savedBranch();
        // No reply is registered for the supplier lookup, so it fails and the screen shows its
        // error toast.
        Robolectric.buildActivity(ProductRolFix.class, new Intent().putExtra("BRNCODE", "14")).setup();
        TestHost.waitFor(() -> "Something wrong, Please try again".equals(ShadowToast.getTextOfLatestToast()));
    }
}
