/*
 * Follows the name-on-pictures flow. From the hub, a grid of ten frames opens, and picking the
 * third starts Name_on_picture with that frame's asset path in "number_frame". The typed name then
 * shows over the picture, and home returns to the hub.
 */
package com.example.aanibrothers_pc5.myname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.widget.GridView;
import android.widget.TextView;

import com.example.aanibrothers_pc5.myname.Activity.MainActivity;
import com.example.aanibrothers_pc5.myname.Activity.Name_on_picture;
import com.example.aanibrothers_pc5.myname.start.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NameOnPicturesTest {

    private final AppHost host = new AppHost(new File("target/test-screens"));

    @Test
    public void theChosenPictureShowsWithTheTypedName() {
        host.launch();
        host.step("tap:start");
        host.step("tap:name_on_pictures");
        assertEquals(10, ((GridView) host.find("gridView_frames")).getAdapter().getCount());

        // The item index counts from zero, so item 2 is the third frame, images/bg3.jpg.
        host.step("item:2");
        assertTrue(host.top() instanceof Name_on_picture);
        assertEquals("images/bg3.jpg", host.top().getIntent().getStringExtra("number_frame"));
        host.step("type:name=Asha");

        assertEquals("Asha", ((TextView) host.find("name_on_picture")).getText().toString());
        // Samples the captured screen 10 pixels right of and below the picture view's top-left
        // corner, in window coordinates, and compares the pixel with the given colour.
        Bitmap screen = host.screen();
        int[] at = new int[2];
        host.find("picture").getLocationInWindow(at);
        assertTrue(Frames.near(screen.getPixel(at[0] + 10, at[1] + 10), 0xFF6A1B9A));

        host.step("menu:home");
        assertTrue(host.top() instanceof MainActivity);
    }
}
