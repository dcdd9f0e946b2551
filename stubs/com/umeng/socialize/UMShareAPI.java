// Stand-in for Umeng's UMShareAPI (not served): checks installed apps; there is no sign-in service, so sign-in always fails.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA media) {
        try {
            activity.getPackageManager().getPackageInfo(media == SHARE_MEDIA.WEIXIN ? "com.tencent.mm" : "com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Ignored here, unlike Umeng's.
     */
    public void setShareConfig(UMShareConfig config) {
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        listener.onStart(media);
        listener.onError(media, 0, new Throwable("no sign-in service"));
    }

    /**
     * Umeng's forwards the result to the pending sign-in listener; here it is dropped.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
