/*
 * Robolectric tests cover the GM approval screen for MU changes, with answers scripted on a
 * SoapBackend. open() logs in as employee E100, scripts the section-group and change-list answers,
 * and builds the activity. The tests then check the rendered row, the single and bulk
 * acknowledgement requests, and how failures and an empty list are reported. The list answer holds
 * three rows for one entry, and the screen shows them as one list row that mixes values from each
 * branch. Steps.settle() runs after every test.
 */
package com.tcs.it.mufix_GM_Approval;

import static com.tcs.it.CounterReport.Steps.next;
import static com.tcs.it.readydespatch.Screens.clickOk;
import static com.tcs.it.readydespatch.Screens.login;
import static com.tcs.it.readydespatch.Screens.row;
import static com.tcs.it.readydespatch.Screens.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.tcs.backend.SoapBackend;
import com.tcs.it.CounterReport.Steps;
import com.tcs.it.R;
import com.tcs.it.TestHost;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GmMuFixTest {

    private final SoapBackend backend = TestHost.backend();

    @After
    public void settle() {
        Steps.settle();
    }

    /** One MU change entry: a row per branch (common 1, EKM 10, MDU 14); the MDU row completes it. */
    private static String branch(int brncode, int oldMu, int newMu) {
        // brncode, oldMu and newMu are spliced in unquoted, so they arrive as JSON numbers while
        // the other fields are strings. All rows share ENTNUMB 88 and ENTYEAR 2026, which are the
        // values later sent back on acknowledgement.
        return "{\"ENTNUMB\":\"88\",\"ENTYEAR\":\"2026\",\"PRDCODE\":\"P55\",\"PRDNAME\":\"SILK SAREE\",\"FRATE\":\"1000\","
                + "\"TRATE\":\"2000\",\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX\",\"CTYNAME\":\"SALEM\",\"BRNCODE\":" + brncode
                + ",\"MINMU_OLD\":\"15\",\"MINMU_NEW\":\"20\",\"MAXMU_OLD\":\"40\",\"MAXMU_NEW\":\"40\",\"SUPPMU_NEW\":" + newMu
                + ",\"SUPPMU_OLD\":" + oldMu + "}";
    }

    private GM_MUfixActivity open() {
        login("e", "E100", "");
        backend.answer("MU_SGRP", "[{\"GRPSRNO\":\"5\",\"SECNAME\":\"SILKS\"}]")
                .answer("MU_LISTGM", "[" + branch(1, 20, 25) + "," + branch(10, 21, 26) + "," + branch(14, 22, 27) + "]");
        return Robolectric.buildActivity(GM_MUfixActivity.class).setup().get();
    }

    @Test
    public void gmAcceptsAnMuChangeOfTheSectionGroup() {
        GM_MUfixActivity screen = open();
        View change = row((ListView) screen.findViewById(R.id.muchng_list), 0);
        assertEquals("S7-RAM TEX - SALEM", text(change, R.id.suppname_mu));
        assertEquals("1000-2000", text(change, R.id.range_mu));
        assertEquals("25", text(change, R.id.cmnnew_mu));
        assertEquals("21", text(change, R.id.ekmold_mu));
        assertEquals("27", text(change, R.id.mdunew_mu));
        // The group number 5 returned by MU_SGRP is what the list request sends as GRPSRNO, so the
        // group lookup must answer before the list can load.
        assertEquals("E100", backend.calls("MU_SGRP").get(0).get("EMPSRNO"));
        assertEquals("5", backend.calls("MU_LISTGM").get(0).get("GRPSRNO"));

        backend.answer("MU_GMACK", "{\"Success\":1,\"Msg\":\"Acknowledged\"}");
        change.findViewById(R.id.btn_act).performClick();
        // A successful acknowledgement restarts this same activity, which reloads the list.
        assertEquals(GM_MUfixActivity.class.getName(), next(screen).getComponent().getClassName());
        Map<String, String> ack = backend.calls("MU_GMACK").get(0);
        // A single accept sends STATUS G, and reject-all below sends R for the same entry.
        assertEquals("G", ack.get("STATUS"));
        assertEquals("88", ack.get("ENTNUMB"));
        assertEquals("2026", ack.get("ENTYEAR"));
        assertEquals("E100", ack.get("EDTUSER"));
    }

    @Test
    public void acceptOrRejectAllSendsEveryChangeAndAFailureIsShown() throws Exception {
        GM_MUfixActivity screen = open();
        row((ListView) screen.findViewById(R.id.muchng_list), 0);
        backend.answer("MU_GMACK_ALL", "{\"Success\":0,\"Msg\":\"Locked\"}");
        screen.findViewById(R.id.rejectall).performClick();
        // Bulk actions ask for confirmation first, so nothing is sent until OK is pressed.
        clickOk();
        // Success 0 surfaces only as an "Error" toast. The DATA parameter still holds the JSON
        // array of changes that was sent.
        TestHost.waitFor(() -> "Error".equals(ShadowToast.getTextOfLatestToast()));
        JSONArray rejected = new JSONArray(backend.calls("MU_GMACK_ALL").get(0).get("DATA"));
        assertEquals("R", rejected.getJSONObject(0).getString("STATUS"));
        assertEquals("88", rejected.getJSONObject(0).getString("ENTNUMB"));

        backend.answer("MU_GMACK_ALL", "{\"Success\":1,\"Msg\":\"Done\"}");
        screen.findViewById(R.id.acptall).performClick();
        clickOk();
        assertEquals(GM_MUfixActivity.class.getName(), next(screen).getComponent().getClassName());
        assertEquals("G", new JSONArray(backend.calls("MU_GMACK_ALL").get(1).get("DATA")).getJSONObject(0).getString("STATUS"));

        // An empty list still sets an adapter, so the wait is on the adapter and not on rows.
        // Accept-all then shows a "List Empty" snackbar instead of a confirmation.
        backend.answer("MU_LISTGM", "[]");
        GM_MUfixActivity empty = Robolectric.buildActivity(GM_MUfixActivity.class).setup().get();
        TestHost.waitFor(() -> ((ListView) empty.findViewById(R.id.muchng_list)).getAdapter() != null);
        empty.findViewById(R.id.acptall).performClick();
        TestHost.waitFor(() -> empty.findViewById(R.id.snackbar_text) != null);
        assertEquals("List Empty", text(empty.getWindow().getDecorView(), R.id.snackbar_text));
    }

    @Test
    public void anApprovalTheServiceFailsSaysSo() {
        GM_MUfixActivity screen = open();
        // No MU_GMACK or MU_GMACK_ALL answer is scripted in this test. The single action reports a
        // retry toast and the bulk action reports "Save failed".
        row((ListView) screen.findViewById(R.id.muchng_list), 0).findViewById(R.id.btn_act).performClick();
        TestHost.waitFor(() -> "Request failed, please try again".equals(ShadowToast.getTextOfLatestToast()));
        screen.findViewById(R.id.acptall).performClick();
        clickOk();
        TestHost.waitFor(() -> "Save failed".equals(ShadowToast.getTextOfLatestToast()));
    }
}
