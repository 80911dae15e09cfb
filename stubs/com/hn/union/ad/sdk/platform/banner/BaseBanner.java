/*
 * Stand-in for the host ad-aggregation SDK's banner base (outside code): a banner loads when it is shown.
 */
package com.hn.union.ad.sdk.platform.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.hn.union.ad.sdk.platform.IHNAd;
import com.hn.union.ad.sdk.platform.IHNAdListener;

import org.json.JSONObject;

public abstract class BaseBanner implements IHNAd {
    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void load(Activity activity, ViewGroup container, String posId, JSONObject params, IHNAdListener listener) {
    }

    @Override
    public void entryAdScenario(String sceneDesc) {
    }
}
