/*
 * Runs an Alipay payment of a given amount against HttpIP.PayWallet. startPay records the callback
 * on the singleton and launches a PayAysncTask. Its background step posts the token header with
 * payType and amount, takes the order string from the reply's object field and passes it to
 * PayTask. The main-thread step parses the SDK result with PayResult and calls the callback with
 * the status, flagged true only for "9000".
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

/**
 * 支付类
 */
public class PayZhongZhi
{

    private static PayZhongZhi instance = null;

    private Context mcontext;
    /**
     * Set by each startPay and read when a task ends, so overlapping payments all report to the
     * latest callback.
     */
    private PayCallback callback;

    /**
     * 获取单例
     */
    public static PayZhongZhi getInstance()
    {
        if (instance == null)
            instance = new PayZhongZhi();
        return instance;
    }

    /**
     * 开始支付
     */
    public void startPay(Activity context, PayCallback callback, String[] temp)
    {
        // temp is read as token, payType and amount; unlike the other payment classes, no order or
        // VIP id is sent.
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
            Request<String> mRequest = NoHttp.createStringRequest(HttpIP.PayWallet, Const.POST);
            mRequest.addHeader("token", ipArr[0]);
            mRequest.add("payType", ipArr[1]);
            mRequest.add("amount", ipArr[2]);
            Response<String> response = NoHttp.startRequestSync(mRequest);
            if (response.isSucceed())
            {
                Log.i("onSucceed", "请求成功：\n" + response.get());
                try
                {
                    JSONObject obj = new JSONObject(response.get());
                    if (obj != null)
                    {
                        // object is read directly as a string here, not as an object holding info,
                        // so this reply's shape differs from the one PayPaperBook and PayVip read.
                        String info = obj.getString("object");
                        PayTask alipay = new PayTask(context);
                        // 调用支付接口，获取支付结果
                        return alipay.pay(info, true);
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
            if (!TextUtils.equals("支付失败！", s))
            {
                PayResult payResult = new PayResult(s);
                String orderNo = payResult.getResult();
                Log.i("PayResult", "onPostExecute: " + orderNo);
                String resultStatus = payResult.getResultStatus();
                // For example, status "9000" gives doWork("9000", true); any other status, or
                // null, gives false.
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
