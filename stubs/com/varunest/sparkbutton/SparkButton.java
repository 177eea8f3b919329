// Stand-in for the SparkButton library (not served).
package com.varunest.sparkbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class SparkButton extends ImageButton {
    private SparkEventListener listener;
    private boolean checked;

    public SparkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEventListener(SparkEventListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        checked = !checked;
        // Only animation-start fires here; the library also calls onEvent and onEventAnimationEnd.
        listener.onEventAnimationStart(this, checked);
        return super.performClick();
    }
}
