package com.fl.saas.api.mixNative;

import android.app.Activity;

/**
 * Stand-in for the FL ad network's SDK: what a mixed-native ad is prepared with.
 */
public class NativePrepareInfo {
    public Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
