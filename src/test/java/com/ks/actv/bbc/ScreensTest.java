package com.ks.actv.bbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import com.bb.dialog.lib.CopyrightInfo;
import com.recy.sloit.BBNoticeUtil;
import java.time.Duration;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import sdc.sdy.sxc.ResUtil;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private static final String GAME = "com.ks.actv.bbc.Game2dActivity";
    /**
     * Toast text the health splash shows when the game main is missing or cannot be resolved.
     */
    private static final String PKG_ERROR = "打包异常，请联系开发.";

    @Before
    public void resetStatics() {
        // With splashShown left true, every later health splash would take the second-launch
        // shortcut and skip its 4000 ms wait.
        ReflectionHelpers.setStaticField(GameHASpActivity.class, "splashShown", false);
        // Reset so the portrait checks are not affected by the landscape value the orientation
        // test sets.
        ReflectionHelpers.setStaticField(GameSpUtil.class, "landscape", false);
        CopyrightInfo.copyrightOwner = "";
        CopyrightInfo.registrationNumber = "";
        ReflectionHelpers.<Set<String>>getStaticField(BBNoticeUtil.class, "liveActivities").clear();
        // Log assertions read tags such as the splash log, so earlier tests' entries must go.
        ShadowLog.clear();
    }

    /**
     * The live bundle the package manager serves, so putString and remove take effect on later
     * meta-data reads in the same test.
     */
    private static Bundle metaData() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(pkg).applicationInfo.metaData;
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * View ids are resolved by name through ResUtil.getId.
     */
    private static void click(Activity a, String id) {
        a.findViewById(ResUtil.getId(a, id)).performClick();
    }

    private static GameHASpActivity healthSplash() {
        return Robolectric.buildActivity(GameHASpActivity.class).setup().get();
    }

    /**
     * Orientation 1 is ActivityInfo's portrait value; the UI flags and cutout mode check the
     * screen draws edge to edge into the cutout.
     */
    private static void assertPortraitFullScreen(Activity a) {
        assertEquals(1, a.getRequestedOrientation());
        assertEquals(1282, a.getWindow().getDecorView().getSystemUiVisibility());
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                a.getWindow().getAttributes().layoutInDisplayCutoutMode);
    }

    @Test
    public void launcherShowsSplashSlotThenOpensHealthSplash() {
        // Within setup alone, the splash slot logs ready then dismissed, then starts the health
        // splash and finishes.
        GameAdSpActivity a = Robolectric.buildActivity(GameAdSpActivity.class).setup().get();
        String logs = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(a.logTag)) {
            logs += item.msg + ";";
        }
        assertEquals("splash onAdReady;splash onAdDismissed;", logs);
        assertEquals(GameHASpActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertPortraitFullScreen(a);
    }

    @Test
    public void healthSplashShowsCopyrightAndLogoThenOpensGameAfter4000ms() {
        CopyrightInfo.copyrightOwner = "示例公司";
        CopyrightInfo.registrationNumber = "2024SR0001";
        // create() only: the later lifecycle steps advance the paused clock by a few frames
        GameHASpActivity a = Robolectric.buildActivity(GameHASpActivity.class).create().get();
        // The owner line carries a label before the value, and the registration line starts with
        // two newlines to space it below the owner.
        assertEquals("软著著作权人:示例公司", ((TextView) a.findViewById(ResUtil.getId(a, "bb_zzqr_tv"))).getText().toString());
        assertEquals("\n\n软著登记号:2024SR0001", ((TextView) a.findViewById(ResUtil.getId(a, "bb_rzdjh_tv"))).getText().toString());
        ImageView logo = a.findViewById(ResUtil.getId(a, "bb_jkgk_logo"));
        assertEquals(View.VISIBLE, logo.getVisibility());
        assertNotNull(logo.getDrawable());
        assertPortraitFullScreen(a);

        // At 3999 ms nothing has started; one more millisecond reaches the 4000 ms delay, and the
        // game opens while the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3999));
        assertNull(nextStarted());
        assertFalse(a.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(GAME, nextStarted().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void healthSplashLeavesCopyrightLinesBlankWhenInfoEmpty() {
        GameHASpActivity a = healthSplash();
        assertEquals("", ((TextView) a.findViewById(ResUtil.getId(a, "bb_zzqr_tv"))).getText().toString());
        assertEquals("", ((TextView) a.findViewById(ResUtil.getId(a, "bb_rzdjh_tv"))).getText().toString());
    }

    @Test
    public void healthSplashSecondLaunchJumpsAtOnceAndSkipsLiveGame() {
        // The first launch sets splashShown, so later launches skip the wait.
        healthSplash();
        BBNoticeUtil.ioAc(GAME, true);
        GameHASpActivity second = healthSplash();
        // The game is marked live, so the second launch only finishes and starts nothing.
        assertNull(nextStarted());
        assertTrue(second.isFinishing());

        BBNoticeUtil.ioAc(GAME, false);
        GameHASpActivity third = healthSplash();
        // Once the game is no longer live, the game starts at once with no idling, because the
        // 4000 ms wait is skipped after the first launch.
        assertEquals(GAME, nextStarted().getComponent().getClassName());
        assertTrue(third.isFinishing());
    }

    @Test
    public void healthSplashShowsPackageErrorAndStaysForBadOrMissingMain() {
        // A relative name that matches no class is only found at jump time: after the 4000 ms the
        // toast shows, nothing starts and the splash stays.
        metaData().putString(GameSpUtil.META_KEY_MAIN, ".NoSuchActivity");
        GameHASpActivity bad = healthSplash();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals(PKG_ERROR, ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        assertFalse(bad.isFinishing());

        metaData().remove(GameSpUtil.META_KEY_MAIN);
        // Reset so the next check cannot pass on the first toast.
        ShadowToast.reset();
        GameHASpActivity missing = healthSplash();
        // With the key missing, the toast is there straight after setup, without idling, so this
        // case is caught at creation.
        assertEquals(PKG_ERROR, ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        assertFalse(missing.isFinishing());
    }

    @Test
    public void webGameLoadsPageAndShowsProgressWhileLoading() {
        Game2dActivity a = Robolectric.buildActivity(Game2dActivity.class).setup().get();
        ShadowWebView w = shadowOf(a.webView);
        // The page comes from the app's assets with JavaScript on, and the error tip starts
        // hidden.
        assertEquals("file:///android_asset/game/index.html", w.getLastLoadedUrl());
        assertTrue(a.webView.getSettings().getJavaScriptEnabled());
        assertEquals(View.GONE, a.tipView.getVisibility());

        // ShadowWebView does not load pages, so the test calls the clients itself to play a load:
        // start shows the loading view, progress 42 shows the percent in its text, and finish
        // hides it.
        w.getWebViewClient().onPageStarted(a.webView, a.url, null);
        w.getWebChromeClient().onProgressChanged(a.webView, 42);
        assertEquals(View.VISIBLE, a.loadingView.getVisibility());
        assertEquals("加载中 42%", a.progressText.getText().toString());
        w.getWebViewClient().onPageFinished(a.webView, a.url);
        assertEquals(View.GONE, a.loadingView.getVisibility());
    }

    @Test
    public void webGameErrorShowsTipAndRetryReloadsGamePage() {
        Game2dActivity a = Robolectric.buildActivity(Game2dActivity.class).setup().get();
        ShadowWebView w = shadowOf(a.webView);
        // Loading another page first shows that the error and retry act on the game page, not on
        // the page that failed.
        a.webView.loadUrl("https://example.invalid/next");
        w.getWebViewClient().onReceivedError(a.webView, -2, "host lookup", "https://example.invalid/next");
        assertEquals(View.VISIBLE, a.tipView.getVisibility());
        // The error also replaces the page with errorHtml, loaded as data.
        assertEquals(a.errorHtml, w.getLastLoadData().data);

        click(a, "bb_retry_btn");
        assertEquals(View.GONE, a.tipView.getVisibility());
        // Retry hides the tip and loads url again, not the page that failed.
        assertEquals(a.url, w.getLastLoadedUrl());
        assertFalse(a.isFinishing());
    }

    @Test
    public void webGameBackStepsBackOrFinishes() {
        Game2dActivity a = Robolectric.buildActivity(Game2dActivity.class).setup().get();
        ShadowWebView w = shadowOf(a.webView);
        // With history, back calls goBack once and the screen stays.
        w.setCanGoBack(true);
        click(a, "bb_back_btn");
        assertEquals(1, w.getGoBackInvocations());
        assertFalse(a.isFinishing());

        // In error state 1, back finishes instead of going back; the goBack count stays 1 even
        // though history remains.
        a.setErrorState(1);
        click(a, "bb_back_btn");
        assertEquals(1, w.getGoBackInvocations());
        assertTrue(a.isFinishing());

        // A fresh screen with no history finishes on back without calling goBack.
        Game2dActivity noHistory = Robolectric.buildActivity(Game2dActivity.class).setup().get();
        click(noHistory, "bb_back_btn");
        assertEquals(0, shadowOf(noHistory.webView).getGoBackInvocations());
        assertTrue(noHistory.isFinishing());
    }

    @Test
    public void spUtilReadsOrientationAndMetaDataDefaults() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // "TRUE" gives landscape (0) and "yes" gives portrait (1), so only the word true, in
        // either case, turns landscape on.
        metaData().putString(GameSpUtil.META_KEY_LANDSCAPE, "TRUE");
        GameSpUtil.applyOrientation(a);
        assertEquals(0, a.getRequestedOrientation());
        metaData().putString(GameSpUtil.META_KEY_LANDSCAPE, "yes");
        GameSpUtil.applyOrientation(a);
        assertEquals(1, a.getRequestedOrientation());

        // The test manifest holds this pid; a null context, an empty key or an absent key all give
        // the default "d".
        assertEquals("999000005", GameSpUtil.getMetaData(a, GameSpUtil.META_KEY_SP_PID, "d"));
        assertEquals("d", GameSpUtil.getMetaData(null, GameSpUtil.META_KEY_SP_PID, "d"));
        assertEquals("d", GameSpUtil.getMetaData(a, "", "d"));
        assertEquals("d", GameSpUtil.getMetaData(a, "absent_key", "d"));
    }

    @Test
    public void spUtilShowPrivacyDialogOpensAgreement() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // The dialog shows at once, with no idling; the checks are the title, an agreement text in
        // the message, and the agree button.
        GameSpUtil.showPrivacyDialog(a);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertEquals("【示例公司-报告老板】隐私协议", shadowOf(d).getTitle().toString());
        assertTrue(shadowOf(d).getMessage().toString().contains("本服务协议"));
        assertEquals("同意", d.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }
}
