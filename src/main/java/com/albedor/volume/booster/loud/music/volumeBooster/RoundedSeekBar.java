/*
 * Hosts the volume booster screen: it controls playback of the player held in ForegroundService
 * and keeps its shared static state in step with the buttons. onCreate builds the views, loads
 * saved equalizer values into static d.d.a.e_2 fields and fills the static audioTracks list from
 * MediaStore. The progressUpdater runnable then refreshes the seek bar from onResume until onStop
 * removes it. onStop writes the equalizer values back to preferences as JSON under the same
 * "equalizer" key that loadEqualizerSettings reads. Between onStart and onStop a local broadcast
 * receiver resets the play icon and playing flag when the service reports that a song finished.
 */
package com.albedor.volume.booster.loud.music.volumeBooster;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.albedor.volume.booster.loud.music.R;
import com.albedor.volume.booster.loud.music.volumeBooster.disableheadphones.DisableHeadphoneActivity;
import com.albedor.volume.booster.loud.music.volumeBooster.services.ForegroundService;

import app.common.AdHelper;
import app.songs.list.ActivityLaunchClickListener;
import app.songs.list.PreviousSongListener;
import app.songs.list.BandData;
import app.songs.list.NextSongListener;
import app.songs.list.PlayPauseListener;
import app.songs.list.TextHolder;
import app.songs.list.ToggleClickListener;
import app.analytics.AnalyticsTracker;
import app.volume.booster.VolumeBoosterFragment;
import app.prefs.PrefsStore;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public class RoundedSeekBar extends AppCompatActivity implements View.OnClickListener {

    /**
     * Every onCreate clears and refills this static list with one entry per audio row returned by
     * MediaStore.
     */
    public static List<TextHolder> audioTracks = new ArrayList();
    public static String currentSongName;

    public FrameLayout adContainer;
    public FrameLayout adViewFrame;

    public ImageView backwardButton;
    public Button toolbarTitleButton;
    public TextView currentTimeView;
    public ImageView forwardButton;
    public ImageView headphoneButton;
    public ImageView playPauseButton;
    /**
     * Clicks on the playlist button since it last opened the song list; togglePlayback resets 1 to 0.
     */
    public int playlistClicks = 0;
    public ImageView playlistButton;
    public SeekBar progressSeekBar;
    public PrefsStore prefsStore;
    /**
     * Comes from AdHelper.getSongPosition during onCreate.
     */
    public int songPosition;
    public AnalyticsTracker screenTracker;
    public Intent serviceIntent;
    public ImageView fastForwardButton;
    public boolean equalizerShown = false;
    public TextView totalTimeView;

    public int playIconRes;
    public int pauseIconRes;
    public d.d.a.a equalizerFragment;


    // Refreshes the seek bar and time labels every 10 ms while the activity is visible
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // The player is a static field of the service, so a missing player only skips this
            // refresh and the runnable still reposts itself below.
            if (ForegroundService.mediaPlayer != null) {
                int duration = ForegroundService.mediaPlayer.getDuration();
                // The maximum is set to the duration in milliseconds, so progress values map one
                // to one onto seekTo positions.
                RoundedSeekBar.this.progressSeekBar.setMax(duration);
                RoundedSeekBar.this.totalTimeView.setText(RoundedSeekBar.formatTime(RoundedSeekBar.this, (long) duration));
                int currentPosition = ForegroundService.mediaPlayer.getCurrentPosition();
                RoundedSeekBar.this.progressSeekBar.setProgress(currentPosition);
                RoundedSeekBar.this.currentTimeView.setText(RoundedSeekBar.formatTime(RoundedSeekBar.this, (long) currentPosition));
                // A new listener is installed on every tick; setProgress above calls
                // onProgressChanged with fromUser false, so only a drag by the user leads to
                // seekTo and the refresh does not feed back into the player.
                RoundedSeekBar.this.progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        if (ForegroundService.mediaPlayer != null && fromUser) {
                            ForegroundService.mediaPlayer.seekTo(progress);
                        }
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
            }
            // Reposting itself keeps the loop running until onStop calls removeCallbacks; onResume
            // starts it by calling run directly.
            RoundedSeekBar.this.progressHandler.postDelayed(this, 10);
        }
    };
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity.
     */
    public Handler progressHandler = new Handler();
    /**
     * Cleared by the headphone click so that the next onPause leaves playback running, then set
     * back to true by onPause.
     */
    public boolean pausePlaybackOnPause = true;


    /**
     * The player is paused if the static isPlaying flag is set, started if a player exists, and
     * otherwise MainActivity is opened so a song can be chosen; the icon and the flag change
     * together so later calls see the new state.
     */
    public static void togglePlayback(RoundedSeekBar activity) {
        try {
            if (ForegroundService.isPlaying) {
                ForegroundService.mediaPlayer.pause();
                activity.playPauseButton.setImageResource(activity.playIconRes);
                ForegroundService.isPlaying = false;
                return;
            }
            if (ForegroundService.mediaPlayer != null) {
                ForegroundService.mediaPlayer.start();
                activity.playPauseButton.setImageResource(activity.pauseIconRes);
                ForegroundService.isPlaying = true;

            } else {
                if (activity.playlistClicks == 1) {
                    activity.playlistClicks = 0;
                }
                activity.startActivity(new Intent(activity, MainActivity.class));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits milliseconds into zero-padded hours, minutes and seconds; for example 3,725,000 ms
     * gives 1 hour, 125,000 ms left, 2 minutes and 5,000 ms, so "01:02:05". Leftover milliseconds
     * below one second are dropped.
     */
    public static String formatTime(RoundedSeekBar activity, long millis) {
        StringBuffer stringBuffer = new StringBuffer();
        long hours = millis / 3600000L;
        millis %= 3600000L;
        long minutes = millis / 60000L;
        long seconds = (millis % 60000L) / 1000;
        return stringBuffer.append(String.format("%02d", new Object[]{Long.valueOf(hours)})).append(":").append(String.format("%02d", new Object[]{Long.valueOf(minutes)})).append(":").append(String.format("%02d", new Object[]{Long.valueOf(seconds)})).toString();
    }

    /**
     * Reads the BandData JSON saved by onStop and copies its four values both into a new d.d.a.c_2
     * and into static d.d.a.e_2 fields, which then also hold that c_2 in g so onStop can read it
     * back.
     */
    public final void loadEqualizerSettings() {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        Gson gson = new Gson();
        String json = defaultSharedPreferences.getString("equalizer", "{}");
        Object parsed = null;
        if (json != null) {
            // Lenient parse of the saved settings; an empty document yields null
            JsonReader reader = new JsonReader(new StringReader(json));
            reader.setLenient(true);
            // Tells an end of input seen before the first token apart from one seen partway
            // through a value, which becomes a JsonSyntaxException.
            boolean isEmpty = true;
            try {
                reader.peek();
                isEmpty = false;
                parsed = gson.getAdapter(TypeToken.get(BandData.class)).read(reader);
            } catch (EOFException e) {
                if (!isEmpty) {
                    throw new JsonSyntaxException(e);
                }
            } catch (IllegalStateException e) {
                throw new JsonSyntaxException(e);
            } catch (IOException e) {
                throw new JsonSyntaxException(e);
            } catch (AssertionError e) {
                AssertionError error = new AssertionError("AssertionError (GSON 2.8.6): " + e.getMessage());
                error.initCause(e);
                throw error;
            } finally {
                // Leniency is switched off before the trailing check, so content after the first
                // value is judged strictly.
                reader.setLenient(false);
            }
            if (parsed != null) {
                try {
                    // Anything left after the first value, for example "{} {}", raises
                    // JsonIOException instead of being ignored.
                    if (reader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonIOException("JSON document was not fully consumed.");
                    }
                } catch (MalformedJsonException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                }
            }
        }
        BandData bandData = BandData.class.cast(parsed);
        d.d.a.c_2 settings = new d.d.a.c_2();
        settings.q = bandData.maxLevel;
        settings.o = bandData.level;
        settings.p = bandData.minLevel;
        settings.n = bandData.bandLevels;
        d.d.a.e_2.a = true;
        d.d.a.e_2.b = true;
        d.d.a.e_2.f = settings.q;
        d.d.a.e_2.d = settings.o;
        d.d.a.e_2.e = settings.p;
        d.d.a.e_2.c = settings.n;
        d.d.a.e_2.g = settings;
    }

    @Override
    public void onClick(View view) {
        // Only the back, fast-forward and headphone ids are handled here; any other view with this
        // listener throws IllegalStateException.
        switch (view.getId()) {
            case R.id.backkBtn:
                onBackPressed();
                return;
            case R.id.ivFastForward:
                try {
                    if (ForegroundService.mediaPlayer != null) {
                        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getApplication());
                        Bundle bundle = new Bundle();
                        bundle.putString("value", "fastfaward event");
                        firebaseAnalytics.logEvent("Volume booster", bundle);
                        int currentPosition = ForegroundService.mediaPlayer.getCurrentPosition();
                        // Skips ahead 5,000 ms only while that stays within the track; at 58,000
                        // of 60,000 ms no seek happens.
                        if (currentPosition + 5000 <= ForegroundService.mediaPlayer.getDuration()) {
                            ForegroundService.mediaPlayer.seekTo(currentPosition + 5000);
                        }
                        // Compares the position read before the seek, so playback is paused only
                        // when the track was already exactly at its end.
                        if (currentPosition == ForegroundService.mediaPlayer.getDuration()) {
                            this.playPauseButton.setImageResource(this.playIconRes);
                            ForegroundService.mediaPlayer.pause();
                            ForegroundService.isPlaying = false;
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case R.id.ivHeadPhone:
                // Keeps music playing while DisableHeadphoneActivity covers this screen, since
                // onPause skips its pause once.
                pausePlaybackOnPause = false;
                startActivity(new Intent(this, DisableHeadphoneActivity.class));
                return;
            default:
                throw new IllegalStateException("Unexpected value: " + view.getId());
        }
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_index_screen);

        prefsStore = new PrefsStore(this);
        adContainer = findViewById(R.id.constraintAd);
        adViewFrame = findViewById(R.id.adView);
        playlistButton = findViewById(R.id.btn_playlist);
        toolbarTitleButton = findViewById(R.id.tvNameToolbar);


        progressSeekBar = findViewById(R.id.seekBar);
        forwardButton = findViewById(R.id.forward);
        backwardButton = findViewById(R.id.backward);
        playPauseButton = findViewById(R.id.pause);
        ConstraintLayout constraintLayout = findViewById(R.id.mainLayout);

        TextView dash1 = findViewById(R.id.center_dash);
        TextView dash2 = findViewById(R.id.center_dash);
        TextView totalTime = (TextView) findViewById(R.id.totalTime);
        totalTimeView = totalTime;

        TextView currentTime = (TextView) findViewById(R.id.currentTime);
        currentTimeView = currentTime;
        ConstraintLayout mediaPlayerLayout = (ConstraintLayout) findViewById(R.id.mediaplayer_layout);
        fastForwardButton = (ImageView) findViewById(R.id.ivFastForward);
        headphoneButton = (ImageView) findViewById(R.id.ivHeadPhone);

        fastForwardButton.setOnClickListener(this);
        headphoneButton.setOnClickListener(this);
        prefsStore.prefs.getInt("Post", 0);
        prefsStore.prefs.getString("Category", "normal");
        // A provisional icon; onResume replaces both icon resources before the button is next
        // refreshed.
        this.pauseIconRes = R.drawable.ic_pause_media_disable;
        AdHelper.loadBannerAd(this, adViewFrame, adContainer);
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, "Volume booster", null);
        VolumeBoosterFragment volumeBoosterFragment = new VolumeBoosterFragment();
        FragmentTransaction beginTransaction = getFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.fragment, volumeBoosterFragment);
        beginTransaction.commit();
        // Must run before anything reads the static equalizer fields, and it fills d.d.a.e_2.g,
        // which onStop saves.
        loadEqualizerSettings();
        screenTracker = new AnalyticsTracker(this);
        screenTracker.firebaseAnalytics.setCurrentScreen(this, "Index Screen", null);
        serviceIntent = new Intent(this, ForegroundService.class);
        Cursor cursor = null;
        try {
            // Clearing first keeps a recreated activity from adding every track a second time.
            audioTracks.clear();
            Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            cursor = getContentResolver().query(uri, new String[]{"_data", "album", "artist"}, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    TextHolder textHolder = new TextHolder();
                    String path = cursor.getString(0);
                    String album = cursor.getString(1);
                    String artist = cursor.getString(2);
                    // The display name is the text after the last slash, so "/Music/a.mp3" becomes
                    // "a.mp3".
                    textHolder.name = path.substring(path.lastIndexOf("/") + 1);
                    textHolder.artist = artist;
                    textHolder.path = path;
                    StringBuilder nameText = new StringBuilder();
                    nameText.append("Name :");
                    nameText.append(textHolder.name);
                    Log.e(nameText.toString(), " Album :" + album);
                    StringBuilder pathText = new StringBuilder();
                    pathText.append("Path :");
                    pathText.append(textHolder.path);
                    Log.e(pathText.toString(), " Artist :" + artist);
                    audioTracks.add(textHolder);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so the cursor is released even when reading a row throws.
            if (cursor != null) {
                cursor.close();
            }
        }

        songPosition = AdHelper.getSongPosition(this);
        int accentColor = Color.parseColor("#4caf50");
        // The static colour is set before the fragment instance is created below.
        d.d.a.a.G = accentColor;
        Bundle arguments = new Bundle();
        arguments.putInt("audio_session_id", 0);
        d.d.a.a fragment = new d.d.a.a();
        fragment.setArguments(arguments);


        equalizerFragment = fragment;
        playlistButton.setOnClickListener(new ActivityLaunchClickListener(this));
        toolbarTitleButton.setOnClickListener(new ToggleClickListener(this));
        forwardButton.setOnClickListener(new NextSongListener(this));
        backwardButton.setOnClickListener(new PreviousSongListener(this));


        playPauseButton.setOnClickListener(new PlayPauseListener(this));


    }

    /**
     * Registered in onStart for the "serviceMessages" action; a "Messagekeys" extra equal to
     * "SongeCompleted", ignoring case, shows the play icon, pauses any player and clears
     * isPlaying.
     */
    public final BroadcastReceiver serviceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getStringExtra("Messagekeys").equalsIgnoreCase("SongeCompleted")) {
                RoundedSeekBar.this.playPauseButton.setImageResource(RoundedSeekBar.this.playIconRes);
                if (ForegroundService.mediaPlayer != null) {
                    ForegroundService.mediaPlayer.pause();
                }
                ForegroundService.isPlaying = false;
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();

        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(this.serviceReceiver);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onResume() {
        super.onResume();
        // Calling run directly refreshes the views at once and starts the 10 ms repost loop.
        this.progressUpdater.run();
        if (ForegroundService.isPlaying) {
            this.playPauseButton.setImageResource(this.pauseIconRes);
        }
        // The icon resources are chosen here, and the lines below set the button image from
        // isPlaying so it matches the current player state.
        this.playIconRes = R.drawable.play;
        this.pauseIconRes = R.drawable.pause;
        if (ForegroundService.isPlaying) {
            this.playPauseButton.setImageResource(R.drawable.pause);
        } else {
            this.playPauseButton.setImageResource(R.drawable.play);
        }
        this.forwardButton.setImageResource( R.drawable.ic_forward) ;
        this.backwardButton.setImageResource( R.drawable.ic_back) ;
    }

    @Override
    public void onStop() {
        // Saves only if loadEqualizerSettings or other code has filled the static settings; the
        // JSON written here is what loadEqualizerSettings parses.
        d.d.a.c_2 settings = d.d.a.e_2.g;
        if (settings != null) {
            BandData bandData = new BandData();
            bandData.maxLevel = settings.q;
            bandData.level = settings.o;
            bandData.minLevel = settings.p;
            bandData.bandLevels = settings.n;
            Gson gson = new Gson();
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this).edit();
            StringWriter writer = new StringWriter();
            try {
                gson.toJson(bandData, BandData.class, gson.newJsonWriter(writer));
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            edit.putString("equalizer", writer.toString()).apply();
        }
        super.onStop();
        // Stopping the loop here keeps the updater from touching views while the activity is not
        // visible.
        this.progressHandler.removeCallbacks(this.progressUpdater);
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(this.serviceReceiver);
    }

    public void replaceFragment(Fragment fragment, int containerId) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(containerId, fragment);
        transaction.commit();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Any exception is swallowed, so a missing player does not stop the flag from being
            // reset below.
            if (pausePlaybackOnPause) {
                ForegroundService.mediaPlayer.pause();
                ForegroundService.isPlaying = false;
            }
        } catch (Exception ignored) {
        }
        // Reset on every pause so a headphone click affects only the one pause that follows it.
        pausePlaybackOnPause = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(this.serviceReceiver, new IntentFilter("serviceMessages"));
    }
}
