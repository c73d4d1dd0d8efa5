// Stand-in for the equalizer library (obfuscated d.d.a): its settings model. Own code written from
// the callers (RoundedSeekBar saves and restores these fields).
package d.d.a;

/** Equalizer settings: n the band levels, o the number of bands, p and q the lowest and highest band level. */
public class c_2 {
    public int[] n;
    public int o;
    public short p;
    public short q;
}
