/*
 * Runs the two live wallpaper services, MyNameWallpaperService and MynameWallpaperSe12, through
 * AppHost and inspects the frames they draw. Before each test the names go into the settings
 * stores. run() then stores a theme number in both theme files, hands the service to the host and
 * returns host.surface.frame. Other tests draw NameOverlayView directly, change a name while a
 * wallpaper runs, and check that hiding the wallpaper stops further draws.
 */
package com.example.aanibrothers_pc5.myname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;

import com.example.aanibrothers_pc5.myname.Otherclass.ColorDataClass;
import com.example.aanibrothers_pc5.myname.Otherclass.NameOverlayView;
import com.example.aanibrothers_pc5.myname.Service.MyNameWallpaperService;
import com.example.aanibrothers_pc5.myname.Service.MySharedPreference;
import com.example.aanibrothers_pc5.myname.Service.MySharepre;
import com.example.aanibrothers_pc5.myname.Service.MynameWallpaperSe12;
import com.example.aanibrothers_pc5.myname.start.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.time.Duration;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpapersTest {

    private final AppHost host = new AppHost(new File("target/test-screens"));
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void names() {
        // Before every test, Asha is the first name in both stores and Ravi the second name.
        MySharedPreference.setValue(app, R.string.namewallpaer, "Asha");
        MySharepre.setValue(app, R.string.namestartwall, "Asha");
        MySharedPreference.setValue(app, R.string.second_name, "Ravi");
    }

    /**
     * commit() writes at once, so the service reads the new theme when it is set. The same number
     * goes under nametheme and nametheme1, so either service finds it in whichever file it reads.
     */
    private Bitmap run(Class<?> service, int theme) {
        app.getSharedPreferences("clock_position", 0).edit().putInt("nametheme", theme).commit();
        app.getSharedPreferences("clock_position1", 0).edit().putInt("nametheme1", theme).commit();
        host.setWallpaper(new ComponentName(app, service));
        return host.surface.frame;
    }

    @Test
    public void nameWallpaperDrawsEachTheme() {
        // Themes 1 and 2 must mark more than 2000 pixels. Theme 3 is a plain fill: no pixel
        // differs from the top-left one, which must be near the given colour.
        assertTrue(Frames.marked(run(MyNameWallpaperService.class, 1)) > 2000);
        assertTrue(Frames.marked(run(MyNameWallpaperService.class, 2)) > 2000);

        Bitmap background = run(MyNameWallpaperService.class, 3);
        assertEquals(0, Frames.marked(background));
        assertTrue(Frames.near(background.getPixel(0, 0), 0xFFAD1457));
    }

    @Test
    public void neonNameWallpaperDrawsEachTheme() {
        assertTrue(Frames.marked(run(MynameWallpaperSe12.class, 1)) > 2000);
        assertTrue(Frames.marked(run(MynameWallpaperSe12.class, 2)) > 2000);

        // Neon theme 3 must still mark more than 2000 pixels against its top-left colour, which
        // must be near the given value.
        Bitmap neon = run(MynameWallpaperSe12.class, 3);
        assertTrue(Frames.marked(neon) > 2000);
        assertTrue(Frames.near(neon.getPixel(0, 0), 0xFF331A00));
    }

    @Test
    public void floatingNamesDrawWithoutASecondNameOrAChosenColour() throws IOException {
        // The second name is empty and random text colour is off. A serialized colour list with
        // one red entry is written to MyNameWallepaperColor in the files directory. Both services
        // must still draw with theme 1.
        MySharedPreference.setValue(app, R.string.second_name, "");
        MySharedPreference.setValue(app, R.string.is_Text_Color_Random, "false");
        Vector<ColorDataClass> colours = new Vector<>();
        colours.add(new ColorDataClass(Color.RED, false, true, false));
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(app.getFilesDir(), "MyNameWallepaperColor")))) {
            out.writeObject(colours);
        }

        assertTrue(Frames.marked(run(MyNameWallpaperService.class, 1)) > 2000);
        assertTrue(Frames.marked(run(MynameWallpaperSe12.class, 1)) > 2000);
    }

    /** Draws the neon overlay with its photo twice, the second time without a new position. */
    private void photoShowsAgainOnRedraw() {
        // The photo flag is committed before the overlay is built. The overlay draws twice into
        // one bitmap, which is cleared in between. Without a second setPhotoPosition, the second
        // frame must still show the man drawable's pixel at (100, 100).
        app.getSharedPreferences("clock_position1", 0).edit().putBoolean("my_Photo_Show_ornot", true).commit();
        NameOverlayView overlay = new NameOverlayView(app);
        overlay.setPhotoPosition(100, 100, 60, new Paint());
        Bitmap frame = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        overlay.draw(new Canvas(frame));
        frame.eraseColor(Color.TRANSPARENT);
        overlay.draw(new Canvas(frame));

        Bitmap photo = BitmapFactory.decodeResource(app.getResources(), R.drawable.man);
        assertTrue(Frames.near(frame.getPixel(100, 100), photo.getPixel(100, 100)));
    }

    @Test
    public void theOverlayPhotoShowsAgainOnRedraw() {
        photoShowsAgainOnRedraw();
    }

    @Test
    @Config(qualifiers = "land")
    public void theOverlayPhotoShowsAgainOnRedrawInLandscape() {
        // The same check with landscape resources, which can give the overlay a different layout
        // and drawable.
        photoShowsAgainOnRedraw();
    }

    @Test
    public void aNameChangedWhileRunningIsDrawnNext() {
        // The width of the marked area is measured with Asha under theme 2. After the name changes
        // to Alexandrina while the wallpaper runs, the next drawWallpaper must be more than 100
        // pixels wider. Under neon theme 3, changing namestartwall to Al must narrow it by more
        // than 50.
        int shortName = Frames.markedWidth(run(MyNameWallpaperService.class, 2));
        MySharedPreference.setValue(app, R.string.namewallpaer, "Alexandrina");
        assertTrue(Frames.markedWidth(host.drawWallpaper()) > shortName + 100);

        int neonName = Frames.markedWidth(run(MynameWallpaperSe12.class, 3));
        MySharepre.setValue(app, R.string.namestartwall, "Al");
        assertTrue(Frames.markedWidth(host.drawWallpaper()) < neonName - 50);
    }

    @Test
    public void stopsDrawingWhenHidden() {
        run(MyNameWallpaperService.class, 1);
        // After the wallpaper is hidden, running one second of main-looper tasks must leave the
        // surface's posted count unchanged, so no draw is scheduled while it is hidden.
        host.wallpaper.onVisibilityChanged(false);
        int posted = host.surface.posted;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(posted, host.surface.posted);
    }
}
