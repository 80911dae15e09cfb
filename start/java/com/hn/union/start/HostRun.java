/*
 * Runs the host side of the plug-ins under Robolectric: it reads the init JSON named by the
 * start.params property and initialises the notice, ecdialog and m233ad Entries with their
 * sub-objects. It then follows the launcher intent from activity to activity, moving the clock on,
 * until the game main is created or 100 rounds pass. After that it shows the ecdialog dialog and
 * loads and shows each m233ad slot. Everything seen goes to stdout: activity creations, init
 * outcomes, texts on pre-game screens, each new alert dialog once, splash ad logs and ad
 * callbacks. The game field ends the launch loop and is the context for the ads, and
 * dialogsPrinted makes each dialog print once.
 */
package com.hn.union.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hn.union.ad.sdk.platform.BaseEntry;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAd;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.IHNInitListener;
import com.ks.actv.bbc.GameSpUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

/**
 * The host's part, and no more: init the plug-ins, launch the app, show the ecdialog dialog and
 * each m233ad slot once. It asserts nothing; it prints.
 */
@RunWith(RobolectricTestRunner.class)
public class HostRun {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Index into Robolectric's growing list of shown dialogs; it is never reset, so each dialog
     * prints once across all idle calls.
     */
    private int dialogsPrinted;
    /**
     * Stays null until the game main activity is created; launch sets it, and the loop and the
     * slot section test it.
     */
    private Activity game;

    @Test
    public void run() throws Exception {
        // The property must be set, as Start does; without it Paths.get throws a
        // NullPointerException before anything runs.
        JSONObject file = new JSONObject(new String(Files.readAllBytes(
                Paths.get(System.getProperty("start.params"))), StandardCharsets.UTF_8));
        // Registered before any launch, so every activity created, including ones the plug-ins
        // start, is printed.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { print("activity created: " + a.getClass().getName()); }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { }
        });

        // optJSONObject gives null for a missing section, and that null is passed as is to
        // applicationCreate.
        init(new com.hn.union.notice.Entry(), "notice", file);
        BaseEntry ecdialog = init(new com.hn.union.ecdialog.Entry(), "ecdialog", file);
        BaseEntry m233ad = init(new com.hn.union.m233ad.Entry(), "m233ad", file);
        m233ad.setGlobalInfo(file.optJSONObject("globalInfo"));

        // A leading dot means relative to the package, for example ".Game2dActivity" in package
        // com.ks.actv.bbc gives com.ks.actv.bbc.Game2dActivity, so the name matches what launch
        // compares against.
        String gameMain = GameSpUtil.getMetaData(app, GameSpUtil.META_KEY_MAIN, GameSpUtil.DEFAULT_VALUE);
        if (gameMain.startsWith(".")) {
            gameMain = app.getPackageName() + gameMain;
        }
        // This is null when the app has no launcher activity, and then the loop only idles.
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Each round launches every pending intent, including ones started during a launch, then
        // moves 100 ms so delayed jumps can fire; 100 rounds allow up to 10 seconds of clock.
        for (int step = 0; step < 100 && game == null; step++) {
            for (; next != null; next = shadowOf(app).getNextStartedActivity()) {
                launch(next, gameMain, ecdialog);
            }
            idle(100);
            next = shadowOf(app).getNextStartedActivity();
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameAdSp")) {
            print("splash ad: " + item.msg);
        }
        // If the game was never reached there is no activity for the dialog or ads, so the run
        // ends here.
        if (game == null) {
            print("game screen " + gameMain + " was not reached");
            return;
        }

        com.hn.union.ecdialog.Entry.showDialog();
        // One second lets the dialog appear, and idle prints it.
        idle(1000);

        JSONArray slots = file.optJSONArray("slots");
        for (int i = 0; slots != null && i < slots.length(); i++) {
            JSONObject slot = slots.getJSONObject(i);
            String type = slot.getString("type");
            // Each slot type names a class in the m233ad package, built through its no-argument
            // constructor.
            IHNAd ad = (IHNAd) Class.forName("com.hn.union.m233ad." + type).newInstance();
            // A fresh container per slot that is never attached to the window; load and show are
            // both called at once on it.
            ViewGroup container = new FrameLayout(game);
            IHNAdListener listener = adListener(type);
            ad.load(game, container, slot.optString("id"), slot.optJSONObject("params"), listener);
            ad.show(game, container, slot.optString("id"), slot.optJSONObject("params"), listener);
            idle(100);
        }
    }

    private BaseEntry init(final BaseEntry entry, final String name, JSONObject file) {
        entry.applicationCreate(app, file.optJSONObject(name), new IHNInitListener() {
            public void onSuccess() { print("init " + name + ": onSuccess"); }
            public void onFail(HNAdError error) { print("init " + name + ": onFail " + error); }
        });
        return entry;
    }

    /** Creates the activity; the game screen gets the ecdialog plug-in's onActivityCreate before it resumes. */
    private void launch(Intent intent, String gameMain, BaseEntry ecdialog) throws Exception {
        // Only create runs first, so ecdialog.onActivityCreate sits between creation and start for
        // the game screen.
        String name = intent.getComponent().getClassName();
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).create();
        if (name.equals(gameMain)) {
            game = controller.get();
            ecdialog.onActivityCreate(game);
        }
        controller.start().postCreate(null).resume().visible();
        // Once game is set, no screen texts are printed, both for the game itself and for anything
        // launched after it.
        if (game == null) {
            printTexts(name, controller.get().findViewById(android.R.id.content));
        }
    }

    private void printTexts(String screen, View view) {
        // Only a TextView's own visibility is checked, so visible texts inside a hidden group are
        // still printed; Buttons count as TextViews.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            print(screen + " text: " + oneLine(((TextView) view).getText()));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(screen, ((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (; dialogsPrinted < shown.size(); dialogsPrinted++) {
            // Non-alert dialogs are skipped but still counted, so they are not looked at again.
            if (!(shown.get(dialogsPrinted) instanceof AlertDialog)) {
                continue;
            }
            ShadowAlertDialog dialog = shadowOf((AlertDialog) shown.get(dialogsPrinted));
            print("dialog title: " + dialog.getTitle());
            // A dialog without message text is taken to be a list, and its items are printed
            // instead.
            if (!oneLine(dialog.getMessage()).isEmpty()) {
                print("dialog text: " + oneLine(dialog.getMessage()));
            } else {
                for (CharSequence item : dialog.getItems()) {
                    print("dialog item: " + item);
                }
            }
        }
    }

    private static IHNAdListener adListener(final String slot) {
        return new IHNAdListener() {
            public void onAdShow() { print("ad " + slot + ": onAdShow"); }
            public void onAdReady() { print("ad " + slot + ": onAdReady"); }
            public void onAdDismissed() { print("ad " + slot + ": onAdDismissed"); }
            public void onAdReward() { print("ad " + slot + ": onAdReward"); }
            public void onAdClick() { print("ad " + slot + ": onAdClick"); }
            public void onAdFailed(HNAdError error) { print("ad " + slot + ": onAdFailed " + error); }
        };
    }

    private static String oneLine(CharSequence text) {
        // Whitespace runs become one space and the ends are trimmed, for example "A\n\n B " gives
        // "A B"; null gives "".
        return text == null ? "" : text.toString().replaceAll("\\s+", " ").trim();
    }

    private static void print(String line) {
        System.out.println(line);
    }
}
