/*
 * Stand-in server state and logic (part of the stand-in for the app's real back end): everything
 * lives in memory, seeded from seed.json. Each endpoint of share/HttpIP answers in the field names
 * of the com.selnolin.demon models; users, codes, tokens, orders, payments, addresses, favourites,
 * likes, play records, quiz results, messages and feedback change what later calls read back.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Store {

    // ---- data, as read from seed.json (field names are the seed's keys) ----
    static class User {
        String userId, mobile, password, nickName, userhead = "head.png", email = "", tradeId, areaId, vipEnd = "";
        double balance;
        int cent, vipLevel;
        long seconds;
        List<String> trainIds = new ArrayList<String>(), owned = new ArrayList<String>(),
                collects = new ArrayList<String>(), praises = new ArrayList<String>();
        List<Address> addresses = new ArrayList<Address>();
        List<Log> balanceLog = new ArrayList<Log>(), centLog = new ArrayList<Log>();
        List<Study> study = new ArrayList<Study>();
        Map<String, Integer> progress = new HashMap<String, Integer>();
        Map<String, Result> results = new HashMap<String, Result>();
        String playLesson;
        long playStart;
    }
    static class Address { String addressId, receiver, mobile, areaId, detail; int isDefault; }
    static class Log { String id, title, createDate, type; double amount; }
    static class Study { String lessonId, lessonTitle, createDate; }
    static class Result { String choice, createDate; int score; }
    static class Slider { String sliderImg, href; int sliderType; }
    static class Notice { String noticeId, title, createDate, content; }
    static class Lesson {
        String lessonId, lessonTitle, lessonIntro = "", lessonCover = "", link, draft = "", lecName = "", lecImage = "",
                lecPosition = "", lecIntro = "", createDate = "", timeLength = "";
        double price;
        int free, sumRead, praiseCount, daysAgo;
        List<String> bookIds = new ArrayList<String>();
        Paper paper;
        transient String courseId, kind;
    }
    static class Course {
        String courseId, courseTitle, courseCover = "", brief = "", courseIntro = "", notice = "";
        double price;
        int buyCount;
        List<Lesson> lessons = new ArrayList<Lesson>();
        transient String kind;
    }
    static class Topic { String topicId, topicName, topicIntro, topicCover; List<Course> themes; }
    static class Paper { int passScore; List<Quiz> questions; }
    static class Quiz { String title, answer, analysis; int score; List<String> choices; }
    static class Live {
        String liveId, liveTitle, liveIntro, liveCover, lecName, lecPosition, link;
        int startMin, lengthMin, onLine;
        double price;
        transient long start;
    }
    static class Book { String bookId, bookTitle, bookCover, bookIntro, bookLink; double price, postage; }
    static class Train { String trainId, trainName; int passLine; List<String> courseIds; }
    static class VipType { String vipTypeId, name, rights; double price; }
    static class Trace { String acceptStation, acceptTime; }
    static class Order {
        String orderId, orderNo, userId, orderType, targetId, targetName = "", targetIntro = "", targetCover = "",
                status, createDate, addressId, receiver = "", mobile = "", areaName = "", detail = "", remark = "";
        int count = 1;
        double price, carriage, total;
        boolean deleted;
        List<Trace> traces = new ArrayList<Trace>();
    }
    static class Question { String questionId, lessonId, userInfoId, userName, userhead, content, createDate, image = ""; }
    static class Seed {
        List<User> users;
        List<Order> orders;
        List<String[]> trades, areas, help;
        List<Slider> sliders;
        String ggkcImage;
        List<Notice> notices;
        List<Lesson> broadcasts;
        List<Course> expertCourses, publicCourses;
        List<Topic> topics;
        List<Live> lives;
        List<Book> books;
        List<Train> trains;
        List<VipType> vipTypes;
        JsonObject aboutus, update;
        List<Question> questions;
    }
    /** What an order buys: its name, intro, cover, price and the key that ownership records. */
    static class Target { String name, intro, cover, key; double price; }

    private final Seed d;
    private final Map<String, User> users = new LinkedHashMap<String, User>();
    private final Map<String, String> tokens = new HashMap<String, String>(), codes = new HashMap<String, String>();
    private final Map<String, Lesson> lessons = new HashMap<String, Lesson>();
    private final Map<String, Course> courses = new HashMap<String, Course>();
    private final Map<String, String[]> areas = new LinkedHashMap<String, String[]>();
    private final List<Order> orders;
    private final List<Question> questions;
    private final List<String[]> feedback = new ArrayList<String[]>();
    private final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    private final SecureRandom rnd = new SecureRandom();
    private int seq = 20000;

    private static final Set<String> NEED_USER = new HashSet<String>(Arrays.asList(
            "my_home", "userinfo", "userinfo_update", "userhead_update", "address_list", "address_save",
            "address_default_delete", "password_update", "order_sub", "pay_sub", "book_sub", "public_pay",
            "vip_pay", "vip_buy_sub", "order_confirm", "charge_sub", "my_balance", "deal_detail", "my_cent",
            "buy_list", "order_list", "order_delete_cancel", "receive_confirm", "order_detail", "my_collect",
            "collect_sub", "praise_sub", "question_sub", "course_list", "lesson_list", "public_lesson_detail",
            "paly_record", "on_end", "on_leave", "study_record", "my_train", "train_detail", "quiz_paper",
            "paper_sub", "timu_analysis", "feedback_sub"));
    private static final String PHONE = "1[3-9]\\d{9}", EMAIL = "[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+";
    private static final Map<String, String> TYPE_NAMES = new HashMap<String, String>();
    static {
        String[] t = {"EXPERT", "专栏订阅", "PCOURSE", "公共课程", "PVIDEO", "公共课视频", "TCOURSE", "专题课程",
                "TVIDEO", "专题视频", "BOOK", "纸质书", "EBOOK", "电子书", "LIVE", "直播课程", "CHARGE", "余额充值"};
        for (int i = 0; i < t.length; i += 2) TYPE_NAMES.put(t[i], t[i + 1]);
    }

    Store(String seedJson) {
        d = new Gson().fromJson(seedJson, Seed.class);
        for (User u : d.users) users.put(u.userId, u);
        for (String[] a : d.areas) areas.put(a[0], a);
        index(d.expertCourses, "E");
        index(d.publicCourses, "P");
        for (Topic t : d.topics) index(t.themes, "T");
        long now = System.currentTimeMillis();
        for (Lesson b : d.broadcasts) {
            b.kind = "B";
            b.createDate = day(now - b.daysAgo * 86400000L) + " 06:00:00";
            lessons.put(b.lessonId, b);
        }
        for (Live l : d.lives) l.start = (now / 60000L + l.startMin) * 60000L;
        orders = d.orders == null ? new ArrayList<Order>() : d.orders;
        for (Order o : orders) fill(o, users.get(o.userId));
        questions = d.questions == null ? new ArrayList<Question>() : d.questions;
    }

    private void index(List<Course> list, String kind) {
        for (Course c : list) {
            c.kind = kind;
            courses.put(c.courseId, c);
            for (Lesson l : c.lessons) {
                l.kind = kind;
                l.courseId = c.courseId;
                lessons.put(l.lessonId, l);
            }
        }
    }

    synchronized byte[] upload(String name) {
        return uploads.get(name);
    }

    /** Answers one endpoint (its name without ".rm"), or null for an unknown one. */
    synchronized JsonObject handle(String ep, StandInServer.Req r) {
        User u = r.token == null ? null : users.get(tokens.get(r.token));
        if (u == null && NEED_USER.contains(ep)) return reply("102", "登录信息已失效，请重新登录");
        switch (ep) {
            case "home_data": return home();
            case "login_sub": return login(r);
            case "my_home": return myHome(u);
            case "security_code_reg": return sendCode(r, false);
            case "security_code_forget": return sendCode(r, true);
            case "code_verify_reg": return verifyCode(r);
            case "register_sub": return register(r);
            case "pwd_forget_sub": return forgetPassword(r);
            case "password_update": return updatePassword(u, r);
            case "logout_sub": tokens.remove(r.token); return reply("100", "退出成功");
            case "userinfo": return userInfo(u);
            case "userinfo_update": return updateUserInfo(u, r);
            case "userhead_update": return updateHead(u, r);
            case "trade_list": return tradeList();
            case "area_list": return areaList(r);
            case "address_list": return addressList(u, r);
            case "address_save": return saveAddress(u, r);
            case "address_default_delete": return defaultOrDeleteAddress(u, r);
            case "search_list": return search(r);
            case "notice_detail": return notice(r);
            case "subscribe_course": return ok("", o("expertCourses", expertRows(d.expertCourses), "topics", topicRows(d.topics)));
            case "expert_course": return rows(expertRows(page(d.expertCourses, r)));
            case "expert_intro": return expertIntro(u, r);
            case "free_read": return freeRead(u, r);
            case "expert_content": return expertContent(u, r);
            case "praise_sub": return praise(u, r);
            case "question_sub": return postQuestion(u, r);
            case "theme_course": return rows(topicRows(page(d.topics, r)));
            case "theme_list": return themeList(r);
            case "theme_lesson_list": return themeLessons(u, r);
            case "theme_lesson_detail": return themeLesson(u, r);
            case "collect_sub": return collect(u, r);
            case "my_collect": return myCollect(u, r);
            case "more_broadcast": return broadcasts(u, r);
            case "broadcast_detail": return broadcast(u, r);
            case "live_course": return liveList(r);
            case "live_detail": return liveDetail(r);
            case "course_list": return courseList(u, r);
            case "lesson_list": return lessonList(u, r);
            case "public_lesson_detail": return publicLesson(u, r);
            case "paly_record": return playRecord(u, r);
            case "on_end": return playEnd(u, r);
            case "on_leave": return playLeave(u, r);
            case "study_record": return studyRecord(u, r);
            case "reference_book": return referenceBooks(r);
            case "quiz_paper": return quizPaper(u, r);
            case "paper_sub": return submitPaper(u, r);
            case "timu_analysis": return analysis(u, r);
            case "my_train": return myTrains(u);
            case "train_detail": return trainDetail(u, r);
            case "course_buy": return courseBuy(r);
            case "book_sub": return bookSub(u, r);
            case "public_pay": return publicPay(u, r);
            case "vip_buy": return vipBuy(u);
            case "vip_pay": return vipPay(u, r);
            case "vip_buy_sub": return vipBuySub(u, r);
            case "order_confirm": return orderConfirm(u, r);
            case "order_sub": return orderSub(u, r);
            case "pay_sub": return paySub(u, r);
            case "charge_sub": return charge(u, r);
            case "my_balance": return ok("", o("balance", m(u.balance)));
            case "deal_detail": return dealDetail(u, r);
            case "my_cent": return myCent(u, r);
            case "buy_list": return buyList(u, r);
            case "order_list": return orderList(u, r);
            case "order_delete_cancel": return deleteOrCancel(u, r);
            case "receive_confirm": return receive(u, r);
            case "order_detail": return orderDetail(u, r);
            case "aboutus_data": {
                JsonObject a = d.aboutus.deepCopy();
                a.add("versionCode", d.update.get("versionCode"));
                a.add("updateUrl", d.update.get("url"));
                return ok("", a);
            }
            case "help_center": return helpCenter(r);
            case "feedback_sub": return feedback(u, r);
            default: return null;
        }
    }

    // ---- home and account ----

    private JsonObject home() {
        JsonArray sliders = new JsonArray(), notices = new JsonArray(), casts = new JsonArray();
        for (Slider s : d.sliders) sliders.add(o("sliderImg", s.sliderImg, "sliderType", s.sliderType, "href", s.href));
        for (Notice n : d.notices) notices.add(o("noticeId", n.noticeId, "title", n.title));
        for (Lesson b : newest(d.broadcasts)) casts.add(o("lessonId", b.lessonId, "link", b.link, "lessonTitle", b.lessonTitle));
        return ok("", o("sliders", sliders, "notices", notices, "broadcasts", casts, "ggkcImage", d.ggkcImage,
                "expertCourses", expertRows(d.expertCourses), "topics", topicRows(d.topics)));
    }

    private JsonObject login(StandInServer.Req r) {
        String acc = r.get("accountName"), pw = r.get("password");
        if (acc == null || pw == null) return fail("请输入用户名或密码");
        User u = byMobile(acc);
        if (u == null) return fail("该账号尚未注册");
        if (!pw.equals(u.password)) return fail("用户名或密码错误");
        JsonArray trains = new JsonArray();
        for (String id : u.trainIds) trains.add(o("trainId", id, "trainName", train(id).trainName));
        return ok("登录成功", o("token", token(u), "nickName", u.nickName, "userhead", u.userhead,
                "vipLevel", vipLevel(u), "trainList", trains));
    }

    private JsonObject myHome(User u) {
        int unpaid = 0;
        for (Order o : userOrders(u)) if ("ONPAY".equals(o.status)) unpaid++;
        return ok("", o("nickName", u.nickName, "userhead", u.userhead, "orderNews", String.valueOf(unpaid),
                "vipType", String.valueOf(vipLevel(u))));
    }

    private JsonObject sendCode(StandInServer.Req r, boolean forget) {
        String phone = r.get("mobile");
        if (phone == null || !phone.matches(PHONE)) return fail("请输入正确的手机号码！");
        if (forget && byMobile(phone) == null) return fail("该手机号尚未注册");
        if (!forget && byMobile(phone) != null) return fail("该手机号已注册，请直接登录");
        String code = String.format("%06d", rnd.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[stand-in SMS] " + phone + " 验证码 " + code);
        return reply("100", code);
    }

    private boolean codeOk(String phone, String code) {
        return phone != null && code != null && code.equals(codes.get(phone));
    }

    private JsonObject verifyCode(StandInServer.Req r) {
        String code = r.get("smscode") != null ? r.get("smscode") : r.get("code");
        return codeOk(r.get("mobile"), code) ? reply("100", "验证成功") : fail("验证码错误");
    }

    private JsonObject register(StandInServer.Req r) {
        String phone = r.get("mobile"), pw = r.f.get("password");
        if (phone == null || !phone.matches(PHONE)) return fail("请输入正确的手机号码！");
        if (byMobile(phone) != null) return fail("该手机号已注册，请直接登录");
        if (!codeOk(phone, r.get("smscode"))) return fail("验证码错误");
        if (pw == null || pw.length() < 6 || pw.length() > 12) return fail("请输入设置6-12位登录密码！");
        User u = new User();
        u.userId = id();
        u.mobile = phone;
        u.password = pw;
        u.nickName = "农友" + phone.substring(7);
        users.put(u.userId, u);
        codes.remove(phone);
        return ok("注册成功", o("token", token(u)));
    }

    private JsonObject forgetPassword(StandInServer.Req r) {
        String phone = r.get("mobile"), pw = r.f.get("newpwd");
        User u = phone == null ? null : byMobile(phone);
        if (u == null) return fail("该手机号尚未注册");
        if (!codeOk(phone, r.get("smscode"))) return fail("验证码错误");
        if (pw == null || pw.length() < 6 || pw.length() > 12) return fail("请输入设置6-12位登录密码！");
        u.password = pw;
        codes.remove(phone);
        endSessions(u);
        return reply("100", "密码重置成功，请重新登录");
    }

    private JsonObject updatePassword(User u, StandInServer.Req r) {
        String old = r.f.get("oldPwd"), pw = r.f.get("newPwd"), pw2 = r.f.get("newPwd2");
        if (old == null || !old.equals(u.password)) return fail("原密码不正确！");
        if (pw == null || pw.length() < 6 || pw.length() > 12) return fail("请输入6-12位新密码！");
        if (!pw.equals(pw2)) return fail("两次输入的密码不一致！");
        if (pw.equals(old)) return fail("请输入和原密码不同的密码！");
        u.password = pw;
        endSessions(u);
        return reply("100", "密码修改成功，请重新登录");
    }

    private void endSessions(User u) {
        tokens.values().removeAll(Collections.singleton(u.userId));
    }

    // ---- profile, addresses, areas, trades ----

    private JsonObject userInfo(User u) {
        return ok("", o("userhead", u.userhead, "nickName", u.nickName, "tradeName", tradeName(u.tradeId),
                "address", areaPath(u.areaId), "email", u.email, "telephone", u.mobile));
    }

    private JsonObject updateUserInfo(User u, StandInServer.Req r) {
        boolean any = false;
        if (r.f.containsKey("nickName")) {
            String n = r.get("nickName");
            if (n == null) return fail("请输入昵称！");
            if (n.length() > 16) return fail("昵称不能超过16个字");
            u.nickName = n;
            any = true;
        }
        if (r.f.containsKey("email")) {
            String e = r.get("email");
            if (e == null || !e.matches(EMAIL)) return fail("请输入正确的邮箱！");
            u.email = e;
            any = true;
        }
        if (r.f.containsKey("areaId")) {
            String a = r.get("areaId");
            if (a == null || !areas.containsKey(a)) return fail("请选择所在地区！");
            u.areaId = a;
            any = true;
        }
        if (r.f.containsKey("tradeId")) {
            String t = r.get("tradeId");
            if (t == null || tradeName(t).isEmpty()) return fail("请选择职业");
            u.tradeId = t;
            return ok("修改成功", o("tradeId", t, "tradeName", tradeName(t)));
        }
        return any ? reply("100", "修改成功") : fail("没有要修改的资料");
    }

    private JsonObject updateHead(User u, StandInServer.Req r) {
        String field = r.files.containsKey("userhead") ? "userhead" : r.files.isEmpty() ? null : r.files.keySet().iterator().next();
        if (field == null) return fail("请选择头像图片");
        String name = "upload/head" + id() + ext(r.fileNames.get(field));
        uploads.put(name, r.files.get(field));
        u.userhead = name;
        return ok("头像修改成功", name);
    }

    private JsonObject tradeList() {
        JsonArray a = new JsonArray();
        for (String[] t : d.trades) a.add(o("tradeId", t[0], "tradeName", t[1]));
        return ok("", o("tradeList", a));
    }

    private JsonObject areaList(StandInServer.Req r) {
        String parent = r.get("areaId") == null ? "0" : r.get("areaId");
        JsonArray a = new JsonArray();
        for (String[] x : areas.values()) if (x[2].equals(parent)) a.add(o("areaId", x[0], "areaName", x[1]));
        return ok("", o("areaList", a));
    }

    private JsonObject addressList(User u, StandInServer.Req r) {
        List<Address> l = new ArrayList<Address>(u.addresses);
        Collections.sort(l, new Comparator<Address>() {
            public int compare(Address a, Address b) { return b.isDefault - a.isDefault; }
        });
        JsonArray a = new JsonArray();
        for (Address x : page(l, r)) a.add(address(x));
        return rows(a);
    }

    private JsonObject address(Address x) {
        return o("addressId", x.addressId, "receiver", x.receiver, "mobile", x.mobile, "areaId", x.areaId,
                "areaName", areaPath(x.areaId), "detail", x.detail, "isDefault", x.isDefault);
    }

    private JsonObject saveAddress(User u, StandInServer.Req r) {
        String name = r.get("receiver"), phone = r.get("mobile"), area = r.get("areaId"), detail = r.get("detail");
        if (name == null) return fail("请输入联系人姓名！");
        if (phone == null || !phone.matches(PHONE)) return fail("请输入正确的手机号码！");
        if (area == null || !areas.containsKey(area)) return fail("请选择所在地区！");
        if (detail == null) return fail("请输入详细地址！");
        Address a;
        if (r.get("addressId") != null) {
            a = findAddress(u, r.get("addressId"));
            if (a == null) return fail("地址不存在");
        } else {
            a = new Address();
            a.addressId = id();
            a.isDefault = u.addresses.isEmpty() ? 1 : 0;
            u.addresses.add(a);
        }
        a.receiver = name;
        a.mobile = phone;
        a.areaId = area;
        a.detail = detail;
        return ok("保存成功", o("addressId", a.addressId));
    }

    private JsonObject defaultOrDeleteAddress(User u, StandInServer.Req r) {
        Address a = findAddress(u, r.get("addressId"));
        if (a == null) return fail("地址不存在");
        if ("1".equals(r.get("type"))) {
            for (Address x : u.addresses) x.isDefault = x == a ? 1 : 0;
            return reply("100", "设置默认地址成功");
        }
        if ("-1".equals(r.get("type"))) {
            u.addresses.remove(a);
            if (a.isDefault == 1 && !u.addresses.isEmpty()) u.addresses.get(0).isDefault = 1;
            return reply("100", "删除成功");
        }
        return fail("操作类型错误");
    }

    private Address findAddress(User u, String id) {
        for (Address a : u.addresses) if (a.addressId.equals(id)) return a;
        return null;
    }

    // ---- content: search, notices, columns, topics, broadcasts, live ----

    private JsonObject search(StandInServer.Req r) {
        String key = r.f.get("searchKey") == null ? "" : r.f.get("searchKey").trim();
        JsonArray videos = new JsonArray(), audios = new JsonArray(), books = new JsonArray();
        for (Topic t : d.topics)
            for (Course c : t.themes)
                for (Lesson l : c.lessons)
                    if (l.lessonTitle.contains(key) || l.lessonIntro.contains(key))
                        videos.add(o("lessonId", l.lessonId, "courseId", l.courseId, "lessonTitle", l.lessonTitle, "searchType", 1));
        for (Lesson b : newest(d.broadcasts))
            if (b.lessonTitle.contains(key)) audios.add(o("lessonId", b.lessonId, "lessonTitle", b.lessonTitle, "searchType", 2));
        for (Book b : d.books)
            if (b.bookTitle.contains(key)) books.add(o("bookId", b.bookId, "bookTitle", b.bookTitle, "searchType", 3));
        JsonObject res = reply("100", "");
        res.add("videos", videos);
        res.add("audios", audios);
        res.add("books", books);
        return res;
    }

    private JsonObject notice(StandInServer.Req r) {
        String id = r.get("noticeId");
        for (Notice n : d.notices)
            if (id == null || n.noticeId.equals(id))
                return ok("", o("noticeId", n.noticeId, "title", n.title, "createDate", n.createDate, "content", n.content));
        return fail("公告不存在");
    }

    private JsonArray expertRows(List<Course> list) {
        JsonArray a = new JsonArray();
        for (Course c : list)
            a.add(o("courseId", c.courseId, "courseTitle", c.courseTitle, "courseCover", c.courseCover, "brief", c.brief,
                    "strPrice", m(c.price), "totalPrice", m(c.price), "buyCount", c.buyCount));
        return a;
    }

    private JsonArray topicRows(List<Topic> list) {
        JsonArray a = new JsonArray();
        for (Topic t : list)
            a.add(o("topicId", t.topicId, "topicName", t.topicName, "topicIntro", t.topicIntro, "topicCover", t.topicCover));
        return a;
    }

    private JsonObject expertIntro(User u, StandInServer.Req r) {
        Course c = course(r.get("courseId"), "E");
        if (c == null) return fail("专栏不存在");
        boolean paid = owns(u, c.courseId);
        JsonArray updates = new JsonArray(), list = new JsonArray();
        List<Lesson> ls = newest(c.lessons);
        for (Lesson l : ls.subList(0, Math.min(3, ls.size())))
            updates.add(o("lessonId", l.lessonId, "lessonTitle", l.lessonTitle, "lessonIntro", l.lessonIntro, "createDate", l.createDate));
        for (Lesson l : ls)
            if (paid || l.free == 1)
                list.add(o("lessonId", l.lessonId, "lessonTitle", l.lessonTitle, "createDate", l.createDate, "sumRead", l.sumRead));
        return ok("", o("courseId", c.courseId, "courseTitle", c.courseTitle, "courseCover", c.courseCover,
                "totalPrice", m(c.price), "updateCount", c.lessons.size(), "buyCount", c.buyCount,
                "courseIntro", c.courseIntro, "notice", c.notice, "updates", updates, "lessonList", list, "isPay", paid ? 1 : 0));
    }

    private JsonObject freeRead(User u, StandInServer.Req r) {
        Course c = course(r.get("courseId"), "E");
        if (c == null) return fail("专栏不存在");
        JsonArray a = new JsonArray();
        for (Lesson l : newest(c.lessons))
            if (l.free == 1)
                a.add(o("lessonId", l.lessonId, "lessonTitle", l.lessonTitle, "lessonIntro", l.lessonIntro,
                        "lessonCover", l.lessonCover, "createDate", l.createDate, "sumRead", l.sumRead,
                        "praiseCount", l.praiseCount, "ifPraise", praised(u, l.lessonId)));
        return ok("", o("freeList", a));
    }

    private JsonObject expertContent(User u, StandInServer.Req r) {
        Lesson l = lesson(r.get("lessonId"), "E");
        if (l == null) return fail("课程不存在");
        Course c = courses.get(l.courseId);
        boolean paid = owns(u, c.courseId);
        if (!paid && l.free != 1) return fail("订阅专栏后即可收听全部内容");
        l.sumRead++;
        JsonArray qs = questions(l.lessonId);
        qs.addAll(questions(c.courseId));
        return ok("", o("lessonId", l.lessonId, "courseId", c.courseId, "lessonTitle", l.lessonTitle, "stPrice", m(c.price),
                "isPay", paid ? 1 : 0, "praiseCount", l.praiseCount, "isPraise", praised(u, l.lessonId),
                "lessonCover", l.lessonCover, "link", l.link, "lecImage", l.lecImage, "lecName", l.lecName,
                "createDate", l.createDate, "draft", l.draft, "sumRead", l.sumRead, "questions", qs));
    }

    private JsonObject praise(User u, StandInServer.Req r) {
        Lesson l = lessons.get(String.valueOf(r.get("targetId")));
        if (l == null) return fail("内容不存在");
        boolean on = !u.praises.remove(l.lessonId);
        if (on) u.praises.add(l.lessonId);
        l.praiseCount = Math.max(0, l.praiseCount + (on ? 1 : -1));
        return ok(on ? "点赞成功" : "已取消点赞", o("isPraise", on ? 1 : 0, "praiseCount", l.praiseCount));
    }

    private JsonObject postQuestion(User u, StandInServer.Req r) {
        Lesson l = lessons.get(String.valueOf(r.get("lessonId")));
        Course col = l == null ? course(r.get("lessonId"), "E") : null; // a message on a whole column
        if (l == null && col == null) return fail("课程不存在");
        String text = r.get("content");
        if (text == null) return fail("请输入内容!");
        Question q = new Question();
        q.questionId = id();
        q.lessonId = l != null ? l.lessonId : col.courseId;
        q.userInfoId = u.userId;
        q.userName = u.nickName;
        q.userhead = u.userhead;
        q.content = text;
        q.createDate = now();
        List<String> pics = new ArrayList<String>(r.files.keySet());
        Collections.sort(pics);
        StringBuilder img = new StringBuilder();
        for (String f : pics) {
            String name = "upload/q" + q.questionId + "_" + f + ext(r.fileNames.get(f));
            uploads.put(name, r.files.get(f));
            img.append(img.length() > 0 ? "," : "").append(name);
        }
        q.image = img.toString();
        questions.add(0, q);
        return reply("100", "发表成功");
    }

    private JsonArray questions(String lessonId) {
        JsonArray a = new JsonArray();
        for (Question q : questions)
            if (q.lessonId.equals(lessonId))
                a.add(o("questionId", q.questionId, "userInfoId", q.userInfoId, "userName", q.userName, "userhead", q.userhead,
                        "content", q.content, "createDate", q.createDate, "image", q.image));
        return a;
    }

    private JsonObject themeList(StandInServer.Req r) {
        for (Topic t : d.topics)
            if (t.topicId.equals(r.get("topicId"))) {
                JsonArray a = new JsonArray();
                for (Course c : page(t.themes, r)) a.add(o("courseId", c.courseId, "courseTitle", c.courseTitle));
                return ok("", o("topicId", t.topicId, "topicName", t.topicName, "themes", a));
            }
        return fail("专题不存在");
    }

    private JsonObject themeLessons(User u, StandInServer.Req r) {
        Course c = course(r.get("courseId"), "T");
        if (c == null) return fail("课程不存在");
        JsonArray a = new JsonArray();
        for (Lesson l : page(c.lessons, r))
            a.add(o("lessonId", l.lessonId, "lessonTitle", l.lessonTitle, "lessonIntro", l.lessonIntro,
                    "lessonCover", l.lessonCover, "link", l.link, "strPrice", m(l.price), "lessonPrice", m(l.price),
                    "isPay", l.free == 1 ? "2" : canWatch(u, l) ? "1" : "0"));
        return ok("", o("courseId", c.courseId, "courseTitle", c.courseTitle, "strPrice", m(c.price), "lessons", a));
    }

    private JsonObject themeLesson(User u, StandInServer.Req r) {
        Lesson l = lesson(r.get("lessonId"), "T");
        if (l == null) return fail("课程不存在");
        JsonArray books = new JsonArray();
        for (String b : l.bookIds) {
            Book k = book(b);
            books.add(o("bookId", k.bookId, "bookTitle", k.bookTitle, "bookCover", k.bookCover, "bookPrice", m(k.price)));
        }
        return ok("", o("lessonId", l.lessonId, "courseId", l.courseId, "lessonTitle", l.lessonTitle,
                "lessonPrice", m(l.price), "lessonIntro", l.lessonIntro, "lessonCover", l.lessonCover, "link", l.link,
                "ifCollect", u != null && u.collects.contains(l.lessonId) ? 1 : -1, "isPay", canWatch(u, l) ? 1 : 0,
                "q_R_Code", "qr.png", "books", books));
    }

    private JsonObject collect(User u, StandInServer.Req r) {
        Lesson l = lessons.get(String.valueOf(r.get("lessonId")));
        if (l == null) return fail("课程不存在");
        boolean on = !u.collects.remove(l.lessonId);
        if (on) u.collects.add(0, l.lessonId);
        return ok(on ? "收藏成功" : "已取消收藏", o("ifCollect", on ? 1 : -1));
    }

    private JsonObject myCollect(User u, StandInServer.Req r) {
        JsonArray a = new JsonArray();
        for (String id : page(u.collects, r)) {
            Lesson l = lessons.get(id);
            a.add(o("lessonId", l.lessonId, "courseId", l.courseId, "lessonTitle", l.lessonTitle, "lessonIntro", l.lessonIntro,
                    "lesson_strPrice", m(l.price), "isPay", canWatch(u, l) ? 1 : 0, "lessonCover", l.lessonCover));
        }
        return rows(a);
    }

    private JsonObject broadcasts(User u, StandInServer.Req r) {
        String key = r.get("searchKey");
        List<Lesson> l = new ArrayList<Lesson>();
        for (Lesson b : newest(d.broadcasts)) if (key == null || b.lessonTitle.contains(key)) l.add(b);
        if ("4".equals(r.get("order")))
            Collections.sort(l, new Comparator<Lesson>() {
                public int compare(Lesson a, Lesson b) { return b.sumRead - a.sumRead; }
            });
        JsonArray a = new JsonArray();
        String today = day(System.currentTimeMillis());
        for (Lesson b : page(l, r))
            a.add(o("lessonId", b.lessonId, "lessonTitle", b.lessonTitle, "link", b.link, "timeLength", b.timeLength,
                    "sumRead", b.sumRead, "praiseCount", b.praiseCount, "ifPraise", praised(u, b.lessonId),
                    "createDate", b.createDate, "isToday", b.createDate.startsWith(today) ? 1 : 0));
        return ok("", o("broadcast", a));
    }

    private JsonObject broadcast(User u, StandInServer.Req r) {
        Lesson b = lesson(r.get("lessonId"), "B");
        if (b == null) return fail("广播不存在");
        return ok("", o("lessonId", b.lessonId, "lessonTitle", b.lessonTitle, "link", b.link, "timeLength", b.timeLength,
                "sumRead", b.sumRead, "draft", b.draft, "praiseCount", b.praiseCount, "ifPraise", praised(u, b.lessonId)));
    }

    private JsonObject liveList(StandInServer.Req r) {
        JsonArray a = new JsonArray();
        for (Live l : page(d.lives, r)) {
            int st = liveStatus(l);
            a.add(o("liveId", l.liveId, "status", st, "liveTitle", l.liveTitle, "liveCover", l.liveCover, "lecName", l.lecName,
                    "lecPosition", l.lecPosition, "startTime", time(l.start), "onLine", st == 1 ? 0 : l.onLine));
        }
        return rows(a);
    }

    private JsonObject liveDetail(StandInServer.Req r) {
        for (Live l : d.lives)
            if (l.liveId.equals(r.get("liveId")))
                return ok("", o("liveId", l.liveId, "status", liveStatus(l), "startTime", time(l.start), "liveCover", l.liveCover,
                        "androidLink", l.link, "liveTitle", l.liveTitle, "liveIntro", l.liveIntro));
        return fail("直播不存在");
    }

    private int liveStatus(Live l) {
        long now = System.currentTimeMillis();
        return now < l.start ? 1 : now < l.start + l.lengthMin * 60000L ? 2 : 3;
    }

    // ---- public training: courses, lessons, play records, quiz ----

    private Train userTrain(User u, String trainId) {
        String id = trainId != null ? trainId : u.trainIds.isEmpty() ? null : u.trainIds.get(0);
        return id != null && u.trainIds.contains(id) ? train(id) : null;
    }

    private boolean trainee(User u, Lesson l) {
        for (String t : u.trainIds) if (train(t).courseIds.contains(l.courseId)) return true;
        return false;
    }

    private JsonObject courseList(User u, StandInServer.Req r) {
        Train t = userTrain(u, r.get("trainId"));
        if (t == null) return fail("只有学员可以查看公共课程哟~");
        JsonArray a = new JsonArray();
        for (String cid : t.courseIds) {
            Course c = courses.get(cid);
            JsonArray ls = new JsonArray();
            int total = 0;
            for (Lesson l : c.lessons) {
                ls.add(o("lessonId", l.lessonId, "lessonTitle", l.lessonTitle, "status", listStatus(u, l)));
                total += l.paper == null ? 0 : paperTotal(l.paper);
            }
            a.add(o("courseId", c.courseId, "courseTitle", c.courseTitle, "courseIntro", c.courseIntro,
                    "videoCount", c.lessons.size(), "totalScore", total, "lessonList", ls));
        }
        return ok("", o("trainId", t.trainId, "trainName", t.trainName, "courses", a));
    }

    /** In a course list: 1 = done (the quiz is handed in), 2 = being studied, 0 = not started. */
    private int listStatus(User u, Lesson l) {
        return u.results.containsKey(l.lessonId) ? 1 : u.progress.containsKey(l.lessonId) ? 2 : 0;
    }

    private JsonObject lessonList(User u, StandInServer.Req r) {
        Train t = userTrain(u, r.get("trainId"));
        if (t == null) return fail("只有学员可以查看公共课程哟~");
        JsonArray a = new JsonArray();
        for (String cid : t.courseIds)
            for (Lesson l : courses.get(cid).lessons)
                if (u.progress.containsKey(l.lessonId))
                    a.add(o("lessonId", l.lessonId, "courseId", cid, "lessonTitle", l.lessonTitle, "status", listStatus(u, l)));
        return rows(a);
    }

    private JsonObject publicLesson(User u, StandInServer.Req r) {
        Lesson l = lesson(r.get("lessonId"), "P");
        if (l == null) return fail("课程不存在");
        if (!trainee(u, l)) return fail("只有学员可以查看公共课程哟~");
        int st = u.results.containsKey(l.lessonId) ? 2 : Integer.valueOf(2).equals(u.progress.get(l.lessonId)) ? 1 : 0;
        JsonArray qs = questions(l.lessonId);
        return ok("", o("lessonId", l.lessonId, "courseId", l.courseId, "lessonTitle", l.lessonTitle, "lessonIntro", l.lessonIntro,
                "lessonCover", l.lessonCover, "link", l.link, "fileType", 1, "lecturerId", "", "lessonPrice", l.price,
                "strPrice", m(l.price), "lecName", l.lecName, "lecImage", l.lecImage, "lecPosition", l.lecPosition,
                "lecIntro", l.lecIntro, "lessonStatus", st, "isPay", canWatch(u, l) ? 1 : 0, "questions", qs));
    }

    private JsonObject playRecord(User u, StandInServer.Req r) {
        Lesson l = lessons.get(String.valueOf(r.get("lessonId")));
        if (l == null) return fail("课程不存在");
        closeSession(u, 0);
        u.playLesson = l.lessonId;
        u.playStart = System.currentTimeMillis();
        l.sumRead++;
        if (!u.progress.containsKey(l.lessonId)) u.progress.put(l.lessonId, 1);
        Study last = u.study.isEmpty() ? null : u.study.get(0);
        if (last != null && last.lessonId.equals(l.lessonId) && last.createDate.startsWith(day(u.playStart))) {
            last.createDate = now();
        } else {
            Study s = new Study();
            s.lessonId = l.lessonId;
            s.lessonTitle = l.lessonTitle;
            s.createDate = now();
            u.study.add(0, s);
        }
        return reply("100", "记录成功");
    }

    private JsonObject playEnd(User u, StandInServer.Req r) {
        Lesson l = lessons.get(String.valueOf(r.get("lessonId")));
        if (l == null) return fail("课程不存在");
        if (l.lessonId.equals(u.playLesson)) closeSession(u, 0);
        Integer before = u.progress.put(l.lessonId, 2);
        if (before == null || before != 2) {
            u.cent += 2;
            u.centLog.add(0, log("完成《" + l.lessonTitle + "》学习", "1", 2));
        }
        return reply("100", "记录成功");
    }

    private JsonObject playLeave(User u, StandInServer.Req r) {
        long ms = 0;
        try {
            ms = r.get("second") == null ? 0 : (long) Double.parseDouble(r.get("second"));
        } catch (NumberFormatException e) {
            return fail("参数错误");
        }
        closeSession(u, ms);
        return reply("100", "记录成功");
    }

    /** Adds the time of the open viewing to the user's study time: the reported position, else the time passed. */
    private void closeSession(User u, long positionMs) {
        if (u.playLesson == null) return;
        long secs = positionMs > 0 ? positionMs / 1000 : (System.currentTimeMillis() - u.playStart) / 1000;
        u.seconds += Math.max(0, Math.min(secs, 4 * 3600));
        u.playLesson = null;
    }

    private JsonObject studyRecord(User u, StandInServer.Req r) {
        JsonArray a = new JsonArray();
        String today = day(System.currentTimeMillis());
        for (Study s : page(u.study, r))
            a.add(o("lessonId", s.lessonId, "lessonTitle", s.lessonTitle, "createDate", s.createDate,
                    "isToday", s.createDate.startsWith(today) ? 1 : 0));
        return ok("", o("records", a, "hour", (int) (u.seconds / 3600), "minute", (int) (u.seconds % 3600 / 60)));
    }

    private JsonObject referenceBooks(StandInServer.Req r) {
        Lesson l = lessons.get(String.valueOf(r.get("lessonId")));
        JsonArray a = new JsonArray();
        if (l != null)
            for (String id : l.bookIds) {
                Book b = book(id);
                a.add(o("bookId", b.bookId, "bookTitle", b.bookTitle, "bookCover", b.bookCover, "bookIntro", b.bookIntro,
                        "bookLink", b.bookLink, "strPrice", m(b.price), "bookPrice", m(b.price)));
            }
        return ok("", o("books", a, "q_R_Code", "qr.png"));
    }

    private Lesson quizLesson(User u, StandInServer.Req r) {
        Lesson l = lesson(r.get("lessonId"), "P");
        return l == null || l.paper == null || !trainee(u, l) ? null : l;
    }

    private JsonObject quizPaper(User u, StandInServer.Req r) {
        Lesson l = quizLesson(u, r);
        if (l == null) return fail("该课程没有测试卷");
        JsonArray a = new JsonArray();
        for (Quiz q : l.paper.questions)
            // The quiz screen shows "analysis" as the question text; the explanation stays for the review.
            a.add(o("title", q.title, "analysis", q.title, "answer", q.answer, "score", q.score, "choice", choices(q)));
        JsonObject obj = u.results.containsKey(l.lessonId) ? result(u, l) : new JsonObject();
        obj.add("tiMu", a);
        obj.addProperty("totalScore", paperTotal(l.paper));
        return ok("", obj);
    }

    private JsonArray choices(Quiz q) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < q.choices.size(); i++) a.add(o("choice", String.valueOf((char) ('A' + i)), "choiceContent", q.choices.get(i)));
        return a;
    }

    private JsonObject submitPaper(User u, StandInServer.Req r) {
        Lesson l = quizLesson(u, r);
        if (l == null) return fail("该课程没有测试卷");
        String choice = r.get("choice");
        if (choice == null) return fail("请选择答案~");
        if (!Integer.valueOf(2).equals(u.progress.get(l.lessonId)) && !u.results.containsKey(l.lessonId))
            return fail("请先观看完整视频再进行测试！");
        String[] c = choice.split(",", -1);
        int score = 0;
        for (int i = 0; i < l.paper.questions.size(); i++)
            if (i < c.length && l.paper.questions.get(i).answer.equalsIgnoreCase(c[i].trim())) score += l.paper.questions.get(i).score;
        Result res = new Result();
        res.choice = choice;
        res.score = score;
        res.createDate = now();
        u.results.put(l.lessonId, res);
        return ok("提交成功", result(u, l));
    }

    /** The graded paper: score, pass line, the right answers and the user's choices marked right or wrong. */
    private JsonObject result(User u, Lesson l) {
        Result res = u.results.get(l.lessonId);
        String[] c = res.choice.split(",", -1);
        JsonArray answers = new JsonArray(), choices = new JsonArray();
        for (int i = 0; i < l.paper.questions.size(); i++) {
            String right = l.paper.questions.get(i).answer, mine = i < c.length ? c[i].trim() : "";
            answers.add(o("answer", right));
            choices.add(o("choice", mine, "isRight", right.equalsIgnoreCase(mine) ? 1 : 0));
        }
        return o("score", res.score, "currentScore", paperTotal(l.paper), "passScore", l.paper.passScore,
                "smile", res.score >= l.paper.passScore ? 1 : 0, "answers", answers, "choices", choices);
    }

    private JsonObject analysis(User u, StandInServer.Req r) {
        Lesson l = quizLesson(u, r);
        if (l == null) return fail("该课程没有测试卷");
        Result res = u.results.get(l.lessonId);
        if (res == null) return fail("您还没有提交试卷");
        String[] c = res.choice.split(",", -1);
        JsonArray a = new JsonArray();
        for (int i = 0; i < l.paper.questions.size(); i++) {
            Quiz q = l.paper.questions.get(i);
            // The review screen shows "analysis" both as the question and as its explanation.
            a.add(o("title", q.title, "analysis", q.title + "（解析：" + q.analysis + "）", "answer", q.answer,
                    "userChoice", i < c.length ? c[i].trim() : "",
                    "score", q.score, "choice", choices(q)));
        }
        return ok("", o("tiMus", a, "totalScore", paperTotal(l.paper)));
    }

    private int paperTotal(Paper p) {
        int t = 0;
        for (Quiz q : p.questions) t += q.score;
        return t;
    }

    private JsonObject myTrains(User u) {
        JsonArray a = new JsonArray();
        for (String id : u.trainIds) a.add(o("trainId", id, "trainName", train(id).trainName));
        return ok("", o("trains", a));
    }

    private JsonObject trainDetail(User u, StandInServer.Req r) {
        Train t = r.get("trainId") == null ? null : userTrain(u, r.get("trainId"));
        if (t == null) return fail("您不是该培训的学员");
        JsonArray a = new JsonArray();
        int sum = 0, papers = 0;
        for (String cid : t.courseIds)
            for (Lesson l : courses.get(cid).lessons) {
                if (l.paper == null) continue;
                papers++;
                Result res = u.results.get(l.lessonId);
                if (res == null) continue;
                sum += res.score * 100 / paperTotal(l.paper);
                a.add(o("userLessonId", l.lessonId, "lessonId", l.lessonId, "lessonTitle", l.lessonTitle,
                        "userScore", res.score, "createDate", res.createDate));
            }
        return ok("", o("trainId", t.trainId, "trainName", t.trainName, "trainScore", papers == 0 ? 0 : Math.round(sum / (float) papers),
                "passLine", t.passLine, "records", a));
    }

    // ---- buying: prices, orders, payments, VIP, top-up ----

    private JsonObject courseBuy(StandInServer.Req r) {
        Lesson l = lessons.get(String.valueOf(r.get("lessonId")));
        Course c = courses.get(r.get("courseId") != null ? r.get("courseId") : l != null ? l.courseId : "");
        if (c == null || "E".equals(c.kind) || l != null && !c.courseId.equals(l.courseId)) return fail("课程不存在");
        if (l == null) l = c.lessons.get(0);
        JsonArray a = new JsonArray();
        for (Lesson x : c.lessons) a.add(o("lessonId", x.lessonId, "lessonTitle", x.lessonTitle));
        return ok("", o("lessonId", l.lessonId, "courseId", c.courseId, "lessonTitle", l.lessonTitle,
                "lessonPrice", m(l.price), "totalPrice", m(c.price), "lessons", a));
    }

    private JsonObject bookSub(User u, StandInServer.Req r) {
        Course c = course(r.get("courseId"), "E");
        if (c == null) return fail("专栏不存在");
        return ok("", o("courseId", c.courseId, "strCoursePrice", m(c.price), "strBalance", m(u.balance),
                "isEnough", u.balance + 1e-9 >= c.price ? 1 : 0));
    }

    private JsonObject publicPay(User u, StandInServer.Req r) {
        Course c = r.get("courseId") == null ? null : courses.get(r.get("courseId"));
        Lesson l = r.get("lessonId") == null ? null : lessons.get(r.get("lessonId"));
        String type = c != null ? ("T".equals(c.kind) ? "TCOURSE" : "PCOURSE") : l != null ? ("T".equals(l.kind) ? "TVIDEO" : "PVIDEO") : null;
        Target t = target(type, c != null ? c.courseId : l != null ? l.lessonId : null);
        if (t == null) return fail("课程不存在");
        return ok("", o("orderType", type, "strPrice", m(t.price), "strBalance", m(u.balance), "isEnough", u.balance + 1e-9 >= t.price ? 1 : 0));
    }

    private JsonObject vipBuy(User u) {
        int lv = u == null ? 0 : vipLevel(u);
        JsonArray a = new JsonArray();
        for (VipType t : d.vipTypes)
            a.add(o("vipTypeId", t.vipTypeId, "vipName", t.name, "price", (int) t.price, "rights", t.rights));
        return ok("", o("nickName", u == null ? "未登录" : u.nickName, "userhead", u == null ? "head.png" : u.userhead,
                "vipType", lv, "endDate", lv > 0 ? u.vipEnd.substring(0, 10) : "", "vipTypes", a,
                "button_common", lv >= 1 ? 0 : 1, "button_iron", lv >= 2 ? 0 : 1, "button_vip", lv >= 3 ? 0 : 1));
    }

    private VipType vipType(String id) {
        for (VipType t : d.vipTypes) if (t.vipTypeId.equals(id)) return t;
        return null;
    }

    private JsonObject vipPay(User u, StandInServer.Req r) {
        VipType t = vipType(r.get("vipTypeId"));
        if (t == null) return fail("会员类型不存在");
        return ok("", o("vipTypeId", t.vipTypeId, "strPrice", m(t.price), "strBalance", m(u.balance),
                "isEnough", u.balance + 1e-9 >= t.price ? 1 : 0));
    }

    private JsonObject vipBuySub(User u, StandInServer.Req r) {
        VipType t = vipType(r.get("vipTypeId"));
        if (t == null) return fail("会员类型不存在");
        int level = Integer.parseInt(t.vipTypeId);
        if (vipLevel(u) >= level) return fail("您已是" + t.name + "~");
        String pay = r.get("payType");
        if ("Alipay".equals(pay))
            return ok("", o("info", payInfo("VIP" + u.userId + "_" + t.vipTypeId + "_" + id(), t.price, t.name)));
        if (!"Balance".equals(pay)) return fail("Wxpay".equalsIgnoreCase(pay) ? "暂不支持微信支付，请选择其他支付方式" : "请选择支付方式");
        if (u.balance + 1e-9 < t.price) return fail("余额不足，请先充值或选择其他支付方式");
        u.balance -= t.price;
        u.balanceLog.add(0, log("开通" + t.name, "2", t.price));
        u.vipLevel = level;
        u.vipEnd = time(System.currentTimeMillis() + 365L * 86400000L);
        return ok("开通成功", o("vipType", level, "endDate", u.vipEnd.substring(0, 10)));
    }

    private JsonObject orderConfirm(User u, StandInServer.Req r) {
        Book b = book(r.get("bookId"));
        if (b == null) return fail("图书不存在");
        List<Address> l = new ArrayList<Address>(u.addresses);
        Collections.sort(l, new Comparator<Address>() {
            public int compare(Address a, Address c) { return c.isDefault - a.isDefault; }
        });
        JsonArray a = new JsonArray();
        for (Address x : l) a.add(address(x));
        return ok("", o("bookId", b.bookId, "bookTitle", b.bookTitle, "bookCover", b.bookCover, "bookPrice", m(b.price),
                "postage", m(b.postage), "balance", m(u.balance), "isEnough", u.balance + 1e-9 >= b.price + b.postage ? 1 : 0,
                "addressList", a));
    }

    /** The thing an order of this type buys, or null when there is none. */
    private Target target(String type, String id) {
        if (type == null || id == null) return null;
        Target t = new Target();
        t.key = id;
        if (type.equals("BOOK") || type.equals("EBOOK")) {
            Book b = book(id);
            if (b == null) return null;
            t.name = b.bookTitle; t.intro = b.bookIntro; t.cover = b.bookCover; t.price = b.price;
        } else if (type.equals("LIVE")) {
            for (Live l : d.lives)
                if (l.liveId.equals(id)) { t.name = l.liveTitle; t.intro = l.liveIntro; t.cover = l.liveCover; t.price = l.price; }
            if (t.name == null) return null;
        } else if (type.endsWith("COURSE") || type.equals("EXPERT")) {
            Course c = course(id, type.equals("EXPERT") ? "E" : type.startsWith("T") ? "T" : "P");
            if (c == null) return null;
            t.name = c.courseTitle; t.intro = c.brief.isEmpty() ? c.courseIntro : c.brief;
            t.cover = c.courseCover.isEmpty() ? c.lessons.get(0).lessonCover : c.courseCover; t.price = c.price;
        } else if (type.endsWith("VIDEO")) {
            Lesson l = lesson(id, type.startsWith("T") ? "T" : "P");
            if (l == null) return null;
            t.name = l.lessonTitle; t.intro = l.lessonIntro; t.cover = l.lessonCover; t.price = l.price;
        } else {
            return null;
        }
        return t;
    }

    private JsonObject orderSub(User u, StandInServer.Req r) {
        String type = r.get("orderType");
        Target t = target(type, r.get("targetId"));
        if (t == null) return fail("商品不存在");
        int count = 1;
        Order o = null;
        if (type.equals("BOOK")) {
            try {
                count = Integer.parseInt(r.get("count") == null ? "1" : r.get("count"));
            } catch (NumberFormatException e) {
                return fail("购买数量错误");
            }
            if (count < 1) return fail("购买数量错误");
            if (findAddress(u, r.get("addressId")) == null) return fail("请选择收货地址");
        } else {
            if (owns(u, t.key)) return fail("EXPERT".equals(type) ? "您已订阅该专栏" : "您已购买过该内容，无需重复购买");
            for (Order x : userOrders(u))
                if ("ONPAY".equals(x.status) && type.equals(x.orderType) && t.key.equals(x.targetId)) o = x;
        }
        if (o == null) {
            o = new Order();
            o.orderId = id();
            o.orderNo = "YNK" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.orderId;
            o.userId = u.userId;
            o.orderType = type;
            o.targetId = t.key;
            o.status = "ONPAY";
            o.createDate = now();
            orders.add(o);
        }
        o.count = count;
        o.addressId = r.get("addressId");
        o.remark = r.get("remark") == null ? "" : r.get("remark");
        fill(o, u);
        return ok("下单成功", o("orderId", o.orderId, "orderNo", o.orderNo, "amount", m(o.total)));
    }

    /** Copies the target's name, cover, price and the delivery address into the order. */
    private void fill(Order o, User u) {
        Target t = target(o.orderType, o.targetId);
        if (t != null) {
            o.targetName = t.name; o.targetIntro = t.intro; o.targetCover = t.cover; o.price = t.price;
        }
        if ("BOOK".equals(o.orderType)) {
            o.carriage = book(o.targetId).postage;
            Address a = u == null ? null : findAddress(u, o.addressId);
            if (a != null) { o.receiver = a.receiver; o.mobile = a.mobile; o.areaName = areaPath(a.areaId); o.detail = a.detail; }
        }
        if (!"CHARGE".equals(o.orderType)) o.total = Math.round((o.price * o.count + o.carriage) * 100) / 100.0;
    }

    private Order findOrder(User u, String id) {
        for (Order o : userOrders(u)) if (o.orderId.equals(id)) return o;
        return null;
    }

    private JsonObject paySub(User u, StandInServer.Req r) {
        Order o = findOrder(u, r.get("orderId"));
        if (o == null || "CHARGE".equals(o.orderType)) return fail("订单不存在");
        if (!"ONPAY".equals(o.status)) return fail("该订单无需支付");
        String pay = r.get("payType");
        if ("Alipay".equals(pay)) return ok("", o("orderId", o.orderId, "info", payInfo(o.orderNo, o.total, o.targetName)));
        if (!"Balance".equals(pay)) return fail("WxPay".equalsIgnoreCase(pay) ? "暂不支持微信支付，请选择其他支付方式" : "请选择支付方式");
        if (u.balance + 1e-9 < o.total) return fail("余额不足，请先充值或选择其他支付方式");
        u.balance = Math.round((u.balance - o.total) * 100) / 100.0;
        u.balanceLog.add(0, log("购买《" + o.targetName + "》", "2", o.total));
        o.status = "BOOK".equals(o.orderType) ? "ONSEND" : "FINISHED";
        trace(o, "订单已支付，等待商家发货");
        if (!"BOOK".equals(o.orderType)) u.owned.add(o.targetId);
        if ("EXPERT".equals(o.orderType)) courses.get(o.targetId).buyCount++;
        return ok("支付成功", o("orderId", o.orderId));
    }

    private JsonObject charge(User u, StandInServer.Req r) {
        double amount;
        try {
            amount = Double.parseDouble(r.get("amount"));
        } catch (RuntimeException e) {
            amount = 0;
        }
        if (amount <= 0 || amount > 50000) return fail("请输入正确的充值金额！");
        String pay = r.get("payType");
        if (!"Alipay".equals(pay)) return fail("WxPay".equalsIgnoreCase(pay) ? "暂不支持微信支付，请选择其他支付方式" : "请选择支付方式");
        Order o = new Order();
        o.orderId = id();
        o.orderNo = "CZ" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.orderId;
        o.userId = u.userId;
        o.orderType = "CHARGE";
        o.targetName = "余额充值";
        o.status = "ONPAY";
        o.createDate = now();
        o.total = Math.round(amount * 100) / 100.0;
        orders.add(o);
        return ok("", payInfo(o.orderNo, o.total, "云农课余额充值"));
    }

    /** The order string handed to the billing SDK (the billing stand-in never pays it). */
    private static String payInfo(String no, double amount, String subject) {
        return "app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + no + "&total_amount=" + m(amount) + "&subject=" + subject;
    }

    private JsonObject dealDetail(User u, StandInServer.Req r) {
        JsonArray a = new JsonArray();
        for (Log l : page(u.balanceLog, r))
            a.add(o("balanceLogId", l.id, "title", l.title, "createDate", l.createDate, "type", l.type, "amount", m(l.amount)));
        return ok("", o("balance", m(u.balance), "balanceLog", a));
    }

    private JsonObject myCent(User u, StandInServer.Req r) {
        JsonArray a = new JsonArray();
        for (Log l : page(u.centLog, r))
            a.add(o("centLogId", l.id, "title", l.title, "createDate", l.createDate, "type", l.type, "ammount", String.valueOf((int) l.amount)));
        return ok("", o("cent", String.valueOf(u.cent), "centLog", a));
    }

    private JsonObject buyList(User u, StandInServer.Req r) {
        List<Order> l = new ArrayList<Order>();
        for (Order o : userOrders(u)) if (!"ONPAY".equals(o.status) && !"ISCANCLE".equals(o.status)) l.add(o);
        JsonArray a = new JsonArray();
        for (Order o : page(l, r)) a.add(orderRow(o));
        return rows(a);
    }

    private JsonObject orderList(User u, StandInServer.Req r) {
        JsonArray a = new JsonArray();
        for (Order o : page(userOrders(u), r)) a.add(orderRow(o));
        return rows(a);
    }

    private JsonObject orderRow(Order o) {
        return o("orderId", o.orderId, "orderNo", o.orderNo, "orderType", o.orderType, "orderType_value", TYPE_NAMES.get(o.orderType),
                "targetId", o.targetId, "targetName", o.targetName, "targetIntro", o.targetIntro, "targetCover", o.targetCover,
                "strPrice", m(o.price), "totalAmount", "BOOK".equals(o.orderType) ? m(o.total) : "", "count", o.count,
                "createDate", o.createDate, "status", o.status);
    }

    private JsonObject deleteOrCancel(User u, StandInServer.Req r) {
        Order o = findOrder(u, r.get("orderId"));
        if (o == null) return fail("订单不存在");
        if ("-1".equals(r.get("type"))) {
            if (!"ONPAY".equals(o.status)) return fail("该订单不能取消");
            o.status = "ISCANCLE";
            trace(o, "订单已取消");
            return reply("100", "订单已取消");
        }
        if ("0".equals(r.get("type"))) {
            if ("ONPAY".equals(o.status)) return fail("请先取消订单");
            if ("ONSEND".equals(o.status) || "ISSEND".equals(o.status)) return fail("订单尚未完成，不能删除");
            o.deleted = true;
            return reply("100", "订单已删除");
        }
        return fail("操作类型错误");
    }

    private JsonObject receive(User u, StandInServer.Req r) {
        Order o = findOrder(u, r.get("orderId"));
        if (o == null) return fail("订单不存在");
        if (!"ISSEND".equals(o.status)) return fail("订单尚未发货，不能确认收货");
        o.status = "FINISHED";
        trace(o, "已签收，感谢使用云农课");
        return reply("100", "确认收货成功");
    }

    private JsonObject orderDetail(User u, StandInServer.Req r) {
        Order o = findOrder(u, r.get("orderId"));
        if (o == null) return fail("订单不存在");
        JsonArray tr = new JsonArray();
        for (Trace t : o.traces) tr.add(o("acceptStation", t.acceptStation, "acceptTime", t.acceptTime));
        return ok("", o("orderId", o.orderId, "orderNo", o.orderNo, "orderType", o.orderType, "status", o.status,
                "createDate", o.createDate, "targetId", o.targetId, "targetName", o.targetName, "targetCover", o.targetCover,
                "targetIntro", o.targetIntro, "price", m(o.price), "amount", m(o.total), "count", o.count,
                "carriage", m(o.carriage), "remark", o.remark, "receiver", o.receiver, "mobile", o.mobile,
                "areaName", o.areaName, "detail", o.detail, "traces", tr));
    }

    private void trace(Order o, String text) {
        Trace t = new Trace();
        t.acceptStation = text;
        t.acceptTime = now();
        o.traces.add(0, t);
    }

    /** The user's orders, newest first, without deleted ones and top-ups. */
    private List<Order> userOrders(User u) {
        List<Order> l = new ArrayList<Order>();
        for (Order o : orders)
            if (o.userId.equals(u.userId) && !o.deleted && !"CHARGE".equals(o.orderType)) l.add(0, o);
        return l;
    }

    // ---- settings ----

    private JsonObject helpCenter(StandInServer.Req r) {
        JsonArray a = new JsonArray();
        for (String[] h : page(d.help, r)) a.add(o("question", h[0], "answer", h[1]));
        return rows(a);
    }

    private JsonObject feedback(User u, StandInServer.Req r) {
        String text = r.get("content");
        if (text == null) return fail("请输入您的反馈意见！");
        feedback.add(new String[]{u.userId, text, now()});
        System.out.println("[stand-in feedback] " + u.mobile + ": " + text);
        return reply("100", "提交成功，感谢您的反馈");
    }

    /** The feedback texts kept so far, oldest first. */
    String sms(String phone) {
        return codes.get(phone);
    }

    List<String> feedback() {
        List<String> l = new ArrayList<String>();
        for (String[] f : feedback) l.add(f[1]);
        return l;
    }

    // ---- helpers ----

    private User byMobile(String phone) {
        for (User u : users.values()) if (u.mobile.equals(phone)) return u;
        return null;
    }

    private String token(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.userId);
        return t;
    }

    private int vipLevel(User u) {
        return u.vipLevel > 0 && u.vipEnd.compareTo(now()) > 0 ? u.vipLevel : 0;
    }

    private boolean owns(User u, String key) {
        return u != null && u.owned.contains(key);
    }

    /** Free, bought (the lesson or its course) or, for topic and public lessons, open to members. */
    private boolean canWatch(User u, Lesson l) {
        return l.free == 1 || owns(u, l.lessonId) || owns(u, l.courseId) || u != null && !"E".equals(l.kind) && vipLevel(u) > 0;
    }

    private int praised(User u, String id) {
        return u != null && u.praises.contains(id) ? 1 : 0;
    }

    private Course course(String id, String kind) {
        Course c = id == null ? null : courses.get(id);
        return c != null && c.kind.equals(kind) ? c : null;
    }

    private Lesson lesson(String id, String kind) {
        Lesson l = id == null ? null : lessons.get(id);
        return l != null && l.kind.equals(kind) ? l : null;
    }

    private Book book(String id) {
        for (Book b : d.books) if (b.bookId.equals(id)) return b;
        return null;
    }

    private Train train(String id) {
        for (Train t : d.trains) if (t.trainId.equals(id)) return t;
        return null;
    }

    private String tradeName(String id) {
        for (String[] t : d.trades) if (t[0].equals(id)) return t[1];
        return "";
    }

    private String areaPath(String id) {
        String s = "";
        for (String[] a = areas.get(id); a != null; a = areas.get(a[2])) s = a[1] + (s.isEmpty() ? "" : " " + s);
        return s;
    }

    private Log log(String title, String type, double amount) {
        Log l = new Log();
        l.id = id();
        l.title = title;
        l.type = type;
        l.amount = amount;
        l.createDate = now();
        return l;
    }

    private static List<Lesson> newest(List<Lesson> l) {
        List<Lesson> s = new ArrayList<Lesson>(l);
        Collections.sort(s, new Comparator<Lesson>() {
            public int compare(Lesson a, Lesson b) { return b.createDate.compareTo(a.createDate); }
        });
        return s;
    }

    /** The page asked for by the field "page" (from 1), ten to a page. */
    private static <T> List<T> page(List<T> l, StandInServer.Req r) {
        int p;
        try {
            p = Math.max(1, Integer.parseInt(r.get("page") == null ? "1" : r.get("page")));
        } catch (NumberFormatException e) {
            p = 1;
        }
        int from = Math.min(l.size(), (p - 1) * 10);
        return l.subList(from, Math.min(l.size(), from + 10));
    }

    private String id() {
        return String.valueOf(++seq);
    }

    private static String ext(String fileName) {
        int i = fileName == null ? -1 : fileName.lastIndexOf('.');
        return i < 0 ? ".png" : fileName.substring(i).toLowerCase(Locale.ROOT);
    }

    private static String m(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static String now() {
        return time(System.currentTimeMillis());
    }

    private static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    private static String day(long t) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t));
    }

    static JsonObject reply(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("msgcode", code);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject fail(String msg) {
        return reply("101", msg);
    }

    private static JsonObject ok(String msg, Object object) {
        JsonObject o = reply("100", msg);
        o.add("object", v(object));
        return o;
    }

    private static JsonObject rows(JsonArray rows) {
        JsonObject o = reply("100", "");
        o.add("rows", rows);
        return o;
    }

    /** A JSON object from key, value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], v(kv[i + 1]));
        return o;
    }

    private static JsonElement v(Object x) {
        if (x == null) return new JsonPrimitive("");
        if (x instanceof JsonElement) return (JsonElement) x;
        if (x instanceof Number) return new JsonPrimitive((Number) x);
        if (x instanceof Boolean) return new JsonPrimitive((Boolean) x);
        if (x instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object e : (Collection<?>) x) a.add(v(e));
            return a;
        }
        return new JsonPrimitive(String.valueOf(x));
    }
}
