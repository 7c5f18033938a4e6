// Stand-in for the MoPub SDK's native ad renderer type that MoPubNative.registerAdRenderer takes.
// Nothing is ever rendered, so it declares no methods.
package com.mopub.nativeads;

public interface MoPubAdRenderer {
}
