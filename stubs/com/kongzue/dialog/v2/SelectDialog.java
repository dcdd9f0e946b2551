// Stand-in for Kongzue Dialog's SelectDialog (not served): a two-button android.app.AlertDialog.
package com.kongzue.dialog.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class SelectDialog {
    private final AlertDialog dialog;

    private SelectDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public static SelectDialog show(Context context, String title, String msg, String okText,
                                    DialogInterface.OnClickListener onOk, String cancelText,
                                    DialogInterface.OnClickListener onCancel) {
        // DialogSettings style and themes are ignored here, though Kongzue's SelectDialog applies
        // them.
        return new SelectDialog(new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(okText, onOk)
                .setNegativeButton(cancelText, onCancel)
                .show());
    }

    public void setCanCancel(boolean canCancel) {
        dialog.setCancelable(canCancel);
    }
}
