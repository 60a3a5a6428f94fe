/*
 * Robolectric tests of the screens reached from the menu's account actions. EditProfile shows the
 * purchase and payment contacts and changes the profile photo. The other screens are
 * BranchActivity, BillingAddress and NotificationActivity. account() registers a profile answer
 * with a PNG photo and a signed-in supplier login in the preferences, then builds EditProfile and
 * runs the main looper for 100 ms. For the photo test, MediaStoreScan is registered under the
 * MediaStore authority to record the file path the camera result is read from. The test writes its
 * photo there before it delivers the camera result.
 */
package com.tcs.it.menus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tcs.backend.SoapBackend;
import com.tcs.it.AppStartTest;
import com.tcs.it.R;
import com.tcs.it.TestHost;
import com.tcs.it.fragments.PAYMENTContact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * This makes a real PNG of an 8x8 bitmap, so the profile image and the uploaded file decode as
     * images. PNG is lossless, so the quality value has no effect.
     */
    private static byte[] photo() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    /** My Account of a signed-in supplier, its profile on the stand-in. */
    private static EditProfile account(SoapBackend backend) {
        // NO_WRAP keeps the Base64 on one line inside the JSON string. SUPMOBIP holds two
        // comma-separated numbers that the screen splits into mobile1 and mobile2. SUPMOBIA holds
        // one, so the payment mobile2 shows "-".
        backend.answer("App_GetSUPPROFILE", "[{\"Supcode\":\"S100\",\"IMAGE\":\""
                + Base64.encodeToString(photo(), Base64.NO_WRAP) + "\",\"SUPCODE\":\"S100\","
                + "\"SUPNAMEP\":\"RAVI\",\"SUPMAILP\":\"ravi@example.com\",\"SUPMOBIP\":\"9876543210,9876500000\","
                + "\"SUPNAMEA\":\"MANI\",\"SUPMAILA\":\"mani@example.com\",\"SUPMOBIA\":\"9123456780\"}]");
        // commit() writes synchronously, so the login values are stored before EditProfile reads
        // them during setup.
        AppStartTest.prefs().edit().putInt("login", 1).putString("type", "s").putString("loginid", "9876543210")
                .putString("supname", "ALPHA SILKS").commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditProfile screen = Robolectric.buildActivity(EditProfile.class).setup().get();
        // Running the main looper for 100 ms lets the work the screen posts after setup run before
        // the test goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return screen;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void myAccountShowsThePurchaseContactAndSavesItsChanges() {
        SoapBackend backend = TestHost.backend().answer("App_Supprof_Update", "{\"Success\":1,\"Msg\":\"OK\"}");
        EditProfile screen = account(backend);
        TestHost.waitFor(() -> "ravi@example.com".equals(text(screen, R.id.sup_pur_mail)));
        assertEquals("9876543210", text(screen, R.id.sup_pur_mobile1));
        assertEquals("9876500000", text(screen, R.id.sup_pur_mobile2));
        assertEquals("RAVI", text(screen, R.id.sup_pur_name));
        TestHost.waitFor(() -> ((ImageView) screen.findViewById(R.id.img_supprofile)).getDrawable() != null);
        // The profile is requested with CODE set to the stored "loginid".
        assertEquals("9876543210", backend.calls("App_GetSUPPROFILE").get(0).get("CODE"));

        // The edit icon reveals the purchase contact edit panel, whose fields are then changed and
        // saved.
        screen.findViewById(R.id.img_pur_edit).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pur_contact_edit).getVisibility());
        ((EditText) screen.findViewById(R.id.edt_purmobile2)).setText("-");
        ((EditText) screen.findViewById(R.id.edt_pur_email)).setText("sales@example.com");
        screen.findViewById(R.id.img_pur_save).performClick();
        TestHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Details Updated Successfully...!\nChanges Will be Updated in 24 hours .",
                ShadowToast.getTextOfLatestToast());
        // With the second mobile set to "-", the MOBILE parameter carries only the first number,
        // 9876543210. SUPCODE comes from the profile answer.
        Map<String, String> update = backend.calls("App_Supprof_Update").get(0);
        assertEquals("PUR", update.get("TYPE"));
        assertEquals("S100", update.get("SUPCODE"));
        assertEquals("9876543210", update.get("MOBILE"));
        assertEquals("sales@example.com", update.get("EMAIL"));
    }

    @Test
    public void paymentContactTabShowsThePaymentContact() {
        EditProfile screen = account(TestHost.backend());
        // The payment fragment is added straight into the viewpager container. commitNow makes its
        // views exist before the wait that follows.
        screen.getSupportFragmentManager().beginTransaction()
                .add(R.id.viewpager, PAYMENTContact.newInstance(1)).commitNow();
        TestHost.waitFor(() -> "mani@example.com".equals(text(screen, R.id.sup_pay_mail)));
        assertEquals("9123456780", text(screen, R.id.sup_pay_mobile1));
        assertEquals("-", text(screen, R.id.sup_pay_mobile2));
        assertEquals("MANI", text(screen, R.id.sup_pay_name));
    }

    @Test
    public void newProfilePhotoGoesToTheFtpServer() throws IOException {
        // The upload goes to supplier_master/supplier_profile under the FTP root, named after the
        // SUPCODE of the profile, as in supplier_S100.jpg.
        Path folder = Files.createDirectories(TestHost.ftpRoot().resolve("supplier_master/supplier_profile"));
        // External storage is reported as mounted so that the screen can create the file the
        // camera writes to.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        EditProfile screen = account(TestHost.backend());
        TestHost.waitFor(() -> ((ImageView) screen.findViewById(R.id.img_supprofile)).getDrawable() != null);
        Robolectric.setupContentProvider(MediaStoreScan.class, MediaStore.AUTHORITY);
        screen.findViewById(R.id.editprofimg).performClick();
        // The first item of the choice dialog starts the camera.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        byte[] taken = photo();
        // The photo bytes are written to the path the screen passed to the media store, as a
        // camera would do before it returns.
        Files.write(Path.of(MediaStoreScan.scanned), taken);
        // A null data intent is delivered with RESULT_OK, so the screen has to read the photo from
        // the file.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        TestHost.waitFor(() -> "FTP Saved successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The uploaded file must match the written bytes exactly.
        assertArrayEquals(taken, Files.readAllBytes(folder.resolve("supplier_S100.jpg")));
        assertNotNull(((BitmapDrawable) ((ImageView) screen.findViewById(R.id.img_supprofile)).getDrawable()).getBitmap());
    }

    /** The device's media store as far as the camera intent needs it: it scans the file the photo goes to. */
    public static class MediaStoreScan extends ContentProvider {
        /**
         * Static, because the provider instance is created by Robolectric and the test reads the
         * recorded path through the class. It holds the path from the last call.
         */
        static String scanned;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            scanned = arg;
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The camera flow only uses call. The other operations return null or 0.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void branchesListTheAddresses() {
        BranchActivity screen = Robolectric.buildActivity(BranchActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.brnlist);
        // The branch list has 18 entries, and the first row's title is TIRUPPUR.
        assertEquals(18, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("TIRUPPUR", ((TextView) first.findViewById(R.id.text_title)).getText().toString());
        assertEquals("Our Branches", screen.getSupportActionBar().getTitle().toString());
        // Back opens NavigationMenu instead of only closing the screen.
        screen.onBackPressed();
        assertEquals(NavigationMenu.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void billingAddressBacksToTheMenu() {
        BillingAddress screen = Robolectric.buildActivity(BillingAddress.class).setup().get();
        assertEquals("Billing address", screen.getSupportActionBar().getTitle().toString());
        screen.onBackPressed();
        assertEquals(NavigationMenu.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notificationsListTheAlertsOrSayThereAreNone() {
        SoapBackend backend = TestHost.backend().answer("App_Get_Alert", "[{\"MESSAGE\":\"PO 12 despatched\"},{\"MESSAGE\":\"LR due\"}]");
        // An employee login ("e") is stored. The alert request sends its "loginid" and "type" as
        // USERNAME and TYPE.
        AppStartTest.prefs().edit().putString("loginid", "1149088").putString("type", "e").commit();
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        ListView alerts = screen.findViewById(R.id.AlertList);
        TestHost.waitFor(() -> alerts.getAdapter() != null);
        assertEquals(View.VISIBLE, alerts.getVisibility());
        View row = alerts.getAdapter().getView(1, null, alerts);
        assertEquals("LR due", ((TextView) row.findViewById(R.id.message)).getText().toString());
        assertEquals("1149088", backend.calls("App_Get_Alert").get(0).get("USERNAME"));
        assertEquals("e", backend.calls("App_Get_Alert").get(0).get("TYPE"));

        // The empty array replaces the earlier answer, so a second screen gets no alerts. It shows
        // no_notis and hides the list.
        backend.answer("App_Get_Alert", "[]");
        NotificationActivity none = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        TestHost.waitFor(() -> none.findViewById(R.id.no_notis).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.AlertList).getVisibility());
    }

    @Test
    public void failedPaymentContactSaveIsToldAndStaysInEdit() {
        // No App_Supprof_Update answer is registered, so saving fails. The screen shows the
        // failure toast and keeps the edit panel open.
        EditProfile screen = account(TestHost.backend());
        screen.getSupportFragmentManager().beginTransaction()
                .add(R.id.viewpager, PAYMENTContact.newInstance(1)).commitNow();
        TestHost.waitFor(() -> "mani@example.com".equals(text(screen, R.id.sup_pay_mail)));
        screen.findViewById(R.id.img_pay_edit).performClick();
        screen.findViewById(R.id.img_pay_save).performClick();
        TestHost.waitFor(() -> "Unable to update details. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pay_contact_edit).getVisibility());
    }

    @Test
    public void failedPurchaseContactSaveIsTold() {
        EditProfile screen = account(TestHost.backend());
        TestHost.waitFor(() -> "ravi@example.com".equals(text(screen, R.id.sup_pur_mail)));
        screen.findViewById(R.id.img_pur_edit).performClick();
        screen.findViewById(R.id.img_pur_save).performClick();
        // For the purchase contact, the same failure shows the toast "Error".
        TestHost.waitFor(() -> "Error".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void notificationsSayThereAreNoneWhenTheServiceFails() {
        // With no App_Get_Alert answer at all, the screen also ends with no_notis visible.
        TestHost.backend();
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        TestHost.waitFor(() -> screen.findViewById(R.id.no_notis).getVisibility() == View.VISIBLE);
    }
}
