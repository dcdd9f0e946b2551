/*
 * Robolectric tests for the start and main screens. On a first launch StartActivity shows an
 * agreement popup; agreeing stores a flag, asks the backend for config, stores the ad and pay
 * switches, and about two seconds later opens MainActivity. Other tests cover MainActivity's
 * entries, back press, version offer, interstitial rule and sign-in check, plus
 * ResponseUtils.isSuccess and InitAdConfig's switch flags. Request counts taken before an action
 * let sent look only at requests made after it. against swaps in a backend built from a JSON
 * string, or an address with nothing listening.
 */
package com.zaltevio.drink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaltevio.drink.config.InitAdConfig;
import com.zaltevio.drink.db.MyDataBase;
import com.zaltevio.drink.ui.activity.MainActivity;
import com.zaltevio.drink.ui.activity.MyActivity;
import com.zaltevio.drink.ui.activity.StartActivity;
import com.zaltevio.drink.ui.activity.TouZiActivity;
import com.zaltevio.drink.ui.activity.WebActivity;
import com.zaltevio.drink.ui.activity.ZhadanActivity;
import com.zaltevio.drink.ui.activity.ZhuanPanActivity;
import com.zaltevio.drink.ui.activity.ZuoLunActivity;
import com.zaltevio.drink.util.DeviceUuidFactory;
import com.zaltevio.drink.util.ResponseUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class StartAndMainTest extends AppTest {

    @Test
    public void firstLaunchAgreementStoresConfigAndOpensMainAfterTwoSeconds() throws Exception {
        // No agreement flag is stored yet, so the popup appears after a short idle.
        StartActivity start = launch(StartActivity.class);
        idleFor(100);
        Dialog popup = ShadowDialog.getLatestDialog();
        // Back press must not close the popup, and touching outside must not close it either.
        popup.onBackPressed();
        assertTrue(popup.isShowing());
        assertFalse(shadowOf(popup).isCancelableOnTouchOutside());
        // Later checks compare against this count so that only requests caused by the clicks below
        // are seen.
        int before = backend.requests().size();
        // With the checkbox unticked, agree only shows a toast and animates the ll_ys layout; it
        // stores no flag and sends nothing.
        inDialog(R.id.tv_agree).performClick();
        assertEquals("请先同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        assertNotNull(inDialog(R.id.ll_ys).getAnimation());
        assertFalse(start.getSharedPreferences("agree", 0).contains("agree"));
        idleFor(600); // the shake runs its frames on the looper clock
        assertEquals(before, backend.requests().size());

        ((CheckBox) inDialog(R.id.cb)).setChecked(true);
        inDialog(R.id.tv_agree).performClick();
        // The flag lives in the "agree" preferences file, separate from SPUtils' store.
        assertTrue(start.getSharedPreferences("agree", 0).getBoolean("agree", false));
        // app.pay.switch appears only once the config answer has been stored, so this waits for
        // the whole round trip.
        waitFor(() -> SPUtils.getInstance().contains("app.pay.switch"));
        // The config request names the ad switch keyword and sends the device UUID as deviceNo.
        JsonObject asked = sent(backend, before, "api/config");
        assertEquals("app.ad.switch", asked.get("keyword").getAsString());
        assertEquals(DeviceUuidFactory.getInstance(start).getDeviceUuid().toString(), asked.get("deviceNo").getAsString());
        // The default backend's answer leaves ad switch -1, ad type csjad and pay switch 0.
        assertEquals("-1 csjad 0", stored());
        // Nothing starts after 1800 ms of idle, but MainActivity has started by 2100 ms, which
        // brackets the two-second delay.
        idleFor(1800);
        assertNull(shadowOf(start).peekNextStartedActivity());
        idleFor(300);
        assertEquals(MainActivity.class, follow(start).getClass());
        assertTrue(start.isFinishing());
        assertFalse(popup.isShowing());
        // Reaching main adds exactly one row to the entity table.
        waitFor(() -> rows(start) == 1);
    }

    @Test
    public void adSwitchOnAsksForSplashAdThenOpensMain() throws Exception {
        // Ad switch "0" with an empty adType still stores csjad as the type, and the switch makes
        // the start screen ask for a splash ad.
        against("{\"config\":{\"app.ad.switch\":{\"configValue\":\"0\",\"adType\":\"\",\"payType\":\"1\"}}}", b -> {
            laterLaunchReachesMain();
            assertEquals("0 csjad 1", stored());
            // No splash ad is available under test, so the request only logs and the flow still
            // goes on to MainActivity.
            assertEquals("no ad for start_splash", ShadowLog.getLogsForTag("ATSplashAd").get(0).msg);
        });
    }

    @Test
    public void laterLaunchShowsNoPopup() throws Exception {
        laterLaunchReachesMain();
    }

    @Test
    public void startReachesMainWithBackendUnreachable() throws Exception {
        // A null data file means a port with nothing listening; the failed config request must not
        // stop the start flow.
        against(null, b -> laterLaunchReachesMain());
    }

    @Test
    public void startReachesMainWhenTheConfigAnswerIsNoSuccess() throws Exception {
        // A code other than "0" is not a success, and start must still reach main.
        answering("{\"code\":\"500\",\"msg\":\"busy\"}", () -> laterLaunchReachesMain());
    }

    @Test
    public void agreementLinksOpenTheConfiguredPages() throws Exception {
        StartActivity start = launch(StartActivity.class);
        idleFor(100);
        // Links and expected pages share an index: privacy first, then the user agreement.
        int[] links = {R.id.tv_ys, R.id.tv_xy};
        String[][] pages = {{"隐私政策", "page/privacy"}, {"用户协议", "page/protocol"}};
        for (int i = 0; i < 2; i++) {
            inDialog(links[i]).performClick();
            Activity web = follow(start);
            assertEquals(WebActivity.class, web.getClass());
            assertEquals(pages[i][0], ((TextView) web.findViewById(R.id.tv_web_black_mid_title)).getText().toString());
            ViewGroup parent = web.findViewById(R.id.ll);
            // The WebView is added to ll after the activity starts, so this waits for the child.
            waitFor(() -> parent.getChildCount() > 0);
            // Each page URL is the backend base URL plus a fixed path.
            assertEquals(backend.baseUrl() + pages[i][1], shadowOf((WebView) parent.getChildAt(0)).getLastLoadedUrl());
        }
    }

    @Test
    public void mainEntriesAvatarAndBackPress() throws Exception {
        MainActivity main = launch(MainActivity.class);
        // Each row holds the card id, the screen it opens, the expected "title" extra and the
        // expected "need_name" extra; only cv3 asks for names.
        Object[][] entries = {{R.id.cv1, ZhadanActivity.class, null, false}, {R.id.cv2, ZuoLunActivity.class, null, false},
                {R.id.cv3, ZhuanPanActivity.class, "谁买单", true}, {R.id.cv4, ZhuanPanActivity.class, "真心话大冒险", false},
                {R.id.cv5, TouZiActivity.class, "摇骰子", false}, {R.id.cv6, TouZiActivity.class, "猜骰子", false},
                {R.id.civ, MyActivity.class, null, false}};
        for (Object[] e : entries) {
            main.findViewById((int) e[0]).performClick();
            // The intent is peeked first so its extras can be checked before follow starts the
            // next screen.
            Intent next = shadowOf(main).peekNextStartedActivity();
            assertEquals(e[2], next.getStringExtra("title"));
            assertEquals(e[3], next.getBooleanExtra("need_name", false));
            assertEquals(e[1], follow(main).getClass());
        }
        // A single back press only shows the exit hint and leaves the activity running.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void mainOffersTheBackendsNewerVersion() {
        int before = backend.requests().size();
        launch(MainActivity.class);
        // The update dialog appears only after the version answer arrives, so this waits for it.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("发现新版本 1.0.5", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        JsonObject asked = sent(backend, before, "api/version");
        // The three request fields are joined with spaces so one comparison checks them all.
        assertEquals("YOUR_APP_ID Umeng 1.0.4", asked.get("appId").getAsString() + " "
                + asked.get("channelNumber").getAsString() + " " + asked.get("appCode").getAsString());
    }

    @Test
    public void screenAdOnlyForNonMembersWithAdSwitchOn() {
        // Ad switch on and no member: the interstitial is requested, and under test it logs "no ad
        // for " with an empty placement.
        SPUtils.getInstance().put("app.ad.switch", "0");
        MainActivity main = launch(MainActivity.class);
        idleFor(100);
        assertEquals("no ad for ", ShadowLog.getLogsForTag("ATInterstitial").get(0).msg);
        assertFalse(main.isFinishing());
        // A member with the switch still on must not request an interstitial.
        ResponseUtils.setUserToken("t");
        ResponseUtils.setUserType("1");
        launch(MainActivity.class);
        // With the switch off and nobody signed in there is no request either, so the log count
        // stays at one.
        SPUtils.getInstance().put("app.ad.switch", "1");
        ResponseUtils.loginOut();
        launch(MainActivity.class);
        idleFor(100);
        assertEquals(1, ShadowLog.getLogsForTag("ATInterstitial").size());
    }

    @Test
    public void mainStartReportsDeviceAndChecksTheStoredSignIn() throws Exception {
        // Signing in directly against the backend gets a real token, and makeMember then makes
        // that token a member.
        String body = new OkHttpClient().newCall(new Request.Builder().url(backend.baseUrl() + "api/login")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"phone\":\"13800001111\"}")).build())
                .execute().body().string();
        String token = JsonParser.parseString(body).getAsJsonObject().get("data").getAsString();
        backend.makeMember(token, "2099-01-01 00:00:00");
        ResponseUtils.setUserToken(token);
        int before = backend.requests().size();
        MainActivity main = launch(MainActivity.class);
        // Starting main checks the stored token and sets the member state from the answer.
        waitFor(ResponseUtils::isVipUser);
        assertTrue(ResponseUtils.isLogin());
        // Main start also reports this device's UUID to api/device/add.
        assertEquals(DeviceUuidFactory.getInstance(main).getDeviceUuid().toString(),
                sent(backend, before, "api/device/add").get("deviceNo").getAsString());

        // The backend does not know this token, so the check signs the user out and clears
        // membership.
        ResponseUtils.setUserToken("stale");
        launch(MainActivity.class);
        waitFor(() -> !ResponseUtils.isLogin());
        assertFalse(ResponseUtils.isVipUser());
    }

    @Test
    public void isSuccessOnlyForCodeZero() {
        // Code "0" counts as a string or as a number; a missing code, another code, non-object
        // JSON, empty, non-JSON and null all fail.
        assertTrue(ResponseUtils.isSuccess("{\"code\":\"0\",\"msg\":\"ok\"}"));
        assertTrue(ResponseUtils.isSuccess("{\"code\":0}"));
        for (String bad : new String[] {"{\"code\":\"1\"}", "{\"msg\":\"0\"}", "[]", "", "not json", null}) {
            assertFalse(bad, ResponseUtils.isSuccess(bad));
        }
    }

    @Test
    public void adAndPaySwitchesAreOnOnlyAtZero() {
        // With nothing stored both switches are off; each one is on only when its stored value is
        // "0".
        assertFalse(InitAdConfig.isOpenFlag() || InitAdConfig.isOpenPayFlag());
        SPUtils.getInstance().put("app.ad.switch", "0");
        SPUtils.getInstance().put("app.pay.switch", "-1");
        assertTrue(InitAdConfig.isOpenFlag());
        assertFalse(InitAdConfig.isOpenPayFlag());
        SPUtils.getInstance().put("app.ad.switch", "1");
        SPUtils.getInstance().put("app.pay.switch", "0");
        assertFalse(InitAdConfig.isOpenFlag());
        assertTrue(InitAdConfig.isOpenPayFlag());
    }

    @Test
    public void answerWithoutDataStoresDefaultsAndStoredAoidIsTheDeviceNumber() throws Exception {
        // These stored values are overwritten by the empty config answer, and app_aoid is then
        // sent as the device number in place of the UUID.
        SPUtils.getInstance().put("app.ad.switch", "0");
        SPUtils.getInstance().put("app.ad.type", "gdt");
        SPUtils.getInstance().put("app.pay.switch", "0");
        SPUtils.getInstance().put("app_aoid", "aoid-7");
        against("{\"config\":{}}", b -> {
            laterLaunchReachesMain();
            // A config answer with no entry falls back to -1, csjad and -1.
            assertEquals("-1 csjad -1", stored());
            assertEquals("aoid-7", sent(b, 0, "api/config").get("deviceNo").getAsString());
            // Ad switch -1 means no splash ad is asked for, so nothing is logged.
            assertTrue(ShadowLog.getLogsForTag("ATSplashAd").isEmpty());
        });
    }

    /**
     * Lets test bodies throw checked exceptions and receive the backend, which is null when
     * nothing is listening.
     */
    interface Body {
        void run(BackendServer b) throws Exception;
    }

    /** Runs body with the app pointed at a backend serving that data file (null: nothing listening). */
    private static void against(String data, Body body) throws Exception {
        BackendServer b;
        String url;
        if (data == null) {
            b = null;
            // Binding port 0 and closing the socket at once gives a local port with nothing
            // listening.
            try (ServerSocket closed = new ServerSocket(0)) {
                url = "http://127.0.0.1:" + closed.getLocalPort() + "/";
            }
        } else {
            // The data goes through a temp file because BackendServer.start takes a file path;
            // port 0 picks a free port.
            Path file = Files.createTempFile("data", ".json");
            Files.write(file, data.getBytes(StandardCharsets.UTF_8));
            b = BackendServer.start(0, file.toString());
            url = b.baseUrl();
        }
        // The backend is stopped even when the body fails; the null case has nothing to stop.
        try {
            pointedAt(url, () -> body.run(b));
        } finally {
            if (b != null) {
                b.stop();
            }
        }
    }

    private static void laterLaunchReachesMain() throws Exception {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class);
        // The agreement flag is set on the activity before setup runs onCreate, so no popup is
        // shown.
        agreed(controller.get());
        StartActivity start = controller.setup().get();
        // The start is delayed, so this polls until an intent is queued.
        waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class, follow(start).getClass());
        assertTrue(start.isFinishing());
    }

    /**
     * Requests are kept as "path body" strings; this takes the first one at or after from that
     * starts with the path and a space. Example: "api/config {\"keyword\":\"app.ad.switch\"}"
     * parses to an object with that keyword. It throws if none matches.
     */
    private static JsonObject sent(BackendServer b, int from, String path) {
        for (String r : b.requests().subList(from, b.requests().size())) {
            if (r.startsWith(path + " ")) {
                return JsonParser.parseString(r.substring(path.length() + 1)).getAsJsonObject();
            }
        }
        throw new AssertionError("not asked: " + path);
    }

    private static String stored() {
        SPUtils sp = SPUtils.getInstance();
        // Example result: "-1 csjad 0" for ad switch, ad type and pay switch.
        return sp.getString("app.ad.switch") + " " + sp.getString("app.ad.type") + " " + sp.getString("app.pay.switch");
    }

    private static int rows(Context context) {
        // A one-element array lets the lambda hand the count back to this thread.
        int[] n = new int[1];
        // The query runs on a separate thread that is joined right away, so the count is read off
        // the test thread but returned synchronously.
        Thread t = new Thread(() -> n[0] = MyDataBase.getInstance(context).entityDao().getEntityList().size());
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return n[0];
    }
}

