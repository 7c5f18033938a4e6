// Stand-in for the MoPub SDK's marker type for per-network settings passed to
// SdkConfiguration.Builder.withMediationSettings.
package com.mopub.common;

public interface MediationSettings {
}
