/*
 * Draws optional centre guides over its area, each as a black line beside a white one, and lets
 * every touch pass through to the views beneath. showGuideLines sets which guides are on and
 * invalidates the view, then draw reads those flags together with the size cached by
 * onSizeChanged. The stroke width and both paints are set once in each constructor, so density
 * scaling happens once per instance.
 */
package com.elsadex.instaxb2b.texteditor.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.ViewCompat;

import kotlin.jvm.internal.Intrinsics;

public final class GuidelineView extends View {
    /**
     * Both flags start false, so no guide is drawn until showGuideLines turns one on.
     */
    private boolean isHorizontalGuideShowing;
    private boolean isVerticalGuideShowing;
    private float lineStrokeWidth;
    /**
     * Stays 0 until the first size change, so a draw before layout gives zero-length lines.
     */
    private int viewHeight;
    private int viewWidth;
    private Paint whitePaint = new Paint();
    private Paint blackPaint = new Paint();
    private Path path = new Path();

    public GuidelineView(Context context) {
        super(context);
        // The width starts at 1 and convertDensityAwareSize turns it into pixels; the paints must
        // take the width only after that call.
        this.lineStrokeWidth = 1.0f;
        convertDensityAwareSize();
        // -1 is opaque white and MEASURED_STATE_MASK is opaque black as colour ints; alpha 153 of
        // 255 then makes both lines about 60 percent opaque.
        this.whitePaint.setColor(-1);
        this.blackPaint.setColor(ViewCompat.MEASURED_STATE_MASK);
        this.whitePaint.setAlpha(153);
        this.blackPaint.setAlpha(153);
        this.whitePaint.setStyle(Paint.Style.STROKE);
        this.whitePaint.setStrokeWidth(this.lineStrokeWidth);
        this.blackPaint.setStyle(Paint.Style.STROKE);
        this.blackPaint.setStrokeWidth(this.lineStrokeWidth);
    }

    public GuidelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        this.lineStrokeWidth = 1.0f;
        convertDensityAwareSize();
        this.whitePaint.setColor(-1);
        this.blackPaint.setColor(ViewCompat.MEASURED_STATE_MASK);
        this.whitePaint.setAlpha(153);
        this.blackPaint.setAlpha(153);
        this.whitePaint.setStyle(Paint.Style.STROKE);
        this.whitePaint.setStrokeWidth(this.lineStrokeWidth);
        this.blackPaint.setStyle(Paint.Style.STROKE);
        this.blackPaint.setStrokeWidth(this.lineStrokeWidth);
    }

    public GuidelineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        this.lineStrokeWidth = 1.0f;
        convertDensityAwareSize();
        this.whitePaint.setColor(-1);
        this.blackPaint.setColor(ViewCompat.MEASURED_STATE_MASK);
        this.whitePaint.setAlpha(153);
        this.blackPaint.setAlpha(153);
        this.whitePaint.setStyle(Paint.Style.STROKE);
        this.whitePaint.setStrokeWidth(this.lineStrokeWidth);
        this.blackPaint.setStyle(Paint.Style.STROKE);
        this.blackPaint.setStrokeWidth(this.lineStrokeWidth);
    }

    /**
     * Multiplies the field in place, so a second call would scale it twice; each constructor calls
     * it once, right after setting 1, so density 3.0 gives a 3 px stroke.
     */
    private final void convertDensityAwareSize() {
        float density = getResources().getDisplayMetrics().density;
        this.lineStrokeWidth *= density;
    }

    private final void drawLine(Canvas canvas, float startX, float startY, float endX, float endY, boolean isForBlack) {
        this.path.moveTo(startX, startY);
        // The control point equals the start point, so the quad curve is a straight segment from
        // start to end.
        this.path.quadTo(startX, startY, endX, endY);
        canvas.drawPath(this.path, isForBlack ? this.blackPaint : this.whitePaint);
        // Reset so the next call starts a fresh path instead of drawing this segment again.
        this.path.reset();
    }

    @Override // android.view.View
    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        this.path.reset();
        float centerX = this.viewWidth / 2.0f;
        // Half the stroke offsets each pair so the black and white lines sit side by side; with a
        // 2 px stroke and a width of 1080, black is at x 539 and white at 541.
        float floatStat = this.lineStrokeWidth / 2.0f;
        // Each guide is a black line next to a white one so it stays visible on any background
        if (this.isVerticalGuideShowing) {
            drawLine(canvas, centerX - floatStat, 0.0f, centerX - floatStat, this.viewHeight, true);
            drawLine(canvas, centerX + floatStat, 0.0f, centerX + floatStat, this.viewHeight, false);
        }
        float centerY = this.viewHeight / 2.0f;
        if (this.isHorizontalGuideShowing) {
            drawLine(canvas, 0.0f, centerY - floatStat, this.viewWidth, centerY - floatStat, true);
            drawLine(canvas, 0.0f, centerY + floatStat, this.viewWidth, centerY + floatStat, false);
        }
        // The guides are painted before the base view draws, so anything the base view draws lands
        // on top of them.
        super.draw(canvas);
    }

    @Override // android.view.View
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.viewWidth = getWidth();
        this.viewHeight = getHeight();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves every touch unconsumed, so it reaches the views underneath.
        return false;
    }

    public final void showGuideLines(boolean shouldShowHorizontal, boolean shouldShowVertical) {
        this.isHorizontalGuideShowing = shouldShowHorizontal;
        this.isVerticalGuideShowing = shouldShowVertical;
        // A redraw is requested even when both flags are unchanged.
        invalidate();
    }
}
