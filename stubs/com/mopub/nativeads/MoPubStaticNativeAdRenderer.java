// Stand-in for the MoPub SDK's renderer for its own static native ads: registered, never used.
package com.mopub.nativeads;

public class MoPubStaticNativeAdRenderer implements MoPubAdRenderer {
    public MoPubStaticNativeAdRenderer(ViewBinder viewBinder) {
    }
}
