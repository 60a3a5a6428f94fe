/*
 * Robolectric tests of SupLoginActivity, the mobile-and-password login for suppliers ("s") and
 * agents ("a"). open grants READ_PHONE_STATE and builds the screen for a type. signIn waits for
 * the user field to be filled from the GETLOGIN_USER answer, then submits a password and returns
 * the intent started when the screen finishes. A successful login leads to NavigationMenu and
 * writes "mobile" and "firsttime" to the shared preferences. A refused device, or a forgotten
 * password, leads to NewSupActivity.
 */
package com.tcs.it.loginprocess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.tcs.backend.SoapBackend;
import com.tcs.it.AppStartTest;
import com.tcs.it.R;
import com.tcs.it.TestHost;
import com.tcs.it.menus.NavigationMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SupLoginActivityTest {

    /**
     * These are the app preferences the login writes to. They are read after sign-in to check what
     * was stored.
     */
    private final SharedPreferences prefs = AppStartTest.prefs();

    private static SupLoginActivity open(String type) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        return Robolectric.buildActivity(SupLoginActivity.class, new Intent().putExtra("type", type)).setup().get();
    }

    /** Waits for the mobile number the device's last login left, then signs in with it. */
    private static Intent signIn(SupLoginActivity screen, String pass) {
        EditText user = screen.findViewById(R.id.user);
        // The user field is filled asynchronously from the GETLOGIN_USER answer, and the login
        // sends that number as USERNAME. Submitting earlier would send an empty user.
        TestHost.waitFor(() -> user.length() > 0);
        ((EditText) screen.findViewById(R.id.pass)).setText(pass);
        screen.findViewById(R.id.btn_login).performClick();
        TestHost.waitFor(screen::isFinishing);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void supplierAndAgentSignInByMobile() {
        SoapBackend backend = TestHost.backend()
                .answer("GETLOGIN_USER", "[{\"SUPMOBI\":\"9876543210\"}]")
                .answer("TCS_PUR_LOGIN_BETA_UPGRADE", EmpLoginActivityTest.SIGNED_IN);
        SupLoginActivity supplier = open("s");
        assertEquals("Supplier Login", ((TextView) supplier.findViewById(R.id.typ)).getText().toString());
        Intent next = signIn(supplier, "secret");

        assertEquals(NavigationMenu.class.getName(), next.getComponent().getClassName());
        assertEquals("s", next.getStringExtra("type"));
        assertEquals("9876543210", prefs.getString("mobile", ""));
        assertEquals(1, prefs.getInt("firsttime", 0));
        assertEquals("9876543210", backend.calls("TCS_PUR_LOGIN_BETA_UPGRADE").get(0).get("USERNAME"));
        assertEquals("s", backend.calls("TCS_PUR_LOGIN_BETA_UPGRADE").get(0).get("TYPE"));
        // Exactly one TLS call is recorded, which matches the single sign-in made so far.
        assertEquals(1, backend.tlsCalls("TCS_PUR_LOGIN_BETA_UPGRADE"));

        SupLoginActivity agent = open("a");
        assertEquals("Agent Login", ((TextView) agent.findViewById(R.id.typ)).getText().toString());
        assertEquals("a", signIn(agent, "secret").getStringExtra("type"));
    }

    @Test
    public void otherDeviceAndForgottenPasswordGoToTheOtp() {
        TestHost.backend()
                .answer("GETLOGIN_USER", "[{\"SUPMOBI\":\"9876543210\"}]")
                .answer("TCS_PUR_LOGIN_BETA_UPGRADE", EmpLoginActivityTest.SIGNED_IN
                        .replace("\"Success\":1", "\"Success\":0").replace("\"OK\"", "\"INVALID DEVICE\""));
        Intent otp = signIn(open("s"), "secret");
        assertEquals(NewSupActivity.class.getName(), otp.getComponent().getClassName());
        assertEquals("9876543210", otp.getStringExtra("num"));
        assertEquals("Already Logged In Other Device.\nContact Communication management Team",
                ShadowToast.getTextOfLatestToast());

        SupLoginActivity agent = open("a");
        // Forgot password passes the current type and an empty "num", so NewSupActivity has to
        // look the mobile up itself.
        agent.findViewById(R.id.forgtpass).performClick();
        Intent forgot = shadowOf(agent).getNextStartedActivity();
        assertEquals(NewSupActivity.class.getName(), forgot.getComponent().getClassName());
        assertEquals("a", forgot.getStringExtra("type"));
        assertEquals("", forgot.getStringExtra("num"));
    }

    @Test
    public void grantedPermissionFillsTheMobileAndDenialStopsAsking() {
        SoapBackend backend = TestHost.backend().answer("GETLOGIN_USER", "[{\"SUPMOBI\":\"9876543210\"}]");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        SupLoginActivity screen = Robolectric.buildActivity(SupLoginActivity.class,
                new Intent().putExtra("type", "s")).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // Here an empty (interrupted) result does lead to a new request, which is captured as
        // again. A denial of that request then leaves it as the last one.
        screen.onRequestPermissionsResult(2909, new String[0], new int[0]);
        ShadowActivity.PermissionsRequest again = shadowOf(screen).getLastRequestedPermission();
        screen.onRequestPermissionsResult(2909, again.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertSame(again, shadowOf(screen).getLastRequestedPermission());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The grant triggers a GETLOGIN_USER call whose Token is the ANDROID_ID set above.
        screen.onRequestPermissionsResult(2909, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        TestHost.waitFor(() -> backend.calls("GETLOGIN_USER").stream()
                .anyMatch(call -> "a1b2c3d4e5f60718".equals(call.get("Token"))));
    }
}
