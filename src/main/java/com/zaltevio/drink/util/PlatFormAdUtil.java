/*
 * Wraps the ad SDK's splash and interstitial ads. Each method creates the ad, registers a listener
 * and then starts loading, and the listener shows the ad once it loads. The splash listener calls
 * toMain both when no ad is available and after the ad closes, replacing the start screen with
 * MainActivity. The interstitial closes its activity only after a shown ad is dismissed.
 */
package com.zaltevio.drink.util;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;

import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.zaltevio.drink.ui.activity.MainActivity;

public class PlatFormAdUtil {
    private static final String TAG = "PlatFormAdUtil";
    /**
     * Static so the listener can reach its ad; a second getStartAd call replaces it, and an
     * earlier listener would then show the newer ad.
     */
    private static ATSplashAd splashAd;

    /**
     * Shows a splash ad in the container; without one, or once it closes, the start screen goes on
     * to MainActivity.
     */
    public static void getStartAd(Activity activity, ViewGroup container) {
        splashAd = new ATSplashAd(activity, "start_splash", new ATSplashAdListener() {
            @Override
            public void onAdLoaded() {
                splashAd.show(activity, container);
            }

            @Override
            public void onNoAdError(AdError adError) {
                Log.d(TAG, "splash: " + adError.getDesc());
                toMain(activity);
            }

            @Override
            public void onAdDismiss() {
                toMain(activity);
            }
        });
        splashAd.loadAd();
    }

    /**
     * Asks for an interstitial ad and shows it when one loads; finishes the activity after it
     * closes when isFinish is true.
     */
    public static void getScreenAd(Activity activity, String placementId, boolean isFinish) {
        ATInterstitial interstitial = new ATInterstitial(activity, placementId);
        interstitial.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                interstitial.show(activity);
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                // A failed load only logs, so the activity stays open even when isFinish is true.
                Log.d(TAG, "interstitial: " + adError.getDesc());
            }

            @Override
            public void onInterstitialAdClose() {
                if (isFinish) {
                    activity.finish();
                }
            }
        });
        // load comes after setAdListener, so the loaded callback reaches the listener.
        interstitial.load();
    }

    private static void toMain(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
