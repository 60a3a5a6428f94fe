/*
 * Runs the supplier appointment flow end to end under Robolectric against prepared SOAP answers. A
 * status call, APPOINTMENT_DET, decides what SupAppointEntry shows: Success 0 keeps the entry form
 * open, 1 opens the invitation card in its waiting state, 2 opens it with a QR code, and 3 reports
 * a rejected date and reloads the earlier request. The tests reach the screen from a push
 * notification, from an employee menu, or by a supplier login. They then check the parameters sent
 * with each call and the messages, toasts and next activities that follow.
 */
package com.tcs.it.SupplierAppointment;

import static com.tcs.it.readydespatch.Screens.clickOk;
import static com.tcs.it.readydespatch.Screens.message;
import static com.tcs.it.readydespatch.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;
import com.tcs.it.profileadd.SupplierSteps;
import com.tcs.it.utils.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppointmentTest {

    /**
     * Each test instance takes the shared backend from TestHost. Replies are prepared with
     * answer() before the screen asks, and calls() returns one parameter map per call, in call
     * order.
     */
    private final SoapBackend backend = TestHost.backend();

    private static void type(SupAppointEntry screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Fills every field that submit checks. Position 1 of the designation spinner later reaches
     * the server as ROLL "GM", and position 1 of the time spinner as VSTTIME "PM".
     */
    private static void fill(SupAppointEntry screen) {
        type(screen, R.id.appointmentsuppliername, "RAM TEX");
        SupplierSteps.pick(screen.findViewById(R.id.designationspin), 1);
        type(screen, R.id.visitormobileno, "9876543210");
        type(screen, R.id.appointmentperson, "2");
        type(screen, R.id.appointmentcomments, "sarees");
        // Opening the picker and pressing OK accepts its preselected day, which the first test
        // expects to be today.
        screen.findViewById(R.id.choosedate).performClick();
        clickOk();
        SupplierSteps.pick(screen.findViewById(R.id.timespin), 1);
    }

    @Test
    public void supplierRegistersAnAppointmentFromItsPush() {
        SupplierSteps.login("s", "S7", "APPOINTMENT");
        // Success 0 with Name "-" means no appointment yet, so the form stays open. That 0 comes
        // back as CODE in the submit.
        backend.answer("APPOINTMENT_DET", "{\"Code\":\"S7\",\"Name\":\"-\",\"Success\":0,\"Msg\":\"Not Registered\"}")
                .answer("APPOINT_SUBMIT", "{\"Success\":1,\"Msg\":\"Saved\"}");
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // The "AP" tag makes the service post a notification whose content intent opens the entry
        // screen. The test takes that intent from the notification manager rather than building
        // one.
        service.onMessageReceived(new RemoteMessage.Builder("push@fcm.googleapis.com")
                .addData("title", "Appointment").addData("message", "Book your visit").addData("tag", "AP").build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Intent tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(SupAppointEntry.class.getName(), tap.getComponent().getClassName());

        SupAppointEntry screen = Robolectric.buildActivity(SupAppointEntry.class, tap).setup().get();
        // A supplier login sends its own code as SGRCODE and hides the supplier spinner, which
        // only the employee path fills.
        SupplierSteps.waitFor(() -> !backend.calls("APPOINTMENT_DET").isEmpty());
        assertEquals("S7", backend.calls("APPOINTMENT_DET").get(0).get("SGRCODE"));
        assertEquals(View.GONE, screen.findViewById(R.id.ap_supplier).getVisibility());
        fill(screen);
        // The picked date is expected in dd-MMM-yyyy with an upper-case month; the same text is
        // later sent as VSTDATE.
        String date = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(new Date()).toUpperCase();
        assertEquals(date, text(screen.getWindow().getDecorView(), R.id.choosedate));
        screen.findViewById(R.id.appointmentsubmit).performClick();
        // Submit first asks for confirmation, and the save runs only after OK.
        assertEquals("Do you want Save this?", message());
        clickOk();
        SupplierSteps.waitFor(() -> "Saved successfully".equals(message()));
        Map<String, String> sent = backend.calls("APPOINT_SUBMIT").get(0);
        assertEquals("S7", sent.get("SUPCODE"));
        assertEquals("RAM TEX", sent.get("SUPNAME"));
        assertEquals("9876543210", sent.get("MOBLIE"));
        assertEquals("GM", sent.get("ROLL"));
        assertEquals("2", sent.get("NOFPER"));
        assertEquals(date, sent.get("VSTDATE"));
        assertEquals("PM", sent.get("VSTTIME"));
        assertEquals("sarees", sent.get("COMENTS"));
        assertEquals("0", sent.get("CODE"));
        // Acknowledging the saved message restarts the entry screen.
        clickOk();
        assertEquals(SupAppointEntry.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void approvedAppointmentShowsAndSavesTheQrInvitation() throws Exception {
        // An employee gets the supplier list first and its first row is selected by itself. That
        // row's SGRCODE and SUPMOBI, not the login code, go into the status call. Success 2 routes
        // to the approved card, and the underscore-separated Name carries the visit details.
        backend.answer("AP_GETSUPPLIER", "[{\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX\",\"SGRCODE\":\"G7\",\"SUPMOBI\":\"9876543210\"}]")
                .answer("APPOINTMENT_DET", "{\"Code\":\"S7\",\"Name\":\"V_12-JAN-2027_11 AM_2027_45\",\"Success\":2,\"Msg\":\"ok\"}");
        Intent next = SupplierSteps.fromMenu(backend, "e", "E100", "APPOINTMENT");
        SupAppointEntry screen = Robolectric.buildActivity(SupAppointEntry.class, next).setup().get();
        Spinner suppliers = screen.findViewById(R.id.ap_supplier);
        SupplierSteps.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("S7 - RAM TEX", suppliers.getSelectedItem().toString());
        assertEquals("E", backend.calls("AP_GETSUPPLIER").get(0).get("TYPE"));
        assertEquals("G7", backend.calls("APPOINTMENT_DET").get(0).get("SGRCODE"));
        assertEquals("9876543210", backend.calls("APPOINTMENT_DET").get(0).get("SUPMOBI"));
        Intent invitation = shadowOf(screen).getNextStartedActivity();
        assertEquals("0", invitation.getStringExtra("flag"));

        FabInvitation card = Robolectric.buildActivity(FabInvitation.class, invitation).setup().get();
        // The second and third underscore fields of Name fill this line. The last two fields,
        // joined by an underscore, are the QR content.
        assertEquals(" [ 12-JAN-2027 at 11 AM ] ", text(card.getWindow().getDecorView(), R.id.nine));
        assertEquals(View.GONE, card.findViewById(R.id.llGmAck).getVisibility());
        ImageView qr = card.findViewById(R.id.QRCode);
        // The drawn bitmap's pixels are read back and decoded with ZXing's QRCodeReader, so the
        // check covers the encoded text and not just that an image exists.
        Bitmap code = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        assertEquals("2027_45", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText());
        // Tapping the code writes a JPEG named from the whole Name into the TCS Appointment folder
        // of external storage, then toasts that folder.
        qr.performClick();
        File saved = new File(Environment.getExternalStorageDirectory(), "TCS Appointment/QRCode_V_12-JAN-2027_11 AM_2027_45.jpeg");
        assertTrue(saved.length() > 0);
        assertEquals("Image Saved in :" + saved.getParent(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appointmentAwaitingTheGmShowsNoQrCode() {
        // Flag "1" shows the waiting panel and hides the QR page. With no code drawn, tapping the
        // image only toasts.
        FabInvitation card = Robolectric.buildActivity(FabInvitation.class,
                new Intent().putExtra("flag", "1")).setup().get();
        assertEquals(View.VISIBLE, card.findViewById(R.id.llGmAck).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.llQrPage).getVisibility());
        card.findViewById(R.id.QRCode).performClick();
        assertEquals("Unable to generate QR Code", ShadowToast.getTextOfLatestToast());

        // Success 1 from the status call sends a supplier to that same card with flag "1".
        backend.answer("APPOINTMENT_DET", "{\"Code\":\"S7\",\"Name\":\"-\",\"Success\":1,\"Msg\":\"Waiting\"}");
        SupplierSteps.login("s", "S7", "APPOINTMENT");
        SupAppointEntry screen = Robolectric.buildActivity(SupAppointEntry.class).setup().get();
        SupplierSteps.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("1", shadowOf(screen).getNextStartedActivity().getStringExtra("flag"));
    }

    @Test
    public void rejectedDateReloadsTheEntryAndTheFormChecksEachField() {
        // Success 3 marks the date as rejected. After the message, the screen loads the earlier
        // request through AP_GETAPPOINTDETAILS and refills the form. The Success 0 submit answer
        // drives the failed-save path.
        backend.answer("APPOINTMENT_DET", "{\"Code\":\"S7\",\"Name\":\"-\",\"Success\":3,\"Msg\":\"Rejected\"}")
                .answer("AP_GETAPPOINTDETAILS", "[{\"SUPNAME\":\"RAM TEX\",\"NOFPERS\":\"3\",\"COMENTS\":\"silk\","
                        + "\"VSTRMBL\":\"9876543210\",\"APTDATE\":\"10-JAN-2027\",\"APTTIME\":\"AM\"}]")
                .answer("APPOINT_SUBMIT", "{\"Success\":0,\"Msg\":\"Failed\"}");
        SupplierSteps.login("s", "S7", "APPOINTMENT");
        SupAppointEntry screen = Robolectric.buildActivity(SupAppointEntry.class).setup().get();
        SupplierSteps.waitFor(() -> "Your Appointment date was Rejected. Kindly choose another date".equals(message()));
        clickOk();
        EditText name = screen.findViewById(R.id.appointmentsuppliername);
        SupplierSteps.waitFor(() -> "RAM TEX".equals(name.getText().toString()));
        assertEquals("S7", backend.calls("AP_GETAPPOINTDETAILS").get(0).get("SUPCODE"));
        // The reloaded name is locked, though setText below can still change it.
        assertFalse(name.isEnabled());
        assertEquals("10-JAN-2027", ((TextView) screen.findViewById(R.id.choosedate)).getText().toString());

        // Each submit below leaves exactly one field invalid, so each toast belongs to one check:
        // a mobile number without 10 digits, an empty person count, then an empty supplier name.
        type(screen, R.id.visitormobileno, "98765");
        screen.findViewById(R.id.appointmentsubmit).performClick();
        assertEquals("Enter the 10 digit mobile no", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.visitormobileno, "9876543210");
        type(screen, R.id.appointmentperson, "");
        screen.findViewById(R.id.appointmentsubmit).performClick();
        assertEquals("Enter No of persons ", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.appointmentperson, "3");
        type(screen, R.id.appointmentsuppliername, "");
        screen.findViewById(R.id.appointmentsubmit).performClick();
        assertEquals("Enter the supplier name", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.appointmentsuppliername, "RAM TEX");
        screen.findViewById(R.id.appointmentsubmit).performClick();
        clickOk();
        SupplierSteps.waitFor(() -> "Saved Unsuccessfully. Please try again".equals(message()));
        // The rejected status 3 is sent back as CODE, where a fresh entry sends 0.
        assertEquals("3", backend.calls("APPOINT_SUBMIT").get(0).get("CODE"));

        // After the backend is reset, the status load ends in the generic error message instead of
        // the form.
        backend.reset();
        SupplierSteps.login("s", "S7", "APPOINTMENT");
        Robolectric.buildActivity(SupAppointEntry.class).setup();
        SupplierSteps.waitFor(() -> "Something went wrong. Please try again".equals(message()));
    }
}
