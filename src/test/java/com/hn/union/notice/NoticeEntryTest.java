package com.hn.union.notice;

import static com.hn.union.notice.NoticeConfig.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.bb.dialog.lib.CopyrightInfo;
import com.hn.union.StoredConfig;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNInitListener;
import com.ks.actv.bbc.Game2dActivity;
import com.recy.sloit.BBNoticeUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class NoticeEntryTest implements IHNInitListener {
    /**
     * A plain activity that is not the game main; tests start it to see whether the notice code
     * puts a dialog on it or forwards from it to the game main.
     */
    public static class Launch extends Activity {
    }

    /**
     * Full class name the tests expect once the relative ec_game_main meta-data is joined to the
     * package name.
     */
    private static final String GAME = "com.ks.actv.bbc.Game2dActivity";
    /**
     * Receives "ok" from onSuccess or the error's toString from onFail; tests compare the whole
     * string, so a second callback would show as extra text.
     */
    private final StringBuilder events = new StringBuilder();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Entry keeps these as static fields, so a flag set by one test's init would otherwise
        // carry into the next test.
        Entry.isShow = Entry.isLinkOut = Entry.isOnlyOne = Entry.isExitGame = Entry.isShowExitBtn = Entry.isStop = false;
        Entry.confirmText = Entry.exitBtnText = Entry.gameMainName = Entry.activityName = null;
        // Default title suffix; a successful init with a notice prefixes the app label to it, and
        // the failing-init test checks it stays untouched.
        privacyPolicyTitle = "-隐私政策";
        defaultSubTitle = defaultContent = "";
        CopyrightInfo.copyrightOwner = CopyrightInfo.registrationNumber = "";
        ((Set<?>) ReflectionHelpers.getStaticField(BBNoticeUtil.class, "liveActivities")).clear();
    }

    /**
     * Every call makes a new Entry, but the results go into static fields, so later calls in one
     * test overwrite earlier ones, as the comp_type loop relies on.
     */
    private void init(Context context, JSONObject params) {
        new Entry().applicationCreate(context, params, this);
    }

    @Override
    public void onSuccess() {
        events.append("ok");
    }

    @Override
    public void onFail(HNAdError error) {
        events.append(error);
    }

    /**
     * The main looper is paused, so posted and delayed work only runs when this moves the clock;
     * idle(100) runs whatever falls due within 100 ms.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Only the latest alert dialog is checked, and its message only by prefix, because the dialog
     * text goes on past the part given here.
     */
    private static void assertDialog(String title, String message, String confirm, String exit) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(d).getTitle().toString());
        String text = shadowOf(d).getMessage().toString();
        assertTrue(text, text.startsWith(message));
        assertEquals(confirm, d.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals(exit, d.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void showNoticeGivesPrivacyDialogBeforeStoredConfig() throws Exception {
        // The stored config would give the title "Stored", but is_show_notice in the params wins
        // and the privacy dialog shows instead, titled with the app label followed by
        // privacyPolicyTitle.
        StoredConfig.store(app, "Notice", new JSONObject().put("is_show_notice", true).put("title", "Stored"));
        init(app, new JSONObject().put("is_show_notice", true).put("comp_type", 2).put("is_show_exit_btn", true)
                .put("game_zzqr", "Owner").put("game_rzdjh", "2024SR1"));
        // The callback is synchronous: "ok" is already there when applicationCreate returns.
        assertEquals("ok", events.toString());
        Robolectric.buildActivity(Game2dActivity.class).setup();
        idle(100);
        assertDialog("示例游戏-隐私政策", "Beta Studio\n\n游戏问题反馈请联系客服邮箱：beta@mail.example", "同意", "拒绝");
        assertEquals("Owner", CopyrightInfo.copyrightOwner);
        assertEquals("2024SR1", CopyrightInfo.registrationNumber);
    }

    @Test
    public void storedNoticeConfigGivesItsDialogWhenShowNoticeIsOff() throws Exception {
        // With empty params, the stored Notice object alone drives the dialog: the message is
        // sub_title, a newline, then content with its HTML tags rendered away ("<b>C</b>" gives
        // "C").
        StoredConfig.store(app, "Notice", new JSONObject().put("is_show_notice", true).put("title", "T")
                .put("sub_title", "S").put("content", "<b>C</b>").put("confirm_text", "OK")
                .put("is_show_exit_btn", true).put("exit_btn_text", "Quit"));
        init(app, new JSONObject());
        Robolectric.buildActivity(Launch.class).setup();
        idle(100);
        assertDialog("T", "S\nC", "OK", "Quit");
    }

    @Test
    public void withoutNoticePassStartsRelativeGameMainAndStops() throws Exception {
        StoredConfig.store(app, "Notice", new JSONObject().put("is_show_notice", false).put("title", "T"));
        init(app, new JSONObject().put("is_show_notice", false));
        Activity launch = Robolectric.buildActivity(Launch.class).setup().get();
        idle(100);
        // The launch screen forwards to the game main, finishes itself, and sets Entry.isStop.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(GAME, next.getComponent().getClassName());
        assertTrue(launch.isFinishing());
        assertTrue(Entry.isStop);
        // Opening the game with the forwarded intent must not start anything again within 500 ms,
        // and the game is recorded in BBNoticeUtil.
        Robolectric.buildActivity(Game2dActivity.class, next).setup();
        idle(500);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(BBNoticeUtil.hasAc(GAME));
    }

    @Test
    public void absoluteGameMainIsKeptAndMissingOneLogsAndStartsNothing() throws Exception {
        // This is the bundle the package manager hands out, so changes to it are seen by the
        // meta-data lookup during init and launch.
        Bundle meta = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        // A name without a leading dot is started unchanged; Robolectric records the intent even
        // though no such class exists.
        meta.putString("ec_game_main", "org.other.Main");
        init(app, new JSONObject());
        Robolectric.buildActivity(Launch.class).setup();
        idle(100);
        assertEquals("org.other.Main", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Cleared so the assertFalse below shows that the missing-meta run leaves it unset, rather
        // than seeing the first run's true.
        Entry.isStop = false;
        meta.remove("ec_game_main");
        Robolectric.buildActivity(Launch.class).setup();
        idle(100);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(Entry.isStop);
        // The error is logged exactly once under the HNUnion tag, with the lookup's default value
        // "def" in the message.
        assertEquals(1, ShadowLog.getLogsForTag("HNUnion").stream().filter(i -> "error --> def".equals(i.msg)).count());
    }

    @Test
    public void compTypeMapsCompanyTextsAndGivenLabelsReplaceDefaults() throws Exception {
        // comp_type 1 and 3 both give the Alpha texts, 6 is not listed, and 2 pairs the Beta
        // feedback with the root policy; defaultContent is always feedback HTML followed by policy
        // HTML.
        Object[][] cases = {
                {1, companyNameAlpha, feedbackHtmlAlpha + policyHtmlAlpha},
                {2, companyNameBeta, feedbackHtmlBeta + policyHtmlRoot},
                {3, companyNameAlpha, feedbackHtmlAlpha + policyHtmlAlpha},
                {4, companyNameGamma, feedbackHtmlGamma + policyHtmlGamma},
                {5, companyNameDelta, feedbackHtmlDelta + policyHtmlDelta},
                {7, companyNameEpsilon, feedbackHtmlEpsilon + policyHtmlEpsilon},
                {8, companyNameZeta, feedbackHtmlZeta + policyHtmlZeta},
                {9, companyNameEta, feedbackHtmlEta + policyHtmlEta}};
        for (Object[] c : cases) {
            init(app, new JSONObject().put("comp_type", c[0]).put("confirm_text", "好").put("exit_btn_text", "退"));
            assertEquals(c[0].toString(), c[1], defaultSubTitle);
            assertEquals(c[0].toString(), c[2], defaultContent);
        }
        assertEquals("好", Entry.confirmText);
        assertEquals("退", Entry.exitBtnText);
        // With no comp_type, the Alpha company name comes back, the same as type 1.
        init(app, new JSONObject());
        assertEquals(companyNameAlpha, defaultSubTitle);
    }

    @Test
    public void missingNoticeLibraryFailsInitWith112AndSetsNothing() throws Exception {
        // A class loader with no parent that defines nothing, so every lookup of the notice
        // library's classes fails.
        init(new ContextWrapper(app) {
            @Override
            public ClassLoader getClassLoader() {
                return new ClassLoader(null) {
                };
            }
        }, new JSONObject().put("is_show_notice", true).put("game_zzqr", "Owner"));
        // The failure is code 112 with missingMainClassMsg, compared in the toString form that
        // onFail appended; the checks below show nothing was applied before the failure.
        assertEquals(new HNAdError(112, missingMainClassMsg).toString(), events.toString());
        assertFalse(Entry.isShow);
        assertEquals("-隐私政策", privacyPolicyTitle);
        assertEquals("", CopyrightInfo.copyrightOwner);
    }

    @Test
    public void activitiesAreReportedAndDestroyingRecordedOneDropsItsPass() throws Exception {
        // An unrelated activity that is created before init.
        ActivityController<Launch> other = Robolectric.buildActivity(Launch.class).setup();
        init(app, new JSONObject().put("is_show_notice", true));
        Robolectric.buildActivity(Game2dActivity.class).setup();
        assertTrue(BBNoticeUtil.hasAc(GAME));
        // Destroying the unrelated activity must not bring a second dialog; exactly one dialog
        // stays shown.
        other.pause().stop().destroy();
        idle(100);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // A second game instance is created and destroyed while the first is still alive; the
        // record is keyed by class name, so this one destroy clears it.
        Activity game = Robolectric.buildActivity(Game2dActivity.class).setup().pause().stop().destroy().get();
        assertFalse(BBNoticeUtil.hasAc(GAME));
        idle(500);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(game.isDestroyed());
    }
}
