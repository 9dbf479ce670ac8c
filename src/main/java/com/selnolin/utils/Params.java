/*
 * Keeps app-wide state as public static fields that any class can read and write with no locking.
 * Most are int flags starting at 0, next to the current user, address, video and area choices, and
 * two shared lists. Nothing here resets the values, so they last as long as the process.
 */
package com.selnolin.utils;

import com.selnolin.demon.TrainM;
import com.selnolin.demon.VideoM;

import java.util.ArrayList;
import java.util.List;

import music.Player;

public class Params {
    public static int Is_oneminutes = 0;
    public static int IsPlaying = 0;
    public static int index_train = 0;
    public static int Buy_Vip = 0;
    public static int Is_Live = 0;
    /**
     * Starts as null; any caller must check it before use.
     */
    public static Player player = null;

    /**
     * Both lists start empty, are never replaced here, and are shared by every caller that changes
     * them.
     */
    public static List<TrainM.ListBean> List_peiXun = new ArrayList<>();
    public static List<VideoM.VideoData> List_Video = new ArrayList<>();
    public static int Video_index;
    public static String VideoTitle;
    //刷新"我的"界面
    public static int Mine_Refresh = 0;
    public static int ToSY = 0;
    public static int Is_finishSk = 0;
    public static String myusername;
    public static String myjob;
    public static String myemail;

    public static int needxh = 0;

    //是否暂停
    public static int onpuse = 0;

    //发布留言成功后刷新
    public static int LeaveMess_Sucess = 0;
    public static int ShowTS = 0;

    //充值成功的通知
    public static int ChongZhi = 0;

    public static int finish = 0;

    public static int CancelOrder = 0;

    public static int zf_success = 0;

    public static int Area_success  = 0;
    public static int Area_success_per  = 0;
    public static String Area;
    public static String Area_quid;
    //选择的地址的姓名、电话、详情和ID
    public static String address_name;
    public static String address_mobile;
    public static String address_xq;
    public static String address_id;
    //收货地址管理界面的刷新
    public static int MyAddress_Refresh = 0;

    //支付完成返回后的刷新
    public static int Pay_sucess = 0;

}
