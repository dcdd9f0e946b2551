// Stand-in for the app maker's billing (not served): no payment can complete here.
package com.zsxf.framework.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class PayUtils {
    public interface PayListener {
        void onResult(boolean paid, String msg);
    }

    /** Always answers (false, "支付未完成") on the main thread. */
    public static void pay(Activity activity, String rechargeId, final PayListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(false, "支付未完成");
            }
        });
    }
}
