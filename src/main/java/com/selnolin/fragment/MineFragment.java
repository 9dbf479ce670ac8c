/*
 * Shows the signed-in user's profile page. When the view is created it binds the layout, sets up
 * pull-to-refresh, asks for storage permission and posts a request for the home data, sending the
 * value stored under "uid" as the token header. The response is parsed into MyHomeM, and SetData
 * copies the nickname, order count, avatar and membership badge onto the bound views. The data is
 * fetched again on a swipe, or on resume when the static Params.Mine_Refresh equals 1. Row taps
 * open activities or a share panel, and activity results are passed on to UMShareAPI.
 */
package com.selnolin.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolin.demon.MyHomeM;
import com.selnolin.utils.ImgDataUtil;
import com.selnolin.utils.Params;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.view.CircleImageView;
import com.selnolin.yunnongke.MyAddressActivity;
import com.selnolin.yunnongke.MyCollectActivity;
import com.selnolin.yunnongke.MyGongFenActivity;
import com.selnolin.yunnongke.MyLearnActivity;
import com.selnolin.yunnongke.MyOrderActivity;
import com.selnolin.yunnongke.MyTrainListActivity;
import com.selnolin.yunnongke.MyWalletActivity;
import com.selnolin.yunnongke.PersonalDataActivity;
import com.selnolin.yunnongke.R;
import com.selnolin.yunnongke.SettingActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class MineFragment extends Fragment {
    /**
     * Reused by every click case, so it only ever holds the last Intent that was built.
     */
    private Intent intent;

    private View fview;
    /**
     * Holds the last parsed home response. Only doWork assigns it, just before SetData reads it.
     */
    MyHomeM myHomeM;
    @BindView(R.id.tv_my_order_num)
    TextView tvMyOrderNum;
    @BindView(R.id.ll_my_order)
    LinearLayout llMyOrder;
    @BindView(R.id.tv_tuijian_num)
    TextView tvTuijianNum;
    @BindView(R.id.ll_tuijian)
    LinearLayout llTuijian;
    @BindView(R.id.tv_nicheng)
    TextView tvNicheng;
    @BindView(R.id.iv_touxiang)
    CircleImageView ivTouxiang;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.rl_mine_refresh)
    SwipeRefreshLayout mRefresh;
    /**
     * Replaced on every getData call, so only the latest request is kept.
     */
    private Request<String> mRequest;
    @BindView(R.id.ll_my_wallet)
    LinearLayout llMyWallet;
    @BindView(R.id.ll_my_gongfen)
    LinearLayout llMyGongfen;
    @BindView(R.id.ll_my_peixun)
    LinearLayout llMyPeixun;
    @BindView(R.id.ll_my_collect)
    LinearLayout llMyCollect;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.ll_my_address)
    LinearLayout llMyAddress;
    @BindView(R.id.ll_study_record)
    LinearLayout llStudyRecord;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.iv_biaoqian)
    ImageView ivBiaoqian;

    public MineFragment() {
        // Required empty public constructor
    }

    /**
     * Returns a new instance with no arguments, so nothing is put in a Bundle.
     */
    public static MineFragment instantiation() {
        MineFragment fragment = new MineFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null root, so its root layout params are not resolved
        // against the container.
        fview = inflater.inflate(R.layout.mine_fragment_layout, null);
        // Binding must come before init, because init and SetData use the bound views such as
        // mRefresh.
        ButterKnife.bind(this, fview);
        init(fview);
        // Runs on every view creation, and getData starts right after it whatever the user
        // answers.
        checkStoragePermission();//检查读写权限
        getData();
        return fview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the value 1 triggers a reload. The flag is reset to 0 before fetching, so later
        // resumes skip the request until something sets it to 1 again.
        if (Params.Mine_Refresh == 1){
            Params.Mine_Refresh=0;
            getData();
        }
    }

    //主界面数据请求
    private void getData() {
        // A fresh POST request to HttpIP.MyHome is built on each call. The token header is read
        // from preferences at call time.
        mRequest = NoHttp.createStringRequest(HttpIP.MyHome, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(getActivity(), "uid"));
        // The listener parses the reply into MyHomeM.class. The isFromCash flag is ignored, so
        // cached and network results both render through SetData.
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, MyHomeM.class) {
            @Override
            public void doWork(Object data, boolean isFromCash) {
                myHomeM = (MyHomeM) data;
                SetData();
            }


            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
                mRefresh.setRefreshing(false);//不管请求有没有成功都会执行跳出刷新
            }
        }, true, true);
    }

    //设置数据
    private void SetData() {
        // Every value comes from getObject() of the last response, and orderNews is compared as a
        // string.
        tvNicheng.setText(myHomeM.getObject().getNickName());
        // For example, orderNews "0" hides the count, while "3" shows it with the text 3.
        if (myHomeM.getObject().getOrderNews().equals("0")) {
            tvMyOrderNum.setVisibility(View.GONE);
        } else {
            tvMyOrderNum.setVisibility(View.VISIBLE);
            tvMyOrderNum .setText(myHomeM.getObject().getOrderNews());
        }

        // The avatar URL is HttpIP.Base_IpIMage followed by the relative path from the response,
        // loaded into the round image view.
        ImgDataUtil.loadYuanImage(getActivity(), HttpIP.Base_IpIMage + myHomeM.getObject().getUserhead(), ivTouxiang);

        // The literal comes first in each comparison, so a null vipType falls to the last branch.
        // "1", "2" and "3" each pick a badge drawable and show it, and any other value hides the
        // badge.
        if ("1".equals(myHomeM.getObject().getVipType())){
            ivBiaoqian.setBackgroundResource(R.drawable.my_members01);
            ivBiaoqian.setVisibility(View.VISIBLE);
        }else if ("2".equals(myHomeM.getObject().getVipType())){
            ivBiaoqian.setBackgroundResource(R.drawable.my_members02);
            ivBiaoqian.setVisibility(View.VISIBLE);
        }else if ("3".equals(myHomeM.getObject().getVipType())){
            ivBiaoqian.setBackgroundResource(R.drawable.my_members03);
            ivBiaoqian.setVisibility(View.VISIBLE);
        }else {
            ivBiaoqian.setVisibility(View.GONE);
        }

    }

    //初始化数据
    private void init(View fview) {
        // Sets only the spinner colour and the swipe listener; the list of bound views is handled
        // by ButterKnife.
        mRefresh.setColorSchemeResources(R.color.Maincolor);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe re-runs the same request, and onFinally stops the spinner when it ends.
                getData();
            }
        });
    }

    /**
     * One handler serves ten row ids. Each case except ll_tuijian starts an activity; ll_tuijian
     * opens the share panel instead.
     */
    @OnClick({R.id.ll_my_address, R.id.ll_head, R.id.ll_my_order, R.id.ll_my_wallet, R.id.ll_my_gongfen, R
            .id.ll_my_peixun, R.id.ll_my_collect, R.id.ll_tuijian, R.id.ll_setting, R.id.ll_study_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_head:
                intent = new Intent(getActivity(), PersonalDataActivity.class);
                startActivity(intent);
                // The custom slide transition follows startActivity here. The address, training
                // and study record rows start their activities with the default transition.
                getActivity().overridePendingTransition(R.anim.next_in, R.anim.next_out);
                break;
            case R.id.ll_my_order:
                intent = new Intent(getActivity(), MyOrderActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.next_in, R.anim.next_out);
                break;
            case R.id.ll_my_address:
                intent = new Intent(getActivity(), MyAddressActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_my_wallet:
                intent = new Intent(getActivity(), MyWalletActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.next_in, R.anim.next_out);
                break;
            case R.id.ll_my_gongfen:
                intent = new Intent(getActivity(), MyGongFenActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.next_in, R.anim.next_out);
                break;
            case R.id.ll_my_peixun:
                intent = new Intent(getActivity(), MyTrainListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_study_record:
                intent = new Intent(getActivity(), MyLearnActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_my_collect:
                intent = new Intent(getActivity(), MyCollectActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.next_in, R.anim.next_out);
                break;
            case R.id.ll_tuijian:
                // Opens the share panel with a fixed title, text, link and logo image, limited to
                // four platforms. Its outcome is reported to umShareListener.
                new ShareAction(getActivity())
                        .withTitle("云农课分享标题")
                        .withText("云农课分享内容")
                        .withTargetUrl("https://www.baidu.com/")
                        .withMedia(new UMImage(getActivity(), R.drawable.logo))
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA
                                .WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .open();

                break;
            case R.id.ll_setting:
                intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.next_in, R.anim.next_out);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result, whatever its request code, to UMShareAPI, which the share library
        // relies on to finish platform callbacks.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Start, error and cancel each show a toast, while a result is only logged.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), " onStart", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getActivity(), " 分享失败啦", Toast.LENGTH_SHORT).show();
            // The error throwable can be null, so its message is logged only when one is present.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    //检查读写权限
    private void checkStoragePermission() {
        // Runtime permission checks only apply from API 23; older versions skip the whole block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                // When a rationale is due, only READ_EXTERNAL_STORAGE is requested after a toast.
                // Otherwise READ and WRITE are requested together. Both paths use request code 0,
                // which is matched in onRequestPermissionsResult.
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    Toast.makeText(getActivity(), "没权限", Toast.LENGTH_SHORT).show();
                    requestPermissions(new String[]{Manifest.permission
                            .READ_EXTERNAL_STORAGE}, 0);
                } else {
                    //申请权限，字符串数组对应AndroidManifest.xml中需要申请的权限
                    requestPermissions(
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            0);
                }
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 0 is the only request code handled; any other code does nothing here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                // Only the first result is checked, and for the two-permission request that is
                // READ. For example, READ granted with WRITE denied shows no toast. An empty
                // result array, as from a cancelled dialog, shows the denied toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    //权限被拒绝
                    Toast.makeText(getActivity(), "请求权限被拒绝，请重新开启权限", Toast.LENGTH_LONG).show();

                }
                break;
        }
    }


}
