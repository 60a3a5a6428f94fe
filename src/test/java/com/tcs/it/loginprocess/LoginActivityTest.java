package com.tcs.it.loginprocess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;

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
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final SharedPreferences prefs = AppStartTest.prefs();

    /** Opens the start screen, taps one of its cards and returns what it starts. */
    private Intent choose(int card) {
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
        assertEquals("a", choose(R.id.agent_login).getStringExtra("type"));
        assertEquals(SupplierProfileEntry.class.getName(), choose(R.id.new_login).getComponent().getClassName());

        prefs.edit().putInt("firsttime", 1).commit();
        Intent otp = choose(R.id.new_login);
        assertEquals(NewSupActivity.class.getName(), otp.getComponent().getClassName());
        assertEquals("", otp.getStringExtra("num"));
    }

    @Test
    public void versionCheckMarksUpToDateOrOffersTheUpdate() {
        SoapBackend backend = TestHost.backend().answer("App_Version", "\"34.33\"");
        Robolectric.buildActivity(LoginActivity.class).setup();
        TestHost.waitFor(() -> prefs.getBoolean("false", false));
        assertEquals("34.33", prefs.getString("version", ""));
        assertEquals("34.33", backend.calls("App_Version").get(0).get("VERSION"));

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
        prefs.edit().putInt("login", 1).putString("type", "a").commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(NavigationMenu.class.getName(), next.getComponent().getClassName());
        assertEquals("a", next.getStringExtra("type"));
        assertTrue(screen.isFinishing());
    }
}
