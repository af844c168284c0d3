/*
 * Covers helpers that need no screen. FontProvider maps font names to typefaces loaded from
 * assets, and MathUtils tests whether a point lies in a triangle. SelectNamemeaning exposes one
 * public static word array per letter, and DatabaseHelper reads names and their meanings from the
 * shipped database.
 */
package com.example.aanibrothers_pc5.myname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.graphics.Typeface;

import com.example.aanibrothers_pc5.myname.Activity.SelectNamemeaning;
import com.example.aanibrothers_pc5.myname.Database.DatabaseHelper;
import com.example.aanibrothers_pc5.myname.km.namemeaning.model.BabyName;
import com.example.aanibrothers_pc5.myname.utils.FontProvider;
import com.example.aanibrothers_pc5.myname.utils.MathUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FontsAndWordsTest {

    @Test
    public void everyFontNameLoadsOnceFromAssets() {
        // Every listed name must load a typeface. assertSame on a repeated name checks that the
        // same Typeface object comes back each time. An empty name and the default name both give
        // Typeface.DEFAULT.
        FontProvider fonts = new FontProvider(RuntimeEnvironment.getApplication().getResources());
        for (String name : fonts.getFontNames()) {
            assertNotNull(name, fonts.getTypeface(name));
        }
        assertSame(fonts.getTypeface("Text Font36"), fonts.getTypeface("Text Font36"));
        assertSame(Typeface.DEFAULT, fonts.getTypeface(""));
        assertSame(Typeface.DEFAULT, fonts.getTypeface(fonts.getDefaultFontName()));
    }

    @Test
    public void pointInTriangleHoldsForEitherWinding() {
        // The right angle is at the origin. (2,2) is inside whichever order b and c are given in;
        // (8,8) lies beyond the edge x+y=10, and (-1,2) lies left of the edge x=0.
        PointF a = new PointF(0, 0), b = new PointF(10, 0), c = new PointF(0, 10);
        assertTrue(MathUtils.pointInTriangle(new PointF(2, 2), a, b, c));
        assertTrue(MathUtils.pointInTriangle(new PointF(2, 2), a, c, b));
        assertFalse(MathUtils.pointInTriangle(new PointF(8, 8), a, b, c));
        assertFalse(MathUtils.pointInTriangle(new PointF(-1, 2), a, c, b));
    }

    @Test
    public void eachWordListHoldsWordsOfItsLetter() throws ReflectiveOperationException {
        for (char letter = 'a'; letter <= 'z'; letter++) {
            // Reads the fields named a to z by reflection; a missing field throws
            // NoSuchFieldException, which the test declares. Each array needs at least five words,
            // and each word must start with the upper-case letter.
            String[] words = (String[]) SelectNamemeaning.class.getField(String.valueOf(letter)).get(null);
            assertTrue(words.length >= 5);
            for (String word : words) {
                assertEquals(word, Character.toUpperCase(letter), word.charAt(0));
            }
        }
    }

    @Test
    public void namesOfATableComeWithTheirMeanings() throws Exception {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // createDataBase runs before the query. Reading table "babymeaning" with the column
        // argument "NAME" must give 38 names, with Aarav, meaning Peaceful, first.
        helper.createDataBase();
        List<BabyName> names = helper.getNamesFromTable("babymeaning", "NAME");

        assertEquals(38, names.size());
        assertEquals("Aarav", names.get(0).getName());
        assertEquals("Peaceful", names.get(0).getMeaning());
    }
}
