package com.elredor.ballgame;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elredor.ballgame.server.ApiServer;

import java.util.function.BooleanSupplier;

/**
 * What the tests share: the API server stand-in, started once in-process on a free port, with
 * the app's address setting pointed at it; and a wait for the app's asynchronous answers.
 */
public class Harness {
    public static ApiServer server;

    public static void startServer() throws Exception {
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("ballgame.api", "http://127.0.0.1:" + server.getPort() + "/");
        }
    }

    /** Runs the main looper until the condition holds, as answers arrive from the io thread. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + 10_000_000_000L;
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting");
    }
}
