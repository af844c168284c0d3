package com.example.aanibrothers_pc5.myname.lay3d;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Text scales and typefaces for the blinking name.
 */
public class CommonUtility {

    /**
     * Scale by name length: index 0 is a one-letter name. Longer names get smaller so they still
     * fit the width; no longer name can be drawn.
     */
    public static final float[] lengthscale = {1.6f, 1.6f, 1.6f, 1.6f, 1.5f, 1.4f, 1.2f, 1.1f, 1f, 0.9f,
            0.82f, 0.75f, 0.7f, 0.65f, 0.6f, 0.56f, 0.53f, 0.5f, 0.47f, 0.45f};

    /** Font files of the text styles, by CommonPref.getTextStylePref. */
    private static final String[] textStyleFonts = {"fonts/font_ori_1.ttf", "fonts/font_ori_2.otf", "fonts/font_ori_3.ttf"};

    /** Scale by text style, for fonts that run wider than others. */
    public static final float[] clockscale = {1f, 0.9f, 0.8f};

    public static Typeface getTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), textStyleFonts[CommonPref.getTextStylePref(context)]);
    }
}
