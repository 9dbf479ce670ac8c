/*
 * Stand-in for the imgselector library (io.github.lijunguan): picks pictures through the system
 * picker (ImageSelectorActivity) and hands their file paths back to the calling activity's
 * onActivityResult, request code 4132, as the ArrayList<String> extra "selected_result". The
 * system picker draws its own screen, so the toolbar colour, grid columns, camera switch and
 * select model are taken and not used; the max count limits how many paths come back.
 */
package io.github.lijunguan.imgselector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ImageSelector {

    static final int REQUEST_SELECT_IMAGE = 4132;
    static final String SELECTED_RESULT = "selected_result";
    static final String EXTRA_MAX_COUNT = "max_count";

    private static ImageSelector instance;

    private int maxCount = 1;

    public static synchronized ImageSelector getInstance() {
        if (instance == null) {
            instance = new ImageSelector();
        }
        return instance;
    }

    public void setSelectModel(int model) {
    }

    public void setToolbarColor(int color) {
    }

    public void setShowCamera(boolean showCamera) {
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setGridColumns(int columns) {
    }

    /** context: the activity whose onActivityResult gets the paths. */
    public void startSelect(Context context) {
        Intent intent = new Intent(context, ImageSelectorActivity.class);
        intent.putExtra(EXTRA_MAX_COUNT, maxCount);
        ((Activity) context).startActivityForResult(intent, REQUEST_SELECT_IMAGE);
    }
}
