package com.alliance.ssp.ad.api.interstitial;

/**
 * Stand-in for the YT ad network's SDK: hears the answer to an interstitial request.
 */
public interface SAInterstitialAdLoadListener {
    void onResourceLoad();

    void onInterstitialAdLoad(SAInterstitialAd ad);

    void onError(int code, String msg);
}
