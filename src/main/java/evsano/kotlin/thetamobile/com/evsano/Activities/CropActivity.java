/*
 * Lets the user mark an area of the picture held as BitmapStore's first bitmap, then either hands
 * the masked result to the editor or moves on to an eraser stage. onCreate shows that bitmap in
 * iv_mycanvasview under the MyCanvasView drawing layer and wires the buttons. The button listeners
 * are inner classes that share the activity's flags and its findViewCached lookup. The save button
 * drives the flow: with "Bg Change" selected it stores the masked bitmap as the second bitmap and
 * opens EditorActivity; otherwise the first press stores it and swaps the layout to an EraserView,
 * and later presses store the eraser's bitmap as the third bitmap and open PreviewActivity.
 * buildMaskedBitmap makes the mask by drawing the image view and the canvas view off screen and
 * keeping the image only where the canvas view has painted pixels.
 */
package evsano.kotlin.thetamobile.com.evsano.Activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mopub.mobileads.MoPubView;
import com.thetamobile.background.eraser.R;

import java.util.HashMap;

import evsano.kotlin.thetamobile.com.evsano.ResourceIds;
import evsano.kotlin.thetamobile.com.evsano.Classes.AdManager;
import evsano.kotlin.thetamobile.com.evsano.Classes.AppConstants;
import evsano.kotlin.thetamobile.com.evsano.Classes.BitmapStore;
import evsano.kotlin.thetamobile.com.evsano.Classes.EraserView;
import evsano.kotlin.thetamobile.com.evsano.Classes.MyCanvasView;
import evsano.kotlin.thetamobile.com.evsano.Classes.PrefsManager;

public final class CropActivity extends AppCompatActivity {
    /**
     * Tracks whether the brush size slider container is shown; BrushSizeClickListener reads it to
     * pick the direction of the toggle and sets it after each change.
     */
    private boolean brushSizeVisible;
    /**
     * Selection state of the brush offset button, read and flipped only by
     * BrushOffsetClickListener.
     */
    private boolean brushOffsetSelected;
    /**
     * False during the crop stage and set true by the save handler when it swaps in the
     * EraserView; from then on save takes the preview branch and undo and redo do nothing.
     */
    private boolean eraserActive;
    /**
     * Raw map from view id to the View found for it, created on first use by findViewCached.
     */
    private HashMap viewCache;

    /**
     * Drawing layer taken from the layout in onCreate; its strokes are the mask for the crop and
     * the target of undo and redo.
     */
    public MyCanvasView myCanvasView;
    /**
     * Null until the first eraser-stage save creates it; the stroke slider and the preview branch
     * of save both use it.
     */
    public EraserView myCustomView;

    
    /**
     * Toggles the slider container sb_container_crop and colours the brush size button primary
     * while it is shown and black while hidden, keeping brushSizeVisible in step so the next click
     * reverses the change.
     */
    final class BrushSizeClickListener implements View.OnClickListener {
        public final void onClick(View view) {
            if (CropActivity.this.isBrushSizeVisible()) {
                LinearLayout sb_container_crop = (LinearLayout) CropActivity.this.findViewCached(ResourceIds.ViewIds.sb_container_crop);
                sb_container_crop.setVisibility(View.GONE);
                LinearLayout btn_brush_size = (LinearLayout) CropActivity.this.findViewCached(ResourceIds.ViewIds.btn_brush_size);
                btn_brush_size.setBackground(CropActivity.this.getResources().getDrawable(R.drawable.layout_bg_btns_black));
                CropActivity.this.setBrushSizeVisible(false);
            } else {
                LinearLayout sb_container_crop = (LinearLayout) CropActivity.this.findViewCached(ResourceIds.ViewIds.sb_container_crop);
                sb_container_crop.setVisibility(View.VISIBLE);
                LinearLayout btn_brush_size = (LinearLayout) CropActivity.this.findViewCached(ResourceIds.ViewIds.btn_brush_size);
                btn_brush_size.setBackground(CropActivity.this.getResources().getDrawable(R.drawable.layout_bg_btns_primary));
                CropActivity.this.setBrushSizeVisible(true);
            }
        }
    }
    
    /**
     * Flips its own brushOffsetSelected flag, so it leaves the brush size button's state alone. It
     * only changes this button's background and never shows or hides sb_container_crop.
     */
    final class BrushOffsetClickListener implements View.OnClickListener {
        public final void onClick(View view) {
            if (CropActivity.this.brushOffsetSelected) {
                LinearLayout btn_brush_offset = (LinearLayout) CropActivity.this.findViewCached(ResourceIds.ViewIds.btn_brush_offset);
                btn_brush_offset.setBackground(CropActivity.this.getResources().getDrawable(R.drawable.layout_bg_btns_black));
                CropActivity.this.brushOffsetSelected = false;
            } else {
                LinearLayout btn_brush_offset = (LinearLayout) CropActivity.this.findViewCached(ResourceIds.ViewIds.btn_brush_offset);
                btn_brush_offset.setBackground(CropActivity.this.getResources().getDrawable(R.drawable.layout_bg_btns_primary));
                CropActivity.this.brushOffsetSelected = true;
            }
        }
    }

    
    /**
     * Keeps the crop-selection mode in the shared "is_cropping" preference rather than a field, so
     * the value is visible to anything reading PrefsManager; onCreate resets it to false, matching
     * the black button set there.
     */
    final class CropSelectionClickListener implements View.OnClickListener {
        public final void onClick(View view) {
            if (PrefsManager.getInstance((Context)CropActivity.this).getBoolean("is_cropping")) {
                PrefsManager.getInstance((Context)CropActivity.this).putBoolean("is_cropping", false);
                LinearLayout btn_crop_selection = (LinearLayout) findViewCached(ResourceIds.ViewIds.btn_crop_selection);
                btn_crop_selection.setBackground(getResources().getDrawable(R.drawable.layout_bg_btns_black));
            } else {
                PrefsManager.getInstance((Context)CropActivity.this).putBoolean("is_cropping", true);
                LinearLayout btn_crop_selection = (LinearLayout) findViewCached(ResourceIds.ViewIds.btn_crop_selection);
                btn_crop_selection.setBackground(getResources().getDrawable(R.drawable.layout_bg_btns_primary));
            }
        }
    }

    
    /**
     * Shows a one-button help dialog whose button only dismisses it.
     */
    final class HelpClickListener implements View.OnClickListener {
        public final void onClick(View view) {
            AlertDialog.Builder builder = new AlertDialog.Builder((Context)CropActivity.this);
            builder.setTitle((CharSequence)"Help")
                   .setMessage((CharSequence)"Select the size of the Brush to remove unwanted area of the Image.")
                   .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                       @Override
                       public void onClick(DialogInterface dialog, int which) {
                           dialog.dismiss();
                       }
                   }).show();
        }
    }

    
    /**
     * Only shows a toast until the canvas view reports strokes, so no mask is built from an empty
     * drawing.
     */
    final class SaveClickListener implements View.OnClickListener {
        public final void onClick(View view) {
            if (getMyCanvasView().hasStrokes()) {
                // Runs before any getCroppedBitmap call below, so the canvas view capture used as
                // the mask reflects whatever this call sets.
                getMyCanvasView().useOpaqueColor();
                // With "Bg Change" selected the masked bitmap goes straight to the editor and this
                // activity finishes, so the eraser stage is skipped.
                if ("Bg Change".equals(PrefsManager.getInstance(CropActivity.this).getString("selected_activity"))) {
                    BitmapStore instance = BitmapStore.getInstance();
                    instance.setSecondBitmap(CropActivity.getCroppedBitmap(CropActivity.this));
                    Intent intent = new Intent((Context) CropActivity.this, EditorActivity.class);
                    startActivity(intent);
                    finish();
                } else if (!isEraserActive()) {
                    // removeStartKey is cleared before the EraserView is built and set true only
                    // after the layout swap, bracketing the whole setup.
                    PrefsManager.getInstance((Context) CropActivity.this).putBoolean(AppConstants.removeStartKey, false);
                    setEraserActive(true);
                    BitmapStore instance3 = BitmapStore.getInstance();
                    // Storing the mask here puts it in BitmapStore before the EraserView below is
                    // constructed and added.
                    instance3.setSecondBitmap(CropActivity.getCroppedBitmap(CropActivity.this));
                    setMyCustomView(new EraserView((Context)CropActivity.this));
                    RelativeLayout relativeLayout = (RelativeLayout) CropActivity.this.findViewCached(ResourceIds.ViewIds.eraser_container);
                    // Index 0 places the eraser view beneath any other children of
                    // eraser_container.
                    relativeLayout.addView((View)getMyCustomView(), 0);
                    LinearLayout linearLayout = (LinearLayout) CropActivity.this.findViewCached(ResourceIds.ViewIds.btn_crop_selection);
                    // Hides the crop tools, the image and the drawing layer and shows the eraser
                    // container; undo and redo are hidden as well, matching their listeners
                    // ignoring clicks once eraserActive is true.
                    linearLayout.setVisibility(View.GONE);
                    LinearLayout linearLayout3 = (LinearLayout) CropActivity.this.findViewCached(ResourceIds.ViewIds.btn_brush_size);
                    linearLayout3.setVisibility(View.VISIBLE);
                    LinearLayout linearLayout5 = (LinearLayout) CropActivity.this.findViewCached(ResourceIds.ViewIds.sb_container_crop);
                    linearLayout5.setVisibility(View.GONE);
                    ImageView imageView = (ImageView) CropActivity.this.findViewCached(ResourceIds.ViewIds.iv_mycanvasview);
                    imageView.setVisibility(View.GONE);
                    MyCanvasView myCanvasView = (MyCanvasView) CropActivity.this.findViewCached(ResourceIds.ViewIds.my_canvas_view_crop);
                    myCanvasView.setVisibility(View.GONE);
                    RelativeLayout relativeLayout2 = (RelativeLayout) CropActivity.this.findViewCached(ResourceIds.ViewIds.eraser_container);
                    relativeLayout2.setVisibility(View.VISIBLE);
                    ImageView imageView2 = (ImageView) CropActivity.this.findViewCached(ResourceIds.ViewIds.iv_redo);
                    imageView2.setVisibility(View.GONE);
                    imageView2 = (ImageView) CropActivity.this.findViewCached(ResourceIds.ViewIds.iv_undo);
                    imageView2.setVisibility(View.GONE);
                    PrefsManager.getInstance((Context) CropActivity.this).putBoolean(AppConstants.removeStartKey, true);
                    // The title shows the stored selected_activity text.
                    CharSequence activityName = PrefsManager.getInstance(CropActivity.this).getString("selected_activity");
                    TextView textView2 = (TextView) CropActivity.this.findViewCached(ResourceIds.ViewIds.tv_activity_name_crop);
                    textView2.setText(activityName);
                    ImageView imageView5 = (ImageView) CropActivity.this.findViewCached(ResourceIds.ViewIds.iv_help);
                    imageView5.setVisibility(View.VISIBLE);
                 } else {
                    // Later saves in the eraser stage: the EraserView's bitmap becomes the third
                    // bitmap and PreviewActivity opens on top without finishing this one, so going
                    // back returns to the eraser stage.
                    BitmapStore instance = BitmapStore.getInstance();
                    instance.setThirdBitmap(CropActivity.this.getMyCustomView().getBitmap());
                    Intent intent = new Intent((Context) CropActivity.this, PreviewActivity.class);
                    startActivity(intent);
                }
            } else {
                Toast.makeText(CropActivity.this, "Select something on Image !!!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    
    /**
     * Closes the activity without storing anything.
     */
    final class BackClickListener implements View.OnClickListener {
        public final void onClick(View view) {
            CropActivity.this.finish();
        }
    }

    
    /**
     * Undo applies only to the canvas view strokes of the crop stage; once eraserActive is true
     * the click is ignored.
     */
    final class UndoClickListener implements View.OnClickListener {
        public final void onClick(View view) {
            boolean isEraserActive = CropActivity.this.isEraserActive();
            if (!isEraserActive) {
                CropActivity.this.getMyCanvasView().undo();
            }
        }
    }


    
    /**
     * Same guard as undo, applied to redo.
     */
    final class RedoClickListener implements View.OnClickListener {
        public final void onClick(View view) {
            boolean isEraserActive = CropActivity.this.isEraserActive();
            if (!isEraserActive) {
                CropActivity.this.getMyCanvasView().redo();
            }
        }
    }

    
    /**
     * Passes the slider progress straight to the EraserView as its stroke; it expects myCustomView
     * to be set, which only the eraser-stage save does.
     */
    final class StrokeChangeListener implements SeekBar.OnSeekBarChangeListener {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            CropActivity.this.getMyCustomView().setStroke(progress);
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
        
    }

    
    /**
     * Static entry that the save handler calls with the activity itself; it just delegates to
     * buildMaskedBitmap.
     */
    public static final Bitmap getCroppedBitmap(CropActivity activity) {
        return activity.buildMaskedBitmap();
    }

    // Keeps only the parts of the image that lie under what was drawn on the canvas view.
    private final Bitmap buildMaskedBitmap() {
        ImageView imageView = (ImageView) this.findViewCached(ResourceIds.ViewIds.iv_mycanvasview);
        // The image view drawn off screen is the destination layer and also the result returned if
        // a later allocation fails.
        Bitmap bitmap = captureView((View)imageView);
        
        try {
            ImageView sizeView = (ImageView) this.findViewCached(ResourceIds.ViewIds.iv_mycanvasview);
            Drawable sizeDrawable = sizeView.getDrawable();
            int width = sizeDrawable.getIntrinsicWidth();
            ImageView sizeView2 = (ImageView) this.findViewCached(ResourceIds.ViewIds.iv_mycanvasview);
            Drawable sizeDrawable2 = sizeView2.getDrawable();
            // Both captures and this bitmap take their size from the image drawable, so all three
            // line up pixel for pixel at origin 0,0.
            Bitmap createBitmap = Bitmap.createBitmap(width, sizeDrawable2.getMinimumHeight(), Bitmap.Config.ARGB_8888);
            Paint paint3 = new Paint();
            // DST_IN keeps the destination (the image) scaled by the source alpha (the strokes): a
            // pixel under a fully opaque stroke keeps its colour and alpha, a pixel with nothing
            // drawn over it becomes transparent, and an opaque pixel under a stroke of alpha 128
            // ends at about half alpha.
            paint3.setXfermode((Xfermode)(new PorterDuffXfermode(PorterDuff.Mode.DST_IN)));
            Canvas canvas3 = new Canvas(createBitmap);
            // The image must be drawn first with a null paint so it is the destination that the
            // mask then cuts.
            canvas3.drawBitmap(bitmap, 0F, 0F, null);
            MyCanvasView canvasView = this.myCanvasView;

            canvas3.drawBitmap(captureView((View)canvasView), 0F, 0F, paint3);
            ImageView scaleView = (ImageView) this.findViewCached(ResourceIds.ViewIds.iv_mycanvasview);
            Drawable drawable = scaleView.getDrawable();
            int scaledWidth = drawable.getIntrinsicWidth();
            ImageView scaleView2 = (ImageView) this.findViewCached(ResourceIds.ViewIds.iv_mycanvasview);
            Drawable drawable2 = scaleView2.getDrawable();
            // Resizes the result to the drawable's intrinsic width and height without filtering
            // the pixels.
            Bitmap bmOverlay = Bitmap.createScaledBitmap(createBitmap, scaledWidth, drawable2.getIntrinsicHeight(), false);
            createBitmap = bmOverlay;
            return createBitmap;
        } catch (OutOfMemoryError e) {
            return bitmap;
        }
    }

    /**
     * Renders any view into a new ARGB_8888 bitmap sized from the image drawable rather than from
     * the view, so every capture shares the image's dimensions.
     */
    public final Bitmap captureView(View view) {
        try {
            ImageView imageView = (ImageView) this.findViewCached(ResourceIds.ViewIds.iv_mycanvasview);
            Drawable drawable = imageView.getDrawable();
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getMinimumHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            BitmapStore.getInstance().setSecondBitmap(BitmapStore.getInstance().getFirstBitmap());
            return BitmapStore.getInstance().getSecondBitmap();
        }
    }

    
    public final void setMyCustomView(EraserView customView) {
        myCustomView = customView;
    }
    
    public final void setEraserActive(boolean b) {
        this.eraserActive = b;
    }
    
    public final void setBrushSizeVisible(boolean b) {
        this.brushSizeVisible = b;
    }
    
    /**
     * Looks a view up once and serves later calls for the same id from viewCache: the first call
     * with btn_brush_size runs findViewById and stores the view, and the second returns the stored
     * one. A null result is stored too, but since get then returns null the lookup repeats on the
     * next call.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
    
    public final MyCanvasView getMyCanvasView() {
        return this.myCanvasView;
    }

    public final boolean isEraserActive() {
        return this.eraserActive;
    }

    public final boolean isBrushSizeVisible() {
        return this.brushSizeVisible;
    }

    public final EraserView getMyCustomView() {
        return this.myCustomView;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_m_crop);
        // Resets the crop-selection preference so a value left from an earlier run cannot keep the
        // mode on while its button is drawn black.
        PrefsManager.getInstance(this).putBoolean("is_cropping", false);
        ImageView imageView = (ImageView) this.findViewCached(ResourceIds.ViewIds.iv_mycanvasview);
        // The image view shows BitmapStore's first bitmap, whose drawable is also the size
        // reference for every capture in buildMaskedBitmap and captureView.
        imageView.setImageBitmap(BitmapStore.getInstance().getFirstBitmap());
        MyCanvasView myCanvasView = (MyCanvasView) this.findViewCached(ResourceIds.ViewIds.my_canvas_view_crop);
        // myCanvasView is assigned here, before any click can arrive, because the save, undo and
        // redo handlers and buildMaskedBitmap all read it.
        this.myCanvasView = myCanvasView;
        LinearLayout linearLayout = (LinearLayout) this.findViewCached(ResourceIds.ViewIds.btn_brush_size);
        // All three tool buttons start black, which matches brushSizeVisible and
        // brushOffsetSelected being false and "is_cropping" having just been reset.
        linearLayout.setBackground(this.getResources().getDrawable(R.drawable.layout_bg_btns_black));
        LinearLayout btn_brush_offset = (LinearLayout) this.findViewCached(ResourceIds.ViewIds.btn_brush_offset);
        btn_brush_offset.setBackground(this.getResources().getDrawable(R.drawable.layout_bg_btns_black));
        LinearLayout btn_crop_selection = (LinearLayout) this.findViewCached(ResourceIds.ViewIds.btn_crop_selection);
        btn_crop_selection.setBackground(this.getResources().getDrawable(R.drawable.layout_bg_btns_black));
        ((LinearLayout)this.findViewCached(ResourceIds.ViewIds.btn_brush_size)).setOnClickListener(new BrushSizeClickListener());
        ((LinearLayout)this.findViewCached(ResourceIds.ViewIds.btn_brush_offset)).setOnClickListener(new BrushOffsetClickListener());
        ((LinearLayout)this.findViewCached(ResourceIds.ViewIds.btn_crop_selection)).setOnClickListener(new CropSelectionClickListener());
        ((ImageView)this.findViewCached(ResourceIds.ViewIds.iv_help)).setOnClickListener(new HelpClickListener());
        ((TextView)this.findViewCached(ResourceIds.ViewIds.tv_save)).setOnClickListener(new SaveClickListener());
        ((AppCompatSeekBar)this.findViewCached(ResourceIds.ViewIds.sb_stroke)).setOnSeekBarChangeListener(new StrokeChangeListener());
        ((ImageView)this.findViewCached(ResourceIds.ViewIds.iv_back_crop)).setOnClickListener(new BackClickListener());
        ((ImageView)this.findViewCached(ResourceIds.ViewIds.iv_undo)).setOnClickListener(new UndoClickListener());
        ((ImageView)this.findViewCached(ResourceIds.ViewIds.iv_redo)).setOnClickListener(new RedoClickListener());
        // The ad manager is initialised before the banner view in crop_banner is asked to load.
        AdManager.getInstance().init();
        AdManager.getInstance().loadBanner("", (MoPubView)this.findViewCached(ResourceIds.ViewIds.crop_banner));
    }

    /**
     * Each lifecycle override below only calls the superclass; all setup happens in onCreate.
     */
    protected void onResume() {
        super.onResume();
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    protected void onStart() {
        super.onStart();
    }

    protected void onStop() {
        super.onStop();
    }

    protected void onPause() {
        super.onPause();
    }

}
