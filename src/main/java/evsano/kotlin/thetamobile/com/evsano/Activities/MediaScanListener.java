package evsano.kotlin.thetamobile.com.evsano.Activities;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

/**
 * This listener only logs the scanned path, and nothing waits on the scan result, whose uri is
 * null when the scan failed. It can only be created inside this package.
 */
public final class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
    MediaScanListener() {
    }

    @Override
    public void onMediaScannerConnected() {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Intrinsics.checkParameterIsNotNull(path, "path");
        Log.d("path: ", path);
    }
}
