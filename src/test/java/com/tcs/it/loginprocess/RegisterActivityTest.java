/*
 * Robolectric tests of RegisterActivity, where the supplier whose mobile arrives in "usrmob" sets
 * a new password. open grants READ_PHONE_STATE and fixes ANDROID_ID before building the screen.
 * submit fills the password field and the confirm field and presses the change button. The local
 * checks (empty field, mismatch) run before any App_Register_ANDROID call. A success dialog leads
 * back to SupLoginActivity.
 */
package com.tcs.it.loginprocess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private static RegisterActivity open() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        return Robolectric.buildActivity(RegisterActivity.class,
                new Intent().putExtra("usrmob", "9876543210").putExtra("type", "s")).setup().get();
    }

    private static void submit(RegisterActivity screen, String pass, String confirm) {
        ((EditText) screen.findViewById(R.id.newpass)).setText(pass);
        ((EditText) screen.findViewById(R.id.confirmpass)).setText(confirm);
        screen.findViewById(R.id.btchangepass).performClick();
    }

    @Test
    public void passwordsMustMatchAndTheServiceMustAnswer() {
        TestHost.backend();
        RegisterActivity screen = open();
        // The empty-field check runs before the match check. The first field is empty here, so the
        // error lands on newpass with the text shown.
        submit(screen, "", "abc");
        assertEquals("Enter User Name", ((EditText) screen.findViewById(R.id.newpass)).getError().toString());
        submit(screen, "abc1", "xyz9");
        // The mismatch error is set on the alertpass TextView, not on either input field.
        assertEquals("Passwords Does not Match", ((TextView) screen.findViewById(R.id.alertpass)).getError().toString());

        // no answer on file: the service is down
        submit(screen, "abc1", "abc1");
        String down = screen.getString(R.string.string_UnderMaintainence);
        // String.valueOf turns a null message into "null", so the condition stays false instead of
        // throwing while the dialog has not come up yet.
        TestHost.waitFor(() -> down.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertEquals("Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void aNewPasswordIsRegisteredAndTheSupplierGoesBackToLogin() {
        SoapBackend backend = TestHost.backend().answer("App_Register_ANDROID", "{\"Msg\":\"Done\",\"Success\":1}");
        RegisterActivity screen = open();
        submit(screen, "abc1", "abc1");
        // The null check is needed because no alert dialog exists until the service answer is
        // handled.
        TestHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "Password Updated Successfully...!"
                .equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // SUPMOBILE is taken from the "usrmob" extra given in open.
        assertEquals("9876543210", backend.calls("App_Register_ANDROID").get(0).get("SUPMOBILE"));
        // Confirming the success dialog finishes the screen and starts SupLoginActivity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.waitFor(screen::isFinishing);
        assertEquals(SupLoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordsDifferingInCaseDoNotMatch() {
        SoapBackend backend = TestHost.backend();
        RegisterActivity screen = open();
        // The comparison is case-sensitive, so "abc1" and "ABC1" count as different and no
        // register call is made.
        submit(screen, "abc1", "ABC1");
        assertEquals("Passwords Does not Match", ((TextView) screen.findViewById(R.id.alertpass)).getError().toString());
        assertTrue(backend.calls("App_Register_ANDROID").isEmpty());
    }

    @Test
    public void interruptedOrFinalDenialStopsAsking() {
        TestHost.backend();
        // The screen is built without granting READ_PHONE_STATE, so setup requests it. An empty
        // result and then a denial must not trigger another request.
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class,
                new Intent().putExtra("usrmob", "9876543210").putExtra("type", "s")).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        screen.onRequestPermissionsResult(2909, new String[0], new int[0]);
        screen.onRequestPermissionsResult(2909, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertSame(asked, shadowOf(screen).getLastRequestedPermission());
    }
}
