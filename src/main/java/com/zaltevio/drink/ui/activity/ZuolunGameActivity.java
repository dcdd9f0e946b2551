/*
 * Runs a six-chamber revolver drinking game. When the screen opens, a list of 0s and 1s is filled
 * with the bullet count passed in the intent, placed at random chambers. Each press of the fire
 * button checks the chamber at currentZdPosition. An empty chamber plays a click and moves on. A
 * loaded one vibrates, plays a shot, animates the bullet off screen and then opens a drink popup
 * that cannot be dismissed. Restarting from that popup compares today's day string with the date
 * in the first database row, and either shows a rating popup or rebuilds the magazine. Both rating
 * choices save today's date.
 */
package com.zaltevio.drink.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.zaltevio.drink.R;
import com.zaltevio.drink.SfApp;
import com.zaltevio.drink.base.activity.BaseActivity;
import com.zaltevio.drink.databinding.ActivityZuolunGameBinding;
import com.zaltevio.drink.db.MyDataBase;
import com.zaltevio.drink.db.dao.DemoDao;
import com.zaltevio.drink.db.entity.DemoEntity;
import com.zaltevio.drink.util.EvaluateDialogUtil;
import com.zaltevio.drink.util.JbDateUtils;
import com.zaltevio.drink.view.DrinkPopup2;
import com.zaltevio.drink.view.HaoPingPopup;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class ZuolunGameActivity extends BaseActivity {
    private ActivityZuolunGameBinding binding;
    private DrinkPopup2 drinkPopup;
    /**
     * 弹夹最大子弹数量
     */
    private int maxZiDanNum = 6;
    /**
     * Horizontal offset of the bullet image, captured in initView before any animation. It is
     * passed as the explicit start value, so every shot starts from the same place even though the
     * previous shot left the image off screen.
     */
    private float translationX;
    private HaoPingPopup haoPingPopup;

    @Override
    protected void getBinding() {
        binding = (ActivityZuolunGameBinding) this.dataBinding;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListen() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.btnKaiqiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // currentZdPosition is read at click time, so each press fires at the chamber
                // reached after all earlier empty clicks.
                animalAndMusic(currentZdPosition);
            }
        });
        // Restart path: JbDateUtils supplies the current time, which is reduced to a yyyy-MM-dd
        // day string and compared with the date kept in the first database row.
        drinkPopup.setOnBeginListen(new DrinkPopup2.OnBeginListen() {
            @Override
            public void toBegin() {
                jbDateUtils.getDate(new JbDateUtils.DateListener() {
                    @Override
                    public void success(long dateTime) {
                        //2. 转换成日期时间，并展示
                        Date date = new Date(dateTime);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String format = sdf.format(date);

                        // The database is read on a new thread, and every popup or list change is
                        // posted back to the main thread with runOnUiThread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                DemoDao entityDao = MyDataBase.getInstance(ZuolunGameActivity.this).entityDao();
                                //修改的话，需要先查出来，再修改，再替换进去，插入到数据库，所以要list
                                List<DemoEntity> entityList = entityDao.getEntityList();
                                // Expects the table to already hold at least one row, because
                                // get(0) throws on an empty list.
                                DemoEntity entity = entityList.get(0);

                                // When the stored day differs from today, the rating popup is
                                // shown and the magazine is left as it was. The round is restarted
                                // only when the days match.
                                if (!StringUtils.equals(format, entity.getDate())) {
                                    ZuolunGameActivity.this.runOnUiThread(() -> new XPopup.Builder(ZuolunGameActivity.this)
                                            .asCustom(haoPingPopup).show());
                                } else {
                                    entity.setDate(format);
                                    ZuolunGameActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The magazine is rebuilt inside dismissWith, so it
                                            // changes only after the popup has finished closing.
                                            // currentZdPosition was already reset to 0 in
                                            // showDrinkPopup.
                                            drinkPopup.dismissWith(new Runnable() {
                                                @Override
                                                public void run() {
                                                    //重新开始一局游戏
                                                    list.clear();
                                                    // Uses the same count read from the intent, so each
                                                    // new round has the same number of loaded chambers
                                                    // at fresh random positions.
                                                    list = initRandomZidan(maxZiDanNum, setZidanNum);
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

        // Both choices write today's day string into the first row, so the next restart on the
        // same day finds a match and rebuilds the magazine instead of asking again.
        haoPingPopup.setOnGeiListen(new HaoPingPopup.OnGeiListen() {
            @Override
            public void toGei() {
                //关闭当前
                haoPingPopup.dismiss();
                //去评价
                EvaluateDialogUtil.showEvaluateDialog(ZuolunGameActivity.this, null, ZuolunGameActivity.this.getPackageName());
                // The date write depends only on JbDateUtils delivering a time, not on what the
                // review dialog does.
                jbDateUtils.getDate(new JbDateUtils.DateListener() {
                    @Override
                    public void success(long dateTime) {
                        //2. 转换成日期时间，并展示
                        Date date = new Date(dateTime);

                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                        String format = sdf.format(date);

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                DemoDao entityDao = MyDataBase.getInstance(ZuolunGameActivity.this).entityDao();
                                List<DemoEntity> entityList = entityDao.getEntityList();
                                DemoEntity entity = entityList.get(0);
                                entity.setDate(format);
                                entityDao.updateEntity(entity);
                            }
                        }).start();
                    }
                });
            }

            @Override
            public void toBaiPiao() {
                //关闭当前
                haoPingPopup.dismiss();
                jbDateUtils.getDate(new JbDateUtils.DateListener() {
                    @Override
                    public void success(long dateTime) {
                        //2. 转换成日期时间，并展示
                        Date date = new Date(dateTime);

                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                        String format = sdf.format(date);

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                DemoDao entityDao = MyDataBase.getInstance(ZuolunGameActivity.this).entityDao();
                                List<DemoEntity> entityList = entityDao.getEntityList();
                                DemoEntity entity = entityList.get(0);
                                entity.setDate(format);
                                entityDao.updateEntity(entity);
                            }
                        }).start();
                    }
                });
            }
        });
    }

    /**
     * A chamber holding 1 leads to vibration, the shot sound, the bullet animation and finally the
     * drink popup. A chamber holding 0 leads only to the click sound and a move to the next
     * chamber. The 800 ms vibration matches the 800 ms animation.
     */
    private void animalAndMusic(int currentZdPosition) {
        if (this.list.get(currentZdPosition) == 1) {
            vibrator.vibrate(800);
            //让子弹从当前位置向右移出屏幕，终点为屏幕宽度再加1000像素
            ObjectAnimator action = ObjectAnimator.ofFloat(binding.ivZidan, "translationX", translationX
                    , SfApp.W + 1000);
            action.setDuration(800);
            action.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    playShotMusic();
                    //动画进行中不可再按
                    binding.btnKaiqiang.setClickable(false);
                    binding.btnKaiqiang.setFocusable(false);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Order matters here. playShotMusic advanced the position when the animation
                    // started, and showDrinkPopup sets it back to 0, so the next round begins at
                    // chamber 0.
                    showDrinkPopup();
                    binding.btnKaiqiang.setClickable(true);
                    binding.btnKaiqiang.setFocusable(true);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });

            action.start();
        } else {
            // Empty chamber: no animation runs, so the button stays clickable.
            playMusic();
        }
    }

    /**
     * The popup ignores outside taps and Back, so play continues only through the popup's own
     * controls.
     */
    private void showDrinkPopup() {
        //动画结束后弹出弹窗，子弹位置重置为第0个
        currentZdPosition = 0;

        new XPopup.Builder(ZuolunGameActivity.this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(drinkPopup)
                .show();
    }

    //子弹从第0个开始，那么子弹最多6颗，所以max-1
    private int currentZdPosition = 0;
    /**
     * Number of loaded chambers, read once from the intent in initView and reused for every
     * restart. It is 0 when the extra is absent.
     */
    private int setZidanNum;

    //空弹时播放的音效
    private void playMusic() {
        AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.kongbaodan);

        try {
            // One player serves both sounds, so reset returns it to idle before it takes the new
            // data source.
            player.reset();
            player.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            player.prepare();
            file.close();
            player.start();
            //未到弹夹最后一个位置时，位置后移
            if (currentZdPosition != maxZiDanNum - 1) {
                currentZdPosition++;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //中弹时播放的开枪音效
    private void playShotMusic() {
        AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.kaiqiang);

        try {
            player.reset();
            player.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            player.prepare();
            file.close();
            player.start();
            // Advances without the bound check that playMusic applies.
            currentZdPosition++;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initStatusBarHeight() {
        ImmersionBar.hideStatusBar(getWindow());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zuolun_game;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player created in initView, so no sound may be played after this.
        player.release();
    }

    private MediaPlayer player;
    private Vibrator vibrator;
    private Random random = new Random();
    /**
     * One entry per chamber, 1 for loaded and 0 for empty, indexed by currentZdPosition. A rebuild
     * replaces the whole list.
     */
    private List<Integer> list = new ArrayList<>();
    private JbDateUtils jbDateUtils = new JbDateUtils();

    @Override
    protected void initView() {
        haoPingPopup = new HaoPingPopup(this);
        //记录子弹初始的水平位移，作为动画起点
        translationX = binding.ivZidan.getTranslationX();
        drinkPopup = new DrinkPopup2(this);
        player = new MediaPlayer();
        //Stream = 流
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);// 设置声音流的类型。
        //获得振动提供者。
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        //利用固定键值对（字典默认值）来获取上一个界面传来的值
        setZidanNum = this.getIntent().getIntExtra("zidan_key", 0);

        Log.d("zzzzzzzzzz", "setZidanNum=====: " + setZidanNum);
        list = initRandomZidan(maxZiDanNum, setZidanNum);
    }

    /**
     * 初始随机子弹
     *
     * @param maxZidan   弹夹位置总数
     * @param zidanCount 子弹数量
     * @return 每个位置是否有子弹，1为有，0为无
     */
    private List<Integer> initRandomZidan(int maxZidan, int zidanCount) {
        // Example: with maxZidan 6 and zidanCount 2, draws of 3, 3, 0 leave the set as {0, 3}
        // because the repeated 3 adds nothing. The loop then stops, and the result is [1, 0, 0, 1,
        // 0, 0].
        List<Integer> zidan = new ArrayList<>();
        Random random = new Random();
        //子弹数量大于0才设置抽奖
        if (zidanCount > 0) {
            //存入抽中的子弹位置
            Set<Integer> set = new HashSet<>();
            // Draws continue until zidanCount distinct positions exist, so the loop can end only
            // when zidanCount is no larger than maxZidan.
            while (true) {
                //添加抽中的弹夹中的第几颗子弹
                set.add(random.nextInt(maxZidan));
                //抽中的不同位置数等于子弹个数时，跳出循环
                if (zidanCount == set.size()) {
                    break;
                }
            }
            //把抽中的位置填充为1,表示该位置有子弹，其余为0
            for (int i = 0; i < maxZidan; i++) {
                if (set.contains(i)) {
                    zidan.add(1);
                } else {
                    zidan.add(0);
                }
            }
        }
        // A count of 0 or less returns an empty list, not six zeros.
        return zidan;
    }
}
