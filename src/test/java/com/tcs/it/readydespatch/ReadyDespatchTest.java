/*
 * Robolectric tests of the ready-for-despatch flow: an employee goes from section to supplier to
 * the pending despatch list and acknowledges one on the confirm screen, while a supplier sees only
 * its own list. Each screen is built from the intent the one before started, so extras such as the
 * due date and despatch serial travel along the chain. Other tests check the permit rule for
 * saving, remark and date input, backend failures, and the despatch slip PDF copied from the FTP
 * root into the PDF folder. They also check that a row's confirmed state stays with its data row
 * when a list view is reused.
 */
package com.tcs.it.readydespatch;

import static com.tcs.it.readydespatch.Screens.clickOk;
import static com.tcs.it.readydespatch.Screens.clickRow;
import static com.tcs.it.readydespatch.Screens.login;
import static com.tcs.it.readydespatch.Screens.text;
import static com.tcs.it.readydespatch.Screens.waitForMessage;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;

import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Var;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ReadyDespatchTest {

    private final SoapBackend backend = TestHost.backend();

    /**
     * Builds the confirm screen with the extras a list row's acknowledge button passes: PO 118 of
     * 2026, despatch serial 3, due 05-JAN-2027.
     */
    private static DespatchConfirm confirmScreen() {
        return Robolectric.buildActivity(DespatchConfirm.class, new Intent().putExtra("ponumb", "118")
                .putExtra("poyear", "2026").putExtra("supcode", "S7").putExtra("supname", "RAM TEX")
                .putExtra("duedate", "05-JAN-2027").putExtra("despsr", "3")).setup().get();
    }

    @Test
    public void employeePicksSectionSupplierAndConfirmsADespatch() {
        // Permit 3 is what the confirm screen needs to save, as the supplier test shows, so "1,3"
        // lets this employee both list and confirm.
        login("e", "E100", "1,3");
        backend.answer("App_Despatch_Section", "[{\"SECCODE\":\"12\",\"SECNAME\":\"SILK SAREES\"}]");
        // clickRow gives the intent the clicked row started; the next screen is built from that
        // intent so it gets the row's extras.
        Intent next = clickRow(Robolectric.buildActivity(DespatchSection.class).setup().get(), R.id.despatch_sec_list, 0);
        assertEquals(DespatchSupplier.class.getName(), next.getComponent().getClassName());
        assertEquals("E100", backend.calls("App_Despatch_Section").get(0).get("EMPSRNO"));

        backend.answer("App_Despatch_Supplier", "[{\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX\",\"CTYNAME\":\"SALEM\"}]");
        next = clickRow(Robolectric.buildActivity(DespatchSupplier.class, next).setup().get(), R.id.despatch_sup_list, 0);
        // The section code of the clicked row, 12, goes out as SEC.
        assertEquals("12", backend.calls("App_Despatch_Supplier").get(0).get("SEC"));
        assertEquals(DespatchActivity.class.getName(), next.getComponent().getClassName());

        backend.answer("App_Despatch_List", "[{\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX\",\"PORYEAR\":\"2026\","
                + "\"PORNUMB\":\"118\",\"DESSRNO\":\"3\",\"ORDQTY\":40,\"ORDVAL\":12500.6,"
                + "\"DT\":\"05\",\"MON\":\"JAN\",\"YER\":\"2027\"}]");
        DespatchActivity list = Robolectric.buildActivity(DespatchActivity.class, next).setup().get();
        View row = Screens.row((ListView) list.findViewById(R.id.desp_list), 0);
        assertEquals("S7", backend.calls("App_Despatch_List").get(0).get("SUPCODE"));
        assertEquals("RAM TEX", list.getSupportActionBar().getTitle());
        // ORDVAL 12500.6 is shown rounded to a whole number, 12501.
        assertEquals("12501", text(row, R.id.ordval));
        row.findViewById(R.id.ack).performClick();
        // The started intent is read from the application's shadow, not the list screen's, because
        // that is where the acknowledge button's start is recorded.
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The due date is joined from DT, MON and YER as 05-JAN-2027, and DESSRNO 3 becomes
        // despsr.
        assertEquals("05-JAN-2027", next.getStringExtra("duedate"));
        assertEquals("3", next.getStringExtra("despsr"));

        backend.answer("App_Despatch_Ack", "{\"Success\":1,\"Msg\":\"Saved\"}");
        DespatchConfirm confirm = Robolectric.buildActivity(DespatchConfirm.class, next).setup().get();
        // Year and PO number are shown separated by two spaces.
        assertEquals("2026  118", text(confirm.getWindow().getDecorView(), R.id.po_yr));
        ((EditText) confirm.findViewById(R.id.remarks)).setText("packed");
        confirm.findViewById(R.id.save).performClick();
        // The save's dialog shows up only after the call returns, not within performClick, so the
        // test polls for it.
        waitForMessage("Done...!");
        Map<String, String> sent = backend.calls("App_Despatch_Ack").get(0);
        assertEquals("118", sent.get("PORNUMB"));
        assertEquals("05-JAN-2027", sent.get("EDDATE"));
        assertEquals("packed", sent.get("REMARKS"));
        assertEquals("E100", sent.get("EMPSRNO"));
    }

    @Test
    public void supplierSeesOwnListAndConfirmRulesHold() {
        login("s", "S7", "1");
        backend.answer("App_Despatch_List", "[]");
        DespatchActivity own = Robolectric.buildActivity(DespatchActivity.class).setup().get();
        // An empty list brings the no-pending dialog, and the call still carries the supplier's
        // own code from the login.
        waitForMessage("There is No Pending Despatch");
        assertEquals("S7", backend.calls("App_Despatch_List").get(0).get("SUPCODE"));
        // A supplier's title is the name saved at login, OWN TEX, where the employee above saw the
        // chosen supplier's RAM TEX.
        assertEquals("OWN TEX", own.getSupportActionBar().getTitle());

        DespatchConfirm confirm = confirmScreen();
        // With permit "1" only, saving is refused with a toast, before the empty remarks are
        // flagged.
        confirm.findViewById(R.id.save).performClick();
        assertEquals("You Do Not Have This Permission", ShadowToast.getTextOfLatestToast());

        // Logging in again rewrites the prefs with permit 3, and a fresh confirm screen reads
        // them.
        login("s", "S7", "3");
        confirm = confirmScreen();
        confirm.findViewById(R.id.due_date).performClick();
        ((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.date)).updateDate(2027, 1, 9);
        clickOk();
        EditText remarks = confirm.findViewById(R.id.remarks);
        assertEquals("09-FEB-2027", ((EditText) confirm.findViewById(R.id.due_date)).getText().toString());
        confirm.findViewById(R.id.save).performClick();
        // Empty remarks are flagged as an error on the remarks field itself.
        assertEquals("Remarks Should Not left empty", remarks.getError());

        // Success 0 is a refused save, shown as "Can't Upload Details"; the call still carries the
        // picked date as EDDATE and the login type "s" as TYPE.
        backend.answer("App_Despatch_Ack", "{\"Success\":0,\"Msg\":\"Not saved\"}");
        remarks.setText("late");
        confirm.findViewById(R.id.save).performClick();
        waitForMessage("Can't Upload Details");
        assertEquals("09-FEB-2027", backend.calls("App_Despatch_Ack").get(0).get("EDDATE"));
        assertEquals("s", backend.calls("App_Despatch_Ack").get(0).get("TYPE"));

        // After reset the save gets no usable answer, and the screen falls back to the maintenance
        // dialog.
        backend.reset();
        confirm.findViewById(R.id.save).performClick();
        waitForMessage("Under Maintainence Please Try Again later");
    }

    @Test
    public void aConfirmedRowRecycledForAnotherOrderCanStillBeConfirmed() {
        login("s", "S7", "3");
        // One template gives two POs, 118 and 119, by replacing "#".
        String po = "{\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX\",\"PORYEAR\":\"2026\",\"PORNUMB\":\"#\",\"DESSRNO\":\"3\","
                + "\"ORDQTY\":40,\"ORDVAL\":12500,\"DT\":\"05\",\"MON\":\"JAN\",\"YER\":\"2027\"}";
        backend.answer("App_Despatch_List", "[" + po.replace("#", "118") + "," + po.replace("#", "119") + "]");
        ListView list = Robolectric.buildActivity(DespatchActivity.class).setup().get().findViewById(R.id.desp_list);
        // Taking the view of row 1 and binding it again to row 0 mimics the list reusing a
        // scrolled-off view.
        View row = Screens.row(list, 1);
        row = list.getAdapter().getView(0, row, list);
        row.findViewById(R.id.ack).performClick();
        assertEquals("Despatch Confirmed", text(row, R.id.ack));
        // Binding the confirmed view to row 1 must show 119 with an enabled "Ack", and row 0 must
        // still read "Despatch Confirmed", so the confirmed state follows the data row and not the
        // view.
        row = list.getAdapter().getView(1, row, list);
        assertEquals("119", text(row, R.id.ponumb));
        assertTrue(row.findViewById(R.id.ack).isEnabled());
        assertEquals("Ack", text(row, R.id.ack));
        assertEquals("Despatch Confirmed", text(list.getAdapter().getView(0, row, list), R.id.ack));
    }

    @Test
    public void sectionListOfflineLeadsBackToTheMenu() {
        // No answer is set for the section lookup, so it fails into the maintenance dialog, and OK
        // leads back to the navigation menu.
        login("e", "E100", "3");
        DespatchSection screen = Robolectric.buildActivity(DespatchSection.class).setup().get();
        waitForMessage("Under Maintainence Please Try Again later");
        clickOk();
        assertEquals(NavigationMenu.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void despatchSlipPdfComesFromTheFtpServer() throws Exception {
        login("s", "S7", "3");
        // The slip is named ds_<year>_<PO>_<despatch serial>; here 2026, 118 and 3 come from
        // confirmScreen's extras.
        Path slip = TestHost.ftpRoot().resolve("purchase_order_auto_pdf/despatch_slip/ds_2026_118_3.pdf");
        Files.createDirectories(slip.getParent());
        Files.write(slip, "%PDF-1.4\r\nslip".getBytes());
        // Mounted storage and the write permission let the download reach Var.PDF_FOLDER.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        new File(Var.PDF_FOLDER).mkdirs();
        File local = new File(Var.PDF_FOLDER, "ds_2026_118_3.pdf");
        // Removing any earlier copy makes the byte check below prove that this download wrote the
        // file.
        local.delete();

        DespatchConfirm confirm = confirmScreen();
        confirm.findViewById(R.id.pdf).performClick();
        waitForMessage("Your file is stored in: Downloads Folder\n  Do you like to Open or Not ?");
        assertArrayEquals("%PDF-1.4\r\nslip".getBytes(), Files.readAllBytes(local.toPath()));
        clickOk();
        // The started intent carries the viewing intent in EXTRA_INTENT, typed application/pdf and
        // pointing at the local copy.
        Intent view = shadowOf(confirm).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", view.getType());
        assertEquals(local.getPath(), view.getData().getPath());
    }

    @Test
    public void aConfirmedDespatchStaysWithItsOwnRow() {
        login("s", "S7", "3");
        backend.answer("App_Despatch_List", "[{\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX\",\"PORYEAR\":\"2026\",\"PORNUMB\":\"118\","
                + "\"DESSRNO\":\"3\",\"ORDQTY\":40,\"ORDVAL\":12500,\"DT\":\"05\",\"MON\":\"JAN\",\"YER\":\"2027\"},"
                + "{\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX\",\"PORYEAR\":\"2026\",\"PORNUMB\":\"118\",\"DESSRNO\":\"4\","
                + "\"ORDQTY\":20,\"ORDVAL\":6000,\"DT\":\"09\",\"MON\":\"JAN\",\"YER\":\"2027\"}]");
        // IndividualDespatch lists the despatches of the one PO given by pnum and pyear; here PO
        // 118 has despatches 3 and 4.
        ListView list = Robolectric.buildActivity(IndividualDespatch.class,
                new Intent().putExtra("pnum", "118").putExtra("pyear", "2026")).setup().get().findViewById(R.id.desp_list);
        View desp = Screens.row(list, 0);
        desp.findViewById(R.id.ack).performClick();
        // Binding the confirmed view to despatch 4 must show it as not yet confirmed, while
        // despatch 3 keeps its confirmed label.
        View reused = list.getAdapter().getView(1, desp, list);
        assertEquals("4", text(reused, R.id.desp_sr));
        assertTrue(reused.findViewById(R.id.ack).isEnabled());
        assertEquals("Ack", text(reused, R.id.ack));
        assertEquals("Despatch Confirmed", text(list.getAdapter().getView(0, reused, list), R.id.ack));
    }

    @Test
    public void poSearchedByNumberOpensItsDespatchConfirm() {
        login("s", "S7", "3");
        backend.answer("App_Despatch_List", "[{\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX\",\"PORYEAR\":\"2026\","
                + "\"PORNUMB\":\"118\",\"DESSRNO\":\"3\",\"ORDQTY\":40,\"ORDVAL\":12500,\"DT\":\"05\",\"MON\":\"JAN\",\"YER\":\"2027\"}]");
        IndividualDespatch screen = Robolectric.buildActivity(IndividualDespatch.class,
                new Intent().putExtra("pnum", "118").putExtra("pyear", "2026")).setup().get();
        View po = Screens.row((ListView) screen.findViewById(R.id.desp_list), 0);
        // The searched PO number goes out as PORNUMB, and the one row's button opens the confirm
        // screen with despatch serial 3.
        assertEquals("118", backend.calls("App_Despatch_List").get(0).get("PORNUMB"));
        po.findViewById(R.id.ack).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DespatchConfirm.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("despsr"));
    }
}
