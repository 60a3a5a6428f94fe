/*
 * Tests cover the LR upload screens: the section and supplier pickers, the list of pending LRs,
 * the search by number, and the LRMain stepper. The stepper takes transport details and photos,
 * writes the photos under TestHost.ftpRoot and sends App_LR_Ins. Screens pass data through the
 * "PREF" preferences, where list rows write keys such as pacn and bran, and entry() seeds the same
 * keys for LRMain. Tests script backend answers, drive views and check recorded parameters,
 * written files, toasts and the next started activity.
 */
package com.tcs.it.uploadlr;

import static com.tcs.it.readydespatch.Screens.clickOk;
import static com.tcs.it.readydespatch.Screens.clickRow;
import static com.tcs.it.readydespatch.Screens.login;
import static com.tcs.it.readydespatch.Screens.row;
import static com.tcs.it.readydespatch.Screens.text;
import static com.tcs.it.readydespatch.Screens.waitForMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.orderconfirmation.SelectSection;
import com.tcs.it.readydespatch.Screens;
import com.tcs.it.utils.Var;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UploadLRTest {

    private final SoapBackend backend = TestHost.backend();

    /** LRMain as the LR row's button leaves it: the row's values in prefs. */
    private static LRMain entry(String permit) {
        // The third login argument is the permission value: "4" lets the upload go through and "1"
        // ends in "You Donot Have Permission"; 2026, 77 and 31 reappear in the photo file names.
        login("s", "S7", permit).edit().putString("purn", "77").putString("pury", "2026").putString("pacn", "31")
                .putString("pacy", "2026").putString("bran", "CHENNAI").putString("invn", "INV9")
                .putString("ftpusr_old", "u1").putString("ftppas_old", "p1").commit();
        // Mounted storage and granted camera and storage permissions let the photo steps write
        // their files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        return Robolectric.buildActivity(LRMain.class).setup().get();
    }

    private static void takePhoto(LRMain screen, int button) throws Exception {
        // Screens.takePhoto is given the click on the screen's photo button as the action that
        // starts the capture.
        Screens.takePhoto(screen, () -> screen.findViewById(button).performClick());
    }

    @Test
    public void employeeOpensAPendingLrOfThePickedSupplier() {
        // The section and supplier lists are asked over https, which the stand-in does not serve: they fall to
        // their offline dialog. The LR list is read as the supplier row leaves the prefs.
        login("e", "E100", "4");
        LRSection sections = Robolectric.buildActivity(LRSection.class).setup().get();
        // The section list falls to its offline message, whose OK leads back to the navigation
        // menu.
        waitForMessage("Server is under maintenance. Please try again later.");
        clickOk();
        assertEquals(NavigationMenu.class.getName(), shadowOf(sections).getNextStartedActivity().getComponent().getClassName());
        Intent next = new Intent(RuntimeEnvironment.getApplication(), UploadLR.class);
        Var.share.edit().putString("lrpcode", "S7").putString("lrpname", "RAM TEX").commit();

        backend.answer("App_LR_List", "[{\"PURINVN\":\"INV9\",\"PURYEAR\":\"2026\",\"PURCONO\":\"77\",\"PACYEAR\":\"2026\","
                + "\"PACNUMB\":\"31\",\"BRNNAME\":\"CHENNAI\",\"DT\":\"01\",\"MON\":\"DEC\",\"YER\":\"2026\"}]");
        // Built from a plain intent; the supplier comes only from lrpcode and lrpname in prefs.
        UploadLR lrs = Robolectric.buildActivity(UploadLR.class, next).setup().get();
        View lr = row((ListView) lrs.findViewById(R.id.lr_list), 0);
        // The supplier code is sent as SUPCODE, its name becomes the title, and the row shows the
        // invoice as "PURINVN  [DT-MON-YER]" with two spaces.
        assertEquals("S7", backend.calls("App_LR_List").get(0).get("SUPCODE"));
        assertEquals("RAM TEX", lrs.getSupportActionBar().getTitle());
        assertEquals("INV9  [01-DEC-2026]", text(lr, R.id.invn));
        // The edit button starts LRMain through the application context, so the started intent is
        // read from the application, and the row's PACNUMB 31 is copied into pacn.
        lr.findViewById(R.id.btn_edit).performClick();
        assertEquals(LRMain.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("31", RuntimeEnvironment.getApplication().getSharedPreferences("PREF", 0).getString("pacn", ""));
    }

    @Test
    public void supplierWithNoLrsAndAnOfflineSupplierList() {
        login("s", "S7", "4");
        backend.answer("App_LR_List", "[]");
        Robolectric.buildActivity(UploadLR.class).setup();
        waitForMessage("There is No Invoice to Upload LR");
        // The LR list call carries the login type "s" as TYPE.
        assertEquals("s", backend.calls("App_LR_List").get(0).get("TYPE"));

        LRSupplier suppliers = Robolectric.buildActivity(LRSupplier.class).setup().get();
        waitForMessage("Server is under maintenance. Please try again later.");
        clickOk();
        // Unlike the section picker, the supplier picker's offline OK leads to SelectSection.
        assertEquals(SelectSection.class.getName(), shadowOf(suppliers).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lrEntryStepperUploadsPhotosAndTransportDetails() throws Exception {
        Path root = TestHost.ftpRoot();
        // The upload writes into these two folders, so they must exist before the photos are sent.
        Files.createDirectories(root.resolve("LR_Entry"));
        Files.createDirectories(root.resolve("LR_INV_Entry"));
        backend.answer("App_TRN_List", "[{\"TRNNAME\":\"GATI\",\"TRNCODE\":\"G1\"}]")
                .answer("App_LR_Ins", "{\"Success\":1,\"Msg\":\"Saved\"}");
        LRMain screen = entry("4");
        // The transport list is asked for in the background after start-up, so the test waits for
        // that call.
        TestHost.waitFor(() -> !backend.calls("App_TRN_List").isEmpty());
        assertEquals(" Invoice : INV9", ((TextView) screen.findViewById(R.id.invn_no)).getText().toString());
        screen.findViewById(R.id.next).performClick();
        // Next with no transport sets an error on the transport field and stays on the first page.
        assertEquals("Select A Valid Transport ", ((TextView) screen.findViewById(R.id.trnN)).getError());
        ((TextView) screen.findViewById(R.id.trnN)).setText("GATI");
        ((EditText) screen.findViewById(R.id.lr_no)).setText("5521");
        // OK on the date picker fills the date field; the test reads that value back instead of
        // fixing one, so the check does not depend on today's date.
        screen.findViewById(R.id.slct_date).performClick();
        clickOk();
        String lrDate = ((EditText) screen.findViewById(R.id.slct_date)).getText().toString();
        ((EditText) screen.findViewById(R.id.no_of_bun)).setText("3");
        // Clicking paid makes LR_PAID "Y"; the permission test leaves it unclicked and gets "N".
        screen.findViewById(R.id.paid).performClick();
        screen.findViewById(R.id.next).performClick();
        // Valid details move the stepper to page 1, the photo page.
        assertEquals(1, screen.getCurrentFragmentId());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.next).getVisibility());

        takePhoto(screen, R.id.lrtake_photo);
        takePhoto(screen, R.id.invtake_photo);
        screen.findViewById(R.id.next).performClick();
        waitForMessage("Done...!");
        // Photos are named from the entry's numbers, for example lr_2026_77_31.jpg and
        // inv_2026_77_31.jpg.
        assertTrue(Files.size(root.resolve("LR_Entry/lr_2026_77_31.jpg")) > 0);
        assertTrue(Files.size(root.resolve("LR_INV_Entry/inv_2026_77_31.jpg")) > 0);
        Map<String, String> sent = backend.calls("App_LR_Ins").get(0);
        assertEquals("GATI", sent.get("TRNNAME"));
        assertEquals("5521", sent.get("LRNUMB"));
        assertEquals(lrDate, sent.get("LRDATE"));
        assertEquals("3", sent.get("NOB"));
        assertEquals("Y", sent.get("LR_PAID"));
        assertEquals("31", sent.get("PACNUMB"));
        clickOk();
        // OK on the done message returns to the LR list.
        assertEquals(UploadLR.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lrUploadNeedsPermissionFourAndASuccessAnswer() throws Exception {
        // Permission "1": the entry can be filled and photographed, but the upload is refused.
        LRMain screen = entry("1");
        screen.findViewById(R.id.next).performClick();
        ((TextView) screen.findViewById(R.id.trnN)).setText("GATI");
        ((EditText) screen.findViewById(R.id.lr_no)).setText("5521");
        ((EditText) screen.findViewById(R.id.slct_date)).setText("01-DEC-2026");
        ((EditText) screen.findViewById(R.id.no_of_bun)).setText("3");
        screen.findViewById(R.id.next).performClick();
        takePhoto(screen, R.id.lrtake_photo);
        screen.findViewById(R.id.next).performClick();
        assertEquals("You Donot Have Permission", ShadowToast.getTextOfLatestToast());

        // Only the LR photo is taken in this half, so only its folder is made.
        Files.createDirectories(TestHost.ftpRoot().resolve("LR_Entry"));
        backend.answer("App_LR_Ins", "{\"Success\":0,\"Msg\":\"Dup\"}");
        screen = entry("4");
        ((TextView) screen.findViewById(R.id.trnN)).setText("GATI");
        ((EditText) screen.findViewById(R.id.lr_no)).setText("5521");
        ((EditText) screen.findViewById(R.id.slct_date)).setText("01-DEC-2026");
        ((EditText) screen.findViewById(R.id.no_of_bun)).setText("3");
        screen.findViewById(R.id.next).performClick();
        takePhoto(screen, R.id.lrtake_photo);
        screen.findViewById(R.id.next).performClick();
        // A Success 0 answer gives "Can't Upload Details".
        waitForMessage("Can't Upload Details");
        assertEquals("N", backend.calls("App_LR_Ins").get(0).get("LR_PAID"));
    }

    @Test
    public void pjvSearchedByNumberOpensItsLrEntry() {
        login("s", "S7", "4");
        backend.answer("App_LR_Search", "[{\"PURINVN\":\"INV9\",\"PURYEAR\":\"2026\",\"PURCONO\":\"77\",\"PACYEAR\":\"2026\","
                + "\"PACNUMB\":\"31\",\"TRAN\":\"N\",\"BRNNAME\":\"CHENNAI\",\"DT\":\"01\",\"MON\":\"DEC\",\"YER\":\"2026\"}]");
        // The PJV year and number come as extras, and the search sends the number as PURCONO.
        IndividualLRDetails screen = Robolectric.buildActivity(IndividualLRDetails.class,
                new Intent().putExtra("pjvyear", "2026").putExtra("pjvnum", "77")).setup().get();
        // The search runs in the background, so the test waits until the row's PACNUMB is shown.
        TestHost.waitFor(() -> "31".equals(text(screen.getWindow().getDecorView(), R.id.pac_no)));
        assertEquals("77", backend.calls("App_LR_Search").get(0).get("PURCONO"));
        screen.findViewById(R.id.btn_edit).performClick();
        assertEquals(LRMain.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Edit copies the found row's values into prefs for LRMain, as the list row does.
        assertEquals("CHENNAI", Var.share.getString("bran", ""));
    }

    @Test
    public void amountTakesTenDigitsAndTwoDecimals() {
        LRMain screen = entry("4");
        EditText amount = screen.findViewById(R.id.amt);
        // The amount filter rejects a whole edit that breaks its pattern: 12 digits at once are
        // refused, leaving the field empty.
        amount.getText().clear();
        amount.getText().append("123456789012");
        assertEquals("", amount.getText().toString());
        amount.getText().append("12.34");
        // Inserting 5 before "12.34" gives "512.34", which still fits.
        amount.getText().insert(0, "5");
        assertEquals("512.34", amount.getText().toString());
        // A third decimal digit is refused and the text stays "512.34".
        amount.getText().append("5");
        assertEquals("512.34", amount.getText().toString());
    }
}
