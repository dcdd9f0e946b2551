package com.zaltevio.drink;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: launches the app as its manifest says and follows it to the main screen, printing
 * each screen and the texts it shows. Run it with: mvn test -Dtest=StartExample
 */
public class StartExample extends AppTest {

    @Test
    public void start() throws Exception {
        // The app and its launcher activity, as the manifest names them (SfApp, StartActivity).
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("== application " + app.getClass().getSimpleName());
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = launch(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
        print(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
        idleFor(100);
        print("agreement popup", ShadowDialog.getLatestDialog().getWindow().getDecorView());
        ((CheckBox) inDialog(R.id.cb)).setChecked(true);
        inDialog(R.id.tv_agree).performClick();
        Activity start = screen;
        waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        screen = follow(start);
        print(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
    }

    private static void print(String name, View root) {
        System.out.println("== " + name);
        printTexts(root);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
