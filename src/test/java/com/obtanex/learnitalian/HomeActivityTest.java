/*
 * Robolectric tests of the home screen for the pair that the selector's button_getoit opens; the
 * assertions show German native text with Italian targets. Setup clicks that button, takes the
 * intent it started and builds HomeActivity from it, so each test reaches the data by the same
 * path the app uses. The tests cover the category rows behind the ad row, tapping favourites to
 * reveal, highlight and speak the Italian text, case-insensitive search, and what a long press
 * stores on the adapter.
 */
package com.obtanex.learnitalian;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.NativeExpressAdView;
import com.obtanex.learnitalian.activities.HomeActivity;
import com.obtanex.learnitalian.activities.SelectorActivity;
import com.obtanex.learnitalian.adapters.FavoritesContentAdapter;
import com.obtanex.learnitalian.entities.AppContent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private HomeActivity home;

    @Before
    public void openGerman() {
        SelectorActivity selector = Robolectric.buildActivity(SelectorActivity.class).setup().get();
        selector.findViewById(R.id.button_getoit).performClick();
        Intent intent = shadowOf(selector).getNextStartedActivity();
        home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // Runs the work that onCreate posted to the main looper before any test inspects the
        // views.
        shadowOf(getMainLooper()).idle();
    }

    private View categoryRow(int position) {
        ListView list = home.findViewById(R.id.list_categories);
        // Passing a null convertView asks the adapter for a new row that does not depend on what
        // the ListView has laid out.
        return list.getAdapter().getView(position, null, list);
    }

    private static int imageOf(View row, int id) {
        ImageView image = row.findViewById(id);
        // A result of 0 means no drawable, which matches the 0 that AppUtils.getImage returns for
        // an unknown name; otherwise it is the resource id the drawable was created from.
        return image.getDrawable() == null ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsThePairsCategoriesBehindTheAdRow() {
        // Three categories plus the null placeholder at position 0 give a count of four.
        assertEquals(4, ((ListView) home.findViewById(R.id.list_categories)).getAdapter().getCount());
        assertTrue(categoryRow(0).findViewById(R.id.adView) instanceof NativeExpressAdView);

        View greetings = categoryRow(1);
        assertEquals("Begrüßungen", ((TextView) greetings.findViewById(R.id.category_title)).getText().toString());
        assertEquals(R.drawable.cat_greetings, imageOf(greetings, R.id.category_image));
        assertEquals(R.drawable.ic_info, imageOf(greetings, R.id.image_popup_info));

        View food = categoryRow(2);
        assertEquals("Essen", ((TextView) food.findViewById(R.id.category_title)).getText().toString());
        assertEquals("no info icon where has_info is empty", 0, imageOf(food, R.id.image_popup_info));
        assertEquals("Reisen", ((TextView) categoryRow(3).findViewById(R.id.category_title)).getText().toString());
    }

    private ListView favorites() {
        return home.findViewById(R.id.list_favorites);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int background(View row) {
        ColorDrawable colour = (ColorDrawable) row.findViewById(R.id.relativeLayout_content).getBackground();
        return colour.getColor();
    }

    @Test
    public void tapShowsAndSpeaksTheItalianPhrase() {
        ListView list = favorites();
        assertEquals(4, list.getAdapter().getCount());
        // getChildAt indexes the rows that are laid out, which match adapter positions here only
        // because the list has not scrolled.
        View hallo = list.getChildAt(0);
        View danke = list.getChildAt(1);
        assertEquals("Hallo", text(hallo, R.id.txt_english_word));
        assertEquals(R.drawable.ic_start_checked, imageOf(hallo, R.id.img_content));

        // Taps on Hallo and then twice on Danke. The first tap shows Ciao, highlights the row in
        // #FFE0B2 and speaks it. Tapping Danke clears Hallo's highlight and shows Grazie. Tapping
        // Danke again empties its target text and clears its highlight.
        hallo.performClick();
        assertEquals("Ciao", text(hallo, R.id.txt_turkish_word));
        assertEquals(Color.parseColor("#FFE0B2"), background(hallo));
        assertEquals("Ciao", shadowOf(HomeActivity.tts).getLastSpokenText());

        danke.performClick();
        assertEquals(Color.TRANSPARENT, background(hallo));
        assertEquals("Grazie", text(danke, R.id.txt_turkish_word));

        danke.performClick();
        assertEquals("Danke", text(danke, R.id.txt_english_word));
        assertEquals("", text(danke, R.id.txt_turkish_word));
        assertEquals(Color.TRANSPARENT, background(danke));
    }

    private int searchFor(String text) throws InterruptedException {
        // The count before typing is the baseline, and the loop below waits for it to change.
        int before = favorites().getAdapter().getCount();
        ((EditText) home.findViewById(R.id.edit_search)).setText(text);
        // The filter works on its own thread and hands the result to the main looper.
        for (int i = 0; i < 200 && favorites().getAdapter().getCount() == before; i++) {
            // The loop stops after at most 200 rounds of 10 ms, about two seconds.
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        // A search that ends with the same count as before returns only after the full wait,
        // because the loop cannot tell a finished filter from a slow one.
        return favorites().getAdapter().getCount();
    }

    @Test
    public void searchFiltersFavouritesIgnoringCase() throws InterruptedException {
        // From four favourites, rECHNUNG leaves one, xyz leaves none and empty text restores all
        // four. Each count differs from the one before it, so every wait ends early.
        assertEquals(1, searchFor("rECHNUNG"));
        assertEquals("Die Rechnung, bitte", ((AppContent) favorites().getAdapter().getItem(0)).getNativeContent());
        assertEquals(0, searchFor("xyz"));
        assertEquals(4, searchFor(""));
    }

    @Test
    public void longPressKeepsThePhrase() {
        FavoritesContentAdapter adapter = (FavoritesContentAdapter) favorites().getAdapter();
        // The row at position 2 is long-pressed. Its phrase is then both the static
        // FavoritesContentAdapter.appContent and the result of getAppContentObject(5), while
        // getAppContentObject(2), using the list position, gives null.
        favorites().getChildAt(2).performLongClick();
        assertSame(adapter.getItem(2), FavoritesContentAdapter.appContent);
        assertSame(adapter.getItem(2), adapter.getAppContentObject(5));
        assertNull("phrase 2 is no favourite", adapter.getAppContentObject(2));
    }
}
