package app.themes;

import app.geometry.Bounds;

import com.albedor.volume.booster.loud.music.R;

/**
 * Backgrounds of the four preset buttons (btn_60, btn_100, btn_150, btn_max_bottom), held as
 * left, top, right and bottom of a Bounds: lowStyles unselected, highStyles selected.
 */
public class ButtonThemes {

    public static Bounds[] lowStyles = {
            new Bounds(R.drawable.btn_60_off, R.drawable.btn_100_off, R.drawable.btn_150_off, R.drawable.btn_max_off)
    };

    public static Bounds[] highStyles = {
            new Bounds(R.drawable.btn_60_on, R.drawable.btn_100_on, R.drawable.btn_150_on, R.drawable.btn_max_on)
    };
}
