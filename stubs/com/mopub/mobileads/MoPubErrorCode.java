// Stand-in for the MoPub SDK's banner and interstitial failure reasons.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL,
    NETWORK_TIMEOUT,
    SERVER_ERROR
}
