package io.dcloud.api.custom.type;

import android.app.Activity;

import io.dcloud.api.custom.UniAdCallbackListener;
import io.dcloud.api.custom.base.UniAdSlot;

/**
 * Stand-in for the host ad SDK: the base of every loader. The host sets the bid type (1 is
 * client-side bidding) before load and reads the bid price that the adapter set; each callback
 * goes to the host's listener.
 */
public abstract class UniAdCustomBaseLoader {
    private UniAdCallbackListener listener;
    private int bidType;
    private int bidPrice;

    public void setCallbackListener(UniAdCallbackListener listener) {
        this.listener = listener;
    }

    protected UniAdCallbackListener getCallbackListener() {
        return listener;
    }

    protected void callback(String name, Object... args) {
        if (listener != null) listener.onCallback(name, args);
    }

    public void setBidType(int bidType) {
        this.bidType = bidType;
    }

    public int getBidType() {
        return bidType;
    }

    public void setBidPrice(int bidPrice) {
        this.bidPrice = bidPrice;
    }

    public int getBidPrice() {
        return bidPrice;
    }

    public abstract void load(Activity activity, UniAdSlot adSlot);

    public void onLoadFail(int code, String msg) {
        callback("onLoadFail", code, msg);
    }

    public void onAdShow() {
        callback("onAdShow");
    }

    public void onAdClicked() {
        callback("onAdClicked");
    }

    public void onBidSuccess(int winnerPrice, int loss) {
        callback("onBidSuccess", winnerPrice, loss);
    }

    public void onBidFail(int winnerPrice, int loss) {
        callback("onBidFail", winnerPrice, loss);
    }
}
