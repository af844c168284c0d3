/*
 * Stores and reads a second set of string settings, mostly keys ending in 1 plus namestartwall, in
 * the same way as MySharedPreference. setValue maps a resource id to its text and writes the value
 * only for a recognised key, and getValue returns the stored string or a per-key default. The file
 * name equals MySharedPreference's, so the animation_selected_key and is_Text_Color_Random entries
 * handled by both classes are one value seen through either.
 */
package com.example.aanibrothers_pc5.myname.Service;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.aanibrothers_pc5.myname.R;

public class MySharepre {

    /**
     * Same value as SHARED_PREFERENCE_KEY, so this names the same preferences file, not a separate
     * one.
     */
    public static String SHARED_PREFERENCE_KEY1 = "sharedPreferenceKey";

    private static SharedPreferences preferences1;

    public static void setValue(Context context, int keyValue, String defValue) {
        // Fetched on every call rather than cached, so the class needs no setup before use.
        preferences1 = context.getSharedPreferences(SHARED_PREFERENCE_KEY1, Context.MODE_PRIVATE);
        String keyValueString = context.getString(keyValue);
        SharedPreferences.Editor editor = preferences1.edit();
        // Matching is on the resolved text; an unrecognised key leaves the editor empty but it is
        // still committed.
        if (keyValueString.equals(context.getString(R.string.namestartwall)))
            editor.putString(context.getString(R.string.namestartwall), defValue);
        else if (keyValueString.equals(context.getString(R.string.animation_selected_key)))
            editor.putString(context.getString(R.string.animation_selected_key), defValue);
        else if (keyValueString.equals(context.getString(R.string.nameCountKey1)))
            editor.putString(context.getString(R.string.nameCountKey1), defValue);
        else if (keyValueString.equals(context.getString(R.string.fontSizeKey1)))
            editor.putString(context.getString(R.string.fontSizeKey1), defValue);
        else if (keyValueString.equals(context.getString(R.string.fontTypeKey1)))
            editor.putString(context.getString(R.string.fontTypeKey1), defValue);
        else if (keyValueString.equals(context.getString(R.string.backgroundColorKey1)))
            editor.putString(context.getString(R.string.backgroundColorKey1), defValue);
        else if (keyValueString.equals(context.getString(R.string.backgroundImageKey1)))
            editor.putString(context.getString(R.string.backgroundImageKey1), defValue);
        else if (keyValueString.equals(context.getString(R.string.is_Backround_Color1)))
            editor.putString(context.getString(R.string.is_Backround_Color1), defValue);
        else if (keyValueString.equals(context.getString(R.string.is_Text_Color_Random)))
            editor.putString(context.getString(R.string.is_Text_Color_Random), defValue);
        // Synchronous write; the value is readable through either preferences class once this
        // returns.
        editor.commit();
    }

    /**
     * Dispatches on the resource id; ids outside the listed cases return null.
     */
    public static String getValue(Context context, int keyValue) {
        preferences1 = context.getSharedPreferences(SHARED_PREFERENCE_KEY1, Context.MODE_PRIVATE);
        switch (keyValue) {
            case R.string.namestartwall:
                return preferences1.getString(context.getString(R.string.namestartwall), context.getString(R.string.default_name));
            case R.string.animation_selected_key:
                return preferences1.getString(context.getString(R.string.animation_selected_key), context.getString(R.string.spin));
            case R.string.nameCountKey1:
                return preferences1.getString(context.getString(R.string.nameCountKey1), "5");
            case R.string.fontSizeKey1:
                return preferences1.getString(context.getString(R.string.fontSizeKey1), "34");
            case R.string.fontTypeKey1:
                return preferences1.getString(context.getString(R.string.fontTypeKey1), "default");
            case R.string.backgroundColorKey1:
                return preferences1.getString(context.getString(R.string.backgroundColorKey1), "-16738424");
            case R.string.backgroundImageKey1:
                // No default here, so callers get null until a background image value is stored.
                return preferences1.getString(context.getString(R.string.backgroundImageKey1), null);
            case R.string.is_Backround_Color1:
                return preferences1.getString(context.getString(R.string.is_Backround_Color1), "true");
            // Defaults to "true", which MyPoint, parsing it with Boolean.parseBoolean, treats as
            // random text colors switched on.
            case R.string.is_Text_Color_Random:
                return preferences1.getString(context.getString(R.string.is_Text_Color_Random), "true");
            default:
                return null;
        }
    }
}
