// Stand-in for XPopup's XPopup (not served): a builder that hands the dismiss flags to a custom popup.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;

public class XPopup {

    public static class Builder {
        private boolean dismissOnBackPressed = true;
        private boolean dismissOnTouchOutside = true;

        public Builder(Context context) {
        }

        public Builder dismissOnBackPressed(Boolean value) {
            dismissOnBackPressed = value;
            return this;
        }

        public Builder dismissOnTouchOutside(Boolean value) {
            dismissOnTouchOutside = value;
            return this;
        }

        public CenterPopupView asCustom(CenterPopupView popup) {
            popup.setDismissFlags(dismissOnBackPressed, dismissOnTouchOutside);
            return popup;
        }
    }
}
