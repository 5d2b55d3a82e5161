/*
 * Animator listener that alternates the device search screen between two looks at the end of each
 * animation run. It swaps the ivBg and ivAnime drawables and flips the activity's searching flag.
 * It then restarts the activity's animator set so the cycle continues.
 */
package app.home.listener;

import android.animation.Animator;
import android.animation.AnimatorSet;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.module.home.activity.DevicesSearchActivity;

public class DevicesSearchAnimListener implements Animator.AnimatorListener {

    public final DevicesSearchActivity activity;

    public DevicesSearchAnimListener(DevicesSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The flag is flipped on every end, so successive runs alternate the two drawable
        // pairings.
        if (activity.searching) {
            activity.searching = false;
            activity.ivBg.setBackgroundResource(R.drawable.ic_search_bg);
            activity.ivAnime.setBackgroundResource(R.drawable.ic_search_anim);
        } else {
            activity.searching = true;
            activity.ivBg.setBackgroundResource(R.drawable.ic_search_anim);
            activity.ivAnime.setBackgroundResource(R.drawable.ic_search_bg);
        }
        AnimatorSet animatorSet = activity.animatorSet;
        // When the activity's set is null, no restart happens and the cycle stops after this swap.
        if (animatorSet != null) {
            animatorSet.start();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }


}
