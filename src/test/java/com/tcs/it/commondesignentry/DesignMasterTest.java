/*
 * Exercises the design master screen as supplier S100. On start it loads the supplier and its
 * section groups, and the fields of the chosen group decide which image slots and cost fields
 * appear. Tests capture photos through the camera intent, fill the design fields, and submit until
 * CP_DESIGNSUBMIT is called. They then read the DATA JSON it sent. The validation tests check
 * which toast each submit check raises and in what order.
 */
package com.tcs.it.commondesignentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** The design master screen, which nothing in the app starts: reached through the manifest with the login's prefs. */
@RunWith(RobolectricTestRunner.class)
public class DesignMasterTest {

    private SoapBackend backend;

    @Before
    public void login() {
        backend = TestHost.backend();
        (Var.share = DesignTest.loginPrefs()).edit().putString("type", "s").putString("supcode", "S100").commit();
        // The manifest's target SDK (34); the test runner reports 24, under which starting the
        // camera with a file Uri goes through a media store the test device lacks.
        RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = 34;
    }

    /**
     * Both answers are set before setup. The group's IMAGE SILK makes the silk upload slot
     * visible, and the test waits for that slot and for the spinner selection, since both arrive
     * from background loads.
     */
    private DesignMaster open() {
        backend.answer("CP_GETSUPPLIER", "[{\"SUPCODE\":\"S100\",\"SUPNAME\":\"RANI TEX\",\"SUPPCLS\":\"A\",\"SUPRGDC\":\"0\","
                + "\"SUPSPDC\":\"2\",\"ISMRP\":\"N\",\"ISCOST\":\"N\",\"LOT\":\"N\",\"SIZ\":\"N\"}]");
        backend.answer("CP_GETSECGROUP", "[{\"SECGRNO\":\"7\",\"SECNAME\":\"SILK SAREES\",\"TYP\":\"TEX\",\"MTR\":\"N\","
                + "\"SHAWL\":\"N\",\"IMAGE\":\"SILK\",\"GRPCODE\":\"G7\",\"PRDCODE\":\"P70\"}]");
        DesignMaster screen = Robolectric.buildActivity(DesignMaster.class, new Intent()).setup().get();
        Spinner group = screen.findViewById(R.id.cp_secgroup);
        TestHost.waitFor(() -> group.getSelectedItem() != null);
        TestHost.waitFor(() -> screen.findViewById(R.id.cp_silkupload).getVisibility() == View.VISIBLE);
        assertEquals("SILK SAREES", group.getSelectedItem().toString());
        // Section groups are asked for with the supplier code from the prefs.
        assertEquals("S100", backend.calls("CP_GETSECGROUP").get(0).get("SUPCODE"));
        return screen;
    }

    /** Takes a photo for an image slot: its upload button, Capture, and the camera writing the file it was given. */
    private void capture(DesignMaster screen, int button) throws Exception {
        screen.findViewById(button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The camera is started for a result after the dialog click, so its intent is polled for
        // instead of read at once.
        TestHost.waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera result carries no data, because the screen reads the photo from the file Uri
        // it put in EXTRA_OUTPUT, so the JPEG is written there first.
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    private void type(DesignMaster screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Submits until the save leaves the screen (a refused try, images not compressed yet, shows a toast). */
    private void submit(DesignMaster screen) {
        // The counter starts at -1 so the first poll always clicks. Later polls click only after a
        // new toast, which gives one click per refused try rather than one per poll.
        int[] toasts = {-1};
        TestHost.waitFor(() -> {
            if (!backend.calls("CP_DESIGNSUBMIT").isEmpty()) {
                return true;
            }
            if (ShadowToast.shownToastCount() != toasts[0]) {
                toasts[0] = ShadowToast.shownToastCount();
                screen.findViewById(R.id.cp_submit).performClick();
            }
            return false;
        });
        // A recorded submit call is followed by the result MaterialDialog, which the callers read.
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
    }

    private static String shownText() {
        return ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString();
    }

    @Test
    public void designWithDesignShadeAndSilkImagesIsSubmitted() throws Exception {
        backend.answer("CP_DESIGNSUBMIT", "{\"Success\":1,\"Msg\":\"SAVED\",\"Code\":\"DM5\"}");
        DesignMaster screen = open();
        capture(screen, R.id.cp_designupload);
        capture(screen, R.id.cp_shadeupload);
        capture(screen, R.id.cp_silkupload);
        type(screen, R.id.cp_designno, "D-3");
        type(screen, R.id.cp_prddesc, "KORVAI SILK");
        type(screen, R.id.cp_purrate, "3200");
        submit(screen);

        // ADDUSER is 1000001 from the prefs DesignTest.loginPrefs built, not the supcode, and
        // REQMODE is D when ready stock is not chosen.
        JSONObject row = new JSONArray(backend.calls("CP_DESIGNSUBMIT").get(0).get("DATA")).getJSONObject(0);
        assertEquals("S100", row.getString("SUPCODE"));
        assertEquals("G7", row.getString("GRPCODE"));
        assertEquals("P70", row.getString("PRDCODE"));
        assertEquals("D-3", row.getString("PORDESG"));
        assertEquals("3200", row.getString("PURRATE"));
        assertEquals("D", row.getString("REQMODE"));
        assertEquals("I", row.getString("SAMPTYP"));
        assertEquals("1000001", row.getString("ADDUSER"));
        // All three image slots are sent as something other than NONE once a photo has been
        // captured for each.
        assertNotEquals("NONE", row.getString("DESIMAGE"));
        assertNotEquals("NONE", row.getString("CLRIMAGE"));
        assertNotEquals("NONE", row.getString("SLKIMAGE"));
        assertTrue(shownText().contains("Ref No : DM5"));
    }

    @Test
    public void readyStockRulesAndARefusedSubmit() throws Exception {
        backend.answer("CP_DESIGNSUBMIT", "{\"Success\":0,\"Msg\":\"ORA-00001: unique constraint violated\",\"Code\":\"\"}");
        DesignMaster screen = open();
        screen.findViewById(R.id.cp_readystock).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.cp_productionlay).getVisibility());
        type(screen, R.id.cp_designno, "D-4");
        type(screen, R.id.cp_prddesc, "KORVAI SILK");
        // With no purchase rate typed, the first check refuses with the all-fields toast.
        screen.findViewById(R.id.cp_submit).performClick();
        assertEquals("All Fields Are Required,Try Again...", ShadowToast.getTextOfLatestToast());
        // A zero rate is refused and the field is cleared, and the same click goes on to the
        // design image check, whose toast becomes the latest one.
        type(screen, R.id.cp_purrate, "0");
        screen.findViewById(R.id.cp_submit).performClick();
        assertTrue(ShadowToast.showedToast("INVALID PURCHASE RATE"));
        assertEquals("", ((EditText) screen.findViewById(R.id.cp_purrate)).getText().toString());
        assertEquals("Kindly Check Design Image", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.cp_purrate, "3200");
        capture(screen, R.id.cp_designupload);
        capture(screen, R.id.cp_shadeupload);
        // Clicks repeat until the silk image toast shows, because earlier clicks can still be
        // refused while the captured design and shade images are compressed.
        TestHost.waitFor(() -> {
            screen.findViewById(R.id.cp_submit).performClick();
            return "Kindly Check Silk Image".equals(ShadowToast.getTextOfLatestToast());
        });

        capture(screen, R.id.cp_silkupload);
        submit(screen);
        JSONObject row = new JSONArray(backend.calls("CP_DESIGNSUBMIT").get(0).get("DATA")).getJSONObject(0);
        assertEquals("I", row.getString("REQMODE"));
        assertEquals("Design Already Submitted", shownText());
    }

    @Test
    public void costStartingWithAPointAndAShawlGroupWithoutMeters() {
        // With ISCOST Y and this RM group, the top layout appears; the wait covers the background
        // load of the groups.
        backend.answer("CP_GETSUPPLIER", "[{\"SUPCODE\":\"S100\",\"SUPNAME\":\"RANI TEX\",\"SUPPCLS\":\"A\",\"SUPRGDC\":\"0\","
                + "\"SUPSPDC\":\"2\",\"ISMRP\":\"N\",\"ISCOST\":\"Y\",\"LOT\":\"N\",\"SIZ\":\"N\"}]");
        backend.answer("CP_GETSECGROUP", "[{\"SECGRNO\":\"8\",\"SECNAME\":\"CHUDI SETS\",\"TYP\":\"RM\",\"MTR\":\"N\","
                + "\"SHAWL\":\"PAR\",\"IMAGE\":\"N\",\"GRPCODE\":\"G8\",\"PRDCODE\":\"P80\"}]");
        DesignMaster screen = Robolectric.buildActivity(DesignMaster.class, new Intent()).setup().get();
        TestHost.waitFor(() -> screen.findViewById(R.id.cp_toplay).getVisibility() == View.VISIBLE);
        // A lone point must not break the cost field; .5 is then read as 0.5 and copied into the
        // purchase rate with two decimals, as 0.50.
        type(screen, R.id.cp_fabcost, ".");
        type(screen, R.id.cp_fabcost, ".5");
        assertEquals("0.50", ((EditText) screen.findViewById(R.id.cp_purrate)).getText().toString());
        // A lone point is also accepted in the regular discount, and the purchase rate of 800
        // typed next replaces the derived 0.50.
        type(screen, R.id.cp_regdisc, ".");
        type(screen, R.id.cp_designno, "D-8");
        type(screen, R.id.cp_prddesc, "CHUDI");
        type(screen, R.id.cp_purrate, "800");
        // With the tops and bottoms meters never filled, submit is refused with the meter toast.
        screen.findViewById(R.id.cp_submit).performClick();
        assertEquals("Enter Valid TOPS/BOTTOMS METER", ShadowToast.getTextOfLatestToast());
    }
}
