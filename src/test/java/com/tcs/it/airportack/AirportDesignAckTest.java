/*
 * Robolectric tests of the airport design acknowledgement flow for employee E100. The first test
 * picks the first row on the section, supplier and design list screens, passing each started
 * intent on to the next screen. It opens the design, picks a rate slab, types a rate and approves
 * at the rate the backend returns. The second gets a rate outside 400 to 500, accepts the reset,
 * rejects the design, and then gets a non-JSON slab answer that raises the GST alert. openDesign
 * files the detail and slab answers both tests share.
 */
package com.tcs.it.airportack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AirportDesignAckTest {

    /**
     * A new test instance resets the backend, so answers filed in one test never reach another.
     */
    private final SoapBackend backend = TestHost.backend();

    @Test
    public void airportApprovesADesignAtTheCalculatedRate() {
        login();
        backend.answer("APP_AIR_DESIGNSECTION", "[{\"SECTIONCODE\":\"12\",\"SECTIONNAME\":\"SAREES\"}]");
        backend.answer("APP_AIR_DESIGNSUPPLIER", "[{\"SUPPLIERCODE\":\"901\",\"SUPPLIERNAME\":\"RAJ SILKS\",\"CITY\":\"SALEM\"}]");
        backend.answer("APP_AIR_DESIGNLIST", "[{\"DESIGNNO\":\"D7\",\"SUPPLIERCODE\":\"901\",\"PRODUCTCODE\":\"P3\","
                + "\"PRODUCTNAME\":\"SILK SAREE\",\"PURCHASERATE\":\"300\",\"SASLESRATE\":\"450\",\"QUANTITY\":20}]");
        // Code and Name become the final rate and its percentage: 460 and 33 give "Final Rate : ₹
        // 460( 33%)".
        backend.answer("App_GETMRP_FROMSALRT", "{\"Success\":1,\"Msg\":\"\",\"Code\":\"460\",\"Name\":\"33\"}");
        backend.answer("APP_AIR_ACKGWITHRATE", "{\"Success\":1,\"Msg\":\"Done\"}");

        // Each pick returns the intent the chosen row started, and that intent builds the next
        // screen.
        Intent toSupplier = pick(Robolectric.buildActivity(AirportDesgnSection.class).setup().get(), R.id.desgnsec_list);
        Intent toList = pick(Robolectric.buildActivity(AirportDesignSupplier.class, toSupplier).setup().get(), R.id.desgnsupplier_list);
        // The chosen section code 12 is sent as SEC, and the chosen supplier 901 is sent as
        // SUPCODE.
        assertEquals("12", backend.calls("APP_AIR_DESIGNSUPPLIER").get(0).get("SEC"));
        AirportDesignAckList list = Robolectric.buildActivity(AirportDesignAckList.class, toList).setup().get();
        ListView rows = list.findViewById(R.id.designack_list);
        TestHost.waitFor(() -> rows.getAdapter() != null);
        assertEquals("901", backend.calls("APP_AIR_DESIGNLIST").get(0).get("SUPCODE"));
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("P3 - SILK SAREE", ((TextView) row.findViewById(R.id.desgn_product)).getText().toString());
        // Clicking the row's rel view starts AirportDesignAck; the intent is read from the
        // application's started activities.
        row.findViewById(R.id.rel).performClick();

        AirportDesignAck ack = openDesign(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        slabs(ack).getRecyclerView().getChildAt(0).performClick();
        // Map.of equality means exactly these keys were sent; they come from openDesign's detail
        // answer (PURCHASERATE 300, REGULARDISCOUNT 2, SPECIALDISCOUNT 1, PIECESLES 0, BRNCODE 7)
        // with ENTRYMODE "S".
        assertEquals(Map.of("SUPPLIERCODE", "901", "PURATE", "300", "REGDIS", "2", "SPLDIS", "1", "PIECLS", "0",
                "BRCODE", "7", "ENTRYMODE", "S", "PRODUCTCODE", "P3"), backend.calls("APP_DESIGN_GETMRP_BETA").get(0));
        typeRate(ack, "465");
        TestHost.waitFor(() -> "Final Rate : \u20B9  460( 33%)".equals(text(ack, R.id.btn_FinalRate)));
        // The typed 465 is sent as SALRATE; the answer's 460 is what the screen shows and later
        // sends.
        assertEquals("465", backend.calls("App_GETMRP_FROMSALRT").get(0).get("SALRATE"));
        ack.findViewById(R.id.desg_approve).performClick();
        TestHost.waitFor(() -> latestAlert("Design Approved Sucessfully"));
        Map<String, String> sent = backend.calls("APP_AIR_ACKGWITHRATE").get(0);
        // FINALSALRATE is the calculated 460, while SALRATE stays the design's SASLESRATE of 450.
        assertEquals("460", sent.get("FINALSALRATE"));
        assertEquals("450", sent.get("SALRATE"));
        assertEquals("approve", sent.get("TYPE"));
        // Closing the success alert leads back to the supplier list.
        ok();
        assertEquals(AirportDesignSupplier.class.getName(), shadowOf(ack).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCalculatedRateOutsideTheRangeAsksAndAProductWithoutGstIsRefused() {
        login();
        // Code 520 is above TRATE 500 from the detail answer, so the screen asks instead of
        // accepting the rate.
        backend.answer("App_GETMRP_FROMSALRT", "{\"Success\":1,\"Msg\":\"\",\"Code\":\"520\",\"Name\":\"45\"}");
        AirportDesignAck ack = openDesign(new Intent().putExtra("DESIGNNO", "D7"));
        slabs(ack).getRecyclerView().getChildAt(0).performClick();
        typeRate(ack, "470");
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString().endsWith("Between 400 to 500"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // After the dialog's positive button, the field holds the design's SASLESRATE of 450
        // again.
        assertEquals("450", text(ack, R.id.edt_SALRATEEditable));
        backend.answer("APP_AIR_ACKGWITHRATE", "{\"Success\":1,\"Msg\":\"Done\"}");
        ack.findViewById(R.id.desg_reject).performClick();
        TestHost.waitFor(() -> latestAlert("Design Rejected Sucessfully"));
        // Rejecting sends the restored 450 as the final rate.
        assertEquals("450", backend.calls("APP_AIR_ACKGWITHRATE").get(0).get("FINALSALRATE"));

        // A plain text answer in place of the slab JSON makes the edit button raise the " GST Fix
        // " alert.
        backend.answer("APP_DESIGN_GETMRP_BETA", "GSTTAX");
        ack.findViewById(R.id.btn_editmrp).performClick();
        TestHost.waitFor(() -> latestAlert(" GST Fix "));
        assertEquals(" No GST TAX Fixed For This Product \nKindly Contact MIS Dept ",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    private static void login() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PREF", Context.MODE_PRIVATE);
        TestHost.waitFor(() -> !prefs.contains("menu"));
        prefs.edit().putString("type", "e").putString("loginid", "E100").putString("supcode", "55").commit();
    }

    /**
     * Waits until the range text is built from FRATE 400 and TRATE 500, which shows the detail
     * answer has been applied.
     */
    private AirportDesignAck openDesign(Intent intent) {
        backend.answer("APP_AIR_DESIGNDET", "[{\"DESIGNNO\":\"D7\",\"SUPPLIERCODE\":\"901\",\"PRODUCTCODE\":\"P3\",\"PURCHASERATE\":\"300\","
                + "\"SASLESRATE\":\"450\",\"REGULARDISCOUNT\":\"2\",\"SPECIALDISCOUNT\":\"1\",\"PIECESLES\":\"0\",\"BRNCODE\":\"7\","
                + "\"FRATE\":400,\"TRATE\":500}]");
        // SALESRATE holds a single slab for the list, and MINMAX holds two entries.
        backend.answer("APP_DESIGN_GETMRP_BETA", "{\"SALESRATE\":[{\"RATE\":\"440\",\"PER\":\"30\"}],\"MINMAX\":[{\"RATE\":\"480\"},{\"RATE\":\"420\"}]}");
        AirportDesignAck ack = Robolectric.buildActivity(AirportDesignAck.class, intent).setup().get();
        TestHost.waitFor(() -> "Range : 400 - 500".equals(text(ack, R.id.btn_ranges)));
        return ack;
    }

    private static MaterialDialog slabs(Activity ack) {
        ack.findViewById(R.id.btn_editmrp).performClick();
        // Waits for a MaterialDialog whose item list is set, meaning the slab call has been
        // answered.
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems() != null);
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Types a rate into the new MRP field and leaves it, which is when the screen calculates. */
    private static void typeRate(Activity ack, String rate) {
        EditText newMrp = ack.findViewById(R.id.edt_SALRATEEditable);
        // requestFocus must succeed so that clearFocus is a real focus change that starts the
        // calculation.
        assertTrue(newMrp.requestFocus());
        newMrp.setText(rate);
        newMrp.clearFocus();
    }

    /**
     * Matches on the title only, and only while the alert is still showing.
     */
    private static boolean latestAlert(String title) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() && title.equals(String.valueOf(shadowOf(dialog).getTitle()));
    }

    private static void ok() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the click runs the work the button posted, such as starting the next
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent pick(Activity screen, int listId) {
        ListView list = screen.findViewById(listId);
        TestHost.waitFor(() -> list.getAdapter() != null);
        // Clicks a view built by the adapter for position 0, so the first loaded row is chosen.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        return shadowOf(screen).getNextStartedActivity();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
