/*
 * Adds nothing to CircleImageView but its own name. The three constructors forward their
 * arguments, so it can be created in code or inflated from XML.
 */
package com.selnolin.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形图片（互动列表、讲师、会员页的头像），画法同 CircleImageView
 */
public class CircularImage extends CircleImageView {

    public CircularImage(Context context) {
        super(context);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
