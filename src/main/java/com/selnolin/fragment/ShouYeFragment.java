/*
 * Builds the home screen. It sends one POST request and uses the parsed reply to fill a banner
 * carousel, a rolling notice ticker, a list of audio broadcasts, a list of expert courses and a
 * grid of topics. init creates the adapters over four field lists, and getData later clears and
 * refills those same lists and notifies the adapters. Each broadcast row carries a check flag for
 * the row shown as playing; row taps, onCompletion and onResume keep these flags in step with the
 * shared Params.player. While the view exists, a Timer moves the ticker to the next notice every
 * 7000 ms, and onDestroyView cancels it.
 */
package com.selnolin.fragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolin.demon.SYM;
import com.selnolin.demon.VideoM;
import com.selnolin.utils.ImgDataUtil;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.view.CustomGridView;
import com.selnolin.view.ImageCycleView;
import com.selnolin.view.MyListView;
import com.selnolin.yunnongke.GGXiangQingActivity;
import com.selnolin.yunnongke.LoginActivity;
import com.selnolin.yunnongke.R;
import com.selnolin.yunnongke.ZhiBoXQActivity;
import com.selnolin.yunnongke.ZhuanLanDYXQActivity;
import com.selnolin.yunnongke.ZhuanTiDYXQActivity;
import com.selnolin.yunnongke.ZtFenLeiActivity;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import music.Player;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

/**
 * Registers itself as the completion listener on the shared player's MediaPlayer, so the end of
 * each track comes back to onCompletion.
 */
public class ShouYeFragment extends Fragment implements MediaPlayer.OnCompletionListener {

    @BindView(R.id.ic_fragment_home_lunbo)
    ImageCycleView LunBo;
    @BindView(R.id.mlist_sy_gb)
    MyListView mlistSyGb;
    @BindView(R.id.mlist_sy_zl)
    MyListView mlistSyZl;
    @BindView(R.id.gv_sy_zt)
    CustomGridView gvSyZt;
    @BindView(R.id.rl_sy_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.music_progress)
    SeekBar musicProgress;
    @BindView(R.id.imv_sy_publicpic)
    ImageView imvSyPublicpic;
    @BindView(R.id.li_sy_gb)
    LinearLayout liSyGb;
    private View fview;
    private GridLayoutManager gridLayoutManager;
    /**
     * The adapters and the ticker keep references to these four lists. They must only be cleared
     * and refilled, never reassigned, or the views would keep showing the old objects.
     */
    private List<SYM.ObjectBean.NoticesBean> Temp_listGG = new ArrayList<>();
    private List<SYM.ObjectBean.BroadcastsBean> Temp_listgb = new ArrayList<>();
    private List<SYM.ObjectBean.ExpertCoursesBean> Temp_listzl = new ArrayList<>();
    private List<SYM.ObjectBean.TopicsBean> Temp_listzt = new ArrayList<>();
    private GuangBoAdapter gbadapter;
    private ZhuanLanAdapter zladapter;
    private ZhuanTiAdapter ztadapter;
    @BindView(R.id.tv_lt_bg)
    LinearLayout tvLtBg;
    private ViewFlipper notice_vf;
    /**
     * Index in Temp_listGG of the notice most recently added to the flipper. It starts at 0 and
     * carries over across refreshes.
     */
    private int mCurrPos;
    /**
     * Holds the tapped row's check flag as it was before the tap. onCompletion reads it to decide
     * whether to advance.
     */
    private int Is_Button;
    private int click;
    private int click_index;


    public static ShouYeFragment instantiation() {
        return new ShouYeFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fview = inflater.inflate(R.layout.shouye_fragment_layout, null);
        // Binding must come before init, because init touches the bound views.
        ButterKnife.bind(this, fview);
        init(fview);

        // Runs after init because doWork notifies the adapters that init creates.
        getData();
        return fview;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skipped while no rows are loaded, so an empty list does not wipe the shared video list
        // on resume.
        if (Temp_listgb.size() > 0) setVideodata();


        // When nothing is playing, no row stays marked. An example is a track that was paused from
        // a row tap.
        if (Params.player == null
                || Params.player.mediaPlayer == null
                || !Params.player.mediaPlayer.isPlaying()) {
            // 先全设置为默认未播放
            for (int i = 0; i < Temp_listgb.size(); i++) {
                Temp_listgb.get(i).setCheck(0);

            }
            gbadapter.notifyDataSetChanged();
        }

        // This block and the one above exclude each other: one needs playback stopped and the
        // other needs it running. If playback runs but no rows are loaded, neither block changes
        // anything.
        if (Params.player != null && Params.player.mediaPlayer != null
                && Temp_listgb.size() > 0
                && Params.player.mediaPlayer.isPlaying()) {

            // 先全设置为默认未播放
            for (int i = 0; i < Temp_listgb.size(); i++) {
                Temp_listgb.get(i).setCheck(0);
            }

            // 再确定哪个在播放
            Temp_listgb.get(Params.Video_index).setCheck(1);
            gbadapter.notifyDataSetChanged();



        }
    }


    public void init(View v) {
        mRefresh.setColorSchemeResources(R.color.Maincolor);

        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                getData();
            }
        });

        // The flipper lives in a separate layout that is added by hand into the bound container.
        View view = getActivity().getLayoutInflater().inflate(R.layout.item_gg, null);
        notice_vf = (ViewFlipper) view.findViewById(R.id.homepage_notice_vf);
        tvLtBg.addView(view);

        LunBo.setAutoCycle(true);
        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        // Gives the carousel a fixed 215:100 shape using integer math. For example, a width of
        // 1080 gives 108000 / 215 = 502 px high.
        int hei = screenWidth * 100 / 215;
        LinearLayout.LayoutParams rlay_params = new LinearLayout.LayoutParams(screenWidth, hei);
        LunBo.setLayoutParams(rlay_params);


        // Replaces any shared player with one bound to this fragment's progress bar, stopping the
        // old one first so that no audio plays on out of reach. The completion listener below is
        // set on this player's MediaPlayer.
        if (Params.player != null) {
            Params.player.stop();
        }
        Params.player = new Player(musicProgress);
        gbadapter = new GuangBoAdapter(Temp_listgb);

        mlistSyGb.setAdapter(gbadapter);

        mlistSyGb.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Set only by a tap on the marked row, which pauses it.
                Is_Button = Temp_listgb.get(position).getCheck();

                    // Recorded before branching. onCompletion advances from this index when the
                    // track ends.
                    Params.needxh = position;

                    // Tapping an unmarked row moves the single mark to it and starts that row's
                    // audio.
                    if (Temp_listgb.get(position).getCheck() == 0) {

                        for (int i = 0; i < Temp_listgb.size(); i++) {
                            Temp_listgb.get(i).setCheck(0);
                        }
                        Temp_listgb.get(position).setCheck(1);

                        if(Params.player == null){
                            Params.player = new Player(musicProgress);
                        }

                        // playUrl runs off the UI thread. It plays the row saved in Params.needxh,
                        // whose link is read here, as a refresh may refill the list meanwhile.
                        final String link = Temp_listgb.get(Params.needxh).getLink();
                        new  Thread(new Runnable() {
                            @Override
                            public void run(){
                                Params.player.playUrl(HttpIP.Base_IpIMage + link);
                            }
                        }).start();

                    } else {
                        // Tapping the marked row unmarks it and pauses the audio, if it is
                        // playing.
                        Temp_listgb.get(position).setCheck(0);


                        if (Params.player != null
                                && Params.player.mediaPlayer != null
                                && Params.player.mediaPlayer.isPlaying()) {
                           Params.player.mediaPlayer.pause();
                        }
                    }
                    gbadapter.notifyDataSetChanged();
                // Set in both branches. After a pause, onResume sees that playback has stopped and
                // clears every mark anyway.
                Params.Video_index = position;
            }
        });

        zladapter = new ZhuanLanAdapter(Temp_listzl);
        mlistSyZl.setAdapter(zladapter);

        mlistSyZl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                //专栏点击
                if (PreferencesUtils.getInt(getActivity(), "Login") != 1) {
                    Intent in = new Intent(getActivity(), LoginActivity.class);
                    startActivity(in);
                } else {
                    Intent in = new Intent(getActivity(), ZhuanLanDYXQActivity.class);
                    in.putExtra("courseId",  Temp_listzl.get(position).getCourseId());
                    startActivity(in);
                }
            }
        });

        ztadapter = new ZhuanTiAdapter(Temp_listzt);
        gvSyZt.setAdapter(ztadapter);

        gvSyZt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                //专题分类
                Intent intent = new Intent(getActivity(), ZtFenLeiActivity.class);
                // The topic screen receives both the name and the id of the tapped cell.
                intent.putExtra("topicName", Temp_listzt.get(position).getTopicName());
                intent.putExtra("topicId", Temp_listzt.get(position).getTopicId());
                startActivity(intent);
            }
        });
        //当视频播放结束时，让按钮状态变化
        Params.player.mediaPlayer.setOnCompletionListener(this);

        autoUpdate = new Timer();

        try {
            // Fires at once and then every 7000 ms. The work hops to the UI thread because the
            // flipper is a view. The getActivity checks skip ticks after the fragment is detached,
            // also when it is detached between the tick and the UI thread's turn.
            autoUpdate.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() != null && Temp_listGG != null && Temp_listGG.size() > 0) {
                                    moveNext();
                                }
                            }
                        });
                    }
                }
            }, 0, 7000);
        } catch (Exception e) {
        }
    }


    /**
     * Created in init with each new view. onDestroyView cancels that instance.
     */
    private Timer autoUpdate;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // init starts a new ticker with each view, so this view's one ends with it.
        autoUpdate.cancel();
    }

    private void moveNext() {
        // Appends the following notice first, so showNext has a child to move to.
        setView(mCurrPos, mCurrPos + 1);

        // The animations are set on every tick, right before the switch.
        notice_vf.setInAnimation(getActivity(), R.anim.in_bottomtop);
        notice_vf.setOutAnimation(getActivity(), R.anim.out_bottomtop);
        notice_vf.showNext();
    }


    private void setView(int curr, int next) {
        View noticeView = getActivity().getLayoutInflater().inflate(R.layout.item_ggtext, null);
        TextView notice_tv = (TextView) noticeView.findViewById(R.id.tv_ggitem);
        notice_tv.setSingleLine();
        notice_tv.setEllipsize(TextUtils.TruncateAt.END);

        // Wraps the index around the list in either direction. For example, with 3 notices, curr 2
        // and next 3 gives next 0; going backward, next -1 becomes 2.
        if (curr < next) {
            if (next > Temp_listGG.size() - 1) {
                next = 0;
            }
        } else if (curr > next) {
            if (next < 0) {
                next = Temp_listGG.size() - 1;
            }
        }

        notice_tv.setText(Temp_listGG.get(next).getTitle());

        notice_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), GGXiangQingActivity.class);
                intent.putExtra("id", Temp_listGG.get(mCurrPos).getNoticeId());
                startActivity(intent);
            }
        });


        // Once two children exist, the oldest is dropped before each add. The flipper then holds
        // only the notice on screen and the one about to come in.
        if (notice_vf.getChildCount() > 1) {
            notice_vf.removeViewAt(0);
        }
        notice_vf.addView(noticeView, notice_vf.getChildCount());

        // Stores the wrapped index, so the next call continues from here.
        mCurrPos = next;
    }

    public void getData() {
        // The request carries no parameters. The listener parses the reply into SYM before doWork
        // runs.
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.SYMess, Const.POST);
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, SYM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                SYM model = (SYM) data;
                // Held final so the banner callbacks below can use it. Each load registers new
                // callbacks bound to that load's slider list.
                final List<SYM.ObjectBean.SlidersBean> Temp_Lunbo = model.getObject().getSliders();
                LunBo.loadData(Temp_Lunbo.size(), new ImageCycleView.LoadImageCallBack() {
                    @Override
                    public void loadAndDisplay(ImageView iv, int position) {

                        ImgDataUtil.loadLbImage(getActivity(), HttpIP.Base_IpIMage + Temp_Lunbo.get(position).getSliderImg(), iv);
                    }
                });

                LunBo.setOnPageClickListener(new ImageCycleView.OnPageClickListener() {
                    @Override
                    public void onClick(View imageView, int position) {
                    // Slider types 1, 2 and 3 open three different detail screens, each passed the
                    // slider's href under its own key. Any other type ignores the click.
                    if(Temp_Lunbo.get(position).getSliderType()==1){
                        Intent in=new Intent(getActivity(), ZhuanTiDYXQActivity.class);
                        in.putExtra("lessonId",Temp_Lunbo.get(position).getHref());
                        in.putExtra("courseId","");
                        startActivity(in);
                    }else if(Temp_Lunbo.get(position).getSliderType()==2){
                        Intent in=new Intent(getActivity(), ZhuanLanDYXQActivity.class);
                        in.putExtra("courseId",Temp_Lunbo.get(position).getHref());
                        startActivity(in);
                    }else if(Temp_Lunbo.get(position).getSliderType()==3){
                        Intent in=new Intent(getActivity(), ZhiBoXQActivity.class);
                        in.putExtra("id",Temp_Lunbo.get(position).getHref());
                        startActivity(in);
                    }


                    }
                });

                // Refilled in place so that the ticker's index lookups use the new notices.
                Temp_listGG.clear();
                Temp_listGG.addAll(model.getObject().getNotices());
                if (Temp_listGG.size() > 0) {
                    // Adds the next notice without animating, continuing from mCurrPos. For
                    // example, a first load of 4 notices adds notice 1 and sets mCurrPos to 1.
                    setView(mCurrPos, mCurrPos + 1);
                }

                Temp_listgb.clear();
                Temp_listgb.addAll(model.getObject().getBroadcasts());
                gbadapter.notifyDataSetChanged();

                ImgDataUtil.loadLbImage(getActivity(), HttpIP.Base_IpIMage + model.getObject().getGgkcImage(), imvSyPublicpic);

                Temp_listzl.clear();
                Temp_listzl.addAll(model.getObject().getExpertCourses());
                zladapter.notifyDataSetChanged();

                Temp_listzt.clear();
                Temp_listzt.addAll(model.getObject().getTopics());
                ztadapter.notifyDataSetChanged();

                // Keeps Params.List_Video aligned with the broadcast rows that were just loaded.
                setVideodata();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Stops the spinner started by a pull to refresh.
                mRefresh.setRefreshing(false);
            }

        }, true, true);
    }

    public void setVideodata() {
        // Cleared first so that entry i of the shared list always matches row i of Temp_listgb,
        // with the same count.
        Params.List_Video.clear();
        for (int i = 0; i < Temp_listgb.size(); i++) {
            VideoM.VideoData bean = new VideoM.VideoData();

            bean.setId(Temp_listgb.get(i).getLessonId());
            bean.setLink(Temp_listgb.get(i).getLink());
            bean.setName(Temp_listgb.get(i).getLessonTitle());
            Params.List_Video.add(bean);
        }
    }


    /**
     * Draws each topic cell as a cover image plus a name, inflating a new view on every call.
     */
    class ZhuanTiAdapter extends BaseAdapter {
        private List<SYM.ObjectBean.TopicsBean> list;

        public ZhuanTiAdapter(List<SYM.ObjectBean.TopicsBean> list) {
            super();
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View v, ViewGroup parent) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_sy_zt, null);
            ImageView iv = (ImageView) view.findViewById(R.id.imv_item_zt);
            TextView tv_item_zt = (TextView) view.findViewById(R.id.tv_item_zt);
            ImgDataUtil.loadImage(getActivity(), HttpIP.Base_IpIMage + list.get(position).getTopicCover(), iv);
            tv_item_zt.setText(list.get(position).getTopicName());
            return view;
        }

    }

    /**
     * Draws each course row with its cover, title, brief, price and subscriber count.
     */
    class ZhuanLanAdapter extends BaseAdapter {
        private List<SYM.ObjectBean.ExpertCoursesBean> list;

        public ZhuanLanAdapter(List<SYM.ObjectBean.ExpertCoursesBean> list) {
            super();
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View v, ViewGroup parent) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_syzl, null);
            ImageView iv = (ImageView) view.findViewById(R.id.imv_item_zlpic);
            TextView tv_itemzl_title = (TextView) view.findViewById(R.id.tv_itemzl_title);
            TextView tv_itemzl_content = (TextView) view.findViewById(R.id.tv_itemzl_content);
            TextView tv_itemzl_price = (TextView) view.findViewById(R.id.tv_itemzl_price);
            TextView tv_itemzl_num = (TextView) view.findViewById(R.id.tv_itemzl_num);
            View view_itemzl_line = view.findViewById(R.id.view_itemzl_line);

            ImgDataUtil.loadImage(getActivity(), HttpIP.Base_IpIMage + list.get(position).getCourseCover(), iv);
            tv_itemzl_title.setText(list.get(position).getCourseTitle());
            tv_itemzl_content.setText(list.get(position).getBrief());
            // The price text comes from the server already formatted. Only a fixed suffix is
            // appended here.
            tv_itemzl_price.setText(list.get(position).getStrPrice() + "/年");
            tv_itemzl_num.setText(list.get(position).getBuyCount()+"人已订阅");
            // Hides the divider under the last row only. Temp_listzl is the same list this adapter
            // holds.
            if (position == (Temp_listzl.size() - 1)) {
                view_itemzl_line.setVisibility(View.GONE);
            } else {
                view_itemzl_line.setVisibility(View.VISIBLE);
            }
            return view;
        }

    }

    /**
     * Draws each broadcast title, with its colour and icons chosen by the row's check flag.
     */
    class GuangBoAdapter extends BaseAdapter {
        private List<SYM.ObjectBean.BroadcastsBean> list;

        public GuangBoAdapter(List<SYM.ObjectBean.BroadcastsBean> list) {
            super();
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View v, ViewGroup parent) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_sy_gb, null);
            TextView tv_item_sygb = (TextView) view.findViewById(R.id.tv_item_sygb);
            ImageView imv_item_fpic = (ImageView) view.findViewById(R.id.imv_item_fpic);
            ImageView imv_item_spic = (ImageView) view.findViewById(R.id.imv_item_spic);

            for (int i = 0; i < list.size(); i++) {
                // A check of 1 gives the main colour and the playing-state drawables. Any other
                // value gives gray and the idle drawables.
                if (list.get(position).getCheck() == 1) {
                    tv_item_sygb.setTextColor(getResources().getColor(R.color.Maincolor));
                    imv_item_fpic.setBackgroundResource(R.drawable.sy_this_pre_b);
                    imv_item_spic.setBackgroundResource(R.drawable.sy_list_eng_b);
                } else {
                    tv_item_sygb.setTextColor(getResources().getColor(R.color.FirstGray));
                    imv_item_fpic.setBackgroundResource(R.drawable.sy_this_b);
                    imv_item_spic.setBackgroundResource(R.drawable.sy_list_play_b);
                }
            }

            tv_item_sygb.setText(list.get(position).getLessonTitle());
            return view;
        }

    }

    /**
     * Moves the single mark to Params.needxh. Callers must keep that index inside the list, as
     * onCompletion checks before calling.
     */
    public void setPlayState() {
        for (int i = 0; i < Temp_listgb.size(); i++) {
            Temp_listgb.get(i).setCheck(0);
        }
        Temp_listgb.get(Params.needxh).setCheck(1);
        gbadapter.notifyDataSetChanged();
    }

    //当视频播放结束时，让按钮状态变化
    @Override
    public void onCompletion(MediaPlayer mp) {
        // Is_Button is 1 after a tap that paused the marked row. The first completion after it only
        // resets it to 0 and does not advance. Other completions auto-play the next row.
        if(Is_Button == 0) {
            // Counts the marked rows. A count of zero means a tap or onResume has cleared the
            // marks, so playback does not advance.
            int checkedCount = 0;
            for (int i = 0; i < Temp_listgb.size(); i++) {
                if(Temp_listgb.get(i).getCheck() == 1){
                    checkedCount=checkedCount+1;
                }
            }

            if(checkedCount != 0) {
                // Moves to the next row. For example, with 5 rows and row 4 finishing, needxh
                // becomes 5, which fails the bound check, so every mark is cleared and playback
                // stops.
                Params.needxh = Params.needxh + 1;

                if (Params.needxh < Temp_listgb.size()) {
                    Log.e("mediaPlayer", "onCompletion");
                    // The URL is read from Params.needxh when the thread is started, as a refresh
                    // may refill the list meanwhile.
                    final String link = Temp_listgb.get(Params.needxh).getLink();
                    new  Thread(new Runnable() {
                        @Override
                        public void run(){
                            Params.player.playUrl(HttpIP.Base_IpIMage + link);
                        }
                    }).start();
                    // Marks the new row on the UI while its audio starts loading on the background
                    // thread.
                    setPlayState();
                    // Keeps onResume pointed at the row that is now playing.
                    Params.Video_index = Params.needxh;
                }else{
                    for (int i = 0; i < Temp_listgb.size(); i++) {
                        Temp_listgb.get(i).setCheck(0);
                    }
                    gbadapter.notifyDataSetChanged();
                }

            }
        }else{
            Is_Button = 0;
        }
    }



}
