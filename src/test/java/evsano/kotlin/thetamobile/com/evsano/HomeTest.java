/*
 * Robolectric tests of the launcher screen: its three mode cards, the consent flags written on
 * first start, the navigation drawer and its menu intents, the exit dialog on back, and the image
 * slider. Each test builds a fresh HomeActivity through Flow.home() and checks prefs, started
 * intents or view state after simulated clicks.
 */
package evsano.kotlin.thetamobile.com.evsano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.thetamobile.background.eraser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import evsano.kotlin.thetamobile.com.evsano.Activities.HomeActivity;
import evsano.kotlin.thetamobile.com.evsano.Activities.ImageSelectionActivity;
import evsano.kotlin.thetamobile.com.evsano.Classes.AppConstants;
import evsano.kotlin.thetamobile.com.evsano.Classes.PrefsManager;
import evsano.kotlin.thetamobile.com.evsano.ResourceIds.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void eachCardStoresItsModeAndOpensImageSelection() {
        HomeActivity home = Flow.home();
        // The arrays run in parallel: the card at index i must store modes[i] under
        // "selected_activity", for example background_changer stores "Bg Change".
        int[] cards = {ViewIds.background_photo_editor, ViewIds.background_changer, ViewIds.background_eraser};
        String[] modes = {"Editor", "Bg Change", "Bg Erase"};
        for (int i = 0; i < cards.length; i++) {
            home.findViewById(cards[i]).performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(ImageSelectionActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(modes[i], PrefsManager.getInstance(home).getString("selected_activity"));
        }
        // No card sets "is_big_cam", so it reads false after all three clicks.
        assertFalse(PrefsManager.getInstance(home).getBoolean("is_big_cam"));
    }

    @Test
    public void theFirstStartRequestsConsentAndRecordsIt() {
        HomeActivity home = Flow.home();
        // Idling lets posted start-up work run before both consent flags are read as true.
        Flow.idle();
        assertTrue(PrefsManager.getInstance(home).getBoolean(home.getString(R.string.is_consent_first_time_requested)));
        assertTrue(PrefsManager.getInstance(home).getBoolean("user_eea"));
    }

    @Test
    public void drawerButtonTogglesTheDrawerAndItsItemsStartTheirIntents() {
        HomeActivity home = Flow.home();
        DrawerLayout drawer = home.findViewById(ViewIds.drawer_layout_home);
        // Each toggle is followed by Flow.frames, which draws the window ten times at 100 ms steps
        // so the drawer's slide finishes before isDrawerOpen is checked.
        home.findViewById(ViewIds.bg_changer_iv_drawer).performClick();
        Flow.frames(home);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        home.findViewById(ViewIds.bg_changer_iv_drawer).performClick();
        Flow.frames(home);
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        NavigationView nav = home.findViewById(ViewIds.nav_view_home);
        String packageName = home.getPackageName();
        // performIdentifierAction acts as a tap on the menu item, so each item's started intent
        // can be read right after.
        nav.getMenu().performIdentifierAction(R.id.nav_share, 0);
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text must end with the Play Store URL followed by the app's package name, the
        // same address rate us opens.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(AppConstants.playStoreUrl + packageName));
        nav.getMenu().performIdentifierAction(R.id.nav_rateus, 0);
        assertEquals(AppConstants.playStoreUrl + packageName, shadowOf(home).getNextStartedActivity().getDataString());
        nav.getMenu().performIdentifierAction(R.id.nav_more_app, 0);
        assertEquals(AppConstants.devPageUrl, shadowOf(home).getNextStartedActivity().getDataString());
        nav.getMenu().performIdentifierAction(R.id.nav_privacy_policy, 0);
        assertEquals(AppConstants.privacyPolicyUrl, shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void backShowsTheExitDialogWhoseCancelStaysAndYesFinishes() {
        HomeActivity home = Flow.home();
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Negative dismisses the dialog and leaves the activity running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Flow.idle();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        // The second back press is answered through the dialog object kept from the first press;
        // positive finishes the activity.
        home.onBackPressed();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Flow.idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void sliderHoldsFourSlidesAndMovesOnAfterTheScrollTime() {
        HomeActivity home = Flow.home();
        ViewGroup slider = home.findViewById(ViewIds.imageSlider);
        // The slider holds four children; after 1000 ms of looper time the second is visible and
        // the first no longer is.
        assertEquals(4, slider.getChildCount());
        assertEquals(View.VISIBLE, slider.getChildAt(0).getVisibility());
        Flow.idleFor(1000);
        assertEquals(View.VISIBLE, slider.getChildAt(1).getVisibility());
        assertTrue(slider.getChildAt(0).getVisibility() != View.VISIBLE);
    }
}
