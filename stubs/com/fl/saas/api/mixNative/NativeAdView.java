package com.fl.saas.api.mixNative;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the FL ad network's SDK: the container that a mixed-native ad is rendered in.
 */
public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }
}
