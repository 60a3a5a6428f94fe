/*
 * Covers the non-design item entry screen under Robolectric. It loads one supplier and one product
 * from scripted answers and checks the input rules on submit. It picks images through the gallery
 * flow and sends rows to ND_DESIGNSUBMIT_UPGRADE, one row per checked size for a footwear section.
 * login() keeps the prefs in Var.share and writes a supplier sign-in, and open() scripts both list
 * answers for a section code and waits for the product spinner. pickImage(), asked() and submit()
 * then carry a submission through the picker, the compression wait and the save question.
 */
package com.tcs.it.NonDesignEntry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nguyenhoanglam.imagepicker.model.Image;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class NonDesignTest {

    private SoapBackend backend;

    @Before
    public void login() {
        backend = TestHost.backend();
        (Var.share = DesignTest.loginPrefs()).edit().putString("type", "s").putString("supcode", "S100").putString("loginid", "S100").commit();
    }

    private NonDesign open(String seccode) {
        // The section code is the only varying input: with "47" the screen opens a size dialog fed
        // by ND_GETSIZE, and with "12" it does not.
        backend.answer("ND_GETSUPPLIER", "[{\"SUPCODE\":\"S100\",\"SUPNAME\":\"RANI TEX\",\"SECCODE\":\"" + seccode
                + "\",\"SECNAME\":\"SAREES\",\"PRDCODE\":\"P1\",\"GRPCODE\":\"G1\"}]");
        backend.answer("CP_GETPRDMAR", "[{\"PRDCODE\":\"P7\",\"VRTNAME\":\"COTTON SAREE\",\"SECNAME\":\"SAREES\",\"SECCODE\":\""
                + seccode + "\",\"SECGRNO\":\"3\",\"GRPCODE\":\"G7\",\"TOTDES\":\"5\",\"CLSDES\":\"1\",\"AVLDES\":\"4\","
                + "\"PFRATE\":\"100\",\"PTRATE\":\"900\",\"TYP\":\"TEX\",\"MTR\":\"N\",\"SHAWL\":\"N\",\"IMAGE\":\"N\",\"PO_DET\":\"-\"}]");
        NonDesign screen = Robolectric.buildActivity(NonDesign.class, new Intent().putExtra("SECNAME", "SAREES")).setup().get();
        Spinner product = screen.findViewById(R.id.nd_Product);
        // Waits until the product spinner holds exactly the one CP_GETPRDMAR row.
        TestHost.waitFor(() -> product.getAdapter() != null && product.getAdapter().getCount() == 1);
        return screen;
    }

    /** Picks one image through the upload button, the gallery choice and the picker's result. */
    private void pickImage(NonDesign screen) throws Exception {
        File jpg = new File(RuntimeEnvironment.getApplication().getFilesDir(), "design1.jpg");
        // Writes a real 64 by 48 JPEG so the screen's compression step has an image it can decode.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
        screen.findViewById(R.id.nd_Upload).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llGallery).performClick();
        // The gallery choice starts the picker activity. Its result returns the picked list under
        // "ImagePickerImages", the same way the picker would.
        Intent picker = shadowOf(screen).getNextStartedActivity();
        ArrayList<Image> picked = new ArrayList<>();
        picked.add(new Image("design1.jpg", jpg.getPath()));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", picked));
    }

    private void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static boolean asked() {
        // ProgressDialog extends AlertDialog, so it is excluded here; otherwise a progress spinner
        // would count as the save question.
        return ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
    }

    /** Clicks submit until the images are compressed and the save question shows, then answers Yes. */
    private void submit(NonDesign screen) {
        // A click made before compression ends shows no question, so the loop stops at the first
        // click that does.
        TestHost.waitFor(() -> {
            screen.findViewById(R.id.nd_submit).performClick();
            return asked();
        });
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void nonDesignSupplierSubmitsItemWithImageAndDesignNumber() throws Exception {
        backend.answer("ND_DESIGNSUBMIT_UPGRADE", "{\"Success\":1,\"Msg\":\"SAVED\",\"Code\":\"ND901\"}");
        NonDesign screen = open("12");
        assertEquals("S100", backend.calls("ND_GETSUPPLIER").get(0).get("CODE"));
        assertEquals("S100", backend.calls("CP_GETPRDMAR").get(0).get("SUPCODE"));
        // The design count starts at 1 once the product has loaded.
        assertEquals("1", ((EditText) screen.findViewById(R.id.nd_NofDesign)).getText().toString());

        pickImage(screen);
        type(screen, R.id.nd_Discount, "5");
        type(screen, R.id.nd_Desc, "COTTON PRINT");
        type(screen, R.id.nd_PR, "400");
        type(screen, R.id.nd_MRP, "650");
        type(screen, R.id.nd_btn1, "D-11");
        submit(screen);
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);

        JSONObject row = new JSONArray(backend.calls("ND_DESIGNSUBMIT_UPGRADE").get(0).get("DATA")).getJSONObject(0);
        assertEquals("S100", row.getString("SUPCODE"));
        assertEquals("P7", row.getString("PRDCODE"));
        assertEquals("G7", row.getString("GRPCODE"));
        assertEquals("400", row.getString("PURRATE"));
        assertEquals("650", row.getString("MRP"));
        assertEquals("D-11", row.getString("DESNO1"));
        assertEquals("N", row.getString("ISFOOT"));
        assertEquals("1000001", row.getString("ADDUSER"));
        // The one picked image fills IMAGE1, while IMAGE2 stays "NONE" because only one design was
        // asked for.
        assertNotEquals("NONE", row.getString("IMAGE1"));
        assertEquals("NONE", row.getString("IMAGE2"));
        MaterialDialog done = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(done.getContentView().getText().toString().contains("Ref No : ND901"));
    }

    @Test
    public void footwearSupplierSendsOneRowPerCheckedSize() throws Exception {
        // There are two size ranges, so the dialog lists two rows; only the second, KIDS 1 to 5,
        // is checked and given rates below.
        backend.answer("ND_GETSIZE", "{\"RESULT\":[{\"SECTION\":\"GENTS\",\"FSIZE\":\"6\",\"TSIZE\":\"10\"},"
                + "{\"SECTION\":\"KIDS\",\"FSIZE\":\"1\",\"TSIZE\":\"5\"}]}");
        backend.answer("ND_DESIGNSUBMIT_UPGRADE", "{\"Success\":1,\"Msg\":\"SAVED\",\"Code\":\"ND902\"}");
        NonDesign screen = open("47");
        // For section 47 the size dialog opens on its own after loading, so the test waits for its
        // list and then for both rows.
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView) != null);
        Dialog sizes = ShadowDialog.getLatestDialog();
        TestHost.waitFor(() -> ((RecyclerView) sizes.findViewById(R.id.recyclerView)).getChildCount() == 2);
        RecyclerView rows = sizes.findViewById(R.id.recyclerView);
        rows.getChildAt(1).findViewById(R.id.chkSize).performClick();
        ((EditText) rows.getChildAt(1).findViewById(R.id.edtPurRate)).setText("300");
        ((EditText) rows.getChildAt(1).findViewById(R.id.edtMrp)).setText("499");
        sizes.findViewById(R.id.okButton).performClick();
        // The size label lists each checked range as "SECTION : FROMxTO , ", here a single entry.
        assertEquals("KIDS : 1X5 , ", ((TextView) screen.findViewById(R.id.nd_Size)).getText().toString());

        pickImage(screen);
        type(screen, R.id.nd_Discount, "0");
        type(screen, R.id.nd_Desc, "KIDS SANDAL");
        type(screen, R.id.nd_btn1, "F-2");
        submit(screen);
        TestHost.waitFor(() -> !backend.calls("ND_DESIGNSUBMIT_UPGRADE").isEmpty());

        JSONArray data = new JSONArray(backend.calls("ND_DESIGNSUBMIT_UPGRADE").get(0).get("DATA"));
        // One checked size gives exactly one row, carrying that size's range and rates with ISFOOT
        // "Y".
        assertEquals(1, data.length());
        assertEquals("1", data.getJSONObject(0).getString("FSIZE"));
        assertEquals("5", data.getJSONObject(0).getString("TSIZE"));
        assertEquals("300", data.getJSONObject(0).getString("PURRATE"));
        assertEquals("Y", data.getJSONObject(0).getString("ISFOOT"));
    }

    @Test
    public void entryRulesAndFailureAnswers() throws Exception {
        NonDesign screen = open("12");
        type(screen, R.id.nd_Desc, "COTTON PRINT");
        // The rules run in order: discount, then purchase rate against MRP, where 700 over 650 is
        // refused. Images and design numbers come last, and a design number without an image still
        // fails.
        screen.findViewById(R.id.nd_submit).performClick();
        assertEquals("Discount is not valid", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.nd_Discount, "5");
        type(screen, R.id.nd_PR, "700");
        type(screen, R.id.nd_MRP, "650");
        screen.findViewById(R.id.nd_submit).performClick();
        assertEquals("Purchase rate is higher than MRP", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.nd_PR, "400");
        screen.findViewById(R.id.nd_submit).performClick();
        assertEquals("Kindly upload all design images and enter all design number", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.nd_btn1, "D-11");
        screen.findViewById(R.id.nd_submit).performClick();
        assertEquals("Kindly upload all design images and enter all design number", ShadowToast.getTextOfLatestToast());
        assertFalse(asked());

        backend.answer("ND_DESIGNSUBMIT_UPGRADE", "{\"Success\":0,\"Msg\":\"INVALID PURCHASE RATE KINDLY TRY AGAIN\",\"Code\":\"\"}");
        pickImage(screen);
        submit(screen);
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        // The server text "INVALID PURCHASE RATE KINDLY TRY AGAIN" is shown rewritten. The next
        // test shows another message placed verbatim after "Error : ".
        assertEquals("Error : Invalid Purchase Rate", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
    }

    @Test
    public void tooManyDesignsAndOtherFailureAnswersAreTold() throws Exception {
        NonDesign screen = open("12");
        type(screen, R.id.nd_Discount, "5");
        type(screen, R.id.nd_Desc, "COTTON PRINT");
        type(screen, R.id.nd_PR, "400");
        type(screen, R.id.nd_MRP, "650");
        type(screen, R.id.nd_btn1, "D-11");
        // Eleven designs is above the limit of 10, so submit stops at a toast before any question.
        type(screen, R.id.nd_NofDesign, "11");
        screen.findViewById(R.id.nd_submit).performClick();
        assertEquals("Maximum no of Design 10 only allowed", ShadowToast.getTextOfLatestToast());
        assertFalse(asked());

        type(screen, R.id.nd_NofDesign, "1");
        backend.answer("ND_DESIGNSUBMIT_UPGRADE", "{\"Success\":0,\"Msg\":\"DESIGN NUMBER ALREADY EXISTS\",\"Code\":\"\"}");
        pickImage(screen);
        submit(screen);
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertEquals("Error : DESIGN NUMBER ALREADY EXISTS", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        // After a failure answer, any progress dialog must also be closed.
        TestHost.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    @Test
    public void noSupplierAndNoDesignCountAreTold() {
        backend.answer("ND_GETSUPPLIER", "[]");
        NonDesign screen = Robolectric.buildActivity(NonDesign.class, new Intent().putExtra("SECNAME", "SAREES")).setup().get();
        // An empty supplier list ends in an alert, which the test waits for before trying to
        // submit.
        TestHost.waitFor(NonDesignTest::asked);
        type(screen, R.id.nd_Discount, "5");
        screen.findViewById(R.id.nd_submit).performClick();
        assertEquals("Kindly select Supplier", ShadowToast.getTextOfLatestToast());
        // With the design count cleared, the upload button refuses to start and shows this toast
        // instead.
        type(screen, R.id.nd_NofDesign, "");
        screen.findViewById(R.id.nd_Upload).performClick();
        assertEquals("Minimum no of Color atleast More than 1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void supplierListFailureIsReported() {
        // Nothing is answered for the supplier list in this test, so its load fails and the screen
        // reports it in an alert.
        Robolectric.buildActivity(NonDesign.class, new Intent().putExtra("SECNAME", "SAREES")).setup();
        TestHost.waitFor(NonDesignTest::asked);
        assertEquals("Something went wrong. Please try again",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
