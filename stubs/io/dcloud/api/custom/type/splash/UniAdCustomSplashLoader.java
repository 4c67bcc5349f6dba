package io.dcloud.api.custom.type.splash;

import android.view.ViewGroup;

import io.dcloud.api.custom.type.UniAdCustomBaseLoader;

/**
 * Stand-in for the host ad SDK: a splash loader, shown into the host's container.
 */
public abstract class UniAdCustomSplashLoader extends UniAdCustomBaseLoader {
    public abstract boolean isReady();

    public abstract void show(ViewGroup container);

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
}
