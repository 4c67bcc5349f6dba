package io.dcloud.api.custom.type.draw;

import io.dcloud.api.custom.type.feed.UniAdCustomNativeAd;

/**
 * Stand-in for the host ad SDK: one loaded draw ad, a feed ad that plays a video.
 */
public abstract class UniAdCustomDrawAd extends UniAdCustomNativeAd {
    public void onVideoPlayStart() {
        callback("onVideoPlayStart");
    }

    public void onVideoPlayEnd() {
        callback("onVideoPlayEnd");
    }
}
