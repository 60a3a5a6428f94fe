/*
 * Checks Target_orderActivity's target-versus-order report for a signed-in employee. The screen
 * loads POS months from APP_TAR_ORD_SUM into a spinner. For the selected month it loads groups
 * from APP_TARGET_AND_ORDER and splits them into a readymade list (GRPMODE R) and a textile list
 * (GRPMODE T). It then fills per-list and grand totals. Amounts appear divided by 100000 with two
 * decimals, and a group's target is its order plus its balance.
 */
package com.tcs.it.Target_Order_Report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TargetBalanceTest {

    private SoapBackend backend;

    @Before
    public void employeeSignedIn() {
        backend = TestHost.backend();
        SharedPreferences pref = RuntimeEnvironment.getApplication().getSharedPreferences("PREF", Context.MODE_PRIVATE);
        TestHost.waitFor(() -> !pref.contains("menu")); // the app's start-up task has cleared a signed-out start's prefs
        // supcode 501 is the value that reaches the report as EMPSRNO.
        pref.edit().putInt("login", 1).putString("type", "e").putString("loginid", "E100").putString("supcode", "501").commit();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * Builds one group row. Mode 0 becomes GRPMODE R and any other mode T, ord and bal go raw into
     * ORDVAL and BALVAL, and TARSRNO and POSMONTH are fixed.
     */
    private static String group(int mode, int grpsrno, String name, int ord, int bal) {
        return "{\"ORDVAL\":" + ord + ",\"BALVAL\":" + bal + ",\"GRPMODE\":\"" + (mode == 0 ? "R" : "T") + "\",\"GRPSRNO\":" + grpsrno
                + ",\"SECNAME\":\"" + name + "\",\"TARSRNO\":3,\"PTSRNO\":\"1\",\"POSMONTH\":\"APR-2024\"}";
    }

    @Test
    public void targetOrderAndBalanceOfThePosMonthPerGroupAndInTotal() {
        backend.answer("APP_TAR_ORD_SUM", "[{\"PTFNUMB\":\"101\",\"PTTNUMB\":\"130\",\"POSMONTH\":\"APR-2024\",\"TARSRNO\":\"3\","
                + "\"TARDATE\":\"2024-04-01T00:00:00\"}]");
        backend.answer("APP_TARGET_AND_ORDER", "[" + group(0, 1, "SAREES", 300000, 100000) + "," + group(1, 4, "SHIRTING", 100000, 100000) + "]");
        Target_orderActivity screen = Robolectric.buildActivity(Target_orderActivity.class, new Intent()).setup().get();
        ListView readymade = screen.findViewById(R.id.my_list1);
        ListView textile = screen.findViewById(R.id.my_list2);
        // A grand target of 6.00 (400000 plus 200000, in units of 100000) means both lists and all
        // totals are filled.
        TestHost.waitFor(() -> textile.getAdapter() != null && "6.00".equals(text(screen.findViewById(R.id.tartot_g))));

        assertEquals("APR-2024", ((Spinner) screen.findViewById(R.id.pos_spinner)).getSelectedItem().toString());
        Map<String, String> sent = backend.calls("APP_TARGET_AND_ORDER").get(0);
        // The selected month's PTFNUMB, PTTNUMB and TARSRNO are sent as received. TARDATE is
        // reformatted from an ISO date-time to dd-MMM-yyyy, and EMPSRNO comes from supcode.
        assertEquals("101", sent.get("PTFNUMB"));
        assertEquals("130", sent.get("PTTNUMB"));
        assertEquals("3", sent.get("TARSRNO"));
        assertEquals("01-Apr-2024", sent.get("TARDATE"));
        assertEquals("501", sent.get("EMPSRNO"));

        View sarees = readymade.getAdapter().getView(0, null, readymade);
        assertEquals("SAREES", text(sarees.findViewById(R.id.tar_secname)));
        // For SAREES, order 300000 plus balance 100000 gives a target of 4.00 and an order of
        // 3.00. 300000 / 400000 gives 75 percent ordered and 25 percent balance, shown without
        // decimals in the row.
        assertEquals("4.00", text(sarees.findViewById(R.id.tar_val)));
        assertEquals("3.00", text(sarees.findViewById(R.id.ord_val)));
        assertEquals("75", text(sarees.findViewById(R.id.ordper_val)));
        assertEquals("25", text(sarees.findViewById(R.id.balper_val)));
        assertEquals("SHIRTING", text(textile.getAdapter().getView(0, null, textile).findViewById(R.id.tar_secname)));

        // Totals use two decimals: readymade 75.00 ordered; textile target 2.00 with 50.00 percent
        // balance; grand order 4.00 and balance 2.00.
        assertEquals("75.00", text(screen.findViewById(R.id.ordpertot_r)));
        assertEquals("2.00", text(screen.findViewById(R.id.tartot_t)));
        assertEquals("50.00", text(screen.findViewById(R.id.balpertot_t)));
        assertEquals("4.00", text(screen.findViewById(R.id.ordtot_g)));
        assertEquals("2.00", text(screen.findViewById(R.id.baltot_g)));
        // The grand percentages are the mean of the two lists' percentages: (75 + 50) / 2 = 62.50
        // ordered and (25 + 50) / 2 = 37.50 balance.
        assertEquals("62.50", text(screen.findViewById(R.id.ordpertot_g)));
        assertEquals("37.50", text(screen.findViewById(R.id.balpertot_g)));
    }

    @Test
    public void aMonthWithOnlyTextileGroupsShowsTheTextilePercentagesAsTheGrandOnes() {
        backend.answer("APP_TAR_ORD_SUM", "[{\"PTFNUMB\":\"101\",\"PTTNUMB\":\"130\",\"POSMONTH\":\"APR-2024\",\"TARSRNO\":\"3\","
                + "\"TARDATE\":\"2024-04-01T00:00:00\"},{\"PTFNUMB\":\"131\",\"PTTNUMB\":\"160\",\"POSMONTH\":\"MAY-2024\","
                + "\"TARSRNO\":\"4\",\"TARDATE\":\"2024-05-01T00:00:00\"}]");
        backend.answer("APP_TARGET_AND_ORDER", "[" + group(0, 1, "SAREES", 300000, 100000) + "," + group(1, 4, "SHIRTING", 100000, 100000) + "]");
        Target_orderActivity screen = Robolectric.buildActivity(Target_orderActivity.class, new Intent()).setup().get();
        ListView readymade = screen.findViewById(R.id.my_list1);
        TestHost.waitFor(() -> "6.00".equals(text(screen.findViewById(R.id.tartot_g))));

        // Selecting the second month reloads with TARSRNO 4 and a single textile group of order
        // 100000 and balance 300000. That gives a target of 4.00 and 25.00 percent ordered.
        backend.answer("APP_TARGET_AND_ORDER", "[" + group(1, 4, "SHIRTING", 100000, 300000) + "]");
        ((Spinner) screen.findViewById(R.id.pos_spinner)).setSelection(1);
        TestHost.waitFor(() -> "4.00".equals(text(screen.findViewById(R.id.tartot_g))));
        assertEquals("4", backend.calls("APP_TARGET_AND_ORDER").get(1).get("TARSRNO"));
        assertEquals("25.00", text(screen.findViewById(R.id.ordpertot_t)));
        // With no readymade groups, the grand percentages equal the textile ones, the readymade
        // totals are blank, and the readymade list has no adapter.
        assertEquals("25.00", text(screen.findViewById(R.id.ordpertot_g)));
        assertEquals("75.00", text(screen.findViewById(R.id.balpertot_g)));
        assertEquals("", text(screen.findViewById(R.id.tartot_r)));
        assertEquals("", text(screen.findViewById(R.id.ordpertot_r)));
        assertNull(readymade.getAdapter());
    }

    @Test
    public void noPosMonthsLeaveTheReportEmpty() {
        // With no answer to the months call, the screen makes that one call and closes its
        // progress dialog. It leaves the spinner without an adapter and has made no group call.
        Target_orderActivity screen = Robolectric.buildActivity(Target_orderActivity.class, new Intent()).setup().get();
        TestHost.waitFor(() -> backend.calls("APP_TAR_ORD_SUM").size() == 1);
        TestHost.waitFor(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertNull(((Spinner) screen.findViewById(R.id.pos_spinner)).getAdapter());
        assertEquals(0, backend.calls("APP_TARGET_AND_ORDER").size());
    }
}
