package com.fl.saas.config.utils;

import android.content.res.Resources;

/**
 * Stand-in for the FL ad network's SDK: the privacy flags that it keeps, and sizes from the
 * display metrics.
 */
public class DeviceUtil {
    public static boolean isCanUseIMEI = true;
    public static boolean isCanUseLocation = true;
    public static boolean isCanUseSSID = true;
    public static boolean isCanUseMac = true;
    public static boolean isCanUseAndroid = true;
    public static boolean isCanUseSensor = true;
    public static boolean isCanUseIMSI = true;

    public static int px2dip(float pxValue) {
        return (int) (pxValue / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getMobileWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
