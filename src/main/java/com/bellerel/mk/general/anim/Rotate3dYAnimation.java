/*
 * Spins a view one full turn about its vertical axis over 1.5 s, slowing toward the end, by
 * building a camera-projected matrix for each frame around the view's center.
 */
package com.bellerel.mk.general.anim;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

/**
 * Y轴旋转动画
 */
public class Rotate3dYAnimation extends Animation {
    int centerX;
    int centerY;
    Camera camera = new Camera();

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The pivot is the view's own center, so a 300×200 view turns about (150, 100); integer
        // division drops the half pixel of odd sizes.
        centerX = width / 2;
        centerY = height / 2;
        setDuration(1500);
        setInterpolator(new DecelerateInterpolator());
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix matrix = t.getMatrix();
        // save and restore keep each frame's rotation from adding onto the previous frame's, so
        // the angle depends only on the time: at 0.5 it is 180°.
        camera.save();
        camera.rotateY(360.0F * interpolatedTime);
        camera.getMatrix(matrix);
        // The matrix moves the center to the origin before the projection and back after it, so
        // the turn happens about the center and not the top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
        camera.restore();
    }
}
