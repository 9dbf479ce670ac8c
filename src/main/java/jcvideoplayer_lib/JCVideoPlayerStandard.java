/*
 * Adds a single-line title label at the top of the base player. setUp runs the base logic first
 * and then shows the first extra argument as the title.
 */
package jcvideoplayer_lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.selnolin.view.PixValue;

/**
 * 带标题的播放器：setUp 的第一个附加参数显示在左上角
 */
public class JCVideoPlayerStandard extends JCVideoPlayer {
    private final TextView titleView;

    public JCVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine();
        int margin = PixValue.dip.valueOf(8);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP);
        params.setMargins(margin, margin, margin, 0);
        addView(titleView, params);
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
        // A missing or null first argument clears the title. The title is updated even when the
        // base setUp returned early for the same URL.
        titleView.setText(objects.length > 0 && objects[0] != null ? objects[0].toString() : "");
    }
}
