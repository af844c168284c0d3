package com.example.aanibrothers_pc5.myname.Service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.Log;

import com.example.aanibrothers_pc5.myname.Otherclass.ColorDataClass;
import com.example.aanibrothers_pc5.myname.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.StreamCorruptedException;
import java.util.Random;
import java.util.Vector;

/**
 * One animated text item, redrawn every frame by drawFrame with one of three animations: rotate,
 * scale or slide.
 */
public class MyPoint {


    // the text
    String text="Set Name";

    // wallpaper context...
    private Context context;

    // working area to rotate, position, scale and draw the text...
    Matrix matrix = new Matrix();

    // the position of the text...
    int positionX,positionY;

    // the paint to draw the text...
    Paint paint = new Paint();

    // a point to retrieve a half of text width and  text height.
    Point pointCenterOfBitmap = new Point();

    // degree by which the text will rotates..
    float degree = 0;


    // incremental value by which x of the text will change..
    int CHANGE_IN_TRANSLATE = 1 + random.nextInt(3);

    // currently selected animation...
    int currentAnimation = 3;

    // is Text ZoomingIn ??
    boolean isZoomingIn = true;

    // scale value of text...
    float scaleFactor = 1;

    // incremental value of scaleFactor...
    float CHANGE_IN_SCALE = 0.01f;


    /**
     * animation is 1 rotate, 2 scale or 3 slide; X and Y are the top-left of the
     * text bitmap; isZoom, scaleFactor and degree set where the animation starts.
     */
    public MyPoint(String text, Context context,int X,int Y,int animation,boolean isZoom, float scaleFactor,float degree,int fontsize){
        this.text   =   text;
        this.context=   context;
        int color;
        // The preference is stored as a string and parseBoolean is true only for "true" (any
        // case); an unset key reads as "true", so the color is random by default.
        if (Boolean.parseBoolean(MySharedPreference.getValue(context,R.string.is_Text_Color_Random)))
           color = Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255));
        else {
            // getColorData returns null when the saved color file cannot be read, and an empty
            // list when no color in it is chosen; then the text falls back to white.
            Vector<ColorDataClass> colorDataClassVector = getColorData();
            if (colorDataClassVector != null && !colorDataClassVector.isEmpty())
                color= colorDataClassVector.get(random.nextInt(colorDataClassVector.size())).getColor();
            else
                color = Color.WHITE;
        }
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setTextSize(fontsize);
        // SRC_ATOP paints this color over the opaque pixels of the bitmap, so the text bitmap
        // shows in the chosen color whatever color it was made in.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        // Widths are measured with this paint, so this must come after setTextSize; e.g. "Set"
        // measured as 20+18+12 gives 50.
        float lenghtText=0.0f;
        float widths[] = new float[text.length()];
        paint.getTextWidths(text, widths);
        for (float f:widths)
            lenghtText+=f;
        pointCenterOfBitmap   =   new Point((int)lenghtText,fontsize);

        // Shifting right by one halves and rounds down: width 51 and font size 34 give a center of
        // (25, 17).
        pointCenterOfBitmap.x >>= 1;
        pointCenterOfBitmap.y >>= 1;

        this.positionX=X;
        this.positionY=Y;
        this.currentAnimation=animation;
        this.isZoomingIn=isZoom;
        this.degree=degree;
        this.scaleFactor=scaleFactor;

    }

    // random object to get random numbers...
    private static Random random = new Random();

    private void drawRotation(Canvas canvas,Bitmap textBitmap){
        // setTranslate resets the matrix, so transforms from earlier frames do not build up.
        matrix.setTranslate(positionX, positionY);
        // rotate text around its center...
        matrix.postRotate(degree, positionX+pointCenterOfBitmap.x, positionY+pointCenterOfBitmap.y);
        // draw the text on the canvas according to the matrix
        // that has translate and rotate values
        canvas.drawBitmap(textBitmap, matrix, paint);
        // degree by which text is rotated.
        degree+=1;

        // setting again to 0
        if(degree>360)
            degree = 0;
    }

    /**
     * Scale goes up or down by 0.01 per frame and turns around only after passing 1.5 or 0.3, so
     * it reaches about 1.51 and 0.29.
     */
    private void drawScale(Canvas canvas,Bitmap textBitmap){
        Log.e("drawScale","call");
        this.matrix.setTranslate(positionX, positionY);
        // The scale pivot is the text center on screen, so the text grows and shrinks in place.
        this.matrix.postScale(scaleFactor, scaleFactor, positionX + pointCenterOfBitmap.x, positionY + pointCenterOfBitmap.y);
        canvas.drawBitmap(textBitmap, this.matrix, paint);
        if (isZoomingIn) {
            scaleFactor += CHANGE_IN_SCALE;
            if (scaleFactor > 1.5) {
                isZoomingIn = false;
            }
        } else {
            scaleFactor -= CHANGE_IN_SCALE;

            if (scaleFactor < 0.3) {
                isZoomingIn = true;
            }
        }
    }

    /**
     * Moves right 1 to 3 pixels per frame; once the left edge passes the canvas width, it restarts
     * one bitmap width left of the screen.
     */
    private void drawTranslation(Canvas canvas,Bitmap textBitmap){
        Log.e("drawTranslation","call");

        // draw the bitmap directly at its position, without the matrix
        canvas.drawBitmap(textBitmap,positionX,positionY,paint);

        // if text is out of the screen...
        // make it appear at the left side of the screen...
        if(positionX>canvas.getWidth())
            positionX = -textBitmap.getWidth();

        // increase X, so that text can move
        positionX+=CHANGE_IN_TRANSLATE;
    }


    // main method to draw the text at different positions
    public void drawFrame(Canvas canvas, Bitmap textBitmap) {
        // Any other value draws nothing.
        switch(currentAnimation){
            case 1:
                drawRotation(canvas,textBitmap);
                break;
            case 2:
                drawScale(canvas,textBitmap);
                break;
            case 3:
                drawTranslation(canvas,textBitmap);
        }
    }
    /**
     * Reads the saved color list and keeps only entries that are selected and not the picker; the
     * result can be empty.
     */
    private Vector<ColorDataClass> getColorData(){
        Vector<ColorDataClass> colorDataClassVector = null;
        ObjectInputStream objectInputStream=null;
        try {
            // The file is in the app's private files directory; a missing, corrupt or unreadable
            // file is logged and gives null.
            objectInputStream = new ObjectInputStream(new FileInputStream(context.getFilesDir().getAbsolutePath()+ File.separator + "MyNameWallepaperColor"));
            try {
                colorDataClassVector=(Vector<ColorDataClass>)objectInputStream.readObject();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            objectInputStream.close();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (colorDataClassVector==null)
            return null;
        Vector<ColorDataClass> colorclass=new Vector<>();
        for (int i=0;i<colorDataClassVector.size();i++){
            if (colorDataClassVector.get(i).isColorSelected() && !colorDataClassVector.get(i).isColorPicker())
                colorclass.add(colorDataClassVector.get(i));
        }
        return colorclass;
    }
}
