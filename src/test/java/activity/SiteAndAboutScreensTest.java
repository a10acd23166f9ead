/*
 * Starts the about, about-us, site and good-sites screens under Robolectric and checks what each
 * shows or hands to the system. The checks cover text read from the about rows of G.dataBase, a
 * backdrop picture that arrives after some looper time, a page loaded with JavaScript on, and one
 * ACTION_VIEW intent per good-site row.
 */
package activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmezo.app.bahaeyat.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SiteAndAboutScreensTest {

    @Before
    public void notTheFirstEntry() {
        // Runs before every test, so each screen starts with this value whatever an earlier test
        // left in G.
        G.isFirstEnter = 1;
    }

    @Test
    public void aboutBelmezoShowsTheFirstRowOverItsBackdrop() throws Exception {
        ActivityAboutBelmezo screen = ScreenHelper.start(ActivityAboutBelmezo.class);
        assertTrue(text(screen.findViewById(R.id.txtBody)).startsWith("Belmezo makes small apps"));
        // Gives the backdrop's background load two seconds, twenty looper steps, to post its
        // picture back before it is checked.
        ScreenHelper.idle(2000);
        assertNotNull(((ImageView) screen.findViewById(R.id.backdrop)).getDrawable());
    }

    @Test
    public void aboutUsShowsTheSecondRow() {
        ActivityAboutUs screen = ScreenHelper.start(ActivityAboutUs.class);
        assertTrue(text(screen.findViewById(R.id.txtAboutUs)).startsWith("We are the team"));
    }

    @Test
    public void aMissingAboutRowLeavesTheTextEmpty() {
        // Deletes the about row with id 1 before the screen starts, so its body text view is
        // expected to hold an empty string.
        G.dataBase.delete("about", "id = ?", new String[]{"1"});
        assertEquals("", text(ScreenHelper.start(ActivityAboutBelmezo.class).findViewById(R.id.txtBody)));
    }

    @Test
    public void moreLoadsTheSearchPageWithJavaScript() {
        WebView web = (WebView) ScreenHelper.start(ActivityShowSite.class).findViewById(R.id.webViewShowSite);
        // Only the start of the address is checked, so any query after ?s= passes.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://rahyafte.com/?s="));
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void goodSitesOpensEachRowsOwnAddress() throws Exception {
        ActivityGoodSites screen = ScreenHelper.start(ActivityGoodSites.class);
        // The screen shows a snackbar as it starts; its text must equal the click_to_open string.
        assertEquals(screen.getString(R.string.click_to_open), ScreenHelper.snackbarText(screen));
        int[] rows = {R.id.layoutRahyafteSite, R.id.layoutBelmezoSite, R.id.layoutBahaTrueChannal,
                R.id.layoutNaghdBaha, R.id.layoutBahaTrueSite, R.id.layoutBahaiatSite,
                R.id.layoutBahaeyatJaalBozorg, R.id.layoutPezhoheshDarBahaeyat, R.id.layoutBahaismInIran,
                R.id.layoutJameBahaeyat, R.id.layoutBankVideo, R.id.layoutNaghTakhasosiBahaeyat,
                R.id.layoutBarresiBahaeyat};
        // Paired with rows by index, so both arrays need the same length and order; an address may
        // repeat, as two rows open the same channel.
        String[] addresses = {"http://rahyafte.com/", "http://maker-site.example/",
                "https://telegram.me/joinchat/INVITE_HASH_1", "https://telegram.me/naghdbahaiat",
                "http://www.baharoom.ir/", "http://bahaiat.com/", "http://telegram.me/example_channel",
                "https://telegram.me/joinchat/INVITE_HASH_2", "http://bahaismiran.com/", "http://bahaei19.ir/",
                "http://video-blog.example/", "https://telegram.me/naghdbahaiat", "https://telegram.me/bahaee"};
        for (int i = 0; i < rows.length; i++) {
            screen.findViewById(rows[i]).performClick();
            // Takes the intent off Robolectric's queue, so each click is checked against its own
            // intent; a click that starts nothing gives null and the next line throws.
            Intent opened = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            // Uri values compare by their string form, so the address must match exactly, trailing
            // slash included.
            assertEquals(Uri.parse(addresses[i]), opened.getData());
        }
    }

    /**
     * Casts unchecked; a view id missing from the layout gives null and a NullPointerException
     * here.
     */
    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }
}
