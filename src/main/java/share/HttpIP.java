/*
 * Gathers request URLs as public static strings that are built once, when the class is first
 * loaded. Base_IpXX joins the server root with "api/", and most fields below append a .rm path to
 * it, so they all follow the same server choice. The fields are not final but are computed at
 * class initialization. Reassigning Base_IpXX later therefore leaves the endpoints that were
 * already built unchanged. The system property must be set before the class is first touched.
 */
package share;

public class HttpIP {

    // 系统属性 yunnongke.server（如 http://127.0.0.1:8080/）指向替身服务器；未设置时用固定地址
    public static String Base_IpXX = System.getProperty("yunnongke.server", "http://203.0.113.10/") + "api/";

    /**
     * This root has no api/ suffix. It reads the same property as Base_IpXX, so both roots change
     * together.
     */
    public static String Base_IpIMage = System.getProperty("yunnongke.server", "http://203.0.113.10/");

    /**
     * For example, this resolves to the server root followed by api/security_code_reg.rm.
     */
    public static String ZhuCe_GetMa = Base_IpXX + "security_code_reg.rm";
    public static String ZhuCe_YamZhengGetMa = Base_IpXX + "code_verify_reg.rm";
    public static String ZhuCe = Base_IpXX + "register_sub.rm";
    public static String Login = Base_IpXX + "login_sub.rm";
    public static String LoginOut = Base_IpXX + "logout_sub.rm";
    public static String ForgetGetMa = Base_IpXX + "security_code_forget.rm";
    public static String ForgetPSW = Base_IpXX + "pwd_forget_sub.rm";

    public static String SYMess = Base_IpXX + "home_data.rm";//首页的请求地址
    public static String SearchList = Base_IpXX + "search_list.rm";//搜索的请求地址

    public static String OrderClassList = Base_IpXX + "subscribe_course.rm";
    public static String GGXQ = Base_IpXX + "notice_detail.rm";

    public static String ZLMoreList = Base_IpXX + "expert_course.rm";
    public static String ZTMoreList = Base_IpXX + "theme_course.rm";
    public static String GBMoreList = Base_IpXX + "more_broadcast.rm";
    public static String GBXQ = Base_IpXX + "broadcast_detail.rm"; // 广播课程的详情

    public static String PCCLassList = Base_IpXX + "course_list.rm";
    public static String PCCLassOpenList = Base_IpXX + "lesson_list.rm"; //已开课程

    public static String Zan = Base_IpXX + "praise_sub.rm";

    public static String PCCanKaoZL = Base_IpXX + "reference_book.rm";
    public static String PCCLassXQ = Base_IpXX + "public_lesson_detail.rm"; // 公开课程详情

    public static String Playing = Base_IpXX + "paly_record.rm";
    public static String PlayFinish = Base_IpXX + "on_end.rm";

    public static String LeavePlay = Base_IpXX + "on_leave.rm";
    public static String FaBiaoHuDong = Base_IpXX + "question_sub.rm";

    public static String CeShi = Base_IpXX + "quiz_paper.rm";
    public static String TiJiaoCeShi = Base_IpXX + "paper_sub.rm";
    public static String getCeShiJieXi = Base_IpXX + "timu_analysis.rm";

    public static String ZhuanLanXQ = Base_IpXX + "expert_intro.rm"; // 专栏详情
    public static String FreeLearnList = Base_IpXX + "free_read.rm";
    public static String FreeLearnXQ = Base_IpXX + "expert_content.rm";
    public static String ZhuanLanDingYue = Base_IpXX + "book_sub.rm";

    /**
     * This resolves to the same theme_list.rm address as ThemeList further down.
     */
    public static String ZhuanTiList = Base_IpXX + "theme_list.rm";
    public static String Collect = Base_IpXX + "collect_sub.rm";

    public static String Vip = Base_IpXX + "vip_buy.rm";
    public static String Bought_fragment = Base_IpXX + "buy_list.rm"; // 我购买的商品列表
    /**
     * This is the same order_sub.rm address as SubOrder, so the two fields are interchangeable
     * unless one of them is reassigned.
     */
    public static String SureDD = Base_IpXX + "order_sub.rm";
    public static String PaperBook_details = Base_IpXX + "order_confirm.rm";
    public static String SubOrder = Base_IpXX + "order_sub.rm";
    public static String PayMoney = Base_IpXX + "pay_sub.rm";
    public static String PayPCClass = Base_IpXX + "course_buy.rm";
    public static String PayPCClassMess = Base_IpXX + "public_pay.rm";
    public static String PayVipMess = Base_IpXX + "vip_pay.rm";
    public static String PayVip = Base_IpXX + "vip_buy_sub.rm";

    public static String AboutUs = Base_IpXX + "aboutus_data.rm";
    public static String PasswordUpdate = Base_IpXX + "password_update.rm";
    public static String FeedBackSub = Base_IpXX + "feedback_sub.rm";
    public static String HelpCenter = Base_IpXX + "help_center.rm";

    public static String UserInfo = Base_IpXX + "userinfo.rm";
    public static String TradeList = Base_IpXX + "trade_list.rm";// 我的交易记录
    public static String UserInfoUpdate = Base_IpXX + "userinfo_update.rm";
    public static String UserInfoUpdateHead = Base_IpXX + "userhead_update.rm";
    public static String MyOrder = Base_IpXX + "order_list.rm";// 我的订单
    public static String DeleteMyOrder = Base_IpXX + "order_delete_cancel.rm";// 删除订单或取消订单
    public static String MyTrain = Base_IpXX + "my_train.rm"; // 我的培训
    public static String MyTrainXQ = Base_IpXX + "train_detail.rm";// 我的培训详情
    public static String MyCollect = Base_IpXX + "my_collect.rm";
    public static String MyHome = Base_IpXX + "my_home.rm";
    public static String MyBalance = Base_IpXX + "my_balance.rm";
    public static String DealDetail = Base_IpXX + "deal_detail.rm";// 交易明细
    public static String MyCent = Base_IpXX + "my_cent.rm";
    public static String MyLearn = Base_IpXX + "study_record.rm";
    public static String MyAddressList = Base_IpXX + "address_list.rm"; // 个人中心的地址列表
    public static String DeleteOrMoRen = Base_IpXX + "address_default_delete.rm"; // 设置默认地址或删除地址
    public static String SaveAddress = Base_IpXX + "address_save.rm"; // 保存地址
    /**
     * This duplicates ZhuanTiList's address.
     */
    public static String ThemeList = Base_IpXX + "theme_list.rm"; // 主题课程
    public static String ThemeLessonList = Base_IpXX + "theme_lesson_list.rm"; // 主题课程-课程列表
    public static String ThemeLessonXQ = Base_IpXX + "theme_lesson_detail.rm"; // 主题课程 详情
    public static String GetArea = Base_IpXX + "area_list.rm"; // 地区列表
    public static String ZhiBoList = Base_IpXX + "live_course.rm"; // 直播课程列表
    public static String ZhiBoXQ = Base_IpXX + "live_detail.rm"; // 直播课程详情
    public static String OrderDetils = Base_IpXX + "order_detail.rm"; // 订单详情
    public static String PayWallet = Base_IpXX + "charge_sub.rm"; // 钱包再支付
    public static String Sure = Base_IpXX + "receive_confirm.rm"; // 确认收货

    /**
     * Not derived from Base_IpXX, so the yunnongke.server property does not affect it. It points
     * to a separate host, and its query ends in service= with an empty value.
     */
    public static String Base_Ip = "http://www.host-one.example/app/Public/sz/?&service=";
    /**
     * This is a complete query URL with service and type already fixed. It is independent of both
     * Base_Ip and the property.
     */
    public static String LunBo = "http://api.host-two.example/app/Public/sz/?service=Carousel.Index&type=1";

}
