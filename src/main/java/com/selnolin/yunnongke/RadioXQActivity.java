/*
 * Shows one audio lesson. Its details are fetched by lesson id and shown as title, listener count,
 * HTML body and praise state. Its audio plays through a player kept in the shared Params fields,
 * so other screens see the same player and play flags. onCreate needs the extras id, id_index and
 * id_list, and init replaces any earlier player and starts a once-a-second timer that feeds the
 * time text through handler. Play taps need the fetched model, while previous, next and onResume
 * fetch another lesson and reset per-lesson state. Start, finish and leave events are reported to
 * the server, and sharing goes through the Umeng share API.
 */
package com.selnolin.yunnongke;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.selnolin.demon.CommonM;
import com.selnolin.demon.PlayingM;
import com.selnolin.demon.RadioXQM;
import com.selnolin.demon.TrainM;
import com.selnolin.demon.ZanM;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import jcvideoplayer_lib.JCUtils;

import music.Player;
import music.ScreenOffBroadcast;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

/*
 * 音频详情
 */

public class RadioXQActivity extends BaseActivity implements MediaPlayer.OnCompletionListener {
    /**
     * These views are filled by ButterKnife.bind in onCreate through the generated binding class,
     * so they are null before that call.
     */
    @BindView(R.id.tv_radioxq_num)
    TextView tvRadioxqNum;
    @BindView(R.id.imv_radio_play)
    ImageView imvRadioPlay;
    @BindView(R.id.music_progress)
    SeekBar musicProgress;
    @BindView(R.id.tv_radio_title)
    TextView tvRadioTitle;
    @BindView(R.id.tv_radio_nowtime)
    TextView tvRadioNowtime;
    @BindView(R.id.tv_radio_alltime)
    TextView tvRadioAlltime;
    @BindView(R.id.li_radio_before)
    LinearLayout liRadioBefore;
    @BindView(R.id.li_radio_after)
    LinearLayout liRadioAfter;
    @BindView(R.id.imv_radio_zan)
    ImageView imvRadioZan;
    @BindView(R.id.tv_radio_zannum)
    TextView tvRadioZannum;
    @BindView(R.id.web_radio_wg)
    WebView webRadioWg;
    /**
     * Holds either the animation drawable while playing or a still image when paused; stopadmin
     * works only while the animation is the current drawable.
     */
    @BindView(R.id.imv_radio_pic) //上面大图
    ImageView imvRadioPic;
    /**
     * Details of the current lesson. It is null until the first getData response and again after
     * moRadio, and a play tap does nothing while it is null.
     */
    private RadioXQM model;
    /**
     * Scheduled once in init and cancelled in onDestroy or at the end of the audio. A cancelled
     * java.util.Timer can never be scheduled again.
     */
    private Timer mTimer = new Timer();
    /**
     * One-based position in id_list. The id_index extra is zero-based, so an extra of "2" gives 3,
     * shown as 3/size in the title.
     */
    private int video_index;////播放次序
    /**
     * Set to 1 by onResume before its re-fetch so the response keeps the current progress bar and
     * time text. That response clears it back to 0.
     */
    private int fromLock;
    private AnimationDrawable animationDrawable;
    /**
     * Created lazily by registerScreenOffBroadcast; the unregister step skips it when it was never
     * created.
     */
    private ScreenOffBroadcast mScreenOffBroadcast;
    ////////////////////////////分享
    private UMShareListener umShareListener = new UMShareListener() {
        public void onStart(SHARE_MEDIA platform) {
            Toast.makeText(RadioXQActivity.this, " onStart", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(RadioXQActivity.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
            // The throwable may be null, so its message is read only when present.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(RadioXQActivity.this, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * 0 until the first play tap of the current lesson; after that, taps resume the prepared
     * player instead of loading the URL again. Reset by moRadio.
     */
    private int Isfirst;
    /**
     * Distinct from Isfirst by case only. It makes onCompletion handle the end of a lesson once,
     * until moRadio resets it.
     */
    private int IsFirst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio_xq);
        ButterKnife.bind(this);
        LayBack();
        id = getIntent().getStringExtra("id");
        id_index = getIntent().getStringExtra("id_index");
        id_list = getIntent().getStringArrayListExtra("id_list");
        // parseInt throws NumberFormatException when id_index is missing or not a number, so the
        // extra is required. For example, "0" gives 1.
        video_index = Integer.parseInt(id_index) + 1;
        ChangLayTitle("正在播放" + (video_index) + "/" + id_list.size());
        // init runs before getData so the new player and seek listener already exist when the
        // response arrives.
        init();
        getData(id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A one-shot flag: it is cleared by the first resume that sees it, so the paused look is
        // applied once per setting.
        if (Params.onpuse == 1) {
            Params.onpuse = 0;
            stopadmin();//停止播放动画
            imvRadioPlay.setBackgroundResource(R.drawable.radio_suspended);//暂停图片
        }
        // Runs only after a first load has set model and while a player exists. It re-fetches the
        // lesson at Params.Video_index, which can differ from the one shown, keeps progress
        // through fromLock, and takes back the completion listener that the lock screen set.
        if (Params.player != null && Params.player.mediaPlayer != null && model != null) {///在此请求接口，目的是为了切换请求的讲座id
            // Params.Video_index is zero-based; a value of 4 makes this screen show lesson 5.
            video_index = Params.Video_index + 1;
            fromLock = 1;
            Params.player.mediaPlayer.setOnCompletionListener(this);
            ChangLayTitle("正在播放" + (Params.Video_index + 1) + "/" + id_list.size());
            // id is updated too, so later praise and play reports use the re-fetched lesson. That
            // lesson comes from Params.List_Video, not from id_list.
            id = Params.List_Video.get(Params.Video_index).getId();
            getData(Params.List_Video.get(Params.Video_index).getId());// 播放的讲座Id
        }
    }

    private void registerScreenOffBroadcast() {
        if (mScreenOffBroadcast == null)
            mScreenOffBroadcast = new ScreenOffBroadcast(this);
        mScreenOffBroadcast.registerBroadcast();
    }

    private void unRegisterScreenOffBroadcast() {
        if (mScreenOffBroadcast != null) {
            mScreenOffBroadcast.unregisterBroadcast();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs after onCreate, so on the first start the player from init is kept. A new
        // one is made only if the shared player is null by then.
        if (Params.player == null) {
            Params.player = new Player(musicProgress);
        }
    }

    //创建刷新任务
    TimerTask timerTask = new TimerTask() {

        @Override
        public void run() {
            // Runs every second on the Timer's own thread from the moment init schedules it.
            // Params.player is read before the try block, so the shared player has to be set while
            // the timer runs.
            if (Params.player.mediaPlayer != null) {
                try {
                    // isPlaying can throw IllegalStateException in some MediaPlayer states; the
                    // catch below absorbs it, and the next tick tries again.
                    if (Params.player.mediaPlayer.isPlaying()) {///判断是否正在播放
                        Params.IsPlaying = 1;
                        // handler was created on the main thread, so the time update runs there.
                        handler.sendEmptyMessage(0);
                        // The views are changed on the UI thread, not on this timer's thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                staradmin();
                                imvRadioPlay.setBackgroundResource(R.drawable.radio_play);
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    };
    /**
     * Runs on the main thread for each tick that found the audio playing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //更新进度
            int duration = Params.player.mediaPlayer.getDuration();//总时间
            int nowposition = Params.player.mediaPlayer.getCurrentPosition();//当前时间
            // getDuration is not positive before the media is known, so the time text changes only
            // once it is.
            if (duration > 0) {
                tvRadioNowtime.setText(JCUtils.stringForTime(nowposition));
            }
            // At the end, for example when both position and duration are 180000 ms, the timer is
            // cancelled for good, and no further ticks run on this screen.
            if (duration == nowposition) {
                if (mTimer != null) {
                    mTimer.cancel();
                }
            }

        }
    };

    /**
     * Pausing the previous shared player first stops its audio before the reference is replaced.
     * Player.needxh is reset to 0 on the class.
     */
    public void init() {
        //初始化player
        if (Params.player != null) {
            Params.player.pause();
        }
        Params.player = new Player(musicProgress);
        Player.needxh = 0;
        //设置进度条
        musicProgress.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        Params.IsPlaying = 0;
        Params.player.mediaPlayer.setOnCompletionListener(this);
        // The delay of 0 makes the first tick run at once, with a period of 1000 ms. Scheduling
        // the same TimerTask twice throws IllegalStateException, so init must run only once per
        // screen.
        mTimer.schedule(timerTask, 0, 1000);

    }

    /**
     * Maps the bar's position to milliseconds in the audio; the player only seeks when the touch
     * ends.
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        int progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // 原本是(progress/seekBar.getMax())*player.mediaPlayer.getDuration()
            this.progress = Params.player.mediaPlayer.getDuration() * progress / seekBar.getMax();

            //获取当前时间
            int position = Params.player.mediaPlayer.getCurrentPosition();
            tvRadioNowtime.setText(JCUtils.stringForTime(position));

            int duration = Params.player.mediaPlayer.getDuration();
            tvRadioAlltime.setText(JCUtils.stringForTime(duration));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // seekTo()的参数是相对与影片时间的数字，而不是与seekBar.getMax()的相对数字

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Seeks to the last value computed in onProgressChanged.
            Params.player.mediaPlayer.seekTo(progress);
        }

    }

    /**
     * Sends a POST with the stored "uid" as the token header. CustomHttpListener parses the reply
     * into RadioXQM and passes it to doWork, which fills the views. Playback does not start here;
     * it waits for a play tap.
     */
    public void getData(String lid) {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.GBXQ, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("lessonId", lid);
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, RadioXQM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                model = (RadioXQM) data;
                tvRadioTitle.setText(model.getObject().getLessonTitle());//标题
                tvRadioxqNum.setText(model.getObject().getSumRead() + "人");//收听人数
                // The base URL makes relative links in the HTML body resolve against
                // HttpIP.Base_IpXX.
                webRadioWg.loadDataWithBaseURL(HttpIP.Base_IpXX, model.getObject().getDraft(), "text/html", "UTF-8", null);
                // A normal load resets the bar and time to the start, while a load from onResume
                // keeps them once and clears the flag.
                if (fromLock == 0) {
                    if (Params.player == null) {
                        Params.player = new Player(musicProgress);
                    }
                    musicProgress.setProgress(0);
                    tvRadioNowtime.setText("00:00");
                } else {
                    fromLock = 0;
                }
                // Only a value of 1 shows the praised icon; any other value shows the plain one.
                if (model.getObject().getIfPraise() == 1) {
                    imvRadioZan.setBackgroundResource(R.drawable.radio_zan_pre);
                } else {
                    imvRadioZan.setBackgroundResource(R.drawable.radio_zan);
                }
                tvRadioZannum.setText("" + model.getObject().getPraiseCount());//点赞数
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }

    /**
     * Sends the current id with a fixed type value. The reply alone sets the icon and count, so
     * the praise state is not kept locally between taps.
     */
    public void getZanData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Zan, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("targetId", id);
        mRequest.add("type", "4");
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ZanM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                ZanM model = (ZanM) data;
                CommonUtil.showToask(RadioXQActivity.this, model.getMsg());
                if (model.getObject().getIsPraise() == 1) {
                    imvRadioZan.setBackgroundResource(R.drawable.radio_zan_pre);
                } else {
                    imvRadioZan.setBackgroundResource(R.drawable.radio_zan);
                }
                tvRadioZannum.setText("" + model.getObject().getPraiseCount());//点赞数
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (IsFirst == 0) {
            IsFirst = 1;
            Params.IsPlaying = 0;
            imvRadioPlay.setBackgroundResource(R.drawable.radio_suspended);
            // Copies the total time into the current-time text so the display ends at the full
            // length.
            tvRadioNowtime.setText(tvRadioAlltime.getText().toString());
            stopadmin();
            getPlayFinishData();
            imvRadioPic.setImageResource(R.drawable.radio_suspended04);
        }

    }

    /**
     * playUrl runs on a new thread, and the animation starts at once without waiting for it. model
     * must be non-null when the thread runs.
     */
    public void playvideo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Params.player.playUrl(HttpIP.Base_IpIMage + model.getObject().getLink());// 状态已经是播放中了
            }
        }).start();
        staradmin();
    }

    @Override
    public void doClick(View v) {
        switch (v.getId()) {
            // Params.IsPlaying decides the toggle. Pausing reports the position and playing
            // reports the start. The first play per lesson loads the URL on a background thread;
            // later taps resume the prepared player. A play tap does nothing until the lesson's
            // details have loaded.
            case R.id.imv_radio_play:
                if (Params.IsPlaying == 1) {
                    Params.IsPlaying = 0;
                    imvRadioPlay.setBackgroundResource(R.drawable.radio_suspended);
                    Params.player.mediaPlayer.pause();
                    stopadmin();
                    getLeavePlayData();
                    imvRadioPic.setImageResource(R.drawable.radio_suspended04);
                } else if (model != null) {
                    Params.IsPlaying = 1;
                    imvRadioPlay.setBackgroundResource(R.drawable.radio_play);
                    staradmin();
                    getPlayingData();
                    if (Isfirst == 0) {
                        Isfirst = 1;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Params.player.playUrl(HttpIP.Base_IpIMage + model.getObject().getLink());// 状态已经是播放中了
                            }
                        }).start();
                    } else {
                        Params.player.mediaPlayer.start();
                    }
                }
                break;
            case R.id.li_radio_before:
                // For example, at video_index 3 it becomes 2, Params.Video_index becomes 1, and
                // id_list.get(1) is loaded.
                if (video_index > 1) {
                    video_index--;
                    Params.Video_index = video_index - 1;
                    id = "" + id_list.get(video_index - 1);
                    ChangLayTitle("正在播放" + (video_index) + "/" + id_list.size());
                    imvRadioPlay.setBackgroundResource(R.drawable.radio_suspended);//暂停图片
                    getData(id);
                    // The player is paused only when isPlaying is true.
                    if (Params.player.mediaPlayer.isPlaying()) {
                        Params.player.mediaPlayer.pause();
                    }
                    // moRadio clears model after getData is queued; the new lesson's details fill
                    // model when the response is handled.
                    moRadio();
                } else {
                    CommonUtil.showToask(RadioXQActivity.this, "当前已经是第一个~");
                }
                break;
            case R.id.li_radio_after:
                type = 2;
                // With 5 ids and video_index 4, id_list.get(4) is loaded and the index becomes 5.
                // At 5 the check fails and the toast is shown.
                if (video_index <= id_list.size() - 1) {
                    id = "" + id_list.get(video_index);
                    Params.Video_index = video_index;
                    video_index++;
                    ChangLayTitle("正在播放" + (video_index) + "/" + id_list.size());
                    imvRadioPlay.setBackgroundResource(R.drawable.radio_suspended);//暂停图片
                    getData(id);
                    if (Params.player.mediaPlayer.isPlaying()) {
                        Params.player.mediaPlayer.pause();
                    }
                    moRadio();

                } else {
                    CommonUtil.showToask(RadioXQActivity.this, "当前已经是最后一个~");
                }
                break;
            case R.id.li_radio_zan:
                getZanData();
                break;
            case R.id.li_radio_share:
                // Opens the share panel with a fixed title, text, link and logo. Results go to
                // umShareListener, with help from onActivityResult.
                new ShareAction(this)
                        .withTitle("云农课分享标题")
                        .withText("云农课分享内容")
                        .withTargetUrl("https://www.baidu.com/")
                        .withMedia(new UMImage(this, R.drawable.logo))
                        .setDisplayList(SHARE_MEDIA.QQ,
                                SHARE_MEDIA.QZONE,
                                SHARE_MEDIA.WEIXIN,
                                SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener).open();
                break;

            default:
                break;
        }
    }

    /**
     * Resets per-lesson state so the next play tap calls playUrl for the new lesson and a new
     * completion is handled again. The previous lesson's details are dropped, so no tap plays its
     * audio before the new ones arrive.
     */
    public void moRadio() {
        model = null;
        Params.IsPlaying = 0;
        Isfirst = 0;
        IsFirst = 0;
        stopadmin();//停止播放动画
    }


    @Override
    protected void onDestroy() {
        // Stopping and clearing the shared player makes a later screen build a new one.
        super.onDestroy();
        if (Params.player != null) {
            Params.player.stop();
            Params.player = null;//再回来重新播放
        }
        // Cancelling the timer ends the ticks that read Params.player.
        if (mTimer != null)
            mTimer.cancel();
        unRegisterScreenOffBroadcast();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The leave position is reported only while audio is actually playing.
        if (Params.player != null && Params.player.mediaPlayer != null) {
            if (Params.player.mediaPlayer.isPlaying()) {
                //离开时上报已播放位置，参数时间毫秒
                getLeavePlayData();
            }
        }

    }

    /**
     * Switches the picture to the animation drawable and starts it. A drawable of any other type
     * fails the cast, and the exception is caught.
     */
    public void staradmin() {
        try {
            imvRadioPic.setImageResource(R.drawable.animatuion_pic);
            animationDrawable = (AnimationDrawable) imvRadioPic.getDrawable();
            animationDrawable.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopadmin() {
        try {
            // When the current drawable is not an AnimationDrawable, for example after a still
            // image is set, the cast throws and is caught, so nothing stops.
            animationDrawable = (AnimationDrawable) imvRadioPic.getDrawable();
            animationDrawable.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lesson ids in play order, from the intent; video_index - 1 indexes into it.
     */
    private ArrayList<String> id_list;
    String id;
    private String id_index;
    private int type;

    /**
     * Fills the train list from preferences when it is empty, then reports a play start. trainId
     * is sent only when that list has entries.
     */
    private void getPlayingData() {
        if (Params.List_peiXun.size() == 0) {
            getTrainIdMess();
        }
        // Assigns the inherited mRequest field instead of a local.
        mRequest = NoHttp.createStringRequest(HttpIP.Playing, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("lessonId", id);
        if (Params.List_peiXun.size() > 0) {
            // Params.index_train must lie within List_peiXun, or get throws
            // IndexOutOfBoundsException.
            mRequest.add("trainId", Params.List_peiXun.get(Params.index_train).getTrainId());
        }
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(baseContext, true, PlayingM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
            }

            @Override
            public void onFinally(JSONObject obj) {

            }
        }, true, false);
    }

    /**
     * Reports a finished lesson, using the same train lookup as getPlayingData.
     */
    private void getPlayFinishData() {
        if (Params.List_peiXun.size() == 0) {
            getTrainIdMess();
        }
        mRequest = NoHttp.createStringRequest(HttpIP.PlayFinish, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("lessonId", id);
        if (Params.List_peiXun.size() > 0) {
            mRequest.add("trainId", Params.List_peiXun.get(Params.index_train).getTrainId());
        }
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(baseContext, true, CommonM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
            }

            @Override
            public void onFinally(JSONObject obj) {

            }
        }, true, false);
    }

    private void getLeavePlayData() {
        // A local request: the cancel of mRequest when the screen closes must not reach this report.
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.LeavePlay, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        // getCurrentPosition returns milliseconds; this value is sent as is.
        mRequest.add("second", Params.player.mediaPlayer.getCurrentPosition());
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(baseContext, true, CommonM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
            }

            @Override
            public void onFinally(JSONObject obj) {

            }
        }, true, false);
    }


    /**
     * Reads the JSON saved under "List_Trains", parses it with Gson into TrainM and appends its
     * list to Params.List_peiXun. A missing or empty string leaves the list unchanged. The callers
     * here only call it while the list is empty.
     */
    public void getTrainIdMess() {
        String str_list = PreferencesUtils.getString(this, "List_Trains");
        if (!TextUtils.isEmpty(str_list)) {
            Gson gson = new Gson();
            TrainM listdata = gson.fromJson(str_list, TrainM.class);
            Params.List_peiXun.addAll(listdata.getList());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwarding the result to UMShareAPI lets the share callbacks fire when the chosen share
        // target returns to this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }
}
