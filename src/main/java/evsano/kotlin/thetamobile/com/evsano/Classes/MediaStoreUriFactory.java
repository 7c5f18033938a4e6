/*
 * Creates an empty image entry in the shared external MediaStore, titled with the current time,
 * and returns its content Uri so the caller can write image bytes into it. A single lazily created
 * instance keeps the Context it was first given.
 */
package evsano.kotlin.thetamobile.com.evsano.Classes;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MediaStoreUriFactory {
    private static MediaStoreUriFactory instance;
    private Context context;

    private MediaStoreUriFactory(Context context) {
        this.context = context;
    }

    /**
     * A Context passed after the first call is ignored.
     */
    public static MediaStoreUriFactory getInstance(Context context) {
        if (instance == null) {
            synchronized (MediaStoreUriFactory.class) {
                instance = new MediaStoreUriFactory(context);
            }
        }
        return instance;
    }

    public Uri insertImageUri() {
            try {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            // Title is year, month, day, an underscore, then hours, minutes and seconds, formatted
            // in the default locale.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
            values.put(MediaStore.Images.Media.TITLE, sdf.format(new Date()));
            // Returns the new row's Uri, or null if the provider inserts nothing.
            return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {

                // Any failure shows a short toast and falls through to return null, so callers
                // must check for null.
                Toast.makeText(context,"Something went wrong",Toast.LENGTH_SHORT).show();
        }
        return null;
    }

}
