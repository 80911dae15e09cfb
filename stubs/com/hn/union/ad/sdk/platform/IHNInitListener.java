/*
 * Stand-in for the host ad-aggregation SDK's plug-in init listener (outside code).
 */
package com.hn.union.ad.sdk.platform;

public interface IHNInitListener {
    void onSuccess();

    void onFail(HNAdError error);
}
