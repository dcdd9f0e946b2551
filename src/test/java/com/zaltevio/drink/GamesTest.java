/*
 * Drives the game screens under Robolectric with the frame clock paused, tapping their views,
 * typing counts into their number popups and reading private fields by reflection to check cells,
 * chambers, wheel labels, dice, sounds, vibration and the rating popup. Each test opens a screen
 * with launch and then moves time forward with play, which idles the main looper in 16 ms steps so
 * that animations and delayed posts run in order. Sounds are checked in two steps: sounds maps
 * each raw file descriptor to a key built from its offset, and then assertPlaying compares the
 * player's data source with that key. The rating popup's once-a-day rule is driven by the date
 * that storeDate writes to the database and storedDate reads back, both on a background thread.
 */
package com.zaltevio.drink;

import static java.util.Arrays.asList;
import static java.util.Collections.frequency;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.zaltevio.drink.bean.ZhaDanBean;
import com.zaltevio.drink.db.MyDataBase;
import com.zaltevio.drink.db.dao.DemoDao;
import com.zaltevio.drink.db.entity.DemoEntity;
import com.zaltevio.drink.ui.activity.TouZiActivity;
import com.zaltevio.drink.ui.activity.ZhadanActivity;
import com.zaltevio.drink.ui.activity.ZhuanPanActivity;
import com.zaltevio.drink.ui.activity.ZuoLunActivity;
import com.zaltevio.drink.ui.activity.ZuolunGameActivity;
import com.zaltevio.drink.view.LuckPanLayout;
import com.zaltevio.drink.view.MaiDanPopup;
import com.zaltevio.drink.view.RotatePan;
import com.zaltevio.drink.view.TouZiPopup;
import com.zaltevio.drink.view.ZhaDanPopup;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Extends AppTest, which supplies launch, follow, waitFor and idleFor; these are used unqualified
 * throughout.
 */
public class GamesTest extends AppTest {
    /**
     * These are the eight wheel labels shown when the screen starts without the need_name extra,
     * in wheel order. wheelNamesTheLabelUnderThePointer relies on this order, since rotate(p, ...)
     * must land TASKS[p] under the pointer.
     */
    private static final String[] TASKS = {"抱一下", "跳支舞", "真心话", "亲一口", "喝杯酒", "唱首歌", "公主抱", "扮鬼脸"};

    @Before
    public void framesFollowTheClock() {
        // Animations then move as play() advances the clock instead of ending on their first frame.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Plays one whole round. The count popup opens at launch, and again on a cell tap once
     * dismissed. A safe tap marks its cell with no image. A flagged tap shows the burst, vibrates,
     * plays a sound, and after 1500 ms hides the burst and opens the drink popup. The first
     * confirm shows the rating popup. Once the date is stored, a second confirm resets all 40
     * cells and the count popup returns.
     */
    @Test
    public void bomb() throws Exception {
        // An empty stored date makes the rating popup due on the first confirm; later in this test
        // a stored today suppresses it.
        storeDate("");
        ZhadanActivity a = launch(ZhadanActivity.class);
        // 100 ms lets the count popup finish showing before isShown is read.
        play(100);
        CenterPopupView count = get(a, "zhaDanPopup");
        assertTrue(count.isShown());
        count.dismiss();
        // With no round set up, a tap on a cell reopens the count popup instead of marking the
        // cell.
        tap(a, 0);
        assertTrue(count.isShown());
        // Empty text, 0 and 11 each leave the popup open; countPopupsTakeOnlyTheirRanges shows
        // which inputs this popup accepts.
        for (String ignored : new String[]{"", "0", "11"}) {
            enter(count, ignored);
            assertTrue(count.isShown());
        }
        enter(count, "3");
        assertFalse(count.isShown());
        List<ZhaDanBean> cells = get(a, "list");
        // bombs sums the flags, so 3 here means three cells carry flag 1 and the others 0.
        assertEquals(3, bombs(cells));
        // safe ends at the first cell with flag 0 and bomb at the first with flag 1; with 3 of 40
        // flagged, both loops stop inside the list.
        int safe = 0, bomb = 0;
        while (cells.get(safe).getFlag() == 1) safe++;
        while (cells.get(bomb).getFlag() == 0) bomb++;
        View burst = a.findViewById(R.id.rl_zhadan);
        tap(a, safe);
        // A safe tap sets clickType to 1 and leaves the image empty, and the burst stays hidden.
        assertEquals(1, cells.get(safe).getClickType());
        assertNull(cellImage(a, safe).getDrawable());
        assertEquals(View.GONE, burst.getVisibility());

        // The offset mapping must be in place before the tap, because the player takes its data
        // source when the sound starts.
        sounds();
        tap(a, bomb);
        assertEquals(View.VISIBLE, burst.getVisibility());
        assertEquals(R.drawable.zhadan, shadowOf(cellImage(a, bomb).getDrawable()).getCreatedFromResId());
        assertEquals(500, shadowOf(a.getSystemService(Vibrator.class)).getMilliseconds());
        assertPlaying(a, R.raw.boom);
        CenterPopupView drink = get(a, "drinkPopup");
        assertFalse(drink.isShown());
        // 1500 ms of frames ends the burst; the drink popup appears only after that.
        play(1500);
        assertEquals(View.GONE, burst.getVisibility());
        assertTrue(drink.isShown());
        // A second tap on the used cell while the drink popup is up leaves the burst hidden.
        tap(a, bomb);
        assertEquals(View.GONE, burst.getVisibility());

        drink.findViewById(R.id.btn_begin).performClick();
        CenterPopupView rate = get(a, "haoPingPopup");
        waitFor(rate::isShown);
        rate.findViewById(R.id.tv_baipiao).performClick();
        // This rating choice stores today's date on a background thread, so the test polls
        // storedDate until it matches.
        waitFor(() -> today().equals(storedDate()));
        // With today stored, this confirm skips the rating popup and starts a new round.
        drink.findViewById(R.id.btn_begin).performClick();
        waitFor(count::isShown);
        assertFalse(drink.isShown() || rate.isShown());
        assertEquals(40, cells.size());
        // A zero sum for each cell checks both fields at once, given the 0 and 1 values they took
        // above.
        for (ZhaDanBean cell : cells) {
            assertEquals(0, cell.getFlag() + cell.getClickType());
        }
        // The new round has no count yet, so a tap reopens the popup just as at the start.
        count.dismiss();
        tap(a, 0);
        assertTrue(count.isShown());
    }

    /**
     * The count starts at 4 and each minus tap lowers it by one, with a toast only on an attempt
     * to go below 1. Plus taps raise it, with a toast past 5. Start passes the final 5 on to the
     * next screen.
     */
    @Test
    public void revolverSetup() throws Exception {
        ZuoLunActivity a = launch(ZuoLunActivity.class);
        play(100);
        RecyclerView bullets = a.findViewById(R.id.rv);
        assertEquals(4, bullets.getChildCount());
        for (int i = 0; i < 3; i++) {
            a.findViewById(R.id.iv_jian).performClick();
        }
        // Three minus taps take 4 down to 1, so no toast has been shown yet.
        assertNull(ShadowToast.getLatestToast());
        a.findViewById(R.id.iv_jian).performClick();
        assertEquals("最少需要一颗子弹", ShadowToast.getTextOfLatestToast());
        // The list shows the new count only after a layout pass, so frames run before the children
        // are counted.
        play(100);
        assertEquals(1, bullets.getChildCount());
        for (int i = 0; i < 5; i++) {
            a.findViewById(R.id.iv_jia).performClick();
        }
        assertEquals("最多只能设置五颗子弹", ShadowToast.getTextOfLatestToast());
        play(100);
        assertEquals(5, bullets.getChildCount());
        a.findViewById(R.id.btn_start_ming).performClick();
        // follow gives the screen that start opened; its list holds five 1 entries, one for each
        // bullet.
        assertEquals(5, frequency(get(follow(a), "list"), 1));
    }

    /**
     * Firing goes through the chambers in order. Empty ones play one sound and advance
     * currentZdPosition. A loaded one plays another sound, vibrates, slides the bullet image away
     * and then opens the drink popup. After the rating choice, a second confirm swaps in a new
     * list with the same count and sets the position back to 0.
     */
    @Test
    public void revolver() throws Exception {
        storeDate("");
        ZuolunGameActivity a = launch(ZuolunGameActivity.class, new Intent().putExtra("zidan_key", 2));
        // zidan_key 2 gives two 1 entries (loaded) and four 0 entries (empty), so six chambers.
        assertEquals(asList(2, 4), asList(frequency(get(a, "list"), 1), frequency(get(a, "list"), 0)));
        List<Integer> chambers = new ArrayList<>(asList(0, 0, 1, 0, 1, 0));
        // A known list replaces the random one, so the first loaded chamber is at index 2 and the
        // third shot hits.
        ReflectionHelpers.setField(a, "list", chambers);
        sounds();
        View fire = a.findViewById(R.id.btn_kaiqiang);
        Vibrator vibrator = a.getSystemService(Vibrator.class);
        for (int i = 0; i < 2; i++) {
            fire.performClick();
            assertPlaying(a, R.raw.kongbaodan);
            assertEquals(i + 1, (int) get(a, "currentZdPosition"));
        }
        // The two empty shots did not vibrate at all.
        assertEquals(0, shadowOf(vibrator).getMilliseconds());
        fire.performClick();
        // One frame pass lets the hit start its sound and vibration.
        play(100);
        assertPlaying(a, R.raw.kaiqiang);
        assertEquals(800, shadowOf(vibrator).getMilliseconds());
        CenterPopupView drink = get(a, "drinkPopup");
        assertFalse(drink.isShown());
        play(800);
        // After 800 ms translationX is exactly SfApp.W + 1000, so the slide has run to its end.
        assertEquals(SfApp.W + 1000, a.findViewById(R.id.iv_zidan).getTranslationX(), 0);
        assertTrue(drink.isShown());

        drink.findViewById(R.id.btn_begin).performClick();
        CenterPopupView rate = get(a, "haoPingPopup");
        waitFor(rate::isShown);
        rate.findViewById(R.id.tv_gei).performClick();
        waitFor(() -> today().equals(storedDate()));
        drink.findViewById(R.id.btn_begin).performClick();
        waitFor(() -> !drink.isShown());
        assertFalse(rate.isShown());
        List<Integer> fresh = get(a, "list");
        // assertNotSame shows the list was replaced, not refilled in place.
        assertNotSame(chambers, fresh);
        assertEquals(asList(2, 4), asList(frequency(fresh, 1), frequency(fresh, 0)));
        assertEquals(0, (int) get(a, "currentZdPosition"));
    }

    /**
     * With need_name set, the name popup opens and neither back nor an outside touch dismisses it.
     * Its tip is red for 1, 11 and empty and blue for 9, and 10 fills the wheel with ten numbered
     * labels. Start stays disabled for the whole spin, and in this mode the spin ends with no
     * toast.
     */
    @Test
    public void whoPays() {
        ZhuanPanActivity a = launch(ZhuanPanActivity.class,
                new Intent().putExtra("need_name", true).putExtra("title", "谁买单"));
        play(100);
        CenterPopupView names = get(a, "maiDanPopup");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Back on the dialog that holds the popup must leave the popup showing.
        dialog.onBackPressed();
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        assertTrue(names.isShown());
        TextView tip = names.findViewById(R.id.tv_tip);
        for (String ignored : new String[]{"1", "11", ""}) {
            enter(names, ignored);
            assertTrue(names.isShown());
            assertEquals(Color.RED, tip.getCurrentTextColor());
        }
        ((EditText) names.findViewById(R.id.et_zhadan_number)).setText("9");
        assertEquals(Color.parseColor("#3978EA"), tip.getCurrentTextColor());
        enter(names, "10");
        assertFalse(names.isShown());
        RotatePan pan = a.findViewById(R.id.rotate_pan);
        // Each label is the fixed prefix plus 1 to n, so a count of 10 gives labels ending in 1
        // through 10.
        String[] labels = new String[10];
        for (int i = 0; i < 10; i++) {
            labels[i] = "大冤种" + (i + 1);
        }
        assertArrayEquals(labels, get(pan, "strs"));
        assertEquals(10, (int) get(pan, "panNum"));
        View start = a.findViewById(R.id.btn_start);
        start.performClick();
        assertFalse(start.isEnabled());
        // 8000 ms covers the whole spin; start is enabled again only once the wheel stops.
        play(8000);
        assertTrue(start.isEnabled());
        assertNull(ShadowToast.getLatestToast());
    }

    /**
     * Without need_name no dialog opens, the title comes from the extra and the wheel holds TASKS.
     * After a spin, the toast names the label that underPointer finds across the pointer.
     */
    @Test
    public void truthOrDare() {
        ZhuanPanActivity a = launch(ZhuanPanActivity.class, new Intent().putExtra("title", "真心话大冒险"));
        play(100);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("真心话大冒险", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        RotatePan pan = a.findViewById(R.id.rotate_pan);
        assertArrayEquals(TASKS, get(pan, "strs"));
        a.findViewById(R.id.btn_start).performClick();
        play(8000);
        assertEquals(underPointer(pan), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Both titles open the count popup at launch. Start with the popup dismissed reopens it, and 3
     * sets three dice. With nextInt fixed, a roll lifts the lid, vibrates, starts the sound by 700
     * ms, shows three equal faces, shakes the box, and finally closes the lid and stops the sound.
     * A second screen left in mid-roll must release its player.
     */
    @Test
    public void dice() throws Exception {
        TouZiActivity a = null;
        for (String title : new String[]{"摇骰子", "猜骰子"}) {
            a = launch(TouZiActivity.class, new Intent().putExtra("title", title));
            play(100);
            assertEquals(title, ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
            assertTrue(((View) get(a, "touZiPopup")).isShown());
        }
        CenterPopupView count = get(a, "touZiPopup");
        count.dismiss();
        View start = a.findViewById(R.id.btn_start);
        start.performClick();
        play(100);
        assertTrue(count.isShown());
        enter(count, "3");
        assertFalse(count.isShown());

        // nextInt always returns 4, which makes every die land on dice5, so each face can be
        // checked.
        ReflectionHelpers.setField(a, "random", new Random() {
            @Override
            public int nextInt(int bound) {
                return 4;
            }
        });
        sounds();
        View lid = a.findViewById(R.id.iv_gaizi), box = a.findViewById(R.id.ll_touzi);
        // The lid's resting offset, which the roll must return to.
        float shut = lid.getTranslationY();
        start.performClick();
        play(500);
        // After 500 ms the lid has risen 300 from rest, to within 1.
        assertEquals(shut + 300, lid.getTranslationY(), 1);
        assertEquals(1000, shadowOf(a.getSystemService(Vibrator.class)).getMilliseconds());
        play(200);
        assertPlaying(a, R.raw.touzi);
        RecyclerView dice = a.findViewById(R.id.rv);
        assertEquals(3, dice.getChildCount());
        for (int i = 0; i < 3; i++) {
            ImageView die = (ImageView) dice.getChildAt(i);
            assertEquals(R.drawable.dice5, shadowOf(die.getDrawable()).getCreatedFromResId());
        }
        play(100);
        // A non-zero translationX means the box is moving after the sound starts.
        assertNotEquals(0, box.getTranslationX(), 0);
        play(6000);
        // After 6000 more ms the lid is exactly back at rest.
        assertEquals(shut, lid.getTranslationY(), 0);
        assertFalse(((MediaPlayer) get(a, "player")).isPlaying());

        // Left in the middle of a roll: the player goes with the screen, before the roll's sound
        // and end come.
        ActivityController<TouZiActivity> left = Robolectric.buildActivity(TouZiActivity.class, new Intent()).setup();
        play(100);
        // A count of 2 is entered so that start begins a roll instead of reopening the popup.
        enter(get(left.get(), "touZiPopup"), "2");
        left.get().findViewById(R.id.btn_start).performClick();
        play(100);
        MediaPlayer player = get(left.get(), "player");
        // The screen is torn down 100 ms into the roll. The next 7000 ms must not start the player
        // again, and it ends in END, released.
        left.pause().stop().destroy();
        play(7000);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    /**
     * With no market app installed, the market dialog shows only its empty item. With two market
     * packages installed, it lists them in install order. Tapping the second sends a VIEW intent
     * for this app's details, aimed at that package, and closes the dialog.
     */
    @Test
    public void rating() throws Exception {
        storeDate("");
        ZhadanActivity a = launch(ZhadanActivity.class);
        Dialog markets = rate(a);
        assertEquals(View.VISIBLE, markets.findViewById(R.id.evaluate_nodata_item).getVisibility());
        assertEquals(View.GONE, markets.findViewById(R.id.evaluate_data_item).getVisibility());
        markets.dismiss();
        // Registering the packages with the shadow package manager is what lets the dialog find
        // them.
        for (String market : new String[]{"com.xiaomi.market", "com.bbk.appstore"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = market;
            shadowOf(a.getPackageManager()).installPackage(info);
        }
        markets = rate(a);
        assertEquals(View.VISIBLE, markets.findViewById(R.id.evaluate_data_item).getVisibility());
        RecyclerView list = markets.findViewById(R.id.evaluate_rec_view_base);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.evaluate_item_txt_base)).getText().toString());
        }
        assertEquals(asList("小米市场", "vivo市场"), names);
        list.getChildAt(1).performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("market://details?id=com.zaltevio.drink", page.getDataString());
        assertEquals("com.bbk.appstore", page.getPackage());
        assertFalse(markets.isShowing());
    }

    /** Taps the rate button of the rating popup, as a game shows it; returns the market dialog. */
    private static Dialog rate(Activity game) {
        CenterPopupView popup = get(game, "haoPingPopup");
        // The popup is shown directly here, so no game round is needed to reach it.
        new XPopup.Builder(game).asCustom(popup).show();
        play(100);
        popup.findViewById(R.id.tv_gei).performClick();
        play(100);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * initRandomZidan(6, n) gives six entries with n ones for n from 1 to 6, but an empty list for
     * n 0.
     */
    @Test
    public void magazineHoldsTheCountInSixChambers() {
        ZuolunGameActivity a = launch(ZuolunGameActivity.class, new Intent().putExtra("zidan_key", 1));
        for (int n = 0; n <= 6; n++) {
            List<Integer> chambers = ReflectionHelpers.callInstanceMethod(a, "initRandomZidan",
                    ClassParameter.from(int.class, 6), ClassParameter.from(int.class, n));
            assertEquals(n == 0 ? 0 : 6, chambers.size());
            assertEquals(n, frequency(chambers, 1));
            assertEquals(chambers.size() - n, frequency(chambers, 0));
        }
    }

    /**
     * A random that keeps returning cell 0 checks that a repeated draw is redrawn, not counted
     * twice: 10 flags must land on 10 different cells out of 40.
     */
    @Test
    public void bombsGoToDistinctCells() {
        ZhadanActivity a = launch(ZhadanActivity.class);
        play(100);
        // Draws 0, 1, 0, 2, 0, 3, ...: cell 0 comes up again between new cells.
        ReflectionHelpers.setField(a, "random", new Random() {
            int draws;

            @Override
            public int nextInt(int bound) {
                // Trace: draw 0 gives 0, 1 gives 1, 2 gives 0, 3 gives 2, and so on. Odd draws
                // give 1 to 9 and even draws give 0, so ten different cells take 18 draws.
                return draws++ % 2 == 0 ? 0 : draws / 2;
            }
        });
        enter(get(a, "zhaDanPopup"), "10");
        List<ZhaDanBean> cells = get(a, "list");
        assertEquals(10, bombs(cells));
        assertEquals(40, cells.size());
    }

    /**
     * Every popup gets the same eight inputs, and only accepted ones reach its listener. The first
     * takes 1, 2, 6, 7 and 10, the dice popup 1, 2 and 6, and the name popup 2, 6, 7 and 10. The
     * lists show that a rejected input never calls the listener.
     */
    @Test
    public void countPopupsTakeOnlyTheirRanges() {
        Activity a = launch(ZhadanActivity.class);
        List<Integer> bombs = new ArrayList<>(), dice = new ArrayList<>(), names = new ArrayList<>();
        // Because TouZiPopup is assignable to ZhaDanPopup, it is a subclass with the same listener
        // setter.
        ZhaDanPopup bombPopup = new ZhaDanPopup(a), dicePopup = new TouZiPopup(a);
        MaiDanPopup namePopup = new MaiDanPopup(a);
        bombPopup.setOnStartListen(bombs::add);
        dicePopup.setOnStartListen(dice::add);
        namePopup.setOnStartListen(names::add);
        for (CenterPopupView popup : asList(bombPopup, dicePopup, namePopup)) {
            new XPopup.Builder(a).asCustom(popup).show();
            play(100);
            for (String number : new String[]{"", "0", "1", "2", "6", "7", "10", "11"}) {
                enter(popup, number);
            }
        }
        assertEquals(asList(1, 2, 6, 7, 10), bombs);
        assertEquals(asList(1, 2, 6), dice);
        assertEquals(asList(2, 6, 7, 10), names);
    }

    /**
     * For each p, rotate(p, 100) must stop label p under the pointer. The toast and the geometry
     * in underPointer must agree.
     */
    @Test
    public void wheelNamesTheLabelUnderThePointer() {
        ZhuanPanActivity a = launch(ZhuanPanActivity.class, new Intent().putExtra("title", "真心话大冒险"));
        LuckPanLayout wheel = a.findViewById(R.id.luckpan_layout);
        RotatePan pan = a.findViewById(R.id.rotate_pan);
        for (int p = 0; p < TASKS.length; p++) {
            wheel.rotate(p, 100);
            play(8000);
            assertEquals(TASKS[p], ShadowToast.getTextOfLatestToast());
            assertEquals(TASKS[p], underPointer(pan));
        }
    }

    /**
     * A date stored for yesterday no longer counts as today, so in both games the drink popup's
     * confirm shows the rating popup again.
     */
    @Test
    public void ratingPopupReturnsOnANewDay() throws Exception {
        // 86400000 ms is one day, so this stores yesterday in the day format.
        storeDate(day(System.currentTimeMillis() - 86400000L));
        for (Activity a : asList(launch(ZhadanActivity.class),
                launch(ZuolunGameActivity.class, new Intent().putExtra("zidan_key", 1)))) {
            ReflectionHelpers.callInstanceMethod(a, "showDrinkPopup");
            play(100);
            ((View) get(a, "drinkPopup")).findViewById(R.id.btn_begin).performClick();
            waitFor(((View) get(a, "haoPingPopup"))::isShown);
        }
    }

    /**
     * findViewHolderForAdapterPosition finds only bound holders, so the cell is scrolled into view
     * and a frame lays it out before the click; more frames then let the click's effects run.
     */
    private static void tap(ZhadanActivity a, int cell) {
        RecyclerView rv = a.findViewById(R.id.rv);
        rv.scrollToPosition(cell);
        play(100);
        rv.findViewHolderForAdapterPosition(cell).itemView.performClick();
        play(100);
    }

    /**
     * Reads the image of a cell that is laid out, as it is right after tap.
     */
    private static ImageView cellImage(ZhadanActivity a, int cell) {
        RecyclerView rv = a.findViewById(R.id.rv);
        return rv.findViewHolderForAdapterPosition(cell).itemView.findViewById(R.id.iv_item_zhadan);
    }

    /**
     * A flagged cell counts 1, so the result is the number of flagged cells.
     */
    private static int bombs(List<ZhaDanBean> cells) {
        int n = 0;
        for (ZhaDanBean cell : cells) {
            n += cell.getFlag();
        }
        return n;
    }

    /**
     * The count popups share these view ids, so one helper types into any of them, presses start
     * and lets 100 ms pass.
     */
    private static void enter(View popup, String text) {
        ((EditText) popup.findViewById(R.id.et_zhadan_number)).setText(text);
        popup.findViewById(R.id.btn_start).performClick();
        play(100);
    }

    /** Names a sound played from a raw resource by its place in the package. */
    private static void sounds() {
        // Each descriptor becomes raw@ followed by its start offset, the same key that
        // assertPlaying builds from a resource id.
        DataSource.setFileDescriptorTransform((fd, offset) -> "raw@" + offset);
    }

    /**
     * Passes only if the player is playing and its data source is the key for that raw resource's
     * offset.
     */
    private static void assertPlaying(Activity a, int raw) throws Exception {
        MediaPlayer player = get(a, "player");
        assertTrue(player.isPlaying());
        long offset;
        // try-with-resources closes the descriptor as soon as its offset is read.
        try (AssetFileDescriptor fd = a.getResources().openRawResourceFd(raw)) {
            offset = fd.getStartOffset();
        }
        assertEquals(DataSource.toDataSource("raw@" + offset), shadowOf(player).getDataSource());
    }

    /**
     * The label whose text RotatePan.onDraw draws across the pointer (270°), for a wheel of 4, 8
     * or 16: label i's arc starts at InitAngle + i*v + d + d*3/4 (v = 360/n, d = v/2), drawText
     * starts the text hOffset = r*PI/n along it (180/n degrees) and each glyph is one text size wide.
     */
    private static String underPointer(RotatePan pan) {
        String[] labels = get(pan, "strs");
        // v and d use integer division. For n 8, v is 45 and d is 22.
        int n = labels.length, v = 360 / n, d = v / 2, angle = get(pan, "InitAngle");
        float r = pan.getWidth() / 2f, glyph = ((android.graphics.Paint) get(pan, "textPaint")).getTextSize();
        String found = null;
        for (int i = 0; i < n; i++) {
            // For n 8 and label 0: d*3/4 is 16 by integer division, 180/n is 22.5, so the text
            // starts at InitAngle + 22 + 16 + 22.5 = InitAngle + 60.5.
            double start = angle + i * v + d + d * 3 / 4 + 180.0 / n;
            // This is how far the pointer at 270 lies past the text start, folded into 0 to 360
            // even when the difference is negative.
            double past = ((270 - start) % 360 + 360) % 360;
            // The text spans glyph * length / r radians of arc; the pointer hits the label if past
            // falls inside that span in degrees, and assertNull fails if two labels match.
            if (past <= Math.toDegrees(glyph * labels[i].length() / r)) {
                assertNull(found);
                found = labels[i];
            }
        }
        return found;
    }

    /** Runs the main looper for that much of its clock, one frame at a time. */
    private static void play(long millis) {
        // Time is rounded up to whole 16 ms frames: play(100) runs 7 of them, 112 ms.
        for (long t = 0; t < millis; t += 16) {
            idleFor(16);
        }
    }

    /**
     * Reads a private field by reflection, cast to whatever type the caller assigns it to.
     */
    private static <T> T get(Object o, String field) {
        return ReflectionHelpers.getField(o, field);
    }

    /**
     * Uses the default time zone and the yyyy-MM-dd form in which the stored date is compared.
     */
    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    private static String today() {
        return day(System.currentTimeMillis());
    }

    /** Runs a query off the main thread, as Room requires, and waits for it. */
    private static void inBackground(Runnable query) {
        Thread thread = new Thread(query);
        thread.start();
        try {
            // join blocks until the query has finished; an interrupt is rethrown unchecked so
            // callers need no throws clause.
            thread.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static DemoDao dao() {
        return MyDataBase.getInstance(SfApp.context).entityDao();
    }

    /** The row StartActivity inserts, holding the day the rating popup last showed. */
    private static void storeDate(String day) {
        // storedDate reads the first row of the list, so the tests store a date before the game
        // writes one.
        inBackground(() -> dao().insertEntity(new DemoEntity(day)));
    }

    private static String storedDate() {
        String[] day = new String[1];
        // A one-slot array carries the value out of the lambda, and join makes the write visible
        // to this thread before it is read.
        inBackground(() -> day[0] = dao().getEntityList().get(0).getDate());
        return day[0];
    }
}
