package com.zaltevio.drink;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.sun.net.httpserver.HttpServer;
import com.zaltevio.drink.db.MyDataBase;
import com.zaltevio.drink.util.DeviceUuidFactory;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.OkHttpClient;

/**
 * Runs the app under Robolectric against the backend stand-in, which starts once per run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer backend;

    static {
        // Retrofit hands its answers to the main thread only on an Android VM, as a device has.
        System.setProperty("java.vm.name", "Dalvik");
        try {
            backend = BackendServer.start(0, "stubs/backend/data.json");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("drink.base.url", backend.baseUrl());
    }

    @Before
    public void resetApp() {
        // Library and app singletons outlive Robolectric's per-test application.
        SPUtils.getInstance().clear(true);
        ReflectionHelpers.setStaticField(MyDataBase.class, "instance", null);
        ReflectionHelpers.setStaticField(DeviceUuidFactory.class, "instance", null);
        // Every sound and video plays for a second, as a device with the codecs would.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Lets the requests still on their way end before the next test, whose looper they would reach. */
    @After
    public void awaitRequests() {
        OkHttpClient client = ReflectionHelpers.getStaticField(OkHttpUtils.class, "CLIENT");
        waitFor(() -> client.dispatcher().runningCallsCount() == 0);
    }

    /**
     * Runs the main looper, 100 ms of its clock at a time, until the condition holds (network
     * answers arrive on other threads).
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idleFor(100);
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            sleep(20);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper for a second of real time, for answers that leave nothing to wait for. */
    protected static void settle() {
        for (int i = 0; i < 20; i++) {
            idleFor(50);
            sleep(50);
        }
    }

    protected interface Step {
        void run() throws Exception;
    }

    /**
     * Runs step with the backend requests answered by a server that gives every request that body
     * (null: HTTP 500).
     */
    protected static void answering(String body, Step step) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] bytes = (body == null ? "" : body).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(body == null ? 500 : 200, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        server.start();
        try {
            pointedAt("http://127.0.0.1:" + server.getAddress().getPort() + "/", step);
        } finally {
            server.stop(0);
        }
    }

    /** Runs step with the app's backend address set to url. */
    protected static void pointedAt(String url, Step step) throws Exception {
        String old = System.getProperty("drink.base.url");
        System.setProperty("drink.base.url", url);
        try {
            step.run();
        } finally {
            System.setProperty("drink.base.url", old);
        }
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent());
    }

    /** Launches the activity that from started last, as the system would. */
    protected static Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /** The view with that id in the dialog shown last. */
    protected static <T extends View> T inDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.findViewById(id);
    }

    protected static void agreed(Activity context) {
        context.getSharedPreferences("agree", Activity.MODE_PRIVATE).edit().putBoolean("agree", true).commit();
    }
}
