// Stand-in for Google Mobile Ads: no ad service runs in this build. Initialising reports
// completion at once and nothing is contacted.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            // Called at once, where the real SDK calls back only once its start-up finishes.
            listener.onInitializationComplete(new InitializationStatus());
        }
    }
}
