package com.fl.saas.api.mixNative;

import com.fl.saas.config.exception.YdError;

/**
 * Stand-in for the FL ad network's SDK: a mixed-native ad's events.
 */
public interface NativeEventListener {
    void onAdFailed(NativeAdView adView, YdError error);

    void onAdImpressed(NativeAdView adView);

    void onAdClicked(NativeAdView adView);

    void onAdClose(NativeAdView adView);

    void onAdVideoStart(NativeAdView adView);

    void onAdVideoProgress(NativeAdView adView, long milliSecondsFromStart);

    void onAdVideoEnd(NativeAdView adView);
}
