package com.fl.saas.ydsdk;

import android.app.Activity;
import android.content.Context;

import com.fl.saas.base.interfaces.AdViewVideoCheckListener;
import com.fl.saas.base.interfaces.AdViewVideoListener;
import com.fl.saas.config.exception.YdError;
import com.fl.saas.ydsdk.api.YdAd;

/**
 * Stand-in for the FL ad network's SDK: a reward video. show plays it through its listener:
 * shown, rewarded, completed, then closed.
 */
public class YdVideo extends YdAd {
    public String userId;
    public String customData;
    public AdViewVideoCheckListener checkListener;
    public AdViewVideoListener listener;

    public void requestRewardVideo() {
        YdError error = request();
        if (error != null) {
            listener.onAdFailed(error);
        } else {
            listener.onVideoPrepared();
        }
    }

    public void show(Activity activity) {
        ready = false;
        listener.onAdShow();
        listener.onVideoReward(1);
        listener.onVideoCompleted();
        listener.onAdClose();
    }

    public static class Builder {
        private final YdVideo video = new YdVideo();

        public Builder(Context context) {
            video.context = context;
        }

        public Builder setKey(String key) {
            video.key = key;
            return this;
        }

        public Builder setUserId(String userId) {
            video.userId = userId;
            return this;
        }

        public Builder setCustomData(String customData) {
            video.customData = customData;
            return this;
        }

        public Builder setAdViewVideoCheckListener(AdViewVideoCheckListener listener) {
            video.checkListener = listener;
            return this;
        }

        public Builder setVideoListener(AdViewVideoListener listener) {
            video.listener = listener;
            return this;
        }

        public YdVideo build() {
            return video;
        }
    }
}
