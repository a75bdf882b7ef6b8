/*
 * Posted by ForecastPageView to copy LauncherPrefs values into the view's public fields and then
 * invalidate it, so the next onDraw shows them. Temperature labels pass through shown and appear
 * in the chosen unit. The graph offsets always use the stored Celsius values, so the curve keeps
 * the same shape in either unit.
 */
package app.weather;

import common.AppUtils;
import common.LauncherPrefs;

/**
 * Fills the forecast page from its LauncherPrefs, then redraws it. Column 1 is today (current and
 * maximum temperature), columns 2 to 4 are the three stored days; the source holds no values for
 * columns 5 and 6. Graph offsets are 3 thousandths of the height per degree Celsius.
 */
public final class ForecastLoader implements Runnable {
    public final ForecastPageView view;

    public ForecastLoader(ForecastPageView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        LauncherPrefs source = view.listener;
        // refresh is called before any getter is read.
        source.refresh();
        String unit = source.getUnit();
        view.cityName = source.getTopText();
        view.currentSummary = source.getBottomText();
        view.currentTemp = shown(source.getTemperature(), unit) + "°" + unit;
        view.currentRange = shown(source.getMaxTemp(), unit) + "°" + unit;
        // updateText and the first date label are both today's date.
        view.updateText = ForecastPageView.formatDate(0);
        view.dateLabel1 = ForecastPageView.formatDate(0);
        view.dateLabel2 = ForecastPageView.formatDate(1);
        view.dateLabel3 = ForecastPageView.formatDate(2);
        view.dateLabel4 = ForecastPageView.formatDate(3);
        view.dateLabel5 = ForecastPageView.formatDate(4);
        view.dateLabel6 = ForecastPageView.formatDate(5);
        view.infoLabel1 = AppUtils.getDayName(0);
        view.infoLabel2 = AppUtils.getDayName(1);
        view.infoLabel3 = AppUtils.getDayName(2);
        view.infoLabel4 = AppUtils.getDayName(3);
        view.infoLabel5 = AppUtils.getDayName(4);
        view.infoLabel6 = AppUtils.getDayName(5);
        // Column 1 shows the current temperature as its low and the maximum as its high.
        view.lowTemp1 = shown(source.getTemperature(), unit);
        view.highTemp1 = shown(source.getMaxTemp(), unit);
        view.lowTemp2 = shown(source.getDay1Min(), unit);
        view.highTemp2 = shown(source.getDay1Max(), unit);
        view.lowTemp3 = shown(source.getDay2Min(), unit);
        view.highTemp3 = shown(source.getDay2Max(), unit);
        view.lowTemp4 = shown(source.getDay3Min(), unit);
        view.highTemp4 = shown(source.getDay3Max(), unit);
        // Lows are negated because onDraw adds lowValue to graphBaseY but subtracts highValue.
        // Both therefore land at graphBaseY minus 3 * temperature * height / 1000. With height
        // 1920, a 10 °C low gives y 1017.6 and a 20 °C high gives y 960.
        view.lowValue1 = -source.getTemperature() * 3;
        view.highValue1 = source.getMaxTemp() * 3;
        view.lowValue2 = -source.getDay1Min() * 3;
        view.highValue2 = source.getDay1Max() * 3;
        view.lowValue3 = -source.getDay2Min() * 3;
        view.highValue3 = source.getDay2Max() * 3;
        view.lowValue4 = -source.getDay3Min() * 3;
        view.highValue4 = source.getDay3Max() * 3;
        view.invalidate();
    }

    /**
     * A stored Celsius value in the chosen unit.
     */
    private static int shown(int celsius, String unit) {
        // Any unit other than "C", compared without case, is converted. "c" stays Celsius, while
        // null or "F" converts.
        return "C".equalsIgnoreCase(unit) ? celsius : AppUtils.toFahrenheit(celsius);
    }
}
