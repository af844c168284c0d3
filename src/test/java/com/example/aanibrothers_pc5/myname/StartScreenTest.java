/*
 * Checks the start screen. The start button opens the hub and finishes the start screen with a
 * slide-in transition. Rate and share hand on intents, while more opens the ad list inside the
 * app. A static layout number chooses the screen's layout.
 */
package com.example.aanibrothers_pc5.myname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.aanibrothers_pc5.myname.Activity.MainActivity;
import com.example.aanibrothers_pc5.myname.Activity.StartActivity;
import com.example.aanibrothers_pc5.myname.start.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import paradva.nikunj.nikads.view.ui.NativeAdListActivity;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    private final AppHost host = new AppHost(new File("target/test-screens"));

    /**
     * StartActivity.NUMBER is static and outlives a test, so it goes back to 1 after each one;
     * otherwise the 9 set below would carry into the tests that follow.
     */
    @After
    public void resetLayout() {
        StartActivity.NUMBER = 1;
    }

    @Test
    public void startOpensTheHubAndClosesWithTheSwipe() {
        StartActivity start = (StartActivity) host.launch();
        host.step("tap:start");

        assertTrue(host.top() instanceof MainActivity);
        assertTrue(start.isDestroyed());
        assertEquals(paradva.nikunj.nikads.view.R.anim.nikads_slide_in_right, shadowOf(start).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void rateShareAndMoreHandOnTheirIntents() {
        host.launch();
        // handedOn holds the rate market intent first and the share intent second: ACTION_SEND,
        // text/plain, with text ending in the app's store path. More starts the ad list, which
        // becomes the top activity.
        host.step("tap:rate");
        host.step("tap:share");
        host.step("tap:more");

        assertEquals("market://details?id=com.example.aanibrothers_pc5.myname", host.handedOn.get(0).getDataString());
        Intent share = host.handedOn.get(1);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.example.aanibrothers_pc5.myname"));
        assertTrue(host.top() instanceof NativeAdListActivity);
    }

    @Test
    public void anUnknownLayoutNumberFallsBackToTheFirst() {
        // 9 matches no known layout, yet the screen still shows the start button and the ad list.
        StartActivity.NUMBER = 9;
        host.launch();

        assertNotNull(host.find("start"));
        assertNotNull(host.find("ad_recyler"));
    }
}
