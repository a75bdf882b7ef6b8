/*
 * Draws a brightness gauge: two thin arc outlines and two tick lines frame a 70-degree track from
 * 235 to 305 degrees, with a faded full-length track, a brighter arc whose length follows the
 * screen brightness, and a label bent along a wider arc. The constructor fixes all geometry from
 * the given width and height. updateBrightness turns the current brightness into sweepAngle, which
 * onDraw reads each time it paints. Attaching sets the attached flag and schedules a delayed
 * BrightnessRefresher, and refresh recomputes the sweep but repaints only while attached.
 */
package app.widgets;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.lw.hitechcircuit.launcher2.R;

import brightness.BrightnessTarget;
import common.AppUtils;
import drawing.DrawUtils;
import geometry.ArcPathHelper;

public final class BrightnessView extends RelativeLayout implements BrightnessTarget
{
    /**
     * End of the 235-to-305 degree track; both the live arc and the label path start here and run
     * backwards.
     */
    static final float ARC_DEFAULT_INITIAL_ANGLE = 305;

    public int strokeWidth;

    public java.lang.String colorHex;

    public Paint arcPaint;

    public Paint pathPaint;

    public java.lang.String label = "";

    public RectF arcBounds;

    /**
     * Degrees of the live arc, from 0 up to 70 when brightness is 255; set only by
     * updateBrightness.
     */
    public float sweepAngle;

    /**
     * Scratch values that onDraw overwrites for each of the two tick lines on every draw.
     */
    public double tickAngle;

    public int centerX;

    public int centerY;

    public boolean attached = false;

    public Typeface typeface;

    public float lineStartX;

    public float lineStartY;

    public float lineEndX;

    public int height;

    public int width;

    public Path labelPath;

    public TextPaint textPaint;

    public BrightnessView(android.content.Context context, java.lang.String colour, int width, int height, Typeface typeface)
    {

        super(context);
        this.typeface = typeface;
        // When both sizes are zero, the view keeps only the typeface and leaves paints, path and
        // geometry unset.
        if ((width == 0) && (height == 0))
            return;
        this.width = width;
        this.height = height;
        // Stroke widths scale with the view width; a width of 400 gives 10.
        strokeWidth = width / 40;
        colorHex = colour;
        arcBounds = new RectF();
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPath = new Path();
        centerX = width / 2;
        // The centre sits width/2 below the bottom edge, so only the top of each circle shows;
        // width 400 and height 200 put it at (200, 400).
        centerY = centerX + height;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(width / 5);
        label = getResources().getString(R.string.brightness);
    }

    public void updateBrightness()
    {
        // The brightness is scaled against 255 and mapped onto the 70-degree track: 255 gives 70
        // and 128 gives about 35.1. touchBrightness is fixed at 100, so the middle factor is 1.
        float phoneBrightness = AppUtils.getScreenBrightness();
        int touchBrightness = 100;
        sweepAngle = phoneBrightness / 255.0F * (float) touchBrightness
                / 100.0F * 70.0F;
    }

    public void refresh()
    {
        updateBrightness();
        // While detached, invalidate is skipped, but the new sweep still shows on the next draw.
        if (attached)
            invalidate();
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        attached = true;
        // The refresher runs once, 350 ms later, on the looper of the thread that attached the
        // view.
        BrightnessRefresher vr = new BrightnessRefresher(this);
        Handler mHandler = new Handler();
        mHandler.postDelayed(vr, 350);
    }

    @Override
    public void onDetachedFromWindow()
    {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(android.graphics.Canvas canvas)
    {
        super.onDraw(canvas);
        // Every radius below derives from this one. Width 400 and height 200 give 500, which makes
        // the inner outline 275, the outer outline 300 and the tick end 375.
        int radius = (height / 2) + width;
        textPaint.setTypeface(typeface);

        arcPaint.setStyle(android.graphics.Paint.Style.STROKE);
        int smallStrokeWidth = strokeWidth / 4;
        arcPaint.setStrokeWidth(smallStrokeWidth);
        // The colour is rebuilt from colorHex on every draw, so colorHex must be hex digits that
        // Color.parseColor accepts once '#' is prepended; otherwise parseColor throws.
        arcPaint.setColor(Color.parseColor(new StringBuilder("#").append(colorHex).toString()));
        int smallRadius = (radius / 20) + (radius / 2);
        arcBounds.set(centerX - smallRadius, centerY - smallRadius, centerX + smallRadius, centerY + smallRadius);
        //Arc circle
        canvas.drawArc(arcBounds, 235.0F, 70.0F, false, arcPaint);
        int biggerRadius = (radius / 10) + (radius / 2);

        arcBounds.set(centerX - biggerRadius, centerY - biggerRadius, centerX + biggerRadius, centerY + biggerRadius);
        //arc line bigcircle
        canvas.drawArc(arcBounds, 235.0F, 70.0F, false, arcPaint);

        //tick line at the arc start
        tickAngle = 4.101523742186674;
        int tickRadius = (radius / 4) + (radius / 2);
        // Each tick runs radially from the inner outline out to tickRadius, at a fixed angle that
        // is passed to both helpers.
        lineStartX = (float) DrawUtils.pointOnCircleX(tickAngle, smallRadius, centerX);
        lineStartY = (float) ArcPathHelper.arcY(tickAngle, smallRadius, centerY);
        lineEndX = (float) DrawUtils.pointOnCircleX(tickAngle, tickRadius, centerX);
        float lineEndY = (float) ArcPathHelper.arcY(tickAngle, tickRadius, centerY);
        canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, arcPaint);

        //tick line at the arc end
        tickAngle = 5.323254218582705;
        lineStartX = (float) DrawUtils.pointOnCircleX(tickAngle, smallRadius, centerX);
        lineStartY = (float) ArcPathHelper.arcY(tickAngle, smallRadius, centerY);
        lineEndX = (float) DrawUtils.pointOnCircleX(tickAngle, tickRadius, centerX);
        lineEndY = (float) ArcPathHelper.arcY(tickAngle, tickRadius, centerY);
        canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, arcPaint);

        // The track is drawn thicker: its width is the value returned by ArcPathHelper.scaled,
        // less a quarter of strokeWidth.
        arcPaint.setStrokeWidth(ArcPathHelper.scaled(strokeWidth, 3, 2, strokeWidth) - strokeWidth / 4);

        // The track radius lies between the two outlines: with radius 500 and strokeWidth 10,
        // integer division gives 38 + 250 - 1 = 287.
        smallRadius = (radius / 13) + (radius / 2) - strokeWidth / 9;
        arcBounds.set(centerX - smallRadius, centerY - smallRadius, centerX + smallRadius, centerY + smallRadius);
        // Both passes use the same colorHex with different prefixes, and the live arc is drawn
        // second so it sits over the full track.
        DrawUtils.applyColor(new StringBuilder("#4d"), colorHex, arcPaint);
        //arc base line smallcircle
        canvas.drawArc(arcBounds, 235.0F, 70.0F, false, arcPaint);
        // The negative sweep draws from 305 back toward 235, so a sweep of 35 covers 305 down to
        // 270.
        DrawUtils.applyColor(new StringBuilder("#D9"), colorHex, arcPaint);
        //arc line smallcircle
        canvas.drawArc(arcBounds, ARC_DEFAULT_INITIAL_ANGLE, -sweepAngle, false, arcPaint);
        pathPaint.setStrokeWidth(strokeWidth / 4);
        pathPaint.setStyle(android.graphics.Paint.Style.STROKE);
        pathPaint.setTextAlign(Paint.Align.CENTER);
        pathPaint.setTextSize(width / 15);
        pathPaint.setTypeface(typeface);
        pathPaint.setColor(Color.WHITE);
        // The label arc sits outside the ticks: 62 + 250 + 20 = 332 for radius 500 and strokeWidth
        // 10.
        int mainRadius = (radius / 8) + (radius / 2) + strokeWidth * 2;
        arcBounds.set(centerX - mainRadius, centerY - mainRadius, centerX + mainRadius, centerY + mainRadius);
        // The path is reused across draws, so it is reset before the arc is added; without the
        // reset, arcs would pile up.
        labelPath.reset();
        labelPath.addArc(arcBounds, ARC_DEFAULT_INITIAL_ANGLE, -70.0F);
        // The style switches to FILL just before the text so the glyphs are filled rather than
        // outlined.
        pathPaint.setStyle(Paint.Style.FILL);
        // Centre alignment with zero offsets places the label at the middle of the 70-degree path.
        canvas.drawTextOnPath(label, labelPath, 0, 0, pathPaint);
    }
}
