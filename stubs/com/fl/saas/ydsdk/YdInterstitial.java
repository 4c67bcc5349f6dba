package com.fl.saas.ydsdk;

import android.app.Activity;
import android.content.Context;

import com.fl.saas.base.interfaces.AdViewInterstitialListener;
import com.fl.saas.config.exception.YdError;
import com.fl.saas.ydsdk.api.YdAd;

/**
 * Stand-in for the FL ad network's SDK: an interstitial. show plays it through its listener:
 * displayed, then closed.
 */
public class YdInterstitial extends YdAd {
    public AdViewInterstitialListener listener;

    public void requestInterstitial() {
        YdError error = request();
        if (error != null) {
            listener.onAdFailed(error);
        } else {
            listener.onAdReady();
        }
    }

    public void show(Activity activity) {
        ready = false;
        listener.onAdDisplay();
        listener.onAdClosed();
    }

    public static class Builder {
        private final YdInterstitial interstitial = new YdInterstitial();

        public Builder(Context context) {
            interstitial.context = context;
        }

        public Builder setKey(String key) {
            interstitial.key = key;
            return this;
        }

        public Builder setInterstitialListener(AdViewInterstitialListener listener) {
            interstitial.listener = listener;
            return this;
        }

        public YdInterstitial build() {
            return interstitial;
        }
    }
}
