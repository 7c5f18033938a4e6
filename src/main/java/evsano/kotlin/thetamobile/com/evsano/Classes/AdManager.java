/*
 * Keeps one shared object that loads and shows banner, native and interstitial ads through the
 * MoPub SDK, with Google Play Services and Facebook renderers for native ads. init must run first:
 * it reads the ad unit ids from string resources and starts the SDK, and until the SDK reports it
 * is initialized, canShowAds returns false and every load or show call returns early.
 * showInterstitial only loads an interstitial, and showInterstitialIfReady displays it, either at
 * once or from the listener that attachInterstitialListener sets. Closing an interstitial starts
 * loading the next one, and destroyAds releases all three ad objects.
 */
package evsano.kotlin.thetamobile.com.evsano.Classes;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.GooglePlayServicesBanner;
import com.mopub.mobileads.GooglePlayServicesInterstitial;
import com.mopub.mobileads.GooglePlayServicesRewardedVideo;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.GooglePlayServicesAdRenderer;
import com.mopub.nativeads.GooglePlayServicesNative;
import com.mopub.nativeads.MediaViewBinder;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.ViewBinder;
import com.thetamobile.background.eraser.R;

import java.util.HashMap;
import java.util.Map;

public class AdManager {
    /**
     * Created lazily on the first getInstance call, with no locking.
     */
    private static AdManager instance = null;
    private String tag = AdManager.class.getName();

    /**
     * Starts true and nothing in this class changes it; init and canShowAds both check it, so it
     * turns every ad call on or off together.
     */
    private boolean adsEnabled = true;

    /**
     * Each of these three ad objects is replaced by its own load method and released, then set to
     * null, by destroyAds.
     */
    MoPubView bannerView;
    MoPubInterstitial interstitial;
    MoPubNative nativeAdLoader;


    /**
     * These stay null until init runs while a network is available, so load calls made before that
     * pass null ad unit ids.
     */
    String interstitialAdUnitId;
    String nativeAdUnitId;
    String bannerAdUnitId;
    String iconAdUnitId;

    AdapterHelper adapterHelper;
    NativeAd.MoPubNativeEventListener nativeEventListener;

    /**
     * Read once, when the single instance is built, so AppConstants.appContext must be set before
     * the first getInstance call.
     */
    Context context = AppConstants.appContext;


    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * The callback does nothing; readiness is checked later by polling MoPub.isSdkInitialized in
     * canShowAds.
     */
    private SdkInitializationListener createInitListener() {
        return new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {

            }
        };
    }

    /**
     * All three must hold: the SDK is initialized, a network is connected right now, and
     * adsEnabled is set.
     */
    private boolean canShowAds() {
        if (!MoPub.isSdkInitialized() || (!isNetworkAvailable(context)) || !adsEnabled)
            return false;
        return true;
    }

    /**
     * A new raw map on each call, holding one "testDevices" entry, which is passed as local extras
     * with each interstitial, banner and native request.
     */
    private Map createLocalExtras() {
        Map map = new HashMap();
        map.put("testDevices", "TEST_DEVICE_ID_PLACEHOLDER");
        return map;
    }

    // Shows the pending interstitial as soon as it finishes loading.
    private void attachInterstitialListener() {
        if (!canShowAds())
            return;
        if (interstitial == null)
            return;
        // This replaces the listener that showInterstitial set, so from now on a load that
        // finishes shows the ad at once.
        interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                Log.e(tag, "onInterstitialLoaded");
                // Shows the interstitial held in the field, which is the same object unless
                // showInterstitial has replaced it in the meantime.
                AdManager.this.interstitial.show();
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                Log.e(tag, "onInterstitialFailed");
                // Only these three error codes are logged by name; any other code is logged only
                // as a failure.
                switch (errorCode) {
                    case NO_FILL:
                        Log.e(tag, "NO_FILL");
                        break;
                    case NETWORK_TIMEOUT:
                        Log.e(tag, "NETWORK_TIMEOUT");
                        break;
                    case SERVER_ERROR:
                        Log.e(tag, "SERVER_ERROR");
                        break;
                }

            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {
                Log.e(tag, "onInterstitialShown");

            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {
                Log.e(tag, "onInterstitialClicked");

            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                Log.e(tag, "onInterstitialDismissed");

                // Preload the next interstitial once the current one is closed.
                showInterstitial(interstitialAdUnitId, interstitial.getActivity());
            }
        });
    }

    /**
     * Does nothing when offline or when adsEnabled is false, so the ad unit ids and the SDK stay
     * unset until init is called again.
     */
    public void init() {

        if (isNetworkAvailable(context) && adsEnabled) {
            interstitialAdUnitId = context.getResources().getString(R.string.MoPubInterstital);
            bannerAdUnitId = context.getResources().getString(R.string.MoPubBanner);
            nativeAdUnitId = context.getResources().getString(R.string.MoPubNative);
            iconAdUnitId = context.getResources().getString(R.string.MoPub_CP_icon);
            SdkConfiguration sdkConfiguration;

            final Bundle extraBundle = new Bundle();
            // The consent answer picks the "npa" value: "0" when MoPub reports that personal
            // information may be collected, otherwise "1".
            if (MoPub.canCollectPersonalInformation()) {
                Log.d(tag, "ConsentData is Personalized");
                extraBundle.putString("npa", "0");
            } else {
                Log.d(tag, "ConsentData is nonPersonalized");
                extraBundle.putString("npa", "1");
            }

            // The SDK is initialized with the interstitial ad unit id, and the same extras bundle
            // is shared by all four Google Play Services mediation settings.
            sdkConfiguration = new SdkConfiguration.Builder(context.getResources().getString(R.string.MoPubInterstital))
                    .withMediationSettings(
                            new GooglePlayServicesBanner.GooglePlayServicesMediationSettings(extraBundle)
                            , new GooglePlayServicesInterstitial.GooglePlayServicesMediationSettings(extraBundle)
                            , new GooglePlayServicesRewardedVideo.GooglePlayServicesMediationSettings(extraBundle)
                            , new GooglePlayServicesNative.GooglePlayServicesMediationSettings(extraBundle)
                    )
                    .build();


            // Initialization finishes asynchronously; until it does, canShowAds returns false.
            MoPub.initializeSdk(context, sdkConfiguration, createInitListener());


        }
    }

    /**
     * Each call destroys the previous loader, creates a new one and appends any loaded ad view to
     * the container. Calling it again after a load can add a second ad view.
     */
    public void loadNativeAd(final FrameLayout container, String caller) {
        if (!canShowAds())
            return;
        // This layout is used only as the parent argument to getAdView and is never added to the
        // screen.
        final RelativeLayout parent = new RelativeLayout(context);
        // A new helper is created on each call and replaces the field, which the load callback
        // then reads.
        adapterHelper = new AdapterHelper(context, 0, 3);
        nativeEventListener = new NativeAd.MoPubNativeEventListener() {
            @Override
            public void onImpression(View view) {
                Log.d(tag, "onImpression");
            }

            @Override
            public void onClick(View view) {
                Log.d(tag, "onClick");

            }
        };

        MoPubNative.MoPubNativeNetworkListener moPubNativeNetworkListener = new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeLoad(NativeAd nativeAd) {
                Log.d(tag, "onNativeLoad");
                ViewBinder v = new ViewBinder.Builder(0).build();

                // Passing null as the view to reuse makes the helper build a new view for each
                // load.
                View adView = adapterHelper.getAdView(null, parent, nativeAd, v);
                nativeAd.setMoPubNativeEventListener(nativeEventListener);
                adView.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // The ad view is appended to the container, so nothing that is already in the
                // container is removed.
                container.addView(adView);


            }

            @Override
            public void onNativeFail(NativeErrorCode errorCode) {
                Log.d(tag, "onNativeFail: " + errorCode.toString());
                // Only NETWORK_TIMEOUT gets its own log line; every other code is logged only by
                // the line above.
                switch (errorCode) {
                    case NETWORK_TIMEOUT:
                        Log.e(tag, "NETWORK_TIMEOUT");
                        break;
                    default:

                }

            }
        };


        // Any earlier loader is destroyed before the field points to the new one.
        if (nativeAdLoader != null) {
            nativeAdLoader.destroy();
        }
        // Uses the native ad unit id that init read, which is null if init has not set it.
        nativeAdLoader = new MoPubNative(context, nativeAdUnitId, moPubNativeNetworkListener);
        nativeAdLoader.setLocalExtras(createLocalExtras());
        // Binds the static MoPub native fields to the view ids in the ad_app_install_admob layout.
        MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(
                new ViewBinder.Builder(R.layout.ad_app_install_admob)
                        .titleId(R.id.native_title)
                        .textId(R.id.native_text)
                        .mainImageId(R.id.native_main_image)
                        .iconImageId(R.id.native_icon_image)
                        .callToActionId(R.id.native_cta)
                        .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                        .build());
        // Uses the same layout as the static renderer, but binds native_main_image as a media
        // layout instead of an image.
        GooglePlayServicesAdRenderer googlePlayServicesAdRenderer = new GooglePlayServicesAdRenderer(

                new MediaViewBinder.Builder(R.layout.ad_app_install_admob)
                        .titleId(R.id.native_title)
                        .textId(R.id.native_text)
                        .mediaLayoutId(R.id.native_main_image)
                        .iconImageId(R.id.native_icon_image)
                        .callToActionId(R.id.native_cta)
                        .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                        .build()
        );

        // Uses a separate Facebook layout, and binds native_title both as the title and as the
        // advertiser name.
        FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(new FacebookAdRenderer.FacebookViewBinder
                .Builder(R.layout.ad_app_install_facebook)
                .titleId(R.id.native_title)
                .textId(R.id.native_text)
                .mediaViewId(R.id.native_main_image)
                .adIconViewId(R.id.native_icon_image)
                .adChoicesRelativeLayoutId(R.id.native_privacy_information_icon_image)
                .advertiserNameId(R.id.native_title)
                .callToActionId(R.id.native_cta)
                .build());
        // All three renderers are registered before makeRequest, so they are in place when the
        // loaded ad is rendered.
        nativeAdLoader.registerAdRenderer(moPubStaticNativeAdRenderer);
        nativeAdLoader.registerAdRenderer(googlePlayServicesAdRenderer);
        nativeAdLoader.registerAdRenderer(facebookAdRenderer);
        nativeAdLoader.makeRequest();
    }

    /**
     * Despite its name, this only loads a new interstitial; it is displayed later by
     * showInterstitialIfReady.
     */
    public void showInterstitial(String caller, final Activity activity) {

        if (!canShowAds())
            return;

        // Destroys any earlier interstitial before it is replaced, so only one exists at a time.
        if (interstitial != null) {
            interstitial.destroy();
            interstitial = null;
        }


        interstitial = new MoPubInterstitial(activity, interstitialAdUnitId);
        interstitial.setLocalExtras(createLocalExtras());
        interstitial.load();

        // This listener only logs when the load finishes; nothing is shown unless
        // attachInterstitialListener later replaces it.
        interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                Log.e(tag, "onInterstitialLoaded");
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                Log.e(tag, "onInterstitialFailed");
                switch (errorCode) {
                    case NO_FILL:
                        Log.e(tag, "NO_FILL");
                        break;
                    case NETWORK_TIMEOUT:
                        Log.e(tag, "NETWORK_TIMEOUT");
                        break;
                    case SERVER_ERROR:
                        Log.e(tag, "SERVER_ERROR");
                        break;
                }

            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {
                Log.e(tag, "onInterstitialShown");

            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {
                Log.e(tag, "onInterstitialClicked");

            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                Log.e(tag, "onInterstitialDismissed");

                // Preload the next interstitial once the current one is closed.
                showInterstitial(interstitialAdUnitId, activity);

            }
        });
    }

    public void loadBanner(String caller, View view) {

        // The view must be a MoPubView, or this cast throws. It is stored before the ads check, so
        // destroyAds can still release it when ads are off.
        bannerView = (MoPubView) view;
        if (!canShowAds())
            return;

        // Uses the banner ad unit id that init read, which is null if init has not run.
        bannerView.setAdUnitId(bannerAdUnitId);
        bannerView.setLocalExtras(createLocalExtras());
        bannerView.loadAd();
        bannerView.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(MoPubView banner) {
                Log.e(tag, "onBannerLoaded");
                // On a successful load the banner is made visible; on a failure its visibility is
                // left as it was.
                if (bannerView != null)
                    bannerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                Log.e(tag, "onBannerFailed");
                switch (errorCode) {
                    case NO_FILL:
                        Log.e(tag, "NO_FILL");
                        break;
                    case NETWORK_TIMEOUT:
                        Log.e(tag, "NETWORK_TIMEOUT");
                        break;
                    case SERVER_ERROR:
                        Log.e(tag, "SERVER_ERROR");
                        break;
                }

            }

            @Override
            public void onBannerClicked(MoPubView banner) {
                Log.e(tag, "onBannerClicked");

            }

            @Override
            public void onBannerExpanded(MoPubView banner) {
                Log.e(tag, "onBannerExpanded");

            }

            @Override
            public void onBannerCollapsed(MoPubView banner) {
                Log.e(tag, "onBannerCollapsed");

            }
        });
    }

    /**
     * Returns true only when the connectivity service exists, there is an active network and that
     * network reports it is connected; otherwise it returns false.
     */
    public boolean isNetworkAvailable(Context paramContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) paramContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean connected = false;
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                connected = true;
            }
        }
        return connected;

    }

    /**
     * After this, showInterstitialIfReady returns early until showInterstitial creates a new
     * interstitial, and loadBanner needs a view passed in again.
     */
    public void destroyAds() {

        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }

        if (interstitial != null) {
            interstitial.destroy();
            interstitial = null;
        }
        if (nativeAdLoader != null) {
            nativeAdLoader.destroy();
            nativeAdLoader = null;
            // The event listener is cleared only when a native loader exists.
            nativeEventListener = null;
        }
    }

    /**
     * Does nothing when showInterstitial has not yet created an interstitial, or when destroyAds
     * has released it.
     */
    public void showInterstitialIfReady() {

        if (!canShowAds())
            return;

        if (interstitial == null) {

            return;
        }

        // When the ad is still loading, the listener is swapped so the ad is shown as soon as its
        // load finishes.
        if (interstitial.isReady())
            interstitial.show();
        else {
            Log.e(tag, "Interstitial waiting");
            attachInterstitialListener();

        }
    }


}
