package com.fl.saas.base.interfaces;

import com.fl.saas.config.exception.YdError;

/**
 * Stand-in for the FL ad network's SDK: a splash ad's events.
 */
public interface AdViewSpreadListener {
    void onAdDisplay();

    void onAdClose();

    void onAdClick(String id);

    void onAdFailed(YdError error);
}
