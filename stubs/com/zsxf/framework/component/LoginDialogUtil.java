// Stand-in for the app maker's sign-in chooser (not served): an AlertDialog list of the sign-in options.
package com.zsxf.framework.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class LoginDialogUtil {
    public interface LoginListener {
        void loginFromWX();

        void loginFromQQ();

        void loginFromAccount();
    }

    /** options hold "phone", "qq" and "weixin". */
    public static void showLoginDialog(Activity activity, final String[] options, final LoginListener listener) {
        String[] labels = new String[options.length];
        for (int i = 0; i < options.length; i++) {
            labels[i] = "qq".equals(options[i]) ? "QQ登录" : "weixin".equals(options[i]) ? "微信登录" : "手机号登录";
        }
        new AlertDialog.Builder(activity).setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if ("qq".equals(options[which])) {
                    listener.loginFromQQ();
                } else if ("weixin".equals(options[which])) {
                    listener.loginFromWX();
                } else {
                    listener.loginFromAccount();
                }
            }
        }).show();
    }
}
