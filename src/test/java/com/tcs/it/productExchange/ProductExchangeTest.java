/*
 * Robolectric tests for the product exchange screen. On start it loads the supplier list, fetches
 * the first supplier's exchange detail, and shows the stock quantity and value. Acknowledging goes
 * through a MaterialDialog confirmation and sends the entry with its remarks. The tests also check
 * that a supplier with no detail, or a detail load that fails, leaves no entry that can be
 * acknowledged.
 */
package com.tcs.it.productExchange;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.backend.SoapBackend;
import com.tcs.it.CounterReport.Steps;
import com.tcs.it.R;
import com.tcs.it.TestHost;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductExchangeTest {

    /**
     * Reads the text of the TextView with this id on the screen.
     */
    private static String text(ProductExchange screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void supplierAcknowledgesTheExchangeStock() {
        SoapBackend backend = TestHost.backend();
        backend.answer("EXCHANGE_SUPPLIER", "[{\"SUPCODE\":\"S500\",\"SUPNAME\":\"Mala Tex\"},{\"SUPCODE\":\"S501\",\"SUPNAME\":\"Ravi Tex\"}]");
        backend.answer("EXCHANGE_DETAIL", "[{\"ENTYEAR\":\"2025\",\"ENTNUMB\":\"61\",\"STKQNTY\":\"25.00\",\"STKPVAL\":\"12500.0\"}]");
        backend.answer("EXCHANGE_SUBMIT", "{\"Msg\":\"Acknowledged\"}");
        ProductExchange screen = Robolectric.buildActivity(ProductExchange.class).setup().get();
        // Detail loads off the main thread; STKQNTY 25.00 is shown as 25 and STKPVAL 12500.0 as
        // 12500, with the zero fraction dropped.
        TestHost.waitFor(() -> text(screen, R.id.tStkQty).equals("25"));
        assertEquals("12500", text(screen, R.id.tStkVal));
        // Detail is requested for the first supplier in the list, S500.
        assertEquals("S500", backend.calls("EXCHANGE_DETAIL").get(0).get("SUPCODE"));

        ((EditText) screen.findViewById(R.id.eRemark)).setText("Send by lorry");
        // The not-acknowledge button asks for confirmation, and the resulting submit carries
        // ACKSTAT R.
        screen.findViewById(R.id.bNtAck).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Waits for both the submit call and the reply's Msg showing in a new MaterialDialog.
        TestHost.waitFor(() -> backend.calls("EXCHANGE_SUBMIT").size() == 1 && ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && "Acknowledged".equals(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString()));
        Map<String, String> sent = backend.calls("EXCHANGE_SUBMIT").get(0);
        assertEquals("R", sent.get("ACKSTAT"));
        assertEquals("Send by lorry", sent.get("REMARKS"));
        assertEquals("61", sent.get("ENTNUMB"));

        // A supplier with no exchange details does not keep the last supplier's entry.
        backend.answer("EXCHANGE_DETAIL", "[]");
        // Picking Ravi Tex at index 1 reloads the detail, which is now empty.
        Steps.pick(screen.findViewById(R.id.spnSup), 1);
        TestHost.waitFor(() -> "Details Not found. Please try Again".equals(ShadowToast.getTextOfLatestToast()));
        // Entry 61 from the previous supplier is no longer kept, so acknowledging is refused.
        screen.findViewById(R.id.bAck).performClick();
        assertEquals("Invalid Entry, Please tryagain", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void acknowledgeWithoutExchangeDetailsIsRefused() {
        // Only the supplier list is scripted, so the detail load fails and the screen shows its
        // problem toast.
        TestHost.backend().answer("EXCHANGE_SUPPLIER", "[{\"SUPCODE\":\"S500\",\"SUPNAME\":\"Mala Tex\"}]");
        ProductExchange screen = Robolectric.buildActivity(ProductExchange.class).setup().get();
        TestHost.waitFor(() -> "Some problem occur, Please try again".equals(ShadowToast.getTextOfLatestToast()));
        screen.findViewById(R.id.bAck).performClick();
        assertEquals("Invalid Entry, Please tryagain", ShadowToast.getTextOfLatestToast());
    }
}
