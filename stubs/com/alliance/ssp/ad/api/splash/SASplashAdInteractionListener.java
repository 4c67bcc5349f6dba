package com.alliance.ssp.ad.api.splash;

/**
 * Stand-in for the YT ad network's SDK: a splash ad's events.
 */
public interface SASplashAdInteractionListener {
    void onAdShow();

    void onAdClick();

    void onAdTimeOver();

    void onAdSkip();
}
