/*
 * Exercises the supplier courier entry screen, where a signed-in supplier fills in product
 * details, a courier and a courier number, attaches a picked file, confirms and submits. Setup
 * writes the session into the PREF shared preferences, grants storage and camera permissions,
 * queues the supplier and courier-list answers, and waits until both have reached the screen.
 * attach queues the entry-number answer, clicks upload and answers the file picker with a
 * MediaFile; submit clicks save and accepts the confirmation. Tests then check the saved message,
 * the bytes written under the FTP root and the SUPPLIER_COURIER_ENTRY parameters, or else the
 * validation and failure messages.
 */
package com.tcs.it.samplecourier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaiselrahman.filepicker.activity.FilePickerActivity;
import com.jaiselrahman.filepicker.model.MediaFile;
import com.tcs.backend.SoapBackend;
import com.tcs.it.CounterReport.Steps;
import com.tcs.it.R;
import com.tcs.it.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CourierEntryTest {

    private SoapBackend backend;
    private SuppliercourierEntry screen;

    @Before
    public void login() {
        backend = TestHost.backend();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PREF", Context.MODE_PRIVATE);
        TestHost.waitFor(() -> !prefs.contains("menu")); // the app's start clears the prefs of a signed-out user
        // The session is written only after the start-up wipe, so it is not erased. commit writes
        // synchronously, so the values are in place before the activity reads them.
        prefs.edit().putString("type", "s").putString("loginid", "S501").putString("supcode", "501")
                .putString("auth_key", "K1").commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        backend.answer("CE_GETSUPPLIER", "[{\"SUPCODE\":501,\"SUPNAME\":\"ANU SILKS\",\"CTYNAME\":\"SALEM\",\"CTYCODE\":\"12\"}]");
        backend.answer("CE_COURIERDET", "[{\"CORCODE\":3,\"CORNAME\":\"PROFESSIONAL\"},{\"CORCODE\":9,\"CORNAME\":\"BY HAND\"}]");
        // The supplier and courier data arrive asynchronously. The test waits for the courier
        // spinner's adapter and for the city from the CE_GETSUPPLIER answer before going on.
        screen = Robolectric.buildActivity(SuppliercourierEntry.class, new Intent()).setup().get();
        Spinner couriers = screen.findViewById(R.id.couriername);
        TestHost.waitFor(() -> couriers.getAdapter() != null && "SALEM".equals(text(R.id.city)));
        assertEquals("S", backend.calls("CE_GETSUPPLIER").get(0).get("TYPE"));
    }

    @Test
    public void supplierRecordsCourierDespatchWithAttachmentUploadedByFtp() throws Exception {
        // Files uploaded by the screen are read back from under this root.
        Path ftp = TestHost.ftpRoot();
        ((EditText) screen.findViewById(R.id.prodetails)).setText("2 SAREES");
        ((EditText) screen.findViewById(R.id.couriernumber)).setText("CN123");
        screen.findViewById(R.id.bookingdate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 11 is December. The field then shows 05/Dec/24 as
        // day, short month name and two-digit year.
        picker.updateDate(2024, 11, 5);
        click(picker, DialogInterface.BUTTON_POSITIVE);
        assertEquals("05/Dec/24", text(R.id.bookingdate));

        // A five-byte file is enough, since after upload the test only compares bytes.
        byte[] photo = {1, 2, 3, 4, 5};
        File file = new File(screen.getCacheDir(), "courier.jpg");
        Files.write(file.toPath(), photo);
        attach(file);
        RecyclerView attachments = screen.findViewById(R.id.listattachments);
        // Creating and binding a holder by hand reads the first attachment row without laying out
        // the RecyclerView.
        RecyclerView.ViewHolder row = attachments.getAdapter().createViewHolder(attachments, 0);
        attachments.getAdapter().bindViewHolder(row, 0);
        assertEquals("Path : " + file.getPath(), ((TextView) row.itemView.findViewById(R.id.file_path)).getText().toString());

        backend.answer("SUPPLIER_COURIER_ENTRY", "{\"Success\":1,\"Msg\":\"Saved\",\"Code\":\"C1\"}");
        submit();
        TestHost.waitFor(() -> "Saved successfully. After receive the Courier we will intimate you.".equals(message()));
        // The upload folder joins ENTYEAR 2024 and ENTNUMB 77 from the GETCOURIER_DET answer as
        // 2024_77 under android/SAMPLE_COURIER_ENTRY, and the file keeps its own name.
        assertArrayEquals(photo, Files.readAllBytes(ftp.resolve("android/SAMPLE_COURIER_ENTRY/2024_77/courier.jpg")));
        Map<String, String> sent = backend.calls("SUPPLIER_COURIER_ENTRY").get(0);
        assertEquals("S", sent.get("TYPE"));
        assertEquals("501", sent.get("SUPCODE"));
        assertEquals("2 SAREES", sent.get("PRDDET"));
        // CORCODE 3 belongs to the first courier in the list, which stays selected because the
        // test never changes the spinner.
        assertEquals("3", sent.get("CORCODE"));
        assertEquals("CN123", sent.get("CORNUMB"));
        assertEquals("05/Dec/24", sent.get("BKGDATE"));
        assertEquals("1000001", sent.get("EMPCODE"));
        // CORIMG carries the upload folder, ending in a slash, not the file name.
        assertEquals("ftp://ftp.example:8082/android/SAMPLE_COURIER_ENTRY/2024_77/", sent.get("CORIMG"));
    }

    @Test
    public void entryNeedsDetailsCourierNumberAndAttachment() {
        // Validation runs in order: product details, then courier number, then attachment. Each
        // click stops at the first gap and marks it.
        screen.findViewById(R.id.submit).performClick();
        assertEquals("Enter the product details", ((EditText) screen.findViewById(R.id.prodetails)).getError().toString());
        ((EditText) screen.findViewById(R.id.prodetails)).setText("2 SAREES");
        screen.findViewById(R.id.submit).performClick();
        assertEquals("Enter the courier number", ((EditText) screen.findViewById(R.id.couriernumber)).getError().toString());

        ((Spinner) screen.findViewById(R.id.couriername)).setSelection(1);
        // Position 1 is the courier with CORCODE 9. Spinner selection is delivered through the
        // main looper, so idling runs the listener, which hides the date layout and lets the
        // courier number stay empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.findViewById(R.id.datelayout).getVisibility());
        screen.findViewById(R.id.submit).performClick();
        assertEquals("Please Upload Image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedEntryShowsTheServiceMessage() throws Exception {
        ((EditText) screen.findViewById(R.id.prodetails)).setText("2 SAREES");
        ((Spinner) screen.findViewById(R.id.couriername)).setSelection(1);
        // After the courier change the listener runs here, and no courier number is typed.
        shadowOf(Looper.getMainLooper()).idle();
        File file = new File(screen.getCacheDir(), "hand.jpg");
        Files.write(file.toPath(), new byte[]{9});
        attach(file);
        // With Success 0, the Msg text is shown as a toast instead of the saved message.
        backend.answer("SUPPLIER_COURIER_ENTRY", "{\"Success\":0,\"Msg\":\"Supplier blocked\",\"Code\":\"0\"}");
        submit();
        TestHost.waitFor(() -> "Supplier blocked".equals(ShadowToast.getTextOfLatestToast()));
        Steps.settle();
        assertNotEquals("Saved successfully. After receive the Courier we will intimate you.", message());
        assertEquals("9", backend.calls("SUPPLIER_COURIER_ENTRY").get(0).get("CORCODE"));
        // With courier 9 and nothing typed, CORNUMB is sent as an empty string.
        assertEquals("", backend.calls("SUPPLIER_COURIER_ENTRY").get(0).get("CORNUMB"));
    }

    @Test
    public void failedUploadIsToldAndNotSubmitted() throws Exception {
        ((EditText) screen.findViewById(R.id.prodetails)).setText("2 SAREES");
        ((Spinner) screen.findViewById(R.id.couriername)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        File file = new File(screen.getCacheDir(), "gone.jpg");
        Files.write(file.toPath(), new byte[]{9});
        attach(file);
        // Deleting the file after it is attached makes the upload fail, and the entry call must
        // then never be made.
        Files.delete(file.toPath());
        submit();
        TestHost.waitFor(() -> "Upload Failed!".equals(ShadowToast.getTextOfLatestToast()));
        Steps.settle();
        assertEquals(0, backend.calls("SUPPLIER_COURIER_ENTRY").size());
    }

    /** Attach: the entry number comes first, then the file picker returns the file the test made. */
    private void attach(File file) throws Exception {
        Files.createDirectories(TestHost.ftpRoot().resolve("android/SAMPLE_COURIER_ENTRY"));
        // The entry year and number are fetched when upload is clicked, so this answer must be
        // queued first; they later name the 2024_77 folder.
        backend.answer("GETCOURIER_DET", "[{\"ENTYEAR\":\"2024\",\"ENTNUMB\":\"77\"}]");
        screen.findViewById(R.id.uploadimg).performClick();
        // The picker starts only after the entry-number call returns, hence the wait.
        TestHost.waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(FilePickerActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<MediaFile> picked = new ArrayList<>();
        picked.add(new MediaFile(file.getPath(), file.length(), "image/jpeg"));
        // The picked files are returned under the MEDIA_FILES extra as a parcelable list, which
        // the screen reads as the picker's output.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("MEDIA_FILES", picked));
    }

    private void submit() {
        screen.findViewById(R.id.submit).performClick();
        assertEquals("Do you want save this entry", message());
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Idling the main looper after the click runs whatever the button posted before the caller
     * checks the screen.
     */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Returns null before any alert dialog has been shown, so waitFor can poll it safely from the
     * start.
     */
    private static String message() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }
}
