/*
 * The app's home screen. It shows looping GIF cards, a four-slide image slider and a navigation
 * drawer, and it holds an exit dialog that is built once in onCreate and shown on back press. Each
 * card tap records a mode string under "selected_activity" and then opens ImageSelectionActivity,
 * which reads that string to decide where to go next. On the first launch it runs an asynchronous
 * consent lookup that may show a consent form. On later launches it only tries an interstitial ad.
 * Lifecycle callbacks are forwarded to MoPub.
 */
package evsano.kotlin.thetamobile.com.evsano.Activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.mopub.common.MoPub;
import com.smarteist.autoimageslider.DefaultSliderView;
import com.smarteist.autoimageslider.IndicatorAnimations;
import com.smarteist.autoimageslider.SliderLayout;
import com.thetamobile.background.eraser.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import evsano.kotlin.thetamobile.com.evsano.Classes.AdManager;
import evsano.kotlin.thetamobile.com.evsano.Classes.AppConstants;
import evsano.kotlin.thetamobile.com.evsano.Classes.IntentHelper;
import evsano.kotlin.thetamobile.com.evsano.Classes.PrefsManager;
import evsano.kotlin.thetamobile.com.evsano.ResourceIds;

public final class HomeActivity extends android.support.v7.app.AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Created by createExitDialog during onCreate and reused for every back press. While it is
     * still null, showExitDialog does nothing.
     */
    private AlertDialog exitDialog;
    /**
     * A lazily created map from view id to view, filled only by findCachedView.
     */
    private HashMap viewCache;

    /**
     * Stores the mode under "selected_activity" and then starts ImageSelectionActivity, whose
     * processImage maps the string to the next screen. For example, option 3 stores "Bg Change",
     * which later opens CropActivity. Any option outside 1 to 4 writes nothing, so the previously
     * stored mode stays in effect.
     */
    private final void chooseActivity(int option) {
        Context context = this;
        // The new intent replaces this activity's own intent, and getIntent() then returns it for
        // startActivity below.
        setIntent(new Intent(context, ImageSelectionActivity.class));
        switch (option) {
            case 1:
                PrefsManager.getInstance(context).putString("selected_activity", "Blender");
                break;
            case 2:
                PrefsManager.getInstance(context).putString("selected_activity", "Editor");
                break;
            case 3:
                PrefsManager.getInstance(context).putString("selected_activity", "Bg Change");
                break;
            case 4:
                PrefsManager.getInstance(context).putString("selected_activity", "Bg Erase");
                break;
        }
        startActivity(getIntent());
    }

    /**
     * A static bridge so the anonymous card listeners in onCreate can reach the private
     * chooseActivity.
     */
    public static final void chooseActivityHelper(HomeActivity homeActivity, int option) {
        homeActivity.chooseActivity(option);
    }

    @SuppressLint({"InflateParams"})
    private final void createExitDialog() {
        Context context = this;
        // Inflated with no parent because AlertDialog.setView attaches the view itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_exit, null);
        FrameLayout frameLayout = (FrameLayout) inflate.findViewById(R.id.parentAdView);
        // The native ad is requested only if the layout contains the parentAdView container.
        if (frameLayout != null) {
            AdManager.getInstance().loadNativeAd(frameLayout, "");
        }
        this.exitDialog = new AlertDialog.Builder(context).create();
        this.exitDialog.setView(inflate);
        // Cancel uses the shared dismiss listener; Yes finishes this activity.
        this.exitDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getText(android.R.string.cancel), DismissClickListener.instance);
        this.exitDialog.setButton(DialogInterface.BUTTON_POSITIVE, getText(android.R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                HomeActivity.this.finish();
            }
        });
    }

    /**
     * Consent handling is delegated entirely to checkFirstTimeConsent.
     */
    private final void setupConsent() {
        checkFirstTimeConsent();
    }

    /**
     * Builds and loads the consent form that offers personalized, non-personalized and ad-free
     * choices.
     */
    private final void showConsentForm() {
        URL url;
        try {
            url = new URL(AppConstants.privacyPolicyUrl);
        } catch (MalformedURLException e) {
            url = null;
        }
        new ConsentForm.Builder(this, url).withPersonalizedAdsOption().withNonPersonalizedAdsOption().withAdFreeOption().withListener(new ConsentFormDefaultListener()).build().load();
    }

    /**
     * Adds four slides whose images alternate by index. Even indexes get image 1 and odd indexes
     * get image 2, so the order is 1, 2, 1, 2.
     */
    private final void setupImageSlider() {
        int i = 0;
        while (i <= 3) {
            DefaultSliderView sliderView = new DefaultSliderView(this);
            switch (i) {
                case 0:
                case 2:
                    sliderView.setImageDrawable(R.drawable.background_slider_img_1);
                    break;
                case 1:
                case 3:
                    sliderView.setImageDrawable(R.drawable.background_slider_img_2);
                    break;
            }
            sliderView.setImageScaleType(ImageView.ScaleType.FIT_XY);
            ((SliderLayout) findCachedView(ResourceIds.ViewIds.imageSlider)).addSliderView(sliderView);
            i++;
        }
    }

    /**
     * Starts an asynchronous consent status lookup for this app id. The listener runs later, after
     * checkFirstTimeConsent has already returned.
     */
    private final void requestConsent() {
        final ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        consentInformation.requestConsentInfoUpdate(new String[]{getString(R.string.admob_app_id)}, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // user_eea is stored true only when the EEA check holds and the status is UNKNOWN, which is
                // also the only case that shows the form. When the check holds with any other status,
                // user_eea is left as it was.
                if (consentInformation.isRequestLocationInEeaOrUnknown()) {
                    if (consentStatus == ConsentStatus.UNKNOWN) {
                        PrefsManager.getInstance(HomeActivity.this).putBoolean("user_eea", true);
                        HomeActivity.showConsentFormHelper(HomeActivity.this);
                    }
                } else {
                    PrefsManager.getInstance(HomeActivity.this).putBoolean("user_eea", false);
                }
                // Set on every successful update, whichever branch ran above. A failed update does
                // not reach this line.
                PrefsManager.getInstance(HomeActivity.this).putBoolean(HomeActivity.this.getString(R.string.is_consent_first_time_requested), true);
            }

            @Override
            public void onFailedToUpdateConsentInfo(String reason) {
                // No status is stored and no form is shown.
            }
        });
    }

    /**
     * Consent is requested and the native ad loaded while the flag is still false, which sets it.
     * Once it is true, only the interstitial is shown.
     */
    private final void checkFirstTimeConsent() {
        Context context = this;
        // A missing preference is treated as false here, so this branch runs on the first launch.
        if (!PrefsManager.getInstance(context).getBoolean(getString(R.string.is_consent_first_time_requested))) {
            requestConsent();
            AdManager.getInstance().loadNativeAd((FrameLayout) findCachedView(ResourceIds.ViewIds.native_main), "");
            // The flag is written right away, before the asynchronous callback runs. Because of
            // that, the next launch takes the interstitial path even if the consent request
            // failed.
            PrefsManager.getInstance(context).putBoolean(getString(R.string.is_consent_first_time_requested), true);
            return;
        }
        AdManager.getInstance().showInterstitialIfReady();
    }

    /**
     * Back press reaches this method. A dialog created in onCreate is always present by then.
     */
    private final void showExitDialog() {
        if (this.exitDialog != null) {
            // The buttons are styled only after show().
            this.exitDialog.show();
            this.exitDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(android.support.v4.content.ContextCompat.getColor(this, R.color.colorTextBlue));
            // Clearing the transformation method shows the button label exactly as written instead
            // of transformed, for example in all caps.
            this.exitDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTransformationMethod(null);
            this.exitDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(android.support.v4.content.ContextCompat.getColor(this, R.color.colorTextBlue));
            this.exitDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTransformationMethod(null);
            this.exitDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(android.support.v4.content.ContextCompat.getColor(this, R.color.colorTextBlue));
            this.exitDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTransformationMethod(null);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.nav_more_app) {
            startActivity(IntentHelper.createDevPageIntent());
        } else if (itemId != R.id.nav_privacy_policy) {
            switch (itemId) {
                case R.id.nav_rateus:
                    startActivity(IntentHelper.createRateIntent());
                    break;
                case R.id.nav_share:
                    startActivity(IntentHelper.createShareIntent());
                    break;
            }
        } else {
            startActivity(IntentHelper.createPrivacyPolicyIntent());
        }
        ((DrawerLayout) findCachedView(ResourceIds.ViewIds.drawer_layout_home)).closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as handled.
        return true;
    }

    public static final void showConsentFormHelper(HomeActivity homeActivity) {
        homeActivity.showConsentForm();
    }

    // Looks a view up once and keeps it for later calls
    public View findCachedView(int id) {
        // The cache is created on the first lookup, so any call order works.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        // findViewById's result is stored even when it is null. A null entry is looked up again on
        // the next call, so only found views are truly cached.
        if (view == null) {
            View foundView = findViewById(id);
            this.viewCache.put(id, foundView);
            return foundView;
        }
        return view;
    }

    @Override
    public void onBackPressed() {
        // The default behavior is replaced, so back never closes the screen directly. Only the
        // dialog's Yes button finishes the activity.
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This must come before any findCachedView call, because lookups need the inflated layout.
        setContentView(R.layout.activity_home);
        // Each card image is loaded as an animated GIF from a drawable resource.
        Glide.with(this).asGif().load(Integer.valueOf(R.drawable.bg_changer_background_eraser)).into((ImageView) findCachedView(ResourceIds.ViewIds.iv_background_eraser));
        Glide.with(this).asGif().load(Integer.valueOf(R.drawable.bg_changer_background_cahnger)).into((ImageView) findCachedView(ResourceIds.ViewIds.iv_background_changer));
        Glide.with(this).asGif().load(Integer.valueOf(R.drawable.bg_changer_photo_editor)).into((ImageView) findCachedView(ResourceIds.ViewIds.iv_background_photo_editor));
        SliderLayout sliderLayout = (SliderLayout) findCachedView(ResourceIds.ViewIds.imageSlider);
        sliderLayout.setIndicatorAnimation(IndicatorAnimations.THIN_WORM);
        // The slider advances every second.
        sliderLayout.setScrollTimeInSec(1);
        // The slider is configured first and then filled with its four slides.
        setupImageSlider();
        // This runs on every creation. Whether consent is requested depends on the stored
        // first-time flag.
        setupConsent();
        ((ImageView) findCachedView(ResourceIds.ViewIds.bg_changer_iv_drawer)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (((DrawerLayout) HomeActivity.this.findCachedView(ResourceIds.ViewIds.drawer_layout_home)).isDrawerOpen(GravityCompat.START)) {
                    ((DrawerLayout) HomeActivity.this.findCachedView(ResourceIds.ViewIds.drawer_layout_home)).closeDrawer(GravityCompat.START);
                } else {
                    ((DrawerLayout) HomeActivity.this.findCachedView(ResourceIds.ViewIds.drawer_layout_home)).openDrawer(GravityCompat.START);
                }
            }
        });
        ((NavigationView) findCachedView(ResourceIds.ViewIds.nav_view_home)).setNavigationItemSelectedListener(this);
        // The dialog is built here so it already exists when the first back press arrives.
        createExitDialog();
        ((CardView) findCachedView(ResourceIds.ViewIds.background_photo_editor)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The editor path clears the fromBlenderKey flag before choosing mode 2, "Editor".
                PrefsManager.getInstance(HomeActivity.this).putBoolean(AppConstants.fromBlenderKey, false);
                HomeActivity.chooseActivityHelper(HomeActivity.this, 2);
            }
        });
        ((CardView) findCachedView(ResourceIds.ViewIds.background_changer)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The background changer stores is_big_cam as true, while the eraser card below
                // stores false. Both then pick their mode.
                PrefsManager.getInstance(HomeActivity.this).putBoolean("is_big_cam", true);
                HomeActivity.chooseActivityHelper(HomeActivity.this, 3);
            }
        });
        ((CardView) findCachedView(ResourceIds.ViewIds.background_eraser)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PrefsManager.getInstance(HomeActivity.this).putBoolean("is_big_cam", false);
                HomeActivity.chooseActivityHelper(HomeActivity.this, 4);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Ads managed by the shared AdManager are destroyed before the activity itself is torn
        // down.
        AdManager.getInstance().destroyAds();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Each lifecycle callback notifies MoPub before calling the superclass.
        MoPub.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        MoPub.onRestart(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        MoPub.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        MoPub.onStop(this);
        super.onStop();
    }
}
