package com.zaltevio.drink.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.zaltevio.drink.R;

/**
 * The wheel's frame: a rim with blinking lights around the RotatePan, the pointer at the top and
 * the start button (btn_start) in the middle.
 */
public class LuckPanLayout extends RelativeLayout {
    private static final int LIGHT_COUNT = 16;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RotatePan rotatePan;
    private View startBtn;
    private int delayTime = 500;
    private boolean blink;
    private AnimationEndListener animationEndListener;

    /**
     * Swaps the lights' colours every delayTime ms; RotatePan clears it with the view's handler.
     */
    private final Runnable blinkRunnable = new Runnable() {
        @Override
        public void run() {
            blink = !blink;
            invalidate();
            postDelayed(this, delayTime);
        }
    };

    public LuckPanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        rotatePan = findViewById(R.id.rotate_pan);
        startBtn = findViewById(R.id.btn_start);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(blinkRunnable, delayTime);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        float lightRadius = radius / 24;
        paint.setColor(Color.parseColor("#E53935"));
        canvas.drawCircle(cx, cy, radius, paint);
        for (int i = 0; i < LIGHT_COUNT; i++) {
            double angle = Math.PI * 2 * i / LIGHT_COUNT;
            paint.setColor((i % 2 == 0) == blink ? Color.YELLOW : Color.WHITE);
            canvas.drawCircle(cx + (float) ((radius - lightRadius * 2) * Math.cos(angle)),
                    cy + (float) ((radius - lightRadius * 2) * Math.sin(angle)), lightRadius, paint);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The pointer at the top marks the landed sector.
        float cx = getWidth() / 2f;
        float size = Math.min(getWidth(), getHeight()) / 12f;
        Path pointer = new Path();
        pointer.moveTo(cx - size / 2, 0);
        pointer.lineTo(cx + size / 2, 0);
        pointer.lineTo(cx, size * 1.5f);
        pointer.close();
        paint.setColor(Color.parseColor("#FFD600"));
        canvas.drawPath(pointer, paint);
    }

    /**
     * @param position where to stop, below 0 for a random stop
     * @param delay    the lights' blink delay while the wheel turns
     */
    public void rotate(int position, int delay) {
        setStartBtnEnable(false);
        setDelayTime(delay);
        rotatePan.startRotate(position);
    }

    public void setStartBtnEnable(boolean enable) {
        startBtn.setEnabled(enable);
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setAnimationEndListener(AnimationEndListener listener) {
        animationEndListener = listener;
    }

    public AnimationEndListener getAnimationEndListener() {
        return animationEndListener;
    }

    public interface AnimationEndListener {
        void endAnimation(int position);
    }
}
