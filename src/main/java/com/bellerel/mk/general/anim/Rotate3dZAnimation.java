/*
 * Spins a view one full turn in its own plane over 1.5 s, slowing toward the end, about the view's
 * center.
 */
package com.bellerel.mk.general.anim;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

/**
 * Z轴旋转动画
 */
public class Rotate3dZAnimation extends Animation {
    int centerX;
    int centerY;
    Camera camera = new Camera();

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The pivot is half the view's size, so a 200×200 view spins about (100, 100).
        centerX = width / 2;
        centerY = height / 2;
        setDuration(1500);
        setInterpolator(new DecelerateInterpolator());
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix matrix = t.getMatrix();
        camera.save();
        // The angle grows with interpolated time, so 0.25 gives 90°; save and restore keep frames
        // from adding up.
        camera.rotateZ(360.0F * interpolatedTime);
        camera.getMatrix(matrix);
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
        camera.restore();
    }
}
