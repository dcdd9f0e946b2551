/*
 * Checks the profile, sign-in, membership, feedback and settings screens against the backend
 * field, whose recorded requests some tests search, and reads the session through LoginUtils and
 * ResponseUtils. Every sign-in flow passes through signIn: it completes the sign-in screen that
 * the caller started and hands the result back to the caller, which then fetches and shows the
 * user. Tests wait for answers with waitFor and settle. Some tests set SPUtils keys such as
 * app.pay.switch before launching a screen. member builds on signedIn to give the account a
 * membership ending a given number of days from today.
 */
package com.zaltevio.drink;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zaltevio.drink.adapter.CommitAdapter;
import com.zaltevio.drink.ui.activity.IdeaActivity;
import com.zaltevio.drink.ui.activity.ListVideoActivity;
import com.zaltevio.drink.ui.activity.MainActivity;
import com.zaltevio.drink.ui.activity.MyActivity;
import com.zaltevio.drink.ui.activity.SetUpActivity;
import com.zaltevio.drink.ui.activity.VipActivity;
import com.zaltevio.drink.ui.fragment.MyFragment;
import com.zaltevio.drink.util.LoginUtil;
import com.zaltevio.drink.util.LoginUtils;
import com.zaltevio.drink.util.ResponseUtils;
import com.zsxf.framework.bean.FeedBackBean;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.pay.InitPayConfig;
import com.zsxf.framework.ui.LoginBaseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

public class ProfileTest extends AppTest {
    /**
     * The FAQ text the backend supplies. After loading, the profile caches it under the frequently
     * key, and the FAQ screen shows it from there.
     */
    private static final String FAQ = "1. 选择一个游戏，按屏幕提示轮流操作。\n2. 输的一方按规则喝酒，请适量饮酒。";

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searching from the window's decor view finds an id anywhere in the activity's layout.
     */
    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A date `days` from today, as the backend stores it. */
    private static String inDays(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        // Fixed at noon. expiresDateDays reads inDays(3) as 3 days left, and inDays(0) or a past
        // day as 0.
        return new SimpleDateFormat("yyyy-MM-dd 12:00:00").format(day.getTime());
    }

    /**
     * Signs in with phone through the sign-in stand-in that from started last (an empty phone
     * first, which it refuses), hands its answer back to from and returns the token.
     */
    private static String signIn(Activity from, String phone) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(LoginBaseActivity.class.getName(), intent.getComponent().getClassName());
        Activity login = launch(LoginBaseActivity.class, intent);
        // Confirming with the phone field empty must toast and keep the screen open.
        login.findViewById(android.R.id.button1).performClick();
        assertEquals("请输入手机号", toast());
        assertFalse(login.isFinishing());
        ((EditText) login.findViewById(android.R.id.edit)).setText(phone);
        login.findViewById(android.R.id.button1).performClick();
        waitFor(login::isFinishing);
        Intent data = shadowOf(login).getResultIntent();
        // The result is delivered to from as if the screen it started had returned, so from runs
        // its own result handling.
        shadowOf(from).receiveResult(intent, Activity.RESULT_OK, data);
        // The token is in the result under the key named by the request's resultKey extra.
        return data.getStringExtra(intent.getStringExtra("resultKey"));
    }

    /** Signs in on the profile and waits until it shows the user. */
    private static MyActivity signedIn(String phone) {
        MyActivity my = launch(MyActivity.class);
        my.findViewById(R.id.ll_login).performClick();
        assertEquals(signIn(my, phone), LoginUtils.getUserToken());
        // The shown name is the prefix plus phone.substring(7); for 13812345678 that is 5678.
        waitFor(() -> text(my, R.id.tv_user_name).equals("用户" + phone.substring(7)));
        return my;
    }

    /**
     * Sets the pay switch to 0, signs in and makes the account a member until that day. It then
     * opens a new profile and waits until it reports a member and has both wxQun and qqQun.
     */
    private static MyActivity member(int days) {
        SPUtils.getInstance().put("app.pay.switch", "0");
        signedIn("13600001234");
        backend.makeMember(LoginUtils.getUserToken(), inDays(days));
        MyActivity my = launch(MyActivity.class);
        waitFor(() -> ResponseUtils.isVipUser() && ReflectionHelpers.getField(my, "wxQun") != null
                && ReflectionHelpers.getField(my, "qqQun") != null);
        return my;
    }

    /** The image Glide was last asked to load into the view. */
    private static Object glided(View view) {
        // Glide keeps its request target in the view's tag; the target's model field holds what
        // was asked for, for example a drawable id.
        return ReflectionHelpers.getField(view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag), "model");
    }

    private static View row(RecyclerView rv, int position) {
        // Measuring and laying out in a 1000 by 2000 box creates holders for the visible rows
        // before one is looked up.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * With the pay switch unset, the member and service entries are hidden. With it at 0, a new
     * profile shows them along with the logged-out name, the default logo and the loaded contacts
     * and FAQ; the FAQ is also cached.
     */
    @Test
    public void profileLoggedOutShowsContactsFaqAndPayEntries() {
        MyActivity off = launch(MyActivity.class);
        assertEquals(View.GONE, off.findViewById(R.id.rl_go_vip).getVisibility());
        assertEquals(View.GONE, off.findViewById(R.id.tv_zskf).getVisibility());
        // Only a profile launched after this sees the switch, so a second one is opened.
        SPUtils.getInstance().put("app.pay.switch", "0");
        MyActivity my = launch(MyActivity.class);
        assertEquals("登录/注册", text(my, R.id.tv_user_name));
        assertEquals("登录查看更多", text(my, R.id.tv_sheng_time));
        assertEquals(R.drawable.logo, glided(my.findViewById(R.id.iv_user_heard)));
        waitFor(() -> text(my, R.id.tv_email).equals("service@example.com")
                && my.findViewById(R.id.tv_cjwt).getVisibility() == View.VISIBLE);
        assertEquals("123456789", text(my, R.id.tv_qq));
        assertEquals(FAQ, SPUtils.getInstance().getString("frequently"));
        assertEquals(View.VISIBLE, my.findViewById(R.id.rl_go_vip).getVisibility());
        assertEquals(View.VISIBLE, my.findViewById(R.id.tv_zskf).getVisibility());
    }

    @Test
    public void signInFromProfileShowsTheUser() {
        // Requests before this point are left out of the search.
        int before = backend.requests().size();
        MyActivity my = signedIn("13812345678");
        assertTrue(backend.requests().subList(before, backend.requests().size()).stream()
                .anyMatch(r -> r.startsWith("api/login ") && r.contains("13812345678")));
        // A signed-in account without membership gets this line, and a second tap on the login row
        // starts nothing.
        assertEquals("您还不是会员哦~", text(my, R.id.tv_sheng_time));
        my.findViewById(R.id.ll_login).performClick();
        assertEquals(null, shadowOf(my).getNextStartedActivity());
    }

    /**
     * The same sign-in, started from the profile fragment placed in a plain FragmentActivity.
     */
    @Test
    public void signInFromProfileTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyFragment tab = new MyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View root = tab.requireView();
        assertEquals("登录/注册", text(root, R.id.tv_user_name));
        waitFor(() -> text(root, R.id.tv_qq).equals("123456789") && text(root, R.id.tv_email).equals("service@example.com"));
        root.findViewById(R.id.ll_login).performClick();
        signIn(host, "13900001111");
        waitFor(() -> text(root, R.id.tv_user_name).equals("用户1111"));
        assertEquals("您还不是会员哦~", text(root, R.id.tv_sheng_time));
    }

    @Test
    public void signInFromAuthLoginInMain() {
        MainActivity main = launch(MainActivity.class);
        new LoginUtils(main).authLogin();
        String token = signIn(main, "13700002222");
        assertEquals(token, LoginUtils.getUserToken());
        // authLogin stores the token and then a user_type of 0, which counts as signed in.
        waitFor(() -> "0".equals(SPUtils.getInstance().getString("user_type")));
        assertTrue(ResponseUtils.isLogin());
    }

    /**
     * With both platform flags on, the chooser lists three sign-in ways. The two platform items
     * only toast that their app is missing, and the first item leads into signIn with no error
     * reported.
     */
    @Test
    public void signInFromTheChooser() {
        // The flags are set back in finally so that later tests find them off.
        InitPayConfig.QQ_INIT_FLAG = InitPayConfig.WX_INIT_FLAG = true;
        try {
            MyActivity my = launch(MyActivity.class);
            List<String> errors = new ArrayList<>();
            LoginUtil.toLogin(my, null, new PromptDialog(my), new LoginUtil.DataInfoListener() {
                @Override
                public void success(RespUserInfoBean.UserInfo userInfo) {
                }

                @Override
                public void error(String msg) {
                    errors.add(msg);
                }
            });
            AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
            assertArrayEquals(new CharSequence[]{"手机号登录", "QQ登录", "微信登录"}, shadowOf(chooser).getItems());
            shadowOf(chooser).clickOnItem(1);
            assertEquals("请先安装QQ!", toast());
            shadowOf(chooser).clickOnItem(2);
            assertEquals("请先安装微信!", toast());
            shadowOf(chooser).clickOnItem(0);
            signIn(my, "13500003333");
            waitFor(() -> text(my, R.id.tv_user_name).equals("用户3333"));
            assertTrue(errors.isEmpty());
        } finally {
            InitPayConfig.QQ_INIT_FLAG = InitPayConfig.WX_INIT_FLAG = false;
        }
    }

    /**
     * A platform answer with a profile signs in, reports the name and toasts success. An empty
     * profile reaches the backend and is refused, adding neither a toast nor a session. With
     * answering set to null, the listener hears the error message checked at the end.
     */
    @Test
    public void platformSignInIsASuccessOnlyWhenTheBackendSignsIn() throws Exception {
        MyActivity my = launch(MyActivity.class);
        List<String> heard = new ArrayList<>();
        LoginUtil.toLogin(my, null, new PromptDialog(my), new LoginUtil.DataInfoListener() {
            @Override
            public void success(RespUserInfoBean.UserInfo userInfo) {
                heard.add(userInfo.getUserName());
            }

            @Override
            public void error(String msg) {
                heard.add(msg);
            }
        });
        // What the platform's sign-in hands back (the stand-in has no sign-in service).
        UMAuthListener platform = ReflectionHelpers.getStaticField(LoginUtil.class, "umAuthListener");
        Map<String, String> profile = new HashMap<>();
        profile.put("uid", "qq-1");
        profile.put("name", "小明");
        platform.onComplete(SHARE_MEDIA.QQ, 0, profile);
        waitFor(() -> heard.contains("小明"));
        assertEquals("登录成功", toast());

        // Logging out first ensures that isLogin can only turn true through the next attempt.
        ResponseUtils.loginOut();
        int toasts = ShadowToast.shownToastCount(), before = backend.requests().size();
        platform.onComplete(SHARE_MEDIA.QQ, 0, new HashMap<>()); // no account: the backend refuses
        waitFor(() -> backend.requests().size() > before);
        // After the request is seen, settle lets any answer-driven toast arrive before the count
        // is compared.
        settle();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertFalse(ResponseUtils.isLogin());

        answering(null, () -> {
            platform.onComplete(SHARE_MEDIA.QQ, 0, profile);
            waitFor(() -> heard.size() == 2);
        });
        assertEquals("登录超时,请稍后重试...", heard.get(1));
    }

    /**
     * Both the tab and a profile screen request the user while the backend is held. Their answers
     * come after both are gone, and the signed-in session must survive them.
     */
    @Test
    public void leavingTheProfileBeforeTheUserArrives() {
        signedIn("13811112222");
        int before = backend.requests().size();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyFragment tab = new MyFragment();
        synchronized (backend) { // the backend answers once the tab and the screen are gone
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
            host.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
            Robolectric.buildActivity(MyActivity.class).setup().pause().stop().destroy();
        }
        // Two user/info requests, one from each screen, show that both asked before being torn
        // down.
        waitFor(() -> backend.requests().subList(before, backend.requests().size()).stream()
                .filter(r -> r.startsWith("api/user/info ")).count() == 2);
        settle();
        assertTrue(ResponseUtils.isLogin());
    }

    /**
     * Two bodies with code 0, one without data and one whose data is a string, go through both
     * update paths. The login and member flags set below must stay as they are.
     */
    @Test
    public void userInfoWithoutAReadableUserKeepsTheSession() throws Exception {
        ResponseUtils.setUserToken("t");
        // Type 1 counts as a member, as sessionStoreAndLoginOut shows.
        ResponseUtils.setUserType("1");
        for (String body : new String[] {"{\"code\":\"0\"}", "{\"code\":\"0\",\"data\":\"x\"}"}) {
            answering(body, () -> {
                LoginUtils.getUserInfo();
                LoginUtil.getUserInfo(new LoginUtil.DataInfoListener() {
                    @Override
                    public void success(RespUserInfoBean.UserInfo userInfo) {
                    }

                    @Override
                    public void error(String msg) {
                    }
                });
                settle();
            });
        }
        assertTrue(ResponseUtils.isLogin() && ResponseUtils.isVipUser());
    }

    @Test
    public void membershipOffersPricesAndStaysUnpaid() throws Exception {
        SPUtils.getInstance().put("app.pay.switch", "0");
        MyActivity my = launch(MyActivity.class);
        my.findViewById(R.id.rl_go_vip).performClick();
        VipActivity vip = (VipActivity) follow(my);
        RecyclerView rv = vip.findViewById(R.id.rv);
        // The three plans arrive from the backend asynchronously.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        View first = row(rv, 0);
        assertEquals("月卡", text(first, R.id.tv_time));
        assertEquals("￥18", text(first, R.id.tv_price));
        assertEquals("￥30", text(first, R.id.tv_last_price));
        assertEquals("立省12元", text(first, R.id.tv_price_describe));
        // Choosing the third row gives its price the selected color and returns the first row's
        // price to the plain color.
        row(rv, 2).performClick();
        assertEquals("立省100元", text(row(rv, 2), R.id.tv_price_describe));
        assertEquals(Color.parseColor("#FF502F"), ((TextView) row(rv, 2).findViewById(R.id.tv_price)).getCurrentTextColor());
        assertEquals(Color.parseColor("#854E13"), ((TextView) row(rv, 0).findViewById(R.id.tv_price)).getCurrentTextColor());
        vip.findViewById(R.id.tv_pay).performClick();
        // The pay flow answers with a toast that payment did not finish; the screen stays open and
        // the user is still not a member.
        idleFor(100);
        assertEquals("支付未完成", toast());
        assertFalse(vip.isFinishing());
        assertFalse(ResponseUtils.isVipUser());

        // For a non-member, both the service entry and a video's play button start the membership
        // screen.
        my.findViewById(R.id.tv_zskf).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(my).getNextStartedActivity().getComponent().getClassName());
        ListVideoActivity videos = launch(ListVideoActivity.class);
        videos.findViewById(R.id.rl_play).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(videos).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void memberSeesDaysLeftAndTheServiceLink() {
        MyActivity my = member(10);
        // A membership ending at noon ten days ahead reads as 10 days left.
        waitFor(() -> text(my, R.id.tv_sheng_time).equals("你的会员还剩10天"));
        my.findViewById(R.id.tv_zskf).performClick();
        assertEquals("https://work.weixin.qq.com/kfid/kfcdrink", shadowOf(my).getNextStartedActivity().getDataString());
        // The contact row starts a link whose scheme is checked by prefix only.
        my.findViewById(R.id.rl_contact).performClick();
        assertTrue(shadowOf(my).getNextStartedActivity().getDataString().startsWith("mqqopensdkapi://bizAgent/"));
    }

    @Test
    public void feedbackSendsAnOpinionAndRates() throws Exception {
        MyActivity my = signedIn("13812345678");
        my.findViewById(R.id.tv_idea).performClick();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("动动手给应用打个分吧！", shadowOf(choice).getMessage());
        // The negative button of the feedback prompt leads to the opinion screen; further down,
        // the positive one opens the market dialog with its empty item.
        choice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleFor(100);
        IdeaActivity idea = (IdeaActivity) follow(my);
        RecyclerView rv = idea.findViewById(R.id.rv);
        int before = backend.requests().size();
        // An empty opinion toasts and sends nothing, which is why the first request recorded after
        // this point is the add.
        idea.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入您的意见", toast());
        ((EditText) idea.findViewById(R.id.et_opinion)).setText("骰子太少");
        idea.findViewById(R.id.tv_commit).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertTrue(backend.requests().get(before).startsWith("api/feedback/add "));
        View item = row(rv, 0);
        // The phone shows its first three and last four digits with four stars between them.
        assertEquals("138****5678", text(item, R.id.tv_user_phone));
        // The time is shown as yyyy-MM-dd HH:mm:ss.
        assertTrue(text(item, R.id.tv_user_commit_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("骰子太少", text(item, R.id.tv_user_say));

        my.findViewById(R.id.tv_idea).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.evaluate_nodata_item).getVisibility());
    }

    @Test
    public void settingsOpenAgreementsAndLogOut() throws Exception {
        signedIn("13655556666");
        // This profile is kept through a controller so that it can be paused and resumed after the
        // logout.
        ActivityController<MyActivity> profile = Robolectric.buildActivity(MyActivity.class).setup();
        MyActivity my = profile.get();
        waitFor(() -> text(my, R.id.tv_user_name).equals("用户6666"));
        my.findViewById(R.id.iv_setup).performClick();
        SetUpActivity setUp = (SetUpActivity) follow(my);
        setUp.findViewById(R.id.tv_xy).performClick();
        assertEquals("用户协议", text(follow(setUp), R.id.tv_web_black_mid_title));
        setUp.findViewById(R.id.tv_ys).performClick();
        assertEquals("隐私政策", text(follow(setUp), R.id.tv_web_black_mid_title));
        assertEquals(View.VISIBLE, setUp.findViewById(R.id.tv_login_out).getVisibility());
        setUp.findViewById(R.id.tv_login_out).performClick();
        assertEquals("已退出登录", toast());
        // Logging out toasts and closes the settings screen.
        assertTrue(setUp.isFinishing());
        // Resuming makes the profile read the session again and show the logged-out texts.
        profile.pause().resume();
        assertEquals("登录/注册", text(my, R.id.tv_user_name));
        assertEquals("登录查看更多", text(my, R.id.tv_sheng_time));
        assertFalse(ResponseUtils.isLogin());
    }

    @Test
    public void faqShowsTheCachedTextOrNone() throws Exception {
        MyActivity my = launch(MyActivity.class);
        waitFor(() -> my.findViewById(R.id.tv_cjwt).getVisibility() == View.VISIBLE);
        my.findViewById(R.id.tv_cjwt).performClick();
        assertEquals(FAQ, text(follow(my), R.id.tv_content));
        // With the cached key removed, the FAQ screen falls back to its none text.
        SPUtils.getInstance().remove("frequently");
        my.findViewById(R.id.tv_cjwt).performClick();
        assertEquals("暂无常见问题", text(follow(my), R.id.tv_content));
    }

    @Test
    public void linksWithoutAnAppShowTips() {
        MyActivity my = member(10);
        // checkActivities makes starting an intent that no activity handles throw; the profile
        // turns each failure into its own tip toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        my.findViewById(R.id.rl_contact).performClick();
        assertEquals("未安装手Q或安装的版本不支持", toast());
        my.findViewById(R.id.tv_zskf).performClick();
        assertEquals("检查到您手机没有安装微信，请安装后使用该功能", toast());
    }

    @Test
    public void sessionStoreAndLoginOut() {
        assertFalse(LoginUtils.isLogin());
        LoginUtils.setUserToken("t");
        // Type 2 counts as signed in but not a member; type 1 counts as a member.
        LoginUtils.setUserType("2");
        assertTrue(LoginUtils.isLogin());
        assertFalse(LoginUtils.isVipUser());
        LoginUtils.setUserType("1");
        assertTrue(LoginUtils.isVipUser());
        LoginUtils.setExpiresDate("2030-01-02 03:04:05");
        // The stored expiry is reformatted into the pattern passed in.
        assertEquals("2030/01/02", LoginUtils.getExpiresDate("yyyy/MM/dd"));
        LoginUtils.loginOut();
        assertFalse(LoginUtils.isLogin());
        assertFalse(LoginUtils.isVipUser());
        // After logout, the expiry comes back empty and isUserDataUpdate returns true.
        assertEquals("", LoginUtils.getExpiresDate("yyyy/MM/dd"));
        assertTrue(LoginUtils.isUserDataUpdate());
        // A token the backend does not know logs out on the next update.
        LoginUtils.setUserToken("unknown");
        ResponseUtils.updateLogin();
        waitFor(() -> !LoginUtils.isLogin());
    }

    /**
     * Days left counts whole days to the stored expiry and floors at 0. Three days ahead gives 3,
     * today and past days give 0, and a date without the full time pattern, or text that is not a
     * date, also gives 0.
     */
    @Test
    public void expiresDateDays() {
        assertEquals(0, ResponseUtils.getExpiresDateDays());
        LoginUtils.setExpiresDate(inDays(3));
        assertEquals(3, ResponseUtils.getExpiresDateDays());
        LoginUtils.setExpiresDate(inDays(0));
        assertEquals(0, ResponseUtils.getExpiresDateDays());
        LoginUtils.setExpiresDate(inDays(-2));
        assertEquals(0, ResponseUtils.getExpiresDateDays());
        LoginUtils.setExpiresDate("2030-1-2");
        assertEquals(0, ResponseUtils.getExpiresDateDays());
        LoginUtils.setExpiresDate("not a date");
        assertEquals(0, ResponseUtils.getExpiresDateDays());
    }

    /**
     * An 11-digit phone keeps its first three and last four digits around four stars. A shorter
     * one keeps three digits and stars the rest, so 12345 becomes 123**. An empty phone stays
     * empty. Only the row with a reply shows the reply block.
     */
    @Test
    public void feedbackRowsMaskThePhoneAndShowReplies() {
        // Gson reads this lenient JSON, with unquoted names and single-quoted strings.
        List<FeedBackBean> list = new Gson().fromJson("[{phone:'13812345678'},{phone:'12345'},{phone:'',reply:'已修复'}]",
                new TypeToken<List<FeedBackBean>>() {
                }.getType());
        CommitAdapter adapter = new CommitAdapter(R.layout.item_commit, list);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        String[] masked = {"138****5678", "123**", ""};
        for (int i = 0; i < 3; i++) {
            // Each row gets a new holder, bound straight through the adapter with no RecyclerView
            // involved.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder((com.chad.library.adapter.base.viewholder.BaseViewHolder) holder, i);
            assertEquals(masked[i], text(holder.itemView, R.id.tv_user_phone));
            assertEquals(i == 2 ? View.VISIBLE : View.GONE, holder.itemView.findViewById(R.id.rl_hf).getVisibility());
        }
    }
}
