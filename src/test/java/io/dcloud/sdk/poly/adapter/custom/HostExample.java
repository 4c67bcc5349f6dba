/*
 * Drives one adapter through the host's whole sequence inside Robolectric. It builds the adapter
 * by class name and sets the network's answer through static fields, then inits, loads, shows or
 * renders, reports a bid win and destroys. It pumps the main looper between steps, because the yt
 * adapter works on its pool and posts back. Every callback goes into one HostRecorder, and at the
 * end the recorder's log and the container's view tree are printed. Each setting comes from a
 * system property with a default, so a run with no properties still goes from init to destroy.
 */
package io.dcloud.sdk.poly.adapter.custom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alliance.ssp.ad.api.SAAllianceAdSdk;
import com.fl.saas.ydsdk.api.YdSDK;

import io.dcloud.api.custom.UniAdCustomAdapter;
import io.dcloud.api.custom.base.UniAdPrivacyConfig;
import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.UniAdCustomBaseLoader;
import io.dcloud.api.custom.type.draw.UniAdCustomDrawAdLoader;
import io.dcloud.api.custom.type.feed.UniAdCustomNativeAd;
import io.dcloud.api.custom.type.feed.UniAdCustomNativeAdLoader;
import io.dcloud.api.custom.type.full.UniAdCustomFullScreenVideoLoader;
import io.dcloud.api.custom.type.interstitial.UniAdCustomInterstitialLoader;
import io.dcloud.api.custom.type.reward.UniAdCustomRewardLoader;
import io.dcloud.api.custom.type.splash.UniAdCustomSplashLoader;
import io.dcloud.sdk.poly.adapter.custom.fl.CustomFLAdapter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The example: runs one adapter and ad type as the host SDK does, and prints what reaches the host.
 * Run with -Dtest=HostExample and the properties that the README lists.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws Exception {
        // Defaults to the fl adapter. Any class named here must implement UniAdCustomAdapter and
        // have an accessible no-argument constructor, or the reflection call below throws.
        String adapterName = System.getProperty("adapter", CustomFLAdapter.class.getName());
        // Type 9 is the one the tests load as the reward video; the tests also use 1, 4, 7, 10 and
        // 15.
        int adType = Integer.getInteger("adType", 9);
        // Kept as a string because the two networks take the eCPM in different forms. The fl
        // branch parses it to an int, so a value like 12.5 throws there, while the yt branch takes
        // the text as is.
        String ecpm = System.getProperty("ecpm", "0");
        int errorCode = Integer.getInteger("errorCode", 0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        HostRecorder host = new HostRecorder();

        UniAdCustomAdapter adapter = (UniAdCustomAdapter) Class.forName(adapterName).getDeclaredConstructor().newInstance();
        // The stand-in network of this adapter answers with the eCPM, or the error, given.
        if (adapter instanceof CustomFLAdapter) {
            YdSDK.ecpm = Integer.parseInt(ecpm);
            YdSDK.errorCode = errorCode;
        } else {
            SAAllianceAdSdk.ecpm = ecpm;
            SAAllianceAdSdk.errorCode = errorCode;
            // Only the yt network takes a count of feed ads; with 0, the tests expect the feed
            // load to fail as empty.
            SAAllianceAdSdk.feedAdCount = Integer.getInteger("feedAds", 1);
        }
        adapter.setCallbackListener(host);
        UniAdPrivacyConfig privacyConfig = new UniAdPrivacyConfig();
        privacyConfig.setCanGetOAID(true);
        privacyConfig.setCanGetAndroidId(true);
        adapter.setPrivacyConfig(privacyConfig);
        adapter.setPersonalAd(true);
        // With no appid property the value is empty, which the tests expect to end in onInitFail;
        // the run still goes on to load.
        adapter.init(activity, new JSONObject().put("appid", System.getProperty("appid", "")));
        // Returns after either callback, or after five seconds without one; the result is not
        // checked.
        host.await("onInitSuccess", "onInitFail");
        System.out.println("SDK version " + adapter.getSDKVersion() + ", adapter version " + adapter.getAdapterVersion());

        // Null for a type this adapter does not serve; the fl tests show that type 2 gives null.
        UniAdCustomBaseLoader loader = adapter.getAdsByType(adType);
        if (loader == null) {
            System.out.println("no loader for ad type " + adType);
            return;
        }
        loader.setCallbackListener(host);
        // Bid type 1 makes the loaders set a bid price from the eCPM; the tests show that 0 leaves
        // the price at 0.
        loader.setBidType(Integer.getInteger("bidType", 1));
        UniAdSlot slot = new UniAdSlot();
        slot.setSlotId(System.getProperty("slotId", ""));
        slot.setWidth(Integer.getInteger("width", 1080));
        slot.setHeight(Integer.getInteger("height", 0));
        slot.setUserId(System.getProperty("userId"));
        slot.setExtra(System.getProperty("extra"));
        loader.load(activity, slot);
        host.await("onLoadSuccess", "onLoadFail");

        List<UniAdCustomNativeAd> ads = new ArrayList<>();
        // Only a ready loader is shown, so a failed load falls through every branch and nothing is
        // shown or rendered.
        if (loader instanceof UniAdCustomSplashLoader && ((UniAdCustomSplashLoader) loader).isReady()) {
            ((UniAdCustomSplashLoader) loader).show(container);
        } else if (loader instanceof UniAdCustomFullScreenVideoLoader && ((UniAdCustomFullScreenVideoLoader) loader).isReady()) {
            ((UniAdCustomFullScreenVideoLoader) loader).show(activity);
        } else if (loader instanceof UniAdCustomInterstitialLoader && ((UniAdCustomInterstitialLoader) loader).isReady()) {
            ((UniAdCustomInterstitialLoader) loader).show(activity);
        } else if (loader instanceof UniAdCustomRewardLoader && ((UniAdCustomRewardLoader) loader).isReady()) {
            ((UniAdCustomRewardLoader) loader).show(activity);
        } else if ((loader instanceof UniAdCustomNativeAdLoader || loader instanceof UniAdCustomDrawAdLoader)
                && host.args("onLoadSuccess") != null) {
            // Feed and draw ads: each ad's view goes into the container when its render succeeds.
            for (Object ad : (List<?>) host.args("onLoadSuccess")[0]) {
                UniAdCustomNativeAd nativeAd = (UniAdCustomNativeAd) ad;
                ads.add(nativeAd);
                // This replaces the ad's callback target, so it forwards each callback to the
                // recorder itself to keep the log complete.
                nativeAd.setCallbackListener((name, args) -> {
                    host.onCallback(name, args);
                    if (name.equals("onRenderSuccess")) {
                        container.addView(nativeAd.getNativeAd());
                    }
                });
                nativeAd.render();
            }
        }
        // Show and render may finish on the main thread after pool work, so the looper runs before
        // the prices are read.
        runLooper();

        // The yt feed loader sets the bid price on itself, the fl one on each ad.
        System.out.println("bid price " + loader.getBidPrice());
        for (UniAdCustomNativeAd ad : ads) {
            // Whichever object carries the price wins, since the other reads 0. For example, an fl
            // ad at 150 with its loader at 0 bids 150.
            int price = Math.max(ad.getBidPrice(), loader.getBidPrice());
            System.out.println("feed ad bid price " + ad.getBidPrice());
            // Reports a win with the same value in both arguments, so the network gets one price
            // whichever argument it records.
            ad.onBidSuccess(price, price);
            ad.destroy();
        }
        // Only a loader that loaded something and handed out no feed ads is bid on and destroyed
        // here; feed ads were handled one by one above.
        if (host.names().contains("onLoadSuccess") && ads.isEmpty()) {
            loader.onBidSuccess(loader.getBidPrice(), loader.getBidPrice());
            destroy(loader);
        }
        // Runs any destroy posted to the main thread before the log is printed.
        runLooper();
        System.out.print(host);
        System.out.println("container: " + describe(container));
    }

    /** Waits for the adapter's pool threads, and runs the main looper ten seconds on. */
    private static void runLooper() throws InterruptedException {
        // Fifty rounds give 50 × 200 ms = 10 s of looper time, and at least 1 s of real time for
        // pool threads to post.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    /**
     * Feed and draw loaders have no branch here; their ads are destroyed one by one in run.
     */
    private static void destroy(UniAdCustomBaseLoader loader) {
        if (loader instanceof UniAdCustomSplashLoader) {
            ((UniAdCustomSplashLoader) loader).destroy();
        } else if (loader instanceof UniAdCustomFullScreenVideoLoader) {
            ((UniAdCustomFullScreenVideoLoader) loader).destroy();
        } else if (loader instanceof UniAdCustomInterstitialLoader) {
            ((UniAdCustomInterstitialLoader) loader).destroy();
        } else if (loader instanceof UniAdCustomRewardLoader) {
            ((UniAdCustomRewardLoader) loader).destroy();
        }
    }

    /**
     * Prints the view tree depth first, so a container holding a wrapper frame around one view
     * prints FrameLayout[FrameLayout[View]]; a view that is not a group gets no brackets.
     */
    private static String describe(View view) {
        StringBuilder sb = new StringBuilder(view.getClass().getSimpleName());
        if (view instanceof ViewGroup) {
            sb.append('[');
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(i > 0 ? ", " : "").append(describe(((ViewGroup) view).getChildAt(i)));
            }
            sb.append(']');
        }
        return sb.toString();
    }
}
