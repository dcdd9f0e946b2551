/*
 * Draws a wheel split into equal sectors with a label on each, and turns it either by touch or by
 * an animated spin that ends on a chosen or random sector. The sector count comes from the panNum
 * layout attribute in the constructor. InitAngle holds the current rotation and is shared by
 * drawing, gestures, the fling scroller and the spin animator, each of which writes it and asks
 * for a redraw. setStr supplies the labels before the first draw. When a startRotate animation
 * ends, the view reads the landed index with queryPosition and hands it to its LuckPanLayout
 * parent.
 */
package com.zaltevio.drink.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ScrollerCompat;

import com.zaltevio.drink.R;
import com.zaltevio.drink.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽奖盘
 */

@SuppressWarnings("FieldCanBeLocal")
public class RotatePan extends View {
    private AttributeSet mAttrs;
    private Context context;
    private Integer[] images;
    private String[] strs;

    private int panNum = 0;
    private Paint dPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint sPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int InitAngle = 0;
    private int radius = 0;
    private int verPanRadius;// 每个盘块的角度
    private int diffRadius;// 每个盘块角度的一半
    private int screenWidth;//屏幕宽
    private int screeHeight;//屏幕高
    private List<Bitmap> bitmaps = new ArrayList<>();//要画的图片
    private GestureDetectorCompat mDetector;//手势检测
    private static final long ONE_WHEEL_TIME = 500; // 旋转一周所用时间
    public static final int FLING_VELOCITY_DOWNSCALE = 4;//手指滑动的除数因子（此变量控制手动滑动的速度）
    private ScrollerCompat scroller;//滑动到某一个位置

    public RotatePan(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

        //屏幕高
        screeHeight = getResources().getDisplayMetrics().heightPixels;
        //屏幕宽
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        //获取手势转动控件
        mDetector = new GestureDetectorCompat(context, new RotatePanGestureListener());

        //滑动到某一个位置
        scroller = ScrollerCompat.create(context);

        // Throws when the attribute value does not divide 360 evenly, so the integer divisions
        // below are exact; for example panNum 6 gives 60-degree sectors and a diffRadius of 30.
        checkPanState(context, attrs);


        InitAngle = 360 / panNum;
        verPanRadius = 360 / panNum;//平均分割角度
        diffRadius = verPanRadius / 2;

        dPaint.setColor(Color.parseColor("#FFDD00"));
        dPaint.setStyle(Paint.Style.STROKE);
        dPaint.setStrokeWidth(3);
        sPaint.setColor(Color.parseColor("#00ff00"));
        sPaint.setStyle(Paint.Style.STROKE);
        sPaint.setStrokeWidth(3);

        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(DensityUtil.dip2px(context, 16));
        setClickable(true);
    }

    public RotatePan(Context context) {
        this(context, null);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
    }

    public RotatePan(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context);
    }

    /**
     * 自定义的属性，检查
     */
    private void checkPanState(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.luckpan);
        panNum = array.getInteger(R.styleable.luckpan_panNum, 1);// 默认就是1

        if (360 % panNum != 0) {
            throw new RuntimeException("can't split pan for all icon.");
        }
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the measure specs and always reports a square whose side is the smaller screen
        // dimension minus 38dp on each side.
        int size = Math.min(screenWidth, screeHeight) - DensityUtil.dip2px(context, 38) * 2;
        setMeasuredDimension(size, size);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int width = getWidth() - paddingLeft - paddingRight;
        int height = getHeight() - paddingTop - paddingBottom;
        radius = Math.min(width, height) / 2;

        //圆盘
        RectF rectangle = new RectF(paddingLeft, paddingTop, paddingLeft + width, paddingTop + height);
        int small = 0;
        // Multiples of four start the first sector at InitAngle, while other counts start half a
        // sector earlier; with 6 sectors at InitAngle 60, the first arc runs from 30 to 90
        // degrees.
        if (panNum % 4 == 0) {
            small = InitAngle;
        } else {
            small = InitAngle - diffRadius;
        }

        //圆盘颜色
        for (int i = 0; i < panNum; i++) {
            if (i % 2 == 0) {
                canvas.drawArc(rectangle, small, verPanRadius, true, dPaint);// 绘制阴影圆弧
            } else {

                canvas.drawArc(rectangle, small, verPanRadius, true, sPaint);// 绘制阴影圆弧
            }
            small = small + verPanRadius;
        }

        //圆盘上的文字
        for (int i = 0; i < panNum; i++) {
            // Each label path starts at InitAngle plus an offset. With 8 sectors, diffRadius is 22
            // and 22*3/4 is 16, giving InitAngle+38; with 6 sectors it is InitAngle+30.
            int x_i = 0;

            if (panNum % 4 == 0) {
                //4、8、16个转盘
                x_i = InitAngle + diffRadius + diffRadius * 3 / 4 ;
            } else {
                //6个转盘
                x_i = InitAngle + diffRadius;
            }
            // Labels are read by sector index, so strs needs at least panNum entries. The size
            // passed to drawText is the diameter, radius * 2.
            drawText(x_i, strs[i], radius * 2, textPaint, canvas, rectangle);
            // Over a full pass InitAngle rises by exactly 360, which leaves the wheel's
            // orientation unchanged modulo 360 while the stored value grows with each draw.
            InitAngle += verPanRadius;
        }
    }

    private void drawText(float startAngle, String string, int mRadius, Paint mTextPaint, Canvas canvas, RectF oval) {
        Path path = new Path();
        path.addArc(oval, startAngle, verPanRadius);
        float textWidth = mTextPaint.measureText(string);
        //圆上的文字偏移量
        float hOffset;
        // mRadius is the diameter here, so mRadius*PI/panNum is one sector's arc length and
        // hOffset starts the text half an arc in. For counts not divisible by four, half the text
        // width is subtracted to centre the text on that point.
        if (panNum % 4 == 0) {
            //8个和16个转盘转盘
            hOffset = (float) (mRadius * Math.PI / panNum / 2);
        } else {
            //6个转盘
            hOffset = (float) (mRadius * Math.PI / panNum / 2 - textWidth / 2);
        }
        int vOffset = mRadius / 2 / 6;// 垂直偏移
        canvas.drawTextOnPath(string, path, hOffset, vOffset, mTextPaint);
    }

    /**
     * @param orders 传入的要设置的文字
     */
    public void setStr(String... orders) {
        this.strs = orders;
        invalidate();//刷新
    }

    public void setPanNum(int panNum) {
        this.panNum = panNum;
        // Resets the rotation to one sector width, the same start the constructor uses, and
        // recomputes the sector and half-sector angles.
        InitAngle = 360 / panNum;

        verPanRadius = 360 / panNum;//平均分割角度
        diffRadius = verPanRadius / 2;
        requestLayout();
    }

    /**
     * 转动
     * @param position 指定停止的位置，小于0时随机
     */
    protected void startRotate(int position) {
        int rotateCount = (int) (Math.random() * 12) + 4;
        int angleToStop;//指定位置
        if (position < 0) {//position小于0时，执行随机数
            angleToStop = (int) (Math.random() * 360);
        } else {
            // queryPosition also folds InitAngle into 0 to 359 before the target angle is built
            // from it.
            int compare0 = queryPosition();

            // Example with 6 sectors of 60 degrees and the wheel on index 2: a target of 4 gives
            // 2*60=120, one fewer full turn and 360-120=240 extra degrees, while a target of 1
            // gives 60.
            if (position > compare0) {
                //当前指定位置在中奖的值后，圈数减1
                angleToStop = (position - compare0) * verPanRadius;
                rotateCount--;
                angleToStop = 360 - angleToStop;

            } else if (position < compare0) {
                //当前指定位置在中奖的值前
                angleToStop = (compare0 - position) * verPanRadius;
            } else {
                //当前指定位置与中奖的礼品相同时，无需额外旋转
                angleToStop = 0;
            }
        }

        //旋转的总角度
        int finalRotateAngle = rotateCount * 360 + angleToStop;
        // angleToStop is always below 360 here, so angleToStop / 360 is 0 in integer division and
        // the duration is rotateCount turns of 500 ms each.
        long duration = (rotateCount + angleToStop / 360) * ONE_WHEEL_TIME;
        int minuend = (InitAngle + finalRotateAngle);
        // The end value drops the part of the angle past the last sector boundary and adds half a
        // sector, so the wheel stops mid-sector. For InitAngle 60 and 1560 degrees to turn,
        // minuend is 1620, 1620%360%60 is 0, and the end is 1650.
        ValueAnimator rotateAnimator = ValueAnimator.ofInt(InitAngle, minuend - minuend % 360 % verPanRadius + diffRadius);
        rotateAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        rotateAnimator.setDuration(duration);
        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int newValue = (Integer) animation.getAnimatedValue();
                InitAngle = (newValue % 360 + 360) % 360;
                ViewCompat.postInvalidateOnAnimation(RotatePan.this);
            }
        });
        rotateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The parent is cast to LuckPanLayout here. The start button, the delay and the
                // result callback are touched only when that parent has an end listener.
                if (  ((LuckPanLayout) getParent()).getAnimationEndListener()!=null) {
                    ((LuckPanLayout) getParent()).setStartBtnEnable(true);
                    ((LuckPanLayout) getParent()).setDelayTime(500);
                    ((LuckPanLayout) getParent()).getAnimationEndListener().endAnimation(queryPosition());
                }
            }
        });
        rotateAnimator.start();
    }

    /**
     * 查询出中奖时礼品在轮盘中的index位置
     */
    private int queryPosition() {
        InitAngle = (InitAngle % 360 + 360) % 360;//转换为360以内的数
        // Example with 6 sectors: InitAngle 150 gives raw position 2, which calcumAngle maps to 1;
        // InitAngle 270 gives 4, which maps to 3+(6-4)=5.
        int position = InitAngle / verPanRadius;
        if (panNum == 4) {
            position += 1;//4个的情况时，加1
        }
        return calcumAngle(position);
    }

    /**
     * 360以内的角度转为index运算规则
     *
     * @param initAngle 转换为360以内的角度
     * @return 360以内角度对应index
     */
    private int calcumAngle(int initAngle) {
        // Raw positions up to panNum/2 count down from panNum/2, and higher ones wrap to
        // panNum/2+(panNum-position); with 6 sectors, 0 maps to 3 and 5 maps to 4.
        if (initAngle >= 0 && initAngle <= panNum / 2) {
            return panNum / 2 - initAngle;
        } else {
            return panNum / 2 + (panNum - initAngle);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        clearAnimation();
        // Drops every callback and message still queued on the parent's handler, so none of them
        // runs after the wheel leaves the window.
        if (getParent() instanceof LuckPanLayout) {
            ((LuckPanLayout) getParent()).getHandler().removeCallbacksAndMessages(null);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the gesture detector consumes the event, the grandparent is told not to intercept
        // the rest of the gesture, so touch events keep reaching the wheel.
        if (mDetector.onTouchEvent(event)) {
            getParent().getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return super.onTouchEvent(event);
    }

    private class RotatePanGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return super.onDown(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
            float x = (RotatePan.this.getLeft() + RotatePan.this.getRight()) * .5f;
            float y = (RotatePan.this.getTop() + RotatePan.this.getBottom()) * .5f;
            float scroll = vectorToScalarScroll(dx, dy, e2.getX() - x, e2.getY() - y);
            // The signed drag distance is divided by FLING_VELOCITY_DOWNSCALE, which is 4, and
            // then subtracted from the current angle.
            int newValue = InitAngle - (int) scroll / FLING_VELOCITY_DOWNSCALE;
            setRotate(newValue);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
            float x = (RotatePan.this.getLeft() + RotatePan.this.getRight()) * .5f;
            float y = (RotatePan.this.getTop() + RotatePan.this.getBottom()) * .5f;
            float velocity1 = vectorToScalarScroll(vx, vy, e2.getX() - x, e2.getY() - y);
            scroller.abortAnimation();
            // The angle is carried in the scroller's y coordinate. It starts from InitAngle with a
            // quarter of the signed velocity and no bounds, and computeScroll reads it back frame
            // by frame.
            scroller.fling(0, InitAngle, 0, (int) velocity1 / FLING_VELOCITY_DOWNSCALE, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
            return true;
        }
    }

    public void setRotate(int rotate) {
        // Folds any integer, negative ones included, into 0 to 359: -30 becomes 330 and 725
        // becomes 5.
        rotate = (rotate % 360 + 360) % 360;
        this.InitAngle = rotate;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int newValue = scroller.getCurrY();
            setRotate(newValue);
        }
        super.computeScroll();
    }

    /**
     * 把滑动速度向量转为带方向的标量，方向由相对圆心的位置决定
     */
    private float vectorToScalarScroll(float vx, float vy, float x, float y) {
        // Multiplies the vector's length by the sign of x*vy - y*vx. A point right of centre (x
        // 10, y 0) moving down (vy 5) gives +50, which is clockwise on screen; moving up gives a
        // negative value.
        return (float) Math.sqrt(vx * vx + vy * vy) * Math.signum(-y * vx + x * vy);
    }
}
