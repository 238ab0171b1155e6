package d.a.a.b;

import android.content.SharedPreferences;

/**
 * Stand-in (see f): one stored int preference; b() reads it, or the default when none is stored,
 * and b(value) stores it.
 */
public class c_2 {
    private final SharedPreferences preferences;
    private final String key;
    private final int defaultValue;

    c_2(SharedPreferences preferences, String key, int defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public int b() {
        return preferences.getInt(key, defaultValue);
    }

    public void b(int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
