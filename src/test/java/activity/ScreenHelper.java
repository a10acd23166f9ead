/*
 * Gives the screen tests three shared steps: building an activity through its whole start-up,
 * running the main looper in 100 ms slices, and reading the snackbar's text after a short run.
 * Tests call start first; idle and snackbarText then act only on the looper and the views of the
 * started screen.
 */
package activity;

import android.app.Activity;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the screen tests share: starting a screen, letting time pass, reading the snackbar.
 */
final class ScreenHelper {

    private ScreenHelper() {
    }

    static <T extends Activity> T start(Class<T> screen) {
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its views exist when the test reads them.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Runs the main looper for about the given time in short steps, with a short real sleep
     * between them, so that work done on other threads (Glide, the picture list) can post back.
     */
    static void idle(long millis) throws InterruptedException {
        // Time passes in whole 100 ms steps, so 0 runs no step and 150 runs two (passed 0, then
        // 100, stopping at 200), 200 ms of looper time.
        for (long passed = 0; passed < millis; passed += 100) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    static String snackbarText(Activity activity) throws InterruptedException {
        // Lets posted work run first, so a snackbar shown from a post is in place before the
        // lookup.
        idle(100);
        TextView text = (TextView) activity.findViewById(android.support.design.R.id.snackbar_text);
        // Gives null when no snackbar view is found, so a test can tell a missing snackbar from an
        // empty one.
        return text == null ? null : text.getText().toString();
    }
}
