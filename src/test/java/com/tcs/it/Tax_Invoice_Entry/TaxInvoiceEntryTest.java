/*
 * Robolectric test of the Tax_Invoice_Entry screen for a signed-in supplier. It waits for the
 * supplier spinner to load and selects the first supplier. It then checks the two refusal toasts,
 * one for taking a photo before the fields are filled and one for submitting without a photo.
 * Finally it takes a photo, submits, and checks the fields the backend received.
 */
package com.tcs.it.Tax_Invoice_Entry;

import static com.tcs.it.readydespatch.Screens.login;
import static com.tcs.it.readydespatch.Screens.waitForMessage;
import static org.junit.Assert.assertEquals;

import android.os.Environment;
import android.widget.Spinner;
import android.widget.TextView;

import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;
import com.tcs.it.readydespatch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TaxInvoiceEntryTest {

    private final SoapBackend backend = TestHost.backend();

    @Test
    public void invoiceWithPhotoIsSubmittedAndFieldsAreRequired() throws Exception {
        // The stored loginid "ramtex" comes back as ADDUSER in the submit call.
        login("s", "S7", "").edit().putString("loginid", "ramtex").commit();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        backend.answer("APP_INV_GETSUP", "[{\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX\",\"CTYNAME\":\"SALEM\"}]")
                .answer("APP_INVOICE_SUBMIT", "{\"Success\":1,\"Msg\":\"Saved\"}");
        Tax_Invoice_Entry screen = Robolectric.buildActivity(Tax_Invoice_Entry.class).setup().get();
        Spinner suppliers = screen.findViewById(R.id.inv_supplier_spin);
        // The adapter is set only once the supplier call has been answered, so the test waits for
        // it.
        TestHost.waitFor(() -> suppliers.getAdapter() != null);
        // Calls the listener directly for position 0, the only supplier answered.
        suppliers.getOnItemSelectedListener().onItemSelected(suppliers, null, 0, 0);
        // The sign-in type "s" is sent as TYPE.
        assertEquals("s", backend.calls("APP_INV_GETSUP").get(0).get("TYPE"));

        // With the number, quantity and value fields still empty, the photo button is refused with
        // a toast.
        screen.findViewById(R.id.inv_take_photo).performClick();
        assertEquals("Check For Invalid Entry", ShadowToast.getTextOfLatestToast());
        ((TextView) screen.findViewById(R.id.edt_invnumb)).setText("INV9");
        ((TextView) screen.findViewById(R.id.edt_invqnty)).setText("40");
        ((TextView) screen.findViewById(R.id.edt_invvalue)).setText("15000");
        // The fields are filled but no photo has been taken, so submitting is refused.
        screen.findViewById(R.id.inv_btn_submt).performClick();
        assertEquals("Enter Some fields", ShadowToast.getTextOfLatestToast());

        // Here the photo button itself starts the camera, once the fields are valid.
        Screens.takePhoto(screen, () -> screen.findViewById(R.id.inv_take_photo).performClick());
        screen.findViewById(R.id.inv_btn_submt).performClick();
        waitForMessage("Submitted Successfully...!");
        Map<String, String> sent = backend.calls("APP_INVOICE_SUBMIT").get(0);
        assertEquals("S7", sent.get("SUPCODE"));
        assertEquals("INV9", sent.get("INVNUMB"));
        assertEquals("15000", sent.get("INVALUE"));
        // A Base64 JPEG begins with "/9j/"; the photo is sent in IMGPATH.
        assertEquals("/9j/", sent.get("IMGPATH").substring(0, 4));
        assertEquals("ramtex", sent.get("ADDUSER"));
    }
}
