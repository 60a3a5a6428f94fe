/*
 * Tests app start-up: where SplashScreen sends the user, depending on the stored login flag and
 * user type, and the Application start task that fetches the menu with a stored auth key or
 * otherwise clears the prefs. prefs() is public so that other tests can wait for that start task
 * before they write their own entries.
 */
package com.tcs.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.tcs.backend.SoapBackend;
import com.tcs.it.loginprocess.LoginActivity;
import com.tcs.it.menus.NavigationMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * The prefs "PREF", once the Application's start task is done with them: with no auth key stored it clears them
     * (dropping the "menu" entry onCreate wrote), so a test's own entries are not wiped after it writes them.
     */
    public static SharedPreferences prefs() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("PREF", Context.MODE_PRIVATE);
        // Robolectric creates a fresh Application for each test, so comparing against the cached
        // one makes the wait run once per test.
        if (started != app) {
            TestHost.waitFor(() -> !prefs.contains("menu"));
            started = app;
        }
        return prefs;
    }

    /**
     * Application for which prefs() has already waited.
     */
    private static Application started;

    private static Intent splashTo() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Advances the main looper by two seconds, running the splash screen's delayed navigation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashOpensTheLoginOrTheMenuWithTheSavedType() {
        TestHost.backend();
        SharedPreferences prefs = prefs();
        // With no login flag stored, the splash opens LoginActivity.
        assertEquals(LoginActivity.class.getName(), splashTo().getComponent().getClassName());

        prefs.edit().putInt("login", 1).putString("type", "e").commit();
        Intent menu = splashTo();
        assertEquals(NavigationMenu.class.getName(), menu.getComponent().getClassName());
        assertEquals("e", menu.getStringExtra("type"));
        // Example: stored type "a" is passed on to the menu as type "s".
        prefs.edit().putString("type", "a").commit();
        assertEquals("s", splashTo().getStringExtra("type"));
    }

    @Test
    public void startFetchesTheMenuWithTheStoredKeyElseClearsThePrefs() {
        SoapBackend backend = TestHost.backend().answer("TCS_PUR_MENUPERMISSION_BETA_UPGRADE", "{\"MENU\":[\"DESIGN ENTRY\"]}");
        SharedPreferences prefs = prefs();
        // After the start task has cleared the prefs, no menu entry remains.
        assertFalse(prefs.contains("menu"));

        prefs.edit().putString("loginid", "E100").putString("type", "e").putString("auth_key", "K1").commit();
        // Runs onCreate again so that the start task sees the auth key just stored.
        RuntimeEnvironment.getApplication().onCreate();
        // Polls until the fetched menu JSON object has been stored.
        TestHost.waitFor(() -> prefs.getString("menu", "").startsWith("{"));
        assertEquals("{\"MENU\":[\"DESIGN ENTRY\"]}", prefs.getString("menu", ""));
        assertEquals("K1", backend.calls("TCS_PUR_MENUPERMISSION_BETA_UPGRADE").get(0).get("AUTH_KEY"));
        assertEquals("e", backend.calls("TCS_PUR_MENUPERMISSION_BETA_UPGRADE").get(0).get("TYPE"));
    }
}
