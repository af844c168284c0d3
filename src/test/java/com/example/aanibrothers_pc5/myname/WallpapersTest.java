package com.example.aanibrothers_pc5.myname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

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
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpapersTest {

    private final AppHost host = new AppHost(new File("target/test-screens"));
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void names() {
        MySharedPreference.setValue(app, R.string.namewallpaer, "Asha");
        MySharepre.setValue(app, R.string.namestartwall, "Asha");
        MySharedPreference.setValue(app, R.string.second_name, "Ravi");
    }

    private Bitmap run(Class<?> service, int theme) {
        app.getSharedPreferences("clock_position", 0).edit().putInt("nametheme", theme).commit();
        app.getSharedPreferences("clock_position1", 0).edit().putInt("nametheme1", theme).commit();
        host.setWallpaper(new ComponentName(app, service));
        return host.surface.frame;
    }

    @Test
    public void nameWallpaperDrawsEachTheme() {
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

        Bitmap neon = run(MynameWallpaperSe12.class, 3);
        assertTrue(Frames.marked(neon) > 2000);
        assertTrue(Frames.near(neon.getPixel(0, 0), 0xFF331A00));
    }

    @Test
    public void aNameChangedWhileRunningIsDrawnNext() {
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
        host.wallpaper.onVisibilityChanged(false);
        int posted = host.surface.posted;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(posted, host.surface.posted);
    }
}
