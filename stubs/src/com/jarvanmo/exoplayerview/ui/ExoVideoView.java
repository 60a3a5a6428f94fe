// Stand-in for the ExoPlayerView library (not served by any registry): only the members this app
// calls. Plays the source's URI in a framework VideoView; it has no full-screen mode of its own,
// so it never reports an orientation change and Back always comes with isFullScreen false.
package com.jarvanmo.exoplayerview.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.jarvanmo.exoplayerview.media.ExoMediaSource;

public class ExoVideoView extends FrameLayout {
    private final VideoView videoView;
    private BackListener backListener;
    private boolean playWhenReady;

    public interface BackListener {
        boolean onClick(View view, boolean isFullScreen);
    }

    public interface OrientationListener {
        void onOrientationChange(int orientation);
    }

    public ExoVideoView(Context context) {
        this(context, null);
    }

    public ExoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    /** Never called back: the view has no full-screen mode to rotate into. */
    public void setOrientationListener(OrientationListener orientationListener) {
    }

    public void play(ExoMediaSource source, boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        videoView.setVideoURI(source.uri());
        if (playWhenReady) {
            videoView.start();
        }
    }

    /** The framework VideoView always scales the video to fit. */
    public void setResizeMode(int resizeMode) {
    }

    /** There are no seek buttons: the framework VideoView has no controller here. */
    public void setFastForwardIncrementMs(int fastForwardIncrementMs) {
    }

    public void setRewindIncrementMs(int rewindIncrementMs) {
    }

    public void resume() {
        if (playWhenReady) {
            videoView.start();
        }
    }

    public void pause() {
        playWhenReady = videoView.isPlaying();
        videoView.pause();
    }

    public void releasePlayer() {
        videoView.stopPlayback();
    }

    /** Back goes to the listener first; if it does not take it, the hosting Activity finishes. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (backListener != null && backListener.onClick(this, false)) {
            return true;
        }
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
            return true;
        }
        return false;
    }
}
