/*
 * A View subclass with the two constructors used from code and from XML inflation; it adds no
 * drawing of its own.
 */
package com.tcs.it.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * An arc-shaped progress view of the dashboard.
 */
public class ArcProgress extends View {

    public ArcProgress(Context context) {
        super(context);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
