/*
 * Keeps one RadioButton checked among all those found, at any depth, in views added to this
 * layout. Each found button gets the shared mChildListener. When a button becomes checked, that
 * listener unchecks the button whose id is in mCheckedId, stores the new id and notifies the group
 * listener. mCheckedId is the only state and is resolved again through findViewById, so every
 * tracked button needs an id.
 */
package com.selnolin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 单选组：RadioButton 可以套在子布局里（首页底部的三个标签）。
 * 选中一个时取消上一个，并把新选中的 id 交给 OnCheckedChangeListener。
 */
public class NestRadioGroup extends LinearLayout {
    /**
     * Id of the checked button, or NO_ID before any is checked.
     */
    private int mCheckedId = View.NO_ID;
    // 取消上一个按钮时不再回调
    private boolean mProtectFromCheckedChange = false;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (mProtectFromCheckedChange || !isChecked) {
                return;
            }
            // Example: A (id 1) is checked and B (id 2) is tapped. A is unchecked without a
            // callback, mCheckedId becomes 2 and the group listener gets 2.
            if (mCheckedId != buttonView.getId()) {
                uncheckCurrent();
            }
            // 先记下新 id 再回调，回调里再点别的按钮也能正确切换
            mCheckedId = buttonView.getId();
            if (mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheckedChanged(NestRadioGroup.this, mCheckedId);
            }
        }
    };

    public NestRadioGroup(Context context) {
        super(context);
    }

    public NestRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        trackRadioButtons(child);
    }

    // 子布局加进来时已带着里面的按钮，逐层找出 RadioButton
    private void trackRadioButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            if (button.getId() == View.NO_ID) {
                // A button needs an id so that uncheckCurrent can find it later with findViewById.
                button.setId(View.generateViewId());
            }
            // A button that starts checked takes over without a callback. The earlier one is
            // unchecked, and this listener is attached only afterwards.
            if (button.isChecked()) {
                uncheckCurrent();
                mCheckedId = button.getId();
            }
            button.setOnCheckedChangeListener(mChildListener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                trackRadioButtons(group.getChildAt(i));
            }
        }
    }

    private void uncheckCurrent() {
        if (mCheckedId == View.NO_ID) {
            return;
        }
        View checked = findViewById(mCheckedId);
        if (checked instanceof RadioButton) {
            // The flag makes mChildListener ignore the uncheck event this call causes, and is
            // reset right after.
            mProtectFromCheckedChange = true;
            ((RadioButton) checked).setChecked(false);
            mProtectFromCheckedChange = false;
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(NestRadioGroup group, int checkedId);
    }
}
