/*
 * Holds app-wide static values: a shared Context, string keys, a request code and the addresses
 * IntentHelper turns into view and share intents.
 */
package evsano.kotlin.thetamobile.com.evsano.Classes;

import android.content.Context;

public class AppConstants {
    /**
     * IntentHelper dereferences this without a null check, so it must be assigned before those
     * helpers run.
     */
    public static Context appContext;

    public static String backgroundImageKey = "is_background_image";
    public static String fromBlenderKey = "is_from_blender";
    public static String removeStartKey = "is_remove_start";
    public static String externalChangesKey = "is_external_changes";
    public static String removeAdsKey = "remove_ads";
    public static int backgroundRequestCode = 99;

    /**
     * Ends with the id parameter, so callers append the package name to get a full listing
     * address.
     */
    public static String playStoreUrl = "https://play.google.com/store/apps/details?id=";
    public static String devPageUrl = "https://play.google.com/store/apps/dev?id=DEVELOPER_ID";
    public static String privacyPolicyUrl = "https://privacy.example/PrivacyPolicy.htm";

}
