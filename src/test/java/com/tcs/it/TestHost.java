package com.tcs.it;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tcs.backend.FtpStand;
import com.tcs.backend.SoapBackend;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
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
