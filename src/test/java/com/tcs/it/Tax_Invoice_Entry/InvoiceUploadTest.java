/*
 * Robolectric tests of the PJV invoice upload screen, pjvinventry, signed in as supplier S7 with
 * one PJV row answered by the backend. Each test builds the screen, presses the row's upload
 * button and confirms the "Upload Invoice image" prompt. The first test takes a photo, submits it
 * from the popup and checks the parameters the backend received. The second turns the image
 * folder's parent into a plain file and checks that the camera still starts, without an output
 * Uri. The third delivers the camera result to a newly built screen.
 */
package com.tcs.it.Tax_Invoice_Entry;

import static com.tcs.it.readydespatch.Screens.login;
import static com.tcs.it.readydespatch.Screens.row;
import static com.tcs.it.readydespatch.Screens.text;
import static com.tcs.it.readydespatch.Screens.waitForMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;
import com.tcs.it.utils.Var;
import com.tcs.it.readydespatch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.Map;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
public class InvoiceUploadTest {

    /**
     * TestHost.backend() resets answers and recorded calls, and JUnit makes a new instance for
     * each test method, so every test starts with nothing on file.
     */
    private final SoapBackend backend = TestHost.backend();

    /** Supplier S7 signed in, with one PJV of the given invoice amount on file. */
    private void supplierWithOnePjv(String amount) {
        login("s", "S7", "");
        // External storage must read as mounted before any pjvinventry is built.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The amount is spliced into INVAMNT so each test picks its own, for example "15000" or
        // "15000.50".
        backend.answer("PJVINV_GETSUP", "[{\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX\"}]")
                .answer("PJVINV_GETPJV", "[{\"BRNCODE\":\"3\",\"BRNNAME\":\"CHENNAI\",\"PURYEAR\":\"2026\",\"PURCONO\":\"77\","
                        + "\"PURSRNO\":\"1\",\"INVMODE\":\"N\",\"INVNUMB\":\"INV9\",\"INVAMNT\":\"" + amount + "\",\"SUPCODE\":\"S7\","
                        + "\"INVDATE\":\"01-DEC-2026\"}]");
    }

    @Test
    public void supplierPicksPjvAndUploadsTheInvoicePhoto() throws Exception {
        supplierWithOnePjv("15000");
        // Only this test answers the save call, because only it reaches the submit button.
        backend.answer("PJVINV_STPJV", "{\"Success\":1,\"Msg\":\"Saved\"}");
        pjvinventry screen = Robolectric.buildActivity(pjvinventry.class).setup().get();
        View pjv = row((ListView) screen.findViewById(R.id.invoicepjvlist), 0);
        // The signed-in code S7 goes out as SGR for the supplier lookup and as CODE for the PJV
        // lookup.
        assertEquals("S7", backend.calls("PJVINV_GETSUP").get(0).get("SGR"));
        assertEquals("S7", backend.calls("PJVINV_GETPJV").get(0).get("CODE"));
        // The amount is shown with a rupee sign and two decimals: "15000" becomes "₹ 15000.00".
        assertEquals("₹ 15000.00", text(pjv, R.id.pjv_invamount));

        pjv.findViewById(R.id.pjv_btnupload).performClick();
        waitForMessage("Upload Invoice image");
        // takePhoto is given clickOk as the step that confirms the prompt and leads to the camera.
        Screens.takePhoto(screen, Screens::clickOk);
        TestHost.waitFor(() -> !ShadowLog.getLogsForTag("CompressorDES").isEmpty()); // the photo is compressed
        PopupWindow popup = shadowOf(screen.getApplication()).getLatestPopupWindow();
        // The popup title joins PURYEAR and PURCONO from the answer: "2026" and "77" give "PJV :
        // 2026 || 77".
        assertEquals("PJV : 2026 || 77", text(popup.getContentView(), R.id.txt_pjvpop));
        popup.getContentView().findViewById(R.id.pjv_submitbtn).performClick();
        waitForMessage("Uploaded Successfully...!");
        Map<String, String> sent = backend.calls("PJVINV_STPJV").get(0);
        // PNUM, PSRNO and BRN carry PURCONO, PURSRNO and BRNCODE of the chosen row.
        assertEquals("77", sent.get("PNUM"));
        assertEquals("1", sent.get("PSRNO"));
        assertEquals("3", sent.get("BRN"));
        // A Base64-encoded JPEG begins with "/9j/", so this checks that the photo was sent as JPEG
        // data.
        assertEquals("/9j/", sent.get("BASE").substring(0, 4));
        // For each of the three methods, the number of recorded calls must equal what tlsCalls
        // reports for that method.
        for (String method : new String[] {"PJVINV_GETSUP", "PJVINV_GETPJV", "PJVINV_STPJV"}) {
            assertEquals(backend.calls(method).size(), backend.tlsCalls(method));
        }
    }

    @Test
    public void aCaptureWhoseImageFolderCannotBeMadeStillOpensTheCamera() throws Exception {
        supplierWithOnePjv("15000");
        pjvinventry screen = Robolectric.buildActivity(pjvinventry.class).setup().get();
        row((ListView) screen.findViewById(R.id.invoicepjvlist), 0).findViewById(R.id.pjv_btnupload).performClick();
        waitForMessage("Upload Invoice image");
        // Paths.get resolves Var.IMG_FOLDER on the host file system, so the test can change that
        // location directly.
        Path storage = Paths.get(Var.IMG_FOLDER).getParent(); // a plain file there: the image folder cannot be made
        if (Files.exists(storage)) {
            try (Stream<Path> all = Files.walk(storage)) {
                // Reverse order puts children before their parents, so each directory is already
                // empty when it is deleted.
                all.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        Files.createDirectories(storage.getParent());
        // Writes an empty file where the directory was; creating the image folder below it then
        // cannot succeed.
        Files.write(storage, new byte[0]);
        // The finally block restores the directory so later tests can still create the image
        // folder.
        try {
            Screens.clickOk();
            Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
            // No EXTRA_OUTPUT is attached when the folder cannot be made, yet the capture intent
            // is still started.
            assertNull(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        } finally {
            Files.delete(storage);
            Files.createDirectories(storage);
        }
    }

    @Test
    public void aPhotoReturnedToARecreatedScreenLeavesTheListShown() throws Exception {
        supplierWithOnePjv("15000.50");
        pjvinventry screen = Robolectric.buildActivity(pjvinventry.class).setup().get();
        row((ListView) screen.findViewById(R.id.invoicepjvlist), 0).findViewById(R.id.pjv_btnupload).performClick();
        waitForMessage("Upload Invoice image");
        // Registers Screens.MediaStand under the MediaStore authority so the capture can obtain a
        // content Uri.
        Robolectric.setupContentProvider(Screens.MediaStand.class, MediaStore.AUTHORITY);
        Screens.clickOk();
        // The request code is kept so the result can be delivered to a different instance later.
        int camera = shadowOf(screen).getNextStartedActivityForResult().requestCode;

        pjvinventry recreated = Robolectric.buildActivity(pjvinventry.class).setup().get(); // the system recreated the screen
        ListView list = recreated.findViewById(R.id.invoicepjvlist);
        // The new screen's list gets its first row before the result arrives.
        row(list, 0);
        // The result comes with null data to an instance that never started the camera itself.
        recreated.onActivityResult(camera, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
