/*
 * A playback screen that lists the device's audio files from MediaStore, controls playback owned
 * by ForegroundService through its static mediaPlayer and isPlaying fields, and tracks the
 * position on a seek bar. onCreate loads ads and fills the static songList. When launched with
 * extras, it stores the chosen path in currentSongPath and starts the service. The next and
 * previous buttons stop the service, move the saved index through AdHelper, set currentSongPath
 * and start the service again. A receiver, registered in onStart and removed in onStop, pauses
 * playback and shows the play icon when the service reports a finished song.
 */
package com.albedor.volume.booster.loud.music.volumeBooster;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.albedor.volume.booster.loud.music.R;
import com.albedor.volume.booster.loud.music.volumeBooster.services.ForegroundService;

import app.common.AdHelper;
import app.songs.list.TextHolder;

import java.util.ArrayList;
import java.util.List;

public class MediaPlayerActivity extends AppCompatActivity {

    public ImageButton pauseButton, forwardButton, backwardButton;
    public SeekBar seekBar;
    public ImageView backImage;
    /**
     * Static, so every instance of this screen shares one list. Indexes saved through AdHelper
     * point into it, in the order the MediaStore query returns rows.
     */
    public static List<TextHolder> songList = new ArrayList<>();
    public Bundle extras;
    public FrameLayout constraintAdLayout, adViewContainer, nativeAdFrame;

    /**
     * Index into songList. It starts from AdHelper's saved position and is bounds-checked by the
     * next and previous handlers, which reload it from AdHelper before stepping.
     */
    public int currentSongIndex;
    /**
     * Assigned only when the launching intent carries extras. The next and previous handlers reuse
     * it to stop and restart the service, inside try blocks that catch any failure.
     */
    public Intent serviceIntent;
    public ImageView girlArtImage;
    public View fallbackView;
    public ShimmerFrameLayout shimmerContainer;

    /**
     * Reacts only to broadcasts whose "Messagekeys" extra equals "SongeCompleted", ignoring case.
     * It resets isPlaying so the pause button's next tap starts playback again.
     */
    public final BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("Messagekeys");
            if (message.equalsIgnoreCase("SongeCompleted")) {
                pauseButton.setBackground(getDrawable(R.drawable.play));
                ForegroundService.mediaPlayer.pause();
                ForegroundService.isPlaying = false;
            }
        }
    };

    public Handler progressHandler = new Handler();
    /**
     * This re-posts itself every 10 ms until onDestroy. onCreate calls run() directly, so the
     * first pass runs at once on the UI thread. The seek bar max is the duration in ms, so
     * progress and seekTo use the same unit.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (ForegroundService.mediaPlayer != null) {
                int totalDuration = ForegroundService.mediaPlayer.getDuration();
                // The max is set on every pass because the duration changes whenever the service
                // switches to another song.
                seekBar.setMax(totalDuration);

                TextView songTotalTime = findViewById(R.id.totalTime);
                songTotalTime.setText(formatTime(MediaPlayerActivity.this, totalDuration));

                int currentPosition = ForegroundService.mediaPlayer.getCurrentPosition();
                {
                    seekBar.setProgress(currentPosition);
                    TextView songCurrentTime = findViewById(R.id.currentTime);
                    songCurrentTime.setText(formatTime(MediaPlayerActivity.this, currentPosition));
                    // The listener is replaced on every pass. The fromUser check means the
                    // setProgress call above never seeks; only a drag by the user moves the
                    // player.
                    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            if (ForegroundService.mediaPlayer != null && fromUser) {
                                ForegroundService.mediaPlayer.seekTo(progress);
                            }
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                        }
                    });
                }

            }
            // Reposted even while the player is null, so polling continues until the service
            // creates one.
            progressHandler.postDelayed(this, 10); // Update SeekBar every 10 ms
        }
    };

    public static String currentSongPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_player);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.setCurrentScreen(this, "music playing", null);
        seekBar = findViewById(R.id.seekBar);
        forwardButton = findViewById(R.id.forward);
        backwardButton = findViewById(R.id.backward);
        pauseButton = findViewById(R.id.pause);
        backImage = findViewById(R.id.img_back);
        constraintAdLayout = findViewById(R.id.constraintAd);
        adViewContainer = findViewById(R.id.adView);
        nativeAdFrame = findViewById(R.id.adFrame);
        girlArtImage = findViewById(R.id.girlArt);
        fallbackView = findViewById(R.id.include2);
        shimmerContainer = findViewById(R.id.shimmerContainerSetting);

        AdHelper.loadBannerAd(MediaPlayerActivity.this, adViewContainer, constraintAdLayout);
        // The saved position lets next and previous continue from the song picked earlier.
        currentSongIndex = AdHelper.getSongPosition(MediaPlayerActivity.this);

        // Non-subscribers get a native ad and the fallback view in place of the art image.
        // Subscribers see only the image.
        if (!AdHelper.isSubscribed(MediaPlayerActivity.this)) {
            AdHelper.loadNativeAd(
                    MediaPlayerActivity.this,
                    shimmerContainer,
                    R.layout.native_ad_new_for_index,
                    nativeAdFrame,
                    getResources().getString(R.string.admob_native_ad_id)
            );
            girlArtImage.setVisibility(View.GONE);
            fallbackView.setVisibility(View.VISIBLE);
        } else {
            girlArtImage.setVisibility(View.VISIBLE);
            fallbackView.setVisibility(View.GONE);
        }

        Uri songUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ARTIST
        };

        // No selection or sort order, so every audio row on external storage is returned in the
        // provider's default order.
        Cursor songCursor = getContentResolver().query(songUri, projection, null, null, null);

        // Static, so cleared first; otherwise a second opening would append every song again.
        songList.clear();

        if (songCursor != null) {
            while (songCursor.moveToNext()) {
                // Fixed column indexes 0, 1 and 2 match the projection order DATA, ALBUM, ARTIST.
                // Changing the projection means changing these too.
                int dataColumnIndex = 0;
                String songPath = songCursor.getString(dataColumnIndex);
                int albumColumnIndex = 1;
                String albumName = songCursor.getString(albumColumnIndex);
                int artistColumnIndex = 2;
                String artistName = songCursor.getString(artistColumnIndex);

                TextHolder songData = new TextHolder();
                songData.path = songPath;
                // Keeps the text after the last '/': "/music/a.mp3" gives "a.mp3". A path with no
                // slash yields -1 + 1 = 0, so the whole path is kept.
                String fileName = songPath.substring(songPath.lastIndexOf("/") + 1);
                songData.name = fileName;
                songData.artist = artistName;

                String nameText = "Name :" + fileName;
                String albumText = " Album :" + albumName;
                // The labelled text is passed as the log tag and the album text as the message,
                // both at error level.
                Log.e(nameText, albumText);
                String artistText = " Artist :" + artistName;
                String pathText = "Path :" + songPath;
                Log.e(pathText, artistText);
                songList.add(songData);

            }
            songCursor.close();
        }

        extras = getIntent().getExtras();
        if (extras != null) {
            currentSongPath = extras.getString("completepath");
            // Any song still playing is paused before the service is started for the newly chosen
            // path.
            if (ForegroundService.isPlaying) {
                ForegroundService.mediaPlayer.pause();
                ForegroundService.isPlaying = false;
            }
            serviceIntent = new Intent(MediaPlayerActivity.this, ForegroundService.class);
            serviceIntent.putExtra("Activity", 1);
            startService(serviceIntent);
        }

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayerActivity.this.finish();
            }
        });

        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getApplication());
                    Bundle bundle = new Bundle();
                    bundle.putString("value", "event_next song");
                    firebaseAnalytics.logEvent("usic playing", bundle);
                    // The last valid index is size - 1. With 5 songs, index 4 gives 4 + 1 >= 5, so
                    // the toast is shown and nothing changes.
                    if (currentSongIndex + 1 >= songList.size())
                        Toast.makeText(MediaPlayerActivity.this, "No more song", Toast.LENGTH_SHORT).show();
                    else {
                        // The service is stopped before restarting so that the next start begins
                        // from the new currentSongPath.
                        stopService(serviceIntent);
                        // The step is taken from the stored position and saved back, so the stored
                        // value and the field agree afterwards.
                        currentSongIndex = AdHelper.getSongPosition(MediaPlayerActivity.this);
                        currentSongIndex = ++currentSongIndex;

                        currentSongPath = songList.get(currentSongIndex).path;
                        AdHelper.saveSongPosition(MediaPlayerActivity.this, currentSongIndex);

                        serviceIntent.putExtra("Activity", 1);
                        // Playback is expected to resume with the new song, so the icon shows
                        // pause.
                        pauseButton.setBackground(getDrawable(R.drawable.pause));
                        startService(serviceIntent);
                        showTransparentToast(MediaPlayerActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        backwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getApplication());
                    Bundle bundle = new Bundle();
                    bundle.putString("value", "btnprevious");
                    firebaseAnalytics.logEvent("usic playing", bundle);
                    // Index 0 has no previous song. With a list of 5 and index 0, the toast is
                    // shown.
                    if (currentSongIndex <= 0) {
                        Toast.makeText(MediaPlayerActivity.this, "No more song", Toast.LENGTH_SHORT).show();
                    } else {
                        stopService(serviceIntent);
                        currentSongIndex = AdHelper.getSongPosition(MediaPlayerActivity.this);
                        currentSongIndex = --currentSongIndex;
                        currentSongPath = songList.get(currentSongIndex).path;

                        AdHelper.saveSongPosition(MediaPlayerActivity.this, currentSongIndex);
                        serviceIntent.putExtra("Activity", 1);

                        pauseButton.setBackground(getDrawable(R.drawable.pause));
                        startService(serviceIntent);
                        showTransparentToast(MediaPlayerActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getApplication());
                    Bundle bundle = new Bundle();
                    bundle.putString("value", "btnpause");
                    firebaseAnalytics.logEvent("usic playing", bundle);
                    // The toggle relies on the isPlaying flag rather than querying the player. The
                    // flag is kept in step here, in the receiver and in onCreate.
                    if (ForegroundService.isPlaying) {
                        ForegroundService.mediaPlayer.pause();
                        pauseButton.setBackground(getDrawable(R.drawable.play));
                        ForegroundService.isPlaying = false;
                    } else {
                        ForegroundService.mediaPlayer.start();
                        pauseButton.setBackground(getDrawable(R.drawable.pause));
                        ForegroundService.isPlaying = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        progressUpdater.run();

    }

    // Shows an empty, transparent toast in the top-left corner. Newer platforms give text toasts
    // no view, and the toast is shown as it is.
    public static void showTransparentToast(MediaPlayerActivity activity) {
        // An empty message, so the toast carries no visible text.
        Toast toast = Toast.makeText(activity, "", Toast.LENGTH_LONG);
        if (toast.getView() != null)
            toast.getView().setBackgroundColor(Color.parseColor("#00000000"));
        toast.setGravity(Gravity.TOP | Gravity.START, /* offsetX */0, /* offsetY */0);
        toast.show();
    }

    /**
     * Splits milliseconds into hours, minutes and whole seconds, dropping leftover milliseconds.
     * For example, 3725000 gives 1 hour with 125000 left, then 2 minutes with 5000 left, then 5
     * seconds: "01:02:05". An input of -1 yields "00:00:00".
     */
    public static String formatTime(MediaPlayerActivity activity, long totalTime) {
        long millis, sec, min, hour;
        StringBuffer thisTime = new StringBuffer();

        millis = totalTime;
        hour = millis / (1000 * 60 * 60);
        millis = millis % (1000 * 60 * 60);

        min = millis / (1000 * 60);
        millis = millis % (1000 * 60);

        sec = millis / 1000;

        thisTime
                .append(String.format("%02d", hour))
                .append(":")
                .append(String.format("%02d", min))
                .append(":")
                .append(String.format("%02d", sec));
        return thisTime.toString();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the reposting loop so the runnable no longer touches this activity's views after
        // it is destroyed.
        progressHandler.removeCallbacks(progressUpdater);
        // The receiver was already removed in onStop. A second unregister finds nothing to remove
        // and returns.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(messageReceiver);
    }

    @Override
    public void onStop() {
        super.onStop();
        // While the screen is stopped, a song ending does not reach this receiver, so the icon is
        // not updated until the user acts.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(messageReceiver);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listens only for local broadcasts with the "serviceMessages" action, pairing with the
        // unregister in onStop.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(messageReceiver, new IntentFilter("serviceMessages"));
    }

}
