package evsano.kotlin.thetamobile.com.evsano.Classes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the image behind a content uri through the context's ContentResolver. Gallery picks,
 * camera captures and picked backgrounds all share one decode path.
 */
public class BitmapLoader {

    public static Bitmap loadGalleryBitmap(Context context, Uri uri) {
        return getBitmapFromUri(context, uri);
    }

    public static Bitmap loadCameraBitmap(Context context, Uri uri) {
        return getBitmapFromUri(context, uri);
    }

    /**
     * Returns null when the uri can't be opened or holds no decodable image.
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
