/*
 * Fixes the view's layout height, then returns, unstarted, a linear endless upward slide of one
 * wave-image height every 1.5 s.
 */
package com.zenrivio.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * The moving background of the scanning shield: the wave image strip slides up by one image
 * height, over and over.
 */
public class ScanAnimation {

    public Animation getBgMoveAnimation(int animatedViewHeight, int waveImageHeight, View view) {
        // A missing LayoutParams or a height of 0 or less leaves the view's height as it is.
        if (view.getLayoutParams() != null && animatedViewHeight > 0) {
            view.getLayoutParams().height = animatedViewHeight;
        }
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -waveImageHeight);
        animation.setDuration(1500);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        return animation;
    }
}
