package com.tcs.it;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ListView;

import com.tcs.backend.FtpStand;
import com.tcs.backend.SoapBackend;

import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Shared test set-up: the backend stand-in on the port that the http.proxyPort setting names, the FTP server on
 * loopback, and a wait that runs the main looper while the screens' AsyncTasks talk to them.
 */
public final class TestHost {

    private static SoapBackend backend;
    private static Path ftpRoot;

    private TestHost() {
    }

    /** The backend stand-in, with no answers on file and no calls recorded. */
    public static synchronized SoapBackend backend() {
        try {
            if (backend == null) {
                backend = SoapBackend.start(Integer.parseInt(System.getProperty("http.proxyPort")))
                        .listenTls(443, Paths.get(System.getProperty("javax.net.ssl.trustStore")), "changeit".toCharArray());
            }
            backend.reset();
            return backend;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The root folder of the FTP server (ports 21 and 8082 on 127.0.0.1), started once. */
    public static synchronized Path ftpRoot() {
        try {
            if (ftpRoot == null) {
                Path root = Files.createTempDirectory("ftp");
                FtpStand.start(root, 21, 8082);
                ftpRoot = root;
            }
            return ftpRoot;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Waits, without running the main looper, for the AsyncTasks queued on the serial executor so far, then lays
     * the shown list out again, a pixel taller, before the main thread takes their results: a list changed under its
     * adapter without notice throws here.
     */
    public static void layOutBeforeTheResults(ListView list) throws InterruptedException {
        CountDownLatch loaded = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(loaded::countDown);
        if (!loaded.await(10, TimeUnit.SECONDS)) {
            fail("the tasks did not end in time");
        }
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom() + 1);
    }

    /**
     * As on a busy device: a worker thread of the screen is slow before and after each message it posts to the screen
     * (runOnUiThread), so the main thread may take a later step (a layout, a spinner's selection) between its steps.
     */
    public static void slowWorkers(Activity screen) {
        ReflectionHelpers.setField(Activity.class, screen, "mHandler", new Handler(Looper.getMainLooper()) {
            @Override
            public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
                pauseWorker();
                boolean sent = super.sendMessageAtTime(msg, uptimeMillis);
                pauseWorker();
                return sent;
            }
        });
    }

    private static void pauseWorker() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
