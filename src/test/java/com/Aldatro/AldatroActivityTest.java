/*
 * Runs AldatroActivity under Robolectric against the stub SDK classes, which only log what they
 * are asked. Each test therefore asserts on messages read back per tag through ShadowLog. The
 * field initialisers build a new activity for every test and take it through create, start and
 * resume. Delayed work waits on the paused main looper until idle moves its clock forward.
 */
package com.Aldatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.lt.sdk.base.listener.IAdListener;
import com.lt.sdk.base.listener.ISDKListener;
import com.lt.sdk.base.model.AdParams;
import com.lt.sdk.base.model.AdType;
import com.lt.sdk.base.pub.SDKAdPlatform;
import com.lt.sdk.base.pub.SDKPlatform;
import com.mobbanana.host.CustomAdCallbackSns;
import com.mobbanana.host.MobAssist;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AldatroActivityTest {

    private final ActivityController<AldatroActivity> controller = Robolectric.buildActivity(AldatroActivity.class);
    private final AldatroActivity activity = controller.setup().get();

    /**
     * ShadowLog is cleared between tests, so the list holds only this test's messages, oldest
     * first.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void startRegistersInitialisesAndAsksForBannerAfterFourSeconds() {
        assertSame(activity, MobAssist.activity);
        assertSame(activity, CustomAdCallbackSns.activity);
        assertTrue(logs("SDKPlatform").contains("initSDK com.Aldatro.AldatroActivity"));
        // After 3 seconds there is no banner; after 4 it is requested at position 0, so the delay
        // lies in (3, 4] seconds.
        idle(3);
        assertFalse(logs("SDKAdPlatform").contains("showBanner 0"));
        idle(1);
        assertTrue(logs("SDKAdPlatform").contains("showBanner 0"));
    }

    @Test
    public void rewardedVideoResultReachesTheGame() {
        List<IAdListener> listeners = SDKAdPlatform.getInstance().adListeners;
        // The singleton's list only grows, so its newest entry is the listener this test's
        // activity added during setup.
        IAdListener listener = listeners.get(listeners.size() - 1);
        // Only the first two calls reach the game: code 1004 with a Video ad gives videoSuccess or
        // videoFail according to its reward flag, while an Inters ad or code 1002 gives nothing.
        listener.onResult(1004, new AdParams(AdType.Video, true));
        listener.onResult(1004, new AdParams(AdType.Video, false));
        listener.onResult(1004, new AdParams(AdType.Inters, true));
        listener.onResult(1002, new AdParams(AdType.Video, true));
        assertEquals(List.of("videoSuccess", "videoFail"), logs("CustomAdCallbackSns"));
    }

    @Test
    public void paidOrderIsConsumedOthersAreNot() {
        ISDKListener listener = SDKPlatform.getInstance().listener;
        // Both calls have outer code 0, so consuming depends on payResult inside the JSON: 0
        // consumes o1 and 1 leaves o2. Text that is not JSON ends in a RuntimeException.
        listener.onPayResult(0, "{\"orderId\":\"o1\",\"productId\":\"testProductId1\",\"payResult\":0}");
        listener.onPayResult(0, "{\"orderId\":\"o2\",\"payResult\":1}");
        assertTrue(logs("SDKPlatform").contains("consumeOrder o1"));
        assertFalse(logs("SDKPlatform").contains("consumeOrder o2"));
        assertThrows(RuntimeException.class, () -> listener.onPayResult(0, "not json"));
    }

    @Test
    public void interstitialLoopShowsOneEverySixtySecondsWhenReady() {
        // Timeline: nothing by 59 s. At 60 s the flag is false, so only the check is logged. The
        // loop still reschedules, so with the flag true again it shows at 120 s and 180 s, two in
        // all.
        activity.looperInterstitial();
        idle(59);
        assertFalse(logs("SDKAdPlatform").contains("showInters"));
        SDKAdPlatform.getInstance().intersReady = false;
        idle(1);
        SDKAdPlatform.getInstance().intersReady = true;
        assertTrue(logs("SDKAdPlatform").contains("getIntersFlag false"));
        idle(120);
        assertEquals(2, logs("SDKAdPlatform").stream().filter("showInters"::equals).count());
    }

    @Test
    public void backKeyExitsThroughTheSdk() {
        // onKeyDown returns false after handing exit to the SDK; the stub calls onGameExit at
        // once, and that path finishes the activity.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(logs("SDKPlatform").contains("exit"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleReachesSdkAndHidesSystemBars() {
        // restart runs onRestart, onStart and onResume, so together with setup every forwarded
        // lifecycle call except onDestroy is logged.
        controller.pause().stop().restart();
        assertTrue(logs("SDKPlatform").containsAll(List.of("onStart", "onResume", "onPause", "onStop", "onRestart")));
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
        // In portrait the cutout mode stays at its default of 0; the qualifier switch makes the
        // next activity landscape, where it is set to short edges.
        assertEquals(0, activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        RuntimeEnvironment.setQualifiers("+land");
        AldatroActivity land = Robolectric.buildActivity(AldatroActivity.class).setup().get();
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                land.getWindow().getAttributes().layoutInDisplayCutoutMode);
    }

    @Test
    public void destroyOfNonRootLeavesSdkAlone() {
        // Only the task root forwards onDestroy, so destroying a non-root activity does not call
        // the SDK's onDestroy.
        shadowOf(activity).setIsTaskRoot(false);
        controller.pause().stop().destroy();
        assertFalse(logs("SDKPlatform").contains("onDestroy"));
    }
}
