/*
 * Draws a name, and optionally a round photo with a blurred ring, centered on a point handed in
 * through setPhotoPosition. Nothing appears until setPhotoPosition supplies a non-null paint.
 * After that, every onDraw rereads colors, sizes, font and visibility flags from the
 * "clock_position1" preferences and rebuilds the four static paints from them. Screen orientation
 * picks the drawing branch: landscape re-crops the photo with cropToCircleSwapped and places the
 * name at 2/5.5 of positionY, while portrait draws the photo as loaded and places the name at half
 * of positionY. The Base64 helpers turn the saved photo string into a bitmap, and build a PNG
 * string from the bundled drawable as the fallback.
 */
package com.example.aanibrothers_pc5.myname.Otherclass;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Base64;
import android.view.View;

import com.example.aanibrothers_pc5.myname.R;
import com.example.aanibrothers_pc5.myname.Service.MySharepre;

import java.io.ByteArrayOutputStream;
import java.util.Random;

/**
 * The lint suppression covers onDraw, which creates new Paint objects, a Random, a typeface and
 * mask filters on every draw, plus a new bitmap in landscape when the photo is shown.
 */
@SuppressLint("DrawAllocation")
public class NameOverlayView extends View {
    /**
     * These are recreated on each draw, and being public static they are shared by every instance,
     * so they hold whatever the most recent draw of any instance built.
     */
    public static Paint namePaint = null;
    public static Paint nameGlowPaint = null;

    /**
     * borderPaint holds the stroke width and the chosen ring color; onDraw draws its blurred copy,
     * borderGlowPaint, as the ring.
     */
    public static Paint borderPaint = null;
    public static Paint borderGlowPaint = null;



    /**
     * Set by setPhotoPosition; the landscape photo path replaces it with its re-cropped copy.
     */
    private Bitmap photo = null;
    /**
     * Also acts as the switch for onDraw: while it is null, the view draws nothing at all.
     */
    private Paint photoPaint;

    /**
     * Center of the photo and horizontal center of the text; when the photo is hidden, positionY
     * is also the text baseline.
     */
    private float positionX;
    private float positionY;
    /**
     * Each flag flips on every draw in color mode 1, so consecutive frames alternate between the
     * opaque and the faint version of the stored color.
     */
    private boolean fillColorToggle = false;
    private boolean borderColorToggle = false;
    /**
     * Compared with the color passed to setPhotoPosition; it keeps its initial -1, so any other
     * color reloads the photo on every call.
     */
    private int lastColor = -1;
    /**
     * Half the width of the photo loaded in setPhotoPosition. The portrait branch draws its ring
     * with it.
     */
    private int photoRadius;

    Context context;
    SharedPreferences prefs;

    public NameOverlayView(Context context) {
        super(context);
        this.context = context;
        // Every style setting and the saved photo come from this private file, and onDraw rereads
        // it each frame, so edits show on the next draw.
        prefs = context.getSharedPreferences("clock_position1", Context.MODE_PRIVATE);

    }

    /**
     * Must run before anything is drawn, because it supplies photoPaint. It stores the center
     * point and paint, and reloads the photo and its radius when the color differs from lastColor.
     */
    public void setPhotoPosition(float x, float y , int color, Paint photoPaint) {
        this.positionX = x;
        this.positionY = y;
        this.photoPaint = photoPaint;

        if (color != lastColor) {
            // Java evaluates the getString default first, so the bundled drawable is decoded,
            // cropped to a circle and PNG-encoded on every reload, even when "my_photo" holds a
            // saved image.
            photo = decodeBase64Bitmap(prefs.getString("my_photo",encodeBitmapToBase64(cropToCircle(BitmapFactory.decodeResource(getResources(), R.drawable.man)))));
            // If the stored string fails to decode, photo is null and this line throws, since
            // nothing here checks for null.
            photoRadius = photo.getWidth() /2;
        }

    }
    /**
     * Returns null either when Base64.decode throws on malformed input, or when BitmapFactory
     * cannot read the bytes as an image.
     */
    public static Bitmap decodeBase64Bitmap(String encodedImage) {
        try {
            // Decode the Base64 String to a byte array
            byte[] decodedBytes = Base64.decode(encodedImage, Base64.DEFAULT);

            // Decode the byte array into a Bitmap
            return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }
    /**
     * Throws on a null bitmap. The string it returns is meant to be read back by
     * decodeBase64Bitmap.
     */
    public static String encodeBitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG ignores the quality value and keeps alpha, so the transparent corners outside a
        // circular crop survive the round trip.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        // DEFAULT inserts line breaks in long output, and Base64.decode with DEFAULT accepts them,
        // so both helpers must keep the same flags.
        return Base64.encodeToString(byteArray,Base64.DEFAULT);
    }

    /**
     * Each pass reads the preferences, builds fill, glow and ring paints, then draws inside save
     * and restore. Text is drawn four times with the blurred stroke paint and once with the fill
     * paint.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (photoPaint != null) {


            String name = MySharepre.getValue(getContext(), R.string.namestartwall);
            // Defaults are a white name, size 90, border width 8, name shown, photo hidden, and
            // mode 2 (random colors) for both the name and the ring.
            int nameColor =prefs.getInt("namecolor",0xffffffff);
            int nameSize = prefs.getInt("name_size",90);
            int borderWidth = prefs.getInt("name_size_border",8);
            boolean showName =prefs.getBoolean("my_name",true);
            String fontPath = prefs.getString("font_style","fonts/font_ori_1.ttf");
            int nameColorMode =prefs.getInt("ok_or_random",2);
            int thickness_font = prefs.getInt("neon_size",2);
            boolean showPhoto =prefs.getBoolean("my_Photo_Show_ornot",false);
            int borderColor =prefs.getInt("namecolor_border",0xffffffff);
            int borderColorMode =prefs.getInt("ok_or_random_border",2);

            Random rnd = new Random();

            // Landscape branch, taken whenever the display is wider than it is tall.
            if (this.getResources().getDisplayMetrics().widthPixels > this.getResources().getDisplayMetrics().heightPixels) {
                namePaint = new Paint();
                nameGlowPaint = new Paint();
                borderPaint = new Paint();
                borderGlowPaint = new Paint();
                namePaint.setAntiAlias(true);
                borderPaint.setAntiAlias(true);
                borderPaint.setStyle(Paint.Style.STROKE);
                borderPaint.setStrokeWidth(borderWidth);
                // Mode 1 uses the stored color; any other value picks a fresh random opaque color
                // on every frame.
                if(nameColorMode==1) {
                    // A parse failure is swallowed, leaving the paint at its default color and the
                    // toggle unflipped.
                    try {
                        String colorR = Integer.toHexString(nameColor).replace("/^#/", "");
                        int end = Math.min(colorR.length(), 8);
                        // Drops the two alpha digits of an 8-digit hex string: 0xff2196f3 gives
                        // "ff2196f3", then "2196f3". The toggle starts false, so the first frame
                        // uses "#4f2196f3" and the next uses "#ff2196f3".
                        colorR = colorR.substring(2, end);
                        if (fillColorToggle) {
                            namePaint.setColor(Color.parseColor("#ff" + colorR));
                            fillColorToggle = false;
                        } else {
                            fillColorToggle = true;
                            // Alpha 0x4f is 79 of 255, roughly 31% opacity.
                            namePaint.setColor(Color.parseColor("#4f" + colorR));

                        }
                    }catch(Exception e){}
                }else{
                    namePaint.setARGB(255,rnd.nextInt(256),rnd.nextInt(256),rnd.nextInt(256));
                }
                // The fill paint keeps the FILL style, so this width only matters once it is
                // copied into the STROKE glow paint below.
                namePaint.setStrokeWidth(thickness_font);
                namePaint.setTextAlign(Paint.Align.CENTER);
                // createFromAsset throws when fontPath names no asset, and this call is outside
                // any try, so a bad "font_style" value aborts the draw.
                namePaint.setTypeface(Typeface.createFromAsset(context.getAssets(),fontPath));
                // Example: the default size 90 gives 54 dp, which is 108 px at density 2.0.
                namePaint.setTextSize(dpToPx((float) (nameSize * 0.6)));
                // Copies color, typeface, size and stroke width, so the glow always matches the
                // fill's color and shape before it switches to a blurred outline.
                nameGlowPaint.set(namePaint);
                nameGlowPaint.setTextAlign(Paint.Align.CENTER);

                nameGlowPaint.setStyle(Paint.Style.STROKE);
                nameGlowPaint.setStrokeJoin(Paint.Join.ROUND);
                nameGlowPaint.setStrokeCap(Paint.Cap.ROUND);
                // The blur radius is 6 px. Stacking four draws with this paint makes the halo
                // denser than a single pass would.
                nameGlowPaint.setMaskFilter(new BlurMaskFilter(6, BlurMaskFilter.Blur.NORMAL));
                if(borderColorMode==1) {
                    try {
                    String colorR = Integer.toHexString(borderColor).replace("/^#/", "");
                    int end = Math.min(colorR.length(), 8);
                    colorR = colorR.substring(2, end);
                        if (borderColorToggle) {
                            borderPaint.setColor(Color.parseColor("#ff" + colorR));
                            borderColorToggle = false;
                        } else {
                            borderColorToggle = true;
                            borderPaint.setColor(Color.parseColor("#4f" + colorR));

                        }
                    }catch(Exception e){}
                }else{
                    borderPaint.setARGB(255,rnd.nextInt(256),rnd.nextInt(256),rnd.nextInt(256));
                }

                // The ring's glow copy takes its color and width from borderPaint, and only the
                // blur is added.
                borderGlowPaint.set(borderPaint);
                borderGlowPaint.setMaskFilter(new BlurMaskFilter(6, BlurMaskFilter.Blur.NORMAL));


                canvas.save();

                canvas.translate(0, 0 );
                float NamePosy;
                // Name baseline above the photo center: positionY 550 gives 550 × 2 / 5.5 = 200.
                float y = (float) ((positionY)*2.0/(5.5));



                if(showPhoto){
                    try {
                        NamePosy = y;
                        // In landscape the swapped crop is tall. On a 2400 × 1080 display it is
                        // 540 × 1200 with a 270 px circle, so the width/2 used for the ring
                        // matches that circle.
                        photo = cropToCircleSwapped(photo);

                        // Offsets by half the bitmap size so its center lands on the stored point.
                        canvas.drawBitmap(photo, positionX - (photo.getWidth()/2), positionY - (photo.getHeight()/2), photoPaint);
                        canvas.drawCircle(positionX, positionY,photo.getWidth()/2, borderGlowPaint);
                        // photo keeps its crop, so a later draw without a new setPhotoPosition
                        // shows it again.
                        if (showName) {
                            // Four blurred outline passes come before the single fill pass, so the
                            // solid text sits on top of its halo.
                            canvas.drawText(name, positionX, NamePosy, nameGlowPaint);
                            canvas.drawText(name, positionX, NamePosy, nameGlowPaint);
                            canvas.drawText(name, positionX, NamePosy, nameGlowPaint);
                            canvas.drawText(name, positionX, NamePosy, nameGlowPaint);
                            canvas.drawText(name, positionX, NamePosy, namePaint);
                        }

                    }catch (Exception e){
                        // Any failure in the photo path ends the draw here, and the name is not
                        // drawn without the photo as a fallback.
                        return;
                    }

                }


                // Without the photo, the text baseline is positionY itself rather than the offset
                // y.
                if(!showPhoto) {
                    if (showName) {
                        canvas.drawText(name, positionX, positionY, nameGlowPaint);
                        canvas.drawText(name, positionX, positionY, nameGlowPaint);

                        canvas.drawText(name, positionX, positionY, nameGlowPaint);
                        canvas.drawText(name, positionX, positionY, nameGlowPaint);

                    }

                }
                // Fill pass, kept after the glow passes so the glow does not cover it.
                if(!showPhoto) {
                    if (showName) {
                        canvas.drawText(name, positionX, positionY, namePaint);
                    }


                }
                // Matches the save above; it is reached only when the photo path did not return
                // early.
                canvas.restore();

            } else if (this.getResources().getDisplayMetrics().widthPixels > this.getResources().getDisplayMetrics().heightPixels) {
                namePaint = new Paint();
                nameGlowPaint = new Paint();
                borderPaint = new Paint();
                borderGlowPaint = new Paint();
                namePaint.setAntiAlias(true);
                borderPaint.setAntiAlias(true);
                borderPaint.setStyle(Paint.Style.STROKE);
                borderPaint.setStrokeWidth(borderWidth);

                if(nameColorMode==1) {
                    try {
                        String colorR = Integer.toHexString(nameColor).replace("/^#/", "");
                        int end = Math.min(colorR.length(), 8);
                        colorR = colorR.substring(2, end);
                        if (fillColorToggle) {
                            namePaint.setColor(Color.parseColor("#ff" + colorR));
                            fillColorToggle = false;
                        } else {
                            fillColorToggle = true;
                            namePaint.setColor(Color.parseColor("#4f" + colorR));

                        }
                    }catch(Exception e){}

                }else{
                    namePaint.setARGB(255,rnd.nextInt(256),rnd.nextInt(256),rnd.nextInt(256));
                }

                namePaint.setStrokeWidth(thickness_font);
                namePaint.setTextAlign(Paint.Align.CENTER);
                namePaint.setTypeface(Typeface.createFromAsset(context.getAssets(),fontPath));
                namePaint.setTextSize(dpToPx((float) (nameSize * 0.6)));
                nameGlowPaint.set(namePaint);
                nameGlowPaint.setTextAlign(Paint.Align.CENTER);
                nameGlowPaint.setStyle(Paint.Style.STROKE);
                nameGlowPaint.setStrokeJoin(Paint.Join.ROUND);
                nameGlowPaint.setStrokeCap(Paint.Cap.ROUND);
                nameGlowPaint.setMaskFilter(new BlurMaskFilter(6, BlurMaskFilter.Blur.NORMAL));
                if(borderColorMode==1) {
                    try {
                        String colorR = Integer.toHexString(borderColor).replace("/^#/", "");
                        int end = Math.min(colorR.length(), 8);
                        colorR = colorR.substring(2, end);
                        if (borderColorToggle) {
                            borderPaint.setColor(Color.parseColor("#ff" + colorR));
                            borderColorToggle = false;
                        } else {
                            borderColorToggle = true;
                            borderPaint.setColor(Color.parseColor("#4f" + colorR));

                        }
                    }catch(Exception e){}
                }else{
                    borderPaint.setARGB(255,rnd.nextInt(256),rnd.nextInt(256),rnd.nextInt(256));
                }

                borderGlowPaint.set(borderPaint);
                borderGlowPaint.setMaskFilter(new BlurMaskFilter(6, BlurMaskFilter.Blur.NORMAL));


                canvas.save();

                canvas.translate(0, 0 );

                float y = (float) ((positionY)*2.0/(5.5));
                float NamePosy;

                if(showPhoto){
                    try {

                        NamePosy = y;

                        photo = cropToCircleSwapped(photo);
                        canvas.drawBitmap(photo, positionX - (photo.getWidth() / 2), positionY - (photo.getHeight() / 2), photoPaint);
                        canvas.drawCircle(positionX, positionY, photo.getWidth() / 2, borderGlowPaint);

                        photo = null;

                        if (showName) {
                            canvas.drawText(name, positionX, NamePosy, nameGlowPaint);
                            canvas.drawText(name, positionX, NamePosy, nameGlowPaint);
                            canvas.drawText(name, positionX, NamePosy, nameGlowPaint);
                            canvas.drawText(name, positionX, NamePosy, nameGlowPaint);
                            canvas.drawText(name, positionX, NamePosy, namePaint);
                        }

                    }catch (Exception e){
                        return;
                    }

                }


                if(!showPhoto) {
                    if (showName) {
                        canvas.drawText(name, positionX, positionY, nameGlowPaint);
                        canvas.drawText(name, positionX, positionY, nameGlowPaint);

                        canvas.drawText(name, positionX, positionY, nameGlowPaint);
                        canvas.drawText(name, positionX, positionY, nameGlowPaint);

                    }

                }

                if(!showPhoto) {
                    if (showName) {
                        canvas.drawText(name, positionX, positionY, namePaint);
                    }

                }

                canvas.restore();

            } else {
                // Portrait branch: the paint setup is the same, but the photo is drawn exactly as
                // setPhotoPosition loaded it, with no re-crop on each frame.
                namePaint = new Paint();
                nameGlowPaint = new Paint();
                borderPaint = new Paint();
                borderGlowPaint = new Paint();
                namePaint.setAntiAlias(true);
                borderPaint.setAntiAlias(true);
                borderPaint.setStyle(Paint.Style.STROKE);
                borderPaint.setStrokeWidth(borderWidth);

                if(nameColorMode==1) {
                    try {
                        String colorR = Integer.toHexString(nameColor).replace("/^#/", "");
                        int end = Math.min(colorR.length(), 8);
                        colorR = colorR.substring(2, end);
                        if (fillColorToggle) {
                            namePaint.setColor(Color.parseColor("#ff" + colorR));
                            fillColorToggle = false;
                        } else {
                            fillColorToggle = true;
                            namePaint.setColor(Color.parseColor("#4f" + colorR));

                        }
                    }catch(Exception e){}

                }else{
                    namePaint.setARGB(255,rnd.nextInt(256),rnd.nextInt(256),rnd.nextInt(256));
                }

                namePaint.setStrokeWidth(thickness_font);
                namePaint.setTextAlign(Paint.Align.CENTER);
                namePaint.setTypeface(Typeface.createFromAsset(context.getAssets(),fontPath));
                namePaint.setTextSize(dpToPx((float) (nameSize * 0.6)));
                nameGlowPaint.set(namePaint);
                nameGlowPaint.setTextAlign(Paint.Align.CENTER);

                nameGlowPaint.setStyle(Paint.Style.STROKE);
                nameGlowPaint.setStrokeJoin(Paint.Join.ROUND);
                nameGlowPaint.setStrokeCap(Paint.Cap.ROUND);
                nameGlowPaint.setMaskFilter(new BlurMaskFilter(6, BlurMaskFilter.Blur.NORMAL));

                if(borderColorMode==1) {
                    try {
                        String colorR = Integer.toHexString(borderColor).replace("/^#/", "");
                        int end = Math.min(colorR.length(), 8);
                        colorR = colorR.substring(2, end);
                        if (borderColorToggle) {
                            borderPaint.setColor(Color.parseColor("#ff" + colorR));
                            borderColorToggle = false;
                        } else {
                            borderColorToggle = true;
                            borderPaint.setColor(Color.parseColor("#4f" + colorR));

                        }
                    }catch(Exception e){}
                }else{
                    borderPaint.setARGB(255,rnd.nextInt(256),rnd.nextInt(256),rnd.nextInt(256));
                }

                borderGlowPaint.set(borderPaint);
                borderGlowPaint.setMaskFilter(new BlurMaskFilter(6, BlurMaskFilter.Blur.NORMAL));


                canvas.save();

                canvas.translate(0, 0 );

                float NamePosy;
                // Portrait puts the name halfway to the photo center: positionY 800 gives 400.
                float y = (float) ((positionY)*2.0/(4));


                if(showPhoto){
                    try {

                        // A null photo throws here, and the catch below ends the draw.
                        canvas.drawBitmap(photo, positionX -(photo.getWidth()/2), positionY - (photo.getHeight()/2), photoPaint);
                        NamePosy = y;

                        // The ring radius comes from photoRadius, which setPhotoPosition cached
                        // from the cropToCircle bitmap.
                        canvas.drawCircle(positionX, positionY,photoRadius, borderGlowPaint);

                        // Same layering as in landscape: four blurred passes, then the fill.
                        if (showName) {
                            canvas.drawText(name, positionX, NamePosy, nameGlowPaint);
                            canvas.drawText(name, positionX, NamePosy, nameGlowPaint);
                            canvas.drawText(name, positionX, NamePosy, nameGlowPaint);
                            canvas.drawText(name, positionX, NamePosy, nameGlowPaint);
                            canvas.drawText(name, positionX, NamePosy, namePaint);
                        }

                    }catch (Exception e){
                        // As in landscape, a failure skips the name and everything after it.
                        return;
                    }

                }


                // Photo hidden: the name is drawn centered on the stored point itself.
                if(!showPhoto) {
                    if (showName) {
                        canvas.drawText(name, positionX, positionY, nameGlowPaint);
                        canvas.drawText(name, positionX, positionY, nameGlowPaint);

                        canvas.drawText(name, positionX, positionY, nameGlowPaint);
                        canvas.drawText(name, positionX, positionY, nameGlowPaint);

                    }

                }
                // Fill pass for the photo-less name, after its glow.
                if(!showPhoto) {
                    if (showName) {
                        canvas.drawText(name, positionX, positionY, namePaint);
                    }


                }
                canvas.restore();
            }

        }

    }

    /**
     * Builds a bitmap half the display in each dimension and clips it to the largest centered
     * circle. The source is first stretched to the whole rectangle, so the disc shows its middle,
     * possibly distorted.
     */
    public Bitmap cropToCircle (Bitmap source){
        Bitmap circle = null;
        try {
            int width = getResources().getDisplayMetrics().widthPixels/2;
            int height = getResources().getDisplayMetrics().heightPixels/2;
            // Returns null only when createBitmap fails; a later failure returns the bitmap partly
            // drawn or blank.
            circle = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            float radius;
            Canvas canvas = new Canvas(circle);
            Path path = new Path();

            // Pixel-center coordinates: a 540 px width gives x = 269.5.
            float x = (width - 1) / 2f;
            float y = (height - 1) / 2f;
            // The smaller side sets the radius: 540 × 1200 gives 270, so the circle touches the
            // left and right edges and leaves transparent bands above and below.
            radius = Math.min(width, height) / 2f;
            path.addCircle(x, y, radius, Path.Direction.CCW);

            canvas.clipPath(path);
            // The destination rect covers the whole bitmap, so a square source drawn into 540 ×
            // 1200 is stretched vertically before clipping.
            canvas.drawBitmap(source, new Rect(0, 0, source.getWidth(), source.getHeight()), new Rect(0, 0, width, height), null);
        } catch (Exception e) {
        }
        return circle;
    }

    /**
     * Same crop, with width and height taken from the display height and width swapped.
     */
    public Bitmap cropToCircleSwapped(Bitmap source) {
        Bitmap circle = null;
        try {
            // In landscape 2400 × 1080 this gives 540 × 1200, which is what cropToCircle gives in
            // portrait 1080 × 2400, so the photo size is the same in both orientations.
            int width = getResources().getDisplayMetrics().heightPixels/2;
            int height = getResources().getDisplayMetrics().widthPixels/2;
            circle = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            float radius;
            Canvas canvas = new Canvas(circle);

            Path path = new Path();

            float x = (width - 1) / 2f;
            float y = (height - 1) / 2f;
            radius = Math.min(width, height) / 2f;
            path.addCircle(x, y, radius, Path.Direction.CCW);

            canvas.clipPath(path);
            canvas.drawBitmap(source, new Rect(0, 0, source.getWidth(), source.getHeight()), new Rect(0, 0, width, height), null);
        } catch(Exception e) {
        }
        return circle;
    }

    /**
     * The cast truncates rather than rounds: 54 dp at density 2.75 is 148.5, which becomes 148 px.
     */
    private int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

}
