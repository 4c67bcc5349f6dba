package com.alliance.ssp.ad.event;

/**
 * Stand-in for the YT ad network's SDK: why a bid was lost.
 */
public enum LoseReasonEnum {
    OTHER
}
