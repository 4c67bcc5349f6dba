/*
 * Loads and shows an interstitial ad. load builds a YdInterstitial with a listener and requests
 * it. The listener maps SDK ready, display, click, close and failure events onto the base-class
 * callbacks. isReady, show, bid reporting and destroy all work on the single ydInterstitial field
 * and are no-ops while it is null, so load must come first.
 */
package io.dcloud.sdk.poly.adapter.custom.fl;

import android.app.Activity;
import android.text.TextUtils;

import com.fl.saas.base.interfaces.AdViewInterstitialListener;
import com.fl.saas.config.exception.YdError;
import com.fl.saas.ydsdk.YdInterstitial;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.interstitial.UniAdCustomInterstitialLoader;

public class CustomFLInterstitialAd extends UniAdCustomInterstitialLoader {
    /**
     * Created anew by each load call and set back to null by destroy.
     */
    YdInterstitial ydInterstitial;

    @Override
    public void load(final Activity context, final UniAdSlot adSlot) {
        String slotId = adSlot.getSlotId();
        if (TextUtils.isEmpty(slotId)) {
            onLoadFail(330002, "posId无效");
            return;
        }

        ydInterstitial = new YdInterstitial.Builder(context)
                .setKey(slotId)
                .setInterstitialListener(new AdViewInterstitialListener() {
                    @Override
                    public void onAdReady() {
                        // 1: client-side bidding
                        if (getBidType() == 1) {
                            setBidPrice(ydInterstitial.getECPM());
                        }
                        onLoadSuccess();
                    }

                    @Override
                    public void onAdDisplay() {
                        // The display event counts as the impression.
                        onAdShow();
                    }

                    @Override
                    public void onAdClick(String id) {
                        // The clicked id from the SDK is not used.
                        onAdClicked();
                    }

                    @Override
                    public void onAdClosed() {
                        // Qualified with the outer class because an unqualified onAdClosed here
                        // would call this listener method itself.
                        CustomFLInterstitialAd.this.onAdClosed();
                    }

                    @Override
                    public void onAdFailed(YdError error) {
                        // Every failure from this listener is reported through onLoadFail.
                        onLoadFail(error.getCode(), error.getMsg());
                    }
                }).build();
        // load returns after issuing the request; results come only through the listener.
        ydInterstitial.requestInterstitial();
    }

    @Override
    public boolean isReady() {
        return ydInterstitial != null && ydInterstitial.isReady();
    }

    @Override
    public void destroy() {
        if (ydInterstitial != null) {
            ydInterstitial.destroy();
            ydInterstitial = null;
        }
    }

    @Override
    public void show(final Activity context) {
        if (ydInterstitial != null) {
            // Unlike the full-screen video, this show passes the Activity on to the SDK.
            ydInterstitial.show(context);
        }
    }

    @Override
    public void onBidSuccess(int winnerPrice, int loss) {
        if (ydInterstitial != null) {
            ydInterstitial.biddingResultUpload(true, winnerPrice, loss);
        }
    }

    @Override
    public void onBidFail(int winnerPrice, int loss) {
        if (ydInterstitial != null) {
            // On a lost bid, 0 is sent in place of the loss argument.
            ydInterstitial.biddingResultUpload(false, winnerPrice, 0);
        }
    }


}
