/*
 * Draws a battery gauge: a thin band near the top of a large circle whose centre lies below the
 * view, a filled part proportional to the charge, a percentage inside a small ring, and status and
 * title text bent along the band. The constructor works out all geometry and paints once from the
 * available size. refreshBattery stores the level and charging state in fields, and onDraw only
 * paints those fields. Attaching to a window posts one BatteryRefresher, which refreshes and
 * invalidates after 350 ms if the view is still attached. Touches open a battery screen and
 * gestures are forwarded to Launcher.
 */
package app.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Handler;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.lw.hitechcircuit.launcher2.Launcher;
import com.lw.hitechcircuit.launcher2.R;
import com.lw.hitechcircuit.launcher2.customkeyboard.CurveMath;
import app.weather.BindViewPageBuilder;
import geometry.ArcPathHelper;
import drawing.DrawUtils;
import battery.BatteryTarget;
import common.AppSettings;
import common.AppUtils;
import common.GestureListener;

public final class BatteryView extends RelativeLayout implements BatteryTarget {
    public Paint arcPaint, textPaint, labelPaint, fillPaint, sweepPaint, ringPaint, dotPaint;
    /**
     * batteryLevel is the charge percent set by refreshBattery; fillSweep is that percent scaled
     * into the 70-degree band, in degrees.
     */
    public float batteryLevel, fillSweep;
    public float touchX, touchY;
    public Context context;
    /**
     * batteryText and batteryStatus start empty, so a draw before the first refresh shows no
     * number or status.
     */
    public String accentColor, batteryText = "", batteryStatus = "";
    /**
     * stroke (width / 40) is the unit most sizes are built from; centerY is the shared centre of
     * the ring and the percentage text.
     */
    public int centerX, centerY, stroke;
    public Path watermarkPath, zeroPath, hundredPath;
    public Typeface typeface;
    public RectF outerArc, innerArc, sweepArc, innerPath, bottomArc, ringArc;
    public float zeroLineX1, zeroLineY1, zeroLineX2, zeroLineY2, hundredLineX1, hundredLineY1, hundredLineX2, hundredLineY2;
    public int heightPx;
    /**
     * angle is reused as scratch for each angle-based point in turn; after construction it holds
     * the second dot's angle.
     */
    public double angle;
    public float dot1StartX, dot1StartY, dot2StartX, dot2StartY;

    public BatteryView(Context context, int maxAvailableWidthInPixel, int maxAvailableHeightInPixel, String accentColor, Typeface typeface) {
        super(context);
        this.context = context;
        this.accentColor = accentColor;
        int outerY;
        // Geometry, paints and titleText are set only when at least one dimension is nonzero; with
        // both zero they keep their field defaults and only the touch listener is installed.
        if (maxAvailableWidthInPixel != 0 || maxAvailableHeightInPixel != 0) {
            heightPx = maxAvailableHeightInPixel;
            this.typeface = typeface;
            // Worked example used below: width 400 and height 200 give stroke 10 and centerX 200.
            stroke = maxAvailableWidthInPixel / 40;

            arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            arcPaint.setStyle(Paint.Style.STROKE);
            // Integer division makes this thin outline width 2 for stroke 10; onDraw widens it for
            // the bottom arc and then sets it back.
            arcPaint.setStrokeWidth(stroke / 4);

            //arc 1
            int startAngle = 235;
            int sweepAngle = 70;

            centerX = maxAvailableWidthInPixel / 2;
            // outerY = 2h - h/12 puts the circle centre below the view (384 for h = 200), so only
            // the top of each arc falls inside it; radius is 400 + 100 = 500.
            outerY = heightPx * 2 - heightPx / 12;
            int radius = maxAvailableWidthInPixel + heightPx / 2;
            int arcWidth = radius / 20;
            // arcRadius = 250 + 25 = 275 for the outer outline; the inner outline below gets 250 +
            // 50 = 300.
            int arcRadius = radius / 2 + arcWidth;
            outerArc = new RectF();
            outerArc.set(centerX - arcRadius, outerY - arcRadius, centerX + arcRadius, outerY + arcRadius);

            int innerArcWidth = radius / 10;
            int innerArcRadius = radius / 2 + innerArcWidth;
            //inner arc
            innerArc = new RectF();
            innerArc.set(centerX - innerArcRadius, outerY - innerArcRadius, centerX + innerArcRadius, outerY + innerArcRadius);

            //line 1
            angle = 4.101523742186674;
            // Each tick line joins two points at the same angle but different radii, arcRadius
            // (275) and radius/2 + maxLen (375), so it crosses both outlines.
            zeroLineX1 = (float) DrawUtils.pointOnCircleX(angle, arcRadius, centerX);
            zeroLineY1 = (float) ArcPathHelper.arcY(angle, arcRadius, outerY);
            int maxLen = radius / 4;
            zeroLineX2 = (float) DrawUtils.pointOnCircleX(angle, radius / 2 + maxLen, centerX);
            zeroLineY2 = (float) ArcPathHelper.arcY(angle, radius / 2 + maxLen, outerY);
            //line 2
            angle = 5.323254218582705;
            // The second tick line uses the same two radii at a different angle.
            hundredLineX1 = (float) DrawUtils.pointOnCircleX(angle, arcRadius, centerX);
            hundredLineY1 = (float) ArcPathHelper.arcY(angle, arcRadius, outerY);
            hundredLineX2 = (float) DrawUtils.pointOnCircleX(angle, radius / 2 + maxLen, centerX);
            hundredLineY2 = (float) ArcPathHelper.arcY(angle, radius / 2 + maxLen, outerY);

            sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            sweepPaint.setStyle(Paint.Style.STROKE);
            sweepPaint.setStrokeWidth(ArcPathHelper.scaled(stroke, 3, 2, stroke) - stroke / 4);

            sweepArc = new RectF();
            // 250 + 38 - 1 = 287 in the example, between the outlines at 275 and 300, so the thick
            // band sits between them.
            int sweepArcRadius = (radius / 2 + radius / 13) - stroke / 7;
            sweepArc.set(centerX - sweepArcRadius, outerY - sweepArcRadius, centerX + sweepArcRadius, outerY + sweepArcRadius);

            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setStyle(Paint.Style.STROKE);
            // The fill paint has the same width as the sweep paint, so the fill covers the track
            // exactly.
            fillPaint.setStrokeWidth(ArcPathHelper.scaled(stroke, 3, 2, stroke) - stroke / 4);

            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(maxAvailableWidthInPixel / 15);
            textPaint.setColor(Color.WHITE);

            // 250 + 62 = 312, just outside the inner outline; watermarkPath covers the same 235 to
            // 305 degrees, so the status and title text follow the band.
            int innerPathRadius = radius / 2 + (radius / 2) / 4;
            innerPath = new RectF();
            innerPath.set(centerX - innerPathRadius, outerY - innerPathRadius, centerX + innerPathRadius, outerY + innerPathRadius);

            watermarkPath = new Path();
            watermarkPath.reset();

            watermarkPath.addArc(innerPath, startAngle, sweepAngle);

            labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            labelPaint.setStyle(Paint.Style.FILL);
            labelPaint.setTextAlign(Paint.Align.CENTER);
            labelPaint.setTextSize(maxAvailableWidthInPixel / 20);
            labelPaint.setColor(Color.WHITE);

            zeroPath = new Path();
            zeroPath.reset();
            // zeroPath is a short rising segment at the bottom left that carries "0"; hundredPath
            // near the right edge carries "100".
            zeroPath.moveTo(stroke / 2, heightPx);
            zeroPath.lineTo(stroke * 3, heightPx - stroke * 3 / 2);

            hundredPath = new Path();
            hundredPath.reset();
            hundredPath.moveTo(maxAvailableWidthInPixel - stroke * 2, heightPx);
            hundredPath.lineTo(maxAvailableWidthInPixel, DrawUtils.fraction(stroke, 5, 2, heightPx));

            // batteryLastY = 3h/2 - stroke/2 = 295; with radius 250 the top of this circle is at y
            // = 45.
            int batteryLastY = heightPx * 3 / 2 - stroke / 2;
            bottomArc = new RectF();
            int bottomRadius = radius / 2;
            bottomArc.set(centerX - bottomRadius, batteryLastY - bottomRadius, centerX + bottomRadius, batteryLastY + bottomRadius);

            // centerY = h/4 + stroke = 60, and the ring radius is 50.
            centerY = heightPx / 4 + stroke;
            ringArc = new RectF();
            int ringRadius = radius / 10;
            ringArc.set(centerX - ringRadius, centerY - ringRadius, centerX + ringRadius, centerY + ringRadius);

            ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The explicit FILL below makes the dots solid whatever style the helper leaves on
            // dotPaint.
            dotPaint = CurveMath.setStyleAndCreatePaint(ringPaint, Paint.Style.FILL, 1);
            dotPaint.setStyle(Paint.Style.FILL);

            //dot 1
            angle = 4.4505895925855405;
            // The dots use the full radius (500) around the ring centre centerY, not around
            // outerY.
            dot1StartX = (float) DrawUtils.pointOnCircleX(angle, radius, centerX);
            dot1StartY = (float) ArcPathHelper.arcY(angle, radius, centerY);
            //dot 2
            angle = 4.97418836818384;
            dot2StartX = (float) DrawUtils.pointOnCircleX(angle, radius, centerX);
            dot2StartY = (float) ArcPathHelper.arcY(angle, radius, centerY);

            // The "" initializer of titleText runs before this constructor body, so it does not
            // overwrite this string.
            titleText = context.getResources().getString(R.string.battery);
        }

        setOnTouchListener(new GestureListener(context) {

            @Override
            public void onTouch(MotionEvent event) {

                // Only ACTION_DOWN is acted on; the down point is stored in touchX and touchY.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchX = event.getX();
                    touchY = event.getY();

                    // Central strip centerX ± 8·stroke over the full height; in the example, x in
                    // (120, 280).
                    if ((touchX > centerX - stroke * 8 && touchX < centerX + stroke * 8)
                            &&
                            (touchY > 0 && touchY < maxAvailableHeightInPixel)) {

                        // A preference picks either the configured package (empty by default) or
                        // the system battery usage screen.
                        if (AppSettings.getPrefs().useCustomBatteryActivity()) {
                            AppUtils.openApp(AppSettings.getPrefs().getStringPref(R.string.pref_key__default_battery_activity_pkg, ""));
                        } else {
                            AppUtils.openBatteryUsage(context);
                        }
                    } else if ((touchX > 0 && touchX < maxAvailableWidthInPixel)
                            &&
                            (touchY > maxAvailableHeightInPixel - stroke * 8 && touchY < maxAvailableHeightInPixel)) {

                        // Checked only when the central strip misses: a full-width strip covering
                        // the last 8·stroke pixels, y in (120, 200) for h = 200; strict bounds
                        // exclude the edges.
                        if (AppSettings.getPrefs().useCustomBatteryActivity()) {
                            AppUtils.openApp(AppSettings.getPrefs().getStringPref(R.string.pref_key__default_battery_activity_pkg, ""));
                        } else {
                            AppUtils.openBatteryUsage(context);
                        }
                    }
                }
            }

            // Each gesture passes its own fixed code to Launcher.instance.handleGesture.
            @Override
            public void onDoubleTap() {
                Launcher.instance.handleGesture(5);
            }

            @Override
            public void onSwipeDown() {
                Launcher.instance.handleGesture(1);
            }

            @Override
            public void onSwipeRight() {
                Launcher.instance.handleGesture(4);
            }

            @Override
            public void onSwipeLeft() {
                Launcher.instance.handleGesture(3);
            }

            @Override
            public void onSwipeUp() {
                Launcher.instance.handleGesture(2);
            }

            @Override
            public void onLongPress() {
                // Long press shows a page built for "BATTERY" under the "BIND_VIEW" key.
                AppUtils.setUiVisible(new BindViewPageBuilder().build("BATTERY"), "BIND_VIEW");
            }
        });
    }

    public final void refreshBattery() {
        // 50 is kept when Launcher.instance is null or the property read throws.
        float level = 50.0F;
        Context launcher = Launcher.instance;
        if (launcher != null) {
            try {
                // The battery service is looked up through Launcher.instance, not this view's own
                // context.
                level = ((BatteryManager) launcher.getSystemService(Context.BATTERY_SERVICE)).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            } catch (Exception e) {
                // keep the default level
            }
        }
        batteryLevel = level;
        // 0.7 maps 100% to 70 degrees, the full band sweep; 40% gives 28 degrees.
        fillSweep = batteryLevel * 0.7F;

        // The cast truncates, so 87.0 becomes "87%".
        batteryText = (int) batteryLevel + "%";

        if (AppUtils.isCharging()) {
            batteryStatus = context.getResources().getString(R.string.charging);
        } else {
            batteryStatus = context.getResources().getString(R.string.disCharging);
        }

    }

    public String titleText = "";
    /**
     * Set and cleared by the window callbacks; BatteryRefresher checks it, so a delayed run after
     * detach does nothing.
     */
    public boolean attached = false;

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // A no-argument Handler uses the calling thread's Looper, so the refresh runs on the UI
        // thread. Only one runnable is posted and it does not repost itself, so values refresh
        // once per attach.
        new Handler().postDelayed(new BatteryRefresher(this), 350);
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Colours are reapplied on every draw from accentColor, each paint with its own prefix
        // string, so a new accentColor shows on the next frame.
        DrawUtils.applyColor(new StringBuilder("#"), accentColor, arcPaint);
        DrawUtils.applyColor(new StringBuilder("#4d"), accentColor, sweepPaint);
        DrawUtils.applyColor(new StringBuilder("#D9"), accentColor, fillPaint);
        DrawUtils.applyColor(new StringBuilder("#80"), accentColor, ringPaint);
        DrawUtils.applyColor(new StringBuilder("#"), accentColor, dotPaint);

        textPaint.setTypeface(typeface);

        labelPaint.setTypeface(typeface);

        int startAngle = 235;
        int sweepAngle = 70;
        // Canvas angles run clockwise from 3 o'clock, so 235 to 305 degrees is centred on the top
        // of each circle.
        canvas.drawArc(outerArc, startAngle, sweepAngle, false, arcPaint);
        canvas.drawArc(innerArc, startAngle, sweepAngle, false, arcPaint);

        canvas.drawLine(zeroLineX1, zeroLineY1, zeroLineX2, zeroLineY2, arcPaint);
        canvas.drawLine(hundredLineX1, hundredLineY1, hundredLineX2, hundredLineY2, arcPaint);

        // The full track is drawn first and the fill over it from the same start, so the fill
        // grows clockwise from the left end.
        canvas.drawArc(sweepArc, startAngle, sweepAngle, false, sweepPaint);
        canvas.drawArc(sweepArc, startAngle, fillSweep, false, fillPaint);

        int offset = 0;
        if (titleText != null) {
            // Status text sits on watermarkPath; the title uses the same path pushed down by 30%
            // of the height (60 px for h = 200).
            canvas.drawTextOnPath(batteryStatus, watermarkPath, 0, offset, textPaint);
        }
        canvas.drawTextOnPath(titleText, watermarkPath, 0, heightPx * 30 / 100, textPaint);

        // "0" uses the larger textPaint and "100" the smaller labelPaint.
        canvas.drawTextOnPath("0", zeroPath, 0, offset, textPaint);
        canvas.drawTextOnPath("100", hundredPath, 0, offset, labelPaint);

        int ringStart = 146;
        int ringSweep = 250;
        // The ring outline is drawn with arcPaint, then ringPaint is drawn 1 degree shorter at
        // each end, so the outline's ends stay visible.
        canvas.drawArc(ringArc, ringStart, ringSweep, false, arcPaint);
        canvas.drawArc(ringArc, ringStart + 1, ringSweep - 2, false, ringPaint);

        // Both dots have radius stroke.
        canvas.drawCircle(dot1StartX, dot1StartY, stroke, dotPaint);
        canvas.drawCircle(dot2StartX, dot2StartY, stroke, dotPaint);

        if (batteryText != null) {
            // The percentage is centred on centerX with its baseline at centerY, inside the ring.
            canvas.drawText(batteryText, centerX, centerY, textPaint);
        }

        // The bottom arc is drawn twice, thick black and then thin accent on top; width and colour
        // are then restored, because the next frame draws the outlines and tick lines with
        // arcPaint before reaching this point.
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setColor(Color.BLACK);
        canvas.drawArc(bottomArc, 245, 50, false, arcPaint);
        arcPaint.setStrokeWidth(stroke / 4);
        DrawUtils.applyColor(new StringBuilder("#"), accentColor, arcPaint);
        canvas.drawArc(bottomArc, 245, 50, false, arcPaint);

    }
}
