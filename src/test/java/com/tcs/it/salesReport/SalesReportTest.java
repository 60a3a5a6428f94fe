/*
 * Drives the sales report screen under Robolectric against a scripted SOAP backend. Each test
 * signs in, queues the JSON that the next TCS_RPT_DETAIL call will return, builds the activity,
 * and then checks both what the screen shows and the parameters it sent. Every answer is queued
 * before the click that makes the call. The first test goes from picking a date, through a branch
 * drill-down popup, to the SMS share. The second checks date validation, the section-group report
 * and its drill-down to branches.
 */
package com.tcs.it.salesReport;

import static com.tcs.it.readydespatch.Screens.clickOk;
import static com.tcs.it.readydespatch.Screens.login;
import static com.tcs.it.readydespatch.Screens.row;
import static com.tcs.it.readydespatch.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SalesReportTest {

    /**
     * Fetched once per test instance, and JUnit builds a new instance for each test method.
     */
    private final SoapBackend backend = TestHost.backend();

    /** The first row of the report list, laid out in the screen's window as a person sees it. */
    private static View firstRow(ListView list) {
        row(list, 0);
        // After row, the list is measured and laid out at an exact 1080 by 1920 pixel size so it
        // creates its own child views. getChildAt(0) then returns the row the list really holds,
        // and a click on its title reaches the list's own view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    @Test
    public void branchSalesForAPickedDateWithBranchDetailsAndShare() {
        // The login id given here is the value the report request must carry as USER, checked
        // further down.
        login("e", "1000001", "1");
        backend.answer("TCS_RPT_DETAIL", "[{\"CODE\":\"4\",\"NAME\":\"CHENNAI\",\"QTY\":\"12\",\"VAL\":\"250000\"},"
                + "{\"CODE\":\"5\",\"NAME\":\"MADURAI\",\"QTY\":\"8\",\"VAL\":\"125000\"}]");
        salesReportMain screen = Robolectric.buildActivity(salesReportMain.class).setup().get();
        // For this login the share icon is visible as soon as the screen is set up, while the list
        // area stays hidden until a report loads.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imgShare).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rpt_laysaleslist).getVisibility());

        // Going three days back keeps the date in the past. The dd/MM/yyyy string built from it is
        // what the field, the title and the DATE parameter are all expected to hold.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -3);
        String date = new SimpleDateFormat("dd/MM/yyyy").format(day.getTime());
        // The date field opens a dialog holding a DatePicker; updating the picker and pressing OK
        // writes the date back into the field.
        screen.findViewById(R.id.rpt_salesdate).performClick();
        ((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.date))
                .updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        clickOk();
        assertEquals(date, ((EditText) screen.findViewById(R.id.rpt_salesdate)).getText().toString());

        screen.findViewById(R.id.rpt_loadbtn).performClick();
        ListView list = screen.findViewById(R.id.rpt_saleslistview);
        // The two branches fill rows 0 and 1, and the screen appends a TOTAL row at index 2.
        // Quantities 12 + 8 show as 20.00, and values 250000 + 125000 = 375000 show as 3.75, the
        // same scaling that turns CHENNAI's 250000 into 2.50.
        View total = row(list, 2);
        assertEquals("TOTAL", text(total, R.id.rpt_itemtitle));
        assertEquals("20.00", text(total, R.id.rpt_itemqty));
        assertEquals("3.75", text(total, R.id.rpt_itemval));
        assertEquals("2.50", text(row(list, 0), R.id.rpt_itemval));
        assertEquals("Branch wise Sales Report on " + date, text(screen.getWindow().getDecorView(), R.id.rpt_seltitle));
        // The first recorded request shows that the branch-wise report is asked for with TYPE BRN,
        // for the signed-in user and the picked date.
        Map<String, String> sent = backend.calls("TCS_RPT_DETAIL").get(0);
        assertEquals("1000001", sent.get("USER"));
        assertEquals("BRN", sent.get("TYPE"));
        assertEquals(date, sent.get("DATE"));

        // Queued before the row click, because that click makes a second TCS_RPT_DETAIL request
        // for the branch's breakdown.
        backend.answer("TCS_RPT_DETAIL", "[{\"CODE\":\"1\",\"NAME\":\"SILK\",\"QTY\":\"7\",\"VAL\":\"175000\"}]");
        firstRow(list).findViewById(R.id.rpt_itemtitle).performClick();
        // The drill-down is a PopupWindow, not a dialog, so it is read from the application
        // shadow's latest popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View detail = row((ListView) popup.getContentView().findViewById(R.id.rpt_poplist), 0);
        assertEquals("SILK", text(detail, R.id.rpt_itemtitle));
        assertEquals("1.75", text(detail, R.id.rpt_itemval));
        assertEquals("CHENNAI Sales Report on " + date, text(popup.getContentView(), R.id.rpt_popseltitle));
        assertEquals("Section Group", text(popup.getContentView(), R.id.rpt_poplsttitle));
        sent = backend.calls("TCS_RPT_DETAIL").get(1);
        // The breakdown request uses TYPE BRNWC and sends CODE 4, the CODE of the clicked CHENNAI
        // row.
        assertEquals("BRNWC", sent.get("TYPE"));
        assertEquals("4", sent.get("CODE"));
        assertEquals(2, backend.tlsCalls("TCS_RPT_DETAIL"));
        popup.getContentView().findViewById(R.id.rpt_popclose).performClick();
        assertTrue(!popup.isShowing());

        screen.findViewById(R.id.imgShare).performClick();
        // The share starts an activity whose sms_body has a Brn - Val header and then one line per
        // row, TOTAL included. Each line pairs the name and the scaled value with a spaced dash
        // between them.
        Intent sms = shadowOf(screen).getNextStartedActivity();
        assertEquals("Brn  -  Val\nCHENNAI  -  2.50\nMADURAI  -  1.25\nTOTAL  -  3.75\n", sms.getStringExtra("sms_body"));
    }

    @Test
    public void sectionGroupReportAndItsRules() {
        // With this login the share icon is hidden.
        login("e", "E100", "1");
        backend.answer("TCS_RPT_DETAIL", "[{\"CODE\":\"1\",\"NAME\":\"SILK\",\"QTY\":\"7\",\"VAL\":\"175000\"}]");
        salesReportMain screen = Robolectric.buildActivity(salesReportMain.class).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.imgShare).getVisibility());
        ((EditText) screen.findViewById(R.id.rpt_salesdate)).setText("1/1");
        // With an incomplete date such as 1/1, the load click leaves the list area hidden.
        screen.findViewById(R.id.rpt_loadbtn).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.rpt_laysaleslist).getVisibility());

        ((EditText) screen.findViewById(R.id.rpt_salesdate)).setText("01/12/2026");
        // The section-group radio switches the request TYPE to SEC and changes the title wording.
        screen.findViewById(R.id.rpt_secgrpradio).performClick();
        screen.findViewById(R.id.rpt_loadbtn).performClick();
        ListView list = screen.findViewById(R.id.rpt_saleslistview);
        assertEquals("SILK", text(row(list, 0), R.id.rpt_itemtitle));
        assertEquals("SEC", backend.calls("TCS_RPT_DETAIL").get(0).get("TYPE"));
        assertEquals("Section GroupWise Sales Report on 01/12/2026",
                text(screen.getWindow().getDecorView(), R.id.rpt_seltitle));

        // Drilling into a section asks with TYPE SECWC and lists branches, so the popup's list
        // heading reads Branch rather than Section Group.
        backend.answer("TCS_RPT_DETAIL", "[{\"CODE\":\"4\",\"NAME\":\"CHENNAI\",\"QTY\":\"7\",\"VAL\":\"175000\"}]");
        firstRow(list).findViewById(R.id.rpt_itemtitle).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("CHENNAI", text(row((ListView) popup.getContentView().findViewById(R.id.rpt_poplist), 0), R.id.rpt_itemtitle));
        assertEquals("SECWC", backend.calls("TCS_RPT_DETAIL").get(1).get("TYPE"));
        assertEquals("Branch", text(popup.getContentView(), R.id.rpt_poplsttitle));
    }
}
