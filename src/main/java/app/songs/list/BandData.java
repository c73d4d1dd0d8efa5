/*
 * Plain data holder for a short level range, five band levels and one level.
 */
package app.songs.list;

public class BandData {

    public short minLevel;
    public short maxLevel;

    public int[] bandLevels = new int[5];
    public int level;
}
