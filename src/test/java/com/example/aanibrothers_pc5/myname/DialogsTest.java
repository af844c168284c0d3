/*
 * Checks the rate and exit dialogs through AppHost, which launches the app and replays steps such
 * as "tap:id", "menu:id" and "back". Each test first goes from the start screen through the hub to
 * the names-by-origin screen. The assertions read the open dialog, the top activity, the activity
 * stack, the intents the host records in handedOn, and the background colours of dialog views.
 */
package com.example.aanibrothers_pc5.myname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;

import com.example.aanibrothers_pc5.myname.Activity.MainActivity;
import com.example.aanibrothers_pc5.myname.Activity.Nameby_origin;
import com.example.aanibrothers_pc5.myname.Activity.NameonPictures;
import com.example.aanibrothers_pc5.myname.Dialog.ExitDialog;
import com.example.aanibrothers_pc5.myname.Dialog.RateDialog;
import com.example.aanibrothers_pc5.myname.start.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * The web address the rate flow must open when no app handles the market URI; it names the
     * same package id as that URI.
     */
    private static final String WEB_PAGE = "https://play.google.com/store/apps/details?id=com.example.aanibrothers_pc5.myname";

    /**
     * JUnit builds a new test instance for each test, so each test gets its own host.
     */
    private final AppHost host = new AppHost(new File("target/test-screens"));

    @Before
    public void openNamesByOrigin() {
        host.launch();
        host.step("tap:start");
        host.step("tap:name_by_origin");
    }

    /**
     * Casts the view's background to ColorDrawable, so a view with any other kind of background
     * fails the test with a ClassCastException.
     */
    private int tint(String id) {
        return ((ColorDrawable) host.find(id).getBackground()).getColor();
    }

    @Test
    public void rateYesOpensTheStorePageAndNoCloses() {
        // "No thanks" closes the dialog and hands on no intent.
        host.step("menu:rateapp1");
        assertNotNull(host.dialog());
        host.step("tap:nothanks");
        assertNull(host.dialog());
        assertTrue(host.handedOn.isEmpty());

        host.step("menu:rateapp1");
        host.step("tap:oksure");
        assertNull(host.dialog());
        assertEquals("market://details?id=com.example.aanibrothers_pc5.myname", host.handedOn.get(0).getDataString());
    }

    @Test
    public void rateFallsBackToTheWebPageWithoutAStoreApp() {
        // Makes a browser the only handler for the web page and turns on activity checks, so
        // starting the market intent finds no handler and the dialog is expected to fall back to
        // the web address.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(host.top().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(WEB_PAGE)), browser);
        shadowOf(host.top().getApplication()).checkActivities(true);

        host.step("menu:rateapp1");
        host.step("tap:oksure");

        assertEquals(WEB_PAGE, host.handedOn.get(0).getDataString());
    }

    @Test
    public void setColorTintsTheDialogs() {
        Activity activity = host.top();
        int color = activity.getResources().getColor(R.color.colorAccent);
        // setColor takes a colour resource id rather than a colour value, so the test resolves the
        // id itself before comparing it with each background.
        new RateDialog().createRateDialog(activity).setColor(R.color.colorAccent).show();
        assertEquals(color, tint("dialog_lottie"));
        assertEquals(color, tint("oksure"));
        assertEquals(color, tint("nothanks"));
        // Closes the rate dialog before the exit dialog is opened, so only one dialog is showing
        // when the views are looked up.
        host.step("tap:nothanks");

        new ExitDialog().createExitDialog(activity).setColor(R.color.colorAccent).show();
        assertEquals(color, tint("dialog_lottie"));
        assertEquals(color, tint("btn_yes"));
        assertEquals(color, tint("btn_no"));
    }

    @Test
    public void backAsksBeforeLeaving() {
        // Back on names by origin opens the exit dialog instead of leaving, and "no" keeps the
        // activity on top.
        host.step("back");
        assertNotNull(host.dialog());
        host.step("tap:btn_no");
        assertNull(host.dialog());
        assertTrue(host.top() instanceof Nameby_origin);

        host.step("back");
        // "Yes" leaves the screen and returns to the hub.
        host.step("tap:btn_yes");
        assertTrue(host.top() instanceof MainActivity);

        // The same holds on the name-on-pictures screen, and after "yes" no instance of it stays
        // on the host's stack; stack entries are references read through get().
        host.step("tap:name_on_pictures");
        host.step("back");
        host.step("tap:btn_yes");
        assertTrue(host.top() instanceof MainActivity);
        assertFalse(host.stack.stream().anyMatch(c -> c.get() instanceof NameonPictures));
    }
}
