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

import com.example.aanibrothers_pc5.myname.R;
import com.example.aanibrothers_pc5.myname.lay3d.CommonPref;
import com.example.aanibrothers_pc5.myname.lay3d.CommonUtility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;
import java.util.Vector;

public class MyNameWallpaperService extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new MyNameWallEngine();
    }

    /**
     * One engine serves three themes chosen by "nametheme" in the "clock_position" preferences: 1
     * draws floating name bitmaps, 2 draws a centred name over an asset image, and 3 redraws only
     * the asset background.
     */
    public class MyNameWallEngine extends WallpaperService.Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
        private Bitmap backgroundBitmap;
        private Matrix matrix;
        private Paint paintBG;
        private boolean isBackgroundColor;
        int duration = 0;

        private boolean visible;
        /**
         * A single runnable drives every theme. Each theme's draw method posts it again, which
         * keeps the loop going while the wallpaper is visible.
         */
        private Runnable drawName = new RedrawRunnable();
        class RedrawRunnable implements Runnable {

            public void run() {


                // The theme is re-read on every tick, so a theme change takes effect on the next
                // frame.
                SharedPreferences preferences = getApplicationContext().getSharedPreferences("clock_position", Context.MODE_PRIVATE);

                if (preferences.getInt("nametheme", 1) == 1) {

                    // Theme 1 data is built lazily, only once, on its first tick.
                    if (!wallpaper2d) {
                        setLiveWallpaperData();
                        wallpaper2d = true;
                    }
                    // This counts frames drawn by theme 1. Once it passes 200, which is 201 ticks
                    // of at least 10 ms each (so no less than about 2 s), the oldest point in each
                    // list is swapped for a fresh random one.
                    duration++;
                    drawFrame();
                    if (duration > 200) {
                        duration = 0;
                        // The size check keeps at least one point in the list. After remove(0),
                        // get(0) must still find an element, and with fewer than two points no
                        // point is ever replaced.
                        synchronized (MyPoint1sFirstName) {
                            if (MyPoint1sFirstName.size() > 1) {
                                MyPoint1sFirstName.remove(0);
                                // The new point reuses the text of the new head of the list, so
                                // every point in a list keeps the same name.
                                MyPoint1 vDrawable = getRandomPoint(MyPoint1sFirstName.get(0).text);
                                MyPoint1sFirstName.add(vDrawable);
                            }
                        }

                        synchronized (MyPoint1sSecondName) {
                            if (MyPoint1sSecondName.size() > 1) {
                                MyPoint1sSecondName.remove(0);
                                MyPoint1 vDrawable = getRandomPoint(MyPoint1sSecondName.get(0).text);
                                MyPoint1sSecondName.add(vDrawable);
                            }
                        }
                    }
                } else if (preferences.getInt("nametheme", 1) == 3) {
                    if (!neon) {
                        NeonWallpaper();
                        neon = true;
                    }
                    drawNeonFrame();
                } else if (preferences.getInt("nametheme", 1) == 2) {
                    draw();
                }


            }
        }

        private Bitmap bitmapNameFirst;
        private Bitmap bitmapNameSecond;

        private int currentAnimation;
        private Handler handler;

        private int screenHeigth;
        private int screenWidth;

        private Vector<MyPoint1> MyPoint1sFirstName;
        private Vector<MyPoint1> MyPoint1sSecondName;

        private int nameCount;
        private float textSize;
        private Random random;
        private boolean isZoom;
        boolean wallpaper2d = false;

        public String[] imageIDs = {"images/bg1.jpg", "images/bg2.jpg", "images/bg3.jpg", "images/bg4.jpg",
                "images/bg5.jpg", "images/bg6.jpg", "images/bg7.jpg", "images/bg8.jpg", "images/bg9.jpg",
                "images/bg10.jpg"};


        Paint neonPaint;

        boolean neon = false;
        SharedPreferences defaultPrefs;

        private boolean neonLoop = true;

        /**
         * The engine listens for changes in the MySharedPreference file. Screen size is captured
         * here so random point placement has valid bounds.
         */
        public MyNameWallEngine() {
            handler = new Handler();
            MyPoint1sFirstName = new Vector<MyPoint1>();
            MyPoint1sSecondName = new Vector<MyPoint1>();
            random = new Random();

            getApplicationContext().getSharedPreferences(MySharedPreference.SHARED_PREFERENCE_KEY,
                    Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(this);


            setWidthHeight();

        }

        private void drawNeonFrame() {


            SurfaceHolder holder = getSurfaceHolder();
            Canvas neoncanvas = null;
            try {
                neoncanvas = holder.lockCanvas();
                if (neoncanvas != null) {
                    try {

                        drawBackground(neoncanvas);


                    } catch (Exception e) {
                    }
                }
                if (neoncanvas != null) {
                    try {
                        holder.unlockCanvasAndPost(neoncanvas);
                    } catch (Exception e) {
                    }
                }
                // Pending ticks are cleared before posting, so at most one redraw from this path
                // is queued, and only while visible. The delay comes from "neon_speed", with a
                // default of 500 ms.
                handler.removeCallbacks(drawName);
                int delay = clockPrefs.getInt("neon_speed", 500);
                if (neonLoop && visible) {
                    handler.postDelayed(drawName, delay);
                }
            } catch (Throwable t) {
                if (neoncanvas != null) {
                    try {
                        holder.unlockCanvasAndPost(neoncanvas);
                    } catch (Exception e) {
                    }
                }
            }
        }


        /**
         * This draws the asset picked by "background_position", stretched to the display size
         * without keeping its aspect ratio. The index must be within 0 to 9 for imageIDs. Any
         * exception is swallowed, so the frame keeps whatever the canvas already held.
         */
        private void drawBackground(Canvas canvas) {

            try {
                int img_scr = clockPrefs.getInt("background_position", 1);
                int quality_output = 40;

                Bitmap res = getBitmapFromAssets(imageIDs[img_scr]);
                OutputStream outputS = new ByteArrayOutputStream();
                res.compress(Bitmap.CompressFormat.JPEG, quality_output, outputS);
                int width = (getResources().getDisplayMetrics().widthPixels);
                int height = (getResources().getDisplayMetrics().heightPixels);
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(res, width, height, false);
                canvas.drawBitmap(scaledBitmap, 0, 0, null);
            } catch (Exception e) {
            }
        }

        /**
         * This returns null if the asset cannot be opened or decoded. Callers then fail on first
         * use of the bitmap.
         */
        public Bitmap getBitmapFromAssets(String fileName) {
            AssetManager am = getAssets();
            InputStream is = null;
            Bitmap bitmap = null;
            try
            {
                is = am.open(fileName);
                bitmap = BitmapFactory.decodeStream(is);
                is.close();
            } catch (IOException e)
            {
                e.printStackTrace();
            }
            return bitmap;
        }

        private void setWidthHeight() {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            screenHeigth = metrics.heightPixels;
            screenWidth = metrics.widthPixels;
        }

        private void setLiveWallpaperData() {

            paintBG = new Paint();
            paintBG.setAntiAlias(true);
            paintBG.setDither(true);
            if (isBackgroundColor) {
                paintBG.setColor(Integer.parseInt(
                        MySharedPreference.getValue(getApplicationContext(), R.string.backgroundColorKey)));
            } else {

                backgroundBitmap = BitmapFactory.decodeFile(MySharedPreference.getValue(getApplicationContext(), R.string.backgroundImageKey));

                matrix = null;
            }

            String nameFirst = MySharedPreference.getValue(getApplicationContext(), R.string.namewallpaer);
            String nameSecond = MySharedPreference.getValue(getApplicationContext(), R.string.second_name);
            // Both counts are stored as strings. Integer.parseInt throws NumberFormatException if
            // either one is not numeric.
            nameCount = Integer.parseInt(MySharedPreference.getValue(getApplicationContext(), R.string.nameCountKey));
            textSize = Integer.parseInt(MySharedPreference.getValue(getApplicationContext(), R.string.fontSizeKey));
            // The font size is stored in sp and converted to pixels, e.g. 40 sp at scaledDensity
            // 2.0 becomes 80 px.
            textSize *= getApplicationContext().getResources().getDisplayMetrics().scaledDensity;

            Paint fntPaint = new Paint();
            fntPaint.setColor(Color.WHITE);
            fntPaint.setAntiAlias(true);
            fntPaint.setDither(true);
            fntPaint.setTextSize(textSize);

            MySharedPreference.getValue(getApplicationContext(), R.string.fontTypeKey).equals("default");

            // The bitmap width is the sum of the glyph advances, truncated to int, and the height
            // is the text size. An empty name gets a width of 1, as Bitmap.createBitmap rejects 0.
            float widths[] = new float[nameFirst.length()];
            fntPaint.getTextWidths(nameFirst, widths);
            float sumWidth = 0;
            for (float width : widths) {
                sumWidth += width;
            }

            var bitmapw = Math.max(1, (int) sumWidth);
            var bitmaph = (int) textSize;
            bitmapNameFirst = Bitmap.createBitmap(bitmapw, bitmaph, Bitmap.Config.ARGB_8888);

            var canvasNameFirst = new Canvas();
            canvasNameFirst.setBitmap(bitmapNameFirst);
            // The baseline is placed at textSize minus descent so that descenders stay inside the
            // bitmap.
            canvasNameFirst.drawText(nameFirst, 0, textSize - fntPaint.descent(), fntPaint);


            float widthsSncnd[] = new float[nameSecond.length()];
            fntPaint.getTextWidths(nameSecond, widthsSncnd);
            float sumWidthsSncnd = 0;
            for (float width : widthsSncnd) {
                sumWidthsSncnd += width;
            }

            var bitmapw1 = Math.max(1, (int) sumWidthsSncnd);
            var bitmaph1 = (int) textSize;
            bitmapNameSecond = Bitmap.createBitmap(bitmapw1, bitmaph1, Bitmap.Config.ARGB_8888);

            var canvasNameSecond = new Canvas();
            canvasNameSecond.setBitmap(bitmapNameSecond);
            canvasNameSecond.drawText(nameSecond, 0, textSize - fntPaint.descent(), fntPaint);

            String animationName = MySharedPreference.getValue(getApplicationContext(), R.string.animation_selected_key);

            //default
            currentAnimation = 1;
            setCurrentAnimation(animationName);
            MyPoint1sFirstName.clear();

            // Each list holds nameCount points. With a count of 0 or 1, the periodic swap in the
            // redraw loop never fires.
            for (int i = 0; i < nameCount; i++) {
                MyPoint1sFirstName.add(getRandomPoint(nameFirst));
            }

            MyPoint1sSecondName.clear();
            for (int i = 0; i < nameCount; i++) {
                MyPoint1sSecondName.add(getRandomPoint(nameSecond));
            }
        }

        private void NeonWallpaper() {

            defaultPrefs = PreferenceManager.getDefaultSharedPreferences(MyNameWallpaperService.this);
            defaultPrefs.registerOnSharedPreferenceChangeListener(this);
            clockPrefs = getApplicationContext().getSharedPreferences("clock_position", Context.MODE_PRIVATE);


            neonPaint = new Paint();
            neonPaint.setAntiAlias(true);
            neonPaint.setTextAlign(Paint.Align.CENTER);

        }

        /**
         * Names are matched by position in R.array.animation_List. Only the second entry turns on
         * zoom, and a name matching none keeps the default of 1.
         */
        private void setCurrentAnimation(String animationName) {

            String[] animationList = getResources().getStringArray(R.array.animation_List);

            isZoom = false;

            if (animationName.equals(animationList[0])) {
                currentAnimation = 1;
            } else if (animationName.equals(animationList[1])) {
                currentAnimation = 2;
                isZoom = true;
            } else if (animationName.equals(animationList[2])) {
                currentAnimation = 3;
            } else if (animationName.equals(animationList[3])) {
                currentAnimation = 4;
            }
        }

        /**
         * x falls in [0, screenWidth/2) and y in [0, screenHeigth). For example, a 1080 px wide
         * screen gives x < 540. Both sizes must be positive, because Random.nextInt rejects a
         * bound of zero or less.
         */
        private MyPoint1 getRandomPoint(String name) {
            // Animation 4 gives each point its own random animation between 1 and 3 instead of one
            // shared style.
            if (currentAnimation == 4) {
                return new MyPoint1(name, getApplicationContext(), random.nextInt(screenWidth >> 1), random.nextInt(screenHeigth), random.nextInt(3) + 1, isZoom,
                        random.nextFloat() * 1.5f, random.nextInt(360), (int) textSize);
            } else {
                return new MyPoint1(name, getApplicationContext(), random.nextInt(screenWidth >> 1), random.nextInt(screenHeigth), currentAnimation, isZoom,
                        random.nextFloat() * 1.5f, random.nextInt(360), (int) textSize);
            }
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);


        }

        @Override
        public void onVisibilityChanged(boolean b) {
            this.visible = b;

            SharedPreferences preferences = getApplicationContext().getSharedPreferences("clock_position", Context.MODE_PRIVATE);

            if (preferences.getInt("nametheme", 1) == 1) {
                if (visible) {
                    // Theme 1 data is rebuilt when the size was never captured, since random
                    // placement needs positive bounds.
                    if (screenWidth <= 0 || screenHeigth <= 0) {
                        setWidthHeight();
                        setLiveWallpaperData();
                    }
                    // Each theme starts drawing at once when shown and has its pending tick
                    // cancelled when hidden.
                    handler.post(drawName);
                } else {
                    handler.removeCallbacks(drawName);
                }
            } else if (preferences.getInt("nametheme", 1) == 3) {
                if (visible) {
                    handler.post(drawName);
                } else {
                    handler.removeCallbacks(drawName);
                }
            } else if (preferences.getInt("nametheme", 1) == 2) {
                if (visible) {
                    handler.post(drawName);
                } else {
                    handler.removeCallbacks(drawName);
                }
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
            super.onSurfaceDestroyed(surfaceHolder);
            // Clearing visible stops drawFrame() and draw() from scheduling another tick.
            visible = false;
            handler.removeCallbacks(drawName);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // The listeners end with the engine, so a closed wallpaper rebuilds nothing.
            getApplicationContext().getSharedPreferences(MySharedPreference.SHARED_PREFERENCE_KEY,
                    Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
            if (defaultPrefs != null) {
                defaultPrefs.unregisterOnSharedPreferenceChangeListener(this);
            }
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
            // Resetting the matrix forces drawFrame() to recompute the background transform on its
            // next call.
            matrix = null;

            SharedPreferences preferences = getApplicationContext().getSharedPreferences("clock_position", Context.MODE_PRIVATE);

            if (preferences.getInt("nametheme", 1) == 1) {
                drawFrame();
            } else if (preferences.getInt("nametheme", 1) == 3) {
                // Theme 3 rebuilds its neon paint and preferences on every offset change.
                neon = false;
                if (!neon) {
                    NeonWallpaper();
                    neon = true;
                }
                drawNeonFrame();
            } else if (preferences.getInt("nametheme", 1) == 2) {
                draw();
            }
        }

        /**
         * The theme 1 background is reloaded from assets on every frame, using
         * "background_position3d". Ticks repeat every 10 ms while visible.
         */
        private void drawFrame() {
            SharedPreferences preferences = getApplicationContext().getSharedPreferences("clock_position", Context.MODE_PRIVATE);
            frameWidth = preferences.getInt("width", 720);
            frameHeight = preferences.getInt("height", 1280);

            int img_scr = preferences.getInt("background_position3d", 1);
            backgroundBitmap = getBitmapFromAssets(imageIDs[img_scr]);


            SurfaceHolder surfaceHolder = getSurfaceHolder();
            Canvas canvas = null;

            try {
                canvas = surfaceHolder.lockCanvas();
                if (canvas != null) {
                    //Draw background color or image in the canvas
                    canvas.drawColor(Color.GREEN);
                    if (isBackgroundColor) {
                        canvas.drawPaint(paintBG);
                    } else {
                        if (matrix == null) {
                            matrix = new Matrix();
                            float scale;

                            // This is a cover scale: it takes the larger of the two ratios, so the
                            // image fills both dimensions and the overflow is cropped. For
                            // example, a 1000x1000 image on a 1080x1920 canvas gives ratios 1.08
                            // and 1.92, so the scale is 1.92.
                            if ((float) canvas.getWidth() / backgroundBitmap.getWidth() > (float) canvas.getHeight() / backgroundBitmap.getHeight()) {
                                scale = (float) canvas.getWidth() / backgroundBitmap.getWidth();
                            } else {
                                scale = (float) canvas.getHeight() / backgroundBitmap.getHeight();
                            }
                            // The image is first offset so its centre meets the canvas centre. In
                            // the same example this is (40, 460), and the scale is then applied
                            // around that centre.
                            PointF center = new PointF(
                                    (canvas.getWidth() - backgroundBitmap.getWidth()) >> 1,
                                    (canvas.getHeight() - backgroundBitmap.getHeight()) >> 1);
                            //Center the background image
                            matrix.setTranslate(center.x, center.y);
                            //Scale it around its center to cover the canvas
                            matrix.postScale(scale, scale,
                                    center.x + (backgroundBitmap.getWidth() >> 1),
                                    center.y + (backgroundBitmap.getHeight() >> 1));

                        }
                        canvas.drawBitmap(backgroundBitmap, matrix, null);
                    }

                    for (MyPoint1 vDrawable : MyPoint1sFirstName) {
                        vDrawable.drawFrame(canvas, bitmapNameFirst);
                    }
                    for (MyPoint1 vDrawable : MyPoint1sSecondName) {
                        vDrawable.drawFrame(canvas, bitmapNameSecond);
                    }
                }

                if (canvas != null) {
                    try {
                        surfaceHolder.unlockCanvasAndPost(canvas);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                handler.removeCallbacks(drawName);
                if (visible) {
                    handler.postDelayed(drawName, 10);
                }
            } catch (Throwable t) {
                if (canvas != null) {
                    try {
                        surfaceHolder.unlockCanvasAndPost(canvas);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }

        int clocksize = 120;

        private Paint paint2 = new Paint();

        public int time_schedule = 1;

        /**
         * This is assigned only in NeonWallpaper(). drawNeonFrame() and drawBackground() read it.
         */
        private SharedPreferences clockPrefs;

        /**
         * The theme 2 text size is (60 + size pref) × lengthscale × style scale in dp, then
         * converted to px. Ticks repeat every 500 × time_schedule ms while visible.
         */
        private void draw() {

            SharedPreferences preferences = getApplicationContext().getSharedPreferences("clock_position", Context.MODE_PRIVATE);
            width = preferences.getInt("width", 720);
            height = preferences.getInt("height", 1280);

            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = null;
            try {
                canvas = holder.lockCanvas();
                // Without a canvas nothing is drawn, and the next tick is still posted below.
                if (canvas != null) try {
                    int img_scr = preferences.getInt("background_position", 1);
                    int quality_output = 40;

                    Bitmap res = getBitmapFromAssets(imageIDs[img_scr]);

                    OutputStream outputS = new ByteArrayOutputStream();

                    res.compress(Bitmap.CompressFormat.JPEG, quality_output, outputS);
                    int width = (getResources().getDisplayMetrics().widthPixels);
                    int height = (getResources().getDisplayMetrics().heightPixels);
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(res, width, height, false);
                    canvas.drawBitmap(scaledBitmap, 0, 0, null);
                } catch (Exception e) {
                    int img_scr = preferences.getInt("background_position", 1);
                    int quality_output = 40;

                    Bitmap res = getBitmapFromAssets(imageIDs[img_scr]);

                    OutputStream outputS = new ByteArrayOutputStream();

                    res.compress(Bitmap.CompressFormat.JPEG, quality_output, outputS);
                    int width = (getResources().getDisplayMetrics().widthPixels);
                    int height = (getResources().getDisplayMetrics().heightPixels);
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(res, width, height, false);
                    canvas.drawBitmap(scaledBitmap, 0, 0, null);
                }


                if (canvas != null) {
                    int color_preference = CommonPref.getColorPref(getApplicationContext());
                    String name = MySharedPreference.getValue(getApplicationContext(),
                            R.string.namewallpaer);
                    int nameLength = name.length();
                    clocksize = 60;
                    clocksize += CommonPref.getSizePref(getApplicationContext());

                    // The name length is used as an index into lengthscale. An empty name gives
                    // index -1, so the name must have between 1 and lengthscale.length characters.
                    float l_scale = CommonUtility.lengthscale[nameLength - 1];
                    float clockfontscale = CommonUtility.clockscale[CommonPref.getTextStylePref(getApplicationContext())];

                    clocksize = (int) (clocksize * l_scale * clockfontscale);
                    paint2.setAntiAlias(true);

                    Typeface myfont = CommonUtility.getTypeface(getApplicationContext());

                    paint2.setTypeface(myfont);
                    paint2.setTextSize(getScaledTextSize(clocksize));
                    paint2.setTextAlign(Paint.Align.LEFT);
                    int text_color = 0;
                    // With random colour on, each frame gets a new opaque colour.
                    if (CommonPref.getRandomColorPref(getApplicationContext())) {
                        Random rnd = new Random();
                        int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
                        text_color = color;
                    } else {
                        // Integer.toHexString of an ARGB colour gives its 8 hex digits, and
                        // substring(2) drops the alpha pair. For example, 0xFF336699 gives
                        // "ff336699" and then "336699". This assumes the alpha is at least 0x10; a
                        // smaller alpha prints fewer digits.
                        String newhex = Integer.toHexString(color_preference).replace("/^#/", "");
                        String refinedhex = newhex.substring(2, Math.min(newhex.length(), 8));
                        // Alternate between full and reduced alpha on each frame
                        if (clr) {
                            text_color = Color.parseColor("#ff" + refinedhex);
                            clr = false;

                        } else {
                            clr = true;
                            text_color = Color.parseColor("#4f" + refinedhex);
                        }
                    }
                    paint2.setColor(text_color);

                    if (CommonPref.getGlowPref(getApplicationContext())) {
                        // The glow radius is a tenth of the text size, converted to px.
                        paint2.setShadowLayer(getScaledTextSize(clocksize / 10), 0, 0, text_color);
                    } else {
                        paint2.setShadowLayer(0, 0, 0, text_color);
                    }

                    Rect bounds = new Rect();
                    paint2.getTextBounds(name, 0, name.length(), bounds);
                    // The baseline sits half the text height below the centre and the left edge
                    // half the text width left of it. For example, on a 720x1280 surface with
                    // bounds of 300x80, tx = 210 and ty = 680.
                    int ty = height / 2 + Math.abs(bounds.height()) / 2;
                    int tx = width / 2 - Math.abs(bounds.width()) / 2;

                    canvas.drawText(name, tx, ty, paint2);
                }

                if (canvas != null) {
                    try {
                        holder.unlockCanvasAndPost(canvas);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }

                handler.removeCallbacks(drawName);
                if (visible) {
                    handler.postDelayed(drawName, 500 * time_schedule);
                }
            } catch (Throwable t) {
                if (canvas != null) {
                    try {
                        holder.unlockCanvasAndPost(canvas);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * This converts dp to px, rounding to nearest, e.g. 90 × 2.75 + 0.5 = 248.
         */
        private int getScaledTextSize(float size) {
            final float scale = getResources().getDisplayMetrics().density;
            return (int) (size * scale + 0.5f);
        }

        boolean clr = false;
        int width, height;

        boolean surface = true;

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            SharedPreferences preferences = getApplicationContext().getSharedPreferences("clock_position", Context.MODE_PRIVATE);

            // Only the first surface size is stored in "width" and "height", because the flag is
            // cleared afterwards. Later size changes are not saved.
            if (surface) {
                SharedPreferences.Editor editor = preferences.edit();

                editor.putInt("width", width);
                editor.putInt("height", height);
                editor.commit();

                surface = false;
            }

            if (preferences.getInt("nametheme", 1) == 3) {
                frameWidth = preferences.getInt("width", 720);
                frameHeight = preferences.getInt("height", 1280);
            } else if (preferences.getInt("nametheme", 1) == 2) {
                this.width = preferences.getInt("width", 720);
                this.height = preferences.getInt("height", 1280);


            }

            super.onSurfaceChanged(holder, format, width, height);
        }

        private int frameWidth, frameHeight;


        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
            // The pending tick is cancelled so no frame draws from half-rebuilt data. Rebuilds for
            // themes 1 and 3 lock on handler.
            handler.removeCallbacks(drawName);
            SharedPreferences preferences = getApplicationContext().getSharedPreferences("clock_position", Context.MODE_PRIVATE);

            if (preferences.getInt("nametheme", 1) == 1) {
                synchronized (handler) {
                    setLiveWallpaperData();
                }
            } else if (preferences.getInt("nametheme", 1) == 3) {
                synchronized (handler) {
                    NeonWallpaper();
                }
            } else if (preferences.getInt("nametheme", 1) == 2) {
                draw();
            }

            // The loop restarts shortly after the rebuild, and only while visible.
            if (visible) {
                handler.postDelayed(drawName, 10);
            }
        }
    }

}
