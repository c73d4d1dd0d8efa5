package com.albedor.volume.booster.loud.music.volumeBooster.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;

import androidx.core.app.NotificationCompat;

import app.broadcast.BroadcastHandler;

import com.albedor.volume.booster.loud.music.R;
import com.albedor.volume.booster.loud.music.volumeBooster.MediaPlayerActivity;
import com.albedor.volume.booster.loud.music.volumeBooster.RoundedSeekBar;

import java.io.IOException;

/**
 * Plays one song in the foreground. The "Activity" extra says whose path to play: 0 the booster
 * screen's RoundedSeekBar.currentSongName, 1 MediaPlayerActivity.currentSongPath. The player is
 * static so the screens can pause, seek and resume it; it is released when the service stops.
 * When the song ends, "SongeCompleted" goes out through BroadcastHandler.
 */
public class ForegroundService extends Service {

    public static MediaPlayer mediaPlayer;
    public static boolean isPlaying;

    public static final String CHANNEL_ID = "ForegroundService";
    public final BroadcastHandler broadcastHandler = new BroadcastHandler();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String path = intent.getIntExtra("Activity", 0) == 0
                ? RoundedSeekBar.currentSongName : MediaPlayerActivity.currentSongPath;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        startForeground(1, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.icon_app)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(path.substring(path.lastIndexOf("/") + 1))
                .build());

        // A new start command replaces the song that was loaded before.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        broadcastHandler.context = getApplicationContext();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                isPlaying = false;
                Message message = broadcastHandler.obtainMessage();
                message.obj = "SongeCompleted";
                broadcastHandler.sendMessage(message);
            }
        });
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
            isPlaying = true;
        } catch (IOException e) {
            // An unreadable file leaves no player, which the screens read as nothing to play.
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
            isPlaying = false;
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        isPlaying = false;
        stopForeground(true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
