/*
 * Loads one feed ad for a slot through YdSDK.loadMixNative, with an express width derived from the
 * slot or the screen. It wraps the result in a CustomFLNativeAd and reports it to the base loader
 * as a one-element list, or reports failure. An empty slot id fails at once with code 330002,
 * without calling the SDK. When client-side bidding is active, the ad's eCPM is set as the bid
 * price before success is reported.
 */
package io.dcloud.sdk.poly.adapter.custom.fl;

import android.app.Activity;
import android.text.TextUtils;

import com.fl.saas.api.AdParams;
import com.fl.saas.api.mixNative.NativeAd;
import com.fl.saas.api.mixNative.NativeLoadListener;
import com.fl.saas.config.exception.YdError;
import com.fl.saas.config.utils.DeviceUtil;
import com.fl.saas.ydsdk.api.YdSDK;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.feed.UniAdCustomNativeAd;
import io.dcloud.api.custom.type.feed.UniAdCustomNativeAdLoader;

import java.util.ArrayList;
import java.util.List;

public class CustomFLNativeAdLoader extends UniAdCustomNativeAdLoader {

    @Override
    public void load(final Activity activity, final UniAdSlot adSlot) {
        String slotId = adSlot.getSlotId();
        if (TextUtils.isEmpty(slotId)) {
            onLoadFail(330002, "posId无效");
            return;
        }
        // Screen width converted to dp; it serves as the fallback when the slot gives no width.
        final int screenWidthDp = DeviceUtil.px2dip(DeviceUtil.getMobileWidth());
        // A slot width of 0 or less falls back to the screen width in dp. A positive pixel width,
        // such as 720, goes through px2dip first.
        final int iWidth = adSlot.getWidth() > 0 ? DeviceUtil.px2dip(adSlot.getWidth()) : screenWidthDp;
        final int iHeight = adSlot.getHeight() > 0 ? DeviceUtil.px2dip(adSlot.getHeight()) : iWidth;
        // Takes the width from above and a fixed express height of 200, together with the
        // auto-height and full-width flags.
        final AdParams params = new AdParams.Builder(slotId)
                .setExpressWidth(iWidth)
                .setExpressHeight(200)
                .setExpressAutoHeight()
                .setExpressFullWidth()
                .build();
        YdSDK.loadMixNative(activity, params, new NativeLoadListener() {
            @Override
            public void onNativeAdLoaded(NativeAd ad) {
                if (ad != null) {
                    // The base class takes a list even though each SDK callback delivers a single
                    // ad.
                    List<UniAdCustomNativeAd> adsBeans = new ArrayList<>();
                    CustomFLNativeAd nativeAd = new CustomFLNativeAd(activity, ad);
                    // 1: client-side bidding
                    if (getBidType() == 1) {
                        nativeAd.setBidPrice(ad.getECPM());
                    }
                    adsBeans.add(nativeAd);
                    onLoadSuccess(adsBeans);
                } else {
                    onLoadFail(40003, "广告数据为空");
                }
            }

            @Override
            public void onAdFailed(YdError error) {
                // The SDK's error code and message are passed through unchanged.
                onLoadFail(error.getCode(), error.getMsg());
            }
        });
    }

}
