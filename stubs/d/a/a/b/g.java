package d.a.a.b;

import android.content.SharedPreferences;

/**
 * Stand-in (see f): one stored String preference; b() reads it, or the default when none is stored,
 * and b(value) stores it.
 */
public class g {
    private final SharedPreferences preferences;
    private final String key;
    private final String defaultValue;

    g(SharedPreferences preferences, String key, String defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public String b() {
        return preferences.getString(key, defaultValue);
    }

    public void b(String value) {
        preferences.edit().putString(key, value).apply();
    }
}
