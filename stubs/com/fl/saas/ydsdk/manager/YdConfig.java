package com.fl.saas.ydsdk.manager;

import android.content.Context;

/**
 * Stand-in for the FL ad network's SDK: the singleton that keeps what init and the switches are
 * given.
 */
public class YdConfig {
    private static final YdConfig INSTANCE = new YdConfig();

    public Context context;
    public String appId;
    public YdParamConfig paramConfig;
    public boolean personalizedState = true;
    public boolean enableCollectAppInstallStatus = true;

    public static YdConfig getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
        init(context, appId, null);
    }

    public void init(Context context, String appId, YdParamConfig paramConfig) {
        this.context = context;
        this.appId = appId;
        this.paramConfig = paramConfig;
    }

    public void setPersonalizedState(boolean personalizedState) {
        this.personalizedState = personalizedState;
    }

    public void setEnableCollectAppInstallStatus(boolean enable) {
        this.enableCollectAppInstallStatus = enable;
    }
}
