// Stand-in for ja.burhanrashid52.photoeditor.PhotoEditor (PhotoEditor library): adds, drags, undoes and redoes
// text, emoji and image views over a PhotoEditorView, filters its photo and saves the result as a bitmap.
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Added items here are bare TextView and ImageView children with no border or close button, unlike
 * the library, which wraps each added text, emoji or image in a framed layout with a delete icon.
 */
public class PhotoEditor {
    private final Context context;
    private final PhotoEditorView parentView;
    private final boolean pinchTextScalable;
    private final List<View> addedViews = new ArrayList<>();
    private final List<View> redoViews = new ArrayList<>();
    private final Map<View, ViewType> types = new HashMap<>();
    private OnPhotoEditorListener listener;
    private Bitmap original; // the photo before any filter
    private Bitmap filtered; // the last bitmap a filter put into the source

    private PhotoEditor(Builder builder) {
        context = builder.context;
        parentView = builder.parentView;
        pinchTextScalable = builder.pinchTextScalable;
    }

    public static class Builder {
        private final Context context;
        private final PhotoEditorView parentView;
        private boolean pinchTextScalable = true;

        public Builder(Context context, PhotoEditorView photoEditorView) {
            this.context = context;
            this.parentView = photoEditorView;
        }

        public Builder setPinchTextScalable(boolean pinchTextScalable) {
            this.pinchTextScalable = pinchTextScalable;
            return this;
        }

        public PhotoEditor build() {
            return new PhotoEditor(this);
        }
    }

    public void setOnPhotoEditorListener(OnPhotoEditorListener listener) {
        this.listener = listener;
    }

    public void addImage(Bitmap image) {
        ImageView view = new ImageView(context);
        view.setImageBitmap(image);
        addView(view, ViewType.IMAGE);
    }

    public void addText(String text, int colorCode) {
        TextView view = newTextView(text, 30);
        view.setTextColor(colorCode);
        addView(view, ViewType.TEXT);
    }

    public void addEmoji(String emoji) {
        addView(newTextView(emoji, 56), ViewType.EMOJI);
    }

    /** Changes a text view this editor added; any other view is left alone. */
    public void editText(View view, String inputText, int colorCode) {
        if (view instanceof TextView && addedViews.contains(view) && types.get(view) == ViewType.TEXT) {
            ((TextView) view).setText(inputText);
            ((TextView) view).setTextColor(colorCode);
        }
    }

    public boolean undo() {
        if (addedViews.isEmpty()) return false;
        View view = addedViews.remove(addedViews.size() - 1);
        parentView.removeView(view);
        redoViews.add(view);
        if (listener != null) {
            listener.onRemoveViewListener(types.get(view), addedViews.size());
            listener.onRemoveViewListener(addedViews.size());
        }
        return true;
    }

    public boolean redo() {
        if (redoViews.isEmpty()) return false;
        View view = redoViews.remove(redoViews.size() - 1);
        parentView.addView(view);
        addedViews.add(view);
        if (listener != null) listener.onAddViewListener(types.get(view), addedViews.size());
        return true;
    }

    /** Filters always start from the unfiltered photo, so they never stack; NONE restores it. */
    public void setFilterEffect(PhotoFilter filter) {
        // Filters here are colour matrices, bitmap transforms and per-pixel loops run on the
        // calling thread, so results only approximate the library's, which applies Android media
        // effects through OpenGL in its filter view.
        ImageView source = parentView.getSource();
        Drawable drawable = source.getDrawable();
        boolean showsFiltered = filtered != null && drawable instanceof BitmapDrawable
                && ((BitmapDrawable) drawable).getBitmap() == filtered;
        if (!showsFiltered) original = toBitmap(drawable, source);
        if (original == null) return;
        filtered = applyFilter(original, filter);
        source.setImageBitmap(filtered);
    }

    /** Draws the editor view (photo plus added views) into a new bitmap, synchronously. */
    public void saveAsBitmap(OnSaveBitmap onSaveBitmap) {
        // The callback runs before this method returns, on the calling thread, unlike the library,
        // which renders the result in a background task and then calls back.
        Bitmap result;
        try {
            if (parentView.getWidth() == 0 || parentView.getHeight() == 0) {
                Drawable drawable = parentView.getSource().getDrawable();
                if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                    throw new IllegalStateException("No photo to save");
                }
                int w = drawable.getIntrinsicWidth(), h = drawable.getIntrinsicHeight();
                parentView.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
                parentView.layout(0, 0, w, h);
            }
            result = Bitmap.createBitmap(parentView.getWidth(), parentView.getHeight(), Bitmap.Config.ARGB_8888);
            parentView.draw(new Canvas(result));
        } catch (Exception e) {
            onSaveBitmap.onFailure(e);
            return;
        }
        onSaveBitmap.onBitmapReady(result);
    }

    private TextView newTextView(String text, float sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private void addView(View view, ViewType type) {
        for (View undone : redoViews) types.remove(undone);
        redoViews.clear();
        types.put(view, type);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.setOnTouchListener(new DragListener());
        parentView.addView(view, params);
        addedViews.add(view);
        if (listener != null) listener.onAddViewListener(type, addedViews.size());
    }

    /** Drags a view with one finger, scales text and emoji with two, and reports a tap on text. */
    private class DragListener implements View.OnTouchListener {
        /**
         * Only dragging and pinch scaling are handled here, unlike the library's multi-touch
         * listener, which also rotates a view with two fingers.
         */
        private final int slop = ViewConfiguration.get(context).getScaledTouchSlop();
        private float offsetX, offsetY, downX, downY, startSpan, startScale;
        private boolean moved, pinching;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            ViewType type = types.get(view);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    offsetX = view.getX() - event.getRawX();
                    offsetY = view.getY() - event.getRawY();
                    downX = event.getRawX();
                    downY = event.getRawY();
                    moved = pinching = false;
                    if (listener != null) listener.onStartViewChangeListener(type);
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    pinching = pinchTextScalable && type != ViewType.IMAGE;
                    startSpan = span(view, event);
                    startScale = view.getScaleX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (pinching) {
                        if (event.getPointerCount() > 1 && startSpan > 0) {
                            float scale = startScale * span(view, event) / startSpan;
                            view.setScaleX(scale);
                            view.setScaleY(scale);
                            moved = true;
                        }
                    } else {
                        moved |= Math.abs(event.getRawX() - downX) > slop || Math.abs(event.getRawY() - downY) > slop;
                        view.setX(event.getRawX() + offsetX);
                        view.setY(event.getRawY() + offsetY);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (listener == null) break;
                    listener.onStopViewChangeListener(type);
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && !moved && type == ViewType.TEXT) {
                        TextView text = (TextView) view;
                        listener.onEditTextChangeListener(view, text.getText().toString(), text.getCurrentTextColor());
                    }
                    break;
                default:
                    break;
            }
            return true;
        }

        /** Distance between the first two fingers, in the parent's pixels. */
        private float span(View view, MotionEvent event) {
            if (event.getPointerCount() < 2) return 0;
            float dx = event.getX(0) - event.getX(1), dy = event.getY(0) - event.getY(1);
            return (float) Math.hypot(dx, dy) * view.getScaleX();
        }
    }

    private static Bitmap toBitmap(Drawable drawable, View view) {
        if (drawable == null) return null;
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : view.getWidth();
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : view.getHeight();
        if (w <= 0 || h <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Rect bounds = drawable.copyBounds();
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        drawable.setBounds(bounds);
        return bitmap;
    }

    private static Bitmap applyFilter(Bitmap src, PhotoFilter filter) {
        int w = src.getWidth(), h = src.getHeight();
        Matrix matrix = new Matrix();
        ColorMatrix cm = new ColorMatrix();
        boolean vignette = false;
        switch (filter) {
            case NONE:
                return src;
            case FISH_EYE:
            case GRAIN:
            case POSTERIZE:
            case SHARPEN:
                return pixelFilter(src, filter);
            case FLIP_HORIZONTAL:
                matrix.setScale(-1, 1);
                return Bitmap.createBitmap(src, 0, 0, w, h, matrix, true);
            case FLIP_VERTICAL:
                matrix.setScale(1, -1);
                return Bitmap.createBitmap(src, 0, 0, w, h, matrix, true);
            case ROTATE:
                matrix.setRotate(90);
                return Bitmap.createBitmap(src, 0, 0, w, h, matrix, true);
            case AUTO_FIX:
                cm.setSaturation(1.2f);
                cm.postConcat(linear(1.15f, -12));
                break;
            case BLACK_WHITE:
                cm.setSaturation(0);
                cm.postConcat(linear(2.5f, -190));
                break;
            case BRIGHTNESS:
                cm = linear(1f, 45);
                break;
            case CONTRAST:
                cm = linear(1.5f, -64);
                break;
            case CROSS_PROCESS:
                cm = new ColorMatrix(new float[] {1.25f, 0, 0, 0, -12, 0, 1.1f, 0, 0, 0, 0, 0, 0.75f, 0, 40, 0, 0, 0, 1, 0});
                break;
            case DOCUMENTARY:
                cm.setSaturation(0.25f);
                cm.postConcat(linear(1.2f, -20));
                break;
            case DUE_TONE: { // luminance mapped from a dark blue to a light orange
                float[] dark = {30, 20, 90}, light = {255, 210, 120}, a = new float[20];
                for (int c = 0; c < 3; c++) {
                    float k = (light[c] - dark[c]) / 255f;
                    a[c * 5] = 0.299f * k;
                    a[c * 5 + 1] = 0.587f * k;
                    a[c * 5 + 2] = 0.114f * k;
                    a[c * 5 + 4] = dark[c];
                }
                a[18] = 1;
                cm = new ColorMatrix(a);
                break;
            }
            case FILL_LIGHT:
                cm = linear(0.8f, 51);
                break;
            case GRAY_SCALE:
                cm.setSaturation(0);
                break;
            case LOMISH:
                cm.setSaturation(1.4f);
                cm.postConcat(linear(1.3f, -38));
                vignette = true;
                break;
            case NEGATIVE:
                cm = linear(-1f, 255);
                break;
            case SATURATE:
                cm.setSaturation(2f);
                break;
            case SEPIA:
                cm.setSaturation(0);
                cm.postConcat(new ColorMatrix(new float[] {1f, 0, 0, 0, 10, 0, 0.89f, 0, 0, 0, 0, 0, 0.71f, 0, 0, 0, 0, 0, 1, 0}));
                break;
            case TEMPERATURE:
                cm.setScale(1.15f, 1f, 0.8f, 1f);
                break;
            case TINT:
                cm.setScale(1.1f, 0.85f, 1.1f, 1f);
                break;
            case VIGNETTE:
                vignette = true;
                break;
            default:
                return src;
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        canvas.drawBitmap(src, 0, 0, paint);
        if (vignette) {
            Paint shade = new Paint();
            shade.setShader(new RadialGradient(w / 2f, h / 2f, (float) Math.hypot(w, h) / 2f,
                    new int[] {0, 0, 0xC0000000}, new float[] {0f, 0.55f, 1f}, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, w, h, shade);
        }
        return out;
    }

    /** out = scale * channel + offset on red, green and blue. */
    private static ColorMatrix linear(float scale, float offset) {
        return new ColorMatrix(new float[] {scale, 0, 0, 0, offset, 0, scale, 0, 0, offset, 0, 0, scale, 0, offset, 0, 0, 0, 1, 0});
    }

    private static Bitmap pixelFilter(Bitmap src, PhotoFilter filter) {
        int w = src.getWidth(), h = src.getHeight();
        int[] in = new int[w * h], out = new int[w * h];
        src.getPixels(in, 0, w, 0, 0, w, h);
        Random random = new Random(7);
        float cx = w / 2f, cy = h / 2f, radius = Math.min(cx, cy);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = in[y * w + x], q = p & 0xff000000;
                switch (filter) {
                    case FISH_EYE: { // inside the centred circle, sample nearer the centre (2x at the middle)
                        float dx = (x - cx) / radius, dy = (y - cy) / radius, d = (float) Math.hypot(dx, dy);
                        float s = d < 1 ? 0.5f + 0.5f * d : 1f;
                        int sx = Math.min(w - 1, Math.max(0, (int) (cx + dx * s * radius)));
                        int sy = Math.min(h - 1, Math.max(0, (int) (cy + dy * s * radius)));
                        q = in[sy * w + sx];
                        break;
                    }
                    case GRAIN: {
                        int n = random.nextInt(61) - 30;
                        for (int s = 0; s <= 16; s += 8) q |= clamp(channel(p, s) + n) << s;
                        break;
                    }
                    case POSTERIZE:
                        for (int s = 0; s <= 16; s += 8) q |= ((channel(p, s) >> 6) * 85) << s;
                        break;
                    default: { // SHARPEN: 5 * centre minus the four neighbours
                        int l = in[y * w + Math.max(x - 1, 0)], r = in[y * w + Math.min(x + 1, w - 1)];
                        int u = in[Math.max(y - 1, 0) * w + x], d = in[Math.min(y + 1, h - 1) * w + x];
                        for (int s = 0; s <= 16; s += 8) {
                            q |= clamp(5 * channel(p, s) - channel(l, s) - channel(r, s) - channel(u, s) - channel(d, s)) << s;
                        }
                        break;
                    }
                }
                out[y * w + x] = q;
            }
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, w, 0, 0, w, h);
        return result;
    }

    private static int channel(int pixel, int shift) {
        return (pixel >> shift) & 0xff;
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
