/*
 * One Robolectric test builds the video screen and checks the video address its VideoView holds at
 * start and after each language button.
 */
package com.tcs.it.extras;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.VideoView;

import com.tcs.it.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoViewActivityTest {

    @Test
    public void demoVideoLoadsTamilAndPlaysTheChosenLanguage() {
        VideoViewActivity screen = Robolectric.buildActivity(VideoViewActivity.class).setup().get();
        // The VideoView is the first child of the exovideoView container; its shadow records the
        // URI set and the playback state.
        ShadowVideoView video = shadowOf((VideoView) ((ViewGroup) screen.findViewById(R.id.exovideoView)).getChildAt(0));
        assertEquals("http://media.example/android/app/DESIGNDEMO/designtamil.mp4", video.getVideoURIString());

        screen.findViewById(R.id.hindivideo).performClick();
        assertEquals("http://media.example/android/app/DESIGNDEMO/designhindi.mp4", video.getVideoURIString());
        // Choosing a language also starts playback, not just loading the new address.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        screen.findViewById(R.id.teluguvideo).performClick();
        assertEquals("http://media.example/android/app/DESIGNDEMO/designtelugu.mp4", video.getVideoURIString());
    }
}
