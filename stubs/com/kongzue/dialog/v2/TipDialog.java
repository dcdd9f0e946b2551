// Stand-in for Kongzue Dialog's TipDialog (not served): the tip is shown as a Toast.
package com.kongzue.dialog.v2;

import android.content.Context;
import android.widget.Toast;

public class TipDialog {

    public static void show(Context context, String msg, int howLong, int type) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
