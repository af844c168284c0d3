/*
 * Drives a Pick_Color_Activity view through Robolectric with native graphics and checks the colour
 * it reports, what it draws and the state it saves. A helper builds and lays out one picker, and
 * touches reach it as single ACTION_DOWN events. The tests read back getColor(), the pixels of a
 * drawn bitmap and the saved hierarchy state. Each test builds its own pickers, so no picker is
 * shared between tests.
 */
package com.example.aanibrothers_pc5.myname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.example.aanibrothers_pc5.myname.lay3d.Pick_Color_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorPickerTest {

    /**
     * Offers the picker exactly 400 by 600; the first test expects a measured height of 400, so
     * the view settles on a square. setId(7) gives the view an id, which saveHierarchyState and
     * restoreHierarchyState need to record its state and find it again.
     */
    private Pick_Color_Activity picker() {
        Pick_Color_Activity picker = new Pick_Color_Activity(RuntimeEnvironment.getApplication());
        picker.setId(7);
        picker.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        picker.layout(0, 0, picker.getMeasuredWidth(), picker.getMeasuredHeight());
        return picker;
    }

    /**
     * Sends only ACTION_DOWN, with down and event times of zero, so the picker has to react to the
     * press alone, without any move or up event.
     */
    private static void touch(View view, float x, float y) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void touchesSetHueSaturationAndValue() {
        Pick_Color_Activity picker = picker();
        assertEquals(400, picker.getMeasuredHeight());

        // The disc has radius 116 around (200, 200); the value arc lies 136 to 176 out, on the right.
        touch(picker, 258, 200);
        // At (258, 200) the touch is 58 right of the centre, half of the 116 radius, so saturation
        // is 0.5 and value 1; the hue expected for that direction is 180.
        assertEquals(Color.HSVToColor(new float[]{180, 0.5f, 1}), picker.getColor());
        // At 350 the touch is 150 right of the centre, inside the 136 to 176 arc, so only the
        // value changes, to 0.5, and hue and saturation stay as they were.
        touch(picker, 350, 200);
        assertEquals(Color.HSVToColor(new float[]{180, 0.5f, 0.5f}), picker.getColor());
        // At 50 the touch is 150 left of the centre, outside the disc and on the side without the
        // arc, so the colour must not change.
        touch(picker, 50, 200);
        assertEquals(Color.HSVToColor(new float[]{180, 0.5f, 0.5f}), picker.getColor());

        // The bitmap matches the 400 square picker. The centre of the disc is expected to draw
        // near white, within Frames.near's margin of under 24 per channel, even though the chosen
        // value is 0.5.
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        picker.draw(new Canvas(bitmap));
        assertTrue(Frames.near(bitmap.getPixel(200, 200), Color.WHITE));
    }

    @Test
    public void aNewSizeDrawsTheRingsForThatSizeAlone() {
        // This picker is laid out at 400 and then at 300. sameAs demands identical pixels against
        // a picker laid out only at 300, so nothing sized for 400 may stay in its drawing.
        Pick_Color_Activity resized = picker();
        resized.layout(0, 0, 300, 300);
        Pick_Color_Activity fresh = new Pick_Color_Activity(RuntimeEnvironment.getApplication());
        fresh.layout(0, 0, 300, 300);

        Bitmap resizedFrame = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        resized.draw(new Canvas(resizedFrame));
        Bitmap freshFrame = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        fresh.draw(new Canvas(freshFrame));
        assertTrue(freshFrame.sameAs(resizedFrame));
    }

    @Test
    public void theColourSurvivesRecreation() {
        // The state saved from one picker is restored into a second picker that has the same id 7,
        // which is how the restore finds its entry.
        Pick_Color_Activity picker = picker();
        picker.setColor(0xFF3366CC);
        SparseArray<Parcelable> state = new SparseArray<>();
        picker.saveHierarchyState(state);

        Pick_Color_Activity recreated = picker();
        recreated.restoreHierarchyState(state);
        assertEquals(picker.getColor(), recreated.getColor());
    }
}
