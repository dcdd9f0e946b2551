// Stand-in for TopOn's ATInterstitial (not served): there is never an ad, so every load reports onInterstitialAdLoadFail.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.anythink.core.api.AdError;

/**
 * show does nothing in this stub, while TopOn's displays the loaded ad.
 */
public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        Log.i("ATInterstitial", "no ad for " + placementId);
        new Handler(Looper.getMainLooper()).post(() -> listener.onInterstitialAdLoadFail(new AdError("no ad for " + placementId)));
    }

    public void show(Activity activity) {
    }
}
