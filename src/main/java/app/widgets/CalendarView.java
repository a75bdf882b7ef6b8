/*
 * Draws a month calendar onto the view's canvas, with all sizes taken from the width given to the
 * constructor. Each onDraw call works out the month, the weekday layout and the day cells again
 * from the current date. The constructor builds the paints, the day-of-month format and the
 * weekday labels, and installs CalendarTouchHandler; refresh reloads the labels. The setters and
 * onUpdate store their value or read the date, then invalidate only while the attached flag, kept
 * by the attach and detach callbacks, is set. On attach a CalendarRedrawTask is posted to update
 * the date and redraw 350 ms later.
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

import com.lw.hitechcircuit.launcher2.R;
import display.CalendarTarget;
import tint.ColorTarget;
import drawing.DrawUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Month calendar widget. It draws the month name, a weekday header row and a 7-column day grid of
 * five rows, or six when the month needs them, all sized from width. Today's day is drawn in the
 * accent color.
 */
public final class CalendarView extends RelativeLayout implements CalendarTarget, ColorTarget {
    /**
     * Color for the highlight and stroke paints; onDraw passes it to DrawUtils.applyColor together
     * with a builder holding "#".
     */
    public String colorHex;
    public Context context;
    public int xOffset;
    public int yOffset;
    public int columnWidth;
    public int rowHeight;
    public SimpleDateFormat monthFormat;
    public int width;
    public int height;
    /**
     * True between onAttachedToWindow and onDetachedFromWindow; the setters and CalendarRedrawTask
     * check it before invalidating.
     */
    public boolean attached;
    public Paint highlightPaint;
    public Paint strokePaint;
    public Typeface typeface;
    public float touchX;
    public float touchY;
    public int firstWeekdayIndex;
    public int daysInMonth;
    public String sundayLabel;
    public String mondayLabel;
    public String tuesdayLabel;
    public String wednesdayLabel;
    public String thursdayLabel;
    public String fridayLabel;
    public String saturdayLabel;
    public SimpleDateFormat dayFormat;
    /**
     * Day of month, without padding, as formatted with "d" in the last onDraw. It is null until
     * the first draw, which keeps updateDate from invalidating before then.
     */
    public String todayText;
    public Calendar calendar;
    public int cellCount;
    /**
     * Cell strings in row-major order: leading blanks, then day numbers padded to two characters,
     * then trailing blanks up to 35.
     */
    public ArrayList cells;
    public int padding;
    public String weekdayText;
    public String blankCell;
    public SimpleDateFormat weekdayFormat;
    public Date firstDay;
    public Date lastDay;
    public Paint textPaint;
    public Date date;

    @Override
    public final void setTypeface(Typeface typeface) {
        // Only stored here; the three paints pick up the typeface at the start of the next onDraw.
        this.typeface = typeface;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void setColor(String colorhex) {
        // The paints are recolored from this value at the start of the next onDraw.
        colorHex = colorhex;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void onUpdate() {
        // updateDate may already invalidate when the day has changed; the call below redraws in
        // any case while attached.
        updateDate();
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void refresh() {
        // Reloads the seven weekday labels from the same resources the constructor reads, so the
        // next onDraw uses the current strings.
        sundayLabel = context.getResources().getString(R.string.sun);
        mondayLabel = context.getResources().getString(R.string.mon);
        tuesdayLabel = context.getResources().getString(R.string.tue);
        wednesdayLabel = context.getResources().getString(R.string.wed);
        thursdayLabel = context.getResources().getString(R.string.thu);
        fridayLabel = context.getResources().getString(R.string.fri);
        saturdayLabel = context.getResources().getString(R.string.sat);
        updateDate();
        if (attached) {
            invalidate();
        }
    }

    public CalendarView(Context context, int width, int height, String colorhex, Typeface typeface) {
        super(context);
        sundayLabel = "";
        mondayLabel = "";
        tuesdayLabel = "";
        wednesdayLabel = "";
        thursdayLabel = "";
        fridayLabel = "";
        saturdayLabel = "";
        attached = false;
        colorHex = colorhex;
        // The context, paints, day format and touch handler are set only for a nonzero size.
        // onDraw, refresh and updateDate read these fields.
        if (width != 0 || height != 0) {
            this.context = context;
            this.width = width;
            this.height = height;
            this.typeface = typeface;
            int i1 = width / 30;
            new Path();
            // Sizes are fractions of the width. For width 390, padding is 13, the stroke is 4 (13
            // / 3 in integer math), the month text is 26 and the highlight text is 30.
            padding = this.width / 30;
            int i2 = this.width / 40;
            // Flag 1 is Paint.ANTI_ALIAS_FLAG, used for all three paints.
            strokePaint = new Paint(1);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(padding / 3);
            textPaint = new Paint(1);
            textPaint.setColor(Color.WHITE);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTextSize(this.width / 15);
            highlightPaint = new Paint(1);
            highlightPaint.setStyle(Paint.Style.FILL);
            highlightPaint.setTextSize(this.width / 13);
            // Day of month without zero padding, so "5" rather than "05"; todayText and updateDate
            // compare strings made with this format.
            dayFormat = new SimpleDateFormat("d", Locale.ENGLISH);
            sundayLabel = context.getResources().getString(R.string.sun);
            mondayLabel = context.getResources().getString(R.string.mon);
            tuesdayLabel = context.getResources().getString(R.string.tue);
            wednesdayLabel = context.getResources().getString(R.string.wed);
            thursdayLabel = context.getResources().getString(R.string.thu);
            fridayLabel = context.getResources().getString(R.string.fri);
            saturdayLabel = context.getResources().getString(R.string.sat);
            // Touches go to the handler, which reads this view's width and height to test the
            // bounds.
            setOnTouchListener(new CalendarTouchHandler(this, context));
        }
    }

    // Redraws when the day of month differs from the one last drawn
    public final void updateDate() {
        // onDraw builds its own Date and Calendar again, so here they only feed the check of
        // whether the day has changed.
        Date date2 = new Date();
        date = date2;
        calendar = Calendar.getInstance();
        calendar.setTime(date2);
        String text = dayFormat.format(calendar.getTime());
        // For example, if the last draw stored "14" and the clock now reads the 15th, the texts
        // differ and the view invalidates. While todayText is null nothing happens.
        if (todayText != null && !todayText.trim().equals(text.trim())) {
            invalidate();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Handler() binds to the looper of the calling thread, which for attach callbacks is the
        // UI thread. The task checks attached again, so a view detached within the 350 ms delay is
        // not updated.
        new Handler().postDelayed(new CalendarRedrawTask(this), 350);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cleared before the superclass call, so tasks and setters that run afterwards no longer
        // invalidate.
        attached = false;
        super.onDetachedFromWindow();
    }

    // Today's cell is drawn with the highlight paint, shifted to fit its larger text
    public final void drawCell(Canvas canvas, String string, int x, int y, Paint paint) {
        // Matching goes through trim because days 1 to 9 are stored as " 1" to " 9". Blank cells
        // trim to empty and never match the digits in todayText, which onDraw sets before any cell
        // is drawn.
        if (todayText.equalsIgnoreCase(string.trim())) {
            // For padding 13 the highlighted text moves 6 left and 4 down.
            canvas.drawText(string, x - padding / 2, padding / 3 + y, highlightPaint);
        } else {
            canvas.drawText(string, x, y, paint);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recolors the highlight and stroke paints on every frame, so a color from setColor shows
        // without rebuilding the paints.
        DrawUtils.applyColor(new StringBuilder("#"), colorHex, highlightPaint);
        DrawUtils.applyColor(new StringBuilder("#"), colorHex, strokePaint);
        highlightPaint.setTypeface(typeface);
        textPaint.setTypeface(typeface);
        strokePaint.setTypeface(typeface);
        date = new Date();
        calendar = Calendar.getInstance();
        cells = new ArrayList();
        // Recorded before drawing, so drawCell can compare each cell and updateDate can later
        // detect a change of day.
        todayText = dayFormat.format(calendar.getTime());
        // For width 390: xOffset 30, yOffset 97, month name baseline 65, header text size 17,
        // columnWidth 48 and rowHeight 32, so the headers sit at x 30, 78, up to 318 on baseline
        // 97.
        xOffset = width / 13;
        yOffset = width / 4;
        calendar.setTime(date);
        // The month name uses the device locale. The weekday and day formats below use English, so
        // their output can match the literal strings compared.
        monthFormat = new SimpleDateFormat("MMMM", Locale.getDefault());
        textPaint.setTextSize(this.width / 15);
        canvas.drawText(monthFormat.format(calendar.getTime()), xOffset, width / 6, textPaint);
        int textSize = width / 22;
        columnWidth = width / 8;
        rowHeight = width / 12;
        textPaint.setTextSize(textSize);
        canvas.drawText(sundayLabel, xOffset, yOffset, textPaint);
        canvas.drawText(mondayLabel, xOffset + columnWidth, yOffset, textPaint);
        canvas.drawText(tuesdayLabel, xOffset + (columnWidth * 2), yOffset, textPaint);
        canvas.drawText(wednesdayLabel, xOffset + (columnWidth * 3), yOffset, textPaint);
        canvas.drawText(thursdayLabel, xOffset + (columnWidth * 4), yOffset, textPaint);
        canvas.drawText(fridayLabel, xOffset + (columnWidth * 5), yOffset, textPaint);
        canvas.drawText(saturdayLabel, xOffset + (columnWidth * 6), yOffset, textPaint);
        // Field 5 is Calendar.DAY_OF_MONTH; moving to day 1 gives the weekday the month starts on.
        calendar.set(5, 1);
        firstDay = calendar.getTime();
        // With English abbreviations the result is one of the seven literals tested below.
        weekdayFormat = new SimpleDateFormat("EEE", Locale.ENGLISH);
        weekdayText = weekdayFormat.format(firstDay);
        blankCell = "  ";
        // Column of the month's first day, 1 = Sunday
        firstWeekdayIndex = 3;
        // A Sunday start gives index 1 and no leading blanks; a Saturday start gives 7 and six
        // blanks.
        if (weekdayText.equals("Sun")) {
            firstWeekdayIndex = 1;
        } else if (weekdayText.equals("Mon")) {
            firstWeekdayIndex = 2;
        } else if (weekdayText.equals("Tue")) {
            firstWeekdayIndex = 3;
        } else if (weekdayText.equals("Wed")) {
            firstWeekdayIndex = 4;
        } else if (weekdayText.equals("Thu")) {
            firstWeekdayIndex = 5;
        } else if (weekdayText.equals("Fri")) {
            firstWeekdayIndex = 6;
        } else if (weekdayText.equals("Sat")) {
            firstWeekdayIndex = 7;
        }
        // getActualMaximum takes month length and leap years into account, for example 29 for
        // February in a leap year.
        calendar.set(5, calendar.getActualMaximum(5));
        lastDay = calendar.getTime();
        // The same field is reused for a two-digit day format; formatting a last day of "30" and
        // parsing it gives daysInMonth 30.
        weekdayFormat = new SimpleDateFormat("dd", Locale.ENGLISH);
        daysInMonth = Integer.parseInt(weekdayFormat.format(lastDay));
        cells.clear();
        cellCount = 0;
        // firstWeekdayIndex - 1 blank cells push day 1 into its weekday column.
        for (int i = 1; i < firstWeekdayIndex; i++) {
            cells.add(cellCount, blankCell);
            cellCount++;
        }
        for (int i2 = 1; i2 <= daysInMonth; i2++) {
            // Days below 10 get a leading space, so every number is two characters wide and lines
            // up in its column.
            if (i2 <= 0 || i2 >= 10) {
                cells.add(cellCount, String.valueOf(i2));
            } else {
                cells.add(cellCount, " " + i2);
            }
            cellCount++;
        }
        // Pads the list to 35 entries. For example, a 30-day month starting Wednesday has 3 blanks
        // and 30 days, so 2 more blanks are added. A month that needs a sixth row (31 days from
        // Friday or Saturday, 30 from Saturday) already has more than 35.
        for (int i3 = cellCount; i3 < 35; i3++) {
            cells.add(cellCount, blankCell);
            cellCount++;
        }
        // Day cells start a fifth of xOffset to the right of the headers; for width 390 that moves
        // them from 30 to 36.
        xOffset += xOffset / 5;
        // Cell k is drawn at column k mod 7 and row k / 7 + 1, one rowHeight lower per row. Cell 0
        // lands at (36, 129) for width 390.
        drawCell(canvas, (String) cells.get(0), xOffset, yOffset + rowHeight, textPaint);
        drawCell(canvas, (String) cells.get(1), xOffset + columnWidth, yOffset + rowHeight, textPaint);
        drawCell(canvas, (String) cells.get(2), xOffset + (columnWidth * 2), yOffset + rowHeight, textPaint);
        drawCell(canvas, (String) cells.get(3), xOffset + (columnWidth * 3), yOffset + rowHeight, textPaint);
        drawCell(canvas, (String) cells.get(4), xOffset + (columnWidth * 4), yOffset + rowHeight, textPaint);
        drawCell(canvas, (String) cells.get(5), xOffset + (columnWidth * 5), yOffset + rowHeight, textPaint);
        drawCell(canvas, (String) cells.get(6), xOffset + (columnWidth * 6), yOffset + rowHeight, textPaint);
        drawCell(canvas, (String) cells.get(7), xOffset, yOffset + (rowHeight * 2), textPaint);
        drawCell(canvas, (String) cells.get(8), xOffset + columnWidth, yOffset + (rowHeight * 2), textPaint);
        drawCell(canvas, (String) cells.get(9), xOffset + (columnWidth * 2), yOffset + (rowHeight * 2), textPaint);
        drawCell(canvas, (String) cells.get(10), xOffset + (columnWidth * 3), yOffset + (rowHeight * 2), textPaint);
        drawCell(canvas, (String) cells.get(11), xOffset + (columnWidth * 4), yOffset + (rowHeight * 2), textPaint);
        drawCell(canvas, (String) cells.get(12), xOffset + (columnWidth * 5), yOffset + (rowHeight * 2), textPaint);
        drawCell(canvas, (String) cells.get(13), xOffset + (columnWidth * 6), yOffset + (rowHeight * 2), textPaint);
        drawCell(canvas, (String) cells.get(14), xOffset, yOffset + (rowHeight * 3), textPaint);
        drawCell(canvas, (String) cells.get(15), xOffset + columnWidth, yOffset + (rowHeight * 3), textPaint);
        drawCell(canvas, (String) cells.get(16), xOffset + (columnWidth * 2), yOffset + (rowHeight * 3), textPaint);
        drawCell(canvas, (String) cells.get(17), xOffset + (columnWidth * 3), yOffset + (rowHeight * 3), textPaint);
        drawCell(canvas, (String) cells.get(18), xOffset + (columnWidth * 4), yOffset + (rowHeight * 3), textPaint);
        drawCell(canvas, (String) cells.get(19), xOffset + (columnWidth * 5), yOffset + (rowHeight * 3), textPaint);
        drawCell(canvas, (String) cells.get(20), xOffset + (columnWidth * 6), yOffset + (rowHeight * 3), textPaint);
        drawCell(canvas, (String) cells.get(21), xOffset, yOffset + (rowHeight * 4), textPaint);
        drawCell(canvas, (String) cells.get(22), xOffset + columnWidth, yOffset + (rowHeight * 4), textPaint);
        drawCell(canvas, (String) cells.get(23), xOffset + (columnWidth * 2), yOffset + (rowHeight * 4), textPaint);
        drawCell(canvas, (String) cells.get(24), xOffset + (columnWidth * 3), yOffset + (rowHeight * 4), textPaint);
        drawCell(canvas, (String) cells.get(25), xOffset + (columnWidth * 4), yOffset + (rowHeight * 4), textPaint);
        drawCell(canvas, (String) cells.get(26), xOffset + (columnWidth * 5), yOffset + (rowHeight * 4), textPaint);
        drawCell(canvas, (String) cells.get(27), xOffset + (columnWidth * 6), yOffset + (rowHeight * 4), textPaint);
        drawCell(canvas, (String) cells.get(28), xOffset, yOffset + (rowHeight * 5), textPaint);
        drawCell(canvas, (String) cells.get(29), xOffset + columnWidth, yOffset + (rowHeight * 5), textPaint);
        drawCell(canvas, (String) cells.get(30), xOffset + (columnWidth * 2), yOffset + (rowHeight * 5), textPaint);
        drawCell(canvas, (String) cells.get(31), xOffset + (columnWidth * 3), yOffset + (rowHeight * 5), textPaint);
        drawCell(canvas, (String) cells.get(32), xOffset + (columnWidth * 4), yOffset + (rowHeight * 5), textPaint);
        drawCell(canvas, (String) cells.get(33), xOffset + (columnWidth * 5), yOffset + (rowHeight * 5), textPaint);
        drawCell(canvas, (String) cells.get(34), xOffset + (columnWidth * 6), yOffset + (rowHeight * 5), textPaint);
        // The sixth row, for the days past cell 34.
        for (int i4 = 35; i4 < cells.size(); i4++) {
            drawCell(canvas, (String) cells.get(i4), xOffset + (columnWidth * (i4 - 35)), yOffset + (rowHeight * 6), textPaint);
        }
    }

}
