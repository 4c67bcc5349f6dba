package com.alliance.ssp.ad.api;

/**
 * Stand-in for the YT ad network's SDK: the switches given to init.
 */
public class SAAllianceAdInitParams {
    public boolean debug;
    public boolean canUseLocation;
    public boolean canUseOaid;
    public boolean canUseAndroidId;
    public boolean canUseMac;
    public boolean canUseWifiState;
    public boolean canUseInstallAppList;
    public boolean canUseMotionSensor;
    public boolean canUseCarrier;
    public boolean enablePersonalized;

    public static class Builder {
        private final SAAllianceAdInitParams params = new SAAllianceAdInitParams();

        public Builder setDebug(boolean debug) {
            params.debug = debug;
            return this;
        }

        public Builder setCanUseLocation(boolean canUse) {
            params.canUseLocation = canUse;
            return this;
        }

        public Builder setCanUseOaid(boolean canUse) {
            params.canUseOaid = canUse;
            return this;
        }

        public Builder setCanUseAndroidId(boolean canUse) {
            params.canUseAndroidId = canUse;
            return this;
        }

        public Builder setCanUseMac(boolean canUse) {
            params.canUseMac = canUse;
            return this;
        }

        public Builder setCanUseWifiState(boolean canUse) {
            params.canUseWifiState = canUse;
            return this;
        }

        public Builder setCanUseInstallAppList(boolean canUse) {
            params.canUseInstallAppList = canUse;
            return this;
        }

        public Builder setCanUseMotionSensor(boolean canUse) {
            params.canUseMotionSensor = canUse;
            return this;
        }

        public Builder setCanUseCarrier(boolean canUse) {
            params.canUseCarrier = canUse;
            return this;
        }

        public Builder setEnablePersonalized(boolean enable) {
            params.enablePersonalized = enable;
            return this;
        }

        public SAAllianceAdInitParams build() {
            return params;
        }
    }
}
