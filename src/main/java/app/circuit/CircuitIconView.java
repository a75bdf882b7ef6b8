/*
 * Draws a circuit-style icon from filled triangles and dots in one translucent colour over black.
 * The constructor picks a colour string and derives every coordinate from the given width and
 * height. onDraw rebuilds two paths from those stored values on each call. mPath holds six
 * triangles. mSecondaryPath holds the mirror images, across the vertical centre line, of the mPath
 * triangles that have no mirror already. setOpacity changes only the alpha digits and invalidates,
 * and the geometry stays fixed after construction.
 */
package app.circuit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

import common.AppUtils;

public final class CircuitIconView extends AbstractRingView {
    public Paint mWirePaint;
    public Paint mFillPaint;
    public Path mPath;
    public Path mSecondaryPath;

    /**
     * Inset of two units from the edges; with a width of 100, unit is 2, so margin is 4.
     */
    public float margin;
    public float dotRadius;
    public float offset4;
    public float offset6;


    /**
     * The constructor's size, stored as floats; every drawing coordinate is measured from these
     * two values.
     */
    public float width;
    public float height;

    /**
     * Each is found by integer division of the int parameter before storing, so a width of 101
     * gives centerX 50, not 50.5.
     */
    public float centerX;
    public float centerY;
    public float thirdWidth;
    public float quaterHeight;
    public float seventhHeight;
    public float eighthHeight;
    public float tenthHeight;
    public float twelfthHeight;
    public final String colorSuffix;
    /**
     * Only element 0 is read, and Color.parseColor parses it on every draw, so it must be a string
     * that method accepts.
     */
    public String[] mColorTable;

    public CircuitIconView(Context context, int width, int height, int colorIndex, String colorExpression) {
        super(context);

        System.currentTimeMillis();
        colorSuffix = colorExpression;

        // A colorIndex of -1 with a non-null suffix builds a custom colour: '#', the digits 20,
        // then the suffix. Otherwise the palette is used, and an index out of range (25 with 20
        // entries, say) or -1 with a null suffix falls back to entry 0.
        if (colorIndex == -1 && colorExpression != null) {
            mColorTable = new String[]{"#" + 20 + colorSuffix};
        } else {
            List<String[]> table = getPossibleColorList();
            if (table != null && colorIndex >= 0 && colorIndex < table.size()) {
                mColorTable = table.get(colorIndex);
            } else {
                mColorTable = table.get(0);
            }
        }

        this.width = width;
        this.height = height;

        // width here is the int parameter, so width / 35 truncates: a width of 100 gives unit 2,
        // margin 4, offset4 8, offset6 12 and dotRadius 1.
        float unit = width / 35;
        margin = unit * 2;
        offset4 = unit * 4;
        offset6 = unit * 6;
        dotRadius = unit / 2;

        centerX = width / 2;
        thirdWidth = width / 3;
        centerY = height / 2;
        quaterHeight = height / 4;
        seventhHeight = height / 7;
        eighthHeight = height / 8;
        tenthHeight = height / 10;
        twelfthHeight = height / 12;

        // The paints and paths are created once here and reused by every onDraw.
        mWirePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPath = new Path();
        mSecondaryPath = new Path();
    }

    @Override
    public final void release() {
    }

    /**
     * Returns 20, the same number the constructor writes after '#' for a custom colour.
     */
    @Override
    public int getDefaultOpacity() {
        return 20;
    }

    /**
     * substring(3) removes '#' and the two leading digits of the current colour and keeps the
     * rest. invalidate then schedules a redraw, in which onDraw parses the new string.
     */
    @Override
    public final void setOpacity(int colorIndex) {
        // The level's alpha goes in front of the RGB of the colour in use, so a palette colour
        // keeps its hue.
        mColorTable = new String[]{"#" + AppUtils.toAlphaHex(colorIndex) + mColorTable[0].substring(3)};
        invalidate();
    }

    @Override
    public List<String[]> getPossibleColorList() {
        // Builds a fresh list on each call: 20 one-element arrays that all share the same two
        // digits after '#', which setOpacity replaces.
        LinkedList<String[]> list = new LinkedList<String[]>();
        list.add(new String[]{"#26FFCD02"});
        list.add(new String[]{"#26FF0000"});
        list.add(new String[]{"#260BD318"});
        list.add(new String[]{"#2687CEFA"});
        list.add(new String[]{"#2601FDD7"});
        list.add(new String[]{"#26FF2D55"});
        list.add(new String[]{"#26C86EDF"});
        list.add(new String[]{"#26808000"});
        list.add(new String[]{"#26F0A30A"});
        list.add(new String[]{"#26A04000"});
        list.add(new String[]{"#26CCCCCC"});
        list.add(new String[]{"#2676608A"});
        list.add(new String[]{"#2687794E"});
        list.add(new String[]{"#26D80073"});
        list.add(new String[]{"#266D8764"});
        list.add(new String[]{"#26825A2C"});
        list.add(new String[]{"#264d79ff"});
        list.add(new String[]{"#26ff6600"});
        list.add(new String[]{"#266A00FF"});
        list.add(new String[]{"#261BA1E2"});
        return list;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Paint settings are reapplied on every draw, so a color set through setOpacity shows
        // after invalidate without rebuilding anything.
        canvas.drawColor(Color.BLACK);
        mWirePaint.setDither(true);
        mWirePaint.setColor(Color.parseColor(mColorTable[0]));
        mWirePaint.setStrokeWidth(2f);
        mWirePaint.setStyle(Paint.Style.STROKE);
        // set copies every setting of the wire paint, and then colour, stroke width and FILL style
        // are set over it, so triangles and dots are drawn solid.
        mFillPaint.set(mWirePaint);
        mFillPaint.setColor(Color.parseColor(mColorTable[0]));
        mFillPaint.setStrokeWidth(10f);
        mFillPaint.setStyle(Paint.Style.FILL);

        // start from empty paths so repeated draws do not pile up shapes
        mPath.reset();
        mSecondaryPath.reset();

        // Each group is a moveTo and three lineTo calls ending at its start, a thin closed
        // triangle. With width 100 and height 100, this one's short base lies at y 38, from x 42
        // to 46.
        mPath.moveTo(margin, margin);
        mPath.lineTo(centerX - margin, centerY - eighthHeight);
        mPath.lineTo(centerX - offset4, centerY - eighthHeight);
        mPath.lineTo(margin, margin);

        mPath.moveTo(thirdWidth, margin);
        mPath.lineTo(width, centerY + margin);
        mPath.lineTo(width, centerY + offset6);
        mPath.lineTo(thirdWidth, margin);

        // This triangle and the next mirror each other across the vertical centre line, so neither
        // is repeated in mSecondaryPath.
        mPath.moveTo(margin, height - quaterHeight);
        mPath.lineTo(thirdWidth, centerY + tenthHeight);
        mPath.lineTo(thirdWidth - margin, centerY + tenthHeight - offset4);
        mPath.lineTo(margin, height - quaterHeight);

        mPath.moveTo(width - margin, height - quaterHeight);
        mPath.lineTo(width - thirdWidth, centerY + tenthHeight);
        mPath.lineTo(width - thirdWidth + margin, centerY + tenthHeight - offset4);
        mPath.lineTo(width - margin, height - quaterHeight);

        mPath.moveTo(thirdWidth, height - margin);
        mPath.lineTo(width, seventhHeight);
        mPath.lineTo(width, seventhHeight + offset4);
        mPath.lineTo(thirdWidth, height - margin);

        mPath.moveTo(margin, height - margin);
        mPath.lineTo(width, centerY + twelfthHeight);
        mPath.lineTo(width, centerY + twelfthHeight + offset4);
        mPath.lineTo(margin, height - margin);
        // All six triangles are filled in one drawPath call.
        canvas.drawPath(mPath, mFillPaint);

        // mirror
        mSecondaryPath.moveTo(width - thirdWidth, margin);
        mSecondaryPath.lineTo(0, centerY + margin);
        mSecondaryPath.lineTo(0, centerY + offset6);
        mSecondaryPath.lineTo(width - thirdWidth, margin);

        mSecondaryPath.moveTo(width - margin, margin);
        mSecondaryPath.lineTo(centerX + margin, centerY - eighthHeight);
        mSecondaryPath.lineTo(centerX + offset4, centerY - eighthHeight);
        mSecondaryPath.lineTo(width - margin, margin);

        mSecondaryPath.moveTo(width - thirdWidth, height - margin);
        mSecondaryPath.lineTo(0, seventhHeight);
        mSecondaryPath.lineTo(0, seventhHeight + offset4);
        mSecondaryPath.lineTo(width - thirdWidth, height - margin);

        mSecondaryPath.moveTo(width - margin, height - margin);
        mSecondaryPath.lineTo(0, centerY + twelfthHeight);
        mSecondaryPath.lineTo(0, centerY + twelfthHeight + offset4);
        mSecondaryPath.lineTo(width - margin, height - margin);
        // These x values are width minus the matching mPath ones (0 for width, width - thirdWidth
        // for thirdWidth), which lines up exactly only for an even width.
        canvas.drawPath(mSecondaryPath, mFillPaint);

        // 点
        canvas.drawCircle(margin, margin, dotRadius, mFillPaint);
        // With the call above, these make four dots along the top edge at the upper tips of the
        // triangles.
        canvas.drawCircle(thirdWidth, margin, dotRadius, mFillPaint);
        canvas.drawCircle(width - thirdWidth, margin, dotRadius, mFillPaint);
        canvas.drawCircle(width - margin, margin, dotRadius, mFillPaint);

        // The two dots at quaterHeight have no triangle tip under them; the next ones sit on lower
        // tips.
        canvas.drawCircle(margin, quaterHeight, dotRadius, mFillPaint);
        canvas.drawCircle(width - margin, quaterHeight, dotRadius, mFillPaint);
        canvas.drawCircle(margin, height - quaterHeight, dotRadius, mFillPaint);
        canvas.drawCircle(thirdWidth, height - margin, dotRadius, mFillPaint);
        canvas.drawCircle(width - thirdWidth, height - margin, dotRadius, mFillPaint);
        canvas.drawCircle(width - margin, height - quaterHeight, dotRadius, mFillPaint);

        // Bottom corners, where the last triangle of each path starts.
        canvas.drawCircle(margin, height - margin, dotRadius, mFillPaint);
        canvas.drawCircle(width - margin, height - margin, dotRadius, mFillPaint);

    }
}
