// Stand-in for com.fenchtose.nocropper.CropperView (nocropper library): shows a bitmap under a square crop
// frame the user can move by dragging the image, and crops the bitmap to that frame.
package com.fenchtose.nocropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class CropperView extends FrameLayout {
    private ImageView imageView;
    private Bitmap bitmap;
    private int side; // frame side in bitmap pixels
    private float frameLeft, frameTop; // frame position in bitmap pixels
    private float lastX, lastY;

    public CropperView(Context context) {
        super(context);
        init();
    }

    public CropperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(new CropperGridView(getContext()), 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the bitmap with the frame on its largest centred square. */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            frameLeft = (bitmap.getWidth() - side) / 2;
            frameTop = (bitmap.getHeight() - side) / 2;
        }
        imageView.setImageBitmap(bitmap);
        updateImageMatrix();
    }

    /** Hands a new bitmap of the part inside the frame to the callback, synchronously. */
    public void getCroppedBitmapAsync(CropperCallback callback) {
        if (bitmap == null) return;
        Bitmap cropped;
        try {
            cropped = Bitmap.createBitmap(bitmap, Math.round(frameLeft), Math.round(frameTop), side, side);
            if (cropped == bitmap) {
                cropped = bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false);
            }
        } catch (OutOfMemoryError e) {
            callback.onOutOfMemoryError();
            return;
        }
        callback.onCropped(cropped);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateImageMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float scale = scale();
                if (scale > 0) {
                    // Dragging the image right moves the frame left over it.
                    frameLeft = clamp(frameLeft - (event.getX() - lastX) / scale, bitmap.getWidth() - side);
                    frameTop = clamp(frameTop - (event.getY() - lastY) / scale, bitmap.getHeight() - side);
                    updateImageMatrix();
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            default:
                return true;
        }
    }

    /** View pixels per bitmap pixel: the frame fills the view's largest centred square. */
    private float scale() {
        return side > 0 ? Math.min(getWidth(), getHeight()) / (float) side : 0;
    }

    private static float clamp(float value, float max) {
        return Math.max(0, Math.min(max, value));
    }

    private void updateImageMatrix() {
        if (bitmap == null) return;
        float scale = scale();
        Matrix matrix = new Matrix();
        matrix.setTranslate(-frameLeft, -frameTop);
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - side * scale) / 2f, (getHeight() - side * scale) / 2f);
        imageView.setImageMatrix(matrix);
    }
}
