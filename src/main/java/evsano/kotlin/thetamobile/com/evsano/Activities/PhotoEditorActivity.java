/*
 * Runs a two-stage picture editor on the first bitmap held in BitmapStore. The picture is either
 * cropped first or, when the blender flag is set in PrefsManager, sent straight to the editor.
 * onCreate picks the stage and wires the back, next, crop and skip buttons; both paths end in
 * initEditor, which builds the PhotoEditor and wires the tool tabs. Tool results come back through
 * the listener methods and all act on the shared photoEditor field. Next saves the edited picture
 * into the third BitmapStore slot and opens PreviewActivity, while skip stores the uncropped first
 * bitmap there instead.
 */
package evsano.kotlin.thetamobile.com.evsano.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.fenchtose.nocropper.CropperCallback;
import com.fenchtose.nocropper.CropperGridView;
import com.fenchtose.nocropper.CropperView;
import com.mopub.mobileads.MoPubView;
import com.thetamobile.background.eraser.R;

import ja.burhanrashid52.photoeditor.OnPhotoEditorListener;
import ja.burhanrashid52.photoeditor.OnSaveBitmap;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.PhotoFilter;
import ja.burhanrashid52.photoeditor.ViewType;

import java.util.HashMap;

import evsano.kotlin.thetamobile.com.evsano.Classes.AdManager;
import evsano.kotlin.thetamobile.com.evsano.Classes.AppConstants;
import evsano.kotlin.thetamobile.com.evsano.Classes.BitmapStore;
import evsano.kotlin.thetamobile.com.evsano.Classes.FilterAdapter;
import evsano.kotlin.thetamobile.com.evsano.Classes.PrefsManager;
import evsano.kotlin.thetamobile.com.evsano.ResourceIds.ViewIds;
import evsano.kotlin.thetamobile.com.evsano.fragments.EmojiBottomSheet;
import evsano.kotlin.thetamobile.com.evsano.fragments.StickerBottomSheet;
import evsano.kotlin.thetamobile.com.evsano.fragments.TextEditorDialog;
import evsano.kotlin.thetamobile.com.evsano.listeners.FilterListener;
import evsano.kotlin.thetamobile.com.evsano.listeners.FrameListener;

public final class PhotoEditorActivity extends AppCompatActivity implements OnPhotoEditorListener, EmojiBottomSheet.EmojiSheetListener, StickerBottomSheet.StickerSheetListener, FilterListener, FrameListener {
    /**
     * Replaced by a fresh sheet on each sticker tap. The static getter and setter below let the
     * anonymous listeners reach this field.
     */
    private StickerBottomSheet stickerFragment;
    private EmojiBottomSheet emojiFragment;
    /**
     * Null until initEditor runs. The tool callbacks, undo, redo and saveImage all read it without
     * a check, so none of them may fire before the editor stage has been set up.
     */
    public PhotoEditor photoEditor;
    /**
     * Created once per activity in the instance initializer, so each run of initEditor attaches
     * the same adapter objects to their lists.
     */
    private final FilterAdapter filterAdapter;
    private final FilterAdapter frameAdapter;
    private String pendingText = "";
    /**
     * Raw map from Integer view id to View, created on first use by findCachedView.
     */
    private HashMap viewCache;

    /**
     * These static forwarders let the anonymous listeners call this activity's private methods and
     * fields. Each one passes straight through to its target.
     */
    public static final void onNextClicked(PhotoEditorActivity activity) {
        activity.saveImage();
    }

    /**
     * Forwards a bitmap to initEditor, the same entry point that onCropped and the blender path
     * use.
     */
    public static final void showCroppedEditor(PhotoEditorActivity activity, Bitmap bitmap) {
        activity.initEditor(bitmap);
    }

    public static final void setEmojiFragment(PhotoEditorActivity activity, EmojiBottomSheet emojiFragment) {
        activity.emojiFragment = emojiFragment;
    }

    public static final void setStickerFragment(PhotoEditorActivity activity, StickerBottomSheet stickerFragment) {
        activity.stickerFragment = stickerFragment;
    }

    public static final void startCropping(PhotoEditorActivity activity) {
        activity.setupCropper();
    }

    /**
     * Shows the given bitmap as the editor source and builds a fresh PhotoEditor around the same
     * PhotoEditorView. It then wires the tool lists and the tab, undo and redo buttons. Callers
     * must already have made editor_container visible.
     */
    private final void initEditor(Bitmap bitmap) {
        RequestOptions options = new RequestOptions();

        // fitCenter scales the whole bitmap to fit inside the view without cutting any of it off.
        // The loaded drawable replaces whatever the source image view showed before.
        RequestBuilder<Drawable> request = Glide.with(this).applyDefaultRequestOptions(options.fitCenter()).load(bitmap);
        PhotoEditorView editorView = (PhotoEditorView) this.findCachedView(ViewIds.photoEditorView);
        request.into(editorView.getSource());
        Context context = this;
        // Pinch-scalable text lets added text items be resized with two fingers.
        PhotoEditor editor = (new PhotoEditor.Builder(context, (PhotoEditorView) this.findCachedView(ViewIds.photoEditorView))).setPinchTextScalable(true).build();
        this.photoEditor = editor;
        // Later callbacks read the photoEditor field rather than this local, so they always reach
        // the editor built by the latest call.
        PhotoEditor currentEditor = photoEditor;

        // Registering this activity routes the editor's view events, including taps on existing
        // text, to the listener methods further down.
        currentEditor.setOnPhotoEditorListener((OnPhotoEditorListener) this);
        // Both tool lists scroll sideways. Each call replaces the layout managers, adapters and
        // click listeners set by an earlier call.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(ViewIds.rvFilterView);
        recyclerView.setLayoutManager((RecyclerView.LayoutManager) layoutManager);
        recyclerView = (RecyclerView) this.findCachedView(ViewIds.rvFilterView);
        recyclerView.setAdapter((RecyclerView.Adapter) filterAdapter);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView = (RecyclerView) this.findCachedView(ViewIds.rvframeView);
        recyclerView.setLayoutManager((RecyclerView.LayoutManager) layoutManager);
        recyclerView = (RecyclerView) this.findCachedView(ViewIds.rvframeView);
        recyclerView.setAdapter((RecyclerView.Adapter) frameAdapter);
        ((LinearLayout) this.findCachedView(ViewIds.btn_text)).setOnClickListener((OnClickListener) (new OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Text tab: it builds a text dialog, hides all three tool lists and marks only the
                // text tab as selected.
                PhotoEditorActivity activity = PhotoEditorActivity.this;
                // New text starts empty and white. Editing text that already exists goes through
                // onEditTextChangeListener instead.
                TextEditorDialog textEditorDialogFragment = TextEditorDialog.newInstance(activity, "", activity.getResources().getColor(R.color.white));
                textEditorDialogFragment.setTextEditorListener((TextEditorDialog.TextEditorListener) (new TextEditorDialog.TextEditorListener() {
                    @Override
                    public void onTextEntered(String inputText, int colorCode) {
                        PhotoEditorActivity owner = PhotoEditorActivity.this;
                        PhotoEditorView editorView = (PhotoEditorView) owner.findCachedView(ViewIds.photoEditorView);
                        // The entered text and colour go to editText with the editor view's root
                        // view, and then addText places them as a text item.
                        owner.getPhotoEditor().editText(editorView.getRootView(), inputText, colorCode);
                        owner.getPhotoEditor().addText(inputText, colorCode);
                    }
                }));
                // The text, sticker and emoji tabs hide every list, because their input comes from
                // a dialog or a bottom sheet.
                RecyclerView panel = (RecyclerView) PhotoEditorActivity.this.findCachedView(ViewIds.rvFilterView);
                panel.setVisibility(View.GONE);
                panel = (RecyclerView) PhotoEditorActivity.this.findCachedView(ViewIds.rvConstraintTools);
                panel.setVisibility(View.GONE);
                panel = (RecyclerView) PhotoEditorActivity.this.findCachedView(ViewIds.rvframeView);
                panel.setVisibility(View.GONE);
                // resetTabs greys every tab first. If the order were swapped, it would overwrite
                // the highlight set just below.
                PhotoEditorActivity.this.resetTabs();
                ImageView icon = (ImageView) PhotoEditorActivity.this.findCachedView(ViewIds.btn_text_icon);
                icon.setImageDrawable(PhotoEditorActivity.this.getResources().getDrawable(R.drawable.bg_changer_text_selected));
                TextView label = (TextView) PhotoEditorActivity.this.findCachedView(ViewIds.tv_text);
                label.setTextColor(PhotoEditorActivity.this.getResources().getColor(R.color.white));
            }
        } ));
        ((LinearLayout) this.findCachedView(ViewIds.btn_filters)).setOnClickListener((OnClickListener) (new OnClickListener() {
            @Override
            public final void onClick(View it) {
                RecyclerView panel = (RecyclerView) PhotoEditorActivity.this.findCachedView(ViewIds.rvFilterView);
                // Toggle: a tap while the filter list is VISIBLE hides it, and any other state,
                // GONE or INVISIBLE, shows it.
                if (panel.getVisibility() == View.VISIBLE) {
                    panel = (RecyclerView) PhotoEditorActivity.this.findCachedView(ViewIds.rvFilterView);
                    panel.setVisibility(View.GONE);
                } else {
                    panel = (RecyclerView) PhotoEditorActivity.this.findCachedView(ViewIds.rvFilterView);
                    panel.setVisibility(View.VISIBLE);
                }

                // The other two lists are hidden, so after this tap only the filter list can be
                // showing.
                panel = (RecyclerView) PhotoEditorActivity.this.findCachedView(ViewIds.rvConstraintTools);
                panel.setVisibility(View.GONE);
                panel = (RecyclerView) PhotoEditorActivity.this.findCachedView(ViewIds.rvframeView);
                panel.setVisibility(View.GONE);
                PhotoEditorActivity.this.resetTabs();
                ImageView icon = (ImageView) PhotoEditorActivity.this.findCachedView(ViewIds.btn_filters_icon);
                // Puts the _1 icon in place of the _0 one that resetTabs just set, and a white
                // label in place of the gray one.
                icon.setImageDrawable(PhotoEditorActivity.this.getResources().getDrawable(R.drawable.new_filter_effect_icon_1));
                TextView label = (TextView) PhotoEditorActivity.this.findCachedView(ViewIds.tv_filter);
                label.setTextColor(PhotoEditorActivity.this.getResources().getColor(R.color.white));
            }
        } ));
        ((LinearLayout) this.findCachedView(ViewIds.btn_stickers)).setOnClickListener((OnClickListener) (new OnClickListener() {
            @Override
            public final void onClick(View it) {
                // A new bottom sheet is made on each tap. It is stored before its listener is set,
                // so the getter calls below see this same sheet, and the sheet reports back to
                // this activity.
                PhotoEditorActivity.setStickerFragment(PhotoEditorActivity.this, new StickerBottomSheet());
                PhotoEditorActivity.getStickerFragment(PhotoEditorActivity.this).setStickerSheetListener(PhotoEditorActivity.this);
                StickerBottomSheet stickerBottomSheet = PhotoEditorActivity.getStickerFragment(PhotoEditorActivity.this);
                FragmentManager fragmentManager = PhotoEditorActivity.this.getSupportFragmentManager();
                stickerBottomSheet.show(fragmentManager, PhotoEditorActivity.getStickerFragment(PhotoEditorActivity.this).getTag());

                RecyclerView panel = (RecyclerView) PhotoEditorActivity.this.findCachedView(ViewIds.rvFilterView);
                panel.setVisibility(View.GONE);
                panel = (RecyclerView) PhotoEditorActivity.this.findCachedView(ViewIds.rvConstraintTools);
                panel.setVisibility(View.GONE);
                panel = (RecyclerView) PhotoEditorActivity.this.findCachedView(ViewIds.rvframeView);
                panel.setVisibility(View.GONE);
                PhotoEditorActivity.this.resetTabs();
                ImageView icon = (ImageView) PhotoEditorActivity.this.findCachedView(ViewIds.btn_stickers_icon);
                icon.setImageDrawable(PhotoEditorActivity.this.getResources().getDrawable(R.drawable.bg_changer_sticker_selected));
                TextView label = (TextView) PhotoEditorActivity.this.findCachedView(ViewIds.tv_stickers);
                label.setTextColor(PhotoEditorActivity.this.getResources().getColor(R.color.white));
            }
        } ));
        ((LinearLayout) this.findCachedView(ViewIds.btn_frames)).setOnClickListener((OnClickListener) (new OnClickListener() {
            @Override
            public final void onClick(View it) {
                RecyclerView panel = (RecyclerView) PhotoEditorActivity.this.findCachedView(ViewIds.rvframeView);
                // Same toggle as the filter tab, applied to the frame list.
                if (panel.getVisibility() == View.VISIBLE) {
                    panel = (RecyclerView) PhotoEditorActivity.this.findCachedView(ViewIds.rvframeView);
                    panel.setVisibility(View.GONE);
                } else {
                    panel = (RecyclerView) PhotoEditorActivity.this.findCachedView(ViewIds.rvframeView);
                    panel.setVisibility(View.VISIBLE);
                }

                panel = (RecyclerView) PhotoEditorActivity.this.findCachedView(ViewIds.rvFilterView);
                panel.setVisibility(View.GONE);
                panel = (RecyclerView) PhotoEditorActivity.this.findCachedView(ViewIds.rvConstraintTools);
                panel.setVisibility(View.GONE);
                PhotoEditorActivity.this.resetTabs();
                // The frames tab has no label to whiten, so its underline turns white instead.
                // resetTabs turns it transparent again.
                ImageView icon = (ImageView) PhotoEditorActivity.this.findCachedView(ViewIds.btn_frames_icon);
                icon.setImageDrawable(PhotoEditorActivity.this.getResources().getDrawable(R.drawable.new_frames_icon_1));
                ImageView underline = (ImageView) PhotoEditorActivity.this.findCachedView(ViewIds.btn_frames_underline);
                underline.setBackgroundColor(PhotoEditorActivity.this.getResources().getColor(R.color.white));
            }
        } ));
        ((LinearLayout) this.findCachedView(ViewIds.btn_emojis)).setOnClickListener((OnClickListener) (new OnClickListener() {
            @Override
            public final void onClick(View it) {
                // As with stickers, each tap builds a new emoji sheet and attaches this activity
                // as its listener.
                PhotoEditorActivity.setEmojiFragment(PhotoEditorActivity.this, new EmojiBottomSheet());
                PhotoEditorActivity.getEmojiFragment(PhotoEditorActivity.this).setEmojiSheetListener(PhotoEditorActivity.this);
                EmojiBottomSheet emojiBottomSheet = PhotoEditorActivity.getEmojiFragment(PhotoEditorActivity.this);
                FragmentManager fragmentManager = PhotoEditorActivity.this.getSupportFragmentManager();
                emojiBottomSheet.show(fragmentManager, PhotoEditorActivity.getEmojiFragment(PhotoEditorActivity.this).getTag());

                RecyclerView panel = (RecyclerView) PhotoEditorActivity.this.findCachedView(ViewIds.rvFilterView);
                panel.setVisibility(View.GONE);
                panel = (RecyclerView) PhotoEditorActivity.this.findCachedView(ViewIds.rvConstraintTools);
                panel.setVisibility(View.GONE);
                panel = (RecyclerView) PhotoEditorActivity.this.findCachedView(ViewIds.rvframeView);
                panel.setVisibility(View.GONE);
                PhotoEditorActivity.this.resetTabs();
                ImageView icon = (ImageView) PhotoEditorActivity.this.findCachedView(ViewIds.btn_emojis_icon);
                icon.setImageDrawable(PhotoEditorActivity.this.getResources().getDrawable(R.drawable.new_emoji_icon_1));
                TextView label = (TextView) PhotoEditorActivity.this.findCachedView(ViewIds.tv_emoji);
                label.setTextColor(PhotoEditorActivity.this.getResources().getColor(R.color.white));
            }
        } ));
        ((ImageView) this.findCachedView(ViewIds.iv_undo_p_editor)).setOnClickListener((OnClickListener) (new OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Undo and redo act on whichever PhotoEditor the latest initEditor built.
                PhotoEditorActivity.this.getPhotoEditor().undo();
            }
        } ));
        ((ImageView) this.findCachedView(ViewIds.iv_redo_p_editor)).setOnClickListener((OnClickListener) (new OnClickListener() {
            @Override
            public final void onClick(View it) {
                PhotoEditorActivity.this.getPhotoEditor().redo();
            }
        } ));
    }

    /**
     * Forwards to resetTabs for code that cannot call the private method.
     */
    public static final void resetToolTabs(PhotoEditorActivity activity) {
        activity.resetTabs();
    }

    public static final StickerBottomSheet getStickerFragment(PhotoEditorActivity activity) {
        StickerBottomSheet stickerBottomSheet = activity.stickerFragment;

        return stickerBottomSheet;
    }

    public static final EmojiBottomSheet getEmojiFragment(PhotoEditorActivity activity) {
        EmojiBottomSheet emojiBottomSheet = activity.emojiFragment;

        return emojiBottomSheet;
    }

    /**
     * Asks the cropper for the cropped bitmap. When it arrives, onCropped hides the crop stage,
     * shows the editor stage and the next button, and runs initEditor on the crop.
     */
    private final void setupCropper() {
        ((CropperView) this.findCachedView(ViewIds.iv_crop_photoeditor)).getCroppedBitmapAsync((CropperCallback) (new CropperCallback() {
            @Override
            public void onCropped(Bitmap bitmap) {
                ConstraintLayout container = (ConstraintLayout) PhotoEditorActivity.this.findCachedView(ViewIds.crop_container_photoeditor);
                container.setVisibility(View.GONE);
                container = (ConstraintLayout) PhotoEditorActivity.this.findCachedView(ViewIds.editor_container);
                container.setVisibility(View.VISIBLE);
                TextView nextButton = (TextView) PhotoEditorActivity.this.findCachedView(ViewIds.tv_next_p_editor);
                nextButton.setVisibility(View.VISIBLE);
                initEditor(bitmap);
            }
        } ));
        // Undo and redo are made visible here, at request time, not inside onCropped.
        ImageView historyButton = (ImageView) this.findCachedView(ViewIds.iv_redo_p_editor);
        historyButton.setVisibility(View.VISIBLE);
        historyButton = (ImageView) this.findCachedView(ViewIds.iv_undo_p_editor);
        historyButton.setVisibility(View.VISIBLE);
    }

    /**
     * Renders the edited picture to a bitmap and passes it on through the third BitmapStore slot.
     * It needs photoEditor, so it must only be reached after initEditor.
     */
    private final void saveImage() {
        PhotoEditor editor = this.photoEditor;

        editor.saveAsBitmap((OnSaveBitmap) (new OnSaveBitmap() {
            @Override
            public void onBitmapReady(Bitmap bitmap) {
                // A null bitmap shows a toast instead of opening the preview. In both cases the
                // activity then finishes.
                if (bitmap != null) {
                    BitmapStore.getInstance().setThirdBitmap(bitmap);
                    Intent intent = new Intent((Context) PhotoEditorActivity.this, PreviewActivity.class);

                    PhotoEditorActivity.this.startActivity(intent);
                } else {
                    Toast.makeText(PhotoEditorActivity.this, "Image not saved !!!", Toast.LENGTH_SHORT).show();
                }
                PhotoEditorActivity.this.finish();

            }

            @Override
            public void onFailure(Exception exception) {
                // On failure only a toast is shown, and unlike the onBitmapReady path the activity
                // stays open.
                Toast.makeText(PhotoEditorActivity.this, "Image not saved !!!", Toast.LENGTH_LONG).show();
            }
        } ));
        // Closes any open tool list and greys all tabs once the save has been requested.
        RecyclerView panel = (RecyclerView) this.findCachedView(ViewIds.rvFilterView);
        panel.setVisibility(View.GONE);
        panel = (RecyclerView) this.findCachedView(ViewIds.rvConstraintTools);
        panel.setVisibility(View.GONE);
        panel = (RecyclerView) this.findCachedView(ViewIds.rvframeView);
        panel.setVisibility(View.GONE);
        this.resetTabs();
    }

    /**
     * Puts every tab into its unselected look: _0 or unselected icons, gray labels and transparent
     * underlines. Every tab handler calls this before highlighting its own tab.
     */
    private final void resetTabs() {
        ImageView icon = (ImageView) this.findCachedView(ViewIds.btn_filters_icon);
        icon.setImageDrawable(this.getResources().getDrawable(R.drawable.new_filter_effect_icon_0));
        icon = (ImageView) this.findCachedView(ViewIds.btn_emojis_icon);
        icon.setImageDrawable(this.getResources().getDrawable(R.drawable.new_emoji_icon_0));
        icon = (ImageView) this.findCachedView(ViewIds.btn_stickers_icon);
        icon.setImageDrawable(this.getResources().getDrawable(R.drawable.bg_changer_sticker_unselected));
        icon = (ImageView) this.findCachedView(ViewIds.btn_text_icon);
        icon.setImageDrawable(this.getResources().getDrawable(R.drawable.bg_changer_text_unselected));
        icon = (ImageView) this.findCachedView(ViewIds.btn_frames_icon);
        icon.setImageDrawable(this.getResources().getDrawable(R.drawable.new_frames_icon_0));
        TextView label = (TextView) this.findCachedView(ViewIds.tv_filter);
        label.setTextColor(this.getResources().getColor(R.color.colorGray));
        label = (TextView) this.findCachedView(ViewIds.tv_stickers);
        label.setTextColor(this.getResources().getColor(R.color.colorGray));
        label = (TextView) this.findCachedView(ViewIds.tv_text);
        label.setTextColor(this.getResources().getColor(R.color.colorGray));
        label = (TextView) this.findCachedView(ViewIds.tv_emoji);
        label.setTextColor(this.getResources().getColor(R.color.colorGray));
        ImageView underline = (ImageView) this.findCachedView(ViewIds.btn_filters_underline);
        underline.setBackgroundColor(this.getResources().getColor(R.color.colorTransparent));
        underline = (ImageView) this.findCachedView(ViewIds.btn_emojis_underline);
        underline.setBackgroundColor(this.getResources().getColor(R.color.colorTransparent));
        underline = (ImageView) this.findCachedView(ViewIds.btn_frames_underline);
        underline.setBackgroundColor(this.getResources().getColor(R.color.colorTransparent));
        underline = (ImageView) this.findCachedView(ViewIds.btn_text_underline);
        underline.setBackgroundColor(this.getResources().getColor(R.color.colorTransparent));
        underline = (ImageView) this.findCachedView(ViewIds.btn_stickers_underline);
        underline.setBackgroundColor(this.getResources().getColor(R.color.colorTransparent));
    }

    /**
     * The listener methods with empty bodies exist only to satisfy OnPhotoEditorListener; the
     * editor's add, remove and drag events need no reaction here.
     */
    @Override
    public void onRemoveViewListener(int count) {
    }

    /**
     * This is the activity's own onBitmapReady, separate from the save callback in saveImage. It
     * lays the given bitmap over the photo as a new image item.
     */
    @Override
    public void onBitmapReady(Bitmap bitmap) {
        PhotoEditor editor = this.photoEditor;

        editor.addImage(bitmap);
    }

    @Override
    public void onEditTextChangeListener(final View rootView, String text, int colorCode) {
        // Null text is rejected with a NullPointerException before any dialog is built. The dialog
        // gets the tapped item's current text and colour, and the entered ones replace them.
        if (text == null) {
            throw new NullPointerException();
        }

        // rootView is final so the inner listener can pass that same tapped view to editText. This
        // changes the existing item in place instead of adding a new one.
        TextEditorDialog.newInstance(this, text, colorCode).setTextEditorListener(new TextEditorDialog.TextEditorListener() {
            @Override
            public void onTextEntered(String inputText, int colorCode) {
                PhotoEditorActivity.this.getPhotoEditor().editText(rootView, inputText, colorCode);
            }
        });
    }

    /**
     * Applies the chosen filter to the whole photo through the editor.
     */
    @Override
    public void onFilterSelected(PhotoFilter photoFilter) {
        PhotoEditor editor = this.photoEditor;

        editor.setFilterEffect(photoFilter);
    }

    @Override
    public void onStartViewChangeListener(ViewType item) {
    }

    @Override
    public void onAddViewListener(ViewType item, int pos) {
    }

    /**
     * Text handed in here is placed with addEmoji, not as a styled text item.
     */
    @Override
    public void onTextReady(String text) {
        PhotoEditor editor = this.photoEditor;

        editor.addEmoji(text);
    }

    /**
     * A chosen frame bitmap goes in as an image item, the same way onBitmapReady adds a bitmap.
     */
    @Override
    public void onFrameSelected(Bitmap bitmap) {
        PhotoEditor editor = this.photoEditor;

        editor.addImage(bitmap);
    }

    @Override
    public void onStopViewChangeListener(ViewType viewType) {
    }

    @Override
    public void onRemoveViewListener(ViewType item, int pos) {
    }

    // Looks views up once by id and reuses them afterwards.
    public View findCachedView(int viewId) {
        // A null result from findViewById is stored as well. Because get then returns null for it,
        // an id missing from the layout is looked up again on every call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // Ids are autoboxed to Integer keys in the raw map, so the same int always maps to the
        // same entry.
        View viewItem = (View)this.viewCache.get(viewId);
        if (viewItem == null) {
            viewItem = this.findViewById(viewId);
            this.viewCache.put(viewId, viewItem);
        }

        return viewItem;
    }

    /**
     * The up arrow acts like the back button. Returning true marks the navigation as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        this.onBackPressed();
        return true;
    }

    public final PhotoEditor getPhotoEditor() {
        PhotoEditor editor = this.photoEditor;

        return editor;
    }

    {
        // Instance initializer, run before onCreate. Both adapters get this activity for their
        // first two constructor arguments; the filter list gets true and the frame list gets
        // false.
        this.filterAdapter = new FilterAdapter(this, this, true);
        this.frameAdapter = new FilterAdapter(this, this, false);
    }

    /**
     * Shows the crop stage by default. It then either switches to the editor when the blender flag
     * is set or loads the first bitmap into the cropper. The banner is loaded on both paths.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_photo_editor);
        String activityName = PrefsManager.getInstance(this).getString("selected_activity");
        TextView textView = (TextView) this.findCachedView(ViewIds.tv_activity_name_p_editor);
        textView.setText((CharSequence) activityName);

        ConstraintLayout container = (ConstraintLayout) this.findCachedView(ViewIds.editor_container);
        container.setVisibility(View.GONE);
        container = (ConstraintLayout) this.findCachedView(ViewIds.crop_container_photoeditor);
        container.setVisibility(View.VISIBLE);

        // Read once here and used by both paths. The skip button reads BitmapStore again at the
        // time it is tapped.
        Bitmap firstBitmap = BitmapStore.getInstance().getFirstBitmap();
        ((ImageView) this.findCachedView(ViewIds.iv_back_p_editor)).setOnClickListener((OnClickListener) (new OnClickListener() {
            @Override
            public final void onClick(View it) {
                PhotoEditorActivity.this.finish();
            }
        } ));
        ((TextView) this.findCachedView(ViewIds.tv_next_p_editor)).setOnClickListener((OnClickListener) (new OnClickListener() {
            @Override
            public final void onClick(View it) {
                PhotoEditorActivity.onNextClicked(PhotoEditorActivity.this);
            }
        } ));
        ((LinearLayout) this.findCachedView(ViewIds.btn_crop)).setOnClickListener((OnClickListener) (new OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The pressed button gets the primary background before cropping is requested.
                LinearLayout button = (LinearLayout) PhotoEditorActivity.this.findCachedView(ViewIds.btn_crop);
                button.setBackground(PhotoEditorActivity.this.getResources().getDrawable(R.drawable.layout_bg_btns_primary));
                PhotoEditorActivity.startCropping(PhotoEditorActivity.this);
            }
        } ));
        ((LinearLayout) this.findCachedView(ViewIds.btn_skip)).setOnClickListener((OnClickListener) (new OnClickListener() {
            @Override
            public final void onClick(View it) {
                LinearLayout button = (LinearLayout) PhotoEditorActivity.this.findCachedView(ViewIds.btn_skip);
                button.setBackground(PhotoEditorActivity.this.getResources().getDrawable(R.drawable.layout_bg_btns_primary));
                // Skip bypasses cropping and editing. The uncropped first bitmap is stored in the
                // third slot, the same slot saveImage fills before opening PreviewActivity.
                BitmapStore.getInstance().setThirdBitmap(BitmapStore.getInstance().getFirstBitmap());
                Intent intent = new Intent((Context) PhotoEditorActivity.this, PreviewActivity.class);

                PhotoEditorActivity.this.startActivity(intent);
                PhotoEditorActivity.this.finish();
            }
        } ));
        // Coming from the blender the image goes straight to the editor; otherwise it is cropped first.
        if(PrefsManager.getInstance(this).getBoolean(AppConstants.fromBlenderKey)){
            // Mirrors what onCropped does after a crop: undo, redo and next appear, and the editor
            // container replaces the crop container before initEditor runs.
            ImageView historyButton = (ImageView) this.findCachedView(ViewIds.iv_redo_p_editor);
            historyButton.setVisibility(View.VISIBLE);
            historyButton = (ImageView) this.findCachedView(ViewIds.iv_undo_p_editor);
            historyButton.setVisibility(View.VISIBLE);
            textView = (TextView) this.findCachedView(ViewIds.tv_next_p_editor);
            textView.setVisibility(View.VISIBLE);
            ConstraintLayout layout = (ConstraintLayout) this.findCachedView(ViewIds.crop_container_photoeditor);
            layout.setVisibility(View.GONE);
            layout = (ConstraintLayout) this.findCachedView(ViewIds.editor_container);
            layout.setVisibility(View.VISIBLE);
            initEditor(firstBitmap);
        }
        else{
            // The interstitial call is made only on the crop path.
            AdManager.getInstance().showInterstitialIfReady();
            ((CropperView) this.findCachedView(ViewIds.iv_crop_photoeditor)).setImageBitmap(firstBitmap);
            // Child index 1 is checked with instanceof, so if the cropper holds something else
            // there, the grid setting is simply skipped.
            View cropChild = ((CropperView) this.findCachedView(ViewIds.iv_crop_photoeditor)).getChildAt(1);
            if (cropChild instanceof CropperGridView) {
                ((CropperGridView) cropChild).setShowGrid(true);
            }
        }

        // The banner goes into crop_banner whichever stage was chosen.
        AdManager.getInstance().loadBanner("", (MoPubView) this.findCachedView(ViewIds.crop_banner));
    }

    /**
     * The lifecycle overrides below add nothing beyond their super calls.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The home item finishes the activity directly, where onSupportNavigateUp goes through
     * onBackPressed. Any other item falls through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
