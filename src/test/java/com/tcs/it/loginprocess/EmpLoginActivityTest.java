/*
 * Tests the employee sign-in screen opened with type "e". The scripted login reply decides whether
 * the screen stores the session in shared preferences and starts NavigationMenu, or puts an error
 * on the user field. open() grants the phone-state permission first, and the last test skips that
 * grant to exercise the permission prompt.
 */
package com.tcs.it.loginprocess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;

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

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EmpLoginActivityTest {

    /**
     * A successful reply: Success 1 with Code and AUTKEY, which end up as the supcode and auth_key
     * preferences.
     */
    static final String SIGNED_IN = "{\"Code\":\"E100\",\"Name\":\"RAVI\",\"Msg\":\"OK\",\"Success\":1,\"AUTKEY\":\"K1\","
            + "\"FOU\":\"x\",\"FOP\":\"x\",\"FNU\":\"x\",\"FNP\":\"x\",\"FNK\":\"x\",\"FOK\":\"x\"}";

    private final SharedPreferences prefs = AppStartTest.prefs();

    private EmpLoginActivity open() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        return Robolectric.buildActivity(EmpLoginActivity.class, new Intent().putExtra("type", "e")).setup().get();
    }

    private static EditText signIn(EmpLoginActivity screen, String user, String pass) {
        ((EditText) screen.findViewById(R.id.user)).setText(user);
        ((EditText) screen.findViewById(R.id.pass)).setText(pass);
        screen.findViewById(R.id.btn_login).performClick();
        // Returns the user field, because both the empty-name check and server errors report on
        // it.
        return screen.findViewById(R.id.user);
    }

    @Test
    public void signedInEmployeeKeepsTheSessionAndOpensTheMenu() {
        SoapBackend backend = TestHost.backend().answer("TCS_PUR_LOGIN_BETA_UPGRADE", SIGNED_IN);
        EmpLoginActivity screen = signInAndWait();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(NavigationMenu.class.getName(), next.getComponent().getClassName());
        assertEquals("e", next.getStringExtra("type"));
        assertEquals(1, prefs.getInt("login", 0));
        assertEquals("E100", prefs.getString("supcode", ""));
        // The stored loginid is the typed user name, not the Code from the reply.
        assertEquals("1149088", prefs.getString("loginid", ""));
        assertEquals("K1", prefs.getString("auth_key", ""));
        assertEquals("e", prefs.getString("type", ""));
        Map<String, String> call = backend.calls("TCS_PUR_LOGIN_BETA_UPGRADE").get(0);
        assertEquals("1149088", call.get("USERNAME"));
        assertEquals("secret", call.get("PASSWORD"));
        assertEquals("e", call.get("TYPE"));
    }

    private EmpLoginActivity signInAndWait() {
        EmpLoginActivity screen = open();
        signIn(screen, "1149088", "secret");
        // The screen finishes after a successful login, and that is what this waits on.
        TestHost.waitFor(screen::isFinishing);
        return screen;
    }

    @Test
    public void refusedOrUnreachableLoginShowsTheMessageOnTheField() {
        TestHost.backend().answer("TCS_PUR_LOGIN_BETA_UPGRADE", SIGNED_IN.replace("\"Success\":1", "\"Success\":0")
                .replace("\"OK\"", "\"Invalid Password\""));
        EmpLoginActivity screen = open();
        EditText user = signIn(screen, "1149088", "wrong");
        TestHost.waitFor(() -> user.getError() != null);
        assertEquals(screen.getString(R.string.string_invalidcreds), user.getError().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_login).getVisibility());
        assertEquals(0, prefs.getInt("login", 0));

        // The retry follows a fresh TestHost.backend() call with no answer set, and its error is
        // string_UnderMaintainence.
        TestHost.backend();
        // Clearing the old error lets the next wait see only the retry's result.
        user.setError(null);
        signIn(screen, "1149088", "wrong");
        TestHost.waitFor(() -> user.getError() != null);
        assertEquals(screen.getString(R.string.string_UnderMaintainence), user.getError().toString());
    }

    @Test
    public void emptyFieldsAreRefused() {
        SoapBackend backend = TestHost.backend();
        EmpLoginActivity screen = open();
        // The user name is checked first. Once it is filled, an empty password gets its own error,
        // and neither case calls the service or starts a screen.
        assertEquals("Enter User Name", signIn(screen, "", "secret").getError().toString());
        signIn(screen, "1149088", "");
        assertEquals("Enter Password", ((EditText) screen.findViewById(R.id.pass)).getError().toString());
        assertTrue(backend.calls("TCS_PUR_LOGIN_BETA_UPGRADE").isEmpty());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void interruptedOrFinalDenialStopsAsking() {
        TestHost.backend();
        EmpLoginActivity screen = Robolectric.buildActivity(EmpLoginActivity.class,
                new Intent().putExtra("type", "e")).setup().get();
        // Without the grant, creating the screen asks for permission. An empty result, as from an
        // interrupted request, and then a denial must not ask again, so the last request stays the
        // same object.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        screen.onRequestPermissionsResult(2909, new String[0], new int[0]);
        screen.onRequestPermissionsResult(2909, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertSame(asked, shadowOf(screen).getLastRequestedPermission());
    }
}
