package com.alliance.ssp.ad.api.reward;

/**
 * Stand-in for the YT ad network's SDK: hears the answer to a reward video request.
 */
public interface SARewardVideoAdLoadListener {
    void onRewardVideoAdLoad(SARewardVideoAd ad);

    void onError(int errorCode, String errorMsg);

    void onResourceLoad();
}
