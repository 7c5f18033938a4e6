package evsano.kotlin.thetamobile.com.evsano.listeners;

import android.graphics.Bitmap;

/**
 * Told by FilterAdapter, in frame mode, the bitmap of the tapped frame.
 */
public interface FrameListener {
    void onFrameSelected(Bitmap bitmap);
}
