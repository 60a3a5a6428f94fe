/*
 * Robolectric tests for the group and branch counter flow. They run from the counter menu to the
 * scan screen, which finds an item by scanner result, typed item code or product code with a price
 * range. From there they reach the report screen, which lists each branch's counter and ROL
 * figures with the supplier's fixed details and saves new ROL, fixed quantity and grade values. A
 * shared fake SOAP backend is given canned answers per method name before each screen is built,
 * and tests assert both what is shown and the parameters or JSON recorded for each call.
 * Steps.settle runs after every test, and several tests build report screens straight from
 * hand-made intents instead of going through the scan screen.
 */
package com.tcs.it.GroupBranchCount;

import static com.tcs.it.CounterReport.Steps.next;
import static com.tcs.it.CounterReport.Steps.pick;
import static com.tcs.it.readydespatch.Screens.clickOk;
import static com.tcs.it.readydespatch.Screens.item;
import static com.tcs.it.readydespatch.Screens.login;
import static com.tcs.it.readydespatch.Screens.text;
import static com.tcs.it.readydespatch.Screens.waitForMessage;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.tcs.backend.SoapBackend;
import com.tcs.it.CounterReport.Steps;
import com.tcs.it.ProductRolFix.ProductRolFix;
import com.tcs.it.R;
import com.tcs.it.TestHost;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GroupCounterTest {

    /**
     * A single item record, used as the answer both for the item lookup and for the range detail.
     * It carries the branch, supplier, price range and grade priority that the scan screen passes
     * on to the report.
     */
    public static final String ITEM = "[{\"BRNCODE\":\"14\",\"BRNNAME\":\"MADURAI\",\"PRDCODE\":\"P55\",\"VRTNAME\":\"SILK SAREE\","
            + "\"GRPCODE\":\"G7\",\"GRPNAME\":\"SILKS\",\"RANSRNO\":\"2\",\"SECCODE\":\"3\",\"SECNAME\":\"SAREES\",\"SECTYPE\":\"R\","
            + "\"MRP\":\"1500\",\"RANGEMODE\":\"MRP\",\"FRATE\":\"1000\",\"TRATE\":\"2000\",\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX\","
            + "\"GRDPRIOTY\":\"II\"}]";
    /**
     * Two branch rows for one group. Row 0 is the scanning branch "14" and row 1 is another
     * branch. DONE "0" lets the item be worked on. Tests change DONE or DSPROLQ with replace to
     * get the other cases.
     */
    private static final String BRANCHES = "[{\"DONE\":\"0\",\"BRNCODE\":\"14\",\"BRNNAME\":\"MADURAI\",\"GRPCODE\":\"G7\","
            + "\"CNTROLQ\":\"10\",\"CNTROLV\":\"15000\",\"DSPROLQ\":\"40\",\"DSPROLV\":\"60000\",\"TOTSTKQTY\":\"55\",\"TOTSTKVAL\":\"82500\","
            + "\"SALQ90\":\"70\",\"SALV90\":\"105000\"},{\"DONE\":\"0\",\"BRNCODE\":\"1\",\"BRNNAME\":\"CHENNAI\",\"GRPCODE\":\"G7\","
            + "\"CNTROLQ\":\"20\",\"CNTROLV\":\"30000\",\"DSPROLQ\":\"80\",\"DSPROLV\":\"120000\",\"TOTSTKQTY\":\"90\",\"TOTSTKVAL\":\"135000\","
            + "\"SALQ90\":\"150\",\"SALV90\":\"225000\"}]";

    private final SoapBackend backend = TestHost.backend();

    @After
    public void settle() {
        // Runs after each test so work left by one test does not leak into the next.
        Steps.settle();
    }

    /** Login prefs, and the branch the person picked on an earlier visit (as the branch spinner stores it). */
    public static void savedBranch() {
        // The "selectedposition" and "branchselected" keys hold the code and name the branch
        // spinner restores, so the screen opens with the branch already chosen.
        login("e", "E100", "").edit().putString("selectedposition", "14").putString("branchselected", "MADURAI").commit();
    }

    /** Scans with the scanner screen the code starts: its result comes back under "quickie-value". */
    static void scan(Activity screen, String code) {
        screen.findViewById(R.id.lineargroup).performClick();
        // The result request is taken first, and then the started activity is checked to be the QR
        // scanner class before the result is delivered.
        Intent scanner = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("io.github.g00fy2.quickie.QRScannerActivity", shadowOf(screen).getNextStartedActivity().getComponent()
                .getClassName());
        // A null code sends a null result intent, which the screen treats as an invalid barcode.
        shadowOf(screen).receiveResult(scanner, Activity.RESULT_OK, code == null ? null : new Intent().putExtra("quickie-value", code));
    }

    private static void typeInRow(View row, int field, String value, Activity screen) {
        // Focus is put on the field, the text is set, and focus is then moved to the remarks
        // field. This way any focus-change handling on the row field runs just as it would when a
        // user leaves it.
        TextView input = row.findViewById(field);
        input.requestFocus();
        input.setText(value);
        screen.findViewById(R.id.scancoderemarks).requestFocus();
    }

    @Test
    public void scannedItemBranchCounterFixAndGradeTrackAreSubmitted() throws Exception {
        login("e", "E100", "");
        CounterMain menu = Robolectric.buildActivity(CounterMain.class).setup().get();
        menu.findViewById(R.id.btncountergroup).performClick();
        Intent start = next(menu);
        // The group button starts the scan screen in group-branch mode, marked by "Y".
        assertEquals("Y", start.getStringExtra("ISGroupBranch"));

        backend.answer("Brn_GetBranch", "[{\"BRNCODE\":\"14\",\"BRNNAME\":\"MADURAI\"}]").answer("GB_GETITM_NEW", ITEM);
        GroupCounterScan scanScreen = Robolectric.buildActivity(GroupCounterScan.class, start).setup().get();
        // Picks branch "14", which is the code sent as brncode in the item lookup.
        pick(scanScreen.findViewById(R.id.branch_spinner), 0);
        scan(scanScreen, "ITM1");
        Intent report = next(scanScreen);
        assertEquals(GroupCounterReport.class.getName(), report.getComponent().getClassName());
        Map<String, String> lookup = backend.calls("GB_GETITM_NEW").get(0);
        assertEquals("ITM1", lookup.get("ITMCODE"));
        assertEquals("14", lookup.get("brncode"));
        // The grade priority of the looked-up item is carried to the report as an extra.
        assertEquals("II", report.getStringExtra("GRDPRIOTY"));

        backend.answer("GroupBranch_CounterFix_NEW", BRANCHES).answer("CODESCAN_FIXDETAILS_BETA", "[{\"SUPCODE\":\"S7\","
                + "\"SUPNAME\":\"RAM TEX\",\"FIXEDQTY\":\"6\",\"TRACK\":\"GOLD II\",\"MRP\":\"1500\"}]");
        GroupCounterReport screen = Robolectric.buildActivity(GroupCounterReport.class, report).setup().get();
        // Row 1 of the branch list is the second branch, not the scanning branch.
        View chennai = item(screen.findViewById(R.id.rvBrnList), 1);
        View supplier = item(screen.findViewById(R.id.fixedlist), 0);
        assertEquals("CHENNAI", text(chennai, R.id.txtBrnName));
        // The ROL field's hint shows the branch's current DSPROLQ, which is "80" for the second
        // branch.
        assertEquals("80", ((TextView) chennai.findViewById(R.id.edtRol)).getHint().toString());
        // The branch heading joins BRNCODE and BRNNAME with " - ".
        assertEquals("14 - MADURAI", text(screen.getWindow().getDecorView(), R.id.Branch_name));
        assertEquals("S7", backend.calls("CODESCAN_FIXDETAILS_BETA").get(0).get("SUPCODE"));
        // The counter-fix call is sent the item's SECTYPE "R" as SEC.
        assertEquals("R", backend.calls("GroupBranch_CounterFix_NEW").get(0).get("SEC"));

        typeInRow(chennai, R.id.edtRol, "95", screen);
        supplier.findViewById(R.id.edtTrack).performClick();
        // Position 3 in the grade dialog turns the track "GOLD II" into "GOLD I".
        pick(ShadowDialog.getLatestDialog().findViewById(R.id.customgrade), 3);
        assertEquals("GOLD I", text(supplier, R.id.edtTrack));
        screen.findViewById(R.id.button_yellow).performClick();
        ((TextView) screen.findViewById(R.id.scancoderemarks)).setText("festival");
        backend.answer("GRADE_UPDATE", "{\"Msg\":\"Grade updated\"}").answer("APP_CODESCAN_UPDATE_NEW", "{\"Success\":1}");
        // One save sends both the grade update and the counter update, so the wait covers both
        // calls.
        shadowOf(screen).clickMenuItem(R.id.action_save);
        TestHost.waitFor(() -> backend.calls("GRADE_UPDATE").size() == 1 && backend.calls("APP_CODESCAN_UPDATE_NEW").size() == 1);
        JSONObject grade = new JSONArray(backend.calls("GRADE_UPDATE").get(0).get("JSON")).getJSONObject(0);
        assertEquals("GOLD I", grade.getString("NEW_TRACK"));
        assertEquals("S7", grade.getString("SUPCODE"));
        assertEquals("1500", grade.getString("MRP"));
        JSONObject counter = new JSONArray(backend.calls("APP_CODESCAN_UPDATE_NEW").get(0).get("JSON")).getJSONObject(0);
        // Only the second branch's row is sent. Its BRNROLQTY 80, COUNTERQTY 20 and COUNTERVAL
        // 30000 are that row's DSPROLQ, CNTROLQ and CNTROLV, and N_BRNROLQTY is the 95 typed.
        assertEquals("1", counter.getString("BRNCODE"));
        assertEquals("80", counter.getString("BRNROLQTY"));
        assertEquals("20", counter.getString("COUNTERQTY"));
        assertEquals("30000", counter.getString("COUNTERVAL"));
        assertEquals("95", counter.getString("N_BRNROLQTY"));
        assertEquals("festival", counter.getString("REMARK"));
        // The priority goes out as "II - 2", not as the plain "II" the report was started with.
        assertEquals("II - 2", counter.getString("GRDPRIOTY"));
        assertEquals("E100", counter.getString("USRCODE"));
        waitForMessage("ROL Updated successfully");
    }

    @Test
    public void firstVisitTypedItemCodeOpensTheRolFixAndRotationKeepsItsPanel() {
        login("e", "E100", "");
        backend.answer("Brn_GetBranch", "[{\"BRNCODE\":\"14\",\"BRNNAME\":\"MADURAI\"}]").answer("GB_GETITM_NEW", ITEM);
        ActivityController<GroupCounterScan> scan = Robolectric.buildActivity(GroupCounterScan.class,
                new Intent().putExtra("ISGroupBranch", "N")).setup();
        GroupCounterScan screen = scan.get();
        pick(screen.findViewById(R.id.branch_spinner), 0);
        ((TextView) screen.findViewById(R.id.Type)).setText("ITM1");
        screen.findViewById(R.id.btnGO).performClick();
        assertEquals(ProductRolFix.class.getName(), next(screen).getComponent().getClassName());
        assertEquals("14", backend.calls("GB_GETITM_NEW").get(0).get("brncode"));
        // After recreation the product panel is hidden again.
        assertEquals(View.GONE, scan.recreate().get().findViewById(R.id.llProduct).getVisibility());
    }

    @Test
    public void productCodeRangeOpensTheGroupReportOfThatRange() {
        savedBranch();
        backend.answer("Brn_GetBranch", "[{\"BRNCODE\":\"14\",\"BRNNAME\":\"MADURAI\"}]")
                .answer("GB_GETRANGE", "[{\"FRATE\":\"1000.00\",\"TRATE\":\"2000.0\"},{\"FRATE\":\"2001\",\"TRATE\":\"3000\"}]")
                .answer("GB_GETRANGEDETAIL", ITEM);
        GroupCounterScan screen = Robolectric.buildActivity(GroupCounterScan.class,
                new Intent().putExtra("ISGroupBranch", "Y")).setup().get();
        // The saved branch name selects the spinner entry without any pick.
        assertEquals("MADURAI", ((Spinner) screen.findViewById(R.id.branch_spinner)).getSelectedItem().toString());
        ((TextView) screen.findViewById(R.id.entPrdCode)).setText("P55");
        screen.findViewById(R.id.btnPrd).performClick();
        Spinner ranges = screen.findViewById(R.id.spnRage);
        pick(ranges, 1);
        // The range "1000.00" to "2000.0" is shown as "1000 - 2000", and picking position 1
        // selects 2001 to 3000.
        assertEquals("1000 - 2000", ranges.getAdapter().getItem(0).toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llSpinner).getVisibility());
        Intent report = next(screen);
        // The last detail call is read, since a range may already have been requested before the
        // pick.
        Map<String, String> detail = backend.calls("GB_GETRANGEDETAIL").get(backend.calls("GB_GETRANGEDETAIL").size() - 1);
        assertEquals("P55", detail.get("PRDCODE"));
        assertEquals("2001", detail.get("FRATE"));
        // When the report is reached by range, MRP is "-" and SUPCODE is "0" rather than the
        // item's own values, while its grade priority is kept.
        assertEquals("-", report.getStringExtra("MRP"));
        assertEquals("0", report.getStringExtra("SUPCODE"));
        assertEquals("II", report.getStringExtra("GRDPRIOTY"));
    }

    @Test
    public void emptyCodesUnknownItemsAndFailedAnswersAreShown() {
        savedBranch();
        backend.answer("Brn_GetBranch", "[{\"BRNCODE\":\"14\",\"BRNNAME\":\"MADURAI\"}]");
        GroupCounterScan screen = Robolectric.buildActivity(GroupCounterScan.class).setup().get();
        // Empty item and product codes are refused by toasts before any lookup is made.
        screen.findViewById(R.id.btnGO).performClick();
        assertEquals("Please enter Valid ItemCode", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.btnPrd).performClick();
        assertEquals("Please enter Valid Product Code", ShadowToast.getTextOfLatestToast());
        scan(screen, null);
        assertEquals("Invalid Barcode, Please try again", ShadowToast.getTextOfLatestToast());
        // Empty arrays stand for unknown codes and give the invalid-code toasts.
        backend.answer("GB_GETITM_NEW", "[]").answer("GB_GETRANGE", "[]");
        ((TextView) screen.findViewById(R.id.Type)).setText("ITM9");
        screen.findViewById(R.id.btnGO).performClick();
        TestHost.waitFor(() -> "ItemCode is not valid branch".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) screen.findViewById(R.id.entPrdCode)).setText("P99");
        screen.findViewById(R.id.btnPrd).performClick();
        TestHost.waitFor(() -> "Invalid Product Code, Try Again".equals(ShadowToast.getTextOfLatestToast()));

        Intent report = new Intent().putExtra("Barcodevalue", "ITM1").putExtra("BRNCODE", "14").putExtra("FRate", "1000")
                .putExtra("TRate", "2000").putExtra("GRDPRIOTY", "I").putExtra("SUPCODE", "S7");
        // Every branch row is marked DONE "1", no fixed details are returned, and the save is
        // refused.
        backend.answer("GroupBranch_CounterFix_NEW", BRANCHES.replace("\"DONE\":\"0\"", "\"DONE\":\"1\""))
                .answer("CODESCAN_FIXDETAILS_BETA", "[]").answer("APP_CODESCAN_UPDATE_NEW", "{\"Success\":0}");
        GroupCounterReport done = Robolectric.buildActivity(GroupCounterReport.class, report).setup().get();
        TestHost.waitFor(() -> "ItemCode Already Scanned".equals(ShadowToast.getTextOfLatestToast()));
        // A scanned item shows the already-scanned label and hides the fixed-quantity panel.
        assertEquals(View.VISIBLE, done.findViewById(R.id.txtAlreadyScanned).getVisibility());
        assertEquals(View.GONE, done.findViewById(R.id.llFixQty).getVisibility());
        shadowOf(done).clickMenuItem(R.id.action_save);
        waitForMessage("Update Failed, Please try again");
        clickOk();

        // With a null counter-fix answer, the report shows the error toast and returns to the scan
        // screen.
        backend.answer("GroupBranch_CounterFix_NEW", null);
        GroupCounterReport failed = Robolectric.buildActivity(GroupCounterReport.class, report).setup().get();
        TestHost.waitFor(() -> "Something went wrong, Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(GroupCounterScan.class.getName(), next(failed).getComponent().getClassName());
        // This mutates the same intent so that the FRate extra is empty, and an empty FRate is
        // reported as an invalid item code.
        Robolectric.buildActivity(GroupCounterReport.class, report.putExtra("FRate", "")).setup();
        assertEquals("Invalid Item Code", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fixedQuantityAndAnotherBranchsRolAreSentTogether() throws Exception {
        login("e", "E100", "");
        // The second branch's DSPROLQ is lowered to 40, so its old ROL sent below comes from this
        // change.
        backend.answer("GroupBranch_CounterFix_NEW", BRANCHES.replace("\"DSPROLQ\":\"80\"", "\"DSPROLQ\":\"40\""))
                .answer("CODESCAN_FIXDETAILS_BETA", "[{\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX\",\"FIXEDQTY\":\"6\","
                        + "\"TRACK\":\"GOLD II\",\"MRP\":\"1500\"}]")
                .answer("APP_CODESCAN_UPDATE_NEW", "{\"Success\":1}");
        Intent report = new Intent().putExtra("Barcodevalue", "ITM1").putExtra("BRNCODE", "14").putExtra("FRate", "1000")
                .putExtra("TRate", "2000").putExtra("GRDPRIOTY", "II").putExtra("SUPCODE", "S7");
        GroupCounterReport screen = Robolectric.buildActivity(GroupCounterReport.class, report).setup().get();
        View supplier = item(screen.findViewById(R.id.fixedlist), 0);
        typeInRow(supplier, R.id.edtFixedDetails, "9", screen);
        typeInRow(item(screen.findViewById(R.id.rvBrnList), 1), R.id.edtRol, "95", screen);
        // Clearing the first branch's ROL leaves that row with only the fixed quantity to send.
        typeInRow(item(screen.findViewById(R.id.rvBrnList), 0), R.id.edtRol, "", screen);
        shadowOf(screen).clickMenuItem(R.id.action_save);
        TestHost.waitFor(() -> backend.calls("APP_CODESCAN_UPDATE_NEW").size() == 1);
        JSONArray rows = new JSONArray(backend.calls("APP_CODESCAN_UPDATE_NEW").get(0).get("JSON"));
        // Two rows are sent: row 0 for branch "14" carries the new fixed quantity 9, and row 1
        // carries the second branch's ROL change from 40 to 95.
        assertEquals(2, rows.length());
        assertEquals("14", rows.getJSONObject(0).getString("BRNCODE"));
        assertEquals("9", rows.getJSONObject(0).getString("NFIXEDQTY"));
        assertEquals("1", rows.getJSONObject(1).getString("BRNCODE"));
        assertEquals("40", rows.getJSONObject(1).getString("BRNROLQTY"));
        assertEquals("95", rows.getJSONObject(1).getString("N_BRNROLQTY"));
    }

    @Test
    public void saveAfterFailedFixedDetailsTellsAndStays() {
        login("e", "E100", "");
        // No answer is set for the fixed details call, so the report opens without them.
        backend.answer("GroupBranch_CounterFix_NEW", BRANCHES);
        Intent report = new Intent().putExtra("Barcodevalue", "ITM1").putExtra("BRNCODE", "14").putExtra("FRate", "1000")
                .putExtra("TRate", "2000").putExtra("GRDPRIOTY", "I").putExtra("SUPCODE", "S7");
        GroupCounterReport screen = Robolectric.buildActivity(GroupCounterReport.class, report).setup().get();
        // Binds the second branch row, and the steps are settled before saving so that the save
        // press meets a screen whose loads have ended.
        item(screen.findViewById(R.id.rvBrnList), 1);
        Steps.settle();
        shadowOf(screen).clickMenuItem(R.id.action_save);
        // Saving after the fixed details failed to load shows this toast and stays on the report.
        assertEquals("Something went wrong. Please try again..", ShadowToast.getTextOfLatestToast());
    }
}
