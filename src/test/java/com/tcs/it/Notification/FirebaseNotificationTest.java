/*
 * Robolectric check that the notification composer, built through its full activity lifecycle,
 * shows its title and fills the push-tag spinner.
 */
package com.tcs.it.Notification;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;

import com.tcs.it.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirebaseNotificationTest {

    @Test
    public void composerOffersThePushTags() {
        FirebaseNotification screen = Robolectric.buildActivity(FirebaseNotification.class).setup().get();
        Spinner tags = screen.findViewById(R.id.spnTag);
        // Eight tags, with OTHERS preselected while PO sits at the last index 7, so the default
        // choice is not the final entry.
        assertEquals(8, tags.getAdapter().getCount());
        assertEquals("OTHERS", tags.getSelectedItem());
        assertEquals("PO", tags.getAdapter().getItem(7));
        assertEquals("Notification", screen.getSupportActionBar().getTitle().toString());
    }
}
