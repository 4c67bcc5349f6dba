package io.dcloud.api.custom;

import android.content.Context;

import io.dcloud.api.custom.base.UniAdPrivacyConfig;
import io.dcloud.api.custom.type.UniAdCustomBaseLoader;

import org.json.JSONObject;

/**
 * Stand-in for the host ad SDK: the base of an ad network's adapter, which the host creates by its
 * class name.
 */
public abstract class UniAdCustomAdapter {
    private UniAdCallbackListener listener;

    public void setCallbackListener(UniAdCallbackListener listener) {
        this.listener = listener;
    }

    public abstract UniAdCustomBaseLoader getAdsByType(int adsType);

    public abstract void init(Context context, JSONObject jsonObject);

    public abstract void setPrivacyConfig(UniAdPrivacyConfig privacyConfig);

    public abstract void setPersonalAd(boolean isPersonalAd);

    public abstract String getSDKVersion();

    public abstract int getAdapterVersion();

    public void onInitSuccess() {
        if (listener != null) listener.onCallback("onInitSuccess");
    }

    public void onInitFail(int code, String msg) {
        if (listener != null) listener.onCallback("onInitFail", code, msg);
    }
}
