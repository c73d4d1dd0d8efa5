package app.songs.list;

import android.content.Intent;
import android.view.View;

import app.common.AdHelper;

import com.albedor.volume.booster.loud.music.volumeBooster.MainActivity;
import com.albedor.volume.booster.loud.music.volumeBooster.MediaPlayerActivity;

/**
 * Saves the tapped row as the current song before opening the player, so the next and previous
 * buttons step from this row.
 */
public class SongItemClickListener implements View.OnClickListener {

    public final SongAdapter adapter;
    public final int position;

    public SongItemClickListener(SongAdapter adapter, int position)
    {
        this.adapter=adapter;
        this.position=position;
    }
    @Override
    public void onClick(View v) {
        /*
         * Updating current track position: the row is read from the rows shown, which a search
         * may have filtered, and its index in the full song list is saved
         */
        TextHolder song = adapter.visibleSongs.get(position);
        AdHelper.saveSongPosition(adapter.activity, MainActivity.songs.indexOf(song));


        Intent intent = new Intent(adapter.activity, MediaPlayerActivity.class);

        // The player screen receives the track's full file path under "completepath".
        intent.putExtra("completepath",song.path);
            adapter.activity.startActivity(intent);

     }
}
