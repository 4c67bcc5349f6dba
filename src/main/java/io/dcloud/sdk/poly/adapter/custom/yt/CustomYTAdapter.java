/*
 * Entry point for this ad network. It maps each requested ad type number to a new loader and
 * initializes the network SDK. init checks the appid synchronously, then hands the SDK setup to
 * ThreadUtils' pool. That setup builds its privacy flags from the stored config and the personalAd
 * flag at the moment the task runs, so values set through setPrivacyConfig or setPersonalAd before
 * then take effect. Success is reported from inside the same task.
 */
package io.dcloud.sdk.poly.adapter.custom.yt;

import android.content.Context;
import android.text.TextUtils;

import com.alliance.ssp.ad.api.SAAllianceAdInitParams;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;

import io.dcloud.api.custom.UniAdCustomAdapter;
import io.dcloud.api.custom.base.UniAdPrivacyConfig;
import io.dcloud.api.custom.type.UniAdCustomBaseLoader;
import io.dcloud.sdk.poly.adapter.custom.yt.utils.ThreadUtils;

import org.json.JSONObject;

public class CustomYTAdapter extends UniAdCustomAdapter {

    /**
     * Null until a non-null config is supplied; while it is null, every privacy permission below
     * passes as true.
     */
    private UniAdPrivacyConfig config;
    private boolean personalAd = false;//是否支持个性化广告推荐

    @Override
    public UniAdCustomBaseLoader getAdsByType(int adType) {

        // Type 1 gives a splash loader, 4 a native loader, 9 a reward loader and 15 an
        // interstitial loader; any other number returns null.
        switch (adType) {
            case 1:
                return new CustomYTSplashAd();
            case 4:
                return new CustomYTNativeAdLoader();
            case 9:
                return new CustomYTRewardAd();
            case 15:
                return new CustomYTInterstitialAd();
        }
        return null;
    }

    @Override
    public void init(Context context, JSONObject jsonObject) {
        String appId = jsonObject.optString("appid");
        // A missing or empty appid fails init with 36222411 at once, and no task is scheduled.
        if (TextUtils.isEmpty(appId)) {
            super.onInitFail(36222411, "appId无效");
            return;
        }
        ThreadUtils.runOnThreadPool(new Runnable() {

            @Override
            public void run() {
                SAAllianceAdInitParams params = new SAAllianceAdInitParams.Builder()
                        .setDebug(true)
                        .setCanUseLocation(config == null || config.isCanUseLocation())
                        .setCanUseOaid(config == null || config.isCanGetOAID())
                        .setCanUseAndroidId(config == null || config.isCanGetAndroidId())
                        .setCanUseMac(config == null || config.isCanGetMacAddress())
                        .setCanUseWifiState(config == null || config.isCanUseWifiState())
                        .setCanUseInstallAppList(config == null || config.isCanGetInstallAppList())
                        .setCanUseMotionSensor(config == null || config.isCanUseSensor())
                        .setCanUseCarrier(config == null || config.isCanUseSimOperator())
                        .setEnablePersonalized(personalAd)
                        .build();
                SAAllianceAdSdk.init(jsonObject.optString("appid"), context, params);
                // Success is reported right after SAAllianceAdSdk.init returns, inside the pooled
                // task, not on the thread that called init.
                CustomYTAdapter.super.onInitSuccess();
            }

        });
    }

    @Override
    public void setPrivacyConfig(UniAdPrivacyConfig uniAdPrivacyConfig) {
        // A null argument is ignored, so the config set earlier stays in force.
        if (uniAdPrivacyConfig != null) this.config = uniAdPrivacyConfig;
    }

    @Override
    public void setPersonalAd(boolean isPersonalAd) {
        this.personalAd = isPersonalAd;
    }

    @Override
    public String getSDKVersion() {
        return SAAllianceAdSdk.getYouTuiADNSDKVersion();
    }

    @Override
    public int getAdapterVersion() {
        // A fixed adapter version number.
        return 100;
    }

}
