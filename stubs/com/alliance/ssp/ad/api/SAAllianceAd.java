package com.alliance.ssp.ad.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAd;
import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAdLoadListener;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAd;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAdLoadListener;
import com.alliance.ssp.ad.api.reward.SARewardVideoAd;
import com.alliance.ssp.ad.api.reward.SARewardVideoAdLoadListener;
import com.alliance.ssp.ad.api.splash.SASplashAd;
import com.alliance.ssp.ad.api.splash.SASplashAdLoadListener;
import com.alliance.ssp.ad.bean.RewardInfo;
import com.alliance.ssp.ad.event.AdnTypeEnum;
import com.alliance.ssp.ad.event.CurrencyEnum;
import com.alliance.ssp.ad.event.LoseReasonEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * Stand-in for the YT ad network's SDK: one ad request. A load answers at once through its
 * listener, with the error code or the eCPM set on SAAllianceAdSdk; a show plays the loaded ad
 * through the ad's listener. It keeps what it is given.
 */
public class SAAllianceAd {
    /** How long a splash counts down before its time is over. */
    public static final long SPLASH_MILLIS = 5000;

    private final Activity activity;
    public SAAllianceAdParams params;
    /** The listener of the last load. */
    public Object loadListener;
    public SASplashAd splashAd;
    public SARewardVideoAd rewardAd;
    public SAInterstitialAd interstitialAd;
    public List<SAExpressFeedAd> feedAds;
    /** The last bidding result notified: null until one is. */
    public Boolean biddingWin;
    public int biddingPrice;
    public Map<String, Object> biddingExtras;

    public SAAllianceAd(Activity activity) {
        this.activity = activity;
    }

    private boolean failed(SAAllianceAdParams params, Object listener, BiConsumer<Integer, String> onError) {
        this.params = params;
        loadListener = listener;
        if (SAAllianceAdSdk.errorCode == 0) {
            return false;
        }
        onError.accept(SAAllianceAdSdk.errorCode, "error " + SAAllianceAdSdk.errorCode);
        return true;
    }

    public void loadSASplashAd(SAAllianceAdParams params, Map<String, Object> extras, int timeout,
                               SASplashAdLoadListener listener) {
        if (!failed(params, listener, listener::onError)) {
            splashAd = new SASplashAd();
            listener.onSplashAdLoad(splashAd);
        }
    }

    public void loadSAExpressFeedAd(SAAllianceAdParams params, Map<String, Object> extras,
                                    SAExpressFeedAdLoadListener listener) {
        if (!failed(params, listener, listener::onError)) {
            feedAds = new ArrayList<>();
            for (int i = 0; i < SAAllianceAdSdk.feedAdCount; i++) {
                feedAds.add(new SAExpressFeedAd(activity));
            }
            listener.onExpressFeedAdLoad(feedAds);
        }
    }

    public void loadSARewardAd(SAAllianceAdParams params, SARewardVideoAdLoadListener listener) {
        if (!failed(params, listener, listener::onError)) {
            rewardAd = new SARewardVideoAd();
            listener.onRewardVideoAdLoad(rewardAd);
        }
    }

    public void loadSAInterstitialAd(SAAllianceAdParams params, SAInterstitialAdLoadListener listener) {
        if (!failed(params, listener, listener::onError)) {
            interstitialAd = new SAInterstitialAd();
            listener.onInterstitialAdLoad(interstitialAd);
        }
    }

    /** Puts a plain view into the group and reports the show; the time is over when the countdown ends. */
    public void showSplash(ViewGroup group) {
        group.addView(new View(group.getContext()));
        splashAd.listener.onAdShow();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!splashAd.destroyed) {
                splashAd.listener.onAdTimeOver();
            }
        }, SPLASH_MILLIS);
    }

    public void showRewardAd(Activity activity) {
        rewardAd.listener.onAdShow();
        rewardAd.listener.onRewardVerify(new RewardInfo());
        rewardAd.listener.onVideoComplete();
        rewardAd.listener.onAdClose();
    }

    public void showInterstitial(Activity activity) {
        interstitialAd.listener.onAdShow();
        interstitialAd.listener.onAdDismiss();
    }

    public void notifyBiddingWin(int price, CurrencyEnum currency, AdnTypeEnum adnType, Map<String, Object> extras) {
        biddingWin = true;
        biddingPrice = price;
        biddingExtras = extras;
    }

    public void notifyBiddingLose(int price, CurrencyEnum currency, AdnTypeEnum adnType, LoseReasonEnum reason,
                                  Map<String, Object> extras) {
        biddingWin = false;
        biddingPrice = price;
        biddingExtras = extras;
    }
}
