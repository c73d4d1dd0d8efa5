package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsStore {
    public final String name;
    public final SharedPreferences prefs;

    public PrefsStore(Context context) {
        // Fixed file name, so every instance shares one private file.
        this.name = "kotlincodes";
        SharedPreferences sharedPreferences = context.getSharedPreferences(this.name, Context.MODE_PRIVATE);
        this.prefs = sharedPreferences;
    }


}
