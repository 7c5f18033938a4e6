// Stand-in for com.smarteist.autoimageslider.DefaultSliderView (AutoImageSlider library): one image slide,
// itself the view that SliderLayout shows.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.widget.ImageView;

public class DefaultSliderView extends ImageView {
    public DefaultSliderView(Context context) {
        super(context);
    }

    public void setImageDrawable(int resId) {
        setImageResource(resId);
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        setScaleType(scaleType);
    }
}
