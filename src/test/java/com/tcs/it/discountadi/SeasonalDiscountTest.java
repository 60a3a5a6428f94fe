/*
 * Robolectric tests drive the two supplier discount screens against a scripted SOAP backend. Each
 * test queues canned replies with backend.answer before the click that triggers the call, then
 * clicks the real views. It then checks toasts, dialogs and the parameters recorded by
 * backend.calls. Setup logs in as an employee, mounts fake external storage and queues the
 * supplier and section-group replies that every test starts from. Shared helpers pick the first
 * supplier a search finds, confirm the group spinner and attach a letter pad through the camera
 * option.
 */
package com.tcs.it.discountadi;

import static com.tcs.it.readydespatch.Screens.clickOk;
import static com.tcs.it.readydespatch.Screens.item;
import static com.tcs.it.readydespatch.Screens.login;
import static com.tcs.it.readydespatch.Screens.row;
import static com.tcs.it.readydespatch.Screens.text;
import static com.tcs.it.readydespatch.Screens.waitForMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;
import com.tcs.it.readydespatch.Screens;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class SeasonalDiscountTest {

    /**
     * Three groups, but the supplier reply lists only 9 and 11 in SECLIST, and the seasonal
     * screen's default selection ("SILK, COTTON") covers just those two.
     */
    private static final String GROUPS = "[{\"SECNAME\":\"SILK\",\"SECGRNO\":\"9\"},{\"SECNAME\":\"COTTON\",\"SECGRNO\":\"11\"},"
            + "{\"SECNAME\":\"KIDS\",\"SECGRNO\":\"14\"}]";

    private final SoapBackend backend = TestHost.backend();

    @Before
    public void loginAndStorage() {
        login("e", "E100", "1");
        // Marks external storage as mounted and creates the public Pictures folder, so a photo
        // taken for the letter pad has a place to be written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
        // Every test picks a supplier, so the supplier search reply and the section-group reply
        // are queued here, before any screen is built.
        backend.answer("FAIR_GETSUPPLIER", "[{\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX - SALEM\",\"SECLIST\":\"9,11\"}]")
                .answer("GET_SECTION_GROUP", GROUPS);
    }

    /** Searches RAM in the supplier popup and picks the first supplier found. */
    private static void pickSupplier(Activity screen) {
        screen.findViewById(R.id.suppliername_search).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.supplier_info)).setText("RAM");
        popup.findViewById(R.id.Search).performClick();
        ListView found = popup.findViewById(R.id.search_recycler);
        // Clicks row 0 of the results, so the search has to find at least one supplier.
        found.performItemClick(row(found, 0), 0, 0);
    }

    /** Opens the group picker once it has its groups, taps the given rows and presses OK. */
    private static void pickGroups(View picker, int... taps) {
        Spinner spinner = (Spinner) picker;
        // Waits until the spinner adapter holds exactly one entry, the label of the current
        // selection, which shows the groups have loaded; opening it earlier would show an empty
        // choice list.
        TestHost.waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == 1);
        picker.performClick();
        ListView groups = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Each tap toggles the row at that position; with no taps, OK confirms the selection as it
        // stands.
        for (int i : taps) {
            groups.performItemClick(groups.getAdapter().getView(i, null, groups), i, i);
        }
        clickOk();
    }

    /**
     * Opens the upload dialog and chooses llGallery, the camera option; Screens.takePhoto runs
     * these clicks and supplies the capture.
     */
    private static void attachLetterPad(Activity screen) throws Exception {
        Screens.takePhoto(screen, () -> {
            screen.findViewById(R.id.upoad_buton).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.llGallery).performClick();
        });
    }

    @Test
    public void seasonalDiscountForTheSuppliersGroupsWithLetterPad() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist and its
        // first calls have been made.
        SupplierStockDiscount screen = Robolectric.buildActivity(SupplierStockDiscount.class).setup().get();
        assertEquals("Seasonable Discount", screen.getSupportActionBar().getTitle());
        pickSupplier(screen);
        assertEquals("S7 - RAM TEX", ((EditText) screen.findViewById(R.id.suppliername_search)).getText().toString());
        // The save button appears only after the groups have loaded; in seasonal mode
        // GET_SECTION_GROUP is asked with an empty CODE.
        TestHost.waitFor(() -> screen.findViewById(R.id.save_button).getVisibility() == View.VISIBLE);
        assertEquals("", backend.calls("GET_SECTION_GROUP").get(0).get("CODE"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.adi_dsicount_offerlayout).getVisibility());
        assertEquals("SILK, COTTON", ((Spinner) screen.findViewById(R.id.sectionspinner)).getSelectedItem());
        pickGroups(screen.findViewById(R.id.sectionspinner));

        EditText discount = screen.findViewById(R.id.adi_text);
        // 150 is refused as it is typed: the field gets an error and is cleared, so the save right
        // after still reports a missing discount.
        discount.setText("150");
        assertEquals("Please enter valid Discount", discount.getError());
        assertEquals("", discount.getText().toString());
        screen.findViewById(R.id.save_button).performClick();
        assertEquals("Please Enter Aadi Special Discount.", ShadowToast.getTextOfLatestToast());
        // A valid discount moves validation on to the missing letter pad.
        discount.setText("12.5");
        screen.findViewById(R.id.save_button).performClick();
        assertEquals("Please Upload Supplier Letter pad.", ShadowToast.getTextOfLatestToast());

        attachLetterPad(screen);
        assertEquals("ONE FILE ATTACHED", ((android.widget.Button) screen.findViewById(R.id.upoad_buton)).getText().toString());
        backend.answer("AADI_DISCOUNT_SUBMIT", "{\"Code\":1,\"Msg\":\"Saved\"}");
        screen.findViewById(R.id.save_button).performClick();
        waitForMessage("SAVE SUCCESSFULLY");
        // The submit call carries all rows as one JSON array in its json parameter, one object for
        // each of the two selected groups, with cotton at index 1.
        JSONArray sent = new JSONArray(backend.calls("AADI_DISCOUNT_SUBMIT").get(0).get("json"));
        assertEquals(2, sent.length());
        JSONObject cotton = sent.getJSONObject(1);
        assertEquals("S7", cotton.getString("Supcode"));
        assertEquals("11", cotton.getString("Secrgno"));
        assertEquals("COTTON", cotton.getString("Secname"));
        // type 1 marks a seasonal discount; the stock test below expects 2.
        assertEquals("1", cotton.getString("type"));
        assertEquals("12.5", cotton.getString("Spldis"));
        assertEquals("E100", cotton.getString("Adduser"));
        // The image is sent Base64-encoded, and PNG data begins with "iVBOR" in Base64.
        assertTrue(cotton.getString("baseimage").startsWith("iVBOR"));
        clickOk();
        // Confirming the success dialog starts this same screen again for a fresh entry.
        assertEquals(SupplierStockDiscount.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void stockBasedDiscountPerPeriodAndARefusedSave() throws Exception {
        SupplierStockDiscount screen = Robolectric.buildActivity(SupplierStockDiscount.class).setup().get();
        // Stock mode shows the per-period layout even before a supplier is picked.
        screen.findViewById(R.id.stock_checkbox).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.stock_based_layout).getVisibility());
        pickSupplier(screen);
        // Queued before the group is picked, because picking it is what calls getAadiDiscount.
        backend.answer("getAadiDiscount", "[{\"TITLE\":\"0-90 DAYS\",\"TOTVAL\":1234},{\"TITLE\":\"ABOVE 90 DAYS\",\"TOTVAL\":800}]");
        pickGroups(screen.findViewById(R.id.sectionspinner), 0);
        // In stock mode the group request carries the supplier code, not the empty CODE of
        // seasonal mode.
        assertEquals("S7", backend.calls("GET_SECTION_GROUP").get(0).get("CODE"));
        RecyclerView periods = screen.findViewById(R.id.stck_recyclerview);
        View period = item(periods, 0);
        // After tapping row 0, silk (group 9) is the selected group sent with the period request.
        assertEquals("9", backend.calls("getAadiDiscount").get(0).get("secgrno"));
        assertEquals("1234", text(period, R.id.stockvalue));
        // No period row has a discount yet, so save is refused.
        screen.findViewById(R.id.save_button).performClick();
        assertEquals("Please enter atleast one discounts.", ShadowToast.getTextOfLatestToast());
        ((EditText) period.findViewById(R.id.disocunt)).setText("5");
        // The row value is the percent of the stock value with the fraction dropped: 1234 × 5 /
        // 100 = 61.7, shown as 61.
        assertEquals("61", text(period, R.id.value));
        ((EditText) period.findViewById(R.id.disocunt)).setText("");
        screen.findViewById(R.id.save_button).performClick();
        assertEquals("Please enter atleast one discounts.", ShadowToast.getTextOfLatestToast());
        ((EditText) period.findViewById(R.id.disocunt)).setText("5");

        attachLetterPad(screen);
        // Code 0 means the save was refused.
        backend.answer("AADI_DISCOUNT_SUBMIT", "{\"Code\":0,\"Msg\":\"Failed\"}");
        screen.findViewById(R.id.save_button).performClick();
        waitForMessage("Update Failed, Please try again");
        // The first object describes the 0-90 DAYS period row.
        JSONObject sent = new JSONArray(backend.calls("AADI_DISCOUNT_SUBMIT").get(0).get("json")).getJSONObject(0);
        assertEquals("2", sent.getString("type"));
        assertEquals("0-90 DAYS", sent.getString("proDet"));
        assertEquals("5", sent.getString("Spldis"));
        assertEquals("1234", sent.getString("stockVal"));
        assertEquals("SILK", sent.getString("Secname"));
    }

    @Test
    public void supplierDiscountEntryFromTheManifestSavesTheSeasonalDiscount() throws Exception {
        // This screen reads its groups from SAMPLE_SECTION; getAadiDiscount answers with an empty
        // list.
        backend.answer("SAMPLE_SECTION", "[{\"SECNAME\":\"SILK\",\"SECGRNO\":\"9\"},{\"SECNAME\":\"COTTON\",\"SECGRNO\":\"11\"}]")
                .answer("getAadiDiscount", "[]");
        SupplierDiscountEntry screen = Robolectric.buildActivity(SupplierDiscountEntry.class).setup().get();
        // With no supplier chosen, save stops at the supplier check.
        screen.findViewById(R.id.save_button).performClick();
        assertEquals("Please Select Supplier Name", ShadowToast.getTextOfLatestToast());
        pickSupplier(screen);
        // tctSection joins the group names with commas and no spaces.
        TestHost.waitFor(() -> "SILK,COTTON".equals(text(screen.getWindow().getDecorView(), R.id.tctSection)));
        assertEquals("S7", backend.calls("SAMPLE_SECTION").get(0).get("CODE"));
        pickGroups(screen.findViewById(R.id.spnGrpSection));
        ((EditText) screen.findViewById(R.id.adi_text)).setText("10");
        screen.findViewById(R.id.save_button).performClick();
        assertEquals("Please Upload Supplier LetterPad", ShadowToast.getTextOfLatestToast());

        // A 40 by 30 JPEG is written to the app's files folder to be returned by the file-manager
        // pick.
        File pad = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pad.jpg");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", pad);
        screen.findViewById(R.id.upoad_buton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llFilemannager).performClick();
        // The file-manager option asks for ACTION_PICK; answering RESULT_OK with the file's Uri
        // attaches that file.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pad)));
        // The MediaStore provider is registered before the camera option is chosen below.
        Robolectric.setupContentProvider(Screens.MediaStand.class, MediaStore.AUTHORITY);
        screen.findViewById(R.id.upoad_buton).performClick(); // the camera, then cancelled: the picked pad stays
        ShadowDialog.getLatestDialog().findViewById(R.id.llGallery).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        backend.answer("AADI_DISCOUNT_SUBMIT", "{\"Success\":0,\"Msg\":\"Saved\"}");
        screen.findViewById(R.id.save_button).performClick();
        waitForMessage("SAVE SUCCESSFULLY");
        JSONArray sent = new JSONArray(backend.calls("AADI_DISCOUNT_SUBMIT").get(0).get("json"));
        assertEquals("11", sent.getJSONObject(1).getString("Secrgno"));
        // The discount 10 is carried on each group's object; index 0 is checked here.
        assertEquals("10", sent.getJSONObject(0).getString("Spldis"));
        // JPEG data begins with "/9j/" in Base64, so the attached image is the picked file, not a
        // photo.
        assertTrue(sent.getJSONObject(0).getString("baseimage").startsWith("/9j/"));

        screen.findViewById(R.id.save_button).performClick(); // saved again: the groups are sent once each
        TestHost.waitFor(() -> backend.calls("AADI_DISCOUNT_SUBMIT").size() == 2);
        // Still two objects, so the groups from the first save are not added a second time.
        assertEquals(2, new JSONArray(backend.calls("AADI_DISCOUNT_SUBMIT").get(1).get("json")).length());
        // tlsCalls counts two for this method, one for each save.
        assertEquals(2, backend.tlsCalls("AADI_DISCOUNT_SUBMIT"));
    }

    @Test
    public void creditOfTenMillionOrMoreShowsInFull() {
        SupplierStockDiscount screen = Robolectric.buildActivity(SupplierStockDiscount.class).setup().get();
        screen.findViewById(R.id.stock_checkbox).performClick();
        pickSupplier(screen);
        // A stock value of 250,000,000 for the only period.
        backend.answer("getAadiDiscount", "[{\"TITLE\":\"0-90 DAYS\",\"TOTVAL\":250000000}]");
        pickGroups(screen.findViewById(R.id.sectionspinner), 0);
        View period = item(screen.findViewById(R.id.stck_recyclerview), 0);
        ((EditText) period.findViewById(R.id.disocunt)).setText("5");
        // 5 percent of 250000000 is 12500000, over ten million; it has to show as plain digits
        // rather than in exponent form such as 1.25E7.
        assertEquals("12500000", text(period, R.id.value));
    }
}
