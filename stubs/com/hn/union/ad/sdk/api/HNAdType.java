/*
 * Stand-in for the host ad-aggregation SDK's ad type enum (outside code): the types this project names.
 */
package com.hn.union.ad.sdk.api;

public enum HNAdType {
    INTERSTITIAL, FULLVIDEO, REWARDVIDEO
}
