/*
 * Robolectric tests of the screen that gets a photo from the gallery or the camera. They reach it
 * from the launcher with or without the camera and storage permissions, answer the pick or capture
 * intent the way the host would, and check that the decoded photo lands in BitmapStore's first
 * slot. They also check that the next screen follows the mode string stored under
 * "selected_activity".
 */
package evsano.kotlin.thetamobile.com.evsano;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import evsano.kotlin.thetamobile.com.evsano.Activities.CropActivity;
import evsano.kotlin.thetamobile.com.evsano.Activities.HomeActivity;
import evsano.kotlin.thetamobile.com.evsano.Activities.ImageSelectionActivity;
import evsano.kotlin.thetamobile.com.evsano.Activities.PhotoBlendActivity;
import evsano.kotlin.thetamobile.com.evsano.Activities.PhotoEditorActivity;
import evsano.kotlin.thetamobile.com.evsano.Classes.BitmapStore;
import evsano.kotlin.thetamobile.com.evsano.Classes.PrefsManager;
import evsano.kotlin.thetamobile.com.evsano.ResourceIds.ViewIds;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageSelectionTest {

    /**
     * Permissions are granted before the launcher is built, when asked for; the background_changer
     * card stores "Bg Change" and Flow.next starts the screen it launched.
     */
    private static ImageSelectionActivity open(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        HomeActivity home = Flow.home();
        home.findViewById(ViewIds.background_changer).performClick();
        return (ImageSelectionActivity) Flow.next(home);
    }

    @Test
    public void galleryResultBecomesTheFirstBitmapAndOpensTheModesScreenWhileCancelDoesNothing() {
        ImageSelectionActivity selection = open(true);
        // Clearing the slot lets the null check below show that a cancelled pick stored nothing.
        BitmapStore.getInstance().setFirstBitmap(null);
        selection.findViewById(ViewIds.card_gallery).performClick();
        // The pick intent is taken from the started-activity queue, which empties it before the
        // check that nothing else started.
        Intent cancelled = shadowOf(selection).getNextStartedActivity();
        // Even with an image attached, RESULT_CANCELED stores nothing and starts nothing.
        shadowOf(selection).receiveResult(cancelled, Activity.RESULT_CANCELED, new Intent().setData(Flow.contentUri(Flow.solid(4, 4, Color.RED))));
        assertNull(BitmapStore.getInstance().getFirstBitmap());
        assertNull(shadowOf(selection).getNextStartedActivity());

        String[] modes = {"Bg Change", "Bg Erase", "Editor", "Blender"};
        // Parallel to modes: both background modes go to CropActivity, "Editor" to
        // PhotoEditorActivity and "Blender" to PhotoBlendActivity.
        Class<?>[] screens = {CropActivity.class, CropActivity.class, PhotoEditorActivity.class, PhotoBlendActivity.class};
        for (int i = 0; i < modes.length; i++) {
            PrefsManager.getInstance(selection).putString("selected_activity", modes[i]);
            selection.findViewById(ViewIds.card_gallery).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(selection).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            // The gallery pick uses request code 100; the camera below uses 110.
            assertEquals(100, pick.requestCode);
            // Width and colour change per pass so each stored bitmap is tied to its own pick; for
            // i = 2 the image is 42x30 in rgb(20, 200, 30).
            Bitmap image = Flow.solid(40 + i, 30, Color.rgb(10 * i, 200, 30));
            shadowOf(selection).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Flow.contentUri(image)));
            Bitmap stored = BitmapStore.getInstance().getFirstBitmap();
            assertEquals(40 + i, stored.getWidth());
            assertEquals(30, stored.getHeight());
            // PNG is lossless, so the stored pixel equals the source pixel exactly.
            assertEquals(image.getPixel(5, 5), stored.getPixel(5, 5));
            assertEquals(screens[i].getName(), shadowOf(selection).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void cameraCapturesIntoAMediaStoreUriWhosePhotoOpensTheModesScreen() {
        ImageSelectionActivity selection = open(true);
        PrefsManager.getInstance(selection).putString("selected_activity", "Editor");
        selection.findViewById(ViewIds.card_camera).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(selection).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(110, capture.requestCode);
        // The camera writes into an output URI under MediaStore's external images URI, which the
        // test reads back here.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertTrue(output.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Flow.solid(64, 48, Color.BLUE).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The photo is served at that output URI, and the result below carries no data, so the
        // screen must read the photo from the URI it supplied.
        shadowOf(selection.getContentResolver()).registerInputStream(output, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(selection).receiveResult(capture.intent, Activity.RESULT_OK, null);
        Bitmap stored = BitmapStore.getInstance().getFirstBitmap();
        assertEquals(64, stored.getWidth());
        assertEquals(Color.BLUE, stored.getPixel(10, 10));
        assertEquals(PhotoEditorActivity.class.getName(), shadowOf(selection).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutPermissionTheCardsAskForItAndStartNothing() {
        ImageSelectionActivity selection = open(false);
        selection.findViewById(ViewIds.card_gallery).performClick();
        // Gallery asks only for WRITE_EXTERNAL_STORAGE and camera only for CAMERA.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, shadowOf(selection).getLastRequestedPermission().requestedPermissions);
        selection.findViewById(ViewIds.card_camera).performClick();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(selection).getLastRequestedPermission().requestedPermissions);
        // Drains every started intent; each must be a permission request, so neither the picker
        // nor the camera was opened.
        for (Intent started; (started = shadowOf(selection).getNextStartedActivity()) != null; ) {
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started.getAction());
        }
    }
}
