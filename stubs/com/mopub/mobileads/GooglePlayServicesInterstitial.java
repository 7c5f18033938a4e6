// Stand-in for the MoPub AdMob adapter's interstitial class: only its mediation settings exist; no AdMob
// request is ever made.
package com.mopub.mobileads;

import android.os.Bundle;

import com.mopub.common.MediationSettings;

public class GooglePlayServicesInterstitial {
    public static class GooglePlayServicesMediationSettings implements MediationSettings {
        public GooglePlayServicesMediationSettings(Bundle bundle) {
        }
    }
}
