package com.fl.saas.ydsdk.api;

import android.content.Context;

import com.fl.saas.config.exception.YdError;

/**
 * Stand-in for the FL ad network's SDK: what its ad objects share. A request is answered with the
 * eCPM or the error code set on YdSDK; the ad is ready from then until it is shown or destroyed.
 */
public abstract class YdAd {
    public Context context;
    public String key;
    public int ecpm;
    public boolean ready;
    public boolean destroyed;
    /** The last bidding result uploaded: null until one is. */
    public Boolean biddingWin;
    public int biddingPrice;
    public int biddingLoss;

    /** Returns the error to report, or null when the ad has loaded. */
    protected YdError request() {
        YdSDK.requests++;
        YdSDK.lastAd = this;
        if (YdSDK.errorCode != 0) {
            return new YdError(YdSDK.errorCode, "error " + YdSDK.errorCode);
        }
        ecpm = YdSDK.ecpm;
        ready = true;
        return null;
    }

    public int getECPM() {
        return ecpm;
    }

    public boolean isReady() {
        return ready;
    }

    public void destroy() {
        destroyed = true;
        ready = false;
    }

    public void biddingResultUpload(boolean win, int price, int loss) {
        biddingWin = win;
        biddingPrice = price;
        biddingLoss = loss;
    }
}
