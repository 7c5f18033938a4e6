/*
 * Runs once at process start: it stores the application context in a shared static, initializes
 * the ad manager, and then starts Crashlytics reporting through Fabric.
 */
package evsano.kotlin.thetamobile.com.evsano;

import android.app.Application;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import evsano.kotlin.thetamobile.com.evsano.Classes.AdManager;
import evsano.kotlin.thetamobile.com.evsano.Classes.AppConstants;

public final class ApplicationClass extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppConstants.appContext = getApplicationContext();
        AdManager.getInstance().init();
        Fabric.with(this, new Crashlytics());
    }
}
