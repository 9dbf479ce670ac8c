/*
 * Sets up process-wide services when the app starts: the NoHttp client and its logger, the
 * Universal Image Loader singleton, and the Umeng share platforms. Other screens rely on these
 * before they run, such as NoHttp.createStringRequest and ImageLoader.getInstance().
 */
package com.selnolin.yunnongke;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.yolanda.nohttp.Logger;
import com.yolanda.nohttp.NoHttp;

public class TApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // NoHttp must be initialized with the application context before any request is created.
        NoHttp.initialize(this);
        Logger.setTag("Business_Loan");
        // Debug logging stays on, tagged as set on the line above.
        Logger.setDebug(true);

        //图片加载设置
        initImageLoader(TApplication.this);

        //第三方分享，微信
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");

        //QQzerone平台
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

        // Turns on the share SDK's debug output.
        com.umeng.socialize.Config.DEBUG = true;

        // Obtains the share API instance bound to this application context after the platform keys
        // above are registered.
        UMShareAPI.get(this);

        // Tells the share SDK to require authorization.
        com.umeng.socialize.Config.isNeedAuth = true;
    }

    /**
     * Static so it can be called with any Context. It configures the ImageLoader singleton once,
     * and images can only be displayed after init runs.
     */
    public static void initImageLoader(Context context) {
        // Loading, empty-URI and failure states all show the same mo_mybuy drawable. RGB_565
        // stores 2 bytes per pixel instead of 4, halving bitmap memory.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.mo_mybuy)  //设置图片加载过程中显示的图片
                .showImageForEmptyUri(R.drawable.mo_mybuy)  //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.mo_mybuy)  //设置图片加载或解码过程中发生错误显示的图片
                .considerExifParams(true)
                .cacheInMemory(true) //设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)  //设置下载的图片是否缓存在SD卡中
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)//设置图片以如何的编码方式显示
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // Three loader threads run at priority NORM_PRIORITY - 2 = 3. The memory cache holds 5 ×
        // 1024 × 1024 = 5,242,880 bytes and the disk cache 52,428,800 bytes. LIFO loads the most
        // recently requested image first, and the downloader waits 5,000 ms to connect and 30,000
        // ms to read.
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(5 * 1024 * 1024))	//设置缓存文件的最大值
                .memoryCacheSize(5 * 1024 * 1024)	//设置最大的缓存空间大小
                .diskCacheSize(50 * 1024 * 1024)	//设置sd卡缓存目录文件最大的大小
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(defaultOptions)
                .imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000)) // connectTimeout (5 s), readTimeout (30 s)超时时间
                .writeDebugLogs();

        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config.build());
    }

}
