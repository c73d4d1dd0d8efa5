package com.albedor.volume.booster.loud.music.volumeBooster.services;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.audiofx.LoudnessEnhancer;

/**
 * Holds the audio manager, the app's preferences and one LoudnessEnhancer on the global output
 * mix (session 0), which turns the boost level into extra gain. Not an Android Service: nothing
 * starts it, the booster screen calls its statics.
 */
public class VolumeBoosterService {

    public static SharedPreferences preferences;
    public static AudioManager audioManager;
    public static LoudnessEnhancer loudnessEnhancer;

    /** Safe to call again: the enhancer is made only on the first call. */
    public static void init(Context context) {
        preferences = context.getSharedPreferences("kotlincodes", Context.MODE_PRIVATE);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (loudnessEnhancer == null) {
            loudnessEnhancer = new LoudnessEnhancer(0);
        }
    }

    /**
     * 20 millibels a boost step, so the max preset's 100 gives 2000 mB (20 dB). A boost of 0 or
     * less switches the enhancer off.
     */
    public static void setBoost(int boost) {
        if (boost > 0) {
            loudnessEnhancer.setTargetGain(boost * 20);
        }
        loudnessEnhancer.setEnabled(boost > 0);
    }
}
