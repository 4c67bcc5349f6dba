/*
 * Bridges the uni-ad custom adapter contract to the Yd SDK classes: getAdsByType maps a numeric ad
 * type to a loader, init starts YdConfig with the appid, and setPrivacyConfig forwards privacy
 * switches. The hasInit flag ties the last two together, so the order of calls decides where
 * privacy settings end up. Before a successful init they are packed into a YdParamConfig that init
 * then hands to YdConfig. After init they are written straight into the static DeviceUtil flags.
 */
package io.dcloud.sdk.poly.adapter.custom.fl;

import android.content.Context;
import android.text.TextUtils;

import com.fl.saas.config.utils.DeviceUtil;
import com.fl.saas.config.utils.OaidUtils;
import com.fl.saas.ydsdk.manager.YdConfig;
import com.fl.saas.ydsdk.manager.YdParamConfig;

import io.dcloud.api.custom.UniAdCustomAdapter;
import io.dcloud.api.custom.base.UniAdPrivacyConfig;
import io.dcloud.api.custom.type.UniAdCustomBaseLoader;

import org.json.JSONObject;

public class CustomFLAdapter extends UniAdCustomAdapter {
    /**
     * Set only after init receives a non-empty appid; setPrivacyConfig reads it to choose between
     * building config and writing the DeviceUtil flags.
     */
    private boolean hasInit = false;
    /**
     * Holds privacy settings given before init. It stays null if setPrivacyConfig was not called
     * first, and then init uses the YdConfig overload without a config.
     */
    private YdParamConfig config;

    @Override
    public UniAdCustomBaseLoader getAdsByType(int adsType) {
        // Any type not listed, such as 2, falls out of the switch and gets null.
        switch (adsType) {
            case 1:
                return new CustomFLSplashAd();
            case 7:
                return new CustomFLFullScreenAd();
            case 9:
                return new CustomFLRewardAd();
            case 4:
                return new CustomFLNativeAdLoader();
            case 15:
                return new CustomFLInterstitialAd();
            case 10:
                return new CustomFLDrawAdLoader();
        }
        return null;
    }

    @Override
    public void init(Context context, JSONObject jsonObject) {
        // optString returns an empty string for a missing key, so a missing appid goes to the
        // failure branch.
        String appId = jsonObject.optString("appid");
        if (!TextUtils.isEmpty(appId)) {
            if (config == null) {
                YdConfig.getInstance().init(context, jsonObject.optString("appid"));
            } else {
                YdConfig.getInstance().init(context, jsonObject.optString("appid"), config);
            }
            hasInit = true;
            onInitSuccess();
            return;
        } else {
            // hasInit stays false here, so later privacy settings keep going into config.
            onInitFail(310002, "appId无效");
        }
    }

    @Override
    public void setPrivacyConfig(UniAdPrivacyConfig privacyConfig) {
        if (privacyConfig != null) {
            YdConfig.getInstance().setEnableCollectAppInstallStatus(privacyConfig.isCanGetInstallAppList());//应用安装列表
            OaidUtils.setIsCanUseOAID(privacyConfig.isCanGetOAID());
            // Once YdConfig has been initialized, a newly built config would never be handed to
            // it, so the flags are set on DeviceUtil directly instead.
            if (hasInit) {
                DeviceUtil.isCanUseIMEI = privacyConfig.isCanUsePhoneState();
                DeviceUtil.isCanUseLocation = privacyConfig.isCanUseLocation();
                DeviceUtil.isCanUseSSID = privacyConfig.isCanUseWifiState();
                DeviceUtil.isCanUseMac = privacyConfig.isCanGetMacAddress();
                DeviceUtil.isCanUseAndroid = privacyConfig.isCanGetAndroidId();
                DeviceUtil.isCanUseSensor = privacyConfig.isCanUseSensor();
                DeviceUtil.isCanUseIMSI = privacyConfig.isCanUseSimOperator();
            } else {
                // Each call before init replaces any earlier config, so only the latest one
                // reaches init.
                config = new YdParamConfig.Builder()
                        .setCanUseIMEI(privacyConfig.isCanUsePhoneState())//设备信息
                        .setCanUseLocation(privacyConfig.isCanUseLocation())//地理位置信息
                        .setCanUseSSID(privacyConfig.isCanUseWifiState())//WIFI名称
                        .setCanUseMac(privacyConfig.isCanGetMacAddress())//MAC地址
                        .setCanUseAndroid(privacyConfig.isCanGetAndroidId())//AndroidID
                        .setCanUseSensor(privacyConfig.isCanUseSensor())//系统传感器
                        .setCanUseIMSI(privacyConfig.isCanUseSimOperator()).build();//IMSI
            }

        }
    }

    @Override
    public String getSDKVersion() {
        return "2.8.4";
    }

    @Override
    public void setPersonalAd(boolean isPersonalAd) {
        YdConfig.getInstance().setPersonalizedState(isPersonalAd);
    }

    @Override
    public int getAdapterVersion() {
        // The same digits as getSDKVersion with the dots removed: "2.8.4" gives 284.
        return 284;
    }

}
