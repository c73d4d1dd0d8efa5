package app.booster.core.common.shared.base.screens.ads;

/**
 * Counts openings between interstitials; the screens that read it show an ad when it reaches 1 and
 * reset it.
 */
public final class InterstitialCounter {
    public static int count;
}
