package com.example.aanibrothers_pc5.myname.lay3d;

import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceManager;

/**
 * The blinking name's look, kept in the default shared preferences that both wallpapers listen
 * to.
 */
public class CommonPref {

    public static int getColorPref(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("name_color", Color.WHITE);
    }

    /** Added to the base text size, in dp. */
    public static int getSizePref(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("name_size", 0);
    }

    /** An index into CommonUtility's text styles. */
    public static int getTextStylePref(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("text_style", 0);
    }

    public static boolean getRandomColorPref(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("random_color", false);
    }

    public static boolean getGlowPref(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("glow", false);
    }
}
