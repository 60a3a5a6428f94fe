// Stand-in for the AwesomeSplash library (not served by any registry): only the members this app
// calls. Shows the configured background colour, then the logo with its animation, and calls
// animationsFinished() on the main thread once both durations have passed.
package com.viksaa.sssplash.lib.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.daimajia.androidanimations.library.YoYo;
import com.viksaa.sssplash.lib.model.ConfigSplash;

public abstract class AwesomeSplash extends AppCompatActivity {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public abstract void initSplash(ConfigSplash configSplash);

    public abstract void animationsFinished();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ConfigSplash config = new ConfigSplash();
        initSplash(config);

        FrameLayout root = new FrameLayout(this);
        if (config.getBackgroundColor() != 0) {
            // The background is set at once and the first delay only waits out the reveal duration
            // before showing the logo; the library runs a circular reveal animation over that
            // time.
            root.setBackgroundColor(getResources().getColor(config.getBackgroundColor(), getTheme()));
        }
        final ImageView logo = new ImageView(this);
        if (config.getLogoSplash() != 0) {
            logo.setImageResource(config.getLogoSplash());
        }
        logo.setVisibility(View.INVISIBLE);
        root.addView(logo, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);

        handler.postDelayed(() -> {
            logo.setVisibility(View.VISIBLE);
            if (config.getAnimLogoSplashTechnique() != null) {
                YoYo.with(config.getAnimLogoSplashTechnique())
                        .duration(config.getAnimLogoSplashDuration())
                        .playOn(logo);
            }
        }, config.getAnimCircularRevealDuration());
        handler.postDelayed(this::animationsFinished,
                config.getAnimCircularRevealDuration() + config.getAnimLogoSplashDuration());
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
