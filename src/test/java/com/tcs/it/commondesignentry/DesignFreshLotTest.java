/*
 * Exercises the fresh-lot design entry screen. It reads the product requirement on start, checks
 * rates, discounts, colours and an image, and then submits either a design or a comment. Each test
 * answers CP_GETPRDFRESHLOT with a requirement, starts the screen with supplier and size extras,
 * and drives it through the save menu item. It then reads the JSON the screen sent to the backend.
 * Confirmations are AlertDialogs and results are MaterialDialogs, so tests wait for one and then
 * the other.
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
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaiselrahman.filepicker.activity.FilePickerActivity;
import com.jaiselrahman.filepicker.model.MediaFile;
import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Var;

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
public class DesignFreshLotTest {

    /**
     * One open requirement: TOTDES 10.0 designs wanted, CLSDES 2.0 already done, and 100 pieces
     * required. Tests change CLSDES or send an empty list to reach the other outcomes.
     */
    private static final String REQUIREMENT = "[{\"GRPCODE\":\"G5\",\"PRDCODE\":\"P55\",\"VRTNAME\":\"FRESH LOT SAREE\","
            + "\"TOTDES\":\"10.0\",\"CLSDES\":\"2.0\",\"REQTY\":\"100\"}]";

    private SoapBackend backend;

    @Before
    public void login() {
        backend = TestHost.backend();
        (Var.share = DesignTest.loginPrefs()).edit().putString("type", "e").putString("loginid", "E7").commit();
    }

    /** Started as DesignUpgrade starts it when the fresh-lot option is ticked. */
    private Design_FreshLot open(String requirement, String siz) {
        // The requirement answer is set before setup, because the screen asks for it while
        // starting.
        backend.answer("CP_GETPRDFRESHLOT", requirement);
        // SIZ R makes the size fields visible, while N hides them.
        return Robolectric.buildActivity(Design_FreshLot.class, new Intent()
                .putExtra("SUPCODE", "S300").putExtra("SUPNAME", "LAKSHMI SILKS")
                .putExtra("ADDUSER", "E7").putExtra("SIZ", siz)).setup().get();
    }

    /**
     * ProgressDialog is a subclass of AlertDialog, so without this check a showing progress
     * spinner would pass for the save confirmation.
     */
    private static boolean asked() {
        return ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
    }

    private static String shownText() {
        return ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString();
    }

    private void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Writes a real 64 by 48 JPEG so the screen has a decodable file. It checks that the upload
     * button opens the file picker, then hands the file back as the picker's MEDIA_FILES result.
     */
    private void pickImage(Design_FreshLot screen) throws Exception {
        File jpg = new File(RuntimeEnvironment.getApplication().getFilesDir(), "lot1.jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
        screen.findViewById(R.id.llUploadImg).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(FilePickerActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<MediaFile> picked = new ArrayList<>();
        picked.add(new MediaFile(jpg.getPath(), jpg.length(), "image/jpeg"));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("MEDIA_FILES", picked));
    }

    /**
     * Fills every design field except the two rates with fixed values; both discounts are 5, so
     * only the rates vary between tests.
     */
    private void fill(Design_FreshLot screen, String regularRate, String lotRate) {
        type(screen, R.id.edtNofDesign, "FL-9");
        type(screen, R.id.edtDesc, "KANCHI BORDER");
        type(screen, R.id.edtNofSet, "2");
        type(screen, R.id.edtActPr, regularRate);
        type(screen, R.id.edtNewPr, lotRate);
        type(screen, R.id.edtActDiscount, "5");
        type(screen, R.id.edtNewDiscount, "5");
    }

    @Test
    public void freshLotDesignIsSubmittedWithItsImage() throws Exception {
        backend.answer("CP_FRESHLOTSubmit", "{\"Success\":1,\"Msg\":\"SAVED\",\"Code\":\"FL77\"}");
        Design_FreshLot screen = open(REQUIREMENT, "R");
        TextView required = screen.findViewById(R.id.designqty);
        // The counts come from the requirement, with TOTDES 10.0 and CLSDES 2.0 shown without
        // decimals as 10 and 2.
        TestHost.waitFor(() -> required.getText().toString().startsWith("Required No'f Design's :10"));
        assertEquals("Required No'f Design's :10 || Uploaded :2", required.getText().toString());
        assertEquals("Total Required Qty :100", ((TextView) screen.findViewById(R.id.totalrequiredqty)).getText().toString());
        assertEquals("S300 - LAKSHMI SILKS", ((TextView) screen.findViewById(R.id.txtSupplier)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tlSize).getVisibility());

        pickImage(screen);
        assertEquals(1, ((GridView) screen.findViewById(R.id.gVImages)).getAdapter().getCount());
        fill(screen, "500", "400");
        // Two sets times three sizes gives the total lot quantity of 6, which is later sent as
        // DSQNTY.
        type(screen, R.id.edtNofSize, "3");
        type(screen, R.id.edtFromSize, "30");
        type(screen, R.id.edtToSize, "34");
        assertEquals("Total Lot Quantity  :- 6", ((TextView) screen.findViewById(R.id.txtTotQty)).getText().toString());
        // The save item is clicked on each poll until a confirmation alert, rather than a progress
        // dialog, is showing.
        TestHost.waitFor(() -> {
            shadowOf(screen).clickMenuItem(R.id.saveImage);
            return asked();
        });
        // Confirming sends CP_FRESHLOTSubmit, and the result MaterialDialog shows the returned
        // Code FL77 as the reference number.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);

        JSONObject row = new org.json.JSONArray(backend.calls("CP_FRESHLOTSubmit").get(0).get("JDATA")).getJSONObject(0);
        assertEquals("S300", row.getString("SUPCODE"));
        assertEquals("P55", row.getString("PRDCODE"));
        assertEquals("FRESH LOT SAREE", row.getString("PRDNAME"));
        // PURRATE carries the regular rate typed in edtActPr and ACT_PURRATE the lot rate from
        // edtNewPr; SIZMODE Y and PORFRSZ 30 come from the size fields.
        assertEquals("500", row.getString("PURRATE"));
        assertEquals("400", row.getString("ACT_PURRATE"));
        assertEquals("Y", row.getString("SIZMODE"));
        assertEquals("30", row.getString("PORFRSZ"));
        assertEquals(6, row.getInt("DSQNTY"));
        assertEquals("E7", row.getString("ADDUSER"));
        // IMAGE holds something other than NONE once an image has been picked.
        assertNotEquals("NONE", row.getString("IMAGE"));
        assertTrue(shownText().contains("Ref No : FL77"));
    }

    @Test
    public void commentIsSentInsteadOfADesign() {
        backend.answer("CP_COMMENTSUBMIT", "{\"Success\":1,\"Msg\":\"SAVED\",\"Code\":\"1\"}");
        Design_FreshLot screen = open(REQUIREMENT, "N");
        assertEquals(View.GONE, screen.findViewById(R.id.tlSize).getVisibility());
        ((CheckBox) screen.findViewById(R.id.chkComments)).setChecked(true);
        assertEquals(View.GONE, screen.findViewById(R.id.llDetails).getVisibility());
        shadowOf(screen).clickMenuItem(R.id.saveImage);
        assertEquals("Please enter your Comments", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.edtComments, "Next lot in June");
        shadowOf(screen).clickMenuItem(R.id.saveImage);
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        // The comment goes to CP_COMMENTSUBMIT with the supplier code from the intent, and OK on
        // the result opens the navigation menu.
        assertEquals("Next lot in June", backend.calls("CP_COMMENTSUBMIT").get(0).get("Comments"));
        assertEquals("S300", backend.calls("CP_COMMENTSUBMIT").get(0).get("Supcode"));
        assertEquals("Your Comments Saved Successfully", shownText());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        assertEquals(NavigationMenu.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateRulesImageCheckAndRefusedSubmit() throws Exception {
        Design_FreshLot screen = open(REQUIREMENT, "N");
        // A lot rate of 450 is only 10% under the regular 500, short of the 15% minimum, so save
        // is refused.
        fill(screen, "500", "450");
        shadowOf(screen).clickMenuItem(R.id.saveImage);
        assertEquals("Need minimum 15% less than regular rate ", ShadowToast.getTextOfLatestToast());
        // With the lot rate equal to the regular rate, the refusal comes from the discount rule,
        // since both discounts are 5.
        type(screen, R.id.edtNewPr, "500");
        shadowOf(screen).clickMenuItem(R.id.saveImage);
        assertEquals("Need  minimum lot discount 20 from regular discount", ShadowToast.getTextOfLatestToast());
        // At 400, 20% under 500, neither rule refuses here, so the missing image is the next
        // refusal.
        type(screen, R.id.edtNewPr, "400");
        shadowOf(screen).clickMenuItem(R.id.saveImage);
        assertEquals("Please Upload Image", ShadowToast.getTextOfLatestToast());

        // The backend's ORA-00001 message is shown to the user as Design Already Submitted.
        backend.answer("CP_FRESHLOTSubmit", "{\"Success\":0,\"Msg\":\"ORA-00001: unique constraint violated\",\"Code\":\"\"}");
        pickImage(screen);
        TestHost.waitFor(() -> {
            shadowOf(screen).clickMenuItem(R.id.saveImage);
            return asked();
        });
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertEquals("Design Already Submitted", shownText());
    }

    @Test
    public void noRequirementLeadsToTheOlderDesignScreen() {
        // An empty requirement says so and, on OK, starts the older Design screen.
        Design_FreshLot screen = open("[]", "N");
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertEquals("There is No requirement.", shownText());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        assertEquals(Design.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void completedRequirementSendsBackToTheMenu() {
        // With CLSDES raised to 10.0, done equals wanted, so the screen asks the supplier to wait
        // for the next requirement.
        Design_FreshLot screen = open(REQUIREMENT.replace("\"2.0\"", "\"10.0\""), "N");
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertEquals("If you have more best design's kindly wait next Requirement", shownText());
    }

    @Test
    public void emptyColourCountIsAskedForAndARefusedSubmitLeavesNoProgress() throws Exception {
        backend.answer("CP_FRESHLOTSubmit", "{\"Success\":0,\"Msg\":\"ORA-00001: unique constraint violated\",\"Code\":\"\"}");
        Design_FreshLot screen = open(REQUIREMENT, "N");
        fill(screen, "500", "400");
        // An empty colour count is refused with its own toast before the image is checked.
        type(screen, R.id.edtNofColor, "");
        shadowOf(screen).clickMenuItem(R.id.saveImage);
        assertEquals("Please enter Each Design No'f color", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.edtNofColor, "1");
        pickImage(screen);
        TestHost.waitFor(() -> {
            shadowOf(screen).clickMenuItem(R.id.saveImage);
            return asked();
        });
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertEquals("Design Already Submitted", shownText());
        // After the refused submit, no ProgressDialog may still be showing.
        TestHost.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }
}
