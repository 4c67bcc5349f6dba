package com.fl.saas.api.mixNative;

import android.content.Context;
import android.view.View;

import com.fl.saas.ydsdk.api.YdAd;

import java.util.List;

/**
 * Stand-in for the FL ad network's SDK: an express mixed-native ad. prepare reports the
 * impression, then the video's start and end, to the event listener.
 */
public class NativeAd extends YdAd {
    private final NativeAdMaterial material;
    public NativeEventListener listener;
    public NativeAdView container;
    public int prepareCount;

    public NativeAd(Context context) {
        this.context = context;
        material = new NativeAdMaterial(new View(context));
    }

    public boolean isNativeExpress() {
        return true;
    }

    public NativeAdMaterial getAdMaterial() {
        return material;
    }

    public void setNativeEventListener(NativeEventListener listener) {
        this.listener = listener;
    }

    public void renderAdContainer(NativeAdView container, List<View> clickViews) {
        this.container = container;
    }

    public void prepare(NativePrepareInfo info) {
        prepareCount++;
        if (listener != null) {
            listener.onAdImpressed(container);
            listener.onAdVideoStart(container);
            listener.onAdVideoEnd(container);
        }
    }
}
