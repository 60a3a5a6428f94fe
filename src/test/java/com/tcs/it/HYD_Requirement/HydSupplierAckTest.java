/*
 * Drives the Hyderabad requirement screen under Robolectric against a scripted SOAP backend. It
 * checks that the first listed supplier's requirement rows load, and that submitting asks for
 * confirmation and sends that supplier's code. It also checks how refusals, unparseable answers
 * and failed lists are reported. The @Before method signs in an employee through the "PREF" shared
 * prefs and scripts both list answers. Each test then opens the screen through open(), which waits
 * for exactly one row, and approve() and alertShowing() carry a submission through its two
 * dialogs.
 */
package com.tcs.it.HYD_Requirement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HydSupplierAckTest {

    private SoapBackend backend;

    @Before
    public void employeeSignedIn() {
        backend = TestHost.backend();
        SharedPreferences pref = RuntimeEnvironment.getApplication().getSharedPreferences("PREF", Context.MODE_PRIVATE);
        // Writing the sign-in before this wait could let that clearing remove it, so the wait must
        // come first.
        TestHost.waitFor(() -> !pref.contains("menu")); // the app's start-up task has cleared a signed-out start's prefs
        pref.edit().putInt("login", 1).putString("type", "e").putString("loginid", "E100").putString("supcode", "501").commit();
        // A single supplier, 8001, is the spinner's first entry, so the detail call made on
        // opening carries its code, as the first test asserts.
        backend.answer("APP_HYD_REQ_SUPLIST", "[{\"SUPCODE\":\"8001\",\"SUPNAME\":\"DECCAN SILKS\"}]");
        // The expected row text is built from these fields: PRDCODE and PRDNAME joined as "P9 -
        // SILK SAREE", FIXEDQTY 20 as the quantity, and FRATE and TRATE as "500 to 900".
        backend.answer("APP_HYD_REQ_SUP_DET", "[{\"PRDCODE\":\"P9\",\"PRDNAME\":\"SILK SAREE\",\"FRATE\":500,\"TRATE\":900,\"NOFSETS\":2,"
                + "\"NOFCLRS\":3,\"RANGEMODE\":\"N\",\"FIXEDQTY\":20,\"NOFDESG\":4,\"NOFSIZE\":1}]");
    }

    /**
     * Returns only after the list has an adapter with exactly one row, so a detail answer with any
     * other row count makes this wait fail.
     */
    private HYD_RequirementView open() {
        HYD_RequirementView screen = Robolectric.buildActivity(HYD_RequirementView.class, new Intent()).setup().get();
        ListView rows = screen.findViewById(R.id.reqlisting);
        TestHost.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        return screen;
    }

    /** Submit and answer YES to the confirmation. */
    private static void approve(HYD_RequirementView screen) {
        screen.findViewById(R.id.btn_submit).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Checking the message first ensures the positive button pressed next belongs to the
        // confirmation and not to some other dialog.
        assertEquals("Do you want to Submit?", message(confirm));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the click before callers look for the
        // result alert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog alertShowing(String text) {
        // The same filter is run twice because waitFor only reports a boolean; the second pass
        // returns the dialog the first one found.
        TestHost.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && message(d).contains(text)));
        return (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && message(d).contains(text)).findFirst().get();
    }

    private static String message(Dialog d) {
        TextView m = d.findViewById(android.R.id.message);
        // A dialog without the standard message view yields "", which contains no non-empty text,
        // so alertShowing never matches it.
        return m == null ? "" : m.getText().toString();
    }

    @Test
    public void hodApprovesAHyderabadSuppliersRequirement() {
        backend.answer("APP_HYD_REQ_SUBMIT", "{\"Success\":1,\"Msg\":\"Approved\"}");
        HYD_RequirementView screen = open();
        assertEquals("8001", backend.calls("APP_HYD_REQ_SUP_DET").get(0).get("SUPCODE"));
        ListView rows = screen.findViewById(R.id.reqlisting);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("P9 - SILK SAREE", ((TextView) row.findViewById(R.id.txt_reqprd)).getText().toString());
        assertEquals("20", ((TextView) row.findViewById(R.id.txt_reqqty)).getText().toString());
        assertEquals("500 to 900", ((TextView) row.findViewById(R.id.txt_rnge)).getText().toString());

        approve(screen);
        AlertDialog done = alertShowing("Done...!");
        assertEquals("8001", backend.calls("APP_HYD_REQ_SUBMIT").get(0).get("SUPCODE"));
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Pressing OK on the success alert starts this same activity again, which the test reads
        // from the next started intent.
        assertEquals(HYD_RequirementView.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedOrFailedApprovalIsTold() {
        backend.answer("APP_HYD_REQ_SUBMIT", "{\"Success\":0,\"Msg\":\"Locked\"}");
        approve(open());
        alertShowing("Can't Approve Please Try Again later");

        // The second round reuses the flow with a body that is not JSON, which gives the
        // maintenance alert rather than the refusal alert.
        backend.answer("APP_HYD_REQ_SUBMIT", "not json");
        approve(open());
        alertShowing("Under Maintainence Please Try Again Later");
    }

    @Test
    public void failedListsAreToldAndLeaveNothingToSubmit() {
        backend.answer("APP_HYD_REQ_SUPLIST", null);
        // Built directly rather than through open(), since open() would wait for a row that a
        // failed supplier list never produces.
        HYD_RequirementView failed = Robolectric.buildActivity(HYD_RequirementView.class, new Intent()).setup().get();
        alertShowing("Under Maintainence Please Try Again Later");
        assertFalse(failed.findViewById(R.id.btn_submit).isEnabled());

        backend.answer("APP_HYD_REQ_SUPLIST", "[{\"SUPCODE\":\"8001\",\"SUPNAME\":\"DECCAN SILKS\"},"
                + "{\"SUPCODE\":\"8002\",\"SUPNAME\":\"GOLCONDA TEX\"}]");
        HYD_RequirementView screen = open();
        backend.answer("APP_HYD_REQ_SUP_DET", null);
        Spinner suppliers = screen.findViewById(R.id.supplier_spin);
        suppliers.setSelection(1);
        // Calls the listener directly so the detail fetch for position 1 starts now and meets the
        // null answer scripted just above.
        suppliers.getOnItemSelectedListener().onItemSelected(suppliers, null, 1, 1);
        TestHost.waitFor(() -> ((ListView) screen.findViewById(R.id.reqlisting)).getAdapter().getCount() == 0);
        assertFalse(screen.findViewById(R.id.btn_submit).isEnabled());
    }
}
