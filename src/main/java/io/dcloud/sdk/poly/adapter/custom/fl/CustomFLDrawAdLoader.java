/*
 * Loads a single draw ad for a slot through YdSDK.loadMixNative. It reports the ad to the base
 * loader as a one-element list of CustomFLDrawAd, or reports failure. An empty slot id fails at
 * once with code 330002, without calling the SDK. When client-side bidding is active, the ad's
 * eCPM becomes the bid price before success is reported.
 */
package io.dcloud.sdk.poly.adapter.custom.fl;

import android.app.Activity;
import android.text.TextUtils;

import com.fl.saas.api.AdParams;
import com.fl.saas.api.mixNative.NativeAd;
import com.fl.saas.api.mixNative.NativeLoadListener;
import com.fl.saas.config.exception.YdError;
import com.fl.saas.ydsdk.api.YdSDK;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.draw.UniAdCustomDrawAd;
import io.dcloud.api.custom.type.draw.UniAdCustomDrawAdLoader;

import java.util.ArrayList;
import java.util.List;

public class CustomFLDrawAdLoader extends UniAdCustomDrawAdLoader {

    @Override
    public void load(final Activity context, final UniAdSlot adSlot) {
        String slotId = adSlot.getSlotId();
        if (TextUtils.isEmpty(slotId)) {
            onLoadFail(330002, "posId无效");
            return;
        }
        // Only the slot id is set here; unlike the native feed loader, no express size is given.
        AdParams params = new AdParams.Builder(slotId).build();
        YdSDK.loadMixNative(context, params, new NativeLoadListener() {
            @Override
            public void onNativeAdLoaded(NativeAd ad) {
                if (ad != null) {
                    // The base class takes a list even though each SDK callback delivers a single
                    // ad.
                    List<UniAdCustomDrawAd> adsBeans = new ArrayList<>();
                    CustomFLDrawAd nativeAd = new CustomFLDrawAd(context, ad);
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
