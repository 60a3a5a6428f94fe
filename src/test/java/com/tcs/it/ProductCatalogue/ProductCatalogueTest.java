/*
 * Robolectric tests for the product catalogue and the photo upload dialog opened from a design in
 * PrdDesignDetails. The upload helper signs in as a supplier, loads one design, ticks a shoot type
 * and clicks the design; it keeps the activity in details so later steps can feed it activity
 * results and permission answers. The tests then drive the dialog: gallery or camera picks, WSP
 * entry and submit. They check the JSON sent in the DATA parameter of PH_GETDESIGNSUBMIT and, for
 * other shoots, the file uploaded to the FTP root. Replies are always registered before the step
 * that triggers the request.
 */
package com.tcs.it.ProductCatalogue;

import static com.tcs.it.readydespatch.Screens.clickRow;
import static com.tcs.it.readydespatch.Screens.login;
import static com.tcs.it.readydespatch.Screens.row;
import static com.tcs.it.readydespatch.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nguyenhoanglam.imagepicker.model.Image;
import com.tcs.backend.SoapBackend;
import com.tcs.it.CounterReport.Steps;
import com.tcs.it.R;
import com.tcs.it.TestHost;
import com.tcs.it.readydespatch.Screens;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ProductCatalogueTest {

    /**
     * One design row. DESPATH "-" is what a photo-shoot submit is expected to send back as
     * IMGPATH. ENTYEAR and ENTNUMB name the FTP folder, 2026_88, for other-shoot uploads.
     */
    private static final String DESIGNS = "[{\"ENTYEAR\":\"2026\",\"ENTNUMB\":\"88\",\"SUPCODE\":\"S7\",\"SUPNAME\":\"RAM TEX\","
            + "\"PORDESG\":\"D12\",\"DESPATH\":\"-\",\"ISSILK\":\"COTTON\",\"NOOFSET\":\"2\",\"NOOFCLR\":\"4\",\"NOOFSIZE\":\"1\","
            + "\"QUANTITY\":\"40\",\"PURRATE\":\"850\",\"PRDCODE\":\"P55\",\"GRPCODE\":\"G7\",\"PRDNAME\":\"SILK SAREE\",\"SALRATE\":\"1299\"}]";

    private final SoapBackend backend = TestHost.backend();

    @After
    public void settle() {
        Steps.settle();
    }
    /**
     * Set by upload() and read by pickFront and the picker and permission tests, which must
     * deliver results to this same activity instance.
     */
    private PrdDesignDetails details;

    /** Opens the design details, picks the kind of shoot and the first design; gives the upload dialog. */
    private Dialog upload(int shoot) {
        login("s", "S7", "");
        backend.answer("PH_GETDESIGNDET", DESIGNS);
        PrdDesignDetails screen = details = Robolectric.buildActivity(PrdDesignDetails.class).setup().get();
        ListView designs = screen.findViewById(R.id.ctListDet);
        // The first row is rendered before the click so the adapter has built its view.
        row(designs, 0);
        ((CheckBox) screen.findViewById(shoot)).setChecked(true);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llPhotoUpload).getVisibility());
        designs.performItemClick(designs.getAdapter().getView(0, null, designs), 0, 0);
        // The upload dialog is the most recently shown dialog once the item click returns.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void catalogueDesignOpensItsDetailsAndThePhotoShootIsSubmitted() throws Exception {
        login("s", "S7", "");
        backend.answer("PH_GETDESIGNDET", DESIGNS);
        PrdCatlogueMain catalogue = Robolectric.buildActivity(PrdCatlogueMain.class).setup().get();
        // Row mapping: PORDESG gives the design number, NOOFCLR the colour count, NOOFSET the set
        // count, PURRATE the WSP, SALRATE the MRP, and PRDCODE "/" PRDNAME the product.
        View design = row((ListView) catalogue.findViewById(R.id.ctListDet), 0);
        assertEquals("D12", text(design, R.id.txtDesignNO));
        assertEquals("4", text(design, R.id.txtNoOfClr));
        assertEquals("2", text(design, R.id.txtNoOfSet));
        assertEquals("850", text(design, R.id.txtWSP));
        assertEquals("1299", text(design, R.id.txtMRP));
        assertEquals("P55/SILK SAREE", text(design, R.id.txtPrdCode));
        // The design request carries the supplier login id as SGRCODE.
        assertEquals("S7", backend.calls("PH_GETDESIGNDET").get(0).get("SGRCODE"));
        assertEquals("K1", backend.calls("PH_GETDESIGNDET").get(0).get("AuthKey"));
        assertEquals(PrdDesignDetails.class.getName(), clickRow(catalogue, R.id.ctListDet, 0).getComponent().getClassName());

        // The dialog requests the shoot date as it opens, so both replies must exist before
        // upload() runs.
        backend.answer("PH_GETPHOTODATE", "[{\"SHOOTDATE\":\"05-JAN-2027\"}]")
                .answer("PH_GETDESIGNSUBMIT", "{\"Success\":1,\"Msg\":\"Saved\"}");
        Dialog dialog = upload(R.id.chkPhotoShoot);
        // The shoot date arrives asynchronously and is written into edtUploadDate.
        TestHost.waitFor(() -> "05-JAN-2027".equals(text(dialog.getWindow().getDecorView(), R.id.edtUploadDate)));
        assertEquals("88", backend.calls("PH_GETPHOTODATE").get(0).get("ENTNUMB"));
        // Index 1 is the details screen's own load; index 0 was the catalogue's.
        assertEquals("S7", backend.calls("PH_GETDESIGNDET").get(1).get("SGRCODE"));
        ((TextView) dialog.findViewById(R.id.edtPerWSP)).setText("150");
        dialog.findViewById(R.id.btnImageSubmit).performClick();
        TestHost.waitFor(() -> "Image Saved Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // DATA is a JSON array in string form; the single design's submit record is its first
        // object.
        JSONObject sent = new JSONArray(backend.calls("PH_GETDESIGNSUBMIT").get(0).get("DATA")).getJSONObject(0);
        assertEquals("2026", sent.getString("ENTYEAR"));
        // ISPHTSHT is "Y" for a photo shoot and "N" for an other shoot, as the next test checks.
        assertEquals("Y", sent.getString("ISPHTSHT"));
        assertEquals("05-JAN-2027", sent.getString("SHOOTDATE"));
        assertEquals("150", sent.getString("WSPPERPHT"));
        // With no images uploaded, IMGPATH carries the design's DESPATH unchanged.
        assertEquals("-", sent.getString("IMGPATH"));
        assertEquals("1299", sent.getString("SALRATE"));
    }

    /** Multi Upload in the dialog, picking one front photo from the gallery. */
    private void pickFront(Dialog dialog) throws Exception {
        // A real 80 by 60 JPEG is written so that decoding the picked file succeeds.
        File photo = File.createTempFile("front", ".jpg");
        ImageIO.write(new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        dialog.findViewById(R.id.btnMultiUpload).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llGallery).performClick();
        ArrayList<Image> picked = new ArrayList<>();
        // The picked image's name becomes the file name on the FTP server.
        picked.add(new Image("D12_front.jpg", photo.getPath()));
        Intent picker = shadowOf(details).getNextStartedActivityForResult().intent;
        // The image picker library returns its selection under "ImagePickerImages".
        shadowOf(details).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", picked));
    }

    @Test
    public void otherShootImagesGoToTheFtpFolderOfTheDesign() throws Exception {
        Path ftp = TestHost.ftpRoot();
        // The base folder must exist on the server; the design's own folder beneath it is created
        // by the upload.
        Files.createDirectories(ftp.resolve("ANDROID/PRODUCT_PHOTOSHOOT"));
        backend.answer("PH_GETDESIGNSUBMIT", "{\"Success\":1,\"Msg\":\"Saved\"}");
        Dialog dialog = upload(R.id.chkOtherShoot);
        pickFront(dialog);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btnImageSubmit).getVisibility());
        dialog.findViewById(R.id.btnImageSubmit).performClick();
        TestHost.waitFor(() -> "Image Saved Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // Uploads land in ENTYEAR_ENTNUMB, here 2026_88, under the file name of the picked image.
        assertTrue(Files.exists(ftp.resolve("ANDROID/PRODUCT_PHOTOSHOOT/2026_88/D12_front.jpg")));
        JSONObject sent = new JSONArray(backend.calls("PH_GETDESIGNSUBMIT").get(0).get("DATA")).getJSONObject(0);
        // For other shoots IMGPATH is the server URL of that design folder, ending in a slash.
        assertEquals("ftp://files.example/ANDROID/PRODUCT_PHOTOSHOOT/2026_88/", sent.getString("IMGPATH"));
        assertEquals("N", sent.getString("ISPHTSHT"));
    }

    @Test
    public void otherShootSubmitAfterACancelledRepickAsksForTheImages() throws Exception {
        Dialog dialog = upload(R.id.chkOtherShoot);
        pickFront(dialog);
        // Opening Multi Upload again and cancelling must drop the earlier pick, so the submit
        // below finds no images.
        dialog.findViewById(R.id.btnMultiUpload).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        dialog.findViewById(R.id.btnImageSubmit).performClick();
        assertEquals("Please Upload Front and Back Images", ShadowToast.getTextOfLatestToast());
        // A rejected submit keeps the dialog open.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aPhotoPickedThroughTheSecondImageButtonShowsInTheSecondSlot() throws Exception {
        File photo = File.createTempFile("second", ".jpg");
        ImageIO.write(new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        Dialog dialog = upload(R.id.chkOtherShoot);
        dialog.findViewById(R.id.btnImg2).performClick();
        // Item 0 of the source chooser starts the gallery picker for a result.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        Intent picker = shadowOf(details).getNextStartedActivityForResult().intent;
        shadowOf(details).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertNotNull(((ImageView) dialog.findViewById(R.id.Image2)).getDrawable());
        // The picked photo fills only the slot whose button started the pick.
        assertNull(((ImageView) dialog.findViewById(R.id.Image1)).getDrawable());
    }

    @Test
    public void permissionsGrantedAtTheRequestLetTheCameraTakeThePhoto() {
        Dialog dialog = upload(R.id.chkOtherShoot);
        // Opening the upload dialog requested permissions. Granting them here, two results for the
        // two permissions, is what lets the camera option proceed.
        ShadowActivity.PermissionsRequest asked = shadowOf(details).getLastRequestedPermission();
        details.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // A content provider is registered under the MediaStore authority so the camera option's
        // MediaStore calls have a provider to reach.
        Robolectric.setupContentProvider(Screens.MediaStand.class, MediaStore.AUTHORITY);
        dialog.findViewById(R.id.btnImg1).performClick();
        // Item 1 of the source chooser is the camera; it must start an image-capture intent.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(details).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void aClosedUploadDialogStopsCyclingItsMessageColour() {
        Dialog dialog = upload(R.id.chkOtherShoot);
        TextView message = dialog.findViewById(R.id.txtMessage);
        dialog.cancel();
        // The colour is sampled one second after the cancel, and again a second later. Equal
        // samples show the cycling stopped with the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int colour = message.getCurrentTextColor();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(colour, message.getCurrentTextColor());
    }

    @Test
    public void photoShootNeedsWspAndAFailedSaveIsShown() {
        backend.answer("PH_GETPHOTODATE", "[{\"SHOOTDATE\":\"05-JAN-2027\"}]")
                .answer("PH_GETDESIGNSUBMIT", "{\"Success\":0,\"Msg\":\"Closed\"}");
        Dialog dialog = upload(R.id.chkPhotoShoot);
        // The submit button only appears once the shoot date has loaded.
        TestHost.waitFor(() -> dialog.findViewById(R.id.btnImageSubmit).getVisibility() == View.VISIBLE);
        dialog.findViewById(R.id.btnImageSubmit).performClick();
        // A photo-shoot submit with empty WSP per photo is rejected before any request is sent.
        assertEquals("Please enter WSP per Photo", ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.edtPerWSP)).setText("150");
        dialog.findViewById(R.id.btnImageSubmit).performClick();
        // Success 0 in the reply is shown as the failed-update toast.
        TestHost.waitFor(() -> "Update failed.. Please try again".equals(ShadowToast.getTextOfLatestToast()));
    }
}
