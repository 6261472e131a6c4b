package com.ixmelia.hindisong;

import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import youtube.YouTubeApiStub;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test in the app's host, Robolectric, with the YouTube Data API stand-in listening where
 * the app_url setting points.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startApiStandIn() throws Exception {
        // start returns at once when the server is already up, so calling this before every test,
        // or again after stop, is cheap.
        YouTubeApiStub.start(RuntimeEnvironment.getApplication().getString(R.string.app_url));
    }

    /** Runs the main looper, as the device would, until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds with a 20 ms sleep make the 10 s limit. Idling first lets work posted to the
        // main thread run before the condition is checked again.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Fails the test when the condition still does not hold after the last round.
        assertTrue(condition.getAsBoolean());
    }
}
