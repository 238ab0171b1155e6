package d.a.a.b;

import android.content.SharedPreferences;

/**
 * Stand-in (see f): one stored boolean preference; b() reads it, or the default when none is stored,
 * and b(value) stores it.
 */
public class b_2 {
    private final SharedPreferences preferences;
    private final String key;
    private final boolean defaultValue;

    b_2(SharedPreferences preferences, String key, boolean defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public boolean b() {
        return preferences.getBoolean(key, defaultValue);
    }

    public void b(boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
