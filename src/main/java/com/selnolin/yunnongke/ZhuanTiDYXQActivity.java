/*
 * Shows one lesson of a topic course. It fetches the lesson's details for the course and lesson
 * ids passed in the intent. It fills the title, price, intro, collect state, QR image, book grid
 * and video player from the response, and offers collect, share, VIP and purchase actions. The end
 * of a trial is signalled through the shared Params.Is_finishSk flag, which both a Handler poll
 * and a 500 ms Timer watch to bring up the purchase popup. Playback reports go to the server when
 * the screen starts and when it pauses, and a phone-state listener pauses the media player on call
 * changes; onDestroy stops the Timer, the poll and the listener.
 */
package com.selnolin.yunnongke;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.selnolin.demon.CollectM;
import com.selnolin.demon.CommonM;
import com.selnolin.demon.PlayingM;
import com.selnolin.demon.TrainM;
import com.selnolin.demon.ZhuanTiDYXQM;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.ImgDataUtil;
import com.selnolin.utils.Params;
import com.selnolin.view.CustomGridView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;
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

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class ZhuanTiDYXQActivity extends AppCompatActivity {
    @BindView(R.id.imv_ztxq_qcard)
    ImageView imvZtxqQcard;
    @BindView(R.id.videoplayer_zt)
    JCVideoPlayerStandard jcVideoPlayerStandard;
    @BindView(R.id.tv_ztxq_jj)
    TextView tvZtxqJj;
    @BindView(R.id.crid_ztxq)
    CustomGridView cridZtxq;
    @BindView(R.id.li_ts)
    LinearLayout liTs;
    @BindView(R.id.imv_ztxq_collect)
    ImageView imvZtxqCollect;
    @BindView(R.id.tv_ztxq_collect)
    TextView tvZtxqCollect;
    @BindView(R.id.tv_ztxq_buy)
    TextView tvZtxqBuy;
    @BindView(R.id.tv_ztxq_title)
    TextView tvZtxqTitle;
    @BindView(R.id.tv_ztxq_price)
    TextView tvZtxqPrice;
    @BindView(R.id.view_ztxqline)
    View viewZtxqline;

    /**
     * Ids read from the intent extras in onCreate; lessonId is sent with the detail, collect and
     * playing requests.
     */
    private String courseId, lessonId, time, alltime;
    /**
     * Holds only the playing-start and playing-finish report requests, and this is the request
     * onPause and onDestroy cancel; getdata, getCollectData and getLeavePlayData build their own
     * local requests.
     */
    private Request<String> mRequest;
    private PopupWindow pop;
    /**
     * Set only by a successful getdata response; the grid click, the buy button and the popup's
     * buy button all read it, so they need the details to have loaded first.
     */
    ZhuanTiDYXQM zhuanTiDYXQM;
    private SVProgressHUD progress;
    /**
     * The same list instance backs BookAdapter, so getdata refills it in place and calls
     * notifyDataSetChanged instead of building a new adapter.
     */
    ArrayList<ZhuanTiDYXQM.ObjectBean.BooksBean> Temp_listbook = new ArrayList<>();

    private BookAdapter ztadapter;

    Handler handler_video = new Handler();
    /**
     * Polls the shared trial-finished flag every 500 ms after an 800 ms start delay. When it reads
     * 1 it plays on the first-floor player, shows the purchase popup and stops rescheduling
     * itself; onPause removes it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (Params.Is_finishSk == 1) {
                JCVideoPlayerManager.getFirstFloor().playOnThisJcvd();
                ShowTiShi();
            } else {
                handler_video.postDelayed(this, 500);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuan_ti_dyxq);
        ButterKnife.bind(this);
        BaseActivity.AddPCXQActivity(this);
        // Asked before any data loads; the answer arrives in onRequestPermissionsResult under
        // request code 0.
        checkStoragePermission();
        courseId = getIntent().getStringExtra("courseId");
        lessonId = getIntent().getStringExtra("lessonId");
        // init runs before getdata, so the adapter is attached and the trial flag reset before the
        // response fills the list.
        init();
        getdata();


        //****监听来电电话
        TelephonyManager tm = (TelephonyManager) this
                .getSystemService(Service.TELEPHONY_SERVICE);
        // Registers the listener below so that call state changes pause playback; onDestroy
        // unregisters it with LISTEN_NONE.
        tm.listen(listener, android.telephony.PhoneStateListener.LISTEN_CALL_STATE);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches when the shared payment flag is 1, so after coming back from a purchase the
        // buy button and Params.Is_oneminutes follow the new pay state.
        if (Params.Pay_sucess == 1) {
            getdata();
        }
    }

    private void init() {
        // Pauses any player kept in Params by another screen before this lesson's video is set up.
        if (Params.player != null && Params.player.mediaPlayer != null) {
            Params.player.mediaPlayer.pause();
        }

        //播放器回到竖屏
        PreferencesUtils.putInt(this, "IsComeFull", 0);

        //判断是否回去试看需要清0
        Params.Is_finishSk = 0;
        //点暂停的时候不保存播放位置
        JCVideoPlayer.SAVE_PROGRESS = false;

        //播放上报；
        getPlayingData();
        // Starts the trial-end poll 800 ms after setup.
        handler_video.postDelayed(runnable, 800);


        ztadapter = new BookAdapter(Temp_listbook);
        cridZtxq.setAdapter(ztadapter);
        // Every grid cell opens the same reference screen with the lesson id; the tapped position
        // is not used.
        cridZtxq.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(ZhuanTiDYXQActivity.this, PCCanKaozlActivity.class);
                intent.putExtra("id", zhuanTiDYXQM.getObject().getLessonId());
                startActivity(intent);
            }
        });
        // Checks the flags every 500 ms on the Timer's own thread and switches to the UI thread
        // for the popup. Params.ShowTS is cleared after showing, so each time it is set to 1 it
        // yields one popup.
        autoUpdate = new Timer();
        autoUpdate.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (Params.Is_finishSk == 1 && Params.ShowTS == 1) {

                            try {
                                //关闭已显示的弹窗
                                if (pop != null && pop.isShowing()) {
                                    // Dismissing first keeps this popup and one already shown by
                                    // the runnable from stacking.
                                    pop.dismiss();
                                }
                                ShowTiShi();
                                Params.ShowTS = 0;
                            } catch (Exception e) {

                            }


                        }
                    }
                });
            }
        }, 0, 500);

    }

    public void getdata() {
        // The token header is the stored uid; the course id is read straight from the intent, the
        // same value kept in courseId.
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.ThemeLessonXQ, Const.POST);
        mRequest.addHeader("token", com.selnolin.utils.PreferencesUtils.getString(this, "uid"));
        mRequest.add("courseId", getIntent().getStringExtra("courseId"));
        mRequest.add("lessonId", lessonId);
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ZhuanTiDYXQM.class) {

            @Override
            public void doWork(Object model, boolean isOne) {
                zhuanTiDYXQM = (ZhuanTiDYXQM) model;
                tvZtxqTitle.setText(zhuanTiDYXQM.getObject().getLessonTitle());
                tvZtxqPrice.setText("¥" + zhuanTiDYXQM.getObject().getLessonPrice());
                //收藏状态   收藏状态 1收藏 -1取消收藏
                if (zhuanTiDYXQM.getObject().getIfCollect() == 1) {
                    imvZtxqCollect.setBackgroundResource(R.drawable.project_collection_pre);
                    tvZtxqCollect.setTextColor(getResources().getColor(R.color.Maincolor));
                } else {
                    imvZtxqCollect.setBackgroundResource(R.drawable.project_collection);
                    tvZtxqCollect.setTextColor(getResources().getColor(R.color.SeconedGray));
                }
                tvZtxqJj.setText(zhuanTiDYXQM.getObject().getLessonIntro());
                // Cleared before adding, so a refetch from onResume replaces the books rather than
                // appending to them.
                Temp_listbook.clear();
                Temp_listbook.addAll(zhuanTiDYXQM.getObject().getBooks());
                // The book section is hidden when the lesson has no books.
                if (Temp_listbook.size() == 0) {
                    liTs.setVisibility(View.GONE);
                } else {
                    liTs.setVisibility(View.VISIBLE);
                }
                ztadapter.notifyDataSetChanged();
                //购买状态  是否支付 1 已支付
                //当前为已购买状态，则不显示购买按钮
                //当前为未购买状态，显示购买按钮
                if (zhuanTiDYXQM.getObject().getIsPay() == 1) {
                    // A paid lesson (isPay 1) hides the buy button and sets the shared
                    // Params.Is_oneminutes to 0; any other isPay value shows the button and sets
                    // it to 1.
                    tvZtxqBuy.setVisibility(View.GONE);
                    Params.Is_oneminutes = 0;

                } else {
                    tvZtxqBuy.setVisibility(View.VISIBLE);
                    Params.Is_oneminutes = 1;
                }
                //二维码图片
                ImgDataUtil.loadImage(ZhuanTiDYXQActivity.this, HttpIP.Base_IpIMage + zhuanTiDYXQM.getObject().getQ_R_Code(), imvZtxqQcard);
                // The video source is the same base address used for images plus the lesson's
                // relative link, so the player only gets a source once the details load.
                jcVideoPlayerStandard.setUp(HttpIP.Base_IpIMage + zhuanTiDYXQM.getObject().getLink(), 0, "");
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first; the activity only closes when backPress returns
        // false.
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases playback when the screen leaves; the leave report then sends the time held in
        // JCVideoPlayer.NowTime_haomiao.
        JCVideoPlayer.releaseAllVideos();
        getLeavePlayData();
        // Cancels a playing report still pending in the field.
        if (mRequest != null) {
            mRequest.cancel();
        }
        if (handler_video != null) {
            // Removing the poll stops it from playing or showing the popup while the screen is in
            // the background.
            handler_video.removeCallbacks(runnable);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRequest != null) {
            mRequest.cancel();
        }
        if (handler_video != null) {
            handler_video.removeCallbacks(runnable);
        }
        if (autoUpdate != null) {
            // The Timer keeps running on its own thread after the activity is gone unless it is
            // cancelled here.
            autoUpdate.cancel();
        }
        ((TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE)).listen(listener, PhoneStateListener.LISTEN_NONE);
    }

    /*****
     * 试看结束后弹窗提示开通会员或购买课程
     */
    public void ShowTiShi() {
        try {
            // 试看结束弹窗提示
            View view = LayoutInflater.from(ZhuanTiDYXQActivity.this).inflate(R.layout.pop_cs, null);
            TextView tv_backtosee = (TextView) view.findViewById(R.id.tv_backtosee);
            TextView tv_pop_tj = (TextView) view.findViewById(R.id.tv_pop_tj);
            TextView tv_pop_one = (TextView) view.findViewById(R.id.tv_pop_one);
            TextView tv_pop_two = (TextView) view.findViewById(R.id.tv_pop_two);
            ImageView imv_pop_delete = (ImageView) view.findViewById(R.id.imv_pop_delete);
            // Made visible so the user can close the prompt without choosing either button.
            imv_pop_delete.setVisibility(View.VISIBLE);

            // The texts are set here, so the shared pop_cs layout serves as the trial-ended prompt
            // with a VIP button and a buy button.
            tv_pop_one.setText("试看已结束！");
            tv_pop_two.setText("继续观看请购买或开通会员。");
            tv_backtosee.setText("开通会员");
            tv_backtosee.setTextColor(getResources().getColor(R.color.FirstGray));
            tv_pop_tj.setText("购买课程");
            tv_pop_tj.setTextColor(getResources().getColor(R.color.Maincolor));


            // Covers the full width and height. Being focusable, with a background drawable and
            // outside touch enabled, lets back and taps outside dismiss it.
            pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            pop.setFocusable(true);
            pop.setBackgroundDrawable(new BitmapDrawable());
            pop.setOutsideTouchable(true);

            // From API 24 the popup is placed by window coordinates with its top just under the
            // divider; for example, a divider at y 600 with height 2 puts it at y 602. Older
            // versions anchor it with showAsDropDown.
            if (Build.VERSION.SDK_INT >= 24) {
                int[] location = new int[2];
                viewZtxqline.getLocationInWindow(location);
                pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + viewZtxqline.getHeight());
            } else {
                pop.showAsDropDown(viewZtxqline);
            }

            // The buy button opens BuyClassActivity with the lesson id, the course id under the
            // lower-case key courseid, and zthh "1". It reads zhuanTiDYXQM, so it needs the
            // details response.
            tv_pop_tj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pop.dismiss();
                    Intent in = new Intent(ZhuanTiDYXQActivity.this, BuyClassActivity.class);
                    in.putExtra("lessonId", zhuanTiDYXQM.getObject().getLessonId());
                    in.putExtra("courseid", courseId);
                    in.putExtra("zthh", "1");
                    startActivity(in);
                }
            });
            // This button opens BuyVipActivity with no extras.
            tv_backtosee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pop.dismiss();
                    Intent in = new Intent(ZhuanTiDYXQActivity.this, BuyVipActivity.class);
                    startActivity(in);
                }
            });

            imv_pop_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pop.dismiss();
                }
            });
        } catch (Exception ex) {

        }

    }

    /**
     * Dispatches clicks by view id: the collect row, share row, VIP row and buy text each lead to
     * one action, and any other id does nothing.
     */
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.li_ztxq_collect:
                getCollectData();
                break;
            case R.id.li_ztxq_share:
                // Opens the share board for four platforms. Results come back through
                // umShareListener, which depends on onActivityResult forwarding to UMShareAPI.
                new ShareAction(ZhuanTiDYXQActivity.this).withTitle("云农课分享标题")
                        .withText("云农课分享内容")
                        .withTargetUrl("https://www.baidu.com/")
                        .withMedia(new UMImage(ZhuanTiDYXQActivity.this, R.drawable.logo))
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .open();
                break;
            case R.id.li_ztxq_buyvip:
                Intent in = new Intent(ZhuanTiDYXQActivity.this, BuyVipActivity.class);
                startActivity(in);
                break;
            case R.id.tv_ztxq_buy:
                // Same extras as the popup's buy button, so both routes open the purchase screen
                // the same way.
                Intent in_ = new Intent(ZhuanTiDYXQActivity.this, BuyClassActivity.class);
                in_.putExtra("lessonId", zhuanTiDYXQM.getObject().getLessonId());
                in_.putExtra("courseid", courseId);
                in_.putExtra("zthh", "1");
                startActivity(in_);
                break;
        }
    }

    private void getCollectData() {
        // The server toggles the collect state and returns the new ifCollect value, which drives
        // the icon.
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Collect, Const.POST);
        mRequest.addHeader("token", com.selnolin.utils.PreferencesUtils.getString(this, "uid"));
        mRequest.add("lessonId", lessonId);
        mRequest.add("courseId", getIntent().getStringExtra("courseId"));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(BaseActivity.baseContext, true, CollectM.class) {

            @Override
            public void doWork(Object model, boolean isOne) {
                CollectM m = (CollectM) model;
                // Here only -1 gives the grey look and any other value, 0 included, shows the
                // collected look, while getdata highlights only on 1.
                if (m.getObject().getIfCollect() == -1) {
                    imvZtxqCollect.setBackgroundResource(R.drawable.project_collection);
                    tvZtxqCollect.setTextColor(getResources().getColor(R.color.SeconedGray));
                } else {
                    imvZtxqCollect.setBackgroundResource(R.drawable.project_collection_pre);
                    tvZtxqCollect.setTextColor(getResources().getColor(R.color.Maincolor));
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                // Shows the server's msg text as a toast after the response.
                CommonUtil.showToask(ZhuanTiDYXQActivity.this, obj.getString("msg"));
            }
        }, true, true);
    }

    /**
     * Renders each book as a cover image with its price, reading the list passed in, which is
     * Temp_listbook.
     */
    class BookAdapter extends BaseAdapter {

        private List<ZhuanTiDYXQM.ObjectBean.BooksBean> list;

        public BookAdapter(List<ZhuanTiDYXQM.ObjectBean.BooksBean> list) {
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
        public View getView(int position, View v, ViewGroup parent) {
            // A new item view is inflated on every call; the recycled view v is not reused.
            View view = getLayoutInflater().inflate(R.layout.item_bookpic, null);
            ImageView iv = (ImageView) view.findViewById(R.id.imv_item_bookname);
            TextView tv_item_booktitle = (TextView) view.findViewById(R.id.tv_item_booktitle);
            ImgDataUtil.loadImage(ZhuanTiDYXQActivity.this, HttpIP.Base_IpIMage + list.get(position).getBookCover(), iv);
            // The price gets a yuan sign prefix, so 39 shows as ¥39.
            tv_item_booktitle.setText("¥" + list.get(position).getBookPrice());
            tv_item_booktitle.setTextColor(getResources().getColor(R.color.PeiOrangeColor));
            return view;
        }
    }

    /**
     * Share callbacks: start, error and cancel show toasts, results are only logged, and error
     * details are logged when a Throwable is given.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        public void onStart(SHARE_MEDIA platform) {
            Toast.makeText(ZhuanTiDYXQActivity.this, " onStart", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ZhuanTiDYXQActivity.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ZhuanTiDYXQActivity.this, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    private Timer autoUpdate;
    /**
     * Each call state (idle, ringing or answered) pauses the shared media player if one exists;
     * nothing here resumes playback. Exceptions are swallowed so a player in a bad state does not
     * break the callback.
     */
    PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {

            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:// 挂断
                    try {
                        System.out.println("挂断");
                        if (JCMediaManager.instance().mediaPlayer != null) {
                            JCMediaManager.instance().mediaPlayer.pause();
                        }
                    } catch (Exception mex) {
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:// 响铃:来电号码
                    try {
                        System.out.println("响铃:来电号码" + incomingNumber);
                        if (JCMediaManager.instance().mediaPlayer != null) {
                            JCMediaManager.instance().mediaPlayer.pause();
                        }
                    } catch (Exception mex) {
                    }

                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:// 接听
                    try {
                        System.out.println("接听");
                        if (JCMediaManager.instance().mediaPlayer != null) {
                            JCMediaManager.instance().mediaPlayer.pause();
                        }
                    } catch (Exception mex) {
                    }
                    break;
            }

            // The base callback runs after the pause in all three states.
            super.onCallStateChanged(state, incomingNumber);

        }

    };

    /**
     * Reads the training list saved as JSON under List_Trains and appends it to
     * Params.List_peiXun; an empty or missing string leaves the list untouched. Because it
     * appends, its callers here only run it when the list is empty.
     */
    public void getTrainIdMess() {
        String str_list = com.selnolin.utils.PreferencesUtils.getString(ZhuanTiDYXQActivity.this, "List_Trains");
        if (!TextUtils.isEmpty(str_list)) {
            Gson gson = new Gson();
            //用fromJson将json字符串转化成类
            TrainM listdata = gson.fromJson(str_list, TrainM.class);
            Params.List_peiXun.addAll(listdata.getList());
        }

    }


    /*************
     * 接口数据：开始播放数据上报
     *******/

    private void getPlayingData() {
        // Loads trainings first so that a trainId can be sent.
        if (Params.List_peiXun.size() == 0) {
            getTrainIdMess();
        }
        // Kept in the field so onPause and onDestroy can cancel it while it is pending.
        mRequest = NoHttp.createStringRequest(HttpIP.Playing, Const.POST);
        mRequest.addHeader("token", com.selnolin.utils.PreferencesUtils.getString(this, "uid"));
        mRequest.add("courseId", getIntent().getStringExtra("courseId"));
        mRequest.add("lessonId", lessonId);
        // trainId is sent only when trainings exist, chosen by the shared Params.index_train; for
        // example, index 1 sends the second training's id.
        if (Params.List_peiXun.size() > 0) {
            mRequest.add("trainId", Params.List_peiXun.get(Params.index_train).getTrainId());
        }

        // The response is not used; only the report itself matters.
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(BaseActivity.baseContext, true, PlayingM.class) {

            @Override
            public void doWork(Object model, boolean isOne) {
            }

            @Override
            public void onFinally(JSONObject obj) {

            }

        }, true, false);
    }


    /*************
     * 接口数据：播放完成数据上报
     *******/

    private void getPlayFinishData() {
        // Same steps as getPlayingData, but it posts to the PlayFinish endpoint; it also replaces
        // the request kept in the field.
        if (Params.List_peiXun.size() == 0) {
            getTrainIdMess();
        }
        mRequest = NoHttp.createStringRequest(HttpIP.PlayFinish, Const.POST);
        mRequest.addHeader("token", com.selnolin.utils.PreferencesUtils.getString(this, "uid"));
        mRequest.add("courseId", getIntent().getStringExtra("courseId"));
        mRequest.add("lessonId", lessonId);
        if (Params.List_peiXun.size() > 0) {
            mRequest.add("trainId", Params.List_peiXun.get(Params.index_train).getTrainId());
        }

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(BaseActivity.baseContext, true, CommonM.class) {

            @Override
            public void doWork(Object model, boolean isOne) {
            }


            @Override
            public void onFinally(JSONObject obj) {
            }
        }, true, false);
    }


    /*************
     * 接口数据：离开数据上报
     *******/

    private void getLeavePlayData() {
        // A local request, like getdata's: the cancel calls in onPause and onDestroy, which run
        // right after this report, must not reach it.
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.LeavePlay, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        // Sends only the player's elapsed time value; no course or lesson id is attached.
        mRequest.add("second", JCVideoPlayer.NowTime_haomiao);
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(BaseActivity.baseContext, true, CommonM.class) {

            @Override
            public void doWork(Object model, boolean isOne) {
            }


            @Override
            public void onFinally(JSONObject obj) {
            }
        }, true, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so share outcomes reach umShareListener.
        UMShareAPI.get(ZhuanTiDYXQActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    //--------------------添加读取存储权限---------------------//
    private void checkStoragePermission() {
        // Runtime permissions apply from API 23; below that nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {

                // If the user has refused before, a toast shows first and only read access is
                // asked for; otherwise read and write are asked for together, both under request
                // code 0.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    Toast.makeText(this, "没权限",
                            Toast.LENGTH_SHORT).show();
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                }
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0 is handled: a denied or cancelled request, whose result array is
        // empty, shows a toast, and a grant does nothing further.
        switch (requestCode) {
            case 0: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    Toast.makeText(this, "请求权限被拒绝，请重新开启权限", Toast.LENGTH_LONG).show();
                }

                return;
            }
        }
    }
}
