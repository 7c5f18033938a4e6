package evsano.kotlin.thetamobile.com.evsano;

import a.a.a.a.c;
import a.a.a.a.i;

import android.app.Application;
import android.content.Context;

import com.crashlytics.android.Crashlytics;

import evsano.kotlin.thetamobile.com.evsano.Classes.AdManager2;
import evsano.kotlin.thetamobile.com.evsano.Classes.AppConstants;

/**
 * Process-wide setup. Application.onCreate runs once per process, before any activity, service or
 * receiver is created.
 */
public final class ApplicationClass extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppConstants.appContext = getApplicationContext();
        AdManager2.getInstance().init();
        c.a((Context) this, (i) new Crashlytics());
    }
}
