/*
 * Shows one live course's detail: a cover image and a countdown to the start before the course
 * begins, or the video player for any other status. onCreate binds the views and resets shared
 * playback state in init, then requests the detail using the "id" extra. getData's callback picks
 * the layout by status. When the countdown reaches zero, the listener set in init calls getData
 * again, so the screen switches to the player once the server reports a new status.
 */
package com.selnolin.yunnongke;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.selnolin.demon.ZhiBoXQM;
import com.selnolin.utils.ImgDataUtil;
import com.selnolin.utils.Params;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import jcvideoplayer_lib.JCVideoPlayer;
import jcvideoplayer_lib.JCVideoPlayerStandard;
import jcvideoplayer_lib.PreferencesUtils;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class ZhiBoXQActivity extends AppCompatActivity {

    @BindView(R.id.tv_zbxq_title)
    TextView tvZbxqTitle;
    @BindView(R.id.tv_zbxq_starttime)
    TextView tvZbxqStarttime;
    @BindView(R.id.tv_zbxq_content)
    TextView tvZbxqContent;
    @BindView(R.id.videoplayer_zbxq)
    JCVideoPlayerStandard videoplayerZbxq;
    @BindView(R.id.tv_zbxq_time)
    CountdownView tvZbxqTime;
    @BindView(R.id.li_zbxq_yg)
    RelativeLayout liZbxqYg;
    @BindView(R.id.imv_zbxq_pic)
    ImageView imvZbxqPic;

    private Request<String> mRequest;
    /**
     * The last computed millisecond gap from getTimeDifference. Because it is a field, a failed
     * parse returns the previous value, which is 0 before any successful parse.
     */
    private long diff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_bo_xq);
        ButterKnife.bind(this);
        BaseActivity.AddPCXQActivity(this);

        init();
        getData();
    }

    //初始化方法
    private void init() {
        // Pauses the media player held in shared Params, if one exists, before this screen sets up
        // its own player.
        if (Params.player != null && Params.player.mediaPlayer != null) {
            Params.player.mediaPlayer.pause();
        }
        // Resets the stored "IsComeFull" value, the shared Params flags and the player's progress
        // saving, so state from an earlier player screen does not carry over.
        PreferencesUtils.putInt(this, "IsComeFull", 0);
        Params.Is_finishSk = 0;
        JCVideoPlayer.SAVE_PROGRESS = false;
        Params.Is_oneminutes = 0;

        tvZbxqTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                // Refetching when the countdown ends lets the server's updated status replace the
                // countdown with the player.
                getData();
            }
        });
    }

    public void getData() {

        mRequest = NoHttp.createStringRequest(HttpIP.ZhiBoXQ, Const.POST);
        // The token header comes from the stored "uid" preference, and the liveId comes from the
        // "id" extra set by the list screen.
        mRequest.addHeader("token", PreferencesUtils.getString(ZhiBoXQActivity.this, "uid"));
        mRequest.add("liveId", getIntent().getStringExtra("id"));
        CallServer.getRequestInstance().add(ZhiBoXQActivity.this, 0, mRequest, new CustomHttpListener(this, true, ZhiBoXQM.class) {

            @Override
            public void doWork(Object data, boolean isOne) {
                ZhiBoXQM model = (ZhiBoXQM) data;
                // Status 1 shows the cover and a countdown to the start time. Any other status
                // shows the player loaded with the Android link.
                if (model.getObject().getStatus() == 1) {
                    liZbxqYg.setVisibility(View.VISIBLE);
                    videoplayerZbxq.setVisibility(View.GONE);
                    tvZbxqStarttime.setText("开播时间：" + model.getObject().getStartTime());
                    tvZbxqStarttime.setTextColor(getResources().getColor(R.color.PeiOrangeColor));
                    // start takes milliseconds, so a start time 1 h 30 min away gives 5400000.
                    tvZbxqTime.start(getTimeDifference(model.getObject().getStartTime()));
                    videoplayerZbxq.setVisibility(View.GONE);
                    liZbxqYg.setVisibility(View.VISIBLE);
                    ImgDataUtil.loadLbImage(ZhiBoXQActivity.this, HttpIP.Base_IpIMage + model.getObject().getLiveCover(), imvZbxqPic);
                } else {
                    liZbxqYg.setVisibility(View.GONE);
                    videoplayerZbxq.setVisibility(View.VISIBLE);
                    tvZbxqStarttime.setTextColor(getResources().getColor(R.color.SeconedGray));
                    tvZbxqStarttime.setText("直播时间：" + model.getObject().getStartTime());
                    videoplayerZbxq.setVisibility(View.VISIBLE);
                    liZbxqYg.setVisibility(View.GONE);
                    videoplayerZbxq.setUp(model.getObject().getAndroidLink(), 0, "");
                }
                tvZbxqTitle.setText(model.getObject().getLiveTitle());
                tvZbxqContent.setText(model.getObject().getLiveIntro());
                // Only status 2 sets the shared Params.Is_Live flag, and onDestroy sets it back to
                // 0.
                if (model.getObject().getStatus() == 2) {
                    Params.Is_Live = 1;
                }

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }

    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.li_zbxq_back:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // If the video player consumes the back press, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases all players when the screen leaves the foreground, so playback does not carry
        // on behind other screens.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRequest != null) {
            // Cancels the most recent detail request, if one was made, before the live flag is
            // cleared.
            mRequest.cancel();
        }
        Params.Is_Live = 0;
    }

    /**
     * Returns the absolute gap in milliseconds between now and endTime, both read as yyyy-MM-dd
     * HH:mm:ss. The current time is formatted and reparsed, which drops its milliseconds, so
     * 10:00:00.750 against an endTime of 10:05:30 gives 330000. A time already past returns the
     * elapsed gap as a positive number.
     */
    public long getTimeDifference(String endTime) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        String timeNow = dateFormat.format(curDate); // 装换为String
        Date curDateStart = null, endDate = null;
        try {
            curDateStart = dateFormat.parse(timeNow);
            endDate = dateFormat.parse(endTime);

            diff = endDate.getTime() - curDateStart.getTime();// 差值为毫秒
            long days = diff / (1000 * 60 * 60 * 24);

            long hours = (diff / (1000 * 60 * 60) - days * 24);
            long minutes = ((diff / (1000 * 60)) - days * 24 * 60 - hours * 60);
            long seconds = (diff / 1000 - days * 24 * 60 * 60 - hours * 60 * 60 - minutes * 60);
            long millis = (diff - days * 24 * 60 * 60 * 1000 - hours * 60 * 60 * 1000 - minutes * 60 * 1000 - seconds * 1000);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        //返回的是毫秒值
        return Math.abs(diff);
    }
}
