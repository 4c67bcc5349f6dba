package com.alliance.ssp.ad.api.interstitial;

/**
 * Stand-in for the YT ad network's SDK: an interstitial's events.
 */
public interface SAInterstitialAdInteractionListener {
    void onAdShow();

    void onAdClick();

    void onAdDismiss();

    void onAdError(int code, String msg);

    void onSkippedVideo();
}
