/*
 * Draws a glowing ring pattern on a black canvas: six offset ovals with a blurred halo, two inner
 * ovals, 36 quadratic curves stepped around a full turn, and a layered central oval. Geometry is
 * fixed in the constructor from the width and height, while the four-slot colors array (ARGB
 * strings) decides every tint and is rebuilt by setOpacity before a redraw. onDraw reuses a single
 * Path and RectF and changes both paints as it goes, so it restores their style and colour at its
 * start.
 */
package app.circuit;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import geometry.ArcPathHelper;
import com.lw.hitechcircuit.launcher2.customkeyboard.CurveMath;
import java.util.LinkedList;
import java.util.List;
import common.AppUtils;

public final class GlowRingView extends AbstractRingView {
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public float controlX;
    public float controlY;
    public final float centerX;
    public final float centerY;
    public final float diameter;
    public final float padding;
    public final float spacing;
    public final float unit;
    public final Paint fillPaint;
    public final Paint strokePaint;
    public final Path path;
    public final RectF bounds;
    public final BlurMaskFilter glowFilter;
    public String[] colors;
    public float angle;
    public final String colorCode;

    public GlowRingView(final Context context, final float width, final float height, final int which, final String color) {
        super(context);
        diameter = width;
        // All sizes scale with width; for a width of 400, unit is 10, padding 40 and spacing 40.
        unit = diameter / 40;
        centerX = width / 2f;
        centerY = height / 2f;
        padding = width / 10f;
        spacing = 4 * unit;
        colorCode = color;

        // which == -1 selects the custom colour code instead of a palette entry
        if (which == -1 && color != null) {
            colors = new String[]{new StringBuilder("#").append(AppUtils.toAlphaHex(20)).append(colorCode).toString(),
                    new StringBuilder("#").append(AppUtils.toAlphaHex(30)).append(colorCode).toString(),
                    new StringBuilder("#").append(AppUtils.toAlphaHex(50)).append(colorCode).toString(),
                    new StringBuilder("#").append(AppUtils.toAlphaHex(10)).append(colorCode).toString()};
        } else {
            final List<String[]> availableColors = getPossibleColorList();
            // An index of -1 with no colour, or one past the palette, falls back to the first
            // palette entry.
            if (availableColors == null || which < 0 || which >= availableColors.size()) {
                colors = availableColors.get(0);
            } else {
                colors = availableColors.get(which);
            }
            // A palette entry holds one colour, which then serves every slot the drawing reads.
            colors = new String[]{colors[0], colors[0], colors[0], colors[0]};
        }

        path = new Path();
        bounds = new RectF();

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.BLACK);
        strokePaint = CurveMath.setStyleAndCreatePaint(fillPaint, Paint.Style.FILL, Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStrokeWidth(2.2f);
        strokePaint.setColor(Color.parseColor(colors[1]));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setDither(true);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        // OUTER blur paints only outside the shape, so the filled ovals leave a halo rather than a
        // solid disc; the radius is 2 * unit, 20 for a width of 400.
        glowFilter = new BlurMaskFilter(2 * unit, BlurMaskFilter.Blur.OUTER);
    }

    @Override
    public final void release() {
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);

        // Style, colour and width are set again here because the end of the previous draw left
        // strokePaint as a black fill.
        fillPaint.setMaskFilter(glowFilter);
        strokePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor(colors[1]));
        strokePaint.setColor(Color.parseColor(colors[0]));
        strokePaint.setStrokeWidth(unit / 4);

        for (int i = 1; i < 7; ++i) {
            // The left edge grows by only 0.85 spacing per step while the other edges grow by 2
            // spacing, so the rings widen to the right; for a 400 by 400 view, i = 1 gives left
            // 126, top 80, right 320, bottom 320.
            bounds.set(centerX - padding - i * spacing * 85 / 100, centerY - padding - i * spacing * 2, centerX + padding + i * spacing * 2, centerY + padding + i * spacing * 2);
            canvas.drawOval(bounds, strokePaint);
            // The same bounds are drawn twice: a sharp outline from strokePaint, then the blurred
            // fill that makes the glow.
            canvas.drawOval(bounds, fillPaint);
        }

        for (int i = 1; i < 3; ++i) {
            // Both inner ovals sit unit to the left of centre and grow by 0.8 spacing vertically
            // and by spacing on the right only.
            bounds.set(centerX - padding / 2 - unit, centerY - padding / 2 - i * spacing * 80 / 100, centerX + padding / 2 - unit + i * spacing, centerY + padding / 2 + i * spacing * 80 / 100);
            canvas.drawOval(bounds, strokePaint);
        }

        // Reset on each draw so the curves always begin at angle 0, not where the last frame
        // stopped.
        angle = 0F;

        // 36 curved segments, 10 degrees apart
        for (int i = 1; i <= 36; ++i) {
            // Start, control and end lie 20 and 40 degrees apart with second arguments 0, centerX
            // and diameter; every x is shifted left by unit / 2.
            startX = (float) (CurveMath.offsetX(angle, 0.0) + centerX - unit / 2);
            startY = (float) (ArcPathHelper.offsetY(angle, 0.0) + centerY);
            controlX = (float) (CurveMath.offsetX(angle - 20, centerX) + centerX - unit / 2);
            controlY = (float) (ArcPathHelper.offsetY(angle - 20, centerX) + centerY);
            endX = (float) (CurveMath.offsetX(angle - 40, diameter) + centerX - unit / 2);
            endY = (float) (ArcPathHelper.offsetY(angle - 40, diameter) + centerY);

            // Without the reset each segment would be added to all earlier ones and redrawn every
            // pass.
            path.reset();
            path.moveTo(startX, startY);
            path.quadTo(controlX, controlY, endX, endY);
            canvas.drawPath(path, strokePaint);
            // Ten degrees per step over 36 steps covers one full turn.
            angle += 10f;
        }

        bounds.set(CurveMath.subtractPercent(unit, 3.0F, 2.0F, centerX - padding / 10),
                CurveMath.subtractPercent(spacing, 80.0F, 100.0F, centerY - padding / 10),
                centerX + padding / 10 - 3 * unit / 2 + spacing, centerY + padding / 10 + spacing * 80 / 100);
        canvas.drawOval(bounds, strokePaint);
        // Layering: outline in colors[0], a solid black fill to hide the lines beneath, the glow
        // fill in colors[2], then a fill in colors[3].
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(Color.BLACK);
        canvas.drawOval(bounds, strokePaint);
        fillPaint.setColor(Color.parseColor(colors[2]));
        canvas.drawOval(bounds, fillPaint);
        strokePaint.setColor(Color.parseColor(colors[3]));
        canvas.drawOval(bounds, strokePaint);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        // Each entry holds a single colour in #AARRGGBB form, all with the same alpha digits; the
        // constructor reads only element 0 and uses which as the index.
        final List<String[]> list = new LinkedList<>();
        list.add(new String[]{"#26FF0000"});
        list.add(new String[]{"#26FFCD02"});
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
    public int getDefaultOpacity() {
        return 50;
    }

    @Override
    public final void setOpacity(int which) {
        // Slots get alphas of which minus 30, minus 20, plus 0 and minus 40; at the default 50
        // that is 20, 30, 50, 10, the same values the constructor uses for a custom colour.
        final String[] updated = new String[4];
        // Built from the RGB of the colour in use, so a palette colour keeps its hue.
        final String rgb = colors[0].substring(3);
        final StringBuilder first = new StringBuilder("#");
        first.append(AppUtils.toAlphaHex(which - 30));
        updated[0] = first.append(rgb).toString();
        final StringBuilder second = new StringBuilder("#");
        second.append(AppUtils.toAlphaHex(which - 20));
        updated[1] = second.append(rgb).toString();
        updated[2] = new StringBuilder("#").append(AppUtils.toAlphaHex(which)).append(rgb).toString();
        final StringBuilder fourth = new StringBuilder("#");
        fourth.append(AppUtils.toAlphaHex(which - 40));
        updated[3] = fourth.append(rgb).toString();
        colors = updated;
        // The new colours are read only in onDraw, so the view must be redrawn for them to show.
        invalidate();
    }

}
