package com.pelrivik.android.base.coustom.view.recycler;

import android.content.Context;
import android.view.animation.Animation;
import android.widget.FrameLayout;

/**
 * Frame that holds a header or footer view of an HFRecyclerAdapter. With setCanAniamte(false) it
 * takes no animation, so the list's layout animation passes it by.
 */
public class HFFrameLayout extends FrameLayout {
    private boolean canAnimate = true;

    public HFFrameLayout(Context context) {
        super(context);
    }

    public void setCanAniamte(boolean canAnimate) {
        this.canAnimate = canAnimate;
    }

    @Override
    public void setAnimation(Animation animation) {
        super.setAnimation(canAnimate ? animation : null);
    }

    @Override
    public void startAnimation(Animation animation) {
        if (canAnimate) {
            super.startAnimation(animation);
        }
    }
}
