/*
 * Wraps one already-loaded SAExpressFeedAd, together with its SAAllianceAd, as a
 * UniAdCustomNativeAd. render attaches an interaction listener and then asks the SDK to render. A
 * successful render stores the view that getNativeAd returns, and a close removes that view from
 * its parent. Bid results are sent through saAllianceAd, and destroy releases the feed ad on the
 * UI thread.
 */
package io.dcloud.sdk.poly.adapter.custom.yt;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAd;
import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAdInteractionListener;
import com.alliance.ssp.ad.event.AdnTypeEnum;
import com.alliance.ssp.ad.event.CurrencyEnum;
import com.alliance.ssp.ad.event.LoseReasonEnum;

import io.dcloud.api.custom.type.feed.UniAdCustomNativeAd;
import io.dcloud.sdk.poly.adapter.custom.yt.utils.ThreadUtils;

import java.util.HashMap;

public class CustomYTNativeAd extends UniAdCustomNativeAd {

    private static final String TAG = "CustomYTNativeAd";

    private Activity activity;
    private SAAllianceAd saAllianceAd;
    private SAExpressFeedAd saExpressFeedAd;
    /**
     * Null until a render succeeds; it is not cleared by destroy.
     */
    public View expressView;

    public CustomYTNativeAd(Activity activity, SAExpressFeedAd saExpressFeedAd, SAAllianceAd saAllianceAd) {
        this.activity = activity;
        this.saExpressFeedAd = saExpressFeedAd;
        this.saAllianceAd = saAllianceAd;
    }

    @Override
    public void render() {
        // With no feed ad, render only logs an error, and no render success or failure is
        // reported.
        if (saExpressFeedAd == null) {
            Log.e(TAG,"saExpressFeedAd is null");
            return;
        }
        // 设置广告互动监听回调
        saExpressFeedAd.setExpressFeedAdInteractionListener(new SAExpressFeedAdInteractionListener() {

            @Override
            public void onAdClick() {
                CustomYTNativeAd.super.onAdClicked();
            }

            @Override
            public void onAdShow() {
                CustomYTNativeAd.super.onAdShow();
            }

            @Override
            public void onAdClose() {
                // The close reason text goes to the base class first; the view is then detached
                // from whatever parent holds it, so it leaves the layout.
                CustomYTNativeAd.super.onAdClosed("用户不感兴趣");
                if (expressView != null) {
                    if (expressView.getParent() != null) {
                        ((ViewGroup) expressView.getParent()).removeView(expressView);
                    }
                }
            }

            // 渲染失败回调
            @Override
            public void onRenderFail(int code, String msg) {
                Log.e(TAG,"广告渲染失败，code = " + code + ", msg = " + msg);
                // The SDK's render failure code and message are logged and then forwarded
                // unchanged.
                CustomYTNativeAd.super.onRenderFail(code, msg);
            }

            // 渲染成功回调
            @Override
            public void onRenderSuccess(View view) {
                // expressView is set before success is reported, so getNativeAd called when render
                // succeeds returns this view.
                // 渲染成功后，可展示广告View
                expressView = view;
                CustomYTNativeAd.super.onRenderSuccess();
            }
        });
        // The listener is attached before rendering starts, so the render's success or failure
        // callback reaches it.
        saExpressFeedAd.render();
    }

    @Override
    public View getNativeAd() {
        // Returns null until onRenderSuccess has stored the rendered view.
        return expressView;
    }

    @Override
    public void destroy() {
        // The feed ad is released on the UI thread, and later calls to render only log because the
        // field is then null.
        ThreadUtils.runOnUIThread(() -> {
            if (saExpressFeedAd != null) {
                saExpressFeedAd.destroy();
                saExpressFeedAd = null;
            }
        });
    }

    @Override
    public void onBidSuccess(int winnerPrice, int winPrice) {
        // The base class is told first; the SDK then gets winPrice as a CNY win with network type
        // OTHER.
        super.onBidSuccess(winnerPrice, winPrice);
        if (saAllianceAd != null) {
            saAllianceAd.notifyBiddingWin(winPrice, CurrencyEnum.CNY, AdnTypeEnum.OTHER, null);
        }

    }

    @Override
    public void onBidFail(int winPrice, int reason) {
        super.onBidFail(winPrice, reason);
        // The numeric reason reaches the SDK only through this map under "biddingReason", and the
        // loss reason enum is always OTHER.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("biddingReason", reason);
        if (saAllianceAd != null) {
            saAllianceAd.notifyBiddingLose(winPrice, CurrencyEnum.CNY, AdnTypeEnum.OTHER, LoseReasonEnum.OTHER, map);
        }
    }

}
