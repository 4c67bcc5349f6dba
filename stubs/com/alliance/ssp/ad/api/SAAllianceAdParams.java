package com.alliance.ssp.ad.api;

/**
 * Stand-in for the YT ad network's SDK: the parameters of an ad request; image sizes in dp.
 */
public class SAAllianceAdParams {
    public String posId;
    public int imageAcceptedWidth;
    public int imageAcceptedHeight;
    public String userId;
    public String extraInfo;

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public void setImageAcceptedWidth(int width) {
        this.imageAcceptedWidth = width;
    }

    public void setImageAcceptedHeight(int height) {
        this.imageAcceptedHeight = height;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}
