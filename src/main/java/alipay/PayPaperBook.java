/*
 * Starts an Alipay payment for an order in two steps. startPay stores the callback on the shared
 * singleton and runs a PayAysncTask. Its doInBackground posts the token header with orderId,
 * payType and amount, reads object.info from the JSON reply and hands it to the Alipay PayTask on
 * the same worker thread. onPostExecute then runs on the main thread, parses the SDK result with
 * PayResult and reports the status to the callback.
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
 * 支付类  命名为 PayPaperBook
 */
public class PayPaperBook
{

    private static PayPaperBook instance = null;

    private Context mcontext;
    /**
     * Overwritten by each startPay and read only when a task finishes, so if two payments overlap,
     * both results go to the most recent callback.
     */
    private PayCallback callback;

    /**
     * 获取单例
     */
    public static PayPaperBook getInstance()
    {
        if (instance == null)
            instance = new PayPaperBook();
        return instance;
    }

    /**
     * 开始支付
     */
    public void startPay(Activity context, PayCallback callback, String[] temp)
    {
        // temp is read by index as token, orderId, payType and amount; an array with fewer than
        // four entries throws ArrayIndexOutOfBoundsException in doInBackground.
        this.callback = callback;
        PayAysncTask payAysncTask = new PayAysncTask(context);
        // A new task is made for each call because an AsyncTask instance can be executed only
        // once.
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
            Request<String> mRequest = NoHttp.createStringRequest(HttpIP.PayMoney, Const.POST);
            mRequest.addHeader("token", ipArr[0]);
            mRequest.add("orderId", ipArr[1]);
            mRequest.add("payType", ipArr[2]);
            mRequest.add("amount", ipArr[3]);
            Response<String> response = NoHttp.startRequestSync(mRequest);
            // A failed HTTP response, or a JSON body without object or object.info
            // (JSONException), falls through to the fixed failure string.
            if (response.isSucceed())
            {
                Log.i("onSucceed", "请求成功：\n" + response.get());
                try
                {
                    JSONObject obj = new JSONObject(response.get());
                    if (obj != null)
                    {
                        JSONObject obj1 = obj.getJSONObject("object");
                        String info = obj1.getString("info");
                        // pay runs synchronously and returns the SDK's result string, which is why
                        // it sits in doInBackground and not on the main thread.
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
            if (!TextUtils.equals("支付失败！", s))
            {
                PayResult payResult = new PayResult(s);
                String orderNo = payResult.getResult();
                Log.i("PayResult", "onPostExecute: " + orderNo);
                String resultStatus = payResult.getResultStatus();
                // TextUtils.equals accepts null, so a null status simply gives false; only exactly
                // "9000" reports success.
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
