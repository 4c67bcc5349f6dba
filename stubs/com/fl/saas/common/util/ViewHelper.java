package com.fl.saas.common.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the FL ad network's SDK: takes a view off its parent.
 */
public class ViewHelper {
    public static void removeParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
