package d.a.a.b;

import android.content.SharedPreferences;

/**
 * Stand-in (see f): one stored long preference; b() reads it, or the default when none is stored,
 * and b(value) stores it.
 */
public class d_2 {
    private final SharedPreferences preferences;
    private final String key;
    private final long defaultValue;

    d_2(SharedPreferences preferences, String key, long defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public long b() {
        return preferences.getLong(key, defaultValue);
    }

    public void b(long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
