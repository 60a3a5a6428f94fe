// Stand-in for the JazzyListView library (not served by any registry): the animation a
// JazzyListView plays on a row that scrolls into view.
package com.twotoasters.jazzylistview;

import android.view.View;

public interface JazzyEffect {
    void animate(View item, int position, boolean scrollingDown);
}
