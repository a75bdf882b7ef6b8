/*
 * Paints a scalable line-art figure on an opaque black background. The figure has a filled block
 * with two raised tabs, straight pins and bent leads below it, and three small outlined rectangles
 * with legs on each side. Above the block rise two branching trees of polylines that end in dots
 * or small squares. The constructor fixes a three-slot colour array from either a caller-given RGB
 * suffix or a built-in palette, and setOpacity later rebuilds that array around the same suffix
 * and redraws. onDraw styles the two shared paints, draws the base in slot 2, then calls drawIcon,
 * which recolours both paints to slot 1 and draws the trees; both rewrite the same scratch fields,
 * so their order matters.
 */
package app.circuit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import common.AppUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * Every coordinate is centerX or centerY plus a multiple of a step derived from size, so the
 * figure grows with size in both directions while height moves only its vertical anchor. With size
 * 400 and height 700 the anchor sits at (200, 560), and the highest trace end lies 536 px above
 * it, 24 px below the top edge. A height below about 1.675 times size pushes the top markers out
 * of view.
 */
public final class ThemedIconView extends AbstractRingView {
    /**
     * Three #AARRGGBB strings handed to Color.parseColor. Slot 1 colours the traces drawn by
     * drawIcon and slot 2 the base drawn in onDraw, with slot 0 filled alongside them. setOpacity
     * swaps in a new array rather than editing this one.
     */
    public String[] colors;
    /**
     * Anti-aliased FILL paint for the solid block, the pin pads and the dot and square markers;
     * onDraw sets its colour to slot 2 and drawIcon then switches it to slot 1.
     */
    public Paint fillPaint;
    /**
     * Radius of the next trace-end circle, or half-side of the next end square, in drawIcon. Each
     * assignment stays in force for every marker drawn after it until the next one, so moving a
     * block of drawing code changes the size of the markers that follow it.
     */
    public float dotRadius;
    /**
     * Holds two different measures. onDraw sets it to size/120 as the half-width of pins and side
     * rectangles, and drawIcon then sets it to a tenth of size as the vertical step of the traces.
     * Each method assigns it before its first read, so neither method sees the other's value.
     */
    public float pointSize;
    /**
     * Base length from which stroke width, step sizes and marker radii are all derived; nothing in
     * this class assigns it after the constructor.
     */
    public int size;
    /**
     * Anti-aliased paint for every outline and polyline. Its STROKE style and width are set only
     * in onDraw, and its colour is set first to slot 2 there and then to slot 1 in drawIcon.
     */
    public final Paint strokePaint;
    /**
     * View height as given to the constructor; drawing reads it only to place centerY at 80
     * percent of it, leaving all widths and lengths to size.
     */
    public final int height;
    /**
     * lastX and lastY hold the centre of the pad, rectangle or end square about to be drawn, so
     * its four edges can be written as offsets from one point; they carry no meaning from one draw
     * to the next.
     */
    public float lastX;
    public float lastY;
    /**
     * Horizontal step of drawIcon and the single step of onDraw: 5 percent of size, so 20 px when
     * size is 400. Both methods recompute it before use.
     */
    public float unit;
    /**
     * Horizontal anchor at half of size; trace x values are centerX minus a multiple of unit for
     * the left tree and plus one for the right tree.
     */
    public float centerX;
    /**
     * Vertical anchor at 80 percent of height. Android's canvas y axis grows downward, so centerY
     * minus a term lies above the anchor: the base and pins reach below it and the traces rise
     * from it.
     */
    public float centerY;
    /**
     * One Path reused by every polyline. reset() before each moveTo clears the previous figure;
     * without it each drawPath would stroke all earlier segments again.
     */
    public final Path path;
    /**
     * Integer size/35, so any size below 35 gives 0; onDraw divides it by 7 for the stroke width.
     */
    public int strokeUnit;
    /**
     * The custom suffix, or the RGB of the palette entry. setOpacity appends it to entries 0
     * and 1.
     */
    public String colorSuffix;

    /**
     * colorIndex picks a palette entry; the value -1 together with a non-null colorSuffix selects
     * the custom colour instead, and highAlpha matters only in that custom case. The suffix is not
     * checked here: one that is not six hex digits makes Color.parseColor throw
     * IllegalArgumentException later, on the first draw.
     */
    public ThemedIconView(Context context, int size, int height, int colorIndex, String colorSuffix, boolean highAlpha) {
        super(context);
        System.currentTimeMillis();
        // Worked cases: (-1, "FF8800") takes this branch; (-1, null) falls through to the palette
        // and, since -1 is below 0, gets entry 0; (3, "FF8800") also uses the palette, and the
        // given suffix is replaced by entry 3's RGB.
        if ((colorIndex == -1) && (colorSuffix != null)) {
            this.colorSuffix = colorSuffix;
            if (highAlpha) {
                // Higher-alpha set: slot 0 gets alpha 0x4D and slots 1 and 2 get 0x59, so traces
                // and base come out more opaque than in the other branch. Slot 2 is white at the
                // same alpha as slot 1, not the custom RGB.
                this.colors = new String[]{("#4D" + colorSuffix), ("#59" + colorSuffix), "#59ffffff"};
            } else {
                // Lower-alpha set, 0x15 for slot 0 and 0x20 for slots 1 and 2, with slot 2 again
                // white.
                this.colors = new String[]{("#15" + colorSuffix), ("#20" + colorSuffix), ("#20ffffff")};
            }
        } else {
            // Palette branch; getPossibleColorList builds a new list on each call.
            List<String[]> colorList = getPossibleColorList();
            // Any index outside 0 to size()-1 falls back to entry 0. With the 20 built-in entries,
            // 20, 25 or -3 all give entry 0, while 19 gives the last one.
            if ((colorList == null) || (colorIndex < 0) || (colorIndex >= colorList.size())) {
                this.colors = colorList.get(0);
            } else {
                this.colors = colorList.get(colorIndex);
            }
            // A palette entry holds one colour, which then serves every slot the drawing reads.
            this.colors = new String[]{this.colors[0], this.colors[0], this.colors[0]};
            // Drops the '#' and the two alpha digits: "#30FFCD02".substring(3) is "FFCD02", the
            // six RGB digits that setOpacity later prefixes with a new alpha. Unlike the custom
            // branch, slot 2 here holds the palette colour, so the base matches the traces until
            // setOpacity turns slot 2 white.
            this.colorSuffix = this.colors[0].substring(3);
        }
        // Integer division: size 700 gives 20 and a stroke width of 20/7, about 2.86 px, in
        // onDraw, while size 34 gives 0, which Android draws as a one-pixel hairline.
        this.strokeUnit = (size / 35);
        this.path = new Path();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, so diagonal trace segments and small circles get
        // smoothed edges; fillPaint below is built the same way.
        this.strokePaint = new Paint(1);
        this.size = size;
        this.height = height;
        this.fillPaint = new Paint(1);
        new RectF();
        new CornerPathEffect((float) size / 2.0F * 3.0F);
    }

    /**
     * Rebuilds all three colour slots around colorSuffix, with alpha digits from
     * AppUtils.toAlphaHex, then redraws. Each resulting string has to be '#', two hex digits and
     * six hex digits for Color.parseColor to accept it at the next draw.
     */
    @Override
    public final void setOpacity(int level) {
        String[] newColors = new String[3];
        // Slot 0 uses level minus 5, so a level of 20 pairs toAlphaHex(15) here with
        // toAlphaHex(20) in the other slots; a level of 5 or less hands toAlphaHex zero or a
        // negative number.
        newColors[0] = ("#" + AppUtils.toAlphaHex(level - 5) + this.colorSuffix);
        // Slot 1, the trace colour drawIcon reads, keeps the suffix's RGB at the requested level.
        newColors[1] = ("#" + AppUtils.toAlphaHex(level) + this.colorSuffix);
        // Slot 2, which onDraw uses for the block, pins and side parts, is white at the same level
        // whatever the suffix, so after this call a palette-built view draws its base white rather
        // than in its palette colour.
        newColors[2] = ("#" + AppUtils.toAlphaHex(level) + "ffffff");
        // A fresh array replaces the old one instead of being written into, so code still holding
        // the previous array sees its colours unchanged.
        this.colors = newColors;
        // Schedules onDraw so the new colours appear; without it they would show only when
        // something else invalidated the view.
        invalidate();
    }

    // Draws the branching traces on both sides above the base shape, each ending in a dot or square.
    public final void drawIcon(Canvas canvas) {
        // Switches both shared paints from slot 2, set by onDraw, to slot 1. Only the colour
        // changes, so strokes keep the STROKE style and width onDraw gave them; before any onDraw
        // has run, strokePaint would still have Paint's default FILL style and zero width.
        this.strokePaint.setColor(Color.parseColor(this.colors[1]));
        this.fillPaint.setColor(Color.parseColor(this.colors[1]));
        // Recomputed here, with the anchors below, so this method depends only on size and height
        // and not on what onDraw left in these fields.
        this.unit = (5 * this.size / 100.0F);
        this.centerX = (this.size / 2.0F);
        this.centerY = (80 * this.height / 100.0F);
        // Vertical step of the traces, twice unit: size 400 gives unit 20 and pointSize 40, so a
        // factor of 5.0 on y means 200 px up while the same factor on x means 100 px across.
        this.pointSize = (10 * this.size / 100.0F);
        // Each block from here follows one pattern: reset the path, move to a start point, add
        // lineTo corners, stroke the path, then put a circle or square on its last point. Points
        // below are written as (units from centre, steps up); most branches start on a point of an
        // earlier trace so the tree reads as joined.
        this.path.reset();
        // Left trunk root: 0.7 unit left of centre is the middle of the left tab drawn in onDraw,
        // which spans 0.3 to 1.1 unit, and centerY lies inside the filled block. With size 400 and
        // height 700 it starts at (186, 560) and rises to (186, 460).
        this.path.moveTo(this.centerX - this.unit * 0.7F, this.centerY);
        this.path.lineTo(this.centerX - this.unit * 0.7F, this.centerY - this.pointSize * 2.5F);
        this.path.lineTo(this.centerX - this.unit * 2.0F, this.centerY - this.pointSize * 3.4F);
        this.path.lineTo(this.centerX - this.unit * 2.0F, this.centerY - this.pointSize * 5.0F);
        this.path.lineTo(this.centerX - this.unit * 3.5F, this.centerY - this.pointSize * 5.0F);
        this.path.lineTo(this.centerX - this.unit * 4.5F, this.centerY - this.pointSize * 5.5F);
        this.path.lineTo(this.centerX - this.unit * 6.4F, this.centerY - this.pointSize * 5.5F);
        this.path.lineTo(this.centerX - this.unit * 7.4F, this.centerY - this.pointSize * 6.0F);
        this.path.lineTo(this.centerX - this.unit * 8.1F, this.centerY - this.pointSize * 6.0F);
        canvas.drawPath(this.path, this.strokePaint);
        // size/50 (8 px at size 400) is the largest marker radius here, used for this first
        // trace's end dot.
        this.dotRadius = (this.size / 50.0F);
        canvas.drawCircle(this.centerX - this.unit * 8.3F, this.centerY - this.pointSize * 6.0F, this.dotRadius, this.fillPaint);
        this.path.reset();
        // Starts on the first trace's diagonal from (6.4, 5.5) to (7.4, 6.0); its midpoint is
        // exactly (6.9, 5.75), so the branch leaves from the middle of that segment.
        this.path.moveTo(this.centerX - this.unit * 6.9F, this.centerY - this.pointSize * 5.75F);
        this.path.lineTo(this.centerX - this.unit * 7.4F, this.centerY - this.pointSize * 5.75F);
        this.path.lineTo(this.centerX - this.unit * 7.4F, this.centerY - this.pointSize * 5.3F);
        this.path.lineTo(this.centerX - this.unit * 8.2F, this.centerY - this.pointSize * 5.3F);
        canvas.drawPath(this.path, this.strokePaint);
        // size/110, the smallest radius in this method, stays in force for this dot, the next one
        // and the square that closes the branch after it, until size/100 replaces it.
        this.dotRadius = (this.size / 110.0F);
        canvas.drawCircle(this.centerX - this.unit * 8.2F, this.centerY - this.pointSize * 5.3F, this.dotRadius, this.fillPaint);
        this.path.reset();
        // Short spur from the corner (7.4, 5.3) that the previous path turned at, ending in its
        // own dot.
        this.path.moveTo(this.centerX - this.unit * 7.4F, this.centerY - this.pointSize * 5.3F);
        this.path.lineTo(this.centerX - this.unit * 7.6F, this.centerY - this.pointSize * 5.0F);
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawCircle(this.centerX - this.unit * 7.6F, this.centerY - this.pointSize * 5.0F, this.dotRadius, this.fillPaint);
        this.path.reset();
        // Restarts from the same point as the branch two blocks up, (6.9, 5.75), and climbs
        // instead, so two branches fork from one spot.
        this.path.moveTo(this.centerX - this.unit * 6.9F, this.centerY - this.pointSize * 5.75F);
        this.path.lineTo(this.centerX - this.unit * 6.9F, this.centerY - this.pointSize * 6.4F);
        this.path.lineTo(this.centerX - this.unit * 7.5F, this.centerY - this.pointSize * 6.7F);
        canvas.drawPath(this.path, this.strokePaint);
        // This end gets a square rather than a dot: lastX and lastY keep its centre so the edges
        // are plus and minus dotRadius around it, a side of twice size/110.
        this.lastX = (this.centerX - this.unit * 7.5F);
        this.lastY = (this.centerY - this.pointSize * 6.7F);
        canvas.drawRect(this.lastX - this.dotRadius, this.lastY - this.dotRadius, this.lastX + this.dotRadius, this.lastY + this.dotRadius, this.fillPaint);
        this.path.reset();
        // Starts at (4.6, 5.5), on the first trace's flat run from 4.5 to 6.4 unit at 5.5 steps.
        this.path.moveTo(this.centerX - this.unit * 4.6F, this.centerY - this.pointSize * 5.5F);
        this.path.lineTo(this.centerX - this.unit * 5.2F, this.centerY - this.pointSize * 4.8F);
        this.path.lineTo(this.centerX - this.unit * 6.7F, this.centerY - this.pointSize * 4.8F);
        canvas.drawPath(this.path, this.strokePaint);
        // size/100 (4 px at size 400) is the common small-dot size; here it serves the next three
        // dots before size/60 takes over.
        this.dotRadius = (this.size / 100.0F);
        canvas.drawCircle(this.centerX - this.unit * 6.7F, this.centerY - this.pointSize * 4.8F, this.dotRadius, this.fillPaint);
        this.path.reset();
        this.path.moveTo(this.centerX - this.unit * 5.3F, this.centerY - this.pointSize * 4.8F);
        this.path.lineTo(this.centerX - this.unit * 5.5F, this.centerY - this.pointSize * 5.1F);
        this.path.lineTo(this.centerX - this.unit * 6.0F, this.centerY - this.pointSize * 5.1F);
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawCircle(this.centerX - this.unit * 6.0F, this.centerY - this.pointSize * 5.1F, this.dotRadius, this.fillPaint);
        this.path.reset();
        this.path.moveTo(this.centerX - this.unit * 5.4F, this.centerY - this.pointSize * 4.8F);
        this.path.lineTo(this.centerX - this.unit * 5.7F, this.centerY - this.pointSize * 4.4F);
        this.path.lineTo(this.centerX - this.unit * 6.5F, this.centerY - this.pointSize * 4.4F);
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawCircle(this.centerX - this.unit * 6.5F, this.centerY - this.pointSize * 4.4F, this.dotRadius, this.fillPaint);
        this.path.reset();
        // Longer branch from the same flat run at 5.0 unit, climbing to 7.7 steps; its end dot
        // uses the size/60 radius set just after the stroke.
        this.path.moveTo(this.centerX - this.unit * 5.0F, this.centerY - this.pointSize * 5.5F);
        this.path.lineTo(this.centerX - this.unit * 5.0F, this.centerY - this.pointSize * 6.0F);
        this.path.lineTo(this.centerX - this.unit * 6.9F, this.centerY - this.pointSize * 7.7F);
        canvas.drawPath(this.path, this.strokePaint);
        this.dotRadius = (this.size / 60.0F);
        canvas.drawCircle(this.centerX - this.unit * 6.9F, this.centerY - this.pointSize * 7.7F, this.dotRadius, this.fillPaint);
        this.path.reset();
        this.path.moveTo(this.centerX - this.unit * 6.3F, this.centerY - this.pointSize * 7.2F);
        this.path.lineTo(this.centerX - this.unit * 7.7F, this.centerY - this.pointSize * 7.2F);
        canvas.drawPath(this.path, this.strokePaint);
        this.dotRadius = (this.size / 100.0F);
        canvas.drawCircle(this.centerX - this.unit * 7.7F, this.centerY - this.pointSize * 7.2F, this.dotRadius, this.fillPaint);
        this.path.reset();
        // The odd 6.18 puts the start on the diagonal from (5.0, 6.0) to (6.9, 7.7): at 5.2 unit
        // it has moved 0.2 of 1.9 units across, so y = 6.0 + 1.7 × 0.2 / 1.9, about 6.18.
        this.path.moveTo(this.centerX - this.unit * 5.2F, this.centerY - this.pointSize * 6.18F);
        this.path.lineTo(this.centerX - this.unit * 5.2F, this.centerY - this.pointSize * 6.8F);
        this.path.lineTo(this.centerX - this.unit * 5.7F, this.centerY - this.pointSize * 7.3F);
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawCircle(this.centerX - this.unit * 5.7F, this.centerY - this.pointSize * 7.3F, this.dotRadius, this.fillPaint);
        this.path.reset();
        this.path.moveTo(this.centerX - this.unit * 5.2F, this.centerY - this.pointSize * 6.5F);
        this.path.lineTo(this.centerX - this.unit * 4.8F, this.centerY - this.pointSize * 6.8F);
        this.path.lineTo(this.centerX - this.unit * 4.8F, this.centerY - this.pointSize * 7.0F);
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawCircle(this.centerX - this.unit * 4.8F, this.centerY - this.pointSize * 7.0F, this.dotRadius, this.fillPaint);
        this.path.reset();
        this.path.moveTo(this.centerX - this.unit * 5.6F, this.centerY - this.pointSize * 5.5F);
        this.path.lineTo(this.centerX - this.unit * 6.2F, this.centerY - this.pointSize * 6.0F);
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawCircle(this.centerX - this.unit * 6.2F, this.centerY - this.pointSize * 6.0F, this.dotRadius, this.fillPaint);
        this.path.reset();
        // Starts at (4.0, 5.25), the midpoint of the first trace's diagonal from (3.5, 5.0) to
        // (4.5, 5.5), and ends in a size/60 dot.
        this.path.moveTo(this.centerX - this.unit * 4.0F, this.centerY - this.pointSize * 5.25F);
        this.path.lineTo(this.centerX - this.unit * 4.0F, this.centerY - this.pointSize * 5.8F);
        this.path.lineTo(this.centerX - this.unit * 4.5F, this.centerY - this.pointSize * 6.1F);
        this.path.lineTo(this.centerX - this.unit * 4.5F, this.centerY - this.pointSize * 6.5F);
        canvas.drawPath(this.path, this.strokePaint);
        this.dotRadius = (this.size / 60.0F);
        canvas.drawCircle(this.centerX - this.unit * 4.5F, this.centerY - this.pointSize * 6.5F, this.dotRadius, this.fillPaint);
        this.path.reset();
        // The left trunk is stroked as several paths that share end points; this one continues
        // upward from the first trace's corner at (0.7, 2.5).
        this.path.moveTo(this.centerX - this.unit * 0.7F, this.centerY - this.pointSize * 2.5F);
        this.path.lineTo(this.centerX - this.unit * 0.7F, this.centerY - this.pointSize * 3.7F);
        this.path.lineTo(this.centerX - this.unit * 1.3F, this.centerY - this.pointSize * 4.4F);
        this.path.lineTo(this.centerX - this.unit * 1.3F, this.centerY - this.pointSize * 6.5F);
        this.path.lineTo(this.centerX - this.unit * 2.2F, this.centerY - this.pointSize * 7.0F);
        this.path.lineTo(this.centerX - this.unit * 3.5F, this.centerY - this.pointSize * 7.0F);
        this.path.lineTo(this.centerX - this.unit * 5.0F, this.centerY - this.pointSize * 8.4F);
        this.path.lineTo(this.centerX - this.unit * 6.0F, this.centerY - this.pointSize * 8.4F);
        this.path.lineTo(this.centerX - this.unit * 7.0F, this.centerY - this.pointSize * 8.7F);
        canvas.drawPath(this.path, this.strokePaint);
        this.lastX = (this.centerX - this.unit * 7.0F);
        this.lastY = (this.centerY - this.pointSize * 8.7F);
        // Square end of the second trunk path with a half-side of size/90, about 4.44 px at size
        // 400, which also sizes the next two dots.
        this.dotRadius = (this.size / 90.0F);
        canvas.drawRect(this.lastX - this.dotRadius, this.lastY - this.dotRadius, this.lastX + this.dotRadius, this.lastY + this.dotRadius, this.fillPaint);
        this.path.reset();
        // This spur and the next both start at (5.8, 8.4) on the trunk path's flat run from 5.0 to
        // 6.0 unit, one bending lower and one higher.
        this.path.moveTo(this.centerX - this.unit * 5.8F, this.centerY - this.pointSize * 8.4F);
        this.path.lineTo(this.centerX - this.unit * 6.2F, this.centerY - this.pointSize * 8.1F);
        this.path.lineTo(this.centerX - this.unit * 6.7F, this.centerY - this.pointSize * 8.1F);
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawCircle(this.centerX - this.unit * 6.7F, this.centerY - this.pointSize * 8.1F, this.dotRadius, this.fillPaint);
        this.path.reset();
        this.path.moveTo(this.centerX - this.unit * 5.8F, this.centerY - this.pointSize * 8.4F);
        this.path.lineTo(this.centerX - this.unit * 6.2F, this.centerY - this.pointSize * 8.7F);
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawCircle(this.centerX - this.unit * 6.2F, this.centerY - this.pointSize * 8.7F, this.dotRadius, this.fillPaint);
        this.path.reset();
        this.path.moveTo(this.centerX - this.unit * 5.2F, this.centerY - this.pointSize * 8.4F);
        this.path.lineTo(this.centerX - this.unit * 6.7F, this.centerY - this.pointSize * 9.5F);
        canvas.drawPath(this.path, this.strokePaint);
        this.dotRadius = (this.size / 50.0F);
        canvas.drawCircle(this.centerX - this.unit * 6.7F, this.centerY - this.pointSize * 9.5F, this.dotRadius, this.fillPaint);
        this.path.reset();
        // Starts at (5.5, 8.6), on the diagonal just drawn from (5.2, 8.4) to (6.7, 9.5): 0.3 of
        // its 1.5 units across gives y = 8.4 + 1.1 × 0.2 = 8.62.
        this.path.moveTo(this.centerX - this.unit * 5.5F, this.centerY - this.pointSize * 8.6F);
        this.path.lineTo(this.centerX - this.unit * 5.5F, this.centerY - this.pointSize * 9.7F);
        this.path.lineTo(this.centerX - this.unit * 6.3F, this.centerY - this.pointSize * 10.3F);
        canvas.drawPath(this.path, this.strokePaint);
        this.lastX = (this.centerX - this.unit * 6.3F);
        this.lastY = (this.centerY - this.pointSize * 10.3F);
        // size/85 sizes only this square; size/100 replaces it straight after.
        this.dotRadius = (this.size / 85.0F);
        canvas.drawRect(this.lastX - this.dotRadius, this.lastY - this.dotRadius, this.lastX + this.dotRadius, this.lastY + this.dotRadius, this.fillPaint);
        this.path.reset();
        // 9.78 lands on the previous path's diagonal from (5.5, 9.7) to (6.3, 10.3): at 5.6 unit,
        // an eighth of the way across, y is 9.7 + 0.6 / 8 = 9.775.
        this.path.moveTo(this.centerX - this.unit * 5.6F, this.centerY - this.pointSize * 9.78F);
        this.path.lineTo(this.centerX - this.unit * 5.6F, this.centerY - this.pointSize * 10.4F);
        this.path.lineTo(this.centerX - this.unit * 6.0F, this.centerY - this.pointSize * 10.7F);
        canvas.drawPath(this.path, this.strokePaint);
        this.dotRadius = (this.size / 100.0F);
        canvas.drawCircle(this.centerX - this.unit * 6.0F, this.centerY - this.pointSize * 10.7F, this.dotRadius, this.fillPaint);
        this.path.reset();
        // Starts at (5.5, 8.8), on the vertical run two blocks up that goes from 8.6 to 9.7 steps
        // at 5.5 unit.
        this.path.moveTo(this.centerX - this.unit * 5.5F, this.centerY - this.pointSize * 8.8F);
        this.path.lineTo(this.centerX - this.unit * 5.1F, this.centerY - this.pointSize * 9.0F);
        this.path.lineTo(this.centerX - this.unit * 5.1F, this.centerY - this.pointSize * 9.4F);
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawCircle(this.centerX - this.unit * 5.1F, this.centerY - this.pointSize * 9.4F, this.dotRadius, this.fillPaint);
        this.path.reset();
        // Branch from (4.0, 7.5), on the trunk path's diagonal from (3.5, 7.0) to (5.0, 8.4): a
        // third of the way across, y is 7.0 + 1.4 / 3, about 7.47.
        this.path.moveTo(this.centerX - this.unit * 4.0F, this.centerY - this.pointSize * 7.5F);
        this.path.lineTo(this.centerX - this.unit * 4.0F, this.centerY - this.pointSize * 9.5F);
        this.path.lineTo(this.centerX - this.unit * 4.5F, this.centerY - this.pointSize * 10.0F);
        this.path.lineTo(this.centerX - this.unit * 4.5F, this.centerY - this.pointSize * 10.7F);
        this.path.lineTo(this.centerX - this.unit * 5.3F, this.centerY - this.pointSize * 11.3F);
        canvas.drawPath(this.path, this.strokePaint);
        // size/80 is used for this one end dot; size/100 follows.
        this.dotRadius = (this.size / 80.0F);
        canvas.drawCircle(this.centerX - this.unit * 5.3F, this.centerY - this.pointSize * 11.3F, this.dotRadius, this.fillPaint);
        this.path.reset();
        // Starts at (4.75, 10.9), on the diagonal just drawn from (4.5, 10.7) to (5.3, 11.3): a
        // quarter of the way across gives y = 10.7 + 0.6 / 4 = 10.85.
        this.path.moveTo(this.centerX - this.unit * 4.75F, this.centerY - this.pointSize * 10.9F);
        this.path.lineTo(this.centerX - this.unit * 4.75F, this.centerY - this.pointSize * 11.5F);
        this.path.lineTo(this.centerX - this.unit * 5.3F, this.centerY - this.pointSize * 11.9F);
        canvas.drawPath(this.path, this.strokePaint);
        this.dotRadius = (this.size / 100.0F);
        canvas.drawCircle(this.centerX - this.unit * 5.3F, this.centerY - this.pointSize * 11.9F, this.dotRadius, this.fillPaint);
        this.path.reset();
        this.path.moveTo(this.centerX - this.unit * 4.75F, this.centerY - this.pointSize * 11.0F);
        this.path.lineTo(this.centerX - this.unit * 4.2F, this.centerY - this.pointSize * 11.4F);
        this.path.lineTo(this.centerX - this.unit * 4.2F, this.centerY - this.pointSize * 11.8F);
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawCircle(this.centerX - this.unit * 4.2F, this.centerY - this.pointSize * 11.8F, this.dotRadius, this.fillPaint);
        this.path.reset();
        // Short horizontal spur off the vertical run at 4.5 unit, which spans 10.0 to 10.7 steps.
        this.path.moveTo(this.centerX - this.unit * 4.5F, this.centerY - this.pointSize * 10.5F);
        this.path.lineTo(this.centerX - this.unit * 5.0F, this.centerY - this.pointSize * 10.5F);
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawCircle(this.centerX - this.unit * 5.0F, this.centerY - this.pointSize * 10.5F, this.dotRadius, this.fillPaint);
        this.path.reset();
        // This branch and the next leave the vertical run at 4.0 unit (7.5 to 9.5 steps) at 8.1
        // and 8.5 steps, one bending outward and one inward.
        this.path.moveTo(this.centerX - this.unit * 4.0F, this.centerY - this.pointSize * 8.1F);
        this.path.lineTo(this.centerX - this.unit * 4.5F, this.centerY - this.pointSize * 8.5F);
        this.path.lineTo(this.centerX - this.unit * 4.5F, this.centerY - this.pointSize * 9.0F);
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawCircle(this.centerX - this.unit * 4.5F, this.centerY - this.pointSize * 9.0F, this.dotRadius, this.fillPaint);
        this.path.reset();
        this.path.moveTo(this.centerX - this.unit * 4.0F, this.centerY - this.pointSize * 8.5F);
        this.path.lineTo(this.centerX - this.unit * 3.5F, this.centerY - this.pointSize * 9.0F);
        this.path.lineTo(this.centerX - this.unit * 3.5F, this.centerY - this.pointSize * 9.5F);
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawCircle(this.centerX - this.unit * 3.5F, this.centerY - this.pointSize * 9.5F, this.dotRadius, this.fillPaint);
        this.path.reset();
        // From (2.5, 7.0) on the trunk path's flat run at 7.0 steps, 2.2 to 3.5 unit; the next
        // block forks from this path's vertical at 7.5 steps.
        this.path.moveTo(this.centerX - this.unit * 2.5F, this.centerY - this.pointSize * 7.0F);
        this.path.lineTo(this.centerX - this.unit * 2.5F, this.centerY - this.pointSize * 8.0F);
        this.path.lineTo(this.centerX - this.unit * 3.0F, this.centerY - this.pointSize * 8.4F);
        this.path.lineTo(this.centerX - this.unit * 3.0F, this.centerY - this.pointSize * 8.8F);
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawCircle(this.centerX - this.unit * 3.0F, this.centerY - this.pointSize * 8.8F, this.dotRadius, this.fillPaint);
        this.path.reset();
        this.path.moveTo(this.centerX - this.unit * 2.5F, this.centerY - this.pointSize * 7.5F);
        this.path.lineTo(this.centerX - this.unit * 2.0F, this.centerY - this.pointSize * 8.0F);
        this.path.lineTo(this.centerX - this.unit * 2.0F, this.centerY - this.pointSize * 8.5F);
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawCircle(this.centerX - this.unit * 2.0F, this.centerY - this.pointSize * 8.5F, this.dotRadius, this.fillPaint);
        this.path.reset();
        // From the trunk's vertical run at 1.3 unit (4.4 to 6.5 steps); this spur and the next
        // share the 6.0-step level and end in dots side by side at 2.5 and 3.3 unit.
        this.path.moveTo(this.centerX - this.unit * 1.3F, this.centerY - this.pointSize * 6.0F);
        this.path.lineTo(this.centerX - this.unit * 2.2F, this.centerY - this.pointSize * 6.0F);
        this.path.lineTo(this.centerX - this.unit * 2.5F, this.centerY - this.pointSize * 6.4F);
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawCircle(this.centerX - this.unit * 2.5F, this.centerY - this.pointSize * 6.4F, this.dotRadius, this.fillPaint);
        this.path.reset();
        this.path.moveTo(this.centerX - this.unit * 2.2F, this.centerY - this.pointSize * 6.0F);
        this.path.lineTo(this.centerX - this.unit * 2.9F, this.centerY - this.pointSize * 6.0F);
        this.path.lineTo(this.centerX - this.unit * 3.3F, this.centerY - this.pointSize * 6.4F);
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawCircle(this.centerX - this.unit * 3.3F, this.centerY - this.pointSize * 6.4F, this.dotRadius, this.fillPaint);
        this.path.reset();
        // Third piece of the left trunk, starting at the previous piece's corner (0.7, 3.7) and
        // running up to a size/60 dot at 12.5 steps.
        this.path.moveTo(this.centerX - this.unit * 0.7F, this.centerY - this.pointSize * 3.7F);
        this.path.lineTo(this.centerX - this.unit * 0.7F, this.centerY - this.pointSize * 9.0F);
        this.path.lineTo(this.centerX - this.unit * 3.0F, this.centerY - this.pointSize * 10.8F);
        this.path.lineTo(this.centerX - this.unit * 3.0F, this.centerY - this.pointSize * 11.5F);
        this.path.lineTo(this.centerX - this.unit * 4.3F, this.centerY - this.pointSize * 12.5F);
        canvas.drawPath(this.path, this.strokePaint);
        this.dotRadius = (this.size / 60.0F);
        canvas.drawCircle(this.centerX - this.unit * 4.3F, this.centerY - this.pointSize * 12.5F, this.dotRadius, this.fillPaint);
        this.path.reset();
        // 11.88 places the start on the diagonal from (3.0, 11.5) to (4.3, 12.5): at 3.5 unit it
        // is 0.5 / 1.3 of the way, so y = 11.5 + 1.0 × 0.5 / 1.3, about 11.88.
        this.path.moveTo(this.centerX - this.unit * 3.5F, this.centerY - this.pointSize * 11.88F);
        this.path.lineTo(this.centerX - this.unit * 3.5F, this.centerY - this.pointSize * 12.5F);
        canvas.drawPath(this.path, this.strokePaint);
        this.dotRadius = (this.size / 100.0F);
        canvas.drawCircle(this.centerX - this.unit * 3.5F, this.centerY - this.pointSize * 12.5F, this.dotRadius, this.fillPaint);
        this.path.reset();
        // Vertical spur from the corner (3.0, 11.5), capped with a large size/50 dot.
        this.path.moveTo(this.centerX - this.unit * 3.0F, this.centerY - this.pointSize * 11.5F);
        this.path.lineTo(this.centerX - this.unit * 3.0F, this.centerY - this.pointSize * 12.9F);
        canvas.drawPath(this.path, this.strokePaint);
        this.dotRadius = (this.size / 50.0F);
        canvas.drawCircle(this.centerX - this.unit * 3.0F, this.centerY - this.pointSize * 13.0F, this.dotRadius, this.fillPaint);
        this.path.reset();
        // From the same vertical at 12.0 steps; the next two blocks form a small fork at 11.0
        // steps on the vertical below (10.8 to 11.5) and at 11.4 steps on the spur that fork
        // creates.
        this.path.moveTo(this.centerX - this.unit * 3.0F, this.centerY - this.pointSize * 12.0F);
        this.path.lineTo(this.centerX - this.unit * 2.5F, this.centerY - this.pointSize * 12.4F);
        this.path.lineTo(this.centerX - this.unit * 2.5F, this.centerY - this.pointSize * 12.7F);
        canvas.drawPath(this.path, this.strokePaint);
        this.dotRadius = (this.size / 100.0F);
        canvas.drawCircle(this.centerX - this.unit * 2.5F, this.centerY - this.pointSize * 12.7F, this.dotRadius, this.fillPaint);
        this.path.reset();
        this.path.moveTo(this.centerX - this.unit * 3.0F, this.centerY - this.pointSize * 11.0F);
        this.path.lineTo(this.centerX - this.unit * 2.5F, this.centerY - this.pointSize * 11.4F);
        this.path.lineTo(this.centerX - this.unit * 2.5F, this.centerY - this.pointSize * 11.8F);
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawCircle(this.centerX - this.unit * 2.5F, this.centerY - this.pointSize * 11.8F, this.dotRadius, this.fillPaint);
        this.path.reset();
        this.path.moveTo(this.centerX - this.unit * 2.5F, this.centerY - this.pointSize * 11.4F);
        this.path.lineTo(this.centerX - this.unit * 2.0F, this.centerY - this.pointSize * 11.8F);
        this.path.lineTo(this.centerX - this.unit * 2.0F, this.centerY - this.pointSize * 12.1F);
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawCircle(this.centerX - this.unit * 2.0F, this.centerY - this.pointSize * 12.1F, this.dotRadius, this.fillPaint);
        this.path.reset();
        // The start (1.4, 9.55) is on the trunk's diagonal from (0.7, 9.0) to (3.0, 10.8): 0.7 of
        // its 2.3 units across, y = 9.0 + 1.8 × 0.7 / 2.3, about 9.548. This path zigzags up to
        // 13.2 steps and gets a size/50 dot.
        this.path.moveTo(this.centerX - this.unit * 1.4F, this.centerY - this.pointSize * 9.55F);
        this.path.lineTo(this.centerX - this.unit * 1.4F, this.centerY - this.pointSize * 10.6F);
        this.path.lineTo(this.centerX - this.unit * 0.9F, this.centerY - this.pointSize * 11.0F);
        this.path.lineTo(this.centerX - this.unit * 0.9F, this.centerY - this.pointSize * 12.0F);
        this.path.lineTo(this.centerX - this.unit * 1.4F, this.centerY - this.pointSize * 12.4F);
        this.path.lineTo(this.centerX - this.unit * 1.4F, this.centerY - this.pointSize * 13.2F);
        canvas.drawPath(this.path, this.strokePaint);
        this.dotRadius = (this.size / 50.0F);
        canvas.drawCircle(this.centerX - this.unit * 1.4F, this.centerY - this.pointSize * 13.2F, this.dotRadius, this.fillPaint);
        this.path.reset();
        this.path.moveTo(this.centerX - this.unit * 1.4F, this.centerY - this.pointSize * 12.6F);
        // Plain unit is a factor of 1.0, so this spur ends one unit left of centre.
        this.path.lineTo(this.centerX - this.unit, this.centerY - this.pointSize * 12.8F);
        canvas.drawPath(this.path, this.strokePaint);
        this.dotRadius = (this.size / 100.0F);
        canvas.drawCircle(this.centerX - this.unit, this.centerY - this.pointSize * 12.8F, this.dotRadius, this.fillPaint);
        this.path.reset();
        // Spur from the zigzag's corner (0.9, 12.0), reaching 13.4 steps, the highest end anywhere
        // in the figure.
        this.path.moveTo(this.centerX - this.unit * 0.9F, this.centerY - this.pointSize * 12.0F);
        this.path.lineTo(this.centerX - this.unit * 0.6F, this.centerY - this.pointSize * 12.3F);
        this.path.lineTo(this.centerX - this.unit * 0.6F, this.centerY - this.pointSize * 13.0F);
        this.path.lineTo(this.centerX - this.unit * 0.3F, this.centerY - this.pointSize * 13.4F);
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawCircle(this.centerX - this.unit * 0.3F, this.centerY - this.pointSize * 13.4F, this.dotRadius, this.fillPaint);
        this.path.reset();
        // This spur and the next leave the zigzag's vertical at 0.9 unit (11.0 to 12.0 steps), one
        // to each side.
        this.path.moveTo(this.centerX - this.unit * 0.9F, this.centerY - this.pointSize * 11.5F);
        this.path.lineTo(this.centerX - this.unit * 0.3F, this.centerY - this.pointSize * 11.8F);
        this.path.lineTo(this.centerX - this.unit * 0.3F, this.centerY - this.pointSize * 12.0F);
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawCircle(this.centerX - this.unit * 0.3F, this.centerY - this.pointSize * 12.0F, this.dotRadius, this.fillPaint);
        this.path.reset();
        this.path.moveTo(this.centerX - this.unit * 0.9F, this.centerY - this.pointSize * 11.2F);
        this.path.lineTo(this.centerX - this.unit * 1.3F, this.centerY - this.pointSize * 11.5F);
        this.path.lineTo(this.centerX - this.unit * 1.3F, this.centerY - this.pointSize * 11.8F);
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawCircle(this.centerX - this.unit * 1.3F, this.centerY - this.pointSize * 11.8F, this.dotRadius, this.fillPaint);

        // Right tree: the same block pattern with centerX plus multiples of unit. Its factors
        // follow the left tree closely but not exactly (the first trace here rises 3.5 steps
        // before turning, against 2.5 on the left), so edits to one side do not carry over to the
        // other.
        this.path.reset();
        // Right trunk root in the middle of the right tab, 0.7 unit right of centre, again
        // starting inside the filled block.
        this.path.moveTo(this.centerX + this.unit * 0.7F, this.centerY);
        this.path.lineTo(this.centerX + this.unit * 0.7F, this.centerY - this.pointSize * 3.5F);
        this.path.lineTo(this.centerX + this.unit * 2.0F, this.centerY - this.pointSize * 4.2F);
        this.path.lineTo(this.centerX + this.unit * 4.0F, this.centerY - this.pointSize * 4.2F);
        this.path.lineTo(this.centerX + this.unit * 4.6F, this.centerY - this.pointSize * 4.7F);
        this.path.lineTo(this.centerX + this.unit * 6.0F, this.centerY - this.pointSize * 4.7F);
        this.path.lineTo(this.centerX + this.unit * 6.6F, this.centerY - this.pointSize * 5.2F);
        this.path.lineTo(this.centerX + this.unit * 8.0F, this.centerY - this.pointSize * 5.2F);
        canvas.drawPath(this.path, this.strokePaint);
        // dotRadius is set to size/50 here because the left tree's last value, size/100, would
        // otherwise still be in force.
        this.dotRadius = (this.size / 50.0F);
        canvas.drawCircle(this.centerX + this.unit * 8.0F, this.centerY - this.pointSize * 5.2F, this.dotRadius, this.fillPaint);
        this.path.reset();
        this.path.moveTo(this.centerX + this.unit * 6.2F, this.centerY - this.pointSize * 4.9F);
        this.path.lineTo(this.centerX + this.unit * 6.9F, this.centerY - this.pointSize * 4.9F);
        this.path.lineTo(this.centerX + this.unit * 6.9F, this.centerY - this.pointSize * 4.4F);
        this.path.lineTo(this.centerX + this.unit * 7.6F, this.centerY - this.pointSize * 4.4F);
        canvas.drawPath(this.path, this.strokePaint);
        // size/100 stays in force for the next six markers, the square among them, until size/60
        // is set.
        this.dotRadius = (this.size / 100.0F);
        canvas.drawCircle(this.centerX + this.unit * 7.6F, this.centerY - this.pointSize * 4.4F, this.dotRadius, this.fillPaint);
        this.path.reset();
        this.path.moveTo(this.centerX + this.unit * 6.9F, this.centerY - this.pointSize * 4.4F);
        this.path.lineTo(this.centerX + this.unit * 7.4F, this.centerY - this.pointSize * 4.1F);
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawCircle(this.centerX + this.unit * 7.4F, this.centerY - this.pointSize * 4.1F, this.dotRadius, this.fillPaint);
        this.path.reset();
        this.path.moveTo(this.centerX + this.unit * 6.2F, this.centerY - this.pointSize * 4.9F);
        this.path.lineTo(this.centerX + this.unit * 6.2F, this.centerY - this.pointSize * 5.6F);
        this.path.lineTo(this.centerX + this.unit * 7.0F, this.centerY - this.pointSize * 5.9F);
        canvas.drawPath(this.path, this.strokePaint);
        // Square end, sized by the size/100 radius still in force.
        this.lastX = (this.centerX + this.unit * 7.0F);
        this.lastY = (this.centerY - this.pointSize * 5.9F);
        canvas.drawRect(this.lastX - this.dotRadius, this.lastY - this.dotRadius, this.lastX + this.dotRadius, this.lastY + this.dotRadius, this.fillPaint);
        this.path.reset();
        this.path.moveTo(this.centerX + this.unit * 4.5F, this.centerY - this.pointSize * 4.6F);
        this.path.lineTo(this.centerX + this.unit * 5.2F, this.centerY - this.pointSize * 4.0F);
        this.path.lineTo(this.centerX + this.unit * 6.5F, this.centerY - this.pointSize * 4.0F);
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawCircle(this.centerX + this.unit * 6.5F, this.centerY - this.pointSize * 4.0F, this.dotRadius, this.fillPaint);
        this.path.reset();
        this.path.moveTo(this.centerX + this.unit * 5.3F, this.centerY - this.pointSize * 4.0F);
        this.path.lineTo(this.centerX + this.unit * 5.5F, this.centerY - this.pointSize * 4.3F);
        this.path.lineTo(this.centerX + this.unit * 6.0F, this.centerY - this.pointSize * 4.3F);
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawCircle(this.centerX + this.unit * 6.0F, this.centerY - this.pointSize * 4.3F, this.dotRadius, this.fillPaint);
        this.path.reset();
        this.path.moveTo(this.centerX + this.unit * 5.4F, this.centerY - this.pointSize * 4.0F);
        this.path.lineTo(this.centerX + this.unit * 5.7F, this.centerY - this.pointSize * 3.6F);
        this.path.lineTo(this.centerX + this.unit * 6.5F, this.centerY - this.pointSize * 3.6F);
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawCircle(this.centerX + this.unit * 6.5F, this.centerY - this.pointSize * 3.6F, this.dotRadius, this.fillPaint);
        this.path.reset();
        // From (5.0, 4.7), on the first trace's flat run from 4.6 to 6.0 unit, a long diagonal out
        // to 7.8 unit with a size/60 dot.
        this.path.moveTo(this.centerX + this.unit * 5.0F, this.centerY - this.pointSize * 4.7F);
        this.path.lineTo(this.centerX + this.unit * 5.0F, this.centerY - this.pointSize * 5.4F);
        this.path.lineTo(this.centerX + this.unit * 7.8F, this.centerY - this.pointSize * 7.2F);
        canvas.drawPath(this.path, this.strokePaint);
        this.dotRadius = (this.size / 60.0F);
        canvas.drawCircle(this.centerX + this.unit * 7.8F, this.centerY - this.pointSize * 7.2F, this.dotRadius, this.fillPaint);
        this.path.reset();
        this.path.moveTo(this.centerX + this.unit * 7.0F, this.centerY - this.pointSize * 6.7F);
        this.path.lineTo(this.centerX + this.unit * 8.0F, this.centerY - this.pointSize * 6.7F);
        canvas.drawPath(this.path, this.strokePaint);
        this.dotRadius = (this.size / 100.0F);
        canvas.drawCircle(this.centerX + this.unit * 8.0F, this.centerY - this.pointSize * 6.7F, this.dotRadius, this.fillPaint);
        this.path.reset();
        this.path.moveTo(this.centerX + this.unit * 5.2F, this.centerY - this.pointSize * 5.5F);
        this.path.lineTo(this.centerX + this.unit * 5.2F, this.centerY - this.pointSize * 6.2F);
        this.path.lineTo(this.centerX + this.unit * 5.8F, this.centerY - this.pointSize * 6.6F);
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawCircle(this.centerX + this.unit * 5.8F, this.centerY - this.pointSize * 6.6F, this.dotRadius, this.fillPaint);
        this.path.reset();
        this.path.moveTo(this.centerX + this.unit * 5.2F, this.centerY - this.pointSize * 5.8F);
        this.path.lineTo(this.centerX + this.unit * 4.8F, this.centerY - this.pointSize * 6.1F);
        this.path.lineTo(this.centerX + this.unit * 4.8F, this.centerY - this.pointSize * 6.5F);
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawCircle(this.centerX + this.unit * 4.8F, this.centerY - this.pointSize * 6.5F, this.dotRadius, this.fillPaint);
        this.path.reset();
        // (3.5, 4.2) sits on the trunk's flat run at 4.2 steps, 2.0 to 4.0 unit.
        this.path.moveTo(this.centerX + this.unit * 3.5F, this.centerY - this.pointSize * 4.2F);
        this.path.lineTo(this.centerX + this.unit * 3.5F, this.centerY - this.pointSize * 4.8F);
        this.path.lineTo(this.centerX + this.unit * 4.2F, this.centerY - this.pointSize * 5.4F);
        this.path.lineTo(this.centerX + this.unit * 4.2F, this.centerY - this.pointSize * 6.0F);
        canvas.drawPath(this.path, this.strokePaint);
        this.dotRadius = (this.size / 60.0F);
        canvas.drawCircle(this.centerX + this.unit * 4.2F, this.centerY - this.pointSize * 6.0F, this.dotRadius, this.fillPaint);
        this.path.reset();
        // Second piece of the right trunk, from the first piece's corner (0.7, 3.5).
        this.path.moveTo(this.centerX + this.unit * 0.7F, this.centerY - this.pointSize * 3.5F);
        this.path.lineTo(this.centerX + this.unit * 0.7F, this.centerY - this.pointSize * 4.0F);
        this.path.lineTo(this.centerX + this.unit * 1.3F, this.centerY - this.pointSize * 4.4F);
        this.path.lineTo(this.centerX + this.unit * 1.3F, this.centerY - this.pointSize * 6.0F);
        this.path.lineTo(this.centerX + this.unit * 2.2F, this.centerY - this.pointSize * 6.5F);
        this.path.lineTo(this.centerX + this.unit * 3.5F, this.centerY - this.pointSize * 6.5F);
        this.path.lineTo(this.centerX + this.unit * 5.5F, this.centerY - this.pointSize * 7.8F);
        this.path.lineTo(this.centerX + this.unit * 6.5F, this.centerY - this.pointSize * 7.8F);
        this.path.lineTo(this.centerX + this.unit * 7.3F, this.centerY - this.pointSize * 8.2F);
        canvas.drawPath(this.path, this.strokePaint);
        this.lastX = (this.centerX + this.unit * 7.3F);
        this.lastY = (this.centerY - this.pointSize * 8.2F);
        // size/90 half-side for this square, kept for the next two dots.
        this.dotRadius = (this.size / 90.0F);
        canvas.drawRect(this.lastX - this.dotRadius, this.lastY - this.dotRadius, this.lastX + this.dotRadius, this.lastY + this.dotRadius, this.fillPaint);
        this.path.reset();
        this.path.moveTo(this.centerX + this.unit * 6.4F, this.centerY - this.pointSize * 7.8F);
        this.path.lineTo(this.centerX + this.unit * 6.7F, this.centerY - this.pointSize * 7.6F);
        this.path.lineTo(this.centerX + this.unit * 7.5F, this.centerY - this.pointSize * 7.6F);
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawCircle(this.centerX + this.unit * 7.5F, this.centerY - this.pointSize * 7.6F, this.dotRadius, this.fillPaint);
        this.path.reset();
        this.path.moveTo(this.centerX + this.unit * 6.0F, this.centerY - this.pointSize * 7.8F);
        this.path.lineTo(this.centerX + this.unit * 6.4F, this.centerY - this.pointSize * 8.2F);
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawCircle(this.centerX + this.unit * 6.4F, this.centerY - this.pointSize * 8.2F, this.dotRadius, this.fillPaint);
        this.path.reset();
        // (5.5, 7.8) is the corner where the trunk piece turns flat; from it a diagonal runs out
        // to a size/50 dot at (7.0, 9.2).
        this.path.moveTo(this.centerX + this.unit * 5.5F, this.centerY - this.pointSize * 7.8F);
        this.path.lineTo(this.centerX + this.unit * 7.0F, this.centerY - this.pointSize * 9.2F);
        canvas.drawPath(this.path, this.strokePaint);
        this.dotRadius = (this.size / 50.0F);
        canvas.drawCircle(this.centerX + this.unit * 7.0F, this.centerY - this.pointSize * 9.2F, this.dotRadius, this.fillPaint);
        this.path.reset();
        // 8.26 puts the start on that diagonal from (5.5, 7.8) to (7.0, 9.2): a third of the way
        // across, y = 7.8 + 1.4 / 3, about 8.27.
        this.path.moveTo(this.centerX + this.unit * 6.0F, this.centerY - this.pointSize * 8.26F);
        this.path.lineTo(this.centerX + this.unit * 6.0F, this.centerY - this.pointSize * 9.5F);
        this.path.lineTo(this.centerX + this.unit * 7.0F, this.centerY - this.pointSize * 10.2F);
        canvas.drawPath(this.path, this.strokePaint);
        this.lastX = (this.centerX + this.unit * 7.0F);
        this.lastY = (this.centerY - this.pointSize * 10.2F);
        // size/90 is set again for this square because size/50 came in between.
        this.dotRadius = (this.size / 90.0F);
        canvas.drawRect(this.lastX - this.dotRadius, this.lastY - this.dotRadius, this.lastX + this.dotRadius, this.lastY + this.dotRadius, this.fillPaint);
        this.path.reset();
        this.path.moveTo(this.centerX + this.unit * 6.0F, this.centerY - this.pointSize * 9.5F);
        this.path.lineTo(this.centerX + this.unit * 6.0F, this.centerY - this.pointSize * 10.3F);
        this.path.lineTo(this.centerX + this.unit * 6.5F, this.centerY - this.pointSize * 10.7F);
        canvas.drawPath(this.path, this.strokePaint);
        this.dotRadius = (this.size / 100.0F);
        canvas.drawCircle(this.centerX + this.unit * 6.5F, this.centerY - this.pointSize * 10.7F, this.dotRadius, this.fillPaint);
        this.path.reset();
        // Starts on the vertical from 8.26 to 9.5 steps at 6.0 unit and bends back toward the
        // centre.
        this.path.moveTo(this.centerX + this.unit * 6.0F, this.centerY - this.pointSize * 8.8F);
        this.path.lineTo(this.centerX + this.unit * 5.4F, this.centerY - this.pointSize * 9.0F);
        this.path.lineTo(this.centerX + this.unit * 5.4F, this.centerY - this.pointSize * 9.4F);
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawCircle(this.centerX + this.unit * 5.4F, this.centerY - this.pointSize * 9.4F, this.dotRadius, this.fillPaint);
        this.path.reset();
        // From (4.5, 7.2), near the middle of the trunk piece's diagonal from (3.5, 6.5) to (5.5,
        // 7.8), where y = 6.5 + 1.3 / 2 = 7.15.
        this.path.moveTo(this.centerX + this.unit * 4.5F, this.centerY - this.pointSize * 7.2F);
        this.path.lineTo(this.centerX + this.unit * 4.5F, this.centerY - this.pointSize * 9.2F);
        this.path.lineTo(this.centerX + this.unit * 5.0F, this.centerY - this.pointSize * 9.7F);
        this.path.lineTo(this.centerX + this.unit * 5.0F, this.centerY - this.pointSize * 10.4F);
        this.path.lineTo(this.centerX + this.unit * 5.8F, this.centerY - this.pointSize * 11.0F);
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawCircle(this.centerX + this.unit * 5.8F, this.centerY - this.pointSize * 11.0F, this.dotRadius, this.fillPaint);
        this.path.reset();
        // 10.55 lies on the previous path's diagonal from (5.0, 10.4) to (5.8, 11.0): a quarter of
        // the way across, y = 10.4 + 0.6 / 4 = 10.55.
        this.path.moveTo(this.centerX + this.unit * 5.2F, this.centerY - this.pointSize * 10.55F);
        this.path.lineTo(this.centerX + this.unit * 5.2F, this.centerY - this.pointSize * 11.2F);
        this.path.lineTo(this.centerX + this.unit * 5.8F, this.centerY - this.pointSize * 11.6F);
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawCircle(this.centerX + this.unit * 5.8F, this.centerY - this.pointSize * 11.6F, this.dotRadius, this.fillPaint);
        this.path.reset();
        this.path.moveTo(this.centerX + this.unit * 5.2F, this.centerY - this.pointSize * 10.65F);
        this.path.lineTo(this.centerX + this.unit * 4.8F, this.centerY - this.pointSize * 10.9F);
        this.path.lineTo(this.centerX + this.unit * 4.8F, this.centerY - this.pointSize * 11.5F);
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawCircle(this.centerX + this.unit * 4.8F, this.centerY - this.pointSize * 11.5F, this.dotRadius, this.fillPaint);
        this.path.reset();
        this.path.moveTo(this.centerX + this.unit * 5.0F, this.centerY - this.pointSize * 10.0F);
        this.path.lineTo(this.centerX + this.unit * 5.5F, this.centerY - this.pointSize * 10.0F);
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawCircle(this.centerX + this.unit * 5.5F, this.centerY - this.pointSize * 10.0F, this.dotRadius, this.fillPaint);
        this.path.reset();
        // This branch and the next leave the vertical at 4.5 unit (7.2 to 9.2 steps) at 7.9 and
        // 8.5 steps, bending outward and inward.
        this.path.moveTo(this.centerX + this.unit * 4.5F, this.centerY - this.pointSize * 7.9F);
        this.path.lineTo(this.centerX + this.unit * 5.0F, this.centerY - this.pointSize * 8.4F);
        this.path.lineTo(this.centerX + this.unit * 5.0F, this.centerY - this.pointSize * 8.9F);
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawCircle(this.centerX + this.unit * 5.0F, this.centerY - this.pointSize * 8.9F, this.dotRadius, this.fillPaint);
        this.path.reset();
        this.path.moveTo(this.centerX + this.unit * 4.5F, this.centerY - this.pointSize * 8.5F);
        this.path.lineTo(this.centerX + this.unit * 4.0F, this.centerY - this.pointSize * 9.0F);
        this.path.lineTo(this.centerX + this.unit * 4.0F, this.centerY - this.pointSize * 9.5F);
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawCircle(this.centerX + this.unit * 4.0F, this.centerY - this.pointSize * 9.5F, this.dotRadius, this.fillPaint);
        this.path.reset();
        // (2.5, 6.5) lies on the trunk's flat run at 6.5 steps, 2.2 to 3.5 unit; the next block
        // forks from this path's vertical at 7.0 steps.
        this.path.moveTo(this.centerX + this.unit * 2.5F, this.centerY - this.pointSize * 6.5F);
        this.path.lineTo(this.centerX + this.unit * 2.5F, this.centerY - this.pointSize * 7.5F);
        this.path.lineTo(this.centerX + this.unit * 3.0F, this.centerY - this.pointSize * 7.9F);
        this.path.lineTo(this.centerX + this.unit * 3.0F, this.centerY - this.pointSize * 8.3F);
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawCircle(this.centerX + this.unit * 3.0F, this.centerY - this.pointSize * 8.3F, this.dotRadius, this.fillPaint);
        this.path.reset();
        this.path.moveTo(this.centerX + this.unit * 2.5F, this.centerY - this.pointSize * 7.0F);
        this.path.lineTo(this.centerX + this.unit * 2.0F, this.centerY - this.pointSize * 7.5F);
        this.path.lineTo(this.centerX + this.unit * 2.0F, this.centerY - this.pointSize * 8.0F);
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawCircle(this.centerX + this.unit * 2.0F, this.centerY - this.pointSize * 8.0F, this.dotRadius, this.fillPaint);
        this.path.reset();
        // From the trunk's vertical at 1.3 unit (4.4 to 6.0 steps); with the next block it puts
        // two dots side by side at 5.4 steps.
        this.path.moveTo(this.centerX + this.unit * 1.3F, this.centerY - this.pointSize * 5.0F);
        this.path.lineTo(this.centerX + this.unit * 2.2F, this.centerY - this.pointSize * 5.0F);
        this.path.lineTo(this.centerX + this.unit * 2.5F, this.centerY - this.pointSize * 5.4F);
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawCircle(this.centerX + this.unit * 2.5F, this.centerY - this.pointSize * 5.4F, this.dotRadius, this.fillPaint);
        this.path.reset();
        this.path.moveTo(this.centerX + this.unit * 2.2F, this.centerY - this.pointSize * 5.0F);
        this.path.lineTo(this.centerX + this.unit * 2.9F, this.centerY - this.pointSize * 5.0F);
        this.path.lineTo(this.centerX + this.unit * 3.3F, this.centerY - this.pointSize * 5.4F);
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawCircle(this.centerX + this.unit * 3.3F, this.centerY - this.pointSize * 5.4F, this.dotRadius, this.fillPaint);
        this.path.reset();
        // Third piece of the right trunk, from the corner (0.7, 4.0) up to a size/50 dot at 12.4
        // steps.
        this.path.moveTo(this.centerX + this.unit * 0.7F, this.centerY - this.pointSize * 4.0F);
        this.path.lineTo(this.centerX + this.unit * 0.7F, this.centerY - this.pointSize * 9.0F);
        this.path.lineTo(this.centerX + this.unit * 3.0F, this.centerY - this.pointSize * 10.8F);
        this.path.lineTo(this.centerX + this.unit * 3.0F, this.centerY - this.pointSize * 11.5F);
        this.path.lineTo(this.centerX + this.unit * 4.3F, this.centerY - this.pointSize * 12.4F);
        canvas.drawPath(this.path, this.strokePaint);
        this.dotRadius = (this.size / 50.0F);
        canvas.drawCircle(this.centerX + this.unit * 4.3F, this.centerY - this.pointSize * 12.4F, this.dotRadius, this.fillPaint);
        this.path.reset();
        this.path.moveTo(this.centerX + this.unit * 3.5F, this.centerY - this.pointSize * 11.88F);
        this.path.lineTo(this.centerX + this.unit * 3.5F, this.centerY - this.pointSize * 12.5F);
        canvas.drawPath(this.path, this.strokePaint);
        this.dotRadius = (this.size / 100.0F);
        canvas.drawCircle(this.centerX + this.unit * 3.5F, this.centerY - this.pointSize * 12.5F, this.dotRadius, this.fillPaint);
        this.path.reset();
        // Vertical spur from the corner (3.0, 11.5) ending in a size/50 dot; the three spurs after
        // it return to size/100 dots.
        this.path.moveTo(this.centerX + this.unit * 3.0F, this.centerY - this.pointSize * 11.5F);
        this.path.lineTo(this.centerX + this.unit * 3.0F, this.centerY - this.pointSize * 12.9F);
        canvas.drawPath(this.path, this.strokePaint);
        this.dotRadius = (this.size / 50.0F);
        canvas.drawCircle(this.centerX + this.unit * 3.0F, this.centerY - this.pointSize * 12.9F, this.dotRadius, this.fillPaint);
        this.path.reset();
        this.path.moveTo(this.centerX + this.unit * 3.0F, this.centerY - this.pointSize * 11.5F);
        this.path.lineTo(this.centerX + this.unit * 2.5F, this.centerY - this.pointSize * 11.9F);
        this.path.lineTo(this.centerX + this.unit * 2.5F, this.centerY - this.pointSize * 12.4F);
        canvas.drawPath(this.path, this.strokePaint);
        this.dotRadius = (this.size / 100.0F);
        canvas.drawCircle(this.centerX + this.unit * 2.5F, this.centerY - this.pointSize * 12.4F, this.dotRadius, this.fillPaint);
        this.path.reset();
        // Starts at the corner (3.0, 10.8) of the trunk piece; the next block forks from this
        // path's end vertical at 2.5 unit.
        this.path.moveTo(this.centerX + this.unit * 3.0F, this.centerY - this.pointSize * 10.8F);
        this.path.lineTo(this.centerX + this.unit * 2.5F, this.centerY - this.pointSize * 11.1F);
        this.path.lineTo(this.centerX + this.unit * 2.5F, this.centerY - this.pointSize * 11.5F);
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawCircle(this.centerX + this.unit * 2.5F, this.centerY - this.pointSize * 11.5F, this.dotRadius, this.fillPaint);
        this.path.reset();
        this.path.moveTo(this.centerX + this.unit * 2.5F, this.centerY - this.pointSize * 11.1F);
        this.path.lineTo(this.centerX + this.unit * 2.0F, this.centerY - this.pointSize * 11.4F);
        this.path.lineTo(this.centerX + this.unit * 2.0F, this.centerY - this.pointSize * 11.9F);
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawCircle(this.centerX + this.unit * 2.0F, this.centerY - this.pointSize * 11.9F, this.dotRadius, this.fillPaint);
        this.path.reset();
        // Same start as the left zigzag: (1.4, 9.55) lies on the diagonal from (0.7, 9.0) to (3.0,
        // 10.8), y = 9.0 + 1.8 × 0.7 / 2.3, about 9.548.
        this.path.moveTo(this.centerX + this.unit * 1.4F, this.centerY - this.pointSize * 9.55F);
        this.path.lineTo(this.centerX + this.unit * 1.4F, this.centerY - this.pointSize * 10.6F);
        this.path.lineTo(this.centerX + this.unit * 0.9F, this.centerY - this.pointSize * 11.0F);
        this.path.lineTo(this.centerX + this.unit * 0.9F, this.centerY - this.pointSize * 12.0F);
        this.path.lineTo(this.centerX + this.unit * 1.4F, this.centerY - this.pointSize * 12.4F);
        this.path.lineTo(this.centerX + this.unit * 1.4F, this.centerY - this.pointSize * 13.2F);
        canvas.drawPath(this.path, this.strokePaint);
        this.dotRadius = (this.size / 50.0F);
        canvas.drawCircle(this.centerX + this.unit * 1.4F, this.centerY - this.pointSize * 13.2F, this.dotRadius, this.fillPaint);
        this.path.reset();
        this.path.moveTo(this.centerX + this.unit * 1.4F, this.centerY - this.pointSize * 12.6F);
        // Plain unit, a factor of 1.0, as on the left side.
        this.path.lineTo(this.centerX + this.unit, this.centerY - this.pointSize * 12.8F);
        canvas.drawPath(this.path, this.strokePaint);
        this.dotRadius = (this.size / 100.0F);
        canvas.drawCircle(this.centerX + this.unit, this.centerY - this.pointSize * 12.8F, this.dotRadius, this.fillPaint);
        this.path.reset();
        // From the zigzag's corner (0.9, 12.0) up to 13.2 steps; the last two spurs leave the
        // vertical at 0.9 unit toward either side.
        this.path.moveTo(this.centerX + this.unit * 0.9F, this.centerY - this.pointSize * 12.0F);
        this.path.lineTo(this.centerX + this.unit * 0.6F, this.centerY - this.pointSize * 12.3F);
        this.path.lineTo(this.centerX + this.unit * 0.6F, this.centerY - this.pointSize * 13.2F);
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawCircle(this.centerX + this.unit * 0.6F, this.centerY - this.pointSize * 13.2F, this.dotRadius, this.fillPaint);
        this.path.reset();
        this.path.moveTo(this.centerX + this.unit * 0.9F, this.centerY - this.pointSize * 11.5F);
        this.path.lineTo(this.centerX + this.unit * 0.3F, this.centerY - this.pointSize * 11.8F);
        this.path.lineTo(this.centerX + this.unit * 0.3F, this.centerY - this.pointSize * 12.0F);
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawCircle(this.centerX + this.unit * 0.3F, this.centerY - this.pointSize * 12.0F, this.dotRadius, this.fillPaint);
        this.path.reset();
        this.path.moveTo(this.centerX + this.unit * 0.9F, this.centerY - this.pointSize * 11.2F);
        this.path.lineTo(this.centerX + this.unit * 1.3F, this.centerY - this.pointSize * 11.5F);
        this.path.lineTo(this.centerX + this.unit * 1.3F, this.centerY - this.pointSize * 11.8F);
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawCircle(this.centerX + this.unit * 1.3F, this.centerY - this.pointSize * 11.8F, this.dotRadius, this.fillPaint);
    }

    // Draws the filled base shape with its pins below and beside it, then the traces above via drawIcon.
    @Override
    public final void onDraw(Canvas canvas) {
        // super.onDraw runs before the opaque black fill below, so anything it paints is covered.
        super.onDraw(canvas);
        // Filling opaque black first each frame makes the translucent colours blend against black
        // rather than against whatever was drawn before.
        canvas.drawColor(Color.BLACK);
        // Only onDraw gives the paints their style and width; drawIcon changes just their colours,
        // so this setup has to stay ahead of the drawIcon call.
        this.strokePaint.setStyle(Paint.Style.STROKE);
        // With size 700, strokeUnit is 20 and the width is about 2.86 px; the float divisor keeps
        // the fraction.
        this.strokePaint.setStrokeWidth(this.strokeUnit / 7.0F);
        // Block, pins and side parts use slot 2; drawIcon later moves both paints to slot 1, and
        // this resets them on the next frame.
        this.strokePaint.setColor(Color.parseColor(this.colors[2]));
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setStrokeWidth(0);
        this.fillPaint.setColor(Color.parseColor(this.colors[2]));
        // Same anchors and unit that drawIcon computes: half of size across, 80 percent of height
        // down, 5 percent of size per unit; with size 400 and height 700 that is (200, 560) and 20
        // px.
        this.centerX = (this.size / 2.0F);
        this.centerY = (80 * this.height / 100.0F);
        this.unit = (5 * this.size / 100.0F);
        this.path.reset();
        // Outline of the block: its bottom edge runs at centerY + unit from 1.8 unit right to 1.8
        // unit left, the body reaches 2 units above centerY, and two tabs, 0.3 to 1.1 unit either
        // side of centre, rise to 4 units. At unit 20 the body is 72 px wide and 60 px tall, each
        // tab 16 by 40 px.
        this.path.moveTo(this.centerX + this.unit * 1.8F, this.centerY + this.unit);
        this.path.lineTo(this.centerX - this.unit * 1.8F, this.centerY + this.unit);
        this.path.lineTo(this.centerX - this.unit * 1.8F, this.centerY - this.unit * 2.0F);
        this.path.lineTo(this.centerX - this.unit * 1.1F, this.centerY - this.unit * 2.0F);
        this.path.lineTo(this.centerX - this.unit * 1.1F, this.centerY - this.unit * 4.0F);
        this.path.lineTo(this.centerX - this.unit * 0.3F, this.centerY - this.unit * 4.0F);
        this.path.lineTo(this.centerX - this.unit * 0.3F, this.centerY - this.unit * 2.0F);
        this.path.lineTo(this.centerX + this.unit * 0.3F, this.centerY - this.unit * 2.0F);
        this.path.lineTo(this.centerX + this.unit * 0.3F, this.centerY - this.unit * 4.0F);
        this.path.lineTo(this.centerX + this.unit * 1.1F, this.centerY - this.unit * 4.0F);
        this.path.lineTo(this.centerX + this.unit * 1.1F, this.centerY - this.unit * 2.0F);
        this.path.lineTo(this.centerX + this.unit * 1.8F, this.centerY - this.unit * 2.0F);
        // close() joins the last corner back to the start, giving the filled region its right edge
        // from 2 units above centerY down to the bottom edge.
        this.path.close();
        canvas.drawPath(this.path, this.fillPaint);
        // Two straight pins drop from the block's bottom edge at 1.7 and 1.1 unit right of centre,
        // 3 units down to centerY + 4 units.
        canvas.drawLine(this.centerX + this.unit * 1.7F, this.centerY + this.unit, this.centerX + this.unit * 1.7F, this.centerY + this.unit * 4.0F, this.strokePaint);
        canvas.drawLine(this.centerX + this.unit * 1.1F, this.centerY + this.unit, this.centerX + this.unit * 1.1F, this.centerY + this.unit * 4.0F, this.strokePaint);
        this.lastX = (this.centerX + this.unit * 1.7F);
        this.lastY = (this.centerY + this.unit * 4.0F);
        // Reused as the pins' half-width: size/120, about 3.33 px at size 400; drawIcon later
        // overwrites it with a tenth of size.
        this.pointSize = (this.size / 120.0F);
        // Filled pad centred on the pin tip, 2 pointSize wide and 4 pointSize tall, so it covers
        // the last 2 pointSize of the pin.
        canvas.drawRect(this.lastX - this.pointSize, this.lastY - this.pointSize * 2.0F, this.lastX + this.pointSize, this.lastY + this.pointSize * 2.0F, this.fillPaint);
        this.lastX = (this.centerX + this.unit * 1.1F);
        this.lastY = (this.centerY + this.unit * 4.0F);
        canvas.drawRect(this.lastX - this.pointSize, this.lastY - this.pointSize * 2.0F, this.lastX + this.pointSize, this.lastY + this.pointSize * 2.0F, this.fillPaint);

        this.path.reset();
        // Bent lead from the bottom edge at 0.5 unit left: down to 2.5 units below centerY, a
        // short diagonal out to 1.2 unit, then straight to 5 units below, one unit lower than the
        // straight pins.
        this.path.moveTo(this.centerX - this.unit / 2.0F, this.centerY + this.unit);
        this.path.lineTo(this.centerX - this.unit / 2.0F, this.centerY + this.unit * 2.5F);
        this.path.lineTo(this.centerX - this.unit * 1.2F, this.centerY + this.unit * 3.0F);
        this.path.lineTo(this.centerX - this.unit * 1.2F, this.centerY + this.unit * 5.0F);
        canvas.drawPath(this.path, this.strokePaint);
        this.lastX = (this.centerX - this.unit * 1.2F);
        this.lastY = (this.centerY + this.unit * 5.0F);
        canvas.drawRect(this.lastX - this.pointSize, this.lastY - this.pointSize * 2.0F, this.lastX + this.pointSize, this.lastY + this.pointSize * 2.0F, this.fillPaint);
        this.path.reset();
        // Same bend from 1.7 unit out to 2.6 unit left, also ending in a pad 5 units down.
        this.path.moveTo(this.centerX - this.unit * 1.7F, this.centerY + this.unit);
        this.path.lineTo(this.centerX - this.unit * 1.7F, this.centerY + this.unit * 2.5F);
        this.path.lineTo(this.centerX - this.unit * 2.6F, this.centerY + this.unit * 3.0F);
        this.path.lineTo(this.centerX - this.unit * 2.6F, this.centerY + this.unit * 5.0F);
        canvas.drawPath(this.path, this.strokePaint);
        this.lastX = (this.centerX - this.unit * 2.6F);
        this.lastY = (this.centerY + this.unit * 5.0F);
        canvas.drawRect(this.lastX - this.pointSize, this.lastY - this.pointSize * 2.0F, this.lastX + this.pointSize, this.lastY + this.pointSize * 2.0F, this.fillPaint);

        // Three outlined rectangles left of the block at 2.5, 3.0 and 3.5 unit, centred a seventh
        // of a unit above centerY and 4.4 pointSize tall; strokePaint draws only their edges.
        this.lastX = (this.centerX - this.unit * 2.5F);
        this.lastY = (this.centerY - this.unit / 7.0F);
        canvas.drawRect(this.lastX - this.pointSize, this.lastY - this.pointSize * 2.2F, this.lastX + this.pointSize, this.lastY + this.pointSize * 2.2F, this.strokePaint);
        this.lastX = (this.centerX - this.unit * 3.0F);
        canvas.drawRect(this.lastX - this.pointSize, this.lastY - this.pointSize * 2.2F, this.lastX + this.pointSize, this.lastY + this.pointSize * 2.2F, this.strokePaint);
        this.lastX = (this.centerX - this.unit * 3.5F);
        canvas.drawRect(this.lastX - this.pointSize, this.lastY - this.pointSize * 2.2F, this.lastX + this.pointSize, this.lastY + this.pointSize * 2.2F, this.strokePaint);
        // Three taller outlined rectangles on the right, centred on centerY and 6 pointSize tall;
        // at 2 pointSize wide and half a unit apart (6.67 px wide, 10 px apart at size 400) they
        // leave gaps between them.
        this.lastX = (this.centerX + this.unit * 2.5F);
        this.lastY = (this.centerY);
        canvas.drawRect(this.lastX - this.pointSize, this.lastY - this.pointSize * 3.0F, this.lastX + this.pointSize, this.lastY + this.pointSize * 3.0F, this.strokePaint);
        this.lastX = (this.centerX + this.unit * 3.0F);
        canvas.drawRect(this.lastX - this.pointSize, this.lastY - this.pointSize * 3.0F, this.lastX + this.pointSize, this.lastY + this.pointSize * 3.0F, this.strokePaint);
        this.lastX = (this.centerX + this.unit * 3.5F);
        canvas.drawRect(this.lastX - this.pointSize, this.lastY - this.pointSize * 3.0F, this.lastX + this.pointSize, this.lastY + this.pointSize * 3.0F, this.strokePaint);

        // Legs for the left rectangles: lastY is their bottom edge, the centre a seventh of a unit
        // above centerY plus the 2.2 pointSize half-height, so each leg starts where its rectangle
        // ends and runs 1.5 units down to a dot of radius pointSize.
        this.lastX = (this.centerX - this.unit * 2.5F);
        this.lastY = this.centerY - this.unit / 7.0F + this.pointSize * 2.2F;
        canvas.drawLine(this.lastX, this.lastY, this.lastX, this.lastY + this.unit * 1.5F, this.strokePaint);
        canvas.drawCircle(this.lastX, this.lastY + this.unit * 1.5F, this.pointSize, this.fillPaint);
        this.lastX = (this.centerX - this.unit * 3.0F);
        canvas.drawLine(this.lastX, this.lastY, this.lastX, this.lastY + this.unit * 1.5F, this.strokePaint);
        canvas.drawCircle(this.lastX, this.lastY + this.unit * 1.5F, this.pointSize, this.fillPaint);
        this.lastX = (this.centerX - this.unit * 3.5F);
        canvas.drawLine(this.lastX, this.lastY, this.lastX, this.lastY + this.unit * 1.5F, this.strokePaint);
        canvas.drawCircle(this.lastX, this.lastY + this.unit * 1.5F, this.pointSize, this.fillPaint);
        this.lastX = (this.centerX + this.unit * 2.5F);
        // The right legs start at the right rectangles' bottom edge, centerY + 3 pointSize, and
        // run 1.9 units down.
        this.lastY = (this.centerY + this.pointSize * 3.0F);
        canvas.drawLine(this.lastX, this.lastY, this.lastX, this.lastY + this.unit * 1.9F, this.strokePaint);
        canvas.drawCircle(this.lastX, this.lastY + this.unit * 1.9F, this.pointSize, this.fillPaint);
        this.lastX = (this.centerX + this.unit * 3.0F);
        canvas.drawLine(this.lastX, this.lastY, this.lastX, this.lastY + this.unit * 1.9F, this.strokePaint);
        canvas.drawCircle(this.lastX, this.lastY + this.unit * 1.9F, this.pointSize, this.fillPaint);
        this.lastX = (this.centerX + this.unit * 3.5F);
        canvas.drawLine(this.lastX, this.lastY, this.lastX, this.lastY + this.unit * 1.9F, this.strokePaint);
        canvas.drawCircle(this.lastX, this.lastY + this.unit * 1.9F, this.pointSize, this.fillPaint);

        // Drawn last so the traces lie over the block, whose filled body the trunks start inside;
        // since drawIcon re-derives its fields it needs nothing from the pin code except the paint
        // styles.
        drawIcon(canvas);

    }

    /**
     * Builds a new raw LinkedList of 20 one-element String arrays, each an 8-digit #AARRGGBB
     * colour with alpha 0x30, returned as List<String[]> by unchecked conversion. The constructor
     * reads element 0 of the chosen entry, and indices 0 to 19 are valid.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        LinkedList colorList = new LinkedList();
        // Entry 0, which the constructor also falls back to for any out-of-range index.
        colorList.add(new String[]{"#30FFCD02"});
        colorList.add(new String[]{"#30FF0000"});
        colorList.add(new String[]{"#300BD318"});
        colorList.add(new String[]{"#3087CEFA"});
        colorList.add(new String[]{"#3001FDD7"});
        colorList.add(new String[]{"#30b3ffb3"});
        colorList.add(new String[]{"#30C86EDF"});
        colorList.add(new String[]{"#30808000"});
        colorList.add(new String[]{"#30F0A30A"});
        colorList.add(new String[]{"#30A04000"});
        colorList.add(new String[]{"#30CCCCCC"});
        colorList.add(new String[]{"#3076608A"});
        colorList.add(new String[]{"#3087794E"});
        colorList.add(new String[]{"#30D80073"});
        colorList.add(new String[]{"#306D8764"});
        colorList.add(new String[]{"#30825A2C"});
        colorList.add(new String[]{"#304d79ff"});
        colorList.add(new String[]{"#30ff6600"});
        colorList.add(new String[]{"#306A00FF"});
        colorList.add(new String[]{"#301BA1E2"});

        return colorList;
    }

    /**
     * Returns 20 as this view's default opacity level. Passed to setOpacity, it would give
     * toAlphaHex(15) for slot 0 and toAlphaHex(20) for slots 1 and 2.
     */
    @Override
    public int getDefaultOpacity() {
        return 20;
    }

    /**
     * Left empty: nothing in this view is opened or registered that would need undoing on release.
     */
    @Override
    public final void release() {

    }
}
