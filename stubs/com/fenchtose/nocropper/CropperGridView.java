// Stand-in for com.fenchtose.nocropper.CropperGridView (nocropper library): draws the square crop frame
// (the view's largest centred square) split 3x3 when the grid is on.
package com.fenchtose.nocropper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CropperGridView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showGrid;

    public CropperGridView(Context context) {
        this(context, null);
    }

    public CropperGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xCCFFFFFF);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setShowGrid(boolean showGrid) {
        this.showGrid = showGrid;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!showGrid) return;
        float side = Math.min(getWidth(), getHeight());
        float left = (getWidth() - side) / 2f, top = (getHeight() - side) / 2f;
        canvas.drawRect(left, top, left + side, top + side, paint);
        for (int i = 1; i < 3; i++) {
            float offset = side * i / 3f;
            canvas.drawLine(left + offset, top, left + offset, top + side, paint);
            canvas.drawLine(left, top + offset, left + side, top + offset, paint);
        }
    }
}
