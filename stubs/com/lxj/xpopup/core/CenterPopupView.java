// Stand-in for XPopup's CenterPopupView (not served): shows the popup view in an android.app.Dialog.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.FrameLayout;

public abstract class CenterPopupView extends FrameLayout {
    private boolean dismissOnBackPressed = true;
    private boolean dismissOnTouchOutside = true;
    private Dialog dialog;

    public CenterPopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    protected void onCreate() {
    }

    /** Called by XPopup.Builder.asCustom; the flags apply to the next show(). */
    public void setDismissFlags(boolean onBackPressed, boolean onTouchOutside) {
        dismissOnBackPressed = onBackPressed;
        dismissOnTouchOutside = onTouchOutside;
    }

    public void show() {
        boolean back = dismissOnBackPressed;
        boolean outside = dismissOnTouchOutside;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (dialog == null) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
                onCreate();
                dialog = new Dialog(getContext());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(this);
            }
            dialog.setCanceledOnTouchOutside(outside);
            dialog.setCancelable(back);
            // The popup appears without XPopup's default scale-and-fade animation.
            dialog.show();
        });
    }

    public void dismiss() {
        dismissWith(null);
    }

    public void dismissWith(Runnable after) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            // after runs right after dismiss here; XPopup runs it once the dismiss animation ends.
            if (after != null) {
                after.run();
            }
        });
    }
}
