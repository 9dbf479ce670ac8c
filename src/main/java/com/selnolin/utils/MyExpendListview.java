/*
 * Gives the list a measure height of AT_MOST a very large value, so it sizes itself to all its
 * rows instead of scrolling. The three constructors only pass their arguments on, so the view can
 * be created in code or inflated from XML.
 */
package com.selnolin.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 放在 ScrollView 里的 ExpandableListView：按全部行的高度测量，不再自己滚动
 */
public class MyExpendListview extends ExpandableListView {

    public MyExpendListview(Context context) {
        super(context);
    }

    public MyExpendListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyExpendListview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two bits of a MeasureSpec hold its mode, so MAX_VALUE is shifted right by 2 to
        // keep the size out of them.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
