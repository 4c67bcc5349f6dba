/*
 * Loads express feed ads from the alliance SDK for a checked slot and hands them to the uni-ad
 * base loader as CustomYTNativeAd wrappers. load fails at once on a missing slot ID or activity.
 * Otherwise, in a task given to ThreadUtils.runOnThreadPool, it builds request parameters, creates
 * an SAAllianceAd into a field and starts the feed load. The listener wraps each returned ad, may
 * record its eCPM as the bid price, and reports success or failure to the base class.
 */
package io.dcloud.sdk.poly.adapter.custom.yt;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.SAAllianceAdParams;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;
import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAd;
import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAdLoadListener;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.feed.UniAdCustomNativeAd;
import io.dcloud.api.custom.type.feed.UniAdCustomNativeAdLoader;
import io.dcloud.sdk.poly.adapter.custom.yt.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomYTNativeAdLoader extends UniAdCustomNativeAdLoader {
    private static final String TAG = "CustomYTNativeAdLoader";
    private SAAllianceAd saAllianceAd;

    @Override
    public void load(Activity activity, final UniAdSlot adSlot) {
        // A null or empty slot ID fails before any SDK work, so no SDK instance is created for it.
        if (adSlot == null || adSlot.getSlotId() == null || adSlot.getSlotId().isEmpty()) {
            super.onLoadFail(36222431, "posId无效");
            return;
        }
        if (activity == null) {
            super.onLoadFail(36222432, "activity为空");
            return;
        }
        // Inside this lambda, super still means UniAdCustomNativeAdLoader, so the onLoadFail calls
        // below report on this loader.
        ThreadUtils.runOnThreadPool(() -> {
            // 创建广告参数实例
            SAAllianceAdParams params = new SAAllianceAdParams();
            // 设置广告位ID
            params.setPosId(adSlot.getSlotId());
            //设置期望返回的图片尺寸，单位dp
            params.setImageAcceptedWidth(px2dp(activity,adSlot.getWidth()));
            params.setImageAcceptedHeight(0);
            // 创建广告实例
            saAllianceAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(activity);
            if (saAllianceAd == null) {
                super.onLoadFail(36222433, "创建SAAllianceAd失败");
                return;
            }
            // 加载广告
            saAllianceAd.loadSAExpressFeedAd(params, null, new SAExpressFeedAdLoadListener() {
                @Override
                public void onExpressFeedAdLoad(List<SAExpressFeedAd> nativeAds) {
                    if(nativeAds == null || nativeAds.isEmpty()){
                        // Plain super here would mean the anonymous listener's supertype, so the
                        // qualified form is needed to reach the loader's base class.
                        CustomYTNativeAdLoader.super.onLoadFail(36222434, "加载失败，广告为空");
                        return;
                    }
                    List<UniAdCustomNativeAd> customAds = new ArrayList<>();
                    for (int i = 0; i < nativeAds.size(); i++) {
                        SAExpressFeedAd nativeAd = nativeAds.get(i);
                        CustomYTNativeAd customAd = new CustomYTNativeAd(activity,nativeAd,saAllianceAd);
                        try {
                            // The eCPM string is parsed only when getBidType() returns 1; a null
                            // or non-numeric value throws, is logged, and the ad is still added
                            // without a price.
                            if (getBidType() == 1) {
                                CustomYTNativeAdLoader.super.setBidPrice(Integer.parseInt(nativeAd.getECPM()));
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "价格设置失败：ecpm = " + nativeAd.getECPM());
                        }
                        customAds.add(customAd);
                    }
                    // Success is reported once, with the whole list, after every ad has been
                    // wrapped.
                    CustomYTNativeAdLoader.super.onLoadSuccess(customAds);
                }

                @Override
                public void onResourceLoad() {

                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    Log.e(TAG, "onAdError, error code = " + errorCode + ", error msg = " + errorMsg);
                    CustomYTNativeAdLoader.super.onLoadFail(errorCode, errorMsg);
                }
            });
        });
    }
    /**
     * Rounds to the nearest dp for non-negative input: at density 3.0, 1080 px gives 1080 / 3 +
     * 0.5 = 360.5, which the int cast truncates to 360.
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
