/*
 * Robolectric tests of the fair planner (FairSummary) and the detail screen it opens (FairDetail).
 * The planner walks selector, fair, group and section spinners, then loads requirement modes and
 * totals. On Next it checks mode, stall, supplier and visiting card, writes the chosen values to
 * the "fair_*" preferences, and starts FairDetail. The detail tests write those preferences
 * directly instead of driving the planner. In FairDetail, a group-row tap opens a popup whose
 * due-date, group and mode answers feed the balances checked before a JSON selection goes to
 * FAIR_SUBMIT_BETA. Visiting cards land under TestHost.ftpRoot(); documents come back through the
 * file picker's result.
 */
package com.tcs.it.FairSelctionDetails;

import static com.tcs.it.readydespatch.Screens.clickOk;
import static com.tcs.it.readydespatch.Screens.login;
import static com.tcs.it.readydespatch.Screens.row;
import static com.tcs.it.readydespatch.Screens.text;
import static com.tcs.it.readydespatch.Screens.waitForMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.jaiselrahman.filepicker.activity.FilePickerActivity;
import com.jaiselrahman.filepicker.model.MediaFile;
import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;
import com.tcs.it.readydespatch.Screens;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FairPlannerTest {

    /** Fair_GetDetails answers every TYPE the screens ask (EMP, CTY, GRP, SEC, SUPCITY, IMGNAME) with one row. */
    private static final String DETAILS = "[{\"EMPCODE\":\"E5\",\"EMPNAME\":\"KUMAR\",\"EMPSRNO\":\"5\",\"FAIRNAME\":\"DELHI FAIR\","
            + "\"GRPSRNO\":\"2\",\"GRPNAME\":\"SILK\",\"SECGRNO\":\"9\",\"SECCODE\":\"12\",\"SECNAME\":\"KANCHI\","
            + "\"CTYNAME\":\"SURAT\",\"CTYCODE\":\"61\",\"ENTYEAR\":\"2026\",\"ENTNUMB\":\"41.0\"}]";
    /**
     * A field list without braces, so callers wrap it in "{...}" or extend it, as Fair_GroupHead
     * does. Its range mode M with FRATE 1000 and TRATE 2000 becomes the label "M [ 1000 - 2000 ]".
     */
    private static final String MODE = "\"GRPSRNO\":\"2\",\"SECGRNO\":\"9\",\"SECNAME\":\"KANCHI\",\"SECSRNO\":\"1\","
            + "\"SECCODE\":\"12\",\"ORD\":\"1\",\"RANGEMODE\":\"M\",\"PR\":\"450\",\"SR\":\"900\",\"FRATE\":\"1000\","
            + "\"TRATE\":\"2000\",\"REQQ\":\"120\",\"RECQ\":\"40\",\"BALQ\":\"80\",\"I_BALQ\":\"30\",\"II_BALQ\":\"20\","
            + "\"III_BALQ\":\"10\",\"IV_BALQ\":\"10\",\"V_BALQ\":\"5\",\"VI_BALQ\":\"5\",\"VII_BALQ\":\"0\"";

    private final SoapBackend backend = TestHost.backend();
    /**
     * Kept so tests can read the "fair_*" values the planner writes.
     */
    private SharedPreferences prefs;

    @Before
    public void loginAndStorage() {
        // The preferences returned by the login helper are the ones both screens read and write.
        prefs = login("e", "E100", "1");
        // Mounted storage plus write and camera permissions let the photo and upload paths go
        // ahead instead of stopping at a permission or storage check.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    /**
     * Waits until the adapter has more rows than the position, selects it, then calls the
     * item-selected listener itself, with a null view and the position as id.
     */
    private static void pick(Spinner spinner, int position) {
        TestHost.waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > position);
        spinner.setSelection(position);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
    }

    /**
     * DatePicker months count from zero, so (2027, 0, 5) is stored as "05-JAN-2027" and (2026, 11,
     * 15) shows as "15-DEC-2026".
     */
    private static void pickDate(int year, int month, int day) {
        ((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.date)).updateDate(year, month, day);
        clickOk();
    }

    /** The planner up to a chosen section: its requirement modes and totals loaded. */
    private FairSummary plannerWithSection() {
        // FAIR_TOTALSUM gives RECQ as the text "null", which the planner shows as "0".
        backend.answer("Fair_GetDetails", DETAILS)
                .answer("Fair_ModeHead", "[{" + MODE + "}]")
                .answer("FAIR_TOTALSUM", "[{\"REQQ\":\"120\",\"RECQ\":\"null\",\"BALQ\":\"80\",\"I_BALQ\":\"30\","
                        + "\"II_BALQ\":\"20\",\"III_BALQ\":\"10\",\"IV_BALQ\":\"10\",\"V_BALQ\":\"5\",\"VI_BALQ\":\"5\",\"VII_BALQ\":\"0\"}]");
        FairSummary screen = Robolectric.buildActivity(FairSummary.class).setup().get();
        // Spinners are picked in order, and each pick waits for rows loaded from the choice before
        // it, ending at section KANCHI (12).
        pick(screen.findViewById(R.id.spnSelector), 0);
        pick(screen.findViewById(R.id.spnFairName), 0);
        pick(screen.findViewById(R.id.spnGroup), 0);
        pick(screen.findViewById(R.id.spnSection), 0);
        // The totals arrive in the background; REQQ 120 showing marks the section load as done.
        TestHost.waitFor(() -> "120".equals(text(screen.getWindow().getDecorView(), R.id.txtTotReqQty)));
        return screen;
    }

    /**
     * Stall number, supplier instruction and fair date are the last fields Next checks.
     */
    private static void fillAndNext(FairSummary screen) {
        ((EditText) screen.findViewById(R.id.edtStallNo)).setText("B-14");
        ((EditText) screen.findViewById(R.id.edtSupInstr)).setText("bring swatches");
        screen.findViewById(R.id.txtFairDate).performClick();
        pickDate(2027, 0, 5);
        screen.findViewById(R.id.btnNext).performClick();
    }

    @Test
    public void plannerTotalsByModeThenAnExistingSupplierGoesToTheDetail() {
        FairSummary screen = plannerWithSection();
        View page = screen.getWindow().getDecorView();
        assertEquals("0", text(page, R.id.txtTotRecQty));
        assertEquals("30", text(page, R.id.txtTotImdBal1));
        assertEquals("12", backend.calls("FAIR_TOTALSUM").get(0).get("SECCODE"));
        // The detail lookup is sent with GROUP 9, the group's SECGRNO, not its GRPSRNO 2.
        assertTrue(backend.calls("Fair_GetDetails").stream().anyMatch(c -> "9".equals(c.get("GROUP"))));
        ListView modes = screen.findViewById(R.id.reqTitList);
        assertEquals("M [ 1000 - 2000 ]", ((CheckBox) row(modes, 0).findViewById(R.id.modeRangeMode)).getText().toString());
        assertEquals("80", text(row(modes, 0), R.id.modeBalQty));
        // The despatch list's second immediate column shows II_BALQ, 20.
        assertEquals("20", text(row((ListView) screen.findViewById(R.id.despatchTitList), 0), R.id.modeImmediate2));

        // Next is refused until a requirement mode is ticked, then until a stall number is given.
        screen.findViewById(R.id.btnNext).performClick();
        assertEquals("Please Choose Requirement Mode", ShadowToast.getTextOfLatestToast());
        modes.performItemClick(row(modes, 0), 0, 0);
        // A fresh view from the adapter shows the ticked state the adapter holds, not just the
        // tapped row view.
        assertTrue(((CheckBox) modes.getAdapter().getView(0, null, modes).findViewById(R.id.modeRangeMode)).isChecked());
        screen.findViewById(R.id.btnNext).performClick();
        assertEquals("Invalid Stall No", ShadowToast.getTextOfLatestToast());

        backend.answer("FAIR_GETSUPPLIER", "[{\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX\",\"CTYNAME\":\"SALEM\",\"CTYCODE\":\"44\","
                + "\"SUPADD1\":\"1 MAIN ROAD\",\"SUPMOBI\":\"9840012345\"}]");
        AutoCompleteTextView supplier = screen.findViewById(R.id.search_autotext);
        // Typing starts FAIR_GETSUPPLIER with TYPE "LETTER"; the wait holds until its single row
        // fills the suggestions.
        supplier.setText("RAM");
        TestHost.waitFor(() -> supplier.getAdapter() != null && supplier.getAdapter().getCount() == 1);
        assertEquals("LETTER", backend.calls("FAIR_GETSUPPLIER").get(0).get("TYPE"));
        // Picking suggestion 0 fills the supplier fields; its city SALEM shows on the page.
        supplier.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals("SALEM", text(page, R.id.txtSupCity));

        fillAndNext(screen);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(FairDetail.class.getName(), next.getComponent().getClassName());
        // The saved values trace back to the answers: mode M, section 12, supplier S7, city code
        // 44 from the supplier row, fair name DELHI FAIR, and selector E5 from EMPCODE.
        assertEquals("M", prefs.getString("fair_rangemode", ""));
        assertEquals("12", prefs.getString("fair_seccode", ""));
        assertEquals("S7", prefs.getString("fair_supcode", ""));
        assertEquals("44", prefs.getString("fair_city", ""));
        assertEquals("DELHI FAIR", prefs.getString("fair_location", ""));
        assertEquals("E5", prefs.getString("fair_selectorcode", ""));
        assertEquals("05-JAN-2027", prefs.getString("fair_date", ""));
        assertEquals("N", prefs.getString("fair_isnewsupplier", ""));
    }

    @Test
    public void newSupplierNeedsAVisitingCardThatGoesToTheFtpServer() throws Exception {
        // The old card is deleted, so the size check at the end proves this run's upload. The
        // expected name pairs DETAILS' ENTYEAR 2026 with ENTNUMB "41.0" written as 41.
        Path cards = TestHost.ftpRoot().resolve("FAIR_ADD_DET");
        Files.createDirectories(cards);
        Files.deleteIfExists(cards.resolve("2026_41.jpg"));
        // The track answer is wrapped in a MASTER object, not a bare array.
        backend.answer("FAIR_GETNEWTRACK", "{\"MASTER\":[{\"ID\":\"1\",\"TRACK\":\"EXPRESS\"}]}");
        FairSummary screen = plannerWithSection();
        ListView modes = screen.findViewById(R.id.reqTitList);
        modes.performItemClick(row(modes, 0), 0, 0);
        ((CheckBox) screen.findViewById(R.id.cbNewSupplier)).setChecked(true);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llNewSupplier).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.llExitSupplier).getVisibility());
        // The city list comes from DETAILS, so row 0 is SURAT with code 61, saved later as
        // fair_city.
        pick(screen.findViewById(R.id.spnSupCity), 0);
        pick(screen.findViewById(R.id.spnTrack), 0);
        fillAndNext(screen);
        assertEquals("Please Enter Supplier Name", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.edtSupName)).setText("NEW WEAVES");
        ((EditText) screen.findViewById(R.id.edtMobileNo)).setText("9000011111");
        screen.findViewById(R.id.btnNext).performClick();
        assertEquals("Please Upload Supplier Visiting Card", ShadowToast.getTextOfLatestToast());

        // The lambda opens the camera and waits until the for-result start is recorded, before
        // takePhoto goes on.
        Screens.takePhoto(screen, () -> {
            screen.findViewById(R.id.btnVisitUpload).performClick();
            TestHost.waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        });
        // Drops the entry the camera start left in the plain started-activity queue, so the next
        // read finds FairDetail.
        shadowOf(screen).getNextStartedActivity();
        assertEquals("Attached", text(screen.getWindow().getDecorView(), R.id.txtisAttch));
        screen.findViewById(R.id.btnNext).performClick();
        // Next uploads the card before starting FairDetail, so the start is awaited before the
        // file is checked.
        TestHost.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertTrue(Files.size(cards.resolve("2026_41.jpg")) > 0);
        assertEquals(FairDetail.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("/FAIR_ADD_DET/2026_41.jpg", prefs.getString("fair_visitpath", ""));
        assertEquals("Y", prefs.getString("fair_isnewsupplier", ""));
        assertEquals("EXPRESS", prefs.getString("fair_trackname", ""));
        assertEquals("61", prefs.getString("fair_city", ""));
        assertEquals("NEW WEAVES", prefs.getString("fair_supname", ""));
    }

    @Test
    public void anExistingSupplierFromNarrowedSuggestionsWithAVisitingCardOpensTheDetailOnce() throws Exception {
        Files.createDirectories(TestHost.ftpRoot().resolve("FAIR_ADD_DET"));
        FairSummary screen = plannerWithSection();
        ListView modes = screen.findViewById(R.id.reqTitList);
        modes.performItemClick(row(modes, 0), 0, 0);
        // Two suppliers match "RAM". After narrowing to "RAMA", position 0 is RAMA SILKS, whose
        // city ERODE and code S9 are checked below.
        backend.answer("FAIR_GETSUPPLIER", "[{\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX\",\"CTYNAME\":\"SALEM\",\"CTYCODE\":\"44\","
                + "\"SUPADD1\":\"1 MAIN ROAD\",\"SUPMOBI\":\"9840012345\"},{\"SUPCODE\":\"S9\",\"SUPNAME\":\"RAMA SILKS\","
                + "\"CTYNAME\":\"ERODE\",\"CTYCODE\":\"46\",\"SUPADD1\":\"2 MILL ST\",\"SUPMOBI\":\"9840054321\"}]");
        AutoCompleteTextView supplier = screen.findViewById(R.id.search_autotext);
        supplier.setText("RAM");
        TestHost.waitFor(() -> supplier.getAdapter() != null && supplier.getAdapter().getCount() == 2);
        supplier.setText("RAMA");
        TestHost.waitFor(() -> supplier.getAdapter().getCount() == 1);
        supplier.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals("ERODE", text(screen.getWindow().getDecorView(), R.id.txtSupCity));

        Screens.takePhoto(screen, () -> {
            screen.findViewById(R.id.btnVisitUpload).performClick();
            TestHost.waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        });
        shadowOf(screen).getNextStartedActivity();
        fillAndNext(screen);
        // The upload finishes in the background, so the stored card path is awaited.
        TestHost.waitFor(() -> "/FAIR_ADD_DET/2026_41.jpg".equals(prefs.getString("fair_visitpath", "")));
        assertEquals(FairDetail.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Exactly one start is recorded: the card upload and the Next tap lead to a single detail
        // screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("S9", prefs.getString("fair_supcode", ""));
    }

    @Test
    public void aVisitingCardWithoutAnEntryNumberSaysSo() {
        FairSummary screen = plannerWithSection();
        // The empty answer replaces DETAILS after the planner has loaded, so only the upload's
        // lookup gets no entry number.
        backend.answer("Fair_GetDetails", "[]");
        screen.findViewById(R.id.btnVisitUpload).performClick();
        waitForMessage("There is no Tracking details Found. Please try again");
    }

    /** Prefs as the planner's Next writes them for an existing supplier, then the detail screen. */
    private FairDetail detailScreen() {
        // fair_isvisit "0" and fair_isattach "false" describe a supplier with no visiting card.
        prefs.edit().putString("fair_seccode", "12").putString("fair_rangemode", "M").putString("fair_location", "DELHI FAIR")
                .putString("fair_isnewsupplier", "N").putString("fair_selectorcode", "E5").putString("fair_stallno", "B-14")
                .putString("fair_isattach", "false").putString("fair_supinstr", "bring swatches").putString("fair_frate", "1000")
                .putString("fair_Trate", "2000").putString("fair_date", "05-JAN-2027").putString("fair_city", "44")
                .putString("fair_mobile", "9840012345").putString("fair_address", "1 MAIN ROAD").putString("fair_supcode", "S7")
                .putString("fair_supname", "RAM TEX").putString("fair_isvisit", "0").commit();
        // Due period ID 1 makes the popup read the I_ columns. Fixed quantity 30 comes from QTY,
        // group balance 30 from I_BALQTY, mode balance 25 and maximum 60 from FAIR_MODEFILTER, and
        // the entered total 12 from "12.00".
        backend.answer("Fair_GroupHead", "[{" + MODE + ",\"PGRPCODE\":\"G3\",\"PGRPNAME\":\"BORDER SAREES\","
                        + "\"PFRATE\":\"1200\",\"PTRATE\":\"1500\"}]")
                .answer("FAIR_DUEDATE", "{\"MASTER\":[{\"ID\":\"1\",\"FROMDATE\":\"01-DEC-2026\",\"TODATE\":\"31-DEC-2026\"}]}")
                .answer("FAIR_GETEXISTTRACK_BETA", "[{\"TRACK\":\"NORMAL\",\"FIXQTY\":\"0\",\"QTY\":\"30\"}]")
                .answer("FAIR_GROUPFILTER", "[{\"I_REQQNTY\":\"40\",\"I_RECQNTY\":\"10\",\"I_BALQTY\":\"30\",\"II_REQQNTY\":\"0\","
                        + "\"II_RECQNTY\":\"0\",\"II_BALQTY\":\"0\",\"III_REQQNTY\":\"0\",\"III_RECQNTY\":\"0\",\"III_BALQTY\":\"0\","
                        + "\"IV_REQQNTY\":\"0\",\"IV_RECQNTY\":\"0\",\"IV_BALQTY\":\"0\",\"V_REQQNTY\":\"0\",\"V_RECQNTY\":\"0\","
                        + "\"V_BALQTY\":\"0\",\"VI_REQQNTY\":\"0\",\"VI_RECQNTY\":\"0\",\"VI_BALQTY\":\"0\",\"VII_REQQNTY\":\"0\","
                        + "\"VII_RECQNTY\":\"0\",\"VII_BALQTY\":\"0\",\"COUNT\":\"1\"}]")
                .answer("FAIR_MODEFILTER", "[{\"I_REQQNTY\":\"60\",\"I_EXTRECV\":\"35\",\"I_BALQTY\":\"25\",\"II_REQQNTY\":\"0\","
                        + "\"II_EXTRECV\":\"0\",\"II_BALQTY\":\"0\",\"III_REQQNTY\":\"0\",\"III_EXTRECV\":\"0\",\"III_BALQTY\":\"0\","
                        + "\"IV_REQQNTY\":\"0\",\"IV_EXTRECV\":\"0\",\"IV_BALQTY\":\"0\",\"V_REQQNTY\":\"0\",\"V_EXTRECV\":\"0\","
                        + "\"V_BALQTY\":\"0\",\"VI_REQQNTY\":\"0\",\"VI_EXTRECV\":\"0\",\"VI_BALQTY\":\"0\"}]")
                .answer("FAIR_GETENTDET", "[{\"QTY\":\"12.00\"}]");
        return Robolectric.buildActivity(FairDetail.class).setup().get();
    }

    /** Taps the group row and waits for the popup's group and mode balances. */
    private Dialog productPopup(FairDetail screen) {
        ListView groups = screen.findViewById(R.id.detLstReqQty);
        groups.performItemClick(row(groups, 0), 0, 0);
        // Several dialogs may be shown; the last one with a save button is the popup.
        Dialog popup = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.btnSave) != null)
                .reduce((a, b) -> b).get();
        // The due-date spinner selects its first period as soon as it is laid out.
        TestHost.waitFor(() -> !backend.calls("FAIR_GROUPFILTER").isEmpty());
        // Balances load after the group lookup, so the wait also needs the details block visible
        // and the total label filled.
        TestHost.waitFor(() -> popup.findViewById(R.id.llDetails).getVisibility() == View.VISIBLE
                && text(popup.getWindow().getDecorView(), R.id.txtTolQty).startsWith("Total"));
        return popup;
    }

    /**
     * Quantity is per-design quantity times sets: 5 and 4 give 20, while 10 and 4 give 40, above
     * the fixed 30. Spinner position 0 is a prompt. For copy, 1 sends "Y"; position 2 of the
     * one-set spinner sends "N"; position 1 of the status spinner sends "SELECTED".
     */
    private static void plan(Dialog popup, String perDesign, String sets, int copy, int oneSet, int status) {
        ((EditText) popup.findViewById(R.id.edtPerDesQty)).setText(perDesign);
        ((EditText) popup.findViewById(R.id.edtNofSet)).setText(sets);
        pick(popup.findViewById(R.id.spnIsCopySup), copy);
        pick(popup.findViewById(R.id.spnOneSetSup), oneSet);
        pick(popup.findViewById(R.id.spnDesignStatus), status);
    }

    @Test
    public void detailPlansAGroupForADueDateAndSubmitsTheSelection() throws Exception {
        FairDetail screen = detailScreen();
        assertEquals("M [ 1000 - 2000 ]", text(screen.getWindow().getDecorView(), R.id.txtRangeMode));
        View group = row((ListView) screen.findViewById(R.id.detLstReqQty), 0);
        // The group row shows PGRPCODE and PGRPNAME on two lines.
        assertEquals("G3\nBORDER SAREES", text(group, R.id.detGrpName));
        assertEquals("12", backend.calls("Fair_GroupHead").get(0).get("SECCODE"));
        assertEquals("10", text(row((ListView) screen.findViewById(R.id.detLstDespatchQty), 0), R.id.detBalance1));

        Dialog popup = productPopup(screen);
        View detail = popup.getWindow().getDecorView();
        assertEquals("NORMAL", text(detail, R.id.txtTracking));
        assertEquals("100% Qty", text(detail, R.id.txtTitle));
        assertEquals("30", text(detail, R.id.txtFixedQty));
        assertEquals("30", text(detail, R.id.grpBal));
        assertEquals("25", text(detail, R.id.modeBal));
        assertEquals("60", text(detail, R.id.modeMax));
        assertEquals("Total Entered Qty : 12", text(detail, R.id.txtTolQty));
        assertEquals("G3", backend.calls("FAIR_GROUPFILTER").get(0).get("PGRPCODE"));
        assertEquals("S7", backend.calls("FAIR_GETENTDET").get(0).get("SUPCODE"));

        plan(popup, "5", "4", 1, 2, 1);
        assertEquals("20", text(detail, R.id.txtQty));
        assertEquals("9000", text(detail, R.id.txtValues));
        popup.findViewById(R.id.btnSave).performClick();
        // Save needs a due date unless the extra-requirement box is ticked.
        assertEquals("Please Choose Due Date", ShadowToast.getTextOfLatestToast());
        popup.findViewById(R.id.txtChooseDate).performClick();
        pickDate(2026, 11, 15);
        assertEquals("15-DEC-2026", text(detail, R.id.txtChooseDate));

        backend.answer("FAIR_SUBMIT_BETA", "{\"Success\":1,\"Msg\":\"Saved\",\"Name\":\"FS/26/9\",\"Code\":\"1\"}");
        popup.findViewById(R.id.btnSave).performClick();
        // The success text carries the answer's Name, FS/26/9, as the reference number.
        waitForMessage("Selection Submitted Successfully\n\t Ref No : FS/26/9");
        JSONObject sent = new JSONArray(backend.calls("FAIR_SUBMIT_BETA").get(0).get("JDATA")).getJSONObject(0);
        assertEquals("K1", backend.calls("FAIR_SUBMIT_BETA").get(0).get("AUTHKEY"));
        assertEquals("N", sent.getString("ISEXTRA"));
        assertEquals("S7", sent.getString("SUPCODE"));
        assertEquals("1 MAIN ROAD", sent.getString("SUPADD1"));
        assertEquals("G3", sent.getString("GRPCODE"));
        assertEquals("1200", sent.getString("PFRATE"));
        assertEquals("15-DEC-2026", sent.getString("DUEDATE"));
        // DUESRNO is the ID of the chosen due period.
        assertEquals("1", sent.getString("DUESRNO"));
        assertEquals("20", sent.getString("SELQNTY"));
        assertEquals("9000", sent.getString("SELVALU"));
        assertEquals("Y", sent.getString("COPYSUP"));
        assertEquals("N", sent.getString("ISONESET"));
        assertEquals("SELECTED", sent.getString("DESSELETED"));
        assertEquals("-", sent.getString("IMGPATH"));
        assertEquals("E100", sent.getString("ADDUSER"));
        assertEquals("05-JAN-2027", sent.getString("VISITDATE"));
    }

    @Test
    public void theSeventhDuePeriodShowsItsModeQuantities() {
        FairDetail screen = detailScreen();
        // These answers replace detailScreen()'s after the screen is built, because the popup
        // fetches them only when the row is tapped.
        backend.answer("FAIR_DUEDATE", "{\"MASTER\":[{\"ID\":\"7\",\"FROMDATE\":\"01-JUN-2027\",\"TODATE\":\"30-JUN-2027\"}]}")
                .answer("FAIR_MODEFILTER", "[{\"I_REQQNTY\":\"60\",\"I_EXTRECV\":\"35\",\"I_BALQTY\":\"25\",\"II_REQQNTY\":\"0\","
                        + "\"II_EXTRECV\":\"0\",\"II_BALQTY\":\"0\",\"III_REQQNTY\":\"0\",\"III_EXTRECV\":\"0\",\"III_BALQTY\":\"0\","
                        + "\"IV_REQQNTY\":\"0\",\"IV_EXTRECV\":\"0\",\"IV_BALQTY\":\"0\",\"V_REQQNTY\":\"0\",\"V_EXTRECV\":\"0\","
                        + "\"V_BALQTY\":\"0\",\"VI_REQQNTY\":\"0\",\"VI_EXTRECV\":\"0\",\"VI_BALQTY\":\"0\",\"VII_REQQNTY\":\"70\","
                        + "\"VII_EXTRECV\":\"15\",\"VII_BALQTY\":\"55\"}]");
        View detail = productPopup(screen).getWindow().getDecorView();
        // Period ID 7 selects the VII_ columns: required 70 shows as both minimum and maximum,
        // received 15, balance 55.
        assertEquals("70", text(detail, R.id.modeMin));
        assertEquals("70", text(detail, R.id.modeMax));
        assertEquals("15", text(detail, R.id.modeRecvd));
        assertEquals("55", text(detail, R.id.modeBal));
    }

    @Test
    public void detailRulesRefusedSubmitAndAttachmentsWithoutFtpAccess() throws Exception {
        FairDetail screen = detailScreen();
        Dialog popup = productPopup(screen);
        popup.findViewById(R.id.btnSave).performClick();
        assertEquals("Please Enter Per design Qty", ShadowToast.getTextOfLatestToast());
        // Copy-supplier position 0 is the prompt row, so save is refused.
        plan(popup, "5", "4", 0, 2, 1);
        popup.findViewById(R.id.btnSave).performClick();
        assertEquals("Please Choose Copy Supplier Status", ShadowToast.getTextOfLatestToast());
        // 10 per design times 4 sets is 40, above the fixed 30, so save is refused.
        plan(popup, "10", "4", 1, 2, 1);
        popup.findViewById(R.id.txtChooseDate).performClick();
        pickDate(2026, 11, 15);
        popup.findViewById(R.id.btnSave).performClick();
        assertEquals("Qty should be less than Fixed Qty", ShadowToast.getTextOfLatestToast());

        backend.answer("FAIR_SUBMIT_BETA", "{\"Success\":0,\"Msg\":\"Failed\",\"Name\":\"\",\"Code\":\"0\"}");
        ((CheckBox) popup.findViewById(R.id.chkExtReq)).setChecked(true);
        assertEquals(View.GONE, popup.findViewById(R.id.llDateView).getVisibility());
        popup.findViewById(R.id.btnSave).performClick();
        waitForMessage("Selection entry Failed Please try Again");
        JSONObject sent = new JSONArray(backend.calls("FAIR_SUBMIT_BETA").get(0).get("JDATA")).getJSONObject(0);
        assertEquals("Y", sent.getString("ISEXTRA"));
        assertEquals("", sent.getString("DUEDATE"));
        assertEquals("40", sent.getString("SELQNTY"));
        clickOk();

        // detailScreen() queues no Fair_GetDetails answer, so it is added before the attachment
        // steps.
        backend.answer("Fair_GetDetails", DETAILS);
        // A small PDF in the app's files folder stands as the document the picker returns.
        File quote = new File(RuntimeEnvironment.getApplication().getFilesDir(), "quote.pdf");
        Files.write(quote.toPath(), "%PDF-1.4 quote".getBytes());
        screen.findViewById(R.id.btnUploadImage).performClick();
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.llPhotos) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.llPhotos).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(FilePickerActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<MediaFile> picked = new ArrayList<>();
        picked.add(new MediaFile(quote.getPath(), quote.length(), "application/pdf"));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(FilePickerActivity.MEDIA_FILES, picked));
        assertEquals("1 File Uploaded", text(screen.getWindow().getDecorView(), R.id.txtDocument));
        // The picker opens with the files chosen before and gives back the whole selection.
        ShadowDialog.getLatestDialog().findViewById(R.id.llPhotos).performClick();
        picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(FilePickerActivity.MEDIA_FILES, picked));
        // Re-picking the same file leaves the count at one.
        assertEquals("1 File Uploaded", text(screen.getWindow().getDecorView(), R.id.txtDocument));
        TestHost.ftpRoot();
        popup.findViewById(R.id.btnSave).performClick();
        // The FTP login needs the credentials the login screen stores encrypted; without them the upload
        // ends in the screen's own failure log and the selection is not sent.
        TestHost.waitFor(() -> !ShadowLog.getLogsForTag("FTP").isEmpty());
        // The count stays at the single refused submit from above.
        assertEquals(1, backend.calls("FAIR_SUBMIT_BETA").size());
    }
}
