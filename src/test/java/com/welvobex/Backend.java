/*
 * Test helper shared by the Robolectric tests. start launches EpaperBackend on a free port and
 * sets http.proxyHost and http.proxyPort, so the app's plain HTTP requests reach that server. stop
 * shuts the server down, and idleUntil pumps the main looper while Volley answers arrive from its
 * own threads.
 */
package com.welvobex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import backend.EpaperBackend;

/** Runs the backend replacement on a data file and points the JVM's proxy setting at it. */
public class Backend {
    private static HttpServer server;

    public static void start(Path dataFile) throws Exception {
        server = EpaperBackend.start(0, dataFile);
        // Points at the loopback interface. These system properties stay set after stop, and the
        // next start overwrites the port.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public static void stop() {
        if (server != null) {
            // A delay of 0 stops the server at once without waiting for open exchanges to finish.
            server.stop(0);
            server = null;
        }
    }

    /** Runs the main looper, where Volley delivers its answers, until the condition holds (10 s at most). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 10 s after the call. Each pass sleeps 20 ms so Volley's network threads
        // can post their results, then runs whatever the main looper holds.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
