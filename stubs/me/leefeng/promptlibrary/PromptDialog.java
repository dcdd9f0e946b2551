// Stand-in for promptlibrary's PromptDialog (not served): a small loading Dialog plus Toasts for results.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

public class PromptDialog {
    private final Activity activity;
    private Dialog loading;
    private TextView loadingText;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public void showLoading(String text) {
        if (loading == null) {
            loadingText = new TextView(activity);
            int pad = (int) (24 * activity.getResources().getDisplayMetrics().density);
            loadingText.setPadding(pad, pad, pad, pad);
            loading = new Dialog(activity);
            loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loading.setContentView(loadingText);
        }
        loadingText.setText(text);
        loading.show();
    }

    public void showError(String text) {
        dismiss();
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    public void showSuccessDelay(String text, long delay) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        new Handler(Looper.getMainLooper()).postDelayed(this::dismiss, delay);
    }

    public void dismiss() {
        if (loading != null) {
            loading.dismiss();
        }
    }

    /**
     * The duration is ignored in this stub, unlike promptlibrary's PromptDialog, which uses it as
     * the length of its dialog's show and hide animation.
     */
    public void setViewAnimDuration(long duration) {
    }
}
