// Stand-in for TopOn's ATInterstitialListener (not served): told how an interstitial ad load went.
package com.anythink.interstitial.api;

import com.anythink.core.api.AdError;

public interface ATInterstitialListener {
    void onInterstitialAdLoaded();

    void onInterstitialAdLoadFail(AdError error);

    void onInterstitialAdClose();
}
