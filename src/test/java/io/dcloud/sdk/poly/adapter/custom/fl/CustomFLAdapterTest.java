/*
 * Checks the fl adapter against the network classes on the test path, which record what the
 * adapter passes and let a test fire their listeners by hand. Each test starts from reset static
 * state, inits, gets a loader by ad type and loads a slot. It then checks the ordered callback
 * log, the fields written on the network's last ad, and destroy. The tests read the recorder right
 * after each call without running the looper, so they expect every callback to have arrived by
 * then.
 */
package io.dcloud.sdk.poly.adapter.custom.fl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.fl.saas.api.mixNative.NativeAd;
import com.fl.saas.config.utils.DeviceUtil;
import com.fl.saas.config.utils.OaidUtils;
import com.fl.saas.ydsdk.YdFullVideo;
import com.fl.saas.ydsdk.YdInterstitial;
import com.fl.saas.ydsdk.YdSpread;
import com.fl.saas.ydsdk.YdVideo;
import com.fl.saas.ydsdk.api.YdSDK;
import com.fl.saas.ydsdk.manager.YdConfig;
import com.fl.saas.ydsdk.manager.YdParamConfig;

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

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomFLAdapterTest {
    private final HostRecorder host = new HostRecorder();
    private final CustomFLAdapter adapter = new CustomFLAdapter();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // YdSDK and YdConfig keep static fields across tests. So each test resets the answer to
        // eCPM 150 with no error, zeroes the request count, and re-inits the config with nulls so
        // that appId starts null.
        YdSDK.ecpm = 150;
        YdSDK.errorCode = 0;
        YdSDK.requests = 0;
        YdConfig.getInstance().init(null, null, null);
        adapter.setCallbackListener(host);
    }

    /**
     * Inits again on every call, so a test may load several times. The slot carries the user and
     * extra values that the reward test checks.
     */
    private UniAdCustomBaseLoader load(int adType, int bidType, String slotId) throws Exception {
        adapter.init(activity, new JSONObject().put("appid", "5001"));
        UniAdCustomBaseLoader loader = adapter.getAdsByType(adType);
        loader.setCallbackListener(host);
        loader.setBidType(bidType);
        UniAdSlot slot = new UniAdSlot();
        slot.setSlotId(slotId);
        slot.setUserId("user-1");
        slot.setExtra("extra-1");
        loader.load(activity, slot);
        return loader;
    }

    private UniAdCustomNativeAd loadedAd(int adType) throws Exception {
        load(adType, 1, "9001");
        // The feed and draw loaders hand their ads to the host as a List in the first argument of
        // onLoadSuccess.
        return (UniAdCustomNativeAd) ((List<?>) host.args("onLoadSuccess")[0]).get(0);
    }

    /**
     * Sets all nine privacy switches to one value, so a test sees whether any of them leaks
     * through as allowed.
     */
    private static UniAdPrivacyConfig privacy(boolean allowed) {
        UniAdPrivacyConfig config = new UniAdPrivacyConfig();
        config.setCanUsePhoneState(allowed);
        config.setCanUseLocation(allowed);
        config.setCanUseWifiState(allowed);
        config.setCanGetMacAddress(allowed);
        config.setCanGetAndroidId(allowed);
        config.setCanUseSensor(allowed);
        config.setCanUseSimOperator(allowed);
        config.setCanGetInstallAppList(allowed);
        config.setCanGetOAID(allowed);
        return config;
    }

    @Test
    public void initGivesAppidPrivacyAndPersonalSwitchToTheSdk() throws Exception {
        adapter.setPrivacyConfig(privacy(false));
        adapter.setPersonalAd(false);
        adapter.init(activity, new JSONObject().put("appid", "5001"));

        // Init answers at once, with exactly one callback.
        assertEquals(Arrays.asList("onInitSuccess"), host.names());
        YdConfig config = YdConfig.getInstance();
        assertEquals("5001", config.appId);
        YdParamConfig params = config.paramConfig;
        // With every switch denied, each permission flag the adapter wrote into the init
        // parameters must be off.
        assertFalse(params.canUseIMEI || params.canUseLocation || params.canUseSSID || params.canUseMac
                || params.canUseAndroid || params.canUseSensor || params.canUseIMSI);
        // The install list, OAID and personal switches land on other objects, and each must be
        // false too.
        assertFalse(config.enableCollectAppInstallStatus || OaidUtils.isCanUseOAID || config.personalizedState);
        assertEquals("2.8.4", adapter.getSDKVersion());
        // The adapter version is the SDK version 2.8.4 read as the digits 284.
        assertEquals(284, adapter.getAdapterVersion());
    }

    @Test
    public void initRules() throws Exception {
        adapter.init(activity, new JSONObject());
        // A config without appid fails with 310002 and leaves the SDK's appId unset.
        assertArrayEquals(new Object[]{310002, "appId无效"}, host.args("onInitFail"));
        assertNull(YdConfig.getInstance().appId);

        // After init, a privacy config reaches the DeviceUtil flags, not init's parameters.
        adapter.init(activity, new JSONObject().put("appid", "5001"));
        adapter.setPrivacyConfig(privacy(false));
        // paramConfig stays null because this init ran with no privacy config set.
        assertNull(YdConfig.getInstance().paramConfig);
        assertFalse(DeviceUtil.isCanUseIMEI || DeviceUtil.isCanUseLocation || DeviceUtil.isCanUseSSID
                || DeviceUtil.isCanUseMac || DeviceUtil.isCanUseAndroid || DeviceUtil.isCanUseSensor
                || DeviceUtil.isCanUseIMSI);
        adapter.setPrivacyConfig(privacy(true));
        // Allowing everything turns the flags back on, so the flags follow each call and not just
        // the first.
        assertTrue(DeviceUtil.isCanUseIMEI && DeviceUtil.isCanUseIMSI);

        // Type 2 has no loader in this adapter.
        assertNull(adapter.getAdsByType(2));
    }

    @Test
    public void splashIsLoadedShownInTheContainerAndDestroyed() throws Exception {
        // Type 1 is the splash; with bid type 1, its price is the eCPM, 150.
        CustomFLSplashAd loader = (CustomFLSplashAd) load(1, 1, "9001");
        YdSpread spread = (YdSpread) YdSDK.lastAd;
        assertEquals(150, loader.getBidPrice());
        assertTrue(loader.isReady());

        FrameLayout container = new FrameLayout(activity);
        loader.show(container);
        assertEquals(1, container.getChildCount());
        spread.spreadListener.onAdClick("id");
        // onAdShow and onAdClosed are already in the log when show returns, ahead of the click
        // fired by hand.
        assertEquals(Arrays.asList("onInitSuccess", "onLoadSuccess", "onAdShow", "onAdClosed", "onAdClicked"), host.names());

        loader.onBidSuccess(150, 120);
        // The win keeps both values: 150 as the price and 120 as the loss price.
        assertEquals(Arrays.asList(true, 150, 120), Arrays.asList(spread.biddingWin, spread.biddingPrice, spread.biddingLoss));
        loader.destroy();
        assertTrue(spread.destroyed);
        // Destroy also drops readiness, so the ad does not report ready again.
        assertFalse(loader.isReady());
    }

    @Test
    public void fullScreenVideoIsLoadedShownAndDestroyed() throws Exception {
        CustomFLFullScreenAd loader = (CustomFLFullScreenAd) load(7, 1, "9001");
        YdFullVideo video = (YdFullVideo) YdSDK.lastAd;
        assertEquals(150, loader.getBidPrice());
        assertTrue(loader.isReady());

        loader.show(activity);
        video.listener.onAdClicked();
        assertEquals(Arrays.asList("onInitSuccess", "onLoadSuccess", "onAdShow", "onAdClosed", "onAdClicked"), host.names());

        loader.onBidFail(200, 1);
        // A lost bid records the winning price 200 and leaves the loss price at 0; the reason 1
        // goes into neither field.
        assertEquals(Arrays.asList(false, 200, 0), Arrays.asList(video.biddingWin, video.biddingPrice, video.biddingLoss));
        loader.destroy();
        assertTrue(video.destroyed);
        assertFalse(loader.isReady());
    }

    @Test
    public void rewardVideoPassesUserAndDataAndRewardsBeforePlayEnd() throws Exception {
        CustomFLRewardAd loader = (CustomFLRewardAd) load(9, 1, "9001");
        YdVideo video = (YdVideo) YdSDK.lastAd;
        // The slot's user id and extra reach the reward video as its user id and custom data.
        assertEquals(Arrays.asList("user-1", "extra-1"), Arrays.asList(video.userId, video.customData));
        assertEquals(150, loader.getBidPrice());
        assertTrue(loader.isReady());

        loader.show(activity);
        video.listener.onSkipVideo();
        // The reward and the play end come before the close and the skip, in the order the show
        // produced them.
        assertEquals(Arrays.asList("onInitSuccess", "onLoadSuccess", "onAdShow", "onReward", "onAdPlayEnd",
                "onAdClosed", "onAdSkip"), host.names());
        loader.onBidSuccess(150, 100);
        assertTrue(video.biddingWin);
        loader.destroy();
        assertTrue(video.destroyed);
    }

    @Test
    public void rewardVideoPlayEndWithoutRewardIsNotReported() throws Exception {
        load(9, 1, "9001");
        ((YdVideo) YdSDK.lastAd).listener.onVideoCompleted();
        // Completion alone is not passed on as onAdPlayEnd; in the test above, play end arrives
        // together with the reward.
        assertFalse(host.names().contains("onAdPlayEnd"));
    }

    @Test
    public void feedAdRendersOneSharedViewPreparedOnce() throws Exception {
        UniAdCustomNativeAd ad = loadedAd(4);
        NativeAd nativeAd = (NativeAd) YdSDK.lastAd;
        assertEquals(150, ad.getBidPrice());

        ad.render();
        View view = ad.getNativeAd();
        // The view given to the host is the network ad's own container, holding the media view as
        // its first child.
        assertSame(nativeAd.container, view);
        assertSame(nativeAd.getAdMaterial().getAdMediaView(), ((FrameLayout) view).getChildAt(0));
        ad.render();
        assertSame(view, ad.getNativeAd());
        // A second render reuses the same view and does not prepare the ad again, though it still
        // reports onRenderSuccess.
        assertEquals(1, nativeAd.prepareCount);
        nativeAd.listener.onAdClose(null);
        assertEquals(Arrays.asList("onInitSuccess", "onLoadSuccess", "onAdShow", "onRenderSuccess",
                "onRenderSuccess", "onAdClosed"), host.names());
        // A null close reason reaches the host as an empty string.
        assertArrayEquals(new Object[]{""}, host.args("onAdClosed"));

        ad.onBidSuccess(150, 90);
        assertTrue(nativeAd.biddingWin);
        ad.destroy();
        assertTrue(nativeAd.destroyed);
    }

    @Test
    public void feedAdViewTakenBeforeRenderIsPreparedOnceAndTakenOffItsParent() throws Exception {
        UniAdCustomNativeAd ad = loadedAd(4);
        View view = ad.getNativeAd();
        new FrameLayout(activity).addView(view);
        ad.render();
        assertSame(view, ad.getNativeAd());
        // Render takes a view the host had already placed back off its parent, keeps the same
        // instance, and still prepares only once.
        assertNull(view.getParent());
        assertEquals(1, ((NativeAd) YdSDK.lastAd).prepareCount);
    }

    @Test
    public void interstitialIsLoadedShownAndDestroyed() throws Exception {
        CustomFLInterstitialAd loader = (CustomFLInterstitialAd) load(15, 1, "9001");
        YdInterstitial interstitial = (YdInterstitial) YdSDK.lastAd;
        assertEquals(150, loader.getBidPrice());
        assertTrue(loader.isReady());

        loader.show(activity);
        interstitial.listener.onAdClick("id");
        assertEquals(Arrays.asList("onInitSuccess", "onLoadSuccess", "onAdShow", "onAdClosed", "onAdClicked"), host.names());
        loader.onBidSuccess(150, 80);
        assertTrue(interstitial.biddingWin);
        loader.destroy();
        assertTrue(interstitial.destroyed);
        assertFalse(loader.isReady());
    }

    @Test
    public void drawAdRendersAndReportsVideoStartAndEnd() throws Exception {
        UniAdCustomNativeAd ad = loadedAd(10);
        NativeAd nativeAd = (NativeAd) YdSDK.lastAd;
        assertEquals(150, ad.getBidPrice());

        ad.render();
        assertSame(nativeAd.container, ad.getNativeAd());
        // The draw ad reports video start and end before it reports the render success.
        assertEquals(Arrays.asList("onInitSuccess", "onLoadSuccess", "onAdShow", "onVideoPlayStart", "onVideoPlayEnd",
                "onRenderSuccess"), host.names());
        ad.onBidFail(200, 1);
        assertFalse(nativeAd.biddingWin);
        ad.destroy();
        assertTrue(nativeAd.destroyed);
    }

    @Test
    public void renderAfterDestroyFails() throws Exception {
        for (int adType : new int[]{4, 10}) {
            host.clear();
            UniAdCustomNativeAd ad = loadedAd(adType);
            ad.destroy();
            ad.render();
            // After destroy, render of either a feed or a draw ad fails with 40003 instead of
            // giving a view.
            assertArrayEquals(new Object[]{40003, "广告数据为空"}, host.args("onRenderFail"));
        }
    }

    @Test
    public void loadFailures() throws Exception {
        for (int adType : new int[]{1, 4, 7, 9, 10, 15}) {
            host.clear();
            load(adType, 1, "");
            assertArrayEquals(new Object[]{330002, "posId无效"}, host.args("onLoadFail"));
        }
        // An empty slot id is refused before any request reaches the network.
        assertEquals(0, YdSDK.requests);

        YdSDK.errorCode = 4001;
        for (int adType : new int[]{1, 4, 7, 9, 10, 15}) {
            host.clear();
            load(adType, 1, "9001");
            // A network error passes its code through unchanged, with the message the network
            // gave.
            assertArrayEquals(new Object[]{4001, "error 4001"}, host.args("onLoadFail"));
        }
    }

    @Test
    public void bidPriceIsSetOnlyInClientSideBidding() throws Exception {
        for (int adType : new int[]{1, 7, 9, 15}) {
            // With bid type 0, no loader sets a price, so it stays 0.
            assertEquals(0, load(adType, 0, "9001").getBidPrice());
        }
        for (int adType : new int[]{4, 10}) {
            load(adType, 0, "9001");
            // For feed and draw the price lives on each ad, not on the loader, and it stays 0 as
            // well.
            assertEquals(0, ((UniAdCustomNativeAd) ((List<?>) host.args("onLoadSuccess")[0]).get(0)).getBidPrice());
        }
    }
}
