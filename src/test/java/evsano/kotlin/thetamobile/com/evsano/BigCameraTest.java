/*
 * Checks the freehand crop on the camera screen. With the is_cropping preference on, a stroke
 * drawn on the crop view and a tap on the crop button turn the stored 200 by 300 green photo into
 * a bitmap the size of the crop view. Only the drawn area is kept, and a toast reports the size.
 */
package evsano.kotlin.thetamobile.com.evsano;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import evsano.kotlin.thetamobile.com.evsano.Activities.BigCameraActivity;
import evsano.kotlin.thetamobile.com.evsano.Classes.BitmapStore;
import evsano.kotlin.thetamobile.com.evsano.Classes.PrefsManager;
import evsano.kotlin.thetamobile.com.evsano.ResourceIds.ViewIds;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BigCameraTest {

    @Test
    public void cropButtonMasksThePhotoWithTheDrawingAndReportsItsSize() {
        // The photo is put in BitmapStore's first slot before the activity is built, and the
        // screen shows it from there.
        BitmapStore.getInstance().setFirstBitmap(Flow.solid(200, 300, Color.GREEN));
        BigCameraActivity camera = Robolectric.buildActivity(BigCameraActivity.class).setup().get();
        ImageView photo = camera.findViewById(ViewIds.iv_background);
        // Waits for the photo view to show a drawable before drawing over it.
        Flow.waitFor(() -> photo.getDrawable() != null);
        // Turned on before any touch event is sent to the crop view.
        PrefsManager.getInstance(camera).putBoolean("is_cropping", true);
        View canvas = camera.findViewById(ViewIds.custom_view_freehand_crop);
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 150, 0));
        // Together with the DOWN at (100, 150), these points trace the rectangle x 100..220, y
        // 150..300.
        float[] moves = {220, 150, 220, 300, 100, 300};
        for (int i = 0; i < moves.length; i += 2) {
            canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, moves[i], moves[i + 1], 0));
        }
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 300, 0));
        camera.findViewById(ViewIds.btn_crop_bm).performClick();
        Bitmap masked = camera.getBitmap();
        // The result takes the crop view's size, not the photo's 200 by 300.
        assertEquals(canvas.getWidth(), masked.getWidth());
        assertEquals(canvas.getHeight(), masked.getHeight());
        // The toast text is built from the crop view's own width and height, so the expected
        // string is put together from the same values.
        assertEquals("width: " + canvas.getWidth() + "... height:" + canvas.getHeight(), ShadowToast.getTextOfLatestToast());
        // The drawn area is kept in the photo's colour (at the stroke colour's alpha).
        assertEquals(Color.GREEN, masked.getPixel(160, 220) | 0xFF000000);
        // (20, 20) lies outside the traced rectangle, so it is fully transparent.
        assertEquals(Color.TRANSPARENT, masked.getPixel(20, 20));
    }
}
