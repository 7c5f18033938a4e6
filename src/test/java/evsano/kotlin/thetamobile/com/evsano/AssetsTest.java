/*
 * Runs the assets picker under Robolectric with native graphics. The picker is reached either from
 * the editor's change-background button or built directly after the background flag is written to
 * PrefsManager. The tests check how many tabs and pages appear, what selecting tab 1 does, and
 * what a grid tap or a gallery result leaves in BitmapStore's second bitmap. tapReturnsIt and
 * assertFinishedWithOk are the shared checks: the tapped image must be the very bitmap stored, and
 * the activity must end with RESULT_OK and be finishing.
 */
package evsano.kotlin.thetamobile.com.evsano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.thetamobile.background.eraser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import evsano.kotlin.thetamobile.com.evsano.Activities.AssetsActivity;
import evsano.kotlin.thetamobile.com.evsano.Activities.EditorActivity;
import evsano.kotlin.thetamobile.com.evsano.Classes.AppConstants;
import evsano.kotlin.thetamobile.com.evsano.Classes.BitmapStore;
import evsano.kotlin.thetamobile.com.evsano.Classes.PrefsManager;
import evsano.kotlin.thetamobile.com.evsano.ResourceIds.ViewIds;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssetsTest {

    /**
     * Taps grid item i once Glide has shown its asset: that bitmap comes back with RESULT_OK. Taps
     * while it shows no drawable or another kind of drawable are ignored.
     */
    private static void tapReturnsIt(AssetsActivity assets, int grid, int i) {
        RecyclerView rv = assets.findViewById(grid);
        Flow.idle();
        ImageView image = rv.getChildAt(i).findViewById(R.id.iv_gallery_image);
        // Waits until the row shows a BitmapDrawable, since only that kind of drawable is returned
        // by a tap.
        Flow.waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        Drawable loaded = image.getDrawable();
        // Null stands for an empty row and the ColorDrawable for a drawable of the wrong kind.
        // Neither tap may finish the activity.
        for (Drawable other : new Drawable[]{null, new ColorDrawable(Color.RED)}) {
            image.setImageDrawable(other);
            image.performClick();
            assertFalse(assets.isFinishing());
        }
        // Puts the loaded drawable back, so the last tap is checked against that exact Bitmap
        // object.
        image.setImageDrawable(loaded);
        image.performClick();
        // assertSame, not assertEquals: the stored second bitmap must be the displayed instance
        // itself.
        assertSame(((BitmapDrawable) image.getDrawable()).getBitmap(), BitmapStore.getInstance().getSecondBitmap());
        assertFinishedWithOk(assets);
    }

    private static void assertFinishedWithOk(AssetsActivity assets) {
        assertEquals(Activity.RESULT_OK, shadowOf(assets).getResultCode());
        assertTrue(assets.isFinishing());
    }

    private static AssetsActivity assets(boolean backgroundImage) {
        // The flag is written before the activity is built, so it is already in place whenever the
        // activity reads it.
        PrefsManager.getInstance(RuntimeEnvironment.getApplication()).putBoolean(AppConstants.backgroundImageKey, backgroundImage);
        return Robolectric.buildActivity(AssetsActivity.class).setup().get();
    }

    @Test
    public void fromTheEditorTheGalleryTabCanBeCancelledAndATappedBackgroundReturnsWithOk() {
        BitmapStore.getInstance().setFirstBitmap(Flow.solid(40, 30, Color.RED));
        BitmapStore.getInstance().setSecondBitmap(Flow.solid(20, 20, Color.BLUE));
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
        editor.findViewById(ViewIds.btn_change_bg).performClick();
        AssetsActivity assets = (AssetsActivity) Flow.next(editor);
        // Opened from the editor, the pager has just one page, even though the tab layout offers a
        // tab at index 1.
        assertEquals(1, ((ViewPager) assets.findViewById(ViewIds.vp_fragment)).getAdapter().getCount());
        TabLayout tabs = assets.findViewById(ViewIds.tab_layout);
        // Selecting tab 1 here starts a gallery pick rather than turning the pager.
        tabs.getTabAt(1).select();
        ShadowActivity.IntentForResult pick = shadowOf(assets).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(assets).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        // A cancelled pick moves the selection back to tab 0 and leaves the activity open.
        assertEquals(0, tabs.getSelectedTabPosition());
        assertFalse(assets.isFinishing());

        // With the pick cancelled, the first page's grid still works: tapping its second row
        // returns that row's bitmap.
        tapReturnsIt(assets, R.id.rv_backgrounds, 1);
    }

    @Test
    public void withoutTheBackgroundFlagTheSecondTabShowsTheAssetsGrid() {
        AssetsActivity assets = assets(false);
        TabLayout tabs = assets.findViewById(ViewIds.tab_layout);
        ViewPager pager = assets.findViewById(ViewIds.vp_fragment);
        // Without the flag both tabs have pages, and tab 1 turns the pager instead of starting a
        // pick.
        assertEquals(2, tabs.getTabCount());
        assertEquals(2, pager.getAdapter().getCount());
        tabs.getTabAt(1).select();
        Flow.frames(assets);
        assertEquals(1, pager.getCurrentItem());
        // Null shows that no activity was started for a result when tab 1 was selected.
        assertNull(shadowOf(assets).getNextStartedActivityForResult());
        tapReturnsIt(assets, R.id.rv_assets, 0);
    }

    @Test
    public void withTheBackgroundFlagTheGalleryPickBecomesTheSecondBitmapWithOk() {
        AssetsActivity assets = assets(true);
        ((TabLayout) assets.findViewById(ViewIds.tab_layout)).getTabAt(1).select();
        ShadowActivity.IntentForResult pick = shadowOf(assets).getNextStartedActivityForResult();
        // The gallery intent is started with request code 100.
        assertEquals(100, pick.requestCode);
        // The picked data is a content uri to a 24 by 16 green image.
        shadowOf(assets).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Flow.contentUri(Flow.solid(24, 16, Color.GREEN))));
        Bitmap second = BitmapStore.getInstance().getSecondBitmap();
        assertEquals(24, second.getWidth());
        // The decoded pick itself becomes the second bitmap: it is 24 wide, and its centre pixel
        // (12, 8) is green.
        assertEquals(Color.GREEN, second.getPixel(12, 8));
        assertFinishedWithOk(assets);
    }
}
