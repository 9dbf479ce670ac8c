/*
 * Changes only the add animation. animateAdd sets the start offset and alpha, dispatches the
 * start, runs the view's own property animator and dispatches the finish from its end listener.
 * endAnimation cancels that animator first, so the listener still runs.
 */
package animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * 新加的行从下方滑入并淡入，后面的行依次晚一点开始；其余动画同 DefaultItemAnimator
 */
public class SlideInUpDelayedAnimator extends DefaultItemAnimator {
    private final Interpolator mInterpolator;

    public SlideInUpDelayedAnimator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        view.animate().cancel();
        // Before layout the height is 0, so a tenth of the screen height is used instead; on a
        // 1920 px tall screen that is 192 px.
        view.setTranslationY(view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels / 10f);
        view.setAlpha(0);
        dispatchAddStarting(holder);
        // The delay is the layout position times an eighth of the add duration. With a 120 ms
        // duration, row 4 waits 60 ms; a position of -1 is clamped to 0.
        view.animate()
                .translationY(0)
                .alpha(1)
                .setDuration(getAddDuration())
                .setInterpolator(mInterpolator)
                .setStartDelay(Math.max(0, holder.getLayoutPosition()) * getAddDuration() / 8)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The view's property animator is shared with other animations, so its
                        // listener and delay are cleared before anything else reuses it.
                        view.animate().setListener(null).setStartDelay(0);
                        view.setTranslationY(0);
                        view.setAlpha(1);
                        dispatchAddFinished(holder);
                    }
                })
                .start();
        // 动画已经开始，不用等 runPendingAnimations
        return false;
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {
        item.itemView.animate().cancel();
        super.endAnimation(item);
    }
}
