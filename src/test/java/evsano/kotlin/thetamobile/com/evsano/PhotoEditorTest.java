/*
 * Robolectric tests, run with native graphics, that drive the photo editor screen through its
 * buttons, lists and dialogs. They check the bitmap in the PhotoEditorView's source image and the
 * child views added over it. Most tests start from cropped(), which picks an image for the editor
 * card, presses crop and waits for the result. List items are chosen with tap(), and bottom sheets
 * are reached through sheetList(). What Next and Skip hand on is read from BitmapStore's first and
 * third bitmaps.
 */
package evsano.kotlin.thetamobile.com.evsano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.thetamobile.background.eraser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import evsano.kotlin.thetamobile.com.evsano.Activities.PhotoEditorActivity;
import evsano.kotlin.thetamobile.com.evsano.Activities.PreviewActivity;
import evsano.kotlin.thetamobile.com.evsano.Classes.BitmapStore;
import evsano.kotlin.thetamobile.com.evsano.Classes.ColorPickerAdapter;
import evsano.kotlin.thetamobile.com.evsano.ResourceIds.ViewIds;
import ja.burhanrashid52.photoeditor.PhotoEditorView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorTest {
    /**
     * MIDDLE is the opaque colour of the cropped square. NEGATIVE is its per-channel inverse with
     * alpha kept: 0xFF-0x80=0x7F, 0xFF-0x40=0xBF, 0xFF-0x20=0xDF.
     */
    private static final int MIDDLE = 0xFF804020, NEGATIVE = 0xFF7FBFDF;

    @Test
    public void cropFilterAndEmojiThenNextOpensThePreviewWithTheEditedPhoto() {
        PhotoEditorActivity editor = cropped();
        PhotoEditorView view = editor.findViewById(ViewIds.photoEditorView);
        Bitmap shown = photo(view.getSource());
        // A centred square frame on the 60x40 image starts at (60-40)/2 = 10 and covers columns
        // 10..49, exactly the painted rectangle. So the result is square and both top corners hold
        // MIDDLE, with no blue band left.
        assertEquals(shown.getWidth(), shown.getHeight());
        assertEquals(MIDDLE, shown.getPixel(0, 0));
        assertEquals(MIDDLE, shown.getPixel(shown.getWidth() - 1, 0));

        editor.findViewById(ViewIds.btn_filters).performClick();
        // Filter item 11 is expected to invert the photo, turning every MIDDLE pixel into
        // NEGATIVE.
        tap(editor.findViewById(ViewIds.rvFilterView), 11);
        assertEquals(NEGATIVE, photo(view.getSource()).getPixel(0, 0));
        editor.findViewById(ViewIds.btn_emojis).performClick();
        tap(sheetList(), 2);
        // Picking an item is expected to close the emoji sheet.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        View emoji = view.getChildAt(1);

        editor.findViewById(ViewIds.tv_next_p_editor).performClick();
        Bitmap saved = BitmapStore.getInstance().getThirdBitmap();
        // The top-centre sample shows that the filtered pixels, not the original ones, reached the
        // saved bitmap.
        assertEquals(NEGATIVE, saved.getPixel(view.getWidth() / 2, 20));
        Bitmap drawn = Bitmap.createBitmap(saved, emoji.getLeft(), emoji.getTop(), emoji.getWidth(), emoji.getHeight());
        // The saved region under the emoji's bounds differs from plain NEGATIVE, so the emoji was
        // drawn into the saved bitmap.
        assertFalse(drawn.sameAs(Flow.solid(emoji.getWidth(), emoji.getHeight(), NEGATIVE)));
        PreviewActivity preview = (PreviewActivity) Flow.next(editor);
        // assertSame requires the preview to show the very bitmap object stored as third, not a
        // copy.
        assertSame(saved, photo(preview.findViewById(ViewIds.iv_resultant)));
    }

    @Test
    public void skipPassesTheFirstBitmapOnUnchangedToThePreview() {
        PhotoEditorActivity editor = (PhotoEditorActivity) Flow.pick(ViewIds.background_photo_editor, Flow.solid(30, 20, MIDDLE));
        editor.findViewById(ViewIds.btn_skip).performClick();
        // Skip is expected to store the first bitmap object itself as the third one.
        assertSame(BitmapStore.getInstance().getFirstBitmap(), BitmapStore.getInstance().getThirdBitmap());
        assertEquals(PreviewActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void filtersChangeThePhotoWithNoneRestoringItAndFramesAreAddedOverIt() {
        PhotoEditorActivity editor = cropped();
        PhotoEditorView view = editor.findViewById(ViewIds.photoEditorView);
        Bitmap original = photo(view.getSource());
        RecyclerView filters = editor.findViewById(ViewIds.rvFilterView);
        RecyclerView frames = editor.findViewById(ViewIds.rvframeView);
        // The adapters are expected to offer exactly 23 filters and 7 frames.
        assertEquals(23, filters.getAdapter().getItemCount());
        assertEquals(7, frames.getAdapter().getItemCount());

        editor.findViewById(ViewIds.btn_filters).performClick();
        tap(filters, 2);
        // Pixel (5,5) lies inside the cropped MIDDLE square, so any change there comes from filter
        // 2.
        assertNotEquals(MIDDLE, photo(view.getSource()).getPixel(5, 5));
        tap(filters, 0);
        // Filter item 0 must bring back pixels equal to the original; sameAs compares content, so
        // a new bitmap object passes.
        assertTrue(original.sameAs(photo(view.getSource())));

        editor.findViewById(ViewIds.btn_frames).performClick();
        tap(frames, 3);
        // A frame is expected as a separate child view over the photo, holding the frame_3
        // drawable, rather than being merged into the source bitmap.
        assertTrue(photo((ImageView) view.getChildAt(1)).sameAs(BitmapFactory.decodeResource(editor.getResources(), R.drawable.frame_3)));
    }

    @Test
    public void stickerAndTextAreAddedTappedTextIsEditedAndUndoRedoTakeTheLastBackAndRestoreIt() {
        PhotoEditorActivity editor = cropped();
        PhotoEditorView view = editor.findViewById(ViewIds.photoEditorView);
        editor.findViewById(ViewIds.btn_stickers).performClick();
        tap(sheetList(), 1);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(photo((ImageView) view.getChildAt(1)).sameAs(BitmapFactory.decodeResource(editor.getResources(), R.drawable.sticker_1)));

        editor.findViewById(ViewIds.btn_text).performClick();
        Flow.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.add_text_edit_text)).setText("Hi");
        tap(dialog.findViewById(R.id.add_text_color_picker_recycler_view), 4);
        dialog.findViewById(R.id.add_text_done_tv).performClick();
        // The sticker took child 1, so the text is expected as child 2.
        TextView text = (TextView) view.getChildAt(2);
        assertEquals("Hi", text.getText().toString());
        // Colour position 4 in the picker must match entry 4 of ColorPickerAdapter.loadColors.
        assertEquals((int) ColorPickerAdapter.loadColors(editor).get(4), text.getCurrentTextColor());
        // A DOWN then UP at (1,1) with no movement is treated as a tap on the text, which opens
        // the edit dialog filled with its current text.
        text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        Flow.idle();
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("Hi", ((EditText) edit.findViewById(R.id.add_text_edit_text)).getText().toString());
        ((EditText) edit.findViewById(R.id.add_text_edit_text)).setText("Bye");
        edit.findViewById(R.id.add_text_done_tv).performClick();
        assertEquals("Bye", text.getText().toString());
        editor.findViewById(ViewIds.btn_text).performClick();
        Flow.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.add_text_done_tv).performClick();
        // Pressing done on a fresh dialog with no text entered must add no view, so the count
        // stays at 3.
        assertEquals(3, view.getChildCount());

        editor.findViewById(ViewIds.iv_undo_p_editor).performClick();
        // Undo removes the most recently added view, the text.
        assertEquals(2, view.getChildCount());
        editor.findViewById(ViewIds.iv_redo_p_editor).performClick();
        // Redo must put back the same TextView instance at the same index.
        assertSame(text, view.getChildAt(2));
    }

    /** Picks a 60x40 photo (a 40x40 middle between two blue bands) for the editor card and crops it. */
    private static PhotoEditorActivity cropped() {
        Bitmap image = Flow.solid(60, 40, Color.BLUE);
        Paint paint = new Paint();
        paint.setColor(MIDDLE);
        // The right edge is exclusive, so columns 10..49 are painted: a 40x40 middle with 10-pixel
        // blue bands on each side.
        new Canvas(image).drawRect(10, 0, 50, 40, paint);
        PhotoEditorActivity editor = (PhotoEditorActivity) Flow.pick(ViewIds.background_photo_editor, image);
        editor.findViewById(ViewIds.btn_crop).performClick();
        ImageView source = ((PhotoEditorView) editor.findViewById(ViewIds.photoEditorView)).getSource();
        // The cropped image may reach the source after the click returns, so callers would
        // otherwise read a stale or null drawable.
        Flow.waitFor(() -> source.getDrawable() != null);
        return editor;
    }

    private static Bitmap photo(ImageView image) {
        // This throws ClassCastException if the drawable is not a BitmapDrawable.
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    private static RecyclerView sheetList() {
        // Idling first lets the dialog opened by the preceding click show, so it is the latest
        // one.
        Flow.idle();
        return ShadowDialog.getLatestDialog().findViewById(R.id.rvEmoji);
    }

    /**
     * Scrolling and idling lay out the item; findViewHolderForAdapterPosition returns null for a
     * position with no bound holder. The final idle runs the work that the click posts.
     */
    private static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Flow.idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Flow.idle();
    }
}
