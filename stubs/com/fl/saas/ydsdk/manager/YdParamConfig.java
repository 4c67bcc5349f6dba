package com.fl.saas.ydsdk.manager;

/**
 * Stand-in for the FL ad network's SDK: the privacy parameters given to init.
 */
public class YdParamConfig {
    public boolean canUseIMEI = true;
    public boolean canUseLocation = true;
    public boolean canUseSSID = true;
    public boolean canUseMac = true;
    public boolean canUseAndroid = true;
    public boolean canUseSensor = true;
    public boolean canUseIMSI = true;

    public static class Builder {
        private final YdParamConfig config = new YdParamConfig();

        public Builder setCanUseIMEI(boolean canUse) {
            config.canUseIMEI = canUse;
            return this;
        }

        public Builder setCanUseLocation(boolean canUse) {
            config.canUseLocation = canUse;
            return this;
        }

        public Builder setCanUseSSID(boolean canUse) {
            config.canUseSSID = canUse;
            return this;
        }

        public Builder setCanUseMac(boolean canUse) {
            config.canUseMac = canUse;
            return this;
        }

        public Builder setCanUseAndroid(boolean canUse) {
            config.canUseAndroid = canUse;
            return this;
        }

        public Builder setCanUseSensor(boolean canUse) {
            config.canUseSensor = canUse;
            return this;
        }

        public Builder setCanUseIMSI(boolean canUse) {
            config.canUseIMSI = canUse;
            return this;
        }

        public YdParamConfig build() {
            return config;
        }
    }
}
