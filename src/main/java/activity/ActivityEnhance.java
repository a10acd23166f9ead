/*
 * Every resume, including the first after onCreate, stores the screen in G.currentActivity, so the
 * last screen resumed is the one recorded; the status bar height comes from the platform's own
 * dimen resource.
 */
package activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of every screen: keeps G.currentActivity pointing at the screen in front.
 */
public class ActivityEnhance extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        G.currentActivity = this;
    }

    /**
     * Returns the system's status bar height in pixels.
     */
    public int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return getResources().getDimensionPixelSize(resourceId);
    }
}
