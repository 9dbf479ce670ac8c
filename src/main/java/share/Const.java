package share;

import com.yolanda.nohttp.RequestMethod;

/**
 * 常量
 */
public class Const {

    // 所有接口都用 POST 请求
    public static final RequestMethod POST = RequestMethod.POST;
}
