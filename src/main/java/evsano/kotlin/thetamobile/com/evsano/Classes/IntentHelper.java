/*
 * Builds intents to share the app, open its store listing, the developer page or the privacy
 * policy, and checks for an active connection. Sharing, rating and the network check read
 * AppConstants.appContext, so it must be set first.
 */
package evsano.kotlin.thetamobile.com.evsano.Classes;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.thetamobile.background.eraser.R;

public class IntentHelper {
    public static Intent createShareIntent() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // NEW_TASK allows starting this from a non-Activity context such as the application
        // context.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Text is the app name, a newline and a space, then the listing address with the package
        // name appended.
        shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                AppConstants.appContext.getResources().getString(R.string.app_name) +
                        "\n " +
                        AppConstants.playStoreUrl +
                        AppConstants.appContext.getPackageName()
        );
        shareIntent.setType("text/plain");
        return shareIntent;
    }

    public static Intent createRateIntent() {
        // The listing address plus package name, opened with ACTION_VIEW by whatever app handles
        // the link.
        return new Intent(
                Intent.ACTION_VIEW,
                Uri.parse(AppConstants.playStoreUrl + AppConstants.appContext.getPackageName())
        );
    }

    public static Intent createDevPageIntent() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.devPageUrl));
    }

    public static Intent createPrivacyPolicyIntent() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.privacyPolicyUrl));
    }

    /**
     * Returns false when there is no ConnectivityManager, no active network, or an active network
     * that is not connected.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) AppConstants.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isNetworkConnected = false;
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            isNetworkConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        }
        return isNetworkConnected;
    }
}
