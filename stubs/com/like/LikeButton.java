// Stand-in for the LikeButton library (not served).
package com.like;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class LikeButton extends Button {
    private OnLikeListener listener;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLiked(false);
    }

    public void setOnLikeListener(OnLikeListener listener) {
        this.listener = listener;
    }

    public void setLiked(Boolean liked) {
        setSelected(liked);
        // The text labels replace the library's heart icon; the real button shows no text.
        setText(liked ? "Liked" : "Like");
        setBackgroundColor(liked ? 0xFFF48FB1 : 0xFFE0E0E0);
    }

    @Override
    public boolean performClick() {
        setLiked(!isSelected());
        if (isSelected()) {
            listener.liked(this);
        } else {
            listener.unLiked(this);
        }
        return super.performClick();
    }
}
