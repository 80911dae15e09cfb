/*
 * Stand-in for the 233 ad SDK's init callback (outside code, an ad service).
 */
package com.meta.android.mpg.cm.api;

public interface InitCallback {
    void onInitSuccess();

    void onInitFailed(int errCode, String errMsg);
}
