/*
 * Plays a frame-by-frame icon animation as the background of the ImageView tagged "icon", then
 * replays it a configurable number of times. Each call to initDrawableAnimation resolves every
 * name to a drawable through WeightedCategorySelector, plays the frames once, and starts a Timer
 * for the total play time. When the timer fires, it increments the shared cycleCount and re-enters
 * initDrawableAnimation on the UI thread while cycleCount is below getAnimationCount, so the
 * cycles run one after another.
 */
package com.zenrivio.admediation.views.animations;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zenrivio.admediation.NativeAd;
import com.zenrivio.admediation.data.ContextLocator;
import com.zenrivio.admediation.strategies.selection.discover.WeightedCategorySelector;
import com.zenrivio.android.concurrent.UIThreadHandler;
import com.zenrivio.android.configurations.core.ConfigurationCoreBootstrapper;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class FrameByFrameDrawableAnimation {
    private final int initialFrameCount = 10;
    private final int fallbackDuration = 80;
    /**
     * The first play counts as cycle 1, and the count is never reset. An instance therefore plays
     * at most getAnimationCount cycles in total, and with the default of 3 the timer restarts the
     * animation twice.
     */
    private int cycleCount = 1;
    private Context context;
    private int totalDuration;
    private WeightedCategorySelector categorySelector;

    public FrameByFrameDrawableAnimation(Context context) {
        this.context = context;
        categorySelector = new WeightedCategorySelector(new ContextLocator(context));
    }

    public void initDrawableAnimation(final NativeAd ad, final View view, final ArrayList<String> iconAnimationList) {
        AnimationDrawable objectDrawableAnimation = new AnimationDrawable();
        // All frames share a fixed budget of 10 * 80 = 800 ms. Four frames get 200 ms each, and
        // three frames get 266 ms each (integer division, 798 ms in total).
        final int perFrameDuration = getDrawableAnimationDuration(iconAnimationList.size());
        for (int i = 0; i < iconAnimationList.size(); i++) {
            Drawable drawable = categorySelector.getIconDrawable(context, ad, iconAnimationList.get(i));
            objectDrawableAnimation.addFrame(drawable, perFrameDuration);
        }
        // This must be set before scheduleLoop, which uses it as the timer delay so the next cycle
        // starts after this one ends.
        totalDuration= perFrameDuration*iconAnimationList.size();
        // False for repeat mode, true for single-shot mode.
        objectDrawableAnimation.setOneShot(true);
        ImageView objectImageView = (ImageView) view.findViewWithTag("icon");
        objectImageView.setBackgroundDrawable(objectDrawableAnimation);
        objectDrawableAnimation.start();
        scheduleLoop(ad,view,iconAnimationList);

    }

    public int getDrawableAnimationDuration(int frameCount)
    {
        try
        {
            // An empty list divides by zero, and the caught ArithmeticException yields 80 ms. With
            // no frames, totalDuration is still 0.
            return((initialFrameCount*fallbackDuration)/frameCount);
        }
        catch (ArithmeticException e)
        {
            return(fallbackDuration);
        }
    }

    private void scheduleLoop(final NativeAd ad, final View view, final ArrayList<String> list){
        // The task runs on the Timer's background thread, so the restart is posted to the UI
        // thread before any view is touched.
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (cycleCount<getAnimationCount()) {
                    cycleCount++;
                    UIThreadHandler.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            initDrawableAnimation(ad, view,list);
                        }
                    });
                }
            }
        };
        timer.schedule(task, totalDuration);

    }

    public int getAnimationCount(){
        String animationCount=ConfigurationCoreBootstrapper.getMcafeeConfigurationManager().getString("icon_animation_count");
        // A missing or empty value gives 3, and a non-numeric value throws NumberFormatException
        // on the timer thread.
        if(TextUtils.isEmpty(animationCount)) return 3;
        return Integer.parseInt(animationCount);
    }
}
