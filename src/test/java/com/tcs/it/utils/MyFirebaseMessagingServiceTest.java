/*
 * Tests check that MyFirebaseMessagingService turns a data push into a notification whose tap
 * target depends on the push's tag, the user type and the login state in the app preferences.
 * tap() builds the push, hands it straight to onMessageReceived and reads back the notification's
 * PendingIntent target. The tests change the preferences between taps to see the routing change.
 */
package com.tcs.it.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.RemoteMessage;
import com.tcs.it.AppStartTest;
import com.tcs.it.CommonDesign_Upgrade.DesignUpgrade;
import com.tcs.it.OrderForm_Detail.OF_OrderDetail;
import com.tcs.it.OrderForm_Detail.OF_Supplier;
import com.tcs.it.SupplierAppointment.SupAppointEntry;
import com.tcs.it.fwd_ack.fwd_ack;
import com.tcs.it.loginprocess.LoginActivity;
import com.tcs.it.menus.NavigationMenu;
import com.tcs.it.of_verification.of_verification_supplierActivity;
import com.tcs.it.ordertracking.orderstatus_update;
import com.tcs.it.serviceResponse.serResAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /**
     * Hands a push with the given tag (and picture address, if given) to the messaging service (as Firebase does once it has the message) and
     * returns the screen the notification's tap opens.
     */
    private static String tap(String tag, String... image) {
        NotificationManager manager = (NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing earlier notifications makes get(0) below the one from this push.
        manager.cancelAll();
        // The push carries title, message and tag as data keys, and the message text becomes the
        // notification text.
        RemoteMessage.Builder push = new RemoteMessage.Builder("1234@fcm.googleapis.com").addData("title", "Purchase")
                .addData("message", "New entry").addData("tag", tag);
        // Zero or one image argument is expected; each given one is added under the same "image"
        // key.
        for (String url : image) {
            push.addData("image", url);
        }
        // The service is created and called directly, with no Firebase delivery involved.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(push.build());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New entry", shown.extras.getString(Notification.EXTRA_TEXT));
        // From Android 12 the platform refuses a PendingIntent that states neither mutability flag.
        assertTrue((shadowOf(shown.contentIntent).getFlags() & (PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_IMMUTABLE)) != 0);
        // The screen is read from the intent saved in the notification's PendingIntent.
        return shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    @Test
    public void eachTagOpensItsScreen() {
        SharedPreferences prefs = AppStartTest.prefs();
        // A logged-in supplier, type "s".
        prefs.edit().putInt("login", 1).putString("type", "s").putString("loginid", "1000001").commit();
        // Tags and screens are parallel arrays: ZT and PY share a screen, and an unknown tag such
        // as OTHER opens the navigation menu.
        String[] tags = {"CC", "ZT", "PY", "SRES", "AP", "FWDACK", "DE", "PO", "OTHER"};
        Class<?>[] screens = {of_verification_supplierActivity.class, orderstatus_update.class, orderstatus_update.class,
                serResAct.class, SupAppointEntry.class, fwd_ack.class, DesignUpgrade.class, OF_OrderDetail.class,
                NavigationMenu.class};
        for (int i = 0; i < tags.length; i++) {
            // The tag is the assertion message, so a failure names the tag that routed wrongly.
            assertEquals(tags[i], screens[i].getName(), tap(tags[i]));
        }
        // After these supplier taps, potype is left as "M".
        assertEquals("M", prefs.getString("potype", ""));

        // As an employee the same tags route differently: PO opens OF_Supplier, and CC falls back
        // to the navigation menu.
        prefs.edit().putString("type", "e").putString("loginid", "E100").commit();
        assertEquals(OF_Supplier.class.getName(), tap("PO"));
        assertEquals(NavigationMenu.class.getName(), tap("CC"));
    }

    @Test
    public void pushWithAPictureIsShownAndOpensItsScreen() {
        AppStartTest.prefs().edit().putInt("login", 1).putString("type", "s").commit();
        // The notification is still shown with its text and tap target when a picture address is
        // given.
        assertEquals(serResAct.class.getName(), tap("SRES", "http://localhost:1/picture.png"));
    }

    @Test
    public void loggedOutPushOpensTheLogin() {
        // Preferences without a login flag send the tap to the login screen, whatever the tag.
        AppStartTest.prefs();
        assertEquals(LoginActivity.class.getName(), tap("ZT"));
    }
}
