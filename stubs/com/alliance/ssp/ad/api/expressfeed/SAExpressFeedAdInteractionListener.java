package com.alliance.ssp.ad.api.expressfeed;

import android.view.View;

/**
 * Stand-in for the YT ad network's SDK: a feed ad's events.
 */
public interface SAExpressFeedAdInteractionListener {
    void onAdClick();

    void onAdShow();

    void onAdClose();

    void onRenderFail(int code, String msg);

    void onRenderSuccess(View view);
}
