/*
 * Drives the hub that the start button opens: it leads to the two feature screens and holds the
 * form that sets a name wallpaper. Steps typed through AppHost fill the name fields and pick a
 * theme. The tests then check which wallpaper service the host was given and the values written to
 * the preference files and both settings stores. They also count the pixels of the host's surface
 * frame that stand out from its background.
 */
package com.example.aanibrothers_pc5.myname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import com.example.aanibrothers_pc5.myname.Activity.Nameby_origin;
import com.example.aanibrothers_pc5.myname.Activity.NameonPictures;
import com.example.aanibrothers_pc5.myname.Service.MyNameWallpaperService;
import com.example.aanibrothers_pc5.myname.Service.MySharedPreference;
import com.example.aanibrothers_pc5.myname.Service.MySharepre;
import com.example.aanibrothers_pc5.myname.Service.MynameWallpaperSe12;
import com.example.aanibrothers_pc5.myname.lay3d.CommonUtility;
import com.example.aanibrothers_pc5.myname.start.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HubTest {

    private final AppHost host = new AppHost(new File("target/test-screens"));
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void openHub() {
        host.launch();
        host.step("tap:start");
    }

    @Test
    public void opensNameByOriginAndNameOnPictures() {
        host.step("tap:name_by_origin");
        assertTrue(host.top() instanceof Nameby_origin);
        host.step("menu:home");
        host.step("tap:name_on_pictures");
        assertTrue(host.top() instanceof NameonPictures);
    }

    @Test
    public void setsTheNameWallpaperWithTheGivenNamesAndTheme() {
        host.step("type:name=Asha");
        host.step("type:second_name=Ravi");
        host.step("tap:theme_blinking");
        host.step("tap:set_name_wallpaper");

        // The running engine is an inner class of the service, so its enclosing class shows which
        // service was set.
        assertEquals(MyNameWallpaperService.class, host.wallpaper.getClass().getEnclosingClass());
        // The theme goes to two files under different keys, clock_position/nametheme and
        // clock_position1/nametheme1; the blinking theme stores 2 in both.
        assertEquals(2, app.getSharedPreferences("clock_position", 0).getInt("nametheme", 0));
        assertEquals(2, app.getSharedPreferences("clock_position1", 0).getInt("nametheme1", 0));
        // The first name is written to both stores, each under its own key; the second name goes
        // only to MySharedPreference.
        assertEquals("Asha", MySharedPreference.getValue(app, R.string.namewallpaer));
        assertEquals("Asha", MySharepre.getValue(app, R.string.namestartwall));
        assertEquals("Ravi", MySharedPreference.getValue(app, R.string.second_name));
        // More than 1000 pixels that differ from the top-left colour show that the wallpaper drew
        // something.
        assertTrue(Frames.marked(host.surface.frame) > 1000);
    }

    @Test
    public void setsTheNeonWallpaper() {
        host.step("type:name=Asha");
        host.step("type:second_name=Ravi");
        host.step("tap:theme_neon");
        host.step("tap:set_neon_wallpaper");

        assertEquals(MynameWallpaperSe12.class, host.wallpaper.getClass().getEnclosingClass());
        // The neon button records theme 3 in clock_position1; the test checks nothing in
        // clock_position.
        assertEquals(3, app.getSharedPreferences("clock_position1", 0).getInt("nametheme1", 0));
        assertTrue(Frames.marked(host.surface.frame) > 1000);
    }

    @Test
    public void refusesAnEmptyNameAndSavesNothing() {
        // With only the second name typed, the request is refused with a toast and nothing is
        // saved. The second name keeps its default string, and nametheme reads as 1, the fallback
        // passed to getInt.
        host.step("type:second_name=Ravi");
        host.step("tap:theme_neon");
        host.step("tap:set_name_wallpaper");

        assertEquals(app.getString(R.string.enter_names), ShadowToast.getTextOfLatestToast());
        assertNull(host.wallpaper);
        assertEquals(app.getString(R.string.default_name), MySharedPreference.getValue(app, R.string.second_name));
        assertEquals(1, app.getSharedPreferences("clock_position", 0).getInt("nametheme", 1));
    }

    @Test
    public void theNameIsNoLongerThanTheWallpapersCanScale() {
        // 32 characters are typed, and the field keeps only as many as CommonUtility.lengthscale
        // has entries.
        host.step("type:name=Bartholomew Alexander Montgomery");

        assertEquals(CommonUtility.lengthscale.length, ((EditText) host.find("name")).getText().length());
    }
}
