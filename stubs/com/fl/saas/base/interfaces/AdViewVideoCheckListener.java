package com.fl.saas.base.interfaces;

import com.fl.saas.ydsdk.YdVideo;

/**
 * Stand-in for the FL ad network's SDK: a check on a reward video, kept and not called.
 */
public interface AdViewVideoCheckListener {
    void onVideoCheck(YdVideo video);
}
