/*
 * Binds the main screen's status-bar spacer, one image and six text views cv1 to cv6 from the root
 * by id, all in the constructor reached through bind.
 */
package com.zaltevio.drink.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zaltevio.drink.R;

// Binding for activity_main.xml, written by hand in the shape that data binding generates.
public class ActivityMainBinding extends ViewDataBinding {
    public final View statusBar;
    public final ImageView civ;
    public final TextView cv1;
    public final TextView cv2;
    public final TextView cv3;
    public final TextView cv4;
    public final TextView cv5;
    public final TextView cv6;

    private ActivityMainBinding(View root) {
        super(root);
        statusBar = root.findViewById(R.id.status_bar);
        civ = root.findViewById(R.id.civ);
        // The six text views are looked up one by one with matching ids, so adding a seventh needs
        // a field, an id and a line here.
        cv1 = root.findViewById(R.id.cv1);
        cv2 = root.findViewById(R.id.cv2);
        cv3 = root.findViewById(R.id.cv3);
        cv4 = root.findViewById(R.id.cv4);
        cv5 = root.findViewById(R.id.cv5);
        cv6 = root.findViewById(R.id.cv6);
    }

    public static ActivityMainBinding bind(View root) {
        return new ActivityMainBinding(root);
    }
}
