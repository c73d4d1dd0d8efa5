// Stand-in for the equalizer library (obfuscated d.d.a): its shared state. Own code written from the
// callers (RoundedSeekBar.loadEqualizerSettings fills it, onStop saves g).
package d.d.a;

/**
 * a: saved settings were loaded, so the equalizer screen applies c; b: the equalizer is on;
 * c: band levels; d: number of bands; e, f: lowest and highest band level; g: the settings model the
 * app saves, kept current by the equalizer screen.
 */
public class e_2 {
    public static boolean a;
    public static boolean b;
    public static int[] c;
    public static int d;
    public static short e;
    public static short f;
    public static c_2 g;
}
