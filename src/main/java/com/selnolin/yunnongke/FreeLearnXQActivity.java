/*
 * Shows one lesson: it loads the lesson from the server, fills a RecyclerView header with cover,
 * lecturer, the lesson HTML in a WebView and an audio player, and lists the lesson's questions
 * below it. init must run before getData, because getData's callback writes into the header views
 * that init inflates. Audio goes through the shared static Params.player. The play button toggles
 * it, and this activity is the player's completion listener. Starting, pausing and finishing
 * playback each post a progress report. The screen also creates a subscription order, toggles the
 * praise state and changes font sizes through a popup, with other screens coordinating through
 * static Params flags.
 */
package com.selnolin.yunnongke;

import adapter.BaseLoadMoreHeaderAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.selnolin.demon.CommonM;
import com.selnolin.demon.FreeLearnXQM;
import com.selnolin.demon.PlayingM;
import com.selnolin.demon.SubOrderM;
import com.selnolin.demon.TrainM;
import com.selnolin.demon.VideoM;
import com.selnolin.demon.ZanM;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.ImgDataUtil;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.view.CircularImage;
import com.selnolin.view.CustomGridView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

import music.Player;
import music.ScreenOffBroadcast;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

/**
 * Implements OnCompletionListener so it can be registered on the shared player's MediaPlayer in
 * init and onStart.
 */
public class FreeLearnXQActivity extends BaseActivity implements MediaPlayer.OnCompletionListener {

    /**
     * Bound from the activity layout by ButterKnife.bind in onCreate; null until that call.
     */
    @BindView(R.id.imv_freelxq_share)
    ImageView imvFreelxqShare;
    @BindView(R.id.tv_zh)
    TextView tvZh;
    @BindView(R.id.tv_freelxq_num)
    TextView tvFreelxqNum;
    @BindView(R.id.li_freelxq_afterdy)
    LinearLayout liFreelxqAfterdy;
    @BindView(R.id.tv_freelxq_dy)
    TextView tvFreelxqDy;
    @BindView(R.id.rv_freelxq)
    RecyclerView rvFreelxq;
    @BindView(R.id.rl_freelxq_refresh)
    SwipeRefreshLayout rlFreelxqRefresh;
    @BindView(R.id.view_freelxq)
    View viewFreelxq;

    /**
     * Header views are found by hand in init from header_freexq_layout, which is not the content
     * view ButterKnife binds, so they stay null until init runs.
     */
    private TextView tv_freelxq_title;
    private ImageView imv_freelxq_play, imv_freelxq_pic;
    private TextView tv_freelxq_name, yv_freelxq_time, tv_ly, tv_freelxq, tv_wg, tv_leavemess;
    private WebView web_freelxq;
    private ImageView imv_freeleareradio_pic;
    private CircularImage imv_freelxq_touxiang;
    private SeekBar free_music_progress;
    private int IsFirst;
    private AnimationDrawable animationDrawable;
    /**
     * Last lesson response, replaced on every getData success including refreshes; null until the
     * first one. The play tap, praise request and order code all read it.
     */
    private FreeLearnXQM model;
    LinearLayout li_pcxq_hd;
    private String Video_link;
    private LinearLayout li_null, li_freelxq_fbhd;
    private LinearLayoutManager linearLayoutManager;
    private PCXQAdapter mAdapter;
    /**
     * Backing list handed to the adapter by reference. After each getData, index 0 holds a blank
     * bean and the real questions follow.
     */
    ArrayList<FreeLearnXQM.ObjectBean.QuestionsBean> Temp_list = new ArrayList<>();
    private TextView tv_null;

    /**
     * Read both by settextsize for the header and by the adapter's convert for rows, so a change
     * needs notifyDataSetChanged to restyle existing rows.
     */
    private int type = 1;// 0-小，1-中，2-大
    private ScreenOffBroadcast mScreenOffBroadcast;
    private int Is_Button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_learn_xq);
        // Must follow setContentView, since binding looks the @BindView ids up in the content
        // view.
        ButterKnife.bind(this);
        AddsucessActivity(this);

        ChangLayTitle("");
        LayBack();


        // init comes before getData because the response callback writes into header views that
        // init creates.
        init();
        // Resets the shared playlist and its index left by another screen; getData refills the
        // list with this lesson as its single entry, so index 0 matches it.
        Params.List_Video.clear();
        Params.Video_index = 0;
        getData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Consumes the shared onpuse flag once: the animation and play icon are put in their
        // paused look. The MediaPlayer and Params.IsPlaying are not touched here.
        if (Params.onpuse == 1) {
            Params.onpuse = 0;
            stopadmin();
            imv_freelxq_play.setBackgroundResource(R.drawable.radio_suspended);
        }
        // Flag is reset before reloading so a single return from the message screen triggers
        // exactly one refresh, which shows the new message.
        if (Params.LeaveMess_Sucess == 1) {
            Params.LeaveMess_Sucess = 0;
            getData();
        }
    }

    public void init() {
        rlFreelxqRefresh.setColorSchemeColors(getResources().getColor(R.color.Maincolor));
        rlFreelxqRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh re-runs the full lesson request; its onFinally clears the
                // spinner.
                getData();
            }
        });
        // Starting at 0 makes the first tap on the play button take the play branch.
        Params.IsPlaying = 0;
        linearLayoutManager = new LinearLayoutManager(this);
        rvFreelxq.setLayoutManager(linearLayoutManager);
        // The adapter shares Temp_list itself, so getData's clear and addAll followed by
        // notifyDataSetChanged update the rows without a new adapter.
        mAdapter = new PCXQAdapter(this, rvFreelxq, Temp_list, R.layout.item_hdlist);
        // Inflated with rvFreelxq as parent but not attached, so it gets RecyclerView layout
        // params while addHeadView below decides where it goes.
        View headView = LayoutInflater.from(this).inflate(R.layout.header_freexq_layout, rvFreelxq, false);
        imv_freelxq_play = (ImageView) headView.findViewById(R.id.imv_freelxq_play);
        li_null = (LinearLayout) headView.findViewById(R.id.li_freexq_null);
        tv_null = (TextView) headView.findViewById(R.id.tv_null);
        tv_null.setText("还没有留言哦   赶紧抢占沙发吧~");
        imv_freelxq_pic = (ImageView) headView.findViewById(R.id.imv_freelxq_pic);
        imv_freeleareradio_pic = (ImageView) headView.findViewById(R.id.imv_freeleareradio_pic);
        tv_freelxq_title = (TextView) headView.findViewById(R.id.tv_freelxq_title);
        imv_freelxq_touxiang = (CircularImage) headView.findViewById(R.id.imv_freelxq_touxiang);
        free_music_progress = (SeekBar) headView.findViewById(R.id.free_music_progress);
        tv_freelxq_name = (TextView) headView.findViewById(R.id.tv_freelxq_name);
        yv_freelxq_time = (TextView) headView.findViewById(R.id.yv_freelxq_time);
        tv_ly = (TextView) headView.findViewById(R.id.tv_ly);
        tv_wg = (TextView) headView.findViewById(R.id.tv_wg);
        tv_freelxq = (TextView) headView.findViewById(R.id.tv_freelxq);
        tv_leavemess = (TextView) headView.findViewById(R.id.tv_leavemess);
        web_freelxq = (WebView) headView.findViewById(R.id.web_freelxq);
        li_pcxq_hd = (LinearLayout) headView.findViewById(R.id.li_pcxq_hd);
        li_freelxq_fbhd = (LinearLayout) headView.findViewById(R.id.li_freelxq_fbhd);


        // Releases the MediaPlayer of any player left in Params before overwriting the reference,
        // so the old one does not keep playing or holding resources.
        if (Params.player != null) {
            if (Params.player.mediaPlayer != null) {
                Params.player.mediaPlayer.release();
                Params.player.mediaPlayer = null;
            }
        }
        Params.player = new Player(free_music_progress);
        Player.needxh = 0;
        // The completion listener is set on the player created here, and on the one onStart
        // creates. onCompletion relies on it.
        Params.player.mediaPlayer.setOnCompletionListener(this);
        //播放，暂停主要功能在这里
        imv_freelxq_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a tap that pauses sets this flag, and onCompletion swallows the next
                // completion event once while it is 1. A track that the user started and let run
                // to its end is reported as finished.
                Is_Button = Params.IsPlaying;
                // Pause branch: icon, MediaPlayer, animation and image all switch to paused, then
                // the current position is reported through getLeavePlayData.
                if (Params.IsPlaying == 1) {
                    Params.IsPlaying = 0;
                    imv_freelxq_play.setBackgroundResource(R.drawable.radio_suspended);
                    Params.player.mediaPlayer.pause();
                    stopadmin();
                    imv_freeleareradio_pic.setImageResource(R.drawable.radio_suspended04);
                    getLeavePlayData();
                } else if (model != null) {
                    // IsFirst is 0 until the first play. That first tap loads the URL on a
                    // background thread and reports the start. Later taps only resume the
                    // MediaPlayer that is already prepared. A tap before the lesson has loaded
                    // does nothing, as there is no URL yet.
                    if (IsFirst == 0) {
                        playvideo();
                        getPlayingData();
                        IsFirst = 1;
                    } else {
                        Params.player.mediaPlayer.start();
                    }
                    // Set right away, before the background thread has finished loading, so the
                    // icon and animation show playing at once.
                    Params.IsPlaying = 1;
                    imv_freelxq_play.setBackgroundResource(R.drawable.radio_play);
                    staradmin();
                }
            }
        });


        mAdapter.addHeadView(headView);
        rvFreelxq.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });

        mAdapter.setOnLoadMoreListener(new BaseLoadMoreHeaderAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

            }
        });
    }

    public void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.FreeLearnXQ, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("courseId", getIntent().getStringExtra("courseId"));
        mRequest.add("lessonId", getIntent().getStringExtra("lessonId"));

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, FreeLearnXQM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                // Field assignment, so later taps, praise and ordering use this latest response.
                model = (FreeLearnXQM) data;
                tv_freelxq_title.setText(model.getObject().getLessonTitle());

                tvFreelxqDy.setText("订阅/¥ " + model.getObject().getStPrice());
                // A getIsPay of 1 hides the price button and shows the praise count; any other
                // value shows the price button and hides the count area.
                if (model.getObject().getIsPay() == 1) {
                    tvFreelxqDy.setVisibility(View.GONE);
                    liFreelxqAfterdy.setVisibility(View.VISIBLE);
                    tvFreelxqNum.setText(""+model.getObject().getPraiseCount());
                } else {
                    tvFreelxqDy.setVisibility(View.VISIBLE);
                    liFreelxqAfterdy.setVisibility(View.GONE);
                    tvFreelxqDy.setText("订阅/¥ " + model.getObject().getStPrice());
                }


                // Image URLs are the server-relative path appended to HttpIP.Base_IpIMage, as for
                // the lecturer avatar below.
                ImgDataUtil.loadLbImage(FreeLearnXQActivity.this, HttpIP.Base_IpIMage + model.getObject().getLessonCover(), imv_freelxq_pic);

                Video_link = model.getObject().getLink();
                ImgDataUtil.loadYuanImage(FreeLearnXQActivity.this, HttpIP.Base_IpIMage + model.getObject().getLecImage(), imv_freelxq_touxiang);
                tv_freelxq_name.setText(model.getObject().getLecName());
                yv_freelxq_time.setText(model.getObject().getCreateDate());
                // Wraps the lesson's draft HTML, inserted as is, in a div.con whose CSS caps
                // images at max-width 100% so wide pictures fit the screen width.
                String str_canshu = "<!doctype html><html>\n" +
                        "<meta charset=\"utf-8\"><style type=\"text/css\">" +
                        "body{padding:0; margin:0;}\n" +
                        ".view_h1{ width:90%%;display:block; overflow:hidden; margin:0 auto; font-size:1.2em; color:#333; padding:1em 0; line-height:1.2em; text-align:center;}\n" +
                        ".view_time{ width:90%; display:block; text-align:center;overflow:hidden; margin:0 auto; font-size:1em; color:#999;}\n" +
                        ".con{width:90%; margin:0 auto; color:#fff; color:#333; padding:0.5em 0; overflow:hidden; display:block; font-size:0.92em; line-height:1.8em;}\n" +
                        ".con h1,h2,h3,h4,h5,h6{ font-size:1em;}\n" +
                        " .con img{width: auto; max-width: 100%;height: auto;margin:0 auto;}\n" +
                        "</style>\n" +
                        "<body style=\"padding:0; margin:0; \"><div class=\"con\">" + model.getObject().getDraft() + "</div></body></html>";
                web_freelxq.getSettings().setJavaScriptEnabled(true);
                // Using Base_IpIMage as base URL lets relative src and href values inside the
                // draft resolve against the image host.
                web_freelxq.loadDataWithBaseURL(HttpIP.Base_IpIMage, str_canshu, "text/html", "UTF-8", null);

                // The blank first bean shifts the questions to indices 1..size-1, so size 1 below
                // means no questions, and convert's last-row test compares against
                // Temp_list.size()-1. Example: 3 questions make size 4 and hide the empty notice.
                Temp_list.clear();
                FreeLearnXQM.ObjectBean.QuestionsBean bean = new FreeLearnXQM.ObjectBean.QuestionsBean();
                bean.setCreateDate("");
                bean.setUserName("");
                bean.setQuestionId("");
                bean.setUserhead("");
                bean.setUserInfoId("");
                Temp_list.add(bean);
                Temp_list.addAll(model.getObject().getQuestions());
                if (Temp_list.size() == 1) {
                    li_null.setVisibility(View.VISIBLE);
                } else {
                    li_null.setVisibility(View.GONE);
                }

                rvFreelxq.getAdapter().notifyDataSetChanged();

                // A getIsPraise of 1 picks the pressed praise icon; any other value picks the
                // plain one.
                if (model.getObject().getIsPraise() == 1) {
                    imvFreelxqShare.setBackgroundResource(R.drawable.radio_zan_pre);
                } else {
                    imvFreelxqShare.setBackgroundResource(R.drawable.radio_zan);
                }


                // Rebuilt with exactly one entry (id, link, title) on every load, so repeated
                // refreshes never add duplicates.
                Params.List_Video.clear();
                VideoM.VideoData videoBean = new VideoM.VideoData();
                videoBean.setId(model.getObject().getLessonId());
                videoBean.setLink(model.getObject().getLink());
                videoBean.setName(model.getObject().getLessonTitle());
                Params.List_Video.add(videoBean);

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Clears the pull-to-refresh spinner once the response has been handled.
                rlFreelxqRefresh.setRefreshing(false);
            }
        }, true, true);
    }


    /**
     * Creates an order with orderType EXPERT and count 1 for the course; on success it opens the
     * payment screen with the returned orderId. It reads model for the price, so it needs a
     * finished getData.
     */
    private void getSubOrderData() {
        // Uses the shared mRequest field rather than a local, like the playback reports below.
        mRequest = NoHttp.createStringRequest(HttpIP.SubOrder, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("targetId", getIntent().getStringExtra("courseId"));
        mRequest.add("orderType", "EXPERT");
        mRequest.add("count", "1");

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(baseContext, true, SubOrderM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                SubOrderM model_sub = (SubOrderM) data;
                String orderId = model_sub.getObject().getOrderId();


                Intent in = new Intent(FreeLearnXQActivity.this, ZhuanJiaDYZhiFuActivity.class);
                in.putExtra("courseId", getIntent().getStringExtra("courseId"));
                in.putExtra("BuyZj", "1");
                in.putExtra("orderId", orderId);
                // The price comes from the lesson response, not the order response; appending ""
                // turns the number into a string extra.
                in.putExtra("price", model.getObject().getStPrice() + "");
                startActivity(in);
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                // A msgcode of "100" counts as success; any other code shows the server's msg as a
                // toast.
                if (!"100".equals(obj.getString("msgcode"))) {
                    CommonUtil.showToask(FreeLearnXQActivity.this, obj.getString("msg"));
                }
            }
        }, true, false);
    }


    /**
     * Posts the lesson id with type "2" and shows whatever count and praise state the server
     * returns. It reads model, so it relies on getData having completed.
     */
    public void getZanData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Zan, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));

        mRequest.add("targetId", model.getObject().getLessonId());
        mRequest.add("type", "2");

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ZanM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                // This local named model shadows the lesson field inside doWork; the lesson
                // response is not changed.
                ZanM model = (ZanM) data;

                CommonUtil.showToask(FreeLearnXQActivity.this, model.getMsg());
                tvFreelxqNum.setText(""+model.getObject().getPraiseCount());
                if (model.getObject().getIsPraise() == 1) {
                    imvFreelxqShare.setBackgroundResource(R.drawable.radio_zan_pre);
                } else {
                    imvFreelxqShare.setBackgroundResource(R.drawable.radio_zan);
                }

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);

            }
        }, true, true);
    }


    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Any completion not swallowed resets IsPlaying but leaves IsFirst at 1, so the next tap
        // calls start() on the same MediaPlayer instead of loading the URL again.
        if (Is_Button == 1) {
            Is_Button = 0;
        } else {
            Params.IsPlaying = 0;
            stopadmin();
            imv_freelxq_play.setBackgroundResource(R.drawable.radio_suspended);
            imv_freeleareradio_pic.setImageResource(R.drawable.radio_suspended04);
            getPlayFinishData();
        }
    }


    @Override
    public void doClick(View v) {
        // Dispatch by view id; any id not listed here is ignored.
        switch (v.getId()) {
            case R.id.tv_freelxq_dy:
                getSubOrderData();
                break;
            case R.id.li_freelxq_word:     //字符提示
                ShowTiShi();
                break;
            case R.id.li_freelxq_zan:

                getZanData();

                break;
            case R.id.li_freelxq_fbhd:
                // On return, onResume reloads the lesson if Params.LeaveMess_Sucess has been set
                // to 1.
                Intent in = new Intent(this, LeaveMessActivity.class);
                in.putExtra("lessonId", getIntent().getStringExtra("lessonId"));
                startActivity(in);
                break;
        }

    }


    /**
     * Opens a full-screen popup with three font-size choices and two areas that only close it.
     */
    public void ShowTiShi() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_word, null);
        ImageView imv_pop_small = (ImageView) view.findViewById(R.id.imv_pop_small);   //小号字体
        ImageView imv_pop_zhong = (ImageView) view.findViewById(R.id.imv_pop_zhong);   //中号
        ImageView imv_pop_big = (ImageView) view.findViewById(R.id.imv_pop_big);       //大号字体
        View view_pop_top = view.findViewById(R.id.view_pop_top);
        View view_pop_bottom = view.findViewById(R.id.view_pop_bottom);

        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable plus a background drawable and outside touch let back presses and outside taps
        // dismiss the popup.
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);

        // 显示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            viewFreelxq.getLocationInWindow(location);
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + viewFreelxq.getHeight());
        } else {
            pop.showAsDropDown(viewFreelxq);
        }

        // Each size choice stores type, resizes header texts through settextsize, then rebinds
        // rows so convert applies the same type.
        imv_pop_small.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                type = 0;
                settextsize(type);
                mAdapter.notifyDataSetChanged();
            }
        });
        imv_pop_zhong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                type = 1;
                settextsize(type);
                mAdapter.notifyDataSetChanged();
            }
        });
        imv_pop_big.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                type = 2;
                settextsize(type);
                mAdapter.notifyDataSetChanged();
            }
        });
        // Top and bottom areas around the panel only dismiss; type stays as it was.
        view_pop_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        view_pop_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });


    }


    /**
     * 开始声音动画
     */

    public void staradmin() {
        // getDrawable returns the animation set on the line above, hence the cast; the field keeps
        // it so stopadmin can stop it.
        imv_freeleareradio_pic.setImageResource(R.drawable.animatuion_pic);
        animationDrawable = (AnimationDrawable) imv_freeleareradio_pic.getDrawable();
        animationDrawable.start();
    }

    /**
     * 结束声音动画
     */

    public void stopadmin() {
        // The image may hold a plain drawable, for example after a pause, so the cast can fail.
        // Any exception is swallowed, which lets callers call this in any state.
        try {
            animationDrawable = (AnimationDrawable) imv_freeleareradio_pic.getDrawable();
            animationDrawable.stop();
        } catch (Exception e) {

        }
    }

    /**
     * Runs Player.playUrl off the UI thread with the full URL built from Base_IpIMage and the
     * lesson link; it reads model, so model must be set.
     */
    public void playvideo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Params.player.playUrl(HttpIP.Base_IpIMage + model.getObject().getLink());
            }
        }).start();

    }

    private void registerScreenOffBroadcast() {
        // Creates the receiver only once and reuses it on later registrations.
        if (mScreenOffBroadcast == null)
            mScreenOffBroadcast = new ScreenOffBroadcast(this);
        mScreenOffBroadcast.registerBroadcast();
    }

    private void unRegisterScreenOffBroadcast() {
        // Unregisters only if a receiver was ever created, so onDestroy can call it
        // unconditionally.
        if (mScreenOffBroadcast != null)
            mScreenOffBroadcast.unregisterBroadcast();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Guarantees a non-null shared player when the activity returns after onDestroy in another
        // screen cleared it. The new player is unprepared and reports its end here, so the next
        // play tap loads the URL again.
        if (Params.player == null) {
            Params.player = new Player(free_music_progress);
            Params.player.mediaPlayer.setOnCompletionListener(this);
            IsFirst = 0;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared player and clears the static reference; onStart on a returning screen
        // then sees null and builds a new one.
        if (Params.player != null) {
            Params.player.stop();
            Params.player = null;
        }
        unRegisterScreenOffBroadcast();
    }

    //动态改变详情页的字体大小
    public void settextsize(int index) {
        // Index 0 is small and 1 is medium; any other value falls to the large sizes.
        // setTextSize(float) uses sp, so index 1 gives a 15sp title and 13sp name.
        if (index == 0) {
            tv_freelxq_title.setTextSize(13.0f);
            tv_freelxq_name.setTextSize(11.0f);
            tv_wg.setTextSize(11.0f);
            tv_freelxq.setTextSize(11.0f);
            tv_ly.setTextSize(11.0f);
            yv_freelxq_time.setTextSize(10.0f);
            tvZh.setTextSize(13.0f);
            tvFreelxqNum.setTextSize(13.0f);
            tv_null.setTextSize(13.0f);
            tv_leavemess.setTextSize(13.0f);


        } else if (index == 1) {
            tv_freelxq_title.setTextSize(15.0f);
            tv_freelxq_name.setTextSize(13.0f);
            tv_wg.setTextSize(13.0f);
            tv_freelxq.setTextSize(13.0f);
            tv_ly.setTextSize(13.0f);
            yv_freelxq_time.setTextSize(12.0f);

            tvZh.setTextSize(15.0f);
            tvFreelxqNum.setTextSize(15.0f);
            tv_null.setTextSize(15.0f);
            tv_leavemess.setTextSize(13.0f);


        } else {
            tv_freelxq_title.setTextSize(17.0f);
            tv_freelxq_name.setTextSize(15.0f);
            tv_wg.setTextSize(15.0f);
            tv_freelxq.setTextSize(15.0f);
            tv_ly.setTextSize(15.0f);
            yv_freelxq_time.setTextSize(13.0f);

            tvZh.setTextSize(17.0f);
            tvFreelxqNum.setTextSize(17.0f);
            tv_null.setTextSize(17.0f);

            tv_leavemess.setTextSize(15.0f);
        }


    }


    //留言板用的Adapter
    public class PCXQAdapter extends BaseLoadMoreHeaderAdapter<FreeLearnXQM.ObjectBean.QuestionsBean> {

        public PCXQAdapter(Context mContext, RecyclerView recyclerView, List<FreeLearnXQM.ObjectBean.QuestionsBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, final FreeLearnXQM.ObjectBean.QuestionsBean s) {
            TextView name = (TextView) holder.itemView.findViewById(R.id.tv_hd_username);
            TextView content = (TextView) holder.itemView.findViewById(R.id.tv_hd_content);
            TextView time = (TextView) holder.itemView.findViewById(R.id.tv_hd_time);
            CircularImage img = (CircularImage) holder.itemView.findViewById(R.id.imv_hd_touxiang);
            View view_man = holder.itemView.findViewById(R.id.view_man);
            View view_ban = holder.itemView.findViewById(R.id.view_ban);
            CustomGridView view = (CustomGridView) holder.itemView.findViewById(R.id.gv_hd_pic);
            ImgDataUtil.loadImage(FreeLearnXQActivity.this, HttpIP.Base_IpIMage + s.getUserhead(), img);
            name.setText(s.getUserName());
            content.setText(s.getContent());
            time.setText(s.getCreateDate());

            if (type == 0) {
                name.setTextSize(13.0f);
                content.setTextSize(11.0f);
                time.setTextSize(10.0f);
            } else if (type == 1) {
                name.setTextSize(15.0f);
                content.setTextSize(13.0f);
                time.setTextSize(12.0f);
            } else {
                name.setTextSize(17.0f);
                content.setTextSize(15.0f);
                time.setTextSize(13.0f);
            }
            Log.i("jiayao", "" + holder.getLayoutPosition());
            // Only the last question row shows view_man; others show view_ban. Example: 2
            // questions make Temp_list size 3, so layout position 2 gets view_man.
            if (holder.getLayoutPosition() == Temp_list.size() - 1) {
                view_ban.setVisibility(View.GONE);
                view_man.setVisibility(View.VISIBLE);
            } else {
                view_man.setVisibility(View.GONE);
                view_ban.setVisibility(View.VISIBLE);
            }

        }
    }


    /**
     * 记录开始播放
     */
    private void getPlayingData() {
        // Loads the training list from preferences only when the shared list is empty; trainId is
        // sent only if some entry exists, taken at Params.index_train.
        if (Params.List_peiXun.size() == 0) {
            //从本地缓存中获取培训班的列表集合
            getTrainIdMess();
        }
        mRequest = NoHttp.createStringRequest(HttpIP.Playing, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("courseId", getIntent().getStringExtra("courseId"));
        mRequest.add("lessonId", getIntent().getStringExtra("lessonId"));
        if (Params.List_peiXun.size() > 0) {
            mRequest.add("trainId", Params.List_peiXun.get(Params.index_train).getTrainId());
        }
        // Response handlers are empty: the start report is sent and its result ignored.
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
     * 记录播放完成
     */
    private void getPlayFinishData() {
        // Same training-list fallback and request fields as getPlayingData, sent to the finish
        // endpoint instead.
        if (Params.List_peiXun.size() == 0) {
            //从本地缓存中获取培训班的列表集合
            getTrainIdMess();
        }
        mRequest = NoHttp.createStringRequest(HttpIP.PlayFinish, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("courseId", getIntent().getStringExtra("courseId"));
        mRequest.add("lessonId", getIntent().getStringExtra("lessonId"));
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

    /**
     * 记录暂停时的播放进度
     */
    private void getLeavePlayData() {
        // A local request: the cancel of mRequest when the screen closes must not reach this report.
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.LeavePlay, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        // MediaPlayer.getCurrentPosition returns milliseconds, so that is the unit of the value
        // sent under this key.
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
     * Parses the JSON saved under "List_Trains" into TrainM and appends its list to
     * Params.List_peiXun; a missing or empty string adds nothing. Both callers run it only when
     * the list is empty, so their calls never append twice.
     */
    public void getTrainIdMess() {
        String str_list = PreferencesUtils.getString(this, "List_Trains");
        if (!TextUtils.isEmpty(str_list)) {
            Gson gson = new Gson();
            TrainM listdata = gson.fromJson(str_list, TrainM.class);
            Params.List_peiXun.addAll(listdata.getList());
        }
    }


}
