package com.lorvelia.decorateadviser;

import com.lorvelia.standin.ApiStandIn;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/**
 * The API stand-in on api.host's port (the app reads TWebConfig.HOST once), and a wait that runs
 * the main looper while network threads answer.
 */
public final class Api {
    public static final File SAMPLE = new File("stubs/api/data/sample.json");
    private static ApiStandIn server;

    /** The running stand-in, answering from the sample data. */
    public static ApiStandIn standIn() throws IOException {
        if (server == null) {
            server = new ApiStandIn(URI.create(System.getProperty("api.host")).getPort(), SAMPLE);
        }
        server.use(sample());
        return server;
    }

    public static String sample() throws IOException {
        return new String(Files.readAllBytes(SAMPLE.toPath()), StandardCharsets.UTF_8);
    }

    /** Stops the stand-in, so that requests fail; standIn() starts it again. */
    public static void down() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
