/*
 * Erases parts of an image by drawing the finger's path into a transparent mask copy of the bitmap
 * held in BitmapStore, and shows that copy with an adjustable alpha. Each redraw replays the full
 * stroke path onto the mask and writes the mask back to BitmapStore. A preference flag turns touch
 * input on, and another flag skips one write-back.
 */
package evsano.kotlin.thetamobile.com.evsano.Classes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import com.thetamobile.background.eraser.R;

public class EraserView extends View {

    Context context;
    private Canvas maskCanvas = new Canvas();
    private Paint erasePaint = new Paint();
    private Paint cursorStrokePaint = new Paint();
    private Paint cursorFillPaint = new Paint();
    /**
     * This path is never reset, so it collects every stroke since the view was created and is
     * replayed on each draw.
     */
    private Path strokePath = new Path();
    Boolean showCursor = false;
    Boolean alphaChanged = false;
    Canvas drawCanvas;
    float touchX;
    float touchY;
    private Bitmap maskBitmap;
    Boolean isActive = false;
    Paint alphaPaint = new Paint();
    int alpha = 0;
    int strokeWidth = 10;
    Bitmap sourceBitmap;
    Paint extraPaint = new Paint();
    Path extraPath = new Path();

    public EraserView(Context context) {
        super(context);
        this.context = context;

        // BitmapStore must already hold a bitmap, because the mask is created at its size and
        // starts as a copy of it.
        sourceBitmap = BitmapStore.getInstance().getSecondBitmap();
        maskBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas(maskBitmap);
        maskCanvas.setBitmap(maskBitmap);
        maskCanvas.drawBitmap(sourceBitmap, 0, 0, null);

        initPaints();

    }


    void initPaints() {

        // With DST_IN, each destination pixel keeps its color and has its alpha multiplied by the
        // paint's alpha. Since that alpha is 0, the pixels under the stroke become fully
        // transparent.
        erasePaint.setAlpha(0x0);
        erasePaint.setAntiAlias(true);
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeWidth(strokeWidth);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        cursorStrokePaint.setColor(context.getResources().getColor(R.color.colorBlack));
        cursorStrokePaint.setStyle(Paint.Style.STROKE);
        cursorStrokePaint.setStrokeWidth(10);
        cursorFillPaint.setColor(context.getResources().getColor(R.color.colorBlack));
        cursorFillPaint.setStyle(Paint.Style.FILL);
    }


    public Bitmap getBitmap() {
        return maskBitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawCanvas = canvas;
        // An alpha-only change redraws the mask without replaying the path or writing the mask
        // back, and the flag is then cleared.
        if (alphaChanged) {
            canvas.drawBitmap(maskBitmap, 0, 0, alphaPaint);
            alphaChanged = false;
        } else {
            // The whole path is drawn again at the current stroke width. For example, after
            // setStroke(40), strokes first drawn at width 10 now erase a band 40 pixels wide.
            maskCanvas.drawPath(strokePath, erasePaint);
            canvas.drawBitmap(maskBitmap, 0, 0, alphaPaint);
            // When the external-changes flag is set, this draw skips writing the mask to
            // BitmapStore once and clears the flag.
            if (!PrefsManager.getInstance(context).getBoolean(AppConstants.externalChangesKey))
                BitmapStore.getInstance().setSecondBitmap(maskBitmap);
            else
                PrefsManager.getInstance(context).putBoolean(AppConstants.externalChangesKey, false);
        }

        if (showCursor) {
            // Draws a cursor at the last touch point: a ring with radius 75 and a filled dot with
            // radius 10.
            canvas.drawCircle(touchX, touchY, 75f, cursorStrokePaint);
            canvas.drawCircle(touchX, touchY, 10f, cursorFillPaint);
        }

        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();

        // Touches draw only while the flag is set
        if (PrefsManager.getInstance(context).getBoolean(AppConstants.removeStartKey)) {

            // Call the appropriate draw operation depending on the touch result
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    strokePath.moveTo(touchX, touchY);
                    this.touchX = event.getX();
                    this.touchY = event.getY();
                    showCursor = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    strokePath.lineTo(touchX, touchY);
                    this.touchX = event.getX();
                    this.touchY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    showCursor = false;
                    break;
                default:
                    // Other actions, such as a cancel, are not handled; they do not redraw and
                    // they return false.
                    return false;
            }

            invalidate(); // Redraw screen
            return true;

        } else {
            return false;
        }
    }


    /**
     * alphaPaint stays fully opaque until this is first called.
     */
    public void setAlpha(int alpha) {
        alphaChanged = true;
        this.alpha = alpha;
        alphaPaint.setAlpha(alpha);
        invalidate();
    }

    /**
     * Does not redraw the view; the new width takes effect, for the whole path, on the next draw.
     */
    public void setStroke(int s) {
        strokeWidth = s;
        erasePaint.setStrokeWidth(strokeWidth);
    }

}
