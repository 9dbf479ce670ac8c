/*
 * Shows a row of ImageViews in a ViewPager with a strip of dots over its bottom edge, and can turn
 * to the next page every CYCLE_DELAY ms. loadData builds the pages and the dots together, so
 * mImageViews and the children of mDots have the same count and order, and the adapter reads
 * mImageViews directly. A single Runnable on mHandler drives the cycle. startCycle always removes
 * it before it may post it again, so at most one step is ever pending. Touches, attach and detach
 * pause or resume that step.
 */
package com.selnolin.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图：ViewPager 里放 count 张 ImageView，图片由 LoadImageCallBack 加载，
 * 底部圆点标出当前页；自动轮播时每 3 秒翻到下一张，手指按住时暂停。
 */
public class ImageCycleView extends FrameLayout {
    /**
     * Pause between automatic page turns in milliseconds, counted again from each startCycle call.
     */
    private static final int CYCLE_DELAY = 3000;

    private final ViewPager mViewPager;
    private final LinearLayout mDots;
    /**
     * Pages in order: the list index is the page position, the adapter's count and the index given
     * to the click listener.
     */
    private final List<ImageView> mImageViews = new ArrayList<>();
    private OnPageClickListener mOnPageClickListener;
    private boolean mAutoCycle;
    private final Handler mHandler = new Handler();
    private final Runnable mCycleRunnable = new Runnable() {
        @Override
        public void run() {
            // Steps forward and wraps to the first page: with 3 pages, page 2 goes to (2 + 1) % 3
            // = 0. startCycle then reposts the step after checking its conditions again.
            mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mImageViews.size());
            startCycle();
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDots = new LinearLayout(context);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = PixValue.dip.valueOf(8);
        // Added after the pager, so the FrameLayout draws the dots on top of the pages.
        addView(mDots, dotsParams);

        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the ImageView itself, so an identity check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Returns the same ImageView instance for a position every time; new ones are
                // created only in loadData.
                ImageView iv = mImageViews.get(position);
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            // 重新 loadData 后旧的页面全部换掉
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the dots in step with both swipes and the cycle's setCurrentItem calls.
                showDot(position);
            }
        });
    }

    /**
     * 建 count 张图片页，每张交给 callBack 去加载图片
     */
    public void loadData(int count, LoadImageCallBack callBack) {
        // Clearing both lists first lets loadData be called again to replace all pages. With count
        // 0 the pager becomes empty and startCycle posts nothing.
        mImageViews.clear();
        mDots.removeAllViews();
        // Dot diameter. Each dot also gets half of it as margin on each side, so neighbouring dots
        // are one full diameter apart.
        int size = PixValue.dip.valueOf(6);
        for (int i = 0; i < count; i++) {
            // Per-iteration copy of i, so each page's click reports its own index.
            final int position = i;
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnPageClickListener != null) {
                        mOnPageClickListener.onClick(v, position);
                    }
                }
            });
            // The callback gets the view before it joins the pager, and must not be null when
            // count is above 0.
            callBack.loadAndDisplay(iv, i);
            mImageViews.add(iv);

            View dot = new View(getContext());
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(size, size);
            dotParams.leftMargin = size / 2;
            dotParams.rightMargin = size / 2;
            mDots.addView(dot, dotParams);
        }
        // Must run after mImageViews is filled, because the adapter takes its size and items from
        // that list.
        mViewPager.getAdapter().notifyDataSetChanged();
        mViewPager.setCurrentItem(0, false);
        // Called directly, since onPageSelected may not fire when the pager is already on item 0.
        showDot(0);
        startCycle();
    }

    /**
     * Turning it on takes effect only while attached and with two or more pages; turning it off
     * cancels the pending step.
     */
    public void setAutoCycle(boolean autoCycle) {
        mAutoCycle = autoCycle;
        startCycle();
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        mOnPageClickListener = listener;
    }

    private void showDot(int position) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            // The current dot is opaque white, the others white with alpha 0x80.
            circle.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            mDots.getChildAt(i).setBackground(circle);
        }
    }

    private void startCycle() {
        // Removing first keeps only one step pending, however often this is called.
        mHandler.removeCallbacks(mCycleRunnable);
        // Cycles only when enabled, when there are at least two pages (one page has nowhere to go,
        // and zero would make the modulo divide by zero), and when attached, since getWindowToken
        // is null otherwise.
        if (mAutoCycle && mImageViews.size() > 1 && getWindowToken() != null) {
            mHandler.postDelayed(mCycleRunnable, CYCLE_DELAY);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Pausing on the first finger down stops the page turning under the finger. Up or cancel
        // restarts the full delay, and the event is always passed on.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mHandler.removeCallbacks(mCycleRunnable);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            startCycle();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the cycle that startCycle would not post while detached.
        startCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        // A step still posted would keep the handler holding this view after it leaves the window.
        mHandler.removeCallbacks(mCycleRunnable);
        super.onDetachedFromWindow();
    }

    /**
     * Supplies each page's image, called once per page during loadData with the page index.
     */
    public interface LoadImageCallBack {
        void loadAndDisplay(ImageView iv, int position);
    }

    public interface OnPageClickListener {
        void onClick(View imageView, int position);
    }
}
