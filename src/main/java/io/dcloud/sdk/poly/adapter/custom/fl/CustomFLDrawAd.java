/*
 * Wraps one loaded NativeAd as a draw ad. render builds a NativeAdView around the ad's media view
 * and attaches an event listener that forwards impression, click, close and video start and end to
 * the base-class callbacks. It then renders and prepares the ad against the stored Activity.
 * getNativeAd and render share the lazily created nativeAdView, so whichever runs first creates it
 * and the other reuses it. Bid outcomes are uploaded through the ad object, and destroy releases
 * it.
 */
package io.dcloud.sdk.poly.adapter.custom.fl;

import android.app.Activity;
import android.view.View;

import com.fl.saas.api.mixNative.NativeAd;
import com.fl.saas.api.mixNative.NativeAdView;
import com.fl.saas.api.mixNative.NativeEventListener;
import com.fl.saas.api.mixNative.NativePrepareInfo;
import com.fl.saas.config.exception.YdError;

import io.dcloud.api.custom.type.draw.UniAdCustomDrawAd;

public class CustomFLDrawAd extends UniAdCustomDrawAd {
    NativeAd mDrawAd;
    Activity context;
    NativeAdView nativeAdView;

    public CustomFLDrawAd(Activity context, NativeAd ad) {
        mDrawAd = ad;
        this.context = context;
    }

    @Override
    public void render() {
        // Reuses a view already made by getNativeAd, so both methods hand out the same container.
        if (nativeAdView == null) {
            nativeAdView = getNativeAdView();
        }
        // A missing or non-express ad makes getNativeAdView return null, which lands in the
        // failure branch with code 40003.
        if (mDrawAd != null && nativeAdView != null) {
            mDrawAd.setNativeEventListener(new NativeEventListener() {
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
                    CustomFLDrawAd.this.onAdClicked();
                }

                @Override
                public void onAdClose(NativeAdView adView) {
                    onAdClosed("");
                }

                @Override
                public void onAdVideoStart(NativeAdView adView) {
                    onVideoPlayStart();
                }

                @Override
                public void onAdVideoProgress(NativeAdView adView, long milliSecondsFromStart) {

                }

                @Override
                public void onAdVideoEnd(NativeAdView adView) {
                    onVideoPlayEnd();
                }
            });
            // The listener is attached before renderAdContainer and prepare, so events raised by
            // them reach the callbacks above.
            mDrawAd.renderAdContainer(nativeAdView, null);
            final NativePrepareInfo prepareInfo = new NativePrepareInfo();
            prepareInfo.setActivity(context);
            mDrawAd.prepare(prepareInfo);
            // Success is reported straight after prepare, not from an SDK callback.
            onRenderSuccess();
        } else {
            onRenderFail(40003, "广告数据为空");
        }
    }

    @Override
    public View getNativeAd() {
        if (nativeAdView == null) {
            nativeAdView = getNativeAdView();
        }
        return nativeAdView;
    }

    @Override
    public void onBidSuccess(int winnerPrice, int loss) {
        if (mDrawAd != null) {
            mDrawAd.biddingResultUpload(true, winnerPrice, loss);
        }
    }

    @Override
    public void onBidFail(int winnerPrice, int loss) {
        if (mDrawAd != null) {
            // On a lost bid, 0 is sent in place of the loss argument.
            mDrawAd.biddingResultUpload(false, winnerPrice, 0);
        }
    }

    @Override
    public void destroy() {
        if (mDrawAd != null) {
            mDrawAd.destroy();
            // With the ad cleared, later bid calls do nothing and a later render reports failure.
            mDrawAd = null;
        }
    }

    /**
     * Returns null when the ad is missing or not an express ad; otherwise returns a new container
     * holding the SDK's media view.
     */
    private NativeAdView getNativeAdView() {
        if (mDrawAd != null && mDrawAd.isNativeExpress()) {
            NativeAdView nativeAdView = new NativeAdView(context);
            nativeAdView.addView(mDrawAd.getAdMaterial().getAdMediaView());
            return nativeAdView;
        }
        return null;
    }
}
