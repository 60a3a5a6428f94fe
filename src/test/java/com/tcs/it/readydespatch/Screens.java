package com.tcs.it.readydespatch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tcs.it.R;
import com.tcs.it.TestHost;
import com.tcs.it.utils.Var;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** Test helpers of the PO confirmation and LR / invoice parts: the login's prefs, list rows and dialogs. */
public final class Screens {

    private Screens() {
    }

    /**
     * Writes prefs "PREF" as the login does, once the application's start task has cleared the prefs of a
     * device with no saved login (it drops the "menu" entry that the application writes on start).
     */
    public static SharedPreferences login(String type, String code, String permit) {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PREF", 0);
        TestHost.waitFor(() -> !prefs.contains("menu"));
        prefs.edit().putString("type", type).putString("supcode", code).putString("loginid", code)
                .putString("supname", "OWN TEX").putString("auth_key", "K1").putString("permit", permit).commit();
        Var.share = prefs;
        return prefs;
    }

    /** Waits for the list's rows and gives row i as the list shows it. */
    public static View row(AdapterView<?> list, int i) {
        TestHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > i);
        return list.getAdapter().getView(i, null, list);
    }

    /** Waits for the recycler's items and gives item i as the screen lays it out. */
    public static View item(RecyclerView list, int i) {
        TestHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > i);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(i);
    }

    /** Clicks row i of the list as a person would and gives the screen it opens. */
    public static Intent clickRow(Activity screen, int listId, int i) {
        AdapterView<?> list = screen.findViewById(listId);
        list.performItemClick(row(list, i), i, i);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The message of the dialog shown last ("" if none). */
    public static String message() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView message = d == null ? null : d.findViewById(android.R.id.message);
        if (d instanceof MaterialDialog) {
            message = d.findViewById(R.id.md_content);
        }
        return message == null ? "" : message.getText().toString();
    }

    public static void waitForMessage(String text) {
        TestHost.waitFor(() -> text.equals(message()));
    }

    /** Presses the positive button of the dialog shown last. */
    public static void clickOk() {
        Dialog d = ShadowDialog.getLatestDialog();
        (d instanceof MaterialDialog ? ((MaterialDialog) d).getActionButton(DialogAction.POSITIVE)
                : d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getButton(Dialog.BUTTON_POSITIVE)
                : ((androidx.appcompat.app.AlertDialog) d).getButton(Dialog.BUTTON_POSITIVE)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The device's media store, as far as starting the camera asks it: a scan of the photo's file. */
    public static class MediaStand extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Opens the camera as the screen does and answers as the camera would: a JPEG where the screen asked. */
    public static void takePhoto(Activity screen, Runnable openCamera) throws Exception {
        Robolectric.setupContentProvider(MediaStand.class, MediaStore.AUTHORITY);
        openCamera.run();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ImageIO.write(new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB), "jpg", new File(out.getPath()));
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }
}
