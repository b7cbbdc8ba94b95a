/*
 * Draws a circle with a wavy water level inside it and the fill as a whole percentage in the
 * middle. setProgress and setFillPercent clamp the value and step the wave, while advanceWave
 * alone only moves the wave, so repeated calls animate it. onDraw clips a sine-edged shape to the
 * circle so only the part inside shows.
 */
package com.bellerel.mk.second.homepage.view.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 水球: 圆内的水位显示已用空间的比例, 水面起伏
 */
public class WaveView extends View {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final Path clipPath = new Path();
    private float fillPercent;
    private float phase;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(Color.parseColor("#E3F2FD"));
        wavePaint.setColor(Color.parseColor("#42A5F5"));
        textPaint.setColor(Color.parseColor("#0D47A1"));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * @param progress 0到100, 超出的按边界算
     */
    public void setProgress(int progress) {
        // 150 becomes 100 and then 1.0; -5 becomes 0.
        setFillPercent(Math.max(0, Math.min(100, progress)) / 100f);
    }

    public void setFillPercent(float percent) {
        // Clamped to 0..1 so the water line stays within the circle's height.
        fillPercent = Math.max(0f, Math.min(1f, percent));
        advanceWave();
    }

    /**
     * 水面前进一步并重绘
     */
    public void advanceWave() {
        // phase offsets the sine in onDraw, so each half-radian step moves the crest by size/(4π)
        // pixels, about 8 px at a 100 px size.
        phase += 0.5f;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height always follows the width, so the view is square whatever height the layout
        // asks for.
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle uses the smaller side, sits at the top and is centered horizontally.
        float size = Math.min(getWidth(), getHeight());
        float radius = size / 2f;
        canvas.drawCircle(getWidth() / 2f, radius, radius, circlePaint);
        clipPath.reset();
        clipPath.addCircle(getWidth() / 2f, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        // The level is measured from the top: 25% filled on a 200 px view puts the water line at
        // y=150.
        float level = size * (1 - fillPercent);
        wavePath.reset();
        wavePath.moveTo(0, size);
        // Samples every 4 px across the full width; the amplitude is 3% of size, 6 px at 200 px,
        // and one wave spans size pixels.
        for (int x = 0; x <= getWidth(); x += 4) {
            wavePath.lineTo(x, level + (float) Math.sin(x / size * 2 * Math.PI + phase) * size * 0.03f);
        }
        // Running down to the bottom and closing the path fills the water body under the wave
        // line.
        wavePath.lineTo(getWidth(), size);
        wavePath.close();
        canvas.drawPath(wavePath, wavePaint);
        // Restoring drops the clip, so the text is drawn unclipped.
        canvas.restore();
        textPaint.setTextSize(size / 6f);
        // The text is size/6 tall and its baseline sits size/18 below the center to roughly center
        // it vertically.
        canvas.drawText(Math.round(fillPercent * 100) + "%", getWidth() / 2f, radius + size / 18f, textPaint);
    }
}
