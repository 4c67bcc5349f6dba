/*
 * Adapts one YdVideo reward-video ad to the UniAdCustomRewardLoader callbacks. load checks the
 * slot id, builds a YdVideo that carries the optional user id and custom data, and attaches a
 * listener that forwards SDK events to the base-class callbacks. It then starts the request, and
 * success is reported only once the SDK says the video is prepared. The ydVideo field is shared by
 * isReady, show, destroy and bid reporting, so each of those does nothing before load has built it
 * or after destroy has cleared it.
 */
package io.dcloud.sdk.poly.adapter.custom.fl;

import android.app.Activity;
import android.text.TextUtils;

import com.fl.saas.base.interfaces.AdViewVideoListener;
import com.fl.saas.config.exception.YdError;
import com.fl.saas.ydsdk.YdVideo;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.reward.UniAdCustomRewardLoader;

public class CustomFLRewardAd extends UniAdCustomRewardLoader {

    YdVideo ydVideo;
    /**
     * Set to true by the reward callback and never cleared in this class, so once one reward has
     * arrived it stays true for the rest of this loader's life.
     */
    private boolean hasReward;//是否已奖励


    @Override
    public void load(Activity activity, UniAdSlot slot) {
        String posId = slot.getSlotId();
        // A null or empty slot id fails the load with 330002 before any SDK object is built.
        if (TextUtils.isEmpty(posId)) {
            onLoadFail(330002, "posId无效");
            return;
        }

        YdVideo.Builder builder = new YdVideo.Builder(activity);


        String userId = slot.getUserId();
        String customData = slot.getExtra();

        // The user id and custom data are passed to the builder only when they are non-empty;
        // otherwise the builder keeps its own defaults.
        if (!TextUtils.isEmpty(userId))
            builder.setUserId(userId);

        if (!TextUtils.isEmpty(customData))
            builder.setCustomData(customData);

        builder.setAdViewVideoCheckListener(video -> {

        });
        ydVideo = builder.setKey(posId).setVideoListener(new AdViewVideoListener() {
            @Override
            public void onAdShow() {
                CustomFLRewardAd.this.onAdShow();
            }

            @Override
            public void onAdClose() {
                CustomFLRewardAd.this.onAdClosed();
            }


            @Override
            public void onVideoPrepared() {

                // 实时获取 ecpm
                if (getBidType() == 1) {
                    CustomFLRewardAd.this.setBidPrice(ydVideo.getECPM());
                }

                CustomFLRewardAd.this.onLoadSuccess();
            }

            @Override
            public void onVideoReward(double v) {
                hasReward = true;
                CustomFLRewardAd.this.onReward();
            }

            @Override
            public void onVideoCompleted() {
                // Play end is reported only after a reward callback, so a completed video that
                // gave no reward sends no play-end event.
                if (hasReward)
                    CustomFLRewardAd.this.onAdPlayEnd();
            }


            @Override
            public void onAdClick(String s) {
                CustomFLRewardAd.this.onAdClicked();
            }


            @Override
            public void onSkipVideo() {
                CustomFLRewardAd.this.onAdSkip();
            }

            @Override
            public void onAdFailed(YdError ydError) {
                // Every failure the SDK reports is forwarded as a load failure with the SDK's own
                // code and message.
                CustomFLRewardAd.this.onLoadFail(ydError.getCode(), ydError.getMsg());
            }
        }).build();
        // Starts the request; the outcome arrives only through the listener above.
        ydVideo.requestRewardVideo();
    }

    @Override
    public boolean isReady() {
        // Returns false before load and after destroy, because both leave ydVideo null.
        return ydVideo != null && ydVideo.isReady();
    }

    @Override
    public void destroy() {
        if (ydVideo != null) {
            ydVideo.destroy();
            // Clearing the reference makes isReady false and makes show and both bid reports do
            // nothing from now on.
            ydVideo = null;
        }
    }

    @Override
    public void show(Activity activity) {
        if (ydVideo != null) {
            ydVideo.show(activity);
        }
    }

    @Override
    public void onBidSuccess(int winnerPrice, int winPrice) {
        if (ydVideo != null)
            ydVideo.biddingResultUpload(true, winnerPrice, winPrice);
    }

    @Override
    public void onBidFail(int winPrice, int reason) {
        if (ydVideo != null)
            ydVideo.biddingResultUpload(false, winPrice, 0);
    }
}
