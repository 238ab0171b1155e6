package d.a.a.b;

import android.content.SharedPreferences;

/**
 * Stand-in for a typed SharedPreferences helper whose names were shrunk in the build the app's
 * files come from: a(key, default) gives a handle on one stored value of the default's type.
 */
public class f {
    protected final SharedPreferences preferences;

    public f(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public g a(String key, String defaultValue) {
        return new g(preferences, key, defaultValue);
    }

    public b_2 a(String key, boolean defaultValue) {
        return new b_2(preferences, key, defaultValue);
    }

    public c_2 a(String key, int defaultValue) {
        return new c_2(preferences, key, defaultValue);
    }

    public d_2 a(String key, long defaultValue) {
        return new d_2(preferences, key, defaultValue);
    }
}
