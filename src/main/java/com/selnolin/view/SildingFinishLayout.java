/*
 * Moves this whole layout right by setting its translation while a separate touch view is dragged.
 * On release it either animates off to the right and then calls the listener, or animates back to
 * 0. setTouchView must be called for any of this to happen. downX and isSliding carry the drag
 * state between the events of one gesture.
 */
package com.selnolin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * 锁屏页的右滑关闭：在 touchView 上向右拖动时整个布局跟着手指移动，
 * 松手时超过宽度的三分之一就滑出并回调 onSildingFinish，否则滑回原位。
 */
public class SildingFinishLayout extends RelativeLayout implements View.OnTouchListener {
    private OnSildingFinishListener onSildingFinishListener;
    /**
     * Minimum rightward drag, in pixels scaled for this screen, before the layout starts to move.
     */
    private final int mTouchSlop;
    private float downX;
    private boolean isSliding;

    public SildingFinishLayout(Context context) {
        this(context, null);
    }

    public SildingFinishLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSildingFinishListener(OnSildingFinishListener onSildingFinishListener) {
        this.onSildingFinishListener = onSildingFinishListener;
    }

    public void setTouchView(View touchView) {
        touchView.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 用屏幕坐标：布局自己在移动，相对坐标会跟着变
        float dx = event.getRawX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                isSliding = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a rightward drag beyond the slop starts sliding; a short or leftward move
                // leaves the layout in place.
                if (!isSliding && dx > mTouchSlop) {
                    isSliding = true;
                }
                if (isSliding) {
                    // Follows the finger from the down point, clamped at 0 so the layout never
                    // moves left.
                    setTranslationX(Math.max(0, dx));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Finishes only on a real lift past a third of the width, for example 300 px on a
                // 900 px wide layout. A cancel always snaps back.
                if (isSliding && event.getActionMasked() == MotionEvent.ACTION_UP && getTranslationX() > getWidth() / 3f) {
                    animate().translationX(getWidth()).setDuration(200).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            if (onSildingFinishListener != null) {
                                onSildingFinishListener.onSildingFinish();
                            }
                        }
                    }).start();
                } else if (isSliding) {
                    animate().translationX(0).setDuration(200).start();
                }
                isSliding = false;
                break;
        }
        // Returning true consumes every event, so the touch view's own onTouchEvent never runs.
        return true;
    }

    public interface OnSildingFinishListener {
        void onSildingFinish();
    }
}
