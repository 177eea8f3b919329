// Stand-in for the SparkButton library (not served).
package com.varunest.sparkbutton;

import android.widget.ImageView;

public interface SparkEventListener {
    void onEvent(ImageView button, boolean buttonState);

    void onEventAnimationEnd(ImageView button, boolean buttonState);

    void onEventAnimationStart(ImageView button, boolean buttonState);
}
