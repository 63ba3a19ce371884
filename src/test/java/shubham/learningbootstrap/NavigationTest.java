/*
 * Checks navigation by clicking views under Robolectric and inspecting the intents that the
 * activity tried to start, without launching the targets. clickAndNext clicks a view and takes the
 * next started intent. assertOpensPage goes further: it checks the web_view target and its extras,
 * and that the asset file exists. Fragment swaps in MainActivity only show once the main looper
 * has been idled.
 */
package shubham.learningbootstrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start, the topics menu, its screens and the page reader. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees what the latest
     * click started, or null if the click started nothing.
     */
    private static Intent clickAndNext(Activity activity, int card) {
        activity.findViewById(card).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the page of a card and checks the page is one that the assets hold. */
    private static void assertOpensPage(Activity activity, int card, String page, String title) throws Exception {
        Intent intent = clickAndNext(activity, card);
        assertEquals(web_view.class.getName(), intent.getComponent().getClassName());
        assertEquals("file:///android_asset/" + page, intent.getStringExtra("url"));
        assertEquals(title, intent.getStringExtra("title"));
        // Opening the asset throws when the file is missing, so a wrong path in a screen fails
        // here, and not only on a device.
        activity.getAssets().open(page).close();
    }

    @Test
    public void startsOnTopicsMenuAndSwitchesToQuizAndForm() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The initial fragment is already in place after setup(), so no looper idle comes before
        // this check.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof text_fragment);
        activity.findViewById(R.id.quiz).performClick();
        // The click's replace commit is only queued; idling the main looper runs it before the
        // container is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof quiz_java);
        activity.findViewById(R.id.ask).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof question_fragment);
    }

    @Test
    public void topicsMenuCardsOpenTheirScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The two arrays are matched by index, so a card and its expected screen must stay at the
        // same position.
        int[] cards = {R.id.card_view0, R.id.card_view1, R.id.card_view2, R.id.js, R.id.utilities, R.id.extend, R.id.mig};
        Class<?>[] screens = {GettingStarted.class, CssBase.class, Componentbase.class, javascript.class,
                utilities.class, extent.class, migration.class};
        for (int i = 0; i < cards.length; i++) {
            assertEquals(screens[i].getName(), clickAndNext(activity, cards[i]).getComponent().getClassName());
        }
    }

    @Test
    public void utilitiesCardsOpenTheirPages() throws Exception {
        // Holds pairs: the even index is the asset file name under utilities/ and the odd index is
        // the expected heading. Some headings carry a leading space and some do not, exactly as
        // the screen sends them.
        String[] pages = {"border", " Border", "Clearfix", " Clearfix", "icon", " Icon", "Colors", " Colors",
                "Display_property", " Display property", "Embeds", "Embeds", "Flex", " Flex", "Float", "Float",
                "Image", "Image", "Position", "Position", "Screenreaders", "Screen readers", "Shadows", "Shadows",
                "Sizing", "Sizing", "Spacing", "Spacing", "Text", "Text", "Vertical", "Vertical", "Visibility", "Visibility"};
        utilities activity = Robolectric.buildActivity(utilities.class).setup().get();
        assertEquals("Utilities", activity.getTitle());
        // card_view1 to card_view17 match the 17 pairs, 34 entries; card_view0 is not used here.
        for (int n = 1; n <= 17; n++) {
            // getIdentifier finds the id by name at run time and returns 0 when no such id exists,
            // in which case the click cannot find a view.
            int card = activity.getResources().getIdentifier("card_view" + n, "id", activity.getPackageName());
            // For card n the pair sits at 2n−2 and 2n−1. For n = 3 that is "icon" and " Icon",
            // giving the asset utilities/icon.html.
            assertOpensPage(activity, card, "utilities/" + pages[2 * n - 2] + ".html", pages[2 * n - 1]);
        }
    }

    @Test
    public void topicScreensOpenTheirPages() throws Exception {
        Object[][] screens = {
                {migration.class, "Migration", "extend/migration.html", " Migration to v4"},
                {GettingStarted.class, "Getting Started", "getting_started/introduction.html", " Introduction"},
                {CssBase.class, "CSS", "css/typography.html", " Typography"},
                {Componentbase.class, "Components", "components/alerts.html", " Alerts"},
                {javascript.class, "JavaScript", "javascript/modal.html", " Modal"},
                {extent.class, "Extend", "extend/approach.html", " Approach"}};
        for (Object[] screen : screens) {
            // The rows hold Class<?>, so the cast to Class<Activity> is unchecked, and the warning
            // is suppressed on this declaration.
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) screen[0]).setup().get();
            assertEquals(screen[1], activity.getTitle());
            // All six screens open their page from card_view1.
            assertOpensPage(activity, R.id.card_view1, (String) screen[2], (String) screen[3]);
        }
    }

    @Test
    public void webViewShowsTheUrlUnderTheTitle() {
        // The intent carries the same extras that TopicActivity sends, so web_view is tested
        // without going through a card.
        Intent intent = new Intent().putExtra("url", "file:///android_asset/css/typography.html").putExtra("title", " Typography");
        web_view activity = Robolectric.buildActivity(web_view.class, intent).setup().get();
        assertEquals(" Typography", activity.getTitle());
        WebView webView = (WebView) activity.findViewById(R.id.webview);
        // The shadow records the last URL passed to loadUrl instead of rendering it.
        assertEquals("file:///android_asset/css/typography.html", shadowOf(webView).getLastLoadedUrl());
    }
}
