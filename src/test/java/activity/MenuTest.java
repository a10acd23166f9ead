/*
 * Checks the menu shared by the app's screens. The three arrays run in step, with entry i, label i
 * and screen i belonging together. One loop can therefore start each screen, check that its own
 * label is yellow and that its own entry only shows a snackbar. It also checks that every other
 * entry starts the matching screen and finishes the current one. Other tests cover the open and
 * close swings, the back key, and that only the first entry opens the pictures screen's menu by
 * itself.
 */
package activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.belmezo.app.bahaeyat.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /** The menu's entries, in the order of SCREENS. */
    private static final int[] ENTRIES = {R.id.layoutPicShow, R.id.layoutBooks, R.id.layoutMore,
            R.id.layoutAboutBelmezo, R.id.layoutAboutUs, R.id.layoutGoodSite};
    private static final int[] LABELS = {R.id.txtPicShow, R.id.txtBooks, R.id.txtMore,
            R.id.txtAboutBelmezo, R.id.txtAboutUs, R.id.txtGoodSite};
    private static final List<Class<? extends Activity>> SCREENS = Arrays.asList(ActivityPicShow.class,
            ActivityBooksList.class, ActivityShowSite.class, ActivityAboutBelmezo.class,
            ActivityAboutUs.class, ActivityGoodSites.class);

    @Before
    public void notTheFirstEntry() {
        // Set to 1 before each test so the pictures screen does not open its menu by itself; the
        // last test sets 0 to check that case.
        G.isFirstEnter = 1;
    }

    @Test
    public void theHamburgersOpenAndCloseTheMenu() throws Exception {
        ActivityBooksList screen = ScreenHelper.start(ActivityBooksList.class);
        // The menu view has no id of its own in use here, so it is reached as the parent of one of
        // its entries.
        View menu = (View) screen.findViewById(R.id.layoutBooks).getParent();
        assertFalse(screen.menuControler.isOpen());
        // The screen starts its menu closed, so the menu is already invisible before any swing.
        assertEquals(View.INVISIBLE, menu.getVisibility());

        screen.findViewById(R.id.content_hamburger).performClick();
        assertTrue(screen.menuControler.isOpen());
        // 1500 ms covers the 600 ms menu swing and the 300 ms action bar swing that follows it.
        ScreenHelper.idle(1500);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(0f, menu.getRotation(), 0f);

        // guillotine_hamburger inside the menu is the closing view.
        menu.findViewById(R.id.guillotine_hamburger).performClick();
        assertFalse(screen.menuControler.isOpen());
        ScreenHelper.idle(1000);
        // -90 degrees together with invisible shows that the close swing ended while the menu was
        // still meant to be closed, so its end listener hid the menu.
        assertEquals(-90f, menu.getRotation(), 0f);
        assertEquals(View.INVISIBLE, menu.getVisibility());
    }

    @Test
    public void eachEntryOpensItsScreenAndTheCurrentOneOnlySaysSo() throws Exception {
        for (int current = 0; current < SCREENS.size(); current++) {
            Activity screen = ScreenHelper.start(SCREENS.get(current));
            ShadowActivity shadow = shadowOf(screen);
            View menu = (View) screen.findViewById(ENTRIES[0]).getParent();
            assertEquals(screen.getResources().getColor(R.color.yellow),
                    ((TextView) menu.findViewById(LABELS[current])).getCurrentTextColor());

            // A click on the screen's own entry starts nothing and does not finish the screen; it
            // only reports in a snackbar.
            menu.findViewById(ENTRIES[current]).performClick();
            assertNull(shadow.getNextStartedActivity());
            assertFalse(screen.isFinishing());
            assertEquals(screen.getString(R.string.in_activity), ScreenHelper.snackbarText(screen));

            for (int other = 0; other < SCREENS.size(); other++) {
                if (other != current) {
                    // Each other entry must start its own screen; finishing is checked only after
                    // all entries have been tried, because once isFinishing turns true it stays
                    // true.
                    menu.findViewById(ENTRIES[other]).performClick();
                    assertEquals(SCREENS.get(other).getName(),
                            shadow.getNextStartedActivity().getComponent().getClassName());
                }
            }
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void backOpensTheClosedMenuAndLeavesFromTheOpenOne() {
        ActivityAboutUs screen = ScreenHelper.start(ActivityAboutUs.class);
        // With the menu closed, back opens it instead of leaving; with the menu open, back
        // finishes the screen.
        screen.onBackPressed();
        assertTrue(screen.menuControler.isOpen());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void thePicturesScreenOpensTheMenuByItselfOnTheFirstEntryOnly() {
        G.isFirstEnter = 0;
        // The first start sees 0 and opens the menu; the second sees the flag the first start
        // changed and leaves the menu closed.
        assertTrue(ScreenHelper.start(ActivityPicShow.class).menuControler.isOpen());
        assertFalse(ScreenHelper.start(ActivityPicShow.class).menuControler.isOpen());
    }
}
