/*
 * Robolectric tests, with native graphics, of the blend screen. Each test picks, in "Blender"
 * mode, a 60x40 photo that is MIDDLE between blue bands and crops it. The tests then check the
 * foreground image, the background picker and the saved composite, the opacity, zoom and rotation
 * bars, dragging, and the drop-shadow rebuild. Pixels are compared against MIDDLE, blue and green
 * to tell which layer shows where.
 */
package evsano.kotlin.thetamobile.com.evsano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import evsano.kotlin.thetamobile.com.evsano.Activities.AssetsActivity;
import evsano.kotlin.thetamobile.com.evsano.Activities.ImageSelectionActivity;
import evsano.kotlin.thetamobile.com.evsano.Activities.PhotoBlendActivity;
import evsano.kotlin.thetamobile.com.evsano.Activities.PhotoEditorActivity;
import evsano.kotlin.thetamobile.com.evsano.Classes.AppConstants;
import evsano.kotlin.thetamobile.com.evsano.Classes.BitmapStore;
import evsano.kotlin.thetamobile.com.evsano.Classes.PrefsManager;
import evsano.kotlin.thetamobile.com.evsano.ResourceIds.ViewIds;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoBlendTest {
    /**
     * Opaque, so the colour survives the PNG round trip and alpha-blending exactly.
     */
    private static final int MIDDLE = 0xFF804020;

    @Test
    public void cropBackgroundAndSaveHandTheBlendToThePhotoEditor() {
        // The picked photo's corner was blue, but after the crop the foreground's corner reads
        // MIDDLE at the full 60x40 size.
        PhotoBlendActivity blend = cropped();
        Bitmap foreground = photo(blend, ViewIds.iv_foreground);
        assertEquals(60, foreground.getWidth());
        assertEquals(40, foreground.getHeight());
        assertEquals(MIDDLE, foreground.getPixel(0, 0));

        // Sets backgroundImageKey and opens AssetsActivity; the image it returns is read from the
        // store's second slot, seeded 30x20 green below.
        blend.findViewById(ViewIds.btn_background_blender).performClick();
        assertTrue(PrefsManager.getInstance(blend).getBoolean(AppConstants.backgroundImageKey));
        Intent picker = shadowOf(blend).getNextStartedActivityForResult().intent;
        assertEquals(AssetsActivity.class.getName(), picker.getComponent().getClassName());
        BitmapStore.getInstance().setSecondBitmap(Flow.solid(30, 20, Color.GREEN));
        shadowOf(blend).receiveResult(picker, Activity.RESULT_OK, new Intent());
        // The background view holds a bitmap 60 wide, the foreground's width, not the 30 of the
        // seeded one.
        assertEquals(60, photo(blend, ViewIds.iv_background_image).getWidth());

        Flow.idle();
        // Saving stores the composite at the container's height in the first slot. The middle
        // shows the foreground, column 5 shows the green background, and PhotoEditorActivity opens
        // with its editor container visible.
        blend.findViewById(ViewIds.tv_save_blender).performClick();
        Bitmap saved = BitmapStore.getInstance().getFirstBitmap();
        assertEquals(blend.findViewById(ViewIds.blend_container).getHeight(), saved.getHeight());
        assertEquals(MIDDLE, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        assertEquals(Color.GREEN, saved.getPixel(5, saved.getHeight() / 2));
        PhotoEditorActivity editor = (PhotoEditorActivity) Flow.next(blend);
        assertEquals(View.VISIBLE, editor.findViewById(ViewIds.editor_container).getVisibility());
    }

    @Test
    public void opacityFollowsItsBarExceptWhileErasingWhenAdjustmentOnlyWarns() {
        PhotoBlendActivity blend = cropped();
        View panel = blend.findViewById(ViewIds.sb_container);
        View foreground = blend.findViewById(ViewIds.iv_foreground);
        SeekBar opacity = blend.findViewById(ViewIds.sb_opacity);
        blend.findViewById(ViewIds.btn_adjustment_blender).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Alpha is progress / 100, so 50 gives 0.5.
        opacity.setProgress(50);
        assertEquals(0.5f, foreground.getAlpha(), 0f);
        blend.findViewById(ViewIds.btn_eraser_blender).performClick();
        assertTrue(PrefsManager.getInstance(blend).getBoolean(AppConstants.removeStartKey));
        // While the eraser is on, adjustment only shows a toast, the panel stays GONE and a new
        // progress of 20 leaves alpha at 0.5.
        blend.findViewById(ViewIds.btn_adjustment_blender).performClick();
        assertEquals("Finish Erasing or disable it !!!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, panel.getVisibility());
        opacity.setProgress(20);
        assertEquals(0.5f, foreground.getAlpha(), 0f);
        blend.findViewById(ViewIds.btn_eraser_blender).performClick();
        assertFalse(PrefsManager.getInstance(blend).getBoolean(AppConstants.removeStartKey));
    }

    @Test
    public void zoomAndRotationFollowTheUsersProgressAndDragMovesTheForeground() {
        PhotoBlendActivity blend = cropped();
        blend.findViewById(ViewIds.btn_adjustment_blender).performClick();
        Flow.idle();
        View foreground = blend.findViewById(ViewIds.iv_foreground);
        SeekBar zoom = blend.findViewById(ViewIds.sb_blend_zoom);
        // Scale is 0.25 + progress / 100; for example a progress of 75 gives 1.0, applied to both
        // axes.
        int progress = slide(zoom, 0.8f);
        assertEquals(0.25f + progress / 100f, foreground.getScaleX(), 0.001f);
        assertEquals(foreground.getScaleX(), foreground.getScaleY(), 0f);
        // Set from code rather than by touch, this progress does not change the scale.
        zoom.setProgress(10);
        assertEquals(0.25f + progress / 100f, foreground.getScaleX(), 0.001f);

        SeekBar rotate = blend.findViewById(ViewIds.sb_blend_rotate);
        progress = slide(rotate, 0.25f);
        // Rotation is progress - 180, so 90 gives -90; the setProgress(300) below is again
        // ignored.
        assertEquals(progress - 180, foreground.getRotation(), 0f);
        rotate.setProgress(300);
        assertEquals(progress - 180, foreground.getRotation(), 0f);

        float x = foreground.getX(), y = foreground.getY();
        // Down at (10, 10) and a move to (40, 30) must shift the foreground by (30, 20) once
        // posted work has run.
        touch(foreground, 10, 10, 40, 30);
        Flow.idleFor(100);
        assertEquals(x + 30, foreground.getX(), 0.001f);
        assertEquals(y + 20, foreground.getY(), 0.001f);
    }

    @Test
    public void dropShadowIsRebuiltFromTheFirstBitmapWithFadedEdgesAndRadiusZeroBumpedToOne() {
        PhotoBlendActivity blend = cropped();
        SeekBar shadow = blend.findViewById(ViewIds.sb_drop_shadow);
        shadow.setProgress(5);
        Bitmap five = photo(blend, ViewIds.iv_foreground);
        assertEquals(60, five.getWidth());
        assertEquals(MIDDLE, five.getPixel(30, 20));
        // A progress of 5 keeps the 60 width and the MIDDLE centre, while the edge column becomes
        // less than half opaque.
        assertTrue(Color.alpha(five.getPixel(0, 20)) < 128);
        shadow.setProgress(20);
        shadow.setProgress(5);
        // Going to 20 and back to 5 yields the same pixels, so each rebuild starts from the first
        // bitmap and is not stacked on the last.
        assertTrue(five.sameAs(photo(blend, ViewIds.iv_foreground)));
        shadow.setProgress(0);
        // Radius 0 is raised to 1, and the pixel at (10, 20) still reads MIDDLE.
        assertEquals(1, blend.getDropShadowRadius());
        assertEquals(MIDDLE, photo(blend, ViewIds.iv_foreground).getPixel(10, 20));
    }

    /** Stores the "Blender" mode, picks a 60x40 photo (a 40x40 middle between two blue bands) and crops it. */
    private static PhotoBlendActivity cropped() {
        Bitmap image = Flow.solid(60, 40, Color.BLUE);
        Paint paint = new Paint();
        paint.setColor(MIDDLE);
        // Fills columns 10 to 50, leaving 10 px blue bands at each side.
        new Canvas(image).drawRect(10, 0, 50, 40, paint);
        // The mode must be stored before the selection screen is built, since the pick's result
        // chooses the next screen from it.
        PrefsManager.getInstance(RuntimeEnvironment.getApplication()).putString("selected_activity", "Blender");
        // Only the gallery card is used, and it needs just this permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImageSelectionActivity selection = Robolectric.buildActivity(ImageSelectionActivity.class).setup().get();
        selection.findViewById(ViewIds.card_gallery).performClick();
        Intent pick = shadowOf(selection).getNextStartedActivityForResult().intent;
        shadowOf(selection).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Flow.contentUri(image)));
        PhotoBlendActivity blend = (PhotoBlendActivity) Flow.next(selection);
        blend.findViewById(ViewIds.btn_crop_evsano).performClick();
        // Idles so the crop's posted work has finished before the tests read views.
        Flow.idle();
        return blend;
    }

    private static Bitmap photo(Activity activity, int id) {
        // Throws if the view holds no drawable or one that is not a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    /** Slides a finger along the bar from its start to the given fraction of its width; returns the progress. */
    private static int slide(SeekBar bar, float fraction) {
        // Starts at x 0 and moves to the fraction of the width, for example 160 on a 200 px bar at
        // 0.8; the progress is read back so the assertions don't depend on how the bar maps x to
        // progress.
        touch(bar, 0, 5, bar.getWidth() * fraction, 5);
        return bar.getProgress();
    }

    /**
     * Sends down, move and up with time 0 and does not idle the looper, unlike EditorTest's touch.
     */
    private static void touch(View view, float fromX, float fromY, float toX, float toY) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, toY, 0));
    }
}
