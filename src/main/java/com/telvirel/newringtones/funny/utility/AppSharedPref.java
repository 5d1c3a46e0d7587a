/*
 * Typed reads and writes over one private preferences file. Each setter commits through apply, and
 * each getter has a fixed or caller-given default, so a key that was never written never throws.
 * Lists go through getValue_string and setValue_string and come back as modifiable ArrayLists.
 * Other stores are kept apart: the rate prompt's "valide" flag sits in a separate "MyPref" file,
 * which AppSongsTest reads directly.
 */
package com.telvirel.newringtones.funny.utility;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's settings, kept in one SharedPreferences file. Lists are stored as one comma-joined
 * string, as AppSongs.getCommaSepStr joins them.
 */
public class AppSharedPref {

    private SharedPreferences mPreferences;

    public AppSharedPref(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app. Every instance opens the same
        // file, so values written through one instance are seen by the others.
        mPreferences = context.getSharedPreferences("AppSharedPref", Context.MODE_PRIVATE);
    }

    /**
     * Nothing stored reads as "", never null.
     */
    public String getValue_string(String key) {
        return mPreferences.getString(key, "");
    }

    public void setValue_string(String key, String value) {
        // apply updates memory at once and writes to disk later, so a get right after this sees
        // the new value even before the write is done.
        mPreferences.edit().putString(key, value).apply();
    }

    public int getValue_int(String key) {
        // A missing key reads as 0, which callers cannot tell apart from a stored 0.
        return mPreferences.getInt(key, 0);
    }

    public void setValue_int(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public boolean getValue_bool(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }

    public void setValue_bool(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public long getValue_long(String key, long defaultValue) {
        return mPreferences.getLong(key, defaultValue);
    }

    public void setValue_long(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    /**
     * Nothing stored reads as an empty list.
     */
    public ArrayList<String> getValue_list(String key) {
        ArrayList<String> list = new ArrayList<String>();
        String joined = getValue_string(key);
        // This check is needed because "".split(",") gives one empty string, which would turn an
        // unset key into a one-element list.
        if (joined.length() > 0) {
            // "5,7" gives ["5","7"]. split drops trailing empty pieces and keeps inner ones, so an
            // entry that itself holds a comma comes back as two entries. Arrays.asList is
            // fixed-size, so its items are copied into the modifiable list.
            list.addAll(Arrays.asList(joined.split(",")));
        }
        return list;
    }

    public void setValue_list(String key, ArrayList<String> list) {
        // The joined form must use the same "," separator that getValue_list splits on.
        setValue_string(key, AppSongs.getCommaSepStr(list));
    }
}
