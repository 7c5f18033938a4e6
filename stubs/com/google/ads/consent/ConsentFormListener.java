// Stand-in for Google's Consent SDK consent form callbacks; only the one the stand-in form reports
// is kept, and it does nothing unless overridden.
package com.google.ads.consent;

public class ConsentFormListener {
    public void onConsentFormError(String reason) {
    }
}
