package com.fl.saas.base.interfaces;

import com.fl.saas.config.exception.YdError;

/**
 * Stand-in for the FL ad network's SDK: a full-screen video's events.
 */
public interface AdViewFullVideoListener {
    void onVideoPrepared();

    void onVideoPlayStart();

    void onAdClicked();

    void onPageDismiss();

    void onAdFailed(YdError error);
}
