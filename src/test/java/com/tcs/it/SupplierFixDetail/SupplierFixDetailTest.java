/*
 * Drives the employee's supplier-to-section drill-down on SupplierFixDetail. Choosing a supplier
 * asks for its section groups, choosing a group asks for its sections, and each level starts on
 * its first row. The tests also cover a failed first load and leaving with back.
 */
package com.tcs.it.SupplierFixDetail;

import static com.tcs.it.CounterReport.Steps.pick;
import static com.tcs.it.readydespatch.Screens.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Spinner;

import com.tcs.backend.SoapBackend;
import com.tcs.it.CounterReport.Steps;
import com.tcs.it.R;
import com.tcs.it.TestHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SupplierFixDetailTest {

    private final SoapBackend backend = TestHost.backend();

    @After
    public void settle() {
        Steps.settle();
    }

    @Test
    public void supplierThenItsSectionGroupsThenSections() {
        login("e", "E100", "");
        // One method answers every level; each row carries the keys each level reads.
        backend.answer("SUPROL_GETDET", "[{\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX\",\"SECLIST\":\"3,4\",\"SECGRNO\":\"5\","
                + "\"SECNAME\":\"SILKS\",\"SECCODE\":\"3\"},{\"SUPCODE\":\"S8\",\"SUPNAME\":\"NEW TEX\",\"SECLIST\":\"-\","
                + "\"SECGRNO\":\"6\",\"SECNAME\":\"COTTON\",\"SECCODE\":\"4\"}]");
        SupplierFixDetail screen = Robolectric.buildActivity(SupplierFixDetail.class).setup().get();
        Spinner sections = screen.findViewById(R.id.spnSection);
        // An adapter on the section spinner means all three calls have run: suppliers, the groups
        // for S7, and the sections for group 5.
        TestHost.waitFor(() -> sections.getAdapter() != null);
        assertEquals("S7 - RAM TEX", ((Spinner) screen.findViewById(R.id.spnSupplier)).getSelectedItem().toString());
        assertEquals("SILKS", ((Spinner) screen.findViewById(R.id.spnSecGroup)).getSelectedItem().toString());
        List<Map<String, String>> calls = backend.calls("SUPROL_GETDET");
        // The calls arrive in order: TYPE SUPPLIER, then the selected supplier's SECLIST, then
        // TYPE SECTION with the selected group's SECGRNO.
        assertEquals("SUPPLIER", calls.get(0).get("TYPE"));
        assertEquals("3,4", calls.get(1).get("SECLIST"));
        assertEquals("SECTION", calls.get(2).get("TYPE"));
        assertEquals("5", calls.get(2).get("SECGRNO"));

        // S8's SECLIST is "-", so choosing it gives the not-fixed toast.
        pick(screen.findViewById(R.id.spnSupplier), 1);
        assertEquals("Section not fixed for this supplier.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedSupplierLoadIsShown() {
        login("e", "E100", "");
        // No SUPROL_GETDET answer is prepared, so the first load fails and toasts.
        Robolectric.buildActivity(SupplierFixDetail.class).setup();
        TestHost.waitFor(() -> "Something went wrong, Try again".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void backLeavesTheScreen() {
        login("e", "E100", "");
        SupplierFixDetail screen = Robolectric.buildActivity(SupplierFixDetail.class).setup().get();
        // Back finishes the screen without starting another activity.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
