/*
 * Wraps Universal Image Loader with display options built fresh for each call: one flat
 * placeholder, caching in memory and on disk, and RGB_565 decoding. Three entry points use these
 * options unchanged. The avatar entry switches to ARGB_8888 and crops each decoded bitmap to a
 * circle before display.
 */
package com.selnolin.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

/**
 * 网络图片加载（Universal Image Loader，TApplication 里初始化）。
 * url 是完整地址：调用处已拼好 HttpIP.Base_IpIMage。
 */
public class ImgDataUtil {

    private static DisplayImageOptions.Builder builder() {
        // One drawable serves all three states, so loading, missing and failed images look the
        // same.
        ColorDrawable empty = new ColorDrawable(Color.parseColor("#EEEEEE"));
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(empty)
                .showImageForEmptyUri(empty)
                .showImageOnFail(empty)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
    }

    // 列表里的普通图片
    public static void loadImage(Context context, String url, ImageView imageView) {
        // context is not used; the loader needs only the URL and the view.
        ImageLoader.getInstance().displayImage(url, imageView, builder().build());
    }

    // 轮播图、封面大图
    public static void loadLbImage(Context context, String url, ImageView imageView) {
        // Behaves exactly like loadImage.
        loadImage(context, url, imageView);
    }

    // 书的封面
    public static void loadBookImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    // 圆形图片（头像）
    public static void loadYuanImage(Context context, String url, ImageView imageView) {
        DisplayImageOptions options = builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .postProcessor(new BitmapProcessor() {
                    @Override
                    public Bitmap process(Bitmap bitmap) {
                        // toRoundBitmap ignores its uri argument, so null is passed.
                        return Utils.toRoundBitmap(bitmap, null);
                    }
                })
                .build();
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }
}
