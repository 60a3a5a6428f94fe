package com.tcs.it.CounterReport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Spinner;

import com.tcs.it.TestHost;

import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.ThreadPoolExecutor;

/** Test helpers of the counter, ROL/MU fixing and feedback parts: the next screen, a spinner pick, a settled end. */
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

    /**
     * Waits until the screens' background tasks have finished and handed their results to the main thread, so
     * that none of them lands in the next test.
     */
    public static void settle() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        int[] quiet = {0};
        TestHost.waitFor(() -> (quiet[0] = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() ? quiet[0] + 1 : 0) > 5);
    }
}
