package com.alliance.ssp.ad.api.expressfeed;

import android.content.Context;
import android.view.View;

import com.alliance.ssp.ad.api.SAAd;

/**
 * Stand-in for the YT ad network's SDK: a loaded express feed ad, which keeps its listener;
 * render answers with a plain View.
 */
public class SAExpressFeedAd extends SAAd {
    private final Context context;
    public SAExpressFeedAdInteractionListener listener;

    public SAExpressFeedAd(Context context) {
        this.context = context;
    }

    public void setExpressFeedAdInteractionListener(SAExpressFeedAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        listener.onRenderSuccess(new View(context));
    }
}
