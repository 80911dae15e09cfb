/*
 * Robolectric tests of the ecdialog Entry. Each test runs applicationCreate through init, drives
 * Game2dActivity and the splash screens through their lifecycles, advances the main looper clock
 * with idle and inspects the dialogs recorded as shown. Entry and DialogConfig keep their state in
 * statics, so reset restores them before every test. StoredConfig supplies stored configs, and
 * PkgActivity with the shadow package manager supplies package names and meta-data.
 */
package com.hn.union.ecdialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.text.Html;

import com.hn.union.StoredConfig;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNInitListener;
import com.ks.actv.bbc.Game2dActivity;
import com.ks.actv.bbc.GameAdSpActivity;
import com.ks.actv.bbc.GameHASpActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EcDialogEntryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private String initResult;

    /**
     * Reports pkg as its package name when it is set, so package-suffix rules can be tried without
     * renaming the test application.
     */
    public static class PkgActivity extends Activity {
        static String pkg;

        @Override public String getPackageName() { return pkg == null ? super.getPackageName() : pkg; }
    }

    /**
     * A tracked activity, a shown flag or a queued uiHandler message left by one test would change
     * the next one, so all are cleared here. The title is restored because a successful init
     * prepends the app label to it.
     */
    @Before
    public void reset() {
        Entry.currentActivity = null;
        Entry.ageTipsShown = Entry.menuShown = Entry.showMenu = Entry.showAgeTips = false;
        Entry.showItemAd = Entry.showItemMore = Entry.showItemPriv = Entry.show4399Py = false;
        Entry.showGb = Entry.menuExpanded = Entry.huaweiChannel = false;
        Entry.gmName = PkgActivity.pkg = null;
        EcDialogConfig.cachedConfig = null;
        DialogConfig.privacyMenuTitle = "-隐私政策";
        ReflectionHelpers.setStaticField(Entry.class, "iapChannelId", null);
        Entry.uiHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Each call makes a fresh Entry and overwrites initResult with ok or the error's text, which
     * tests search for codes such as code=112.
     */
    private Entry init(Context context, String params) throws Exception {
        Entry entry = new Entry();
        entry.applicationCreate(context, new JSONObject(params), new IHNInitListener() {
            public void onSuccess() { initResult = "ok"; }
            public void onFail(HNAdError e) { initResult = e.toString(); }
        });
        return entry;
    }

    /** As the host does: create, onActivityCreate, then start and resume. */
    private static ActivityController<Game2dActivity> game(Entry entry) {
        // Returns the controller, so tests can pause and resume the same activity later.
        ActivityController<Game2dActivity> c = created();
        entry.onActivityCreate(c.get());
        return c.start().resume();
    }

    private static void idle(long ms) {
        // Runs every main-looper task due within ms, which is how the 500 ms dialog delays and the
        // close timers fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static AlertDialog shown(int i) {
        return (AlertDialog) ShadowDialog.getShownDialogs().get(i);
    }

    private static ActivityController<Game2dActivity> created() {
        return Robolectric.buildActivity(Game2dActivity.class).create();
    }

    private static Object cfg(String name) {
        return ReflectionHelpers.getStaticField(DialogConfig.class, name);
    }

    private static int dialogs() {
        return ShadowDialog.getShownDialogs().size();
    }

    /**
     * A context whose class loader has no parent finds no app classes, so init is expected to fail
     * with 112 and leave the title untouched. With the real application init succeeds, prefixes
     * the app label, and a fully set-up Game2dActivity becomes Entry.currentActivity.
     */
    @Test
    public void applicationCreateFailsWith112WithoutLibraryElseLabelsTitleAndTracksActivities() throws Exception {
        init(new ContextWrapper(app) {
            @Override public ClassLoader getClassLoader() { return new ClassLoader(null) { }; }
        }, "{}");
        assertTrue(initResult, initResult.contains("code=112"));
        assertEquals("-隐私政策", DialogConfig.privacyMenuTitle);
        init(app, "{}");
        assertEquals("ok", initResult);
        assertEquals("示例游戏-隐私政策", DialogConfig.privacyMenuTitle);
        assertSame(Robolectric.buildActivity(Game2dActivity.class).setup().get(), Entry.currentActivity);
    }

    /**
     * With no comp_type the A texts apply. The dialog is expected exactly 500 ms after showDialog
     * and not at 499. Its body is built from sub_title, a line break, feedbackHtmlA and content,
     * and its context is based on the game activity.
     */
    @Test
    public void showDialogOpensPrivacyDialogOnGameActivity500msLater() throws Exception {
        Game2dActivity game = game(init(app, "{'title':'T','sub_title':'S','content':'C','confirm_text':'OK'}")).get();
        Entry.showDialog();
        idle(499);
        assertEquals(0, dialogs());
        idle(1);
        assertEquals("T", shadowOf(shown(0)).getTitle());
        assertEquals(Html.fromHtml("S<br/>" + DialogConfig.feedbackHtmlA + "C", 0).toString(),
                shadowOf(shown(0)).getMessage().toString());
        assertEquals("OK", shown(0).getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertSame(game, ((ContextWrapper) shown(0).getContext()).getBaseContext());
    }

    /**
     * Setting up either splash screen is expected to clear the tracked activity, so nothing
     * appears until the game resumes. 500 ms after the resume the age tips come first and the
     * one-item menu second. The tips are still open 4900 ms after showing and gone by 5100,
     * matching close_time 5. A second resume adds no dialog.
     */
    @Test
    public void menuAndAgeTipsOpenOnceOnFirstGameResumeNotOnSplashScreens() throws Exception {
        Entry entry = init(app, "{'is_show_menu':true,'is_show_item_ad':true,'is_show_agetips':true,"
                + "'player_age':16,'close_time':5}");
        ActivityController<Game2dActivity> game = created();
        entry.onActivityCreate(game.get());
        for (Class<? extends Activity> splash : Arrays.asList(GameAdSpActivity.class, GameHASpActivity.class)) {
            Entry.currentActivity = game.get();
            Robolectric.buildActivity(splash).setup();
            assertNull(splash.getName(), Entry.currentActivity);
        }
        idle(1000);
        assertEquals(0, dialogs());
        game.start().resume();
        idle(500);
        assertEquals(2, dialogs());
        assertEquals("适龄提示说明", shadowOf(shown(0)).getTitle());
        assertEquals("16+", shadowOf(shown(0)).getMessage().toString());
        assertEquals("[广告]", Arrays.toString(shadowOf(shown(1)).getItems()));
        idle(4900);
        assertTrue(shown(0).isShowing());
        idle(200);
        assertFalse(shown(0).isShowing());
        game.pause().resume();
        idle(1000);
        assertEquals(2, dialogs());
    }

    /**
     * gm_name names the plain Activity class, so the game activity is expected to stay untracked
     * and show nothing. A plain Activity then becomes current and gets the menu 500 ms later.
     */
    @Test
    public void gmNameLimitsTrackingToThatClass() throws Exception {
        game(init(app, "{'is_show_menu':true,'gm_name':'android.app.Activity'}"));
        idle(1000);
        assertEquals(0, dialogs());
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(other, Entry.currentActivity);
        idle(500);
        assertEquals(1, dialogs());
    }

    /**
     * A request made while no activity is tracked is expected to wait: after 3000 ms nothing is
     * shown and messages 1, 2 and 4 are still queued. Once the game resumes, all three dialogs
     * appear within 500 ms, and none appears twice.
     */
    @Test
    public void requestsWithoutTrackedActivityGoRoundMessage3UntilOneIs() throws Exception {
        ActivityController<Game2dActivity> game = game(init(app, "{'is_show_menu':true,'is_show_agetips':true}"));
        Entry.showDialog();
        Robolectric.buildActivity(GameHASpActivity.class).setup();
        idle(3000);
        assertEquals(0, dialogs());
        for (int what : new int[] {1, 2, 4}) {
            assertTrue(Entry.uiHandler.hasMessages(what));
        }
        game.pause().resume();
        idle(500);
        assertEquals(3, dialogs());
        idle(2000);
        assertEquals(3, dialogs());
    }

    /**
     * The stored ECDialogTool config fills only the keys that the init params lack. title is
     * present but empty, so it takes the default title, and the empty stored sub_title gives
     * companyNameF for comp_type 8. Storing another tool replaces the single entry, so the
     * ECDialogTool lookup then yields null.
     */
    @Test
    public void storedConfigFillsMissingKeysButPresentEmptyKeyFallsToDefault() throws Exception {
        StoredConfig.store(app, "ECDialogTool", new JSONObject(
                "{'title':'ST','sub_title':'','content':'SC','confirm_text':'SOK','is_show_entry':true}"));
        Activity a = created().get();
        init(app, "{'comp_type':8,'title':''}").onActivityCreate(a);
        assertEquals("示例游戏-隐私政策", Entry.title);
        assertEquals(DialogConfig.companyNameF, Entry.subTitle);
        assertEquals(DialogConfig.feedbackHtmlF + "SC", Entry.content);
        assertEquals("SOK", Entry.confirmText);
        assertTrue(Entry.needShowEntry());
        StoredConfig.store(app, "OtherTool", new JSONObject("{'title':'ST'}"));
        assertNull(EcDialogConfig.loadToolConfig(app, "ECDialogTool"));
    }

    /**
     * Digits and letters pair by position: 1-A, 2-B, 4-C, 5-D, 7-E, 8-F, 9-G, while 3 falls back
     * to A. Empty keys with no stored config give each type its own company name and HTML, plus
     * the default title and confirm label.
     */
    @Test
    public void compTypeSelectsCompanyAndHtmlDefaultsForEmptyKeys() throws Exception {
        Activity a = created().get();
        String types = "12457893", letters = "ABCDEFGA";
        for (int i = 0; i < types.length(); i++) {
            String l = letters.substring(i, i + 1);
            init(app, "{'comp_type':" + types.charAt(i) + ",'sub_title':'','content':'','confirm_text':''}")
                    .onActivityCreate(a);
            assertEquals(DialogConfig.privacyMenuTitle, Entry.title);
            assertEquals(cfg("companyName" + l), Entry.subTitle);
            assertEquals("" + cfg("feedbackHtml" + l) + cfg("privacyHtml" + l), Entry.content);
            assertEquals("关闭", Entry.confirmText);
            assertFalse(Entry.needShowEntry());
        }
    }

    /**
     * One letter per flag in a fixed order, so PGE means showItemPriv, showGb and menuExpanded are
     * on and the rest are off.
     */
    private static String flags() {
        return (Entry.showItemMore ? "M" : "") + (Entry.showItemPriv ? "P" : "") + (Entry.showGb ? "G" : "")
                + (Entry.huaweiChannel ? "H" : "") + (Entry.menuExpanded ? "E" : "");
    }

    /**
     * Entries alternate a channel id with its expected flags. With no channel nothing is on, yet
     * 1006 is expected to turn on M, P and E even though the params set is_show_item_more false.
     * The second loop installs a package ending in each suffix, keeping channel 1007.
     */
    @Test
    public void channelIdAndPackageSuffixSwitchMenuFlagsOn() throws Exception {
        Entry entry = init(app, "{'is_show_menu':true,'is_show_item_more':false}");
        Activity a = Robolectric.buildActivity(PkgActivity.class).create().get();
        entry.onActivityCreate(a);
        assertEquals("", flags());
        String[] channels = {"1006", "MPE", "1070", "MPE", "1007", "PE", "1017", "PE", "jrtt", "GE", "1001", "PE"};
        for (int i = 0; i < channels.length; i += 2) {
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                    .applicationInfo.metaData.putString("ec_iap_channel_id", channels[i]);
            entry.onActivityCreate(a);
            assertEquals(channels[i], channels[i + 1], flags());
        }
        String[] suffixes = {".nearme.gamecenter", "MPE", ".vivo", "PGE", ".mi", "PGE", ".mig", "PGE", ".huawei", "PHE"};
        for (int i = 0; i < suffixes.length; i += 2) {
            PackageInfo info = new PackageInfo();
            info.applicationInfo = new ApplicationInfo();
            info.packageName = info.applicationInfo.packageName = PkgActivity.pkg = "a" + suffixes[i];
            (info.applicationInfo.metaData = new Bundle()).putString("ec_iap_channel_id", "1007");
            shadowOf(app.getPackageManager()).installPackage(info);
            entry.onActivityCreate(a);
            assertEquals(suffixes[i], suffixes[i + 1], flags());
        }
    }

    @Test
    public void ageTipsParamsResolveAgeCloseTimeAndText() throws Exception {
        Activity a = created().get();
        init(app, "{'is_show_agetips':true,'player_age':2,'close_time':0,'age_content':'满@age岁,@age+'}")
                .onActivityCreate(a);
        assertEquals(12, Entry.playerAge);
        assertEquals(15L, Entry.closeTime);
        assertEquals("满12岁,12+", Entry.ageContent);
        init(app, "{'is_show_agetips':true,'player_age':3,'close_time':1,'age_content':''}").onActivityCreate(a);
        assertEquals(3, Entry.playerAge);
        assertEquals(1L, Entry.closeTime);
        assertTrue(Entry.ageContent, Entry.ageContent.startsWith("1.本游戏适用于年满3周岁"));
        init(app, "{'is_show_agetips':true}").onActivityCreate(a);
        assertEquals(12, Entry.playerAge);
        assertEquals(15L, Entry.closeTime);
    }

    /**
     * The test manifest is expected to carry ec_game_main, and an absent key returns the given
     * default. isIapChannel is expected false for the test package and true for the two given
     * package names.
     */
    @Test
    public void iapChannelAndMetaDataAnswerFromPackageAndManifest() {
        assertEquals(".Game2dActivity", EcDialogConfig.getMetaData(app, "ec_game_main", "d"));
        assertEquals("d", EcDialogConfig.getMetaData(app, "missing", "d"));
        assertFalse(EcDialogConfig.isIapChannel(app));
        for (final String pkg : new String[] {"a.vivo", "a.nearme.gamecenter"}) {
            assertTrue(pkg, EcDialogConfig.isIapChannel(new ContextWrapper(app) {
                @Override public String getPackageName() { return pkg; }
            }));
        }
    }
}
