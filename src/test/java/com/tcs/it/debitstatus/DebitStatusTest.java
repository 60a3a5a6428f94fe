/*
 * Robolectric tests open the DebitStatus list from DebitMain's buttons with a stubbed backend.
 * Each test logs in as supplier S7. One button gives manual debits (type m) and the other gives
 * shortage debits (type s). The tests check how a row is laid out, how it is acknowledged and what
 * the App_Status_Ack call carries. A manual debit is acknowledged at once. A shortage debit asks
 * first and takes remarks on No. They also check that a shortage keeps its type when rows are
 * rebound and that the amounts shown are rounded.
 */
package com.tcs.it.debitstatus;

import static com.tcs.it.readydespatch.Screens.item;
import static com.tcs.it.readydespatch.Screens.login;
import static com.tcs.it.readydespatch.Screens.text;
import static com.tcs.it.readydespatch.Screens.waitForMessage;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DebitStatusTest {

    /**
     * JUnit makes a new instance for each test, so every test starts with a fresh backend.
     */
    private final SoapBackend backend = TestHost.backend();

    /**
     * One debit row as JSON. In these tests, qty 0 hides the quantity line, IMAGE "nil" gives the
     * "LR copy not found" toast on the LR button, and IMAGE "-" hides that button.
     */
    private static String debit(int qty, String image) {
        return "[{\"PURYEAR\":\"2026\",\"PURCONO\":\"77\",\"PURINVN\":\"INV9\",\"PURDATE\":\"01-DEC-2026\",\"RETNETT\":1250,"
                + "\"QTY\":" + qty + ",\"DBTDATE\":\"08-DEC-2026\",\"LORNUMB\":\"LR5\",\"LORDATE\":\"02-DEC-2026\","
                + "\"TRNNAME\":\"GATI\",\"BRNCODE\":\"3\",\"IMAGE\":\"" + image + "\"}]";
    }

    /** The debit screen that the given DebitMain button opens. */
    private static View firstDebit(int button) {
        // The intent DebitMain starts is reused to build DebitStatus, so the type extra comes from
        // the tapped button. The first bound row of its recycler is returned.
        DebitMain main = Robolectric.buildActivity(DebitMain.class).setup().get();
        main.findViewById(button).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        return item(Robolectric.buildActivity(DebitStatus.class, next).setup().get().findViewById(R.id.recycler_view), 0);
    }

    @Test
    public void manualDebitsListAndAcknowledge() {
        login("s", "S7", "");
        backend.answer("App_Debit_List", debit(0, "nil")).answer("App_Status_Ack", "ok");
        View debit = firstDebit(R.id.txt_mandeb);
        // The manual button sends TYPE "m" and the logged-in supplier S7 as SGRCODE.
        assertEquals("m", backend.calls("App_Debit_List").get(0).get("TYPE"));
        assertEquals("S7", backend.calls("App_Debit_List").get(0).get("SGRCODE"));
        assertEquals("LR5  [ 02-DEC-2026 ]", text(debit, R.id.txt_lrdet));
        assertEquals(View.GONE, debit.findViewById(R.id.lay_debqty).getVisibility());
        debit.findViewById(R.id.btnViewLR).performClick();
        assertEquals("LR copy not found", ShadowToast.getTextOfLatestToast());

        // A manual debit is acknowledged on the tap with ACK "Y", with no question, and its button
        // text then changes to "Acknowledge Done".
        debit.findViewById(R.id.btn_debitstatusack).performClick();
        TestHost.waitFor(() -> !backend.calls("App_Status_Ack").isEmpty());
        Map<String, String> ack = backend.calls("App_Status_Ack").get(0);
        assertEquals("Y", ack.get("ACK"));
        assertEquals("m", ack.get("TYPE"));
        assertEquals("77", ack.get("PURCONO"));
        assertEquals("Acknowledge Done", text(debit, R.id.btn_debitstatusack));
    }

    @Test
    public void shortageDebitTakesRemarksAndAnEmptyListSaysSo() {
        login("s", "S7", "");
        backend.answer("App_Debit_List", debit(5, "-")).answer("App_Status_Ack", "ok");
        View debit = firstDebit(R.id.txt_shortdeb);
        assertEquals("Shortage Debit Amount :", text(debit, R.id.lbl_debAmnt));
        assertEquals(View.GONE, debit.findViewById(R.id.btnViewLR).getVisibility());
        debit.findViewById(R.id.btn_debitstatusack).performClick();
        // The shortage question's negative button leads to a remarks MaterialDialog. Idling the
        // main looper lets it show before it is read, and the typed text must arrive as REMARKS
        // with ACK "N".
        waitForMessage("Acknowledge Debit Status");
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog remarks = (MaterialDialog) ShadowDialog.getLatestDialog();
        remarks.getInputEditText().setText("2 pieces short");
        remarks.getActionButton(DialogAction.POSITIVE).performClick();
        TestHost.waitFor(() -> !backend.calls("App_Status_Ack").isEmpty());
        Map<String, String> ack = backend.calls("App_Status_Ack").get(0);
        assertEquals("N", ack.get("ACK"));
        assertEquals("2 pieces short", ack.get("REMARKS"));
        assertEquals("s", ack.get("TYPE"));

        backend.answer("App_Debit_List", "[]");
        // The type extra is given directly here, and an empty list must show the no-debit message.
        Robolectric.buildActivity(DebitStatus.class, new Intent().putExtra("type", "m")).setup().get();
        waitForMessage("There is No Debit Status");
    }

    @Test
    public void aShortageKeepsItsTypeWhenRowsRebindAndAFailedAcknowledgeSaysSo() {
        login("s", "S7", "");
        // Two rows are built by splicing: "}]" becomes "}," and the second array loses its leading
        // "[", giving "[{shortage},{manual}]".
        backend.answer("App_Debit_List", debit(5, "-").replace("}]", "},") + debit(0, "nil").substring(1));
        View debit = firstDebit(R.id.txt_shortdeb);
        RecyclerView rows = (RecyclerView) debit.getParent();
        debit.findViewById(R.id.btn_debitstatusack).performClick();
        waitForMessage("Acknowledge Debit Status");
        // Rebinding and binding the manual row while the shortage question is open checks that Yes
        // still sends TYPE "s". No ack reply is set, so the failure toast is expected.
        rows.getAdapter().notifyDataSetChanged();
        item(rows, 1);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        TestHost.waitFor(() -> !backend.calls("App_Status_Ack").isEmpty());
        assertEquals("s", backend.calls("App_Status_Ack").get(0).get("TYPE"));
        TestHost.waitFor(() -> "Acknowledgement not saved, please try again".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFractionalDebitAmountAndQuantityAreRounded() {
        login("s", "S7", "");
        // The expected values show rounding to the nearest whole number: amount 1250.6 shows as
        // 1251 and quantity 4.6 shows as 5.
        backend.answer("App_Debit_List", debit(5, "-").replace("1250", "1250.6").replace("\"QTY\":5", "\"QTY\":4.6"));
        View debit = firstDebit(R.id.txt_shortdeb);
        assertEquals("1251", text(debit, R.id.txt_debitamount));
        assertEquals("5", text(debit, R.id.txt_debitqty));
    }
}
