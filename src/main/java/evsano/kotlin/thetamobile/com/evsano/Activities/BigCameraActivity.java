/*
 * Shows the shared first bitmap as a background. A button press builds a bitmap that keeps the
 * background's pixels only where the freehand overlay view has drawn, then stores it in the bitmap
 * field and reports its size in a toast. Both views are rendered to off-screen bitmaps at their
 * current on-screen size and combined with a DST_IN blend. Views are looked up once per id and
 * cached.
 */
package evsano.kotlin.thetamobile.com.evsano.Activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.thetamobile.background.eraser.R;

import java.util.HashMap;

import evsano.kotlin.thetamobile.com.evsano.ResourceIds;
import evsano.kotlin.thetamobile.com.evsano.Classes.BitmapStore;
import evsano.kotlin.thetamobile.com.evsano.Classes.MyCanvasView;

public final class BigCameraActivity extends AppCompatActivity {
    public Bitmap bitmap;

    @Override 
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_camera);
        // The crop later reads pixels from this image view, not from the stored bitmap, so it
        // captures whatever the view currently displays.
        Glide.with(this).load(BitmapStore.getInstance().getFirstBitmap()).into((ImageView) findCachedView(ResourceIds.ViewIds.iv_background));
        ((Button) findCachedView(ResourceIds.ViewIds.btn_crop_bm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BigCameraActivity.this.setBitmap(BigCameraActivity.buildCroppedBitmapFor(BigCameraActivity.this));
                int width = BigCameraActivity.this.getBitmap().getWidth();
                Toast.makeText(BigCameraActivity.this, "width: " + width + "... height:" + BigCameraActivity.this.getBitmap().getHeight(), Toast.LENGTH_LONG).show();
            }
        });
    }

    private final Bitmap drawViewToBitmap(View view) {
        // The bitmap is made at the view's laid-out size. Bitmap.createBitmap throws if the width
        // or height is zero, so the view must be measured first.
        Bitmap createBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(createBitmap));
        return createBitmap;
    }

    /**
     * The anonymous click listener uses this static helper to reach the private crop method.
     */
    public static final Bitmap buildCroppedBitmapFor(BigCameraActivity activity) {
        return activity.buildCroppedBitmap();
    }

    // Keeps only the parts of the background covered by the freehand drawing
    private final Bitmap buildCroppedBitmap() {

        ImageView imageView = (ImageView) findCachedView(ResourceIds.ViewIds.iv_background);

        Bitmap bitmap = drawViewToBitmap(imageView);


        MyCanvasView myCanvasView = (MyCanvasView) findCachedView(ResourceIds.ViewIds.custom_view_freehand_crop);

        int width = myCanvasView.getWidth();

        // The output takes the overlay's size and both images are drawn unscaled at the origin.
        // For example, a 1080x1500 background under a 1080x1200 overlay loses its bottom 300 rows.
        Bitmap bitmap2 = Bitmap.createBitmap(width, myCanvasView.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // DST_IN scales the destination by the source's alpha. Background pixels under transparent
        // parts of the overlay become transparent, and those under opaque strokes are kept.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        Canvas canvas = new Canvas(bitmap2);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);

        canvas.drawBitmap(drawViewToBitmap(myCanvasView), 0.0f, 0.0f, paint);
        return bitmap2;
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    private HashMap viewCache;

    public View findCachedView(int id) {
        if (this.viewCache == null)
            this.viewCache = new HashMap();
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
