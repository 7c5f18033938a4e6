package evsano.kotlin.thetamobile.com.evsano.Activities;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

/**
 * This listener only logs the scanned path, and nothing waits on the scan result. It can only be
 * created inside this package.
 */
public final class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
    MediaScanListener() {
    }

    @Override
    public void onMediaScannerConnected() {
    }

    @Override
    public void onScanCompleted(String str, Uri uri) {
        Intrinsics.checkParameterIsNotNull(str, "path");
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        Log.d("path: ", str);
    }
}
