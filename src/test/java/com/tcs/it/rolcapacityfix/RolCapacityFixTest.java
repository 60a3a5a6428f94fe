/*
 * Robolectric tests of the screen that shows and updates a supplier group's capacity. On start the
 * screen looks up suppliers, then that supplier's product groups, then the group's capacity, each
 * call carrying the code picked before. Submitting sends the entered capacity and, on success,
 * starts the screen again. Empty, zero or fractional input is refused with a toast.
 */
package com.tcs.it.rolcapacityfix;

import static com.tcs.it.CounterReport.Steps.next;
import static com.tcs.it.readydespatch.Screens.login;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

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

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RolCapacityFixTest {

    private final SoapBackend backend = TestHost.backend();

    @After
    public void settle() {
        Steps.settle();
    }

    @Test
    public void supplierGroupCapacityIsShownAndTheNewOneSubmitted() {
        login("e", "E100", "");
        backend.answer("APP_ASRP_GETSUPPLIER", "[{\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX\"}]")
                .answer("APP_ASRP_GETPRODUCT", "[{\"GRPCODE\":\"G7\",\"GRPNAME\":\"SILKS\"}]")
                .answer("APP_ASRP_GETCAPACITY", "{\"Success\":1,\"Msg\":\"-\",\"Code\":\"250\"}");
        rolcapacityfix screen = Robolectric.buildActivity(rolcapacityfix.class).setup().get();
        TextView capacity = screen.findViewById(R.id.asrp_capacity);
        // The capacity box fills only after the three chained lookups; it takes the Code field of
        // the capacity answer, 250.
        TestHost.waitFor(() -> "250".equals(capacity.getText().toString()));
        // The employee's login code goes out as SGRCODE, supplier S7 is sent to the group lookup,
        // and group G7 to the capacity lookup.
        assertEquals("E100", backend.calls("APP_ASRP_GETSUPPLIER").get(0).get("SGRCODE"));
        assertEquals("S7", backend.calls("APP_ASRP_GETPRODUCT").get(0).get("SUPCODE"));
        assertEquals("G7", backend.calls("APP_ASRP_GETCAPACITY").get(0).get("GRPCODE"));

        backend.answer("APP_ASRP_PUTCAPACITY", "{\"Success\":1,\"Msg\":\"Saved\"}");
        capacity.setText("300");
        screen.findViewById(R.id.asrp_button).performClick();
        // A successful save starts this same screen again, read here from the started intent.
        assertEquals(rolcapacityfix.class.getName(), next(screen).getComponent().getClassName());
        Map<String, String> sent = backend.calls("APP_ASRP_PUTCAPACITY").get(0);
        assertEquals("S7", sent.get("SUPCODE"));
        assertEquals("G7", sent.get("GRPCODE"));
        assertEquals("300", sent.get("CAPACITY"));
    }

    @Test
    public void capacityMustBePositiveAndAFailedSaveIsShown() {
        login("e", "E100", "");
        rolcapacityfix screen = Robolectric.buildActivity(rolcapacityfix.class).setup().get();
        TextView capacity = screen.findViewById(R.id.asrp_capacity);
        // Empty, "0" and "1.5" each get the same toast, so only a positive whole number passes.
        screen.findViewById(R.id.asrp_button).performClick();
        assertEquals("Please Enter Valid Capacity", ShadowToast.getTextOfLatestToast());
        capacity.setText("0");
        screen.findViewById(R.id.asrp_button).performClick();
        assertEquals("Please Enter Valid Capacity", ShadowToast.getTextOfLatestToast());
        capacity.setText("1.5");
        screen.findViewById(R.id.asrp_button).performClick();
        assertEquals("Please Enter Valid Capacity", ShadowToast.getTextOfLatestToast());

        // Success 0 is reported with the maintenance toast, which appears after the call returns,
        // hence the wait.
        backend.answer("APP_ASRP_PUTCAPACITY", "{\"Success\":0,\"Msg\":\"Locked\"}");
        capacity.setText("300");
        screen.findViewById(R.id.asrp_button).performClick();
        TestHost.waitFor(() -> "Under Maintainance Please Try Again Later".equals(ShadowToast.getTextOfLatestToast()));
    }
}
