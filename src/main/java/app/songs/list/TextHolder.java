/*
 * Holds the path, name, artist and duration strings of one song.
 */
package app.songs.list;

public class TextHolder {
    public String path, name, artist, duration;
}
