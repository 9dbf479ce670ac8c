/*
 * Shows one training lesson: a header with a video player, the title, an intro or teacher panel
 * and action buttons, followed by a list of posted questions loaded from the server. onCreate
 * reads the lesson id, init builds the list and header, sends a playing report and starts two
 * pollers, then getData fills the header and the list; a swipe refresh repeats getData. The
 * pollers watch the shared Params.Is_finishSk flag, which is reset in init, and show a popup
 * offering a course purchase or membership once the trial viewing has ended. onPause cancels the
 * latest request, releases the videos and reports the leave position; onDestroy also stops the
 * timer and the call-state listener, which pauses playback on any call state change.
 */
package com.selnolin.yunnongke;

import adapter.BaseLoadMoreHeaderAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.selnolin.demon.CommonM;
import com.selnolin.demon.PCclassXQM;
import com.selnolin.demon.PlayingM;
import com.selnolin.demon.TrainM;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.ImgDataUtil;
import com.selnolin.utils.Params;
import com.selnolin.view.CircularImage;
import com.selnolin.view.CustomGridView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import jcvideoplayer_lib.JCMediaManager;
import jcvideoplayer_lib.JCVideoPlayer;
import jcvideoplayer_lib.JCVideoPlayerManager;
import jcvideoplayer_lib.JCVideoPlayerStandard;
import jcvideoplayer_lib.PreferencesUtils;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONObject;

import share.Const;
import share.HttpIP;

import yulanpic.ImagePagerActivity;

/**
 * Implements MediaPlayer.OnCompletionListener so a finished playback is reported to the server
 * through getPlayFinishData.
 */
public class PCClassXQActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener {
    private static SVProgressHUD progress;
    @BindView(R.id.rv_pcxq)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_news_refresh)
    SwipeRefreshLayout rlNewsRefresh;
    TextView tv_pcxq_title;
    RadioButton rb_xiangqing;
    RadioButton rb_jj;
    TextView web_jj;
    WebView web_teacher;
    private LinearLayout li_pcxq_teacher;
    private LinearLayout li_xq_null;
    private TextView tv_null_text;
    private ImageView imv_pcxq_tpic;
    private TextView tv_pcxq_tname;
    private TextView tv_pcxq_tjj;
    private TextView tv_pcxq_tjs;
    @BindView(R.id.view_xqline)
    View viewXqline;
    JCVideoPlayerStandard jcVideoPlayerStandard;
    private PCclassXQM model;
    private PCXQAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; getData puts a blank placeholder bean at index 0 and the
     * questions after it, so a size of 1 means there are no questions.
     */
    ArrayList<PCclassXQM.ObjectBean.QuestionsBean> Temp_list = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private Request<String> mRequest;
    private int index = 1;
    String id;
    private String alltime;
    private String time;

    /**
     * Reassigned on every convert call, so it only holds the images of the row bound last; the
     * grid click handler rebuilds its own list instead of reading this field.
     */
    ArrayList<String> Pic_list = new ArrayList<>();
    /**
     * Relative path of the lesson video, prefixed with HttpIP.Base_IpIMage before it is handed to
     * the player.
     */
    private String video_link;

    /**
     * Binds each question row of the list; the lesson header is attached separately through
     * addHeadView in init.
     */
    public class PCXQAdapter extends BaseLoadMoreHeaderAdapter<PCclassXQM.ObjectBean.QuestionsBean> {
        public PCXQAdapter(Context mContext, RecyclerView recyclerView, List<PCclassXQM.ObjectBean.QuestionsBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        @Override
        public void convert(Context mContext, final RecyclerView.ViewHolder holder, PCclassXQM.ObjectBean.QuestionsBean s) {
            TextView name = (TextView) holder.itemView.findViewById(R.id.tv_hd_username);
            TextView content = (TextView) holder.itemView.findViewById(R.id.tv_hd_content);
            TextView time = (TextView) holder.itemView.findViewById(R.id.tv_hd_time);
            CircularImage img = (CircularImage) holder.itemView.findViewById(R.id.imv_hd_touxiang);
            View view_man = holder.itemView.findViewById(R.id.view_man);
            View view_ban = holder.itemView.findViewById(R.id.view_ban);
            CustomGridView gv_hd_pic = (CustomGridView) holder.itemView.findViewById(R.id.gv_hd_pic);

            ImgDataUtil.loadYuanImage(PCClassXQActivity.this, HttpIP.Base_IpIMage + s.getUserhead(), img);
            name.setText(s.getUserName());
            content.setText(s.getContent());
            time.setText(s.getCreateDate());

            Pic_list = new ArrayList<>();
            String[] img_str = new String[]{};
            // An empty or null image field keeps the zero-length array, so the loop adds nothing
            // and the grid is hidden; "a.jpg,b.jpg" gives two thumbnails.
            if (!TextUtils.isEmpty(s.getImage())) {
                img_str = s.getImage().split(",");
            }
            for (int i = 0; i < img_str.length; i++) {
                Pic_list.add(img_str[i]);
            }
            if (Pic_list.size() > 0) {
                gv_hd_pic.setVisibility(View.VISIBLE);
                PictureAdapter picadapter = new PictureAdapter(Pic_list);
                gv_hd_pic.setAdapter(picadapter);
            } else {
                gv_hd_pic.setVisibility(View.GONE);
            }
            // Only the row at the last index of Temp_list shows view_man instead of view_ban; with
            // four entries that is position 3.
            if (holder.getLayoutPosition() == Temp_list.size() - 1) {
                view_ban.setVisibility(View.GONE);
                view_man.setVisibility(View.VISIBLE);
            } else {
                view_man.setVisibility(View.GONE);
                view_ban.setVisibility(View.VISIBLE);
            }

            // The click reads the image field from Temp_list at the holder's current position
            // instead of using Pic_list, which by then may belong to another row.
            gv_hd_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    ArrayList<String> pic_list = new ArrayList<>();
                    String[] img_strpic = new String[]{};
                    if (!TextUtils.isEmpty(Temp_list.get(holder.getLayoutPosition()).getImage())) {
                        img_strpic = Temp_list.get(holder.getLayoutPosition()).getImage().split(",");
                    }
                    for (int j = 0; j < img_strpic.length; j++) {
                        pic_list.add(img_strpic[j]);
                    }
                    YuLanPic(pic_list, i);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pcclass_xq);
        ButterKnife.bind(this);
        BaseActivity.AddPCXQActivity(this);
        BaseActivity.AddActivity(this);

        // The lesson id must be read before init() and getData(), which send it as lessonId.
        id = getIntent().getStringExtra("id");
        init();
        getData();
        // Registers the call-state listener; onDestroy removes it with LISTEN_NONE so the listener
        // stops receiving call-state changes after the screen is gone.
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        tm.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Params.player != null && Params.player.mediaPlayer != null)
            Params.player.mediaPlayer.pause();
    }

    /**
     * Must run before getData: it creates the adapter and finds the header views that the getData
     * callback writes into.
     */
    public void init() {
        rlNewsRefresh.setColorSchemeColors(getResources().getColor(R.color.Maincolor));
        // A pull-to-refresh reloads the whole lesson; onFinally in getData turns the spinner off
        // again.
        rlNewsRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter keeps the Temp_list reference, so the clear and addAll in getData followed
        // by notifyDataSetChanged is how rows are replaced.
        mAdapter = new PCXQAdapter(this, mRecyclerView, Temp_list, R.layout.item_hdlist);
        //add  HeadView
        View headView = LayoutInflater.from(this).inflate(R.layout.header_pcxq, mRecyclerView, false);
        jcVideoPlayerStandard = (JCVideoPlayerStandard) headView.findViewById(R.id.videoplayer);
        tv_pcxq_title = (TextView) headView.findViewById(R.id.tv_pcxq_title);
        rb_xiangqing = (RadioButton) headView.findViewById(R.id.rb_xiangqing);
        rb_jj = (RadioButton) headView.findViewById(R.id.rb_jj);
        web_jj = (TextView) headView.findViewById(R.id.web_jj);
        li_pcxq_teacher = (LinearLayout) headView.findViewById(R.id.li_pcxq_teacher);
        li_xq_null = (LinearLayout) headView.findViewById(R.id.li_xq_null);
        tv_null_text = (TextView) headView.findViewById(R.id.tv_null);
        tv_null_text.setText("还没有互动哦   赶紧抢占沙发吧~");
        imv_pcxq_tpic = (ImageView) headView.findViewById(R.id.imv_pcxq_tpic);
        tv_pcxq_tname = (TextView) headView.findViewById(R.id.tv_pcxq_tname);
        tv_pcxq_tjj = (TextView) headView.findViewById(R.id.tv_pcxq_tjj);
        tv_pcxq_tjs = (TextView) headView.findViewById(R.id.tv_pcxq_tjs);
        mAdapter.addHeadView(headView);

        mRecyclerView.setAdapter(mAdapter);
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

        // Resets the shared playback flags for this lesson; without setting Is_finishSk to 0, a
        // value of 1 left over from an earlier lesson would make the pollers show the trial-ended
        // popup at once.
        if (Params.player != null && Params.player.mediaPlayer != null)
            Params.player.mediaPlayer.pause();
        PreferencesUtils.putInt(this, "IsComeFull", 0);
        Params.Is_finishSk = 0;
        JCVideoPlayer.SAVE_PROGRESS = false;
        Params.Is_oneminutes = 0;

        // Reports that the lesson is being played before the detail request is sent.
        getPlayingData();
        //延迟执行判断是否已经自动试听完成
        handler_video.postDelayed(runnable, 800);
        // Checks every 500 ms, starting at once, until onDestroy cancels it. The popup is shown on
        // the UI thread because TimerTask runs on the timer's own thread.
        autoUpdate = new Timer();
        // A second route to the popup: it also needs Params.ShowTS to be 1 and sets it back to 0,
        // so each time ShowTS is raised the popup appears once.
        autoUpdate.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (Params.Is_finishSk == 1 && Params.ShowTS == 1) {
                            try {
                                // Dismisses an open popup first so two popups never stack.
                                if (pop != null && pop.isShowing())
                                    pop.dismiss();
                                ShowTiShi();
                                Params.ShowTS = 0;
                            } catch (Exception E) {
                            }
                        }
                    }
                });
            }
        }, 0, 500);
    }

    private String str_list;

    /**
     * Requests the lesson detail and fills the header, the video source and the question list from
     * the response.
     */
    private void getData() {
        // Loads the training list from preferences if it is empty, so a trainId can be sent.
        if (Params.List_peiXun.size() == 0)
            getTrainIdMess();

        mRequest = NoHttp.createStringRequest(HttpIP.PCCLassXQ, Const.POST);
        mRequest.addHeader("token", com.selnolin.utils.PreferencesUtils.getString(this, "uid"));
        mRequest.add("lessonId", id);
        mRequest.add("courseId", getIntent().getStringExtra("courseid"));
        // trainId is sent only when a training list exists, using the entry at Params.index_train.
        if (Params.List_peiXun.size() > 0)
            mRequest.add("trainId", Params.List_peiXun.get(Params.index_train).getTrainId());

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(BaseActivity.baseContext, true, PCclassXQM.class) {

            @Override
            public void doWork(Object data, boolean isOne) {
                model = (PCclassXQM) data;
                tv_pcxq_title.setText(model.getObject().getLessonTitle());
                web_jj.setText(model.getObject().getLessonIntro());
                ImgDataUtil.loadImage(PCClassXQActivity.this, HttpIP.Base_IpIMage + model.getObject().getLecImage(), imv_pcxq_tpic);
                tv_pcxq_tname.setText(model.getObject().getLecName());

                tv_pcxq_tjj.setText(model.getObject().getLecPosition());
                tv_pcxq_tjs.setText(model.getObject().getLecIntro());
                video_link = model.getObject().getLink();

                // Sets the player source to the base address plus the lesson link.
                jcVideoPlayerStandard.setUp(HttpIP.Base_IpIMage + video_link, 0, "");

                // Clearing first makes a refresh replace the rows instead of appending them again.
                Temp_list.clear();
                // Placeholder bean with empty fields that always sits at index 0 ahead of the
                // server questions.
                PCclassXQM.ObjectBean.QuestionsBean bean = new PCclassXQM.ObjectBean.QuestionsBean();
                bean.setContent("");
                bean.setCreateDate("");
                bean.setImage("");
                bean.setQuestionId("");
                bean.setUserhead("");
                bean.setUserInfoId("");
                bean.setUserName("");

                Temp_list.add(bean);
                Temp_list.addAll(model.getObject().getQuestions());
                // Only the placeholder present means no questions, so the empty-state hint in the
                // header is shown.
                if (Temp_list.size() == 1)
                    li_xq_null.setVisibility(View.VISIBLE);
                else
                    li_xq_null.setVisibility(View.GONE);
                mRecyclerView.getAdapter().notifyDataSetChanged();
                // Lesson status drives the test button in doClick.
                alreadyDone = model.getObject().getLessonStatus();
            }

            @Override
            public void onFinally(JSONObject obj) {
                rlNewsRefresh.setRefreshing(false);
            }
        }, true, true);
    }

    //播放结束后到最后一帧
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        getPlayFinishData();
    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press (returns true), the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Cancels only the request currently held in mRequest, stops the trial poller, releases
        // all videos and then reports the leave position.
        super.onPause();
        if (mRequest != null)
            mRequest.cancel();
        if (handler_video != null)
            handler_video.removeCallbacks(runnable);
        JCVideoPlayer.releaseAllVideos();
        getLeavePlayData();
    }

    @Override
    protected void onDestroy() {
        // Also cancels the polling timer and unregisters the call-state listener registered in
        // onCreate.
        super.onDestroy();
        if (mRequest != null)
            mRequest.cancel();
        if (handler_video != null)
            handler_video.removeCallbacks(runnable);
        if (autoUpdate != null)
            autoUpdate.cancel();
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(listener, PhoneStateListener.LISTEN_NONE);
    }

    /**
     * Lesson status from the last getData response; it stays 0 until data arrives, which blocks
     * the test.
     */
    private int alreadyDone;

    /**
     * Dispatches clicks by view id: reference material, test, the two header tabs, posting a
     * question and buying membership.
     */
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.li_pcxq_ckziliao:
                Intent in = new Intent(this, PCCanKaozlActivity.class);
                in.putExtra("id", id);
                startActivity(in);
                break;
            case R.id.li_pcxq_csj:
                // Status 0 shows a toast, 1 opens the test screen, and any other value opens the
                // result screen with alreadyDone set to "1".
                if (alreadyDone == 0) {
                    CommonUtil.showToask(this, "请先观看完整视频再进行测试！");
                } else {
                    if (alreadyDone == 1) {
                        Intent intest = new Intent(this, PCCeShiActivity.class);
                        intest.putExtra("lessonId", id);
                        intest.putExtra("courseid", getIntent().getStringExtra("courseid"));
                        startActivity(intest);
                    } else {
                        Intent intest = new Intent(this, PCCeShiResultActivity.class);
                        intest.putExtra("lessonId", id);
                        intest.putExtra("courseid", getIntent().getStringExtra("courseid"));
                        intest.putExtra("alreadyDone", "1");
                        startActivity(intest);
                    }

                }
                break;
            // The two tabs switch between the intro text and the teacher panel; only one is
            // visible at a time.
            case R.id.rb_xiangqing:
                web_jj.setVisibility(View.VISIBLE);
                li_pcxq_teacher.setVisibility(View.GONE);
                break;
            case R.id.rb_jj:
                web_jj.setVisibility(View.GONE);
                li_pcxq_teacher.setVisibility(View.VISIBLE);
                break;
            case R.id.li_pcxq_fbhd:
                Intent intent = new Intent(this, PCFaBiaoHDActivity.class);
                intent.putExtra("lessonId", id);
                startActivity(intent);
                break;
            case R.id.li_pcxq_buyvip:
                Intent intent1 = new Intent(this, BuyVipActivity.class);
                startActivity(intent1);
                break;
        }
    }

    /**
     * The popup currently built by ShowTiShi, kept so the timer and the popup buttons can dismiss
     * it.
     */
    private PopupWindow pop;

    Handler handler_video = new Handler();
    /**
     * First runs 800 ms after init, then reposts itself every 500 ms until Params.Is_finishSk
     * becomes 1.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (Params.Is_finishSk == 1) {
                // Once the trial has ended it calls playOnThisJcvd on the first-floor player,
                // shows the popup and stops reposting, so this path fires once.
                JCVideoPlayerManager.getFirstFloor().playOnThisJcvd();
                ShowTiShi();
            } else {
                //没有进行完全体试听完成也就是没有到自动到最后一帧之后再次请求延迟执行
                handler_video.postDelayed(this, 500);
            }
        }
    };

    private Timer autoUpdate;
    private int time_haomiao;


    /**
     * Builds a full-screen popup with close, membership and purchase actions below the divider
     * line.
     */
    public void ShowTiShi() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_cs, null);
        TextView tv_backtosee = (TextView) view.findViewById(R.id.tv_backtosee);
        TextView tv_pop_tj = (TextView) view.findViewById(R.id.tv_pop_tj);
        TextView tv_pop_one = (TextView) view.findViewById(R.id.tv_pop_one);
        TextView tv_pop_two = (TextView) view.findViewById(R.id.tv_pop_two);
        ImageView imv_pop_delete = (ImageView) view.findViewById(R.id.imv_pop_delete);

        imv_pop_delete.setVisibility(View.VISIBLE);
        tv_pop_one.setText("试看已结束！");
        tv_pop_two.setText("继续观看请购买或开通会员。");
        tv_backtosee.setText("开通会员");
        tv_backtosee.setTextColor(getResources().getColor(R.color.FirstGray));
        tv_pop_tj.setText("购买课程");
        tv_pop_tj.setTextColor(getResources().getColor(R.color.Maincolor));

        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable with a background drawable and outside touch enabled, so a tap outside or the
        // back key can close it.
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        // On API 24 and later the popup is placed by absolute position below viewXqline: a line at
        // window y 600 with height 2 puts its top at 602.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            viewXqline.getLocationInWindow(location);
            //得到 view 的位置和高度信息
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + viewXqline.getHeight());
        } else {
            // Older versions drop it down from viewXqline; an exception while showing leaves the
            // screen without the popup.
            try {
                pop.showAsDropDown(viewXqline);
            } catch (Exception e) {
            }
        }

        tv_pop_tj.setOnClickListener(new View.OnClickListener() {
            //购买课程
            @Override
            public void onClick(View view) {
                pop.dismiss();
                Intent in = new Intent(PCClassXQActivity.this, BuyClassActivity.class);
                // Passes the lesson id from the loaded model and the course id from the launching
                // intent to the purchase screen.
                in.putExtra("lessonId", model.getObject().getLessonId());
                in.putExtra("courseid", getIntent().getStringExtra("courseid"));
                startActivity(in);
            }
        });

        tv_backtosee.setOnClickListener(new View.OnClickListener() {
            //开通会员
            @Override
            public void onClick(View view) {
                pop.dismiss();
                Intent in = new Intent(PCClassXQActivity.this, BuyVipActivity.class);
                startActivity(in);
            }
        });

        imv_pop_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
    }

    private int IsYL;

    /**
     * Prefixes each relative image path with the base address and opens the pager at the tapped
     * index; ["a.jpg","b.jpg"] with position 1 opens the second image.
     */
    public void YuLanPic(ArrayList<String> picList, int position) {
        IsYL = 1;
        String[] aStrings = new String[picList.size()];
        for (int i = 0; i < picList.size(); i++) {
            aStrings[i] = HttpIP.Base_IpIMage + picList.get(i);
        }
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", aStrings);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    /**
     * Grid adapter for a row's thumbnails; it keeps the list it is given and loads each image from
     * the base address plus the path.
     */
    class PictureAdapter extends BaseAdapter {
        private List<String> list;

        public PictureAdapter(List<String> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a fresh item view on every call instead of reusing the given view.
            view = getLayoutInflater().inflate(R.layout.ltitem_img, null);
            ImageView iv = (ImageView) view.findViewById(R.id.iv_lt_item_img);
            ImgDataUtil.loadImage(PCClassXQActivity.this, HttpIP.Base_IpIMage + list.get(i), iv);
            return view;
        }
    }

    //获取信息
    public void getTrainIdMess() {
        str_list = com.selnolin.utils.PreferencesUtils.getString(this, "List_Trains");
        if (!TextUtils.isEmpty(str_list)) {
            Gson gson = new Gson();
            TrainM listdata = gson.fromJson(str_list, TrainM.class);
            Params.List_peiXun.addAll(listdata.getList());
        }
    }

    //正在播放状态
    private void getPlayingData() {
        if (Params.List_peiXun.size() == 0)
            getTrainIdMess();

        // Overwrites mRequest, so onPause and onDestroy cancel only whichever of these requests
        // was made last.
        mRequest = NoHttp.createStringRequest(HttpIP.Playing, Const.POST);
        mRequest.addHeader("token", com.selnolin.utils.PreferencesUtils.getString(this, "uid"));
        mRequest.add("courseId", getIntent().getStringExtra("courseid"));
        mRequest.add("lessonId", id);
        if (Params.List_peiXun.size() > 0)
            mRequest.add("trainId", Params.List_peiXun.get(Params.index_train).getTrainId());

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(BaseActivity.baseContext, true, PlayingM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
            }

            @Override
            public void onFinally(JSONObject obj) {
            }
        }, true, false);
    }

    //播放到最后一帧通知后台
    private void getPlayFinishData() {
        if (Params.List_peiXun.size() == 0)
            getTrainIdMess();

        mRequest = NoHttp.createStringRequest(HttpIP.PlayFinish, Const.POST);
        mRequest.addHeader("token", com.selnolin.utils.PreferencesUtils.getString(this, "uid"));
        mRequest.add("courseId", getIntent().getStringExtra("courseid"));
        mRequest.add("lessonId", id);
        if (Params.List_peiXun.size() > 0)
            mRequest.add("trainId", Params.List_peiXun.get(Params.index_train).getTrainId());

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(BaseActivity.baseContext, true, CommonM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
            }

            @Override
            public void onFinally(JSONObject obj) {
            }
        }, true, false);
    }

    //播放中途退出
    private void getLeavePlayData() {
        // A local request: the cancel of mRequest when the screen closes must not reach this report.
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.LeavePlay, Const.POST);
        mRequest.addHeader("token", com.selnolin.utils.PreferencesUtils.getString(this, "uid"));
        mRequest.add("second", JCVideoPlayer.NowTime_haomiao);

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(BaseActivity.baseContext, true, CommonM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
            }

            @Override
            public void onFinally(JSONObject obj) {
            }
        }, true, false);
    }

    //判断电话是否来电的监听
    PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            try {
                switch (state) {
                    case TelephonyManager.CALL_STATE_IDLE:
                        System.out.println("挂断");
                        if (JCMediaManager.instance().mediaPlayer != null) {
                            JCMediaManager.instance().mediaPlayer.pause();
                        }
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        System.out.println("接听");
                        if (JCMediaManager.instance().mediaPlayer != null) {
                            JCMediaManager.instance().mediaPlayer.pause();
                        }
                        break;
                    case TelephonyManager.CALL_STATE_RINGING:
                        System.out.println("响铃:来电号码" + incomingNumber);
                        if (JCMediaManager.instance().mediaPlayer != null) {
                            JCMediaManager.instance().mediaPlayer.pause();
                        }
                        break;
                }
            } catch (Exception e) {
            }
        }
    };
}
