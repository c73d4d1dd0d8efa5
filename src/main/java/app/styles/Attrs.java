package app.styles;

/** Styleable attribute ids. */
public final class Attrs {
    public static final int[] attrIds = {2130969267};
}
