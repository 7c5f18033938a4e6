// Stand-in for com.fenchtose.nocropper.CropperCallback (nocropper library): receives CropperView's crop.
package com.fenchtose.nocropper;

import android.graphics.Bitmap;

public abstract class CropperCallback {
    public abstract void onCropped(Bitmap bitmap);

    public void onOutOfMemoryError() {
    }
}
