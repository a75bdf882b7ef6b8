/*
 * Custom view that caches six strings, three day names and three min - max ranges, and paints them
 * in three columns. updateWeather refreshes LauncherPrefs, reads the unit and each day's minimum
 * and maximum, and rebuilds the cached strings. onDraw reads only those strings, the typeface and
 * the sizes given to the constructor. Attaching posts a WeatherRedrawTask after 350 ms. The
 * WeatherTarget callbacks reload or restyle, and invalidate only while attached. Touches go to a
 * separate WeatherTouchHandler.
 */
package app.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import common.AppUtils;
import common.LauncherPrefs;
import styles.WeatherTarget;

/**
 * Three-day weather widget. Each day gets a third of the width, with its name on top and its min -
 * max range below.
 */
public final class ThreeDayWeatherView extends RelativeLayout implements WeatherTarget {
    /**
     * temp1 to temp3 and label1 to label3 are the per-column strings read by onDraw. All start
     * empty, so a draw before the first reload shows nothing.
     */
    public String temp2;
    public String unit;
    public String label1;
    public String label2;
    public String label3;
    /**
     * Weather data source. updateWeather refreshes it before reading the unit and the six day
     * values.
     */
    public LauncherPrefs weatherData;
    public Paint paint;
    public int width;
    public int height;
    /**
     * True between onAttachedToWindow and onDetachedFromWindow. Every callback checks it before
     * invalidating.
     */
    public boolean attached;
    public Typeface typeface;
    public String temp1;
    public String temp3;
    public Path path;
    public float touchX;
    public float touchY;

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void setColor(String string) {
        // The color argument is ignored. Text is always drawn in white.
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void onUpdate() {
        updateWeather();
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void refresh() {
        // updateWeather sets the same three day names again, so these assignments are repeated by
        // the call below.
        label1 = AppUtils.getDayName(1);
        label2 = AppUtils.getDayName(2);
        label3 = AppUtils.getDayName(3);
        updateWeather();
        if (attached) {
            invalidate();
        }
    }

    public ThreeDayWeatherView(Context context, int width, int height, Typeface typeface, LauncherPrefs weatherSource) {
        super(context);
        unit = "";
        temp1 = "";
        temp2 = "";
        temp3 = "";
        label1 = "";
        label2 = "";
        label3 = "";
        attached = false;
        weatherData = weatherSource;
        this.typeface = typeface;
        // With zero sizes, the paint and path are not created, but the touch handler below is
        // still attached.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            int i = width / 60;
            // Flag 1 is Paint.ANTI_ALIAS_FLAG. The colour, size, style and alignment are set once
            // here, and onDraw changes only the typeface.
            paint = new Paint(1);
            paint.setColor(Color.WHITE);
            // For height 200, the text size is 32. Center alignment places each string in the
            // middle of its third.
            paint.setTextSize((height * 16) / 100);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            path = new Path();
        }
        // Touch handling is delegated to WeatherTouchHandler, which is given this view and the
        // same sizes.
        setOnTouchListener(new WeatherTouchHandler(this, context, width, height));
    }

    /**
     * Rebuilds all six cached strings from one refresh. Day 1 to day 3 map to label1 to label3 and
     * temp1 to temp3.
     */
    public final void updateWeather() {
        // Reloads before reading, so every getter below sees the same refreshed data.
        weatherData.refresh();
        unit = weatherData.getUnit();
        label1 = AppUtils.getDayName(1);
        label2 = AppUtils.getDayName(2);
        label3 = AppUtils.getDayName(3);
        int k = weatherData.getDay1Min();
        int i = weatherData.getDay1Max();
        int i2 = weatherData.getDay2Min();
        int j = weatherData.getDay2Max();
        int i3 = weatherData.getDay3Min();
        int j2 = weatherData.getDay3Max();
        // For unit "C" (any case), the values are shown as stored, e.g. "12 - 20°C". Any other
        // unit, including empty, is passed through toFahrenheit first.
        if ("C".equalsIgnoreCase(unit)) {
            StringBuilder sb = new StringBuilder();
            sb.append(k);
            sb.append(" - ");
            sb.append(i);
            sb.append("°");
            sb.append(unit);
            temp1 = sb.toString();
            temp2 = i2 + " - " + j + "°" + unit;
            temp3 = i3 + " - " + j2 + "°" + unit;
            // The early return keeps the converted branch below from overwriting the unconverted
            // strings.
            return;
        }
        // Here each of the six values is converted on its own, giving toFahrenheit(min) -
        // toFahrenheit(max) followed by the degree sign and the unit.
        StringBuilder sb2 = new StringBuilder();
        sb2.append(AppUtils.toFahrenheit(k));
        sb2.append(" - ");
        sb2.append(AppUtils.toFahrenheit(i));
        sb2.append("°");
        sb2.append(unit);
        temp1 = sb2.toString();
        temp2 = AppUtils.toFahrenheit(i2) + " - " + AppUtils.toFahrenheit(j) + "°" + unit;
        temp3 = AppUtils.toFahrenheit(i3) + " - " + AppUtils.toFahrenheit(j2) + "°" + unit;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // attached is set before the task is posted, so a reload within the 350 ms delay can
        // already invalidate.
        attached = true;
        new Handler().postDelayed(new WeatherRedrawTask(this), 350);
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The typeface is applied on every draw, so setTypeface needs only an invalidate.
        paint.setTypeface(typeface);
        // Integer thirds: a width of 301 gives 100, and the last pixel column is unused.
        int width2 = width / 3;
        // One Path is reused for all three columns and reset before each segment.
        path.reset();
        // For height 200, the names sit on a baseline at y 80. The ranges are drawn a further 80
        // down, at y 160.
        path.moveTo(0.0f, (height * 40) / 100);
        path.lineTo(width2, (height * 40) / 100);
        canvas.drawTextOnPath(label1, path, 0.0f, 0.0f, paint);
        canvas.drawTextOnPath(temp1, path, 0.0f, (height * 40) / 100, paint);
        path.reset();
        // For width 600, the columns run 0 to 200, 200 to 400 and 400 to 600, and each string is
        // centred on its segment.
        path.moveTo(width2, (height * 40) / 100);
        path.lineTo(width2 * 2, (height * 40) / 100);
        canvas.drawTextOnPath(label2, path, 0.0f, 0.0f, paint);
        canvas.drawTextOnPath(temp2, path, 0.0f, (height * 40) / 100, paint);
        path.reset();
        path.moveTo(width2 * 2, (height * 40) / 100);
        path.lineTo(width2 * 3, (height * 40) / 100);
        canvas.drawTextOnPath(label3, path, 0.0f, 0.0f, paint);
        canvas.drawTextOnPath(temp3, path, 0.0f, (height * 40) / 100, paint);
    }
}
