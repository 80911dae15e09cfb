/*
 * Robolectric tests of the m233ad plug-in: Entry's init and global settings, the Banner reshow
 * cycle, the slot load and show paths, the fallback chain of MetaAdDisplay, and
 * AdConfig.rollChance. api starts MetaAdApi with a non-empty or an empty key. out reads back which
 * slots it showed, along with the listener events, and clears both so each check sees only its own
 * calls.
 */
package com.hn.union.m233ad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.*;
import com.l2.c3.t3.adconfig.AdConfig;
import com.l2.c3.t3.api.AdDisplay;
import com.l2.c3.t3.api.GlobalConfigHandler;
import com.l2.c3.t3.meta.MetaAdDisplay;
import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.InitCallback;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class M233AdTest {
    /**
     * Event names in arrival order, appended by L and cleared by out.
     */
    private final List<String> ev = new ArrayList<>();
    private final L l = new L();
    private Application app;
    private Activity act;

    /**
     * One object serves as the ad, init and MetaAdApi callback. Only the HN callbacks record
     * anything.
     */
    class L implements IHNAdListener, IHNInitListener, InitCallback {
        public void onAdShow() { ev.add("show"); }
        public void onAdReady() { ev.add("ready"); }
        public void onAdDismissed() { ev.add("dismissed"); }
        public void onAdReward() { ev.add("reward"); }
        public void onAdClick() { ev.add("click"); }
        public void onAdFailed(HNAdError e) { ev.add("failed"); }
        public void onSuccess() { ev.add("success"); }
        public void onFail(HNAdError e) { ev.add("fail " + e); }
        public void onInitSuccess() { }
        public void onInitFailed(int c, String m) { }
    }

    /**
     * showCount is shared by every Banner instance, and the global switches persist between tests.
     * All are reset here to 0, 0 seconds, interstitials on and full video off.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        act = Robolectric.buildActivity(Activity.class).setup().get();
        ReflectionHelpers.setStaticField(Banner.class, "showCount", 0);
        ReflectionHelpers.setStaticField(GlobalConfigHandler.class, "secondsBeforeNotDisplayed", 0);
        ReflectionHelpers.setStaticField(GlobalConfigHandler.class, "useInter", true);
        ReflectionHelpers.setStaticField(GlobalConfigHandler.class, "useFullVideo", false);
    }

    private void api(boolean on) {
        // With the empty key, later shows are expected to fail, which the failure tests rely on.
        MetaAdApi.get().init(app, on ? "key" : "", l);
    }

    private boolean apiOn() {
        return ReflectionHelpers.getField(MetaAdApi.get(), "initialized");
    }

    /** The MetaAdApi shows since the last call, then the listener events, both cleared. */
    private String out() {
        StringBuilder s = new StringBuilder();
        // A log line "show banner 12" contributes "banner 12,", because substring(5) drops the
        // show prefix. The events follow as a bracketed list.
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("MetaAdApi")) {
            if (i.msg.startsWith("show ")) s.append(i.msg.substring(5)).append(',');
        }
        s.append(ev);
        ShadowLog.clear();
        ev.clear();
        return s.toString();
    }

    private String run(IHNAd ad, String id, String params) throws Exception {
        // Shows without loading first, so only the show path and its failures are measured.
        ad.show(act, null, id, new JSONObject(params), l);
        return out();
    }

    private void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private String global() {
        // Formatted as seconds, interstitial switch and full-video switch, for example 0 true
        // false for setUp's values.
        return ReflectionHelpers.getStaticField(GlobalConfigHandler.class, "secondsBeforeNotDisplayed") + " "
                + ReflectionHelpers.getStaticField(GlobalConfigHandler.class, "useInter") + " "
                + ReflectionHelpers.getStaticField(GlobalConfigHandler.class, "useFullVideo");
    }

    /**
     * The three inits are expected to give three events in order. First 112, from a context whose
     * class loader has no parent. Then 111, for an empty appKey, leaving the running MetaAdApi as
     * it was. Finally success, which leaves MetaAdApi initialized again.
     */
    @Test
    public void initReports112WithoutSdkClass111ForEmptyKeyElseStartsMetaAdApi() throws Exception {
        ContextWrapper noSdk = new ContextWrapper(app) {
            @Override
            public ClassLoader getClassLoader() {
                return new ClassLoader(null) { };
            }
        };
        api(true);
        new Entry().applicationCreate(noSdk, new JSONObject("{appKey:k}"), l);
        new Entry().applicationCreate(app, new JSONObject("{appKey:''}"), l);
        assertTrue(apiOn());
        api(false);
        new Entry().applicationCreate(app, new JSONObject("{appKey:k}"), l);
        assertTrue(apiOn());
        assertEquals(3, ev.size());
        assertTrue(ev.get(0), ev.get(0).contains("code=112"));
        assertTrue(ev.get(1), ev.get(1).contains("code=111"));
        assertEquals("success", ev.get(2));
    }

    /**
     * Null, keys outside globalConfig, and a globalConfig that is not an object all keep setUp's
     * values. Only a real globalConfig object changes them.
     */
    @Test
    public void setGlobalInfoHandsOnOnlyAGlobalConfigObject() throws Exception {
        Entry e = new Entry();
        e.applicationCreate(app, new JSONObject("{appKey:k}"), l);
        e.setGlobalInfo(null);
        e.setGlobalInfo(new JSONObject("{secondsBeforeNotDisplayed:9,isUseInter:false}"));
        e.setGlobalInfo(new JSONObject("{globalConfig:1}"));
        assertEquals("0 true false", global());
        e.setGlobalInfo(new JSONObject("{globalConfig:{secondsBeforeNotDisplayed:30,isUseInter:false,isUseFullVideo:true}}"));
        assertEquals("30 false true", global());
    }

    /**
     * An empty id gives the default banner 999000002, and a second show while one is up sends no
     * new request. Each close is expected to be followed by a new banner exactly 180000 ms later,
     * none at 179999. After the fourth close the following hour brings nothing more.
     */
    @Test
    public void bannerShowsOnceThenReshowsThreeMinutesAfterEachCloseUntilFourCloses() {
        api(true);
        Banner b = new Banner();
        FrameLayout box = new FrameLayout(app);
        b.show(act, box, "", null, l);
        b.show(act, box, "7", null, l);
        assertEquals("banner 999000002,[show]", out());
        idleFor(179999);
        assertEquals("[dismissed]", out());
        idleFor(1);
        assertEquals("banner 999000002,[show, dismissed]", out());
        idleFor(3600000);
        assertEquals("banner 999000002,banner 999000002,[show, dismissed, show, dismissed]", out());
    }

    /**
     * With showing failing, x falls to the default id and " 12 " is read as 12, and a failed show
     * lets the next show request again. setVisibility toggles the container between GONE and
     * VISIBLE, and onDestroy empties it. With showCount at 4, one request still goes out and
     * fails, and the second show requests nothing.
     */
    @Test
    public void bannerFailureAllowsNewRequestBeforeFourClosesBadIdUsesDefault() {
        api(false);
        Banner b = new Banner();
        FrameLayout box = new FrameLayout(app);
        b.show(act, box, "x", null, l);
        b.show(act, box, " 12 ", null, l);
        assertEquals("banner 999000002,banner 12,[failed, failed, failed]", out());
        box.addView(new View(app));
        b.setVisibility(false);
        assertEquals(View.GONE, box.getVisibility());
        b.setVisibility(true);
        assertEquals(View.VISIBLE, box.getVisibility());
        b.onDestroy(act);
        assertEquals(0, box.getChildCount());
        ReflectionHelpers.setStaticField(Banner.class, "showCount", 4);
        b = new Banner();
        b.show(act, box, "", null, l);
        b.show(act, box, "", null, l);
        assertEquals("banner 999000002,[failed]", out());
    }

    /**
     * With the API running, each slot answers load with ready and show with show then dismissed,
     * the video slots adding reward between them. idleFor(0) runs the callbacks posted to the main
     * looper.
     */
    @Test
    public void slotsLoadReadyAndShowTheirAdThroughMetaAdApi() {
        api(true);
        for (IHNAd ad : new IHNAd[] {new Interstitial(), new RewardVideo(), new FullVideo()}) {
            ad.load(act, null, "", null, l);
            ad.show(act, null, "", null, l);
            idleFor(0);
        }
        assertEquals("interstitial 999000003,video 999000000,video 999000001,"
                + "[ready, show, dismissed, ready, show, reward, dismissed, ready, show, reward, dismissed]", out());
    }

    /**
     * With showing failing, every show ends in a single failed event after a fallback chain
     * decided by the type picked from the isTr params. For example, an Interstitial with {} tries
     * interstitial, full video, then reward video. Ids "", 0 and x take the slot's default id,
     * while 5 is used as given. The overridden pickAdType shows that the picked type alone decides
     * the chain.
     */
    @Test
    public void slotsUseTheirCallTypeArgumentPickedCallAndDefaultId() throws Exception {
        api(false);
        String i3 = "video 999000001,video 999000000,[failed]";
        assertEquals("interstitial 999000003," + i3, run(new Interstitial(), "", "{}"));
        assertEquals("interstitial 999000003,[failed, failed]", run(new Interstitial(), "x", "{isGLAD:false}"));
        assertEquals("interstitial 5," + i3, run(new Interstitial(), "5", "{isTrInter:true}"));
        assertEquals("video 999000001,video 999000000,[failed]", run(new Interstitial(), "0", "{isTrFull:true}"));
        assertEquals("video 999000000,[failed]", run(new Interstitial(), "0", "{isTrReward:true}"));
        String f1 = "video 999000001,interstitial 999000003,[failed]";
        assertEquals("video 999000000," + f1, run(new RewardVideo(), "", "{}"));
        assertEquals("video 999000000,[failed, failed]", run(new RewardVideo(), "x", "{isGLAD:false}"));
        assertEquals("video 5," + f1, run(new RewardVideo(), "5", "{isTrReward:true}"));
        assertEquals(f1, run(new RewardVideo(), "0", "{isTrFull:true}"));
        assertEquals("interstitial 999000003,[failed]", run(new RewardVideo(), "0", "{isTrInter:true}"));
        assertEquals("video 999000001,[failed]", run(new FullVideo(), "0", "{}"));
        assertEquals("video 999000001,[failed, failed]", run(new FullVideo(), "x", "{}"));
        assertEquals("interstitial 5,[failed]", run(new FullVideo(), "5", "{isTrInter:true}"));
        assertEquals("video 999000001,video 999000000,interstitial 999000003,[failed]", run(new FullVideo() {
            protected HNAdType pickAdType() { return HNAdType.FULLVIDEO; }
        }, "0", "{isTrInter:true}"));
        assertEquals("video 999000000,interstitial 999000003,[failed]", run(new FullVideo() {
            protected HNAdType pickAdType() { return HNAdType.REWARDVIDEO; }
        }, "0", "{isTrInter:true}"));
    }

    /**
     * Counts 20000 picks by HNAdType ordinal, enough that a 25 percent share lands well inside the
     * 4400 to 5600 window.
     */
    private int[] picks(String params) throws Exception {
        Interstitial ad = new Interstitial();
        ad.load(act, null, "", new JSONObject(params), l);
        int[] n = new int[3];
        for (int i = 0; i < 20000; i++) n[ad.pickAdType().ordinal()]++;
        return n;
    }

    /**
     * Only types with an isTr flag take part, whatever their rate, and a rate below 1 counts as
     * 100. Rates 0 and 300 therefore weigh 100 to 300, putting about 5000 of 20000 picks on index
     * 0. A later load replaces the earlier params, leaving only the interstitial.
     */
    @Test
    public void pickAdTypeWeighsOnlyEnabledTypesAndTakesRatesBelowOneAs100() throws Exception {
        int[] n = picks("{isTrInter:true,trInterRate:0,isTrFull:true,trFullRate:300,trRewardRate:900}");
        assertEquals(0, n[2]);
        assertTrue(n[0] + "", n[0] > 4400 && n[0] < 5600);
        n = picks("{isTrFull:true,trFullRate:-1,isTrReward:true,trRewardRate:0,trInterRate:900}");
        assertEquals(0, n[0]);
        assertTrue(n[1] + "", n[1] > 9200 && n[1] < 10800);
        Interstitial ad = new Interstitial();
        ad.load(act, null, "", new JSONObject("{isTrFull:true}"), l);
        ad.load(act, null, "", new JSONObject("{isTrInter:true}"), l);
        for (int i = 0; i < 50; i++) assertEquals(HNAdType.INTERSTITIAL, ad.pickAdType());
    }

    /**
     * The ids are 0, -1 and -2 at every fourth step and 4 otherwise, and the third argument runs 0
     * to 3 for each method. No expected line has more than three show attempts before its failed
     * event. For example, showVideo with id 4 and argument 2 tries video 4, video 999000000, then
     * interstitial 999000003.
     */
    @Test
    public void failedShowRetriesTheSlotItsTypeNamesAtMostThreeAttempts() {
        api(false);
        AdDisplay d = MetaAdDisplay.getInstance();
        String[] want = {"video 999000001,", "video 4,interstitial 999000003,",
            "video 4,video 999000000,interstitial 999000003,", "video 4,video 999000000,",
            "video 999000000,", "video 4,video 999000001,interstitial 999000003,",
            "video 4,interstitial 999000003,", "video 4,",
            "interstitial 999000003,", "interstitial 4,", "interstitial 4,",
            "interstitial 4,video 999000001,video 999000000,"};
        for (int i = 0; i < 12; i++) {
            int id = i % 4 == 0 ? -i / 4 : 4;
            if (i < 4) d.showVideo(id, l, i % 4);
            else if (i < 8) d.showFullVideo(id, l, i % 4);
            else d.showInterstitial(id, l, i % 4);
            assertEquals(want[i] + "[failed]", out());
        }
    }

    /**
     * Splash and Feed are expected to answer at once, ready on load and dismissed on show, with no
     * show event and no MetaAdApi request.
     */
    @Test
    public void splashAndFeedAnswerAtOnce() {
        for (IHNAd ad : new IHNAd[] {new Splash(), new Feed()}) {
            ad.load(act, null, "", null, l);
            ad.show(act, null, "", null, l);
        }
        assertEquals("[ready, dismissed, ready, dismissed]", out());
    }

    /**
     * Rates 0, -1 and 101 must never win, and 100 must always win. Over 5000 rolls, rate 1 should
     * win about 50 times and rate 50 about 2500 times, each checked within a wide window.
     */
    @Test
    public void rollChanceWinsOnlyForRatesOneToHundred() {
        int one = 0, half = 0;
        for (int i = 0; i < 5000; i++) {
            assertFalse(AdConfig.rollChance(0) || AdConfig.rollChance(-1) || AdConfig.rollChance(101));
            assertTrue(AdConfig.rollChance(100));
            one += AdConfig.rollChance(1) ? 1 : 0;
            half += AdConfig.rollChance(50) ? 1 : 0;
        }
        assertTrue(one + "", one > 0 && one < 200);
        assertTrue(half + "", half > 2200 && half < 2800);
    }
}
