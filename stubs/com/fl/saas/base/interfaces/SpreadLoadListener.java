package com.fl.saas.base.interfaces;

import android.view.View;
import android.view.ViewGroup;

import com.fl.saas.ydsdk.YdSpread;

/**
 * Stand-in for the FL ad network's SDK: hears that a splash ad has loaded.
 */
public interface SpreadLoadListener {
    void onADLoaded(SpreadAd spreadAd);

    /**
     * The loaded splash ad. show puts a plain view into the container and plays the ad through the
     * splash's listener: displayed, then closed.
     */
    class SpreadAd {
        private final YdSpread spread;

        public SpreadAd(YdSpread spread) {
            this.spread = spread;
        }

        public int getEcpm() {
            return spread.getECPM();
        }

        public boolean isAdReady() {
            return spread.isReady();
        }

        public void show(ViewGroup container) {
            spread.ready = false;
            container.addView(new View(container.getContext()));
            spread.spreadListener.onAdDisplay();
            spread.spreadListener.onAdClose();
        }
    }
}
