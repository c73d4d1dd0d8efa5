/*
 * Shows songs in a RecyclerView, one row each with title, artist and a duration formatted as
 * mm:ss, and can be filtered by name. allSongs keeps the full list and visibleSongs the rows on
 * screen. The constructor points both at the same list, and the SongFilter from getFilter later
 * replaces visibleSongs and asks for a redraw. When a row has a duration, a native ad is inflated
 * into its ad container at adapter positions 1 and 6. Each bind gives the row a
 * SongItemClickListener for that position.
 */
package app.songs.list;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.albedor.volume.booster.loud.music.R;
import com.albedor.volume.booster.loud.music.volumeBooster.MainActivity;

import java.util.List;

public class SongAdapter extends RecyclerView.Adapter<SongAdapter.SongViewHolder> implements Filterable {

    /**
     * Full, unfiltered list that SongFilter searches; it is never reassigned after construction.
     */
    public final List<TextHolder> allSongs;
    public SongHost host;
    /**
     * Rows actually shown. getItemCount and onBindViewHolder read from here, and
     * SongFilter.publishResults swaps in its result.
     */
    public List<TextHolder> visibleSongs;
    /**
     * May be null; then no row shows an ad. The same ad object is bound into every ad slot.
     */
    public NativeAd nativeAd;
    public Activity activity;

    @Override
    public Filter getFilter() {
        // A new filter is made per call; it keeps this adapter and writes back into visibleSongs.
        return new SongFilter(this);
    }

    /**
     * Holds one row's views, plus the FrameLayout that receives an ad view on ad positions.
     */
    public class SongViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout adContainer;

        public TextView titleView, artistView, durationView;

        public SongViewHolder(final View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position is read when the row is clicked, so it indexes whatever
                    // visibleSongs holds at that moment.
                    SongAdapter outer = getOuter();
                    SongHost host = outer.host;
                    List<TextHolder> songs = outer.visibleSongs;
                    TextHolder textHolder = songs.get(getAdapterPosition());

                    // The host is cast to MainActivity here, so a host of any other type would
                    // fail at click time.
                    Toast.makeText(((MainActivity)host).getApplicationContext(),"Selected: "+textHolder.name,Toast.LENGTH_LONG).show();

                }
            });

            titleView = view.findViewById(R.id.tv_title);

            artistView = view.findViewById(R.id.tv_artist);

            durationView = view.findViewById(R.id.tv_duration);
            ImageView musicLine = view.findViewById(R.id.music_line);
            adContainer = view.findViewById(R.id.adHolder);

        }

        /**
         * Gives the anonymous click listener the enclosing adapter, so it reads the adapter's
         * current host and list rather than copies.
         */
        final SongAdapter getOuter() {
            return SongAdapter.this;
        }
    }

    /**
     * songs is used for both allSongs and visibleSongs until the first filter result replaces
     * visibleSongs.
     */
    public SongAdapter(Activity activity ,List<TextHolder> songs, SongHost host, NativeAd nativeAd) {
        allSongs = songs;
        this.activity = activity;
        this.host = host;
        visibleSongs = songs;
        this.nativeAd = nativeAd;
        getSharedPreferences();

    }

    private SharedPreferences getSharedPreferences() {
        Context context = activity;
        SharedPreferences sharedPreferences = context.getSharedPreferences("kotlincodes", Context.MODE_PRIVATE);
        return sharedPreferences;

    }

    /**
     * Empty marker type. The row click code casts it to MainActivity.
     */
    public interface SongHost {
    }

    @Override
    public void onBindViewHolder(SongViewHolder holder, final int position) {
        holder.titleView.setText(visibleSongs.get(position).name);
        holder.artistView.setText(visibleSongs.get(position).artist);
        String time = visibleSongs.get(position).duration;

        // When duration is null or empty, the duration text is cleared and the ad container hidden,
        // so a recycled row keeps nothing of its earlier song.
        if(time != null && !time.isEmpty()) {
            // duration is read as milliseconds: "185000" gives 185 s, shown as 03:05. A non-numeric
            // value makes parseLong throw NumberFormatException.
            long val = Long.parseLong(time) / 1000;
            // Minutes are not capped at 60: "3725000" gives 3725 s, shown as 62:05.
            long minutes = val / 60;
            int seconds = (int) (val % 60);

            // String.format uses the default locale for these digits.
            String timeTemp = String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
            holder.durationView.setText(timeTemp);

            // Positions are adapter positions in the filtered list. With ten rows, the second and
            // seventh rows carry the ad, and only when their song has a duration.
            if ((position == 1 ||position == 6 ) && nativeAd != null) {

                holder.adContainer.setVisibility(View.VISIBLE);
                NativeAdView adView =
                        (NativeAdView) activity.getLayoutInflater()
                                .inflate(R.layout.native_ad_new_for_index, null);

                NativeAd nativeAd = this.nativeAd;

                MediaView mediaView = adView.findViewById(R.id.ad_media);
                adView.setMediaView(mediaView);
                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                adView.setBodyView(adView.findViewById(R.id.ad_body));
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                adView.setIconView(adView.findViewById(R.id.ad_app_icon));

                // The headline is only set when getHeadline() returns a value; otherwise the layout's own
                // text stays.
                if (nativeAd.getHeadline() != null) {

                    ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                }

                if (nativeAd.getCallToAction() == null) {

                    adView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {

                    adView.getCallToActionView().setVisibility(View.VISIBLE);

                    ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                }

                if (nativeAd.getIcon() == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(
                            nativeAd.getIcon().getDrawable());
                    adView.getIconView().setVisibility(View.VISIBLE);
                }

                if (nativeAd.getBody() == null) {

                    adView.getBodyView().setVisibility(View.INVISIBLE);
                } else {

                    adView.getBodyView().setVisibility(View.VISIBLE);

                    ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                }

                // This method tells the Google Mobile Ads SDK that you have finished populating your
                // native ad view with this native ad.
                adView.setNativeAd(nativeAd);

                // Clearing first keeps a rebound or recycled holder from stacking a second ad view
                // in the container.
                holder.adContainer.removeAllViews();
                holder.adContainer.addView(adView);

                Log.d("adFlow","not null");

            } else{

                // Holders are reused across positions, so any ad left from an ad position is
                // hidden and removed here.
                holder.adContainer.setVisibility(View.GONE);
                holder.adContainer.removeAllViews();

            }

        } else {
            holder.durationView.setText("");
            holder.adContainer.setVisibility(View.GONE);
            holder.adContainer.removeAllViews();
        }


        // Replaces the click listener set in the view holder's constructor, binding it to this
        // position.
        holder.itemView.setOnClickListener(new SongItemClickListener(this, position));


    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.names, parent, false);
        SongViewHolder songViewHolder = new SongViewHolder(view);

        return songViewHolder;
    }

    @Override
    public int getItemCount() {
        // Counts the filtered rows, so the count shrinks while a query is active.
        return visibleSongs.size();
    }
}
