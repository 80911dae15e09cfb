/*
 * Stand-in for the host ad-aggregation SDK's splash activity base (outside code): a plain Activity.
 */
package com.hn.union.ad.sdk.api;

import android.app.Activity;

public class HNSplashActivity extends Activity {
}
