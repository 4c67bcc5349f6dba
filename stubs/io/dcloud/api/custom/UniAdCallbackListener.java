package io.dcloud.api.custom;

/**
 * Stand-in for the host ad SDK: how the host hears each callback that an adapter, a loader or a
 * loaded ad makes, by its method name and arguments.
 */
public interface UniAdCallbackListener {
    void onCallback(String name, Object... args);
}
