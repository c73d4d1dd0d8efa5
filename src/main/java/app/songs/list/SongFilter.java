package app.songs.list;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps rows whose name contains the query, ignoring case. An empty query restores the full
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
        // performFiltering runs on a worker thread, so visibleSongs is left to publishResults,
        // which sets it on the UI thread.
        if (query.isEmpty()) {
            list = adapter.allSongs;
        } else {
            list = new ArrayList<>();
            for (TextHolder textHolder : adapter.allSongs) {
                if (textHolder.name.toLowerCase().contains(query.toLowerCase())) {
                    list.add(textHolder);
                }
            }
        }

        final FilterResults results = new FilterResults();
        results.values = list;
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
