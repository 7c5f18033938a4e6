// Stand-in for com.smarteist.autoimageslider.IndicatorAnimations (AutoImageSlider library): indicator animation styles.
package com.smarteist.autoimageslider;

public enum IndicatorAnimations {
    THIN_WORM
}
