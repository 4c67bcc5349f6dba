package com.alliance.ssp.ad.api;

import android.content.Context;

/**
 * Stand-in for the YT ad network's SDK. init keeps what it is given; the caller sets the eCPM that
 * the network answers with, an error code (0 for none) and how many feed ads a load gives.
 */
public class SAAllianceAdSdk {
    public static String ecpm = "0";
    public static int errorCode;
    public static int feedAdCount = 1;
    public static String appId;
    public static Context context;
    public static SAAllianceAdInitParams initParams;
    private static final SAAllianceAdManager MANAGER = new SAAllianceAdManager();

    public static void init(String appId, Context context, SAAllianceAdInitParams params) {
        SAAllianceAdSdk.appId = appId;
        SAAllianceAdSdk.context = context;
        SAAllianceAdSdk.initParams = params;
    }

    public static String getYouTuiADNSDKVersion() {
        return "1.0.0";
    }

    public static SAAllianceAdManager getSAAllianceAdManager() {
        return MANAGER;
    }
}
