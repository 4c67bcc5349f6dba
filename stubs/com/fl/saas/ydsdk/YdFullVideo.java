package com.fl.saas.ydsdk;

import android.content.Context;

import com.fl.saas.base.interfaces.AdViewFullVideoListener;
import com.fl.saas.config.exception.YdError;
import com.fl.saas.ydsdk.api.YdAd;

/**
 * Stand-in for the FL ad network's SDK: a full-screen video. show plays it through its listener:
 * play start, then the page dismissed.
 */
public class YdFullVideo extends YdAd {
    public AdViewFullVideoListener listener;

    public void requestFullVideo() {
        YdError error = request();
        if (error != null) {
            listener.onAdFailed(error);
        } else {
            listener.onVideoPrepared();
        }
    }

    public void show() {
        ready = false;
        listener.onVideoPlayStart();
        listener.onPageDismiss();
    }

    public static class Builder {
        private final YdFullVideo video = new YdFullVideo();

        public Builder(Context context) {
            video.context = context;
        }

        public Builder setKey(String key) {
            video.key = key;
            return this;
        }

        public Builder setVideoListener(AdViewFullVideoListener listener) {
            video.listener = listener;
            return this;
        }

        public YdFullVideo build() {
            return video;
        }
    }
}
