// Stand-in for the game engine's preferences, kept in the app's SharedPreferences.
package com.badlogic.gdx;

import android.content.SharedPreferences;

public class Preferences {
    private final SharedPreferences shared;
    private SharedPreferences.Editor pending;

    public Preferences(SharedPreferences shared) {
        this.shared = shared;
    }

    /** Whether the key is stored. */
    public boolean contains(String key) {
        return shared.contains(key);
    }

    /** Puts a value, stored at the next flush. */
    public void putBoolean(String key, boolean value) {
        // putBoolean returns nothing here, unlike libGDX, whose put methods return the Preferences
        // for chaining.
        if (pending == null) {
            pending = shared.edit();
        }
        pending.putBoolean(key, value);
    }

    public boolean getBoolean(String key) {
        return shared.getBoolean(key, false);
    }

    /** Stores what was put since the last flush. */
    public void flush() {
        if (pending != null) {
            pending.apply();
            pending = null;
        }
    }
}
