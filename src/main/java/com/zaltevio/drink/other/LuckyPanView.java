/*
 * Registers itself as its surface's callback and paints once, when the surface is created: a white
 * background, then six sectors filling the view's bounds. Size changes and destruction do nothing,
 * so the wheel is not redrawn after a resize.
 */
package com.zaltevio.drink.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * A wheel of six sectors drawn on a surface.
 */
public class LuckyPanView extends SurfaceView implements SurfaceHolder.Callback {
    private static final int[] COLORS = {Color.parseColor("#FFC300"), Color.parseColor("#F17E01")};

    public LuckyPanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Canvas canvas = holder.lockCanvas();
        if (canvas == null) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        RectF range = new RectF(0, 0, getWidth(), getHeight());
        canvas.drawColor(Color.WHITE);
        for (int i = 0; i < 6; i++) {
            paint.setColor(COLORS[i % 2]);
            // Angles are degrees clockwise from the positive x axis; sector i spans i*60 to
            // i*60+60, e.g. i=2 covers 120 to 180, and COLORS[i % 2] alternates the two shades.
            canvas.drawArc(range, i * 60, 60, true, paint);
        }
        holder.unlockCanvasAndPost(canvas);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
