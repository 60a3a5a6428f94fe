// Stand-in for the JazzyListView library (not served by any registry): only the members this app
// calls. A ListView that plays its effect on each row that scrolls into view.
package com.twotoasters.jazzylistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

public class JazzyListView extends ListView implements AbsListView.OnScrollListener {
    private JazzyEffect effect;
    private int firstVisible = -1;
    private int lastVisible = -1;

    public JazzyListView(Context context) {
        super(context);
        setOnScrollListener(this);
    }

    public JazzyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setTransitionEffect(JazzyEffect effect) {
        this.effect = effect;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int last = firstVisibleItem + visibleItemCount - 1;
        if (effect != null && firstVisible >= 0 && visibleItemCount > 0) {
            if (firstVisibleItem < firstVisible) {
                effect.animate(getChildAt(0), firstVisibleItem, false);
            }
            if (last > lastVisible) {
                effect.animate(getChildAt(visibleItemCount - 1), last, true);
            }
        }
        firstVisible = firstVisibleItem;
        lastVisible = last;
    }
}
