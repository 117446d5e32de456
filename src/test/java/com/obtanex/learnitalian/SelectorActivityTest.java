/*
 * Robolectric tests of the language screen. They cover each button's intent to HomeActivity,
 * copying a pair's database on first use, the error path for an asset that does not exist, the
 * back key's exit dialog down to the home screen, and the rating prompt's three answers.
 * startSelector and pickFirstCategoryAndFavorite are package-visible so other tests can use them.
 * helperDatabase uses reflection to check whether the selector's helper still holds an open
 * database. Each startSelector counts as one launch toward the rating prompt, so the rate tests
 * count their launches inside a single test.
 */
package com.obtanex.learnitalian;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.ListView;

import com.obtanex.learnitalian.activities.DialogExit2;
import com.obtanex.learnitalian.activities.HomeActivity;
import com.obtanex.learnitalian.activities.RateMyApp;
import com.obtanex.learnitalian.activities.SelectorActivity;
import com.obtanex.learnitalian.activities.SplashScr;
import com.obtanex.learnitalian.entities.AppContent;
import com.obtanex.learnitalian.entities.Category;
import com.obtanex.learnitalian.helpers.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectorActivityTest {

    static SelectorActivity startSelector() {
        return Robolectric.buildActivity(SelectorActivity.class).setup().get();
    }

    /**
     * Clicks a language button, opens the HomeActivity that it started and goes back; gives the
     * first category and the first favourite shown.
     */
    static String pickFirstCategoryAndFavorite(SelectorActivity selector, int buttonId) {
        selector.findViewById(buttonId).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so each call after a
        // new click sees that click's intent.
        Intent intent = shadowOf(selector).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        ListView categories = (ListView) home.get().findViewById(R.id.list_categories);
        ListView favorites = (ListView) home.get().findViewById(R.id.list_favorites);
        // Item 1 is the first real category because position 0 is the ad placeholder; the
        // favourites list has no such row, so item 0 is used there.
        String first = ((Category) categories.getAdapter().getItem(1)).getName() + " | "
                + ((AppContent) favorites.getAdapter().getItem(0)).getNativeContent();
        // The home activity is destroyed, which closes its helper before the next pick can switch
        // DBNAME to another pair.
        home.pause().stop().destroy();
        return first;
    }

    /** The database that the language screen's helper still holds open, or null. */
    static Object helperDatabase(SelectorActivity selector) throws Exception {
        Field helper = SelectorActivity.class.getDeclaredField("mDBHelper");
        // mDatabase is the private field where the framework's SQLiteOpenHelper keeps its open
        // database; it is null before any open and after close().
        Field database = SQLiteOpenHelper.class.getDeclaredField("mDatabase");
        helper.setAccessible(true);
        database.setAccessible(true);
        return database.get(helper.get(selector));
    }

    @Test
    public void eachButtonOpensItsOwnPair() throws Exception {
        SelectorActivity selector = startSelector();
        assertEquals("Greetings | Hello", pickFirstCategoryAndFavorite(selector, R.id.button_entoit));
        // A pair's first pick copies its database and shows this toast. Picking the same pair
        // again later shows none, because the existing copy is used.
        assertEquals("Data Base create successful", ShadowToast.getTextOfLatestToast());
        assertEquals(R.anim.left_in, shadowOf(selector).getPendingTransitionEnterAnimationResourceId());
        assertEquals("问候 | 你好", pickFirstCategoryAndFavorite(selector, R.id.button_chitoit));
        assertNull("the helper opened before the copy is closed", helperDatabase(selector));

        ShadowToast.reset();
        assertEquals("Greetings | Hello", pickFirstCategoryAndFavorite(selector, R.id.button_entoit));
        assertNull("an existing copy is used as it is", ShadowToast.getLatestToast());
    }

    @Test
    public void frenchEnglishButtonKeepsTheNameAlreadySet() throws Exception {
        SelectorActivity selector = startSelector();
        selector.findViewById(R.id.button_frtoen).performClick();
        Intent intent = shadowOf(selector).getNextStartedActivity();
        // button_frtoen adds no idiomaDB, so HomeActivity skips setDBName and opens DBNAME as it
        // stands, here db_FrenchToEnglish.db.
        assertNull(intent.getExtras());
        assertNull(helperDatabase(selector));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        assertEquals("db_FrenchToEnglish.db", DatabaseHelper.DBNAME);
        ListView categories = home.findViewById(R.id.list_categories);
        assertEquals("Salutations", ((Category) categories.getAdapter().getItem(1)).getName());
    }

    @Test
    public void missingAssetShowsErrorAndOpensNothing() {
        SelectorActivity selector = startSelector();
        // launchBD is called directly, with a null first argument and a name that has no asset.
        // The assertions expect an error toast, no started activity and no database file.
        selector.launchBD(null, "db_Missing.db");
        assertEquals("Copy data error", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(selector).getNextStartedActivity());
        assertFalse(selector.getDatabasePath("db_Missing.db").exists());
    }

    @Test
    public void backAsksToLeaveAndYesGoesHome() {
        SelectorActivity selector = startSelector();
        // Both halves of the key press are sent, because the framework finishes its back handling
        // on key-up.
        selector.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        selector.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse("the language screen stays behind the dialog", selector.isFinishing());
        Intent dialogIntent = shadowOf(selector).getNextStartedActivity();
        assertEquals(DialogExit2.class.getName(), dialogIntent.getComponent().getClassName());

        // Separate dialog instances built from the same intent let the no and yes paths be checked
        // independently.
        Activity no = Robolectric.buildActivity(DialogExit2.class, dialogIntent).setup().get();
        no.findViewById(R.id.button_no).performClick();
        assertTrue(no.isFinishing());
        assertNull(shadowOf(no).getNextStartedActivity());

        Activity yes = Robolectric.buildActivity(DialogExit2.class, dialogIntent).setup().get();
        yes.findViewById(R.id.button_yes).performClick();
        Intent exitIntent = shadowOf(yes).getNextStartedActivity();
        assertEquals(SplashScr.class.getName(), exitIntent.getComponent().getClassName());

        // Only created: a visible splash plays its animations, which moves the clock on.
        Activity splash = Robolectric.buildActivity(SplashScr.class, exitIntent).create().get();
        // Idling 1999 ms and then 1 ms fixes the splash's exit delay at exactly 2000 ms: it is
        // still open at 1999 ms and finishes at 2000 ms, starting the home screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertFalse("no ad path, no early exit", splash.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(splash.isFinishing());
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    /**
     * Set by launchForPrompt so that a test can read the intents started from the latest selector.
     */
    private SelectorActivity lastSelector;

    /** Starts the language screen and gives the rate prompt that it shows, or null. */
    private AlertDialog launchForPrompt() {
        // Cleared first so that a dialog from an earlier launch cannot be taken for this launch's
        // prompt.
        ShadowDialog.reset();
        lastSelector = startSelector();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private AlertDialog promptAfterLaunches() {
        // With LAUNCHES_UNTIL_PROMPT at 5, this loop makes four silent launches and the fifth
        // launch must show the prompt.
        for (int i = 1; i < RateMyApp.LAUNCHES_UNTIL_PROMPT; i++) {
            assertNull(launchForPrompt());
        }
        AlertDialog prompt = launchForPrompt();
        assertTrue(prompt.isShowing());
        return prompt;
    }

    private static void press(AlertDialog prompt, int button) {
        prompt.getButton(button).performClick();
        // The dialog delivers a button's listener through a posted message, so the looper is idled
        // to run it before the next launch.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void ratePromptLaterAsksAgain() {
        // Later resets the count to zero, so a second full cycle of four silent launches and a
        // prompt must follow.
        press(promptAfterLaunches(), AlertDialog.BUTTON_NEUTRAL);
        promptAfterLaunches();
    }

    @Test
    public void ratePromptRateOpensStoreAndStops() {
        AlertDialog prompt = promptAfterLaunches();
        press(prompt, AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(lastSelector).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.obtanex.learnitalian"), store.getData());
        // The count is already five or more, so without the stop flag the very next launch would
        // prompt; every one of these launches must stay silent.
        for (int i = 0; i < RateMyApp.LAUNCHES_UNTIL_PROMPT; i++) {
            assertNull(launchForPrompt());
        }
    }

    @Test
    public void ratePromptNoStops() {
        press(promptAfterLaunches(), AlertDialog.BUTTON_NEGATIVE);
        for (int i = 0; i < RateMyApp.LAUNCHES_UNTIL_PROMPT; i++) {
            assertNull(launchForPrompt());
        }
    }
}
