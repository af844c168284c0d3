/*
 * Maps display font names to font files under the assets "fonts" folder. It loads each Typeface
 * lazily on first request and caches it by display name. The constructor fills the name-to-file
 * map and copies its keys into the list getFontNames returns, so that list follows HashMap
 * iteration order, not the numbering in the names. The default name is not a map key, so it never
 * appears in that list, and getTypeface answers it separately.
 */
package com.example.aanibrothers_pc5.myname.utils;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FontProvider {

    private final Resources resources;
    /**
     * Cache from display name to loaded Typeface, filled only by getTypeface.
     */
    private final Map<String, Typeface> typefaces;
    /**
     * Several names share one file, such as the three mapped to font_ori_11.otf. Each requested
     * name still gets its own cached Typeface, so a shared file is loaded once per such name.
     */
    private final Map<String, String> fontNameToTypefaceFile;
    private final List<String> fontNames;

    private static final String DEFAULT_FONT_NAME = "Helvetica";

    public FontProvider(Resources resources) {
        this.resources = resources;
        typefaces = new HashMap<>();
        fontNameToTypefaceFile = new HashMap<>();
        fontNameToTypefaceFile.put("Text Font37", "font_ori_0.ttf");
        fontNameToTypefaceFile.put("Text Font36", "font_ori_1.ttf");
        fontNameToTypefaceFile.put("Text Font35", "font_ori_2.otf");
        fontNameToTypefaceFile.put("Text Font34", "font_ori_3.ttf");
        fontNameToTypefaceFile.put("Text Font33", "font_ori_4.ttf");
        fontNameToTypefaceFile.put("Text Font32", "font_ori_5.ttf");
        fontNameToTypefaceFile.put("Text Font30", "font_ori_6.ttf");
        fontNameToTypefaceFile.put("Text Font29", "font_ori_7.ttf");
        fontNameToTypefaceFile.put("Text Font28","font_ori_8.ttf");
        fontNameToTypefaceFile.put("Text Font27","font_ori_9.otf");
        fontNameToTypefaceFile.put("Text Font26","font_ori_10.ttf");
        fontNameToTypefaceFile.put("Text Font24", "font_ori_11.otf");
        fontNameToTypefaceFile.put("Text Font23", "font_ori_11.otf");
        fontNameToTypefaceFile.put("Text Font21", "font_ori_11.otf");
        fontNameToTypefaceFile.put("Text Font20", "font_ori_14.otf");
        fontNameToTypefaceFile.put("Text Font19", "font_ori_14.ttf");
        fontNameToTypefaceFile.put("Text Font18", "font_ori_14.otf");
        fontNameToTypefaceFile.put("Text Font17", "font_ori_13.otf");
        fontNameToTypefaceFile.put("Text Font16", "font_ori_14.otf");
        fontNameToTypefaceFile.put("Text Font15", "font_ori_17.otf");
        fontNameToTypefaceFile.put("Text Font14", "font_ori_16.otf");
        fontNameToTypefaceFile.put("Text Font13", "font_ori_17.otf");
        fontNameToTypefaceFile.put("Text Font12", "font_ori_18.otf");
        fontNameToTypefaceFile.put("Text Font11", "font_ori_19.otf");
        fontNameToTypefaceFile.put("Text Font10", "font_ori_20.otf");
        fontNameToTypefaceFile.put("Text Font9", "font_ori_21.otf");
        fontNameToTypefaceFile.put("Text Font8", "font_ori_22.otf");
        fontNameToTypefaceFile.put("Text Font7", "font_ori_27.otf");
        fontNameToTypefaceFile.put("Text Font6", "font_ori_31.ttf");
        fontNameToTypefaceFile.put("Text Font5", "font_ori_28.otf");
        fontNameToTypefaceFile.put("Text Font3", "font_ori_29.otf");
        fontNameToTypefaceFile.put("Text Font2", "font_ori_3512212.otf");
        fontNameToTypefaceFile.put("Text Font1", "font_ori_32.otf");
        fontNameToTypefaceFile.put("Text Font0", "font_ori_33.otf");

        // Built once here; the map is not changed after the constructor, so the list and the map
        // keys stay in step.
        fontNames = new ArrayList<>(fontNameToTypefaceFile.keySet());
    }

    /**
     * A null or empty name, or the default font name, gives Typeface.DEFAULT. Any other name must
     * be a key of fontNameToTypefaceFile, because its mapped file name is joined into the asset
     * path.
     */
    public Typeface getTypeface(@Nullable String fontName) {
        if (TextUtils.isEmpty(fontName) || DEFAULT_FONT_NAME.equals(fontName)) {
            return Typeface.DEFAULT;
        }

        // The first request for a name creates the Typeface from its asset; later requests return
        // the cached one.
        if (typefaces.get(fontName) == null) {
            typefaces.put(fontName, Typeface.createFromAsset(resources.getAssets(), "fonts/" + fontNameToTypefaceFile.get(fontName)));
        }

        return typefaces.get(fontName);
    }

    /**
     * Returns the provider's own list rather than a new one.
     */
    public List<String> getFontNames() {
        return fontNames;
    }

    public String getDefaultFontName() {
        return DEFAULT_FONT_NAME;
    }
}
