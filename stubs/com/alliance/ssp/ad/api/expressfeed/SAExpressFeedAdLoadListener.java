package com.alliance.ssp.ad.api.expressfeed;

import java.util.List;

/**
 * Stand-in for the YT ad network's SDK: hears the answer to a feed request.
 */
public interface SAExpressFeedAdLoadListener {
    void onExpressFeedAdLoad(List<SAExpressFeedAd> ads);

    void onResourceLoad();

    void onError(int errorCode, String errorMsg);
}
