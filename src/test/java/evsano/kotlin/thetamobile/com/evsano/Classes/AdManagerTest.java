/*
 * Runs AdManager under Robolectric by setting the shadow ConnectivityManager's active network,
 * building an AdManager, calling init and then asking for a banner, an interstitial and a native
 * ad. Offline, init leaves the banner unit null and the requests create nothing. Online, each
 * request ends in its no-fill failure callback, which the test reads from the log under
 * AdManager's class name. destroyAds must clear the banner view, the interstitial and the native
 * loader, so that requests made just before it add no new failure lines.
 */
package evsano.kotlin.thetamobile.com.evsano.Classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.FrameLayout;

import com.mopub.mobileads.MoPubView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The AdManager singleton of this JVM holds the Application of the test that created it first, so
 * each test makes the one a fresh process would: created now, from this test's AppConstants.appContext.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final Activity activity = Robolectric.buildActivity(Activity.class).get();
    private final FrameLayout nativeContainer = new FrameLayout(app);
    private String bannerUnit;
    /**
     * Records the unit id instead of passing it on, so the test sees which id was set. bannerUnit
     * stays null if setAdUnitId is never called.
     */
    private final MoPubView banner = new MoPubView(app) {
        @Override
        public void setAdUnitId(String adUnitId) {
            bannerUnit = adUnitId;
        }
    };

    @Test
    public void offlineInitSetsNothingAndNoAdIsRequested() {
        // A null active network makes the device count as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AdManager ads = new AdManager();
        ads.init();
        assertNull(ads.bannerAdUnitId);

        requestAll(ads);
        // Runs the queued main-thread tasks, so any callback that was going to fire has fired
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(bannerUnit);
        assertNull(ads.interstitial);
        assertNull(ads.nativeAdLoader);
        // Offline, not a single failure line may be logged, because no request was made.
        assertTrue(failures().isEmpty());
    }

    @Test
    public void onlineRequestsEndInTheirNoFillCallbacksUnlessDestroyAdsClearsThemFirst() {
        // A connected Wi-Fi network info makes the device count as online.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        AdManager ads = new AdManager();
        ads.init();
        requestAll(ads);
        shadowOf(Looper.getMainLooper()).idle();
        // The banner gets the MoPubBanner string resource as its unit id, even though requestAll
        // passes empty strings.
        assertEquals(app.getString(com.thetamobile.background.eraser.R.string.MoPubBanner), bannerUnit);
        assertNotNull(ads.interstitial);
        assertNotNull(ads.nativeAdLoader);
        // No native ad arrives, so nothing is added to the container.
        assertEquals(0, nativeContainer.getChildCount());
        List<String> failures = failures();
        assertTrue(failures.toString(), failures.contains("onBannerFailed"));
        assertTrue(failures.contains("onInterstitialFailed"));
        assertTrue(failures.contains("onNativeFail: NETWORK_NO_FILL"));

        requestAll(ads);
        // Called before the looper is idled, so the second round's callbacks, if any, come after
        // the ads are cleared.
        ads.destroyAds();
        assertNull(ads.bannerView);
        assertNull(ads.interstitial);
        assertNull(ads.nativeAdLoader);
        shadowOf(Looper.getMainLooper()).idle();
        // The failure list must equal the first round's, meaning the second round logged no new
        // failures.
        assertEquals(failures, failures());
    }

    private void requestAll(AdManager ads) {
        ads.loadBanner("", banner);
        ads.showInterstitial("", activity);
        ads.loadNativeAd(nativeContainer, "");
    }

    /** What AdManager's ad listeners logged about failed requests. */
    private static List<String> failures() {
        // Only messages containing "Failed" or "Fail:" count, which covers the three failure lines
        // expected online.
        return ShadowLog.getLogsForTag(AdManager.class.getName()).stream()
                .map(item -> item.msg).filter(msg -> msg.contains("Failed") || msg.contains("Fail:"))
                .collect(Collectors.toList());
    }
}
