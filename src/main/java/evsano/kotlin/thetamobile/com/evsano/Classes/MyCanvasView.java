/*
 * Records finger strokes as path and paint pairs and draws them over the view while the
 * is_cropping preference is true. onTouchEvent turns ACTION_DOWN, MOVE and UP into startStroke,
 * continueStroke and endStroke, which build the newest path in paths. onDraw replays every pair
 * and, while a finger is down, draws a ring marking the current point. undo and redo move the last
 * pair between paths and undonePaths, and each new stroke empties undonePaths. onSizeChanged
 * builds a bitmap the size of the view and a shader over it for shaderPaint.
 */
package evsano.kotlin.thetamobile.com.evsano.Classes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.Shader.TileMode;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.thetamobile.background.eraser.R;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public class MyCanvasView extends View {
    /**
     * True between ACTION_DOWN and ACTION_UP; onDraw draws the ring and dot only while it is set.
     */
    private boolean touching;
    private Bitmap mBitmap;
    private Canvas canvas;
    private Context mContext;
    private Path path;
    private Paint tpaint;
    /**
     * Centre of the touch ring: first the down point, then each point that continueStroke accepts.
     */
    private float startX;
    private float startY;
    private Paint paint;
    private Float startingOfTouchX;
    private Float startingOfTouchY;
    /**
     * Last accepted point of the current stroke; continueStroke measures movement from it and uses
     * it as the curve's control point.
     */
    private float mX;
    private float mY;
    /**
     * Minimum movement in pixels on either axis before a move extends the path; set to 4 in the
     * constructor.
     */
    private final float TOUCH_TOLERANCE;
    private Shader shader;
    private Paint shaderPaint;
    private Matrix mMatrix;
    private Paint outerRingPaint;
    private Paint innerDotPaint;
    /**
     * Strokes in draw order. Each pair holds the tpaint object in use when it was started, the
     * same object unless setMTpaint replaces it, so a change to that paint changes every stroke
     * sharing it at the next draw.
     */
    private final ArrayList<Pair<Path, Paint>> paths;
    /**
     * Strokes removed by undo, newest last; redo takes from the end.
     */
    private final ArrayList<Pair<Path, Paint>> undonePaths;
    /**
     * Width of new strokes. onTouchEvent also adds it to both touch coordinates; the default is 6.
     */
    private float stroke = 6.0F;

    public final void setStartingOfTouchX(Float startingOfTouchX) {
        this.startingOfTouchX = startingOfTouchX;
    }

    public final void setStartingOfTouchY(Float startingOfTouchY) {
        this.startingOfTouchY = startingOfTouchY;
    }

    public final void setStartX(float startX) {
        this.startX = startX;
    }

    public final void setStartY(float startY) {
        this.startY = startY;
    }

    public final float getStroke() {
        return this.stroke;
    }

    public final void setStroke(float stroke) {
        this.stroke = stroke;
    }

    public final void setTouch(boolean touching) {
        this.touching = touching;
    }

    /**
     * This function starts a new path with the starting x and y coordinates and adds a new path to the list of paths.
     *
     * @param x The x-coordinate of the point where the stroke starts
     * @param y The y-coordinate of the point at which the stroke starts
     */
    private final void startStroke(float x, float y) {
        // A new stroke drops the redo history, so redo works only right after undo.
        this.undonePaths.clear();
        this.mX = x;
        this.mY = y;
        this.startingOfTouchX = x;
        this.startingOfTouchY = y;
        this.startX = x;
        this.startY = y;
        this.tpaint.setAntiAlias(true);
        this.tpaint.setDither(true);
        // Below API 23 the color falls back to white.
        int color = VERSION.SDK_INT >= VERSION_CODES.M?this.getContext().getColor(R.color.colorPrimaryTranparent):Color.WHITE;
        // Setting the shared paint's color here also recolours earlier strokes that share it,
        // which reverses any useOpaqueColor change.
        this.tpaint.setColor(color);
        this.tpaint.setStyle(Style.STROKE);
        this.tpaint.setStrokeJoin(Join.ROUND);
        this.tpaint.setStrokeCap(Cap.ROUND);
        this.tpaint.setStrokeWidth(this.stroke);
        Path newPath = new Path();
        // The path begins 10 px above the point passed in. With the default stroke of 6, a touch
        // at (100, 200) arrives here as (106, 206), and the path starts at (106, 196).
        newPath.moveTo(x, y - 10.0F);
        this.paths.add(new Pair<>(newPath, this.tpaint));
        if(shaderPaint != null) {
            shaderPaint.setShader(this.shader);
        }
        if(mMatrix != null) {
            mMatrix.reset();
        }
        // For each new stroke the matrix is reset, then scaled 20 times about (100, 100).
        if(mMatrix != null) {
            this.mMatrix.postScale(20.0F, 20.0F, 100.0F, 100.0F);
        }
        if(shaderPaint != null && shaderPaint.getShader()!= null) {
            this.shaderPaint.getShader().setLocalMatrix(this.getMatrix());
        }
    }

    private final void continueStroke(float x, float y) {
        float dx = Math.abs(x - this.mX);
        float dy = Math.abs(y - this.mY);
        // When a move is shorter than TOUCH_TOLERANCE on both axes, it is ignored and mX and mY
        // stay put, so small moves add up until one axis reaches 4 px. An accepted move adds a
        // quadratic curve with the previous point as control and the midpoint as end: from mX =
        // 100 to x = 110 the curve ends at 105.
        if(dx >= this.TOUCH_TOLERANCE || dy >= this.TOUCH_TOLERANCE) {
            ((Path)((Pair<Path, Paint>)this.paths.get(this.paths.size() - 1)).getFirst()).quadTo(this.mX, this.mY, (x + this.mX) / 2.0F, (y + this.mY) / 2.0F);
            this.mX = x;
            this.mY = y;
            this.startX = x;
            this.startY = y;
        }
    }

    /**
     * Adds a straight line to the last accepted point and switches the shared paint to FILL, so
     * strokes sharing it draw filled until the next startStroke sets STROKE again. It expects a
     * stroke begun by startStroke; when paths is empty, get(-1) throws.
     */
    private final void endStroke() {
        ((Path)((Pair<Path, Paint>)this.paths.get(this.paths.size() - 1)).getFirst()).lineTo(this.mX, this.mY);
        ((Pair<Path, Paint>)this.paths.get(this.paths.size() - 1)).getSecond().setStyle(Style.FILL);
    }

    /**
     * Moves the newest stroke to undonePaths and redraws; when there are no strokes it shows a
     * toast instead.
     */
    public final void undo() {
        if(this.paths.size() > 0) {
            this.undonePaths.add(this.paths.remove(this.paths.size() - 1));
            this.invalidate();
        } else {
            Toast.makeText(this.getContext(), "Nothing to undo !!!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Puts the most recently undone stroke back at the end of paths; when the history is empty a
     * toast says so.
     */
    public final void redo() {
        if(this.undonePaths.size() > 0) {
            this.paths.add(this.undonePaths.remove(this.undonePaths.size() - 1));
            this.invalidate();
        } else {
            Toast.makeText(this.getContext(), "Nothing to redo !!!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Recolours the shared stroke paint, so strokes sharing it redraw opaque until the next
     * startStroke restores the translucent color.
     */
    public final void useOpaqueColor() {
        Paint strokePaint = this.tpaint;
        Context context = this.getContext();

        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        strokePaint.setColor(context.getResources().getColor(R.color.colorPrimaryOpaque));
        this.invalidate();
    }

    /**
     * Counts only strokes in paths; undone strokes do not count.
     */
    public final boolean hasStrokes() {
        return this.paths.size() > 0;
    }

    public final Paint getMTpaint() {
        return this.tpaint;
    }

    public final void setMTpaint( Paint tpaint) {
        Intrinsics.checkParameterIsNotNull(tpaint, "<set-?>");
        this.tpaint = tpaint;
    }

    public final Context getMContext() {
        return this.mContext;
    }

    public final float getStartX() {
        return this.startX;
    }

    public final float getStartY() {
        return this.startY;
    }

    public final Float getStartingOfTouchX() {
        return this.startingOfTouchX;
    }

    public final Float getStartingOfTouchY() {
        return this.startingOfTouchY;
    }

    public final float getMX() {
        return this.mX;
    }

    public final void setMX(float mX) {
        this.mX = mX;
    }

    public final float getMY() {
        return this.mY;
    }

    public final void setMY(float mY) {
        this.mY = mY;
    }

    public final Bitmap getMBitmap() {
        return this.mBitmap;
    }

    public final void setMBitmap(Bitmap mBitmap) {
        this.mBitmap = mBitmap;
    }

    public final void setMContext(Context mContext) {
        this.mContext = mContext;
    }

    public final Shader getShader() {
        return this.shader;
    }

    public final void setShader(Shader shader) {
        this.shader = shader;
    }

    public final Paint getShaderPaint() {
        return this.shaderPaint;
    }

    public final void setShaderPaint(Paint shaderPaint) {
        this.shaderPaint = shaderPaint;
    }

    public final Matrix getMMatrix() {
        return this.mMatrix;
    }

    public final void setMMatrix(Matrix mMatrix) {
        this.mMatrix = mMatrix;
    }

    @Override
    protected void onDraw( Canvas canvas) {
        super.onDraw(canvas);
        Iterator iterator = this.paths.iterator();

        while(iterator.hasNext()) {
            Pair touchPath = (Pair)iterator.next();
            Path strokePath = (Path)touchPath.getFirst();
            Paint strokePaint = (Paint)touchPath.getSecond();
            // A null canvas skips the strokes here but throws below when touching is set.
            if(canvas != null) {
                canvas.drawPath(strokePath, strokePaint);
            }
        }

        // Touch indicator: an outer ring with a dot at the current point.
        if(this.touching) {
            if (canvas == null) {
                Intrinsics.throwNpe();
            }

            // The ring has radius 50 with a 5 px black outline and the dot has radius 10, both
            // centred on startX and startY.
            canvas.drawCircle(this.startX, this.startY, 50.0F, this.outerRingPaint);
            canvas.drawCircle(this.startX, this.startY, 10.0F, this.innerDotPaint);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        try {
            // ARGB_8888 uses 4 bytes per pixel, so a 1080 × 1920 view needs about 8.3 MB. Only
            // OutOfMemoryError is caught; it is logged, and the earlier bitmap, canvas and shader
            // stay in place.
            this.mBitmap = Bitmap.createBitmap(w, h, Config.ARGB_8888);
            if (this.mBitmap == null) {
                Intrinsics.throwNpe();
            }

            this.canvas = new Canvas(this.mBitmap);
            if (this.mBitmap == null) {
                Intrinsics.throwNpe();
            }

            // CLAMP repeats the edge pixels outside the bitmap's bounds.
            this.shader = new BitmapShader(this.mBitmap, TileMode.CLAMP, TileMode.CLAMP);
            if(shaderPaint != null) {
                shaderPaint.setShader( this.shader);
            }

            if(mMatrix != null) {
                mMatrix.reset();
            }

            if(mMatrix != null) {
              // Scales 2 times about the last stroke point.
              mMatrix.postScale( 2.0F, 2.0F, this.mX, this.mY);
            }

            if(shaderPaint != null && shaderPaint.getShader() != null) {
                shaderPaint.getShader().setLocalMatrix( this.getMatrix());
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onTouchEvent( MotionEvent event) {
        // Drawing is only handled while cropping is active.
        if(PrefsManager.getInstance(this.mContext).getBoolean("is_cropping")) {

            if (event == null) {
                Intrinsics.throwNpe();
            }

            // Both coordinates are shifted by the stroke width before they are used.
            float x = event.getX() + this.stroke;
            float y = event.getY() + this.stroke;
            // getAction() is not masked, so multi-touch pointer events fall into default and are
            // consumed without drawing.
            switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.touching = true;
                    this.startStroke(x, y);
                    break;
                case MotionEvent.ACTION_UP:
                    // Returns right after requesting a redraw; touching is cleared first, so the
                    // ring is gone from that draw.
                    this.endStroke();
                    this.invalidate();
                    this.touching = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    this.continueStroke(x, y);
                    break;
                default:
                    return true;
            }

            this.invalidate();
            return true;
        } else {
            // Returning false leaves the event unconsumed for other handlers while cropping is
            // off.
            return false;
        }
    }

    private Paint tpaintInit() {
        return new Paint();
    }

    /**
     * attributeSet must be non-null, which holds when the view is inflated from XML.
     * AppConstants.appContext must be set before construction, or the constructor throws.
     */
    public MyCanvasView( Context context,  AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(attributeSet, "attributeSet");
        this.tpaint = tpaintInit();
        this.mContext = context;
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.paint = new Paint();
        if(this.paint != null) {
            this.paint.setAntiAlias(true);
        }

        if(this.paint != null) {
            this.paint.setDither(true);
        }

        // From API 23 paint takes the translucent primary color; below that it is white, the same
        // as the branch in startStroke.
        if(VERSION.SDK_INT >= VERSION_CODES.M) {
            if(this.paint == null) {
                Intrinsics.throwNpe();
            }

            if(context == null) {
                Intrinsics.throwNpe();
            }

            this.paint.setColor(context.getColor(R.color.colorPrimaryTranparent));
        } else if(this.paint == null) {
            Intrinsics.throwNpe();
        } else {
            this.paint.setColor(Color.WHITE);
        }

        if(this.paint != null) {
            this.paint.setStyle(Style.STROKE);
        }

        if(this.paint != null) {
            this.paint.setStrokeJoin(Join.ROUND);
        }

        if(this.paint != null) {
            this.paint.setStrokeCap(Cap.ROUND);
        }

        if(this.paint != null) {
            this.paint.setStrokeWidth(this.stroke);
        }

        this.canvas = new Canvas();
        this.path = new Path();
        this.shaderPaint = new Paint();
        this.mMatrix = new Matrix();
        this.outerRingPaint = new Paint();
        this.innerDotPaint = new Paint();

        if (AppConstants.appContext == null) {
            Intrinsics.throwNpe();
        }

        this.outerRingPaint.setColor(AppConstants.appContext.getResources().getColor(R.color.colorBlack));
        this.outerRingPaint.setStyle(Style.STROKE);
        this.outerRingPaint.setStrokeWidth(5.0F);
        Intrinsics.checkExpressionValueIsNotNull(AppConstants.appContext, "AppConstant.mContext");
        this.innerDotPaint.setColor(AppConstants.appContext.getResources().getColor(R.color.colorBlack));
        this.innerDotPaint.setStyle(Style.FILL);
        this.paths = new ArrayList();
        this.undonePaths = new ArrayList();
        this.TOUCH_TOLERANCE = 4.0F;
    }

}
