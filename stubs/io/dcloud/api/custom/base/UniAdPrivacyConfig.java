package io.dcloud.api.custom.base;

/**
 * Stand-in for the host ad SDK: the privacy switches that the host sets and hands to an adapter.
 */
public class UniAdPrivacyConfig {
    private boolean canUsePhoneState;
    private boolean canUseLocation;
    private boolean canUseWifiState;
    private boolean canGetMacAddress;
    private boolean canGetAndroidId;
    private boolean canUseSensor;
    private boolean canUseSimOperator;
    private boolean canGetInstallAppList;
    private boolean canGetOAID;

    public boolean isCanUsePhoneState() {
        return canUsePhoneState;
    }

    public void setCanUsePhoneState(boolean canUsePhoneState) {
        this.canUsePhoneState = canUsePhoneState;
    }

    public boolean isCanUseLocation() {
        return canUseLocation;
    }

    public void setCanUseLocation(boolean canUseLocation) {
        this.canUseLocation = canUseLocation;
    }

    public boolean isCanUseWifiState() {
        return canUseWifiState;
    }

    public void setCanUseWifiState(boolean canUseWifiState) {
        this.canUseWifiState = canUseWifiState;
    }

    public boolean isCanGetMacAddress() {
        return canGetMacAddress;
    }

    public void setCanGetMacAddress(boolean canGetMacAddress) {
        this.canGetMacAddress = canGetMacAddress;
    }

    public boolean isCanGetAndroidId() {
        return canGetAndroidId;
    }

    public void setCanGetAndroidId(boolean canGetAndroidId) {
        this.canGetAndroidId = canGetAndroidId;
    }

    public boolean isCanUseSensor() {
        return canUseSensor;
    }

    public void setCanUseSensor(boolean canUseSensor) {
        this.canUseSensor = canUseSensor;
    }

    public boolean isCanUseSimOperator() {
        return canUseSimOperator;
    }

    public void setCanUseSimOperator(boolean canUseSimOperator) {
        this.canUseSimOperator = canUseSimOperator;
    }

    public boolean isCanGetInstallAppList() {
        return canGetInstallAppList;
    }

    public void setCanGetInstallAppList(boolean canGetInstallAppList) {
        this.canGetInstallAppList = canGetInstallAppList;
    }

    public boolean isCanGetOAID() {
        return canGetOAID;
    }

    public void setCanGetOAID(boolean canGetOAID) {
        this.canGetOAID = canGetOAID;
    }
}
