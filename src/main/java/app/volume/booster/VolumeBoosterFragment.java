/*
 * onCreateView sets the button styles and the seek colour first, then starts VolumeBoosterService,
 * finds the views and attaches listeners. The booster seek view sets boost and level. The volume
 * seek bar sets progress and streamVolume. Preset buttons set both bars and both values directly.
 * Every path ends in applyVolume, which pushes boost to the service, saves it under "boost" and
 * sets the music stream volume. changeStyleWithStream reads the level and progress fields shared
 * by both listeners to decide which preset button looks selected.
 */
package app.volume.booster;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import app.geometry.Bounds;
import app.themes.ButtonThemes;

import com.albedor.volume.booster.loud.music.R;
import com.albedor.volume.booster.loud.music.volumeBooster.AnalogController;
import com.albedor.volume.booster.loud.music.volumeBooster.services.VolumeBoosterService;

/**
 * Lets the user set the music stream volume and a boost level with seek bars
 * and preset buttons, and highlights the preset button matching the current values.
 */
public class VolumeBoosterFragment extends Fragment implements View.OnClickListener {

    public View rootView;
    public ViewGroup container;
    public AudioManager audioManager;
    /**
     * Boost handed to VolumeBoosterService; presets use 0, 50 and 100, and the booster listeners
     * derive it from progress.
     */
    public int boost = 0;
    /**
     * Target music stream volume in the stream's own index units, as passed to setStreamVolume.
     */
    public int streamVolume = 50;
    public ImageView maxVolumeIcon, minVolumeIcon;
    public Bounds lowStyle, highStyle;
    public Button button60, button100, button150, buttonMaxBottom;
    @ColorRes
    public int seekColorRes;
    /**
     * Kept as a plain View because it can be either an h.a.a.a.a or an AnalogController; each use
     * checks the type first.
     */
    public View boosterSeekBar;
    public AnalogController volumeSeekBar;
    /**
     * Once true it stays true, so the high-volume dialog appears at most once per fragment
     * instance.
     */
    public boolean dialogShown= false;
    /**
     * level comes from the booster listener and progress from the volume listener;
     * changeStyleWithStream compares them.
     */
    public int level,progress;


    private SharedPreferences getSharedPreferences() {
        Context context = getActivity();
        SharedPreferences sharedPreferences = context.getSharedPreferences("kotlincodes", Context.MODE_PRIVATE);
        return sharedPreferences;

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.container = container;

        getSharedPreferences();
        // The styles and seekColorRes must be set before initViews and initClickListeners, which
        // read them.
        lowStyle = ButtonThemes.lowStyles[0];
        highStyle = ButtonThemes.highStyles[0];
        rootView = inflater.inflate(R.layout.theme_2, container, false);
        seekColorRes = R.color.orangeSeek;
        VolumeBoosterService.init(getActivity());

        initViews();
        initClickListeners();
        return rootView;
    }

    private void initViews() {
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

        maxVolumeIcon = rootView.findViewById(R.id.top_maxVolume);
        minVolumeIcon = rootView.findViewById(R.id.min);
        button60 = rootView.findViewById(R.id.btn_60);
        button100 = rootView.findViewById(R.id.btn_100);
        button150 = rootView.findViewById(R.id.btn_150);
        buttonMaxBottom = rootView.findViewById(R.id.btn_max_bottom);

        boosterSeekBar  = rootView.findViewById(R.id.booster_seekbar);
        volumeSeekBar = rootView.findViewById(R.id.volume_seekbar);

        // Volume bar and booster bar share the colour from seekColorRes.
        volumeSeekBar.progressPaint.setColor(ResourcesCompat.getColor(
                getResources(), seekColorRes, getActivity().getTheme()));

    }

    private void showHighVolumeWarning(float seekBarVolumeSelected) {
        // Only values above 100 count. A first value of 150 shows the dialog; a later 180 does
        // not, because dialogShown is already true.
        if (seekBarVolumeSelected > 100) {

            if (!dialogShown) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.MyAlertDialogStyle);

                builder.setTitle("High Volume");
                builder.setMessage("High volume may damage your ears");
                builder.setPositiveButton("Ok", new DialogDismissListener(VolumeBoosterFragment.this));
                // Not cancelable, so back or an outside tap can't close it; only the Ok button
                // dismisses it.
                builder.setCancelable(false);
                Dialog dialog = builder.create();
                dialog.show();

            }
            dialogShown = true;
        }

    }

    private void checkSeekbarProgress() {

        if (boosterSeekBar instanceof h.a.a.a.a) {

            ((h.a.a.a.a) boosterSeekBar).setOnSeekBarChangeListener(new h.a.a.a.a.a_2() {
                @Override
                public void a(h.a.a.a.a seekArc, float progress, boolean fromUser) {

                    showHighVolumeWarning(progress);

                    Log.d("boosterProgress",String.valueOf(progress));
                    // The cast binds before the division, so the float is truncated first: 101.7
                    // gives 101 / 2 - 5 = 45, and 0 gives -5.
                    boost = ((int)progress / 2 - 5);
                    // Rereads the current system volume, so moving the booster leaves the stream
                    // volume where it is when applyVolume re-sets it.
                    streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    applyVolume();
                    level = (int) progress;
                    Log.d("seekbarBooster",String.valueOf(progress));
                    // Programmatic moves, such as those from setSeekBarProgress, leave the button
                    // highlight alone on this view type.
                    if(fromUser) {
                        changeStyleWithStream();
                    }

                }
            });
        } else if (boosterSeekBar instanceof AnalogController) {

            ((AnalogController)boosterSeekBar).progressPaint.setColor(ResourcesCompat.getColor(
                    getResources(), seekColorRes, getActivity().getTheme()));

            ((AnalogController) boosterSeekBar).setOnProgressChangedListener(new AnalogController.OnProgressChangedListener() {

                @Override
                public void onProgressChanged(int currentProgress) {

                    showHighVolumeWarning(currentProgress);

                    Log.d("boosterProgress",String.valueOf((float) currentProgress));

                    // Same formula as the other branch: a progress of 19 gives 9 - 5 = 4.
                    boost = ((int)currentProgress / 2 - 5);
                    streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    applyVolume();
                    // This view type's level is shifted down by 10, so a progress of 19 gives a
                    // level of 9 for changeStyleWithStream.
                    level = ((int) currentProgress - 10);
                    Log.d("analogBooster",String.valueOf(currentProgress));
                    // Unlike the other branch, the highlight is updated on every change, not only
                    // user moves.
                    changeStyleWithStream();

                }
            });

        }

    }

    private void initClickListeners() {
        minVolumeIcon.setOnClickListener(this);
        maxVolumeIcon.setOnClickListener(this);
        button60.setOnClickListener(this);
        button100.setOnClickListener(this);
        button150.setOnClickListener(this);
        buttonMaxBottom.setOnClickListener(this);

        // Only the booster view's type-specific listener gets attached here; the volume bar's
        // follows.
        checkSeekbarProgress();

// Song Volume Seekabar
        volumeSeekBar.setOnProgressChangedListener(new AnalogController.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int currentProgress) {
                // Stored before changeStyleWithStream so the highlight is judged with the new
                // value.
                progress = currentProgress;
                changeStyleWithStream();
                // Integer arithmetic left to right: with a stream maximum of 15 and a progress of
                // 120, 15 * 120 = 1800, / 100 = 18, / 2 = 9.
                streamVolume = (audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * currentProgress) / 100 / 2 ;

                applyVolume();
            }
        });
    }

    /** Change background layers for buttons [R.id.btn_60] [R.id.btn_100] [R.id.btn_150] [R.id.btn_max_bottom]. */
    private void changeStyleWithStream() {
        // The first matching branch wins. Level 5 with progress 120 highlights button60; level 5
        // with progress 200 highlights button100.
        if (level <= 10 && progress == 120) {
            setButtonBackgrounds(highStyle.left, lowStyle.top, lowStyle.right, lowStyle.bottom);
        } else if (level <= 10 && progress >= 190) {
            setButtonBackgrounds(lowStyle.left, highStyle.top, lowStyle.right, lowStyle.bottom);
        } else if (level >= 98 && level <= 101 && progress >= 198) {
            setButtonBackgrounds(lowStyle.left, lowStyle.top, highStyle.right, lowStyle.bottom);
        } else if (level >= 190 && progress >= 198) {
            setButtonBackgrounds(lowStyle.left, lowStyle.top, lowStyle.right, highStyle.bottom);
        } else {
            setButtonBackgrounds(lowStyle.left, lowStyle.top, lowStyle.right, lowStyle.bottom);
        }
    }

    /** Sets the background drawables of the four preset buttons. */
    public final void setButtonBackgrounds(int left, int top, int right, int bottom) {
        // Arguments are drawable resource ids, resolved against the activity's theme.
        button60.setBackground(getActivity().getResources().getDrawable(left, getActivity().getTheme()));
        button100.setBackground(getActivity().getResources().getDrawable(top, getActivity().getTheme()));
        button150.setBackground(getActivity().getResources().getDrawable(right, getActivity().getTheme()));
        buttonMaxBottom.setBackground(getActivity().getResources().getDrawable(bottom, getActivity().getTheme()));
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        String toastText = "";
        // Each preset sets all four backgrounds, both bars, boost and streamVolume, then calls
        // applyVolume. Only top_maxVolume and min reach the toast below through break; the rest
        // return early.
        switch (v.getId()) {
            case R.id.btn_60:
                button60.setBackground(getActivity().getResources().getDrawable(highStyle.left, getActivity().getTheme()));
                button100.setBackground(getActivity().getResources().getDrawable(lowStyle.top, getActivity().getTheme()));
                button150.setBackground(getActivity().getResources().getDrawable(lowStyle.right, getActivity().getTheme()));
                buttonMaxBottom.setBackground(getActivity().getResources().getDrawable(lowStyle.bottom, getActivity().getTheme()));
                setSeekBarProgress(0,1);
                volumeSeekBar.setProgress(11);
                volumeSeekBar.invalidate();
                boost = 0;
                // Truncated share of the stream maximum: a maximum of 15 gives (int) 9.0 = 9.
                streamVolume = (int) ( audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)*.6) ;
                applyVolume();
                return;
            case R.id.btn_100:
                button100.setBackground(getActivity().getResources().getDrawable(highStyle.top, getActivity().getTheme()));
                button60.setBackground(getActivity().getResources().getDrawable(lowStyle.left, getActivity().getTheme()));
                button150.setBackground(getActivity().getResources().getDrawable(lowStyle.right, getActivity().getTheme()));
                buttonMaxBottom.setBackground(getActivity().getResources().getDrawable(lowStyle.bottom, getActivity().getTheme()));
                setSeekBarProgress(0,1);
                volumeSeekBar.setProgress(19);
                volumeSeekBar.invalidate();
                streamVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                boost = 0;
                applyVolume();
                return;
            case R.id.btn_150:
                button150.setBackground(getActivity().getResources().getDrawable(highStyle.right, getActivity().getTheme()));
                button60.setBackground(getActivity().getResources().getDrawable(lowStyle.left, getActivity().getTheme()));
                button100.setBackground(getActivity().getResources().getDrawable(lowStyle.top, getActivity().getTheme()));
                buttonMaxBottom.setBackground(getActivity().getResources().getDrawable(lowStyle.bottom, getActivity().getTheme()));
                // The booster bar gets 100 or 10 depending on its type, matching boost 50.
                setSeekBarProgress(100,10);
                volumeSeekBar.setProgress(19);
                volumeSeekBar.invalidate();
                boost = 50;
                streamVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                applyVolume();
                audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                return;
            case R.id.btn_max_bottom:
                buttonMaxBottom.setBackground(getActivity().getResources().getDrawable(highStyle.bottom, getActivity().getTheme()));
                button60.setBackground(getActivity().getResources().getDrawable(lowStyle.left, getActivity().getTheme()));
                button100.setBackground(getActivity().getResources().getDrawable(lowStyle.top, getActivity().getTheme()));
                button150.setBackground(getActivity().getResources().getDrawable(lowStyle.right, getActivity().getTheme()));
                // btn_max_bottom and top_maxVolume set the same bars and values; only
                // top_maxVolume also shows a toast.
                setSeekBarProgress(200,19);
                volumeSeekBar.setProgress(19);
                volumeSeekBar.invalidate();
                boost = 100;
                streamVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                applyVolume();
                audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                return;
            case R.id.top_maxVolume:
                buttonMaxBottom.setBackground(getActivity().getResources().getDrawable(highStyle.bottom, getActivity().getTheme()));
                button60.setBackground(getActivity().getResources().getDrawable(lowStyle.left, getActivity().getTheme()));
                button100.setBackground(getActivity().getResources().getDrawable(lowStyle.top, getActivity().getTheme()));
                button150.setBackground(getActivity().getResources().getDrawable(lowStyle.right, getActivity().getTheme()));
                volumeSeekBar.setProgress(19);
                setSeekBarProgress(200,19);
                volumeSeekBar.invalidate();
                boost = 100;
                streamVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                applyVolume();

                toastText = "Max volume";

                break;
            case R.id.min:
                button60.setBackground(getActivity().getResources().getDrawable(lowStyle.left, getActivity().getTheme()));
                button100.setBackground(getActivity().getResources().getDrawable(lowStyle.top, getActivity().getTheme()));
                button150.setBackground(getActivity().getResources().getDrawable(lowStyle.right, getActivity().getTheme()));
                buttonMaxBottom.setBackground(getActivity().getResources().getDrawable(lowStyle.bottom, getActivity().getTheme()));
                setSeekBarProgress(0,1);
                volumeSeekBar.setProgress(2);
                volumeSeekBar.invalidate();
                boost = 0;
                // A maximum of 15 gives (int) 3.0 = 3.
                streamVolume = (int) ( audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)*.2) ;
                applyVolume();

                toastText = "Min volume";

                break;
            // Clicks from any other view do nothing and show no toast.
            default:
                return;
        }


        Toast toast = Toast.makeText(getActivity(), toastText, Toast.LENGTH_SHORT);
        toast.show();

    }

    /**
     * The first value is used when the booster view is an h.a.a.a.a and the second when it is an
     * AnalogController. Only the AnalogController branch forces a redraw.
     */
    public final void setSeekBarProgress(int progress, int analogProgress) {
        if (boosterSeekBar instanceof h.a.a.a.a) {

            ((h.a.a.a.a) boosterSeekBar).setProgress(progress);

        } else if (boosterSeekBar instanceof AnalogController) {

            ((AnalogController) boosterSeekBar).setProgress(analogProgress);
            boosterSeekBar.invalidate();

        }
    }

    /** Applies the current boost level and music stream volume; failures are ignored. */
    public final void applyVolume() {
        try {
            // Copies the fields first, so the stored and applied values match the log below.
            int volume = this.streamVolume;
            int boostLevel = this.boost;

            // Called before the service's static preferences and audioManager are used here.
            VolumeBoosterService.init(getActivity());

            VolumeBoosterService.setBoost(boostLevel);
            SharedPreferences.Editor editor = VolumeBoosterService.preferences.edit();
            // Saved with apply, so the preference is written asynchronously.
            editor.putInt("boost", boostLevel);
            editor.apply();

            // Flags of 0 change the volume without showing the system volume UI or playing a
            // sound.
            VolumeBoosterService.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);

            Log.d("volumeBooster", streamVolume + " " + boost);
        }
        catch (Exception ex) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
