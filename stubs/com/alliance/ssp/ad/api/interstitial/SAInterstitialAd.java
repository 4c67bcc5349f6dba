package com.alliance.ssp.ad.api.interstitial;

import com.alliance.ssp.ad.api.SAAd;

/**
 * Stand-in for the YT ad network's SDK: a loaded interstitial, which keeps its listener.
 */
public class SAInterstitialAd extends SAAd {
    public SAInterstitialAdInteractionListener listener;

    public void setInterstitialAdInteractionListener(SAInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }
}
