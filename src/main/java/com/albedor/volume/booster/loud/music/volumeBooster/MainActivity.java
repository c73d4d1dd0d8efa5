/*
 * Lists the device's audio files from MediaStore in a RecyclerView and filters them by name from a
 * toolbar search. onCreate binds the views and starts a background scan. A main-thread callback
 * copies the scan's result into the shared static songs list. onCreate also builds a SongAdapter
 * over that same list object, so the callback's in-place refill followed by notifyDataSetChanged
 * shows the scanned songs. A native ad load starts only when AdHelper reports no subscription, and
 * each change to the search text swaps in a new adapter over the matching subset.
 */
package com.albedor.volume.booster.loud.music.volumeBooster;

import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AdHelper;
import app.songs.list.AdFailedListener;
import app.songs.list.BaseAppActivity;
import app.songs.list.MainAdLoadedListener;
import app.songs.list.SongAdapter;
import app.songs.list.TextHolder;

import com.albedor.volume.booster.loud.music.Coroutines;
import com.albedor.volume.booster.loud.music.R;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Implements SongAdapter.SongHost so it can pass itself as the host argument to every SongAdapter
 * it creates.
 */
public class MainActivity extends BaseAppActivity implements SongAdapter.SongHost {

    public Toolbar toolbar;
    public ImageView backButton;
    /**
     * Static, so every MainActivity instance shares this list. Each onCreate's scan refills it
     * on the main thread, and the search filter reads it.
     */
    public static List<TextHolder> songs = new ArrayList<TextHolder>();
    /**
     * Handed to every SongAdapter built here, both the main one and each search-result adapter.
     */
    public NativeAd nativeAd;
    public RecyclerView songRecyclerView;
    public SongAdapter songAdapter;
    public LinearLayoutManager layoutManager;
    public FrameLayout constraintAdContainer, adViewContainer;
    /**
     * Assigned in onCreateOptionsMenu, so it stays null until the options menu is first created.
     */
    public SearchView searchView;


    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity, as the toolbar back button does.
        super.onBackPressed();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar = findViewById(R.id.toolbar);
        ConstraintLayout music_main_layout = findViewById(R.id.music_main_layout);
        backButton = findViewById(R.id.music_back);
        constraintAdContainer = findViewById(R.id.constraintAd);
        adViewContainer = findViewById(R.id.adView);
        RelativeLayout adLayout = findViewById(R.id.adLayout);
        songRecyclerView = findViewById(R.id.recyclerview_bookmarks);

        AdHelper.loadBannerAd(this, adViewContainer, constraintAdContainer);

        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        toolbar.getContext().setTheme(R.style.ThemeOverlay_AppCompat_Dark_ActionBar);

        // The custom back button finishes the activity, as a system back press does.
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        // Reads the songs from MediaStore in the background into a new list
        Function1 work = new Function1<Continuation<? super Object>, Object>() {

            // A file the retriever cannot open keeps its row, with no duration. Any other
            // exception on a row stops the whole scan. Rows added before it are kept.
            @Override
            public Object invoke(Continuation<? super Object> continuation) {
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                List<TextHolder> loaded = new ArrayList<TextHolder>();
                Cursor cursor = null;
                try {
                    String[] projection = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ARTIST};
                    cursor = getContentResolver().query(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            TextHolder textHolder = new TextHolder();
                            // Columns are read by index in projection order: 0 is DATA, 1 is ALBUM
                            // and 2 is ARTIST.
                            String path = cursor.getString(0);
                            String album = cursor.getString(1);
                            String artist = cursor.getString(2);
                            // The name is the text after the last slash:
                            // /storage/emulated/0/Music/beat.mp3 gives beat.mp3, and a path with
                            // no slash has lastIndexOf -1, so substring(0) keeps it whole.
                            String name = path.substring(path.lastIndexOf("/") + 1);
                            // This is the duration in milliseconds as text, or null when the file
                            // has no such metadata or cannot be opened.
                            String time = null;
                            try {
                                // One retriever serves every row, and each setDataSource call
                                // points it at the next file.
                                mediaMetadataRetriever.setDataSource(path);
                                time = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            } catch (RuntimeException e) {
                                Log.d("", e + "");
                            }

                            textHolder.name = name;
                            textHolder.artist = artist;
                            textHolder.path = path;
                            textHolder.duration = time;

                            // The album is only logged and is not stored in the holder.
                            Log.e("Name :" + name, " Album :" + album);
                            Log.e("Path :" + path, " Artist :" + artist);
                            loaded.add(textHolder);
                        }
                    }
                } catch (Exception e) {
                    Log.d("", e + "");

                } finally {
                    // The cursor and the retriever are freed however the scan ends.
                    if (cursor != null) {
                        cursor.close();
                    }
                    try {
                        mediaMetadataRetriever.release();
                    } catch (IOException e) {
                        Log.d("", e + "");
                    }
                }
                // A caught exception still reaches this return, so the callback gets the rows read
                // so far, possibly none.
                return loaded;
            }
        };
        // On the main thread the scanned list replaces songs, which the adapter and the search
        // read, and the loaded songs are shown.
        Function1 callback = new Function1<Object, Unit>() {
            @Override
            public Unit invoke(Object o) {
                // Clearing and refilling, instead of assigning a new list, keeps the list object
                // songAdapter was built on, so notifyDataSetChanged sees the new rows.
                songs.clear();
                songs.addAll((List<TextHolder>) o);
                // songAdapter is assigned near the end of onCreate, after the scan is started, and
                // this line needs it to be set by then.
                songAdapter.notifyDataSetChanged();
                return null;
            }
        };
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // The list returned by work is the Object that callback casts back to List<TextHolder>.
        Coroutines.INSTANCE.ioThenMain(work, callback);
        // The loaded ad goes to MainAdLoadedListener and a failure goes to AdFailedListener, both
        // of which are given this activity.
        if (!AdHelper.isSubscribed(this)) {
            String AD_UNIT_ID = getResources().getString(R.string.admob_native_ad_id);
            AdLoader adLoader = new AdLoader.Builder(this, AD_UNIT_ID)
                    .forNativeAd(new MainAdLoadedListener(this))
                    .withAdListener(new AdFailedListener(this))
                    .build();
            adLoader.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
        }
        // The adapter receives the static songs list itself, which may still hold an earlier
        // MainActivity's rows until this scan's callback replaces them.
        if (nativeAd == null && songs != null) {
            layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            songAdapter = new SongAdapter(this, songs, this, nativeAd);
            // The light status bar is set through the RecyclerView's system UI flags.
            setLightStatusBar(songRecyclerView);
            songRecyclerView.setLayoutManager(layoutManager);
            songRecyclerView.setItemAnimator(new DefaultItemAnimator());
            songRecyclerView.setAdapter(songAdapter);
        }
    }

    public final void setLightStatusBar(View view) {
        // Below API 23 the status bar is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // OR-ing keeps any flags the view already has, and the light flag turns the status bar
            // icons dark so they show on the white bar.
            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.WHITE);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);

        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchMenuItem.getActionView();

        // Links the SearchView to this activity's searchable configuration.
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
        // Integer.MAX_VALUE lifts the default width cap, so the expanded field can span the
        // toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets the SearchView handle the submit itself, since filtering
                // already happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Both query and name are lowercased, so matching ignores case: Bea matches
                // beat.mp3. An empty query is contained in every name, so clearing the field lists
                // all songs again.
                newText = newText.toLowerCase();
                final List<TextHolder> textModels = new ArrayList<>();
                // Filters the static songs list as it is at this moment, so text typed before the
                // scan finishes is matched against whatever that list holds.
                for (TextHolder text : songs) {
                    final String name = text.name.toLowerCase();
                    if (name.contains(newText)) {
                        textModels.add(text);

                    }
                }
                // A fresh adapter replaces the one in the view on each change, while songAdapter
                // stays bound to the full list.
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SongAdapter adapter = new SongAdapter(MainActivity.this, textModels, MainActivity.this, nativeAd);
                        songRecyclerView.setAdapter(adapter);
                    }
                });
                // Returning true marks the text change as handled.
                return true;
            }
        });

        // Returning true lets the inflated menu be shown.
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int itemId = item.getItemId();
        // Returning true consumes the search item, and other items fall through to
        // BaseAppActivity's handling.
        if (itemId == R.id.action_search) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
