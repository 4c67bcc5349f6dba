package com.fl.saas.api.mixNative;

import com.fl.saas.config.exception.YdError;

/**
 * Stand-in for the FL ad network's SDK: hears the answer to a mixed-native request.
 */
public interface NativeLoadListener {
    void onNativeAdLoaded(NativeAd ad);

    void onAdFailed(YdError error);
}
