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
 * One animated text item like MyPoint, with a faster rotation whose pivot uses the half height for
 * x and the half width for y.
 */
public class MyPoint1 {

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

    int radius;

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
     * text bitmap; the other values set where the animation starts.
     */
    public MyPoint1(String text, Context context,int X,int Y,int animation,boolean isZoom, float scaleFactor,float degree,int fontsize	){
        this.text   =   text;
        this.context=   context;
        int color;
        // An unset preference reads as "true", and parseBoolean accepts only "true" (any case).
        if (Boolean.parseBoolean(MySharedPreference.getValue(context,R.string.is_Text_Color_Random)))
            color = Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255));
        else {
            // null means the saved color file could not be read, and empty that no color in it is
            // chosen; either way the text falls back to white.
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
        // SRC_ATOP tints the bitmap's opaque pixels with this color.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        // Measured with this paint, so this must follow setTextSize; e.g. widths 20, 18 and 12 sum
        // to 50.
        float lenghtText=0.0f;
        float widths[] = new float[text.length()];
        paint.getTextWidths(text, widths);
        for (float f:widths)
            lenghtText+=f;
        pointCenterOfBitmap   =   new Point((int)lenghtText,fontsize);

        // Halves by shifting, rounding down: 51 and 34 give (25, 17).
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
        // setTranslate resets the matrix each frame, so rotations do not build up.
        matrix.setTranslate(positionX, positionY);
        // rotate text around a pivot built from its half height and half width...
        matrix.postRotate(degree, positionX+pointCenterOfBitmap.y, positionY+pointCenterOfBitmap.x);
        // draw the text on the canvas according to the matrix
        // that has translate and rotate values
        canvas.drawBitmap(textBitmap, matrix, paint);
        // degree by which text is rotated.
        degree+=4;
        // setting again to 2 after passing 400
        if(degree>400)
            degree = 2;
    }

    /**
     * Scale steps by 0.01 and turns around only after passing 1.5 or 0.3; the pivot uses the same
     * swapped half sizes as the rotation.
     */
    private void drawScale(Canvas canvas,Bitmap textBitmap){
        Log.e("drawScale","call");
        this.matrix.setTranslate(positionX, positionY);
        this.matrix.postScale(scaleFactor, scaleFactor, positionX + pointCenterOfBitmap.y, positionY + pointCenterOfBitmap.x);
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
     * Moves right 1 to 3 pixels per frame and restarts one bitmap width left of the screen once
     * past the right edge.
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
        // Any value other than 1, 2 or 3 draws nothing.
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
     * Reads the saved color list and keeps only selected entries that are not the picker; it gives
     * null if the file cannot be read, and the result can be empty.
     */
    private Vector<ColorDataClass> getColorData(){
        Vector<ColorDataClass> colorDataClassVector = null;
        ObjectInputStream objectInputStream=null;
        try {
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
