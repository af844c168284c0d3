/*
 * A square custom View that draws three parts: a hue and saturation disk in the middle, a left
 * half ring filled with the chosen color, and a right half ring shading from black at the top to
 * that hue at full value at the bottom. A thumb sits on the disk, and a line and a triangle mark
 * the value. onSizeChanged derives every radius, path and the disk bitmap from the width, and
 * onDraw depends on all of them. Touches, setColor and restored instance state write the shared
 * hsvColor array; onDraw and getColor read it.
 */
package com.example.aanibrothers_pc5.myname.lay3d;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class Pick_Color_Activity extends View {
    /**
     * Radial gap between the disk edge and the inner edge of the half rings; ringRadius is
     * innerRadius minus this.
     */
    private int ringWidth;

    private int padding;

    private int outerRadius;

    private int innerRadius;

    private int ringRadius;

    /**
     * How far the value triangle reaches past outerRadius; onDraw skips the triangle unless this
     * is above zero.
     */
    private int triangleSize;

    private Path ringPath;

    private Path innerRingPath;

    private Path trianglePath;

    private Bitmap ringBitmap;

    private Paint ringPaint;

    private Paint shadePaint;

    private Paint thumbStrokePaint;

    private Paint valueLinePaint;

    private Paint trianglePaint;

    private Paint selectedColorPaint;

    private RectF outerRect;

    private RectF innerRect;

    private RectF thumbRect;

    /**
     * Turns the value gradient 270 degrees about the center so its black start sits at the top.
     */
    private Matrix rotationMatrix;

    /**
     * Hue in degrees, then saturation and value from 0 to 1; the start value is white.
     */
    private float[] hsvColor = {0, 0, 1};

    /**
     * Radial thickness of both half rings, outerRadius minus innerRadius.
     */
    private int innerGap;

    public Pick_Color_Activity(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initPaints();
    }

    public Pick_Color_Activity(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaints();
    }

    public Pick_Color_Activity(Context context) {
        super(context);

        initPaints();
    }

    private void initPaints() {
        thumbStrokePaint = new Paint();

        thumbStrokePaint.setStyle(Paint.Style.STROKE);
        thumbStrokePaint.setStrokeWidth(2);
        thumbStrokePaint.setARGB(128, 0, 0, 0);

        valueLinePaint = new Paint();

        valueLinePaint.setStyle(Paint.Style.STROKE);
        valueLinePaint.setStrokeWidth(2);

        trianglePaint = new Paint();

        ringPaint = new Paint();

        ringPaint.setAntiAlias(true);
        ringPaint.setDither(true);

        shadePaint = new Paint();

        shadePaint.setAntiAlias(true);
        shadePaint.setDither(true);

        selectedColorPaint = new Paint();

        selectedColorPaint.setAntiAlias(true);

        ringPath = new Path();
        innerRingPath = new Path();
        trianglePath = new Path();

        outerRect = new RectF();
        innerRect = new RectF();

        thumbRect = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Side is the smaller given size whatever the spec mode, so 1080 by 1920 measures 1080 by
        // 1080.
        int dimension = Math.min(width, height);

        setMeasuredDimension(dimension, dimension);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;

        // The disk bitmap is ringRadius*2 wide, so offsetting by ringRadius centers it.
        canvas.drawBitmap(ringBitmap, cx - ringRadius, cy - ringRadius, null);

        selectedColorPaint.setColor(Color.HSVToColor(hsvColor));

        canvas.drawPath(ringPath, selectedColorPaint);

        // Three evenly spaced stops: black, this hue at full value, then white. After the rotation
        // black is at the top and the pure hue at the bottom, so the right half ring shows value 0
        // down to 1.
        Shader shader = new SweepGradient(cx, cy, new int[]
                {
                        0xFF000000,
                        Color.HSVToColor(new float[]{
                                hsvColor[0],
                                hsvColor[1],
                                1f
                        }),
                        0xFFFFFFFF,
                }, null);
        shader.setLocalMatrix(rotationMatrix);

        shadePaint.setShader(shader);

        canvas.drawPath(innerRingPath, shadePaint);

        // Inverse of the touch mapping: with ringRadius 100, hue 180 and saturation 0.5 put the
        // thumb's center 50 px right of center, where that touch landed.
        float hue = (float) Math.toRadians(hsvColor[0]);

        float thumbSize = 0.075f * ringRadius;

        // Thumb position is snapped to whole pixels
        float thumbLeft = (int) (cx + (int) (-Math.cos(hue) * hsvColor[1] * ringRadius) - thumbSize / 2);
        float thumbTop = (int) (cy + (int) (-Math.sin(hue) * hsvColor[1] * ringRadius) - thumbSize / 2);

        thumbRect.set(
                thumbLeft,
                thumbTop,
                thumbLeft + thumbSize,
                thumbSize + thumbTop
        );

        canvas.drawOval(thumbRect, thumbStrokePaint);

        // Line gray is one minus the value so it contrasts with the shade behind it: value 1 draws
        // black, value 0 white.
        valueLinePaint.setColor(Color.HSVToColor(new float[]{
                0,
                0,
                1 - hsvColor[2]
        }));

        // Value 0 maps to -90 degrees (top), 0.5 to straight right and 1 to the bottom, matching
        // the shade gradient.
        float rad = (float) ((hsvColor[2] - 0.5f) * Math.PI);
        float cosAngle = (float) Math.cos(rad);
        float sinAngle = (float) Math.sin(rad);

        canvas.drawLine(
                cx + innerRadius * cosAngle,
                cy + innerRadius * sinAngle,
                cx + outerRadius * cosAngle,
                cy + outerRadius * sinAngle,
                valueLinePaint
        );

        if (triangleSize > 0) {
            drawTriangle(canvas);
        }
    }

    /**
     * Fills the triangle in the selected color with a black outline; its tip touches the outer
     * ring edge at the value angle and its base lies triangleSize further out, opened a small
     * fixed angle to each side.
     */
    private void drawTriangle(Canvas canvas) {
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;

        double rad = (hsvColor[2] - 0.5f) * Math.PI;
        double radLeft = rad + 0.032724923474893676;
        double radRight = rad - 0.032724923474893676;
        double radCos = Math.cos(rad);
        double radSin = Math.sin(rad);
        double radLeftCos = Math.cos(radLeft);
        double radLeftSin = Math.sin(radLeft);
        double radRightCos = Math.cos(radRight);
        double radRightSin = Math.sin(radRight);

        // Emptied first so each draw builds a fresh triangle instead of appending to the previous
        // one.
        trianglePath.reset();
        trianglePath.moveTo((float) (outerRadius * radCos) + cx, (float) (outerRadius * radSin) + cy);
        trianglePath.lineTo((float) ((outerRadius + triangleSize) * radLeftCos) + cx, (float) ((outerRadius + triangleSize) * radLeftSin) + cy);
        trianglePath.lineTo((float) ((outerRadius + triangleSize) * radRightCos) + cx, (float) ((outerRadius + triangleSize) * radRightSin) + cy);
        trianglePath.lineTo((float) (outerRadius * radCos) + cx, (float) (outerRadius * radSin) + cy);

        trianglePaint.setColor(Color.HSVToColor(hsvColor));
        trianglePaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(trianglePath, trianglePaint);

        trianglePaint.setStyle(Paint.Style.STROKE);
        trianglePaint.setStrokeJoin(Paint.Join.ROUND);
        trianglePaint.setColor(0xFF000000);
        canvas.drawPath(trianglePath, trianglePaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        int cx = w / 2;
        int cy = h / 2;

        // All sizes are percentages of the width, and onMeasure keeps the view square. With w =
        // 1000: ringWidth 50, padding 20, triangle 40, gap 100, giving outerRadius 440,
        // innerRadius 340 and ringRadius 290.
        ringWidth = w * 5 / 100;
        padding = w * 2 / 100;
        triangleSize = w * 4 / 100;
        innerGap = w * 10 / 100;

        // Padding and triangle room come off the half width so the triangle stays inside the view.
        outerRadius = cx - padding - triangleSize;
        innerRadius = outerRadius - innerGap;
        ringRadius = innerRadius - ringWidth;

        outerRect.set(cx - outerRadius, cy - outerRadius, cx + outerRadius, cy + outerRadius);
        innerRect.set(cx - innerRadius, cy - innerRadius, cx + innerRadius, cy + innerRadius);

        // Rebuilt on each size change, since the bitmap's size depends on ringRadius.
        ringBitmap = createHueBitmap(ringRadius * 2, ringRadius * 2);

        // A new matrix each time, so the turn about the new center does not stack on an old
        // rotation.
        rotationMatrix = new Matrix();
        rotationMatrix.preRotate(270, cx, cy);

        // The outer arc runs counter-clockwise from the top through the left to the bottom, and
        // the inner arc returns, giving the left half ring. innerRingPath mirrors this on the
        // right. Both are emptied first, so a new size does not add to the arcs of the old one.
        ringPath.reset();
        innerRingPath.reset();
        ringPath.arcTo(outerRect, 270, -180);
        ringPath.arcTo(innerRect, 90, 180);

        innerRingPath.arcTo(outerRect, 270, 180);
        innerRingPath.arcTo(innerRect, 90, -180);
    }

    private Bitmap createHueBitmap(int w, int h) {
        Bitmap colorWheel = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        // Thirteen stops 30 degrees apart, with stop i at hue (180 + 30i) mod 360. The right edge
        // is hue 180 and hue grows clockwise, matching the touch mapping, and the last stop
        // repeats the first to close the circle.
        int[] colorArray = new int[13];

        float[] hsv = new float[]{
                0f,
                1f,
                1f
        };

        for (int i = 0; i < colorArray.length; i++) {
            hsv[0] = (180 + i * 30) % 360;

            colorArray[i] = Color.HSVToColor(hsv);
        }

        colorArray[12] = colorArray[0];

        Shader sweepGradient = new SweepGradient(w / 2, h / 2, colorArray, null);
        // Opaque white at the center fading to clear at the rim, laid over the hues, so saturation
        // rises from 0 at the center to 1 at the edge.
        Shader radialGradient = new RadialGradient(w / 2, h / 2, ringRadius, 0xFFFFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP);
        Shader composedShader = new ComposeShader(sweepGradient, radialGradient, PorterDuff.Mode.SRC_OVER);

        ringPaint.setShader(composedShader);

        Canvas canvas = new Canvas(colorWheel);

        canvas.drawCircle(w / 2, h / 2, ringRadius, ringPaint);
        return colorWheel;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();

        // Down and move are consumed on every path, which keeps move events coming after a down;
        // other actions go to the superclass.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            int a = (int) event.getX() - getWidth() / 2;
            int b = (int) event.getY() - getHeight() / 2;

            double r = Math.sqrt(a * a + b * b);

            // Inside the disk, hue is 180 plus the touch angle, which lifts atan2's range to 0 to
            // 360 degrees, and saturation is distance over ringRadius.
            if (r <= ringRadius) {
                hsvColor[0] = (float) (180 + Math.toDegrees(Math.atan2(b, a)));

                hsvColor[1] = Math.max(0, Math.min(1, (float) (r / ringRadius)));

                invalidate();

                return true;
            } else {
                // Touches in the gap around the disk or anywhere on the left half are consumed
                // without changing the color.
                if ((int) event.getX() < getWidth() / 2 || r < innerRadius) {
                    return true;
                } else {
                    // On the right half atan2 runs from -90 to 90 degrees, giving value 0 at the
                    // top, 0.5 straight right and 1 at the bottom. Touches beyond the outer ring
                    // still set value.
                    hsvColor[2] = (float) Math.max(0, Math.min(1, Math.atan2(b, a) / Math.PI + 0.5));

                    invalidate();

                    return true;
                }
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * Overwrites hsvColor in place from an ARGB color; getColor converts it back.
     */
    public void setColor(int color) {
        Color.colorToHSV(color, hsvColor);
    }

    public int getColor() {
        return Color.HSVToColor(hsvColor);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putFloatArray("color", hsvColor);
        bundle.putParcelable("super", super.onSaveInstanceState());

        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // Takes back the HSV array saved under "color" and hands the wrapped superclass state
            // on.
            hsvColor = bundle.getFloatArray("color");

            super.onRestoreInstanceState(bundle.getParcelable("super"));
        }else{
            super.onRestoreInstanceState(state);
        }
    }
}
