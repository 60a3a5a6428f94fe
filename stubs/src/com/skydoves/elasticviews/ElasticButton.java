// Stand-in for the elasticviews library (not served by any registry): a button that shrinks a
// little while pressed.
package com.skydoves.elasticviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

public class ElasticButton extends AppCompatButton {

    public ElasticButton(Context context) {
        super(context);
    }

    public ElasticButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).start();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            animate().scaleX(1f).scaleY(1f).setDuration(100).start();
        }
        return super.onTouchEvent(event);
    }
}
