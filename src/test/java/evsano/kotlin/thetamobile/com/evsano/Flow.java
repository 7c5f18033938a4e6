package evsano.kotlin.thetamobile.com.evsano;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import evsano.kotlin.thetamobile.com.evsano.Activities.HomeActivity;
import evsano.kotlin.thetamobile.com.evsano.Activities.ImageSelectionActivity;
import evsano.kotlin.thetamobile.com.evsano.ResourceIds.ViewIds;

/**
 * Drives the app as a user would, from its launcher screen, and plays the host's part where the
 * app hands over to Android (the gallery app, the camera app, the main looper).
 */
final class Flow {
    static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Starts the activity that the given one started last, with the intent it was started with.
     */
    static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Taps a home card (ViewIds.background_photo_editor, background_changer or background_eraser)
     * and answers the gallery picker with the image: returns the screen the app opens for it.
     */
    static Activity pick(int card, Bitmap image) {
        HomeActivity home = home();
        home.findViewById(card).performClick();
        ImageSelectionActivity selection = (ImageSelectionActivity) next(home);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        selection.findViewById(ViewIds.card_gallery).performClick();
        Intent pickIntent = shadowOf(selection).getNextStartedActivityForResult().intent;
        shadowOf(selection).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(contentUri(image)));
        return next(selection);
    }

    /**
     * Serves the image as a PNG behind a new content uri, as a gallery app would.
     */
    static Uri contentUri(Bitmap image) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/" + System.nanoTime());
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        return uri;
    }

    static Bitmap solid(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Plays the renderer for a second: draws the window frame by frame, which runs the views'
     * scroll animations (the drawer's slide).
     */
    static void frames(Activity activity) {
        View window = activity.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 10; i++) {
            idleFor(100);
            window.draw(new Canvas(frame));
        }
    }

    /**
     * Lets background work (Glide's loads) finish and post back to the main looper.
     */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
