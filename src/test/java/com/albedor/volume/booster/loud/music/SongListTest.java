/*
 * Tests the song list screen and its search against a content provider registered under the media
 * authority that serves a fixed set of paths. Songs.install sets the paths, gives each a 185 s
 * duration for both the metadata retriever and media player shadows, and closes scanGate. The
 * provider's query blocks any caller off the main thread on that gate, so the screen's background
 * scan cannot finish until waitForSongs opens the gate after the list's first layout. waitForSongs
 * then polls the main looper until the static MainActivity.songs list is full and the scan's
 * result has been posted back. PlayerTest reuses Songs to install its own three tracks.
 */
package com.albedor.volume.booster.loud.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.albedor.volume.booster.loud.music.volumeBooster.MainActivity;
import com.albedor.volume.booster.loud.music.volumeBooster.MediaPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.common.AdHelper;
import app.songs.list.SongFilter;

/** The song list and the SongFilter rule; Songs also serves the other player tests. */
@RunWith(RobolectricTestRunner.class)
public class SongListTest {

    /** Stands in for the device's MediaStore (authority "media"): one row per path, 185 s each. */
    public static class Songs extends ContentProvider {
        /**
         * Full paths in install order; query returns one row per entry, and the tests expect the
         * list in this same order.
         */
        static List<String> paths = new ArrayList<>();
        /**
         * A closed latch that holds background queries; each install makes a new one, and the
         * second-open check replaces it to hold a second scan.
         */
        static CountDownLatch scanGate;

        static void install(String... names) {
            paths.clear();
            scanGate = new CountDownLatch(1);
            for (String name : names) {
                String path = "/sdcard/Music/" + name;
                paths.add(path);
                // 185000 ms, or 3 min 5 s, is what the rows show as 03:05.
                ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "185000");
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(185000, 0));
            }
            // Registers a fresh provider instance under the authority media; the static fields,
            // not the instance, hold the data.
            Robolectric.setupContentProvider(Songs.class, "media");
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            try {
                // Only queries off the main thread wait, so a main-thread query is answered at
                // once, and after 5 s the wait gives up and the query goes ahead.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    scanGate.await(5, TimeUnit.SECONDS); // a background scan ends after the list's first layout
                }
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // Each row has three values, so the caller's projection must name three columns or
            // MatrixCursor.addRow throws.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : paths) {
                // The artist is built from the character just before the four-character extension,
                // so /sdcard/Music/Rock a.mp3 gives Artist a.
                cursor.addRow(new Object[]{path, "Album", "Artist " + path.charAt(path.length() - 5)});
            }
            return cursor;
        }
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        MainActivity.songs.clear();
        // Clearing the preferences removes isPurchased, so the screen shows ad rows, and it also
        // clears the saved song position.
        RuntimeEnvironment.getApplication().getSharedPreferences("preferenceName", 0).edit().clear().commit();
        Songs.install("Rock a.mp3", "pop b.mp3", "c.MP3", "d.mp3", "e.mp3", "f.mp3", "g.mp3");
    }

    /** Idles the main looper until the background MediaStore scan has filled the list. */
    static void waitForSongs(int count) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the first layout, before the scan ends
        // Opening the gate lets the blocked background query return its rows.
        Songs.scanGate.countDown();
        // Polls up to 500 times at 10 ms each, about the provider's 5 s wait, until the static
        // list holds count songs; each idle runs whatever the scan has posted.
        for (int i = 0; i < 500 && MainActivity.songs.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < 30; i++) { // the result comes back to the main thread after the scan
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A final 100 ms idle lets the list lay out the new rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void songListShowsSongsAdsSearchAndOpensPlayer() throws Exception {
        // Makes c.MP3 unreadable to the retriever, so its row, index 2, shows an empty duration
        // while the others show 03:05.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource("/sdcard/Music/c.MP3"), new IllegalArgumentException("unreadable"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForSongs(7);
        RecyclerView list = activity.songRecyclerView;
        assertEquals(7, list.getAdapter().getItemCount());
        // Rock a.mp3 comes first, matching install order, with Artist a and the 185 s duration
        // shown as minutes and seconds.
        View row0 = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Rock a.mp3", ((TextView) row0.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Artist a", ((TextView) row0.findViewById(R.id.tv_artist)).getText().toString());
        assertEquals("03:05", ((TextView) row0.findViewById(R.id.tv_duration)).getText().toString());
        for (int row = 0; row < 7; row++) {
            // Scrolling to one row at a time and idling binds that row, so
            // findViewHolderForAdapterPosition can return it.
            list.scrollToPosition(row);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View item = list.findViewHolderForAdapterPosition(row).itemView;
            // With nothing purchased, the ad holders show on rows 1 and 6 of the seven and are
            // gone on the rest.
            assertEquals("ad at row " + row, row == 1 || row == 6 ? View.VISIBLE : View.GONE,
                    item.findViewById(R.id.adHolder).getVisibility());
            assertEquals("duration at row " + row, row == 2 ? "" : "03:05", // c.MP3: the retriever cannot open it
                    ((TextView) item.findViewById(R.id.tv_duration)).getText().toString());
        }

        // B.MP matches only pop b.mp3 because case is ignored; the clicked row is at adapter
        // position 0, yet the saved position is 1, its index in the full list.
        activity.searchView.setQuery("B.MP", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("/sdcard/Music/pop b.mp3", started.getStringExtra("completepath"));
        assertEquals(1, AdHelper.getSongPosition(activity));

        // Opened again: the rows shown stay while the new scan runs, and are not doubled after it.
        Songs.scanGate = new CountDownLatch(1);
        // With a new closed gate, the second screen's scan stays blocked, yet after 200 ms its
        // adapter already has the seven songs left in the static list.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        Thread.sleep(200);
        assertEquals(7, again.songAdapter.getItemCount());
        // Once the gate opens, waitForSongs leaves its first loop at once because the list is
        // already full, and its second loop gives the scan time to deliver; the count must still
        // be 7.
        waitForSongs(7);
        assertEquals(7, again.songRecyclerView.getAdapter().getItemCount());
    }

    /** Paid (no ad rows): the list shown after the slow scan, then filtered by SongAdapter.getFilter(). */
    @Test
    public void songFilterMatchesNamesIgnoringCaseAndEmptyRestoresAll() throws Exception {
        // isPurchased true removes the ad rows, so each adapter count equals the number of
        // matching songs.
        RuntimeEnvironment.getApplication().getSharedPreferences("preferenceName", 0).edit().putBoolean("isPurchased", true).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForSongs(7);
        // More than one child means the list has been laid out with the scanned songs.
        assertTrue(activity.songRecyclerView.getChildCount() > 1);
        SongFilter filter = (SongFilter) activity.songAdapter.getFilter();
        filter.performFiltering("ROCK"); // the worker thread's half: the rows bound stay until publishResults
        assertEquals(7, activity.songAdapter.getItemCount());
        // Queries with their expected counts: ROCK and b.m each match one name, o matches Rock
        // a.mp3 and pop b.mp3, and both the empty query and mp3 match all seven, c.MP3 included
        // since case is ignored.
        for (Object[] c : new Object[][]{{"ROCK", 1}, {"b.m", 1}, {"zzz", 0}, {"o", 2}, {"", 7}, {"mp3", 7}}) {
            // Both halves are called here on the main thread, and publishResults applies the
            // result as the filter would once its worker finishes.
            filter.publishResults((String) c[0], filter.performFiltering((String) c[0]));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals("query " + c[0], c[1], activity.songAdapter.getItemCount());
            int shown = activity.songRecyclerView.getChildCount();
            // The assertion expects at least three rows, or all the matches if there are fewer, to
            // be laid out, and never more rows than matches.
            assertTrue("rows shown for " + c[0], Math.min((int) c[1], 3) <= shown && shown <= (int) c[1]);
        }
        filter.publishResults("b.m", filter.performFiltering("b.m"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The one row left is pop b.mp3, and clicking it saves its full-list position 1.
        activity.songRecyclerView.getChildAt(0).performClick();
        assertEquals("/sdcard/Music/pop b.mp3", shadowOf(activity).getNextStartedActivity().getStringExtra("completepath"));
        assertEquals(1, AdHelper.getSongPosition(activity));
    }
}
