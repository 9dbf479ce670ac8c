/*
 * Builds the RecyclerView item animator: SlideInUpDelayedAnimator with a 1.2-factor decelerate
 * interpolator and 600 ms add animations.
 */
package animator;

import android.support.v7.widget.RecyclerView;
import android.view.animation.DecelerateInterpolator;

public class ItemAnimatorFactory {
    public static RecyclerView.ItemAnimator slidein() {
        SlideInUpDelayedAnimator animator = new SlideInUpDelayedAnimator(new DecelerateInterpolator(1.2f));
        animator.setAddDuration(600);
        return animator;
    }
}
