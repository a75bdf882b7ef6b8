/*
 * Draws a static circuit-board picture on a black background. The top and bottom bands hold thin
 * traces and small end rings, and a thick broken loop with filled dots sits in the centre. All
 * sizes come from the width and height passed to the constructor: a grid step of one fortieth of
 * the width, percentages of the height, and the centre point. Colours are kept as a pair of
 * "#AARRGGBB" strings, picked from a fixed palette or built from a caller's RGB digits. setOpacity
 * rebuilds that pair with new alpha digits and asks for a redraw, and onDraw paints everything
 * with the first string of the pair on each pass, reusing a single Paint and Path.
 */
package app.circuit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import drawing.DrawUtils;
import geometry.ArcPathHelper;
import com.lw.hitechcircuit.launcher2.customkeyboard.CurveMath;
import common.AppUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * Geometry is fixed when the view is constructed, and the colour pair is the only state that
 * changes afterwards (through setOpacity), so a redraw after construction varies only in colour.
 */
public final class CircuitView extends AbstractRingView {
    /**
     * Only the central figure is placed relative to centerX and centerY; the edge traces and dots
     * are measured from the canvas edges instead.
     */
    public int centerX;
    public int centerY;
    /**
     * Two colour strings in the "#AA" plus RGB form that Color.parseColor accepts; onDraw paints
     * with index 0, and setOpacity reads the RGB digits of index 0 to build a replacement pair.
     */
    public String[] colorPair;
    /**
     * Keeps the customColor argument exactly as passed, which may be null when a palette entry is
     * used.
     */
    public final String colorHex;
    /**
     * One Paint is shared by every drawing call; onDraw changes its stroke width, style and colour
     * in a set order, so each shape picks up whatever state was set last before it.
     */
    public Paint paint;
    /**
     * A single Path is reused for every trace; each trace starts with reset() so segments of the
     * previous trace are not drawn again.
     */
    public Path path;
    /**
     * Grid step in pixels, width / 40 in integer division; for a 1080-wide view it is 27, and any
     * width under 40 gives 0, which collapses all unit-based offsets onto their base positions.
     */
    public int unit;
    /**
     * onDraw reads these constructor values rather than the laid-out view size, so the pattern is
     * sized by these numbers even if the view is later laid out larger or smaller.
     */
    public int width;
    public int height;

    /**
     * Chooses the colour pair first, then stores the size and derives unit and the centre from it;
     * customColor is taken as bare RGB hex digits, since a "#" and alpha digits are prepended to
     * it.
     */
    public CircuitView(Context context, int width, int height, int colorIndex, String customColor, boolean isAnimationEnabled) {
        super(context);
        this.colorHex = customColor;
        // The custom colour wins only when colorIndex is exactly -1 and a colour string is given;
        // -1 with a null colour falls through to the palette and, being negative, selects entry 0.
        if (colorIndex == -1 && customColor != null) {
            // With animation enabled the two alpha prefixes are fixed literals instead of values
            // produced by AppUtils.toAlphaHex.
            if (isAnimationEnabled) {
                this.colorPair = new String[]{"#59" + customColor,
                        "#4D" + customColor};
            } else {
                // Without animation the alphas come from AppUtils.toAlphaHex(15) and
                // toAlphaHex(10); 15 matches getDefaultOpacity, and the gap of 5 between the two
                // levels matches the one setOpacity uses.
                this.colorPair = new String[]{
                        new StringBuilder("#").append(AppUtils.toAlphaHex(15)).append(customColor).toString(),
                        new StringBuilder("#").append(AppUtils.toAlphaHex(10)).append(customColor)
                                .append(customColor).toString()};
            }
        } else {
            // A fresh palette list is built on every call, so the stored pair is an array taken
            // from a new list.
            List<String[]> colorList = getPossibleColorList();
            // An out-of-range index falls back to entry 0; for example colorIndex 25 against the
            // 20-entry palette gives 25 >= 20, so the first pair is used.
            this.colorPair = (colorList == null || colorIndex < 0 || colorIndex >= colorList.size()) ? colorList.get(0) : colorList.get(colorIndex);
        }
        this.width = width;
        this.height = height;
        // Flag value 1 is Paint.ANTI_ALIAS_FLAG, which smooths the diagonal trace segments and the
        // circle edges.
        this.paint = new Paint(1);
        this.path = new Path();
        // Example: width 1080 gives unit 27, so the central figure's outer lines at 13.5 units sit
        // about 364 pixels from the centre.
        this.unit = width / 40;
        // Integer halves: width 1081 gives centerX 540, which drops the half pixel.
        this.centerX = width / 2;
        this.centerY = height / 2;
    }

    /**
     * Replaces the colour pair with two new strings that keep the RGB digits of the current first
     * colour but take alpha digits derived from brightness, then schedules a redraw.
     */
    @Override // app.circuit.AbstractRingView
    public final void setOpacity(int brightness) {
        // A new array is assigned instead of writing into the old one, so an array handed out
        // earlier keeps its old strings.
        String[] colors = new String[2];
        // The pair is rebuilt from the RGB of the colour in use, so a palette colour keeps its hue.
        String rgb = this.colorPair[0].substring(3);
        // substring(3) skips the "#" and the two alpha characters; for the palette entry
        // "#3301FDD7" it yields "01FDD7", which is appended after the new alpha digits.
        colors[0] = new StringBuilder("#").append(AppUtils.toAlphaHex(brightness)).append(rgb).toString();
        StringBuilder sb2 = new StringBuilder("#");
        // The second colour's alpha is derived from brightness - 5; with the default of 15 this
        // gives 10, the same pair of levels the constructor uses for a non-animated custom colour.
        sb2.append(AppUtils.toAlphaHex(brightness - 5));
        colors[1] = sb2.append(rgb).append(rgb).toString();
        this.colorPair = colors;
        // Without invalidate() the new colour would not show until something else triggers onDraw,
        // because onDraw reads colorPair[0] each time it runs.
        invalidate();
    }

    /**
     * Returns 15, the same level the constructor passes to AppUtils.toAlphaHex for the first
     * colour of a non-animated custom pair.
     */
    @Override // app.circuit.AbstractRingView
    public int getDefaultOpacity() {
        return 15;
    }

    /**
     * Palette of 20 colour pairs, valid indices 0 to 19; within each pair both strings share the
     * same RGB digits and differ only in their leading alpha digits (33 for the first, 26 for the
     * second).
     */
    @Override // app.circuit.AbstractRingView
    public List<String[]> getPossibleColorList() {
        // Raw LinkedList, so callers get unchecked String[] elements; list order defines the
        // colorIndex numbering used by the constructor.
        LinkedList linkedList = new LinkedList();
        linkedList.add(new String[]{"#3301FDD7", "#2601FDD7"});
        linkedList.add(new String[]{"#33FFCD02", "#26FFCD02"});
        linkedList.add(new String[]{"#330BD318", "#260BD318"});
        linkedList.add(new String[]{"#3387CEFA", "#2687CEFA"});
        linkedList.add(new String[]{"#33FF0000", "#26FF0000"});
        linkedList.add(new String[]{"#33FF2D55", "#26FF2D55"});
        linkedList.add(new String[]{"#33C86EDF", "#26C86EDF"});
        linkedList.add(new String[]{"#33808000", "#26808000"});
        linkedList.add(new String[]{"#33F0A30A", "#26F0A30A"});
        linkedList.add(new String[]{"#33A04000", "#26A04000"});
        linkedList.add(new String[]{"#33CCCCCC", "#26CCCCCC"});
        linkedList.add(new String[]{"#3376608A", "#2676608A"});
        linkedList.add(new String[]{"#3387794E", "#2687794E"});
        linkedList.add(new String[]{"#33D80073", "#26D80073"});
        linkedList.add(new String[]{"#336D8764", "#266D8764"});
        linkedList.add(new String[]{"#33825A2C", "#26825A2C"});
        linkedList.add(new String[]{"#334d79ff", "#264d79ff"});
        linkedList.add(new String[]{"#33ff6600", "#26ff6600"});
        linkedList.add(new String[]{"#336A00FF", "#266A00FF"});
        linkedList.add(new String[]{"#331BA1E2", "#261BA1E2"});
        return linkedList;
    }

    /**
     * Empty body, so calling it has no effect and the Paint and Path stay usable.
     */
    @Override // app.circuit.AbstractRingView
    public final void release() {
    }

    /**
     * Radius is one full unit, and the circle is drawn with the paint's current style; onDraw
     * calls this only after switching to FILL, so these dots are solid.
     */
    public final void drawDot(int x, int y, Canvas canvas) {
        canvas.drawCircle(x, y, this.unit, this.paint);
    }

    /**
     * Radius is 35% of unit computed in float; unit 27 gives 945 / 100 = 9.45 pixels.
     */
    public final void drawSmallDot(int x, int y, Canvas canvas) {
        canvas.drawCircle(x, y, ((float) (this.unit * 35)) / 100.0f, this.paint);
    }

    /**
     * Paints in a fixed order: black background, thin edge traces, small end rings, then the thick
     * central loop and its solid dots. Each later step relies on paint settings made by an earlier
     * one.
     */
    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        // The base View draw runs first, and its output is then covered by the black fill.
        super.onDraw(canvas);
        // Filling the canvas with opaque black first hides whatever the previous frame drew.
        canvas.drawColor(Color.BLACK);
        // Edge traces use a quarter-unit stroke; unit 27 gives 6.75 pixels.
        this.paint.setStrokeWidth(((float) this.unit) / 4.0f);
        // STROKE style stays in effect through both sets of small dots, so drawSmallDot produces
        // rings rather than discs.
        this.paint.setStyle(Paint.Style.STROKE);
        // Only the first colour of the pair is parsed; a string Color.parseColor cannot read
        // throws here on every draw.
        this.paint.setColor(Color.parseColor(this.colorPair[0]));

        // Top-left traces
        canvas.drawLine(this.unit / 2.0f, 0.0f, this.unit / 2.0f, (this.height * 10) / 100.0f, this.paint);
        // Vertical lines run from the top edge down to 10% of the height; height 1920 gives an end
        // at y = 192.
        canvas.drawLine(this.unit * 2, 0.0f, this.unit * 2, (this.height * 10) / 100.0f, this.paint);
        // Each trace is one open polyline: reset, moveTo its start, then lineTo steps, then
        // drawPath, so separate traces never join.
        this.path.reset();
        this.path.moveTo(this.unit * 6, 0.0f);
        // Some vertices come from helper calls that receive the height or unit, percentage
        // factors, the shared path and an x position; the points they add are computed inside
        // those helpers.
        ArcPathHelper.lineTo(this.height, 2.5f, 100.0f, this.path, this.unit * 6);
        this.path.lineTo(this.unit * 3.5f, (this.height * 5) / 100.0f);
        this.path.lineTo(this.unit * 3.5f, (this.height * 8) / 100.0f);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.moveTo(this.unit * 7, 0.0f);
        // Adding unit / 2.0f shifts this bend half a grid step below the 2.5% line; height 1920
        // and unit 27 give 48 + 13.5 = 61.5.
        this.path.lineTo(this.unit * 7, (this.height * 2.5f) / 100.0f + this.unit / 2.0f);
        this.path.lineTo(this.unit * 4.5f, (this.height * 5) / 100.0f + this.unit / 2.0f);
        this.path.lineTo(this.unit * 4.5f, (this.height * 12) / 100.0f);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        DrawUtils.moveTo(this.unit * 3, 2.0f, (this.height * 2.5f) / 100.0f, this.path, this.unit * 5.5f);
        // Worked value: height 1920 and unit 27 give 115.2 + 27 = 142.2 for this bend.
        this.path.lineTo(this.unit * 7, (this.height * 6) / 100.0f + this.unit);
        this.path.lineTo(this.unit * 7, (this.height * 13) / 100.0f);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.moveTo(this.unit * 8, 0.0f);
        this.path.lineTo(this.unit * 8, (this.height * 10) / 100.0f);
        // The vertex at (10.5 units, 13%) is also where the next trace starts, which makes a
        // branch off this line.
        this.path.lineTo(this.unit * 10.5f, (this.height * 13) / 100.0f);
        this.path.lineTo(this.unit * 9, (this.height * 15) / 100.0f);
        this.path.lineTo(this.unit * 9, (this.height * 20) / 100.0f);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        // Starts exactly on an interior vertex of the previous trace, so the two strokes meet
        // without a gap.
        this.path.moveTo(this.unit * 10.5f, (this.height * 13) / 100.0f);
        this.path.lineTo(this.unit * 12, (this.height * 15) / 100.0f);
        this.path.lineTo(this.unit * 12, (this.height * 20) / 100.0f);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.moveTo(this.unit * 9, 0.0f);
        DrawUtils.lineTo(this.unit, 2.0f, (this.height * 10) / 100.0f, this.path, this.unit * 9);
        DrawUtils.lineTo(this.unit, 2.0f, (this.height * 15) / 100.0f, this.path, this.unit * 13);
        this.path.lineTo(this.unit * 13, (this.height * 17) / 100.0f);
        canvas.drawPath(this.path, this.paint);
        canvas.drawLine(this.unit * 11, 0.0f, this.unit * 11, (this.height * 5) / 100.0f, this.paint);
        canvas.drawLine(this.unit * 13.5f, 0.0f, this.unit * 13.5f, (this.height * 7) / 100.0f, this.paint);
        this.path.reset();
        // Three points form a small chevron whose apex is the bottom end of the 13.5-unit vertical
        // line drawn just before.
        this.path.moveTo(this.unit * 12.5f, (this.height * 9) / 100.0f);
        this.path.lineTo(this.unit * 13.5f, (this.height * 7) / 100.0f);
        this.path.lineTo(this.unit * 14.5f, (this.height * 9) / 100.0f);
        canvas.drawPath(this.path, this.paint);
        canvas.drawLine(this.unit * 16, 0.0f, this.unit * 16, (this.height * 5) / 100.0f, this.paint);
        this.path.reset();
        this.path.moveTo(this.unit * 18, 0.0f);
        DrawUtils.lineTo(this.unit, 2.0f, (this.height * 10) / 100.0f, this.path, this.unit * 18);
        DrawUtils.lineTo(this.unit, 2.0f, (this.height * 15) / 100.0f, this.path, this.unit * 14);
        this.path.lineTo(this.unit * 14, (this.height * 17) / 100.0f);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.moveTo(this.unit * 19, 0.0f);
        this.path.lineTo(this.unit * 19, (this.height * 10) / 100.0f);
        this.path.lineTo(this.unit * 15, (this.height * 15) / 100.0f);
        this.path.lineTo(this.unit * 15, (this.height * 20) / 100.0f);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        DrawUtils.moveTo(this.unit * 3, 2.0f, (this.height * 10) / 100.0f, this.path, this.unit * 17);
        this.path.lineTo(this.unit * 20.5f, (this.height * 15) / 100.0f + this.unit / 2.0f);
        this.path.lineTo(this.unit * 20.5f, (this.height * 20) / 100.0f);
        canvas.drawPath(this.path, this.paint);

        // Top-right traces
        this.path.reset();
        // Right-side traces put x at width minus a multiple of unit; width 1080 and unit 27 give
        // 1080 - 540 = 540 for this start.
        this.path.moveTo(this.width - (this.unit * 20), 0.0f);
        this.path.lineTo(this.width - (this.unit * 20), (this.height * 10) / 100.0f);
        this.path.lineTo(this.width - (this.unit * 16), (this.height * 15) / 100.0f);
        this.path.lineTo(this.width - (this.unit * 16), (this.height * 20) / 100.0f);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        // This trace starts below the top edge, at 10% of the height plus 2.5 units; height 1920
        // and unit 27 give 192 + 67.5 = 259.5.
        this.path.moveTo(this.width - (this.unit * 17), (this.height * 10) / 100.0f + this.unit * 2.5f);
        this.path.lineTo(this.width - (this.unit * 18.5f), (this.height * 15) / 100.0f);
        this.path.lineTo(this.width - (this.unit * 18.5f), (this.height * 20) / 100.0f);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.moveTo(this.width - (this.unit * 19), 0.0f);
        DrawUtils.lineTo(this.unit, 2.0f, (this.height * 10) / 100.0f, this.path, this.width - (this.unit * 19));
        DrawUtils.lineTo(this.unit, 2.0f, (this.height * 15) / 100.0f, this.path, this.width - (this.unit * 15));
        this.path.lineTo(this.width - (this.unit * 15), (this.height * 17) / 100.0f);
        canvas.drawPath(this.path, this.paint);
        canvas.drawLine(this.width - (this.unit * 12), 0.0f, this.width - (this.unit * 12), (this.height * 5) / 100.0f, this.paint);
        canvas.drawLine(this.width - (this.unit * 14.5f), 0.0f, this.width - (this.unit * 14.5f), (this.height * 7) / 100.0f, this.paint);
        this.path.reset();
        this.path.moveTo(this.width - (this.unit * 13.5f), (this.height * 9) / 100.0f);
        this.path.lineTo(this.width - (this.unit * 14.5f), (this.height * 7) / 100.0f);
        this.path.lineTo(this.width - (this.unit * 15.5f), (this.height * 9) / 100.0f);
        canvas.drawPath(this.path, this.paint);
        canvas.drawLine(this.width - (this.unit * 17), 0.0f, this.width - (this.unit * 17), (this.height * 5) / 100.0f, this.paint);
        this.path.reset();
        this.path.moveTo(this.width - (this.unit * 11.5f), (this.height * 13) / 100.0f);
        this.path.lineTo(this.width - (this.unit * 13), (this.height * 15) / 100.0f);
        this.path.lineTo(this.width - (this.unit * 13), (this.height * 20) / 100.0f);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.moveTo(this.width - (this.unit * 10), 0.0f);
        DrawUtils.lineTo(this.unit, 2.0f, (this.height * 10) / 100.0f, this.path, this.width - (this.unit * 10));
        DrawUtils.lineTo(this.unit, 2.0f, (this.height * 15) / 100.0f, this.path, this.width - (this.unit * 14));
        this.path.lineTo(this.width - (this.unit * 14), (this.height * 17) / 100.0f);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.moveTo(this.width - (this.unit * 9), 0.0f);
        this.path.lineTo(this.width - (this.unit * 9), (this.height * 10) / 100.0f);
        this.path.lineTo(this.width - (this.unit * 11.5f), (this.height * 13) / 100.0f);
        this.path.lineTo(this.width - (this.unit * 9), (15 * this.height) / 100.0f);
        this.path.lineTo(this.width - (this.unit * 9), (20 * this.height) / 100.0f);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        DrawUtils.moveTo(this.unit * 3, 2.0f, (this.height * 2.5f) / 100.0f, this.path, this.width - (this.unit * 5.5f));
        this.path.lineTo(this.width - (this.unit * 7), (this.height * 6) / 100.0f + this.unit);
        this.path.lineTo(this.width - (this.unit * 7), (this.height * 13) / 100.0f);
        canvas.drawPath(this.path, this.paint);
        canvas.drawLine(this.width - (this.unit * 8), 0.0f, this.width - (this.unit * 8), (this.height * 7) / 100.0f, this.paint);
        this.path.reset();
        this.path.moveTo(this.width - (this.unit * 7), 0.0f);
        this.path.lineTo(this.width - (this.unit * 7), (this.height * 2.5f) / 100.0f + this.unit / 2.0f);
        this.path.lineTo(this.width - (this.unit * 4.5f), (this.height * 5) / 100.0f + this.unit / 2.0f);
        this.path.lineTo(this.width - (this.unit * 4.5f), (this.height * 12) / 100.0f);
        canvas.drawPath(this.path, this.paint);
        // Using unit / 2.0f keeps the half-unit offset in float; width 1080 and unit 27 give x =
        // 1066.5.
        canvas.drawLine(this.width - (this.unit / 2.0f), 0.0f, this.width - (this.unit / 2.0f), (this.height * 10) / 100.0f, this.paint);
        canvas.drawLine(this.width - (this.unit * 2), 0.0f, this.width - (this.unit * 2), (this.height * 10) / 100.0f, this.paint);
        this.path.reset();
        this.path.moveTo(this.width - (this.unit * 6), 0.0f);
        ArcPathHelper.lineTo(this.height, 2.5f, 100.0f, this.path, this.width - (this.unit * 6));
        this.path.lineTo(this.width - (this.unit * 3.5f), (this.height * 5) / 100.0f);
        this.path.lineTo(this.width - (this.unit * 3.5f), (8 * this.height) / 100.0f);
        canvas.drawPath(this.path, this.paint);

        // Bottom-left traces
        canvas.drawLine(this.unit / 2.0f, this.height, this.unit / 2.0f, this.height - ((this.height * 10) / 100.0f), this.paint);
        // Bottom traces use y = height minus the distance used at the top; height 1920 puts the
        // 10% end at 1920 - 192 = 1728.
        canvas.drawLine(this.unit * 2, this.height, this.unit * 2, this.height - ((this.height * 10) / 100.0f), this.paint);
        this.path.reset();
        // Starts at y = height, the bottom edge, and climbs upward, mirroring the trace that
        // starts at y = 0 on the top-left.
        this.path.moveTo(this.unit * 6, this.height);
        this.path.lineTo(this.unit * 6, this.height - ((this.height * 2.5f) / 100.0f));
        DrawUtils.lineTo(this.height * 5, 100.0f, this.height, this.path, this.unit * 3.5f);
        DrawUtils.lineTo(this.height * 8, 100.0f, this.height, this.path, this.unit * 3.5f);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.moveTo(this.unit * 7, this.height);
        DrawUtils.lineTo(this.unit, 2.0f, CurveMath.subtractPercent(this.height, 2.5f, 100.0f, this.height), this.path, this.unit * 7);
        DrawUtils.lineTo(this.unit, 2.0f, this.height - ((this.height * 5) / 100.0f), this.path, this.unit * 4.5f);
        DrawUtils.lineTo(this.height * 12, 100.0f, this.height, this.path, this.unit * 4.5f);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        CurveMath.moveTo(this.unit * 3, 2.0f, CurveMath.subtractPercent(this.height, 2.5f, 100.0f, this.height), this.path, this.unit * 5.5f);
        // Offsets that are added at the top are subtracted here; height 1920 and unit 27 give 1920
        // - 115.2 - 27 = 1777.8, which is 1920 minus the top value 142.2.
        this.path.lineTo(this.unit * 7, this.height - ((this.height * 6) / 100.0f) - this.unit);
        DrawUtils.lineTo(this.height * 13, 100.0f, this.height, this.path, this.unit * 7);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.moveTo(this.unit * 8, this.height);
        DrawUtils.lineTo(this.height * 10, 100.0f, this.height, this.path, this.unit * 8);
        DrawUtils.lineTo(this.height * 13, 100.0f, this.height, this.path, this.unit * 10.5f);
        DrawUtils.lineTo(this.height * 15, 100.0f, this.height, this.path, this.unit * 9);
        DrawUtils.lineTo(this.height * 20, 100.0f, this.height, this.path, this.unit * 9);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        // The branch start point is produced by a helper call that receives the shared path, so
        // the trace begins at a point computed there.
        CurveMath.moveTo(this.height * 13, 100.0f, this.height, this.path, this.unit * 10.5f);
        DrawUtils.lineTo(this.height * 15, 100.0f, this.height, this.path, this.unit * 12);
        DrawUtils.lineTo(this.height * 20, 100.0f, this.height, this.path, this.unit * 12);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.moveTo(this.unit * 9, this.height);
        // The half-unit is added here because distances run upward from the bottom edge; height
        // 1920 and unit 27 give 1920 - 192 + 13.5 = 1741.5.
        this.path.lineTo(this.unit * 9, this.height - ((this.height * 10) / 100.0f) + this.unit / 2.0f);
        this.path.lineTo(this.unit * 13, this.height - ((this.height * 15) / 100.0f) + this.unit / 2.0f);
        DrawUtils.lineTo(this.height * 17, 100.0f, this.height, this.path, this.unit * 13);
        canvas.drawPath(this.path, this.paint);
        canvas.drawLine(this.unit * 11, this.height, this.unit * 11, this.height - ((this.height * 5) / 100.0f), this.paint);
        canvas.drawLine(this.unit * 13.5f, this.height, this.unit * 13.5f, this.height - ((this.height * 7) / 100.0f), this.paint);
        this.path.reset();
        CurveMath.moveTo(this.height * 9, 100.0f, this.height, this.path, this.unit * 12.5f);
        DrawUtils.lineTo(this.height * 7, 100.0f, this.height, this.path, this.unit * 13.5f);
        DrawUtils.lineTo(this.height * 9, 100.0f, this.height, this.path, this.unit * 14.5f);
        canvas.drawPath(this.path, this.paint);
        canvas.drawLine(this.unit * 16, this.height, this.unit * 16, this.height - ((this.height * 5) / 100.0f), this.paint);
        this.path.reset();
        this.path.moveTo(this.unit * 18, this.height);
        this.path.lineTo(this.unit * 18, this.height - ((this.height * 10) / 100.0f) + this.unit / 2.0f);
        this.path.lineTo(this.unit * 14, this.height - ((this.height * 15) / 100.0f) + this.unit / 2.0f);
        DrawUtils.lineTo(this.height * 17, 100.0f, this.height, this.path, this.unit * 14);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.moveTo(this.unit * 19, this.height);
        DrawUtils.lineTo(this.height * 10, 100.0f, this.height, this.path, this.unit * 19);
        DrawUtils.lineTo(this.height * 15, 100.0f, this.height, this.path, this.unit * 15);
        DrawUtils.lineTo(this.height * 20, 100.0f, this.height, this.path, this.unit * 15);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        CurveMath.moveTo(this.unit * 3, 2.0f, this.height - ((this.height * 10) / 100.0f), this.path, this.unit * 17);
        DrawUtils.lineTo(this.unit, 2.0f, this.height - ((this.height * 15) / 100.0f), this.path, this.unit * 20.5f);
        DrawUtils.lineTo(this.height * 20, 100.0f, this.height, this.path, this.unit * 20.5f);
        canvas.drawPath(this.path, this.paint);

        // Bottom-right traces
        this.path.reset();
        // Bottom-right traces combine both measurements: x is width minus multiples of unit and y
        // is height minus a percentage of height.
        this.path.moveTo(this.width - (this.unit * 20), this.height);
        DrawUtils.lineTo(this.height * 10, 100.0f, this.height, this.path, this.width - (this.unit * 20));
        DrawUtils.lineTo(this.height * 15, 100.0f, this.height, this.path, this.width - (this.unit * 16));
        DrawUtils.lineTo(this.height * 20, 100.0f, this.height, this.path, this.width - (this.unit * 16));
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        // Starts 10% of the height plus 2.5 units above the bottom edge; height 1920 and unit 27
        // give 1920 - 192 - 67.5 = 1660.5.
        this.path.moveTo(this.width - (this.unit * 17), this.height - ((this.height * 10) / 100.0f) - this.unit * 2.5f);
        DrawUtils.lineTo(this.height * 15, 100.0f, this.height, this.path, this.width - (this.unit * 18.5f));
        DrawUtils.lineTo(this.height * 20, 100.0f, this.height, this.path, this.width - (this.unit * 18.5f));
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.moveTo(this.width - (this.unit * 19), this.height);
        this.path.lineTo(this.width - (this.unit * 19), this.height - ((this.height * 10) / 100.0f) + this.unit / 2.0f);
        this.path.lineTo(this.width - (this.unit * 15), this.height - ((this.height * 15) / 100.0f) + this.unit / 2.0f);
        DrawUtils.lineTo(this.height * 17, 100.0f, this.height, this.path, this.width - (this.unit * 15));
        canvas.drawPath(this.path, this.paint);
        canvas.drawLine(this.width - (this.unit * 12), this.height, this.width - (this.unit * 12), this.height - ((this.height * 5) / 100.0f), this.paint);
        canvas.drawLine(this.width - (this.unit * 14.5f), this.height, this.width - (this.unit * 14.5f), this.height - ((this.height * 7) / 100.0f), this.paint);
        this.path.reset();
        CurveMath.moveTo(this.height * 9, 100.0f, this.height, this.path, this.width - (this.unit * 13.5f));
        DrawUtils.lineTo(this.height * 7, 100.0f, this.height, this.path, this.width - (this.unit * 14.5f));
        DrawUtils.lineTo(this.height * 9, 100.0f, this.height, this.path, this.width - (this.unit * 15.5f));
        canvas.drawPath(this.path, this.paint);
        canvas.drawLine(this.width - (this.unit * 17), this.height, this.width - (this.unit * 17), this.height - ((this.height * 5) / 100.0f), this.paint);
        this.path.reset();
        CurveMath.moveTo(this.height * 13, 100.0f, this.height, this.path, this.width - (this.unit * 11.5f));
        DrawUtils.lineTo(this.height * 15, 100.0f, this.height, this.path, this.width - (this.unit * 13));
        DrawUtils.lineTo(this.height * 20, 100.0f, this.height, this.path, this.width - (this.unit * 13));
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.moveTo(this.width - (this.unit * 10), this.height);
        this.path.lineTo(this.width - (this.unit * 10), this.height - ((this.height * 10) / 100.0f) + this.unit / 2.0f);
        this.path.lineTo(this.width - (this.unit * 14), this.height - ((this.height * 15) / 100.0f) + this.unit / 2.0f);
        DrawUtils.lineTo(this.height * 17, 100.0f, this.height, this.path, this.width - (this.unit * 14));
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.moveTo(this.width - (this.unit * 9), this.height);
        DrawUtils.lineTo(this.height * 10, 100.0f, this.height, this.path, this.width - (this.unit * 9));
        DrawUtils.lineTo(this.height * 13, 100.0f, this.height, this.path, this.width - (this.unit * 11.5f));
        DrawUtils.lineTo(this.height * 15, 100.0f, this.height, this.path, this.width - (this.unit * 9));
        DrawUtils.lineTo(this.height * 20, 100.0f, this.height, this.path, this.width - (this.unit * 9));
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        CurveMath.moveTo(this.unit * 3, 2.0f, CurveMath.subtractPercent(this.height, 2.5f, 100.0f, this.height), this.path, this.width - (this.unit * 5.5f));
        this.path.lineTo(this.width - (this.unit * 7), this.height - ((this.height * 6) / 100.0f) - this.unit);
        DrawUtils.lineTo(this.height * 13, 100.0f, this.height, this.path, this.width - (this.unit * 7));
        canvas.drawPath(this.path, this.paint);
        canvas.drawLine(this.width - (this.unit * 8), this.height, this.width - (this.unit * 8), this.height - ((this.height * 7) / 100.0f), this.paint);
        this.path.reset();
        this.path.moveTo(this.width - (this.unit * 7), this.height);
        DrawUtils.lineTo(this.unit, 2.0f, CurveMath.subtractPercent(this.height, 2.5f, 100.0f, this.height), this.path, this.width - (this.unit * 7));
        DrawUtils.lineTo(this.unit, 2.0f, this.height - ((this.height * 5) / 100.0f), this.path, this.width - (this.unit * 4.5f));
        DrawUtils.lineTo(this.height * 12, 100.0f, this.height, this.path, this.width - (this.unit * 4.5f));
        canvas.drawPath(this.path, this.paint);
        canvas.drawLine(this.width - (this.unit / 2.0f), this.height, this.width - (this.unit / 2.0f), this.height - ((this.height * 10) / 100.0f), this.paint);
        canvas.drawLine(this.width - (this.unit * 2), this.height, this.width - (this.unit * 2), this.height - ((this.height * 10) / 100.0f), this.paint);
        this.path.reset();
        this.path.moveTo(this.width - (this.unit * 6), this.height);
        this.path.lineTo(this.width - (this.unit * 6), this.height - ((this.height * 2.5f) / 100.0f));
        DrawUtils.lineTo(this.height * 5, 100.0f, this.height, this.path, this.width - (this.unit * 3.5f));
        DrawUtils.lineTo(this.height * 8, 100.0f, this.height, this.path, this.width - (this.unit * 3.5f));
        canvas.drawPath(this.path, this.paint);

        // Trace end points along the top edge
        this.paint.setStrokeWidth(((float) this.unit) / 3.0f);
        // Small-dot centres are ints; unit / 2 is integer division, so unit 27 gives x = 13 here
        // while the matching trace at the left edge sits at 13.5.
        drawSmallDot(this.unit * 9, this.height * 20 / 100, canvas);
        drawSmallDot(this.unit / 2, this.height * 10 / 100, canvas);
        // The (int) cast truncates; unit 27 gives 27 * 12.5 = 337.5, which becomes 337.
        drawSmallDot((int) (this.unit * 12.5f), this.height * 9 / 100, canvas);
        // Dot y values use integer math too: height 1921 gives 1921 * 5 / 100 = 96, where the
        // trace's float end is 96.05.
        drawSmallDot(this.unit * 16, this.height * 5 / 100, canvas);
        drawSmallDot((int) (this.unit * 14.5f), this.height * 9 / 100, canvas);
        drawSmallDot(this.unit * 11, this.height * 5 / 100, canvas);
        drawSmallDot(this.unit * 2, this.height * 10 / 100, canvas);
        drawSmallDot((int) (this.unit * 3.5f), this.height * 8 / 100, canvas);
        drawSmallDot((int) (this.unit * 4.5f), this.height * 12 / 100, canvas);
        drawSmallDot(this.unit * 7, this.height * 13 / 100, canvas);
        drawSmallDot(this.unit * 12, this.height * 20 / 100, canvas);
        drawSmallDot(this.unit * 13, this.height * 17 / 100, canvas);
        drawSmallDot(this.unit * 14, this.height * 17 / 100, canvas);
        drawSmallDot(this.unit * 15, this.height * 20 / 100, canvas);
        drawSmallDot((int) (this.unit * 20.5f), this.height * 20 / 100, canvas);
        // Right-side dot x values are width minus the same unit multiples used by the right-side
        // traces, so each ring sits on a trace end.
        drawSmallDot(this.width - (this.unit * 16), this.height * 20 / 100, canvas);
        drawSmallDot((int) (this.width - (this.unit * 18.5f)), this.height * 20 / 100, canvas);
        drawSmallDot(this.width - (this.unit * 15), this.height * 17 / 100, canvas);
        drawSmallDot(this.width - (this.unit * 12), this.height * 5 / 100, canvas);
        drawSmallDot((int) (this.width - (this.unit * 13.5f)), this.height * 9 / 100, canvas);
        drawSmallDot((int) (this.width - (this.unit * 15.5f)), this.height * 9 / 100, canvas);
        drawSmallDot(this.width - (this.unit * 17), this.height * 5 / 100, canvas);
        drawSmallDot(this.width - (this.unit * 13), this.height * 20 / 100, canvas);
        drawSmallDot(this.width - (this.unit * 14), this.height * 17 / 100, canvas);
        drawSmallDot(this.width - (this.unit * 9), this.height * 20 / 100, canvas);
        drawSmallDot(this.width - (this.unit * 7), this.height * 13 / 100, canvas);
        drawSmallDot(this.width - (this.unit * 8), this.height * 7 / 100, canvas);
        drawSmallDot((int) (this.width - (this.unit * 4.5f)), this.height * 12 / 100, canvas);
        drawSmallDot(this.width - (this.unit / 2), this.height * 10 / 100, canvas);
        drawSmallDot(this.width - (this.unit * 2), this.height * 10 / 100, canvas);
        drawSmallDot((int) (this.width - (this.unit * 3.5f)), this.height * 8 / 100, canvas);

        // Trace end points along the bottom edge
        drawSmallDot(this.unit * 9, this.height - this.height * 20 / 100, canvas);
        // Each bottom dot repeats a top dot's x, with y = height minus that dot's top offset, in
        // the same order as the top list.
        drawSmallDot(this.unit / 2, this.height - this.height * 10 / 100, canvas);
        drawSmallDot((int) (this.unit * 12.5f), this.height - this.height * 9 / 100, canvas);
        drawSmallDot(this.unit * 16, this.height - this.height * 5 / 100, canvas);
        drawSmallDot((int) (this.unit * 14.5f), this.height - this.height * 9 / 100, canvas);
        drawSmallDot(this.unit * 11, this.height - this.height * 5 / 100, canvas);
        drawSmallDot(this.unit * 2, this.height - this.height * 10 / 100, canvas);
        drawSmallDot((int) (this.unit * 3.5f), this.height - this.height * 8 / 100, canvas);
        drawSmallDot((int) (this.unit * 4.5f), this.height - this.height * 12 / 100, canvas);
        drawSmallDot(this.unit * 7, this.height - this.height * 13 / 100, canvas);
        drawSmallDot(this.unit * 12, this.height - this.height * 20 / 100, canvas);
        drawSmallDot(this.unit * 13, this.height - this.height * 17 / 100, canvas);
        drawSmallDot(this.unit * 14, this.height - this.height * 17 / 100, canvas);
        drawSmallDot(this.unit * 15, this.height - this.height * 20 / 100, canvas);
        // unit 27 gives (int)(553.5) = 553 for x, and height 1920 gives 1920 - 384 = 1536 for y.
        drawSmallDot((int) (this.unit * 20.5f), this.height - this.height * 20 / 100, canvas);
        drawSmallDot(this.width - (this.unit * 16), this.height - this.height * 20 / 100, canvas);
        drawSmallDot((int) (this.width - (this.unit * 18.5f)), this.height - this.height * 20 / 100, canvas);
        drawSmallDot(this.width - (this.unit * 15), this.height - this.height * 17 / 100, canvas);
        drawSmallDot(this.width - (this.unit * 12), this.height - this.height * 5 / 100, canvas);
        drawSmallDot((int) (this.width - (this.unit * 13.5f)), this.height - this.height * 9 / 100, canvas);
        drawSmallDot((int) (this.width - (this.unit * 15.5f)), this.height - this.height * 9 / 100, canvas);
        drawSmallDot(this.width - (this.unit * 17), this.height - this.height * 5 / 100, canvas);
        drawSmallDot(this.width - (this.unit * 13), this.height - this.height * 20 / 100, canvas);
        drawSmallDot(this.width - (this.unit * 14), this.height - this.height * 17 / 100, canvas);
        drawSmallDot(this.width - (this.unit * 9), this.height - this.height * 20 / 100, canvas);
        drawSmallDot(this.width - (this.unit * 7), this.height - this.height * 13 / 100, canvas);
        drawSmallDot(this.width - (this.unit * 8), this.height - this.height * 7 / 100, canvas);
        // The cast applies after subtracting from width; width 1080 and unit 27 give (int)(1080 -
        // 121.5) = 958.
        drawSmallDot((int) (this.width - (this.unit * 4.5f)), this.height - this.height * 12 / 100, canvas);
        drawSmallDot(this.width - (this.unit / 2), this.height - this.height * 10 / 100, canvas);
        drawSmallDot(this.width - (this.unit * 2), this.height - this.height * 10 / 100, canvas);
        drawSmallDot((int) (this.width - (this.unit * 3.5f)), this.height - this.height * 8 / 100, canvas);

        // Central circuit figure
        this.paint.setStrokeWidth((float) this.unit);
        // The central loop uses a full-unit stroke, four times thicker than the edge traces; the
        // paint is still in STROKE style here.
        this.path.reset();
        // First of six polylines. Five of the joins leave a 2-unit gap between one path's end and
        // the next path's start, and the join between the fourth and fifth paths leaves 3.5 units.
        this.path.moveTo(this.unit * 1.5f + this.centerX, this.centerY - this.unit * 10.5f);
        this.path.lineTo(this.unit * 1.5f + this.centerX, this.centerY);
        this.path.lineTo(this.unit * 4.5f + this.centerX, this.centerY);
        this.path.lineTo(this.unit * 4.5f + this.centerX, this.centerY - this.unit * 10.5f);
        this.path.lineTo(this.unit * 7.5f + this.centerX, this.centerY - this.unit * 10.5f);
        this.path.lineTo(this.unit * 7.5f + this.centerX, this.centerY - this.unit * 6.5f);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        // Starts 2 units below where the previous path stopped (-4.5 against -6.5 units from
        // centre), leaving a gap in the same column.
        this.path.moveTo(this.unit * 7.5f + this.centerX, this.centerY - this.unit * 4.5f);
        this.path.lineTo(this.unit * 7.5f + this.centerX, this.centerY);
        this.path.lineTo(this.unit * 10.5f + this.centerX, this.centerY);
        this.path.lineTo(this.unit * 10.5f + this.centerX, this.centerY - (this.unit * 9));
        this.path.lineTo(this.unit * 13.5f + this.centerX, this.centerY - (this.unit * 9));
        // Stops 3.5 units below the centre; the next path resumes at 5.5 units, a 2-unit gap.
        this.path.lineTo(this.unit * 13.5f + this.centerX, this.centerY + this.unit * 3.5f);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.moveTo(this.unit * 13.5f + this.centerX, this.centerY + this.unit * 5.5f);
        this.path.lineTo(this.unit * 13.5f + this.centerX, this.centerY + this.unit * 10.5f);
        this.path.lineTo(this.unit * 10.5f + this.centerX, this.centerY + this.unit * 13.5f);
        // Ends 2.5 units left of centre on the bottom line; the next path resumes at 4.5 units
        // left, 2 units further along.
        this.path.lineTo(this.centerX - (this.unit * 2.5f), this.centerY + this.unit * 13.5f);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.moveTo(this.centerX - (this.unit * 4.5f), this.centerY + this.unit * 13.5f);
        this.path.lineTo(this.centerX - (this.unit * 10.5f), this.centerY + this.unit * 13.5f);
        this.path.lineTo(this.centerX - (this.unit * 13.5f), this.centerY + this.unit * 9.5f);
        // Stops at the centre height; the next path resumes 3.5 units above it, the one wider gap
        // in the loop.
        this.path.lineTo(this.centerX - (this.unit * 13.5f), this.centerY);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.moveTo(this.centerX - (this.unit * 13.5f), this.centerY - this.unit * 3.5f);
        this.path.lineTo(this.centerX - (this.unit * 10.5f), this.centerY - this.unit * 3.5f);
        this.path.lineTo(this.centerX - (this.unit * 10.5f), this.centerY + this.unit * 5.5f);
        this.path.lineTo(this.centerX - (this.unit * 7.5f), this.centerY + this.unit * 5.5f);
        this.path.lineTo(this.centerX - (this.unit * 7.5f), this.centerY - this.unit * 10.5f);
        this.path.lineTo(this.centerX - (this.unit * 4.5f), this.centerY - this.unit * 10.5f);
        // Ends at 8.5 units above centre; the final path resumes at 6.5 units, closing in on the
        // same column from below.
        this.path.lineTo(this.centerX - (this.unit * 4.5f), this.centerY - this.unit * 8.5f);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.moveTo(this.centerX - (this.unit * 4.5f), this.centerY - this.unit * 6.5f);
        this.path.lineTo(this.centerX - (this.unit * 4.5f), this.centerY);
        this.path.lineTo(this.centerX - (this.unit * 1.5f), this.centerY);
        this.path.lineTo(this.centerX - (this.unit * 1.5f), this.centerY - this.unit * 14.5f);
        this.path.lineTo(this.unit * 1.5f + this.centerX, this.centerY - this.unit * 14.5f);
        // Ends at 12.5 units above centre, 2 units short of where the first path started at 10.5,
        // which closes the loop up to one last gap.
        this.path.lineTo(this.unit * 1.5f + this.centerX, this.centerY - this.unit * 12.5f);
        canvas.drawPath(this.path, this.paint);
        // The style switches to FILL only after all strokes are drawn; moving it earlier would
        // turn later paths into filled shapes.
        this.paint.setStyle(Paint.Style.FILL);
        // Each of the six dots sits on the end point of one of the six paths, in path order, with
        // radius one unit; the casts truncate fractional pixels, so centre 540 and unit 27 give x
        // = (int)(742.5) = 742.
        drawDot((int) (this.unit * 7.5f + this.centerX), (int) (this.centerY - (this.unit * 6.5f)), canvas);
        drawDot((int) (this.unit * 13.5f + this.centerX), (int) (this.unit * 3.5f + this.centerY), canvas);
        drawDot((int) (this.centerX - (this.unit * 2.5f)), (int) (this.unit * 13.5f + this.centerY), canvas);
        drawDot((int) (this.centerX - (this.unit * 13.5f)), this.centerY, canvas);
        drawDot((int) (this.centerX - (this.unit * 4.5f)), (int) (this.centerY - (this.unit * 8.5f)), canvas);
        // The last dot marks the end of the sixth path, 12.5 units above centre on the column 1.5
        // units right of centreX, where that path ends before the first path's start.
        drawDot((int) (this.unit * 1.5f + this.centerX), (int) (this.centerY - (this.unit * 12.5f)), canvas);
    }
}
