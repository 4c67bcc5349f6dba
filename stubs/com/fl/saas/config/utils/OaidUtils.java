package com.fl.saas.config.utils;

/**
 * Stand-in for the FL ad network's SDK: keeps whether the OAID may be used.
 */
public class OaidUtils {
    public static boolean isCanUseOAID = true;

    public static void setIsCanUseOAID(boolean canUseOAID) {
        isCanUseOAID = canUseOAID;
    }
}
