package com.zaltevio.drink;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

public class SfApp extends Application {
    public static Context context;
    /**
     * The current MainActivity, stored by MainActivity itself.
     */
    public static Activity instance;
    /**
     * Screen width in pixels.
     */
    public static int W;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // utilcodex (SPUtils) is otherwise set up by its manifest's provider, which this build's
        // manifest does not merge.
        Utils.init(this);
        W = getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Starts what waits for the user's consent to the agreement.
     */
    public static void initConfig() {
        Logger.addLogAdapter(new AndroidLogAdapter());
    }
}
