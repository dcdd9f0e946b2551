// Stand-in for Umeng's UMCrash (not served): custom crash logs go to the Android log.
package com.umeng.umcrash;

import android.util.Log;

public class UMCrash {

    public static void generateCustomLog(String message, String type) {
        Log.w("UMCrash", message + ": " + type);
    }
}
