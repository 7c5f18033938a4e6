/*
 * Keeps up to three bitmaps in one process-wide instance so separate screens can hand images to
 * each other; FilterAdapter reads the first slot as its preview image. Slots start null, and each
 * setter replaces the stored reference.
 */
package evsano.kotlin.thetamobile.com.evsano.Classes;

import android.graphics.Bitmap;

/**
 * Singleton that keeps bitmaps shared between parts of the app.
 */

public class BitmapStore {
    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final BitmapStore instance = new BitmapStore();

    private Bitmap firstBitmap;
    private Bitmap secondBitmap;
    private Bitmap thirdBitmap;


    public static BitmapStore getInstance() {
        return instance;
    }



    public Bitmap getThirdBitmap() {
        return thirdBitmap;
    }
    public void setThirdBitmap(Bitmap bitmap) {
        this.thirdBitmap = bitmap;
    }


    public void setFirstBitmap(Bitmap bitmap) {
        this.firstBitmap = bitmap;
    }

    public Bitmap getFirstBitmap() {
        return firstBitmap;
    }


    public void setSecondBitmap(Bitmap bitmap) {
        this.secondBitmap = bitmap;
    }

    public Bitmap getSecondBitmap() {
        return secondBitmap;
    }

}
