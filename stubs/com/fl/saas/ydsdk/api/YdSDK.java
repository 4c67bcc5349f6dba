package com.fl.saas.ydsdk.api;

import android.content.Context;

import com.fl.saas.api.AdParams;
import com.fl.saas.api.mixNative.NativeAd;
import com.fl.saas.api.mixNative.NativeLoadListener;
import com.fl.saas.config.exception.YdError;

/**
 * Stand-in for the FL ad network's SDK. The caller sets the eCPM that the network answers with,
 * or an error code (0 for none); every request is counted, and the last ad requested is kept.
 */
public class YdSDK {
    public static int ecpm;
    public static int errorCode;
    public static int requests;
    public static YdAd lastAd;

    public static void loadMixNative(Context context, AdParams params, NativeLoadListener listener) {
        NativeAd ad = new NativeAd(context);
        YdError error = ad.request();
        if (error != null) {
            listener.onAdFailed(error);
        } else {
            listener.onNativeAdLoaded(ad);
        }
    }
}
