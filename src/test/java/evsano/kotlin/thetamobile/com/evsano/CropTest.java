/*
 * Tests the crop screen's selection canvas, its undo and redo stacks, and the eraser view by
 * sending them synthetic touch events. touch and stroke send the events. drawnPaths reads back
 * what a view would draw by recording the bounds of each drawPath call on a throwaway canvas, so
 * path shapes can be compared without reading pixels. The two save tests follow the
 * background-change and background-erase entries into the crop screen, and check which activity
 * starts next and which BitmapStore slot holds the result. The eraser test builds EraserView on
 * its own and flips PrefsManager flags between strokes to steer how the next draw behaves.
 */
package evsano.kotlin.thetamobile.com.evsano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import evsano.kotlin.thetamobile.com.evsano.Activities.CropActivity;
import evsano.kotlin.thetamobile.com.evsano.Activities.EditorActivity;
import evsano.kotlin.thetamobile.com.evsano.Activities.PreviewActivity;
import evsano.kotlin.thetamobile.com.evsano.Classes.AppConstants;
import evsano.kotlin.thetamobile.com.evsano.Classes.BitmapStore;
import evsano.kotlin.thetamobile.com.evsano.Classes.EraserView;
import evsano.kotlin.thetamobile.com.evsano.Classes.PrefsManager;
import evsano.kotlin.thetamobile.com.evsano.ResourceIds.ViewIds;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropTest {
    /**
     * A single opaque colour, so a kept pixel compares exactly equal to the photo.
     */
    private static final int PHOTO = Color.rgb(200, 40, 90);

    private static void touch(View view, int action, float x, float y) {
        // Both event times are 0 and there is no meta state, so each call sends one single-pointer
        // event.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Presses at the first point, moves through the others and lifts at the last. */
    private static void stroke(View view, float... xy) {
        // Needs at least one point. With only one point, the DOWN and UP land in the same place
        // and no MOVE is sent.
        touch(view, MotionEvent.ACTION_DOWN, xy[0], xy[1]);
        for (int i = 2; i < xy.length; i += 2) {
            touch(view, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
        }
        touch(view, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
    }

    /** The bounds of each path the view draws, in drawing order. */
    private static List<RectF> drawnPaths(View view) {
        List<RectF> paths = new ArrayList<>();
        // The bitmap exists only to give draw a target. The overridden drawPath records bounds and
        // draws nothing.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawPath(Path path, Paint paint) {
                RectF bounds = new RectF();
                path.computeBounds(bounds, true);
                paths.add(bounds);
            }
        });
        return paths;
    }

    @Test
    public void bgChangeSaveSendsTheCutOutUnderTheStrokeToTheEditor() {
        CropActivity crop = (CropActivity) Flow.pick(ViewIds.background_changer, Flow.solid(240, 200, PHOTO));
        View canvas = crop.findViewById(ViewIds.my_canvas_view_crop);
        View save = crop.findViewById(ViewIds.tv_save);
        save.performClick();
        // Saving with nothing selected gives this toast.
        assertEquals("Select something on Image !!!", ShadowToast.getTextOfLatestToast());
        stroke(canvas, 20, 20, 120, 20, 120, 120, 20, 120);
        // Until btn_crop_selection is pressed, strokes on the canvas draw no path.
        assertTrue(drawnPaths(canvas).isEmpty());

        crop.findViewById(ViewIds.btn_crop_selection).performClick();
        stroke(canvas, 20, 20, 120, 20, 120, 120, 20, 120);
        save.performClick();
        Bitmap cutOut = BitmapStore.getInstance().getSecondBitmap();
        // The cut-out keeps the photo's 240 by 200 size. (70, 70) lies inside the stroked square
        // 20..120 and keeps the photo colour, while (180, 160) lies outside it and is transparent.
        assertEquals(240, cutOut.getWidth());
        assertEquals(200, cutOut.getHeight());
        assertEquals(PHOTO, cutOut.getPixel(70, 70));
        assertEquals(Color.TRANSPARENT, cutOut.getPixel(180, 160));
        // Background change sends the cut-out to the editor and finishes the crop screen.
        assertEquals(EditorActivity.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
        assertTrue(crop.isFinishing());
    }

    @Test
    public void bgEraseSaveSwitchesToTheEraserWhoseResultTheNextSaveShows() {
        CropActivity crop = (CropActivity) Flow.pick(ViewIds.background_eraser, Flow.solid(240, 200, PHOTO));
        View save = crop.findViewById(ViewIds.tv_save);
        crop.findViewById(ViewIds.btn_crop_selection).performClick();
        stroke(crop.findViewById(ViewIds.my_canvas_view_crop), 20, 20, 120, 20, 120, 120, 20, 120);
        // In erase mode the first save does not leave the screen. It swaps the selection canvas
        // for the eraser container and renames the screen.
        save.performClick();
        ViewGroup container = crop.findViewById(ViewIds.eraser_container);
        // The eraser view is the container's first child.
        EraserView eraser = (EraserView) container.getChildAt(0);
        assertEquals(View.VISIBLE, container.getVisibility());
        for (int id : new int[]{ViewIds.my_canvas_view_crop, ViewIds.iv_mycanvasview, ViewIds.btn_crop_selection}) {
            assertEquals(View.GONE, crop.findViewById(id).getVisibility());
        }
        assertEquals("Bg Erase", ((TextView) crop.findViewById(ViewIds.tv_activity_name_crop)).getText().toString());
        crop.findViewById(ViewIds.iv_help).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        crop.findViewById(ViewIds.btn_brush_size).performClick();
        assertEquals(View.VISIBLE, crop.findViewById(ViewIds.sb_container_crop).getVisibility());
        ((SeekBar) crop.findViewById(ViewIds.sb_stroke)).setProgress(40);
        stroke(eraser, 40, 70, 110, 70);
        Flow.frames(crop);
        save.performClick();
        assertEquals(PreviewActivity.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
        // The second save opens the preview and puts the erased image in the third BitmapStore
        // slot. (180, 160) stays transparent because it was outside the selection.
        Bitmap erased = BitmapStore.getInstance().getThirdBitmap();
        assertEquals(240, erased.getWidth());
        assertEquals(Color.TRANSPARENT, erased.getPixel(70, 85));
        assertEquals(PHOTO, erased.getPixel(70, 110));
        assertEquals(Color.TRANSPARENT, erased.getPixel(180, 160));
    }

    @Test
    public void canvasTakesAPointPastTheToleranceAndUndoRedoMoveStrokesBetweenStacks() {
        CropActivity crop = (CropActivity) Flow.pick(ViewIds.background_changer, Flow.solid(240, 200, PHOTO));
        View canvas = crop.findViewById(ViewIds.my_canvas_view_crop);
        View undo = crop.findViewById(ViewIds.iv_undo);
        View redo = crop.findViewById(ViewIds.iv_redo);
        undo.performClick();
        // With both stacks empty, undo and redo only show toasts.
        assertEquals("Nothing to undo !!!", ShadowToast.getTextOfLatestToast());
        redo.performClick();
        assertEquals("Nothing to redo !!!", ShadowToast.getTextOfLatestToast());

        crop.findViewById(ViewIds.btn_crop_selection).performClick();
        touch(canvas, MotionEvent.ACTION_DOWN, 100, 100);
        touch(canvas, MotionEvent.ACTION_MOVE, 102, 103);
        // After a move of (2, 3) the bounds are still a single point, so that move was not taken.
        // The point sits at (106, 96), not at the touch position (100, 100).
        assertEquals(new RectF(106, 96, 106, 96), drawnPaths(canvas).get(0));
        // An accepted point curves through the last one to halfway towards it.
        touch(canvas, MotionEvent.ACTION_MOVE, 104, 100);
        assertEquals(new RectF(106, 96, 108, 106), drawnPaths(canvas).get(0));
        touch(canvas, MotionEvent.ACTION_MOVE, 104, 104);
        // The move to (104, 104) widens the bounds to 110 by 108.
        assertEquals(new RectF(106, 96, 110, 108), drawnPaths(canvas).get(0));
        touch(canvas, MotionEvent.ACTION_UP, 104, 104);

        stroke(canvas, 150, 150, 200, 150, 200, 200);
        List<RectF> both = drawnPaths(canvas);
        // Each finished stroke stays its own path, and paths are drawn in stroke order.
        assertEquals(2, both.size());
        undo.performClick();
        // Undo removes the latest path, and redo brings back a path with the same bounds.
        assertEquals(both.subList(0, 1), drawnPaths(canvas));
        redo.performClick();
        assertEquals(both, drawnPaths(canvas));
        undo.performClick();
        stroke(canvas, 250, 20, 290, 20, 290, 60);
        // A stroke made after an undo empties the redo stack. Redo then only shows the third
        // toast, after the two empty-stack ones, and two paths remain.
        redo.performClick();
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(2, drawnPaths(canvas).size());
    }

    @Test
    public void eraserErasesOnlyWhileRemovingAndSkipsOneWriteBackAfterExternalChanges() {
        PrefsManager prefs = PrefsManager.getInstance(RuntimeEnvironment.getApplication());
        Bitmap source = Flow.solid(100, 80, PHOTO);
        BitmapStore.getInstance().setSecondBitmap(source);
        EraserView eraser = new EraserView(RuntimeEnvironment.getApplication());
        Canvas screen = new Canvas(Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888));
        // With removeStartKey false, the stroke erases nothing, and after a draw the store still
        // holds the same source bitmap.
        prefs.putBoolean(AppConstants.removeStartKey, false);
        stroke(eraser, 10, 10, 90, 10);
        prefs.putBoolean(AppConstants.externalChangesKey, true);
        eraser.draw(screen);
        assertSame(source, BitmapStore.getInstance().getSecondBitmap());
        // With externalChangesKey set, the next draw writes nothing back to the store and clears
        // the flag.
        assertFalse(prefs.getBoolean(AppConstants.externalChangesKey));

        prefs.putBoolean(AppConstants.removeStartKey, true);
        // Once removeStartKey is true, this stroke along y = 50 erases.
        stroke(eraser, 10, 50, 90, 50);
        eraser.draw(screen);
        Bitmap erased = BitmapStore.getInstance().getSecondBitmap();
        // The draw writes the eraser's own bitmap into the second slot. (50, 50) is cleared, while
        // (50, 10), where the earlier stroke ran, keeps the photo colour.
        assertSame(eraser.getBitmap(), erased);
        assertEquals(Color.TRANSPARENT, erased.getPixel(50, 50));
        assertEquals(PHOTO, erased.getPixel(50, 10));
    }
}
