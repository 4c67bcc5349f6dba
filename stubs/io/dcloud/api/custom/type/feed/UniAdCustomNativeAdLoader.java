package io.dcloud.api.custom.type.feed;

import io.dcloud.api.custom.type.UniAdCustomBaseLoader;

import java.util.List;

/**
 * Stand-in for the host ad SDK: a feed ad loader. The ads of a load get the loader's listener.
 */
public abstract class UniAdCustomNativeAdLoader extends UniAdCustomBaseLoader {
    public void onLoadSuccess(List<UniAdCustomNativeAd> ads) {
        for (UniAdCustomNativeAd ad : ads) {
            ad.setCallbackListener(getCallbackListener());
        }
        callback("onLoadSuccess", ads);
    }
}
