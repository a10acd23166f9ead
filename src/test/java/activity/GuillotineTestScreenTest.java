/*
 * Starts ActivityGuillotineTest through an explicit intent and idles for two seconds. It then
 * checks that the backdrop image was set, that a hamburger click opens the menu and that a click
 * on txt1 closes it.
 */
package activity;

import android.content.Intent;
import android.widget.ImageView;

import com.belmezo.app.bahaeyat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GuillotineTestScreenTest {

    @Test
    public void itsMenuOpensFromTheHamburgerAndClosesFromTxt1() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityGuillotineTest.class);
        ActivityGuillotineTest screen = Robolectric.buildActivity(ActivityGuillotineTest.class, intent).setup().get();
        ScreenHelper.idle(2000);
        assertNotNull(((ImageView) screen.findViewById(R.id.backdrop)).getDrawable());

        screen.findViewById(R.id.content_hamburger).performClick();
        // isOpen changes as soon as the click runs, so no idling is needed between the two clicks.
        assertTrue(screen.menuControler.isOpen());
        screen.findViewById(R.id.txt1).performClick();
        assertFalse(screen.menuControler.isOpen());
    }
}
