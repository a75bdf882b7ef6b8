package app.circuit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

import com.lw.hitechcircuit.launcher2.customkeyboard.CurveMath;
import common.AppUtils;

public final class CircuitPatternView extends AbstractRingView {

    /**
     * One sixtieth of containerWidth by float division, so a width of 600 gives 10. Each unitN
     * field holds N times it, computed once for onDraw.
     */
    public final float unit;
    public final float unit47;
    public final float unit2;
    public final float unit6;
    public final float unit5;
    public final float unit44;
    public final float unit34;
    public final float unit21;
    public final float unit31;
    public final float unit27;
    public final float unit23;
    public final float unit19;
    public final float unit28;
    public final float unit4;
    public final float unit3;
    public final float unit37;
    public final float unit17;
    public final float unit53;
    public final float unit38;
    public final float unit16;
    public final float unit25;
    public final float unit50;
    public final float unit30;
    public final float unit22;

    /**
     * Half-unit values: unitA_B is A units divided by B, so unit53_2 is 26.5 units, the y of each
     * outline's centre line relative to its row.
     */
    public final float unit47_2;
    public final float unit67_2;
    public final float unit73_2;
    public final float unit53_2;
    public final float unit35_2;
    public final float unit39_2;

    /**
     * One paint and one path serve every outline; each outline resets the path before building.
     */
    public final Paint circuitPaint;
    public final Path circuitPath;

    public final String hexSuffix;
    /**
     * Only element 0 is read, and Color.parseColor parses it on every draw.
     */
    public String[] colorValues;

    public CircuitPatternView(Context context, int containerWidth, int colorIndex, String hexSuffix) {
        super(context);

        this.hexSuffix = hexSuffix;
        // -1 with a non-null suffix gives '#', the digits 30, then the suffix. Otherwise
        // colorIndex selects from the palette, and an out-of-range index or a null suffix with -1
        // falls back to entry 0.
        if (colorIndex == -1 && hexSuffix != null) {
            colorValues = new String[]{"#" + 30 + this.hexSuffix};
        } else {
            List<String[]> table = getPossibleColorList();
            if (table != null && colorIndex >= 0 && colorIndex < table.size()) {
                colorValues = table.get(colorIndex);
            } else {
                colorValues = table.get(0);
            }
        }

        // Float division keeps fractions: 600 gives 10 and 100 gives about 1.667.
        unit = containerWidth / 60f;
        unit2 = 2 * unit;
        unit27 = 27 * unit;
        unit47 = 47 * unit;
        unit23 = 23 * unit;
        unit28 = 28 * unit;
        unit6 = 6 * unit;
        unit5 = 5 * unit;
        unit44 = 44 * unit;
        unit34 = 34 * unit;
        unit21 = 21 * unit;
        unit31 = 31 * unit;
        unit22 = 22 * unit;
        unit37 = 37 * unit;
        unit30 = 30 * unit;
        unit19 = 19 * unit;
        unit4 = 4 * unit;
        unit3 = 3 * unit;
        unit50 = 50 * unit;
        unit17 = 17 * unit;
        unit16 = 16 * unit;
        unit38 = 38 * unit;
        unit25 = 25 * unit;
        unit53 = 53 * unit;
        unit47_2 = unit47 / 2;
        unit67_2 = 67 * unit / 2;
        unit73_2 = 73 * unit / 2;
        unit53_2 = unit53 / 2;
        unit35_2 = 35 * unit / 2;
        unit39_2 = 39 * unit / 2;

        circuitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circuitPath = new Path();
    }

    @Override
    public final void release() {
    }

    /**
     * Returns 30, the same number the constructor writes after '#' for a custom colour.
     */
    @Override
    public int getDefaultOpacity() {
        return 30;
    }

    /**
     * substring(3) drops '#' and the two leading digits and keeps the rest. invalidate then asks
     * for a redraw, in which onDraw parses the new string.
     */
    @Override
    public final void setOpacity(int colorIndex) {
        // The level's alpha goes in front of the RGB of the colour in use, so a palette colour
        // keeps its hue.
        colorValues = new String[]{"#" + AppUtils.toAlphaHex(colorIndex) + colorValues[0].substring(3)};
        invalidate();
    }

    @Override
    public List<String[]> getPossibleColorList() {
        // A new list on each call, 20 single-string arrays sharing the same two digits after '#'.
        // From index 6 on it matches CircuitIconView's list, but the first six entries differ.
        LinkedList<String[]> list = new LinkedList<String[]>();
        list.add(new String[]{"#2600FFFF"});
        list.add(new String[]{"#26FF0000"});
        list.add(new String[]{"#26FFCD02"});
        list.add(new String[]{"#260BD318"});
        list.add(new String[]{"#2687CEFA"});
        list.add(new String[]{"#26b3ffb3"});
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
        // Opaque black first covers the whole canvas, so the translucent strokes are seen over
        // black.
        canvas.drawColor(Color.BLACK);

        // assist paint
        circuitPaint.setColor(Color.parseColor(colorValues[0]));
        circuitPaint.setStyle(Paint.Style.STROKE);
        // Half a unit wide, which is 5 pixels when unit is 10.
        circuitPaint.setStrokeWidth(unit / 2);

        // Rows repeat every 80 units, more than the 53-unit height of the tallest outline, so one
        // grid's outlines in adjacent rows do not touch.
        float rowHeight = 80 * unit;

        // For a positive unit this runs for offsetY 2 and 82 units; the next value, 162, passes
        // the 83-unit limit. The inner loop gives offsetX -20 and 30 units, so outlines 1 to 4 are
        // drawn four times.
        for (float offsetY = unit2; offsetY <= 83 * unit; offsetY += rowHeight) {

            for (float offsetX = -20 * unit; offsetX <= 30 * unit; offsetX += 50 * unit) {

                // 1
                circuitPath.reset();
                // From (23, 28) units the trace runs left along row 28, through a point on the
                // centre line at 26.5, and back along row 25. It climbs to row 9 and runs right,
                // then drops through (36.5, 11) to a notch at (26, 26.5) and out through (36.5,
                // 42) to row 44. Rows 28 and 25 lie 1.5 units either side of the centre line, and
                // 9 and 44 lie 17.5 either side.
                circuitPath.moveTo(offsetX + unit23, offsetY + unit28);
                circuitPath.lineTo(CurveMath.interpolate(unit, 9, 2, offsetX), offsetY + unit28);

                circuitPath.lineTo(CurveMath.interpolate(unit, 7, 2, offsetX), offsetY + unit53_2);

                circuitPath.lineTo(CurveMath.interpolate(unit, 9, 2, offsetX), offsetY + unit25);

                circuitPath.lineTo(offsetX + unit23, offsetY + unit25);

                circuitPath.lineTo(offsetX + unit67_2, offsetY + 9 * unit);

                circuitPath.lineTo(CurveMath.interpolate(unit, 71, 2, offsetX), offsetY + 9 * unit);

                circuitPath.lineTo(offsetX + unit73_2, offsetY + 11 * unit);

                circuitPath.lineTo(offsetX + 26 * unit, offsetY + unit53_2);

                circuitPath.lineTo(offsetX + unit73_2, offsetY + 42 * unit);

                circuitPath.lineTo(CurveMath.interpolate(unit, 71, 2, offsetX), offsetY + unit44);

                circuitPath.lineTo(offsetX + unit34, offsetY + unit44);

                // Passing back through the start and on to x 6 leaves the path open, with a lead
                // on row 28; since it is stroked, not filled, this shows as a line.
                circuitPath.lineTo(offsetX + unit23, offsetY + unit28);

                circuitPath.lineTo(offsetX + unit6, offsetY + unit28);
                // Drawn right away, because the next reset clears the path for outline 2.
                canvas.drawPath(circuitPath, circuitPaint);

                // 2
                circuitPath.reset();
                // Outline 2 repeats the shape one step further out. Rows 31 and 22 are 4.5 units
                // from the centre line, rows 6 and 47 are 20.5 units from it, and the left tip is
                // at x -0.5.
                circuitPath.moveTo(offsetX + unit21, offsetY + unit31);

                circuitPath.lineTo(offsetX + 3 * unit, offsetY + unit31);

                circuitPath.lineTo(offsetX - unit / 2, offsetY + unit53_2);

                circuitPath.lineTo(offsetX + unit3, offsetY + unit22);

                circuitPath.lineTo(offsetX + unit21, offsetY + unit22);

                circuitPath.lineTo(offsetX + 32 * unit, offsetY + unit6);

                circuitPath.lineTo(offsetX + 38 * unit, offsetY + unit6);

                circuitPath.lineTo(offsetX + 40 * unit, offsetY + 11 * unit);

                circuitPath.lineTo(offsetX + unit30, offsetY + unit53_2);

                circuitPath.lineTo(offsetX + 40 * unit, offsetY + 41 * unit);

                circuitPath.lineTo(offsetX + 38 * unit, offsetY + unit47);

                circuitPath.lineTo(offsetX + 32 * unit, offsetY + unit47);

                circuitPath.lineTo(offsetX + unit21, offsetY + unit31);

                circuitPath.lineTo(offsetX + unit5, offsetY + unit31);

                canvas.drawPath(circuitPath, circuitPaint);

                // 3
                circuitPath.reset();
                // Outline 3 has rows 34 and 19 (7.5 from the centre line) and 3 and 50 (23.5 from
                // it), with its left tip at x -4.
                circuitPath.moveTo(offsetX + unit19, offsetY + unit34);

                circuitPath.lineTo(CurveMath.interpolate(unit, 3, 2, offsetX), offsetY + unit34);

                circuitPath.lineTo(offsetX - 4 * unit, offsetY + unit53_2);

                circuitPath.lineTo(CurveMath.interpolate(unit, 3, 2, offsetX), offsetY + unit19);

                circuitPath.lineTo(offsetX + unit19, offsetY + unit19);

                circuitPath.lineTo(offsetX + unit30, offsetY + unit3);

                circuitPath.lineTo(offsetX + 40 * unit, offsetY + unit3);

                circuitPath.lineTo(CurveMath.interpolate(unit, 87f, 2, offsetX), offsetY + 12 * unit);

                circuitPath.lineTo(offsetX + unit34, offsetY + unit53_2);

                circuitPath.lineTo(CurveMath.interpolate(unit, 87f, 2, offsetX), offsetY + 40 * unit);

                circuitPath.lineTo(offsetX + 40 * unit, offsetY + unit50);

                circuitPath.lineTo(offsetX + unit30, offsetY + unit50);

                circuitPath.lineTo(offsetX + unit19, offsetY + unit34);

                circuitPath.lineTo(offsetX + unit4, offsetY + unit34);

                canvas.drawPath(circuitPath, circuitPaint);

                // 4
                circuitPath.reset();

                // Outline 4 is the outermost, with rows 37 and 16 (10.5 from the centre line), 0
                // and 53 (26.5 from it), and its left tip at x -8. Its top run lies on offsetY
                // itself.
                circuitPath.moveTo(offsetX + unit17, offsetY + unit37);

                circuitPath.lineTo(offsetX, offsetY + unit37);

                circuitPath.lineTo(offsetX - 8 * unit, offsetY + unit53_2);

                circuitPath.lineTo(offsetX, offsetY + unit16);

                circuitPath.lineTo(offsetX + unit17, offsetY + unit16);

                circuitPath.lineTo(offsetX + unit28, offsetY);

                circuitPath.lineTo(offsetX + 42 * unit, offsetY);

                circuitPath.lineTo(CurveMath.interpolate(unit, 95f, 2, offsetX), offsetY + 25 * unit / 2);

                circuitPath.lineTo(offsetX + unit38, offsetY + unit53_2);

                circuitPath.lineTo(CurveMath.interpolate(unit, 95f, 2, offsetX), offsetY + 79 * unit / 2);

                circuitPath.lineTo(offsetX + 42 * unit, offsetY + unit53);

                circuitPath.lineTo(offsetX + unit28, offsetY + unit53);

                circuitPath.lineTo(offsetX + unit17, offsetY + unit37);

                circuitPath.lineTo(offsetX + unit3, offsetY + unit37);

                canvas.drawPath(circuitPath, circuitPaint);
            }

        }

        // This second grid starts 38 units up, so offsetY takes -38 and 42 units before passing
        // 84. Its rows sit 40 units from those of the first grid. offsetX starts at -42 units,
        // each next value comes from CurveMath.interpolate, and the loop stops once offsetX passes
        // 100 units.
        for (float offsetY = -unit38; offsetY <= 84 * unit; offsetY += rowHeight) {

            for (float offsetX = -42 * unit; offsetX <= 100 * unit; offsetX = CurveMath.interpolate(unit, 97f, 2, offsetX)) {

                // 5
                circuitPath.reset();
                // Outline 5 keeps outline 1's rows 28, 25 and 44 and its notch at (26, 26.5), but
                // its top run is at 8.5 units and its right turns are at x 35.
                circuitPath.moveTo(offsetX + unit47_2, offsetY + unit28);

                circuitPath.lineTo(offsetX + unit5, offsetY + unit28);

                circuitPath.lineTo(CurveMath.interpolate(unit, 7, 2, offsetX), offsetY + unit53_2);

                circuitPath.lineTo(offsetX + unit5, offsetY + unit25);

                circuitPath.lineTo(offsetX + unit47_2, offsetY + unit25);

                circuitPath.lineTo(CurveMath.interpolate(unit, 159, 5, offsetX), offsetY + unit17 / 2);

                circuitPath.lineTo(offsetX + 34 * unit, offsetY + unit17 / 2);

                circuitPath.lineTo(offsetX + 35 * unit, offsetY + 21 * unit / 2);

                circuitPath.lineTo(offsetX + 26 * unit, offsetY + unit53_2);

                circuitPath.lineTo(offsetX + 35 * unit, offsetY + 42 * unit);

                circuitPath.lineTo(offsetX + 34 * unit, offsetY + unit44);

                circuitPath.lineTo(CurveMath.interpolate(unit, 159, 5, offsetX), offsetY + unit44);

                circuitPath.lineTo(offsetX + unit47_2, offsetY + unit28);

                circuitPath.lineTo(offsetX + unit6, offsetY + unit28);

                canvas.drawPath(circuitPath, circuitPaint);

                // 6
                circuitPath.reset();
                // Outline 6 uses outline 2's rows 31, 22, 6 and 47, with its left tip at x 0 and
                // its lower right turn at (39, 41).
                circuitPath.moveTo(offsetX + unit22, offsetY + unit31);

                circuitPath.lineTo(offsetX + unit4, offsetY + unit31);

                circuitPath.lineTo(offsetX, offsetY + unit53_2);

                circuitPath.lineTo(offsetX + unit4, offsetY + unit22);

                circuitPath.lineTo(offsetX + unit22, offsetY + unit22);

                circuitPath.lineTo(offsetX + 29 * unit, offsetY + unit6);

                circuitPath.lineTo(CurveMath.interpolate(unit, 71, 2, offsetX), offsetY + unit6);

                circuitPath.lineTo(offsetX + 39 * unit, offsetY + 11 * unit);

                circuitPath.lineTo(offsetX + unit30, offsetY + unit53_2);

                circuitPath.lineTo(offsetX + 39 * unit, offsetY + 41 * unit);

                circuitPath.lineTo(CurveMath.interpolate(unit, 71, 2, offsetX), offsetY + unit47);

                circuitPath.lineTo(offsetX + 29 * unit, offsetY + unit47);

                circuitPath.lineTo(offsetX + 22 * unit, offsetY + unit31);

                circuitPath.lineTo(offsetX + unit5, offsetY + unit31);

                canvas.drawPath(circuitPath, circuitPaint);

                // 7
                circuitPath.reset();
                // Outline 7 uses outline 3's rows 34, 19, 3 and 50. The x of its left tip comes
                // from CurveMath.subtractPercent instead of interpolate.
                circuitPath.moveTo(offsetX + unit39_2, offsetY + unit34);

                circuitPath.lineTo(CurveMath.interpolate(unit, 5, 2, offsetX), offsetY + unit34);

                circuitPath.lineTo(CurveMath.subtractPercent(unit, 7, 2, offsetX), offsetY + unit53_2);

                circuitPath.lineTo(CurveMath.interpolate(unit, 5, 2, offsetX), offsetY + unit19);

                circuitPath.lineTo(offsetX + unit39_2, offsetY + unit19);

                circuitPath.lineTo(offsetX + unit27, offsetY + unit3);

                circuitPath.lineTo(CurveMath.interpolate(unit, 75, 2, offsetX), offsetY + unit3);

                circuitPath.lineTo(offsetX + 43 * unit, offsetY + 12 * unit);

                circuitPath.lineTo(offsetX + unit34, offsetY + unit53_2);

                circuitPath.lineTo(offsetX + 43 * unit, offsetY + 40 * unit);

                circuitPath.lineTo(CurveMath.interpolate(unit, 75, 2, offsetX), offsetY + unit50);

                circuitPath.lineTo(offsetX + unit27, offsetY + unit50);

                circuitPath.lineTo(offsetX + unit39_2, offsetY + unit34);

                circuitPath.lineTo(offsetX + unit4, offsetY + unit34);
                canvas.drawPath(circuitPath, circuitPaint);

                // 8
                circuitPath.reset();

                // Outline 8 uses outline 4's rows 37, 16, 0 and 53, starts at x 17.5 units and has
                // its left tip at x -7.
                circuitPath.moveTo(offsetX + unit35_2, offsetY + unit37);

                circuitPath.lineTo(offsetX + unit, offsetY + unit37);

                circuitPath.lineTo(offsetX - 7 * unit, offsetY + unit53_2);

                circuitPath.lineTo(offsetX + unit, offsetY + unit16);

                circuitPath.lineTo(offsetX + unit35_2, offsetY + unit16);

                circuitPath.lineTo(offsetX + 49 * unit / 2, offsetY);

                circuitPath.lineTo(offsetX + 39 * unit, offsetY);

                circuitPath.lineTo(CurveMath.interpolate(unit, 95f, 2, offsetX), offsetY + 13 * unit);

                circuitPath.lineTo(offsetX + unit38, offsetY + unit53_2);

                circuitPath.lineTo(CurveMath.interpolate(unit, 95f, 2, offsetX), offsetY + 79 * unit / 2);

                circuitPath.lineTo(offsetX + 39 * unit, offsetY + unit53);

                // 24.5 units, the same x as the 49 / 2 used on the top run, so the upper and lower
                // diagonals end above each other.
                circuitPath.lineTo(offsetX + 24.5f * unit, offsetY + unit53);

                circuitPath.lineTo(offsetX + unit35_2, offsetY + unit37);

                circuitPath.lineTo(offsetX + 3 * unit, offsetY + unit37);

                // As in the first grid, each copy is drawn before the path is reset for the next
                // outline.
                canvas.drawPath(circuitPath, circuitPaint);

            }
        }
    }
}
