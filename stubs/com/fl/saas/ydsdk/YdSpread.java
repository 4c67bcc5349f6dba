package com.fl.saas.ydsdk;

import android.content.Context;

import com.fl.saas.base.interfaces.AdViewSpreadListener;
import com.fl.saas.base.interfaces.SpreadLoadListener;
import com.fl.saas.config.exception.YdError;
import com.fl.saas.ydsdk.api.YdAd;

/**
 * Stand-in for the FL ad network's SDK: a splash ad request, answered through its load listener
 * with a SpreadAd.
 */
public class YdSpread extends YdAd {
    public int acceptedWidth;
    public int acceptedHeight;
    public SpreadLoadListener loadListener;
    public AdViewSpreadListener spreadListener;

    public void requestSpread() {
        YdError error = request();
        if (error != null) {
            spreadListener.onAdFailed(error);
        } else {
            loadListener.onADLoaded(new SpreadLoadListener.SpreadAd(this));
        }
    }

    public static class Builder {
        private final YdSpread spread = new YdSpread();

        public Builder(Context context) {
            spread.context = context;
        }

        public Builder setKey(String key) {
            spread.key = key;
            return this;
        }

        public Builder setAcceptedSize(int width, int height) {
            spread.acceptedWidth = width;
            spread.acceptedHeight = height;
            return this;
        }

        public Builder setSpreadLoadListener(SpreadLoadListener listener) {
            spread.loadListener = listener;
            return this;
        }

        public Builder setSpreadListener(AdViewSpreadListener listener) {
            spread.spreadListener = listener;
            return this;
        }

        public YdSpread build() {
            return spread;
        }
    }
}
