package com.zaltevio.drink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.zaltevio.drink.ui.activity.MainActivity;
import com.zaltevio.drink.ui.activity.StartActivity;

import org.junit.Test;
import org.robolectric.Shadows;

public class FirstLaunchTest extends AppTest {

    @Test
    public void firstLaunchReachesMainAfterTheAgreement() throws Exception {
        StartActivity start = launch(StartActivity.class);
        idleFor(100);
        ((CheckBox) inDialog(R.id.cb)).setChecked(true);
        inDialog(R.id.tv_agree).performClick();
        waitFor(() -> Shadows.shadowOf(start).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class, follow(start).getClass());
        assertTrue(start.isFinishing());
    }
}
