/*
 * Robolectric tests, with native graphics, of the screen that lays a cut-out over a background.
 * Each test seeds BitmapStore with two solid bitmaps, starts the editor and waits until both image
 * views hold drawables. It then drives touches and clicks, and reads back what the screen shows,
 * what it writes to BitmapStore and PrefsManager, and which activity it starts next. Because the
 * colours are solid, one pixel tells which bitmap a view or composite shows.
 */
package evsano.kotlin.thetamobile.com.evsano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import evsano.kotlin.thetamobile.com.evsano.Activities.AssetsActivity;
import evsano.kotlin.thetamobile.com.evsano.Activities.EditorActivity;
import evsano.kotlin.thetamobile.com.evsano.Activities.ImageSelectionActivity;
import evsano.kotlin.thetamobile.com.evsano.Activities.PreviewActivity;
import evsano.kotlin.thetamobile.com.evsano.Classes.AppConstants;
import evsano.kotlin.thetamobile.com.evsano.Classes.BitmapStore;
import evsano.kotlin.thetamobile.com.evsano.Classes.PrefsManager;
import evsano.kotlin.thetamobile.com.evsano.ResourceIds.ViewIds;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    /**
     * Fills the store's first slot with a 160x120 background and its second with a 40x40 cut-out
     * before the activity is built. It then polls through Flow.waitFor, which sleeps 25 ms and
     * idles the main looper up to 200 times, until both views have a drawable, since the drawables
     * may arrive only after posted work runs.
     */
    private static EditorActivity editor(int background, int cutOut) {
        BitmapStore.getInstance().setFirstBitmap(Flow.solid(160, 120, background));
        BitmapStore.getInstance().setSecondBitmap(Flow.solid(40, 40, cutOut));
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
        ImageView bg = editor.findViewById(ViewIds.iv_background);
        ImageView cut = editor.findViewById(ViewIds.iv_selected_img);
        Flow.waitFor(() -> bg.getDrawable() != null && cut.getDrawable() != null);
        return editor;
    }

    /**
     * Returns 0 (transparent) when the view has no drawable, a value no seeded colour equals.
     * Throws ClassCastException if the drawable is not a BitmapDrawable.
     */
    private static int shown(ImageView view) {
        BitmapDrawable drawable = (BitmapDrawable) view.getDrawable();
        return drawable == null ? 0 : drawable.getBitmap().getPixel(0, 0);
    }

    /**
     * Both timestamps are the current uptime and the meta state is 0; idling afterwards runs
     * whatever the touch posted before the caller asserts.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        Flow.idle();
    }

    @Test
    public void showsBothImagesDragsTheCutOutAndSavesTheCompositeToThePreview() {
        EditorActivity editor = editor(Color.RED, Color.BLUE);
        View container = editor.findViewById(ViewIds.image_container);
        ImageView cut = editor.findViewById(ViewIds.iv_selected_img);
        assertEquals(Color.RED, shown(editor.findViewById(ViewIds.iv_background)));
        assertEquals(Color.BLUE, shown(cut));
        // Advances the main looper's clock by 2.5 s so delayed start-up work has run before the
        // drag.
        Flow.idleFor(2500);

        // The finger lands on the cut-out (it fills the container) and drags it by its offset.
        float x = cut.getX(), y = cut.getY();
        touch(container, MotionEvent.ACTION_DOWN, 100, 100);
        touch(container, MotionEvent.ACTION_MOVE, 130, 140);
        // Down at (100, 100) and a move to (130, 140) give an offset of 30 across and 40 down.
        assertEquals(x + 30, cut.getX(), 0);
        assertEquals(y + 40, cut.getY(), 0);
        // Left of the moved cut-out the container itself is touched: nothing moves.
        touch(container, MotionEvent.ACTION_DOWN, 5, 5);
        touch(container, MotionEvent.ACTION_MOVE, 60, 50);
        // The container stays at x 0 and the cut-out keeps x + 30, so this gesture moved nothing.
        assertEquals(0, container.getX(), 0);
        assertEquals(x + 30, cut.getX(), 0);

        // Saving writes the composite at the container's size to the store's third slot, starts
        // PreviewActivity and finishes the editor.
        editor.findViewById(ViewIds.save_icon).performClick();
        Bitmap composite = BitmapStore.getInstance().getThirdBitmap();
        assertEquals(container.getWidth(), composite.getWidth());
        assertEquals(container.getHeight(), composite.getHeight());
        assertEquals(Color.BLUE, composite.getPixel((int) cut.getX() + cut.getWidth() / 2, (int) cut.getY() + cut.getHeight() / 2));
        // Column 2 lies left of the cut-out, which was moved 30 px right, so only the red
        // background shows there.
        assertEquals(Color.RED, composite.getPixel(2, composite.getHeight() / 2));
        assertEquals(PreviewActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void changeBackgroundTakesThePickersImageOnlyOnOkAndChangeImageAndHelpOpenTheirScreens() {
        EditorActivity editor = editor(Color.RED, Color.BLUE);
        PrefsManager prefs = PrefsManager.getInstance(editor);
        ImageView bg = editor.findViewById(ViewIds.iv_background);
        // The click sets backgroundImageKey and opens AssetsActivity for result with
        // backgroundRequestCode.
        editor.findViewById(ViewIds.btn_change_bg).performClick();
        assertTrue(prefs.getBoolean(AppConstants.backgroundImageKey));
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(AssetsActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(AppConstants.backgroundRequestCode, picker.requestCode);

        // The picked image is read from the store's second slot, so it is seeded green before any
        // reply.
        BitmapStore.getInstance().setSecondBitmap(Flow.solid(30, 30, Color.GREEN));
        // A cancelled reply leaves the flag set; only RESULT_OK shows the green image and clears
        // the flag.
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertTrue(prefs.getBoolean(AppConstants.backgroundImageKey));
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, null);
        Flow.waitFor(() -> shown(bg) == Color.GREEN);
        assertFalse(prefs.getBoolean(AppConstants.backgroundImageKey));

        // Help shows an alert dialog, while change image starts ImageSelectionActivity and
        // finishes the editor.
        editor.findViewById(ViewIds.help_icon).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        editor.findViewById(ViewIds.btn_change_image).performClick();
        assertEquals(ImageSelectionActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }
}
