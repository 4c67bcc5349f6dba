/*
 * Collects every callback in arrival order into two parallel lists under the object's lock, so
 * callbacks from pool threads and from the main thread can both record. Tests and the example read
 * the callbacks back by name, and await drives the Robolectric main looper until a named callback
 * shows up.
 */
package io.dcloud.sdk.poly.adapter.custom;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.dcloud.api.custom.UniAdCallbackListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The host's side of the callbacks: records each one that reaches the host, and waits for one
 * while it runs the main looper, as the host's app does.
 */
public class HostRecorder implements UniAdCallbackListener {
    private final List<String> names = new ArrayList<>();
    /**
     * Kept at the same index as names: entry i holds the arguments of callback i.
     */
    private final List<Object[]> args = new ArrayList<>();

    @Override
    public synchronized void onCallback(String name, Object... callArgs) {
        names.add(name);
        args.add(callArgs);
    }

    public synchronized void clear() {
        names.clear();
        args.clear();
    }

    public synchronized List<String> names() {
        // Returns a copy, so callers can scan it while other threads keep recording.
        return new ArrayList<>(names);
    }

    /** The arguments of the last callback of this name, or null when there was none. */
    public synchronized Object[] args(String name) {
        // Takes the last match, so a repeated callback such as onRenderSuccess yields its latest
        // arguments.
        int i = names.lastIndexOf(name);
        return i < 0 ? null : args.get(i);
    }

    /** Runs the main looper until one of these callbacks has arrived, for at most five seconds. */
    public boolean await(String... anyOf) throws InterruptedException {
        // Makes 500 passes, each running the looper once and then sleeping 10 ms. The method holds
        // no lock, so pool threads can record while it waits.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String name : anyOf) {
                if (names().contains(name)) {
                    return true;
                }
            }
            Thread.sleep(10);
        }
        return false;
    }

    @Override
    public synchronized String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < names.size(); i++) {
            sb.append(names.get(i)).append(Arrays.toString(args.get(i))).append('\n');
        }
        return sb.toString();
    }
}
