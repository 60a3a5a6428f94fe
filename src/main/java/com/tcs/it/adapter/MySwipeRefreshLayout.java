package com.tcs.it.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A SwipeRefreshLayout whose pull-to-refresh asks a given view (set by setScrollingView, e.g. the
 * RecyclerView inside a drag list) whether it can still scroll up, instead of its direct child.
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    private View mScrollingView;

    public MySwipeRefreshLayout(Context context) {
        super(context);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canChildScrollUp() {
        if (mScrollingView != null) {
            return mScrollingView.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }

    public void setScrollingView(View scrollingView) {
        mScrollingView = scrollingView;
    }
}
