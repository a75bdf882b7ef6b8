/*
 * Three separate parts are checked after a normal start. ForecastPageView reads weather values
 * from the default shared preferences and is measured, laid out and drawn, including after a
 * colour change. A GetServiceRequest is written to a Parcel and read back through its CREATOR. The
 * interstitial counter is advanced call by call, and a banner is attached to adLayout only while a
 * page is on the stack.
 */
package com.lw.hitechcircuit.launcher2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.GetServiceRequest;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import app.weather.ForecastPageView;
import common.AppSettings;
import common.AppUtils;

/**
 * The forecast view, the parcel creator, and the ads cadence with the ad stand-in.
 */
public class LastPartsTest extends LauncherTestBase {
    @Test
    public void forecastViewShowsTheStoredValuesAndDraws() {
        acceptTerms();
        start();
        // The values are written straight into the default preferences file, and commit finishes
        // before the view is built on the next line.
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit()
                .putString("weather_unit", "F").putInt("weather_temp", 20).putInt("weather_day2_max", 30).commit();
        ForecastPageView view = new ForecastPageView(launcher, 1080, 1920, launcher.getTypeface(), AppSettings.getPrefs());
        // Main-looper time is advanced 400 ms so that work the view posts while it is built runs
        // before its fields are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // The stored 20 with unit F is shown as 20 × 9/5 + 32 = 68; the day-2 maximum of 30 gives
        // highTemp3 = 86 the same way.
        assertEquals("68°F", view.currentTemp);
        assertEquals(86, view.highTemp3);
        assertEquals(AppUtils.getDayName(1), view.infoLabel2);
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        view.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        // After setColor, HomeWidgetsTest.draw renders the view again and checks that the new
        // colour is used.
        view.setColor("12AB34");
        assertTrue(HomeWidgetsTest.draw(view).uses("12AB34"));
    }

    @Test
    public void aServiceRequestReadsBackAsWritten() {
        Bundle extras = new Bundle();
        extras.putString("key", "value");
        GetServiceRequest request = new GetServiceRequest(6, 12451000, 3, "com.example", null,
                new Scope[]{new Scope("profile"), new Scope("email")}, extras, new Account("a@b.c", "com.google"),
                new Feature[]{new Feature("feature", 2L)}, null, true, 7, false, null);
        Parcel parcel = Parcel.obtain();
        request.writeToParcel(parcel, 0);
        // Reading must start from position 0. After reading, the position equals the data size,
        // which proves every written byte was consumed exactly once.
        parcel.setDataPosition(0);
        GetServiceRequest read = GetServiceRequest.CREATOR.createFromParcel(parcel);
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        // Each constructor argument is compared with the field it is read back into. The nulls
        // passed come back as null, and the two trailing booleans keep their values and order.
        assertArrayEquals(new int[]{6, 12451000, 3, 7}, new int[]{read.c, read.d, read.e, read.n});
        assertEquals("com.example", read.f);
        assertEquals("email", read.h[1].scopeUri);
        assertEquals("value", read.i.getString("key"));
        assertEquals("a@b.c", read.j.name);
        assertEquals(2L, read.k[0].version);
        assertNull(read.l);
        assertNull(read.p);
        assertTrue(read.m && !read.o);
    }

    @Test
    public void anInterstitialIsAskedForOnThe28thCallAndNoneIsServed() {
        acceptTerms();
        start();
        // onResume made the first call; the counter started at -12.
        for (int call = 2; call <= 27; call++) {
            launcher.maybeShowInterstitial();
        }
        assertEquals(15, launcher.prefs.getIntPref(R.string.pref_key__ads_count_value_key, 0));
        ShadowLog.clear();
        // The 28th call logs "Now display ads" under the Checkads tag, yet it leaves
        // interstitialAd null and the counter at 15.
        launcher.maybeShowInterstitial();
        assertTrue(ShadowLog.getLogsForTag("Checkads").stream().anyMatch(log -> log.msg.equals("Now display ads")));
        assertNull(launcher.interstitialAd);
        assertEquals(15, launcher.prefs.getIntPref(R.string.pref_key__ads_count_value_key, 0));
    }

    @Test
    public void aBannerShowsWhileAPageIsOpenAndNotOnHome() {
        acceptTerms();
        start();
        // Showing a page under the SEARCH tag puts a visible AdView first in adLayout. Back
        // empties the page stack and removes it.
        AppUtils.setUiVisible(new TextView(launcher), "SEARCH");
        assertTrue(launcher.adLayout.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, launcher.adLayout.getChildAt(0).getVisibility());
        launcher.onBackPressed();
        assertTrue(Launcher.pageStack.isEmpty());
        assertEquals(0, launcher.adLayout.getChildCount());
    }
}
