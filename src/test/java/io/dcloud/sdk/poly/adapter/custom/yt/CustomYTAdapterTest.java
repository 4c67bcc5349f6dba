/*
 * Checks the yt adapter, which inits and loads on its thread pool and does its view work on the
 * main thread. So each step waits through the recorder's await, or advances the Robolectric
 * looper, before reading results. The network classes on the test path keep the last created
 * SAAllianceAd, whose params, listeners, bid fields and ads the tests inspect and fire by hand.
 * Beyond the normal paths, the tests pin each loader's failure codes, the dp conversion of the
 * slot width, and that destroy only takes effect once the main looper runs.
 */
package io.dcloud.sdk.poly.adapter.custom.yt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.SAAllianceAdInitParams;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;
import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAd;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAdLoadListener;
import com.alliance.ssp.ad.api.reward.SARewardVideoAdLoadListener;
import com.alliance.ssp.ad.api.splash.SASplashAdLoadListener;

import io.dcloud.api.custom.base.UniAdPrivacyConfig;
import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.UniAdCustomBaseLoader;
import io.dcloud.api.custom.type.feed.UniAdCustomNativeAd;
import io.dcloud.sdk.poly.adapter.custom.HostRecorder;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * xhdpi is a density of 2, so the slot's 301-pixel width becomes 150.5 dp, which the feed test
 * expects as 151.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class CustomYTAdapterTest {
    private final HostRecorder host = new HostRecorder();
    private final CustomYTAdapter adapter = new CustomYTAdapter();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The yt network takes its eCPM as a string. Static fields persist across tests, so each
        // test resets the answer, the error, the feed ad count and the SDK's init state.
        SAAllianceAdSdk.ecpm = "150";
        SAAllianceAdSdk.errorCode = 0;
        SAAllianceAdSdk.feedAdCount = 1;
        SAAllianceAdSdk.init(null, null, null);
        adapter.setCallbackListener(host);
    }

    private void init() throws Exception {
        adapter.init(activity, new JSONObject().put("appid", "5001"));
        // Init runs on the pool, so the host has to drive the main looper until the result is
        // posted back.
        assertTrue(host.await("onInitSuccess"));
    }

    private UniAdCustomBaseLoader load(int adType, Activity activity, UniAdSlot slot) throws Exception {
        // Clears the log so the names start with this load's callbacks. A null activity may be
        // passed in to test that failure.
        host.clear();
        UniAdCustomBaseLoader loader = adapter.getAdsByType(adType);
        loader.setCallbackListener(host);
        loader.setBidType(1);
        loader.load(activity, slot);
        assertTrue(host.await("onLoadSuccess", "onLoadFail"));
        return loader;
    }

    private UniAdCustomBaseLoader load(int adType) throws Exception {
        return load(adType, activity, slot("9001"));
    }

    private static UniAdSlot slot(String slotId) {
        UniAdSlot slot = new UniAdSlot();
        slot.setSlotId(slotId);
        // An odd width makes the dp rounding visible.
        slot.setWidth(301);
        slot.setUserId("user-1");
        slot.setExtra("extra-1");
        return slot;
    }

    private static SAAllianceAd network() {
        // The ad object the manager made last, which belongs to the most recent load.
        return SAAllianceAdSdk.getSAAllianceAdManager().lastCreated;
    }

    private static void idle(long millis) {
        // Advancing the looper clock runs the posts that are due by then; idle(0) runs only what
        // is already due, such as a posted destroy.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void initRunsOnThePoolWithEverySwitchAllowedWithoutAConfig() throws Exception {
        adapter.setPersonalAd(true);
        init();
        SAAllianceAdInitParams params = SAAllianceAdSdk.initParams;
        assertEquals("5001", SAAllianceAdSdk.appId);
        assertTrue(params.canUseLocation && params.canUseOaid && params.canUseAndroidId && params.canUseMac
                && params.canUseWifiState && params.canUseInstallAppList && params.canUseMotionSensor
                && params.canUseCarrier && params.enablePersonalized);
        assertEquals("1.0.0", adapter.getSDKVersion());
        // The adapter version is 1.0.0 written as 100.
        assertEquals(100, adapter.getAdapterVersion());
    }

    @Test
    public void initRules() throws Exception {
        adapter.init(activity, new JSONObject().put("appid", ""));
        assertArrayEquals(new Object[]{36222411, "appId无效"}, host.args("onInitFail"));

        UniAdPrivacyConfig config = new UniAdPrivacyConfig();
        config.setCanUseLocation(true);
        config.setCanGetOAID(true);
        adapter.setPrivacyConfig(config);
        // A null config is ignored and the earlier one stays. Location and OAID are allowed, while
        // the switches that config never set, and the personal switch never set on this adapter,
        // stay off.
        adapter.setPrivacyConfig(null);
        init();
        SAAllianceAdInitParams params = SAAllianceAdSdk.initParams;
        assertTrue(params.canUseLocation && params.canUseOaid);
        assertFalse(params.canUseAndroidId || params.canUseMac || params.canUseWifiState
                || params.canUseInstallAppList || params.canUseMotionSensor || params.canUseCarrier
                || params.enablePersonalized);
    }

    @Test
    public void splashIsShownInAWrapperFrameAndClearedAtTimeOver() throws Exception {
        init();
        CustomYTSplashAd loader = (CustomYTSplashAd) load(1);
        assertEquals(150, loader.getBidPrice());
        assertTrue(loader.isReady());

        FrameLayout container = new FrameLayout(activity);
        container.addView(new View(activity));
        // The container already holds a view, so the checks below show that show empties it and
        // adds one wrapper frame holding the splash.
        loader.show(container);
        assertTrue(host.await("onAdShow"));
        assertEquals(1, container.getChildCount());
        assertEquals(1, ((FrameLayout) container.getChildAt(0)).getChildCount());
        // Once the splash's display time elapses on the looper, the container is emptied and
        // onAdPlayEnd is reported, with no close.
        idle(SAAllianceAd.SPLASH_MILLIS);
        assertEquals(0, container.getChildCount());
        assertEquals(Arrays.asList("onLoadSuccess", "onAdShow", "onAdPlayEnd"), host.names());

        loader.onBidSuccess(150, 140);
        // Unlike fl, the network records the second argument, 140, as the bidding price.
        assertEquals(Arrays.asList(true, 140), Arrays.asList(network().biddingWin, network().biddingPrice));
        loader.destroy();
        // Destroy is posted to the main thread, so the loader still reads ready until the looper
        // runs.
        assertTrue(loader.isReady());
        idle(0);
        assertFalse(loader.isReady());
        assertTrue(network().splashAd.destroyed);
    }

    @Test
    public void splashSkipClearsTheContainerAndATimeOutFails() throws Exception {
        init();
        CustomYTSplashAd loader = (CustomYTSplashAd) load(1);
        FrameLayout container = new FrameLayout(activity);
        loader.show(container);
        assertTrue(host.await("onAdShow"));
        network().splashAd.listener.onAdSkip();
        // Skip empties the container at once, with no looper run.
        assertEquals(0, container.getChildCount());
        assertEquals("onAdSkip", host.names().get(2));

        ((SASplashAdLoadListener) network().loadListener).onTimeOut();
        // A timeout that arrives later on the load listener is still reported, as 36222454.
        assertArrayEquals(new Object[]{36222454, "加载开屏广告超时"}, host.args("onLoadFail"));
    }

    @Test
    public void feedAdsAreLoadedSizedInDpAndRenderGivesTheView() throws Exception {
        SAAllianceAdSdk.feedAdCount = 2;
        init();
        UniAdCustomBaseLoader loader = load(4);
        // 301 px at density 2 is 150.5 dp, which is sent as 151.
        assertEquals(151, network().params.imageAcceptedWidth);
        // The price sits on the loader, not on the feed ads.
        assertEquals(150, loader.getBidPrice());
        List<?> ads = (List<?>) host.args("onLoadSuccess")[0];
        assertEquals(2, ads.size());

        UniAdCustomNativeAd ad = (UniAdCustomNativeAd) ads.get(1);
        View[] viewAtRenderSuccess = new View[1];
        ad.setCallbackListener((name, args) -> {
            host.onCallback(name, args);
            if (name.equals("onRenderSuccess")) {
                viewAtRenderSuccess[0] = ad.getNativeAd();
            }
        });
        ad.render();
        // The view is already available when onRenderSuccess arrives, and later calls give the
        // same view.
        assertTrue(viewAtRenderSuccess[0] != null);
        assertSame(viewAtRenderSuccess[0], ad.getNativeAd());

        SAExpressFeedAd feedAd = network().feedAds.get(1);
        feedAd.listener.onAdShow();
        ad.onBidSuccess(150, 130);
        assertEquals(Arrays.asList(true, 130), Arrays.asList(network().biddingWin, network().biddingPrice));
        ad.destroy();
        idle(0);
        // The feed ad's destroy also goes through the main looper.
        assertTrue(feedAd.destroyed);
        // The show comes from the network ad's listener after render, and a won bid is echoed back
        // to the host as onBidSuccess.
        assertEquals(Arrays.asList("onLoadSuccess", "onRenderSuccess", "onAdShow", "onBidSuccess"), host.names());
    }

    @Test
    public void feedAdCloseTakesItsViewOffItsParent() throws Exception {
        init();
        load(4);
        UniAdCustomNativeAd ad = (UniAdCustomNativeAd) ((List<?>) host.args("onLoadSuccess")[0]).get(0);
        ad.render();
        FrameLayout container = new FrameLayout(activity);
        container.addView(ad.getNativeAd());
        network().feedAds.get(0).listener.onAdClose();
        // Closing takes the view off the container the host put it in, and the close reports a
        // fixed reason string.
        assertEquals(0, container.getChildCount());
        assertArrayEquals(new Object[]{"用户不感兴趣"}, host.args("onAdClosed"));
    }

    @Test
    public void rewardVideoPassesUserAndExtraAndPlaysToTheEnd() throws Exception {
        init();
        CustomYTRewardAd loader = (CustomYTRewardAd) load(9);
        // The user id and extra reach the network's load params as userId and extraInfo.
        assertEquals(Arrays.asList("user-1", "extra-1"), Arrays.asList(network().params.userId, network().params.extraInfo));
        assertEquals(150, loader.getBidPrice());
        assertTrue(loader.isReady());

        loader.show(activity);
        // Show finishes through the pool and the main looper, so the test waits for the close.
        assertTrue(host.await("onAdClosed"));
        network().rewardAd.listener.onVideoError();
        assertEquals(Arrays.asList("onLoadSuccess", "onAdShow", "onReward", "onAdPlayEnd", "onAdClosed", "onAdPlayError"),
                host.names());
        // A video error after the close is still reported, with code 1 and a fixed message.
        assertArrayEquals(new Object[]{1, "激励视频发生错误"}, host.args("onAdPlayError"));
        loader.onBidSuccess(150, 110);
        assertTrue(network().biddingWin);
        loader.destroy();
        idle(0);
        assertTrue(network().rewardAd.destroyed);
        assertFalse(loader.isReady());
    }

    @Test
    public void interstitialIsDismissedSkippedAndItsErrorsArePlayErrors() throws Exception {
        init();
        CustomYTInterstitialAd loader = (CustomYTInterstitialAd) load(15);
        assertEquals(150, loader.getBidPrice());
        assertTrue(loader.isReady());

        loader.show(activity);
        assertTrue(host.await("onAdClosed"));
        network().interstitialAd.listener.onSkippedVideo();
        network().interstitialAd.listener.onAdError(5001, "play failed");
        // The interstitial reports no reward or play end, and a skip or an error fired after the
        // close still reaches the host.
        assertEquals(Arrays.asList("onLoadSuccess", "onAdShow", "onAdClosed", "onAdSkip", "onAdPlayError"), host.names());
        // The network's error code and message pass through unchanged.
        assertArrayEquals(new Object[]{5001, "play failed"}, host.args("onAdPlayError"));
        loader.onBidSuccess(150, 100);
        assertTrue(network().biddingWin);
        loader.destroy();
        idle(0);
        assertTrue(network().interstitialAd.destroyed);
        assertFalse(loader.isReady());
    }

    @Test
    public void loadFailuresEndWithEachLoadersCodes() throws Exception {
        int[] adTypes = {1, 4, 9, 15};
        // Each loader has its own base code. The empty slot id gives the base, a null activity
        // gives base + 1, and a failed ad creation gives base + 2; for example, the splash gives
        // 36222451, 36222452 and 36222453.
        int[] codes = {36222451, 36222431, 36222441, 36222421};
        for (int i = 0; i < adTypes.length; i++) {
            load(adTypes[i], activity, slot(""));
            assertArrayEquals(new Object[]{codes[i], "posId无效"}, host.args("onLoadFail"));
            load(adTypes[i], null, slot("9001"));
            assertArrayEquals(new Object[]{codes[i] + 1, "activity为空"}, host.args("onLoadFail"));
            // Before init the network creates no ad.
            load(adTypes[i]);
            assertArrayEquals(new Object[]{codes[i] + 2, "创建SAAllianceAd失败"}, host.args("onLoadFail"));
        }

        init();
        SAAllianceAdSdk.errorCode = 4001;
        for (int adType : adTypes) {
            load(adType);
            // After init, a network error reaches each loader with the network's own code and
            // message.
            assertArrayEquals(new Object[]{4001, "error 4001"}, host.args("onLoadFail"));
        }
    }

    @Test
    public void emptyAnswersFailWithEachLoadersCode() throws Exception {
        init();
        SAAllianceAdSdk.feedAdCount = 0;
        load(4);
        // Zero feed ads counts as a failure, with the feed base + 3.
        assertArrayEquals(new Object[]{36222434, "加载失败，广告为空"}, host.args("onLoadFail"));

        load(1);
        ((SASplashAdLoadListener) network().loadListener).onSplashAdLoad(null);
        // A null ad handed to the splash load listener fails with the splash base + 4, because the
        // splash timeout already uses + 3.
        assertArrayEquals(new Object[]{36222455, "加载失败，广告为空"}, host.args("onLoadFail"));
        load(9);
        ((SARewardVideoAdLoadListener) network().loadListener).onRewardVideoAdLoad(null);
        assertArrayEquals(new Object[]{36222444, "加载失败，广告为空"}, host.args("onLoadFail"));
        load(15);
        ((SAInterstitialAdLoadListener) network().loadListener).onInterstitialAdLoad(null);
        // Reward and interstitial give base + 3 for a null ad, like the feed loader.
        assertArrayEquals(new Object[]{36222424, "加载失败，广告为空"}, host.args("onLoadFail"));
    }

    @Test
    public void nonNumericEcpmStillLoadsWithoutAPrice() throws Exception {
        init();
        SAAllianceAdSdk.ecpm = "12.5";
        for (int adType : new int[]{1, 4, 9, 15}) {
            UniAdCustomBaseLoader loader = load(adType);
            assertEquals("onLoadSuccess", host.names().get(0));
            // An eCPM that is not a whole number still loads, but no price is set.
            assertEquals(0, loader.getBidPrice());
        }
    }

    @Test
    public void lostBidCarriesItsReasonUnderBiddingReason() throws Exception {
        init();
        for (int adType : new int[]{1, 4, 9, 15}) {
            UniAdCustomBaseLoader loader = load(adType);
            if (adType == 4) {
                ((UniAdCustomNativeAd) ((List<?>) host.args("onLoadSuccess")[0]).get(0)).onBidFail(200, 2);
            } else {
                loader.onBidFail(200, 2);
            }
            assertEquals(Arrays.asList(false, 200), Arrays.asList(network().biddingWin, network().biddingPrice));
            // The reason code reaches the network only in the extras map, under biddingReason.
            assertEquals(Collections.singletonMap("biddingReason", 2), network().biddingExtras);
            // The host is also told of the lost bid, with the price and reason as given.
            assertArrayEquals(new Object[]{200, 2}, host.args("onBidFail"));
        }
    }
}
