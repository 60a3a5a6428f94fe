// Stand-in for the SearchableSpinner library (not served by any registry): only the members this
// app calls. A plain Spinner whose dialog title is the one set with setTitle.
package com.toptoche.searchablespinnerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class SearchableSpinner extends Spinner {

    public SearchableSpinner(Context context) {
        super(context);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        setPrompt(title);
    }
}
