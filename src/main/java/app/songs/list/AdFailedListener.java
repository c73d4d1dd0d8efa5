/*
 * Logs each failed ad load as an error with its message and numeric code. Other ad callbacks keep
 * the AdListener defaults.
 */
package app.songs.list;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import com.albedor.volume.booster.loud.music.volumeBooster.MainActivity;

public class AdFailedListener extends AdListener {

    public AdFailedListener(MainActivity activity) {}
    @Override
    public void onAdFailedToLoad(LoadAdError adError) {

        Log.e("Add Failed", adError.getMessage() + "-ECode " + adError.getCode());
    }

}
