/*
 * Shows the strings from the "image_urls" extra as full-screen pages in a ViewPager whose views
 * are all built in code. Each page is an ImageView filled by Universal Image Loader, and a tap on
 * it finishes the activity. The bottom indicator is set once for the starting page and then
 * updated by the page listener.
 */
package yulanpic;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.view.PixValue;

/**
 * 图片预览：全屏左右翻看 "image_urls"（String[]）里的图片，从第 "image_index" 张开始，
 * 底部显示 当前/总数，点图片关闭。界面在代码里建，不用布局文件。
 */
public class ImagePagerActivity extends Activity {
    private static final String EXTRA_IMAGE_URLS = "image_urls";
    private static final String EXTRA_IMAGE_INDEX = "image_index";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra becomes an empty array, so getCount returns 0 and urls is never indexed.
        final String[] urls = getIntent().getStringArrayExtra(EXTRA_IMAGE_URLS) == null
                ? new String[0] : getIntent().getStringArrayExtra(EXTRA_IMAGE_URLS);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final TextView indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = PixValue.dip.valueOf(20);
        root.addView(indicator, params);
        setContentView(root);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The object that instantiateItem returns is the page view itself, so identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(ImagePagerActivity.this);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // Position is always below urls.length because getCount bounds it.
                ImageLoader.getInstance().displayImage(urls[position], iv);
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removed pages are discarded, so returning to a page builds a new ImageView and
                // asks the loader for the image again.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + urls.length);
            }
        });
        // Clamps the requested index into range. With 3 urls and index 7, min(7, 2) gives 2. A
        // negative index becomes 0. With no urls, min(x, -1) gives -1, and max(0, -1) gives 0.
        int index = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0), urls.length - 1));
        pager.setCurrentItem(index);
        // Set directly because, for index 0, the pager is already on that page and onPageSelected
        // does not fire; an empty list shows no text.
        indicator.setText(urls.length == 0 ? "" : (index + 1) + "/" + urls.length);
    }
}
