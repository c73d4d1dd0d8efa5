// Stand-in for the equalizer library (obfuscated d.d.a): its equalizer screen, a framework Fragment.
// Own code written from the callers (RoundedSeekBar, ToggleClickListener).
package d.d.a;

import android.app.Fragment;
import android.content.res.ColorStateList;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Arrays;

/**
 * One slider per band of an Equalizer on the "audio_session_id" argument, in accent colour G. Saved
 * levels in e_2.c are applied when e_2.a says they were loaded; each move updates e_2 and its model
 * e_2.g, which the app saves.
 */
public class a extends Fragment {

    /** Accent colour of the sliders. */
    public static int G;

    /** The equalizer last made; it is kept so its effect lasts after the screen closes. */
    private static Equalizer equalizer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (equalizer != null) {
            equalizer.release();
        }
        equalizer = new Equalizer(0, getArguments().getInt("audio_session_id"));
        final Equalizer eq = equalizer;
        final short bands = eq.getNumberOfBands();
        final short[] range = eq.getBandLevelRange();
        e_2.d = bands;
        e_2.e = range[0];
        e_2.f = range[1];
        if (e_2.c == null || e_2.c.length < bands) {
            e_2.c = e_2.c == null ? new int[bands] : Arrays.copyOf(e_2.c, bands);
        }
        eq.setEnabled(e_2.b);

        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        for (short band = 0; band < bands; band++) {
            if (e_2.a) {
                eq.setBandLevel(band, (short) e_2.c[band]);
            }
            TextView label = new TextView(getActivity());
            label.setText(eq.getCenterFreq(band) / 1000 + " Hz");
            label.setTextColor(G);
            layout.addView(label);

            SeekBar seekBar = new SeekBar(getActivity());
            seekBar.setMax(range[1] - range[0]);
            seekBar.setProgress(eq.getBandLevel(band) - range[0]);
            seekBar.setProgressTintList(ColorStateList.valueOf(G));
            seekBar.setThumbTintList(ColorStateList.valueOf(G));
            final short thisBand = band;
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    if (!fromUser) {
                        return;
                    }
                    short level = (short) (progress + range[0]);
                    eq.setBandLevel(thisBand, level);
                    e_2.c[thisBand] = level;
                    if (e_2.g == null) {
                        e_2.g = new c_2();
                    }
                    e_2.g.n = e_2.c;
                    e_2.g.o = e_2.d;
                    e_2.g.p = e_2.e;
                    e_2.g.q = e_2.f;
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                }
            });
            layout.addView(seekBar);
        }
        return layout;
    }
}
