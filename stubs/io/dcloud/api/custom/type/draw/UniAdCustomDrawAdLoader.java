package io.dcloud.api.custom.type.draw;

import io.dcloud.api.custom.type.UniAdCustomBaseLoader;

import java.util.List;

/**
 * Stand-in for the host ad SDK: a draw ad loader. The ads of a load get the loader's listener.
 */
public abstract class UniAdCustomDrawAdLoader extends UniAdCustomBaseLoader {
    public void onLoadSuccess(List<UniAdCustomDrawAd> ads) {
        for (UniAdCustomDrawAd ad : ads) {
            ad.setCallbackListener(getCallbackListener());
        }
        callback("onLoadSuccess", ads);
    }
}
