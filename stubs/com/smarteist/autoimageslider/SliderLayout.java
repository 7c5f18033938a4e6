// Stand-in for com.smarteist.autoimageslider.SliderLayout (AutoImageSlider library): shows its slides one at a
// time, moving to the next every scroll time (wrapping), with a row of indicator dots.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Slides change only on the timer, by switching which child is visible, with no swiping, unlike
 * the library's SliderLayout, which pages its slides in a ViewPager.
 */
public class SliderLayout extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            if (getChildCount() > 1) show((current + 1) % getChildCount());
            handler.postDelayed(this, scrollTimeInSec * 1000L);
        }
    };
    private int scrollTimeInSec = 2;
    private int current;

    public SliderLayout(Context context) {
        super(context);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds a slide; only the current slide (the first one at start) is VISIBLE, the others INVISIBLE. */
    public void addSliderView(DefaultSliderView sliderView) {
        addView(sliderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        sliderView.setVisibility(getChildCount() - 1 == current ? View.VISIBLE : View.INVISIBLE);
        if (getChildCount() == 1) startCycling();
        invalidate();
    }

    /** The dots are drawn without animation, so the choice changes nothing. */
    public void setIndicatorAnimation(IndicatorAnimations animation) {
    }

    public void setScrollTimeInSec(int time) {
        scrollTimeInSec = Math.max(1, time);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startCycling();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }

    private void startCycling() {
        handler.removeCallbacks(advance);
        handler.postDelayed(advance, scrollTimeInSec * 1000L);
    }

    private void show(int index) {
        current = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
        }
        invalidate();
    }

    /**
     * The indicator here is a row of plain white dots drawn over the slides, unlike the library,
     * which uses a separate animated page indicator view.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = getChildCount();
        if (count < 2) return;
        float density = getResources().getDisplayMetrics().density;
        float radius = 3 * density, gap = 12 * density;
        float x = (getWidth() - (count - 1) * gap) / 2f, y = getHeight() - 10 * density;
        for (int i = 0; i < count; i++) {
            dotPaint.setColor(i == current ? 0xFFFFFFFF : 0x80FFFFFF);
            canvas.drawCircle(x + i * gap, y, i == current ? radius * 1.4f : radius, dotPaint);
        }
    }
}
