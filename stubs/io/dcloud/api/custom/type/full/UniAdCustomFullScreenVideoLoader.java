package io.dcloud.api.custom.type.full;

import android.app.Activity;

import io.dcloud.api.custom.type.UniAdCustomBaseLoader;

/**
 * Stand-in for the host ad SDK: a full-screen video loader, shown on the host's activity.
 */
public abstract class UniAdCustomFullScreenVideoLoader extends UniAdCustomBaseLoader {
    public abstract boolean isReady();

    public abstract void show(Activity activity);

    public abstract void destroy();

    public void onLoadSuccess() {
        callback("onLoadSuccess");
    }

    public void onAdClosed() {
        callback("onAdClosed");
    }
}
