/*
 * Runs a two-stage photo screen: the user first crops the image held as the first bitmap in
 * BitmapStore, then positions that cut-out over an optional background and adjusts it. startCrop
 * resizes the crop result to the intrinsic size of the hidden reference ImageView, stores it back
 * as the first bitmap, and swaps the crop container for the blend container. The seek bars
 * (opacity, edge blur, rotation, zoom) and the drag handler in onTouch all act on the foreground
 * ImageView. The background button round-trips through AssetsActivity, and onActivityResult shows
 * the second BitmapStore bitmap behind the foreground. Saving draws the blend container into a new
 * bitmap, stores it as the first bitmap and hands off to PhotoEditorActivity; the PrefsManager
 * flag removeStartKey, toggled by the eraser button, blocks the opacity and adjustment controls
 * while it is set.
 */
package evsano.kotlin.thetamobile.com.evsano.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.MaskFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fenchtose.nocropper.CropperView;
import com.fenchtose.nocropper.CropperCallback;
import com.fenchtose.nocropper.CropperGridView;
import com.mopub.mobileads.MoPubView;
import com.mopub.common.MoPub;
import com.thetamobile.background.eraser.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import evsano.kotlin.thetamobile.com.evsano.Classes.AdManager;
import evsano.kotlin.thetamobile.com.evsano.Classes.AppConstants;
import evsano.kotlin.thetamobile.com.evsano.Classes.BitmapStore;
import evsano.kotlin.thetamobile.com.evsano.Classes.PrefsManager;
import evsano.kotlin.thetamobile.com.evsano.ResourceIds.ViewIds;

public final class PhotoBlendActivity extends AppCompatActivity implements View.OnTouchListener {
    /**
     * Both fields read BitmapStore when the activity object is constructed, before onCreate, so
     * they hold whatever first bitmap the previous screen stored.
     */
    private Bitmap croppedBitmap = BitmapStore.getInstance().getFirstBitmap();
    private Bitmap bitmap = BitmapStore.getInstance().getFirstBitmap();

    private float dX, dY;
    private boolean isAdjustmentVisible = false;
    /**
     * rotation starts at 0 and is later computed as progress minus baseRotation, so a rotate-bar
     * progress of 180 means no rotation. zoomProgress 50 gives a scale of 0.75 once applyZoom
     * runs.
     */
    private int zoomProgress = 50, rotation, baseRotation = 180;
    private boolean hasBackgroundImage = false;
    /**
     * scale is recomputed from zoomProgress on every zoom change. lastScaleX and lastScaleY copy
     * it each time.
     */
    private float scale, lastScaleX, lastScaleY;

    private int m_radius = 0; //Initially there is no Blur in all sides
    private boolean isBlending = false; //Set while the drop shadow bitmap is being drawn

    /**
     * Raw map from boxed view id to View, created lazily by findCachedViewById.
     */
    private HashMap viewCache;

    /**
     * The capture must run while the blend container is laid out. finish() removes this screen
     * from the back stack, so pressing back in the editor does not return here.
     */
    public final void saveBlend() {

        Bitmap mBitmap = captureBlendContainer();
        BitmapStore.getInstance().setFirstBitmap(mBitmap);
        PrefsManager.getInstance(this).putBoolean(AppConstants.fromBlenderKey, true);
        startActivity(new Intent(this, PhotoEditorActivity.class));
        finish();
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Wires every control once, from onCreate. The listeners share the fields above and the
     * BitmapStore bitmaps, so their effects combine on the same foreground view.
     */
    private final void  initListeners() {
        ((ImageView)this.findCachedViewById(ViewIds.iv_foreground)).setOnTouchListener((View.OnTouchListener)this);


        ((AppCompatSeekBar)this.findCachedViewById(ViewIds.sb_opacity)).setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener)(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Opacity is ignored while eraser mode (removeStartKey) is on, so the bar can move
                // without changing the image.
                if (!PrefsManager.getInstance(PhotoBlendActivity.this).getBoolean(AppConstants.removeStartKey)) {

                    ImageView iv_foreground = (ImageView) findCachedViewById(ViewIds.iv_foreground);
                    Intrinsics.checkExpressionValueIsNotNull(iv_foreground, "iv_foreground");
                    // Progress is treated as a percentage, e.g. progress 75 gives alpha 0.75.
                    float alpha = (float) progress / 100;
                    iv_foreground.setAlpha(alpha);

                    Log.d("m_progress", String.valueOf(progress));
                    Log.d("m_alpha", String.valueOf(alpha));
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d("m_progress_end", String.valueOf(seekBar.getProgress()));
                Log.d("m_alpha_end", String.valueOf((float) seekBar.getProgress()/100));

            }
        }));

        ((AppCompatSeekBar)this.findCachedViewById(ViewIds.sb_drop_shadow)).setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener)(new SeekBar.OnSeekBarChangeListener() {
            // Every change rebuilds the foreground from the stored first bitmap rather than the
            // currently shown one, so repeated moves do not stack blur on blur.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setDropShadowRadius(progress);

                // Progress 0 would give a zero blur radius, which BlurMaskFilter rejects, so the
                // field is bumped to 1 before the shadow is built.
                if (getDropShadowRadius() == 0) m_radius = 1;
                // createShadowBitmap takes its Bitmap.Config from this.bitmap, so that field must
                // be non-null here. The result replaces it before being shown.
                setBitmap(createShadowBitmap(BitmapStore.getInstance().getFirstBitmap(),getDropShadowRadius()));
                ((ImageView)findCachedViewById(ViewIds.iv_foreground)).setImageBitmap(getBitmap());
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        }));


        ((AppCompatSeekBar)this.findCachedViewById(ViewIds.sb_blend_rotate)).setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener)(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Intrinsics.checkParameterIsNotNull(seekBar, "seekBar");
                // Only user drags update rotation; e.g. progress 270 gives 270 - 180 = 90 degrees.
                // Programmatic progress changes just reapply the previous angle.
                if (fromUser) {
                    rotation = progress - baseRotation;

                }

                rotateForeground();

            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                Intrinsics.checkParameterIsNotNull(seekBar, "seekBar");
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                Intrinsics.checkParameterIsNotNull(seekBar, "seekBar");
            }
        }));

        ((AppCompatSeekBar)this.findCachedViewById(ViewIds.sb_blend_zoom)).setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener)(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Intrinsics.checkParameterIsNotNull(seekBar, "seekBar");
                // As with rotation, only user changes update zoomProgress, but applyZoom runs
                // either way.
                if (fromUser) {
                    zoomProgress = progress;
                }

                applyZoom();

            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                Intrinsics.checkParameterIsNotNull(seekBar, "seekBar");
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                Intrinsics.checkParameterIsNotNull(seekBar, "seekBar");
            }
        }));


        ((ImageView)this.findCachedViewById(ViewIds.iv_back_blender)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                finish();
            }
        }));

        ((TextView)this.findCachedViewById(ViewIds.tv_save_blender)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                saveBlend();
            }
        }));

        ((ConstraintLayout)this.findCachedViewById(ViewIds.btn_crop_evsano)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            // Restyles the crop button as selected, then starts the async crop, which switches the
            // screen to blend mode when it completes.
            public final void onClick(View it) {
                ConstraintLayout tv_crop_blender = (ConstraintLayout)findCachedViewById(ViewIds.btn_crop_evsano);
                Intrinsics.checkExpressionValueIsNotNull(tv_crop_blender, "btn_crop_evsano");
                tv_crop_blender.setBackground((Drawable)getResources().getDrawable(R.drawable.layout_bg_btns_white));
                ((ImageView)findCachedViewById(ViewIds.iv_crop)).setImageDrawable((Drawable)getResources().getDrawable(R.drawable.new_crop_selected_icon));
                ((TextView)findCachedViewById(ViewIds.tv_crop)).setTextColor(getResources().getColor(R.color.colorPrimary));


                startCrop();
            }
        }));

        ((ConstraintLayout)this.findCachedViewById(ViewIds.btn_eraser_blender)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            // Toggles eraser mode through the shared removeStartKey flag and always closes the
            // seek bar panel first. While the flag is set, the opacity bar and the adjustment
            // button here do nothing.
            public final void onClick(View it) {
                LinearLayout sb_container = (LinearLayout)findCachedViewById(ViewIds.sb_container);
                Intrinsics.checkExpressionValueIsNotNull(sb_container, "sb_container");
                sb_container.setVisibility(View.GONE);
                setAdjustmentVisible(false);

                // Turning eraser mode on also resets the adjustment button to its unselected
                // background, since the panel was just hidden.
                if (PrefsManager.getInstance(PhotoBlendActivity.this).getBoolean(AppConstants.removeStartKey)) {
                    PrefsManager.getInstance(PhotoBlendActivity.this).putBoolean(AppConstants.removeStartKey, false);
                    ((ConstraintLayout)findCachedViewById(ViewIds.btn_eraser_blender)).setBackgroundResource(R.drawable.layout_bg_btns_black);
                }
                else {
                    PrefsManager.getInstance(AppConstants.appContext).putBoolean(AppConstants.removeStartKey, true);
                    ((ConstraintLayout)findCachedViewById(ViewIds.btn_eraser_blender)).setBackgroundResource(R.drawable.layout_bg_btns_dark_blue);
                    ((ConstraintLayout)findCachedViewById(ViewIds.btn_adjustment_blender)).setBackgroundResource(R.drawable.layout_bg_btns_black);

                }
            }
        }));

        ((ConstraintLayout)this.findCachedViewById(ViewIds.btn_background_blender)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                ((ConstraintLayout)findCachedViewById(ViewIds.btn_background_blender)).setBackgroundResource(R.drawable.layout_bg_btns_white);
                ((ImageView)findCachedViewById(ViewIds.iv_background_icon)).setImageDrawable((Drawable)getResources().getDrawable(R.drawable.new_bg_icon_unselected_blender));
                ((TextView)findCachedViewById(ViewIds.tv_background)).setTextColor(getResources().getColor(R.color.colorPrimary));

                // The backgroundImageKey flag is stored before launching AssetsActivity. The
                // result comes back through onActivityResult with backgroundRequestCode.
                Intent intent =  new Intent((Context) PhotoBlendActivity.this, AssetsActivity.class);
                    PrefsManager.getInstance((Context)PhotoBlendActivity.this).putBoolean(AppConstants.backgroundImageKey, true);
                    startActivityForResult(intent, AppConstants.backgroundRequestCode);

            }
        }));


        ((ConstraintLayout)this.findCachedViewById(ViewIds.btn_adjustment_blender)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                // Refuses to open the seek bar panel while eraser mode is on, so opacity and
                // transform edits cannot mix with erasing.
                if (PrefsManager.getInstance((Context)PhotoBlendActivity.this).getBoolean(AppConstants.removeStartKey)) {
                    Toast.makeText((Context)PhotoBlendActivity.this, (CharSequence)"Finish Erasing or disable it !!!", Toast.LENGTH_SHORT).show();
                    return;
                }
                else {
                    // Flips the panel between shown and hidden, keeping isAdjustmentVisible in
                    // step with its visibility.
                    if (!isAdjustmentVisible()) {
                        setAdjustmentVisible(true);
                        LinearLayout sb_container = (LinearLayout)findCachedViewById(ViewIds.sb_container);
                        Intrinsics.checkExpressionValueIsNotNull(sb_container, "sb_container");
                        sb_container.setVisibility(View.VISIBLE);
                        ((ConstraintLayout)findCachedViewById(ViewIds.btn_adjustment_blender)).setBackgroundResource(R.drawable.layout_bg_btns_white);
                        ((TextView)findCachedViewById(ViewIds.tv_adjustment)).setTextColor(getResources().getColor(R.color.colorPrimary));

                    }
                    else {
                        setAdjustmentVisible(false);
                        LinearLayout sb_container = (LinearLayout)findCachedViewById(ViewIds.sb_container);
                        Intrinsics.checkExpressionValueIsNotNull(sb_container, "sb_container");
                        sb_container.setVisibility(View.GONE);

                        ((ConstraintLayout)findCachedViewById(ViewIds.btn_adjustment_blender)).setBackgroundResource(R.drawable.layout_bg_btns_black);
                        ((ImageView)findCachedViewById(ViewIds.iv_adjustment)).setImageDrawable((Drawable)getResources().getDrawable(R.drawable.new_adjustment_icon));
                        ((TextView)findCachedViewById(ViewIds.tv_adjustment)).setTextColor(getResources().getColor(R.color.white));
                    }
                }
            }
        }));

    }

    private final void  rotateForeground() {
        ((ImageView)this.findCachedViewById(ViewIds.iv_foreground)).setRotation((float)this.rotation);
    }

    /**
     * Scales by separate x and y factors, so aspect ratio is not kept. For example, 1000x500 to
     * 500x500 uses factors 0.5 and 1.0.
     */
    public final Bitmap resizeBitmap(Bitmap bm, int newWidth, int newHeight) {
        Intrinsics.checkParameterIsNotNull(bm, "bm");
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = (float)newWidth / (float)width;
        float scaleHeight = (float)newHeight / (float)height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // filter false means no bilinear smoothing while scaling.
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        Intrinsics.checkExpressionValueIsNotNull(resizedBitmap, "resizedBitmap");
        return resizedBitmap;
    }

    /**
     * Hides the seek bar panel and the button bar before drawing. A ViewGroup skips GONE children
     * while drawing, so if either lies inside the container it stays out of the capture.
     */
    private final Bitmap captureBlendContainer() {
        LinearLayout sbContainer = (LinearLayout)this.findCachedViewById(ViewIds.sb_container);
        Intrinsics.checkExpressionValueIsNotNull(sbContainer, "sb_container");
        sbContainer.setVisibility(View.GONE);
        ConstraintLayout layout = (ConstraintLayout)this.findCachedViewById(ViewIds.blender_btns);
        Intrinsics.checkExpressionValueIsNotNull(layout, "blender_btns");
        layout.setVisibility(View.GONE);
        layout = (ConstraintLayout)this.findCachedViewById(ViewIds.blend_container);
        Intrinsics.checkExpressionValueIsNotNull(layout, "blend_container");
        int w = layout.getWidth();
        layout = (ConstraintLayout)this.findCachedViewById(ViewIds.blend_container);
        Intrinsics.checkExpressionValueIsNotNull(layout, "blend_container");
        // Uses the container's current laid-out size; createBitmap throws if the width or height
        // is zero, so this needs the blend container measured.
        Bitmap mBitmap = Bitmap.createBitmap(w, layout.getHeight(), Bitmap.Config.ARGB_8888);

        Intrinsics.checkExpressionValueIsNotNull(mBitmap, "Bitmap.createBitmap(blen\u2026 Bitmap.Config.ARGB_8888)");

        Canvas canvas = new Canvas(mBitmap);
        ConstraintLayout blendContainer = (ConstraintLayout)this.findCachedViewById(ViewIds.blend_container);
        // draw renders the container and its visible children (background, foreground with its
        // position, rotation, scale and alpha) into the new bitmap.
        blendContainer.draw(canvas);

        return mBitmap;
    }


    /**
     * Maps progress linearly to scale = progress/100 + 0.25, e.g. 0 gives 0.25, 50 gives 0.75 and
     * 100 gives 1.25. The same value is applied to both axes, so the foreground is never
     * stretched.
     */
    private final void  applyZoom() {
        this.scale = 0.01F * (float)this.zoomProgress;
        this.scale += 0.25F;
        ImageView foreground = (ImageView)this.findCachedViewById(ViewIds.iv_foreground);
        Intrinsics.checkExpressionValueIsNotNull(foreground, "iv_foreground");
        foreground.setScaleX(this.scale);
        foreground = (ImageView)this.findCachedViewById(ViewIds.iv_foreground);
        Intrinsics.checkExpressionValueIsNotNull(foreground, "iv_foreground");
        foreground.setScaleY(this.scale);
        this.lastScaleX = this.scale;
        this.lastScaleY = this.scale;
    }

    /**
     * Builds a copy of the image whose edges fade out. A blurred, filled rectangle inset by the
     * radius becomes an alpha mask, and the image is then drawn through it with SRC_IN.
     */
    public final Bitmap createShadowBitmap(Bitmap mBitmap, int m_radius) {
        isBlending = true;
        int outWidth = mBitmap.getWidth();
        int outHeight = mBitmap.getHeight();

        // The output has the source's size but the config of the currently shown bitmap, and
        // starts fully transparent.
        Bitmap blurredBitmap = Bitmap.createBitmap(outWidth, outHeight, this.bitmap.getConfig());

        Canvas canvas = new Canvas(blurredBitmap);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // NORMAL blur softens the rectangle's edge both inward and outward, so the mask ramps from
        // transparent at the border to opaque inside.
        paint.setMaskFilter((MaskFilter)(new BlurMaskFilter((float)m_radius, BlurMaskFilter.Blur.NORMAL)));

        Path rectPath = new Path();

        // Traces the rectangle inset by the radius on every side, e.g. a 400x300 bitmap with
        // radius 20 gives corners (20,20) and (380,280).
        rectPath.moveTo((float)m_radius, (float)m_radius);
        rectPath.lineTo((float)(canvas.getWidth() - m_radius), (float)m_radius);
        rectPath.lineTo((float)(canvas.getWidth() - m_radius), (float)(canvas.getHeight() - m_radius));
        rectPath.lineTo((float)m_radius, (float)(canvas.getHeight() - m_radius));
        rectPath.lineTo((float)m_radius, (float)m_radius);
        rectPath.close();
        canvas.drawPath(rectPath, paint);
        // SRC_IN keeps image pixels only where the mask already has alpha, scaled by it, so the
        // image fades toward its borders over roughly the radius.
        paint.setXfermode((Xfermode)(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN)));
        canvas.drawBitmap(mBitmap, 0.0F, 0.0F, paint);

        isBlending = false;



        return blurredBitmap;
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }


    public final Bitmap getCroppedBitmap() {
        return this.croppedBitmap;
    }

    public final void setCroppedBitmap(Bitmap croppedBitmap) {
        this.croppedBitmap = croppedBitmap;
    }

    public final boolean isAdjustmentVisible() {
        return this.isAdjustmentVisible;
    }

    public final void setAdjustmentVisible(boolean isAdjustmentVisible) {
        this.isAdjustmentVisible = isAdjustmentVisible;
    }

    public final int getDropShadowRadius() {
        return this.m_radius;
    }

    public final void setDropShadowRadius(int m_radius) {
        this.m_radius = m_radius;
    }

    /**
     * Starts in crop mode: the crop container is visible and the blend container and seek bar
     * panel are hidden until startCrop's callback swaps them.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_photo_blend);
        // Clears eraser mode so a flag left set by earlier use cannot block the opacity and
        // adjustment controls on entry.
        PrefsManager.getInstance((Context)this).putBoolean(AppConstants.removeStartKey, false);

        // The title text is whatever string PrefsManager holds under selected_activity.
        String selected_layout = PrefsManager.getInstance((Context)this).getString("selected_activity");
        TextView tv_activity_name_blender = (TextView)findCachedViewById(ViewIds.tv_activity_name_blender);
        Intrinsics.checkExpressionValueIsNotNull(tv_activity_name_blender, "tv_activity_name_blender");
        tv_activity_name_blender.setText((CharSequence)selected_layout);
        ConstraintLayout layout = (ConstraintLayout)this.findCachedViewById(ViewIds.crop_container);
        Intrinsics.checkExpressionValueIsNotNull(layout, "crop_container");
        layout.setVisibility(View.VISIBLE);
        layout = (ConstraintLayout)this.findCachedViewById(ViewIds.blend_container);
        Intrinsics.checkExpressionValueIsNotNull(layout, "blend_container");
        layout.setVisibility(View.GONE);
        LinearLayout sbContainer = (LinearLayout)this.findCachedViewById(ViewIds.sb_container);
        Intrinsics.checkExpressionValueIsNotNull(sbContainer, "sb_container");
        sbContainer.setVisibility(View.GONE);

        CropperView cropperView = (CropperView)this.findCachedViewById(ViewIds.iv_crop_photoblend);

        // The cropper and the hidden reference ImageView both get the bitmap read at construction.
        cropperView.setImageBitmap(this.bitmap);
        ImageView sizeReference = (ImageView)this.findCachedViewById(ViewIds.iv_for_height_width);

        // The reference view's drawable keeps the original bitmap's intrinsic size, which
        // startCrop and onActivityResult use as the resize target.
        sizeReference.setImageBitmap(this.bitmap);

        // The cropper's second child draws the crop grid
        View gridChild = cropperView.getChildAt(1);
        // The instanceof check leaves the grid untouched if the second child is some other view.
        if (gridChild instanceof CropperGridView) ((CropperGridView)gridChild).setShowGrid(true);


        // Listeners are attached after all views above are set up, and only once per activity
        // instance.
        this.initListeners();

        AdManager.getInstance().showInterstitial("", this);
        AdManager.getInstance().loadBanner("", (MoPubView)this.findCachedViewById(ViewIds.blender_banner));
    }

    protected void onStart() {


        super.onStart();
    }

    /**
     * MoPub.onStop is called before super.onStop.
     */
    protected void onStop() {
        MoPub.onStop(this);
        super.onStop();
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves like the back key. Returning true marks the event handled.
        this.onBackPressed();


        return true;
    }

    /**
     * getAction is not masked, so multi-touch values carrying a pointer index fall to default and
     * are not consumed.
     */
    public boolean onTouch(View view, MotionEvent event) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(event, "event");
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stores the offset between the view's position and the finger's screen position,
                // so the view keeps the same grab point while dragging. For example, view x 100
                // and raw x 250 give dX -150, so moving the finger to raw x 300 puts the view at x
                // 150.
                this.dX = view.getX() - event.getRawX();
                this.dY = view.getY() - event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                break;
            default:
                return false;
            // Case order does not matter in a Java switch, so MOVE is still matched before falling
            // to default.
            case MotionEvent.ACTION_MOVE:

                int viewId = view.getId();
                AppCompatImageView backgroundImage = (AppCompatImageView)this.findCachedViewById(ViewIds.iv_background_image);
                Intrinsics.checkExpressionValueIsNotNull(backgroundImage, "iv_background_image");
                // The background image is never moved by drags, even if it shares this listener.
                if (viewId != backgroundImage.getId()) {
                    // A zero-length animation moves the view at once to finger position plus the
                    // offset stored on DOWN.
                    view.animate().x(event.getRawX() + this.dX).y(event.getRawY() + this.dY).setDuration(0L).start();
                }
        }

        // Returning true from DOWN is what makes Android deliver the MOVE events that follow.
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        switch(item.getItemId()) {
            // The home (up) menu item finishes this screen. Other items go to the default
            // handling.
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public final void startCrop() {
        CropperView cropperView = (CropperView)this.findCachedViewById(ViewIds.iv_crop_photoblend);

        // The crop result arrives in a callback. Everything that depends on it, including the
        // switch to blend mode, happens inside.
        cropperView.getCroppedBitmapAsync((CropperCallback) (new CropperCallback () {
            public void onCropped(Bitmap bitmap) {
                setCroppedBitmap(bitmap);
                Bitmap croppedBitmap = getCroppedBitmap();
                Intrinsics.checkExpressionValueIsNotNull(croppedBitmap, "croppedBitmap");
                Bitmap resized = croppedBitmap;
                ImageView sizeReference = (ImageView)findCachedViewById(ViewIds.iv_for_height_width);
                Intrinsics.checkExpressionValueIsNotNull(sizeReference, "iv_for_height_width");
                Drawable widthDrawable = sizeReference.getDrawable();
                Intrinsics.checkExpressionValueIsNotNull(widthDrawable, "iv_for_height_width.drawable");
                int targetWidth = widthDrawable.getIntrinsicWidth();
                sizeReference = (ImageView)findCachedViewById(ViewIds.iv_for_height_width);
                Intrinsics.checkExpressionValueIsNotNull(sizeReference, "iv_for_height_width");
                Drawable heightDrawable = sizeReference.getDrawable();
                Intrinsics.checkExpressionValueIsNotNull(heightDrawable, "iv_for_height_width.drawable");
                // Stretches the crop back to the original's intrinsic size, so its aspect can
                // change. For example, a 600x600 crop of a 1200x800 original uses factors 2.0 and
                // 1.33 and becomes 1200x800.
                resized = resizeBitmap(resized, targetWidth, heightDrawable.getIntrinsicHeight());
                setCroppedBitmap(resized);
                // Overwrites the shared first bitmap, so later edge-blur rebuilds start from the
                // crop instead of the original.
                BitmapStore.getInstance().setFirstBitmap(getCroppedBitmap());
                ((ImageView)findCachedViewById(ViewIds.iv_foreground)).setImageBitmap(getCroppedBitmap());

                TextView tv_save_blender = (TextView)findCachedViewById(ViewIds.tv_save_blender);
                Intrinsics.checkExpressionValueIsNotNull(tv_save_blender, "tv_save_blender");
                tv_save_blender.setVisibility(View.VISIBLE);

                // Swaps modes: the blend container is shown and the crop container hidden, which
                // also gives captureBlendContainer a laid-out view to draw.
                ConstraintLayout container = (ConstraintLayout)findCachedViewById(ViewIds.blend_container);
                Intrinsics.checkExpressionValueIsNotNull(container, "blend_container");
                container.setVisibility(View.VISIBLE);
                container = (ConstraintLayout)findCachedViewById(ViewIds.crop_container);
                Intrinsics.checkExpressionValueIsNotNull(container, "crop_container");
                container.setVisibility(View.GONE);
            }

            }));
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        ((ConstraintLayout)findCachedViewById(ViewIds.btn_background_blender)).setBackgroundResource(R.drawable.layout_bg_btns_black);
        ((ImageView)findCachedViewById(ViewIds.iv_background_icon)).setImageDrawable((Drawable)getResources().getDrawable(R.drawable.new_bg_white_icon));
        ((TextView)findCachedViewById(ViewIds.tv_background)).setTextColor(getResources().getColor(R.color.white));


        // On any result other than RESULT_OK, the stored second bitmap is shown as-is, without
        // resizing and without changing visibility.
        if (resultCode != RESULT_OK) {
            AppCompatImageView bgView = (AppCompatImageView)findCachedViewById(ViewIds.iv_background_image);
            bgView.setImageBitmap(BitmapStore.getInstance().getSecondBitmap());
        }
        else {
            // A RESULT_OK with any other request code only resets the button styling above.
            if (requestCode == AppConstants.backgroundRequestCode) {

                // Resizes the chosen background to the original image's intrinsic size, so it
                // matches the cropped foreground, which was resized to the same size.
                BitmapStore.getInstance().setSecondBitmap(resizeBitmap(BitmapStore.getInstance().getSecondBitmap(),((ImageView)findCachedViewById(ViewIds.iv_for_height_width)).getDrawable().getIntrinsicWidth(),((ImageView)findCachedViewById(ViewIds.iv_for_height_width)).getDrawable().getIntrinsicHeight()));

                AppCompatImageView backgroundImage = (AppCompatImageView)this.findCachedViewById(ViewIds.iv_background_image);
                backgroundImage.setImageBitmap(BitmapStore.getInstance().getSecondBitmap());

                backgroundImage = (AppCompatImageView)this.findCachedViewById(ViewIds.iv_background_image);
                Intrinsics.checkExpressionValueIsNotNull(backgroundImage, "iv_background_image");
                backgroundImage.setVisibility(View.VISIBLE);

                // Records that a background has been applied.
                this.hasBackgroundImage = true;
            }
        }
    }

    public View findCachedViewById(int viewId) {
        // The map is created on first lookup, so calls made before any other setup still work.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A null from findViewById is also stored, but the get returns null again next time, so a
        // missing view is looked up again on each call.
        View view = (View)this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

}
