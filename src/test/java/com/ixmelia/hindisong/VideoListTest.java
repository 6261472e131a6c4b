/*
 * Tests the channel list screen under Robolectric: the first page, paging on scroll, empty and
 * unknown playlists, offline handling, the connectivity check, toggling a favourite, and opening
 * the detail screen. The static helpers openChannel, list, row, icon and openDetail are also used
 * by DetailTest. Rows come from the YouTube API server AppTest starts; the API server can be
 * stopped and restarted mid-test to make a page load fail.
 */
package com.ixmelia.hindisong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmelia.hindisong.model.VideoItem;
import com.ixmelia.hindisong.ui.DetailActivity;
import com.ixmelia.hindisong.ui.MainActivity;
import com.ixmelia.hindisong.util.NetworkCheck;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import youtube.YouTubeApiStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoListTest extends AppTest {

    /** Picks a channel on the home screen and opens the list screen it starts. */
    static MainActivity openChannel(int button) throws Exception {
        // Each call launches a fresh home screen, so the chosen button's playlist is what
        // MainActivity loads.
        Activity home = HomeActivityTest.launch();
        home.findViewById(button).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static RecyclerView list(Activity activity) {
        // The favourites screen uses the same view id, which is why DetailTest can pass
        // FavouriteActivity here.
        return (RecyclerView) activity.findViewById(R.id.recycleViewVideo);
    }

    /** Waits until the list holds count videos and no loading row. */
    static void waitForRows(RecyclerView list, int count) throws InterruptedException {
        waitFor(() -> list.getAdapter().getItemCount() == count && list.getAdapter().getItemViewType(count - 1) == 0);
    }

    static View row(RecyclerView list, int position, int id) throws InterruptedException {
        // A view holder exists only once the row has been laid out, so the main looper is run
        // until it appears.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static int icon(View view) {
        // The drawable's source resource id lets tests compare the icon with R.drawable constants.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void firstPageShowsTenRowsAndEmptyPlaylistShowsNotFound() throws Exception {
        RecyclerView list = list(openChannel(R.id.btnSonyMusic));
        // Sony Music has twelve videos, but only ten arrive on the first load.
        waitForRows(list, 10);
        assertEquals("Sony Music song 1", ((TextView) row(list, 0, R.id.tv_title)).getText().toString());
        assertEquals("05\nMar", ((TextView) row(list, 0, R.id.tv_date)).getText().toString());
        ImageView cover = (ImageView) row(list, 0, R.id.img_cover);
        waitFor(() -> cover.getDrawable() != null);
        assertEquals(R.drawable.ic_unfavorite, icon(row(list, 0, R.id.iv_unfavorite)));

        // Reliance's playlist exists but is empty, so the list is hidden and "No video found" is
        // shown.
        MainActivity empty = openChannel(R.id.btnRelience);
        TextView notFound = (TextView) empty.findViewById(R.id.textView);
        waitFor(() -> notFound.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list(empty).getVisibility());
        assertEquals("No video found", notFound.getText().toString());

        // commit writes synchronously, so the MainActivity built next, without an intent, reads
        // the unknown playlist id. The server answers 404, and the list must stay at zero rows.
        Applicationwa.getInstance().getSharedPreferences().edit().putString("temp", "PLunknown").commit();
        RecyclerView missing = list(Robolectric.buildActivity(MainActivity.class).setup().get());
        waitFor(() -> missing.getAdapter().getItemCount() == 0);
    }

    @Test
    public void scrollingLoadsTheNextPageUntilAllAreLoaded() throws Exception {
        RecyclerView list = list(openChannel(R.id.btnSonyMusic));
        waitForRows(list, 10);
        // With the server stopped, the next page request fails. Scrolling adds the loading row (11
        // items), and the failure must remove it again (10 video rows).
        YouTubeApiStub.stop();
        list.scrollBy(0, 10000);
        assertEquals(11, list.getAdapter().getItemCount());
        waitForRows(list, 10);
        // The earlier stop cleared the server, so start really starts it again.
        startApiStandIn();
        // Already at the end, where a further scroll down moves nothing: go back a little first.
        list.scrollBy(0, -100);
        list.scrollBy(0, 10000);
        // The second page brings the last two of the twelve videos.
        waitForRows(list, 12);
        // The last response had no nextPageToken, so a further scroll must not add a loading row;
        // the count stays at 12.
        list.scrollBy(0, 10000);
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("Sony Music song 12", ((TextView) row(list, 11, R.id.tv_title)).getText().toString());
    }

    @Test
    public void offlineShowsSnackbarWhoseOkClosesTheScreen() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the list screen must show the offline snackbar, load nothing,
        // and close when its action is tapped.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity main = openChannel(R.id.btnZeeMusic);
        // The snackbar's views exist only while it is shown, so the test waits for its text view.
        waitFor(() -> main.findViewById(android.support.design.R.id.snackbar_text) != null);
        assertEquals("Please check your internet connection.",
                ((TextView) main.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
        assertEquals(0, list(main).getAdapter().getItemCount());
        main.findViewById(android.support.design.R.id.snackbar_action).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void onlyWifiOrMobileCountsAsOnline() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the first two types, Wi-Fi and mobile, must count as online; ethernet, at i = 2,
        // must not.
        int[] types = {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_ETHERNET};
        for (int i = 0; i < types.length; i++) {
            shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, types[i], 0, true, NetworkInfo.State.CONNECTED));
            assertEquals(i < 2, NetworkCheck.isInternetOn(context));
        }
    }

    @Test
    public void rowHeartTogglesTheFavourite() throws Exception {
        MainActivity main = openChannel(R.id.btnTSeries);
        RecyclerView list = list(main);
        waitForRows(list, 3);
        // The heart in a row toggles both the stored favourite and its own icon, without leaving
        // the list.
        row(list, 0, R.id.iv_unfavorite).performClick();
        assertTrue(Applicationwa.getInstance().getDb().isfavorite("tser01vid"));
        assertEquals(R.drawable.ic_favorite, icon(row(list, 0, R.id.iv_unfavorite)));
        row(list, 0, R.id.iv_unfavorite).performClick();
        assertFalse(Applicationwa.getInstance().getDb().isfavorite("tser01vid"));
        assertEquals(R.drawable.ic_unfavorite, icon(row(list, 0, R.id.iv_unfavorite)));
    }

    /** Taps the cover or the title of a row and returns the detail screen's intent. */
    static Intent openDetail(MainActivity main, int position, int id) throws Exception {
        RecyclerView list = list(main);
        // Waits until the wanted position holds a video row rather than a loading row, so the tap
        // hits a real item.
        waitFor(() -> list.getAdapter().getItemCount() > position && list.getAdapter().getItemViewType(position) == 0);
        row(list, position, id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void tappingCoverOrTitleOpensTheDetailForThatVideo() throws Exception {
        MainActivity main = openChannel(R.id.btnErosNow);
        int[] targets = {R.id.img_cover, R.id.tv_title};
        for (int i = 0; i < 2; i++) {
            // At i = 0 the test taps the cover of row 0, and at i = 1 the title of row 1. The
            // parcelled item must come back with eros01vid and then eros02vid.
            Intent intent = openDetail(main, i, targets[i]);
            assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
            VideoItem item = intent.getParcelableExtra("videoItemob");
            assertNotNull(item);
            assertEquals("eros0" + (i + 1) + "vid", item.getVideoId());
        }
    }
}
