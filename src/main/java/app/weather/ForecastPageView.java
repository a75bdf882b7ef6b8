/*
 * Draws a weather forecast page entirely in onDraw: the city and current conditions at the top,
 * and an update time beside a location icon. Below that are six columns of date and day labels
 * over cloud icons, then a filled temperature band with white markers and degree labels. The
 * constructor sizes all geometry from the width and height it is given and posts a ForecastLoader.
 * That loader, and refresh, fill the public label and value fields and then invalidate. As a
 * WeatherTarget, the view takes a new colour or typeface through setColor or setTypeface, each
 * followed by a redraw.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.RelativeLayout;

import common.LauncherPrefs;
import styles.WeatherTarget;

import com.lw.hitechcircuit.launcher2.Launcher;
import com.lw.hitechcircuit.launcher2.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class ForecastPageView extends RelativeLayout implements WeatherTarget {
    /**
     * A single Paint is reused for all text, the band and the markers. Style, colour, size and
     * alignment carry over between groups, so onDraw sets them again before each group.
     */
    public Paint paint;
    public int width;
    public int height;
    /**
     * A 60th of the width. The margins, the marker radius and the label indents derive from it.
     */
    public int unit;
    /**
     * Radius of the white markers on the band.
     */
    public int pointRadius;
    /**
     * Lift of each high label above its marker.
     */
    public int labelOffsetY;
    /**
     * Indent at the start of each temperature-label path.
     */
    public int labelOffsetX;
    /**
     * A sixth of the width. Marker k sits at k * columnWidth - columnInset.
     */
    public int columnWidth;
    /**
     * Shift from a column's right edge back to its marker. With 1080 px, the markers fall at x
     * 103, 283, 463, 643, 823 and 1003.
     */
    public int columnInset;
    /**
     * Reused for every text line and for the band; each use starts with reset().
     */
    public Path path;
    public Drawable cloudIcon;
    public Drawable locationIcon;
    /**
     * Offset of the day label below the date label within a column.
     */
    public int lineGap1;
    /**
     * Drop of each low label below its marker.
     */
    public int tempGapY;
    /**
     * Offset of the extra label below the date label within a column.
     */
    public int lineGap2;
    public String dateLabel6;
    public String dateLabel5;
    /**
     * extraLabel1 to extraLabel6 form the third line of each column, drawn lineGap2 below the
     * date.
     */
    public String extraLabel6;
    /**
     * dateLabel1 to dateLabel6 form the top line of each column. ForecastLoader fills them from
     * formatDate with offsets 0 to 5.
     */
    public String dateLabel1;
    public String dateLabel2;
    public String dateLabel3;
    public String dateLabel4;
    /**
     * infoLabel1 to infoLabel6 form the second line of each column; ForecastLoader fills them with
     * day names.
     */
    public String infoLabel1;
    public String infoLabel2;
    public String infoLabel3;
    public String infoLabel4;
    public String infoLabel5;
    public String infoLabel6;
    public String extraLabel1;
    public String extraLabel2;
    public String extraLabel3;
    public String extraLabel4;
    public String extraLabel5;
    /**
     * Replaced by setTypeface. It is applied to the paint once per onDraw, before any text is
     * drawn.
     */
    public Typeface typeface;

    public final Context context;
    /**
     * A hex colour without the leading hash; setColor replaces it.
     */
    public String themeColor;
    /**
     * The LauncherPrefs that ForecastLoader reads the forecast values from.
     */
    public final LauncherPrefs listener;

    // forecast values
    public String cityName;
    public String updateText;
    public String currentSummary;
    /**
     * currentTemp and currentRange already carry "°" and the unit letter, added by ForecastLoader.
     */
    public String currentTemp;
    public String currentRange;
    /**
     * lowTemp1 to lowTemp6 are whole degrees in the display unit, drawn with "°" below each low
     * marker.
     */
    public int lowTemp1;
    public int lowTemp2;
    public int lowTemp3;
    public int lowTemp4;
    public int lowTemp5;
    public int lowTemp6;
    /**
     * highTemp1 to highTemp6 are drawn the same way, above each high marker.
     */
    public int highTemp1;
    public int highTemp2;
    public int highTemp3;
    public int highTemp4;
    public int highTemp5;
    public int highTemp6;
    /**
     * lowValue1 to lowValue6 are added to graphBaseY in onDraw, so positive values go down the
     * screen.
     */
    public int lowValue1;
    public int lowValue2;
    public int lowValue3;

    // graph offsets, scaled by height / 1000: highValue1-6 lowValue1-6
    public int marginX;
    public int lowValue4;
    public int lowValue5;
    public int lowValue6;
    /**
     * highValue1 to highValue6 are subtracted from graphBaseY in onDraw, so positive values go up
     * the screen.
     */
    public int highValue1;
    public int highValue2;
    public int highValue3;
    public int highValue4;
    public int highValue5;
    public int highValue6;

    public ForecastPageView(Context context, int width, int height, Typeface typeface, LauncherPrefs listener) {
        super(context);
        // Every label starts as "" so onDraw can draw and concatenate before any forecast data
        // arrives.
        this.dateLabel6 = "";

        this.dateLabel5 = "";

        this.extraLabel6 = "";

        this.dateLabel1 = "";

        this.dateLabel2 = "";

        this.dateLabel3 = "";

        this.dateLabel4 = "";

        this.infoLabel1 = "";

        this.infoLabel2 = "";

        this.infoLabel3 = "";

        this.infoLabel4 = "";

        this.infoLabel5 = "";

        this.infoLabel6 = "";

        this.extraLabel1 = "";

        this.extraLabel2 = "";

        this.extraLabel3 = "";

        this.extraLabel4 = "";

        this.extraLabel5 = "";

        this.cityName = "";

        this.updateText = "";
        this.currentSummary = "";
        this.currentTemp = "";
        this.currentRange = "";
        // Kept for the string resource that onDraw looks up on every frame.
        this.context = context;
        this.typeface = typeface;
        this.listener = listener;
        // themeColor is used as a colour: onDraw prepends "#" and passes it to Color.parseColor, so
        // it must be six or eight hex digits without the hash, or parseColor throws
        // IllegalArgumentException on every frame.
        this.themeColor = Launcher.instance.getThemeColor();
        // paint, path and both icons are created only past this check, so onDraw needs a non-zero
        // width and height at construction. Sizes come from these arguments, not from layout, so
        // resizing the view later does not rescale the drawing.
        if (width == 0 || height == 0) {
            // This return also skips posting a ForecastLoader, so the fields keep their initial
            // values.
            return;
        }
        this.width = width;
        this.height = height;
        // All geometry scales from the view size. For example, 1080 x 1920 gives unit 18, marginX
        // 36, pointRadius 6, labelOffsetX 27, columnWidth 180, columnInset 77 (1080 / 14
        // truncated), labelOffsetY 24, lineGap1 42, tempGapY 48 and lineGap2 192.
        unit = width / 60;
        marginX = unit * 2;
        pointRadius = unit / 3;
        labelOffsetX = unit * 3 / 2;
        labelOffsetY = height / 80;
        lineGap1 = height / 45;
        columnWidth = width / 6;
        // All sizes use integer division, so each is truncated; 1080 / 14 gives 77, not 77.14.
        columnInset = width / 14;
        lineGap2 = height / 10;
        tempGapY = height / 40;
        path = new Path();
        // 1 is Paint.ANTI_ALIAS_FLAG.
        paint = new Paint(1);
        paint.setTextAlign(Paint.Align.CENTER);
        locationIcon = context.getResources().getDrawable(R.drawable.location);
        // cloudIcon is one Drawable drawn six times, so onDraw moves it with setBounds before each
        // draw.
        cloudIcon = context.getResources().getDrawable(R.drawable.cloud_white);
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, normally the UI thread. ForecastLoader runs 350 ms later.
        new Handler().postDelayed(new ForecastLoader(this), 350L);
    }

    /**
     * 5 is Calendar.DATE, so offset is in days and may be negative. Calendar rolls across month
     * and year ends. The "MMM dd" month name follows the default locale.
     */
    public static String formatDate(int offset) {
        Calendar cal = Calendar.getInstance();
        cal.add(5, offset);
        Date time = cal.getTime();
        // A new SimpleDateFormat is built on every call, so callers never share a formatter.
        return new SimpleDateFormat("MMM dd", Locale.getDefault()).format(time.getTime());
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        // The new typeface reaches the paint only in the next onDraw, which invalidate schedules.
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The location icon is a square of side width / 10, centred at 40% of the width and 5% of
        // the height.
        float iconCenterY = height / 20.0f;
        float iconHalfSize = width / 20.0f;
        // width * 40 / 100 is computed in integers before the float subtraction. With 1080 x 1920,
        // the bounds are x 378 to 486 and y 42 to 150.
        locationIcon.setBounds((int) (width * 40 / 100 - iconHalfSize), (int) (iconCenterY - iconHalfSize), (int) (width * 40 / 100 + iconHalfSize), (int) (iconCenterY + iconHalfSize));
        locationIcon.draw(canvas);
        // contentWidth removes marginX on both sides, since marginX is 2 * unit. Cloud k is
        // centred at marginX + k * columnStep - halfStep, the middle of column k. With width 1080,
        // columnStep is 168, halfStep is 84, and the first cloud sits at x 120.
        int contentWidth = width - (unit * 4);
        float columnStep = contentWidth / 6.0f;
        float halfStep = contentWidth / 12.0f;
        float cloudX1 = ((((float) marginX) + columnStep) - halfStep);
        // The clouds sit at 38% of the height with a half-size of a 25th of the width. With 1080 x
        // 1920 that is y 729.6 and a half-size of 43.2.
        float cloudY = height * 38 / 100.0f;
        float cloudHalfSize = width / 25.0f;
        paint.setStyle(Paint.Style.FILL);
        // themeColor is parsed on every frame, so setColor takes effect at the next draw.
        paint.setColor(Color.parseColor("#" + themeColor));
        // The city name is drawn a sixth of the width tall: 180 px at 1080.
        paint.setTextSize(width / 6.0f);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(typeface);
        path.reset();
        // Text is drawn with CENTER alignment along a horizontal path, so the path's span sets
        // where the text is centred. A positive vOffset moves text below the path, which is how
        // the second line is placed.
        path.moveTo(0.0f, height * 20 / 100.0f);
        // This path spans the full width, so the city name is centred on the screen at 20% of the
        // height, which is y 384 at 1920.
        path.lineTo((float) width, height * 20 / 100.0f);
        canvas.drawTextOnPath(cityName, path, 0.0f, 0.0f, paint);
        paint.setTextSize(width / 20.0f);
        // The second line joins summary, current temperature and range with a slash. It sits a
        // 25th of the height lower, 76.8 px at 1920.
        canvas.drawTextOnPath(currentSummary + " " + currentTemp + "/" + currentRange, path, 0.0f, height / 25.0f, paint);
        paint.setTextSize(width / 30.0f);
        // The update text is a 20th of contentWidth: 1008 / 20 = 50.4 px at 1080.
        paint.setTextSize(contentWidth / 20.0f);
        path.reset();
        // This path runs from width / 8 to width, so the update text is centred at 9/16 of the
        // width (607.5 of 1080). That keeps it to the right of the location icon at 40%.
        path.moveTo(width / 8.0f, height * 5 / 100.0f);
        path.lineTo((float) width, height * 5 / 100.0f);
        canvas.drawTextOnPath(updateText, path, 0.0f, 0.0f, paint);
        paint.setTextSize(width / 30.0f);
        // The "just update" resource goes a 50th of the height lower, 38.4 px at 1920, in smaller
        // text. It is looked up on every draw.
        canvas.drawTextOnPath(context.getResources().getString(R.string.just_update), path, 0.0f, height / 50.0f, paint);
        cloudIcon.setBounds((int) (cloudX1 - cloudHalfSize), (int) (cloudY - cloudHalfSize), (int) (cloudX1 + cloudHalfSize), (int) (cloudY + cloudHalfSize));
        cloudIcon.draw(canvas);
        paint.setTextAlign(Paint.Align.LEFT);
        float cloudX2 = ((((float) marginX) + (columnStep * 2.0f)) - halfStep);
        cloudIcon.setBounds((int) (cloudX2 - cloudHalfSize), (int) (cloudY - cloudHalfSize), (int) (cloudX2 + cloudHalfSize), (int) (cloudY + cloudHalfSize));
        cloudIcon.draw(canvas);
        float cloudX3 = ((((float) marginX) + (columnStep * 3.0f)) - halfStep);
        cloudIcon.setBounds((int) (cloudX3 - cloudHalfSize), (int) (cloudY - cloudHalfSize), (int) (cloudX3 + cloudHalfSize), (int) (cloudY + cloudHalfSize));
        cloudIcon.draw(canvas);
        float cloudX4 = (((float) marginX) + (columnStep * 4.0f)) - halfStep;
        cloudIcon.setBounds((int) (cloudX4 - cloudHalfSize), (int) (cloudY - cloudHalfSize), (int) (cloudX4 + cloudHalfSize), (int) (cloudY + cloudHalfSize));
        cloudIcon.draw(canvas);
        float cloudX5 = (((float) marginX) + (columnStep * 5.0f)) - halfStep;
        cloudIcon.setBounds((int) (cloudX5 - cloudHalfSize), (int) (cloudY - cloudHalfSize), (int) (cloudX5 + cloudHalfSize), (int) (cloudY + cloudHalfSize));
        cloudIcon.draw(canvas);
        // Cloud 6 lands at marginX + 6 * columnStep - halfStep, which is 36 + 1008 - 84 = 960 at
        // 1080.
        float cloudX6 = (((float) marginX) + (columnStep * 6.0f)) - halfStep;
        cloudIcon.setBounds((int) (cloudX6 - cloudHalfSize), (int) (cloudY - cloudHalfSize), (int) (cloudX6 + cloudHalfSize), (int) (cloudY + cloudHalfSize));
        cloudIcon.draw(canvas);
        // Each column path spans exactly one columnStep. Its date, info and extra labels share
        // that centre and are stacked at vOffset 0, lineGap1 and lineGap2.
        float labelRowY = height * 33 / 100.0f;
        // The date row sits at 33% of the height, y 633.6 at 1920. The day labels go 42 px lower
        // and the extra labels 192 px lower.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#" + themeColor));
        // Column text is a 30th of contentWidth: 33.6 px at 1080.
        paint.setTextSize(contentWidth / 30.0f);
        paint.setTextAlign(Paint.Align.CENTER);
        path.reset();
        // With 1080 px, column 1 runs from 36 to 204 and centres its labels at 120, the same x as
        // cloud 1.
        path.moveTo((float) marginX, labelRowY);
        path.lineTo(((float) marginX) + columnStep, labelRowY);
        canvas.drawTextOnPath(dateLabel1, path, 0.0f, 0.0f, paint);
        canvas.drawTextOnPath(infoLabel1, path, 0.0f, (float) lineGap1, paint);
        canvas.drawTextOnPath(extraLabel1, path, 0.0f, (float) lineGap2, paint);
        path.reset();
        path.moveTo(((float) marginX) + columnStep, labelRowY);
        path.lineTo(((float) marginX) + (columnStep * 2.0f), labelRowY);
        canvas.drawTextOnPath(dateLabel2, path, 0.0f, 0.0f, paint);
        canvas.drawTextOnPath(infoLabel2, path, 0.0f, (float) lineGap1, paint);
        canvas.drawTextOnPath(extraLabel2, path, 0.0f, (float) lineGap2, paint);
        path.reset();
        path.moveTo(((float) marginX) + (columnStep * 2.0f), labelRowY);
        path.lineTo(((float) marginX) + (columnStep * 3.0f), labelRowY);
        canvas.drawTextOnPath(dateLabel3, path, 0.0f, 0.0f, paint);
        canvas.drawTextOnPath(infoLabel3, path, 0.0f, (float) lineGap1, paint);
        canvas.drawTextOnPath(extraLabel3, path, 0.0f, (float) lineGap2, paint);
        path.reset();
        path.moveTo(((float) marginX) + (columnStep * 3.0f), labelRowY);
        path.lineTo(((float) marginX) + (columnStep * 4.0f), labelRowY);
        canvas.drawTextOnPath(dateLabel4, path, 0.0f, 0.0f, paint);
        canvas.drawTextOnPath(infoLabel4, path, 0.0f, (float) lineGap1, paint);
        canvas.drawTextOnPath(extraLabel4, path, 0.0f, (float) lineGap2, paint);
        path.reset();
        path.moveTo(((float) marginX) + (columnStep * 4.0f), labelRowY);
        path.lineTo(((float) marginX) + (columnStep * 5.0f), labelRowY);
        canvas.drawTextOnPath(dateLabel5, path, 0.0f, 0.0f, paint);
        canvas.drawTextOnPath(infoLabel5, path, 0.0f, (float) lineGap1, paint);
        canvas.drawTextOnPath(extraLabel5, path, 0.0f, (float) lineGap2, paint);
        path.reset();
        path.moveTo(((float) marginX) + (columnStep * 5.0f), labelRowY);
        path.lineTo(((float) marginX) + (columnStep * 6.0f), labelRowY);
        canvas.drawTextOnPath(dateLabel6, path, 0.0f, 0.0f, paint);
        canvas.drawTextOnPath(infoLabel6, path, 0.0f, (float) lineGap1, paint);
        canvas.drawTextOnPath(extraLabel6, path, 0.0f, (float) lineGap2, paint);
        // highValueN and lowValueN are in thousandths of the view height. They are measured from
        // graphBaseY (56% down), with highs going up and lows going down. With height 1920,
        // valueScale is 1.92 and graphBaseY is 1075.2, so highValue 100 puts the point at y 883.2.
        float valueScale = ((float) height) / 1000.0f;
        // At height 1920 the base line is y 1075.2; a value of 0 draws there.
        float graphBaseY = height * 56 / 100.0f;
        paint.setColor(Color.parseColor("#" + themeColor));
        // filled band between the high curve (above the base line) and the low curve (below it)
        path.reset();
        // The outline starts on the base line at marginX + unit. It rises to high 1, runs across
        // the six high points, drops at the right end and returns along the six lows from right to
        // left.
        path.moveTo(((float) marginX) + ((float) unit), graphBaseY);
        path.lineTo(((float) marginX) + ((float) unit), graphBaseY - (((float) highValue1) * valueScale));
        // The first top segment is horizontal: it holds high 1 from the left end to the first
        // marker, which gives the band a flat start.
        path.lineTo((((float) columnWidth) * 1.0f) - ((float) columnInset), graphBaseY - (((float) highValue1) * valueScale));
        path.lineTo((((float) columnWidth) * 2.0f) - ((float) columnInset), graphBaseY - (((float) highValue2) * valueScale));
        path.lineTo((((float) columnWidth) * 3.0f) - ((float) columnInset), graphBaseY - (((float) highValue3) * valueScale));
        path.lineTo((((float) columnWidth) * 4.0f) - ((float) columnInset), graphBaseY - (((float) highValue4) * valueScale));
        path.lineTo((((float) columnWidth) * 5.0f) - ((float) columnInset), graphBaseY - (((float) highValue5) * valueScale));
        path.lineTo((((float) columnWidth) * 6.0f) - ((float) columnInset), graphBaseY - (((float) highValue6) * valueScale));
        // The right end is at width - marginX - unit, 1026 at 1080. The band holds high 6 flat out
        // to there and then drops to low 6.
        path.lineTo((((float) width) - ((float) marginX)) - ((float) unit), graphBaseY - (((float) highValue6) * valueScale));
        path.lineTo((((float) width) - ((float) marginX)) - ((float) unit), (((float) lowValue6) * valueScale) + graphBaseY);
        // width - columnInset equals 6 * columnWidth - columnInset whenever the width divides by
        // 6, as 1080 does. In that case this point and the next coincide.
        path.lineTo(((float) width) - ((float) columnInset), (((float) lowValue6) * valueScale) + graphBaseY);
        path.lineTo((((float) columnWidth) * 6.0f) - ((float) columnInset), (((float) lowValue6) * valueScale) + graphBaseY);
        path.lineTo((((float) columnWidth) * 5.0f) - ((float) columnInset), (((float) lowValue5) * valueScale) + graphBaseY);
        path.lineTo((((float) columnWidth) * 4.0f) - ((float) columnInset), (((float) lowValue4) * valueScale) + graphBaseY);
        path.lineTo((((float) columnWidth) * 3.0f) - ((float) columnInset), (((float) lowValue3) * valueScale) + graphBaseY);
        path.lineTo((((float) columnWidth) * 2.0f) - ((float) columnInset), (((float) lowValue2) * valueScale) + graphBaseY);
        path.lineTo((((float) columnWidth) * 1.0f) - ((float) columnInset), (((float) lowValue1) * valueScale) + graphBaseY);
        path.lineTo(((float) marginX) + ((float) unit), (((float) lowValue1) * valueScale) + graphBaseY);
        // The last point drops to the bottom edge and the contour is never closed. FILL style
        // closes it implicitly back to the start point on the base line.
        path.lineTo(((float) marginX) + ((float) unit), (float) height);
        // Filled with the FILL style and theme colour set earlier, since the band never changes
        // them.
        canvas.drawPath(path, paint);
        // -1 is opaque white (0xFFFFFFFF). The markers are drawn after the band so they sit on top
        // of it.
        paint.setColor(Color.WHITE);
        // Markers use pointRadius, 6 px at 1080, at the same points as the band's corners, so each
        // one sits on a corner of the band.
        canvas.drawCircle((((float) columnWidth) * 1.0f) - ((float) columnInset), graphBaseY - (((float) highValue1) * valueScale), (float) pointRadius, paint);
        canvas.drawCircle((((float) columnWidth) * 2.0f) - ((float) columnInset), graphBaseY - (((float) highValue2) * valueScale), (float) pointRadius, paint);
        canvas.drawCircle((((float) columnWidth) * 3.0f) - ((float) columnInset), graphBaseY - (((float) highValue3) * valueScale), (float) pointRadius, paint);
        canvas.drawCircle((((float) columnWidth) * 4.0f) - ((float) columnInset), graphBaseY - (((float) highValue4) * valueScale), (float) pointRadius, paint);
        canvas.drawCircle((((float) columnWidth) * 5.0f) - ((float) columnInset), graphBaseY - (((float) highValue5) * valueScale), (float) pointRadius, paint);
        canvas.drawCircle((((float) columnWidth) * 6.0f) - ((float) columnInset), graphBaseY - (((float) highValue6) * valueScale), (float) pointRadius, paint);
        canvas.drawCircle((((float) columnWidth) * 6.0f) - ((float) columnInset), (((float) lowValue6) * valueScale) + graphBaseY, (float) pointRadius, paint);
        canvas.drawCircle((((float) columnWidth) * 5.0f) - ((float) columnInset), (((float) lowValue5) * valueScale) + graphBaseY, (float) pointRadius, paint);
        canvas.drawCircle((((float) columnWidth) * 4.0f) - ((float) columnInset), (((float) lowValue4) * valueScale) + graphBaseY, (float) pointRadius, paint);
        canvas.drawCircle((((float) columnWidth) * 3.0f) - ((float) columnInset), (((float) lowValue3) * valueScale) + graphBaseY, (float) pointRadius, paint);
        canvas.drawCircle((((float) columnWidth) * 2.0f) - ((float) columnInset), (((float) lowValue2) * valueScale) + graphBaseY, (float) pointRadius, paint);
        canvas.drawCircle((((float) columnWidth) * 1.0f) - ((float) columnInset), graphBaseY + (((float) lowValue1) * valueScale), (float) pointRadius, paint);
        // High labels sit labelOffsetY above each point and low labels sit tempGapY below it. Each
        // label path runs from k * columnWidth + labelOffsetX to (k + 1) * columnWidth. With unit
        // 18 its centre is 180k + 103.5, within half a pixel of the point. The temperatures shown
        // are the separate highTempN and lowTempN fields and are not derived from the graph
        // values.
        paint.setColor(Color.parseColor("#" + themeColor));
        path.reset();
        path.moveTo((float) labelOffsetX, graphBaseY - (((float) highValue1) * valueScale) - ((float) labelOffsetY));
        path.lineTo((float) columnWidth, (graphBaseY - (((float) highValue1) * valueScale)) - ((float) labelOffsetY));
        // Concatenation prints a negative value as, for example, "-3°". The unit letter is not
        // drawn here.
        canvas.drawTextOnPath(highTemp1 + "°", path, 0.0f, 0.0f, paint);
        path.reset();
        path.moveTo(((float) columnWidth) + ((float) labelOffsetX), (graphBaseY - (((float) highValue2) * valueScale)) - ((float) labelOffsetY));
        path.lineTo(((float) columnWidth) * 2.0f, (graphBaseY - (((float) highValue2) * valueScale)) - ((float) labelOffsetY));
        canvas.drawTextOnPath(highTemp2 + "°", path, 0.0f, 0.0f, paint);
        path.reset();
        path.moveTo((((float) columnWidth) * 2.0f) + ((float) labelOffsetX), (graphBaseY - (((float) highValue3) * valueScale)) - ((float) labelOffsetY));
        path.lineTo(((float) columnWidth) * 3.0f, (graphBaseY - (((float) highValue3) * valueScale)) - ((float) labelOffsetY));
        canvas.drawTextOnPath(highTemp3 + "°", path, 0.0f, 0.0f, paint);
        path.reset();
        path.moveTo((((float) columnWidth) * 3.0f) + ((float) labelOffsetX), (graphBaseY - (((float) highValue4) * valueScale)) - ((float) labelOffsetY));
        path.lineTo(((float) columnWidth) * 4.0f, (graphBaseY - (((float) highValue4) * valueScale)) - ((float) labelOffsetY));
        canvas.drawTextOnPath(highTemp4 + "°", path, 0.0f, 0.0f, paint);
        path.reset();
        // unit * 3 / 2.0f is computed in float, while labelOffsetX uses integer division. The two
        // differ by 0.5 px when unit is odd.
        path.moveTo((((float) columnWidth) * 4.0f) + (((float) (unit * 3)) / 2.0f), (graphBaseY - (((float) highValue5) * valueScale)) - ((float) labelOffsetY));
        path.lineTo(((float) columnWidth) * 5.0f, (graphBaseY - (((float) highValue5) * valueScale)) - ((float) labelOffsetY));
        canvas.drawTextOnPath(highTemp5 + "°", path, 0.0f, 0.0f, paint);
        path.reset();
        path.moveTo((((float) columnWidth) * 5.0f) + (((float) (unit * 3)) / 2.0f), (graphBaseY - (((float) highValue6) * valueScale)) - ((float) labelOffsetY));
        path.lineTo(((float) columnWidth) * 6.0f, (graphBaseY - (((float) highValue6) * valueScale)) - ((float) labelOffsetY));
        canvas.drawTextOnPath(highTemp6 + "°", path, 0.0f, 0.0f, paint);
        path.reset();
        // Low labels sit tempGapY below each low marker, 48 px at 1920, clear of the 6 px marker.
        path.moveTo(((float) (unit * 3)) / 2.0f, (((float) lowValue1) * valueScale) + graphBaseY + ((float) tempGapY));
        path.lineTo((float) columnWidth, (((float) lowValue1) * valueScale) + graphBaseY + ((float) tempGapY));
        canvas.drawTextOnPath(lowTemp1 + "°", path, 0.0f, 0.0f, paint);
        path.reset();
        path.moveTo((((float) columnWidth) * 1.0f) + (((float) (unit * 3)) / 2.0f), (((float) lowValue2) * valueScale) + graphBaseY + ((float) tempGapY));
        path.lineTo(((float) columnWidth) * 2.0f, (((float) lowValue2) * valueScale) + graphBaseY + ((float) tempGapY));
        canvas.drawTextOnPath(lowTemp2 + "°", path, 0.0f, 0.0f, paint);
        path.reset();
        path.moveTo((((float) columnWidth) * 2.0f) + ((float) labelOffsetX), (((float) lowValue3) * valueScale) + graphBaseY + ((float) tempGapY));
        path.lineTo(((float) columnWidth) * 3.0f, (((float) lowValue3) * valueScale) + graphBaseY + ((float) tempGapY));
        canvas.drawTextOnPath(lowTemp3 + "°", path, 0.0f, 0.0f, paint);
        path.reset();
        path.moveTo((((float) columnWidth) * 3.0f) + ((float) labelOffsetX), (((float) lowValue4) * valueScale) + graphBaseY + ((float) tempGapY));
        path.lineTo(((float) columnWidth) * 4.0f, (((float) lowValue4) * valueScale) + graphBaseY + ((float) tempGapY));
        canvas.drawTextOnPath(lowTemp4 + "°", path, 0.0f, 0.0f, paint);
        path.reset();
        path.moveTo((((float) columnWidth) * 4.0f) + ((float) labelOffsetX), (((float) lowValue5) * valueScale) + graphBaseY + ((float) tempGapY));
        path.lineTo(((float) columnWidth) * 5.0f, (((float) lowValue5) * valueScale) + graphBaseY + ((float) tempGapY));
        canvas.drawTextOnPath(lowTemp5 + "°", path, 0.0f, 0.0f, paint);
        path.reset();
        path.moveTo((((float) columnWidth) * 5.0f) + ((float) labelOffsetX), (((float) lowValue6) * valueScale) + graphBaseY + ((float) tempGapY));
        path.lineTo(((float) columnWidth) * 6.0f, (((float) lowValue6) * valueScale) + graphBaseY + ((float) tempGapY));
        canvas.drawTextOnPath(lowTemp6 + "°", path, 0.0f, 0.0f, paint);
    }

    @Override
    public final void setColor(String color) {
        // Takes the same hex form without a hash. The colour is parsed at the next draw, not here.
        this.themeColor = color;
        invalidate();
    }

    @Override
    public final void onUpdate() {

    }

    @Override
    public final void refresh() {
        // Uses the same 350 ms delay as the constructor. Each call posts its own ForecastLoader,
        // so several quick calls each run once. Like the constructor, it must run on a thread with
        // a Looper.
        new Handler().postDelayed(new ForecastLoader(this), 350L);
    }
}
