package com.tcs.it.profileadd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Menu;
import android.widget.Spinner;

import com.google.android.material.navigation.NavigationView;
import com.tcs.backend.SoapBackend;
import com.tcs.it.R;
import com.tcs.it.TestHost;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.utils.Var;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** Test steps of the supplier profile, visit, appointment and address screens: login prefs, menu, spinners, camera. */
public final class SupplierSteps {

    private SupplierSteps() {
    }

    /**
     * Prefs "PREF" as the login leaves them, once the application's start task has cleared a logged-out device's
     * prefs; the device's shared storage is mounted.
     */
    public static SharedPreferences login(String type, String code, String menuTitle) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PREF", 0);
        TestHost.waitFor(() -> !prefs.contains("menu") || prefs.getInt("login", 0) == 1); // or logged in already
        prefs.edit().putInt("login", 1).putString("type", type).putString("supcode", code).putString("loginid", code)
                .putString("supname", "RAM TEX").putString("auth_key", "K1").putString("permit", "1")
                .putString("menu", "{\"MENU\":[\"" + menuTitle + "\"],\"PERMISSION\":[\"1\"]}").commit();
        Var.share = prefs;
        return prefs;
    }

    /** Logs in, opens the dashboard (an up-to-date version) and taps the drawer title; gives the screen it starts. */
    public static Intent fromMenu(SoapBackend backend, String type, String code, String title) {
        backend.answer("App_Version", "34.33");
        SharedPreferences prefs = login(type, code, title);
        NavigationMenu dashboard = Robolectric.buildActivity(NavigationMenu.class, new Intent().putExtra("type", type)).setup().get();
        TestHost.waitFor(() -> prefs.getBoolean("false", false));
        Menu drawer = ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu();
        dashboard.onNavigationItemSelected(drawer.getItem(0));
        return shadowOf(dashboard).getNextStartedActivity();
    }

    /**
     * Runs the main looper, its clock moving a frame at a time (so the screens lay out and their spinners report
     * the item they show), until the condition holds.
     */
    public static void waitFor(BooleanSupplier condition) {
        TestHost.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** Waits for the spinner's items and picks item i as a person would. */
    public static void pick(Spinner spinner, int i) {
        waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > i);
        spinner.setSelection(i);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Opens the camera as the screen does and answers as the camera would: a JPEG where the screen asked. */
    public static void photo(Activity screen, Runnable openCamera) throws Exception {
        screen.getApplicationInfo().targetSdkVersion = 34; // as the manifest declares (the test set-up reports 24)
        openCamera.run();
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        File out = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        ImageIO.write(new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB), "jpg", out);
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
