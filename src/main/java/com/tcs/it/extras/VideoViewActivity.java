/*
 * Plays a demo video in an ExoVideoView. It starts with a Tamil source that is loaded in onCreate,
 * and three buttons swap in a Hindi, Tamil or Telugu source. Each source gets six quality entries,
 * all pointing at its own URI. The player's orientation callback toggles FLAG_LAYOUT_NO_LIMITS on
 * the window, and its back callback finishes the activity when it fires in full screen. Resume and
 * pause run in onStart and onStop above API 23, and in onResume and onPause at or below it;
 * onDestroy releases the player.
 */
package com.tcs.it.extras;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.jarvanmo.exoplayerview.media.ExoMediaSource;
import com.jarvanmo.exoplayerview.media.SimpleMediaSource;
import com.jarvanmo.exoplayerview.media.SimpleQuality;
import com.jarvanmo.exoplayerview.ui.ExoVideoView;
import com.tcs.it.R;

import java.util.ArrayList;
import java.util.List;

public class VideoViewActivity extends AppCompatActivity {
    /**
     * Holds the most recently built source; each click replaces it before the quality loop runs,
     * so mediaSource.uri() inside that loop reads the new source's URI.
     */
    private SimpleMediaSource mediaSource;
    private ExoVideoView videoView;
    private Button HINDI;
    private Button TAMIL;
    private Button TELUGU;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoview);
        videoView = findViewById(R.id.exovideoView);
        HINDI =  findViewById(R.id.hindivideo);
        TAMIL =  findViewById(R.id.tamilvideo);
        TELUGU =  findViewById(R.id.teluguvideo);

        // Finishes the activity only when the back action happens in full screen; the lambda
        // returns false in both cases.
        videoView.setBackListener((view, isFullScreen) -> {

            if(isFullScreen){
                finish();
            }

            return false;
        });

        // The player reports 0 for portrait and 1 for landscape
        videoView.setOrientationListener(orientation -> {
            // Orientation values other than 0 and 1 fall through and leave the window flags
            // unchanged.
            if(orientation == 0){
                changeToPortrait();
            }else if(orientation == 1){
                changeToLandscape();
            }
        });
        HINDI.setOnClickListener(v -> {
            mediaSource = new SimpleMediaSource(
                    "http://media.example/android/app/DESIGNDEMO/designhindi.mp4"
            );
            mediaSource.setDisplayName("Hindi");
            List<ExoMediaSource.Quality> qualities = new ArrayList<>();
            // Builds labels Quality0 to Quality5: even indices are yellow and odd ones red, so i=3
            // gives a red "Quality3". Every entry reuses the same URI, so picking a different
            // quality plays the same file.
            for (int i=0; i<6; i++){
                SpannableString quality = new SpannableString("Quality" + i);
                if(i%2==0){
                    // The span runs from 0 to the label's length, so it colours the whole label.
                    quality.setSpan(new ForegroundColorSpan(Color.YELLOW),0, quality.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }else{
                    quality.setSpan(new ForegroundColorSpan(Color.RED),0, quality.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                qualities.add(new SimpleQuality(quality, mediaSource.uri()));
            }
            mediaSource.setQualities(qualities);
            // Passes true as the second argument, where the initial load in onCreate passes false.
            videoView.play(mediaSource, true);
            // The resize mode is set again after every play call, not just once.
            videoView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        });
        TAMIL.setOnClickListener(v -> {
            mediaSource = new SimpleMediaSource(
                    "http://media.example/android/app/DESIGNDEMO/designtamil.mp4"
            );
            mediaSource.setDisplayName("Tamil");
            List<ExoMediaSource.Quality> qualities = new ArrayList<>();
            for (int i=0; i<6; i++){
                SpannableString quality = new SpannableString("Quality" + i);
                if(i%2==0){
                    quality.setSpan(new ForegroundColorSpan(Color.YELLOW),0, quality.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }else{
                    quality.setSpan(new ForegroundColorSpan(Color.RED),0, quality.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                qualities.add(new SimpleQuality(quality, mediaSource.uri()));
            }
            mediaSource.setQualities(qualities);
            videoView.play(mediaSource, true);
            videoView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        });
        TELUGU.setOnClickListener(v -> {
            mediaSource = new SimpleMediaSource(
                    "http://media.example/android/app/DESIGNDEMO/designtelugu.mp4"
            );
            mediaSource.setDisplayName("Telugu");
            List<ExoMediaSource.Quality> qualities = new ArrayList<>();
            for (int i=0; i<6; i++){
                SpannableString quality = new SpannableString("Quality" + i);
                if(i%2==0){
                    quality.setSpan(new ForegroundColorSpan(Color.YELLOW),0, quality.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }else{
                    quality.setSpan(new ForegroundColorSpan(Color.RED),0, quality.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                qualities.add(new SimpleQuality(quality, mediaSource.uri()));
            }
            mediaSource.setQualities(qualities);
            videoView.play(mediaSource, true);
            videoView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        });



        // Default source built before any button is pressed. It matches the Tamil button's setup,
        // except that it is played with false and gets the seek increments set first.
        mediaSource = new SimpleMediaSource(
                "http://media.example/android/app/DESIGNDEMO/designtamil.mp4"
        );
        mediaSource.setDisplayName("Tamil");
        List<ExoMediaSource.Quality> qualities = new ArrayList<>();
        for (int i=0; i<6; i++){
            SpannableString quality = new SpannableString("Quality" + i);
            if(i%2==0){
                quality.setSpan(new ForegroundColorSpan(Color.YELLOW),0, quality.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }else{
                quality.setSpan(new ForegroundColorSpan(Color.RED),0, quality.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            qualities.add(new SimpleQuality(quality, mediaSource.uri()));
        }
        mediaSource.setQualities(qualities);
        // Fast-forward and rewind step 5000 ms each; these are set only here and later clicks keep
        // them.
        videoView.setFastForwardIncrementMs(5000);
        videoView.setRewindIncrementMs(5000);
        videoView.play(mediaSource, false);
        videoView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
    }

    private void changeToPortrait() {
            // Reads the window attributes and writes them back unchanged, then clears
            // FLAG_LAYOUT_NO_LIMITS so the window layout is kept within the screen again.
            WindowManager.LayoutParams attrs = this.getWindow().getAttributes();
            this.getWindow().setAttributes(attrs);
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    private void changeToLandscape() {
            WindowManager.LayoutParams lp = this.getWindow().getAttributes();
            this.getWindow().setAttributes(lp);
            // Adding FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen bounds while in
            // landscape.
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Above API 23, playback resumes here and pauses in onStop; at or below it, onResume and
        // onPause do this instead. Each pair uses the same condition, so a resume always has a
        // matching pause.
        if (Build.VERSION.SDK_INT > 23) {
            videoView.resume();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT <= 23) {
            videoView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT  <= 23) {
            videoView.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT > 23) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player when the activity is destroyed; videoView is not used again after
        // this.
        videoView.releasePlayer();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is handed entirely to the video view, and its return value decides
            // whether the key event is consumed. All other keys go to the default handling.
            return videoView.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }



}
