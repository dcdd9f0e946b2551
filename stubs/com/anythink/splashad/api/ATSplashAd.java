// Stand-in for TopOn's ATSplashAd (not served): there is never an ad, so every load reports onNoAdError.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import com.anythink.core.api.AdError;

public class ATSplashAd {
    private final String placementId;
    private final ATSplashAdListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        Log.i("ATSplashAd", "no ad for " + placementId);
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAdError(new AdError("no ad for " + placementId)));
    }

    /**
     * show draws nothing here; TopOn's puts the loaded splash ad into the container.
     */
    public void show(Activity activity, ViewGroup container) {
    }
}
