/*
 * Tests the supplier address screen, which loads section groups, then the cities of the chosen
 * group, then the addresses for the chosen group and city. It lists the addresses with a search
 * box in the options menu. The first test reaches the screen from the menu and checks the default
 * choices, the row layout, the filter and the map intent a tap starts. The other tests check empty
 * city lists, failed loads, and searching before and after addresses arrive. Replies are set
 * before each load a test triggers, since picking a group runs the city load and then the address
 * load.
 */
package com.tcs.it.SupplierAddress;

import static com.tcs.it.readydespatch.Screens.row;
import static com.tcs.it.readydespatch.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;

import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;
import com.tcs.it.profileadd.SupplierSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SupplierAddressTest {

    private final SoapBackend backend = TestHost.backend();

    @Test
    public void addressesOfAGroupAndCityFromTheMenuOpenTheMap() {
        // Gives one section group and two cities; only addresses for city 7 are given.
        backend.answer("SAMPLE_SECGROUP", "[{\"GRPSRNO\":\"1\",\"SECGRNO\":\"31\",\"SECNAME\":\"SILK\"}]")
                .answer("SUPPLIERCITY", "[{\"CTYCODE\":\"7\",\"CTYNAME\":\"SALEM\"},{\"CTYCODE\":\"9\",\"CTYNAME\":\"ERODE\"}]")
                .answer("SUPPLIERADDRESS", "[{\"SUPCODE\":\"S7\",\"SUPNAME\":\"Blue Mills\",\"SUPADD1\":\"12/4 Main Rd\","
                        + "\"SUPADD2\":\"Gandhi Nagar\",\"SUPADD3\":\"Near Bus Stand\",\"CTYCODE\":\"7\",\"CTYNAME\":\"SALEM\","
                        + "\"SUPPINC\":\"636001\",\"SUPMOBI\":\"9876543210\"},{\"SUPCODE\":\"S9\",\"SUPNAME\":\"Ram Tex\","
                        + "\"SUPADD1\":\"4 Car St\",\"SUPADD2\":\"Fort\",\"SUPADD3\":\"-\",\"CTYCODE\":\"7\",\"CTYNAME\":\"SALEM\","
                        + "\"SUPPINC\":\"636002\",\"SUPMOBI\":\"9000000000\"}]");
        Intent next = SupplierSteps.fromMenu(backend, "e", "E100", "SUPPLIER DETAIL");
        assertEquals(SupplierAddress.class.getName(), next.getComponent().getClassName());
        SupplierAddress screen = Robolectric.buildActivity(SupplierAddress.class, next).setup().get();

        Spinner groups = screen.findViewById(R.id.spnSectionGroup);
        // Waits for the address request, which comes only after groups and cities have loaded and
        // a city is chosen.
        SupplierSteps.waitFor(() -> !backend.calls("SUPPLIERADDRESS").isEmpty());
        // The group spinner starts on an ALL entry ahead of the single group, which gives two
        // entries, and ALL is sent as Secgrno.
        assertEquals("ALL", groups.getSelectedItem().toString());
        assertEquals(2, groups.getCount());
        // The first city is chosen by default, and its CTYCODE 7 is sent as ctycode.
        assertEquals("SALEM", ((Spinner) screen.findViewById(R.id.spnCity)).getSelectedItem().toString());
        assertEquals("7", backend.calls("SUPPLIERADDRESS").get(0).get("ctycode"));
        assertEquals("ALL", backend.calls("SUPPLIERADDRESS").get(0).get("Secgrno"));

        ListView list = screen.findViewById(R.id.llSupDet);
        View address = row(list, 0);
        // Each row shows SUPCODE - SUPNAME, the first two address lines separated by a blank line
        // without SUPADD3, the city name with the PIN code, and the mobile number.
        assertEquals("S7 - Blue Mills", text(address, R.id.supname));
        assertEquals("12/4 Main Rd\n\nGandhi Nagar", text(address, R.id.address));
        assertEquals("SALEM - 636001", text(address, R.id.city));
        assertEquals("9876543210", text(address, R.id.phone));
        SearchView search = (SearchView) shadowOf(screen).getOptionsMenu().findItem(R.id.search_id).getActionView();
        // "fort" matches only supplier S9, through its second address line "Fort", so the match
        // does not depend on case.
        search.setQuery("fort", true);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("S9 - Ram Tex", text(row(list, 0), R.id.supname));
        // Searching "main" puts supplier S7 back at position 0, which is the position the click
        // below uses.
        search.setQuery("main", true);
        list.performItemClick(address, 0, 0);
        Intent map = shadowOf(screen).getNextStartedActivity();
        // The tap starts a view intent whose maps query is built from the supplier name, the first
        // address line and the city, as the asserted string shows.
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("http://maps.google.co.in/maps?q=BlueMills,  Main Rd,SALEM", map.getData().toString());
    }

    @Test
    public void aGroupWithNoCitiesAndFailedLoads() {
        // The group loads but has no cities.
        backend.answer("SAMPLE_SECGROUP", "[{\"GRPSRNO\":\"1\",\"SECGRNO\":\"31\",\"SECNAME\":\"SILK\"}]")
                .answer("SUPPLIERCITY", "[]");
        SupplierSteps.login("e", "E100", "SUPPLIER DETAIL");
        SupplierAddress screen = Robolectric.buildActivity(SupplierAddress.class).setup().get();
        // An empty city reply shows this toast, leaves the city spinner empty and never requests
        // addresses.
        SupplierSteps.waitFor(() -> "Details Not found. Please try Again".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((Spinner) screen.findViewById(R.id.spnCity)).getCount());
        assertTrue(backend.calls("SUPPLIERADDRESS").isEmpty());

        // The picked group's cities load, and with them its addresses, which fail.
        backend.answer("SUPPLIERCITY", "[{\"CTYCODE\":\"7\",\"CTYNAME\":\"SALEM\"}]");
        // Position 1 is the SILK group after ALL, so the address request sends its SECGRNO 31.
        SupplierSteps.pick(screen.findViewById(R.id.spnSectionGroup), 1);
        SupplierSteps.waitFor(() -> "Something Wrong, Please try again later".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("31", backend.calls("SUPPLIERADDRESS").get(0).get("Secgrno"));

        // After reset even the group load has no reply, which shows a third, different toast.
        backend.reset();
        Robolectric.buildActivity(SupplierAddress.class).setup();
        SupplierSteps.waitFor(() -> "Some problem occur, Please try again".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void searchBeforeAnyAddressLoadsAndClearingTheSearch() {
        backend.answer("SAMPLE_SECGROUP", "[{\"GRPSRNO\":\"1\",\"SECGRNO\":\"31\",\"SECNAME\":\"SILK\"}]")
                .answer("SUPPLIERCITY", "[]");
        SupplierSteps.login("e", "E100", "SUPPLIER DETAIL");
        SupplierAddress screen = Robolectric.buildActivity(SupplierAddress.class).setup().get();
        SupplierSteps.waitFor(() -> "Details Not found. Please try Again".equals(ShadowToast.getTextOfLatestToast()));
        SearchView search = (SearchView) shadowOf(screen).getOptionsMenu().findItem(R.id.search_id).getActionView();
        // A search before any address has loaded must not fail; the same query is applied again
        // once the list fills.
        search.setQuery("fort", true);

        backend.answer("SUPPLIERCITY", "[{\"CTYCODE\":\"7\",\"CTYNAME\":\"SALEM\"}]")
                .answer("SUPPLIERADDRESS", "[{\"SUPCODE\":\"S7\",\"SUPNAME\":\"Blue Mills\",\"SUPADD1\":\"12/4 Main Rd\","
                        + "\"SUPADD2\":\"\",\"SUPADD3\":\"-\",\"CTYCODE\":\"7\",\"CTYNAME\":\"SALEM\","
                        + "\"SUPPINC\":\"636001\",\"SUPMOBI\":\"9876543210\"},{\"SUPCODE\":\"S9\",\"SUPNAME\":\"Ram Tex\","
                        + "\"SUPADD1\":\"4 Car St\",\"SUPADD2\":\"Fort\",\"SUPADD3\":\"-\",\"CTYCODE\":\"7\",\"CTYNAME\":\"SALEM\","
                        + "\"SUPPINC\":\"636002\",\"SUPMOBI\":\"9000000000\"}]");
        SupplierSteps.pick(screen.findViewById(R.id.spnSectionGroup), 1);
        ListView list = screen.findViewById(R.id.llSupDet);
        SupplierSteps.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("12/4 Main Rd", text(row(list, 0), R.id.address)); // no second line, no blank lines
        search.setQuery("fort", true);
        assertEquals(1, list.getAdapter().getCount());
        // Clearing the query without submitting restores both rows, so the filter follows text
        // changes and not only submits.
        search.setQuery("", false);
        assertEquals(2, list.getAdapter().getCount());
    }
}
