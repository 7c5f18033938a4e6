/*
 * Robolectric tests of the preview screen. preview() stores a bitmap as BitmapStore's third bitmap
 * and only then builds the activity through its full lifecycle. Save and share write one PNG to
 * Pictures/background_eraser, and saved() asserts it is the only file there. Both then wait about
 * two seconds, during which a progress bar shows. Going home means starting HomeActivity in a
 * cleared new task and finishing the preview.
 */
package evsano.kotlin.thetamobile.com.evsano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;

import evsano.kotlin.thetamobile.com.evsano.Activities.HomeActivity;
import evsano.kotlin.thetamobile.com.evsano.Activities.PreviewActivity;
import evsano.kotlin.thetamobile.com.evsano.Classes.BitmapStore;
import evsano.kotlin.thetamobile.com.evsano.ResourceIds.ViewIds;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewTest {

    private static PreviewActivity preview(Bitmap shown) {
        BitmapStore.getInstance().setThirdBitmap(shown);
        // setup() runs create, start, resume and a layout pass, so the views are ready to click.
        return Robolectric.buildActivity(PreviewActivity.class).setup().get();
    }

    private static File saved() {
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "background_eraser").listFiles();
        assertEquals(1, files.length);
        return files[0];
    }

    private static void assertWentHome(PreviewActivity preview, Intent home) {
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // assertEquals on the whole flag value requires exactly these two flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void saveWritesTheShownImageAsPngThenGoesHome() {
        Bitmap shown = Flow.solid(30, 20, Color.BLUE);
        // One red pixel at (3,4) makes the sameAs check sensitive to shifts, flips and crops, not
        // just to the colour.
        shown.setPixel(3, 4, Color.RED);
        PreviewActivity preview = preview(shown);
        preview.findViewById(ViewIds.btn_save).performClick();
        File png = saved();
        assertTrue(png.getName().endsWith(".png"));
        // PNG is lossless, so the decoded file must match the shown bitmap pixel for pixel.
        assertTrue(BitmapFactory.decodeFile(png.getPath()).sameAs(shown));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(png.getPath()));
        assertEquals(View.VISIBLE, preview.findViewById(ViewIds.pb_saving_progress_preview).getVisibility());
        // Right after the click the progress bar is up and nothing has started yet. Home must
        // start after at least that much idle time but within 2100 ms.
        assertNull(shadowOf(preview).getNextStartedActivity());
        Flow.idleFor(2100);
        assertWentHome(preview, shadowOf(preview).getNextStartedActivity());
    }

    @Test
    public void shareSavesThenOpensAChooserWhoseResultGoesHome() {
        PreviewActivity preview = preview(Flow.solid(30, 20, Color.GREEN));
        preview.findViewById(ViewIds.btn_share).performClick();
        saved();
        Flow.idleFor(2100);
        ShadowActivity.IntentForResult chooser = shadowOf(preview).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The image goes out through MediaStore (Robolectric's resolver plays the media provider).
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream must be an item under MediaStore's external images URI, not a file
        // URI.
        assertTrue(stream.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(preview.getPackageName()));
        // Even a cancelled chooser result must lead home.
        shadowOf(preview).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertWentHome(preview, shadowOf(preview).getNextStartedActivity());
    }

    @Test
    public void shareOpensTheChooserWithTheTextAloneWhenTheMediaStoreTakesNoCopy() {
        PreviewActivity preview = preview(Flow.solid(30, 20, Color.GREEN));
        preview.findViewById(ViewIds.btn_share).performClick();
        // Deleting the saved PNG before the delay runs out is expected to leave the media store
        // nothing to copy. The send intent then carries only the text.
        saved().delete();
        Flow.idleFor(2100);
        Intent send = shadowOf(preview).getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(preview.getPackageName()));
    }

    @Test
    public void deleteAndBackCloseTheScreen() {
        PreviewActivity preview = preview(Flow.solid(10, 10, Color.RED));
        preview.findViewById(ViewIds.btn_delete).performClick();
        // Delete and back each just finish the screen. No activity start is checked here.
        assertTrue(preview.isFinishing());
        preview = preview(Flow.solid(10, 10, Color.RED));
        preview.findViewById(ViewIds.iv_back_preview).performClick();
        assertTrue(preview.isFinishing());
    }
}
