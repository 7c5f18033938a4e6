/*
 * Lets the user take a photo or pick a JPEG or PNG from the gallery, with runtime permission
 * checks on devices at API 23 and above. A card tap checks permission and launches the camera or
 * picker. onActivityResult matches the request code, records the source in fromGallery and calls
 * processImage. processImage decodes the image into the shared BitmapStore and then opens the
 * screen named by the "selected_activity" preference that HomeActivity wrote. cameraUri must
 * survive from launchCamera until the camera result arrives.
 */
package evsano.kotlin.thetamobile.com.evsano.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.thetamobile.background.eraser.R;

import java.util.HashMap;

import evsano.kotlin.thetamobile.com.evsano.Classes.AdManager;
import evsano.kotlin.thetamobile.com.evsano.Classes.BitmapLoader;
import evsano.kotlin.thetamobile.com.evsano.Classes.BitmapStore;
import evsano.kotlin.thetamobile.com.evsano.Classes.MediaStoreUriFactory;
import evsano.kotlin.thetamobile.com.evsano.Classes.PrefsManager;
import evsano.kotlin.thetamobile.com.evsano.ResourceIds;

public final class ImageSelectionActivity extends android.support.v7.app.AppCompatActivity {
    private HashMap viewCache;
    /**
     * Created by launchCamera before the camera opens. The camera writes the photo there, and
     * onActivityResult reads it back for request code 110.
     */
    public Uri cameraUri;
    /**
     * Set from the gallery result's data.
     */
    public Uri selectedImageUri;
    /**
     * Chooses the decoder in processImage. onActivityResult sets it just before each processImage
     * call.
     */
    private boolean fromGallery = true;

    /**
     * Despite the name, this also starts a permission request when the permission is missing, and
     * it returns false in that case.
     */
    public static final boolean hasCameraPermissionFor(ImageSelectionActivity activity) {
        return activity.requestCameraPermission();
    }

    public static final void launchCameraFor(ImageSelectionActivity activity) {
        activity.launchCamera();
    }

    public static final boolean hasStoragePermissionFor(ImageSelectionActivity activity) {
        return activity.requestStoragePermission();
    }

    public static final void pickFromGalleryFor(ImageSelectionActivity activity) {
        activity.pickFromGallery();
    }

    /**
     * Opens the camera with an output location, so the full-size photo is saved to cameraUri
     * rather than only returned in the result intent.
     */
    private final void launchCamera() {
        Context context = this;
        this.cameraUri = MediaStoreUriFactory.getInstance(context).insertImageUri();
        Intent intent;
        if (this.cameraUri != null) {
            intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra("output", this.cameraUri);
            intent.putExtra("return-data", true);
        } else {
            // If the first insertImageUri returns null, one more attempt is made, and its result
            // is used even if it is null.
            this.cameraUri = MediaStoreUriFactory.getInstance(context).insertImageUri();
            intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra("output", this.cameraUri);
            intent.putExtra("return-data", true);
        }
        // Request code 110 is the value onActivityResult uses to recognize the camera result.
        startActivityForResult(intent, 110);
    }

    private final void pickFromGallery() {
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("image/*");
        intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"image/jpeg", "image/png"});
        startActivityForResult(intent, 100);
    }

    /**
     * Returns true when the camera can be used now. Otherwise it starts the asynchronous system
     * prompt with request code 2 and returns false, so the tap that called it does nothing. A
     * later tap, after the permission is granted, goes on to launch the camera.
     */
    private final boolean requestCameraPermission() {
        // Below API 23 permissions are granted at install.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 2);
        return false;
    }

    /**
     * Works like requestCameraPermission, but for storage, with request code 1. It gates the
     * gallery picker.
     */
    private final boolean requestStoragePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
        return false;
    }

    // Looks a view up once and keeps it for later calls
    public View findCachedView(int id) {
        // Works like HomeActivity's cache: a null lookup result is stored but searched again on
        // the next call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View foundView = findViewById(id);
            this.viewCache.put(id, foundView);
            return foundView;
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                this.selectedImageUri = intent.getData();
                this.fromGallery = true;
                processImage(this.selectedImageUri);
            } else if (requestCode == 110) {
                if (this.cameraUri != null) {
                    this.fromGallery = false;
                    processImage(this.cameraUri);
                } else {
                    // Reached when no location could be created for the photo.
                    Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_image_selection);
        Glide.with(this).asGif().load(Integer.valueOf(R.drawable.bg_changer_camera_gif)).into((ImageView) findCachedView(ResourceIds.ViewIds.iv_camera));
        Glide.with(this).asGif().load(Integer.valueOf(R.drawable.bg_changer_gallery_gif)).into((ImageView) findCachedView(ResourceIds.ViewIds.iv_gallery));
        // Both prompts are raised as soon as the screen opens, before any card is tapped. The
        // booleans they return are not used here.
        requestStoragePermission();
        requestCameraPermission();
        ((CardView) findCachedView(ResourceIds.ViewIds.card_camera)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (ImageSelectionActivity.hasCameraPermissionFor(ImageSelectionActivity.this)) {
                    ImageSelectionActivity.launchCameraFor(ImageSelectionActivity.this);
                }
            }
        });
        ((CardView) findCachedView(ResourceIds.ViewIds.card_gallery)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (ImageSelectionActivity.hasStoragePermissionFor(ImageSelectionActivity.this)) {
                    ImageSelectionActivity.pickFromGalleryFor(ImageSelectionActivity.this);
                }
            }
        });
        ((ImageView) findCachedView(ResourceIds.ViewIds.iv_back_arrow_image_picker)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Leaving through the back arrow first tries to show an interstitial and then
                // closes this screen.
                AdManager.getInstance().showInterstitialIfReady();
                ImageSelectionActivity.this.finish();
            }
        });
        // The native ad is requested once the layout is in place.
        AdManager.getInstance().loadNativeAd((FrameLayout) findCachedView(ResourceIds.ViewIds.native_ad_image_selection), "");
    }

    /**
     * These lifecycle overrides only call the superclass.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Decodes the chosen image with the loader that matches its source and stores it as the first
     * bitmap, where the next screen can use it. It then starts the screen for the stored mode. For
     * example, HomeActivity's option 4 stores "Bg Erase", which opens CropActivity.
     */
    public final void processImage(Uri uri) {
        if (this.fromGallery) {
            BitmapStore.getInstance().setFirstBitmap(BitmapLoader.loadGalleryBitmap(this, uri));
        } else {
            BitmapStore.getInstance().setFirstBitmap(BitmapLoader.loadCameraBitmap(this, uri));
        }
        Context context = this;
        String mode = PrefsManager.getInstance(context).getString("selected_activity");
        // The null check is needed because a switch on a null String throws a
        // NullPointerException.
        if (mode != null) {
            // A null or unmatched mode leaves getIntent() as the intent that started this
            // activity, and that intent is what gets started.
            switch (mode) {
                // "Bg Change" and "Bg Erase" both open CropActivity. HomeActivity writes
                // is_big_cam as true or false before each of them.
                case "Bg Change":
                    setIntent(new Intent(context, CropActivity.class));
                    break;
                case "Bg Erase":
                    setIntent(new Intent(context, CropActivity.class));
                    break;
                case "Blender":
                    setIntent(new Intent(context, PhotoBlendActivity.class));
                    break;
                case "Editor":
                    setIntent(new Intent(context, PhotoEditorActivity.class));
                    break;
            }
        }
        startActivity(getIntent());
    }
}
