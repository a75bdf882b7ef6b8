// Stand-in for Google Mobile Ads: an empty banner view. It loads and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public String adUnitId;
    public AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Empty here, where the real AdView fetches and shows an ad.
     */
    public void loadAd(AdRequest request) {}

    public void destroy() {}
}
