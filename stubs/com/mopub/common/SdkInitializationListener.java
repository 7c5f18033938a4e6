// Stand-in for the MoPub SDK's callback for the end of MoPub.initializeSdk.
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
