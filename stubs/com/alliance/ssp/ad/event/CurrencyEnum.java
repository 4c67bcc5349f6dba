package com.alliance.ssp.ad.event;

/**
 * Stand-in for the YT ad network's SDK: the currency of a bid price.
 */
public enum CurrencyEnum {
    CNY
}
