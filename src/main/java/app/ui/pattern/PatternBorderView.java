/*
 * Paints a decorative frame in a custom view. On each draw it clears to opaque black, rebuilds six
 * shapes one after another in the shared Path, and sends each through the same three passes on the
 * shared Paint. It then draws two vertical bars near the side edges. All geometry scales from
 * unit, one sixtieth of the constructor width, and the paint and path are created only when width
 * or height is non-zero.
 */
package app.ui.pattern;

import drawing.DrawUtils;
import geometry.ArcPathHelper;
import com.lw.hitechcircuit.launcher2.customkeyboard.CurveMath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;



/**
 * Draws bracket-like shapes along the top and bottom edges and short bars on the
 * left and right edges, filled with a translucent and outlined with the full color.
 */
public final class PatternBorderView extends RelativeLayout
{
  /**
   * Height in pixels from the constructor; the bottom shapes are placed by subtracting the top
   * shapes' y values from it.
   */
  public float height;
  /**
   * Colour text handed to DrawUtils.applyColor with a "#4D" or "#" prefix on every draw.
   */
  public String colorSpec;
  /**
   * Scale step for the whole pattern, width / 60; for example, width 600 gives 10.
   */
  public float unit;
  public float width;
  /**
   * One paint is reused for every pass, so its colour, style and stroke width carry over from one
   * shape to the next.
   */
  public Paint strokePaint;
  /**
   * One path is rebuilt for each shape; reset() before each one keeps earlier outlines from being
   * filled again.
   */
  public Path path;
  
  public PatternBorderView(Context context, int width, int height, String colorSpec)
  {
    super(context);
    // When both sizes are zero the constructor stops here, leaving unit at 0 and strokePaint and
    // path unset.
    if (width == 0 && height == 0) return;
    this.width = width; this.height = height;
    // Divides the float field rather than the int argument, so width 90 gives 1.5, not 1.
    unit = this.width / 60;
    this.colorSpec = colorSpec;
    // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the slanted edges.
    strokePaint = new Paint(1);
    path = new Path();
  }
  
  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Clears to opaque black first, so every shape is tinted against black.
    canvas.drawColor(0xff000000);
    
    // top-left corner
    strokePaint.setStrokeWidth(unit / 4);
    // Each shape starts with an opaque black fill, then the translucent fill, then the full-colour
    // outline. Style is set back to FILL because the previous shape ended in STROKE.
    strokePaint.setColor(Color.parseColor("#000000"));
    strokePaint.setStyle(Paint.Style.FILL);
    
    path.reset();
    // Traced with width 600 and unit 10: from (120,10) to (30,10), down the left edge at x≈1.67
    // from y 46 to 130, over to x 10 at y 140 and back up to 56, back along the top, then out to
    // (130,20) before returning to (30,10). The vertical extents come from width, not height.
    path.moveTo(width * 20 / 100, unit);
    path.lineTo(3 * unit, unit);
    path.lineTo((unit / 6), width * 6f / 100f + unit);
    path.lineTo((unit / 6), width * 20f / 100f + unit);
    path.lineTo(unit, width * 20f / 100f + unit * 2);
    path.lineTo(unit, width * 6f / 100f + unit * 2);
    path.lineTo((unit / 6), width * 6f / 100f + unit);
    path.lineTo(3 * unit, unit);
    path.lineTo(width * 20 / 100, unit);
    path.lineTo((width * 20 / 100) + unit, unit * 2);
    // 2.2 units in from the left edge, at the lower level of unit * 2.
    path.lineTo((220f * unit) / 100, unit * 2);
    path.lineTo(3 * unit, unit);
    // The path is left open; Android fills an open contour as if it were closed.
    canvas.drawPath(path, strokePaint);

    DrawUtils.applyColor(new StringBuilder("#4D"), colorSpec, strokePaint);
    canvas.drawPath(path, strokePaint);
    
    DrawUtils.applyColor(new StringBuilder("#"), colorSpec, strokePaint);
    strokePaint.setStyle(Paint.Style.STROKE);
    // Only this pass uses STROKE, so the unit/4 outline lies over both fills.
    canvas.drawPath(path, strokePaint);

    // bottom-left corner
    strokePaint.setColor(Color.parseColor("#000000"));
    // Stroke width is not set here; it stays at unit/4 from the top-left shape.
    strokePaint.setStyle(Paint.Style.FILL);
    
    path.reset();
    // Mirrors the top-left path vertically, with each y becoming height - y; with height 1000 the
    // first point sits at y 990.
    path.moveTo(width * 20 / 100, height - unit);
    path.lineTo(3 * unit, height - unit);
    path.lineTo((unit / 6), height - (width * 6f / 100f + unit));
    path.lineTo((unit / 6), height - (width * 20f / 100f + unit));
    path.lineTo(unit, height - (width * 20f / 100f + unit * 2));
    path.lineTo(unit, height - (width * 6f / 100f + unit * 2));
    path.lineTo((unit / 6), height - (width * 6f / 100f + unit));
    path.lineTo(3 * unit, height - unit);
    path.lineTo(width * 20 / 100, height - unit);
    path.lineTo((width * 20 / 100) + unit, height - unit * 2f);
    path.lineTo((unit * 220) / 100, height - unit * 2f);
    path.lineTo(3 * unit, height - unit);
    canvas.drawPath(path, strokePaint);

    DrawUtils.applyColor(new StringBuilder("#4D"), colorSpec, strokePaint);
    canvas.drawPath(path, strokePaint);
    
    DrawUtils.applyColor(new StringBuilder("#"), colorSpec, strokePaint);
    strokePaint.setStyle(Paint.Style.STROKE);
    canvas.drawPath(path, strokePaint);

    // top-right corner
    strokePaint.setStrokeWidth(unit / 4);
    strokePaint.setColor(Color.parseColor("#000000"));
    strokePaint.setStyle(Paint.Style.FILL);
    
    path.reset();
    // The x values written as width - x mirror the left corner horizontally; with width 600 and
    // unit 10 the second point is (570,10).
    path.moveTo(CurveMath.subtractPercent(width, 20f, 100f, width), unit);
    path.lineTo(width - (3 * unit), unit);
    path.lineTo(width - (unit / 6), width * 6f / 100f + unit);
    path.lineTo(width - (unit / 6), width * 20f / 100f + unit);
    path.lineTo(width - unit, width * 20f / 100f + unit * 2);
    path.lineTo(width - unit, width * 6f / 100f + unit * 2);
    path.lineTo(width - (unit / 6), width * 6f / 100f + unit);
    path.lineTo(width - (3 * unit), unit);
    path.lineTo(CurveMath.subtractPercent(width, 20f, 100f, width), unit);
    path.lineTo(width - ((width * 20 / 100) + unit), unit * 2);
    path.lineTo(CurveMath.subtractPercent(unit, 220f, 100f, width), unit * 2);
    path.lineTo(width - (3 * unit), unit);
    canvas.drawPath(path, strokePaint);

    DrawUtils.applyColor(new StringBuilder("#4D"), colorSpec, strokePaint);
    canvas.drawPath(path, strokePaint);
    
    DrawUtils.applyColor(new StringBuilder("#"), colorSpec, strokePaint);
    strokePaint.setStyle(Paint.Style.STROKE);
    canvas.drawPath(path, strokePaint);

    // bottom-right corner
    strokePaint.setStrokeWidth(unit / 4);
    strokePaint.setColor(Color.parseColor("#000000"));
    strokePaint.setStyle(Paint.Style.FILL);
    
    path.reset();
    // Uses the same points as the top-right shape with each y replaced by height - y.
    path.moveTo(CurveMath.subtractPercent(width, 20f, 100f, width), height - unit);
    path.lineTo(width - (3 * unit), height - unit);
    path.lineTo(width - (unit / 6), height - (width * 6f / 100f + unit));
    path.lineTo(width - (unit / 6), height - (width * 20f / 100f + unit));
    path.lineTo(width - unit, height - (width * 20f / 100f + unit * 2));
    path.lineTo(width - unit, height - (width * 6f / 100f + unit * 2));
    path.lineTo(width - (unit / 6), height - (width * 6f / 100f + unit));
    path.lineTo(width - (3 * unit), height - unit);
    path.lineTo(CurveMath.subtractPercent(width, 20f, 100f, width), height - unit);
    path.lineTo(width - ((20 * width / 100) + unit), height - unit * 2f);
    path.lineTo(CurveMath.subtractPercent(unit, 220f, 100f, width), height - unit * 2f);
    path.lineTo(width - (3 * unit), height - unit);

    canvas.drawPath(path, strokePaint);

    DrawUtils.applyColor(new StringBuilder("#4D"), colorSpec, strokePaint);
    canvas.drawPath(path, strokePaint);
    
    DrawUtils.applyColor(new StringBuilder("#"), colorSpec, strokePaint);
    strokePaint.setStyle(Paint.Style.STROKE);
    canvas.drawPath(path, strokePaint);

    // top middle
    strokePaint.setStrokeWidth(unit / 4);
    strokePaint.setColor(Color.parseColor("#000000"));
    strokePaint.setStyle(Paint.Style.FILL);
    
    path.reset();
    // With width 600 and unit 10, the top runs flat from x 390 back to 210 at y 10, then a slanted
    // wing goes down to (190,40) and (200,40) and back up to (220,10). It then runs across to 390,
    // with a matching wing out to (410,40) and (400,40), ending at (380,10). Wing depth is 5% of
    // width plus one unit.
    path.moveTo((width * 65) / 100, unit);
    path.lineTo((width * 35) / 100, unit);
    path.lineTo(((width * 35) / 100) - (unit * 2), width * 5f / 100f + unit);
    path.lineTo(((width * 35) / 100) - unit, width * 5f / 100f + unit);
    path.lineTo(((width * 35) / 100) + unit, unit);
    path.lineTo((width * 65) / 100, unit);
    path.lineTo(unit * 2 + (width * 65) / 100, width * 5f / 100f + unit);
    path.lineTo((width * 65) / 100 + unit, width * 5f / 100f + unit);
    path.lineTo(((width * 65) / 100) - unit, unit);
    canvas.drawPath(path, strokePaint);

    DrawUtils.applyColor(new StringBuilder("#4D"), colorSpec, strokePaint);
    canvas.drawPath(path, strokePaint);
    
    DrawUtils.applyColor(new StringBuilder("#"), colorSpec, strokePaint);
    strokePaint.setStyle(Paint.Style.STROKE);
    canvas.drawPath(path, strokePaint);

    // bottom middle
    strokePaint.setColor(Color.parseColor("#000000"));
    // Stroke width again carries over from the top middle shape.
    strokePaint.setStyle(Paint.Style.FILL);
    
    path.reset();
    // Vertical mirror of the top middle shape, with each y equal to height minus the top y.
    path.moveTo((width * 65) / 100, height - unit);
    path.lineTo((width * 35) / 100, height - unit);
    path.lineTo(((width * 35) / 100) - (unit * 2), height - (width * 5f / 100f + unit));
    path.lineTo(((width * 35) / 100) - unit, height - (width * 5f / 100f + unit));
    path.lineTo(((width * 35) / 100) + unit, height - unit);
    path.lineTo((width * 65) / 100, height - unit);
    path.lineTo(unit * 2 + (width * 65) / 100, height - (width * 5f / 100f + unit));
    path.lineTo((width * 65) / 100 + unit, height - (width * 5f / 100f + unit));
    path.lineTo(((width * 65) / 100) - unit, height - unit);
    canvas.drawPath(path, strokePaint);

    DrawUtils.applyColor(new StringBuilder("#4D"), colorSpec, strokePaint);
    canvas.drawPath(path, strokePaint);
    
    DrawUtils.applyColor(new StringBuilder("#"), colorSpec, strokePaint);
    strokePaint.setStyle(Paint.Style.STROKE);
    canvas.drawPath(path, strokePaint);

    // left and right edge bars
    strokePaint.setStrokeWidth(unit / 2f);
    
    // There is no black or translucent fill here: the paint is still in STROKE style with the full
    // colour from the last pass, now at unit/2, twice the border outline width.
    path.reset();
    // Two subpaths begin at 2% and 98% of the width and 40% of the height (x 12 and 588, y 400 for
    // a 600 by 1000 view) and are drawn together by one drawPath.
    path.moveTo((width * 2) / 100, height * 40f / 100f);
    ArcPathHelper.lineTo(height, 60f, 100f, path, (width * 2) / 100);
    path.moveTo((width * 98) / 100, height * 40f / 100f);
    ArcPathHelper.lineTo(height, 60f, 100f, path, (width * 98) / 100);
    // Only these bars use the doubled width; the next draw sets it back to unit/4 at the top-left
    // shape.
    canvas.drawPath(path, strokePaint);
  }
}
