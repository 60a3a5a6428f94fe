package com.tcs.it.CounterReport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import com.tcs.it.TestHost;

import org.robolectric.shadows.ShadowActivity;

/** Test helpers of the counter, ROL/MU fixing and feedback parts: the next screen, a spinner pick. */
public final class Steps {

    private Steps() {
    }

    /** Waits for the screen to start another and gives its Intent. */
    public static Intent next(Activity screen) {
        ShadowActivity shadow = shadowOf(screen);
        Intent[] next = new Intent[1];
        TestHost.waitFor(() -> (next[0] = shadow.getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for the spinner's rows and picks one as a person would. */
    public static void pick(Spinner spinner, int position) {
        TestHost.waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > position);
        spinner.setSelection(position);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
    }
}
