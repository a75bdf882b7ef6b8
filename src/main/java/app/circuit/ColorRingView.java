/*
 * Draws a decorative badge on a black background. The badge is a translucent coloured ring
 * perforated by a grid of black dots, an outer ring and an inner circle in the same colour, and
 * circuit-like traces with round pads on top in a second colour. The constructor fixes both
 * colours and the sizes derived from the width. onDraw paints the rings and grid and then calls
 * drawGlyph for the traces. setOpacity swaps in new colour strings and requests a redraw. Colours
 * are kept as "#AARRGGBB" strings and parsed on every draw, and drawing reuses shared Path, Paint,
 * RectF and scratch number fields, so each step depends on the values left by earlier ones.
 */
package app.circuit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

import common.AppUtils;

/**
 * Overrides the opacity, default-opacity, release and palette hooks of AbstractRingView; this
 * class reads the palette only in its constructor.
 */
public final class ColorRingView extends AbstractRingView {

    /**
     * Stored as given; drawing reads colors instead.
     */
    public final String colorCode;
    /**
     * Holds two colour strings after construction: index 0 paints the rings and index 1 the traces
     * and pads; setOpacity replaces the whole array.
     */
    public String[]     colors;
    /**
     * One oval shared by every ring arc in onDraw, set anew before each drawArc.
     */
    public final RectF  arcBounds;
    /**
     * Fills the trace pads; strokePaint draws the rings, grid dots and trace lines, switching
     * style and colour between them.
     */
    public Paint        fillPaint;
    /**
     * Pad radius, width/110, so about 6.36 px at width 700.
     */
    public float        dotRadius;
    public final float  centerX;
    public final float  centerY;
    public final Path   path;
    public final Paint  strokePaint;
    /**
     * Integer dot spacing, width*4/100, so 28 px at width 700.
     */
    public int          gridStep;
    /**
     * Integer width/35, so 20 at width 700; every stroke width is a multiple or fraction of it,
     * and below width 35 it becomes 0, which Android draws as a hairline.
     */
    public int          strokeUnit;
    public int          width ;
    public final int    height;
    /**
     * unit, size, offset, pointX and pointY are scratch values overwritten throughout drawing;
     * later statements often rely on the value an earlier one left, so reordering changes the
     * picture.
     */
    public float        pointX;
    public float        pointY;
    public float        unit  ;
    public float        size  ;
    public float        offset;

    /**
     * colorType -1 with a non-null colorCode uses colorCode directly; any other combination takes
     * a palette entry.
     */
    public ColorRingView(Context context, int width, int height, int colorType, String colorCode, boolean reverse) {
        super(context);
        System.currentTimeMillis ();

        this.colorCode = colorCode;

        if(colorType==-1&&colorCode!=null){
            // reverse uses fixed alphas 4D for the ring and 25 for the white traces; otherwise
            // alphas come from toAlphaHex with 10 and 5, the same default and 5-step gap that
            // getDefaultOpacity and setOpacity use. colorCode is appended after the alpha, so it
            // must be RGB hex digits for parseColor to accept the result.
            if(reverse){
                this.colors = new String[]{"#4D"+colorCode, "#25ffffff"};
            }else {
                this.colors = new String[]{"#"+AppUtils.toAlphaHex(10) + colorCode, "#" + AppUtils.toAlphaHex(5) + "ffffff"};
            }
        }else{
            List<String[]> list = getPossibleColorList();
            // An out-of-range colorType falls back to entry 0, for example 25 with 20 entries, a
            // negative value, or -1 with a null colorCode.
            if (list!= null && colorType >= 0 && colorType< list.size() ) {
                this.colors = list.get(colorType);
            }else{
                this.colors = list.get(0);
            }
            // A palette entry holds one colour, which then serves every slot the drawing reads.
            this.colors = new String[]{this.colors[0], this.colors[0]};
        }

        this.width = width ;
        // Integer division, so the unit drops fractions: width 710 still gives 20.
        this.strokeUnit = width/35 ;
        this.path = new Path();
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.width  = width ;
        this.height = height   ;
        this.fillPaint   = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Centres are floats so an odd size keeps its half pixel, e.g. 701 gives 350.5.
        this.centerX     = width  / 2f;
        this.centerY     = height / 2f;
        this.arcBounds   = new RectF() ;
        CornerPathEffect effect = new CornerPathEffect(centerX * 3);
    }

    /**
     * substring(3) drops the "#" and two alpha digits, so colors[0] must be in "#AARRGGBB" form;
     * "#30FF0000" keeps "FF0000".
     */
    @Override
    public final void setOpacity(int alpha){
        // Rebuilds both colors with the given alpha, the first from the RGB of the colour in use, so
        // a palette colour keeps its hue. The secondary color is 5 less opaque.
        this.colors = new String[]{"#"+AppUtils.toAlphaHex(alpha) + colors[0].substring(3), "#" + AppUtils.toAlphaHex(alpha-5) + "ffffff"};
        // invalidate schedules onDraw, which parses the new strings.
        invalidate();
    }


    /**
     * Matches the alpha step of 10 the constructor uses for a custom colorCode without reverse.
     */
    @Override
    public int getDefaultOpacity() {
        return 10;
    }


    @Override
    public final void release() {
    }

    /**
     * Paints back to front, so the dot grid covers only the thick ring and background; the outer
     * ring, inner circle and traces drawn later stay solid.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas .drawColor(Color.BLACK) ;
        strokePaint.setStyle( Paint.Style.STROKE ) ;
        strokePaint.setStrokeWidth(strokeUnit *12);
        strokePaint.setColor( Color.parseColor(colors[0]) );
        // Thick ring radius is half the width minus 8% of it: at width 700 that is 350 - 56 = 294,
        // and with stroke 12*20 = 240 the band spans radii 174 to 414. arcBounds uses unit on both
        // axes, so the ring stays circular when height differs.
        unit = centerX - width*8/100f ;
        arcBounds.set(centerX - unit , centerY - unit , centerX + unit , centerY + unit) ;
        canvas .drawArc (arcBounds ,0 ,360 ,false ,strokePaint) ;
        // Opaque black dots painted over the translucent ring show as holes in it.
        strokePaint.setColor( Color.BLACK );
        strokePaint.setStyle( Paint.Style.FILL );
        strokePaint.setStrokeWidth(strokeUnit/15.0f);
        unit = width /140.0f ;
        // Width must be at least 25 so the integer step is positive. At 700 the step is 28 and
        // dots of radius 5 fall at 0, 28, … 700 on both axes, including the far edge when width is
        // a multiple of the step.
        gridStep = (width *4)/100 ;
        for (int x = 0 ; x<=width ; x+=gridStep){
            for (int y = 0 ; y<=height ; y+=gridStep){
                canvas .drawCircle(x ,y ,unit ,strokePaint) ;
            }
        }
        strokePaint.setStyle( Paint.Style.STROKE );
        strokePaint.setStrokeWidth(strokeUnit *5);
        strokePaint.setColor( Color.parseColor(colors[0]) );
        // Outer ring radius is half the width plus 10%: at 700 it is 420 with stroke 100, spanning
        // 370 to 470. That lies beyond the half-width, so in a square view only the parts near the
        // corners, about 495 px from the centre, fall inside.
        unit = centerX + width*10/100f ;
        arcBounds.set(centerX - unit , centerY - unit , centerX + unit , centerY + unit) ;
        canvas .drawArc (arcBounds ,0 ,360 ,false ,strokePaint) ;
        // Radius 40% of width: at 700 this is 280 with stroke 50, spanning 255 to 305, inside the
        // thick band but drawn after the grid, so it is undotted.
        unit = width *40/100f ;
        strokePaint.setStrokeWidth (strokeUnit *2.5f ) ;
        canvas .drawCircle(centerX ,centerY ,unit ,strokePaint) ;
        // Traces come last so they sit over every ring.
        drawGlyph(canvas);
    }

    /**
     * Draws each trace as an open polyline with strokePaint (reset, moveTo, lineTo, drawPath), and
     * most traces also get a filled pad at both ends from fillPaint, all in colors[1]. Every
     * offset is a fraction of width, so the pattern scales with width while height only moves its
     * centre.
     */
    public final void drawGlyph(Canvas canvas) {
        dotRadius = width /110.0f ;
        strokePaint.setStyle( Paint.Style.STROKE );
        strokePaint.setStrokeWidth( strokeUnit /8.0f );
        strokePaint.setColor( Color.parseColor(colors[1]) );
        fillPaint.setStyle( Paint.Style.FILL );
        fillPaint.setStrokeWidth( strokeUnit/8.0f );
        fillPaint.setColor( Color.parseColor(colors[1]) );
        // First trace at width 700, height 700: from (350,385) down to (350,595), jog to
        // (406,623), down to (406,700), back to (350,728), ending at (350,749).
        unit = (width *5)/100.0f;
        path.reset () ;
        path.moveTo(centerX , centerY+unit ) ;
        unit = (width *35)/100.0f;
        path .lineTo (centerX ,centerY+unit ) ;
        offset = (width *8)/100.0f ;
        unit = (width *39)/100.0f ;
        path .lineTo (centerX+offset ,centerY+unit ) ;
        unit = (width *50)/100.0f ;
        path .lineTo (centerX+offset ,centerY+unit ) ;
        unit = (width *54)/100.0f ;
        path .lineTo (centerX ,centerY+unit ) ;
        unit = (width *57)/100.0f ;
        path .lineTo (centerX ,centerY+unit ) ;
        canvas .drawPath(path ,strokePaint) ;
        // unit still holds 57% from the last lineTo, so this pad lands on the trace end; the next
        // lines reset unit to 5% for the start pad.
        canvas .drawCircle(centerX ,centerY+unit ,dotRadius ,fillPaint) ;
        unit = (width *5)/100.0f ;
        canvas .drawCircle(centerX ,centerY+unit ,dotRadius ,fillPaint) ;
        unit = (width *5)/100.0f ;
        offset = (width *25)/100.0f ;
        path.reset () ;
        path .moveTo (centerX+unit ,centerY+unit) ;
        unit = (width *11)/100.0f ;
        path .lineTo (centerX+unit ,centerY+offset) ;
        unit = (width *19)/100.0f ;
        offset = (width *29)/100.0f ;
        path .lineTo (centerX+unit ,centerY+offset) ;
        canvas .drawPath(path ,strokePaint) ;
        canvas .drawCircle(centerX+unit ,centerY+offset ,dotRadius ,fillPaint) ;
        unit = (width *5)/100.0f ;
        canvas .drawCircle(centerX+unit ,centerY+unit ,dotRadius ,fillPaint) ;
        // Right-side traces are scaled by size and unit multiples instead of fixed percentages; a
        // pad marks the start and the end point.
        unit = width *5.0f/100.0f ;
        size = (width *17)/100.0f ;
        path.reset () ;
        path .moveTo (centerX+size ,centerY+unit) ;
        path .lineTo (centerX + size*1.6f ,centerY + unit*2.5f) ;
        path .lineTo (centerX + size*1.6f ,centerY + unit*7.0f) ;
        path .lineTo (centerX + size/0.9f ,centerY + unit*9.0f) ;
        canvas .drawPath(path ,strokePaint) ;
        canvas .drawCircle(centerX+size ,centerY+unit ,dotRadius ,fillPaint) ;
        canvas .drawCircle(centerX+size/0.9f ,centerY+unit*9.0f ,dotRadius ,fillPaint) ;
        unit = (width *5)/100.0f ;
        size = (width *30)/100.0f ;
        path.reset () ;
        path.moveTo (centerX+unit ,centerY) ;
        path .lineTo (centerX+size ,centerY) ;
        path .lineTo (centerX + size*1.2f ,centerY + unit*1.5f) ;
        path .lineTo (centerX + size*1.5f ,centerY + unit*1.5f) ;
        canvas .drawPath(path ,strokePaint) ;
        canvas .drawCircle(centerX+unit ,centerY ,dotRadius ,fillPaint) ;
        canvas .drawCircle( centerX + size*1.5f , centerY + unit*1.5f , dotRadius ,fillPaint);
        unit = (width *5)/100.0f ;
        size = (width *30)/100.0f ;
        path.reset () ;
        path.moveTo (centerX+unit ,centerY) ;
        path .lineTo (centerX+size ,centerY) ;
        path .lineTo (centerX + size*1.2f ,centerY + unit*1.5f) ;
        path .lineTo (centerX + size*1.5f ,centerY + unit*1.5f) ;
        canvas .drawPath(path ,strokePaint) ;
        canvas .drawCircle(centerX+unit ,centerY ,dotRadius ,fillPaint) ;
        canvas .drawCircle( centerX + size*1.5f , centerY + unit*1.5f , dotRadius ,fillPaint);
        // These traces climb upward: negative y offsets from centerY go toward the top of the
        // view.
        unit = (width *6)/100.0f ;
        size = (width *28)/100.0f ;
        path.reset () ;
        path.moveTo (centerX+unit ,centerY - size/4.0f) ;
        path .lineTo (centerX + unit*4.0f ,centerY - size/2.0f) ;
        path .lineTo (centerX + unit*7.0f ,centerY - size/2.0f) ;
        canvas .drawPath(path ,strokePaint) ;
        canvas .drawCircle(centerX+unit ,centerY-size/4.0f ,dotRadius ,fillPaint) ;
        canvas .drawCircle( centerX + unit*7.0f , centerY - size/2.0f , dotRadius ,fillPaint);
        unit = (width *5   )/100.0f ;
        size = (width *30)/100.0f ;
        path.reset () ;
        path.moveTo (centerX+unit ,centerY - size/3.0f) ;
        path .lineTo (centerX + unit*4.0f ,centerY - size) ;
        path .lineTo (centerX + unit*7.0f ,centerY - size) ;
        path .lineTo (centerX + unit*9.0f ,centerY - size/1.5f) ;
        canvas .drawPath(path ,strokePaint) ;
        canvas .drawCircle(centerX+unit ,centerY-size/3.0f ,dotRadius ,fillPaint) ;
        canvas .drawCircle( centerX + unit*9.0f , centerY - size/1.5f , dotRadius ,fillPaint);
        // unit keeps its 5% value from above; only size changes for the next two traces.
        size = (width *28)/100.0f ;
        path.reset () ;
        path.moveTo (centerX        ,centerY - unit ) ;
        path.lineTo (centerX        ,centerY - size ) ;
        path .lineTo (centerX + unit*2.0f ,centerY - size*1.3f) ;
        path .lineTo (centerX + unit*2.0f ,centerY - size*1.8f) ;
        canvas .drawPath(path ,strokePaint) ;
        canvas .drawCircle(centerX ,centerY-unit ,dotRadius ,fillPaint) ;
        canvas .drawCircle( centerX + unit*2.0f , centerY - size*1.8f , dotRadius ,fillPaint);
        size = (width *32)/100.0f ;
        path.reset () ;
        path.moveTo (centerX - unit/1.2f  , centerY - unit ) ;
        path .lineTo (centerX - unit*2.0f  , centerY - size ) ;
        path .lineTo (centerX + unit/3.0f  , centerY - size*1.5f ) ;
        path .lineTo (centerX + unit/3.0f  , centerY - size*1.8f ) ;
        canvas .drawPath(path ,strokePaint) ;
        canvas .drawCircle(centerX -unit/1.2f   ,centerY - unit     ,dotRadius ,fillPaint) ;
        canvas .drawCircle( centerX + unit/3.0f, centerY - size*1.8f    ,dotRadius ,fillPaint);
        size = (width *25)/100.0f ;
        path.reset () ;
        path.moveTo (centerX - unit*1.8f  , centerY - unit ) ;
        path .lineTo (centerX - unit*4.0f  , centerY - size ) ;
        path.lineTo(centerX - unit, centerY - size*2.5f);
        canvas .drawPath(path ,strokePaint) ;
        canvas .drawCircle( centerX - unit*1.8f  , centerY - unit ,dotRadius ,fillPaint) ;
        canvas .drawCircle(centerX - unit   , centerY - size*2.5f    ,dotRadius ,fillPaint) ;
        // unit rises to 8% for these two traces and is set back to 5% below, where the left-side
        // traces rely on it.
        unit = (width*8)/100.0f ;
        size = (width*24)/100.0f ;
        path.reset () ;
        path.moveTo( centerX - unit*1.9f  , centerY - unit ) ;
        path.lineTo(centerX - size*1.2f, centerY - unit*4.0f);
        path.lineTo(centerX - size*1.9f, centerY - unit*3.0f);
        canvas .drawPath(path ,strokePaint) ;
        canvas .drawCircle( centerX - unit*1.9f  , centerY - unit      , dotRadius ,fillPaint);
        canvas .drawCircle( centerX - size*1.9f  , centerY - unit*3.0f , dotRadius ,fillPaint);
        size = (width*14)/100.0f ;
        path.reset () ;
        path.moveTo( centerX - unit*2.5f  , centerY - unit/2.0f ) ;
        path.lineTo( centerX - size*2.0f  , centerY - unit ) ;
        path.lineTo( centerX - size*3.0f  , centerY - unit ) ;
        canvas .drawPath(path ,strokePaint) ;
        canvas .drawCircle( centerX - unit*2.5f  , centerY - unit/2.0f ,dotRadius ,fillPaint);
        canvas .drawCircle( centerX - size*3.0f  , centerY - unit      ,dotRadius ,fillPaint);
        unit = (width*5)/100.0f ;
        size = (width*20)/100.0f ;
        path.reset () ;
        path.moveTo( centerX - unit*1.9f  , centerY ) ;
        path.lineTo( centerX - size*2.0f  , centerY ) ;
        canvas .drawPath(path ,strokePaint) ;
        canvas .drawCircle( centerX - unit*1.9f  , centerY ,dotRadius ,fillPaint);
        canvas .drawCircle( centerX - size*2.0f  , centerY ,dotRadius ,fillPaint);

        // The long lower-left traces use unit at 5% for every step, e.g. their far pad at width
        // 700 sits 315 px left and 140 px below the centre.
        path.reset () ;

        path.moveTo( centerX - unit*1.2f  , centerY + unit ) ;
        path .lineTo (centerX - unit*5.0f ,centerY + unit) ;
        path .lineTo (centerX - unit*6.0f ,centerY + unit*2.0f) ;
        path .lineTo (centerX - unit*6.0f ,centerY + unit*3.0f) ;
        path .lineTo (centerX - unit*7.0f ,centerY + unit*4.0f) ;
        path .lineTo (centerX - unit*9.0f ,centerY + unit*4.0f) ;
        canvas .drawPath(path ,strokePaint) ;
        canvas .drawCircle( centerX - unit*1.2f  , centerY + unit      ,dotRadius ,fillPaint);
        canvas .drawCircle( centerX - unit*9.0f  , centerY + unit*4.0f ,dotRadius ,fillPaint);

        path.reset () ;

        path.moveTo( centerX - unit*2.0f  , centerY + unit*2.0f ) ;
        path .lineTo (centerX - unit*2.9f ,centerY + unit*3.5f) ;
        path .lineTo (centerX - unit*2.9f ,centerY + unit*6.0f) ;
        path .lineTo (centerX - unit*4.0f ,centerY + unit*7.5f) ;
        path .lineTo (centerX - unit*4.0f ,centerY + unit*9.5f) ;
        path .lineTo (centerX - unit*2.9f ,centerY + unit*11.0f) ;
        canvas .drawPath(path ,strokePaint) ;
        canvas .drawCircle( centerX - unit*2.0f  , centerY + unit*2.0f   ,dotRadius ,fillPaint);
        canvas .drawCircle( centerX - unit*2.9f  , centerY + unit*11.0f  ,dotRadius ,fillPaint);

        // Two short bracket marks near the top without pads: 15%*3.7 puts the first 388.5 px above
        // the centre at width 700, and 16.5%*3.7 puts the second at about 427 px.
        size = (width*15)/100.0f ;

        path .reset () ;
        path .moveTo (centerX - unit*1.5f ,centerY - size*3.7f) ;
        path .lineTo (centerX + unit*1.5f ,centerY - size*3.7f) ;
        path .lineTo (centerX + unit*1.5f ,centerY - size*3.9f) ;
        path .lineTo (centerX + unit*4.0f ,centerY - size*3.8f) ;
        canvas .drawPath(path ,strokePaint) ;
        size = (width*16.5f)/100.0f ;
        path .reset () ;
        path .moveTo (centerX - unit*1.3f ,centerY - size*3.7f) ;
        path .lineTo (centerX + unit*1.3f ,centerY - size*3.7f) ;
        path .lineTo (centerX + unit*1.3f ,centerY - size*3.9f) ;
        path .lineTo (centerX + unit*3.0f ,centerY - size*3.8f) ;
        canvas .drawPath(path ,strokePaint) ;
        // short stepped ticks on the ring, placed by angle (radians) around the center
        size = (width*15)/100.0f ;
        // Each point is the centre plus radius times cos and sin of the angle; since screen y
        // grows downward, larger angles turn clockwise. Radii 4.0 and 3.8 times size (420 and 399
        // px at width 700) give each tick its step between arc pieces.
        pointX = (float) (Math.cos(5.1487212933832724) * (size * 4.0f) + centerX) ;
        pointY = (float) (Math.sin(5.1487212933832724) * (size * 4.0f) + centerY) ;
        path .reset () ;
        path .moveTo (pointX,pointY) ;
        pointX = (float) (Math.cos(5.323254218582705) * (size * 4.0f) + centerX) ;
        pointY = (float) (Math.sin(5.323254218582705) * (size * 4.0f) + centerY) ;
        path .lineTo (pointX,pointY) ;
        pointX = (float) (Math.cos(5.323254218582705) * (size * 3.8f) + centerX) ;
        pointY = (float) (Math.sin(5.323254218582705) * (size * 3.8f) + centerY) ;
        path .lineTo (pointX,pointY) ;
        pointX = (float) (Math.cos(5.497787143782138) * (size * 3.8f) + centerX) ;
        pointY = (float) (Math.sin(5.497787143782138) * (size * 3.8f) + centerY) ;
        path .lineTo (pointX,pointY) ;
        canvas .drawPath(path ,strokePaint) ;
        pointX = (float) (Math.cos(0.6981317007977318) * (size * 4.0f) + centerX) ;
        pointY = (float) (Math.sin(0.6981317007977318) * (size * 4.0f) + centerY) ;
        path .reset () ;
        path .moveTo (pointX,pointY) ;
        pointX = (float) (Math.cos(0.8726646259971648) * (size * 4.0f) + centerX) ;
        pointY = (float) (Math.sin(0.8726646259971648) * (size * 4.0f) + centerY) ;
        path .lineTo (pointX,pointY) ;
        pointX = (float) (Math.cos(0.8726646259971648) * (size * 3.8f) + centerX) ;
        pointY = (float) (Math.sin(0.8726646259971648) * (size * 3.8f) + centerY) ;
        path .lineTo (pointX,pointY) ;
        pointX = (float) (Math.cos(1.0471975511965976) * (size * 3.8f) + centerX) ;
        pointY = (float) (Math.sin(1.0471975511965976) * (size * 3.8f) + centerY) ;
        path .lineTo (pointX,pointY) ;
        canvas .drawPath(path ,strokePaint) ;
        // This tick steps outward, from radius 3.7 to 3.9 times size (388.5 to 409.5 px at width
        // 700), opposite to the two ticks before it.
        pointX = (float) (Math.cos(1.9198621771937625) * (size * 3.7f) + centerX) ;
        pointY = (float) (Math.sin(1.9198621771937625) * (size * 3.7f) + centerY) ;
        path .reset () ;
        path .moveTo (pointX,pointY) ;
        pointX = (float) (Math.cos(2.0943951023931953) * (size * 3.7f) + centerX) ;
        pointY = (float) (Math.sin(2.0943951023931953) * (size * 3.7f) + centerY) ;
        path .lineTo (pointX,pointY) ;
        pointX = (float) (Math.cos(2.0943951023931953) * (size * 3.9f) + centerX) ;
        pointY = (float) (Math.sin(2.0943951023931953) * (size * 3.9f) + centerY) ;
        path .lineTo (pointX,pointY) ;
        pointX = (float) (Math.cos(2.2689280275926285) * (size * 3.9f) + centerX) ;
        pointY = (float) (Math.sin(2.2689280275926285) * (size * 3.9f) + centerY) ;
        path .lineTo (pointX,pointY) ;
        canvas .drawPath(path ,strokePaint) ;
    }



    /**
     * Builds a new list on each call of twenty one-element arrays, each "#AARRGGBB" with alpha 30
     * hex. The constructor indexes it by colorType and copies the single entry into both colour
     * slots.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list = new LinkedList<String[]>();
        list.add(new String[]{"#30FFCD02"});
        list.add(new String[]{"#30FF0000"});
        list.add(new String[]{"#300BD318"});
        list.add(new String[]{"#3087CEFA"});
        list.add(new String[]{"#3001FDD7"});
        list.add(new String[]{"#30b3ffb3"});//light
        list.add(new String[]{"#30C86EDF"});//light purple
        list.add(new String[]{"#30808000"});//olive
        list.add(new String[]{"#30F0A30A"});
        list.add(new String[]{"#30A04000"});//brown
        list.add(new String[]{"#30CCCCCC"});//silver

        list.add(new String[]{"#3076608A"});
        list.add(new String[]{"#3087794E"});
        list.add(new String[]{"#30D80073"});//raspberry
        list.add(new String[]{"#306D8764"});
        list.add(new String[]{"#30825A2C"});//mocha


        list.add(new String[]{"#304d79ff"});
        list.add(new String[]{"#30ff6600"});
        list.add(new String[]{"#306A00FF"});//violet
        list.add(new String[]{"#301BA1E2"});//cerulean
        return list;
    }
}
