package io.dcloud.api.custom.type.reward;

import android.app.Activity;

import io.dcloud.api.custom.type.UniAdCustomBaseLoader;

/**
 * Stand-in for the host ad SDK: a reward video loader, shown on the host's activity.
 */
public abstract class UniAdCustomRewardLoader extends UniAdCustomBaseLoader {
    public abstract boolean isReady();

    public abstract void show(Activity activity);

    public abstract void destroy();

    public void onLoadSuccess() {
        callback("onLoadSuccess");
    }

    public void onAdClosed() {
        callback("onAdClosed");
    }

    public void onAdSkip() {
        callback("onAdSkip");
    }

    public void onAdPlayEnd() {
        callback("onAdPlayEnd");
    }

    public void onAdPlayError(int code, String msg) {
        callback("onAdPlayError", code, msg);
    }

    public void onReward() {
        callback("onReward");
    }
}
