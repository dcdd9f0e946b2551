// Stand-in for the app maker's backend client (not served): package checks.
package com.zsxf.framework.base;

import android.content.Context;
import android.content.pm.PackageManager;

public class BaseUtils {
    public static boolean isPackageExist(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
