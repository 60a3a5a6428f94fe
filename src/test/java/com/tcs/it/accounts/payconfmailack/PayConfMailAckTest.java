/*
 * Robolectric tests of the payconfmailack screen for supplier group G30. open() signs in and
 * builds the screen, which loads the supplier's account year and quarter. The first test
 * photographs the acknowledgement through the camera, then saves it and checks the sent fields.
 * The second checks that saving without a copy is refused and that an unanswered supplier call
 * raises an alert. The third delivers a camera result to a rebuilt screen.
 */
package com.tcs.it.accounts.payconfmailack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayConfMailAckTest {

    /**
     * One supplier row; CODE goes out as SUP on save, while ACYEAR and QTR fill the year and
     * quarter fields.
     */
    private static final String SUPPLIERS = "[{\"CODE\":\"S3001\",\"NAME\":\"Ravi Tex\",\"SGR\":\"G30\",\"ADR1\":\"a\",\"ADR2\":\"b\","
            + "\"ADR3\":\"c\",\"CITY\":\"Erode\",\"MOBILE\":\"98\",\"MAIL\":\"r@x\",\"QTR\":\"Q4\",\"ACYEAR\":\"2023-2024\","
            + "\"NOTE\":\"Confirm the closing balance\"}]";

    /**
     * The prefs must be written after the start-up clearing, or that clearing could wipe them, so
     * the wait comes first.
     */
    private static payconfmailack open() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PREF", Context.MODE_PRIVATE);
        TestHost.waitFor(() -> !prefs.contains("menu")); // the app's start-up task clears a logged-out device's prefs first
        prefs.edit().putString("type", "s").putString("supcode", "G30").commit();
        return Robolectric.buildActivity(payconfmailack.class).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void supplierUploadsTheAcknowledgementCopy() throws Exception {
        SoapBackend backend = TestHost.backend();
        backend.answer("TCS_PCAM_GETSUP", SUPPLIERS);
        backend.answer("TCS_PCAM_STACK", "{\"Success\":1,\"Msg\":\"Saved\"}");
        payconfmailack screen = open();
        TestHost.waitFor(() -> text(screen, R.id.pcam_accountyear).equals("2023-2024"));
        // The supcode G30 stored in open() is sent as SGR.
        assertEquals("G30", backend.calls("TCS_PCAM_GETSUP").get(0).get("SGR"));
        assertEquals("Q4", text(screen, R.id.pcam_quarters));

        screen.getApplicationInfo().targetSdkVersion = 34; // as the manifest declares (the test set-up reports 24)
        screen.findViewById(R.id.pcam_uploadbtn).performClick();
        // Confirms the prompt that precedes the camera; idling the looper then lets the posted
        // start happen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The screen supplies an EXTRA_OUTPUT Uri, and its path is a real file the test can write.
        File photo = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // Writes a decodable 300 by 200 JPEG so the screen's processing after the result has real
        // image data to read.
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // A DESBASE64 log entry marks that the photo has been turned into the text that is later
        // sent as BASE.
        TestHost.waitFor(() -> !ShadowLog.getLogsForTag("DESBASE64").isEmpty());

        screen.findViewById(R.id.pcam_savebtn).performClick();
        TestHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Uploaded Successfully...!".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        java.util.Map<String, String> sent = backend.calls("TCS_PCAM_STACK").get(0);
        assertEquals("S3001", sent.get("SUP"));
        assertEquals("2023-2024", sent.get("AC"));
        assertEquals("Q4", sent.get("QTR"));
        // BASE only has to be longer than 10 characters; its exact content depends on the
        // encoding.
        assertTrue(sent.get("BASE").length() > 10);
    }

    @Test
    public void saveWithoutCopyIsRefusedAndAFailedSupplierCallIsShown() {
        SoapBackend backend = TestHost.backend();
        backend.answer("TCS_PCAM_GETSUP", SUPPLIERS);
        payconfmailack screen = open();
        TestHost.waitFor(() -> text(screen, R.id.pcam_accountyear).equals("2023-2024"));
        // No acknowledgement copy exists yet, so saving is refused with a toast.
        screen.findViewById(R.id.pcam_savebtn).performClick();
        assertEquals("Kindly Try Again", ShadowToast.getTextOfLatestToast());

        // A second backend() call clears the answers, so the next screen's supplier call goes
        // unanswered.
        TestHost.backend();
        open();
        TestHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "Under Maintainence Please Try Again Later"
                .equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
    }

    @Test
    public void aPhotoReturnedToARecreatedScreenIsAskedForAgain() {
        TestHost.backend().answer("TCS_PCAM_GETSUP", SUPPLIERS);
        payconfmailack screen = open();
        TestHost.waitFor(() -> text(screen, R.id.pcam_accountyear).equals("2023-2024"));
        screen.getApplicationInfo().targetSdkVersion = 34;
        screen.findViewById(R.id.pcam_uploadbtn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();

        payconfmailack recreated = open(); // the system recreated the screen while the camera was open
        // The recreated screen holds no pending photo, so the first screen's result is refused
        // with a toast.
        recreated.onActivityResult(camera.requestCode, Activity.RESULT_OK, null);
        assertEquals("Kindly Capture Acknowledge Again", ShadowToast.getTextOfLatestToast());
    }
}
