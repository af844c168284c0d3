package com.example.aanibrothers_pc5.myname;

import android.graphics.Bitmap;
import android.graphics.Color;

/** Reads what a frame shows: the pixels that stand out from its top-left (background) colour. */
public class Frames {

    public static boolean near(int pixel, int color) {
        return Math.abs(Color.red(pixel) - Color.red(color)) < 24
                && Math.abs(Color.green(pixel) - Color.green(color)) < 24
                && Math.abs(Color.blue(pixel) - Color.blue(color)) < 24;
    }

    /** How many pixels differ from the background. */
    public static int marked(Bitmap frame) {
        return (int) columns(frame)[2];
    }

    /** How wide the marked part is, from its leftmost to its rightmost pixel. */
    public static int markedWidth(Bitmap frame) {
        long[] columns = columns(frame);
        return columns[2] == 0 ? 0 : (int) (columns[1] - columns[0] + 1);
    }

    private static long[] columns(Bitmap frame) {
        int background = frame.getPixel(0, 0);
        long[] found = {Long.MAX_VALUE, -1, 0};
        for (int y = 0; y < frame.getHeight(); y++) {
            for (int x = 0; x < frame.getWidth(); x++) {
                if (!near(frame.getPixel(x, y), background)) {
                    found[0] = Math.min(found[0], x);
                    found[1] = Math.max(found[1], x);
                    found[2]++;
                }
            }
        }
        return found;
    }
}
