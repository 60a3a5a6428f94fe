/*
 * Tests the billingAddress screen: the billing call fills the head office and EKM cards, and
 * tapping a branch header loads its shipping list, with isEKM sent as "Y" for the EKM header and
 * "N" for the all-branches header. The second test registers no reply and expects the problem
 * toast.
 */
package com.tcs.it.BillingAddress;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingAddressTest {

    /**
     * Row template; the two %s fill the branch name and the second address line.
     */
    private static final String ROW = "{\"Brnname\":\"%s\",\"Brnadd1\":\"1 Main Rd\",\"Brnadd2\":\"%s\",\"Ctyname\":\"Chennai\","
            + "\"Staname\":\"TN\",\"Brnphn1\":\"0445\",\"BrnGSTN\":\"33AAA\"}";

    private static String text(billingAddress screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsBillingBranchesThenEkmAndAllShippingLists() {
        SoapBackend backend = TestHost.backend();
        // The first row is expected to fill the "all" card and the second the EKM card.
        backend.answer("BillingAddress", "[" + String.format(ROW, "Head Office", "") + "," + String.format(ROW, "EKM", "") + "]");
        // The second row's Brnadd2 is the literal text "null", which is expected to hide that
        // address view.
        backend.answer("ShippingAddress", "[" + String.format(ROW, "Salem", "Near Bus Stand") + "," + String.format(ROW, "Erode", "null") + "]");
        billingAddress screen = Robolectric.buildActivity(billingAddress.class).setup().get();
        TestHost.waitFor(() -> text(screen, R.id.allName).equals("Head Office"));
        assertEquals("EKM", text(screen, R.id.ekmName));
        assertEquals("Ph :- 0445", text(screen, R.id.allPhone));
        assertEquals("GST :- 33AAA", text(screen, R.id.ekmGST));

        ListView ekm = screen.findViewById(R.id.lstEkmShipping);
        screen.findViewById(R.id.txtEkmBranch).performClick();
        TestHost.waitFor(() -> ekm.getAdapter() != null);
        assertEquals("Y", backend.calls("ShippingAddress").get(0).get("isEKM"));
        // Row 0 is expected to show its second address line, "Near Bus Stand", in shipBrnAdd1.
        TextView second = ekm.getAdapter().getView(0, null, ekm).findViewById(R.id.shipBrnAdd1);
        assertEquals("Near Bus Stand", second.getText().toString());
        assertEquals(android.view.View.GONE,
                ekm.getAdapter().getView(1, null, ekm).findViewById(R.id.shipBrnAdd1).getVisibility());

        ListView all = screen.findViewById(R.id.lstAllShipping);
        screen.findViewById(R.id.txtAllBranch).performClick();
        TestHost.waitFor(() -> all.getAdapter() != null);
        assertEquals("N", backend.calls("ShippingAddress").get(1).get("isEKM"));
        assertEquals(2, all.getAdapter().getCount());
    }

    @Test
    public void failedBillingCallShowsTheProblemToast() {
        // No reply is registered for BillingAddress, and the test expects the screen to show the
        // problem toast.
        TestHost.backend();
        Robolectric.buildActivity(billingAddress.class).setup();
        TestHost.waitFor(() -> "Some problem occur, Please try again".equals(ShadowToast.getTextOfLatestToast()));
    }
}
