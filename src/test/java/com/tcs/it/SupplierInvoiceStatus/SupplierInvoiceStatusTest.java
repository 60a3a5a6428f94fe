package com.tcs.it.SupplierInvoiceStatus;

import static com.tcs.it.readydespatch.Screens.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The screen asks its service over https, which the backend stand-in does not serve (it is reached through the
 * http proxy setting): the supplier lookup runs to its error toast, the rules before it are checked.
 */
@RunWith(RobolectricTestRunner.class)
public class SupplierInvoiceStatusTest {

    private final SoapBackend backend = TestHost.backend();

    @Test
    public void statusNeedsSupplierAndFromDateAndTheLookupReportsItsFailure() {
        login("e", "E100", "");
        backend.answer("CD_GETSUPPLIER_EMPLOYEE", "[]");
        SupplierInvoiceStatus screen = Robolectric.buildActivity(SupplierInvoiceStatus.class).setup().get();
        screen.findViewById(R.id.btnLoad).performClick();
        assertEquals("Please choose the Supplier code.", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.txtToDate).performClick();
        assertEquals("Choose From date first.", ShadowToast.getTextOfLatestToast());

        ((TextView) screen.findViewById(R.id.supplier_search)).setText("RAM");
        TestHost.waitFor(() -> "Some problem occur, Please try again".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.calls("CD_GETSUPPLIER_EMPLOYEE").isEmpty());
    }
}
