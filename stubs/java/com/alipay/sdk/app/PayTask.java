/*
 * Stand-in for the Alipay SDK's PayTask (billing). No payment is ever made: pay answers with a
 * result in Alipay's format whose resultStatus is 4000 (payment failed), never 9000 (paid).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /**
     * TEST ONLY: the resultStatus the next pay call answers with, used once and then cleared.
     * Package-private so only a test class in package com.alipay.sdk.app can set it; production
     * code never does.
     */
    static String nextStatus;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Answers "resultStatus={..};memo={..};result={..}"; unpaid unless a test set nextStatus. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        String status = "4000";
        String memo = "no payment service in this build";
        synchronized (PayTask.class) {
            if (nextStatus != null) {
                status = nextStatus;
                memo = "set by a test";
                nextStatus = null;
            }
        }
        return "resultStatus={" + status + "};memo={" + memo + "};result={}";
    }
}
