/*
 * Adds no behaviour to EditText; its three constructors pass straight through, so it can be built
 * from code, from a layout, or with a style attribute.
 */
package com.selnolin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 留言、发表互动用的多行输入框
 */
public class XWEditText extends EditText {

    public XWEditText(Context context) {
        super(context);
    }

    public XWEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XWEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
