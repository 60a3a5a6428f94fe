// Stand-in for the JazzyListView library (not served by any registry): rows slide in from the
// left and the right in turn.
package com.twotoasters.jazzylistview.effects;

import android.view.View;

import com.twotoasters.jazzylistview.JazzyEffect;

public class ZipperEffect implements JazzyEffect {

    @Override
    public void animate(View item, int position, boolean scrollingDown) {
        if (item == null) {
            return;
        }
        item.setTranslationX(position % 2 == 0 ? -item.getWidth() : item.getWidth());
        item.animate().translationX(0).setDuration(300).start();
    }
}
