/*
 * Robolectric tests cover the screen that sets a supplier's MU per branch for one product and
 * price range. open() logs in and scripts the product, range, supplier and two branch rows:
 * Madurai (14) and Chennai (1), each with MU 20, minimum 15 and maximum 40. One test edits a
 * single branch through a dialog and checks the JSON array that is saved. The other applies one MU
 * to every branch and checks the limits the screen enforces. @After settles pending work through
 * Steps so it does not leak into the next test.
 */
package com.tcs.it.suppliermufix;

import static com.tcs.it.CounterReport.Steps.next;
import static com.tcs.it.readydespatch.Screens.clickOk;
import static com.tcs.it.readydespatch.Screens.login;
import static com.tcs.it.readydespatch.Screens.row;
import static com.tcs.it.readydespatch.Screens.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tcs.backend.SoapBackend;
import com.tcs.it.CounterReport.Steps;
import com.tcs.it.R;
import com.tcs.it.TestHost;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SupplierMuFixTest {

    private final SoapBackend backend = TestHost.backend();

    /**
     * Runs Steps.settle() after each test so work left pending by the screen does not reach the
     * next one.
     */
    @After
    public void settle() {
        Steps.settle();
    }

    private SupplierMuFix open() {
        login("e", "E100", "");
        backend.answer("APP_MU_PRDNAME", "[{\"PRDCODE\":\"P55\",\"PRDNAME\":\"SILK SAREE\"}]")
                .answer("APP_MU_RANGE", "[{\"FROMRATE\":\"1000\",\"TORATE\":\"2000\",\"RANGEMODE\":\"MRP\",\"RANSRNO\":\"2\"}]")
                .answer("APP_MU_SUPPLIER", "[{\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX\"}]")
                .answer("APP_MU_SUP_LOAD", "[{\"SUPCODE\":\"S7\",\"BRNCODE\":\"14\",\"BRNNAME\":\"MADURAI\",\"PRDCODE\":\"P55\","
                        + "\"DETSRNO\":\"2\",\"SUPGRAD\":\"A\",\"SUPPMU\":\"20\",\"MINMU\":\"15\",\"MAXMU\":\"40\"},{\"SUPCODE\":\"S7\","
                        + "\"BRNCODE\":\"1\",\"BRNNAME\":\"CHENNAI\",\"PRDCODE\":\"P55\",\"DETSRNO\":\"2\",\"SUPGRAD\":\"B\",\"SUPPMU\":\"20\","
                        + "\"MINMU\":\"15\",\"MAXMU\":\"40\"}]");
        return Robolectric.buildActivity(SupplierMuFix.class).setup().get();
    }

    @Test
    public void productRangeSupplierBranchMuIsChangedAndSaved() throws Exception {
        SupplierMuFix screen = open();
        ListView list = screen.findViewById(R.id.mulist);
        row(list, 1);
        View madurai = row(list, 0);
        assertEquals("MADURAI", text(madurai, R.id.brnname));
        assertEquals("15", text(madurai, R.id.Min_mu));
        Map<String, String> load = backend.calls("APP_MU_SUP_LOAD").get(0);
        // The branch load is filtered by the range's DETSRNO 2, product P55 and supplier S7.
        assertEquals("2", load.get("DETSRNO"));
        assertEquals("P55", load.get("PRDCODE"));
        assertEquals("S7", load.get("SUPCODE"));

        // An empty entry in the MU dialog is ignored, so the row keeps 20.
        madurai.findViewById(R.id.Sup_mu).performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edt_mu)).setText("");
        clickOk();
        assertEquals("20", text(madurai, R.id.Sup_mu));
        // Raising Madurai's MU from 20 to 25 moves its minimum from 15 to 20, the previous MU; the
        // saved row shows this as SUPPMU_OLD 20, SUPPMU_NEW 25 and MINMU_NEW 20.
        madurai.findViewById(R.id.Sup_mu).performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edt_mu)).setText("25");
        clickOk();
        assertEquals("20", text(madurai, R.id.Min_mu));
        backend.answer("App_StoreMU_CHANGE", "{\"Success\":1,\"Code\":\"1\",\"Msg\":\"Saved\"}");
        screen.findViewById(R.id.save_mu).performClick();
        clickOk();
        TestHost.waitFor(() -> "Saved !!".equals(ShadowToast.getTextOfLatestToast()));
        // DATA holds both branch rows as a JSON array, with the edited Madurai row (14) first.
        JSONArray sent = new JSONArray(backend.calls("App_StoreMU_CHANGE").get(0).get("DATA"));
        JSONObject first = sent.getJSONObject(0);
        assertEquals(2, sent.length());
        assertEquals("14", first.getString("BRNCODE"));
        assertEquals("20", first.getString("SUPPMU_OLD"));
        assertEquals("25", first.getString("SUPPMU_NEW"));
        assertEquals("20", first.getString("MINMU_NEW"));
        assertEquals("E100", first.getString("ADDUSER"));
        // After the save succeeds, the screen starts itself again.
        assertEquals(SupplierMuFix.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void muOfAllBranchesStaysBetweenSupplierAndMaximumMu() {
        SupplierMuFix screen = open();
        ListView list = screen.findViewById(R.id.mulist);
        row(list, 1);
        TextView all = screen.findViewById(R.id.edt_change);
        // The checkbox reveals the field for setting one MU across all branches.
        screen.findViewById(R.id.MUcheckbox).performClick();
        assertEquals("MU Change Allowed", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, all.getVisibility());
        all.setText("");
        screen.findViewById(R.id.btn_change).performClick();
        assertEquals("Enter a valid MU value", ShadowToast.getTextOfLatestToast());
        all.setText("30");
        screen.findViewById(R.id.btn_change).performClick();
        // Applying 30 reloads the list, and the test waits until both rows are back with the new
        // MU; the reloaded minimum is expected to be 25.
        TestHost.waitFor(() -> list.getAdapter().getCount() == 2 && "30".equals(text(row(list, 1), R.id.Sup_mu)));
        assertEquals("25", text(row(list, 1), R.id.Min_mu));

        // 45 is above the maximum of 40, so it is refused with a snackbar before any reload; the
        // load count must not change.
        int loads = backend.calls("APP_MU_SUP_LOAD").size();
        all.setText("45");
        screen.findViewById(R.id.btn_change).performClick();
        TestHost.waitFor(() -> screen.findViewById(R.id.snackbar_text) != null);
        assertEquals("Enter Value Within MaxMU", text(screen.getWindow().getDecorView(), R.id.snackbar_text));
        assertEquals(loads, backend.calls("APP_MU_SUP_LOAD").size());

        View madurai = row(list, 0);
        // On a single row, 10 is below the current MU of 30 and is refused, leaving 30 in place.
        madurai.findViewById(R.id.Sup_mu).performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edt_mu)).setText("10");
        clickOk();
        assertEquals("You Cannot Decrease Below SUPMU", ShadowToast.getTextOfLatestToast());
        assertEquals("30", text(madurai, R.id.Sup_mu));

        // A reply with Success 0 ends the save with the "Try again !!" toast.
        backend.answer("App_StoreMU_CHANGE", "{\"Success\":0,\"Code\":\"0\",\"Msg\":\"-\"}");
        screen.findViewById(R.id.save_mu).performClick();
        clickOk();
        TestHost.waitFor(() -> "Try again !!".equals(ShadowToast.getTextOfLatestToast()));
    }
}
