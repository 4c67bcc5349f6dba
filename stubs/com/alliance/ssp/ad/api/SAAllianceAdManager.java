package com.alliance.ssp.ad.api;

import android.app.Activity;

/**
 * Stand-in for the YT ad network's SDK: creates ad requests, none before init. It keeps the last
 * one that it created.
 */
public class SAAllianceAdManager {
    public SAAllianceAd lastCreated;

    public SAAllianceAd createSAAllianceAd(Activity activity) {
        if (SAAllianceAdSdk.appId == null) {
            return null;
        }
        lastCreated = new SAAllianceAd(activity);
        return lastCreated;
    }
}
