/*
 * Runs a 40-cell bomb game on a five-column grid. The setup popup supplies a bomb count, and that
 * many cells are flagged at random. After that, each tap reveals one cell, and revealing a bomb
 * runs an overlay animation with vibration and sound, then shows a drink popup that cannot be
 * dismissed. The drink popup's begin action compares today's date string with the date in the
 * first database row, then either shows the rating popup or rebuilds the grid for a new round.
 * Both rating actions store today's date in that row. The shared cell list and isCanPlay carry
 * state between the callbacks, and initListen relies on the popups and player that initView
 * creates.
 */
package com.zaltevio.drink.ui.activity;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.zaltevio.drink.R;
import com.zaltevio.drink.adapter.ZhaDanAdapter;
import com.zaltevio.drink.base.activity.BaseActivity;
import com.zaltevio.drink.bean.ZhaDanBean;
import com.zaltevio.drink.databinding.ActivityZhadanBinding;
import com.zaltevio.drink.db.MyDataBase;
import com.zaltevio.drink.db.dao.DemoDao;
import com.zaltevio.drink.db.entity.DemoEntity;
import com.zaltevio.drink.util.DensityUtil;
import com.zaltevio.drink.util.EvaluateDialogUtil;
import com.zaltevio.drink.util.JbDateUtils;
import com.zaltevio.drink.util.StatusBarUtils;
import com.zaltevio.drink.view.DrinkPopup;
import com.zaltevio.drink.view.HaoPingPopup;
import com.zaltevio.drink.view.MyItemDecoration;
import com.zaltevio.drink.view.ZhaDanPopup;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class ZhadanActivity extends BaseActivity {
    private ActivityZhadanBinding binding;
    private ZhaDanPopup zhaDanPopup;
    private DrinkPopup drinkPopup;
    private HaoPingPopup haoPingPopup;
    /**
     * Backs the adapter directly, so every change to a cell's flag or click type appears only
     * after notifyDataSetChanged.
     */
    private List<ZhaDanBean> list = new ArrayList<>();
    private ZhaDanAdapter zhadanAdapter;
    private Random random = new Random();
    private MediaPlayer player;
    private Vibrator vibrator;
    /**
     * Stays false until bombs are placed. While it is false, a cell tap reopens the setup popup
     * instead of revealing the cell.
     */
    private boolean isCanPlay = false;


    /**
     * Supplies "today" through a callback as a millisecond timestamp, which is wrapped in a Date
     * and formatted as a day string.
     */
    private JbDateUtils jbDateUtils = new JbDateUtils();

    @Override
    protected void getBinding() {
        binding = (ActivityZhadanBinding) dataBinding;
    }

    @Override
    protected void initListen() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Flags num distinct cells by drawing random indices and skipping any cell already
        // flagged, so repeated draws cost extra tries but are never counted twice. For example,
        // with num 3 the draws 7, 7, 12, 30 skip the second 7 and flag three cells. The loop ends
        // only when count equals num, so num must not exceed the number of unflagged cells.
        zhaDanPopup.setOnStartListen(new ZhaDanPopup.OnStartListen() {
            @Override
            public void toStart(int num) {
                zhaDanPopup.dismiss();
                int temp = -1;
                int count = 0;
                do {
                    int i = random.nextInt(list.size());
                    if (i != temp && list.get(i).getFlag() != 1) {
                        count++;
                        list.get(i).setFlag(1);
                        temp = i;
                    }
                } while (count != num);
                zhadanAdapter.notifyDataSetChanged();
                // Taps only start revealing cells after the bombs are in place and the grid is
                // redrawn.
                isCanPlay = true;

            }
        });

        zhadanAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                //可以玩
                if (isCanPlay) {
                    // A click type of 0 marks an unrevealed cell, and revealed cells ignore
                    // further taps, so each bomb can go off only once.
                    if (list.get(position).getClickType() == 0) {
                        //播放动画音乐
                        for (int i = 0; i < list.size(); i++) {
                            // Marks only the tapped position as revealed.
                            if (position == i) {
                                list.get(i).setClickType(1);
                            }
                        }
                        zhadanAdapter.notifyDataSetChanged();
                        // Only a flagged cell shows the overlay and starts the effect chain, which
                        // ends in the drink popup. A safe cell just redraws as revealed.
                        if (list.get(position).getFlag() == 1) {
                            binding.rlZhadan.setVisibility(View.VISIBLE);
                            animaAndMusic();
                        }

                    }
                } else {
                    new XPopup.Builder(ZhadanActivity.this)
                            .asCustom(zhaDanPopup)
                            .show();

                }
            }
        });

        drinkPopup.setOnBeginListen(new DrinkPopup.OnBeginListen() {
            @Override
            public void toBegin() {
                // Formats the supplied timestamp as yyyy-MM-dd in the device's default time zone,
                // which gives the day key compared with the stored date.
                jbDateUtils.getDate(new JbDateUtils.DateListener() {
                    @Override
                    public void success(long data) {
                        Date date = new Date(data);
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        String days = formatter.format(date);
                        // Reads the database on a new thread. Popups and list changes are posted
                        // back with runOnUiThread because views may only be touched on the main
                        // thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                DemoDao entityDao = MyDataBase.getInstance(ZhadanActivity.this).entityDao();
                                List<DemoEntity> entityList = entityDao.getEntityList();
                                // Reads only the first row, so at least one row must exist. Its
                                // date decides which branch follows.
                                DemoEntity demoEntity = entityList.get(0);
                                // A stored date that differs from today shows the rating popup
                                // instead of a new round. A matching date dismisses the drink
                                // popup and starts a new round.
                                if (!StringUtils.equals(days, demoEntity.getDate())) {
                                    runOnUiThread(() -> new XPopup.Builder(ZhadanActivity.this)
                                            .asCustom(haoPingPopup)
                                            .show());
                                } else {
                                    demoEntity.setDate(days);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Rebuilds the 40 cells after the popup has closed, so
                                            // new beans carry no flags or click types from the
                                            // last round. Until the reopened setup popup places
                                            // new bombs, a cell tap reopens it.
                                            drinkPopup.dismissWith(new Runnable() {
                                                @Override
                                                public void run() {
                                                    list.clear();
                                                    for (int i = 0; i < 40; i++) {
                                                        ZhaDanBean zhaDanBean = new ZhaDanBean();
                                                        zhaDanBean.setPic(R.drawable.button);
                                                        list.add(zhaDanBean);
                                                    }
                                                    zhadanAdapter.notifyDataSetChanged();
                                                    isCanPlay = false;
                                                    new XPopup.Builder(ZhadanActivity.this)
                                                            .asCustom(zhaDanPopup)
                                                            .show();
                                                }
                                            });


                                        }
                                    });

                                }
                            }
                        }).start();


                    }
                });

            }
        });

        // Both rating actions dismiss the popup and write today's date into the first row. Only
        // toGei also opens the evaluation dialog.
        haoPingPopup.setOnGeiListen(new HaoPingPopup.OnGeiListen() {
            @Override
            public void toGei() {
                haoPingPopup.dismiss();
                EvaluateDialogUtil.showEvaluateDialog(ZhadanActivity.this, null, getPackageName());
                jbDateUtils.getDate(new JbDateUtils.DateListener() {
                    @Override
                    public void success(long data) {
                        Date date = new Date(data);
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        String days = formatter.format(date);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                DemoDao entityDao = MyDataBase.getInstance(ZhadanActivity.this).entityDao();
                                List<DemoEntity> entityList = entityDao.getEntityList();
                                DemoEntity demoEntity = entityList.get(0);
                                demoEntity.setDate(days);
                                // Once this date is saved, a later toBegin on the same day matches
                                // it and goes straight to a new round.
                                entityDao.updateEntity(demoEntity);
                            }
                        }).start();
                    }
                });
            }

            @Override
            public void toBaiPiao() {
                haoPingPopup.dismiss();
                jbDateUtils.getDate(new JbDateUtils.DateListener() {
                    @Override
                    public void success(long data) {
                        Date date = new Date(data);
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        String days = formatter.format(date);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                DemoDao entityDao = MyDataBase.getInstance(ZhadanActivity.this).entityDao();
                                List<DemoEntity> entityList = entityDao.getEntityList();
                                DemoEntity demoEntity = entityList.get(0);
                                demoEntity.setDate(days);
                                entityDao.updateEntity(demoEntity);
                            }
                        }).start();
                    }
                });
            }
        });

    }

    /**
     * Runs the overlay animation. Its start triggers a 500 ms vibration and the sound, and its end
     * waits 800 ms before the drink popup appears.
     */
    private void animaAndMusic() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.ys_animal); // 声明要加载的动画
        binding.rlZhadan.startAnimation(animation); // 将动画效果呈现到rlZhadan上

        // Attaching the listener right after startAnimation still catches onAnimationStart,
        // because the animation only runs on a later frame.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                //动画播放前，震动
                vibrator.vibrate(500);
                //播放音乐
                playMusic();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The Handler binds to the main thread's looper here, since animation callbacks
                // arrive on that thread.
                new Handler().postDelayed(() -> {
                    showDrinkPopup();
                }, 800);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Hides the bomb overlay before showing the popup. The popup ignores outside touches and the
     * back key, so the player can only continue through its begin action.
     */
    private void showDrinkPopup() {
        binding.rlZhadan.setVisibility(View.GONE);
        new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(drinkPopup)
                .show();
    }


    /**
     * Reuses the single player made in initView, and reset clears the previous clip so the sound
     * can replay on each bomb. The raw resource is read from the APK through its descriptor's
     * offset and length. An IOException is only logged, so that bomb stays silent.
     */
    private void playMusic() {
        AssetFileDescriptor fd = getResources().openRawResourceFd(R.raw.boom);
        try {
            player.reset();
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            player.prepare();
            // The descriptor is no longer needed once prepare has loaded the data.
            fd.close();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void initData() {
        // Builds the initial 40 unflagged, unrevealed cells, which the five-column grid lays out
        // as 8 rows with 11 dp spacing.
        for (int i = 0; i < 40; i++) {
            ZhaDanBean zhaDanBean = new ZhaDanBean();
            zhaDanBean.setPic(R.drawable.button);
            list.add(zhaDanBean);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        binding.rv.setLayoutManager(gridLayoutManager);
        zhadanAdapter = new ZhaDanAdapter(R.layout.item_zhadan, list);
        binding.rv.setAdapter(zhadanAdapter);
        binding.rv.addItemDecoration(new MyItemDecoration(DensityUtil.dip2px(this, 11)));
    }

    @Override
    protected void initView() {
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        zhaDanPopup = new ZhaDanPopup(this);
        drinkPopup = new DrinkPopup(this);
        haoPingPopup = new HaoPingPopup(this);
        // Opens the setup popup as soon as the screen appears, so a count is asked for before the
        // first tap.
        new XPopup.Builder(this)

                .asCustom(zhaDanPopup)
                .show();

    }

    @Override
    protected void initStatusBarHeight() {
        binding.statusBar.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhadan;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the media player that was created once in initView.
        player.release();
    }
}
