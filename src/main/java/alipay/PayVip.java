/*
 * Pays for a VIP type through Alipay: startPay saves the callback on the singleton and starts a
 * PayAysncTask. In the background the task posts the token header with vipTypeId and payType,
 * takes object.info from the JSON reply and passes it to PayTask, which blocks until the SDK
 * finishes. On the main thread PayResult parses the result, and the callback gets the status
 * string, with true only for "9000".
 */
package alipay;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class PayVip
{

    private static PayVip instance = null;

    private Context mcontext;
    /**
     * Shared by every task of the singleton: the value set by the latest startPay is the one
     * called in onPostExecute.
     */
    private PayCallback callback;

    /**
     * 获取单例
     */
    public static PayVip getInstance()
    {
        if (instance == null)
            instance = new PayVip();
        return instance;
    }

    /**
     * 开始支付
     */
    public void startPay(Activity context, PayCallback callback, String[] temp)
    {
        // temp needs at least three entries, read in this order: token, vipTypeId, payType.
        this.callback = callback;
        PayAysncTask payAysncTask = new PayAysncTask(context);
        payAysncTask.execute(temp);
    }


    private class PayAysncTask extends AsyncTask<String, Void, String>
    {

        private Activity context;

        PayAysncTask(Activity context)
        {
            this.context = context;
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... ipArr)
        {
            // startRequestSync blocks the calling thread, which works here only because this code
            // runs off the main thread.
            Request<String> mRequest = NoHttp.createStringRequest(HttpIP.PayVip, Const.POST);
            mRequest.addHeader("token", ipArr[0]);
            mRequest.add("vipTypeId", ipArr[1]);
            mRequest.add("payType", ipArr[2]);
            Response<String> response = NoHttp.startRequestSync(mRequest);
            if (response.isSucceed())
            {
                Log.i("onSucceed", "请求成功：\n" + response.get());
                try
                {
                    JSONObject obj = new JSONObject(response.get());
                    if (obj != null)
                    {
                        // getJSONObject and getString throw JSONException when object or info is
                        // absent, and that leads to the failure string below.
                        JSONObject obj1 = obj.getJSONObject("object");
                        String info = obj1.getString("info");
                        PayTask alipay = new PayTask(context);
                        // 调用支付接口，获取支付结果
                        String result = alipay.pay(info, true);
                        return result;
                    }
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
            return "支付失败！";
        }

        @Override
        protected void onPostExecute(String s)
        {
            super.onPostExecute(s);
            // The failure sentinel is passed to the callback as the type itself, so callers
            // receive "支付失败！" and not a status code.
            if (!TextUtils.equals("支付失败！", s))
            {
                PayResult payResult = new PayResult(s);
                String orderNo = payResult.getResult();
                Log.i("PayResult", "onPostExecute: " + orderNo);
                String resultStatus = payResult.getResultStatus();
                if (TextUtils.equals("9000", resultStatus))
                {
                    callback.doWork(resultStatus, true);
                } else
                {
                    callback.doWork(resultStatus, false);
                }
            } else
            {
                callback.doWork(s, false);
            }
        }
    }


    public interface PayCallback
    {
        void doWork(String type, boolean flag);
    }
}
