/*
 * Loads one reward video from the alliance SDK, reports its load and playback lifecycle to the
 * uni-ad reward base class, and forwards bidding results to the SDK. load checks the slot and
 * activity, then, in a ThreadUtils.runOnThreadPool task, fills parameters, creates an SAAllianceAd
 * and requests the ad. On load, the ad is stored, its eCPM may become the bid price, and success
 * is reported. An interaction listener then relays show, click, close, reward, completion and
 * error events. show plays through the SAAllianceAd instance, isReady and destroy use the stored
 * ad, and both bid callbacks reach the SDK only through the instance load created.
 */
package io.dcloud.sdk.poly.adapter.custom.yt;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.SAAllianceAdParams;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;
import com.alliance.ssp.ad.api.reward.SARewardVideoAd;
import com.alliance.ssp.ad.api.reward.SARewardVideoAdInteractionListener;
import com.alliance.ssp.ad.api.reward.SARewardVideoAdLoadListener;
import com.alliance.ssp.ad.bean.RewardInfo;
import com.alliance.ssp.ad.event.AdnTypeEnum;
import com.alliance.ssp.ad.event.CurrencyEnum;
import com.alliance.ssp.ad.event.LoseReasonEnum;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.reward.UniAdCustomRewardLoader;
import io.dcloud.sdk.poly.adapter.custom.yt.utils.ThreadUtils;

import java.util.HashMap;

public class CustomYTRewardAd extends UniAdCustomRewardLoader {
    private static final String TAG = "CustomYTRewardAd";
    /**
     * Created in load and used by show and the bid notifications; it stays null until the load
     * task has run.
     */
    private SAAllianceAd saAllianceAd;
    /**
     * Non-null from a successful load until destroy clears it, which is exactly what isReady
     * reports.
     */
    private SARewardVideoAd rewardVideoAd;

    @Override
    public void load(Activity activity, final UniAdSlot adSlot) {
        if (adSlot == null || adSlot.getSlotId() == null || adSlot.getSlotId().isEmpty()) {
            super.onLoadFail(36222441, "posId无效");
            return;
        }
        if (activity == null) {
            super.onLoadFail(36222442, "activity为空");
            return;
        }
        ThreadUtils.runOnThreadPool(() -> {
            // 创建广告参数实例
            SAAllianceAdParams params = new SAAllianceAdParams();
            // 设置userId
            if(!TextUtils.isEmpty(adSlot.getUserId())){
                params.setUserId(adSlot.getUserId());
            }
            // 设置额外参数
            if(!TextUtils.isEmpty(adSlot.getExtra())){
                params.setExtraInfo(adSlot.getExtra());
            }
            // 设置广告位ID
            params.setPosId(adSlot.getSlotId());
            // 创建广告实例
            saAllianceAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(activity);
            if (saAllianceAd == null) {
                // Inside the lambda, super resolves to UniAdCustomRewardLoader, so the failure is
                // reported on this loader.
                super.onLoadFail(36222443, "创建SAAllianceAd失败");
                return;
            }
            // 加载广告
            saAllianceAd.loadSARewardAd(params, new SARewardVideoAdLoadListener() {
                @Override
                public void onRewardVideoAdLoad(SARewardVideoAd ad) {
                    if (ad == null) {
                        CustomYTRewardAd.super.onLoadFail(36222444, "加载失败，广告为空");
                        return;
                    }
                    // Stored before the price is parsed, so the catch block, isReady, show and
                    // destroy can all reach it.
                    rewardVideoAd = ad;
                    try {
                        // A bid price is set only when getBidType() returns 1; an unparsable eCPM
                        // is logged and the load still succeeds without a price.
                        if (getBidType() == 1) {
                            CustomYTRewardAd.super.setBidPrice(Integer.parseInt(rewardVideoAd.getECPM()));
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "价格设置失败：ecpm = " + rewardVideoAd.getECPM());
                    }
                    // Success is reported before the interaction listener below is attached.
                    CustomYTRewardAd.super.onLoadSuccess();
                    // 注册交互监听
                    rewardVideoAd.setRewardVideoAdInteractionListener(new SARewardVideoAdInteractionListener() {

                        @Override
                        public void onAdShow() {
                            CustomYTRewardAd.super.onAdShow();
                        }

                        @Override
                        public void onAdClick() {
                            CustomYTRewardAd.super.onAdClicked();
                        }

                        @Override
                        public void onAdClose() {
                            CustomYTRewardAd.super.onAdClosed();
                        }

                        @Override
                        public void onRewardVerify(RewardInfo rewardInfo) {
                            // The reward is granted on the SDK's verification callback; the
                            // RewardInfo contents are not passed on.
                            CustomYTRewardAd.super.onReward();
                        }

                        @Override
                        public void onVideoComplete() {
                            CustomYTRewardAd.super.onAdPlayEnd();
                        }

                        @Override
                        public void onVideoError() {
                            // Playback errors are reported with code 1 and a fixed message, since
                            // this SDK callback carries no details.
                            CustomYTRewardAd.super.onAdPlayError(1, "激励视频发生错误");
                        }
                    });
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    Log.e(TAG, "onError, error code = " + errorCode + ", error msg = " + errorMsg);
                    CustomYTRewardAd.super.onLoadFail(errorCode, errorMsg);
                }

                @Override
                public void onResourceLoad() {

                }
            });
        });
    }

    @Override
    public void show(Activity activity) {
        // Nothing is shown if load never created the SDK instance or the activity is null.
        ThreadUtils.runOnUIThreadByThreadPool(() -> {
            if(saAllianceAd !=  null && activity!= null){
                saAllianceAd.showRewardAd(activity);
            }
        });
    }

    @Override
    public boolean isReady() {
        return rewardVideoAd != null;
    }

    @Override
    public void destroy() {
        // Nulling the field after destroying makes isReady return false and keeps a second destroy
        // from touching the same ad.
        ThreadUtils.runOnUIThread(() -> {
            if(rewardVideoAd != null){
                rewardVideoAd.destroy();
                rewardVideoAd = null;
            }
        });
    }

    @Override
    public void onBidSuccess(int price, int winnerPrice) {
        // The base class is always told of the win; the SDK is told only if load already created
        // its instance.
        super.onBidSuccess(price, winnerPrice);
        if(saAllianceAd!= null){
            // The price goes to the SDK in CNY, with the competing network typed as OTHER.
            saAllianceAd.notifyBiddingWin(winnerPrice, CurrencyEnum.CNY, AdnTypeEnum.OTHER, null);
        }

    }

    @Override
    public void onBidFail(int winnerPrice, int reason) {
        super.onBidFail(winnerPrice, reason);
        // The platform's numeric reason is passed in the extras map under biddingReason, while the
        // lose reason given to the SDK is fixed to OTHER.
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("biddingReason", reason);
        if(saAllianceAd!= null){
            saAllianceAd.notifyBiddingLose(winnerPrice, CurrencyEnum.CNY, AdnTypeEnum.OTHER, LoseReasonEnum.OTHER, extras);
        }

    }
}
