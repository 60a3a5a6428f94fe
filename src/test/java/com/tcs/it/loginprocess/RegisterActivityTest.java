package com.tcs.it.loginprocess;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.tcs.it.R;
import com.tcs.it.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        submit(screen, "", "abc");
        assertEquals("Enter User Name", ((EditText) screen.findViewById(R.id.newpass)).getError().toString());
        submit(screen, "abc1", "xyz9");
        assertEquals("Passwords Does not Match", ((TextView) screen.findViewById(R.id.alertpass)).getError().toString());

        // App_Register_ANDROID is named on an https URL, which the http proxy setting does not reach
        submit(screen, "abc1", "ABC1");
        String down = screen.getString(R.string.string_UnderMaintainence);
        TestHost.waitFor(() -> down.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertEquals("Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
