/*
 * Mutable rectangle given by four edge coordinates, stored exactly as passed with no ordering
 * check.
 */
package app.geometry;

public class Bounds {

    public int left, top, right, bottom;

    public Bounds(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
