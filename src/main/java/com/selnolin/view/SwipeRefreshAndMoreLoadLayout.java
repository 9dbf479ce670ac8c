/*
 * Adds nothing to SwipeRefreshLayout; its two constructors only pass through, so it can be built
 * from code or from a layout.
 */
package com.selnolin.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 下拉刷新布局（订阅课程页用它的下拉刷新）
 */
public class SwipeRefreshAndMoreLoadLayout extends SwipeRefreshLayout {

    public SwipeRefreshAndMoreLoadLayout(Context context) {
        super(context);
    }

    public SwipeRefreshAndMoreLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
