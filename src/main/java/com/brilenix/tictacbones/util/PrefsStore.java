/*
 * Static helpers over the app's default SharedPreferences, separate from the libgdx "Game"
 * preferences. Each read falls back to a fixed default: false, 0 or the empty string. Each write
 * goes through apply, a shared Random backs chance, and getAndroidId reads the Settings.Secure ID.
 */
package com.brilenix.tictacbones.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;

import java.util.Random;

/**
 * The app's own SharedPreferences, for the referral and usage-report keys.
 */
public class PrefsStore {
    private static final Random random = new Random();

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // later get in this process already sees the value.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void increment(Context context, String key) {
        // Reads the current value, 0 if missing, and stores it plus one; a first call leaves 1.
        prefs(context).edit().putInt(key, getInt(context, key) + 1).apply();
    }

    /** True one time in n, at random. */
    public static boolean chance(int n) {
        // nextInt(n) is uniform over 0 to n-1, so chance(4) is true about a quarter of the time
        // and chance(1) always; an n of zero or less throws IllegalArgumentException.
        return random.nextInt(n) == 0;
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
