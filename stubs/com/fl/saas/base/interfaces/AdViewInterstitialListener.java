package com.fl.saas.base.interfaces;

import com.fl.saas.config.exception.YdError;

/**
 * Stand-in for the FL ad network's SDK: an interstitial's events.
 */
public interface AdViewInterstitialListener {
    void onAdReady();

    void onAdDisplay();

    void onAdClick(String id);

    void onAdClosed();

    void onAdFailed(YdError error);
}
