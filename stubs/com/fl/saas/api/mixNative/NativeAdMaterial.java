package com.fl.saas.api.mixNative;

import android.view.View;

/**
 * Stand-in for the FL ad network's SDK: a mixed-native ad's material; its media view is a plain
 * View.
 */
public class NativeAdMaterial {
    private final View adMediaView;

    public NativeAdMaterial(View adMediaView) {
        this.adMediaView = adMediaView;
    }

    public View getAdMediaView() {
        return adMediaView;
    }
}
