/*
 * Robolectric tests cover the design-photo screens against a stubbed backend. The employee screen
 * looks up supplier and product names by typed codes. The supplier screen loads its own supplier
 * list into a spinner. Both take a photo through the camera intent, whose output file the test
 * writes itself, and submit it with the entry fields. The tests check what APP_DESPHOTOSUBMIT
 * receives and the success and duplicate alerts. They also check the refusals for a missing
 * permission, empty fields, an unknown supplier and a second save without a new photo.
 */
package com.tcs.it.desighphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DesignPhotoTest {

    private SoapBackend backend;
    private SharedPreferences prefs;

    @Before
    public void login() {
        backend = TestHost.backend();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PREF", Context.MODE_PRIVATE);
        TestHost.waitFor(() -> !prefs.contains("menu")); // the app's start clears the prefs of a signed-out user
        // Permit "3,9," is the baseline login. The permission test narrows it to "3," and save is
        // then refused.
        prefs.edit().putString("type", "e").putString("loginid", "E100").putString("supcode", "E100")
                .putString("supname", "RAVI").putString("auth_key", "K1").putString("permit", "3,9,").commit();
        // the manifest's targetSdkVersion (34): the test set-up reports 24, under which a file Uri given to the camera goes to MediaStore
        RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = 34;
        // Both permissions are granted up front, so tapping the photo button starts the camera
        // intent without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Test
    public void employeeTypesSupplierAndProductTakesPhotoAndSubmits() throws Exception {
        EmpDesPhtActivity screen = Robolectric.buildActivity(EmpDesPhtActivity.class, new Intent()).setup().get();
        lookUp(screen, R.id.edt_supcode, "501", "ANU SILKS", R.id.txt_supname);
        lookUp(screen, R.id.edt_prdcode, "P1", "SAREE", R.id.txt_prdname);
        // Each lookup sends its typed code as CODE. The second request is the product one, and its
        // MODE is PRDNAME.
        assertEquals("501", backend.calls("App_DesPhot_GetName").get(0).get("CODE"));
        assertEquals("PRDNAME", backend.calls("App_DesPhot_GetName").get(1).get("MODE"));
        ((EditText) screen.findViewById(R.id.edt_purrate)).setText("250");
        ((EditText) screen.findViewById(R.id.edt_desno)).setText("D9");

        backend.answer("APP_DESPHOTOSUBMIT", "{\"Success\":1,\"Msg\":\"Saved\"}");
        photoAndSave(screen);
        TestHost.waitFor(() -> "Submitted Successfully...!".equals(message(ShadowAlertDialog.getLatestAlertDialog())));
        Map<String, String> sent = backend.calls("APP_DESPHOTOSUBMIT").get(0);
        assertEquals("501", sent.get("SUPCODE"));
        assertEquals("P1", sent.get("PRDCODE"));
        assertEquals("250", sent.get("DESRATE"));
        assertEquals("D9", sent.get("DESCODE"));
        assertEquals("E100", sent.get("ADDUSER"));
        assertEquals("e", sent.get("MODE"));
        // The photo goes as a text IMAGE parameter. Only a non-trivial length is checked, not its
        // content.
        assertTrue(sent.get("IMAGE").length() > 10);

        // a new design number after the success: the old photo is not sent again
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the success alert clears the design number. The next save with a new number
        // and no new photo is refused with the image toast, and the submit count stays at 1.
        TestHost.waitFor(() -> ((EditText) screen.findViewById(R.id.edt_desno)).getText().length() == 0);
        ((EditText) screen.findViewById(R.id.edt_purrate)).setText("250");
        ((EditText) screen.findViewById(R.id.edt_desno)).setText("D10");
        screen.findViewById(R.id.btn_save).performClick();
        assertEquals("Kindly Check Design Image", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.calls("APP_DESPHOTOSUBMIT").size());
    }

    @Test
    public void supplierWithNoSuppliersOnFileIsToldSoAndCannotSave() {
        // A supplier login (type "s", code 900) with an empty SUPPLIERS list gets the "no
        // supplier" alert, and save is then refused because the list never loaded.
        prefs.edit().putString("type", "s").putString("supcode", "900").commit();
        backend.answer("App_DesPhot_GetSupplier", "{\"SUPPLIERS\":[]}");
        SupDesPhtActivity screen = Robolectric.buildActivity(SupDesPhtActivity.class, new Intent()).setup().get();
        TestHost.waitFor(() -> "No Supplier Found Try Again ".equals(message(ShadowAlertDialog.getLatestAlertDialog())));
        screen.findViewById(R.id.btn_save).performClick();
        assertEquals("Supplier List Not Loaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void supplierPicksFromItsSupplierListTakesPhotoAndSubmits() throws Exception {
        prefs.edit().putString("type", "s").putString("supcode", "900").commit();
        backend.answer("App_DesPhot_GetSupplier", "{\"SUPPLIERS\":[{\"SUPCODE\":\"501\",\"SUPNAME\":\"ANU SILKS\"}]}");
        SupDesPhtActivity screen = Robolectric.buildActivity(SupDesPhtActivity.class, new Intent()).setup().get();
        Spinner suppliers = screen.findViewById(R.id.supname_spinner);
        TestHost.waitFor(() -> suppliers.getAdapter() != null);
        // The supplier screen requests its list with the logged-in code 900 as SGRCODE, and it
        // shows each entry as code and name joined by a dash.
        assertEquals("900", backend.calls("App_DesPhot_GetSupplier").get(0).get("SGRCODE"));
        assertEquals("501-ANU SILKS", suppliers.getSelectedItem().toString());
        lookUp(screen, R.id.edt_prdcode, "P1", "SAREE", R.id.txt_prdname);
        ((EditText) screen.findViewById(R.id.edt_purrate)).setText("250");
        ((EditText) screen.findViewById(R.id.edt_desno)).setText("D9");

        // An unsuccessful reply whose message is a unique-constraint error must show the
        // duplicate-entry alert.
        backend.answer("APP_DESPHOTOSUBMIT", "{\"Success\":0,\"Msg\":\"ORA-00001: unique constraint violated\"}");
        photoAndSave(screen);
        TestHost.waitFor(() -> "Entry Already Made Try Another Design".equals(message(ShadowAlertDialog.getLatestAlertDialog())));
        assertEquals("501", backend.calls("APP_DESPHOTOSUBMIT").get(0).get("SUPCODE"));
        assertEquals("s", backend.calls("APP_DESPHOTOSUBMIT").get(0).get("MODE"));
    }

    @Test
    public void saveNeedsPermissionNineFilledFieldsAndAKnownSupplier() {
        // Without 9 in the permits, save is refused at once. The photo button with empty fields is
        // refused separately with the invalid-entry toast.
        prefs.edit().putString("permit", "3,").commit();
        EmpDesPhtActivity screen = Robolectric.buildActivity(EmpDesPhtActivity.class, new Intent()).setup().get();
        screen.findViewById(R.id.btn_save).performClick();
        assertEquals("You Do Not Have This Permission", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.take_photo).performClick();
        assertEquals("Check For Invalid Entry", ShadowToast.getTextOfLatestToast());

        // A lookup reply with Success 0 for code 999 must give the "no supplier" alert once focus
        // leaves the field.
        backend.answer("App_DesPhot_GetName", "{\"Success\":0,\"Msg\":\"\",\"Name\":\"\"}");
        EditText code = screen.findViewById(R.id.edt_supcode);
        code.requestFocus();
        code.setText("999");
        screen.findViewById(R.id.edt_prdcode).requestFocus();
        TestHost.waitFor(() -> "No Supplier Found Try Again ".equals(message(ShadowAlertDialog.getLatestAlertDialog())));
    }

    /** Types a code, leaves the field and waits for the name the lookup shows. */
    private void lookUp(Activity screen, int field, String code, String name, int nameView) {
        // The lookup runs when focus leaves the code field, so the field is focused before typing
        // and focus is then moved to the design number.
        backend.answer("App_DesPhot_GetName", "{\"Success\":1,\"Msg\":\"\",\"Name\":\"" + name + "\"}");
        EditText edit = screen.findViewById(field);
        edit.requestFocus();
        edit.setText(code);
        screen.findViewById(R.id.edt_desno).requestFocus();
        TextView shown = screen.findViewById(nameView);
        TestHost.waitFor(() -> name.equals(shown.getText().toString()));
    }

    /** Takes the photo through the camera intent (the test writes the picture) and taps save until it is compressed. */
    private void photoAndSave(Activity screen) throws Exception {
        // The camera intent must be started for a result with an EXTRA_OUTPUT Uri. A 300 by 200
        // JPEG at quality 90 is written to that Uri's path, and the result is returned as
        // RESULT_OK with no data.
        screen.findViewById(R.id.take_photo).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream file = new FileOutputStream(out.getPath())) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, file);
        }
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        // Toasts are reset before each tap, so the loop ends on the first tap that raises no
        // toast: a refused save, with the photo not yet compressed, toasts.
        TestHost.waitFor(() -> {
            ShadowToast.reset();
            screen.findViewById(R.id.btn_save).performClick();
            return ShadowToast.getTextOfLatestToast() == null;
        });
    }

    /**
     * Returns null when no dialog has been shown. String.valueOf gives "null" for a dialog without
     * a message.
     */
    private static String message(AlertDialog dialog) {
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }
}
