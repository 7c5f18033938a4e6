// Stand-in for the MoPub AdMob adapter's native ad class: only its mediation settings exist; no
// AdMob request is ever made.
package com.mopub.nativeads;

import android.os.Bundle;

import com.mopub.common.MediationSettings;

public class GooglePlayServicesNative {
    public static class GooglePlayServicesMediationSettings implements MediationSettings {
        public GooglePlayServicesMediationSettings(Bundle bundle) {
        }
    }
}
