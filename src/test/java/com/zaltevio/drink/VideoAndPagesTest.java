/*
 * Robolectric tests for ListVideoActivity and a few standalone pages. Type "0" loads rows from
 * api/video/home, and any other type posts its videoId to api/video/ext. The screen marks one row,
 * shows its title and plays its URL; tapping moves the mark or toggles the playing row. With the
 * pay switch on, a covering overlay sends non-members to VipActivity. Helpers lay the list out at
 * a fixed size so row holders exist, and read the player's URL by reflection. Other tests cover
 * empty or late answers, the lucky pan screen's back handling, and the main ViewPager2 pages.
 */
package com.zaltevio.drink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SPUtils;
import com.zaltevio.drink.adapter.MainPager2Adapter;
import com.zaltevio.drink.other.LuckyPanMainActivity;
import com.zaltevio.drink.other.LuckyPanView;
import com.zaltevio.drink.ui.activity.ListVideoActivity;
import com.zaltevio.drink.ui.activity.VipActivity;
import com.zaltevio.drink.ui.fragment.FindFragment;
import com.zaltevio.drink.ui.fragment.HomeFragment;
import com.zaltevio.drink.ui.fragment.MyFragment;
import com.zaltevio.drink.ui.fragment.OtherFragment;
import com.zaltevio.drink.util.LoginUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import xyz.doikki.videoplayer.player.VideoView;

public class VideoAndPagesTest extends AppTest {

    /**
     * Returns a live view of the requests made after index from.
     */
    private List<String> requestsSince(int from) {
        List<String> all = backend.requests();
        return all.subList(from, all.size());
    }

    /**
     * Waits until tv_all shows text, the sign that rows arrived, then idles so playback can start.
     */
    private static ListVideoActivity video(String type, int position) {
        ListVideoActivity a = launch(ListVideoActivity.class,
                new Intent().putExtra("type_id", type).putExtra("position", position));
        waitFor(() -> a.<TextView>findViewById(R.id.tv_all).length() > 0);
        idleFor(100);
        return a;
    }

    private static VideoView dk(ListVideoActivity a) {
        return a.findViewById(R.id.vv_dk_detail);
    }

    private static String url(ListVideoActivity a) {
        // Reads the player's private mUrl; it is null while nothing has been set to play.
        return ReflectionHelpers.getField(dk(a), "mUrl");
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Measuring and laying out at 1000 by 2000 makes the list bind its rows; without this the
     * holder lookup can return null.
     */
    private static RecyclerView.ViewHolder row(ListVideoActivity a, int i) {
        RecyclerView rv = a.findViewById(R.id.rv_details);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        return rv.findViewHolderForAdapterPosition(i);
    }

    /** The label each row shows: "学习中" on the marked row, "去学习" on the others. */
    private static String marks(ListVideoActivity a) {
        StringBuilder s = new StringBuilder();
        // Each of these tests shows exactly three rows.
        for (int i = 0; i < 3; i++) {
            s.append(text(row(a, i).itemView, R.id.tv_student)).append(' ');
        }
        return s.toString().trim();
    }

    private static void tap(ListVideoActivity a, int i) {
        row(a, i).itemView.performClick();
        idleFor(100);
    }

    private static String firstText(Fragment f) {
        return ((TextView) ((ViewGroup) f.getView()).getChildAt(0)).getText().toString();
    }

    @Test
    public void homeTypePlaysTheRowAtItsPosition() {
        // Type "0" sends a home request whose recorded body is empty, hence the trailing space.
        int before = backend.requests().size();
        ListVideoActivity a = video("0", 2);
        assertTrue(requestsSince(before).contains("api/video/home?type=0 "));
        RecyclerView rv = a.findViewById(R.id.rv_details);
        // Position 2 scrolls the third row to the top and marks and plays it.
        assertEquals(2, ((LinearLayoutManager) rv.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
        assertEquals("去学习 去学习 学习中", marks(a));
        assertEquals("炸弹玩法", text(a.getWindow().getDecorView(), R.id.tv_detail_title));
        assertEquals("3课时", text(a.getWindow().getDecorView(), R.id.tv_all));
        assertEquals(backend.baseUrl() + "video/3.mp4", url(a));
        assertTrue(dk(a).isPlaying());
    }

    @Test
    public void otherTypePlaysTheFirstExtRow() {
        int before = backend.requests().size();
        // Position -1 with a non-home type falls back to the first row.
        ListVideoActivity a = video("5", -1);
        List<String> sent = requestsSince(before);
        assertTrue(sent.toString(), sent.stream().anyMatch(r -> r.startsWith("api/video/ext ") && r.contains("\"videoId\":\"5\"")));
        assertEquals("学习中 去学习 去学习", marks(a));
        assertEquals("摇骰子玩法", text(a.getWindow().getDecorView(), R.id.tv_detail_title));
        assertEquals(backend.baseUrl() + "video/1.mp4", url(a));
        assertTrue(dk(a).isPlaying());
        // Tapping the row that is already playing pauses it.
        tap(a, 0);
        assertEquals(VideoView.STATE_PAUSED, dk(a).getCurrentPlayState());
    }

    @Test
    public void tappingRowsMovesTheMarkAndTogglesThePlayingRow() {
        ListVideoActivity a = video("0", 0);
        // Tapping another row moves the mark and switches title and video to that row.
        tap(a, 1);
        assertEquals("去学习 学习中 去学习", marks(a));
        assertEquals("转盘玩法", text(a.getWindow().getDecorView(), R.id.tv_detail_title));
        assertEquals(backend.baseUrl() + "video/2.mp4", url(a));
        assertTrue(dk(a).isPlaying());
        // Tapping the same row again pauses and then resumes it, and the mark stays put.
        tap(a, 1);
        assertEquals(VideoView.STATE_PAUSED, dk(a).getCurrentPlayState());
        tap(a, 1);
        assertTrue(dk(a).isPlaying());
        assertEquals("去学习 学习中 去学习", marks(a));
    }

    @Test
    public void paySwitchOnPlaysForMembersOnly() {
        // Pay switch "0" gates playback: a non-member sees the overlay and no URL is set.
        SPUtils.getInstance().put("app.pay.switch", "0");
        ListVideoActivity a = video("0", 0);
        View overlay = a.findViewById(R.id.rl_play);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertNull(url(a));
        assertFalse(dk(a).isPlaying());
        overlay.performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // A non-member's tap also goes to VipActivity, and the mark does not move.
        tap(a, 1);
        assertEquals(VipActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("学习中 去学习 去学习", marks(a));

        // Back from buying the membership, the overlay plays the marked row.
        LoginUtils.setUserType("1");
        // Once the user type is "1", the same overlay hides itself and plays the marked first row.
        overlay.performClick();
        idleFor(100);
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(backend.baseUrl() + "video/1.mp4", url(a));
        assertTrue(dk(a).isPlaying());

        // A member launch shows no overlay and can tap to other rows freely.
        ListVideoActivity member = video("0", 0);
        assertEquals(View.GONE, member.findViewById(R.id.rl_play).getVisibility());
        assertTrue(dk(member).isPlaying());
        tap(member, 2);
        assertEquals("去学习 去学习 学习中", marks(member));
        assertEquals(backend.baseUrl() + "video/3.mp4", url(member));
        assertTrue(dk(member).isPlaying());
    }

    @Test
    public void emptyOrLateVideoAnswersChangeNothing() throws Exception {
        // An empty rows list leaves tv_all blank.
        answering("{\"code\":\"0\",\"rows\":[]}", () -> {
            ListVideoActivity a = launch(ListVideoActivity.class, new Intent().putExtra("type_id", "5"));
            settle();
            assertEquals("", text(a.getWindow().getDecorView(), R.id.tv_all));
        });
        for (String type : new String[] {"0", "5"}) {
            ActivityController<ListVideoActivity> left = Robolectric.buildActivity(ListVideoActivity.class,
                    new Intent().putExtra("type_id", type).putExtra("position", 0));
            synchronized (backend) { // the backend answers once the screen is gone
                left.setup().pause().stop().destroy();
            }
            // The answer can arrive only after destroy, and the screen ignores it, so tv_all stays
            // blank for both request kinds.
            settle();
            assertEquals("", text(left.get().getWindow().getDecorView(), R.id.tv_all));
        }
    }

    @Test
    public void luckyPanShowsItsWheelAndBackCloses() {
        LuckyPanMainActivity a = launch(LuckyPanMainActivity.class);
        // The wheel view must be a LuckyPanView and visible.
        assertTrue(a.findViewById(R.id.surface_pan) instanceof LuckyPanView);
        assertTrue(a.findViewById(R.id.surface_pan).isShown());
        a.findViewById(R.id.iv_back).performClick();
        assertTrue(a.isFinishing());
        LuckyPanMainActivity b = launch(LuckyPanMainActivity.class);
        // Back is sent as a down and up pair, the full key press.
        b.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        b.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(b.isFinishing());
    }

    @Test
    public void mainPagesShowInAViewPager2() {
        // A plain FragmentActivity hosts the pager, so MainPager2Adapter is tested without
        // MainActivity.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager2 pager = new ViewPager2(host);
        host.setContentView(pager);
        MainPager2Adapter adapter = new MainPager2Adapter(host);
        pager.setAdapter(adapter);
        assertEquals(3, adapter.getItemCount());
        Class<?>[] pages = {HomeFragment.class, FindFragment.class, MyFragment.class};
        for (int i = 0; i < 3; i++) {
            pager.setCurrentItem(i, false);
            idleFor(100);
            // FragmentStateAdapter tags each fragment "f" plus its item id, here the position.
            Fragment f = host.getSupportFragmentManager().findFragmentByTag("f" + i);
            assertEquals(pages[i], f.getClass());
            assertTrue(f.getView().isShown());
            // The first two pages show their label in the first child; the third page shows the
            // signed-out text in tv_user_name.
            assertEquals(new String[] {"首页", "发现", "登录/注册"}[i],
                    i < 2 ? firstText(f) : text(f.getView(), R.id.tv_user_name));
        }
        // OtherFragment is not in the adapter, so it is placed straight into the content view.
        Fragment other = new OtherFragment();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, other).commitNow();
        assertTrue(other.getView().isShown());
        assertEquals("其他", firstText(other));
    }
}
