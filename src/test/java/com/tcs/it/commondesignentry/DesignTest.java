/*
 * Robolectric tests drive the Design screen against a stubbed SOAP backend. Each test logs in as
 * supplier S100 and opens the screen in forward mode, waits out its empty lookups and switches it
 * to market mode. It then fills the entry fields and may pick images through the upload dialog.
 * The tests check the entry rules and the confirm-and-save loop. They also check the offline queue
 * screen and the row the queue sends. The backend is set up again before each test and is shared
 * by every helper, which reads the parameters of each call from it.
 */
package com.tcs.it.commondesignentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;
import com.tcs.it.commondesignentry.RoomData.OffLineSubmitActivity;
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
import java.util.ArrayList;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class DesignTest {

    /**
     * Stubbed SOAP backend, as used here: answer(method, body) sets the reply a service method
     * gets, and calls(method) lists the parameter maps that each call of it sent.
     */
    private SoapBackend backend;

    /** The login's prefs, once the app's start task has cleared those of a user with no auth key (it removes "menu"). */
    public static SharedPreferences loginPrefs() {
        // Mode 0 is private mode, and "PREF" is the file that every test here writes its login to.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PREF", 0);
        // Waiting until "menu" is gone means the start task's clearing has already run, so it
        // cannot wipe the values the caller writes next.
        TestHost.waitFor(() -> !prefs.contains("menu"));
        return prefs;
    }

    @Before
    public void login() {
        // Var.share is pointed at the login prefs, and a type "s" login with supplier code S100 is
        // committed. S100 is the code the market product request is later asserted to carry.
        backend = TestHost.backend();
        (Var.share = loginPrefs()).edit().putString("type", "s").putString("supcode", "S100").commit();
    }

    /**
     * String.valueOf turns a null message into the text "null", so a dialog with no message gives
     * false instead of throwing.
     */
    private static boolean asked() {
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        return latest != null && "Do you want to save this design?".equals(String.valueOf(shadowOf(latest).getMessage()));
    }

    /**
     * ProgressDialog is a subclass of AlertDialog, so it is filtered out to count only the alerts
     * the screen raised, such as the "nothing found" messages of the forward mode.
     */
    private static long alerts() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog && !(d instanceof ProgressDialog)).count();
    }

    /**
     * Opened as the fresh-lot screen opens it; the forward mode it starts in finds no due-date
     * ranges or products (one alert per request, awaited until no more come), then switched to
     * market mode with its products loaded.
     */
    private Design openMarket(String cost) {
        // Only ISCOST varies between tests: "N" where the purchase rate is typed directly, "Y"
        // where the cost fields are typed and the purchase rate is read back.
        backend.answer("CP_GETSUPPLIER", "[{\"SUPCODE\":\"S100\",\"SUPNAME\":\"RANI TEX\",\"SUPPCLS\":\"A\",\"SUPRGDC\":\"0\","
                + "\"SUPSPDC\":\"2\",\"ISMRP\":\"N\",\"ISCOST\":\"" + cost + "\",\"LOT\":\"N\",\"SIZ\":\"N\"}]");
        // A single forward month in mode F, which the requirement spinner is asserted to select.
        backend.answer("CP_GETFRDMONTH", "{\"RESULT\":[{\"ID\":\"1\",\"MONTH\":\"JUN-2024\",\"MODE\":\"F\"}]}");
        // A single market product P9. Its code and its group G9 are asserted later in the row the
        // queue sends.
        backend.answer("CP_GETPRDMAR", "[{\"PRDCODE\":\"P9\",\"VRTNAME\":\"PRINTED SAREE\",\"SECNAME\":\"SAREES\",\"SECCODE\":\"12\","
                + "\"SECGRNO\":\"3\",\"GRPCODE\":\"G9\",\"TOTDES\":\"5\",\"CLSDES\":\"1\",\"AVLDES\":\"4\",\"PFRATE\":\"100\","
                + "\"PTRATE\":\"900\",\"TYP\":\"TEX\",\"MTR\":\"N\",\"SHAWL\":\"N\",\"IMAGE\":\"N\",\"PO_DET\":\"-\"}]");
        // setup() takes the activity through create, start and resume, so the supplier and month
        // requests are already under way when it returns.
        Design screen = Robolectric.buildActivity(Design.class, new Intent()).setup().get();
        // The quiet counter grows only while at least two forward requests have gone out and each
        // has its own alert. Any poll where the counts differ resets it to 0. For example, 2
        // requests with 1 alert gives 0, and 2 with 2 held for 15 polls in a row ends the wait,
        // which leaves time for a late request to show up.
        int[] quiet = {0};
        TestHost.waitFor(() -> {
            int asked = backend.calls("DES_ENT_GETDATE_BETA").size() + backend.calls("CP_GETPRDFRDMON").size();
            quiet[0] = asked > 1 && asked == alerts() ? quiet[0] + 1 : 0;
            return quiet[0] == 15;
        });
        // The first product request must have gone out in forward mode "F", before the switch to
        // market mode.
        assertEquals("F", backend.calls("CP_GETPRDFRDMON").get(0).get("MDE"));
        assertEquals("S100 - RANI TEX", ((Spinner) screen.findViewById(R.id.cp_supplier)).getSelectedItem().toString());
        assertEquals("JUN-2024", ((Spinner) screen.findViewById(R.id.cp_GetRequirement)).getSelectedItem().toString());

        // Tapping the market check switches the mode, and the P9 product text in the spinner shows
        // that the market products have loaded.
        screen.findViewById(R.id.cp_marchk).performClick();
        Spinner product = screen.findViewById(R.id.cp_forwardspin);
        TestHost.waitFor(() -> product.getSelectedItem().toString().startsWith("P9 - PRINTED SAREE"));
        return screen;
    }

    /** Design and shade images through the upload button, the gallery choice and the picker's result. */
    private void pickImages(Design screen) throws Exception {
        // Each name becomes a real 64 by 48 JPEG in the app's files dir, wrapped as a picker
        // Image. The first is the design picture and the second is the shade picture.
        ArrayList<Image> picked = new ArrayList<>();
        for (String name : new String[]{"design.jpg", "shade.jpg"}) {
            File jpg = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
            picked.add(new Image(name, jpg.getPath()));
        }
        // The upload button opens a dialog whose gallery row starts the picker activity. The
        // started intent is answered with RESULT_OK and the list under the "ImagePickerImages"
        // extra.
        screen.findViewById(R.id.cp_upload).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llGallery).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", picked));
    }

    private void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Submits and answers Yes until the design is saved (a refused try, images not compressed yet, shows a toast). */
    private void save(Design screen) {
        // Starting at -1 means the first poll never matches the toast count, which is 0 or more,
        // so the first submit always happens. After that, a fresh toast marks a refused try and
        // triggers another submit with Yes. The loop ends once a MaterialDialog is the latest
        // dialog.
        int[] toasts = {-1};
        TestHost.waitFor(() -> {
            if (ShadowDialog.getLatestDialog() instanceof MaterialDialog) {
                return true;
            }
            if (ShadowToast.shownToastCount() != toasts[0]) { // the last try was refused: images not ready yet
                toasts[0] = ShadowToast.shownToastCount();
                screen.findViewById(R.id.cp_submit).performClick();
                ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            }
            return false;
        });
    }

    /**
     * The "sup" button must start the offline queue screen, which is then built from that same
     * intent.
     */
    private OffLineSubmitActivity openQueue(Design screen) {
        screen.findViewById(R.id.sup).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(OffLineSubmitActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(OffLineSubmitActivity.class, next).setup().get();
    }

    @Test
    public void designIsKeptInTheOfflineQueueAndSentWithIt() throws Exception {
        // The queue's send call is answered with success here. The refused-queue test leaves it
        // unanswered and expects "Failed".
        backend.answer("CCP_DESIGNSUBMIT_ROOM", "{\"Success\":1,\"Msg\":\"SAVED\",\"Code\":\"1\"}");
        Design screen = openMarket("N");
        assertEquals("S100", backend.calls("CP_GETPRDMAR").get(0).get("SUPCODE"));
        pickImages(screen);
        type(screen, R.id.cp_designno, "D-21");
        type(screen, R.id.cp_prddesc, "MARKET PRINT");
        type(screen, R.id.cp_purrate, "450");
        save(screen);
        MaterialDialog saved = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Design Submitted Successfully", saved.getContentView().getText().toString());

        // The saved design must appear as one queued row, named by its description.
        RecyclerView queued = openQueue(screen).findViewById(R.id.recyclerview_tasks);
        TestHost.waitFor(() -> queued.getChildCount() == 1);
        assertEquals("MARKET PRINT", ((TextView) queued.getChildAt(0).findViewById(R.id.name)).getText().toString());

        // Sending from the saved dialog's positive button posts the queue. The DATA parameter
        // holds a JSON array whose first row is the design.
        saved.getActionButton(DialogAction.POSITIVE).performClick();
        TestHost.waitFor(() -> "Successfully".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject row = new JSONArray(backend.calls("CCP_DESIGNSUBMIT_ROOM").get(0).get("DATA")).getJSONObject(0);
        assertEquals("S100", row.getString("SUPCODE"));
        assertEquals("P9", row.getString("PRDCODE"));
        assertEquals("G9", row.getString("GRPCODE"));
        assertEquals("D-21", row.getString("PORDESG"));
        assertEquals("450", row.getString("PURRATE"));
        assertEquals("I", row.getString("REQMODE"));
        assertEquals("I", row.getString("SAMPTYP"));
        assertEquals("1000001", row.getString("ADDUSER"));
        // Two images were picked, so the design and colour images are filled. The third image
        // field stays "NONE".
        assertNotEquals("NONE", row.getString("DESIMAGE"));
        assertNotEquals("NONE", row.getString("CLRIMAGE"));
        assertEquals("NONE", row.getString("SLKIMAGE"));

        // Each poll opens a new queue screen, and the "No data found !!" toast shows that the sent
        // design has left the queue.
        TestHost.waitFor(() -> {
            openQueue(screen);
            return "No data found !!".equals(ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void loneDotInACostFieldWaitsForTheNumber() {
        // ISCOST "Y" puts the screen in cost mode. Typing a lone "." and then ".5" checks that the
        // half-typed value does not stop the later fab and cut costs from reaching the purchase
        // rate.
        Design screen = openMarket("Y");
        type(screen, R.id.cp_fabcost, ".");
        type(screen, R.id.cp_fabcost, ".5");
        type(screen, R.id.cp_cutcost, "250");
        assertEquals("251.00", ((EditText) screen.findViewById(R.id.cp_purrate)).getText().toString());
    }

    @Test
    public void entryRulesAndARefusedQueue() throws Exception {
        // Before any image is picked, the tests check the refusals in the order the screen reports
        // them: purchase rate 950, then an empty design number, then the missing design image
        // after Yes. Only the last of these reaches the save question, which asked() confirms.
        Design screen = openMarket("N");
        type(screen, R.id.cp_designno, "D-21");
        type(screen, R.id.cp_prddesc, "MARKET PRINT");
        type(screen, R.id.cp_purrate, "950");
        screen.findViewById(R.id.cp_submit).performClick();
        assertEquals("INVALID PURCHASE RATE", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.cp_purrate, "450");
        type(screen, R.id.cp_designno, "");
        screen.findViewById(R.id.cp_submit).performClick();
        assertEquals("Enter Valid Design Number", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.cp_designno, "D-21");
        screen.findViewById(R.id.cp_submit).performClick();
        assertTrue(asked());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestHost.waitFor(() -> "Kindly Check Design Image".equals(ShadowToast.getTextOfLatestToast()));

        // With images picked, the save goes through. After the negative button of the saved
        // dialog, the queue call is still expected, and with no reply set for it, a "Failed" toast
        // follows.
        pickImages(screen);
        save(screen);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        TestHost.waitFor(() -> !backend.calls("CCP_DESIGNSUBMIT_ROOM").isEmpty());
        TestHost.waitFor(() -> "Failed".equals(ShadowToast.getTextOfLatestToast()));
    }
}
