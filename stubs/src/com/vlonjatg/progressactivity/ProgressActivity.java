// Stand-in for the progress-activity library (not served by any registry): only the members this
// app calls. A RelativeLayout that shows its content, or in its empty and error states hides the
// content (all but the skipped ids) and shows an icon, a title, a message and, for errors, a button.
package com.vlonjatg.progressactivity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class ProgressActivity extends RelativeLayout {
    private LinearLayout stateView;

    public ProgressActivity(Context context) {
        super(context);
    }

    public ProgressActivity(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The library's ProgressActivity also offers showContent and showLoading; this stub has
     * neither, so once an empty or error state is shown, nothing here makes the hidden content
     * visible again.
     */
    public void showEmpty(Drawable icon, String title, String message, List<Integer> skipIds) {
        showState(icon, title, message, null, null, skipIds);
    }

    public void showError(Drawable icon, String title, String message, String buttonText,
                          View.OnClickListener buttonClickListener, List<Integer> skipIds) {
        showState(icon, title, message, buttonText, buttonClickListener, skipIds);
    }

    private void showState(Drawable icon, String title, String message, String buttonText,
                           View.OnClickListener buttonClickListener, List<Integer> skipIds) {
        if (stateView != null) {
            removeView(stateView);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (skipIds == null || !skipIds.contains(child.getId())) {
                child.setVisibility(View.GONE);
            }
        }
        Context context = getContext();
        stateView = new LinearLayout(context);
        stateView.setOrientation(LinearLayout.VERTICAL);
        stateView.setGravity(Gravity.CENTER);
        ImageView image = new ImageView(context);
        image.setImageDrawable(icon);
        stateView.addView(image);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        stateView.addView(titleView);
        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setGravity(Gravity.CENTER);
        stateView.addView(messageView);
        if (buttonText != null) {
            Button button = new Button(context);
            button.setText(buttonText);
            button.setOnClickListener(buttonClickListener);
            stateView.addView(button);
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(stateView, params);
    }
}
