// Stand-in for the JazzyListView library (not served by any registry): rows tilt up into place.
package com.twotoasters.jazzylistview.effects;

import android.view.View;

import com.twotoasters.jazzylistview.JazzyEffect;

public class TiltEffect implements JazzyEffect {

    @Override
    public void animate(View item, int position, boolean scrollingDown) {
        if (item == null) {
            return;
        }
        item.setRotationX(scrollingDown ? 45 : -45);
        item.setScaleX(0.7f);
        item.setScaleY(0.7f);
        item.animate().rotationX(0).scaleX(1).scaleY(1).setDuration(300).start();
    }
}
