package com.brinora.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brinora.utils.UrlGenerator;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import stub.backend.BackendServer;

/**
 * Starts the backend stand-in on a free port for each test and points the app at it
 * (UrlGenerator's setting); idleUntil runs the main looper, where replies arrive, until a
 * condition holds.
 */
public class BackendRule extends ExternalResource {
    private BackendServer server;

    @Override
    protected void before() throws Throwable {
        server = BackendServer.start(0);
        System.setProperty(UrlGenerator.BACKEND_PROPERTY, server.url());
    }

    @Override
    protected void after() {
        System.clearProperty(UrlGenerator.BACKEND_PROPERTY);
        server.stop();
    }

    public BackendServer server() {
        return server;
    }

    public static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
