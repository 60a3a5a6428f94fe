/*
 * Robolectric tests cover the screen where an employee moves a requirement from one supplier to
 * another, backed by a scripted SOAP backend. The @Before method stores the login and entry mode,
 * then scripts each step of a cascade. The group list feeds the section request, the section feeds
 * the product request, the product feeds the range request, and the range feeds both the main
 * details and the list of replacement suppliers. open() waits until the last of these has been
 * asked for and the target spinner holds a selection. save() types a reason, confirms, and lets
 * the submission run. The tests check the parameters each step sent and the alert, toast or next
 * screen that follows each kind of reply.
 */
package com.tcs.it.supplier_requirement_change;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;
import com.tcs.it.menus.NavigationMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RequirementChangeTest {

    /**
     * Scripted backend shared by the setup and every test; calls() reads back the parameters each
     * screen sent.
     */
    private SoapBackend backend;

    @Before
    public void entryModeChosenFromTheMenu() {
        backend = TestHost.backend();
        SharedPreferences pref = RuntimeEnvironment.getApplication().getSharedPreferences("PREF", Context.MODE_PRIVATE);
        TestHost.waitFor(() -> !pref.contains("menu")); // the app's start-up task has cleared a signed-out start's prefs
        // The entry mode "MARKET BRAND" reaches the group-list request as ENTRYMODE "M", and
        // supcode 501 is sent as EMPSRNO.
        pref.edit().putInt("login", 1).putString("type", "e").putString("loginid", "E100").putString("supcode", "501")
                .putString("entrymodereq", "MARKET BRAND").commit();
        // Each answer's key field becomes the next request's filter. GRPSRNO 12 goes to the
        // section request, SECCODE S1 to the product request, PRDCODE P9 to the range request, and
        // FRATE 500 with TRATE 900 to the main request.
        backend.answer("App_Sup_Req_Chg_Grplist", "[{\"GRPSRNO\":\"12\",\"SECNAME\":\"SILKS\"}]");
        backend.answer("App_Sup_Req_Chg_seclist", "[{\"SECCODE\":\"S1\",\"SECNAME\":\"SAREES\"}]");
        backend.answer("App_Sup_Req_Chg_prdlist", "[{\"PRDCODE\":\"P9\",\"VRTNAME\":\"SILK SAREE\"}]");
        backend.answer("App_Sup_Req_Chg_Range", "[{\"FRATE\":\"500\",\"TRATE\":\"900\",\"RANGEMODE\":\"R\"}]");
        // The main row supplies the current supplier 7001, group G1, part number 101 and quantity
        // 20, which reappear in the change-supplier request and in the submission.
        backend.answer("App_Sup_Chg_Main", "[{\"PRDCODE\":\"P9\",\"VRTNAME\":\"SILK SAREE\",\"FRATE\":\"500\",\"TRATE\":\"900\",\"RANSRNO\":\"3\","
                + "\"GRPCODE\":\"G1\",\"GRPSRNO\":\"12\",\"PTNUMB\":\"101\",\"SUPCODE\":\"7001\",\"SUPNAME\":\"ANU TEX\",\"CTYNAME\":\"SALEM\","
                + "\"QTY\":\"20\",\"NOFDESG\":\"4\",\"NOFCLRS\":\"3\",\"NOFSETS\":\"2\"}]");
        // The replacement supplier 7002 with product P9A is what the submission sends as
        // SUPCODE_NEW and PRDCODE_NEW.
        backend.answer("App_Sup_Chg_ChangeSup", "[{\"SUPCODE\":\"7002\",\"SUPNAME\":\"RANI SILKS\",\"CTYNAME\":\"ERODE\",\"PRDCODE\":\"P9A\","
                + "\"VRTNAME\":\"SOFT SILK\"}]");
    }

    private supplier_req_change_main open() {
        supplier_req_change_main screen = Robolectric.buildActivity(supplier_req_change_main.class, new Intent()).setup().get();
        // Both conditions are needed: the request marks the end of the cascade, and the spinner
        // selection shows its reply has reached the UI.
        TestHost.waitFor(() -> !backend.calls("App_Sup_Chg_ChangeSup").isEmpty()
                && ((Spinner) screen.findViewById(R.id.outreqsup_spin)).getSelectedItem() != null);
        return screen;
    }

    private static void save(supplier_req_change_main screen, String reason) {
        ((EditText) screen.findViewById(R.id.reason)).setText(reason);
        screen.findViewById(R.id.btn_approve).performClick();
        // Takes the confirmation dialog that the approve button just opened; this assumes the
        // reason was non-empty, otherwise only a toast appears.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog alertShowing(String text) {
        TestHost.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && message(d).contains(text)));
        return (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && message(d).contains(text)).findFirst().get();
    }

    private static String message(Dialog d) {
        TextView m = d.findViewById(android.R.id.message);
        return m == null ? "" : m.getText().toString();
    }

    @Test
    public void requirementMovesFromOneSupplierToAnother() {
        backend.answer("App_Sup_Chng_Submit", "{\"Success\":1,\"Msg\":\"Saved\",\"Code\":\"1\"}");
        supplier_req_change_main screen = open();
        assertEquals("501", backend.calls("App_Sup_Req_Chg_Grplist").get(0).get("EMPSRNO"));
        assertEquals("M", backend.calls("App_Sup_Req_Chg_Grplist").get(0).get("ENTRYMODE"));
        assertEquals("12", backend.calls("App_Sup_Req_Chg_seclist").get(0).get("GRPSRNO"));
        assertEquals("S1", backend.calls("App_Sup_Req_Chg_prdlist").get(0).get("SECCODE"));
        assertEquals("P9", backend.calls("App_Sup_Req_Chg_Range").get(0).get("PRDCODE"));
        Map<String, String> main = backend.calls("App_Sup_Chg_Main").get(0);
        assertEquals("500", main.get("FRATE"));
        assertEquals("900", main.get("TRATE"));
        Map<String, String> change = backend.calls("App_Sup_Chg_ChangeSup").get(0);
        assertEquals("R", change.get("RNGMODE"));
        assertEquals("7001", change.get("SUPCODE"));
        assertEquals("G1", change.get("GRPCODE"));
        assertEquals("20", ((TextView) screen.findViewById(R.id.reqqnty)).getText().toString());
        assertEquals("SILK SAREE", ((TextView) screen.findViewById(R.id.prdname)).getText().toString());

        // With the reason still empty, approve stops at a toast and nothing is submitted.
        screen.findViewById(R.id.btn_approve).performClick();
        assertEquals("Enter Change Reason", ShadowToast.getTextOfLatestToast());

        save(screen, "Supplier closed");
        AlertDialog done = alertShowing("Submitted Successfull...!");
        Map<String, String> sent = backend.calls("App_Sup_Chng_Submit").get(0);
        assertEquals("7001", sent.get("SUPCODE"));
        assertEquals("7002", sent.get("SUPCODE_NEW"));
        assertEquals("P9A", sent.get("PRDCODE_NEW"));
        assertEquals("101", sent.get("PTNUMB"));
        assertEquals("20", sent.get("REQQNTY"));
        assertEquals("E100", sent.get("ADDUSER"));
        assertEquals("Supplier closed", sent.get("CHNGRSN"));
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(supplier_req_change_main.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedChangesAndEmptyListsAreTold() {
        // Success 0 with this reply maps to the "Already Having Requirement" alert; the next
        // step's unparsable reply maps to "under maintenance".
        backend.answer("App_Sup_Chng_Submit", "{\"Success\":0,\"Msg\":\"Already have Req\",\"Code\":\"0\"}");
        save(open(), "Supplier closed");
        alertShowing("This Supplier Already Having Requirement!!!..Try Again");

        backend.answer("App_Sup_Chng_Submit", "not json");
        save(open(), "Supplier closed");
        alertShowing("under maintenance");

        // An empty replacement list leaves no target supplier, so approve is refused with a toast.
        backend.answer("App_Sup_Chg_ChangeSup", "[]");
        supplier_req_change_main noTarget = Robolectric.buildActivity(supplier_req_change_main.class, new Intent()).setup().get();
        // Calls accumulate across every screen built in this test, so the count of three is meant
        // to include this third screen's own request; idling then lets its reply reach the UI.
        TestHost.waitFor(() -> backend.calls("App_Sup_Chg_ChangeSup").size() >= 3);
        shadowOf(Looper.getMainLooper()).idle();
        noTarget.findViewById(R.id.btn_approve).performClick();
        assertEquals("Not Valid ToSupplier", ShadowToast.getTextOfLatestToast());

        // An empty group list stops the cascade at its first step. Pressing OK on the alert opens
        // the navigation menu and finishes this screen.
        backend.answer("App_Sup_Req_Chg_Grplist", "[]");
        supplier_req_change_main none = Robolectric.buildActivity(supplier_req_change_main.class, new Intent()).setup().get();
        alertShowing("No Requirement Available").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NavigationMenu.class.getName(), shadowOf(none).getNextStartedActivity().getComponent().getClassName());
        assertTrue(none.isFinishing());
    }

    @Test
    public void everyLoadingDialogClosesWhenTheNextLoadStartsBeforeTheLastEnds() {
        ActivityController<supplier_req_change_main> controller = Robolectric.buildActivity(supplier_req_change_main.class, new Intent());
        // Applied to the activity before setup() so the loads started during creation already run
        // slowly and overlap.
        TestHost.slowWorkers(controller.get());
        supplier_req_change_main screen = controller.setup().get();
        TestHost.waitFor(() -> ((Spinner) screen.findViewById(R.id.outreqsup_spin)).getSelectedItem() != null);
        // Passes only once every ProgressDialog opened by the overlapping loads has been
        // dismissed.
        TestHost.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }
}
