/*
 * Robolectric tests open the ImageSubmit screen directly, logged in as employee E500. They load
 * its supplier spinner from the stubbed backend and feed picked files into its image slots through
 * the file picker's result. The save is triggered from the options menu. The screen does not send
 * the save rows anywhere, so the tests read them back from the log under the tag "JSON VALUE".
 * Other tests check that picking a slot again replaces its images, that an empty design count is
 * refused and that a failed supplier load is reported.
 */
package com.tcs.it.commondesignentry.NewDesignEntry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;

import com.jaiselrahman.filepicker.activity.FilePickerActivity;
import com.jaiselrahman.filepicker.model.MediaFile;
import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;
import com.tcs.it.commondesignentry.DesignTest;
import com.tcs.it.utils.Var;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** The image submit screen, which nothing in the app starts: reached through the manifest with the login's prefs. */
@RunWith(RobolectricTestRunner.class)
public class ImageSubmitTest {

    private SoapBackend backend;

    @Before
    public void login() {
        // loginPrefs() waits out the start task's clearing before the type "e" login for E500 is
        // written. E500 is later expected as the request's CODE and the row's AddUser.
        backend = TestHost.backend();
        (Var.share = DesignTest.loginPrefs()).edit().putString("type", "e").putString("supcode", "E500").commit();
    }

    /** The JSON the save builds: the screen logs it and sends it nowhere. */
    private static String lastJson() {
        // An empty string when nothing has been logged yet keeps the contains() polling below free
        // of null checks.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("JSON VALUE");
        return logs.isEmpty() ? "" : logs.get(logs.size() - 1).msg;
    }

    @Test
    public void pickedImagesOfTheChosenSupplierMakeTheSaveRows() throws Exception {
        // Two suppliers are listed, and selecting index 1 picks S200, which must come back as the
        // row's SupCode instead of the default first entry.
        backend.answer("CP_GETSUPPLIER", "[{\"SUPCODE\":\"S100\",\"SUPNAME\":\"RANI TEX\",\"SUPPCLS\":\"A\",\"SUPRGDC\":\"0\",\"SUPSPDC\":\"2\","
                + "\"ISMRP\":\"N\",\"ISCOST\":\"N\",\"LOT\":\"N\",\"SIZ\":\"N\"},{\"SUPCODE\":\"S200\",\"SUPNAME\":\"MEENA SILKS\",\"SUPPCLS\":\"B\","
                + "\"SUPRGDC\":\"0\",\"SUPSPDC\":\"0\",\"ISMRP\":\"N\",\"ISCOST\":\"N\",\"LOT\":\"N\",\"SIZ\":\"N\"}]");
        ImageSubmit screen = Robolectric.buildActivity(ImageSubmit.class, new Intent()).setup().get();
        Spinner suppliers = screen.findViewById(R.id.isSupSpin);
        // The adapter can be null or still empty right after setup, so the wait is for both
        // suppliers to be present.
        TestHost.waitFor(() -> suppliers.getAdapter() != null && suppliers.getAdapter().getCount() == 2);
        assertEquals("E500", backend.calls("CP_GETSUPPLIER").get(0).get("CODE"));
        suppliers.setSelection(1);

        File jpg = new File(RuntimeEnvironment.getApplication().getFilesDir(), "set1.jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
        // Slot 1 starts FilePickerActivity. The result carries the JPEG under "MEDIA_FILES", and
        // the grid must then show exactly that one image.
        screen.findViewById(R.id.imgUpload1).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(FilePickerActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<MediaFile> picked = new ArrayList<>();
        picked.add(new MediaFile(jpg.getPath(), jpg.length(), "image/jpeg"));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("MEDIA_FILES", picked));
        assertEquals(1, ((GridView) screen.findViewById(R.id.imgGridView)).getAdapter().getCount());

        // Save is tapped on every poll until the logged JSON carries ImgBase64, because a tap
        // before the image is ready logs nothing with it.
        TestHost.waitFor(() -> {
            shadowOf(screen).clickMenuItem(R.id.saveImage);
            return lastJson().contains("ImgBase64");
        });
        // NoOfDesign is expected to be 1 and Status "N" for a fresh save.
        JSONObject row = new JSONArray(lastJson()).getJSONObject(0);
        assertEquals("S200", row.getString("SupCode"));
        assertEquals(1, row.getInt("NoOfDesign"));
        assertEquals("E500", row.getString("AddUser"));
        assertEquals("N", row.getString("Status"));
        assertTrue(row.getString("ImgBase64").length() > 10);
    }

    @Test
    public void supplierListFailureIsReported() {
        // No reply is set for CP_GETSUPPLIER, and the screen is expected to show its maintenance
        // alert.
        Robolectric.buildActivity(ImageSubmit.class, new Intent()).setup();
        TestHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Under Maintenance Please Try Again Later".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
    }

    /** Picks the named images for a slot, as the picker returns them (earlier picks of the slot come back selected). */
    private void pick(ImageSubmit screen, int slot, String... names) throws Exception {
        // The slot click must come before the result, so that getNextStartedActivity returns the
        // picker intent that this slot started.
        screen.findViewById(slot).performClick();
        ArrayList<MediaFile> picked = new ArrayList<>();
        for (String name : names) {
            File jpg = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
            picked.add(new MediaFile(jpg.getPath(), jpg.length(), "image/jpeg"));
        }
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("MEDIA_FILES", picked));
    }

    @Test
    public void pickingASlotAgainReplacesItsImagesAndAnEmptyDesignCountIsAskedFor() throws Exception {
        backend.answer("CP_GETSUPPLIER", "[{\"SUPCODE\":\"S100\",\"SUPNAME\":\"RANI TEX\",\"SUPPCLS\":\"A\",\"SUPRGDC\":\"0\",\"SUPSPDC\":\"2\","
                + "\"ISMRP\":\"N\",\"ISCOST\":\"N\",\"LOT\":\"N\",\"SIZ\":\"N\"}]");
        ImageSubmit screen = Robolectric.buildActivity(ImageSubmit.class, new Intent()).setup().get();
        GridView grid = screen.findViewById(R.id.imgGridView);
        // Re-picking slot 1 with a and b leaves 2 grid images, not 3, because the new pick
        // replaces the slot's earlier one. Slot 2's c then brings the count to 3.
        pick(screen, R.id.imgUpload1, "a.jpg");
        pick(screen, R.id.imgUpload1, "a.jpg", "b.jpg");
        assertEquals(2, grid.getAdapter().getCount());
        pick(screen, R.id.imgUpload2, "c.jpg");
        assertEquals(3, grid.getAdapter().getCount());

        ((EditText) screen.findViewById(R.id.noDes)).setText("");
        // With the design count cleared, save must stop at the alert instead of building rows.
        shadowOf(screen).clickMenuItem(R.id.saveImage);
        assertEquals("Please enter a valid number of designs", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
    }
}
