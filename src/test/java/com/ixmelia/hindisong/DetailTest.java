/*
 * Tests the detail, player and favourites screens under Robolectric. Each test reaches them the
 * way a user would: it launches the home screen, picks a channel and taps a row, using the helpers
 * in VideoListTest. It then checks both the screen and the favourites database from Applicationwa,
 * so the stored state and the icon shown are proved to agree. Row contents come from the YouTube
 * API server started by AppTest.
 */
package com.ixmelia.hindisong;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixmelia.hindisong.database.Videodatabase;
import com.ixmelia.hindisong.ui.DetailActivity;
import com.ixmelia.hindisong.ui.FavouriteActivity;
import com.ixmelia.hindisong.ui.MainActivity;
import com.ixmelia.hindisong.ui.PlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.ixmelia.hindisong.VideoListTest.icon;
import static com.ixmelia.hindisong.VideoListTest.list;
import static com.ixmelia.hindisong.VideoListTest.openChannel;
import static com.ixmelia.hindisong.VideoListTest.openDetail;
import static com.ixmelia.hindisong.VideoListTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DetailTest extends AppTest {

    /** Opens the detail screen of the given row of the Zee Music list. */
    private static DetailActivity detail(int position) throws Exception {
        // Opens the Zee Music list, taps the cover of the given row, and builds DetailActivity
        // from the intent that tap started, which carries the parcelled VideoItem. Position 1 is
        // the second row, video zeem02vid.
        Intent intent = openDetail(openChannel(R.id.btnZeeMusic), position, R.id.img_cover);
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    @Test
    public void detailTogglesFavouriteAndOpensFavouritesAndPlayer() throws Exception {
        DetailActivity detail = detail(1);
        Videodatabase db = Applicationwa.getInstance().getDb();
        // Before any tap the video is not saved, so the heart shows the unfavourite drawable.
        assertEquals(R.drawable.ic_unfavorite, icon(detail.findViewById(R.id.iv_favorite)));
        // The AdView here shows the text "Ad" once loadAd has run, so this checks that the detail
        // screen requested an ad.
        assertEquals("Ad", ((TextView) detail.findViewById(R.id.adView)).getText().toString());
        // The cover image loads asynchronously, so waitFor keeps running the main looper until a
        // drawable is set.
        waitFor(() -> ((android.widget.ImageView) detail.findViewById(R.id.activity_detail_img_cover)).getDrawable() != null);

        // The first tap must save the video and switch the icon; the second must undo both.
        detail.findViewById(R.id.iv_favorite).performClick();
        assertTrue(db.isfavorite("zeem02vid"));
        assertEquals(R.drawable.ic_favorite, icon(detail.findViewById(R.id.iv_favorite)));
        detail.findViewById(R.id.iv_favorite).performClick();
        assertFalse(db.isfavorite("zeem02vid"));
        assertEquals(R.drawable.ic_unfavorite, icon(detail.findViewById(R.id.iv_favorite)));

        // getNextStartedActivity hands out started intents one at a time in order, so each
        // assertion sees the activity started by the click just before it.
        detail.findViewById(R.id.iv_favorite_screen).performClick();
        assertEquals(FavouriteActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        detail.findViewById(R.id.playvideo).performClick();
        assertEquals(PlayerActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void playerLoadsTheStoredVideoAndShowsItsDescription() throws Exception {
        // Row 2 is the third Zee Music video, zeem03vid. The player reads its code and description
        // from shared preferences, so this test shows that the play button stored them there.
        DetailActivity detail = detail(2);
        detail.findViewById(R.id.playvideo).performClick();
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // Robolectric's WebView records the URL it was asked to load instead of fetching it.
        assertEquals("https://www.youtube.com/embed/zeem03vid", shadowOf((android.webkit.WebView) player.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("Song 3 from the Zee Music playlist.", ((TextView) player.findViewById(R.id.tv_description)).getText().toString());
    }

    @Test
    public void favouritesListRemovesOnYesKeepsOnNoAndShowsEmptyText() throws Exception {
        // Tapping the hearts of the first two Sony Music rows saves those two videos, oldest
        // first.
        MainActivity main = openChannel(R.id.btnSonyMusic);
        RecyclerView videos = list(main);
        for (int i = 0; i < 2; i++) row(videos, i, R.id.iv_unfavorite).performClick();
        // Built without an intent, the favourites screen lists what the database holds, in the
        // order the videos were saved.
        FavouriteActivity favourites = Robolectric.buildActivity(FavouriteActivity.class).setup().get();
        RecyclerView list = list(favourites);
        TextView empty = (TextView) favourites.findViewById(R.id.textView);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals("Sony Music song 1", ((TextView) row(list, 0, R.id.tv_title)).getText().toString());
        // The date shows as a two-digit day, a newline and a short month; the second video's date
        // renders as "06\nMar".
        assertEquals("06\nMar", ((TextView) row(list, 1, R.id.tv_date)).getText().toString());
        assertNotNull(row(list, 0, R.id.img_cover));

        // On the favourites screen, tapping a cover goes straight to the player rather than to the
        // detail screen.
        row(list, 0, R.id.img_cover).performClick();
        assertEquals(PlayerActivity.class.getName(), shadowOf(favourites).getNextStartedActivity().getComponent().getClassName());

        // Removing a favourite first asks for confirmation. Choosing No must close the dialog and
        // leave both the row and the database entry.
        row(list, 0, R.id.iv_unfavorite).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Are you sure you want to remove from favourite?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the looper runs the work the button click queued, such as dismissing the dialog,
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(Applicationwa.getInstance().getDb().isfavorite("sony01vid"));

        // Each Yes removes the top row, so the count falls from 2 to 1 to 0, checked as 1 - i.
        // Once the list is empty, the "No favourite found" text must appear.
        for (int i = 0; i < 2; i++) {
            row(list, 0, R.id.iv_unfavorite).performClick();
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1 - i, list.getAdapter().getItemCount());
        }
        assertTrue(Applicationwa.getInstance().getDb().getallvideo().isEmpty());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No favourite found", empty.getText().toString());
    }
}
