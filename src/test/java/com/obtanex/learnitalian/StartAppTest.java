/*
 * Finds the launcher activity through the package manager instead of naming it, starts it, and
 * checks that back does not close it early. It also checks that the launcher has finished and
 * started SelectorActivity once 1200 ms have passed. The selector is then built from that intent
 * and its buttons are gathered by walking the view tree. The title, the up-button option and a
 * count of eleven buttons are printed and then asserted.
 */
package com.obtanex.learnitalian;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.obtanex.learnitalian.activities.SelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The example run of the README: starts the manifest's launcher, lets the splash's delay pass and
 * prints the title and buttons of the screen that it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void splashOpensLanguageScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class name in the launch intent is loaded by reflection and checked to be an
        // Activity, so buildActivity can accept it.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        // Back is pressed during the delay, and the assertion requires the splash to stay open.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        // Moving the clock on 1200 ms covers the splash's delay; by then it must have finished.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertTrue(splash.isFinishing());

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SelectorActivity.class.getName(), next.getComponent().getClassName());
        SelectorActivity selector = Robolectric.buildActivity(SelectorActivity.class, next).setup().get();
        ActionBar actionBar = selector.getSupportActionBar();
        List<Button> buttons = new ArrayList<>();
        collectButtons(selector.getWindow().getDecorView(), buttons);

        System.out.println(splash.getClass().getSimpleName() + " opened " + selector.getClass().getSimpleName());
        System.out.println("Title: " + actionBar.getTitle());
        for (Button button : buttons) {
            System.out.println("  [" + button.getText() + "]");
        }

        assertEquals(app.getString(R.string.select_language), actionBar.getTitle());
        // A non-zero result of the mask means the DISPLAY_HOME_AS_UP option is set, so the action
        // bar shows an up arrow.
        assertNotEquals(0, actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        assertEquals(11, buttons.size());
    }

    private static void collectButtons(View view, List<Button> buttons) {
        // Depth-first walk in child order: a Button is collected and not descended into, and any
        // other ViewGroup has its children visited, so the list follows layout order.
        if (view instanceof Button) {
            buttons.add((Button) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectButtons(((ViewGroup) view).getChildAt(i), buttons);
            }
        }
    }
}
