/*
 * getValue and save read and write one int under the key given at construction, and return 0 when
 * nothing is stored. The setting methods keep sound, music and the storage-permission flag as
 * booleans under fixed keys in the same file. Each call looks the file up again from the Context
 * passed in, so an instance holds only the two names.
 */
package com.mimelix.coloring.princess;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * An int under prefKey in the preferences file prefName, beside the app's settings in the same file.
 */
public class SharedPreference {

    private static final String SOUND = "setting_sound";
    private static final String MUSIC = "setting_music";
    private static final String STORAGE_PERMISSION_NEVER = "storage_permission_never";
    /**
     * The purchase choice sits in its own file, so getBuyChoise reads the same value whatever
     * names an instance was built with.
     */
    private static final String BUY_PREFS = "buy";
    private static final String BUY_CHOISE = "buy_choise";

    private final String prefName;
    private final String prefKey;

    public SharedPreference(String prefName, String prefKey) {
        this.prefName = prefName;
        this.prefKey = prefKey;
    }

    private SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    public int getValue(Context context) {
        return preferences(context).getInt(prefKey, 0);
    }

    public void save(Context context, int value) {
        preferences(context).edit().putInt(prefKey, value).apply();
    }

    public boolean getSettingSound(Context context) {
        // Sound and music both read as true until something saves false, so a first launch has
        // both on.
        return preferences(context).getBoolean(SOUND, true);
    }

    public void saveSettingSound(Context context, boolean on) {
        preferences(context).edit().putBoolean(SOUND, on).apply();
    }

    public boolean getSettingMusic(Context context) {
        return preferences(context).getBoolean(MUSIC, true);
    }

    public void saveSettingMusic(Context context, boolean on) {
        preferences(context).edit().putBoolean(MUSIC, on).apply();
    }

    public void saveStoragePermissionNever(Context context, boolean never) {
        preferences(context).edit().putBoolean(STORAGE_PERMISSION_NEVER, never).apply();
    }

    /** The purchase choice: 0 (unpaid) until billing stores one; nothing in this app does. */
    public static int getBuyChoise(Context context) {
        return context.getSharedPreferences(BUY_PREFS, Context.MODE_PRIVATE).getInt(BUY_CHOISE, 0);
    }
}
