/*
 * Composes an edited picture. The background and the selected image are loaded from BitmapStore's
 * first and second bitmaps, and the selected image can be dragged around its container. The save
 * icon snapshots the container into BitmapStore's third bitmap before opening PreviewActivity. The
 * change-background button sets a preference flag and starts AssetsActivity for a result, and
 * onActivityResult reloads the background from BitmapStore once that returns OK. Views are looked
 * up through findCachedView, which remembers each id's view for the activity's life.
 */
package evsano.kotlin.thetamobile.com.evsano.Activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.thetamobile.background.eraser.R;

import java.util.HashMap;

import evsano.kotlin.thetamobile.com.evsano.Classes.AppConstants;
import evsano.kotlin.thetamobile.com.evsano.Classes.BitmapStore;
import evsano.kotlin.thetamobile.com.evsano.Classes.PrefsManager;
import evsano.kotlin.thetamobile.com.evsano.ResourceIds;

public final class EditorActivity extends AppCompatActivity implements View.OnTouchListener {

    private String pendingText = "";
    private int repeatCount = 1;
    private int rotationAngle = 180;
    /**
     * Offset from the finger's raw screen position to the dragged view's position. It is set on
     * ACTION_DOWN and added back on every ACTION_MOVE.
     */
    private float offsetX;
    private float offsetY;
    /**
     * Created on first lookup; maps a view id to the view found for it. It holds raw types, so
     * values are cast at each use.
     */
    private HashMap viewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        ConstraintLayout container = (ConstraintLayout) findCachedView(ResourceIds.ViewIds.image_container);
        // The container and the selected image both get this listener, but onTouch ignores moves
        // on the container, so only the image is dragged.
        container.setOnTouchListener(this);
        ((ImageView) findCachedView(ResourceIds.ViewIds.iv_selected_img)).setOnTouchListener(this);
        LinearLayout sb_editor_container = (LinearLayout) findCachedView(ResourceIds.ViewIds.sb_editor_container);
        sb_editor_container.setVisibility(View.GONE);
        Glide.with(this).load(BitmapStore.getInstance().getFirstBitmap()).into((AppCompatImageView) findCachedView(ResourceIds.ViewIds.iv_background));
        Glide.with(this).load(BitmapStore.getInstance().getSecondBitmap()).into((ImageView) findCachedView(ResourceIds.ViewIds.iv_selected_img));
        ((LinearLayout) findCachedView(ResourceIds.ViewIds.btn_change_bg)).setBackgroundResource(R.drawable.layout_bg_btns_black);
        ((LinearLayout) findCachedView(ResourceIds.ViewIds.btn_change_image)).setBackgroundResource(R.drawable.layout_bg_btns_black);
        animateSelectedImage();
        ((ImageView) findCachedView(ResourceIds.ViewIds.save_icon)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The snapshot is taken from the container as it is laid out now, so it shows
                // wherever the image was dragged.
                Bitmap bitmap = EditorActivity.captureEditedImage(EditorActivity.this);
                BitmapStore.getInstance().setThirdBitmap(bitmap);
                Intent intent = new Intent(EditorActivity.this, PreviewActivity.class);
                EditorActivity.this.startActivity(intent);
                // Finishing takes the editor off the back stack, so going back from the preview
                // does not return here.
                EditorActivity.this.finish();
            }
        });
        ((ImageView) findCachedView(ResourceIds.ViewIds.help_icon)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                new AlertDialog.Builder(EditorActivity.this).setTitle("Help").setMessage("1. Change Background with Gallery Images.\n2. Change Background from given Images.").setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
            }
        });
        ((ImageView) findCachedView(ResourceIds.ViewIds.iv_back_editor)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditorActivity.this.finish();
            }
        });
        ((LinearLayout) findCachedView(ResourceIds.ViewIds.btn_change_bg)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The flag is set before the picker starts and cleared in onActivityResult only on
                // RESULT_OK, so a cancelled pick leaves it true.
                PrefsManager.getInstance(EditorActivity.this).putBoolean(AppConstants.backgroundImageKey, true);
                ((LinearLayout) findCachedView(ResourceIds.ViewIds.btn_change_bg)).setBackgroundResource(R.drawable.layout_bg_btns_primary);
                Intent intent = new Intent(EditorActivity.this, AssetsActivity.class);
                // The button stays highlighted while the picker is open; onActivityResult sets it
                // back to black whatever the result.
                startActivityForResult(intent, AppConstants.backgroundRequestCode);
            }
        });
        ((LinearLayout) findCachedView(ResourceIds.ViewIds.btn_change_image)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((LinearLayout) findCachedView(ResourceIds.ViewIds.btn_change_image)).setBackgroundResource(R.drawable.layout_bg_btns_primary);
                EditorActivity.this.startActivity(new Intent(EditorActivity.this, ImageSelectionActivity.class));
                // The editor is closed, so a new selection starts over from
                // ImageSelectionActivity.
                EditorActivity.this.finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        ((LinearLayout) findCachedView(ResourceIds.ViewIds.btn_change_bg)).setBackgroundResource(R.drawable.layout_bg_btns_black);
        // The request code must match the one used when the picker was started.
        if (requestCode == AppConstants.backgroundRequestCode && resultCode == RESULT_OK) {
            // Loads whatever BitmapStore's second bitmap holds when the result arrives. This is
            // the same slot the selected image was loaded from in onCreate.
            Glide.with(this).load(BitmapStore.getInstance().getSecondBitmap()).into((AppCompatImageView) findCachedView(ResourceIds.ViewIds.iv_background));
            PrefsManager.getInstance(this).putBoolean(AppConstants.backgroundImageKey, false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the home (up) item is handled here; every other item goes to the superclass.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }

    // Drags any touched view except the container itself.
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true on down keeps the following move events coming to this listener.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Example: a view at x 100 touched at raw x 250 gives offsetX -150. A move to raw
                // x 300 then places the view at x 150, keeping the grab point under the finger.
                offsetX = view.getX() - motionEvent.getRawX();
                offsetY = view.getY() - motionEvent.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                return true;
            case MotionEvent.ACTION_MOVE:
                int id = view.getId();
                ConstraintLayout container = (ConstraintLayout) findCachedView(ResourceIds.ViewIds.image_container);
                if (id != container.getId()) {
                    // Duration 0 applies the new position at once. The offset taken on down turns
                    // the raw screen movement into the same movement of the view's x and y.
                    view.animate().x(motionEvent.getRawX() + offsetX).y(motionEvent.getRawY() + offsetY).setDuration(0).start();
                    break;
                }
                break;
            default:
                // Other action codes, such as ACTION_CANCEL or multi-pointer actions (getAction is
                // not masked), are not consumed.
                return false;
        }
        return true;
    }

    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A null stored for a missing id reads the same as no entry, so such ids call findViewById
        // again each time.
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private final void animateSelectedImage() {
        // x scales about the view's centre and y about the parent's middle, from 0.5 up to 1.25.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1.25f, 0.5f, 1.25f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f);
        // Each run lasts 1000 ms, and a repeat count of 1 plays it twice, about two seconds in
        // all.
        scaleAnimation.setDuration(1000);
        scaleAnimation.setRepeatCount(1);
        AnimationSet animationSet = new AnimationSet(false);
        // With no fill after, the view is drawn at its laid-out size once the set ends.
        animationSet.setFillEnabled(false);
        animationSet.addAnimation(scaleAnimation);
        ((ImageView) findCachedView(ResourceIds.ViewIds.iv_selected_img)).startAnimation(animationSet);
    }

    // Falls back to the stored bitmap when the view is too large to render.
    private final Bitmap createViewBitmap(View view) {
        try {
            // Sized to the view's current bounds. ARGB_8888 takes 4 bytes per pixel, so a
            // 1080x1920 view needs about 8.3 MB.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            return bitmap;
        } catch (OutOfMemoryError e) {
            return BitmapStore.getInstance().getSecondBitmap();
        }
    }

    private final Bitmap buildOverlayBitmap() {
        ConstraintLayout container = (ConstraintLayout) findCachedView(ResourceIds.ViewIds.image_container);
        // The container is captured as it is laid out when save is tapped.
        Bitmap containerBitmap = createViewBitmap(container);
        Bitmap bmOverlay = Bitmap.createBitmap(container.getWidth(), container.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // SRC_IN keeps a source pixel only where the destination already has alpha, scaled by that
        // alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        Canvas canvas = new Canvas(bmOverlay);
        // The first snapshot is drawn plainly and becomes the destination that the masked second
        // draw is clipped to.
        canvas.drawBitmap(containerBitmap, 0.0f, 0.0f, null);
        // If a capture falls back to the stored bitmap, that bitmap is drawn at its own size from
        // the origin into the container-sized canvas.
        canvas.drawBitmap(createViewBitmap(container), 0.0f, 0.0f, paint);
        return bmOverlay;
    }

    /**
     * Static entry point used by the save click listener; it only delegates to the private
     * builder.
     */
    public static final Bitmap captureEditedImage(EditorActivity editorActivity) {
        return editorActivity.buildOverlayBitmap();
    }
}
