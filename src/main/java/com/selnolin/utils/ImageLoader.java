/*
 * Passes a URL and an ImageView straight to the shared Universal Image Loader instance with its
 * default options, so that library must be set up before the first call.
 */
package com.selnolin.utils;

import android.widget.ImageView;

/**
 * 按完整地址显示网络图片，交给 Universal Image Loader
 */
public class ImageLoader {

    public static void showImage(String url, ImageView imageView) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView);
    }
}
