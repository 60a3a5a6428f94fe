/*
 * Robolectric tests for the supplier profile entry screen, reached from the login screen's
 * new-supplier button or from a menu entry. lists scripts the section, city, bank, agent, OTP,
 * mail and GST replies; open grants storage and camera and selects the bank; fill types every
 * field and passes the mobile and mail OTP steps; photos attaches the profile and cheque pictures.
 * The tests check what the save sends and where pictures land in the test FTP root, the checks
 * that refuse bad input, a cheque upload failure, and a cheque picture that survives recreation of
 * the screen.
 */
package com.tcs.it.profileadd;

import static com.tcs.it.readydespatch.Screens.clickOk;
import static com.tcs.it.readydespatch.Screens.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.tcs.backend.SoapBackend;
import com.tcs.it.CounterReport.Steps;
import com.tcs.it.R;
import com.tcs.it.TestHost;
import com.tcs.it.loginprocess.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class SupplierProfileTest {

    /**
     * Backend the screen talks to; lists() and each test script answers on it.
     */
    private final SoapBackend backend = TestHost.backend();

    /**
     * It returns the backend so tests can chain more answers. The OTP and mail Codes 4321 and 8765
     * are the codes fill types back, and GET_PROFILEGST with Success 0 lets the GST number pass,
     * while 1 makes the screen reject it.
     */
    private SoapBackend lists() {
        return backend.answer("APP_SUPPROF_GETSECTION", "[{\"SECTIONCODE\":\"12\",\"SECTIONNAME\":\"SILK\"}]")
                .answer("APP_SUPPROF_GETCITY", "[{\"CTYCODE\":\"7\",\"CTYNAME\":\"SALEM\"}]")
                .answer("APP_BANKDETAIL", "[{\"BNKCODE\":\"1\",\"BNKNAME\":\"SELECT BANK\"},{\"BNKCODE\":\"3\",\"BNKNAME\":\"SBI\"}]")
                .answer("APP_SUPPROF_GETAGENT", "[{\"AGECODE\":\"A4\",\"AGENAME\":\"KUMAR\"}]")
                .answer("APP_SUPPROF_SENDOTP", "{\"Code\":\"4321\",\"Msg\":\"Sent\",\"Success\":1}")
                .answer("APP_SUPPROF_SENDMAIL", "{\"Code\":\"8765\",\"Msg\":\"Sent\",\"Success\":1}")
                .answer("GET_PROFILEGST", "{\"Success\":\"0\"}");
    }

    /**
     * Storage is mounted and storage and camera permissions are granted before the build, so the
     * photo paths run without prompts; index 1 selects SBI, because index 0 is SELECT BANK, which
     * the screen refuses.
     */
    private static SupplierProfileEntry open(Intent intent) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        SupplierProfileEntry screen = Robolectric.buildActivity(SupplierProfileEntry.class, intent).setup().get();
        SupplierSteps.pick(screen.findViewById(R.id.bnkcode_spinner), 1);
        return screen;
    }

    private static EditText field(SupplierProfileEntry screen, int id) {
        return screen.findViewById(id);
    }

    private static void type(SupplierProfileEntry screen, int id, String text) {
        field(screen, id).setText(text);
    }

    /** Types the entry and presses the keyboard's next key on it. */
    private static void enter(SupplierProfileEntry screen, int id, String text) {
        type(screen, id, text);
        // The next key is what makes the screen act on the mobile, OTP and mail fields, so setText
        // alone would not trigger their checks.
        field(screen, id).onEditorAction(EditorInfo.IME_ACTION_NEXT);
    }

    /**
     * Order matters here: the OTP field is only enabled after the mobile number's OTP request
     * comes back, and the account field stays disabled until the OTP is verified.
     */
    private static void fill(SupplierProfileEntry screen) {
        type(screen, R.id.edt_BILLNME, "RAM TEXTILES");
        type(screen, R.id.edt_ADD1, "4 Car St");
        type(screen, R.id.edt_ADD2, "Fort");
        type(screen, R.id.edt_ADD3, "Salem");
        type(screen, R.id.edt_SUPNME, "RAM TEX");
        type(screen, R.id.edtPinCode, "636001");
        enter(screen, R.id.edt_MOBNO, "9876543210");
        // The OTP request completes off the main thread, so the test waits for the OTP field to be
        // enabled before typing the code.
        SupplierSteps.waitFor(() -> field(screen, R.id.edt_OTP).isEnabled());
        // 4321 matches the Code scripted for APP_SUPPROF_SENDOTP.
        enter(screen, R.id.edt_OTP, "4321");
        assertEquals("Verified Successfully", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.edt_ACNUMB, "1234567890");
        type(screen, R.id.edt_IFSC, "SBIN0000123");
        type(screen, R.id.edt_CRTNQTY, "20");
        type(screen, R.id.edt_BRNDNME, "RAMS");
        enter(screen, R.id.edt_MAILID, "ram@tex.example");
        // As with the mobile number, the mail code field becomes usable only after the
        // APP_SUPPROF_SENDMAIL reply.
        SupplierSteps.waitFor(() -> field(screen, R.id.edt_OTPMAIL).isEnabled());
        // 8765 matches the Code scripted for APP_SUPPROF_SENDMAIL.
        enter(screen, R.id.edt_OTPMAIL, "8765");
        assertEquals("Mail Verified Successfully", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.edt_PRDSPEC, "Silk sarees");
        type(screen, R.id.edt_GST, "33ABCDE1234F1Z5");
        type(screen, R.id.week_qty, "50");
        type(screen, R.id.monthly_qty, "200");
    }

    private static void photos(SupplierProfileEntry screen) throws Exception {
        // SupplierSteps.photo wraps the click that starts each capture; the cheque capture starts
        // from the llGallery option of the chooser dialog.
        SupplierSteps.photo(screen, () -> screen.findViewById(R.id.take_photo).performClick());
        SupplierSteps.photo(screen, () -> {
            screen.findViewById(R.id.btnChqUpload).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.llGallery).performClick();
        });
        // The cheque button changes its label to ATTACHED once a picture is set.
        assertEquals("ATTACHED", ((TextView) screen.findViewById(R.id.btnChqUpload)).getText().toString());
    }

    /**
     * Full registration from the login screen: a first save that the server refuses with Success
     * 0, then a second save that registers the profile and closes the screen.
     */
    @Test
    public void newSupplierRegistersItsProfileFromTheLoginScreen() throws Exception {
        Path root = TestHost.ftpRoot();
        // Upload folders for the profile and cheque pictures are created in the FTP root before
        // saving.
        Files.createDirectories(root.resolve("android/MOBILE_SUPPLIER_PROFILE"));
        Files.createDirectories(root.resolve("android/MOBILE_SUPPLIER_CHEQ_DET"));
        // The first submit reply has Success 0 with a database error message, which the screen
        // reports as an entry already made.
        lists().answer("App_Version", "34.33").answer("APP_NEWSUPPLIER_SUBMIT_BETA",
                "{\"Code\":\"0\",\"Name\":\"-\",\"Msg\":\"ORA-00001: unique constraint violated\",\"Success\":0}");
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PREF", 0);
        // Waits until start-up has finished with the preferences before the login screen is built.
        TestHost.waitFor(() -> !prefs.contains("menu"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.new_login).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(SupplierProfileEntry.class.getName(), next.getComponent().getClassName());

        SupplierProfileEntry screen = open(next);
        assertEquals("48614", backend.calls("APP_SUPPROF_GETSECTION").get(0).get("EMPSRNO"));
        fill(screen);
        assertEquals("9876543210", backend.calls("APP_SUPPROF_SENDOTP").get(0).get("SUPMOBILE"));
        assertEquals("ram@tex.example", backend.calls("APP_SUPPROF_SENDMAIL").get(0).get("MAILID"));
        // Ticking Agent_cb and picking KUMAR at index 0 makes the save send AGECODE A4.
        screen.findViewById(R.id.Agent_cb).performClick();
        SupplierSteps.pick(screen.findViewById(R.id.agent_spinner), 0);
        // Ticking MRP shows a toast and makes the save send MRPSUPP Y.
        screen.findViewById(R.id.MRPcheckbox).performClick();
        assertEquals("MRP Supplier", ShadowToast.getTextOfLatestToast());
        // refer_name E55 is sent as REFUSER, with REFMODE E.
        type(screen, R.id.refer_name, "E55");
        photos(screen);

        // Pictures are uploaded before the save prompt appears, so both files already exist when
        // it shows.
        screen.findViewById(R.id.btn_submt).performClick();
        SupplierSteps.waitFor(() -> "Do you want to save ?".equals(message()));
        // Each picture is stored under the mobile number as SUP_9876543210.jpg, once in the
        // profile folder and once in the cheque folder.
        assertTrue(Files.size(root.resolve("android/MOBILE_SUPPLIER_PROFILE/SUP_9876543210.jpg")) > 0);
        assertTrue(Files.size(root.resolve("android/MOBILE_SUPPLIER_CHEQ_DET/SUP_9876543210.jpg")) > 0);
        // The last GST check carries the typed GST number.
        List<Map<String, String>> gstChecks = backend.calls("GET_PROFILEGST");
        assertEquals("33ABCDE1234F1Z5", gstChecks.get(gstChecks.size() - 1).get("PGST"));
        clickOk();
        // The refused save shows its own message; OK closes it and the screen stays open for
        // another try.
        SupplierSteps.waitFor(() -> "Entry Already Made Try Another PROFILE".equals(message()));
        clickOk();

        // Changing the submit reply to Success 1 lets the same screen save on the next try.
        backend.answer("APP_NEWSUPPLIER_SUBMIT_BETA", "{\"Code\":\"P11\",\"Name\":\"RAM TEX\",\"Msg\":\"Saved\",\"Success\":1}");
        screen.findViewById(R.id.btn_submt).performClick();
        SupplierSteps.waitFor(() -> "Do you want to save ?".equals(message()));
        clickOk();
        SupplierSteps.waitFor(() -> message().startsWith("Profile Registered...!"));
        // Index 1 is the second submit, the one that succeeded.
        Map<String, String> sent = backend.calls("APP_NEWSUPPLIER_SUBMIT_BETA").get(1);
        assertEquals("12", sent.get("SECCODE"));
        assertEquals("RAM TEXTILES", sent.get("BILNAME"));
        assertEquals("4 Car St", sent.get("ADD1"));
        assertEquals("RAM TEX", sent.get("SUPNAME"));
        assertEquals("9876543210", sent.get("MOBNUMB"));
        assertEquals("1234567890", sent.get("ACCNUMB"));
        assertEquals("SBIN0000123", sent.get("IFSCOCDE"));
        // City code 7 is sent both as the supplier's city and as the bank's city.
        assertEquals("7", sent.get("CTYCODE"));
        assertEquals("7", sent.get("BNKCTYCODE"));
        // BANKCODE 3 is SBI, the entry open picks at index 1.
        assertEquals("3", sent.get("BANKCODE"));
        assertEquals("A4", sent.get("AGECODE"));
        assertEquals("Y", sent.get("MRPSUPP"));
        assertEquals("E", sent.get("REFMODE"));
        assertEquals("E55", sent.get("REFUSER"));
        assertEquals("50", sent.get("WKCAPTY"));
        assertEquals("200", sent.get("MONCAPTY"));
        assertEquals("636001", sent.get("SUPPINC"));
        assertEquals("33ABCDE1234F1Z5", sent.get("SUPGSTN"));
        assertEquals("N", sent.get("BARMACH"));
        clickOk();
        // OK on the registration message sets firsttime to 1 and finishes the screen.
        assertEquals(1, prefs.getInt("firsttime", 0));
        assertTrue(screen.isFinishing());
    }

    /**
     * A cheque upload that the FTP server cannot store stops the save before its confirmation
     * prompt appears.
     */
    @Test
    public void failedChequeUploadIsNotOfferedForSaving() throws Exception {
        Path root = TestHost.ftpRoot();
        Files.createDirectories(root.resolve("android/MOBILE_SUPPLIER_PROFILE"));
        Path cheque = root.resolve("android/MOBILE_SUPPLIER_CHEQ_DET/SUP_9876543210.jpg");
        // Any earlier cheque file is removed so a directory can take its path.
        Files.deleteIfExists(cheque);
        Files.createDirectories(cheque); // a folder in its place: the server cannot store the cheque
        try {
            lists();
            // Signs in as type e with id E100 and opens the NEW SUPPLIER PROFILE menu entry, using
            // the intent that entry starts.
            SupplierProfileEntry screen = open(SupplierSteps.fromMenu(backend, "e", "E100", "NEW SUPPLIER PROFILE"));
            fill(screen);
            photos(screen);
            screen.findViewById(R.id.btn_submt).performClick();
            SupplierSteps.waitFor(() -> "Chq upload failed".equals(ShadowToast.getTextOfLatestToast()));
            // Pending work is allowed to finish, so a save prompt would already be showing if one
            // had been raised.
            Steps.settle();
            assertNotEquals("Do you want to save ?", message());
        } finally {
            // The directory is deleted even if the test fails, so later tests can store the cheque
            // file again.
            Files.delete(cheque);
        }
    }

    /**
     * Input checks: a short mobile number, an already registered mobile, a wrong OTP, an existing
     * GST number, a missing pincode, missing fields, and the SELECT BANK choice.
     */
    @Test
    public void menuEntryChecksMobileOtpGstAndEachRequiredField() {
        lists();
        Intent next = SupplierSteps.fromMenu(backend, "e", "E100", "NEW SUPPLIER PROFILE");
        assertEquals(SupplierProfileEntry.class.getName(), next.getComponent().getClassName());
        SupplierProfileEntry screen = open(next);
        // A five-digit number fails the mobile length check.
        enter(screen, R.id.edt_MOBNO, "98765");
        assertEquals("Enter Your Correct Mobile Number", ShadowToast.getTextOfLatestToast());
        // Success 0 from the OTP request marks the mobile as already registered, so the OTP field
        // stays disabled.
        backend.answer("APP_SUPPROF_SENDOTP", "{\"Code\":\"0\",\"Msg\":\"Already Registered\",\"Success\":0}");
        enter(screen, R.id.edt_MOBNO, "9876543210");
        SupplierSteps.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("This User is Already Registered"));
        assertFalse(field(screen, R.id.edt_OTP).isEnabled());
        // With no OTP issued, any code is refused and the account field stays disabled.
        enter(screen, R.id.edt_OTP, "1111");
        assertEquals("Enter Your Correct OTP", ShadowToast.getTextOfLatestToast());
        assertFalse(field(screen, R.id.edt_ACNUMB).isEnabled());

        backend.answer("GET_PROFILEGST", "{\"Success\":\"1\"}");
        EditText gst = field(screen, R.id.edt_GST);
        gst.setText("33ABCDE1234F1Z5");
        // Moving focus from the GST field to the bill name field triggers the GST check.
        gst.requestFocus();
        field(screen, R.id.edt_BILLNME).requestFocus();
        SupplierSteps.waitFor(() -> "Your GST number is already exists".equals(message()));
        // The GST number reported as existing is cleared from the field.
        assertEquals("", gst.getText().toString());

        screen.findViewById(R.id.btn_submt).performClick();
        // The pincode is checked first, while it is still empty.
        assertEquals("Invalid Pincode, Please try again", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.edtPinCode, "636001");
        screen.findViewById(R.id.btn_submt).performClick();
        assertEquals("All Fields Are Required,Try Again...", ShadowToast.getTextOfLatestToast());
        // With bank index 0, submit fails the bank check even though other fields are still empty,
        // so the bank check runs before the required-fields check.
        SupplierSteps.pick(screen.findViewById(R.id.bnkcode_spinner), 0);
        screen.findViewById(R.id.btn_submt).performClick();
        assertEquals("Invalid Bank Name, Please try again", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A cheque picture captured across a recreation of the activity is still attached when the
     * camera result reaches the new instance.
     */
    @Test
    public void chequePhotoTakenWhileTheScreenIsRecreatedIsAttached() throws Exception {
        lists();
        SupplierSteps.login("e", "E100", "NEW SUPPLIER PROFILE");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        ActivityController<SupplierProfileEntry> controller = Robolectric.buildActivity(SupplierProfileEntry.class).setup();
        SupplierProfileEntry screen = controller.get();
        screen.getApplicationInfo().targetSdkVersion = 34;
        screen.findViewById(R.id.btnChqUpload).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llGallery).performClick();
        // Clicking the gallery option starts an activity for result whose EXTRA_OUTPUT URI names
        // the file to write.
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        File out = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // A 120×90 JPEG is written at the URI's path as the captured picture.
        ImageIO.write(new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB), "jpg", out);

        // Recreation builds a new activity instance, and the result goes to that instance, so the
        // output path has to survive the recreation for the picture to attach.
        controller.recreate();
        shadowOf(controller.get()).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        // Idling the main looper lets the result handling finish before the label is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ATTACHED", ((TextView) controller.get().findViewById(R.id.btnChqUpload)).getText().toString());
    }
}
