package com.alliance.ssp.ad.api.splash;

/**
 * Stand-in for the YT ad network's SDK: hears the answer to a splash request.
 */
public interface SASplashAdLoadListener {
    void onTimeOut();

    void onSplashAdLoad(SASplashAd ad);

    void onResourceLoad();

    void onError(int errorCode, String errorMsg);
}
