/*
 * Robolectric tests of the gallery screen, which lists saved images from the "evsaNo" folder under
 * the public Pictures directory. The tests write files there before the activity is built, then
 * check the grid's items, the share and delete buttons on each row, and the switch between the
 * grid and the "not found" views.
 */
package evsano.kotlin.thetamobile.com.evsano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.thetamobile.background.eraser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import evsano.kotlin.thetamobile.com.evsano.Activities.GalleryActivity;
import evsano.kotlin.thetamobile.com.evsano.ResourceIds.ViewIds;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {

    private static File folder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "evsaNo");
    }

    /**
     * Creates the folder if needed and writes a 20x20 blue JPEG under the given name, whatever its
     * extension.
     */
    private static File write(String name) throws IOException {
        folder().mkdirs();
        File file = new File(folder(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Flow.solid(20, 20, Color.BLUE).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Idles the main looper first so pending list updates have been applied before the grid is
     * read.
     */
    private static RecyclerView grid(GalleryActivity gallery) {
        Flow.idle();
        return gallery.findViewById(ViewIds.rv_gallery_image);
    }

    /**
     * When empty, both "not found" views are VISIBLE and the grid is GONE; otherwise the reverse.
     */
    private static void assertEmptyState(GalleryActivity gallery, boolean empty) {
        int shown = empty ? View.VISIBLE : View.GONE;
        assertEquals(shown, gallery.findViewById(ViewIds.tv_record_not_found).getVisibility());
        assertEquals(shown, gallery.findViewById(ViewIds.iv_record_not_found).getVisibility());
        assertEquals(empty ? View.GONE : View.VISIBLE, grid(gallery).getVisibility());
    }

    @Test
    public void listsTheJpgsAndDeletesEachUntilTheEmptyState() throws IOException {
        // All three files hold the same JPEG bytes, so a count of 2 shows that c.png is left out
        // by its name, not its content.
        File a = write("a.jpg"), b = write("b.jpg"), png = write("c.png");
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        RecyclerView grid = grid(gallery);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(2, grid.getChildCount());
        assertEmptyState(gallery, false);

        grid.getChildAt(1).findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));

        grid.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        Flow.idle();
        assertEquals(1, grid.getAdapter().getItemCount());
        // The test does not fix which row is first, so it only requires that exactly one of the
        // two files is gone.
        assertTrue(a.exists() != b.exists());
        assertEmptyState(gallery, false);

        grid.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        Flow.idle();
        // After the second delete, both JPEGs are gone but c.png is untouched, and the empty state
        // shows.
        assertFalse(a.exists() || b.exists());
        assertTrue(png.exists());
        assertEquals(0, grid.getAdapter().getItemCount());
        assertEmptyState(gallery, true);
    }

    @Test
    public void aMissingFolderShowsTheEmptyStateAtOnce() {
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        // No file was written in this test, so the folder is absent and the screen shows the empty
        // state and a toast at once.
        assertFalse(folder().exists());
        assertEmptyState(gallery, true);
        assertEquals("Records not found !!!", ShadowToast.getTextOfLatestToast());
    }
}
