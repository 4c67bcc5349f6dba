package com.alliance.ssp.ad.api.reward;

import com.alliance.ssp.ad.api.SAAd;

/**
 * Stand-in for the YT ad network's SDK: a loaded reward video, which keeps its listener.
 */
public class SARewardVideoAd extends SAAd {
    public SARewardVideoAdInteractionListener listener;

    public void setRewardVideoAdInteractionListener(SARewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }
}
