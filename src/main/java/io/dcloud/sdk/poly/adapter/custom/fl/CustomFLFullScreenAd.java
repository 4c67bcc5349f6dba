/*
 * Loads and shows a full-screen video ad. load builds a YdFullVideo with a listener and requests
 * it. The listener turns SDK events into the base-class load, show, click and close callbacks.
 * show, isReady, bid reporting and destroy all act on the same ydFullVideo field, and each checks
 * it for null first, so they do nothing until load has run.
 */
package io.dcloud.sdk.poly.adapter.custom.fl;

import android.app.Activity;
import android.text.TextUtils;

import com.fl.saas.base.interfaces.AdViewFullVideoListener;
import com.fl.saas.config.exception.YdError;
import com.fl.saas.ydsdk.YdFullVideo;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.full.UniAdCustomFullScreenVideoLoader;

public class CustomFLFullScreenAd extends UniAdCustomFullScreenVideoLoader {
    /**
     * Created anew by each load call and cleared by destroy.
     */
    YdFullVideo ydFullVideo;

    @Override
    public void load(final Activity context, final UniAdSlot adSlot) {
        String slotId = adSlot.getSlotId();
        if (TextUtils.isEmpty(slotId)) {
            onLoadFail(330002, "posId无效");
            return;
        }
        ydFullVideo = new YdFullVideo.Builder(context)
                .setKey(slotId)
                .setVideoListener(new AdViewFullVideoListener() {
                    @Override
                    public void onVideoPrepared() {
                        // 1: client-side bidding
                        if (getBidType() == 1) {
                            setBidPrice(ydFullVideo.getECPM());
                        }
                        onLoadSuccess();
                    }

                    @Override
                    public void onVideoPlayStart() {
                        // The start of playback is reported as the ad impression.
                        onAdShow();
                    }

                    @Override
                    public void onAdClicked() {
                        // Qualified with the outer class because an unqualified onAdClicked here
                        // would call this listener method itself.
                        CustomFLFullScreenAd.this.onAdClicked();
                    }

                    @Override
                    public void onPageDismiss() {
                        onAdClosed();
                    }

                    @Override
                    public void onAdFailed(YdError error) {
                        // Every failure from this listener is reported through onLoadFail.
                        onLoadFail(error.getCode(), error.getMsg());
                    }
                })
                .build();
        // load returns after issuing the request; success and failure arrive only through the
        // listener above.
        ydFullVideo.requestFullVideo();
    }

    @Override
    public boolean isReady() {
        return ydFullVideo != null && ydFullVideo.isReady();
    }

    @Override
    public void destroy() {
        if (ydFullVideo != null) {
            ydFullVideo.destroy();
            ydFullVideo = null;
        }
    }

    @Override
    public void show(final Activity context) {
        if (ydFullVideo != null) {
            // Does nothing if load never ran or destroy has run; the Activity argument is not
            // passed on.
            ydFullVideo.show();
        }
    }

    @Override
    public void onBidSuccess(int winnerPrice, int loss) {
        if (ydFullVideo != null) {
            ydFullVideo.biddingResultUpload(true, winnerPrice, loss);
        }
    }

    @Override
    public void onBidFail(int winnerPrice, int loss) {
        if (ydFullVideo != null) {
            // On a lost bid, 0 is sent in place of the loss argument.
            ydFullVideo.biddingResultUpload(false, winnerPrice, 0);
        }
    }

}
