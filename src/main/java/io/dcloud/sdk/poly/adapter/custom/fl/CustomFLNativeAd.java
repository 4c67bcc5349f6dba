/*
 * Wraps one loaded NativeAd as a feed ad, much like the draw ad but safe to render more than once.
 * The isPrepared flag makes sure renderAdContainer and prepare run at most once, whether render or
 * getNativeAd reaches them first. Both methods share the lazily created nativeAdView. getNativeAd
 * detaches that view from any former parent before returning it. The listener forwards impression,
 * click and close; video events are not forwarded.
 */
package io.dcloud.sdk.poly.adapter.custom.fl;

import android.app.Activity;
import android.view.View;

import com.fl.saas.api.mixNative.NativeAd;
import com.fl.saas.api.mixNative.NativeAdView;
import com.fl.saas.api.mixNative.NativeEventListener;
import com.fl.saas.api.mixNative.NativePrepareInfo;
import com.fl.saas.common.util.ViewHelper;
import com.fl.saas.config.exception.YdError;

import io.dcloud.api.custom.type.feed.UniAdCustomNativeAd;

public class CustomFLNativeAd extends UniAdCustomNativeAd {
    NativeAdView nativeAdView;

    NativeAd mNativeAd;
    Activity activity;
    /**
     * Shared by render and getNativeAd so the container is rendered and the ad prepared only once.
     * For example, getNativeAd followed by render prepares once, in getNativeAd.
     */
    private boolean isPrepared;

    public CustomFLNativeAd(Activity activity, NativeAd ad) {
        mNativeAd = ad;
        this.activity = activity;
    }

    @Override
    public void render() {
        // Reuses a view already made by getNativeAd, so both methods hand out the same container.
        if (nativeAdView == null) {
            nativeAdView = getNativeAdView();
        }
        if (mNativeAd != null && nativeAdView != null) {
            // The listener is set again on each render call, replacing the previous one.
            mNativeAd.setNativeEventListener(new NativeEventListener() {
                @Override
                public void onAdFailed(NativeAdView adView, YdError error) {

                }

                @Override
                public void onAdImpressed(NativeAdView adView) {
                    onAdShow();
                }

                @Override
                public void onAdClicked(NativeAdView adView) {
                    // Qualified with the outer class because an unqualified onAdClicked here would
                    // call this listener method itself.
                    CustomFLNativeAd.this.onAdClicked();
                }

                @Override
                public void onAdClose(NativeAdView adView) {
                    onAdClosed("");
                }

                @Override
                public void onAdVideoStart(NativeAdView adView) {

                }

                @Override
                public void onAdVideoProgress(NativeAdView adView, long milliSecondsFromStart) {

                }

                @Override
                public void onAdVideoEnd(NativeAdView adView) {

                }
            });
            // Skipped on repeat renders, or when getNativeAd has already prepared the ad.
            if (!isPrepared) {
                isPrepared = true;
                mNativeAd.renderAdContainer(nativeAdView, null);
                final NativePrepareInfo prepareInfo = new NativePrepareInfo();
                prepareInfo.setActivity(activity);
                mNativeAd.prepare(prepareInfo);
            }
            // Reported on every render that has an ad and a view, including repeat calls where
            // preparation was skipped.
            onRenderSuccess();
        } else {
            onRenderFail(40003, "广告数据为空");
        }
    }

    @Override
    public View getNativeAd() {
        if (nativeAdView == null) {
            nativeAdView = getNativeAdView();
            // Preparation happens here only when the view is first created, so a caller that never
            // calls render still gets a prepared ad.
            if (mNativeAd != null && !isPrepared) {
                isPrepared = true;
                mNativeAd.renderAdContainer(nativeAdView, null);
                final NativePrepareInfo prepareInfo = new NativePrepareInfo();
                prepareInfo.setActivity(activity);
                mNativeAd.prepare(prepareInfo);
            }
        }
        // Detaches the view from any previous parent so the caller can add it to a new container;
        // Android rejects adding a view that still has a parent.
        ViewHelper.removeParent(nativeAdView);
        return nativeAdView;
    }

    @Override
    public void onBidSuccess(int winnerPrice, int loss) {
        if (mNativeAd != null) {
            mNativeAd.biddingResultUpload(true, winnerPrice, loss);
        }
    }

    @Override
    public void onBidFail(int winnerPrice, int loss) {
        if (mNativeAd != null) {
            // On a lost bid, 0 is sent in place of the loss argument.
            mNativeAd.biddingResultUpload(false, winnerPrice, 0);
        }
    }

    @Override
    public void destroy() {
        if (mNativeAd != null) {
            mNativeAd.destroy();
            // After this, bid calls do nothing and render reports failure.
            mNativeAd = null;
        }
    }

    private NativeAdView getNativeAdView() {
        // Returns null for a missing or non-express ad; otherwise returns a new container wrapping
        // the SDK's media view.
        if (mNativeAd != null && mNativeAd.isNativeExpress()) {
            NativeAdView nativeAdView = new NativeAdView(activity);
            nativeAdView.addView(mNativeAd.getAdMaterial().getAdMediaView());
            return nativeAdView;
        }
        return null;
    }
}
