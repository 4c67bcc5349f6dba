/*
 * Loads and shows one interstitial ad from the alliance SDK for the UniAdCustomInterstitialLoader
 * callbacks. load checks the slot and activity on the calling thread, then in a pooled task
 * creates an SAAllianceAd and asks it for an interstitial. When the ad arrives, it is stored,
 * given a bid price, reported as loaded and given an interaction listener. show goes through
 * saAllianceAd, isReady checks only interstitialAd, destroy releases interstitialAd on the UI
 * thread, and bid results are sent through saAllianceAd.
 */
package io.dcloud.sdk.poly.adapter.custom.yt;

import android.app.Activity;
import android.util.Log;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.SAAllianceAdParams;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAd;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAdInteractionListener;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAdLoadListener;
import com.alliance.ssp.ad.event.AdnTypeEnum;
import com.alliance.ssp.ad.event.CurrencyEnum;
import com.alliance.ssp.ad.event.LoseReasonEnum;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.interstitial.UniAdCustomInterstitialLoader;
import io.dcloud.sdk.poly.adapter.custom.yt.utils.ThreadUtils;

import java.util.HashMap;

public class CustomYTInterstitialAd extends UniAdCustomInterstitialLoader {
    private static final String TAG = "CustomYTInterstitialAd";
    private SAInterstitialAd interstitialAd;
    /**
     * Created fresh on each load and used later for showing and for win and loss notices.
     */
    private SAAllianceAd saAllianceAd;

    @Override
    public void load(final Activity activity, final UniAdSlot slot) {
        // A null slot or a null or empty slot id fails with 36222421, and a null activity fails
        // with 36222422, before any background work starts.
        if (slot == null || slot.getSlotId() == null || slot.getSlotId().isEmpty()) {
            super.onLoadFail(36222421, "posId无效");
            return;
        }
        if (activity == null) {
            super.onLoadFail(36222422, "activity为空");
            return;
        }
        ThreadUtils.runOnThreadPool(() -> {
            final SAAllianceAdParams adParams = new SAAllianceAdParams();
            adParams.setPosId(slot.getSlotId());
            // 创建ad对象
            saAllianceAd = SAAllianceAdSdk
                    .getSAAllianceAdManager()
                    .createSAAllianceAd(activity);
            // If the manager cannot create an ad object, the load fails with 36222423.
            if (saAllianceAd == null) {
                super.onLoadFail(36222423, "创建SAAllianceAd失败");
                return;
            }
            // 调用广告加载接口
            saAllianceAd.loadSAInterstitialAd(adParams, new SAInterstitialAdLoadListener() {

                @Override
                public void onResourceLoad() {
                    // 广告资源加载回调
                }

                @Override
                public void onInterstitialAdLoad(SAInterstitialAd ad) {
                    if (ad != null) {
                        interstitialAd = ad;
                        // getECPM returns a string that is parsed as an int; for example, "12"
                        // gives a price of 12, while a value such as "12.5" throws, is caught and
                        // logged, and the load still succeeds without a price.
                        try {
                            // 实时获取ecpm
                            if (getBidType() == 1) {
                                setBidPrice(Integer.parseInt(interstitialAd.getECPM()));
                            }
                        } catch (Exception e) {
                            Log.e(TAG,"价格设置失败：ecpm = " + interstitialAd.getECPM());
                        }
                        CustomYTInterstitialAd.super.onLoadSuccess();
                        // 设置广告互动监听器
                        interstitialAd.setInterstitialAdInteractionListener(new SAInterstitialAdInteractionListener() {

                            @Override
                            public void onAdShow() {
                                CustomYTInterstitialAd.super.onAdShow();
                            }

                            @Override
                            public void onAdClick() {
                                CustomYTInterstitialAd.super.onAdClicked();
                            }

                            @Override
                            public void onAdDismiss() {
                                CustomYTInterstitialAd.super.onAdClosed();
                            }

                            @Override
                            public void onAdError(int code, String msg) {
                                Log.e(TAG,"onAdError, error code = " + code + ", error msg = " + msg);
                                // Errors after loading are reported as play errors, not load
                                // failures.
                                CustomYTInterstitialAd.super.onAdPlayError(code, msg);
                            }

                            @Override
                            public void onSkippedVideo() {
                                CustomYTInterstitialAd.super.onAdSkip();
                            }
                        });
                    } else {
                        // A null ad in the load callback fails the load with 36222424.
                        CustomYTInterstitialAd.super.onLoadFail(36222424, "加载失败，广告为空");
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    Log.e(TAG,"onError, error code = " + code + ", error msg = " + msg);
                    // Load errors from the SDK are logged and then forwarded with the SDK's own
                    // code and message.
                    CustomYTInterstitialAd.super.onLoadFail(code, msg);
                }
            });
        });
    }

    @Override
    public void show(Activity activity) {
        // Showing is dispatched through ThreadUtils to the UI thread, and it does nothing if no ad
        // object exists or the activity is null.
        ThreadUtils.runOnUIThreadByThreadPool(() -> {
            if (saAllianceAd != null && activity != null) {
                saAllianceAd.showInterstitial(activity);
            }
        });
    }

    @Override
    public boolean isReady() {
        // True as soon as a non-null ad has been delivered; it turns false only after destroy's
        // task clears the field.
        return interstitialAd != null;
    }

    @Override
    public void destroy() {
        // Only the interstitial is released; saAllianceAd is kept, so bid notices after destroy
        // still reach it.
        ThreadUtils.runOnUIThread(() -> {
            if (interstitialAd != null) {
                interstitialAd.destroy();
                interstitialAd = null;
            }
        });
    }

    @Override
    public void onBidSuccess(int winnerPrice, int winPrice) {
        // The base class is told first; the SDK then gets winPrice as a CNY win with network type
        // OTHER, and winnerPrice goes only to the base class.
        super.onBidSuccess(winnerPrice, winPrice);
        if (saAllianceAd != null) {
            saAllianceAd.notifyBiddingWin(winPrice, CurrencyEnum.CNY, AdnTypeEnum.OTHER, null);
        }
    }

    @Override
    public void onBidFail(int winPrice, int reason) {
        super.onBidFail(winPrice, reason);
        // The numeric reason is passed to the SDK only inside this map under "biddingReason"; the
        // loss reason enum is always OTHER.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("biddingReason", reason);
        if (saAllianceAd != null) {
            saAllianceAd.notifyBiddingLose(winPrice, CurrencyEnum.CNY, AdnTypeEnum.OTHER, LoseReasonEnum.OTHER, map);
        }
    }
}
