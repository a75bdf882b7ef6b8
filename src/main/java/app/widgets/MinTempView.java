/*
 * Custom weather view that caches one formatted minimum-temperature string and paints it over a
 * stroked outline. loadData reads the unit and the value from LauncherPrefs and builds
 * temperatureText. onDraw only reads that cached text, the size fields and label. Attaching posts
 * a MinTempRefresher that reloads after 350 ms. The WeatherTarget callbacks reload or restyle,
 * then redraw only while attached. All geometry comes from the width and height passed to the
 * constructor, not from the measured layout size.
 */
package app.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.lw.hitechcircuit.launcher2.Launcher;
import com.lw.hitechcircuit.launcher2.R;

import common.AppUtils;
import common.GestureListener;
import common.LauncherPrefs;
import drawing.DrawUtils;
import styles.WeatherTarget;

/**
 * Draws an outlined separator shape with one temperature line inside it. A tap inside the view
 * opens the weather app, and swipes go to the launcher.
 */
public final class MinTempView extends RelativeLayout implements WeatherTarget {

    /**
     * Source of the unit and temperature. loadData calls refresh on it before every read.
     */
    public LauncherPrefs dataSource;

    public int temperature;

    public String unit = "";

    /**
     * Cached display string built by loadData. It stays empty until the first reload, so an early
     * draw shows no text.
     */
    public String temperatureText = "";

    public Paint paint;

    public Path path;

    public int width;

    public int height;

    /**
     * Colour string without a leading "#". onDraw prefixes "#" through a StringBuilder when it
     * applies the colour.
     */
    public String label;

    public int centerX;

    public int centerY;

    /**
     * Base unit for the outline and stroke sizes, one sixtieth of the constructor width.
     */
    public int iconSize;

    public Context context;

    public Typeface typeface;


    /**
     * onDraw never calls this method, so every caller that wants the new text on screen must
     * invalidate afterwards.
     */
    public final void loadData() {
        // refresh runs before the unit and temperature getters are read.
        dataSource.refresh();
        unit = dataSource.getUnit();
        temperature = dataSource.getTemperature();
        // Only a "C" unit, in any letter case, shows the raw value. Every other unit, including an
        // empty one, goes through convertTemperature.
        if ("C".equalsIgnoreCase(unit)) {
            // With temperature 21 and unit "c", the text is the min string followed by " : 21°c",
            // keeping the unit's own letter case.
            temperatureText = context.getResources().getString(R.string.min) + " : " + temperature + "°" + unit;
        } else {
            temperatureText = context.getResources().getString(R.string.min) + " : " + AppUtils.toFahrenheit(temperature) + "°" + unit;
        }
    }

    /**
     * Set in onAttachedToWindow and cleared in onDetachedFromWindow. refresh, onUpdate,
     * setTypeface, setColor and MinTempRefresher all check it before invalidating.
     */
    public boolean attached = false;

    public float touchX;
    public float touchY;

    /**
     * When width and height are both 0, the size fields stay 0 and paint and path are left null.
     * The touch listener below is installed either way.
     */
    public MinTempView(Context context, int width, int height, String labelColor, Typeface typeface, LauncherPrefs dataSource) {
        super(context);

        this.context = context;
        this.typeface = typeface;
        this.dataSource = dataSource;
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            // Width 600 gives iconSize 10. The separator stroke is then 10/6 = 1 and the text
            // stroke 10/8 = 1, by integer division.
            iconSize = width / 60;
            label = labelColor;
            centerX = width / 2;
            centerY = height / 2;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            path = new Path();
        }

        // Set actions
        setOnTouchListener(new GestureListener(context) {
            @Override
            public void onTouch(MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // touchX and touchY keep the last down position, and the bounds test below
                    // reads them.
                    touchX = event.getX();
                    touchY = event.getY();
                    // Only ACTION_DOWN strictly inside the view opens weather. A touch on an edge
                    // pixel does not.
                    if (touchX > 0 && touchX < width &&
                            touchY > 0 && touchY < height) {
                        AppUtils.openWeather();
                    }
                }
            }

            @Override
            public void onLongPress() {
                // The gesture codes 1 to 5 match those used by QuickSettingsWidget. Keep them in
                // step.
                Launcher.instance.handleGesture(1);
            }

            @Override
            public void onSwipeDown() {
                Launcher.instance.handleGesture(1);
            }

            @Override
            public void onSwipeUp() {
                Launcher.instance.handleGesture(2);
            }

            @Override
            public void onSwipeLeft() {
                Launcher.instance.handleGesture(3);
            }

            @Override
            public void onSwipeRight() {
                Launcher.instance.handleGesture(4);
            }

            @Override
            public void onDoubleTap() {
                Launcher.instance.handleGesture(5);
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // attached is set before the refresher is posted, so its check sees true unless a detach
        // happens within the delay.
        attached = true;

        //reload the temperature 350ms after attaching
        (new Handler()).postDelayed(new MinTempRefresher(this), 350);
    }

    @Override
    public void onDetachedFromWindow() {
        // attached is cleared before super, so a refresher that is still pending skips its reload.
        attached = false;

        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //draw the stylish separator
        DrawUtils.applyColor(new StringBuilder("#"), label, paint);
        paint.setStyle(Paint.Style.STROKE);
        // Integer division: an iconSize below 6 gives stroke width 0, which Android's Paint draws
        // as a one-pixel hairline.
        paint.setStrokeWidth(iconSize / 6);

        // Take width 600, height 200, iconSize 10. The path starts at (10,0), goes diagonally to
        // (30,20), runs across to x = 400 (centerX/3 + centerX), curves through control point
        // (430,100) to (400,195), then returns along y = 195 to (10,195) and closes up to (10,0).
        path.reset();
        path.moveTo(iconSize, 0);
        path.lineTo(iconSize * 3, iconSize * 2);
        path.lineTo(centerX / 3 + centerX, iconSize * 2);
        path.quadTo(iconSize * 3 + (centerX / 3 + centerX), centerY, centerX / 3 + centerX, height - iconSize / 2);
        path.lineTo(iconSize, height - iconSize / 2);
        path.lineTo(iconSize, 0);

        canvas.drawPath(path, paint);

        //draw minTemp text
        paint.setStrokeWidth(iconSize / 8);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.WHITE);
        paint.setTypeface(typeface);
        // The text size is a quarter of the height, for example 50 for a height of 200.
        paint.setTextSize(height * 25 / 100);

        // The same Path object is reused as the text baseline, so it must be reset after the
        // outline is drawn.
        path.reset();
        // The text path runs from iconSize to two thirds of the width, so the centred text sits at
        // that segment's midpoint. The baseline is at 60% of the height.
        path.moveTo(iconSize, height * 60 / 100);
        path.lineTo(width * 2 / 3, height * 60 / 100);
        canvas.drawTextOnPath(temperatureText, path, 0, 0, paint);
    }

    @Override
    public final void refresh() {
        // refresh and onUpdate act the same way. They reload even while detached, and only the
        // redraw depends on attached.
        loadData();
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void onUpdate() {
        loadData();
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        // onDraw sets the typeface on the paint on every draw, so storing it and invalidating is
        // enough.
        this.typeface = typeface;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void setColor(String color) {
        // The stored label colour is applied in onDraw when the separator is drawn.
        label = color;
        if (attached) {
            invalidate();
        }
    }
}
