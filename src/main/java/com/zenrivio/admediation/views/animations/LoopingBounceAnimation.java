/*
 * Bounces the ImageView tagged "icon" through a small state machine driven by its own
 * animation-end callbacks. initAnimation sets the drawable and posts a zero-length rest animation.
 * When each animation ends, orchestrateNextAction reads the state that just finished. After rest
 * or fall, it posts rise with a 1000 ms delay, and after rise it posts fall immediately.
 * initAnimation must run first because every animation method uses iconView.
 */
package com.zenrivio.admediation.views.animations;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.zenrivio.admediation.NativeAd;
import com.zenrivio.admediation.data.ContextLocator;
import com.zenrivio.admediation.strategies.selection.discover.WeightedCategorySelector;

public class LoopingBounceAnimation implements Animation.AnimationListener {

    private ImageView iconView;
    /**
     * Decrementing moves -1 away from 0, so without setLoopCount the bounce keeps repeating.
     */
    private int      loopCount = -1;
    /**
     * This is set inside the posted runnable just before each animation starts, so onAnimationEnd
     * sees the state of the animation that ended.
     */
    private String   state      = "rest";
    private Context context;
    private WeightedCategorySelector categorySelector;

    public LoopingBounceAnimation(Context context)
    {
        this.context = context;
        createWeightedCategorySelectorObject(context);
    }

    /**
     * The selector is created only on first use. The constructor calls this method, so later calls
     * reuse the same instance.
     */
    public WeightedCategorySelector createWeightedCategorySelectorObject(Context context){

        if(categorySelector==null){
            categorySelector = new WeightedCategorySelector(new ContextLocator(context));
        }

        return categorySelector;
    }

    public void setLoopCount(int count)     {   loopCount = count;                              }

    public View getViewFromTag(String tag, View view){
        return view.findViewWithTag(tag);
    }

    public void initAnimation(NativeAd ad, View view, String name)
    {
        iconView=(ImageView)getViewFromTag("icon",view);
        Drawable drawable = createWeightedCategorySelectorObject(context).getIconDrawable(context, ad, name);
        iconView.setBackgroundDrawable(drawable);
        scheduleAction("rest", 0);
    }




    public void orchestrateNextAction()
    {
        // This is checked before any transition. After setLoopCount(2), the sequence is rest,
        // rise, fall (count 1), rise, fall (count 0), then nothing, which gives two bounces. A
        // count of 0 set before initAnimation leaves only the rest animation.
        if (loopCount == 0)
        {
            return;
        }

        switch (state)
        {
            case "rest":
                scheduleAction("rise", 1000);
                break;
            case "fall":
                scheduleAction("rise", 1000);
                break;
            case "rise":
                scheduleAction("fall", 0);
                // The count is decremented as the fall is scheduled, so the fall that ends a
                // bounce still plays when it reaches 0.
                loopCount--;
                break;
        }
    }

    public void scheduleAction(final String action, long delay)
    {
        Runnable task = new Runnable()
        {
            @Override
            public void run()
            {
                switch (action)
                {
                    case "rest":
                        state = "rest";
                        initRestAnimation();
                        break;
                    case "fall":
                        state = "fall";
                        initFallAnimation();
                        break;
                    case "rise":
                        state = "rise";
                        initRiseAnimation();
                        break;
                }
            }
        };

        // Posting, even with a delay of 0, runs the step on the main thread after the current
        // callback returns rather than inside it.
        new Handler(Looper.getMainLooper()).postDelayed(task, delay);
    }

    public void initFallAnimation()
    {
        iconView.clearAnimation();

        // Moves the icon from half the parent's height above its resting spot back down over 1000
        // ms with a bounce. Fill-after keeps it where it lands.
        TranslateAnimation ta = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, -0.5f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
        ta.setDuration(1000);
        ta.setFillAfter(true);
        ta.setInterpolator(new BounceInterpolator());
        ta.setAnimationListener(this);

        iconView.startAnimation(ta);
    }

    public void initRiseAnimation()
    {
        iconView.clearAnimation();

        // Lifts the icon half the parent's height in 250 ms. Fill-after holds it up until the fall
        // starts.
        TranslateAnimation ta = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, -0.5f);
        ta.setDuration(250);
        ta.setFillAfter(true);
        ta.setInterpolator(new DecelerateInterpolator());
        ta.setAnimationListener(this);

        iconView.startAnimation(ta);
    }

    private void initRestAnimation(){

        iconView.clearAnimation();

        TranslateAnimation ta = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);

        // This zero-length, zero-offset translation only resets the position and fires
        // onAnimationEnd to start the cycle.
        ta.setDuration(0);
        ta.setFillAfter(true);
        ta.setAnimationListener(this);

        iconView.startAnimation(ta);
    }

    @Override
    public void onAnimationStart(Animation animation){

    }

    @Override
    public void onAnimationEnd(Animation animation)    {

        orchestrateNextAction();

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
