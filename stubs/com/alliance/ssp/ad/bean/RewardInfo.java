package com.alliance.ssp.ad.bean;

/**
 * Stand-in for the YT ad network's SDK: a verified reward, which the adapter does not read.
 */
public class RewardInfo {
}
