/*
 * The builder carries the views and options. The constructor sets the starting state and wires the
 * opening view's clicks to open and the closing view's clicks to close. Both go through swing,
 * which cancels any swing still running and rotates the menu view from its current angle. A quick
 * open followed by a close therefore reverses from wherever the menu happens to be. The open flag
 * changes as soon as open or close is called, before the animation ends, and isOpen reports that
 * flag.
 */
package guillotine.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Drives the slide-down menu: opening swings the menu view down into place about the corner where
 * its hamburger sits, closing swings it back up out of sight. The action bar view follows with a
 * short swing of its own.
 */
public class GuillotineAnimation {

    /**
     * -90 degrees turns the menu up out of the way about the pivot; 0 is its resting angle.
     */
    private static final float CLOSED_ROTATION = -90f;
    private static final float ACTION_BAR_SWING = 10f;
    private static final long DURATION = 600;

    private final View guillotineView;
    private final View closingView;
    private final View actionBarView;
    private final long startDelay;
    private boolean open;
    private ObjectAnimator running;

    public GuillotineAnimation(GuillotineBuilder builder) {
        guillotineView = builder.guillotineView;
        closingView = builder.closingView;
        actionBarView = builder.actionBarView;
        startDelay = builder.startDelay;
        // When closed on start, open is false and the view starts turned and invisible; otherwise
        // the view stays as laid out and counts as open.
        open = !builder.closedOnStart;
        if (builder.closedOnStart) {
            guillotineView.setRotation(CLOSED_ROTATION);
            guillotineView.setVisibility(View.INVISIBLE);
        }
        builder.openingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open();
            }
        });
        closingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    public void open() {
        open = true;
        guillotineView.setVisibility(View.VISIBLE);
        ObjectAnimator menuSwing = swing(0f);
        // Only opening waits for startDelay; close starts its swing at once.
        menuSwing.setStartDelay(startDelay);
        menuSwing.start();
        // The action bar view gives a short swing of its own as the menu lands.
        ObjectAnimator actionBarSwing = ObjectAnimator.ofFloat(actionBarView, "rotation", 0f, ACTION_BAR_SWING, 0f);
        actionBarSwing.setDuration(DURATION / 2);
        // It begins at startDelay + 600 ms, just as the menu swing ends, and lasts 300 ms, half as
        // long.
        actionBarSwing.setStartDelay(startDelay + DURATION);
        actionBarSwing.start();
    }

    public void close() {
        open = false;
        ObjectAnimator menuSwing = swing(CLOSED_ROTATION);
        // A cancelled animator still calls onAnimationEnd, so an open during this swing would
        // otherwise have its menu hidden; the listener hides the view only if it is still meant to
        // be closed.
        menuSwing.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Out of sight, the menu takes no touches.
                if (!open) {
                    guillotineView.setVisibility(View.INVISIBLE);
                }
            }
        });
        menuSwing.start();
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * Makes the next, not yet started, swing of the menu view to the given angle about the centre
     * of its hamburger, in place of the one that runs.
     */
    private ObjectAnimator swing(float rotation) {
        if (running != null) {
            running.cancel();
        }
        // The pivot is the centre of the closing view, taken from its position in its parent and
        // read anew on each swing so that it follows the latest layout.
        guillotineView.setPivotX(closingView.getLeft() + closingView.getWidth() / 2f);
        guillotineView.setPivotY(closingView.getTop() + closingView.getHeight() / 2f);
        // Only the end angle is given, so the swing starts from the current rotation, which lets a
        // reversal begin part way.
        running = ObjectAnimator.ofFloat(guillotineView, "rotation", rotation);
        running.setDuration(DURATION);
        return running;
    }

    /**
     * startDelay is 0 and closedOnStart is false unless they are set.
     */
    public static class GuillotineBuilder {
        private final View guillotineView;
        private final View closingView;
        private final View openingView;
        private View actionBarView;
        private long startDelay;
        private boolean closedOnStart;

        public GuillotineBuilder(View guillotineView, View closingView, View openingView) {
            this.guillotineView = guillotineView;
            this.closingView = closingView;
            this.openingView = openingView;
        }

        public GuillotineBuilder setStartDelay(long startDelay) {
            this.startDelay = startDelay;
            return this;
        }

        public GuillotineBuilder setActionBarViewForAnimation(View actionBarView) {
            this.actionBarView = actionBarView;
            return this;
        }

        public GuillotineBuilder setClosedOnStart(boolean closedOnStart) {
            this.closedOnStart = closedOnStart;
            return this;
        }
    }
}
