package com.ks.actv.bbc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bb.dialog.lib.CopyrightInfo;
import com.recy.sloit.BBNoticeUtil;

import java.io.IOException;
import java.io.InputStream;

import sdc.sdy.sxc.ResUtil;

public class GameHASpActivity extends Activity {
    /**
     * Static, so it lasts for the life of the process: once set, every later onCreate in this
     * process skips the splash layout and the delay.
     */
    private static boolean splashShown = false;

    private String gameCenterChannel = "nearme.gamecenter";

    private String huaweiChannel = "huawei";

    private String mmyChannel = "mmy";
    /**
     * Set to this at the start of onCreate. If it were still null, getMetaData would return "def"
     * and jumpToTarget would show the package error toast.
     */
    private Activity mActivity;
    /**
     * Holds the resolved target name so the catch in jumpToActivity can log it.
     */
    private String mainClassName;
    private String tag = "JJJJJJJ";

    private void showPackageError() {
        Toast.makeText(this, "打包异常，请联系开发.", Toast.LENGTH_LONG).show();
    }

    /**
     * Reached either directly from onCreate on a repeat launch or from JumpRunnable after the
     * splash delay.
     */
    final void jumpToTarget() {
        this.mainClassName = GameSpUtil.getMetaData(this.mActivity, GameSpUtil.META_KEY_MAIN, GameSpUtil.DEFAULT_VALUE);
        // Relative class names are resolved against the app package
        if (this.mainClassName.startsWith(".")) {
            // For example, ".Main" in package x.y becomes "x.y.Main".
            this.mainClassName = getPackageName() + this.mainClassName;
        }
        // "def" comes back when the key is absent, the lookup throws, or the context is null, so
        // there is no class to open.
        if (GameSpUtil.DEFAULT_VALUE.equals(this.mainClassName)) {
            showPackageError();
        } else {
            jumpToActivity(this.mActivity, this.mainClassName);
        }
    }

    private void jumpToActivity(Context c, String classPath) {
        try {
            Log.e(this.tag, "jumpMainAc..");
            // When BBNoticeUtil.hasAc returns true for this class, no activity is started, but the
            // splash still finishes below.
            if (!BBNoticeUtil.hasAc(classPath)) {
                // Class.forName with initialize set to true runs the target's static initializers
                // before the Intent is built. An unknown name throws into the catch.
                startActivity(new Intent(c, Class.forName(classPath, true, getClassLoader())));
            }
            // Reached only when nothing above threw, so on failure the splash stays open with the
            // error toast.
            finish();
        } catch (Exception e) {
            Log.e("actv", this.mainClassName);
            showPackageError();
        }
    }

    /**
     * Shows the bundled logo asset, or the launcher icon when the asset is missing. Any other
     * failure is only printed, and the view keeps its layout state.
     */
    private void loadLogo() {
        try {
            ImageView logo = findViewById(ResUtil.getId(this, "bb_jkgk_logo"));
            if (logo == null) {
                Log.e(this.tag, "logo nil..");
                return;
            }
            // Stays null when the asset cannot be opened, and that selects the launcher-icon
            // branch below.
            InputStream logoInputStream = null;
            try {
                logoInputStream = getAssets().open("yh_game_logo.png");
            } catch (IOException e) {
                Log.e(this.tag, "logo asset missing..");
            }
            if (logoInputStream != null) {
                Bitmap logoBitmap = BitmapFactory.decodeStream(logoInputStream);
                logo.setImageBitmap(logoBitmap);
                logo.setVisibility(View.VISIBLE);
                logoInputStream.close();
            }
            if (logoInputStream == null) {
                logo.setScaleType(ImageView.ScaleType.CENTER);
                // A drawable named ic_launcher is tried first, then a mipmap. An id above 0 counts
                // as found, and if neither is found the logo keeps its layout visibility.
                int launcherId = ResUtil.getDrawableId(this, "ic_launcher");
                if (launcherId > 0) {
                    logo.setBackgroundResource(launcherId);
                    logo.setVisibility(View.VISIBLE);
                } else {
                    int mipmapId = ResUtil.getMipmapId(this, "ic_launcher");
                    if (mipmapId > 0) {
                        logo.setBackgroundResource(mipmapId);
                        logo.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mActivity = this;
        // Splash was already shown once in this process: go straight to the game
        if (splashShown) {
            jumpToTarget();
            return;
        }
        // Both run before setContentView, because setFullScreen calls requestFeature on versions
        // before API 28, and Android allows that only before content is added.
        GameSpUtil.applyOrientation(this);
        GameSpUtil.setFullScreen(this);
        setContentView(ResUtil.getLayoutId(this, "bb_health_logo"));
        TextView tvReg = findViewById(ResUtil.getId(this, "bb_zzqr_tv"));
        if (tvReg != null) {
            tvReg.setVisibility(View.VISIBLE);
            // A null or empty owner leaves the view visible but blank.
            if (!TextUtils.isEmpty(CopyrightInfo.copyrightOwner)) {
                tvReg.setText(String.format("软著著作权人:%s", CopyrightInfo.copyrightOwner));
            } else {
                tvReg.setText("");
            }
        }
        TextView tvRegNO = findViewById(ResUtil.getId(this, "bb_rzdjh_tv"));
        if (tvRegNO != null) {
            String str = "";
            // The registration line starts with two line breaks and stays empty when no number is
            // set.
            if (!TextUtils.isEmpty(CopyrightInfo.registrationNumber)) {
                str = String.format("\n\n软著登记号:%s", CopyrightInfo.registrationNumber);
            }
            tvRegNO.setText(str);
        }
        // Set before the delayed jump, so any new instance created in this process during the
        // delay goes straight to jumpToTarget.
        splashShown = true;
        loadLogo();
        // The Handler runs on the main looper, so jumpToTarget runs on the UI thread 4000 ms after
        // the splash layout is set.
        new Handler(Looper.getMainLooper()).postDelayed(new JumpRunnable(this), 4000);
    }
}
