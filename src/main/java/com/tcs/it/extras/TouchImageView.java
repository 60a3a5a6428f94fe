/*
 * Acts as a plain image view until zooming starts. It then switches to the MATRIX scale type and
 * applies each pinch step to one shared Matrix, keeping the total zoom in scale between 1 and 4.
 */
package com.tcs.it.extras;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that zooms with a pinch (1x to 4x).
 */
public class TouchImageView extends AppCompatImageView {

    private final Matrix zoom = new Matrix();
    private float scale = 1f;
    private final ScaleGestureDetector detector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Clamps the running total; for example, scale 3.5 times factor 1.5 is 5.25, which
                // becomes 4.
                float next = Math.max(1f, Math.min(4f, scale * d.getScaleFactor()));
                // Applies only the ratio of new to old zoom (4 / 3.5 in that example) around the
                // pinch focus, so the matrix's total zoom follows scale.
                zoom.postScale(next / scale, next / scale, d.getFocusX(), d.getFocusY());
                scale = next;
                setImageMatrix(zoom);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // At 1x with one finger, touches get the normal view handling; once zoomed, every event
        // goes to the detector.
        if (scale == 1f && event.getPointerCount() < 2) {
            return super.onTouchEvent(event);
        }
        if (getScaleType() != ScaleType.MATRIX) {
            // Copies the matrix the current scale type produced before switching, so the image
            // does not jump when MATRIX takes over.
            zoom.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        detector.onTouchEvent(event);
        return true;
    }
}
