package app.songs.list;

import c.b.c.k;

/**
 * Adds nothing to its superclass and only gives activities a shared type.
 */
public class BaseAppActivity extends k {
}
