/*
 * A consent form listener that adds no callbacks of its own.
 */
package evsano.kotlin.thetamobile.com.evsano.Activities;

import com.google.ads.consent.ConsentFormListener;

public final class ConsentFormDefaultListener extends ConsentFormListener {
    ConsentFormDefaultListener() {
    }
}
