/*
 * Drives the supplier payment-status flow. PaymentMain and CustomDate choose a date range and
 * start MainPayment with it as from and to extras. MainPayment loads the payments in that range
 * and shows one row per payment, each with view-bill and acknowledge buttons. Tests sign in
 * through Screens.login, answer backend services by name, and check both the parameters sent and
 * what is shown, including the failure toasts when a service has no answer. Two tests change the
 * process-wide default locale and restore it in finally.
 */
package com.tcs.it.paymentstatus;

import static com.tcs.it.readydespatch.Screens.clickOk;
import static com.tcs.it.readydespatch.Screens.login;
import static com.tcs.it.readydespatch.Screens.text;
import static com.tcs.it.readydespatch.Screens.waitForMessage;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;
import com.tcs.it.readydespatch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PaymentStatusTest {

    /**
     * JUnit creates a new instance for each test, so every test gets the backend fresh from
     * TestHost.
     */
    private final SoapBackend backend = TestHost.backend();

    @Test
    public void lastWeekPaymentsShowBillAndAcknowledge() {
        // The login code S7 is expected back as SGRCODE of the payment query.
        login("s", "S7", "");
        PaymentMain main = Robolectric.buildActivity(PaymentMain.class).setup().get();
        main.findViewById(R.id.txt_oneweek).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The pattern uses the default locale, and the one-week range must end today.
        SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy");
        assertEquals(format.format(Calendar.getInstance().getTime()), next.getStringExtra("to"));

        backend.answer("App_Supplier_Payment", "[{\"PURINVN\":\"INV9\",\"PURDATE\":\"01-DEC-2026\",\"PURCONO\":\"77\","
                + "\"PURYEAR\":\"2026\",\"PURAMNT\":15000,\"PAYDDNO\":\"DD5\",\"PAYNUMB\":\"PA3\",\"BNKDATE\":\"05-DEC-2026\","
                + "\"PAYDAMT\":500,\"CORNUMB\":\"C1\",\"CORDATE\":\"06-DEC-2026\",\"SUPCODE\":\"S7\",\"CORNAME\":\"DTDC\","
                + "\"BRNCODE\":\"3\"}]");
        backend.answer("App_Supplier_Payment_Details", "[{\"BANKNAME\":\"SBI\",\"BILLNO\":\"INV9\",\"PURDATE\":\"01-DEC-2026\","
                + "\"BILLAMT\":\"15000\",\"DISC\":\"100\",\"SHORTAGE\":\"0\",\"RETURN\":\"0\",\"TAX\":\"720\",\"TRIMS\":\"0\","
                + "\"BELT\":\"0\",\"ADD\":\"0\",\"LESS\":\"400\",\"TOTAL\":\"15220.5\"}]");
        backend.answer("App_Status_Ack", "ok");
        // Built with the intent PaymentMain started, so the range comes from that intent's extras.
        MainPayment payments = Robolectric.buildActivity(MainPayment.class, next).setup().get();
        View payment = Screens.item(payments.findViewById(R.id.recycler_view), 0);
        Map<String, String> asked = backend.calls("App_Supplier_Payment").get(0);
        assertEquals("S7", asked.get("SGRCODE"));
        assertEquals(next.getStringExtra("from"), asked.get("FROM"));
        assertEquals(1, backend.tlsCalls("App_Supplier_Payment"));
        // Net amount is 15000 − 500 = 14500, PURAMNT less PAYDAMT.
        assertEquals("14500", text(payment, R.id.txt_nettamnt));
        assertEquals(View.VISIBLE, payment.findViewById(R.id.lay_deb).getVisibility());

        payment.findViewById(R.id.btn_paymentviewbill).performClick();
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.total_bill) != null);
        Dialog bill = ShadowDialog.getLatestDialog();
        // TOTAL 15220.5 is shown with two decimals.
        assertEquals("15220.50", text(bill.getWindow().getDecorView(), R.id.total_bill));
        // The bill is asked for by the row's PURINVN.
        assertEquals("INV9", backend.calls("App_Supplier_Payment_Details").get(0).get("INVN"));
        assertEquals(1, backend.tlsCalls("App_Supplier_Payment_Details"));

        payment.findViewById(R.id.btn_paymentstatusack).performClick();
        TestHost.waitFor(() -> !backend.calls("App_Status_Ack").isEmpty());
        Map<String, String> ack = backend.calls("App_Status_Ack").get(0);
        // PURCONO and BRNCODE come from the row; TYPE is the fixed "p".
        assertEquals("77", ack.get("PURCONO"));
        assertEquals("3", ack.get("BRNCODE"));
        assertEquals("p", ack.get("TYPE"));
        assertEquals(1, backend.tlsCalls("App_Status_Ack"));
        // A successful acknowledge relabels the row's button.
        assertEquals("Acknowledge Done", text(payment, R.id.btn_paymentstatusack));
    }

    @Test
    public void failedBillAndAcknowledgeAreReportedAndTheRowStaysUnacknowledged() {
        login("s", "S7", "");
        // The same row with PAYDAMT 0; bill details and acknowledge are left unanswered, so both
        // must fail.
        backend.answer("App_Supplier_Payment", "[{\"PURINVN\":\"INV9\",\"PURDATE\":\"01-DEC-2026\",\"PURCONO\":\"77\","
                + "\"PURYEAR\":\"2026\",\"PURAMNT\":15000,\"PAYDDNO\":\"DD5\",\"PAYNUMB\":\"PA3\",\"BNKDATE\":\"05-DEC-2026\","
                + "\"PAYDAMT\":0,\"CORNUMB\":\"C1\",\"CORDATE\":\"06-DEC-2026\",\"SUPCODE\":\"S7\",\"CORNAME\":\"DTDC\","
                + "\"BRNCODE\":\"3\"}]");
        // The range is given directly, skipping PaymentMain.
        MainPayment payments = Robolectric.buildActivity(MainPayment.class,
                new Intent().putExtra("from", "01-DEC-2026").putExtra("to", "08-DEC-2026")).setup().get();
        View payment = Screens.item(payments.findViewById(R.id.recycler_view), 0);

        payment.findViewById(R.id.btn_paymentviewbill).performClick();
        TestHost.waitFor(() -> "Unable to load bill details.".equals(ShadowToast.getTextOfLatestToast()));

        payment.findViewById(R.id.btn_paymentstatusack).performClick();
        TestHost.waitFor(() -> "Acknowledgement failed. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        // The row is fetched again, so the label read is the one currently bound and not the view
        // captured before the click.
        assertEquals("Acknowledge", text(Screens.item(payments.findViewById(R.id.recycler_view), 0), R.id.btn_paymentstatusack));
    }

    @Test
    public void customRangeOverNinetyDaysIsRefusedAndAnEmptyRangeSaysSo() {
        login("s", "S7", "");
        CustomDate custom = Robolectric.buildActivity(CustomDate.class).setup().get();
        // Searching with the default range passes the from field's text unchanged.
        custom.findViewById(R.id.search_custom).performClick();
        Intent next = shadowOf(custom).getNextStartedActivity();
        assertEquals(((EditText) custom.findViewById(R.id.edt_from_date)).getText().toString(), next.getStringExtra("from"));

        // Six months back exceeds the 90-day limit that the toast below names.
        Calendar halfYear = Calendar.getInstance();
        halfYear.add(Calendar.MONTH, -6);
        custom.findViewById(R.id.edt_from_date).performClick();
        ((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.date)).updateDate(halfYear.get(Calendar.YEAR),
                halfYear.get(Calendar.MONTH), halfYear.get(Calendar.DAY_OF_MONTH));
        // clickOk confirms the date dialog opened by tapping the from field.
        clickOk();
        custom.findViewById(R.id.search_custom).performClick();
        assertEquals("You Cannot View Payment Details For More Than Any 90 Days Within Current Account Year",
                ShadowToast.getTextOfLatestToast());

        // An empty result for the earlier default range must produce a message quoting that range,
        // including its line break and spaces.
        backend.answer("App_Supplier_Payment", "[]");
        Robolectric.buildActivity(MainPayment.class, next).setup();
        waitForMessage("There is No Payment Status \n  Between " + next.getStringExtra("from") + " and "
                + next.getStringExtra("to"));
    }

    @Test
    public void pickedDatesAreAcceptedOnANonEnglishDevice() {
        Locale before = Locale.getDefault();
        // German month names differ from English, yet a picked date must still pass the range
        // check and reach MainPayment as shown.
        Locale.setDefault(Locale.GERMANY);
        try {
            login("s", "S7", "");
            CustomDate custom = Robolectric.buildActivity(CustomDate.class).setup().get();
            Calendar monthAgo = Calendar.getInstance();
            monthAgo.add(Calendar.MONTH, -1);
            custom.findViewById(R.id.edt_from_date).performClick();
            ((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.date)).updateDate(monthAgo.get(Calendar.YEAR),
                    monthAgo.get(Calendar.MONTH), monthAgo.get(Calendar.DAY_OF_MONTH));
            clickOk();
            custom.findViewById(R.id.search_custom).performClick();
            Intent next = shadowOf(custom).getNextStartedActivity();
            assertEquals(((EditText) custom.findViewById(R.id.edt_from_date)).getText().toString(), next.getStringExtra("from"));
        } finally {
            // Restored so that later tests in the same process run with the original locale.
            Locale.setDefault(before);
        }
    }
}
