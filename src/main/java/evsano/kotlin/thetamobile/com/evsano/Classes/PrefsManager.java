/*
 * Wraps one private SharedPreferences file behind a lazily created, synchronized singleton, giving
 * string and boolean reads and writes.
 */
package evsano.kotlin.thetamobile.com.evsano.Classes;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsManager {
    private static PrefsManager instance;
    private final SharedPreferences prefs;

    private PrefsManager(Context context) {
        // The fixed file name means every run reads the same stored values; only the first
        // caller's context is used.
        this.prefs = context.getSharedPreferences("com.theta.mobile.photo.blender.PREFE_NAME", Context.MODE_PRIVATE);
    }

    public static synchronized PrefsManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsManager(context);
        }
        return instance;
    }

    public String getString(String key) {
        // Returns null when the key was never written.
        return prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, with no
        // result reported.
        prefs.edit().putString(key, value).apply();
    }

    public void putBoolean(String key,boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        // Defaults to false, so flags that were never set read as off.
        return prefs.getBoolean(key, false);
    }
}
