/*
 * Persists the wallpaper's settings as strings in one private SharedPreferences file and reads
 * them back with a fallback for each key. Both methods take an Android string resource id as the
 * key: setValue resolves it to text and writes only when that text matches one of its known keys,
 * while getValue switches on the id itself and supplies a default when nothing is stored. Callers
 * parse the strings they get back, as MyPoint does with Boolean.parseBoolean on the random text
 * color flag.
 */
package com.example.aanibrothers_pc5.myname.Service;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.aanibrothers_pc5.myname.R;

public class MySharedPreference {

    /**
     * Name of the preferences file; MySharepre uses the same name, so both classes read and write
     * one store and share any key they both handle.
     */
    public static String SHARED_PREFERENCE_KEY = "sharedPreferenceKey";

    /**
     * Reassigned from the context on every call, so no call depends on an earlier one having set
     * it.
     */
    private static SharedPreferences preferences;

    public static void setValue(Context context, int keyValue, String defValue) {
        preferences = context.getSharedPreferences(SHARED_PREFERENCE_KEY, Context.MODE_PRIVATE);
        // The resource id is turned into its text, which serves both as the stored key and as the
        // value compared below.
        String keyValueString = context.getString(keyValue);
        SharedPreferences.Editor editor = preferences.edit();
        // A key whose text matches none of these branches puts nothing, yet the empty edit is
        // still committed.
        if (keyValueString.equals(context.getString(R.string.namewallpaer)))
            editor.putString(context.getString(R.string.namewallpaer), defValue);
        else if (keyValueString.equals(context.getString(R.string.first_name)))
            editor.putString(context.getString(R.string.first_name), defValue);
        else if (keyValueString.equals(context.getString(R.string.second_name)))
            editor.putString(context.getString(R.string.second_name), defValue);
        else if (keyValueString.equals(context.getString(R.string.animation_selected_key)))
            editor.putString(context.getString(R.string.animation_selected_key), defValue);
        else if (keyValueString.equals(context.getString(R.string.nameCountKey)))
            editor.putString(context.getString(R.string.nameCountKey), defValue);
        else if (keyValueString.equals(context.getString(R.string.fontSizeKey)))
            editor.putString(context.getString(R.string.fontSizeKey), defValue);
        else if (keyValueString.equals(context.getString(R.string.fontTypeKey)))
            editor.putString(context.getString(R.string.fontTypeKey), defValue);
        else if (keyValueString.equals(context.getString(R.string.backgroundColorKey)))
            editor.putString(context.getString(R.string.backgroundColorKey), defValue);
        else if (keyValueString.equals(context.getString(R.string.backgroundImageKey)))
            editor.putString(context.getString(R.string.backgroundImageKey), defValue);
        else if (keyValueString.equals(context.getString(R.string.is_Backround_Color)))
            editor.putString(context.getString(R.string.is_Backround_Color), defValue);
        else if (keyValueString.equals(context.getString(R.string.is_Text_Color_Random)))
            editor.putString(context.getString(R.string.is_Text_Color_Random), defValue);
        // commit writes synchronously, so a getValue right after this returns the new value.
        editor.commit();
    }

    /**
     * Returns the stored string or this key's default; an id not listed in the switch returns
     * null.
     */
    public static String getValue(Context context, int keyValue) {
        preferences = context.getSharedPreferences(SHARED_PREFERENCE_KEY, Context.MODE_PRIVATE);
        switch (keyValue) {
            case R.string.namewallpaer:
                return preferences.getString(context.getString(R.string.namewallpaer), context.getString(R.string.default_name));
            case R.string.first_name:
                return preferences.getString(context.getString(R.string.first_name), context.getString(R.string.default_name));
            case R.string.second_name:
                return preferences.getString(context.getString(R.string.second_name), context.getString(R.string.default_name));
            case R.string.animation_selected_key:
                // An unset animation key falls back to the text of the spin string resource.
                return preferences.getString(context.getString(R.string.animation_selected_key), context.getString(R.string.spin));
            case R.string.nameCountKey:
                return preferences.getString(context.getString(R.string.nameCountKey), "5");
            case R.string.fontSizeKey:
                return preferences.getString(context.getString(R.string.fontSizeKey), "34");
            case R.string.fontTypeKey:
                return preferences.getString(context.getString(R.string.fontTypeKey), "default");
            case R.string.backgroundColorKey:
                return preferences.getString(context.getString(R.string.backgroundColorKey), "-16738424");
            case R.string.backgroundImageKey:
                // Unlike the other keys this one has no default, so a caller gets null until an
                // image has been saved.
                return preferences.getString(context.getString(R.string.backgroundImageKey), null);
            case R.string.is_Backround_Color:
                return preferences.getString(context.getString(R.string.is_Backround_Color), "true");
            case R.string.is_Text_Color_Random:
                return preferences.getString(context.getString(R.string.is_Text_Color_Random), "true");
            default:
                return null;
        }
    }
}
