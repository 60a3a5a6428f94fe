/*
 * Receives Firebase Cloud Messaging pushes and turns them into system notifications.
 * onMessageReceived reads title, message, tag and an optional image URL from the data payload.
 * With an image it downloads the bitmap through getBitmapfromUrl and calls sendNotification;
 * otherwise it calls BasicPush. Both builders choose the screen to open from the tag and from the
 * "PREF" preferences (login flag, login id, user type), use the tag as channel id, and choose a
 * notification id from the tag. They also reassign the shared Var.share and Var.editor fields, and
 * a "logout" tag clears all stored preferences instead of posting.
 */
package com.tcs.it.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.tcs.it.CommonDesign_Upgrade.DesignUpgrade;
import com.tcs.it.OrderForm_Detail.OF_OrderDetail;
import com.tcs.it.OrderForm_Detail.OF_Supplier;
import com.tcs.it.R;
import com.tcs.it.SupplierAppointment.SupAppointEntry;
import com.tcs.it.fwd_ack.fwd_ack;
import com.tcs.it.loginprocess.LoginActivity;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.of_verification.of_verification_supplierActivity;
import com.tcs.it.ordertracking.orderstatus_update;
import com.tcs.it.serviceResponse.serResAct;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FirebaseMessageService";
    private Bitmap SMALLbitmap;

    /**
     * Android creates the service itself, which needs a public no-argument constructor.
     */
    public MyFirebaseMessagingService(){}

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        // Only the data payload drives what is shown; the notification payload above is just
        // logged. With no "image" key the push goes to BasicPush. An image that fails to download
        // still goes to sendNotification, with a null bitmap.
        if(remoteMessage.getData().containsKey("image")) {
            sendNotification(remoteMessage.getData().get("title"), remoteMessage.getData().get("message"), remoteMessage.getData().get("tag"), getBitmapfromUrl(remoteMessage.getData().get("image")));
        } else {
            remoteMessage.toString();
            BasicPush(remoteMessage.getData().get("title"), remoteMessage.getData().get("message"), remoteMessage.getData().get("tag"));
            Log.i(TAG, "Received: " + remoteMessage.getData().toString());
        }
    }

    /**
     * Builds a text-only notification whose big-text style lets long bodies expand. The tag picks
     * the target screen only when the stored "login" int is 1. A missing key reads as 0, so a
     * signed-out user is sent to LoginActivity whatever the tag.
     */
    private void BasicPush(String title, String body, String type) {
        PendingIntent resultPendingIntent = null;
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        if (Var.share.getInt("login", 0) == 1) {
            if (type.equalsIgnoreCase("CC")) {
                // For a CC tag, one particular login id gets "potype" set to "M" and opens the
                // supplier verification screen. The preference is written before the PendingIntent
                // is built, so it is in place when that screen starts. Other ids go to
                // NavigationMenu.
                if (Var.share.getString("loginid", "0").equalsIgnoreCase("1000001")) {
                    Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                    Var.editor = Var.share.edit();
                    Var.editor.putString("potype", "M");
                    Var.editor.apply();
                    // Each branch picks its flag by SDK level: FLAG_MUTABLE from Android 12 (S),
                    // where an explicit mutability flag is required, and FLAG_ONE_SHOT before it.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        resultPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, of_verification_supplierActivity.class), PendingIntent.FLAG_MUTABLE);}
                    else {
                        resultPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, of_verification_supplierActivity.class), PendingIntent.FLAG_ONE_SHOT);} }
                else {
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        resultPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, NavigationMenu.class), PendingIntent.FLAG_MUTABLE);}
                    else {
                        resultPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, NavigationMenu.class), PendingIntent.FLAG_ONE_SHOT);}
                } }
            else if (type.equalsIgnoreCase("ZT")) {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    resultPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, orderstatus_update.class), PendingIntent.FLAG_MUTABLE);}
                else {
                    resultPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, orderstatus_update.class), PendingIntent.FLAG_ONE_SHOT);} }
            else if (type.equalsIgnoreCase("SRES")) {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    resultPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, serResAct.class), PendingIntent.FLAG_MUTABLE);}
                else {
                    resultPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, serResAct.class), PendingIntent.FLAG_ONE_SHOT);} }
            else if (type.equalsIgnoreCase("AP")) {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    resultPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, SupAppointEntry.class), PendingIntent.FLAG_MUTABLE);}
                else {
                    resultPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, SupAppointEntry.class), PendingIntent.FLAG_ONE_SHOT);} }
            else if (type.equalsIgnoreCase("PY")) {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    resultPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, orderstatus_update.class), PendingIntent.FLAG_MUTABLE);}
                else {
                    resultPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, orderstatus_update.class), PendingIntent.FLAG_ONE_SHOT);} }
            else if (type.equalsIgnoreCase("FWDACK")) {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    resultPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, fwd_ack.class), PendingIntent.FLAG_MUTABLE);}
                else {
                    resultPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, fwd_ack.class), PendingIntent.FLAG_ONE_SHOT);} }
            else if (type.equalsIgnoreCase("DE")) {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    resultPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, DesignUpgrade.class), PendingIntent.FLAG_MUTABLE);}
                else {
                    resultPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, DesignUpgrade.class), PendingIntent.FLAG_ONE_SHOT);} }
            else if (type.equalsIgnoreCase("PO")) {
                // PO branches on the stored "type". EMPLOYEE ("e", any case) opens OF_Supplier.
                // Anything else, including a missing value read as "", opens OF_OrderDetail.
                if (Var.share.getString("type", "").equalsIgnoreCase(EMPLOYEE)) {
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        resultPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, OF_Supplier.class), PendingIntent.FLAG_MUTABLE);}
                    else {
                        resultPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, OF_Supplier.class), PendingIntent.FLAG_ONE_SHOT);} }
                else {
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        resultPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, OF_OrderDetail.class), PendingIntent.FLAG_MUTABLE);}
                    else {
                        resultPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, OF_OrderDetail.class), PendingIntent.FLAG_ONE_SHOT);} } }
            else {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    resultPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, NavigationMenu.class), PendingIntent.FLAG_MUTABLE);}
                else {
                    resultPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, NavigationMenu.class), PendingIntent.FLAG_ONE_SHOT);} } }
        else {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                resultPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, LoginActivity.class), PendingIntent.FLAG_MUTABLE);}
            else {
                resultPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, LoginActivity.class), PendingIntent.FLAG_ONE_SHOT);} }

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The channel id is the tag itself, so each tag gets its own channel. On Android 8 (O) and
        // later the channel is registered below, before notify runs; a notification posted to an
        // unregistered channel is not shown.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this,type);
        mBuilder.setColor(Color.BLUE);
        mBuilder.setContentTitle(title)
                .setSmallIcon(getNotificationIcon())
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_SOUND)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setTicker(body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(alarmSound)
                .setContentIntent(resultPendingIntent);

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists adds no second channel. Every channel
            // gets the visible name "My Notifications", and the description is set from the
            // current title. The vibration pattern lists off/on times in ms: start at once, buzz
            // 1000, pause 500, buzz 1000.
            NotificationChannel anotherChannel = new NotificationChannel(type, "My Notifications", NotificationManager.IMPORTANCE_MAX);
            anotherChannel.setDescription(title);
            anotherChannel.enableLights(true);
            anotherChannel.setLightColor(Color.RED);
            anotherChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            anotherChannel.enableVibration(true);
            mNotificationManager.createNotificationChannel(anotherChannel);
        }

        // Issue the notification
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        // PO, LR, GR and DC post under fixed ids 1 to 4, so a newer push with the same tag
        // replaces the one still on screen.
        if (type.equalsIgnoreCase("PO")) {
            notificationManager.notify(1, mBuilder.build());
        } else if (type.equalsIgnoreCase("LR")) {
            notificationManager.notify(2, mBuilder.build());
        } else if (type.equalsIgnoreCase("GR")) {
            notificationManager.notify(3, mBuilder.build());
        } else if (type.equalsIgnoreCase("DC")) {
            notificationManager.notify(4, mBuilder.build());
        } else if (type.equalsIgnoreCase("logout")) {
            Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
            Var.editor = Var.share.edit();
            Var.editor.clear();
            Var.editor.apply();
        } else {
            // Other tags use the current time in ms, cast to int, as the id. The cast keeps the
            // low 32 bits, so the id can be negative. Pushes arriving in different milliseconds
            // stack instead of replacing each other.
            notificationManager.notify((int) (System.currentTimeMillis()), mBuilder.build()); }
    }

    /**
     * Picture variant of BasicPush. It uses FLAG_ONE_SHOT below Android 12 (S) and FLAG_MUTABLE
     * from S, and routes only CC, ZT, SRES and FWDACK to specific screens. Everything else opens
     * the navigation menu. image is null when the download failed.
     */
    private void sendNotification(String title, String body, String type, Bitmap image) {
        PendingIntent resultPendingIntent = null;
        // The flag is computed once here rather than in each branch as BasicPush does; the chosen
        // values are the same.
        int piFlags = (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_ONE_SHOT;
        Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
        if (Var.share.getInt("login", 0) == 1) {
            if (type.equalsIgnoreCase("CC")) {
                // Same CC handling as BasicPush: this login id gets "potype" "M" written before
                // its verification screen is targeted.
                if (Var.share.getString("loginid", "0").equalsIgnoreCase("1000001")) {
                    Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
                    Var.editor = Var.share.edit();
                    Var.editor.putString("potype", "M");
                    Var.editor.apply();
                    resultPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, of_verification_supplierActivity.class), piFlags); }
                else {
                    resultPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, NavigationMenu.class), piFlags); } }
            else if (type.equalsIgnoreCase("ZT")) {
                resultPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, orderstatus_update.class), piFlags); }
            else if (type.equalsIgnoreCase("SRES")) {
                resultPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, serResAct.class), piFlags); }
            else if (type.equalsIgnoreCase("FWDACK")) {
                resultPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, fwd_ack.class), piFlags); }
            else {
                if (Var.share.getString("type", "").equalsIgnoreCase(EMPLOYEE)) {
                    resultPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, NavigationMenu.class), piFlags); }
                else {
                    resultPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, NavigationMenu.class), piFlags); } } }
        else {
            resultPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, LoginActivity.class), piFlags); }

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this,type);
        mBuilder.setColor(Color.BLUE);
        // The same bitmap serves as the large icon and as the expanded picture. The body is not
        // given a big-text style here, so only the picture expands.
        mBuilder.setLargeIcon(image)
                .setSmallIcon(getNotificationIcon());
        mBuilder.setContentTitle(title)
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_SOUND)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setTicker(body)
                .setContentText(body)
                .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(image))
                .setAutoCancel(true)
                .setSound(alarmSound)
                .setContentIntent(resultPendingIntent);

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channel setup and the id choice below match BasicPush: fixed ids 1 to 4 for PO, LR,
            // GR and DC, preference clearing for logout, and a time-based id for every other tag.
            NotificationChannel anotherChannel = new NotificationChannel(type, "My Notifications", NotificationManager.IMPORTANCE_MAX);
            anotherChannel.setDescription(title);
            anotherChannel.enableLights(true);
            anotherChannel.setLightColor(Color.RED);
            anotherChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            anotherChannel.enableVibration(true);
            mNotificationManager.createNotificationChannel(anotherChannel); }

        // Issue the notification
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        if (type.equalsIgnoreCase("PO")) {
            notificationManager.notify(1, mBuilder.build()); }
        else if (type.equalsIgnoreCase("LR")) {
            notificationManager.notify(2, mBuilder.build()); }
        else if (type.equalsIgnoreCase("GR")) {
            notificationManager.notify(3, mBuilder.build()); }
        else if (type.equalsIgnoreCase("DC")) {
            notificationManager.notify(4, mBuilder.build()); }
        else if (type.equalsIgnoreCase("logout")) {
            Var.share = getSharedPreferences("PREF", MODE_PRIVATE);
            Var.editor = Var.share.edit();
            Var.editor.clear();
            Var.editor.apply(); }
        else {
            notificationManager.notify((int) (System.currentTimeMillis()), mBuilder.build()); }
    }

    /**
     * Downloads and decodes an image on the calling thread. Returns null when the URL is malformed
     * or the connection or read throws; the stack trace is printed and no exception escapes.
     * BitmapFactory also gives null when the bytes are not a decodable image. Try-with-resources
     * closes the stream, and finally disconnects on every path, including the return from inside
     * the try.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(imageUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            try (InputStream input = connection.getInputStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(input);
                return bitmap;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Returns the launcher drawable as the small icon whatever the SDK level.
     */
    private int getNotificationIcon() {
        int notificationIcon;
        int sdkVersion = Build.VERSION.SDK_INT;
        notificationIcon = R.drawable.ic_launcher;
        return notificationIcon;
    }

    /**
     * Compared, ignoring case, with the stored "type" preference when choosing the PO screen and
     * the image notification's target.
     */
    public static final String EMPLOYEE = "e";
    public static final String SUPPLIER = "s";

}
