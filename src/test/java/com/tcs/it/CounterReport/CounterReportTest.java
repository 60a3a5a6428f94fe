/*
 * Robolectric tests of the counter report flow: scanning or choosing an item on the scan screen,
 * the report screen with its group, product and section panels, and the menu that opens the ROL
 * update screen. A scripted SOAP backend answers each method name and records the parameters sent,
 * so each test checks both what is shown and what was asked for. The figure answers give every key
 * its own lowercase name as its value, so a view's text shows which key it was bound to.
 * Steps.next reads the screen the current one started, and Steps.settle runs after every test.
 */
package com.tcs.it.CounterReport;

import static com.tcs.it.CounterReport.Steps.next;
import static com.tcs.it.readydespatch.Screens.login;
import static com.tcs.it.readydespatch.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.blikoon.qrcodescanner.QrCodeActivity;
import com.tcs.backend.SoapBackend;
import com.tcs.it.CodeScancounter.Codescan;
import com.tcs.it.GroupBranchCount.CounterMain;
import com.tcs.it.R;
import com.tcs.it.TestHost;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CounterReportTest {

    /**
     * The figure keys each panel reads, space-separated; figures turns each into a value that is
     * its own lowercase name, so a view showing "minqty" is bound to MINQTY.
     */
    private static final String KEYS = "DSPROLQTY DSPROLVAL MINQTY MINVAL REALQTY REALVAL INVQTY INVVAL RECQTY RECVAL BKQTY BKVAL"
            + " NBKQTY NBKVAL ORDQTY ORDVAL TOTQTY TOTVAL REXSH REALPER TEXSH TOTPER ELIQTY ELIVAL NELIQTY NELIVAL TELIQTY"
            + " TELIVAL YSALQTY YSALVAL MONQTY MONVAL RDYMDVAL THRMONQTY THRMONVAL";
    /** One range row with the keys each panel's range list reads (the group, product and section lists share the method). */
    private static final String RANGES = "[{\"GRPNAME\":\"SILK SAREE\",\"SECNAME\":\"SAREES\",\"FRATE\":\"1000\",\"TRATE\":\"2000\","
            + "\"Trate\":\"2000\",\"RANGEMODE\":\"MRP\",\"PRDREAD\":\"Y\"}]";

    private final SoapBackend backend = TestHost.backend();

    @After
    public void settle() {
        Steps.settle();
    }

    /** The figures of one panel: every key shows its own name, the ready-made quantity has decimals. */
    static String figures(String grade) throws Exception {
        JSONObject row = new JSONObject().put("RDYMDQTY", "12.0").put("STKMAINDAY", grade);
        for (String key : KEYS.split(" ")) {
            row.put(key, key.toLowerCase());
        }
        return "[" + row + "]";
    }

    /** Scans a code on the counter scan screen: the scanner answers under its result extra. */
    static void scan(CR_BarcodeScan screen, String code) {
        screen.findViewById(R.id.scanlinear).performClick();
        // The request for a result is taken first and then checked to target the QR scanner before
        // the scanned code is returned under the scanner's result extra.
        Intent scanner = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(QrCodeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        shadowOf(screen).receiveResult(scanner, Activity.RESULT_OK,
                code == null ? null : new Intent().putExtra("com.blikoon.qrcodescanner.got_qr_scan_relult", code));
    }

    @Test
    public void scannedItemShowsGroupProductAndSectionFiguresByRange() throws Exception {
        login("e", "E100", "");
        CounterMain menu = Robolectric.buildActivity(CounterMain.class).setup().get();
        menu.findViewById(R.id.btnCounter).performClick();
        // The scan screen is opened with the intent the counter button started.
        CR_BarcodeScan scanScreen = Robolectric.buildActivity(CR_BarcodeScan.class, next(menu)).setup().get();

        backend.answer("CR_GETSECDET", "[{\"BRNCODE\":\"14\",\"BRNNAME\":\"MADURAI\",\"PRDCODE\":\"P55\",\"VRTNAME\":\"SILK SAREE\","
                + "\"GRPCODE\":\"G7\",\"SECCODE\":\"3\",\"SECTYPE\":\"R\",\"MRP\":\"1500\",\"RANGEMODE\":\"MRP\"}]");
        // The scan looks the code up with TYPE "M" and ITMCODE set to the code, then opens the
        // report with the row's product and MRP as extras.
        scan(scanScreen, "ITM1");
        Intent report = next(scanScreen);
        Map<String, String> lookup = backend.calls("CR_GETSECDET").get(0);
        assertEquals("M", lookup.get("TYPE"));
        assertEquals("ITM1", lookup.get("ITMCODE"));
        assertEquals("P55", report.getStringExtra("PRDCODE"));
        assertEquals("1500", report.getStringExtra("MRP"));

        backend.answer("CR_GETRANGE_UPGRADE", RANGES).answer("CR_GROUPDETAIL_BETA", figures("A"))
                .answer("CR_PRODUCTDETAIL_BETA", figures("B")).answer("CR_SECTIONDETAIL_BETA", figures("C"));
        // The range and all three figure answers are registered before the report opens, since the
        // open group panel loads its first range's figures at once.
        CR_ReportDetail screen = Robolectric.buildActivity(CR_ReportDetail.class, report).setup().get();
        View root = screen.getWindow().getDecorView();
        assertEquals("P55-SILK SAREE", text(root, R.id.spnPrdname));
        // The first range of the open panel is selected as its list is bound, which loads its figures.
        TestHost.waitFor(() -> "minqty".equals(text(root, R.id.grpRolQty)));
        assertEquals("G7 - SILK SAREE", text(root, R.id.spnGrpname));
        assertEquals("Product Grade  : A", text(root, R.id.grpGrade));
        Map<String, String> range = backend.calls("CR_GETRANGE_UPGRADE").get(0);
        // The group panel asks for ranges with TYPE "GRPUPG" and the item's MRP, then its figures
        // with the group, branch and the range's TRATE.
        assertEquals("GRPUPG", range.get("TYPE"));
        assertEquals("1500", range.get("MRP"));
        Map<String, String> group = backend.calls("CR_GROUPDETAIL_BETA").get(0);
        assertEquals("G7", group.get("GROUP"));
        assertEquals("14", group.get("BRANCH"));
        assertEquals("2000", group.get("TRATE"));

        // Opening the product panel hides the group panel and makes a second range lookup, this
        // time with TYPE "PRDUPG".
        screen.findViewById(R.id.txtPrd).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.scrlGroup).getVisibility());
        TestHost.waitFor(() -> backend.calls("CR_GETRANGE_UPGRADE").size() == 2);
        // The ready-made quantity "12.0" is shown without its decimals.
        TestHost.waitFor(() -> "12".equals(text(root, R.id.prdBrnQty)));
        assertEquals("NIL", text(root, R.id.prdTDQty));
        assertEquals("PRDUPG", backend.calls("CR_GETRANGE_UPGRADE").get(1).get("TYPE"));
        assertEquals("P55", backend.calls("CR_PRODUCTDETAIL_BETA").get(0).get("PRODUCT"));

        // The section panel makes the third range lookup and sends the item's SECTYPE R as
        // SECTIONMODE.
        screen.findViewById(R.id.txtSection).performClick();
        TestHost.waitFor(() -> backend.calls("CR_GETRANGE_UPGRADE").size() == 3);
        TestHost.waitFor(() -> "Product Grade  : C".equals(text(root, R.id.secGrade)));
        assertEquals("3 - SAREES", text(root, R.id.crSpnSecProduct));
        assertEquals("R", backend.calls("CR_SECTIONDETAIL_BETA").get(0).get("SECTIONMODE"));

        // The update menu item opens the ROL update screen with the scanned code, the range's
        // FRATE and the item's SECTYPE, the extras CodescanTest opens it with.
        shadowOf(screen).clickMenuItem(R.id.counterUpdate);
        Intent update = shadowOf(screen).getNextStartedActivity();
        assertEquals(Codescan.class.getName(), update.getComponent().getClassName());
        assertEquals("ITM1", update.getStringExtra("designBarcodevalue"));
        assertEquals("1000", update.getStringExtra("Frate"));
        assertEquals("R", update.getStringExtra("SECTYPE"));
    }

    @Test
    public void unreadScanUnknownCodeAndGroupWithoutRanges() {
        login("e", "E100", "");
        CR_BarcodeScan scanScreen = Robolectric.buildActivity(CR_BarcodeScan.class).setup().get();
        // An empty scan result is refused at once with a toast, before any lookup.
        scan(scanScreen, null);
        assertEquals("Invalid Barcode, Please try again", ShadowToast.getTextOfLatestToast());

        // An empty lookup answer means an unknown code; the toast comes after the lookup, hence
        // the wait.
        backend.answer("CR_GETSECDET", "[]");
        scan(scanScreen, "ITM9");
        TestHost.waitFor(() -> "Invalid item code".equals(ShadowToast.getTextOfLatestToast()));

        backend.answer("CR_GETRANGE_UPGRADE", "[]");
        // With flag 1 and a group and branch but no ranges, the report shows a toast and hides
        // both the group panel and the product tab.
        CR_ReportDetail screen = Robolectric.buildActivity(CR_ReportDetail.class, new Intent().putExtra("flag", 1)
                .putExtra("GRPCODE", "G7").putExtra("BRNCODE", "14")).setup().get();
        TestHost.waitFor(() -> "No Group details available".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.findViewById(R.id.scrlGroup).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.txtPrd).getVisibility());
    }

    @Test
    public void manualPanelLoadsBranchesThenGroupsThenSectionsOfTheGroup() {
        login("e", "E100", "");
        CR_BarcodeScan screen = Robolectric.buildActivity(CR_BarcodeScan.class).setup().get();
        // The manual panel starts hidden and opens on the manual button.
        assertEquals(View.GONE, screen.findViewById(R.id.SpinnerLayout).getVisibility());
        backend.answer("CR_GETSECDET", "[{\"BRNCODE\":\"14\",\"BRNNAME\":\"MADURAI\",\"SECGRNO\":\"5\",\"SECNAME\":\"SILKS\","
                + "\"SECCODE\":\"3\"}]");
        screen.findViewById(R.id.manuallinear).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.SpinnerLayout).getVisibility());
        // Each level binds its list and selects its first row, which loads the next level.
        TestHost.waitFor(() -> backend.calls("CR_GETSECDET").stream().anyMatch(c -> "S".equals(c.get("TYPE"))));
        // The same answer serves all three levels: the branch lookup (TYPE "B"), then groups
        // ("G"), then sections ("S"), which sends the chosen row's SECGRNO, 5.
        assertEquals("B", backend.calls("CR_GETSECDET").get(0).get("TYPE"));
        assertEquals("G", backend.calls("CR_GETSECDET").get(1).get("TYPE"));
        assertEquals("5", backend.calls("CR_GETSECDET").stream().filter(c -> "S".equals(c.get("TYPE"))).findFirst()
                .get().get("SECGRNO"));
    }

    @Test
    public void manualPanelAndItsNextButtonCanBeReached() {
        login("e", "E100", "");
        CR_BarcodeScan screen = Robolectric.buildActivity(CR_BarcodeScan.class).setup().get();
        // Checks only that the manual button is shown and that opening the panel shows its next
        // button.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.manuallinear).getVisibility());
        screen.findViewById(R.id.manuallinear).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnNext).getVisibility());
    }
}
