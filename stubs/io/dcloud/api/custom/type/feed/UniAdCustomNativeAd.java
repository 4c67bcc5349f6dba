package io.dcloud.api.custom.type.feed;

import android.view.View;

import io.dcloud.api.custom.UniAdCallbackListener;

/**
 * Stand-in for the host ad SDK: one loaded feed ad. The host renders it, takes its view and reads
 * the bid price that the adapter set; each callback goes to the host's listener, which the loader
 * hands on.
 */
public abstract class UniAdCustomNativeAd {
    private UniAdCallbackListener listener;
    private int bidPrice;

    public void setCallbackListener(UniAdCallbackListener listener) {
        this.listener = listener;
    }

    protected void callback(String name, Object... args) {
        if (listener != null) listener.onCallback(name, args);
    }

    public void setBidPrice(int bidPrice) {
        this.bidPrice = bidPrice;
    }

    public int getBidPrice() {
        return bidPrice;
    }

    public abstract void render();

    public abstract View getNativeAd();

    public abstract void destroy();

    public void onRenderSuccess() {
        callback("onRenderSuccess");
    }

    public void onRenderFail(int code, String msg) {
        callback("onRenderFail", code, msg);
    }

    public void onAdShow() {
        callback("onAdShow");
    }

    public void onAdClicked() {
        callback("onAdClicked");
    }

    public void onAdClosed(String reason) {
        callback("onAdClosed", reason);
    }

    public void onBidSuccess(int winnerPrice, int loss) {
        callback("onBidSuccess", winnerPrice, loss);
    }

    public void onBidFail(int winnerPrice, int loss) {
        callback("onBidFail", winnerPrice, loss);
    }
}
