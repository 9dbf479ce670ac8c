package com.alipay.sdk.app;

/** Test only: the billing stand-in's next pay call answers paid (9000). */
public class PaidOnce {
    public static void next() {
        PayTask.nextStatus = "9000";
    }
}
