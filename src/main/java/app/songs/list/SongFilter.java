package app.songs.list;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps rows whose subtitle contains the query, ignoring case. An empty query restores the full
 * list.
 */
public class SongFilter extends Filter {

    private final SongAdapter adapter;

    public SongFilter(SongAdapter adapter) {
        
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence filter) {

        final List<TextHolder> list;
        // A null constraint throws NullPointerException here.
        String query = filter.toString();
        if (query.isEmpty()) {
            // performFiltering runs on a worker thread, so visibleSongs is written there.
            // publishResults then writes it again on the UI thread.
            adapter.visibleSongs = list = adapter.allSongs;
        } else {
            list = new ArrayList<>();
            for (TextHolder textHolder : adapter.allSongs) {
                if (textHolder.subtitle.toLowerCase().contains(query.toLowerCase())) {
                    list.add(textHolder);
                }
            }
            adapter.visibleSongs = list;
        }

        final FilterResults results = new FilterResults();
        results.values = adapter.visibleSongs;
        return results;

    }

    @Override
    @SuppressWarnings("unchecked")
    public void publishResults(final CharSequence constraint, FilterResults results) {

        // On the empty-query path this casts allSongs itself, so allSongs must be an ArrayList or
        // this throws ClassCastException.
        adapter.visibleSongs = (ArrayList<TextHolder>) results.values;
        adapter.notifyDataSetChanged();

    }
}
