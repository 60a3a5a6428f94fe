/*
 * Robolectric tests drive NewSupActivity, the screen that sends a one-time code to the mobile
 * given in the "num" extra and then hands over to RegisterActivity. askOtp starts the screen and
 * presses the login button. enter types into the OTP dialog and submits it. shows searches a view
 * tree for a text, and assertRegisterOpens checks the hand-off. Each test registers its service
 * answers on TestHost.backend() before calling askOtp, because askOtp already presses the button
 * that calls the service.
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
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewSupActivityTest {

    private static NewSupActivity askOtp(String mobile) {
        // The permission is granted before the activity is built, so setup finds READ_PHONE_STATE
        // already held and raises no permission request. The last test below covers the request
        // path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        NewSupActivity screen = Robolectric.buildActivity(NewSupActivity.class,
                new Intent().putExtra("type", "s").putExtra("num", mobile)).setup().get();
        screen.findViewById(R.id.btn_login).performClick();
        return screen;
    }

    /** Types the code into the OTP dialog and presses Submit. */
    private static void enter(String code) {
        // The dialog appears only after the service answer is handled, so the helper waits for a
        // showing androidx AlertDialog instead of reading the latest dialog at once.
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext)).setText(code);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the work posted by Submit (a toast, a started activity)
        // happen before the caller asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * This is a depth-first search. contentEquals compares against any CharSequence, so styled
     * text also matches. For a view that is not a ViewGroup, the loop condition fails at i = 0 and
     * only the TextView check applies.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static void assertRegisterOpens(NewSupActivity screen) {
        // The screen starts RegisterActivity and finishes, so waiting for isFinishing makes sure
        // the next started intent is there to read.
        TestHost.waitFor(screen::isFinishing);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s", next.getStringExtra("type"));
        // The "usrmob" extra must carry the number still shown in the user field, for example
        // "9876543210" from askOtp.
        assertEquals(((EditText) screen.findViewById(R.id.user)).getText().toString(), next.getStringExtra("usrmob"));
    }

    @Test
    public void smsCodeOpensThePasswordSetting() {
        SoapBackend backend = TestHost.backend().answer("App_Otp_ANDROID_UPGRADE",
                "{\"Code\":\"0\",\"Msg\":\"OTP Sent\",\"Success\":1}");
        NewSupActivity screen = askOtp("9876543210");
        // A two-digit code is refused on the spot with a toast.
        enter("12");
        assertEquals("Enter Valid OTP", ShadowToast.getTextOfLatestToast());

        // Pressing the button again asks for a new code. The second "PhoneAuthProvider" log line
        // is the one that names the number with the +91 prefix and ends with the code.
        screen.findViewById(R.id.btn_login).performClick();
        TestHost.waitFor(() -> ShadowLog.getLogsForTag("PhoneAuthProvider").size() == 2);
        String msg = ShadowLog.getLogsForTag("PhoneAuthProvider").get(1).msg;
        assertTrue(msg.startsWith("Verification code for +919876543210"));
        // The last six characters of the log message are the code, and they are typed in as the
        // user would.
        enter(msg.substring(msg.length() - 6));
        assertRegisterOpens(screen);
        assertEquals("9876543210", backend.calls("App_Otp_ANDROID_UPGRADE").get(0).get("SUPMOBILE"));
        assertEquals("s", backend.calls("App_Otp_ANDROID_UPGRADE").get(0).get("TYPE"));
        // The number of TLS calls equals the number of calls, so every App_Otp_ANDROID_UPGRADE
        // request in this test went over TLS.
        assertEquals(backend.calls("App_Otp_ANDROID_UPGRADE").size(), backend.tlsCalls("App_Otp_ANDROID_UPGRADE"));
    }

    @Test
    public void serverCodeForTheDemoNumber() {
        // For this number the screen uses App_Otp, and the server's "Code" (4321) is the valid
        // OTP. A wrong entry such as 1234 shows its message inside the window, not as a toast, so
        // the decor view is searched.
        TestHost.backend().answer("App_Otp", "{\"Code\":\"4321\",\"Msg\":\"OTP Sent\",\"Success\":1}");
        NewSupActivity screen = askOtp("9999900000");
        enter("1234");
        TestHost.waitFor(() -> shows(screen.getWindow().getDecorView(), "Wrong Otp Please Try Again"));
        screen.findViewById(R.id.btn_login).performClick();
        enter("4321");
        assertRegisterOpens(screen);
    }

    @Test
    public void badNumberAndUnknownSupplierAreRefused() {
        SoapBackend backend = TestHost.backend().answer("App_Otp_ANDROID_UPGRADE",
                "{\"Code\":\"0\",\"Msg\":\"Mobile number not in database\",\"Success\":1}");
        // A five-digit number fails the local check. The field shows an error and the service is
        // never called.
        NewSupActivity screen = askOtp("98765");
        assertEquals("Enter a Valid Mobile Name", ((EditText) screen.findViewById(R.id.user)).getError().toString());
        assertTrue(backend.calls("App_Otp_ANDROID_UPGRADE").isEmpty());

        // A ten-digit number reaches the service, and the "not in database" answer turns into the
        // alert text under the field.
        screen = askOtp("9876543210");
        TextView alert = screen.findViewById(R.id.alerttext);
        TestHost.waitFor(() -> alert.length() > 0);
        assertTrue(alert.getText().toString().startsWith("You Are Not a Registered Supplier"));
    }

    @Test
    public void shortCodeAsksForTheCodeAgain() {
        TestHost.backend().answer("App_Otp_ANDROID_UPGRADE", "{\"Code\":\"0\",\"Msg\":\"OTP Sent\",\"Success\":1}");
        askOtp("9876543210");
        enter("12");
        assertEquals("Enter Valid OTP", ShadowToast.getTextOfLatestToast());
        // After a rejected code the dialog stays open, so the user can enter it again.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void grantedPermissionLooksUpTheMobileAndDenialStopsAsking() {
        SoapBackend backend = TestHost.backend().answer("GETLOGIN_USER", "[{\"SUPMOBI\":\"9876543210\"}]");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // With "num" empty and READ_PHONE_STATE not granted, setup requests the permission. The
        // request is captured so its permissions can be fed back.
        NewSupActivity screen = Robolectric.buildActivity(NewSupActivity.class,
                new Intent().putExtra("type", "s").putExtra("num", "")).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // An empty result (an interrupted request) and then a denial are both delivered.
        // assertSame shows that neither of them led to a new request.
        screen.onRequestPermissionsResult(2909, new String[0], new int[0]);
        screen.onRequestPermissionsResult(2909, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertSame(asked, shadowOf(screen).getLastRequestedPermission());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // After the grant, the screen calls GETLOGIN_USER with Token set to the ANDROID_ID stored
        // above, and fills the user field with the SUPMOBI of the answer.
        screen.onRequestPermissionsResult(2909, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        EditText user = screen.findViewById(R.id.user);
        TestHost.waitFor(() -> "9876543210".equals(user.getText().toString()) && backend.calls("GETLOGIN_USER").stream()
                .anyMatch(call -> "a1b2c3d4e5f60718".equals(call.get("Token"))));
    }
}
