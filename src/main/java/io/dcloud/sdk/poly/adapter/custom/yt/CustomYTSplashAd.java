/*
 * Loads a splash ad from the alliance SDK with a 3000 ms timeout, reports its lifecycle to the
 * uni-ad splash base class, shows it in a container the platform supplies, and empties that
 * container when the ad ends or is skipped. load keeps the activity and, in a
 * ThreadUtils.runOnThreadPool task, creates the SAAllianceAd and starts the request. The load
 * listener stores the ad, may set the bid price, reports success and attaches interaction
 * callbacks. show needs a load that created the SDK instance, and it remembers the container so
 * removeAd can clear it later. Bid results go to the SDK in CNY.
 */
package io.dcloud.sdk.poly.adapter.custom.yt;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.SAAllianceAdParams;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;
import com.alliance.ssp.ad.api.splash.SASplashAd;
import com.alliance.ssp.ad.api.splash.SASplashAdInteractionListener;
import com.alliance.ssp.ad.api.splash.SASplashAdLoadListener;
import com.alliance.ssp.ad.event.AdnTypeEnum;
import com.alliance.ssp.ad.event.CurrencyEnum;
import com.alliance.ssp.ad.event.LoseReasonEnum;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.splash.UniAdCustomSplashLoader;
import io.dcloud.sdk.poly.adapter.custom.yt.utils.ThreadUtils;

import java.util.HashMap;

public class CustomYTSplashAd extends UniAdCustomSplashLoader {
    private static final String TAG = "CustomYTSplashAd";
    private SAAllianceAd saAllianceAd;
    /**
     * Set by show and read by removeAd; if show never ran, ad end or skip removes nothing.
     */
    private ViewGroup viewGroup;
    /**
     * Kept from load so show can build a wrapper FrameLayout with this context.
     */
    private Activity activity;

    /**
     * Non-null from a successful load until destroy clears it; isReady returns whether it is set.
     */
    private SASplashAd splashAd;

    @Override
    public void load(Activity activity, final UniAdSlot adSlot) {
        if (adSlot == null || adSlot.getSlotId() == null || adSlot.getSlotId().isEmpty()) {
            super.onLoadFail(36222451, "posId无效");
            return;
        }
        if (activity == null) {
            super.onLoadFail(36222452, "activity为空");
            return;
        }
        // Saved before the background task starts, because show receives only a container and
        // needs this context.
        this.activity = activity;
        ThreadUtils.runOnThreadPool(() -> {
            // 创建广告参数实例
            SAAllianceAdParams params = new SAAllianceAdParams();
            // 设置广告位ID
            params.setPosId(adSlot.getSlotId());
            // 创建广告实例
            saAllianceAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(activity);
            if (saAllianceAd == null) {
                super.onLoadFail(36222453, "创建SAAllianceAd失败");
                return;
            }
            // 加载广告，超时时间3000毫秒
            saAllianceAd.loadSASplashAd(params, null, 3000, new SASplashAdLoadListener() {

                @Override
                public void onTimeOut() {
                    CustomYTSplashAd.super.onLoadFail(36222454, "加载开屏广告超时");
                }

                @Override
                public void onSplashAdLoad(SASplashAd ad) {
                    if (ad == null) {
                        CustomYTSplashAd.super.onLoadFail(36222455, "加载失败，广告为空");
                        return;
                    }
                    splashAd = ad;
                    try {
                        // A price is set only when getBidType() returns 1; an unparsable eCPM is
                        // logged and success is still reported.
                        if (getBidType() == 1) {
                            CustomYTSplashAd.super.setBidPrice(Integer.parseInt(splashAd.getECPM()));
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "价格设置失败：ecpm = " + splashAd.getECPM());
                    }
                    CustomYTSplashAd.super.onLoadSuccess();
                    splashAd.setSplashAdInteractionListener(new SASplashAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            CustomYTSplashAd.super.onAdShow();
                        }

                        @Override
                        public void onAdClick() {
                            CustomYTSplashAd.super.onAdClicked();
                        }

                        @Override
                        public void onAdTimeOver() {
                            // The container is cleared before onAdPlayEnd so the finished splash
                            // leaves the screen; this depends on show having stored viewGroup.
                            CustomYTSplashAd.this.removeAd();
                            CustomYTSplashAd.super.onAdPlayEnd();
                        }

                        @Override
                        public void onAdSkip() {
                            CustomYTSplashAd.this.removeAd();
                            CustomYTSplashAd.super.onAdSkip();
                        }
                    });

                }

                @Override
                public void onResourceLoad() {

                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    Log.e(TAG, "onError, error code = " + errorCode + ", error msg = " + errorMsg);
                    CustomYTSplashAd.super.onLoadFail(errorCode, errorMsg);
                }

            });
        });
    }

    @Override
    public void show(final ViewGroup adContainer) {
        // Without an SDK instance there is nothing to show, so the call logs and returns without
        // touching the container.
        if(saAllianceAd == null || adContainer== null){
            Log.e(TAG,"saAllianceAd || viewGroup is null");
            return;
        }
        this.viewGroup = adContainer;
        // When an activity is held, the splash renders into a full-size FrameLayout that then
        // replaces all of the container's children; otherwise the container is emptied and the SDK
        // draws into it directly.
        ThreadUtils.runOnUIThreadByThreadPool(() -> {
            if(this.activity != null){
                FrameLayout frameLayout = new FrameLayout(this.activity);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                frameLayout.setLayoutParams(params);
                // The SDK is handed the wrapper before it is attached, and the container's old
                // children are removed only after that.
                saAllianceAd.showSplash(frameLayout);
                adContainer.removeAllViews();
                adContainer.addView(frameLayout);
            }else{
                adContainer.removeAllViews();
                saAllianceAd.showSplash(adContainer);
            }
        });
    }

    @Override
    public boolean isReady() {
        return splashAd != null;
    }

    @Override
    public void destroy() {
        // Nulling the field after destroying makes isReady return false and stops a repeat destroy
        // from touching the same ad.
        ThreadUtils.runOnUIThread(() -> {
            if (splashAd != null) {
                splashAd.destroy();
                splashAd = null;
            }
        });
    }

    @Override
    public void onBidSuccess(int price, int winnerPrice) {
        // The base class is always notified; the SDK hears of the win, priced in CNY with the
        // network as OTHER, only if load created its instance.
        super.onBidSuccess(price, winnerPrice);
        if (saAllianceAd != null) {
            saAllianceAd.notifyBiddingWin(winnerPrice, CurrencyEnum.CNY, AdnTypeEnum.OTHER, null);
        }

    }

    @Override
    public void onBidFail(int winnerPrice, int reason) {
        super.onBidFail(winnerPrice, reason);
        // The numeric reason goes into the extras under biddingReason, while the lose reason given
        // to the SDK is fixed to OTHER.
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("biddingReason", reason);
        if (saAllianceAd != null) {
            saAllianceAd.notifyBiddingLose(winnerPrice, CurrencyEnum.CNY, AdnTypeEnum.OTHER, LoseReasonEnum.OTHER, extras);
        }

    }

    /**
     * Empties the container given to show, removing the splash wrapper and anything else in it;
     * before show it does nothing.
     */
    private void removeAd() {
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
    }
}
