package com.alliance.ssp.ad.event;

/**
 * Stand-in for the YT ad network's SDK: the type of the ad network that won a bid.
 */
public enum AdnTypeEnum {
    OTHER
}
