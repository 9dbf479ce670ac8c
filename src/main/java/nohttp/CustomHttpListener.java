/*
 * Parses each string response as JSON and branches on the msgcode field. Code "100" maps the whole
 * body with Gson into dataM and hands it to the subclass's doWork, but only when isGson is set and
 * dataM is given. Code "102" shows the server message, wipes stored login data, calls the
 * BaseActivity clearing methods and opens the login screen with a notoken extra. Any other code
 * only reaches onFinally, which runs after every parse attempt. Failed requests are logged and
 * BaseActivity.dismiss is called.
 */
package nohttp;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.yunnongke.BaseActivity;
import com.selnolin.yunnongke.LoginActivity;
import com.yolanda.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义回调，对于基础验证做处理
 */
public abstract class CustomHttpListener<T> implements HttpListener<String> {
    private Context context;
    private boolean isGson;
    private Class<?> dataM;
    /**
     * Holds the last parsed body; if a new response fails to parse, onFinally receives the
     * previous response's object, or null if none parsed yet.
     */
    private JSONObject object;

    public CustomHttpListener(Context context, boolean isGson, Class<?> dataM) {
        this.context = context;
        this.isGson = isGson;
        this.dataM = dataM;
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        Log.i("onSucceed", "请求成功：\n" + response.get());
        try {
            object = new JSONObject(response.get());
            if ("100".equals(object.getString("msgcode"))) {
                // With isGson false or no dataM, a "100" response never calls doWork, so the
                // subclass must read the JSON in onFinally.
                if (isGson && dataM != null) {
                    Gson gson = new Gson();
                    doWork((T) gson.fromJson(object.toString(), dataM), true);
                    Log.i("isGo", "true");
                }
            } else if ("102".equals(object.getString("msgcode"))) {
                CommonUtil.showToask(context, object.getString("msg"));
                clearLogin();

                BaseActivity.clearActivity();
                BaseActivity.cleaMainActivity();

                Intent in = new Intent(context, LoginActivity.class);
                in.putExtra("notoken", "1");
                context.startActivity(in);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            try {
                onFinally(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // 留给子类做逻辑要用
    public abstract void doWork(T data, boolean isScucess);

    /**
     * Runs after every onSucceed whatever the msgcode, even after a JSON error. It does nothing by
     * default, and a JSONException thrown by an override is caught and logged.
     */
    public void onFinally(JSONObject object) throws JSONException {}

    @Override
    public void onFailed(int what, String url, Object tag, Exception e, int responseCode, long networkMillis) {
        Log.i("onFailed", "请求失败：\n" + e.getMessage());
        BaseActivity.dismiss();
    }

    /**
     * Resets the stored login fields: Login goes to 0, viptype to -1, and the string entries to
     * empty.
     */
    public void clearLogin() {
        PreferencesUtils.putInt(context, "Login", 0);
        PreferencesUtils.putString(context, "psw", "");
        PreferencesUtils.putString(context, "uid", "");
        PreferencesUtils.putString(context, "username", "");
        PreferencesUtils.putString(context, "userurl", "");
        PreferencesUtils.putInt(context, "viptype", -1);
        PreferencesUtils.putString(context, "List_Trains", "");
        PreferencesUtils.putString(context, "phone", "");
    }
}
