/*
 * Tests the launcher screen under Robolectric. The manifest's launcher must be HomeActivity,
 * running inside Applicationwa, with five labelled channel buttons. Each button must save its
 * playlist id under "temp" in the "com.ixmelia" preferences and start MainActivity, which
 * VideoListTest's openChannel relies on.
 */
package com.ixmelia.hindisong;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixmelia.hindisong.ui.HomeActivity;
import com.ixmelia.hindisong.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeActivityTest extends AppTest {

    /**
     * The button order matches the names at launcherShowsTheFiveChannels and the playlist strings
     * in the next test; index i pairs them.
     */
    private static final int[] BUTTONS = {R.id.btnSonyMusic, R.id.btnZeeMusic, R.id.btnTSeries, R.id.btnErosNow, R.id.btnRelience};

    /** The start: the manifest's launcher activity, with the application it names. */
    @SuppressWarnings("unchecked")
    static Activity launch() throws Exception {
        // The launcher is looked up from the manifest instead of naming HomeActivity, so the
        // manifest entry itself is under test.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Class.forName returns Class<?>, hence the unchecked cast that the method annotation
        // silences.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        return Robolectric.buildActivity(launcher, launch).setup().get();
    }

    @Test
    public void launcherShowsTheFiveChannels() throws Exception {
        Activity home = launch();
        assertTrue(home instanceof HomeActivity);
        assertTrue(RuntimeEnvironment.getApplication() instanceof Applicationwa);
        String[] names = {"Sony Music", "Zee Music", "T-Series", "Eros Now", "Reliance"};
        for (int i = 0; i < BUTTONS.length; i++) {
            View button = home.findViewById(BUTTONS[i]);
            assertEquals(View.VISIBLE, button.getVisibility());
            // The label is read as the second child of the button's parent, so the layout must
            // keep each label beside its button at index 1.
            assertEquals(names[i], ((TextView) ((ViewGroup) button.getParent()).getChildAt(1)).getText().toString());
        }
    }

    @Test
    public void eachChannelStoresItsPlaylistAndOpensTheList() throws Exception {
        Activity home = launch();
        int[] playlists = {R.string.temp1, R.string.temp2, R.string.temp3, R.string.temp4, R.string.temp5};
        for (int i = 0; i < BUTTONS.length; i++) {
            // Each click overwrites "temp", so every check sees only that channel's playlist. Each
            // started intent is consumed in the same pass.
            home.findViewById(BUTTONS[i]).performClick();
            assertEquals(home.getString(playlists[i]),
                    home.getSharedPreferences("com.ixmelia", 0).getString("temp", null));
            assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
