/*
 * Checks the requirement-view screen as a signed-in supplier. It loads sections, then the
 * suppliers of the selected section, then the product requirements for that section and supplier,
 * and each step is asked with values from the one before. Tests answer the three SOAP methods with
 * canned JSON and check both the request parameters and how each requirement row is rendered. The
 * other tests cover a failed supplier reload after a section change, and overlapping loads that
 * must leave no progress dialog open.
 */
package com.tcs.it.checkrequirement;

import static org.junit.Assert.assertEquals;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;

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
public class RequirementViewTest {

    /**
     * Builds one requirement row in which only the product code, the required quantity and the
     * entry mode vary, so every other cell reads the same in each test; for example FRATE 500 and
     * TRATE 900 render as 500 to 900.
     */
    private static String product(String code, int req, String mode) {
        return "{\"PRDCODE\":\"" + code + "\",\"VRTNAME\":\"SILK SAREE\",\"FRATE\":500,\"TRATE\":900,\"SECCODE\":\"S1\",\"PFRATE\":300,"
                + "\"PTRATE\":600,\"PRDREAD\":\"R\",\"UNTCODE\":\"1\",\"SETS\":2,\"CLRS\":3,\"RANGEMODE\":\"R\",\"ENTRYMODE\":\"" + mode
                + "\",\"REQ\":" + req + ",\"DESG\":4}";
    }

    /** Signs supplier 7001 in, once the app's start-up task has cleared a signed-out start's prefs. */
    private static void signIn() {
        SharedPreferences pref = RuntimeEnvironment.getApplication().getSharedPreferences("PREF", Context.MODE_PRIVATE);
        TestHost.waitFor(() -> !pref.contains("menu"));
        // Type s and supcode 7001 are what the screen sends as TYPE and CODE in its section query.
        pref.edit().putInt("login", 1).putString("type", "s").putString("loginid", "9840012345").putString("supcode", "7001").commit();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void requirementsOfASectionAndSupplier() {
        SoapBackend backend = TestHost.backend();
        signIn();
        backend.answer("App_ReqView_GETSECTION", "[{\"SECCODE\":\"S1\",\"SECNAME\":\"SAREES\"}]");
        backend.answer("App_ReqView_GETSUPPLIER", "[{\"SUPCODE\":\"7001\",\"SUPNAME\":\"ANU TEX\"}]");
        backend.answer("App_ReqView_GETDETAIL", "[" + product("P9", 20, "F") + "," + product("P10", 5, "M") + "]");

        RequirementView screen = Robolectric.buildActivity(RequirementView.class, new Intent()).setup().get();
        ListView rows = screen.findViewById(R.id.reqlisting);
        // The test waits for both rows, because the three calls are chained in the background and
        // the detail list arrives last.
        TestHost.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);

        // The section query uses the supcode as CODE, and the supplier query uses the first
        // section, S1.
        assertEquals("7001", backend.calls("App_ReqView_GETSECTION").get(0).get("CODE"));
        assertEquals("s", backend.calls("App_ReqView_GETSECTION").get(0).get("TYPE"));
        assertEquals("S1", backend.calls("App_ReqView_GETSUPPLIER").get(0).get("SECCODE"));
        Map<String, String> asked = backend.calls("App_ReqView_GETDETAIL").get(0);
        assertEquals("7001", asked.get("SUPPLIER"));
        assertEquals("S1", asked.get("SECTION"));

        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("P9 - SILK SAREE", text(first, R.id.txt_reqprd));
        // REQ 20 is shown as 20 Pcs, and the purchase range comes from PFRATE 300 and PTRATE 600.
        assertEquals("20 Pcs", text(first, R.id.txt_reqqty));
        assertEquals("500 to 900", text(first, R.id.txt_reqslr));
        assertEquals("300 to 600", text(first, R.id.txt_reqpur));
        assertEquals("2 Sets", text(first, R.id.txt_reqset));
        assertEquals("4 Designs", text(first, R.id.txt_reqdesgs));
        assertEquals("FORWARD I", text(first, R.id.txt_entrymode));
        assertEquals("MARKET BRAND", text(rows.getAdapter().getView(1, null, rows), R.id.txt_entrymode));
    }

    @Test
    public void aFailedSupplierListForANewSectionDropsTheOldSuppliers() {
        SoapBackend backend = TestHost.backend();
        signIn();
        backend.answer("App_ReqView_GETSECTION", "[{\"SECCODE\":\"S1\",\"SECNAME\":\"SAREES\"},{\"SECCODE\":\"S2\",\"SECNAME\":\"SHIRTS\"}]");
        backend.answer("App_ReqView_GETSUPPLIER", "[{\"SUPCODE\":\"7001\",\"SUPNAME\":\"ANU TEX\"}]");
        backend.answer("App_ReqView_GETDETAIL", "[" + product("P9", 20, "F") + "]");

        RequirementView screen = Robolectric.buildActivity(RequirementView.class, new Intent()).setup().get();
        Spinner suppliers = screen.findViewById(R.id.supplier_spin);
        // Waiting for the first supplier load to fill the spinner means the later zero count shows
        // the list was emptied, not that it was never loaded.
        TestHost.waitFor(() -> suppliers.getAdapter() != null && suppliers.getAdapter().getCount() == 1);

        // After the reset, the S2 query is the first recorded supplier call and has no answer, so
        // it fails. The screen toasts and empties the supplier spinner instead of keeping ANU TEX
        // from S1.
        backend.reset();
        ((Spinner) screen.findViewById(R.id.section_spin)).setSelection(1);
        TestHost.waitFor(() -> "Unable to load supplier list. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("S2", backend.calls("App_ReqView_GETSUPPLIER").get(0).get("SECCODE"));
        assertEquals(0, suppliers.getAdapter().getCount());
    }

    @Test
    public void everyLoadingDialogClosesWhenTheNextLoadStartsBeforeTheLastEnds() {
        SoapBackend backend = TestHost.backend();
        signIn();
        backend.answer("App_ReqView_GETSECTION", "[{\"SECCODE\":\"S1\",\"SECNAME\":\"SAREES\"}]");
        backend.answer("App_ReqView_GETSUPPLIER", "[{\"SUPCODE\":\"7001\",\"SUPNAME\":\"ANU TEX\"}]");
        backend.answer("App_ReqView_GETDETAIL", "[" + product("P9", 20, "F") + "]");

        ActivityController<RequirementView> controller = Robolectric.buildActivity(RequirementView.class, new Intent());
        // slowWorkers is applied to the activity before setup so that each load starts before the
        // previous one ends; the final wait checks that no ProgressDialog is still showing once
        // the rows are in.
        TestHost.slowWorkers(controller.get());
        ListView rows = controller.setup().get().findViewById(R.id.reqlisting);
        TestHost.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        TestHost.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }
}
