// Stand-in for the MoPub SDK's loaded native ad. The stand-in loader never delivers one, so no
// impression or click is ever reported to the event listener.
package com.mopub.nativeads;

import android.view.View;

public class NativeAd {
    public void setMoPubNativeEventListener(MoPubNativeEventListener listener) {
    }

    public interface MoPubNativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }
}
