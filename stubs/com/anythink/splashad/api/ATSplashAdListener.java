// Stand-in for TopOn's ATSplashAdListener (not served): told how a splash ad load went.
package com.anythink.splashad.api;

import com.anythink.core.api.AdError;

public interface ATSplashAdListener {
    void onAdLoaded();

    void onNoAdError(AdError error);

    void onAdDismiss();
}
