package com.tcs.backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

/**
 * The start command's host (Robolectric plays the device): starts the backend stand-in with stubs/data and the
 * FTP server, creates the Application, launches the manifest's launcher activity, follows the activities each
 * screen starts and prints the visible texts of the current screen (and of its showing dialog). The system property
 * "steps" plays a person: steps split by ';', each "click:TEXT" (a view showing TEXT that takes clicks or sits in
 * one), "type:ID=TEXT" (an EditText by id name; TEXT "{sms}" types the code of the last SMS) or "drawer:TITLE" (a
 * side-menu entry), on the showing dialog if there is one, else on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private Activity current;
    private int smsShown;

    @Test
    public void run() throws Exception {
        SoapBackend.start(Integer.parseInt(System.getProperty("http.proxyPort"))).loadDir(Paths.get("stubs/data"))
                .listenTls(443, Paths.get(System.getProperty("javax.net.ssl.trustStore")), "changeit".toCharArray());
        Path ftp = Files.createTempDirectory("ftp");
        FtpStand.start(ftp, 21, 8082);
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        current = show(Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch));
        String steps = System.getProperty("steps", "");
        for (String step : steps.isEmpty() ? new String[0] : steps.split(";")) {
            System.out.println("> " + step);
            String arg = step.substring(step.indexOf(':') + 1);
            View screen = top();
            if (step.startsWith("click:")) {
                View view = find(screen, arg);
                if (view == null) {
                    System.out.println("no clickable view shows " + arg);
                } else {
                    clickable(view).performClick();
                }
            } else if (step.startsWith("type:")) {
                int id = current.getResources().getIdentifier(arg.substring(0, arg.indexOf('=')), "id",
                        current.getPackageName());
                String text = arg.substring(arg.indexOf('=') + 1);
                List<ShadowLog.LogItem> sms = ShadowLog.getLogsForTag("PhoneAuthProvider");
                if (text.equals("{sms}") && !sms.isEmpty()) {
                    // the code of the last SMS, as the person reads it off the phone
                    String last = sms.get(sms.size() - 1).msg;
                    text = last.substring(last.length() - 6);
                }
                ((EditText) screen.findViewById(id)).setText(text);
            } else if (step.startsWith("drawer:")) {
                NavigationView navigation = findNavigation(current.getWindow().getDecorView());
                Menu menu = navigation == null ? null : navigation.getMenu();
                if (menu == null) {
                    System.out.println("no side menu on this screen");
                }
                for (int i = 0; menu != null && i < menu.size(); i++) {
                    if (arg.equals(String.valueOf(menu.getItem(i).getTitle()))) {
                        // the app adds its entries by title alone (all id 0), so the item itself is performed
                        ((MenuBuilder) menu).performItemAction(menu.getItem(i), 0);
                    }
                }
            }
            settle();
        }
    }

    /** The showing dialog's window, else the current screen's. */
    private View top() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : current.getWindow().getDecorView();
    }

    private Activity show(ActivityController<? extends Activity> controller) throws Exception {
        Activity activity = controller.setup().get();
        current = activity;
        settle();
        return current;
    }

    /** Lets the screen's work run, follows the activity it starts, and prints what the screen shows. */
    private void settle() throws Exception {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        Intent next = shadowOf(current).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next != null && next.getComponent() != null) {
            System.out.println("== " + next.getComponent().getShortClassName());
            show(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next));
            return;
        }
        System.out.println("== screen " + current.getClass().getSimpleName());
        print(current.getWindow().getDecorView());
        if (top() != current.getWindow().getDecorView()) {
            System.out.println("== dialog");
            print(top());
        }
        // the phone sign-in stand-in logs its SMS in place of sending it
        List<ShadowLog.LogItem> sms = ShadowLog.getLogsForTag("PhoneAuthProvider");
        for (; smsShown < sms.size(); smsShown++) {
            System.out.println("  sms: " + sms.get(smsShown).msg);
        }
        NavigationView navigation = findNavigation(current.getWindow().getDecorView());
        if (navigation != null) {
            StringBuilder titles = new StringBuilder("  drawer:");
            for (int i = 0; i < navigation.getMenu().size(); i++) {
                titles.append(i == 0 ? " " : " | ").append(navigation.getMenu().getItem(i).getTitle());
            }
            System.out.println(titles);
        }
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof TextView && ((TextView) view).getError() != null) {
            System.out.println("  ! " + ((TextView) view).getError());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The view itself or the nearest ancestor that takes clicks, or null. */
    private static View clickable(View view) {
        while (view != null && !view.isClickable()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    private static View find(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))
                && clickable(view) != null) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static NavigationView findNavigation(View view) {
        if (view instanceof NavigationView) {
            return (NavigationView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NavigationView found = findNavigation(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
