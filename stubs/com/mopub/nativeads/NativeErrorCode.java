// Stand-in for the MoPub SDK's native ad failure reasons.
package com.mopub.nativeads;

public enum NativeErrorCode {
    NETWORK_NO_FILL,
    NETWORK_TIMEOUT
}
