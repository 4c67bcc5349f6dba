package com.alliance.ssp.ad.api;

/**
 * Stand-in for the YT ad network's SDK: what its loaded ads share, the eCPM that the caller set on
 * SAAllianceAdSdk and whether the ad was destroyed.
 */
public abstract class SAAd {
    private final String ecpm = SAAllianceAdSdk.ecpm;
    public boolean destroyed;

    public String getECPM() {
        return ecpm;
    }

    public void destroy() {
        destroyed = true;
    }
}
