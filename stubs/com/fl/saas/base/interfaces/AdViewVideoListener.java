package com.fl.saas.base.interfaces;

import com.fl.saas.config.exception.YdError;

/**
 * Stand-in for the FL ad network's SDK: a reward video's events.
 */
public interface AdViewVideoListener {
    void onAdShow();

    void onAdClose();

    void onVideoPrepared();

    void onVideoReward(double amount);

    void onVideoCompleted();

    void onAdClick(String id);

    void onSkipVideo();

    void onAdFailed(YdError error);
}
