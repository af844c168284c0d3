/*
 * Draws a live wallpaper that shows a stored name in one of three themes, chosen by the
 * "nametheme1" value in the "clock_position1" preferences. Theme 1 scatters bitmaps of a first and
 * a second name as MyPoint sprites over a scaled background. Theme 2 draws one blinking name with
 * an optional glow. Theme 3 draws a NameOverlayView over an asset background. One Runnable,
 * DrawNameTask, reads the theme on each tick and calls the matching renderer, which locks the
 * surface, draws, posts the canvas and reposts that Runnable on the engine's Handler while the
 * wallpaper is visible. The surface size is cached in the same preferences file under "width" and
 * "height", where the renderers read it back.
 */
package com.example.aanibrothers_pc5.myname.Service;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.example.aanibrothers_pc5.myname.Otherclass.NameOverlayView;
import com.example.aanibrothers_pc5.myname.R;
import com.example.aanibrothers_pc5.myname.lay3d.CommonPref;
import com.example.aanibrothers_pc5.myname.lay3d.CommonUtility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

/**
 * Gives each wallpaper instance its own MyNameWallEngine, and all drawing state lives in that
 * engine.
 */
public class MynameWallpaperSe12 extends WallpaperService {

    /**
     * Base delay in milliseconds between theme 2 frames, multiplied by time_schedule, so the
     * default of 1 gives 500 ms.
     */
    private static final int I_DURATION = 500;
    public Engine onCreateEngine() {
        return new MyNameWallEngine();
    }

    /**
     * Holds all rendering state for one wallpaper instance and listens for preference changes so
     * it can rebuild that state while running.
     */
    class MyNameWallEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {

        /**
         * screenWidth and screenHeigth come from setWidthHeight and bound the sprite positions,
         * while width and height are the cached surface size used to center the theme 2 name.
         */
        private int nameCount, screenHeigth, screenWidth, width, height;
        private float textSize;
        private Bitmap bitmapNameFirst, bitmapNameSecond;
        private boolean visible;
        private boolean isZoom, isBackgroundColor;
        /**
         * Counts the frames drawn since theme 1 last replaced a sprite, and is reset once it
         * passes 200.
         */
        int duration = 0;
        /**
         * The single repeating frame callback; every renderer removes pending copies of it before
         * reposting, which keeps one chain of frames going.
         */
        Runnable drawName = new DrawNameTask();
        Handler handler = new Handler();
        /**
         * Holds one sprite per nameCount for each name, and theme 1 draws every entry on every
         * frame.
         */
        Vector<MyPoint> MyPointsFirstName = new Vector<>();
        Vector<MyPoint> MyPointsSecondName = new Vector<>();
        private Random random = new Random();
        private Bitmap backgroundBitmap;
        private Matrix matrix;
        private Paint paintBG, textPaint;
        private int currentAnimation;
        /**
         * Lazy-init flags: theme 1 builds its sprite data, and theme 3 its neon state, on the
         * first tick that needs them.
         */
        boolean wallpaper2d = false;
        private SharedPreferences clockPrefs;
        private SharedPreferences defaultPrefs;
        private NameOverlayView nameOverlay;
        private int canvasWidth, canvasHeight;
        /**
         * Background assets chosen by the "background_position3d" preference, which must be an
         * index from 0 to 9; the fallbacks use index 1 or 3.
         */
        String imageIDs[] = {"image/b11.jpg", "image/b2.jpg", "image/b3.jpg", "image/b4.jpg", "image/b5.jpg", "image/b6.jpg", "image/b7.jpg", "image/b8.jpg", "image/b9.jpg", "image/b10.jpg"};
        private boolean running = true;
        boolean neon = false;
        /**
         * Toggled on every theme 2 frame to switch the name between full and partial alpha.
         */
        boolean clr = false;
        /**
         * Text size in sp, recomputed on each theme 2 frame before it is converted to pixels.
         */
        int clocksize = 120;
        private Paint paint2 = new Paint();
        /**
         * Multiplier for I_DURATION that sets the theme 2 frame delay.
         */
        public int time_schedule = 1;

        /**
         * Registers for changes in the MySharepre preferences and measures the screen at once, so
         * sprite positions have bounds before the first frame; onDestroy removes the registration.
         */
        public MyNameWallEngine(){
            super();
            SharedPreferences preferences = getApplicationContext().getSharedPreferences(MySharepre.SHARED_PREFERENCE_KEY1, Context.MODE_PRIVATE);
            preferences.registerOnSharedPreferenceChangeListener(this);
            setWidthHeight();
        }

        /**
         * Theme 3 frame: draws the background and overlay, then schedules the next tick. Drawing
         * errors are swallowed so the canvas is still posted and the loop goes on, but a Throwable
         * thrown before scheduling ends the loop until another callback posts drawName again.
         */
        private void drawOnSurface() {
            SurfaceHolder surfaceHolder = getSurfaceHolder();
            Canvas canvas = null;
            try {
                canvas = surfaceHolder.lockCanvas();
                if(canvas != null) {
                    try {
                        drawContent(canvas);
                    } catch (Exception e) {
                    }
                }
                if (canvas != null) {
                    try {
                        surfaceHolder.unlockCanvasAndPost(canvas);
                    } catch (Exception e) {
                    }
                }
                handler.removeCallbacks(drawName);
                // While visible, the next neon frame follows after "neon_speed", defaulting to
                // 500 ms. clockPrefs is set only in NeonWallpaper, so that must run before the
                // first call here.
                int i = clockPrefs.getInt("neon_speed", 500);
                if(running && visible){
                    handler.postDelayed(drawName, i);
                }
            } catch (Throwable t) {
                if (canvas != null) {
                    try {
                        surfaceHolder.unlockCanvasAndPost(canvas);
                    } catch (Exception e) {
                    }
                }
            }
        }

        private void drawContent(Canvas canvas) {
            try {
                Bitmap src = getBitmapFromAssets(imageIDs[clockPrefs.getInt("background_position3d", 3)]);

                ByteArrayOutputStream os = new ByteArrayOutputStream();
                src.compress(Bitmap.CompressFormat.JPEG, 40, os);

                // The asset is stretched to the display's full pixel size without keeping its
                // aspect ratio. A failed load or a bad index only skips the background, since the
                // overlay is drawn after the catch.
                Bitmap dst = Bitmap.createScaledBitmap(src, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels, false);
                canvas.drawBitmap(dst, 0, 0, null);
            } catch (Exception e) {
            }
            // The overlay is placed at the canvas center with a width of 0.6 of the canvas, for
            // example 432 px on a 720 px canvas.
            nameOverlay.setPhotoPosition(canvasWidth / 2, canvasHeight / 2, (int) (0.6f * canvasWidth), textPaint);
            nameOverlay.draw(canvas);
        }
        /**
         * Decodes an asset path into a Bitmap. An IOException is printed and yields null, which
         * the callers shown here then hit as a NullPointerException inside their try blocks.
         */
        public Bitmap getBitmapFromAssets(String strName) {
            AssetManager assetManager = getAssets();
            InputStream istr = null;
            Bitmap bitmap = null;
            try {
                istr = assetManager.open(strName);
                bitmap = BitmapFactory.decodeStream(istr);
                istr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        /**
         * Reads the display's pixel size, which getRandomPoint uses as the bounds for random
         * sprite positions.
         */
        private void setWidthHeight() {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displaymetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(displaymetrics);
            screenHeigth = displaymetrics.heightPixels;
            screenWidth = displaymetrics.widthPixels;
        }

        /**
         * Rebuilds all theme 1 state from the stored settings: the background image, the two name
         * bitmaps rendered once in the chosen font and size, the animation mode, and a fresh set
         * of nameCount sprites per name. Sprites then only blit the prepared bitmaps, so the text
         * is not re-rendered per frame. This must run after setWidthHeight, since getRandomPoint
         * takes its random positions from the screen size.
         */
        private void setLiveWallpaperData() {
            paintBG = new Paint();
            paintBG.setAntiAlias(true);
            paintBG.setDither(true);

            if (!this.isBackgroundColor) {
                this.backgroundBitmap = BitmapFactory.decodeFile(MySharepre.getValue(getApplicationContext(), R.string.backgroundImageKey1));
                // Clearing the matrix makes drawFrame recompute the cover transform for the new
                // image.
                this.matrix = null;
            }
            String firstname = MySharepre.getValue(getApplicationContext(), R.string.namestartwall);
            // The second name is read from MySharedPreference rather than MySharepre.
            String secondName = MySharedPreference.getValue(getApplicationContext(), R.string.second_name);

            // A count of zero leaves both sprite lists empty, and a value that does not parse
            // throws NumberFormatException.
            nameCount = Integer.parseInt(MySharepre.getValue(getApplicationContext(), R.string.nameCountKey1));
            // The stored size must parse as an integer or NumberFormatException escapes. It is in
            // sp: 40 at scaledDensity 2 gives 80 px.
            textSize = Integer.parseInt(MySharepre.getValue(getApplicationContext(), R.string.fontSizeKey1));
            textSize *= getApplicationContext().getResources().getDisplayMetrics().scaledDensity;

            // This local Paint shadows the textPaint field, which stays the one NeonWallpaper
            // builds.
            Paint textPaint = new Paint();
            textPaint.setColor(Color.WHITE);
            textPaint.setAntiAlias(true);
            textPaint.setDither(true);
            textPaint.setTextSize(textSize);
            // Any font name other than "default" is loaded from the asset "<name>.ttf".
            if (!MySharepre.getValue(getApplicationContext(), R.string.fontTypeKey1).equals("default")) {
                Typeface fontTypeface = Typeface.createFromAsset(getAssets(), MySharepre.getValue(getApplicationContext(), R.string.fontTypeKey1) + ".ttf");
                textPaint.setTypeface(fontTypeface);
            }
            // Summing the per-glyph advances gives the rendered width; for example, glyphs of 30,
            // 28 and 30 px give an 88 px wide bitmap.
            float[] widths = new float[firstname.length()];
            textPaint.getTextWidths(firstname, widths);
            float textWidth = 0;
            for (float wid : widths) {
                textWidth += wid;
            }
            // The bitmap is exactly as wide as the summed glyph widths and textSize tall. An empty
            // name gets a width of 1, since createBitmap throws on 0.
            bitmapNameFirst = Bitmap.createBitmap(Math.max(1, (int) (textWidth)), (int) textSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas();
            canvas.setBitmap(bitmapNameFirst);
            // The baseline sits one descent above the bottom so descenders stay inside: with
            // textSize 80 and a descent of 18, the text is drawn at y 62.
            canvas.drawText(firstname, 0, textSize - textPaint.descent(), textPaint);

            widths = new float[secondName.length()];
            textPaint.getTextWidths(secondName, widths);
            textWidth = 0;
            for (float wid : widths) {
                textWidth += wid;
            }
            bitmapNameSecond = Bitmap.createBitmap(Math.max(1, (int) (textWidth)), (int) textSize, Bitmap.Config.ARGB_8888);
            canvas = new Canvas();
            canvas.setBitmap(bitmapNameSecond);
            canvas.drawText(secondName, 0, textSize - textPaint.descent(), textPaint);

            String animationName = MySharepre.getValue(getApplicationContext(), R.string.animation_selected_key);
            // Starting from 1 keeps the first mode when the stored name matches no entry of the
            // animation list.
            currentAnimation = 1;
            setCurrentAnimation(animationName);
            // Both lists are cleared before refilling, so each holds exactly nameCount sprites
            // after a rebuild.
            MyPointsFirstName.clear();
            for (int i = 0; i < nameCount; i++) {
                MyPointsFirstName.add(getRandomPoint(firstname));
            }

            MyPointsSecondName.clear();
            for (int i = 0; i < nameCount; i++) {
                MyPointsSecondName.add(getRandomPoint(secondName));
            }
        }

        /**
         * Prepares theme 3. It registers for default preference changes, loads clockPrefs (which
         * drawOnSurface and drawContent read), builds a center-aligned anti-aliased textPaint, and
         * creates a new NameOverlayView. It runs again on theme 3 preference changes and offset
         * changes, replacing the overlay each time.
         */
        private void NeonWallpaper() {
            defaultPrefs = PreferenceManager.getDefaultSharedPreferences(MynameWallpaperSe12.this);
            defaultPrefs.registerOnSharedPreferenceChangeListener(this);
            clockPrefs = MynameWallpaperSe12.this.getApplicationContext().getSharedPreferences("clock_position1", Context.MODE_PRIVATE);
            this.backgroundBitmap = getBitmapFromAssets(imageIDs[clockPrefs.getInt("background_position3d", 1)]);
            textPaint = new Paint();
            textPaint.setAntiAlias(true);
            textPaint.setTextAlign(Paint.Align.CENTER);
            nameOverlay = new NameOverlayView(getApplicationContext());
        }

        /**
         * Maps the stored animation name to a mode number by its position in the animation_List
         * array: entries 0 to 3 give modes 1 to 4, and only the second one turns zoom on. A name
         * that matches none leaves currentAnimation unchanged.
         */
        private void setCurrentAnimation(String animation) {
            String[] animation_List = getResources().getStringArray(R.array.animation_List);
            isZoom = false;
            if (animation.equals(animation_List[0])) {
                currentAnimation = 1;
            } else if (animation.equals(animation_List[1])) {
                currentAnimation = 2;
                isZoom = true;
            } else if (animation.equals(animation_List[2])) {
                currentAnimation = 3;
            } else if (animation.equals(animation_List[3])) {
                currentAnimation = 4;
            }
        }

        /**
         * Creates a sprite for the given text at a random x in the left half of the screen and a
         * random y over its full height, for example x below 540 on a 1080 px wide screen. It also
         * passes a random float below 1.5, a random int below 360 and the text size. nextInt
         * throws IllegalArgumentException if screenWidth is below 2 or screenHeigth is 0.
         */
        private MyPoint getRandomPoint(String firstName) {
            if (currentAnimation == 4) {
                // Mode 4 gives each sprite a random mode from 1 to 3, so the sprites mix those
                // modes.
                return new MyPoint(firstName, MynameWallpaperSe12.this.getApplicationContext(), this.random.nextInt(this.screenWidth >> 1), this.random.nextInt(this.screenHeigth), this.random.nextInt(3) + 1, this.isZoom, this.random.nextFloat() * 1.5f, this.random.nextInt(360), (int) this.textSize);
            }
            return new MyPoint(firstName, MynameWallpaperSe12.this.getApplicationContext(), this.random.nextInt(this.screenWidth >> 1), this.random.nextInt(this.screenHeigth), this.currentAnimation, this.isZoom, this.random.nextFloat() * 1.5f, this.random.nextInt(360), (int) this.textSize);
        }

        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            stopSelf();
        }

        /**
         * Starts the frame loop at once when the wallpaper is shown and cancels it when hidden,
         * for themes 1, 2 and 3; any other theme value only records visibility. Theme 1 first
         * remeasures and rebuilds its sprites if the screen size is not yet known, because a zero
         * bound would make getRandomPoint throw.
         */
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            SharedPreferences sharedPrefs_clock = MynameWallpaperSe12.this.getApplicationContext().getSharedPreferences("clock_position1", Context.MODE_PRIVATE);
            if (sharedPrefs_clock.getInt("nametheme1", 1) == 1) {
                if (visible) {
                    if (this.screenWidth <= 0 || this.screenHeigth <= 0) {
                        setWidthHeight();
                        setLiveWallpaperData();
                    }
                    this.handler.post(this.drawName);
                } else {
                    this.handler.removeCallbacks(this.drawName);
                }
            } else if (sharedPrefs_clock.getInt("nametheme1", 1) == 3) {
                if (visible) {
                    this.handler.post(this.drawName);
                } else {
                    this.handler.removeCallbacks(this.drawName);
                }
            } else if (sharedPrefs_clock.getInt("nametheme1", 1) == 2) {
                if (visible) {
                    handler.post(this.drawName);
                } else {
                    handler.removeCallbacks(this.drawName);
                }
            }
        }

        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // With the surface gone, visible is cleared so no renderer reposts drawName.
            this.visible = false;
            this.handler.removeCallbacks(this.drawName);
        }

        public void onDestroy() {
            super.onDestroy();
            // The listeners end with the engine, so a closed wallpaper rebuilds nothing.
            getApplicationContext().getSharedPreferences(MySharepre.SHARED_PREFERENCE_KEY1, Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
            // defaultPrefs is set only once NeonWallpaper has run.
            if (defaultPrefs != null) {
                defaultPrefs.unregisterOnSharedPreferenceChangeListener(this);
            }
        }

        /**
         * Redraws right away when the home screen scrolls, using the renderer for the current
         * theme. Clearing the matrix makes theme 1 recompute its background transform.
         */
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
            this.matrix = null;
            SharedPreferences sharedPrefs_clock = MynameWallpaperSe12.this.getApplicationContext().getSharedPreferences("clock_position1", Context.MODE_PRIVATE);
            if (sharedPrefs_clock.getInt("nametheme1", 1) == 1) {
                drawFrame();
            } else if (sharedPrefs_clock.getInt("nametheme1", 1) == 3) {
                // neon is cleared first, so every offset change in theme 3 runs NeonWallpaper
                // again before drawing.
                neon = false;
                if (!neon) {
                    NeonWallpaper();
                    neon = true;
                }
                drawOnSurface();
            } else if (sharedPrefs_clock.getInt("nametheme1", 1) == 2) {
                draw();
            }
        }

        /**
         * Theme 1 frame: reloads the background asset, covers the canvas with it, and lets each
         * sprite in both lists draw its name bitmap, then schedules the next frame 10 ms later
         * while visible. canvasWidth and canvasHeight come from the size cached in
         * onSurfaceChanged, or 720 by 1280 when none is stored.
         */
        private void drawFrame() {
            SharedPreferences sharedPrefs_clock = MynameWallpaperSe12.this.getApplicationContext().getSharedPreferences("clock_position1", Context.MODE_PRIVATE);
            canvasWidth = sharedPrefs_clock.getInt("width", 720);
            canvasHeight = sharedPrefs_clock.getInt("height", 1280);
            backgroundBitmap = getBitmapFromAssets(imageIDs[sharedPrefs_clock.getInt("background_position3d", 1)]);
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = null;
            try {
                canvas = holder.lockCanvas();
                if (canvas != null) {
                    canvas.drawColor(Color.GREEN);
                    PointF center;
                    if (this.isBackgroundColor) {
                        canvas.drawPaint(this.paintBG);
                    } else {
                        // The transform is built once per image and reused until matrix is
                        // cleared; it centers the bitmap, then scales it about the bitmap's own
                        // center. For a 720 by 1280 image on a 1080 by 1920 canvas, the ratio is
                        // 1.5, the offset is (180, 320) and the pivot is (540, 960), the canvas
                        // center, so the image fills the canvas exactly.
                        if (this.matrix == null) {
                            this.matrix = new Matrix();
                            // Scale so the background covers the whole canvas
                            float ratio = Math.max((float) canvas.getWidth() / this.backgroundBitmap.getWidth(), (float) canvas.getHeight() / this.backgroundBitmap.getHeight());
                            center = new PointF((canvas.getWidth() - this.backgroundBitmap.getWidth()) >> 1, (canvas.getHeight() - this.backgroundBitmap.getHeight()) >> 1);
                            this.matrix.setTranslate(center.x, center.y);
                            this.matrix.postScale(ratio, ratio, (this.backgroundBitmap.getWidth() >> 1) + center.x, (this.backgroundBitmap.getHeight() >> 1) + center.y);
                        }
                        canvas.drawBitmap(this.backgroundBitmap, this.matrix, null);
                    }
                    // Sprites are drawn in list order, so second-name sprites appear above
                    // first-name sprites.
                    for (MyPoint poi : this.MyPointsFirstName) {
                        poi.drawFrame(canvas, this.bitmapNameFirst);
                    }
                    for (MyPoint poi : this.MyPointsSecondName) {
                        poi.drawFrame(canvas, this.bitmapNameSecond);
                    }
                }
                if (canvas != null) {
                    try {
                        holder.unlockCanvasAndPost(canvas);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                this.handler.removeCallbacks(this.drawName);
                // The 10 ms delay lets theme 1 run at up to about 100 frames per second.
                if (this.visible) {
                    this.handler.postDelayed(this.drawName, 10);
                }
            } catch (Throwable t) {
                if (canvas != null) {
                    try {
                        holder.unlockCanvasAndPost(canvas);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }

        /**
         * Theme 2 frame: draws a scaled background, then the stored name centered on the cached
         * surface size, with size, font, color and glow taken from CommonPref settings, and posts
         * the next frame after time_schedule times I_DURATION.
         */
        private void draw() {
            SharedPreferences sharedPrefs_clock = MynameWallpaperSe12.this.getApplicationContext().getSharedPreferences("clock_position1", Context.MODE_PRIVATE);
            width = sharedPrefs_clock.getInt("width", 720);
            height = sharedPrefs_clock.getInt("height", 1280);
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = null;
            try {
                canvas = holder.lockCanvas();
                // Without a canvas nothing is drawn, and the next tick is still posted below.
                if (canvas != null) try {
                    Bitmap src = getBitmapFromAssets(imageIDs[sharedPrefs_clock.getInt("background_position3d", 1)]);
                    ByteArrayOutputStream os = new ByteArrayOutputStream();
                    src.compress(Bitmap.CompressFormat.JPEG, 40, os);
                    Bitmap dst = Bitmap.createScaledBitmap(src, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels, false);
                    canvas.drawBitmap(dst, 0, 0, null);

                } catch (Exception e) {
                    // If the chosen background fails to load or its index is out of range, the
                    // fourth asset is used instead.
                    Bitmap bitmap = getBitmapFromAssets(imageIDs[3]);
                    ByteArrayOutputStream os = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 40, os);
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels, false);
                    canvas.drawBitmap(scaledBitmap, 0, 0, null);
                }
                if (canvas != null) {
                    int color = CommonPref.getColorPref(getApplicationContext());
                    final String name = MySharepre.getValue(getApplicationContext(), R.string.namestartwall);
                    int nameLength = name.length();
                    // The size in sp is the size preference plus 60, times one factor for the name
                    // length and one for the text style; a preference of 40, for example, gives a
                    // base of 100. An empty name indexes lengthscale at -1 and throws, and the
                    // outer catch then releases the canvas without posting a next frame.
                    clocksize = (int) ((CommonPref.getSizePref(getApplicationContext()) + 60) * CommonUtility.lengthscale[nameLength - 1] * CommonUtility.clockscale[CommonPref.getTextStylePref(getApplicationContext())]);
                    paint2.setAntiAlias(true);
                    paint2.setTypeface(CommonUtility.getTypeface(getApplicationContext()));
                    paint2.setTextSize(getScaledTextSize(clocksize));
                    paint2.setTextAlign(Paint.Align.LEFT);

                    int chosenColor;
                    // Random mode picks a new opaque color on every frame.
                    if (CommonPref.getRandomColorPref(getApplicationContext())) {
                        Random rn = new Random();
                        int a = 255;
                        int r = rn.nextInt(256);
                        int g = rn.nextInt(256);
                        int b = rn.nextInt(256);
                        chosenColor = Color.argb(a, r, g, b);
                    } else {
                        String hexColor = Integer.toHexString(color).replace("/^#/", "");
                        // toHexString yields AARRGGBB for colors whose alpha is at least 0x10, and
                        // dropping the first two digits keeps RRGGBB; for example, 0xff2196f3
                        // gives "2196f3".
                        String hexColor_new = hexColor.substring(2, Math.min(hexColor.length(), 8));
                        // Alternate between opaque and translucent alpha so the name blinks
                        if (clr) {
                            hexColor_new = "ff" + hexColor_new;
                            chosenColor = Color.parseColor("#" + hexColor_new);
                            clr = false;
                        } else {
                            clr = true;
                            // 4f is an alpha of 79 out of 255, about 31 percent; with frames every
                            // 500 ms, each state lasts half a second.
                            hexColor_new = "4f" + hexColor_new;
                            chosenColor = Color.parseColor("#" + hexColor_new);
                        }
                    }
                    paint2.setColor(chosenColor);
                    if (CommonPref.getGlowPref(getApplicationContext())) {
                        // The glow radius is a tenth of the size, after integer division,
                        // converted to pixels; a radius of 0 in the other branch removes the
                        // shadow.
                        paint2.setShadowLayer(getScaledTextSize(clocksize / 10), 0, 0, chosenColor);
                    } else {
                        paint2.setShadowLayer(0, 0, 0, chosenColor);
                    }
                    Rect nameBounds = new Rect();
                    paint2.getTextBounds(name, 0, name.length(), nameBounds);
                    // Subtracting half the bounds width centers the text horizontally, and adding
                    // half the bounds height places the baseline so the text sits about in the
                    // vertical middle; all terms use integer division.
                    canvas.drawText(name, width / 2 - Math.abs(nameBounds.width()) / 2, height / 2 + Math.abs(nameBounds.height()) / 2, paint2);
                }
                if (canvas != null) {
                    try {
                        holder.unlockCanvasAndPost(canvas);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
                // Pending ticks are removed before posting, which also drops an extra tick queued
                // by onSharedPreferenceChanged.
                handler.removeCallbacks(drawName);
                if (visible) {
                    handler.postDelayed(drawName, time_schedule * I_DURATION);
                }

            } catch (Throwable t) {
                if (canvas != null) {
                    try {
                        holder.unlockCanvasAndPost(canvas);
                    } catch (IllegalArgumentException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }

        /**
         * Converts a density-independent value to pixels, rounded to the nearest integer: 100 at
         * density 1.5 gives 150.5, which truncates to 150.
         */
        private int getScaledTextSize(float sp) {
            return (int) (MynameWallpaperSe12.this.getResources().getDisplayMetrics().density * sp + 0.5f);
        }

        /**
         * Stays true until the first onSurfaceChanged of this engine stores the surface size.
         */
        boolean surface = true;

        /**
         * Only the first call of each engine writes the size into the shared preferences, where
         * the renderers read it, so later calls read back the stored size rather than the new
         * arguments. commit writes synchronously, so the values are in place before the next
         * frame. Theme 3 copies the size into canvasWidth and canvasHeight, theme 2 into width and
         * height, and theme 1 reads it itself in each drawFrame.
         */
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            SharedPreferences sharedPrefs_clock = MynameWallpaperSe12.this.getApplicationContext().getSharedPreferences("clock_position1", Context.MODE_PRIVATE);
            if (surface) {
                SharedPreferences.Editor sharedPrefsEditor = sharedPrefs_clock.edit();
                sharedPrefsEditor.putInt("width", width);
                sharedPrefsEditor.putInt("height", height);
                sharedPrefsEditor.commit();
                surface = false;
            }
            if (sharedPrefs_clock.getInt("nametheme1", 1) == 3) {
                canvasWidth = sharedPrefs_clock.getInt("width", 720);
                canvasHeight = sharedPrefs_clock.getInt("height", 1280);
            } else if (sharedPrefs_clock.getInt("nametheme1", 1) == 2) {
                this.width = sharedPrefs_clock.getInt("width", 720);
                this.height = sharedPrefs_clock.getInt("height", 1280);
            }
            super.onSurfaceChanged(holder, format, width, height);
        }

        /**
         * Called for changes in the MySharepre file and, once NeonWallpaper has run, in the
         * default preferences. It cancels the pending tick, then either rebuilds the current
         * theme's state or, for theme 2, draws a frame at once, and restarts the loop 10 ms later
         * while visible. For theme 2, the 500 ms tick posted by draw stays queued beside the 10 ms
         * one until the next draw removes it.
         */
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            this.handler.removeCallbacks(this.drawName);
            SharedPreferences sharedPrefs_clock = MynameWallpaperSe12.this.getApplicationContext().getSharedPreferences("clock_position1", Context.MODE_PRIVATE);
            if (sharedPrefs_clock.getInt("nametheme1", 1) == 1) {
                synchronized (this.handler) {
                    setLiveWallpaperData();
                }
            } else if (sharedPrefs_clock.getInt("nametheme1", 1) == 3) {
                synchronized (this.handler) {
                    NeonWallpaper();
                }
            } else if (sharedPrefs_clock.getInt("nametheme1", 1) == 2) {
                draw();
            }
            if (this.visible) {
                this.handler.postDelayed(this.drawName, 10);
            }
        }

        /**
         * Each tick rereads the theme, so a changed nametheme1 takes effect on the next frame; the
         * renderers it calls post the following tick.
         */
        class DrawNameTask implements Runnable {
            public void run() {
                SharedPreferences sharedPrefs_clock = MynameWallpaperSe12.this.getApplicationContext().getSharedPreferences("clock_position1", Context.MODE_PRIVATE);
                if (sharedPrefs_clock.getInt("nametheme1", 1) == 1) {
                    // wallpaper2d stays true afterwards, so later theme 1 rebuilds happen only in
                    // the preference and visibility callbacks.
                    if (!wallpaper2d) {
                        setLiveWallpaperData();
                        wallpaper2d = true;
                    }
                    duration++;
                    drawFrame();
                    // On every 201st frame, at least about 2 seconds apart at 10 ms per frame plus
                    // drawing time, the oldest sprite in each list is replaced by a new random one
                    // appended at the end. Lists with one sprite or none are left as they are.
                    if (duration > 200) {
                        duration = 0;
                        synchronized (MyPointsFirstName) {
                            if (MyPointsFirstName.size() > 1) {
                                MyPointsFirstName.remove(0);
                                // The text is read from the new head after the removal; every
                                // sprite in a list holds the same name, so the replacement keeps
                                // it.
                                MyPointsFirstName.add(getRandomPoint(MyPointsFirstName.get(0).text));
                            }
                        }
                        synchronized (MyPointsSecondName) {
                            if (MyPointsSecondName.size() > 1) {
                                MyPointsSecondName.remove(0);
                                MyPointsSecondName.add(getRandomPoint(MyPointsSecondName.get(0).text));
                            }
                        }
                    }
                } else if (sharedPrefs_clock.getInt("nametheme1", 1) == 3) {
                    if (!neon) {
                        NeonWallpaper();
                        neon = true;
                    }
                    drawOnSurface();
                } else if (sharedPrefs_clock.getInt("nametheme1", 1) == 2) {
                    draw();
                }
            }
        }
    }
}
