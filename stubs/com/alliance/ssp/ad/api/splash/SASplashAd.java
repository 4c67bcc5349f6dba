package com.alliance.ssp.ad.api.splash;

import com.alliance.ssp.ad.api.SAAd;

/**
 * Stand-in for the YT ad network's SDK: a loaded splash ad, which keeps its listener.
 */
public class SASplashAd extends SAAd {
    public SASplashAdInteractionListener listener;

    public void setSplashAdInteractionListener(SASplashAdInteractionListener listener) {
        this.listener = listener;
    }
}
