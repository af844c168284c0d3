/*
 * Drives the app inside Robolectric the way a device would, keeping activities in a stack of
 * controllers. After every step, follow drains the intents the app started and removes finished
 * activities until nothing changes. Intents for this app's own classes become activities, the
 * live-wallpaper action becomes an engine drawing into a bitmap, and all other intents are
 * recorded. Each launch, step and wallpaper frame is saved as a numbered PNG.
 */
package com.example.aanibrothers_pc5.myname.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.internal.view.BaseSurfaceHolder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The Android host's part of the app's start, under Robolectric: it launches the manifest's
 * launcher activity, performs steps on what is showing, follows every activity the app starts,
 * serves the live-wallpaper chooser by running that wallpaper on a bitmap of the screen's size,
 * prints each intent that Android would hand to another app, and saves a PNG after each step.
 *
 * Steps: tap:ID (a view by its id name, in the showing dialog if any), item:N (item N of the
 * screen's list or grid), type:ID=TEXT, menu:ID (an options-menu item; menu:home is the up arrow),
 * back.
 */
public class AppHost {

    /** How long a live wallpaper draws before its frame is saved. */
    public static final Duration WALLPAPER_TIME = Duration.ofMillis(2500);

    /**
     * Controllers are kept in start order; the last is the activity on top, which top, find, menu
     * and back act on.
     */
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Intents that Android would hand to another app, in the order the app sent them. */
    public final List<Intent> handedOn = new ArrayList<>();
    /**
     * The engine of the wallpaper set last and the bitmap surface it draws into; both are null
     * until a wallpaper is set.
     */
    public WallpaperService.Engine wallpaper;
    public BitmapSurfaceHolder surface;

    private final Application app = RuntimeEnvironment.getApplication();
    private final File screens;
    private int shots;
    /**
     * The toast count already printed, so each step prints only a toast that appeared during it.
     */
    private int toasts;

    public AppHost(File screens) {
        this.screens = screens;
        screens.mkdirs();
    }

    public Activity launch() {
        // The package manager returns the manifest's launcher intent naming this package's
        // activity, so start builds it as a local activity.
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        follow();
        save("launch", screen());
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The dialog that is showing, or null. */
    public Dialog dialog() {
        // Robolectric keeps the latest dialog even after it is dismissed, so isShowing filters out
        // a closed one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    public void step(String step) {
        // The verb is the text before the first colon and the argument is the rest. For example,
        // "type:name=Ann" gives verb type and argument name=Ann, and a step with no colon, such as
        // back, has an empty argument.
        int colon = step.indexOf(':');
        String verb = colon < 0 ? step : step.substring(0, colon);
        String arg = colon < 0 ? "" : step.substring(colon + 1);
        switch (verb) {
            case "tap":
                find(arg).performClick();
                break;
            case "item":
                AdapterView<?> list = adapterView(top().getWindow().getDecorView());
                int position = Integer.parseInt(arg);
                // performItemClick needs a row view, so one is built from the adapter at that
                // position; only the first list found on the screen is used.
                list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
                break;
            case "type":
                int equals = arg.indexOf('=');
                ((TextView) find(arg.substring(0, equals))).setText(arg.substring(equals + 1));
                break;
            case "menu":
                shadowOf(top()).clickMenuItem(id(arg));
                break;
            case "back":
                if (dialog() != null) {
                    dialog().onBackPressed();
                } else {
                    top().onBackPressed();
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown step: " + step);
        }
        follow();
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        save(step, screen());
    }

    public View find(String idName) {
        View root = dialog() != null ? dialog().getWindow().getDecorView() : top().getWindow().getDecorView();
        View view = root.findViewById(id(idName));
        if (view == null) {
            throw new IllegalArgumentException("No view " + idName + " on " + top().getClass().getSimpleName());
        }
        return view;
    }

    private int id(String name) {
        if (name.equals("home")) {
            return android.R.id.home;
        }
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) {
            throw new IllegalArgumentException("No id " + name);
        }
        return id;
    }

    private static AdapterView<?> adapterView(View view) {
        // The search is depth-first in child order: the first AdapterView met is returned, or null
        // if the tree has none.
        if (view instanceof AdapterView) {
            return (AdapterView<?>) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AdapterView<?> found = adapterView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Starts what the app asked for and closes what it finished, until nothing more changes. */
    private void follow() {
        // Starting one activity can start or finish others in its own callbacks, so passes repeat
        // until one pass changes nothing.
        boolean changed = true;
        while (changed) {
            idle();
            changed = false;
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                start(next);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> controller = stack.get(i);
                if (controller.get().isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    // Lower activities were already paused and stopped in start, so only the top
                    // one still needs pause and stop before destroy.
                    if (wasTop) {
                        controller.pause().stop();
                    }
                    controller.destroy();
                    stack.remove(i);
                    if (wasTop && !stack.isEmpty()) {
                        // The activity under a finished top comes back through restart and resume,
                        // as after returning from another screen.
                        stack.get(stack.size() - 1).restart().resume();
                    }
                    changed = true;
                }
            }
        }
    }

    private void start(Intent intent) {
        ComponentName component = intent.getComponent();
        // The wallpaper action is checked first because that intent names no component; its extra
        // names the wallpaper service.
        if (WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER.equals(intent.getAction())) {
            setWallpaper(intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        } else if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            handedOn.add(intent);
            System.out.println("handed on to another app: " + describe(intent));
        } else {
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            // setup runs create, start, post-create and resume and makes the window visible, so
            // the new activity is drawn at once.
            stack.add(Robolectric.buildActivity(load(component, Activity.class), intent).setup());
        }
    }

    private static String describe(Intent intent) {
        StringBuilder text = new StringBuilder("action=" + intent.getAction());
        if (intent.getDataString() != null) {
            text.append(" data=").append(intent.getDataString());
        }
        if (intent.getType() != null) {
            text.append(" type=").append(intent.getType());
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                // An intent inside the extras, such as a chooser's target, is described
                // recursively in brackets; other values print with their toString.
                text.append(' ').append(key).append('=').append(value instanceof Intent ? "[" + describe((Intent) value) + "]" : value);
            }
        }
        return text.toString();
    }

    /**
     * Plays the system wallpaper manager: binds the service, gives its engine a surface that draws
     * into a bitmap of the screen's size, shows it and lets it draw. The one set before is hidden.
     */
    public void setWallpaper(ComponentName component) {
        // The previous engine is hidden, its surface released and the engine destroyed, in the
        // reverse of the order it was brought up.
        if (wallpaper != null) {
            wallpaper.onVisibilityChanged(false);
            wallpaper.onSurfaceDestroyed(surface);
            wallpaper.onDestroy();
        }
        WallpaperService service = Robolectric.setupService(load(component, WallpaperService.class));
        wallpaper = service.onCreateEngine();
        DisplayMetrics metrics = service.getResources().getDisplayMetrics();
        surface = new BitmapSurfaceHolder(metrics.widthPixels, metrics.heightPixels);
        try {
            // The engine's surface holder field is replaced through reflection, so the engine's
            // drawing calls reach the bitmap holder instead of a window surface.
            Field holder = WallpaperService.Engine.class.getDeclaredField("mSurfaceHolder");
            holder.setAccessible(true);
            holder.set(wallpaper, surface);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The calls follow the system's order: create, surface created, surface size set to the
        // screen's pixels, then visible.
        wallpaper.onCreate(surface);
        wallpaper.onSurfaceCreated(surface);
        wallpaper.onSurfaceChanged(surface, PixelFormat.RGBA_8888, metrics.widthPixels, metrics.heightPixels);
        wallpaper.onVisibilityChanged(true);
        drawWallpaper();
    }

    /** Lets the running wallpaper draw for a while and saves its frame. */
    public Bitmap drawWallpaper() {
        // Advancing the main looper's clock by 2.5 seconds runs every callback the engine posts in
        // that time, so a wallpaper that redraws on a timer draws many frames, and the bitmap
        // holds whatever was drawn by the end.
        shadowOf(Looper.getMainLooper()).idleFor(WALLPAPER_TIME);
        save("wallpaper-" + wallpaper.getClass().getEnclosingClass().getSimpleName(), surface.frame);
        return surface.frame;
    }

    private static <T> Class<? extends T> load(ComponentName component, Class<T> type) {
        try {
            return Class.forName(component.getClassName()).asSubclass(type);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Runs what is due on the main thread, giving background image loads time to post back. */
    public void idle() {
        // Eight rounds with 25 ms sleeps give other threads about 200 ms of real time to post
        // results, and the final idle runs anything they posted during the last sleep.
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What is on screen: the top activity, and the showing dialog over it, dimmed behind. */
    public Bitmap screen() {
        View decor = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialog() != null) {
            View window = dialog().getWindow().getDecorView();
            // Alpha 178 of 255 darkens the activity by about 70 percent before the dialog is drawn
            // centred over it.
            canvas.drawColor(Color.argb(178, 0, 0, 0));
            canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        return bitmap;
    }

    private void save(String label, Bitmap bitmap) {
        // The counter is raised before use, so files start at 01. Characters other than letters,
        // digits, '_', '.', '=' and '-' become '_', so the step "type:name=Ann" as the third shot
        // becomes 03-type_name=Ann.png.
        File file = new File(screens, String.format("%02d-%s.png", ++shots, label.replaceAll("[^A-Za-z0-9_.=-]", "_")));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("screen " + (top() == null ? "-" : top().getClass().getSimpleName()) + ": " + file);
    }

    /** A wallpaper surface whose canvas draws into a bitmap. */
    public static class BitmapSurfaceHolder extends BaseSurfaceHolder {
        public final Bitmap frame;
        public int posted;

        BitmapSurfaceHolder(int width, int height) {
            frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        @Override
        public Canvas lockCanvas() {
            // Each lock returns a fresh canvas over the same bitmap, so every frame draws over
            // what the previous one left.
            return new Canvas(frame);
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            return lockCanvas();
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            // Nothing is shown on post; the counter only records how many frames were finished.
            posted++;
        }

        @Override
        public Rect getSurfaceFrame() {
            return new Rect(0, 0, frame.getWidth(), frame.getHeight());
        }

        @Override
        public void onUpdateSurface() {
        }

        @Override
        public void onRelayoutContainer() {
        }

        @Override
        public boolean onAllowLockCanvas() {
            return true;
        }

        @Override
        public boolean isCreating() {
            return false;
        }

        @Override
        public void setKeepScreenOn(boolean screenOn) {
        }
    }
}
