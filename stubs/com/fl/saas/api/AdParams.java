package com.fl.saas.api;

/**
 * Stand-in for the FL ad network's SDK: the parameters of a mixed-native request, in dp.
 */
public class AdParams {
    public String posId;
    public int expressWidth;
    public int expressHeight;
    public boolean expressAutoHeight;
    public boolean expressFullWidth;

    public static class Builder {
        private final AdParams params = new AdParams();

        public Builder(String posId) {
            params.posId = posId;
        }

        public Builder setExpressWidth(int width) {
            params.expressWidth = width;
            return this;
        }

        public Builder setExpressHeight(int height) {
            params.expressHeight = height;
            return this;
        }

        public Builder setExpressAutoHeight() {
            params.expressAutoHeight = true;
            return this;
        }

        public Builder setExpressFullWidth() {
            params.expressFullWidth = true;
            return this;
        }

        public AdParams build() {
            return params;
        }
    }
}
