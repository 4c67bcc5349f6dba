/*
 * Adapts a YdSpread splash ad to the UniAdCustomSplashLoader callbacks. The adapter keeps two
 * objects: mYdSpread, the request built in load, and mSpreadAd, the loaded ad handed back by the
 * SDK. The load listener stores the ad, sets the bid price and reports success, while a second
 * listener forwards the display, close, click and failure events. isReady and show work through
 * mSpreadAd, and the bid reports go through mYdSpread.
 */
package io.dcloud.sdk.poly.adapter.custom.fl;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.fl.saas.base.interfaces.AdViewSpreadListener;
import com.fl.saas.base.interfaces.SpreadLoadListener;
import com.fl.saas.config.exception.YdError;
import com.fl.saas.ydsdk.YdSpread;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.splash.UniAdCustomSplashLoader;

public class CustomFLSplashAd extends UniAdCustomSplashLoader {


    private YdSpread mYdSpread;
    /**
     * Stays null until the SDK delivers an ad, and is cleared again by destroy.
     */
    private SpreadLoadListener.SpreadAd mSpreadAd;

    @Override
    public void load(Activity activity, UniAdSlot slot) {
        String posId = slot.getSlotId();
        if (TextUtils.isEmpty(posId)) {
            onLoadFail(330002, "posId无效");
            return;
        }

        mYdSpread = new YdSpread.Builder(activity)
                .setKey(posId)
                .setAcceptedSize(slot.getWidth(), slot.getHeight())
                .setSpreadLoadListener(new SpreadLoadListener() {
                    @Override
                    public void onADLoaded(SpreadAd spreadAd) {
                        mSpreadAd = spreadAd;

                        // With bid type 1, the ECPM of the delivered ad is set as the bid price
                        // before success is reported.
                        if (getBidType() == 1) {
                            setBidPrice(mSpreadAd.getEcpm());
                        }


                        onLoadSuccess();
                    }
                }).setSpreadListener(new AdViewSpreadListener() {
                    @Override
                    public void onAdDisplay() {
                        CustomFLSplashAd.this.onAdShow();
                    }

                    @Override
                    public void onAdClose() {
                        CustomFLSplashAd.this.onAdClosed();
                    }

                    @Override
                    public void onAdClick(String s) {
                        CustomFLSplashAd.this.onAdClicked();
                    }

                    @Override
                    public void onAdFailed(YdError ydError) {
                        // Failures from the display listener are reported as load failures, using
                        // the SDK's code and message.
                        CustomFLSplashAd.this.onLoadFail(ydError.getCode(), ydError.getMsg());
                    }
                }).build();

        mYdSpread.requestSpread();
    }

    @Override
    public boolean isReady() {
        if (mSpreadAd != null) mSpreadAd.isAdReady();
        // Ready only when an ad has been delivered and the SDK itself reports that ad as ready.
        return mSpreadAd != null && mSpreadAd.isAdReady();
    }

    @Override
    public void destroy() {
        if (mYdSpread != null) {
            mYdSpread.destroy();
            mYdSpread = null;
        }

        // Dropping the ad makes isReady return false and makes show do nothing.
        if (mSpreadAd != null) {
            mSpreadAd = null;
        }
    }

    @Override
    public void show(ViewGroup targetView) {
        // Without a loaded ad this call does nothing, and no error is reported.
        if (mSpreadAd != null) {
            mSpreadAd.show(targetView);
        }

    }

    @Override
    public void onBidSuccess(int winnerPrice, int winPrice) {
        if (mYdSpread != null)
            mYdSpread.biddingResultUpload(true, winnerPrice, winPrice);
    }

    @Override
    public void onBidFail(int winPrice, int reason) {
        // Reports the loss with winPrice and a second price of 0; reason is not passed to the SDK.
        if (mYdSpread != null)
            mYdSpread.biddingResultUpload(false, winPrice, 0);
    }
}
