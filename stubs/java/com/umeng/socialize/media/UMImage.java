/* Stand-in for the Umeng share SDK's UMImage: the picture of a share, named by a drawable. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
