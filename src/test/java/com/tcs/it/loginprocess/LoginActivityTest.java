/*
 * Tests the start screen, which routes to the employee, supplier, agent and new-supplier logins
 * and checks the app version against a scripted App_Version reply. It also skips ahead when
 * preferences hold a saved login and handles denied permissions. The last test replaces Play's
 * AppUpdateManagerFactory with ShadowUpdates, so a FakeAppUpdateManager can walk a flexible update
 * from prompt to install.
 */
package com.tcs.it.loginprocess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.tcs.backend.SoapBackend;
import com.tcs.it.AppStartTest;
import com.tcs.it.R;
import com.tcs.it.TestHost;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.profileadd.SupplierProfileEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final SharedPreferences prefs = AppStartTest.prefs();

    /** Opens the start screen, taps one of its cards and returns what it starts. */
    private Intent choose(int card) {
        // Builds a fresh screen on each call, so each card click is checked on its own.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        screen.findViewById(card).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void theFourChoicesOpenTheirLogins() {
        TestHost.backend();
        Intent emp = choose(R.id.emp_login);
        assertEquals(EmpLoginActivity.class.getName(), emp.getComponent().getClassName());
        assertEquals("e", emp.getStringExtra("type"));
        Intent sup = choose(R.id.sup_login);
        assertEquals(SupLoginActivity.class.getName(), sup.getComponent().getClassName());
        assertEquals("s", sup.getStringExtra("type"));
        // The agent card passes type "a".
        assertEquals("a", choose(R.id.agent_login).getStringExtra("type"));
        assertEquals(SupplierProfileEntry.class.getName(), choose(R.id.new_login).getComponent().getClassName());

        // Without "firsttime" the new-user card opens the profile entry. With it set to 1, the
        // card opens NewSupActivity with an empty "num" extra, and commit() has written the value
        // before the next screen reads it.
        prefs.edit().putInt("firsttime", 1).commit();
        Intent otp = choose(R.id.new_login);
        assertEquals(NewSupActivity.class.getName(), otp.getComponent().getClassName());
        assertEquals("", otp.getStringExtra("num"));
    }

    @Test
    public void versionCheckMarksUpToDateOrOffersTheUpdate() {
        // The reply equals the version the app sends as VERSION. The matching value is stored
        // under "version", and the boolean preference named "false" turns true, which the wait
        // polls.
        SoapBackend backend = TestHost.backend().answer("App_Version", "\"34.33\"");
        Robolectric.buildActivity(LoginActivity.class).setup();
        TestHost.waitFor(() -> prefs.getBoolean("false", false));
        assertEquals("34.33", prefs.getString("version", ""));
        assertEquals("34.33", backend.calls("App_Version").get(0).get("VERSION"));

        // A reply that differs from the sent version brings up a showing update dialog instead.
        backend.answer("App_Version", "34.4");
        Robolectric.buildActivity(LoginActivity.class).setup();
        TestHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("SCM Purchase Update Available", shadowOf(update).getTitle().toString());
        assertTrue(update.isShowing());
    }

    @Test
    public void savedLoginGoesStraightToTheMenu() {
        TestHost.backend();
        // A saved login of 1 with type "a" skips the choice: the menu opens with that type and the
        // start screen finishes.
        prefs.edit().putInt("login", 1).putString("type", "a").commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(NavigationMenu.class.getName(), next.getComponent().getClassName());
        assertEquals("a", next.getStringExtra("type"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void blankVersionReplyClosesTheProgress() {
        TestHost.backend().answer("App_Version", "");
        Robolectric.buildActivity(LoginActivity.class).setup();
        // An empty reply must still dismiss the progress dialog, which is the latest dialog shown.
        TestHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void interruptedOrRepeatedDenialStopsAsking() {
        TestHost.backend();
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String[] phone = {Manifest.permission.READ_PHONE_STATE};
        int[] denied = {PackageManager.PERMISSION_DENIED};
        screen.onRequestPermissionsResult(2909, new String[0], new int[0]);
        // Unlike the employee screen, an interrupted result followed by one denial leads to one
        // more request, this time for two permissions. Denying both ends the asking.
        screen.onRequestPermissionsResult(2909, phone, denied);
        ShadowActivity.PermissionsRequest again = shadowOf(screen).getLastRequestedPermission();
        assertEquals(2, again.requestedPermissions.length);
        screen.onRequestPermissionsResult(2909, again.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertSame(again, shadowOf(screen).getLastRequestedPermission());
    }

    /** Hands the screens a Play in-app update manager that a test drives (the real one finds no Play Store here). */
    @Implements(AppUpdateManagerFactory.class)
    public static class ShadowUpdates {
        /**
         * Set by the test before the screen is built, since create() only hands this back.
         */
        static FakeAppUpdateManager play;

        @Implementation
        public static AppUpdateManager create(Context context) {
            return play;
        }
    }

    @Test
    @Config(shadows = ShadowUpdates.class, instrumentedPackages = "com.google.android.play.core.appupdate")
    public void playUpdateDownloadsFlexiblyAndOffersTheInstall() {
        // its own sandbox (the instrumented package), so no TestHost here: the stand-in lives in the default one
        FakeAppUpdateManager play = ShadowUpdates.play = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        // Reports an update as available before the screen starts, so setup() alone must bring up
        // the flexible confirmation.
        play.setUpdateAvailable(3500);
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(play.isConfirmationDialogVisible());
        assertEquals(Integer.valueOf(AppUpdateType.FLEXIBLE), play.getTypeForUpdateInProgress());

        play.userAcceptsUpdate();
        play.downloadStarts();
        play.downloadCompletes();
        // Idles the main looper so work posted during the download steps runs and the snackbar
        // shows.
        shadowOf(Looper.getMainLooper()).idle();
        TextView action = screen.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals("Re-Download?", action.getText().toString());
        // Tapping the snackbar action leads FakeAppUpdateManager to show its install splash.
        action.performClick();
        assertTrue(play.isInstallSplashScreenVisible());
    }
}
